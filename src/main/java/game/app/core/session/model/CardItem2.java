package game.app.core.session.model;

/**
 * One cash-out record as the stats message carries it.
 */
public class CardItem2 {
    private Integer id;
    private String name;
    private Integer wins;
    private Integer losses;
    private String avatar;
    private Integer draws;
    private Integer level;
    private Long experience;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWins() {
        return wins;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    public Integer getLosses() {
        return losses;
    }

    public void setLosses(Integer losses) {
        this.losses = losses;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getDraws() {
        return draws;
    }

    public void setDraws(Integer draws) {
        this.draws = draws;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getExperience() {
        return experience;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    @Override
    public String toString() {
        return "CardItem2{id=" + id + ", name=" + name + ", wins=" + wins + ", losses=" + losses + ", avatar=" + avatar + ", draws=" + draws + ", level=" + level + ", experience=" + experience + "}";
    }
}
