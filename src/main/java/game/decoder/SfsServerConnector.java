/*
 * Owns the SmartFox client lifecycle. On a redirect it tears down any client registered in the
 * container, builds a new one, subscribes the shared listener, starts connecting and registers the
 * new client. onConnected disconnects the registered client and clears the registration.
 */
package game.decoder;

import game.di.MutableServiceLocator;
import game.di.ServiceLocator;
import game.app.core.event.EventBus;
import game.net.config.ConnectionListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

public class SfsServerConnector implements ConnectionListener {
    static final Logger log = LoggerFactory.getLogger("SFSServerConnector");
    /**
     * Created with this before the constructor body runs. That works because the listener only
     * stores the reference and reads eventBus and decoder at dispatch time.
     */
    private final IEventListener listener = new SfsEventListener(this);
    private final ServiceLocator container;
    final EventBus eventBus;
    final EventDecoder<BaseEvent> decoder;

    public SfsServerConnector(ServiceLocator container) {
        this.container = container;
        this.eventBus = container.get(EventBus.class);
        // Resolved by the raw EventDecoder class, so whichever decoder the container holds under
        // that key handles every BaseEvent.
        this.decoder = container.get(EventDecoder.class);
    }

    @Override
    public void onRedirect(String host, int port) {
        SmartFox currentFox = container.get(SmartFox.class);

        if (currentFox != null) {
            // Listeners are removed before disconnecting so the old client's disconnect events
            // never reach the shared listener.
            currentFox.removeAllEventListeners();
            currentFox.disconnect();
        }

        SmartFox sfs = new SmartFox();
        sfs.setUseBlueBox(false);

        // Set listener
        sfs.addEventListener("connection", listener);
        sfs.addEventListener("login", listener);
        sfs.addEventListener("loginError", listener);
        sfs.addEventListener("connection", listener);
        sfs.addEventListener("connectionLost", listener);
        sfs.addEventListener("connectionRetry", listener);
        sfs.addEventListener("connectionResume", listener);
        sfs.addEventListener("userCountChange", listener);

        sfs.addEventListener("roomJoin", listener);
        sfs.addEventListener("userEnterRoom", listener);
        sfs.addEventListener("userExitRoom", listener);
        sfs.addEventListener("publicMessage", listener);
        sfs.addEventListener("roomVariablesUpdate", listener);
        sfs.addEventListener("extensionResponse", listener);

        log.info("Connect to server: {} {}", host, port);
        sfs.connect(host, port);

        // Register the service
        ((MutableServiceLocator)container).register(SmartFox.class, sfs);
    }

    @Override
    public void onConnected() {
        SmartFox currentFox = container.get(SmartFox.class);

        if (currentFox != null) {
            currentFox.disconnect();
        }

        ((MutableServiceLocator)container).register(SmartFox.class, null);
    }
}
