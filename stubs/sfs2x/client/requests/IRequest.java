// Stand-in for the SmartFox client's request type (not served by any registry); small own implementation.
package sfs2x.client.requests;

import java.io.DataOutputStream;
import java.io.IOException;

/** A request writes itself as one frame (see sfs2x.client.core.Frames). */
public interface IRequest {
    void writeTo(DataOutputStream out) throws IOException;
}
