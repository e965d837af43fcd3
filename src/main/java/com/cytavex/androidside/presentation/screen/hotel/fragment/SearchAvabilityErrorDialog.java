/*
 * Shows a search-availability error with a close button, and uses translated defaults whenever the
 * caller's message or button label is an empty string.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment;
import app.util.TextFormatter;

public class SearchAvabilityErrorDialog extends BaseDialogFragment {
    @BindView(R.id.error_text_search_avability)
    public CytavexTextView errorText;
    @BindView(R.id.close_button_search_avability)
    public CytavexButton closeButton;

    /**
     * Both are read with isEmpty in initData, so the caller must set them to non-null strings
     * first.
     */
    public String errorMessage;
    public String closeButtonText;

    @Override
    public int getLayoutId() {
        return R.layout.item_search_avability_error_dialog;
    }

    @Override
    public void initData() {

        // An empty errorMessage falls back to the translation of search_avability_error_message,
        // and an empty label falls back to the translation of close.
        if (!errorMessage.isEmpty()) {
            errorText.setText(errorMessage);
        } else {
            errorText.setText(TextFormatter.translate("search_avability_error_message"));
        }
        if (!closeButtonText.isEmpty()) {
            closeButton.setText(closeButtonText);
        } else {
            closeButton.setText(TextFormatter.translate("close"));
        }
    }
}
