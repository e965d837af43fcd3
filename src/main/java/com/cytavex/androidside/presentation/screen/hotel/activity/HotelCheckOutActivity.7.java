package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;
import app.passenger.model.PassengerItem;
import app.bus.purchase.BusPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.TextFormatter;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotelCheckOutActivity extends CytavexActivity {
    @Inject
    public UserViewModelFactory hotelPaymentPresenter;
    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;

    @BindView(R.id.journey_billing_address_layout)
    public ConstraintLayout billingAddressLayout;
    @BindView(R.id.billing_to_firm_checkBox)
    public CytavexCheckBox billingToFirmCheckBox;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;
    @BindView(R.id.hotel_voucher_code_container)
    public LinearLayout voucherCodeContainer;
    @BindView(R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;

    public int currentStep = 0;
    public int currentOtpStep = -1;

    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public HotelPaymentPassengerInfoFragment passengerInfoFragment;

    public BillingInformation billingInformation;
    public BillingAddressAdapter billingAdapter;
    public int selectedBillingIndex = -1;
    public List<BillingInfoItem> billingAddressItems;

    public BusPurchaseViewModel busPaymentViewModel;
    public double purchaseTotalPrice;

    public FlightPurchaseViewModel flightPaymentViewModel;

    // A free purchase with a voucher needs no card; otherwise the visible card form must be valid.
    public final boolean validatePaymentForm() {
        // The shortcut needs a voucher response, a logged-in user and a total of exactly zero. A
        // guest with a zero total still goes through the card checks.
        if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0) {
            return true;
        }
        // Only the page shown in the pager is checked. Any page that is not the card form passes
        // with no checks.
        CytavexRegularFragment fragment = paymentOptionsFragment.pagerAdapter.getFragment(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());
        if (fragment instanceof HotelPaymentCreditCardFragment) {
            HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;
            // A selected Masterpass card skips every field check, including expiry, so the method
            // returns true.
            if (creditCardFragment.session.selectedMasterpassCard == null) {
                // Checks stop at the first invalid field, which is marked and focused. The order
                // is card number, then CVC, then expiry, so the user is sent to the earliest
                // error.
                if (!creditCardFragment.isMasterPass) {
                    if (!creditCardFragment.creditCardInputLayout.isValid()) {
                        creditCardFragment.creditCardInputLayout.setStatus(9);
                        creditCardFragment.creditCardInputLayout.editText.requestFocus();
                        return false;
                    } else if (!creditCardFragment.cvcInputLayout.isValid()) {
                        creditCardFragment.cvcInputLayout.setStatus(9);
                        creditCardFragment.cvcInputLayout.editText.requestFocus();
                        return false;
                    }
                } else if (!creditCardFragment.creditCardMasterpassInputLayout.isValid()) {
                    creditCardFragment.creditCardMasterpassInputLayout.setStatus(9);
                    creditCardFragment.creditCardMasterpassInputLayout.editText.requestFocus();
                    return false;
                } else if (!creditCardFragment.cvcMasterpassInputLayout.isValid()) {
                    creditCardFragment.cvcMasterpassInputLayout.setStatus(9);
                    creditCardFragment.cvcMasterpassInputLayout.editText.requestFocus();
                    return false;
                }

                // Expiry is checked on both the plain and Masterpass paths, and only after number
                // and CVC pass.
                if (!creditCardFragment.expDateInputLayout.isValid()) {
                    creditCardFragment.expDateInputLayout.setStatus(9);
                    creditCardFragment.expDateInputLayout.editText.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    public final void loadCheckoutData() {
        // Guests load nothing here: no saved passengers, coupon input or billing addresses.
        if (session.isLogin) {
            if (session.hotelTempPassengers != null && !session.hotelTempPassengers.isEmpty()) {
                // The passenger form is added only when the first temporary passenger has no name.
                // An empty or null list adds nothing.
                if (TextUtils.isEmpty(session.hotelTempPassengers.get(0).name)) {
                    addPassengerInfoFragment();
                }
            }

            busPaymentViewModel.tordeLin.a(this, passengers -> {
                // A null or empty result leaves the passenger form as it is.
                if(passengers != null && !passengers.isEmpty()) {
                    fillPassengerInfo(passengers);
                }
            });
            busPaymentViewModel.i();
            if (session.showCouponInput) {
                voucherCodeContainer.setVisibility(View.VISIBLE);
                if (!TextFormatter.isNullOrEmpty(session.selectedRoom.campaignCouponCode)){
                    hotelVoucherCodeText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
                }
                // Clearing the flag means the coupon input is revealed once for each time the flag
                // is set.
                session.showCouponInput = false;
                loginContainerHotelVoucher.setVisibility(View.GONE);
            }

            flightPaymentViewModel.billingInformationResponse.a(this, billingInformation -> {
                if(billingInformation != null && !billingInformation.isEmpty()) {
                    // The list is rebuilt on every delivery. With two saved addresses there are
                    // three items: index 0 is preselected and also stored in billingInformation,
                    // and index 2 is the "no address" entry.
                    billingAddressItems = new ArrayList<>();
                    for (int i = 0; i < billingInformation.size(); i++){
                        if (i == 0){
                            this.billingInformation = billingInformation.get(i);
                        }

                        billingAddressItems.add(new BillingInfoItem(billingInformation.get(i), i == 0));
                    }
                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));
                    selectedBillingIndex = 0;
                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();
                    // Once saved addresses exist, the firm-billing option is hidden and the
                    // address picker is shown.
                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);
                }
            });
            flightPaymentViewModel.g();
        }
    }

    public InstallmentOption getSelectedInstallmentOption() {
        // This reads from the card fragment whichever payment page is showing.
        return paymentOptionsFragment.creditCardFragment.selectedInstallment;
    }

    public void fillPassengerInfo(List<Passenger> passengers){

        // Nothing happens when the passenger form was never added. Otherwise its list is replaced
        // as a whole.
        if(passengerInfoFragment != null) {
            ArrayList<PassengerItem> passengerItems = new ArrayList<>();
            for (Passenger passenger : passengers) {
                passengerItems.add(new PassengerItem(passenger));
            }
            passengerInfoFragment.passengerItems = passengerItems;
            passengerInfoFragment.refreshPassengers(true);
        }
    }
}
