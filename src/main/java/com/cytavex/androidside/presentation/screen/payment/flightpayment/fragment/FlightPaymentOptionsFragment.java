/*
 * Shows the flight payment options as a selectable list above a non-swipeable pager that holds one
 * page per option, and relays the chosen option to the host activity. onAttach takes the shared
 * subjects and the Masterpass state from FlightPaymentActivity, initialize creates the adapters
 * and the card page, and loadData wires the labels, Masterpass streams and buttons before
 * populatePaymentOptions builds the list and the pages. Tapping a list item moves the pager to the
 * same index and emits the option on paymentOptionSelectionSignal, so list positions and page
 * indexes must stay aligned. The suggestion card is shown or hidden by the controller's streams
 * and by its own buttons, and the login flow reports through isLoginSignal.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentBkmFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import bus.payment.options.PaymentOptionAdapter;
import bus.payment.masterpass.MasterpassState;
import app.util.TextFormatter;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FlightPaymentOptionsFragment extends CytavexRegularFragment {

  @BindView(R.id.payment_options_recyclerView) public CytavexRecyclerView paymentOptionsRecyclerView;
  @BindView(R.id.payment_options_viewPager) public CytavexDynamicViewPager paymentOptionsViewPager;

  @BindView(R.id.masterpass_suggestion_cardView) public MaterialCardView masterpassSuggestionCardView;
  @BindView(R.id.masterpass_close_imageview) public CytavexImageView masterpassLinkCancelButton;
  @BindView(R.id.masterpass_link_ok_button) public CytavexButton masterpassLinkOkButton;
  @BindView(R.id.masterpass_link_no_button) public CytavexButton masterpassLinkNoButton;

  @BindView(R.id.layout_disabled) public View layoutDisabled;
  @BindView(R.id.layout_masterpass_disable) public View layoutMasterpassDisabled;

  @BindView(R.id.masterpass_cards_available_textView) public CytavexTextView masterpassCardsAvailableTextView;
  @BindView(R.id.masterpass_link_textView) public CytavexTextView masterpassLinkTextView;
  @BindView(R.id.payment_options_header_textView) public CytavexTextView paymentOptionsHeaderTextView;

  /**
   * Taken from the host activity in onAttach and nulled in onDetach, as are isLoginSignal and
   * masterpassController. Anything that emits on them must run while the fragment is attached.
   */
  public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;
  public BehaviorSubject<Boolean> isLoginSignal;
  /**
   * The pager pages, rebuilt on each populatePaymentOptions call. Index i must match list position
   * i.
   */
  public List<CytavexRegularFragment> fragments;

  public TabPagerAdapter<CytavexRegularFragment> fragmentPagerAdapter;

  /**
   * The raw options supplied from outside. populatePaymentOptions filters them for the list and
   * the pages; an empty list yields no items and no pages.
   */
  public List<PaymentOption> paymentOptions = new ArrayList<>();
  public PaymentOptionAdapter paymentOptionsAdapter;
  public MasterpassState masterpassController;

  /**
   * A single instance serves as the pager's card page and is also called directly for resets, so
   * both paths act on the same fragment.
   */
  public FlightPaymentCreditCardFragment creditCardFragment;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_flight_payment_options;
  }

  @Override
  public void initialize() {
    // Must run before loadData, which installs these two adapters and then fills them through
    // populatePaymentOptions.
    fragmentPagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
    creditCardFragment = new FlightPaymentCreditCardFragment();
    paymentOptionsAdapter = new PaymentOptionAdapter(getContext());
  }

  @Override
  public void loadData() {
    masterpassCardsAvailableTextView.setText(TextFormatter.translate("masterpass_cards_available_text"));
    masterpassLinkTextView.setText(TextFormatter.translate("masterpass_link_cards_text"));
    masterpassLinkOkButton.setText(TextFormatter.translate("masterpass_link_ok_label"));
    paymentOptionsHeaderTextView.setText(TextFormatter.translate("payment_option_header"));
    paymentOptionsViewPager.setAdapter(fragmentPagerAdapter);
    paymentOptionsViewPager.setSwipeable(false);

    paymentOptionsRecyclerView.setAdapter(paymentOptionsAdapter);
    paymentOptionsRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);

    // Each subscription delivers on the main thread because its handler changes view visibility,
    // and all three are kept in disposables. A linked account or a tokenNullException event each
    // hides the suggestion card.
    final Disposable accountLinked = masterpassController.accountLinked.observeOn(AndroidSchedulers.mainThread()).subscribe((accountLinkedResponse) ->
    {
      masterpassSuggestionCardView.setVisibility(View.GONE);
    });
    disposables.add(accountLinked);

    final Disposable tokenNullException = masterpassController.tokenNullException.observeOn(AndroidSchedulers.mainThread()).subscribe((exception) ->
    {
      masterpassSuggestionCardView.setVisibility(View.GONE);
    });
    disposables.add(tokenNullException);

    final Disposable askForLinkMasterpassToAccount = masterpassController.askForLinkMasterpassToAccount.observeOn(AndroidSchedulers.mainThread()).subscribe((isOpenDialog) ->
    {

      // True shows the suggestion with the checkbox unchecked; false hides it.
      if (isOpenDialog) {
        masterpassSuggestionCardView.setVisibility(View.VISIBLE);
        setMasterPassCheckBoxChecked(false);
      } else {
        masterpassSuggestionCardView.setVisibility(View.GONE);
      }
    });
    disposables.add(askForLinkMasterpassToAccount);

    masterpassLinkCancelButton.setOnClickListener(view ->
    {
      masterpassSuggestionCardView.setVisibility(View.GONE);
    });

    masterpassLinkOkButton.setOnClickListener(view ->
    {
      // When logged out, this opens a full-screen login dialog whose listener marks the session as
      // logged in and linked, then emits true. When logged in, it emits false, clears the linked
      // flag, and asks the controller to link only if no Masterpass card is already selected.
      if (!session.isLogin) {
        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.isFullScreen = true;

        loginDialogFragment.loginListener = () ->
        {
          session.isLogin = true;
          isLoginSignal.onNext(true);

          session.isLinkedMasterpas = true;

        };

        layoutDisabled.requestFocus();

        loginDialogFragment.show(requireActivity().getSupportFragmentManager(), loginDialogFragment.getTag());

      } else {
        isLoginSignal.onNext(false);
        session.isLinkedMasterpas = false;
        if (session.selectedMasterpassCard == null) {
          masterpassController.linkMasterpassToAccount.accept(false);
        }

      }
    });

    // Declining emits false on isLoginSignal and hides the suggestion card without touching the
    // session.
    masterpassLinkNoButton.setOnClickListener(view ->
    {
      isLoginSignal.onNext(false);
      masterpassSuggestionCardView.setVisibility(View.GONE);
    });

    // Runs after the adapters are attached, so the list and the pages appear with the first item
    // selected.
    populatePaymentOptions();
  }

  public void refreshSelectedFragment() {
    // Only the card page has inputs to reset; other pages are left as they are.
    CytavexRegularFragment selectedFragment = fragmentPagerAdapter.getItem(paymentOptionsViewPager.getCurrentItem());

    if (selectedFragment instanceof FlightPaymentCreditCardFragment) {
      ((FlightPaymentCreditCardFragment)selectedFragment).resetCardInputs();

    }

  }

  // Page 0 is the card page; with a Masterpass card selected it reports Masterpass (12), otherwise BKM (4).
  public String getSelectedPaymentType() {
    // Any page other than 0 gives "4", whichever option that page shows. On page 0 the result
    // depends only on whether session.selectedMasterpassCard is set.
    if (paymentOptionsViewPager.getCurrentItem() == 0) {
      if (session.selectedMasterpassCard != null) {
        return String.valueOf(12);
      } else {
        return "Card";
      }
    }

    return String.valueOf(4);
  }

  public void populatePaymentOptions() {
    // Two passes over paymentOptions: the first builds the list items and the second builds the
    // pages. For [Card, ThirdParty 4, ThirdParty 12], the list gets a fresh Card option and the id
    // 4 option, and the pages get creditCardFragment and a new BusPaymentBkmFragment.
    // isMasterpassExist is set to true, and the id 12 entry gets neither a list item nor a page.
    fragments = new ArrayList<>();

    paymentOptionsRecyclerView.setVisibility(View.VISIBLE);

    List<PaymentOption> visibleOptions = new ArrayList<>();
    for (PaymentOption paymentOption : paymentOptions) {
      if (paymentOption.type.equals("Card")) {
        // A new option carrying only the type replaces the incoming Card entry, so the entry's
        // other fields are not kept in the list.
        visibleOptions.add(new PaymentOption("Card"));
        continue;
      }

      if (paymentOption.type.equals("ThirdParty") && paymentOption.id == 4) {
        visibleOptions.add(paymentOption);
      }
    }
    paymentOptionsAdapter.items = visibleOptions;
    paymentOptionsAdapter.notifyDataSetChanged();

    paymentOptionsAdapter.isSelectable = true;
    // Position 0 is marked as selected without emitting on paymentOptionSelectionSignal; emission
    // happens only through a tap.
    paymentOptionsAdapter.selectedPosition = 0;
    paymentOptionsAdapter.itemActionListener = (position, option) -> onPaymentOptionSelected(position, (PaymentOption) option);

    for (PaymentOption paymentOption : paymentOptions) {
      String type = paymentOption.type;
      int id = paymentOption.id;

      if (type.equals("Card")) {
        fragments.add(creditCardFragment);
      } else if (type.equals("ThirdParty")) {
        if (id == 4) {
          fragments.add(new BusPaymentBkmFragment());
        }
        // Options after the Masterpass entry are not processed.
        if (paymentOption.id == 12) {
          masterpassController.isMasterpassExist.accept(true);
          break;
        }
      }
    }

    fragmentPagerAdapter.items = fragments;
    fragmentPagerAdapter.refresh();
    // A limit equal to the page count keeps every page alive, so entered card details survive
    // switching between options.
    paymentOptionsViewPager.setOffscreenPageLimit(fragments.size());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The cast throws if the fragment is hosted by any other activity.
    final FlightPaymentActivity flightPaymentActivity = (FlightPaymentActivity) context;
    paymentOptionSelectionSignal = flightPaymentActivity.paymentOptionSelectionSignal;
    masterpassController = flightPaymentActivity.masterpassManager;
    isLoginSignal = flightPaymentActivity.isLoginSignal;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    paymentOptionSelectionSignal = null;
    masterpassController = null;
    isLoginSignal = null;
  }

  public void onPaymentOptionSelected(int i, PaymentOption paymentOption) {
    LinearLayoutManager manager = (LinearLayoutManager)paymentOptionsRecyclerView.getLayoutManager();

    // Half the span of visible positions: with positions 1 to 5 visible, (5 - 1) / 2 = 2.
    final int paddingOffset = (manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition()) / 2;
    paymentOptionsRecyclerView.smoothScrollToPosition(i);
    paymentOptionsRecyclerView.setScrollX(paddingOffset);

    // Passing false switches pages without animation, and the list position is used directly as
    // the page index.
    paymentOptionsViewPager.setCurrentItem(i, false);

    // With a Masterpass card selected, the Masterpass inputs are cleared and a ThirdParty option
    // with id 12 is reported in place of the tapped card option.
    if (paymentOption.type.equals("Card") && session.selectedMasterpassCard != null) {
      creditCardFragment.resetMasterpassInputs();
      paymentOptionSelectionSignal.onNext(new PaymentOption(12, "ThirdParty"));
      return;
    }

    paymentOptionSelectionSignal.onNext(paymentOption);
  }

  /**
   * The id of the payment option on the current page, as text ("12" for a third-party option).
   */
  public String getSelectedPaymentOptionId() {
    // Reads the list item at the pager's index, so it relies on the list and the pages being
    // aligned.
    return String.valueOf(((PaymentOption) paymentOptionsAdapter.getItem(paymentOptionsViewPager.getCurrentItem())).id);
  }

  public void setDisabledVisibility(int visibility) {
    layoutDisabled.setVisibility(visibility);
    layoutMasterpassDisabled.setVisibility(visibility);

    // Both branches reset the card page and clear installments. When the overlays are shown, each
    // gets an empty click listener, which makes it clickable so it consumes taps meant for the
    // views beneath.
    if (visibility == View.VISIBLE) {
      refreshSelectedFragment();
      creditCardFragment.clearInstallments();
      layoutDisabled.setOnClickListener(v -> {
      });
      layoutMasterpassDisabled.setOnClickListener(v -> {
      });
    } else {
      refreshSelectedFragment();
      creditCardFragment.clearInstallments();
    }
  }
}
