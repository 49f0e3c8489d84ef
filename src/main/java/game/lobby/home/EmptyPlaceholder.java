/*
 * Declares an empty package-private class with no fields or methods.
 */
package game.lobby.home;

class EmptyPlaceholder {
}
