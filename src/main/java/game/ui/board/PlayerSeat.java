/*
 * Draws one player's seat. Dealt cards fly from a shared slot point into a three-row layout beside
 * the seat, and a badge shows whether the player is still arranging or done. setSlot and placeAt
 * should be called before dealing: animateCard uses the slot as the start point and posX/posY as
 * the layout origin, and both start at zero. reset clears the cards and the row counters, and must
 * run before the next deal or new cards continue the old layout.
 */
package game.ui.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.TextureManager;

/** Hiển thị thông tin của một người chơi trong phòng chơi. */

public class PlayerSeat extends Group {

    private final Label nameLabel;
    private final Image cardImage;
    /**
     * Every dealt card is forced to 43×57.
     */
    private final int cardWidth, cardHeight;
    private final Group cardGroup;
    private final Image badgeImage;
    private final Table resultTable;

    private float slotX, slotY;
    private float posX;
    private float posY;
    private boolean raised;

    /**
     * dealt counts the cards in the current row and stage is the row index (0, 1, 2); together
     * they place the next card.
     */
    private int dealt = 0, stage = 0;
    /**
     * spacing is the horizontal step between cards; offsetY puts row 1 at −30 and row 2 at −60.
     */
    float spacing = 30f, offsetY = 0;
    private final int index;

    public PlayerSeat(int index, TextureRegion cardBack, LabelStyle nameStyle) {
        this.index = index;
        nameLabel = new Label("", nameStyle);
        nameLabel.setVisible(true);
        cardImage = new Image(cardBack);
        cardWidth = 43;
        cardHeight = 57;
        cardImage.setSize(cardWidth, cardHeight);
        cardGroup = new Group();
        // posX and posY are still 0 here, so the group starts at the origin and the badge at (10,
        // −42) until placeAt is called.
        this.setPosition(posX, posY);
        addActor(cardGroup);
        badgeImage = new Image();
        badgeImage.setPosition(this.posX + 10, this.posY - 42);
        addActor(badgeImage);
        resultTable = new Table();
        resultTable.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().numberBackground));
        resultTable.add(nameLabel).expand().center().padTop(-2f);
        resultTable.setVisible(false);

    }

    public void dealCard(Actor actor) {
        animateCard(actor, 0.35f);
    }

    /**
     * 0 shows the arranging badge and any other value shows the done badge; both are drawn at 80%
     * of the region size and brought in front of the cards.
     */
    public void setBadge(int badgeType) {
        if (badgeType == 0) {
            badgeImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().arranging));
            badgeImage.setSize(TextureManager.getOrCreate().arranging.getRegionWidth() * 0.8f, TextureManager.getOrCreate().arranging.getRegionHeight() * 0.8f);
        } else {
            badgeImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().arrangeDone));
            badgeImage.setSize(TextureManager.getOrCreate().arrangeDone.getRegionWidth() * 0.8f, TextureManager.getOrCreate().arrangeDone.getRegionHeight() * 0.8f);
        }
        badgeImage.toFront();
    }

    private void animateCard(Actor image, float duration) {
        // The card starts at the slot point and hidden; it becomes visible only when ShowCardTask
        // runs after the delay.
        image.setPosition(slotX, slotY);

        image.setSize(cardWidth, cardHeight);
        cardGroup.addActor(image);

        image.setVisible(false);
        if (raised) {
            image.toFront();
        }

        // Index in the card group, used to stagger the animations: the 13th card (index 12) waits
        // 12 × 0.05 = 0.6 s.
        int ind = cardGroup.getChildren().size - 1;
        float x = posX, y = posY;
        // Bài xếp thành 3 hàng: 3 lá, 5 lá, 5 lá
        if (dealt > 2 && stage == 0) {
            // Reached on the 4th card, when row 0 already holds 3: it starts row 1 at y offset
            // −30, with dealt counting from 1 again.
            dealt = 0;
            stage++;
            offsetY = -30f;
        } else if (dealt > 4 && stage == 1) {
            // Reached on the 9th card, when row 1 holds 5; row 2 at −60 has no further limit, so
            // any extra cards keep extending it.
            dealt = 0;
            stage++;
            offsetY = -60f;
        }

        // dealt is incremented before use, so the first card of a row lands at x = posX and the
        // 3rd at posX + 60.
        dealt++;
        float sum =  ind * 0.05f;
        // The move and ShowCardTask start together once the delay ends, so the card stays hidden
        // while it waits and appears as it begins to move.
        image.addAction(Actions.delay(sum,
                Actions.parallel(Actions.moveTo(x + spacing * (dealt - 1), y + offsetY, duration),
                        Actions.run(new ShowCardTask(this, image)))));
    }

    /**
     * Clearing cardGroup also resets the stagger index to 0 for the next deal.
     */
    public void reset() {
        dealt = 0;
        stage = 0;
        offsetY = 0f;
        spacing = 30f;
        cardGroup.clear();
    }

    public void setSlot(float x, float y) {
        this.slotX = x;
        this.slotY = y;
    }

    /**
     * Moves the layout origin and the badge, but not the group or any cards already dealt.
     */
    public void placeAt(float x, float y) {
        this.posX = x;
        this.posY = y;
        badgeImage.setPosition(this.posX + 10, this.posY - 42);
    }

    /**
     * Returns the layout origin rather than the actor position, which this class sets only in its
     * constructor.
     */
    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }
}
