/*
 * Edit text that replaces its typeface with the one from ScaleProvider and turns the cursor on,
 * both after the parent constructor has applied the XML attributes.
 */
package com.quameren.quarotia.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.base.core.font.ScaleProvider;

public class ProximaRegularEditText extends AppCompatEditText {

    public ProximaRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setTypeface(ScaleProvider.getInstance(context).getTypeface());
        this.setCursorVisible(true);
    }
}
