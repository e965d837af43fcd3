/*
 * Shows the hotel checkout's payment options as a row list above a pager, with row i and page i
 * for the same option so that one position drives both. onAttach takes the selection and login
 * subjects, the membership view model and the Masterpass state from the activity. initialize
 * builds the adapters and the single card page. loadData needs initialize to have run and
 * paymentOptions to be set; it fills the rows and pages and wires the Masterpass suggestion card.
 * Row taps and selectPage push the chosen option to the activity's selection subject, and
 * setDisabledVisibility resets the card page.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentBkmFragment;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import app.payment.di.constants.PaymentConstants;
import bus.payment.options.PaymentOptionAdapter;
import bus.payment.masterpass.MasterpassState;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.presentation.viewmodel.UserViewModel;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import io.reactivex.subjects.BehaviorSubject;
import hotel.detail.checkout.option.PaymentOptionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotel checkout page that lists payment options as rows and shows one pager page per card,
 * pay-later or id 4 third-party option. It must be attached to a HotelCheckOutActivity, because
 * onAttach casts the context to that type.
 */
public class HotelPaymentOptionsFragment extends CytavexRegularFragment {

    //<editor-fold desc="Fields">
    public boolean payLater;

    @BindView(R.id.payment_options_header_textView)
    public CytavexTextView headerText;
    @BindView(R.id.payment_options_recyclerView)
    public CytavexRecyclerView paymentOptionsRecyclerView;
    @BindView(R.id.payment_options_viewPager)
    public CytavexDynamicViewPager paymentOptionsViewPager;
    @BindView(R.id.masterpass_suggestion_cardView)
    public MaterialCardView masterpassSuggestionCardView;
    @BindView(R.id.masterpass_close_imageview)
    public CytavexImageView masterpassLinkCancelButton;
    @BindView(R.id.masterpass_link_ok_button)
    public CytavexButton masterpassLinkOkButton;
    @BindView(R.id.masterpass_link_no_button)
    public CytavexButton masterpassLinkNoButton;
    @BindView(R.id.layout_disabled)
    public View layoutDisabled;
    @BindView(R.id.layout_masterpass_disable)
    public View layoutMasterpassDisabled;
    @BindView(R.id.masterpass_cards_available_textView)
    public CytavexTextView masterpassCardsAvailableTextView;
    @BindView(R.id.masterpass_link_textView)
    public CytavexTextView masterpassLinkTextView;

    /**
     * The activity's subject, copied in onAttach and cleared in onDetach; every selection made in
     * this fragment is emitted on it.
     */
    public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;

    /**
     * Must be set before loadData, which loops over it with no null check; its order fixes the
     * order of both rows and pages.
     */
    public List<PaymentOption> paymentOptions;
    public PaymentOptionAdapter optionsAdapter;
    /**
     * Pages in the same order as the adapter rows, so a row position is also a page index.
     */
    public List<CytavexRegularFragment> fragments;
    public TabPagerAdapter<CytavexRegularFragment> pagerAdapter;

    /**
     * A single instance serves as the Card page and as the target of clearInstallments in
     * setDisabledVisibility.
     */
    public HotelPaymentCreditCardFragment creditCardFragment;
    public UserViewModel membershipViewModel;
    public BehaviorSubject<Boolean> isLoginSignal;

    /**
     * The activity's Masterpass state; its streams drive the suggestion card, and loadData flags
     * it when the id 12 option is present.
     */
    public MasterpassState masterpassManager;

    //</editor-fold>

    @Override
    public int getLayoutId() {
        // The layout must contain every view bound above, or binding fails.
        return R.layout.fragment_bus_payment_options;
    }

    @Override
    public void initialize() {
        Log.d("PaymentOptFragment", "onFragmentCreated");

        fragments = new ArrayList<>();
        // The child fragment manager nests the pages under this fragment rather than under the
        // activity.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        creditCardFragment = new HotelPaymentCreditCardFragment();

        Log.d("PaymentOptFragment", "onFragmentCreated item Count" + pagerAdapter.getCount());
        Log.d("xxxViewId: init", String.valueOf(creditCardFragment.getId()));

        optionsAdapter = new PaymentOptionAdapter(getContext());
    }

