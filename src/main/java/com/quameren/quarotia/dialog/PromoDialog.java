/*
 * Asks for a promo code and checks it with the promo service. The constructor stores the candidate
 * promos along with the flight, segment and price values sent with each request. The apply button,
 * wired by the binding class, calls onApply. onApply checks the input, shows the loading area, and
 * in the callback matches the returned promo name against the stored list. It then tags the match
 * with the typed code and hands it to the listener. Any service response dismisses the dialog, and
 * so does a missing network connection.
 */
package com.quameren.quarotia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import core.client.common.service.PnrService;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import java.util.ArrayList;

/**
 * Promo dialog, R.layout.dialog_promo
 * Text alanı ve onayla butonu
 * Promo servisine bağlanır, promo kodu geçerliyse eşleşen promo objesini listener'a iletir
 * Geçersiz promo code için hata mesajı gösterilir
 */

public class PromoDialog extends Dialog {

    public Context context;

    @BindView(R.id.promoCode)
    public EditText promoCode;
    @BindView(R.id.loadingArea)
    public View loadingArea;

    /**
     * The service answer is matched against these by promo name. A matched entry is changed in
     * place, so the caller's list also sees the new code.
     */
    public ArrayList<Promo> promos;
    public Integer flightId;
    public Integer segmentId;
    public Double totalPrice;
    /**
     * Set only by a successful match in onApply, then passed to the listener.
     */
    public Promo selectedPromo;

    public interface PromoSelectListener {
        void onPromoSelected(Promo p);
    }

    public PromoSelectListener selectListener;

    public PromoDialog(Context context, ArrayList<Promo> promos, Integer flightId, Integer segmentId, Double totalPrice) {
        super(context);
        this.context = context;
        this.promos = promos;
        this.flightId = flightId;
        this.segmentId = segmentId;
        this.totalPrice = totalPrice;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_promo);
        ButterKnife.bind(this);
    }

    public PromoDialog setSelectListener(PromoSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @OnClick
    public void onApply() {

        // The keyboard is hidden first so it does not cover the message or the loading area; if
        // nothing has focus there is no keyboard to close.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        final String code = promoCode.getText().toString();
        // An empty code never reaches the service; a warning is shown and the dialog stays open
        // for another try.
        if (TextUtils.isEmpty(code)) {
            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_promo_error_empty), R.drawable.warning_icon);
        } else {
            if(AppUtils.isNetworkAvailable(context)){
                loadingArea.setVisibility(View.VISIBLE);
                PnrService.applyPromo(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            // The response data is expected to be the promo name as a String; any
                            // other type fails this cast.
                            String sPromo = (String) baseResponse.getData();
                            // The first match wins: with promos named A and B and a response of B,
                            // the second entry is chosen and the loop stops.
                            for (Promo promo : promos){
                                if (promo.getPromoName().equals(sPromo)){
                                    selectedPromo = promo;
                                    // Stores the code the user typed, captured as final before the
                                    // request so the callback can read it.
                                    selectedPromo.setPromoCode(code);
                                    break;
                                }
                            }
                            if (selectedPromo == null){
                                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_promo_error_not_valid), R.drawable.error_icon);
                            } else {
                                if (selectListener != null){
                                    selectListener.onPromoSelected(selectedPromo);
                                }
                            }

                        } else {
                            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_promo_error_not_valid), R.drawable.error_icon);
                        }
                        // Reached on success and on failure alike.
                        dismiss();
                    }
                }, code, flightId, segmentId, totalPrice);

            } else {
                // Without a network the dialog closes without showing any message.
                dismiss();
            }

        }
    }

}
