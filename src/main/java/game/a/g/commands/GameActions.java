/*
 * Declares the game commands a client issues: start, raise by an amount, call, fold, and the
 * ready, unready and continue signals.
 */
package game.a.g.commands;

public interface GameActions {

  public void startGame();

  public void raise(int amount);

  public void call();

  public void fold();

  public void sendReady();

  public void sendUnready();

  public void sendContinue();

}
