/*
 * Shows the outcome of a ticket cancellation from the CancelTicketException that the caller
 * assigns to throwable before the dialog is created. onCreate sets translated button labels and
 * takes the message from the payload when the status is "Success", or from the response's user
 * message otherwise. It then shows or hides the close and live-support buttons from the payload's
 * flags. The companion binding class wires the clicks: the live-support button calls
 * cancelListener and every button dismisses. Any other throwable, null included, leaves the layout
 * as inflated.
 */
package com.cytavex.androidside.presentation.fragment;

import android.content.Context;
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

public class CancelTicketDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView textView;
    @BindView(R.id.alert_dialog_alert_action_button)
    public CytavexButton liveBtn;
    @BindView(R.id.alert_dialog_alert_basic_secondary_button)
    public CytavexButton cancelBtn;
    @BindView(R.id.alert_dialog_alert_basic_primary_button)
    public CytavexButton alertBasicPrimaryButton;

    public CytavexSession session;
    public List<BusTicket> cancelledTickets;
    public Throwable throwable;

    /**
     * Optional. The binding checks it for null at click time before calling it.
     */
    public TicketCancelListener cancelListener;

    public CancelTicketDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cancel_ticket_dialog;
    }

    /**
     * Raised by the live-support button. The binding passes null as the ticket, so implementations
     * must accept a null argument.
     */
    public interface TicketCancelListener {
        void onTicketCancelled(BusTicket ticket);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (throwable instanceof CancelTicketException) {
            CancelTicketException cancelTicketException = (CancelTicketException) throwable;
            CytavexResponseModel response = cancelTicketException.responseModel;

            textView.setText(TextFormatter.translate("payment_purchase_cancelled_error"));
            alertBasicPrimaryButton.setText(TextFormatter.translate("confirm"));
            liveBtn.setText(TextFormatter.translate("home_bottom_nav_live_support"));
            cancelBtn.setText(TextFormatter.translate("close"));

            // response.data must be a CancelBusTicketResponseData, or the cast throws
            // ClassCastException.
            CancelBusTicketResponseData cancelBusTicketResponseData = (CancelBusTicketResponseData) response.data;
            // The match is exact and case-sensitive. A null status throws NullPointerException
            // before any button visibility is set.
            if (response.status.equals("Success")) {
                textView.setText(cancelBusTicketResponseData.message);
            } else {
                textView.setText(response.userMessage);
            }

            // The flags are read even when the status is not "Success", so the payload must be
            // non-null in both cases.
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
