/*
 * Places the panel's second card at (30, -12) and adds it to the panel.
 */
package game.a.g.ui;

class AttachActorRunnable implements Runnable{
    final SlideInAction slide;

    AttachActorRunnable(SlideInAction slide) {
        this.slide = slide;
    }

    public void run() {
        slide.panel.cardTwo.setPosition(30,-12);
        slide.panel.addActor(slide.panel.cardTwo);
    }

}
