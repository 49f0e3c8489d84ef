package game.data.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Base64Coder;

import game.net.config.ServerConfig;

/**
 * Fetches the meta document from the active profile's lookup endpoint and publishes it on the
 * loading bus as a LoadEvent; a failed fetch is published as an error.
 */
public class MetaLoader {
    private final EventBus bus;

    public MetaLoader(EventBus bus) {
        this.bus = bus;
    }

    /**
     * Starts the fetch and returns at once; the answer comes on the network thread.
     */
    public void load() {
        // Reset before sending, so listeners that subscribe during this load do not get the last
        // load's outcome.
        bus.reset();
        // The endpoint is stored Base64-encoded and decoded on every call. The request gives up
        // after 10 s.
        HttpRequest request = new HttpRequestBuilder().newRequest().method(HttpMethods.GET)
                .url(Base64Coder.decodeString(ServerConfig.activeLookupEndpoint)).timeout(10000).build();
        // Returns at once. The listener runs on the network thread.
        Gdx.net.sendHttpRequest(request, new MetaResponseListener(bus));
    }
}
