package game.poker.hand;

/**
 * Special hand types recognised by {@link HandClassifier}
 */
public enum HandType {

    /**
     * Listed in the checking order HandClassifier uses.
     */
    RONG_CUON,

    SANH_RONG,

    DONG_HOA,

    NHAT_DIEM_HONG,

    NHAT_DIEM_DEN,

    DOI_5_XAM_1,

    LUC_PHE_BON,

    THUNG_3,

    SANH_3

}
