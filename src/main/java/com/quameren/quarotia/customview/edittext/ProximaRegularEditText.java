package com.quameren.quarotia.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ui.widget.util.font.TypefaceProvider;

public class ProximaRegularEditText extends AppCompatEditText {

    public ProximaRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setTypeface(TypefaceProvider.getInstance(context).getTypeface());
        // Cursor is forced visible after construction, overriding any cursorVisible value set in
        // XML.
        this.setCursorVisible(true);
    }
}
