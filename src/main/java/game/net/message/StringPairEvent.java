/*
 * Event carrying a key string and a value string, both null until set; its inherited toString
 * shows the null message.
 */
package game.net.message;

public class StringPairEvent extends CommonServerEvent {

    private String key;
    private String value;
    
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
