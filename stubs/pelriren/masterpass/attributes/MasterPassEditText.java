package pelriren.masterpass.attributes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the input field whose
 * value the app hands to the wallet calls without reading it.
 */
public class MasterPassEditText extends EditText {

    public FieldType type;
    public CardNumberTextListener cardTypeCallback;

    public MasterPassEditText(Context context) {
        super(context);
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public void setCardTypeCallback(CardNumberTextListener callback) {
        this.cardTypeCallback = callback;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                if (digits.length() == 1) {
                    cardTypeCallback.getFirstChar(digits.charAt(0));
                } else if (digits.length() < 6) {
                    cardTypeCallback.cancelInstallment();
                }
                if (digits.length() == 6) {
                    cardTypeCallback.getFirst6Chars(digits);
                } else if (digits.length() == 8) {
                    cardTypeCallback.getFirst8Chars(digits);
                }
            }
        });
    }

    public String getRawText() {
        return getText().toString().replace(" ", "");
    }

    public int getLength() {
        return getRawText().length();
    }

    public boolean isEmpty() {
        return getLength() == 0;
    }

    public void clear() {
        setText("");
    }

    /** A card number passes the Luhn check, a CVV has three or four digits, a one-time code (a field of no type) six. */
    public boolean validate() {
        String value = getRawText();
        if (type == FieldType.CVV) {
            return value.matches("[0-9]{3,4}");
        }
        if (type != FieldType.CARDNUMBER) {
            return value.matches("[0-9]{6}");
        }
        if (value.length() < 12 || !value.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = value.length() - 1; i >= 0; i--) {
            int d = value.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The security code given for this card: three digits, four for Amex. */
    public boolean check(MasterPassEditText cvv) {
        int wanted = getRawText().startsWith("34") || getRawText().startsWith("37") ? 4 : 3;
        return cvv.getLength() == wanted;
    }
}
