/*
 * Five kick kinds, IDLE through UNKNOWN, carried by KickTypeEvent.
 */
package game.a.d.e.moderation;

public enum  KickType {
    IDLE,
    MANUAL,
    KICK,
    BAN,
    UNKNOWN
}
