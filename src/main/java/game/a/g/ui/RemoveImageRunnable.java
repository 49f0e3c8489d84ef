/*
 * When run, detaches the given chip image from its parent; it is queued at the end of the chip's
 * flight.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageRunnable implements Runnable {
    final ChipStackGroup stack;
    final  Image image;
    RemoveImageRunnable(ChipStackGroup stack, Image image){
        this.stack = stack;
        this.image = image;
    }

    public void run() {
        image.remove();
    }
}
