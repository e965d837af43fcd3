/*
 * Wraps an edit text with a search icon and a clear button, all inflated from one layout, and
 * forwards hint, text and editor-action calls to the inner field. While attached to a window, it
 * subscribes to the field's text-change signal. It shows the clear button when the text is
 * non-empty and the search icon otherwise, so at most one of the two is visible after each
 * emission. The subscription lives in a CompositeDisposable that is filled on attach and cleared
 * on detach, so attach and detach must alternate.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;

import app.util.TextFormatter;

import io.reactivex.disposables.CompositeDisposable;

public class CytavexSearchEditText extends FrameLayout {
    public CytavexEditText editText;
    public CytavexImageView searchIcon;
    public CytavexButton clearButton;
    public CompositeDisposable disposables = new CompositeDisposable();

    public CytavexSearchEditText(Context context) {
        this(context, null);
    }

    public CytavexSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children to this FrameLayout, so
        // the lookups below search this view's own subtree.
        View view = FrameLayout.inflate(getContext(), R.layout.layout_search_edit_text, this);

        editText = (CytavexEditText) view.findViewById(R.id.search_editText);
        searchIcon = (CytavexImageView) view.findViewById(R.id.search_icon_imageView);
        clearButton = (CytavexButton) view.findViewById(R.id.search_clear_button);

        // Sets an empty string rather than null, so the field keeps an Editable and getText()
        // still returns one.
        clearButton.setOnClickListener(v -> editText.setText(""));
    }

    /**
     * Returns the inner field's live Editable, not a copy, so edits made through it change the
     * field.
     */
    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // show the clear button while there is text, the search icon otherwise
        disposables.add(editText.textChangesSignal
                .subscribe(charSequence -> {
                    if (!TextFormatter.isNullOrEmpty(charSequence)) {
                        searchIcon.setVisibility(GONE);
                        clearButton.setVisibility(VISIBLE);
                    } else {
                        searchIcon.setVisibility(VISIBLE);
                        clearButton.setVisibility(GONE);
                    }
                }));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear() disposes the subscription but leaves the container usable, so a later re-attach
        // can add a fresh one; dispose() would make every later add dispose at once.
        disposables.clear();
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
