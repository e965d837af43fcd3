/*
 * Row model that is either a title with a background color int or an installment count-and-amount
 * line with its total; each constructor leaves the other pair null or zero.
 */
package app.flight.model;

public class InstallmentItem {

    public String title;
    public int titleBackgroundColor;
    public String installmentCountAndAmount;
    public String installmentTotalAmount;

    public InstallmentItem(String title, int titleBackgroundColor) {
        this.title = title;
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public InstallmentItem(String installmentCountAndAmount, String installmentTotalAmount) {
        this.installmentCountAndAmount = installmentCountAndAmount;
        this.installmentTotalAmount = installmentTotalAmount;
    }
}
