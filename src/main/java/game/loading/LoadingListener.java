/*
 * A State subtype with no members of its own; LoadingScreenDelegate implements it.
 */
package game.loading;

import game.screen.state.State;

public interface LoadingListener extends State{

}
