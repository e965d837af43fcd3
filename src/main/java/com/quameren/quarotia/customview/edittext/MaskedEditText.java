package com.quameren.quarotia.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field for masked numbers (phone, birth date): getRawText gives the digits typed, without
 * the mask's separators.
 */
public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getRawText() {
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }
}
