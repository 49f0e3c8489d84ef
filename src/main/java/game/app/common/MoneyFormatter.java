package game.app.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats gold and coin amounts and the times shown beside them. Amounts are grouped in threes
 * with "." (12500 gives "12.500"), so callers that read a label back strip the dots and parse the
 * digits. The compact form abbreviates to K, M and B with at most one decimal after ","
 * (1500 gives "1,5K").
 */
public class MoneyFormatter {

    /**
     * The device's default time zone and locale apply, since SimpleDateFormat uses them when none
     * is given.
     */
    private static final String DATE_PATTERN = "dd/MM/yyyy HH:mm";

    private static final long[] UNITS = { 1000000000L, 1000000L, 1000L };
    /**
     * SUFFIXES line up with UNITS index by index, largest first.
     */
    private static final String[] SUFFIXES = { "B", "M", "K" };

    /**
     * Full amount with "." between groups of three digits; negative amounts keep their sign.
     */
    public String format(long amount) {
        String digits = Long.toString(amount);
        // Start past a leading minus so the sign never counts toward a group. For example,
        // -1234567 gives "-1.234.567".
        int start = amount < 0 ? 1 : 0;
        // Sized for the digits plus one dot per three digits.
        StringBuilder text = new StringBuilder(digits.length() + digits.length() / 3);
        text.append(digits, 0, start);
        for (int i = start; i < digits.length(); i++) {
            // A dot goes before each digit that starts a group of three.
            if (i > start && (digits.length() - i) % 3 == 0) {
                text.append('.');
            }
            text.append(digits.charAt(i));
        }
        return text.toString();
    }

    /**
     * Short amount for narrow labels: below 1000 the full amount, otherwise the largest unit with
     * one decimal cut off (not rounded), which is left out when it is 0. 20000 gives "20K",
     * 1250000 gives "1,2M".
     */
    public String formatCompact(long amount) {
        // Long.MIN_VALUE has no positive counterpart, so it keeps the full form.
        if (amount == Long.MIN_VALUE) {
            return format(amount);
        }
        // Working on the magnitude and adding the sign back later gives -1500 as "-1,5K".
        long size = Math.abs(amount);
        // Largest unit first, so 2500000 becomes "2,5M" rather than "2.500K".
        for (int i = 0; i < UNITS.length; i++) {
            if (size >= UNITS[i]) {
                long whole = size / UNITS[i];
                // This is the first digit of the remainder. For 1250000: 250000 / 100000 = 2,
                // which gives "1,2M".
                long tenth = size % UNITS[i] / (UNITS[i] / 10);
                // The whole part is grouped too, so 1500000000000 gives "1.500B".
                String text = format(whole) + (tenth > 0 ? "," + tenth : "") + SUFFIXES[i];
                return amount < 0 ? "-" + text : text;
            }
        }
        // Below 1000 there is no suffix: 999 gives "999".
        return format(amount);
    }

    /**
     * Day and time in the device's time zone, as "dd/MM/yyyy HH:mm".
     */
    public String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    /**
     * Date in the given SimpleDateFormat pattern, e.g. "dd-MM-yyyy HH:mm".
     */
    public String formatDate(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        return new SimpleDateFormat(pattern).format(date);
    }
}
