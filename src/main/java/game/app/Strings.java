package game.app;

/**
 * UI texts of the top-up and card-redeem screens. Hints that a focus or submit listener compares
 * a field's text with must stay the same text the field is filled with.
 */
public final class Strings {

    /**
     * One spelling per carrier, shared by the getters and the SIM operator match.
     */
    private static final String VIETTEL = "Viettel";
    private static final String MOBIFONE = "Mobifone";
    private static final String VINAPHONE = "Vinaphone";

    private Strings() {
    }

    // Card redeemed notice (lobby and room screens)

    public static String getTitle() {
        // Capitalised form for titles; getAction has the same words in lower case for running
        // text.
        return "ĐỔI THƯỞNG";
    }

    public static String getAction() {
        return "đổi thưởng";
    }

    /**
     * Same pairing as getTitle: capitals here, lower case in getTopupAction.
     */
    public static String getTopupTitle() {
        return "ĐỔI THẺ";
    }

    public static String getTopupAction() {
        return "đổi thẻ";
    }

    public static String getInboxHint() {
        // Ends with a period, so it closes the sentence it is appended to.
        return "tin nhắn SMS của Bạn.";
    }

    // Carriers; the names are also matched against the SIM operator name, ignoring case

    public static String getViettelName() {
        return VIETTEL;
    }

    public static String getMobilePhoneName() {
        return MOBIFONE;
    }

    public static String getVinaphoneName() {
        return VINAPHONE;
    }

    // Top-up panel

    public static String getMegaCardTitle() {
        return "Megacard";
    }

    public static String getTelcoTitle() {
        return "Nhà mạng";
    }

    public static String getSmsTitle() {
        return "SMS";
    }

    public static String getBonusHeader() {
        return "Thưởng";
    }

    public static String getFooterNote() {
        return "Nạp thẻ Megacard để nhận thêm Vàng thưởng.";
    }

    public static String getPopupTitle() {
        return "Lựa chọn";
    }

    /** The carrier label's text while no carrier is chosen. */
    public static String getCardTypeHint() {
        return "Chọn nhà mạng";
    }

    /** The card label's text while no denomination is chosen. */
    public static String getDenominationHint() {
        return "Chọn mệnh giá";
    }

    public static String getCardCodeHint() {
        return "Mã thẻ";
    }

    public static String getSerialHint() {
        return "Số serial";
    }

    public static String getAmountHint() {
        return "Mệnh giá";
    }

    public static String getConfirmButton() {
        return "Nạp thẻ";
    }

    // Card redeem panel

    public static String topUpTabTitle() {
        // Sentence case here, unlike the capitalised getTopupTitle used for notice titles.
        return "Đổi thẻ";
    }

    public static String priceLabel() {
        return "Giá";
    }

    /** Follows "Vui lòng " in a toast, so it starts in lower case. */
    public static String networkPlaceholder() {
        return "chọn nhà mạng";
    }

    /** Follows "Vui lòng " in a toast, so it starts in lower case. */
    public static String amountPlaceholder() {
        return "chọn mệnh giá";
    }

    /**
     * A complete sentence, shown as is without the prefix the placeholders take.
     */
    public static String insufficientBalanceMessage() {
        return "Bạn không đủ Vàng để đổi thẻ này.";
    }
}
