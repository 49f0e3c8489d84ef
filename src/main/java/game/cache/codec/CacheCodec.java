/*
 * Turns a cache packet into one CacheResponse event and records the decoded page in the session's
 * CacheStore, keyed by the game type from the session's CacheConfig. A non-empty packet starts
 * with a flag byte, and the PacketDecoder decodes the bytes, with the flag deciding which entry
 * lists survive. On every path the store ends up mapping the game type to a page with gold entries
 * or to null, and the event carries that same value. The store is read from the session, created
 * if absent and written back, so later readers see the update.
 */
package game.cache.codec;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.CacheStore;
import game.app.core.data.room.CachedPage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CacheCodec implements EventHandler {

	/**
	 * Decoder that turns packet bytes into a CachedPage.
	 */
	private final PacketDecoder settings;
	/**
	 * Session whose typed slots supply the CacheConfig and receive the updated CacheStore.
	 */
	private final PlayerSession store;

	public CacheCodec(PlayerSession store, PacketDecoder settings) {
		this.store = store;
		this.settings = settings;
	}


	public List<GameEvent> parse(short msgType, byte[] packet) {

		if (packet != null && packet.length > 0) {
			CacheConfig sc = store.get(CacheConfig.class);

			CachedPage response = new CachedPage();

			ByteBuffer tmp = ByteBuffer.wrap(packet);

			byte flag = tmp.get();
			// Holds every byte after the flag; a one-byte packet yields an empty array here.
			byte[] data = new byte[packet.length - 1];
			tmp.get(data);

			// the first byte selects which parts of the decoded page are kept
			switch (flag) {
				// Flag 0 skips decoding, and with empty gold entries the page fails the check
				// below, so the key is stored as null.
				case 0: {
					response.setKey(sc.getGameType());

					response.setCoinEntries(Collections.emptyList());
					response.setGoldEntries(Collections.emptyList());
					break;
				}
				case 1: {

					response = settings.decode(data);
					response.setKey(sc.getGameType());
					break;
				}
				// Flag 2 keeps the gold entries but clears the coin entries, so the page can still
				// be stored.
				case 2: {

					response = settings.decode(data);
					response.setKey(sc.getGameType());
					response.setCoinEntries(Collections.emptyList());

					break;
				}
				case 3: {

					// Flag 3 drops the gold entries, so the page is always stored as null.
					response = settings.decode(data);

					response.setKey(sc.getGameType());
					response.setGoldEntries(Collections.emptyList());
					break;
				}
				default: {

					response = settings.decode(packet);
					response.setKey(sc.getGameType());
					break;
				}
			}

			CacheStore cs = store.get(CacheStore.class);
			// A missing store is created here and saved to the session below.
			if (cs == null) cs = new CacheStore();

			CacheResponse event = new CacheResponse(response);


			// A page counts only if it has at least one gold entry. Otherwise the key is mapped
			// to null, so stale data is overwritten.
			if (response != null && response.getGoldEntries() != null && response.getGoldEntries().size() > 0) {
				cs.put(sc.getGameType(), response);
				event = new CacheResponse(response);

			} else {
				cs.put(sc.getGameType(), null);
				event = new CacheResponse(null);
			}

			store.put(CacheStore.class, cs);

			return Arrays.asList(event);

		} else {

			// A null or empty packet clears this game type's entry, just as a page without gold
			// entries does.
			CacheStore cs = store.get(CacheStore.class);
			if (cs == null) cs = new CacheStore();
			cs.put(store.get(CacheConfig.class).getGameType(), null);
			store.put(CacheStore.class, cs);
			return Arrays.asList(new CacheResponse(null));
		}
	}
}
