// Stand-in for the SmartFox client's room entity (not served by any registry); small own implementation.
package sfs2x.client.entities;

/**
 * Only id and name are declared, unlike the SmartFox Room, which also exposes users, variables and
 * game flags.
 */
public interface Room {
    int getId();

    String getName();
}
