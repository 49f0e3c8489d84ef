/*
 * Two chuong modes with codes; fromCode maps 1 to NhatAnTat and any other code, such as 0 or 7, to
 * ChoiChuong.
 */
package game.bacay.model;

public enum ChuongMode {
    NhatAnTat(1), ChoiChuong(0);

    private final int code;

    ChuongMode(int code) {
        this.code = code;
    }

    public static ChuongMode fromCode(int code) {
        return ChuongMode.NhatAnTat.code == code ? ChuongMode.NhatAnTat : ChuongMode.ChoiChuong;
    }
}
