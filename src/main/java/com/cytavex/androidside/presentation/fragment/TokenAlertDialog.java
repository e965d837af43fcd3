/*
 * Dialog fragment telling the user their login has expired, with title, message and button text
 * taken from translated keys; its binding makes both the button and a close image dismiss it.
 */
package com.cytavex.androidside.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.fragment.app.DialogFragment;

import app.util.TextFormatter;

public class TokenAlertDialog extends DialogFragment {

    @BindView(R.id.alert_dialog_alert_title_textView)
    public CytavexTextView titleTextView;
    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView messageTextView;
    @BindView(R.id.alert_dialog_alert_basic_primary_button)
    public CytavexButton basicPrimaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the title, message and button views and the close image, or
        // binding throws.
        View view = inflater.inflate(R.layout.layout_token_alert_dialog, container, false);
        // Bind before setting the text, because the text views are null until bound.
        ButterKnife.bind(this, view);

        titleTextView.setText(TextFormatter.translate("exception_title_login_expire"));
        messageTextView.setText(TextFormatter.translate("exception_message_login_expire"));
        basicPrimaryButton.setText(TextFormatter.translate("ok"));

        return view;
    }
}
