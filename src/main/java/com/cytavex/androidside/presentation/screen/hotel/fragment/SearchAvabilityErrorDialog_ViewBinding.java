/*
 * Binds the error dialog's text and close button, and gives the close button and the close icon
 * the same handler. That handler sends a back press to the host activity, finishes it, then
 * dismisses the dialog, so closing the error also leaves the screen behind it. unbind clears both
 * fields and both listeners. It may run only once per binding.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SearchAvabilityErrorDialog_ViewBinding implements Unbinder {
    public SearchAvabilityErrorDialog target;

    public View viewCloseButton;
    public View viewCloseImage;

    public SearchAvabilityErrorDialog_ViewBinding(final SearchAvabilityErrorDialog target, View source) {
        this.target = target;

        View view;
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text_search_avability, "field 'errorText'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.close_button_search_avability, "field 'closeButton' and method 'closeDialog'");
        target.closeButton = Utils.castView(view, R.id.close_button_search_avability, "field 'closeButton'", CytavexButton.class);
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back press goes to the activity first, then the activity is finished, then
                // the dialog is dismissed.
                target.getActivity().onBackPressed();
                target.getActivity().finish();
                target.dismiss();
            }
        });
        // The close icon is kept only so unbind can remove its listener; no fragment field points
        // to it.
        view = Utils.findRequiredView(source, R.id.alert_dialog_close_imageView, "method 'closeDialog'");
        viewCloseImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getActivity().onBackPressed();
                target.getActivity().finish();
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        SearchAvabilityErrorDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.errorText = null;
        target.closeButton = null;

        // Removing the listeners drops the captured fragment reference held by each anonymous
        // handler.
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
        viewCloseImage.setOnClickListener(null);
        viewCloseImage = null;
    }
}
