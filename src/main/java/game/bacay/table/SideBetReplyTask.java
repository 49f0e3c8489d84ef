package game.bacay.table;

/**
 * Answers the side bet offered by the player at a seat, accepted or refused, from the choice
 * dialog of the table.
 */
class SideBetReplyTask implements Runnable {
    final BacayGameScreen owner;
    final int seat;
    final boolean accepted;

    SideBetReplyTask(final BacayGameScreen owner, final int seat, final boolean accepted) {
        this.owner = owner;
        this.seat = seat;
        this.accepted = accepted;
    }

    @Override
    public void run() {
        // owner.logic is read when the task runs, not when it is built; running it twice replies
        // twice.
        owner.logic.replySideBet(seat, accepted);
    }
}
