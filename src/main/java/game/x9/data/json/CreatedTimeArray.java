/*
 * JSONArray of objects whose created_time string can be read per entry. The result is an empty
 * string when the key is missing or its value is null.
 */
package game.x9.data.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatedTimeArray extends JSONArray {
    public CreatedTimeArray(String json) throws JSONException {
        super(json);
    }
    public String getCreatedTime(int index) throws JSONException {
        // A non-object entry or an index out of range throws JSONException.
        JSONObject obj = getJSONObject(index);
        if (!obj.isNull("created_time")) {
            return obj.getString("created_time");
        }
        return "";
    }
}
