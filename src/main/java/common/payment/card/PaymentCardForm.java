/*
 * Extends the library's card form with two hooks. A text watcher on the card number reports when
 * its first six digits become complete or stop being complete. A focus hook reports a non-empty,
 * invalid card number when that field loses focus. The watcher is attached only inside
 * setOnCardFormSixListener, so the BIN is not tracked before that call.
 */
package common.payment.card;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CardForm;

/**
 * The card form of the older program's payment screens: the library's form, which also tells when
 * the first six digits of the card number are complete (so the screens can ask for installments)
 * and when the card number field is left with a wrong number.
 */
public class PaymentCardForm extends CardForm {

    private static final int BIN_LENGTH = 6;

    private CardFormSixListener sixListener;
    private CardErrorListener errorListener;
    /**
     * The last BIN reported as complete, or null; it keeps the same six digits from being reported
     * twice.
     */
    private String bin;

    public PaymentCardForm(Context context) {
        super(context);
    }

    public PaymentCardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCardFormSixListener(CardFormSixListener listener) {
        sixListener = listener;
        getCardEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Separators are dropped before counting, so the text 1234 56 gives the digits
                // 123456 and a complete BIN.
                String digits = s.toString().replaceAll("[^0-9]", "");
                String newBin = digits.length() >= BIN_LENGTH ? digits.substring(0, BIN_LENGTH) : null;
                // Only a change of BIN fires onBinComplete: a seventh digit keeps 123456 and stays
                // silent, while editing the fourth digit to give 123956 fires again.
                if (newBin != null && !newBin.equals(bin)) {
                    bin = newBin;
                    sixListener.onBinComplete(newBin);
                } else if (newBin == null && bin != null) {
                    bin = null;
                    sixListener.onBinIncomplete(digits);
                }
            }
        });
    }

    public void setCardErrorListener(CardErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent's focus handling runs first, before the error check.
        super.onFocusChange(v, hasFocus);
        CardEditText cardEditText = getCardEditText();
        // Only the card number field counts, only on focus loss, and only when something was
        // typed, so an untouched empty field raises no error.
        if (!hasFocus && v == cardEditText && errorListener != null && cardEditText.getText().length() > 0
                && !cardEditText.isValid()) {
            errorListener.onError(cardEditText.getErrorMessage());
        }
    }
}
