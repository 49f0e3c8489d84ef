/*
 * An empty package-private class with no members or behaviour.
 */
package game.di;

class Reserved {
}
