/*
 * Searches for a booking by PNR number and surname and opens the ticket detail screen with the
 * result. The constructor runs setup, which inflates and binds the layout and forces upper-case
 * entry in both fields. The apply button, wired by the binding class, calls search. search checks
 * the input and the network, shows the loading area and calls the PNR service. On success the
 * returned PNRWrapper is sent to the next screen as a JSON string; on failure the form is reset
 * for another attempt.
 */
package com.quameren.quarotia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PNRWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.TicketDetailActivity;

import core.client.common.service.PnrService;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

/**
 * PNR ile yolculuk arama dialog
 * pnr ve soyad bilgisi alır servise gider, şifre bilgisi olmadan ticket detail ekranına yönlendir
 */
public class ZalteBexDialog extends Dialog {

    public Context context;

    @BindView(R.id.inputContainer)
    public View inputContainer;

    @BindView(R.id.pnrNo)
    public EditText pnrNo;
    @BindView(R.id.surname)
    public EditText surname;
    @BindView(R.id.loadingArea)
    public View loadingArea;

    public ZalteBexDialog(Context context) {
        super(context);
        setup(context);
    }

    /**
     * Must run once, before any content is set, because requestWindowFeature is refused after
     * setContentView.
     */
    public void setup(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pnr_search);
        ButterKnife.bind(this);
        // AllCaps turns typed text into upper case as it is entered, so the values sent to the
        // service are upper case.
        pnrNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        surname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * PNR servisine gider,
     * bilet detay ekranına yönlendirir, sonucu JSON olarak aktarır
     * JSON'a çevirmede sıkıntı olursa içinde bulunulan ekranda pop-up gösterir
     */
    @OnClick
    public void search() {

        // The keyboard is hidden first so it does not cover the loading area or any message.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        final String sPnrNo = pnrNo.getText().toString();
        final String sSurname = surname.getText().toString();
        // Both fields are required; if either is empty, no request is made and a warning is shown.
        if (!TextUtils.isEmpty(sPnrNo) && !TextUtils.isEmpty(sSurname)) {

            // Unlike the promo dialog, a search with no network keeps this dialog open and shows
            // the generic failure message.
            if (AppUtils.isNetworkAvailable(context)) {
                loadingArea.setVisibility(View.VISIBLE);
                PnrService.getPnrDetail(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            PNRWrapper pnrWrapper = (PNRWrapper) baseResponse.getData();
                            // The wrapper is passed as a JSON string under the extra key
                            // pnrWrapper, so the ticket screen must parse it back into the same
                            // shape.
                            ObjectMapper objectMapper = new ObjectMapper();
                            try {
                                Intent i = new Intent(context, TicketDetailActivity.class);
                                i.putExtra("pnrWrapper", objectMapper.writeValueAsString(pnrWrapper));
                                context.startActivity(i);
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
                            }
                            dismiss();
                        } else {
                            // Hides the loading area, clears both fields and puts focus back on
                            // the PNR field, so the user can retry without reopening the dialog.
                            loadingArea.setVisibility(View.GONE);
                            pnrNo.setText("");
                            surname.setText("");
                            pnrNo.requestFocus();
                            // For error code 0x02 the service's own message is shown; any other
                            // code gets the generic failure text.
                            if (baseResponse.getErrorCode() == 0x02) {
                                MessageDialogs.getInstance().showMessage(context, baseResponse.getMessage(), R.drawable.error_icon);
                            } else {
                                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        }
                    }
                }, sPnrNo, sSurname);
            } else {
                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
            }
        } else {
            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_pnr_search_error_empty), R.drawable.warning_icon);
        }
    }
}
