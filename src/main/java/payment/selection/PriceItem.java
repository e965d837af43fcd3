/*
 * Plain price line holding a category, a name and a double amount.
 */
package payment.selection;

public class PriceItem {
    public String category;
    public String name;
    public double amount;
}
