/*
 * Confirms a flight ticket cancellation, with a title and description taken from two label fields
 * that the caller sets before the dialog is created. Null labels leave the text views empty. The
 * close button gets a translated label, and the binding class makes both close controls dismiss
 * the dialog.
 */
package com.cytavex.androidside.presentation.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

public class FlightCancelTicketSuccessDialog extends BaseDialog {

    public String journeyInformationLabel;
    public String redirectionDescriptionLabel;

    @BindView(R.id.cancel_ticket_title_label)
    public CytavexTextView title;
    @BindView(R.id.cancel_ticket_description_label)
    public CytavexTextView description;
    @BindView(R.id.dialog_close_button)
    public CytavexButton dialogCloseButton;

    public FlightCancelTicketSuccessDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_success_cancel_flight_ticket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button label comes from translation, while both texts come from the caller-supplied
        // fields.
        dialogCloseButton.setText(TextFormatter.translate("close"));
        title.setText(journeyInformationLabel);
        description.setText(redirectionDescriptionLabel);
    }
}
