/*
 * Adds nothing to CommonServerEvent; events of this kind are told apart by their type alone.
 */
package game.net.message;

public class PlainServerEvent extends CommonServerEvent {
}
