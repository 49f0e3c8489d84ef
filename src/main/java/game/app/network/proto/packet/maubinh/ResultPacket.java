/*
 * Carries the end of a Mau binh round as nine fields: eight lists of HandPacket, PotPacket or
 * CardPacket entries and one single PotPacket. mergeFrom loops over field numbers, reads each
 * entry through the nested type's schema and collects list entries through add. writeTo walks the
 * fields in number order and sends each list through write. getSchema returns the shared SCHEMA,
 * whose a callbacks delegate to these two methods.
 */
package game.app.network.proto.packet.maubinh;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MB_RESULT: the end of a Mau binh round.
 * Fields: players = 1 (HandPacket), binhlung = 2, maubinh = 3 (PotPacket), chi1 = 4, chi2 = 5,
 * chi3 = 6, sapHo = 7 (CardPacket), sapLang = 8 (one PotPacket), chiAt = 9 (PotPacket).
 */
public final class ResultPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ResultPacket SCHEMA = new ResultPacket();

    /**
     * Each list stays null until mergeFrom reads a first entry for it or a setter stores one. The
     * getters hand back that same list object, so callers must allow for null.
     */
    private List<HandPacket> players;
    private List<PotPacket> binhlung;
    private List<PotPacket> maubinh;
    private List<CardPacket> chi1;
    private List<CardPacket> chi2;
    private List<CardPacket> chi3;
    private List<CardPacket> sapHo;
    private PotPacket sapLang;
    private List<PotPacket> chiAt;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ResultPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ResultPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new ResultPacket();
    }

    public static v<ResultPacket> getSchema() {
        return ResultPacket.SCHEMA;
    }

    public List<HandPacket> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<HandPacket> players) {
        this.players = players;
    }

    public List<PotPacket> getBinhlung() {
        return this.binhlung;
    }

    public void setBinhlung(List<PotPacket> binhlung) {
        this.binhlung = binhlung;
    }

    public List<PotPacket> getMaubinh() {
        return this.maubinh;
    }

    public void setMaubinh(List<PotPacket> maubinh) {
        this.maubinh = maubinh;
    }

    public List<CardPacket> getChi1() {
        return this.chi1;
    }

    public void setChi1(List<CardPacket> chi1) {
        this.chi1 = chi1;
    }

    public List<CardPacket> getChi2() {
        return this.chi2;
    }

    public void setChi2(List<CardPacket> chi2) {
        this.chi2 = chi2;
    }

    public List<CardPacket> getChi3() {
        return this.chi3;
    }

    public void setChi3(List<CardPacket> chi3) {
        this.chi3 = chi3;
    }

    public List<CardPacket> getSapHo() {
        return this.sapHo;
    }

    public void setSapHo(List<CardPacket> sapHo) {
        this.sapHo = sapHo;
    }

    public PotPacket getSapLang() {
        return this.sapLang;
    }

    public void setSapLang(PotPacket sapLang) {
        this.sapLang = sapLang;
    }

    public List<PotPacket> getChiAt() {
        return this.chiAt;
    }

    public void setChiAt(List<PotPacket> chiAt) {
        this.chiAt = chiAt;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, ResultPacket message) throws IOException {
        // The loop stops when the returned number is 0. Any other number selects one field, so
        // fields may arrive in any order and a list field may appear several times, each time
        // adding one entry.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    // List entries are read with null as the first argument, so each occurrence
                    // yields a separate object for add to append. Three field-1 entries give a
                    // players list of size three, in arrival order.
                    message.players = add(message.players, input.a(null, HandPacket.getSchema()));
                    break;
                case 2:
                    message.binhlung = add(message.binhlung, input.a(null, PotPacket.getSchema()));
                    break;
                case 3:
                    message.maubinh = add(message.maubinh, input.a(null, PotPacket.getSchema()));
                    break;
                case 4:
                    message.chi1 = add(message.chi1, input.a(null, CardPacket.getSchema()));
                    break;
                case 5:
                    message.chi2 = add(message.chi2, input.a(null, CardPacket.getSchema()));
                    break;
                case 6:
                    message.chi3 = add(message.chi3, input.a(null, CardPacket.getSchema()));
                    break;
                case 7:
                    message.sapHo = add(message.sapHo, input.a(null, CardPacket.getSchema()));
                    break;
                case 8:
                    // Unlike the list cases, the current sapLang is passed in and the result
                    // replaces it, so reading field 8 twice still leaves one value, not a list.
                    message.sapLang = input.a(message.sapLang, PotPacket.getSchema());
                    break;
                case 9:
                    message.chiAt = add(message.chiAt, input.a(null, PotPacket.getSchema()));
                    break;
                default:
                    // Numbers outside 1 to 9 go to input.a(number, this) and are stored in no
                    // field; the loop then carries on with the next number.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Creates the list only on the first entry and returns it, which is why every call site
     * assigns the result back to its field. A null entry would be added as is.
     */
    private static <T> List<T> add(List<T> list, T entry) {
        if (list == null) {
            list = new ArrayList<T>();
        }
        list.add(entry);
        return list;
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, ResultPacket message) throws IOException {
        // The order of these calls sets the output order, 1 to 9, with the single sapLang written
        // between sapHo and chiAt.
        write(output, 1, message.players, HandPacket.getSchema());
        write(output, 2, message.binhlung, PotPacket.getSchema());
        write(output, 3, message.maubinh, PotPacket.getSchema());
        write(output, 4, message.chi1, CardPacket.getSchema());
        write(output, 5, message.chi2, CardPacket.getSchema());
        write(output, 6, message.chi3, CardPacket.getSchema());
        write(output, 7, message.sapHo, CardPacket.getSchema());
        if (message.sapLang != null) {
            // The single sapLang goes out with false as the last argument, while the write helper
            // passes true for every list entry.
            output.a(8, message.sapLang, PotPacket.getSchema(), false);
        }
        write(output, 9, message.chiAt, PotPacket.getSchema());
    }

    private static <T> void write(p output, int number, List<T> list, v<T> schema) throws IOException {
        if (list != null) {
            // Entries go out in list order, each under the same field number, so reading them back
            // with mergeFrom rebuilds the list in that order without the skipped nulls.
            for (T entry : list) {
                if (entry != null) {
                    output.a(number, entry, schema, true);
                }
            }
        }
    }
}
