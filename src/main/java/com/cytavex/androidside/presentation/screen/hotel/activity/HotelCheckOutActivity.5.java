package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.build.support.outline.OutlineSupport;
import app.config.AppConstants;
import com.cytavex.androidside.data.remote.hotel.HotelApiService;
import app.hotel.payment.HotelPaymentViewModel;
import butterknife.BindView;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherRequest;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;

public class HotelCheckOutActivity extends CytavexActivity {

    @BindView(com.quameren.quarotia.R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    public String purchaseOrderCode;
    public String activityIdString;
    public HotelBeginTransanctionResponse beginTransactionResponseX;
    public String couponCode;
    public boolean isForeignTraveller;
    public HotelPaymentViewModel hotelDetailViewModel;
    public int createAccountStep = 3;

    @SuppressLint("LongLogTag")
    public MasterPassWebView show3DSecureDialog() {
        String resultUrl = (session.getParameters(AppConstants.HOTEL_PAYMENT)).parameters.get(AppConstants.PAYMENT_CALLBACK_URL);
        // String.replace throws NullPointerException on a null replacement, so purchaseOrderCode
        // must be set before this call. A URL without the {orderCode} placeholder passes through
        // unchanged.
        resultUrl = resultUrl.replace("{orderCode}", purchaseOrderCode);
        // The 3D result URL is set before the dialog and its web view are created.
        MasterPassInfo.setResultUrl3D(resultUrl);
        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);
        // These flags let the dialog's content lay out behind the system bars while the insets
        // stay stable.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        View decorView = masterpass3DSecureDialog.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // Back and outside touches cannot close the dialog, so it ends only from code.
        masterpass3DSecureDialog.setCancelable(false);
        // make line color transparent
        int dividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpass3DSecureDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(HotelCheckOutActivity.this, android.R.color.transparent));
        }
        // However the dialog ends, the add-card box is cleared.
        masterpass3DSecureDialog.setOnDismissListener(dialogInterface -> masterpassAddCardCheckBox.setChecked(false));
        masterpass3DSecureDialog.show();
        return masterpass3DSecureDialog.webView;
    }

    /**
     * Expects at least one traveller and a non-null begin-transaction response.
     */
    public void sendHotelVoucherRequest() {
        HotelVoucherRequest request = new HotelVoucherRequest();
        request.couponCode = couponCode;
        request.activityId = activityIdString;
        // A missing phone is sent as an empty string, while a missing email is left unset.
        if (!TextUtils.isEmpty(getTravellers().get(0).phone)) {
            request.phone = getTravellers().get(0).phone;
        } else {
            request.phone = "";
        }
        if (!TextUtils.isEmpty(getTravellers().get(0).email)) {
            request.email = getTravellers().get(0).email;
        }
        request.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        // This local copy shadows the field, and the callbacks below capture it.
        HotelPaymentViewModel hotelDetailViewModel = this.hotelDetailViewModel;
        i.a.r.a disposables = hotelDetailViewModel.disposables;
        HotelApiService hotelApiService = hotelDetailViewModel.hotelVoucherUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // fall back to the offline result when there is no network connection
        i.a.d_2 voucherObservable = hotelApiService.networkUtils.isNetworkAvailable()
                ? hotelApiService.apiService.getHotelVoucher(new CytavexRequestModel<>(request)).b(HotelApiService::unwrapResponse)
                : OutlineSupport.networkUnavailable();
        i.a.d_2 scheduledObservable = voucherObservable.b(i.a.x.a.b_3);
        disposables.c(scheduledObservable.a(i.a.q.b.a.a()).b(disposable -> {
            hotelDetailViewModel.handleSubscribe(disposable);
        }).a((i.a.t.d_2<HotelVoucherResponse>) response -> hotelDetailViewModel.handleHotelVoucherResponse(response),
                throwable -> hotelDetailViewModel.handleError((Throwable) throwable)));
    }

}
