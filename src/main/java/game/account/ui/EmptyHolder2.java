/*
 * Package-private class holding no state, with only an empty no-argument constructor.
 */
package game.account.ui;

class EmptyHolder2 {
    EmptyHolder2() {
    }
}
