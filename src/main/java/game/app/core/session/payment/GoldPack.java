/*
 * One in-app gold pack from GoldConfig's list, made of a name, a rank and an image.
 */
package game.app.core.session.payment;

/**
 * One in-app gold pack.
 */
public class GoldPack {
    private String name;
    /**
     * rank and image are primitive ints, so when unset they read 0 rather than null, unlike the
     * boxed fields of the other top-up types.
     */
    private int rank;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "GoldPack{name=" + name + ", rank=" + rank + ", image=" + image + "}";
    }
}
