/*
 * Sorts language option models in ascending order of their position field, through the raw
 * Comparator interface.
 */
package app.account.membership.spans;

import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageOptionsModel;

import java.util.Comparator;

public class LanguageOptionsComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        LanguageOptionsModel first = (LanguageOptionsModel) o1;
        LanguageOptionsModel second = (LanguageOptionsModel) o2;
        // Returns the difference of the positions. For example, positions 4 and 1 give 3, so the
        // first model sorts later.
        return first.position - second.position;
    }
}
