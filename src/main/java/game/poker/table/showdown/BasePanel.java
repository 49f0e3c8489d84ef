/*
 * Base seat panel for the showdown table. The constructor takes ready-made panels, icons, a badge
 * and buttons, hides the optional ones, and stacks them as children in a fixed draw order.
 * Subclasses supply the game-specific behaviour through the abstract hint, selection, hand and
 * lifecycle callbacks. setRecord uses the seat side to place the result badge over the owner
 * actor, and a delayed HideBadgeAction hides it again.
 */
package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.core.cards.Card;
import game.config.MauBinhConfig;
import game.core.graphics.card.CardActorFactory;
import game.assets.TextureManager;
import game.screen.state.ScreenMetrics;
import game.room.model.Side;
import game.ui.board.HandResult;
import game.ui.board.HandTypeIcon;
import game.ui.board.ResultBadge;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.FloatingTextLayer;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;

import java.util.Collection;

public abstract class BasePanel extends SeatPanel
{
    protected final MauBinhConfig context;
    protected final ResultBadge resultBadge;
    protected final HandTypeIcon handTypeIcon;
    protected CardActorFactory chooser;
    protected Actor firstPanel;
    protected Actor secondPanel;
    protected Actor leftPanel;
    protected Actor rightPanel;
    protected Actor bottomPanel;
    protected ActionHandler readyButton;
    protected final MessageBubble messageBubble;
    public HighlightActor effectLayer;
    /**
     * Which edge of the table the seat sits on; setRecord only checks for RIGHT.
     */
    private final Side side;

    public BasePanel(ScreenMetrics screenMetrics, MauBinhConfig context, ActionButton confirmButton, MessageBubble messageBubble,
                     FloatingTextLayer floatingTextLayer, CardActorFactory chooser, ActionHandler readyButton,
                     Actor firstPanel, Actor secondPanel, Actor leftPanel, Actor rightPanel, Actor bottomPanel,
                     HandTypeIcon handTypePanel, ResultBadge resultBadge, Side side)
    {
        super(confirmButton, messageBubble, firstPanel, floatingTextLayer);
        this.context = context;
        this.chooser = chooser;
        this.readyButton = readyButton;
        this.messageBubble = messageBubble;
        this.secondPanel = secondPanel;
        this.firstPanel = leftPanel;

        // Stays hidden until something shows it, and hideOverlays hides it again.
        this.readyButton.setVisible(false);
        effectLayer = new HighlightActor(TextureManager.getOrCreate().vIcons.get(0));
        this.handTypeIcon = handTypePanel;

        this.side = side;
        this.firstPanel = leftPanel;
        this.firstPanel.setVisible(false);
        this.secondPanel = secondPanel;
        this.secondPanel.setVisible(false);
        this.leftPanel = firstPanel;
        this.leftPanel.setVisible(false);
        this.rightPanel = rightPanel;
        this.rightPanel.setVisible(false);
        this.bottomPanel = bottomPanel;
        this.bottomPanel.setVisible(false);
        this.resultBadge = resultBadge;

        // Children draw in insertion order, so each later addActor paints over earlier ones;
        // owner, effects and panel are inherited from SeatPanel.
        addActor(owner);

        addActor(this.readyButton);
        addActor(this.secondPanel);
        addActor(this.leftPanel);
        addActor(this.firstPanel);
        addActor(this.handTypeIcon);
        addActor(this.resultBadge);
        addActor(this.rightPanel);
        addActor(this.bottomPanel);
        addActor(effects);
        addActor(panel);

        // Added after every panel so the highlight draws on top of them.
        addActor(effectLayer);
        // With touch disabled, clicks fall through the highlight to the seat's actors below it.
        effectLayer.setTouchable(Touchable.disabled);

        // toFront moves the floating text layer to the end of its parent's children, so it draws
        // above them.
        floatingTextLayer.toFront();
    }

    /**
     * Hides only the ready button, hand-type icon, result badge and highlight; the five panels
     * keep their current visibility.
     */
    public void hideOverlays()
    {
        readyButton.setVisible(false);
        handTypeIcon.setVisible(false);
        resultBadge.setVisible(false);
        effectLayer.setVisible(false);
    }

    /**
     * Marks a seat that shows a player of the running game while the local player waits for the
     * next one.
     */
    public void setPlaying(boolean playing)
    {
        owner.setMarkerVisible(playing);
    }

    public abstract void getHint();

    public abstract void updateSelection(Collection<Card> cards);

    public abstract void setActive(boolean isActivePlayer);

    public abstract void consumesBack();

    public abstract void updateHand(Collection<Card> dragonCard);

    public abstract void refresh();

    /**
     * Shows the badge for handResult over the owner actor, then hides it after a delay. showResult
     * must run before positioning, because it sets the badge size that the centring reads.
     */
    public void setRecord(HandResult handResult)
    {
        resultBadge.setVisible(true);
        resultBadge.toFront();
        resultBadge.showResult(handResult);
        // Centres the badge on owner: with owner at x 100 and width 80, a badge of width 60 gets x
        // = 100 + (80 - 60) / 2 = 110.
        resultBadge.setPosition(owner.getX() + (owner.getWidth() - resultBadge.getWidth()) / 2,
                owner.getY() + (owner.getHeight() - resultBadge.getHeight()) / 2);

        // Too wide to center: align the badge with the owner's edge on this seat's side
        if (resultBadge.getWidth() > owner.getWidth())
        {
            resultBadge.setX(owner.getX());

            // On a RIGHT seat the badge ends 5 units inside the owner's right edge: owner x 100,
            // width 80, badge width 120 gives 100 + 80 - 120 - 5 = 55.
            if (side == Side.RIGHT)
            {
                resultBadge.setX(owner.getX() + owner.getWidth() - resultBadge.getWidth() - 5);
            }
        }

        // The delay is in seconds of stage time and only advances while the badge is acted on a
        // stage.
        resultBadge.addAction(Actions.delay(3, Actions.run(new HideBadgeAction(this))));
    }

    public abstract void onDeal();

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onTurnEnd();

    public abstract void onRoundStart();

    public abstract void onRoundEnd();

    public abstract void onClick();

    public abstract void onReset();

    public abstract void onUpdate();

    public abstract void onCancel();

    public abstract void onConfirm();
}
