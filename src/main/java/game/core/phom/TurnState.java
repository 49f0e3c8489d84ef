package game.core.phom;

/**
 * Which move the own seat is on in a Phom round: draw or take (bốc/ăn), discard (đánh), after the
 * discard, lay down melds (hạ) and send cards onto other melds (gửi).
 */
public enum TurnState {

	PICK_OR_TAKE_TURN,

	THROW_TURN,

	/**
	 * The state after the own discard, before laying down or sending.
	 */
	THROWED_TURN,

	REVEAL_PHOM_TURN,

	SEND_CARD_TURN
}
