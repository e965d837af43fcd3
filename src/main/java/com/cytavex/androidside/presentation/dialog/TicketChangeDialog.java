/*
 * Shows a ticket-change alert built from the server response inside a CancelTicketException, which
 * the caller assigns to throwable before the dialog is created. onCreate reads that response and
 * picks the message: the payload's message when the status is "Success", the response's user
 * message otherwise. It then shows or hides the close and live-support buttons from the payload's
 * flags. Click handling is in the companion binding class, where every button only dismisses. Any
 * other throwable, null included, leaves the layout's own text and visibility as inflated.
 */
package com.cytavex.androidside.presentation.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.exception.CancelTicketException;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

import java.util.List;

public class TicketChangeDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView textView;
    @BindView(R.id.alert_dialog_alert_action_button)
    public CytavexButton liveBtn;
    @BindView(R.id.alert_dialog_alert_basic_secondary_button)
    public CytavexButton cancelBtn;
    @BindView(R.id.alert_dialog_alert_basic_primary_button)
    public CytavexButton basicPrimaryButton;

    public List<BusTicket> changedTicket;
    public CytavexSession session;

    public Throwable throwable;

    protected TicketChangeDialog() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ticket_change_layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instanceof is false for null, so a dialog shown without an exception skips this whole
        // block.
        if (throwable instanceof CancelTicketException) {
            CancelTicketException cancelTicketException = (CancelTicketException) throwable;
            CytavexResponseModel response = cancelTicketException.responseModel;

            textView.setText(TextFormatter.translate("alert_dialog_alert_message_text"));
            basicPrimaryButton.setText(TextFormatter.translate("confirm"));
            liveBtn.setText(TextFormatter.translate("home_bottom_nav_live_support"));
            cancelBtn.setText(TextFormatter.translate("close"));

            // The cast needs response.data to be a CancelBusTicketResponseData, or it throws
            // ClassCastException. A null payload makes the flag reads below throw
            // NullPointerException.
            CancelBusTicketResponseData cancelBusTicketResponseData = (CancelBusTicketResponseData) response.data;
            // The match is exact and case-sensitive, so "success" takes the else branch. A null
            // status throws before any visibility is set.
            if (response.status.equals("Success")) {
                textView.setText(cancelBusTicketResponseData.message);
            } else {
                textView.setText(response.userMessage);
            }


            // GONE rather than INVISIBLE, so a hidden button also gives up its space in the
            // layout.
            if (cancelBusTicketResponseData.showCloseButton) {
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cancelBtn.setVisibility(View.GONE);
            }

            if (cancelBusTicketResponseData.showLiveChatButton) {
                liveBtn.setVisibility(View.VISIBLE);
            } else {
                liveBtn.setVisibility(View.GONE);
            }
        }
    }
}
