// Stand-in for the SmartFox client's event (not served by any registry); small own implementation.
package sfs2x.client.core;

import java.util.Map;

public class BaseEvent {
    private final String type;
    private final Map<String, Object> arguments;

    public BaseEvent(String type, Map<String, Object> arguments) {
        this.type = type;
        this.arguments = arguments;
    }

    /** One of the interned literals "connection", "login", ...; callers compare it with ==. */
    public String getType() { return type; }

    public Map<String, Object> getArguments() { return arguments; }

    @Override public String toString() { return "BaseEvent(" + type + ", " + arguments + ")"; }
}