    @Override
    public void loadData() {
        headerText.setText(TextFormatter.translate("payment_option_header"));
        masterpassCardsAvailableTextView.setText(TextFormatter.translate("masterpass_cards_available_text"));
        masterpassLinkTextView.setText(TextFormatter.translate("masterpass_link_cards_text"));

        // Swiping is off, so the page changes only through row taps or selectPage, which keeps the
        // row and the page in step.
        paymentOptionsViewPager.setAdapter(pagerAdapter);
        paymentOptionsViewPager.setSwipeable(false);
        paymentOptionsRecyclerView.setAdapter(optionsAdapter);
        paymentOptionsRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);

        List<PaymentOption> options = paymentOptions;
        paymentOptionsRecyclerView.setVisibility(View.VISIBLE);

        // Rows come from getPaymentOptions, which keeps the same options in the same order as the
        // page loop below.
        optionsAdapter.items = getPaymentOptions(options);
        optionsAdapter.notifyDataSetChanged();
        optionsAdapter.isSelectable = true;
        // Row 0 starts selected, to match the pager's first page.
        optionsAdapter.selectedPosition = 0;
        // Row taps go to selectPaymentOption, which moves the pager to the same position.
        optionsAdapter.itemActionListener = (position, option) -> selectPaymentOption(position, (PaymentOption) option);


        // Card, pay-later and the third-party option with id 4 each get a page, as each gets a row.
        // The Masterpass option gets no page and only raises the isMasterpassExist flag. Any other
        // option is skipped.
        for (PaymentOption option : options) {
            String type = option.type;
            int optionId = option.id;

            if (type.equals("Card")) {
                fragments.add(creditCardFragment);
            } else if (optionId == PaymentOptionType.PAYLATER.value) {
                fragments.add(new HotelPaymentPayLaterFragment());
            } else if (type.equals("ThirdParty") && optionId == 4) {
                fragments.add(new BusPaymentBkmFragment());
            } else {
                // 12 is the id of the Masterpass third-party option
                if (type.equals("ThirdParty") && optionId == 12) {
                    masterpassManager.isMasterpassExist.accept(true);
                }
            }
        }


        pagerAdapter.items = fragments;
        pagerAdapter.notifyDataSetChanged();
        // A limit equal to the page count keeps every page alive, so switching pages never
        // destroys the card page.
        paymentOptionsViewPager.setOffscreenPageLimit(fragments.size());

