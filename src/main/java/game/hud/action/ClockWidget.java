/*
 * Lays out one player's seat on a virtual table 480 units high and runs that seat through a round.
 * The constructor uses the ClockPosition to pick one of eight layouts. It places the card row,
 * chip, button, labels, front and back images, effects, panel and anchor around the inherited
 * owner actor, then fixes their draw order. Callers fill the card row and keep a running point
 * total through dealCards, showWinner and endRound. Coins move through updateCard, removeCard and
 * selectSeat, and setScore and setActive record this seat's answer in the tri-state answered
 * field. reset2 clears per-round state, and ClockClickListener reads button, sender and the slot
 * index to handle clicks on the side-bet button.
 */
package game.hud.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.core.cards.Card;
import game.app.core.event.EventBus;
import game.table.scoring.CardPointCalculator;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.bacay.clock.ClockPosition;
import game.bacay.model.ChuongMode;
import game.bacay.ui.AnimatedTable;
import game.bacay.ui.CardRowBase;
import game.bacay.ui.CoinPayout;
import game.client.bacay.view.MoneyBadge;
import game.client.bacay.view.EmojiBadge;
import game.client.bacay.view.ScoreBadge;
import game.result.ui.ActionButton;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.screen.state.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

public class ClockWidget extends SeatView {
    /**
     * Package-visible so ClockClickListener can hide it after a click. The constructor sizes it to
     * 40 by 13, and that height feeds every button offset below.
     */
    Button button;
    private final CoinPayout payout;

    private final CardRowBase cardRow;
    protected final CardActorFactory factory;
    /**
     * Counts showWinner calls since construction or the last reset2; showWinner reveals the pile
     * when this reaches 3.
     */
    int dealCount = 0;
    /**
     * Running point total shared by showWinner and endRound. After each addition it is reduced mod
     * 10, with 0 stored as 10. It therefore stays in 1..10 and is 0 only before the first addition
     * of a round.
     */
    int total = 0;
    // vị trí
    private ClockPosition clockType;
    private final MoneyBadge chip;
    private final ScoreBadge infoLabel;
    /**
     * ClockClickListener reads this bus to post the button click.
     */
    final EventBus sender;
    /**
     * True between startTurn and endTurn.
     */
    boolean shown;
    private final EmojiBadge tipLabel;
    private final AnimatedTable marker;
    /**
     * Null until setActive runs, then holds the last activate flag passed to it. reset hides
     * infoLabel only while this is null, and reset2 leaves it unchanged.
     */
    Boolean forced;
    /**
     * Tri-state: null means no score set this round, false after setScore, true after setActive.
     * reset2 clears it back to null.
     */
    private Boolean answered;
    /**
     * setDealer(true) shows frontImage, and its visibility is what getHint reports; removeCard
     * shows backImage. reset2 hides both again.
     */
    protected final Image frontImage;
    protected final Image backImage;

