// Stand-in for gdx-facebook's graph-request result.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

public class JsonResult implements Result {
    private final JsonValue jsonValue;

    public JsonResult(JsonValue jsonValue) { this.jsonValue = jsonValue; }

    public JsonValue getJsonValue() { return jsonValue; }
}
