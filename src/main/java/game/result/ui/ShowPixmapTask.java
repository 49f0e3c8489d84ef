/*
 * When run, hides the screen view's started actor, then passes the stored pixmap to the view's
 * setPixmap.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Pixmap;

class ShowPixmapTask implements Runnable {
    final GameScreen owner;
    final Pixmap pixmap;
    ShowPixmapTask(GameScreen owner, Pixmap pixmap) {
        this.owner = owner;
        this.pixmap = pixmap;
    }
    @Override
    public void run() {
        owner.view.started.setVisible(false);
        owner.view.setPixmap(pixmap);
    }
}
