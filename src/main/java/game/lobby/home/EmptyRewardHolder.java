/*
 * Empty class with no fields or methods.
 */
package game.lobby.home;

class EmptyRewardHolder {
}
