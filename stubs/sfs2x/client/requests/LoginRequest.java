// Stand-in for the SmartFox client's login request (not served by any registry); small own implementation.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import java.io.DataOutputStream;
import java.io.IOException;
import sfs2x.client.core.Frames;

public class LoginRequest implements IRequest {
    private final String userName;
    private final String password;
    private final String zoneName;
    private final ISFSObject params;

    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        this.userName = userName;
        this.password = password;
        this.zoneName = zoneName;
        this.params = params;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        Frames.writeLoginRequest(out, userName, password, zoneName, params);
    }
}
