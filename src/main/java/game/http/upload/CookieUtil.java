/*
 * Puts a COOKIE entry carrying the profile's session id as JSESSIONID into the map, replacing any
 * earlier entry.
 */
package game.http.upload;

import game.app.core.model.UserProfile;

import java.util.Map;

public class CookieUtil {

    public static void putCookie(Map<String, String> data, UserProfile session) {
        data.put("COOKIE", "JSESSIONID=" + session.getSessionId());
    }
}
