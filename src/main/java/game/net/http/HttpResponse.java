/*
 * Immutable holder for a status code, a header map and a raw body; toString prints the body byte
 * by byte.
 */
package game.net.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    /**
     * Shared placeholder with status -1, an empty header map and a null body, which
     * Arrays.toString prints as "null".
     */
    public static final HttpResponse EMPTY = new HttpResponse(-1, Collections.emptyMap(), null);

    private final int status;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public HttpResponse(int status, Map<String, List<String>> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public String toString() {
        return String.format("HttpResponse[status=%s, headers=%s, body=%s]",
                             status, headers, Arrays.toString(body));
    }
}
