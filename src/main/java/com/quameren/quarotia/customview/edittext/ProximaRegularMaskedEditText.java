/*
 * MaskedEditText variant whose only change is swapping in the ScaleProvider typeface after the
 * parent constructor has applied its attributes.
 */
package com.quameren.quarotia.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;

import app.base.core.font.ScaleProvider;

public class ProximaRegularMaskedEditText extends MaskedEditText {
    public ProximaRegularMaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(ScaleProvider.getInstance(context).getTypeface());
    }
}
