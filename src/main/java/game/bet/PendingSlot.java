/*
 * Empty package-private type; it declares no fields, methods or constructors.
 */
package game.bet;

class PendingSlot {
}
