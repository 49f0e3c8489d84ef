/*
 * Checks MoneyFormatter's two renderings of a long amount: the full one, with dots grouping digits
 * in threes and a leading minus, and the compact one, cut to one decimal of the largest unit with
 * a comma for the decimal point.
 */
package game.app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatterTest {

    private final MoneyFormatter formatter = new MoneyFormatter();

    @Test
    public void fullAmountsGroupDigitsInThreesWithDots() {
        assertEquals("999", formatter.format(999));
        assertEquals("12.500", formatter.format(12500));
        assertEquals("-1.234.567", formatter.format(-1234567));
        // Labels are read back by stripping the dots.
        assertEquals(1234567L, Long.parseLong(formatter.format(1234567).replace(".", "")));
    }

    @Test
    public void compactAmountsCutToOneDecimalOfTheLargestUnit() {
        assertEquals("999", formatter.formatCompact(999));
        assertEquals("20K", formatter.formatCompact(20000));
        // 1599 / 1000 = 1.599, cut to one decimal gives 1,5, not the rounded 1,6; a zero decimal
        // is dropped, so 20000 shows 20K and -3000000000 shows -3B.
        assertEquals("1,5K", formatter.formatCompact(1599));
        assertEquals("1,2M", formatter.formatCompact(1250000));
        assertEquals("-3B", formatter.formatCompact(-3000000000L));
    }
}
