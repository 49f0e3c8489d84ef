package game.room.model;

/** Hướng bài nằm trên bàn trong phòng chơi. */

public enum Side {
    /**
     * Order defines ordinal values; reordering changes them.
     */
    MAIN, TOP, BOTTOM, LEFT, RIGHT;
}
