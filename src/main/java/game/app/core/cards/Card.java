/*
 * Each constant holds its rank and suit, fixed when it is built. Declaration order makes ordinal()
 * equal n - 1 for CARD_n, so the rank is the Rank at index (n - 1) % 13 and the suit is the Suit
 * at index (n - 1) / 13. For CARD_30 that gives 29 % 13 = 3, FOUR, and 29 / 13 = 2, HEARTS. The
 * aliases below are extra names for the same 52 instances, not new constants.
 */
package game.app.core.cards;

/**
 * The 52 playing cards. CARD_n is card n on the wire (TextCardCodec, ByteCardCodec,
 * BitmaskCardCodec, SixBitCardCodec all number cards 1 to 52): clubs ace to king are 1-13, then
 * diamonds 14-26, hearts 27-39 and spades 40-52, each suit from ace up to king.
 */
public enum Card {

    /**
     * The clubs block holds ordinals 0 to 12; moving any constant changes ordinal() and the
     * values() order of every card after it.
     */
    CARD_1(Rank.ACE, Suit.CLUBS),
    CARD_2(Rank.DEUCE, Suit.CLUBS),
    CARD_3(Rank.THREE, Suit.CLUBS),
    CARD_4(Rank.FOUR, Suit.CLUBS),
    CARD_5(Rank.FIVE, Suit.CLUBS),
    CARD_6(Rank.SIX, Suit.CLUBS),
    CARD_7(Rank.SEVEN, Suit.CLUBS),
    CARD_8(Rank.EIGHT, Suit.CLUBS),
    CARD_9(Rank.NINE, Suit.CLUBS),
    CARD_10(Rank.TEN, Suit.CLUBS),
    CARD_11(Rank.JACK, Suit.CLUBS),
    CARD_12(Rank.QUEEN, Suit.CLUBS),
    CARD_13(Rank.KING, Suit.CLUBS),
    /**
     * Diamonds start at 14, so the ace of each suit sits at n = 13 * suit index + 1.
     */
    CARD_14(Rank.ACE, Suit.DIAMONDS),
    CARD_15(Rank.DEUCE, Suit.DIAMONDS),
    CARD_16(Rank.THREE, Suit.DIAMONDS),
    CARD_17(Rank.FOUR, Suit.DIAMONDS),
    CARD_18(Rank.FIVE, Suit.DIAMONDS),
    CARD_19(Rank.SIX, Suit.DIAMONDS),
    CARD_20(Rank.SEVEN, Suit.DIAMONDS),
    CARD_21(Rank.EIGHT, Suit.DIAMONDS),
    CARD_22(Rank.NINE, Suit.DIAMONDS),
    CARD_23(Rank.TEN, Suit.DIAMONDS),
    CARD_24(Rank.JACK, Suit.DIAMONDS),
    CARD_25(Rank.QUEEN, Suit.DIAMONDS),
    CARD_26(Rank.KING, Suit.DIAMONDS),
    CARD_27(Rank.ACE, Suit.HEARTS),
    CARD_28(Rank.DEUCE, Suit.HEARTS),
    CARD_29(Rank.THREE, Suit.HEARTS),
    CARD_30(Rank.FOUR, Suit.HEARTS),
    CARD_31(Rank.FIVE, Suit.HEARTS),
    CARD_32(Rank.SIX, Suit.HEARTS),
    CARD_33(Rank.SEVEN, Suit.HEARTS),
    CARD_34(Rank.EIGHT, Suit.HEARTS),
    CARD_35(Rank.NINE, Suit.HEARTS),
    CARD_36(Rank.TEN, Suit.HEARTS),
    CARD_37(Rank.JACK, Suit.HEARTS),
    CARD_38(Rank.QUEEN, Suit.HEARTS),
    CARD_39(Rank.KING, Suit.HEARTS),
    /**
     * Spades close the deck; the semicolon after CARD_52 ends the constant list so the fields and
     * the constructor can follow.
     */
    CARD_40(Rank.ACE, Suit.SPADES),
    CARD_41(Rank.DEUCE, Suit.SPADES),
    CARD_42(Rank.THREE, Suit.SPADES),
    CARD_43(Rank.FOUR, Suit.SPADES),
    CARD_44(Rank.FIVE, Suit.SPADES),
    CARD_45(Rank.SIX, Suit.SPADES),
    CARD_46(Rank.SEVEN, Suit.SPADES),
    CARD_47(Rank.EIGHT, Suit.SPADES),
    CARD_48(Rank.NINE, Suit.SPADES),
    CARD_49(Rank.TEN, Suit.SPADES),
    CARD_50(Rank.JACK, Suit.SPADES),
    CARD_51(Rank.QUEEN, Suit.SPADES),
    CARD_52(Rank.KING, Suit.SPADES);

