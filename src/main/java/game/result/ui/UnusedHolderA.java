/*
 * Declares an empty package-private class with no declared members.
 */
package game.result.ui;

class UnusedHolderA {

}
