// Stand-in for the SmartFox client's data object under its shrunk name (SFSObject); small own implementation.
package com.b.b.a.a;

import com.smartfoxserver.v2.entities.data.SFSObject;

/** The same data object as {@link SFSObject}; objects read from the wire are of this class. */
public class f extends SFSObject implements b {
}
