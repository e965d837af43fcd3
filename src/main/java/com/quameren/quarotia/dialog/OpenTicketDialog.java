/*
 * Looks up a booking by PNR number and surname through PnrService and shows how much of its return
 * ticket's open amount (getAcikTutar) covers the ticketPrice given to the constructor. The apply
 * button runs search, which hides the keyboard and checks the inputs and the network before
 * calling the service. Its callback either shows a message and dismisses, or swaps the input
 * container for the info container, which holds four amounts drawn as bitmaps. accept passes the
 * stored pnr to the listener and closes. pnr is null until a lookup succeeds.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PNRWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import core.client.common.service.PnrService;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

public class OpenTicketDialog extends Dialog {
    public Context context;
    @BindView(R.id.inputContainer)
    public View inputContainer;
    @BindView(R.id.infoContainer)
    public View infoContainer;
    @BindView(R.id.pnrNo)
    public EditText pnrNo;
    @BindView(R.id.surname)
    public EditText surname;
    @BindView(R.id.loadingArea)
    public View loadingArea;
    @BindView(R.id.totalPriceImg)
    public ImageView totalPriceImg;
    @BindView(R.id.totalReturnPriceImg)
    public ImageView totalReturnPriceImg;
    @BindView(R.id.usedReturnPriceImg)
    public ImageView usedReturnPriceImg;
    @BindView(R.id.creditPriceImg)
    public ImageView creditPriceImg;
    @BindView(R.id.promoWarning)
    public View promoWarning;
    /**
     * Price that the return ticket's open amount is set against; the unused part is shown as
     * credit.
     */
    public double ticketPrice;
    /**
     * Only controls whether promoWarning is shown when the view is built.
     */
    public boolean promo = false;
    /**
     * Set only in the success branch of search's callback; accept passes it on as it is, null
     * included.
     */
    public PNRWrapper pnr;
    public OpenTicketListener listener;

    /**
     * The fields are assigned before initView because initView reads promo to decide on the
     * warning.
     */
    public OpenTicketDialog(Context context, double ticketPrice, boolean promo) {
        super(context);
        this.ticketPrice = ticketPrice;
        this.promo = promo;
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_open_ticket);
        // Binding looks the views up in the content just set, so it must follow setContentView.
        ButterKnife.bind(OpenTicketDialog.this);
        if (promo)
            promoWarning.setVisibility(View.VISIBLE);
    }

    public OpenTicketDialog setListener(OpenTicketListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick(R.id.applyButton)
    public void search() {

        // getCurrentFocus returns null when no view in the dialog has focus, so the keyboard is
        // hidden only when something holds focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        String no = pnrNo.getText().toString();
        String sur = surname.getText().toString();
        // TextUtils.isEmpty is true for null or zero-length text, so input made only of spaces
        // passes this check and goes to the service.
        if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(sur)) {
            if (AppUtils.isNetworkAvailable(context)) {
                loadingArea.setVisibility(View.VISIBLE);
                PnrService.getPnrDetail(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.isSuccessful()) {
                            pnr = (PNRWrapper) response.getData();
                            // A zero open amount means there is nothing to apply, so the dialog
                            // closes; the return keeps the amounts from being drawn.
                            if(pnr.getReturnTicket().getAcikTutar()==0) {
                                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_open_ticket_error_no_return), R.drawable.error_icon);
                                dismiss();
                                return;
                            }
                            // Only as much of the return ticket's open amount as the ticket price can be used
                            double usedReturnPrice;
                            // Example: ticketPrice 150 with an open amount of 100 gives used 100
                            // and credit 50; ticketPrice 80 with 100 open gives used 80 and credit
                            // 0.
                            if (ticketPrice > pnr.getReturnTicket().getAcikTutar()) {
                                usedReturnPrice = pnr.getReturnTicket().getAcikTutar();
                            } else {
                                usedReturnPrice = ticketPrice;
                            }
                            // "%.2f" formats with the device's default locale, so the decimal
                            // separator follows the device settings.
                            totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", ticketPrice), R.color.blackText, R.dimen.big_text_size));
                            totalReturnPriceImg.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", pnr.getReturnTicket().getAcikTutar()), R.color.blackText, R.dimen.big_text_size));
                            usedReturnPriceImg.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", usedReturnPrice), R.color.blackText, R.dimen.big_text_size));
                            // Credit cannot go negative, because usedReturnPrice equals
                            // ticketPrice whenever ticketPrice is not larger than the open amount.
                            creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", ticketPrice - usedReturnPrice), R.color.blackText, R.dimen.big_text_size));

                            // After this swap the PNR and surname fields are no longer visible, so
                            // a second search cannot be started from this dialog.
                            inputContainer.setVisibility(View.GONE);
                            infoContainer.setVisibility(View.VISIBLE);
                        } else if (response.getErrorCode() == 2) {
                            MessageDialogs.getInstance().showMessage(context, response.getMessage(), R.drawable.error_icon);
                            dismiss();
                        } else {
                            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
                            dismiss();
                        }
                    }
                }, no, sur);
            } else {
                // With no network the dialog stays open and the loading area stays hidden, so the
                // user can try again.
                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
            }
        } else {
            // The dialog stays open, keeping what was typed.
            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_open_ticket_error_empty), R.drawable.warning_icon);
        }

    }

    @OnClick(R.id.acceptButton)
    public void accept() {
        // The listener is optional; the dialog closes whether or not one is set.
        if (listener != null)
            listener.onPnrAccepted(pnr);
        dismiss();
    }

    /**
     * Dialog.onBackPressed calls cancel, so the back key lands here too; because only dismiss
     * runs, an OnCancelListener set on this dialog is not notified.
     */
    @Override
    @OnClick(R.id.cancelButton)
    public void cancel() {
        dismiss();

    }

    public interface OpenTicketListener {

        public void onPnrAccepted(PNRWrapper pnr);
    }

}
