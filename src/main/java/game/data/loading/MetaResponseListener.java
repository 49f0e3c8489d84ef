/*
 * Turns the HTTP answer of the meta fetch into the end of the bus's current load. A 200 answer is
 * parsed into a LoadEvent and published. Any other status, a body that fails to parse, a network
 * failure or a cancellation is passed on as an error through fail.
 */
package game.data.loading;

import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.utils.Json;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import game.core.data.event.LoadEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the meta document, a JSON object whose keys are LoadEvent's fields, into a LoadEvent.
 */
class MetaResponseListener implements HttpResponseListener {
    private static final Logger log = LoggerFactory.getLogger(MetaResponseListener.class);
    final EventBus bus;

    MetaResponseListener(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void handleHttpResponse(HttpResponse httpResponse) {
        // Anything but 200 fails the load, redirects and other 2xx codes included, and the body is
        // never read.
        int status = httpResponse.getStatus().getStatusCode();
        if (status != 200) {
            log.warn("Meta: HTTP {}", status);
            bus.fail(new IOException("HTTP " + status));
            return;
        }
        try {
            Json json = new Json();
            // Keys in the document that LoadEvent has no field for are skipped instead of failing
            // the parse.
            json.setIgnoreUnknownFields(true);
            LoadEvent event = json.fromJson(LoadEvent.class, httpResponse.getResultAsString());
            log.info("Meta: {} servers", event.getServers() != null ? event.getServers().size() : 0);
            bus.publish(event);
        } catch (RuntimeException e) {
            log.error("Meta: unreadable", e);
            bus.fail(e);
        }
    }

    @Override
    public void failed(Throwable t) {
        // Only the kind of failure is logged: its message may name the endpoint.
        log.warn("Meta: fetch failed: {}", t.getClass().getSimpleName());
        bus.fail(t);
    }

    @Override
    public void cancelled() {
        // A cancelled fetch still ends the load, so subscribers are not left waiting.
        bus.fail(new CancellationException());
    }
}
