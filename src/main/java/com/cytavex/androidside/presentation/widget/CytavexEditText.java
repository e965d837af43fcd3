/*
 * Edit text that can show up to four compound drawables taken from its own styled attributes, and
 * exposes its text changes as an RxJava Observable of strings.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quameren.quarotia.R;
import app.shared.core.ui.watcher.TextChangesWatcher;
import app.util.AttributeHelper;

import io.reactivex.Observable;

public class CytavexEditText extends AppCompatEditText {

    public Observable<String> textChangesSignal;

    //region CONSTRUCTOR

    public CytavexEditText(final Context context) {
        this(context, null);
    }

    public CytavexEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read only when attrs is given: index 2 becomes start, 3 top, 1 end and 0
        // bottom, each sized to its intrinsic bounds.
        if (attrs != null) {
            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexEditText, defStyle, 0, styledAttrs -> {
                Drawable drawableStart = styledAttrs.getDrawable(2);
                Drawable drawableEnd = styledAttrs.getDrawable(1);
                Drawable drawableBottom = styledAttrs.getDrawable(0);
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, styledAttrs.getDrawable(3), drawableEnd, drawableBottom);
            });
        }

        // Each subscriber gets its own watcher, added on subscribe and removed when that
        // subscription is cancelled, so no listener outlives its subscriber.
        textChangesSignal = Observable.create(emitter -> {
            TextWatcher watcher = new TextChangesWatcher(this, emitter);

            addTextChangedListener(watcher);
            emitter.setCancellable(() -> removeTextChangedListener(watcher));
        });
    }
    //endregion

    public String getString() {
        return getText().toString();
    }
}
