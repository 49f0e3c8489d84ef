// Stand-in for the SmartFox client's room handle (not served by any registry); small own implementation.
package sfs2x.client.entities;

public class SFSRoom implements Room {
    private final int id;
    private final String name;

    public SFSRoom(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override public int getId() { return id; }

    @Override public String getName() { return name; }

    @Override public String toString() { return "SFSRoom(" + id + ", " + name + ")"; }
}
