/*
 * Contract for turning a card collection into an encoding of type T and back.
 */
package game.cards.codec;

import java.util.Collection;

import game.app.core.cards.Card;

public interface CardCodec<T>
{
	public T encode(Collection<Card> cards);
	public Collection<Card> decode(T encoding);
	
}
