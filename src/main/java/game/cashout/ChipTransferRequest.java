package game.cashout;

/**
 * A request to join a table: the table (room) number and the currency it plays for, as a
 * CoinKind id. Both may be null.
 */
public class ChipTransferRequest {
    /**
     * Boxed so that an unset table or currency stays null instead of reading as 0.
     */
    private Integer tableNumber;

    private Integer currencyType;

    public Integer getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(Integer tableNumber) {
        this.tableNumber = tableNumber;
    }

    public Integer getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(Integer currencyType) {
        this.currencyType = currencyType;
    }
}
