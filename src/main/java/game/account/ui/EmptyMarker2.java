/*
 * Declares an empty package-private class with no fields or methods.
 */
package game.account.ui;

class EmptyMarker2 { }
