package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * BACAY_FINISHED_CMD: each seat's cards and the winner.
 * Fields: results = 1, winner = 2.
 */
public final class FinishedMessage implements v<FinishedMessage> {
    static final FinishedMessage SCHEMA = new FinishedMessage();

    /**
     * Stays null until the first field 1 arrives. A message with no results reads back as null,
     * not as an empty list.
     */
    private List<ResultEntry> results;
    private Integer winner;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<FinishedMessage> getFieldId() {
        return SCHEMA;
    }

    public List<ResultEntry> getResults() {
        return this.results;
    }

    public void setResults(List<ResultEntry> results) {
        this.results = results;
    }

    public Integer getWinner() {
        return this.winner;
    }

    public void setWinner(Integer winner) {
        this.winner = winner;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, FinishedMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, FinishedMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public FinishedMessage e() {
        return new FinishedMessage();
    }

    @Override
    public boolean a(FinishedMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, FinishedMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    if (message.results == null) {
                        message.results = new ArrayList<>();
                    }
                    // Each tag 1 record carries one entry and is appended in wire order, so the
                    // list order is kept. A list of three results arrives as three tag 1 records.
                    message.results.add(input.a(null, ResultEntry.getFieldId()));
                    break;
                case 2:
                    message.winner = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, FinishedMessage message) throws IOException {
        if (message.results != null) {
            // An empty list writes nothing, so after a round trip results is null.
            for (ResultEntry entry : message.results) {
                output.a(1, entry, ResultEntry.getFieldId(), true);
            }
        }
        if (message.winner != null) {
            // A winner of 0 is still written, because only null is left out.
            output.a(2, message.winner, false);
        }
    }
}
