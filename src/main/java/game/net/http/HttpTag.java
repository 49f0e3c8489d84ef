/*
 * Marker interface with no members; implementing types share only this type.
 */
package game.net.http;

public interface HttpTag {
}
