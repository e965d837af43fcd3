package app.account.membership.spans;

import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.CurrencyOptionsModel;

import java.util.Comparator;

/**
 * Orders currency options by ascending position. Items that are not CurrencyOptionsModel throw
 * ClassCastException.
 */
public class CurrencyOptionsComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        CurrencyOptionsModel co_o = (CurrencyOptionsModel) o;
        CurrencyOptionsModel co_t1 = (CurrencyOptionsModel) t1;
        return co_o.position - co_t1.position;
    }
}