    /**
     * Suit-and-rank names of the same constants, as SixBitCardCodec spells them.
     */
    public static final Card CLUBS_ACE = CARD_1;
    /**
     * The aliases spell the deuce as TWO where Rank says DEUCE. Being plain static fields, they
     * are absent from values(), valueOf("CLUBS_TWO") throws IllegalArgumentException, and each one
     * is == to its CARD_n.
     */
    public static final Card CLUBS_TWO = CARD_2;
    public static final Card CLUBS_THREE = CARD_3;
    public static final Card CLUBS_FOUR = CARD_4;
    public static final Card CLUBS_FIVE = CARD_5;
    public static final Card CLUBS_SIX = CARD_6;
    public static final Card CLUBS_SEVEN = CARD_7;
    public static final Card CLUBS_EIGHT = CARD_8;
    public static final Card CLUBS_NINE = CARD_9;
    public static final Card CLUBS_TEN = CARD_10;
    public static final Card CLUBS_JACK = CARD_11;
    public static final Card CLUBS_QUEEN = CARD_12;
    public static final Card CLUBS_KING = CARD_13;
    /**
     * The diamond aliases point at CARD_14 to CARD_26, at the same offsets as the clubs above.
     */
    public static final Card DIAMONDS_ACE = CARD_14;
    public static final Card DIAMONDS_TWO = CARD_15;
    public static final Card DIAMONDS_THREE = CARD_16;
    public static final Card DIAMONDS_FOUR = CARD_17;
    public static final Card DIAMONDS_FIVE = CARD_18;
    public static final Card DIAMONDS_SIX = CARD_19;
    public static final Card DIAMONDS_SEVEN = CARD_20;
    public static final Card DIAMONDS_EIGHT = CARD_21;
    public static final Card DIAMONDS_NINE = CARD_22;
    public static final Card DIAMONDS_TEN = CARD_23;
    public static final Card DIAMONDS_JACK = CARD_24;
    public static final Card DIAMONDS_QUEEN = CARD_25;
    public static final Card DIAMONDS_KING = CARD_26;
    public static final Card HEARTS_ACE = CARD_27;
    public static final Card HEARTS_TWO = CARD_28;
    public static final Card HEARTS_THREE = CARD_29;
    public static final Card HEARTS_FOUR = CARD_30;
    public static final Card HEARTS_FIVE = CARD_31;
    public static final Card HEARTS_SIX = CARD_32;
    public static final Card HEARTS_SEVEN = CARD_33;
    public static final Card HEARTS_EIGHT = CARD_34;
    public static final Card HEARTS_NINE = CARD_35;
    public static final Card HEARTS_TEN = CARD_36;
    public static final Card HEARTS_JACK = CARD_37;
    public static final Card HEARTS_QUEEN = CARD_38;
    public static final Card HEARTS_KING = CARD_39;
    public static final Card SPADES_ACE = CARD_40;
    public static final Card SPADES_TWO = CARD_41;
    public static final Card SPADES_THREE = CARD_42;
    public static final Card SPADES_FOUR = CARD_43;
    public static final Card SPADES_FIVE = CARD_44;
    public static final Card SPADES_SIX = CARD_45;
    public static final Card SPADES_SEVEN = CARD_46;
    public static final Card SPADES_EIGHT = CARD_47;
    public static final Card SPADES_NINE = CARD_48;
    public static final Card SPADES_TEN = CARD_49;
    public static final Card SPADES_JACK = CARD_50;
    public static final Card SPADES_QUEEN = CARD_51;
    public static final Card SPADES_KING = CARD_52;

    /**
     * Both are final and set only by the constructor, so a card's rank and suit never change.
     */
    private final Rank rank;
    private final Suit suit;

    /**
     * Enum constructors are implicitly private; the aliases can refer to the constants because the
     * constants are created before any later static field.
     */
    private Card(Rank rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public Rank getRank() {
        return rank;
    }

    /**
     * getSuit().getColor() gives a card's colour; for example, CARD_30 is a heart and so RED.
     */
    public Suit getSuit() {
        return suit;
    }

}
