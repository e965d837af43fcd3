package app.account.membership.spans;

import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageOptionsModel;

import java.util.Comparator;

/**
 * Orders language options by ascending position. Items that are not LanguageOptionsModel throw
 * ClassCastException.
 */
public class LanguageOptionsComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        LanguageOptionsModel language_o = (LanguageOptionsModel) o;
        LanguageOptionsModel language_t1 = (LanguageOptionsModel) t1;
        return language_o.position - language_t1.position;
    }
}
