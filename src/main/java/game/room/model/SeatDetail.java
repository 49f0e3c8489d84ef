package game.room.model;

/** Thông tin phòng gửi kèm trạng thái phòng: tên, mã phòng và giá trị (ghế chủ phòng). */

public class SeatDetail {
    private String name;
    private Integer id;
    /**
     * Null until set, so a value never given is not the same as 0.
     */
    private Integer value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
