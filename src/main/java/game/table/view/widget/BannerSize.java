/*
 * Width and height pair; the no-argument constructor leaves both at 0.
 */
package game.table.view.widget;

class BannerSize {
    int width, height;

    public BannerSize() {
    }

    public BannerSize(int width, int height) {

        this.width = width;
        this.height = height;
    }
}
