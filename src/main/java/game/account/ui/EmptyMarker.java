/*
 * Declares a package-private class with no fields or methods of its own.
 */
package game.account.ui;

class EmptyMarker {
}
