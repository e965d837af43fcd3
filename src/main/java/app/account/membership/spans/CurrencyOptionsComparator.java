/*
 * Sorts currency option models in ascending order of their position field, through the raw
 * Comparator interface.
 */
package app.account.membership.spans;

import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.CurrencyOptionsModel;

import java.util.Comparator;

public class CurrencyOptionsComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        CurrencyOptionsModel first = (CurrencyOptionsModel) o1;
        CurrencyOptionsModel second = (CurrencyOptionsModel) o2;
        // Returns the difference of the positions. For example, positions 2 and 5 give -3, so the
        // first model sorts earlier.
        return first.position - second.position;
    }
}
