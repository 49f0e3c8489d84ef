/*
 * Wraps another CardActorFactory and passes both creation calls straight through to it, so callers
 * get the actors the wrapped factory builds. It also holds a list of texture regions supplied at
 * construction.
 */
package game.cards.logic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;

import java.util.List;

public class CardActorDecorator implements CardActorFactory {
    private final CardActorFactory factory;
    private final List<TextureRegion> textures;

    public CardActorDecorator(CardActorFactory factory,
                              final List<TextureRegion> textures) {
        this.factory = factory;
        // The caller's list reference is stored, not copied, so later changes to that list show
        // through here.
        this.textures = textures;
    }

    @Override
    public Actor createActor() {
        return factory.createActor();
    }

    @Override
    public CardActor createCardActor(Card c) {
        return factory.createCardActor(c);
    }

}