        // Observed on the main thread because the callback changes view visibility; any emission,
        // whatever its value, hides the suggestion card.
        Disposable accountLinkedDisposable = masterpassManager.accountLinked.observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> masterpassSuggestionCardView.setVisibility(View.GONE));
        disposables.add(accountLinkedDisposable);

        Disposable tokenNullDisposable = masterpassManager.tokenNullException.observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> masterpassSuggestionCardView.setVisibility(View.GONE));
        disposables.add(tokenNullDisposable);


        // true shows the suggestion and unchecks the Masterpass checkbox; false hides it.
        Disposable askForLinkDisposable = masterpassManager.askForLinkMasterpassToAccount.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
            if (value) {
                masterpassSuggestionCardView.setVisibility(View.VISIBLE);
                setMasterPassCheckBoxChecked(false);
            } else {
                masterpassSuggestionCardView.setVisibility(View.GONE);
            }
        });
        disposables.add(askForLinkDisposable);

        // Closing the suggestion hides it, asks whether the Masterpass number belongs to a member,
        // and tracks the decline (false) under one of three cases: member and logged in, member
        // not logged in, or not a member.
        masterpassLinkCancelButton.setOnClickListener(v -> {
            masterpassSuggestionCardView.setVisibility(View.GONE);
            membershipViewModel.isUser(session.masterpassMsisdn);
            // Removing this fragment's earlier observers first keeps repeated taps from stacking
            // callbacks that would each track again.
            membershipViewModel.isUserResponse.removeObservers(this);
            membershipViewModel.isUserResponse.observe(this, r -> {
                // The response may arrive after the fragment has lost its context; in that case
                // nothing is tracked.
                if(getContext() != null){
                    if (r && session.isLogin) {
                        MasterPassHelper.trackMemberLoggedInConnection(this, false);
                    } else if (r) {
                        MasterPassHelper.trackMemberNotLoggedInConnection(this, false);
                    } else {
                        MasterPassHelper.trackNotMemberConnection(this, false);
                    }
                    if(!false){
                        setMasterPassCheckBoxChecked(false);
                    }
                }
            });
        });

        // Accepting the link opens a full-screen login when the user is logged out. For a
        // logged-in user it emits false on the login subject and marks the session not linked.
        masterpassLinkOkButton.setOnClickListener(v -> {
            if (!session.isLogin) {
                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                loginDialogFragment.isFullScreen = true;
                // When the dialog calls back, the session is marked logged in and linked, and true
                // goes out on the login subject.
                loginDialogFragment.loginListener = () -> {
                    session.isLogin = true;
                    isLoginSignal.onNext(true);
                    session.isLinkedMasterpas = true;
                };
                loginDialogFragment.show(requireActivity().getSupportFragmentManager(), loginDialogFragment.getTag());
            } else {
                isLoginSignal.onNext(false);
                session.isLinkedMasterpas = false;
                // Only when no Masterpass card is chosen yet is the acceptance tracked and false
                // pushed to linkMasterpassToAccount.
                if(session.selectedMasterpassCard == null){
                    membershipViewModel.isUser(session.masterpassMsisdn);
                    membershipViewModel.isUserResponse.removeObservers(this);
                    membershipViewModel.isUserResponse.observe(this, r -> {
                        if(getContext() != null){
                            if (r && session.isLogin) {
                                MasterPassHelper.trackMemberLoggedInConnection(this, true);
                            } else if (r) {
                                MasterPassHelper.trackMemberNotLoggedInConnection(this, true);
                            } else {
                                MasterPassHelper.trackNotMemberConnection(this, true);
                            }
                            if(!true){
                                setMasterPassCheckBoxChecked(false);
                            }
                        }
                    });
                    masterpassManager.linkMasterpassToAccount.accept(false);
                }
            }
        });

        // Declining emits false on the login subject and hides the card without tracking.
        masterpassLinkNoButton.setOnClickListener(v -> {
            isLoginSignal.onNext(false);
            masterpassSuggestionCardView.setVisibility(View.GONE);
        });
        // When the host forces pay-at-hotel and payLater is set, row and page 1 (the second
        // option) are selected.
        if(((HotelCheckOutActivity)requireActivity()).forcePayAtHotelMobile && payLater){
               selectPage(1);
        }
    }

    /**
     * Builds the rows in input order. A Card option becomes a fresh PaymentOption("Card") without
     * its id, a ThirdParty option with id 4 is kept as it is, and an option whose id equals the
     * pay-later value becomes PaymentOption(6, "PayLater"). Every other option is dropped.
     */
    private List<PaymentOption> getPaymentOptions(List<PaymentOption> options) {
        List<PaymentOption> paymentOptions = new ArrayList<>();

        for (PaymentOption option : options) {
            if (option.type.equals("Card")) {
                paymentOptions.add(new PaymentOption("Card"));
            }else if ((option.type.equals("ThirdParty") && option.id == 4)){
                paymentOptions.add(option);
            }else {
                if(option.id == PaymentOptionType.PAYLATER.value){
                    paymentOptions.add(new PaymentOption(6, "PayLater" ));
                }
            }
        }

        return paymentOptions;
    }

    /**
     * Clears the card page's inputs when the card page is current; on any other page nothing
     * happens.
     */
    public void submitCardForm() {
        CytavexRegularFragment fragment = pagerAdapter.getItem(paymentOptionsViewPager.getCurrentItem());

        if (fragment instanceof HotelPaymentCreditCardFragment) {
            ((HotelPaymentCreditCardFragment) fragment).clearCardInputs();
        }
    }

    /**
     * Page 0 is read as the card page: it gives "12" when the session holds a Masterpass card and
     * "Card" otherwise, and every other page gives "4".
     */
    public String getSelectedPaymentType() {
        if (paymentOptionsViewPager.getCurrentItem() == 0) {
            if (session.selectedMasterpassCard != null){
                return String.valueOf(12);
            }else {
                return "Card";
            }
        } else {
            return String.valueOf(4);
        }
    }

    /**
     * Returns the row at the pager's position. When that row is Card and the session holds a
     * Masterpass card, a new ThirdParty option with id 12 is returned instead.
     */
    public PaymentOption getSelectedPaymentOption() {
        if (((PaymentOption) optionsAdapter.getItem(paymentOptionsViewPager.getCurrentItem())).type.equals("Card") && session.selectedMasterpassCard != null) {
            return new PaymentOption(12, "ThirdParty");
        }
        return (PaymentOption) optionsAdapter.getItem(paymentOptionsViewPager.getCurrentItem());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        paymentOptionSelectionSignal = ((HotelCheckOutActivity) context).paymentOptionSelectionSignal;
        isLoginSignal = ((HotelCheckOutActivity)context).isLoginSignal;
        membershipViewModel = ((HotelCheckOutActivity)context).membershipViewModel;
        MasterpassViewModel masterpassViewModel = ((HotelCheckOutActivity)context).masterpassViewModel;

        masterpassManager = ((HotelCheckOutActivity)context).masterpassManager;

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the reference to the activity's subject once the fragment leaves the activity.
        paymentOptionSelectionSignal = null;
        paymentOptionSelectionSignal = null;
    }

    /**
     * Scrolls the list to the tapped row, sets the pager to the same index without animation, then
     * emits. The scroll offset is half the free width: a 1080 px list with 32 px left padding
     * gives (1080 - 32) / 2 = 524.
     */
    public void selectPaymentOption(int position, PaymentOption option) {
        LinearLayoutManager manager = (LinearLayoutManager) paymentOptionsRecyclerView.getLayoutManager();
        int width = (manager.getWidth() - manager.getPaddingLeft()) / 2;
        paymentOptionsRecyclerView.smoothScrollToPosition(position);
        paymentOptionsRecyclerView.setScrollX(width);
        paymentOptionsViewPager.setCurrentItem(position, false);

        // When the session holds a Masterpass card, a Card tap is emitted as ThirdParty id 12
        // instead of the Card row.
        if (option.type.equals("Card") && session.selectedMasterpassCard != null) {
            paymentOptionSelectionSignal.onNext(new PaymentOption(12, "ThirdParty"));
        } else {
            paymentOptionSelectionSignal.onNext(option);
        }
    }

    /**
     * Selects a row and page from code, so it marks the row itself since no tap did; it emits the
     * stored row with no Masterpass substitution.
     */
    public void selectPage(int position){
        optionsAdapter.selectedPosition = position;
        optionsAdapter.notifyDataSetChanged();
        paymentOptionsViewPager.setCurrentItem(position, false);
        paymentOptionSelectionSignal.onNext((PaymentOption) optionsAdapter.items.get(position));
    }

    // Shows or hides the overlays that block input on the payment options
    public void setDisabledVisibility(int visibility){
        // Both branches reset the card inputs and installments, so toggling either way discards
        // entered card data.
        layoutDisabled.setVisibility(visibility);
        layoutMasterpassDisabled.setVisibility(visibility);
        if(visibility == View.VISIBLE){
            submitCardForm();
            creditCardFragment.clearInstallments();
            // Empty click listeners make the overlays clickable, so the overlays take the taps
            // instead of the option views below them.
            layoutDisabled.setOnClickListener(v -> {});
            layoutMasterpassDisabled.setOnClickListener(v -> {});
        }
        else{
            submitCardForm();
            creditCardFragment.clearInstallments();
        }
    }
}
