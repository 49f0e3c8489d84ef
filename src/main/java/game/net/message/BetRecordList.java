/*
 * Holds a list of bet records in a public field that starts null until set.
 */
package game.net.message;

import java.util.List;

public class BetRecordList {
    
    public BetRecordList() {
    }

    public List<BetRecord> getRecords() {
        return records;
    }

    public void setRecords(List<BetRecord> records) {
        this.records = records;
    }
    
    public List<BetRecord> records;
    

}