    public ClockWidget(ScreenMetrics metrics, ClockPosition type, ActionButton ownerAvatar, MessageBubble startNotif,
                       FrameAnimationActor nameNotif, AnimatedTable marker, FloatingTextLayer effects,
                       CoinPayout payout, CardRowBase cardRow, CardActorFactory factory, MoneyBadge chip,
                       ScoreBadge infoLabel, EmojiBadge tipLabel, Button button, Drawable frontDrawable,
                       Drawable backDrawable, EventBus sender
    ) {
        super(metrics, ownerAvatar, startNotif, nameNotif, marker, effects);
        this.clockType = type;
        this.button = button;
        this.payout = payout;
        this.cardRow = cardRow;
        this.factory = factory;
        this.chip = chip;
        this.infoLabel = infoLabel;
        this.tipLabel = tipLabel;
        this.marker = marker;
        this.sender = sender;

        this.chip.setVisible(false);
        this.button.setVisible(false);
        this.infoLabel.setVisible(false);
        this.tipLabel.setVisible(false);

        // The size is set before the switch because the layouts use button.getHeight(), 13, when
        // stacking the button under or over the chip.
        button.setSize(40f, 13f);
        final float aspect = metrics.getAspectRatio();

        // With aspect 1.5 and a 60 by 60 owner: boardWidth is 720, centerX is 330, centerY is 210
        // and topAlign is 480 - 60 - 15 = 405.
        float boardWidth = 480f * aspect;
        float boardHeight = 480f;
        float cardWidth = this.owner.getWidth();
        float cardHeight = this.owner.getHeight();
        float centerX = (boardWidth - cardWidth) / 2f;
        float centerY = (boardHeight - cardHeight) / 2f;
        float topAlign = boardHeight - cardHeight - 15f;
        frontImage = new Image(frontDrawable);
        backImage = new Image(backDrawable);

        // Each case places the owner for one seat, then positions the other children relative to
        // it, with a per-seat cardRow offset. With the 60 by 60 example, the owner lands at
        // Clock_12 (330, 405), Clock_2 (400, 405), Clock_10 (260, 405), Clock_3 (655, 250),
        // Clock_4 (655, 150), Clock_6 (330, 4), Clock_8 (5, 150) and Clock_9 (5, 250).
        switch (type) {

            case Clock_12 -> {
                this.owner.setPosition(centerX, topAlign); // avatar
                this.panel.setAlignment(Alignment.TOP_CENTER);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);

                // card row
                cardRow.setPosition(
                        this.owner.getX() - 40f + (this.owner.getWidth() - 22f) / 2f,
                        this.owner.getY() + 34f
                );
                // The three top seats share this offset. The chip sits 10 units below the owner
                // and the button 10 units below the chip, at chip y - 13 - 10.
                cardRow.setOffset(30f, -114f);
                // chip
                this.chip.setPosition(
                        this.owner.getX(),
                        this.owner.getY() - this.chip.getHeight() - 10f
                );
                // button
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY() - this.button.getHeight() - 10f
                );
                this.infoLabel.setPosition(
                        this.chip.getX() + 10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f
                );
                this.tipLabel.setPosition(
                        this.chip.getX(),
                        this.chip.getY() - this.tipLabel.getHeight() - 24f
                );
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth() - frontImage.getWidth() + 10f,
                        this.owner.getY());
                backImage.setPosition(
                        this.owner.getX() - 10f,
                        this.owner.getY() + 3f);
                this.anchor.setPosition(owner.getX()+ownerAvatar.getWidth(),owner.getY());
            }
            case Clock_2 -> {
                // Shifted one owner width plus a 10-unit gap right of the Clock_12 spot.
                centerX = centerX + owner.getWidth() + 10f;
                owner.setPosition(centerX, topAlign);
                this.panel.setAlignment(Alignment.TOP_CENTER);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);
                //cardRow
                cardRow.setPosition(
                        owner.getX() - 40f + (owner.getWidth() - 22f) / 2f,
                        owner.getY() + 34f
                );
                cardRow.setOffset(30f, -114f);
                //chip
                chip.setPosition(
                        this.owner.getX(),
                        this.owner.getY()-this.chip.getHeight()-10f);
                //button
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 24f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-10f,
                        this.owner.getY() + 3f);
                this.anchor.setPosition(owner.getX()+ownerAvatar.getWidth(),owner.getY());
            }
            case Clock_10 -> {
                // Mirror of Clock_2: one owner width plus 10 units left of centre.
                centerX = centerX - owner.getWidth() - 10f;
                owner.setPosition(centerX, topAlign);
                this.panel.setAlignment(Alignment.TOP_CENTER);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);
                //cardRow
                cardRow.setPosition(
                        owner.getX() - 40f + (owner.getWidth() - 22f) / 2f,
                        owner.getY() + 34f
                );
                cardRow.setOffset(30f, -114f);
                //chip
                chip.setPosition(
                        this.owner.getX(),
                        this.owner.getY()-this.chip.getHeight()-10f);
                //button
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(
                        this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 24f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-10f,
                        this.owner.getY() + 3f);
                this.anchor.setPosition(owner.getX()+ownerAvatar.getWidth(),owner.getY());
            }
            case Clock_3 -> {
                // Right-side seats keep a 5-unit margin from the board's right edge. Clock_3 sits
                // at centerY + owner height - 20 (250 in the example), and Clock_4 sits at centerY
                // - owner height (150).
                float posX = boardWidth - this.owner.getWidth() - 5f;
                float posY = this.owner.getHeight() + centerY - 20f;

                this.owner.setPosition(posX, posY);
                this.panel.setAlignment(Alignment.TOP_RIGHT);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);

                // cardRow
                cardRow.setPosition(
                        this.owner.getX() - 42f + (owner.getWidth() - 22f) / 2f,
                        this.owner.getY() + 34f
                );
                // On the right seats the chip goes left of the owner, one owner width plus 15
                // units away (5 for Clock_4), and is vertically centred on the owner.
                cardRow.setOffset(-40, -20f);

                // chip
                chip.setPosition(
                        this.owner.getX() - this.owner.getWidth() - 15f,
                        this.owner.getY() + (this.owner.getHeight() - chip.getHeight()) / 2f
                );
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(
                        this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 10f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-8,
                        this.owner.getY()
                );
                // Only Clock_3 and Clock_4 place effects inside the switch, 40 units left of the
                // owner. Every other seat gets effects at the owner's position after the switch.
                this.effects.setPosition(
                        this.owner.getX()-this.effects.getWidth()-40f,
                        this.owner.getY());
                // On the right seats the anchor sits left of the owner, at owner x - owner width +
                // 5.
                this.anchor.setPosition(owner.getX()-owner.getWidth()+5f,owner.getY());
            }
            case Clock_4 -> {
                float posX = boardWidth - this.owner.getWidth() - 5f;
                float posY = centerY - this.owner.getHeight();

                this.owner.setPosition(posX, posY);
                this.panel.setAlignment(Alignment.TOP_RIGHT);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);
                // cardRow
                cardRow.setPosition(
                        this.owner.getX() - 42f + (owner.getWidth() - 22f) / 2f,
                        this.owner.getY() + 34f
                );
                cardRow.setOffset(-24, -20f);

                // chip
                chip.setPosition(
                        this.owner.getX() - this.owner.getWidth() - 5f,
                        this.owner.getY() + (this.owner.getHeight() - chip.getHeight()) / 2f
                );
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(
                        this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 10f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-8,
                        this.owner.getY()
                );
                this.effects.setPosition(
                        this.owner.getX()-this.effects.getWidth()-40f,
                        this.owner.getY());
                this.anchor.setPosition(owner.getX()-owner.getWidth()+5f,owner.getY());
            }
            case Clock_6 -> {

                this.owner.setPosition(centerX, 4f); // sát mép dưới
                this.panel.setAlignment(Alignment.BOTTOM_CENTER);
                // Unlike the other seats, the panel here is anchored 30 units right of the
                // avatar's right edge and 8 above its top, and it uses BOTTOM_CENTER alignment.
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth()+30f,ownerAvatar.getY() + ownerAvatar.getHeight() + 8);

                // card row
                this.cardRow.setPosition(
                        this.owner.getX() - 30f + (this.owner.getWidth() - 44f) / 2f,
                        this.owner.getY() + 25f
                );
                // The bottom seat stacks upward: the chip sits 10 units above the owner's top and
                // the button at chip y + 13 + 10. Every other seat puts the button below the chip.
                this.cardRow.setOffset(12f, 80f);
                // Only this seat sets the marker's scale.
                marker.setScale(1f);
                // chip
                chip.setPosition(
                        this.owner.getX(),
                        this.owner.getY() + this.owner.getHeight()+10f);
                //button
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY() + this.button.getHeight()+10f);
                this.infoLabel.setPosition(this.chip.getX()+10f,
                        this.chip.getY() + this.infoLabel.getHeight() +10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() + tipLabel.getHeight() + 10f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-8,
                        this.owner.getY()
                );
                // The y value is half of the owner's top edge: with owner y 4 and height 60, the
                // anchor sits at y 32.
                this.anchor.setPosition(this.owner.getX()+this.owner.getWidth()+10f,(this.owner.getY()+this.owner.getHeight())/2f);
            }
            case Clock_8 -> {
                // Left-side seats mirror the right ones with a 5-unit left margin. Clock_8 sits at
                // centerY - owner height and Clock_9 at centerY + owner height - 20; the chip goes
                // 9 units right of the owner, vertically centred.
                this.owner.setPosition(5f, centerY - this.owner.getHeight());
                this.panel.setAlignment(Alignment.TOP_LEFT);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);
                // cardRow
                cardRow.setPosition(
                        this.owner.getX() - 34f + (owner.getWidth() - 22f) / 2f,
                        this.owner.getY() + 34f
                );
                cardRow.setOffset(60f, -20f);

                // chip
                chip.setPosition(
                        this.owner.getX() + this.owner.getWidth() + 9f,
                        this.owner.getY() + (this.owner.getHeight() - chip.getHeight()) / 2f
                );
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(
                        this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 10f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-8,
                        this.owner.getY()
                );
                // The anchor sits 20 units in from the owner's left edge, on its top edge.
                this.anchor.setPosition(owner.getX()+20f,owner.getY()+owner.getHeight());
            }
            case Clock_9 -> {
                this.owner.setPosition(5f, this.owner.getHeight() + centerY - 20f);
                this.panel.setAlignment(Alignment.TOP_LEFT);
                this.panel.setAnchor(ownerAvatar.getX() + ownerAvatar.getWidth() / 2f,ownerAvatar.getY() + 8);
                // cardRow
                cardRow.setPosition(
                        this.owner.getX() - 34f + (owner.getWidth() - 22f) / 2f,
                        this.owner.getY() + 34f
                );
                cardRow.setOffset(90f, -20f);

                // chip
                chip.setPosition(
                        this.owner.getX() + this.owner.getWidth() + 9f,
                        this.owner.getY() + (this.owner.getHeight() - chip.getHeight()) / 2f
                );
                this.button.setPosition(
                        this.chip.getX(),
                        this.chip.getY()-this.button.getHeight()-10f);
                this.infoLabel.setPosition(
                        this.chip.getX()+10f,
                        this.chip.getY() - this.infoLabel.getHeight() - 10f);
                this.tipLabel.setPosition(this.chip.getX(),
                        this.chip.getY() - tipLabel.getHeight() - 10f);
                //frontImage
                frontImage.setPosition(
                        this.owner.getX() + this.owner.getWidth()-frontImage.getWidth() +10f,
                        this.owner.getY()
                );
                backImage.setPosition(
                        this.owner.getX()-8,
                        this.owner.getY()
                );
                this.anchor.setPosition(owner.getX()+20f,owner.getY()+owner.getHeight());
            }

            }
        // This runs after the switch for every seat, so these chip-relative positions replace the
        // per-case infoLabel and tipLabel placements. infoLabel sits 15 right of the chip and 5
        // below its bottom; tipLabel sits 10 left and 30 below.
        infoLabel.setPosition(
                this.chip.getX()+15f,
                this.chip.getY() - this.infoLabel.getHeight() - 5f
        );
        tipLabel.setPosition(this.chip.getX() - 10f,
                this.chip.getY() - tipLabel.getHeight() - 30f);
        // frontImage takes no touches, so clicks pass to actors beneath it. It starts hidden until
        // setDealer(true).
        frontImage.setTouchable(Touchable.disabled);
        frontImage.setSize(18, 18);
        frontImage.setVisible(false);
        // child
        addActor(cardRow);
        addActor(owner);
        addActor(marker);
        marker.setVisible(false);
        addActor(backImage);
        backImage.setVisible(false);
        backImage.setSize(18,18);
        addActor(frontImage);
        addActor(chip);
        addActor(this.button);
        addActor(infoLabel);
        addActor(tipLabel);
        addActor(this.effects);
        addActor(this.panel);
        addActor(this.anchor);

        nameNotif.setVisible(true);

        cardRow.toFront();
        // Clock_3 and Clock_4 already placed effects in their cases, and this check keeps those
        // placements.
        if(type != ClockPosition.Clock_3 && type != ClockPosition.Clock_4) {
            this.effects.setPosition(this.owner.getX() ,this.owner.getY());
        }
        // Placed from cardRow's final position, 10 units below it, so this must follow the switch.
        marker.setPosition(cardRow.getX(), cardRow.getY() - 10f);
        this.effects.toFront();
        marker.toFront();
        // The listener posts the click and then hides the button, reading button, sender and
        // getSlotIndex from this widget.
        button.addListener(new ClockClickListener(this));
    }
    @Override
    public void setDealer(boolean disabled) {
        frontImage.setVisible(disabled);
        owner.setFaceVisible(disabled);
    }
    @Override
    public boolean getHint() {
        return frontImage.isVisible();
    }
    @Override
    public void showWinningCard(List<Card> cards) {
        CardActor actor = factory.createCardActor(cards.get(0));
        Stage stage = getStage();
        actor.setPosition((stage.getWidth() - actor.getWidth()) / 2f, (stage.getHeight() - actor.getHeight()) / 2f);
        this.cardRow.placeCard(actor);
    }
    @Override
    public void clearCards() {
        this.cardRow.clear();
    }
    @Override
    public void dealCards(List<Card> cards) {
        button.setVisible(false);
        if(hasRecord()) {
            Stage stage = getStage();
            Actor deckCard1 = factory.createActor();
            Actor deckCard2 = factory.createActor();
            Actor deckCard3 = factory.createActor();
            float deckX = (stage.getWidth() - deckCard1.getWidth()) / 2f;
            float deckY = (stage.getHeight() - deckCard1.getHeight()) / 2f;
            deckCard1.setPosition(deckX, deckY);
            deckCard2.setPosition(deckX, deckY);
            deckCard3.setPosition(deckX, deckY);
            stage.addActor(deckCard1);
            stage.addActor(deckCard2);
            stage.addActor(deckCard3);
            // Raises the first of the three above the other two, which share its position.
            deckCard1.toFront();
            cardRow.arrangeThree(deckCard1, deckCard2, deckCard3);
        }

    }
    @Override
    public void endRound(List<Card> cards) {
        List<CardActor> cardActors = new ArrayList<>();
        for (Card c : cards) {
            cardActors.add(factory.createCardActor(c));
        }
        this.cardRow.setCards(cardActors);
        if (cards.size() != 3) {
            this.total = this.total + CardPointCalculator.handPoints(cards);
            // Example: total 4 plus handPoints 16 gives 20, and 20 % 10 = 0, which is stored as
            // 10.
            this.total = this.total % 10;
            if(this.total == 0) {
                this.total = 10;
            }
            revealPile(this.total);
        } else
            revealCards(cards);
    }

    @Override
    public void showWinner(List<Card> cards) {
        CardActor actor = factory.createCardActor(cards.get(0));
        this.cardRow.placeCard(actor);
        this.dealCount++;
        this.total = this.total + CardPointCalculator.valueOf(cards.get(0).getRank());
        this.total = this.total % 10;
        if(this.total == 0) {
            this.total = 10;
        }
        // Reveals only on exactly the third call. Later calls keep adding without revealing until
        // reset2 sets dealCount back to 0.
        if (this.dealCount == 3) {
            this.revealPile(this.total);
        }
    }

    @Override
    public void updateCard(int playerIndex, ChuongMode updateType) {
        switch (updateType) {
            case ChoiChuong -> {
                this.chip.setVisible(true);
                this.chip.setAmount(playerIndex);
            }
            case NhatAnTat -> this.payout.collectCoins(this.owner, playerIndex);
        }
    }

    @Override
    public void removeCard(int playerIndex, ChuongMode type) {
        this.payout.collectCoins(this.owner, playerIndex);
        this.backImage.setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void reset2() {
        this.backImage.setVisible(false);
        this.chip.setVisible(false);
        this.button.setVisible(false);
        this.infoLabel.setVisible(false);
        this.tipLabel.setVisible(false);
        this.setDealer(false);
        cardRow.clear();
        this.marker.setVisible(false);
        cardRow.reset();
        this.dealCount = 0;
        this.total = 0;
        this.answered = null;
    }

    @Override
    public void startTurn() {
        owner.setSelected(true);
        anchor.setVisible(true);
        anchor.toFront();
        shown = true;
    }

    public void hideHelpers() {
    }

    public void showHelpers() {
    }

    @Override
    public void showActions() {
    }

    @Override
    public void reset() {
        super.reset();
        this.button.setVisible(false);
        this.tipLabel.setVisible(false);
        // forced stays null until the first setActive; after that, reset leaves infoLabel as
        // setActive left it. While forced is null, alpha(1f) undoes the 0.3 opacity that setScore
        // may have queued.
        if(forced == null) {
            this.infoLabel.addAction(Actions.alpha(1f));
            this.infoLabel.setVisible(false);
        }
    }

    @Override
    public void endTurn() {
        owner.setSelected(false);
        anchor.setVisible(false);
        shown = false;
    }

    @Override
    public void pause() {
        // When frontImage is hidden and no score was set this round, only infoLabel is hidden.
        // Otherwise, only the button is hidden.
        if (!this.getHint() && this.answered == null) {
            this.infoLabel.setVisible(false);
        }
        else {
            this.button.setVisible(false);
        }
    }

    @Override
    public void resume() {
        this.button.setVisible(false);
    }

    @Override
    public void setScore(int position, int score) {
        this.answered = false;
        if (position == this.getSlotIndex()) {
            this.button.setVisible(false);
            this.tipLabel.setVisible(true);

            this.tipLabel.setValue(Integer.valueOf(position));
            this.tipLabel.setValue(score);
        }
        else {
            this.infoLabel.setVisible(true);
            this.infoLabel.setScore(score);
            // The opacity is queued as an action and applies when the label acts. setActive and
            // reset queue alpha(1f) to restore it.
            this.infoLabel.addAction(Actions.alpha(.3f));
        }
    }
    @Override
    public Boolean isReady() {
        return this.answered;
    }

    @Override
    public void setActive(int playerIndex, boolean activate) {
        this.answered = true;
        this.forced = activate;
        if (activate) {
            this.infoLabel.addAction(Actions.alpha(1f));
            this.owner.addAction(Actions.alpha(1f));
            this.infoLabel.setVisible(true);
            this.infoLabel.setScore(playerIndex);
        } else {
            this.infoLabel.addAction(Actions.alpha(1f));
            this.infoLabel.setVisible(false);
            this.owner.addAction(Actions.alpha(1f));
        }
    }
    @Override
    public void showSideBetButton() {
        this.button.setVisible(true);
    }

    @Override
    public void selectSeat(int playerIndex) {
        this.payout.emitCoins(this.owner, playerIndex);
    }
}
