package game.ui.board;

/** Kết quả ván bài */

public enum HandResult {
    /**
     * The value is stored but has no getter.
     */
    HOA(1), THANG(2), THUA(3);

    private int value;

    HandResult(int value) {
        this.value = value;
    }
}
