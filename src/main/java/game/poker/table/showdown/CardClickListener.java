package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.TextureManager;
import game.core.graphics.card.CardActor2;

/**
 * A card of the arranging view: the first tap picks it (shaded), a tap on another card swaps the
 * two, a second tap on the picked card drops the pick.
 */
class CardClickListener extends ClickListener {
    final ShowdownPanel panel;

    CardClickListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The card this listener is attached to, not a child that was hit.
        Actor card = event.getListenerActor();
        Actor picked = panel.pickedCard;
        // A pick left over from an earlier hand no longer counts.
        if (picked == null || !panel.allCards.contains(picked)) {
            panel.pickedCard = card;
            ((CardActor2) card).setOverlay(TextureManager.getOrCreate().hoverCard);
            return;
        }
        ((CardActor2) picked).setOverlay(null);
        // The pick is always cleared, so a second tap on the picked card only removes its shade.
        panel.pickedCard = null;
        // Two distinct cards trade places, with the picked card passed first.
        if (picked != card) {
            panel.swapCards(picked, card);
        }
    }
}
