package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * SAM_FINISHED_CMD: the seats with their cards and scores; also nested in other Sam
 * messages as their player list.
 * Fields: players = 1.
 */
public final class FinishedMessage implements v<FinishedMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final FinishedMessage SCHEMA = new FinishedMessage();

    private List<PlayerMessage> players;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<FinishedMessage> getSize() {
        return FinishedMessage.SCHEMA;
    }

    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended. Unknown tags go back to the input.
     */
    @Override
    public void a(m input, FinishedMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is made on the first entry only, so after a read it is null or
                    // non-empty; an empty list never comes from the input.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // null is passed so no earlier entry is handed in; every tag 1 adds one new
                    // entry, in input order.
                    message.players.add(input.a(null, PlayerMessage.getSize()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    @Override
    public void a(p output, FinishedMessage message) throws IOException {
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                // A list of [a, null, b] writes two entries and reads back as [a, b]; an empty
                // list writes nothing, the same as null.
                if (entry != null) {
                    output.a(1, entry, PlayerMessage.getSize(), true);
                }
            }
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(FinishedMessage message) {
        return true;
    }

    @Override
    public FinishedMessage e() {
        return new FinishedMessage();
    }
}
