/*
 * Event carrying a list of bet records; the dispatcher wraps the list in a BetRecordList for the
 * panel.
 */
package game.net.message;

import java.util.List;

public class BetRecordListEvent extends TaiXiuEvent {

    List<BetRecord> records;

    public List<BetRecord> getRecords() {
        return records;
    }

    public void setRecords(List<BetRecord> records) {
        this.records = records;
    }

}
