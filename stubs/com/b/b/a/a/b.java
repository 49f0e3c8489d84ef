// Stand-in for the SmartFox client's data object interface under its shrunk name (ISFSObject); small own implementation.
package com.b.b.a.a;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/** The same data object as {@link ISFSObject}; all members are declared there. */
public interface b extends ISFSObject {
}
