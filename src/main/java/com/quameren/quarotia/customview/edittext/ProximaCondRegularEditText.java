/*
 * Edit text that applies the ScaleProvider typeface for its context and forces the cursor visible
 * at construction, whatever cursor setting the inflated attributes carry.
 */
package com.quameren.quarotia.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.base.core.font.ScaleProvider;

public class ProximaCondRegularEditText extends AppCompatEditText {

    public ProximaCondRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setTypeface(ScaleProvider.getInstance(context).getTypeface());
        this.setCursorVisible(true);
    }
}
