package game.cards.logic;

/**
 * Placement of a player at the end of a round, identified by its numeric code.
 */
public enum  PlacementRank {
	NHAT(1),NHI(2),BA(3),BET(4),TOI_TRANG(5),THUA(6),CONG(7);
	private int value;

    private PlacementRank(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code outside 1 to 7.
     */
    public static PlacementRank fromValue(int value) {
        PlacementRank[] values = PlacementRank.values();
        for (PlacementRank commandType : values) {
            if (commandType.value == value) {
                return commandType;
            }
        }
        return null;
    }
}
