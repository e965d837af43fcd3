/*
 * Row model for a per-passenger price breakdown, built either as a data row with count/type,
 * price, tax and fee strings, or as a header row.
 */
package app.flight.model;

public class PassengerPriceItem {

    public String passengerCountAndType;
    public String passengerPrice;
    public String passengerTax;
    public String passengerFee;
    public boolean isHeader;

    public PassengerPriceItem(String passengerCountAndType, String passengerPrice, String passengerTax, String passengerFee) {
        this.passengerCountAndType = passengerCountAndType;
        this.passengerPrice = passengerPrice;
        this.passengerTax = passengerTax;
        this.passengerFee = passengerFee;
    }

    /**
     * Leaves all four strings null, while the data constructor leaves isHeader false.
     */
    public PassengerPriceItem(boolean isHeader) {
        this.isHeader = isHeader;
    }
}
