/*
 * Runs the payment options page: a recycler list of options above a pager of option pages, plus a
 * card suggesting to link Masterpass to the account. The pager only changes page through
 * selectPaymentOption. Its signals, Masterpass state and membership view model are borrowed from
 * BusPaymentActivity in onAttach, so loadData and the click handlers rely on the fragment being
 * attached to that activity. Choosing an option moves the list and pager to the same index and
 * emits the option, swapping in a third-party option when a Masterpass card is chosen.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import bus.payment.options.PaymentOptionAdapter;
import bus.payment.masterpass.MasterpassState;
import app.presentation.viewmodel.UserViewModel;
import app.util.MasterPassHelper;
import app.util.TextFormatter;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class BusPaymentOptionsFragment extends CytavexRegularFragment {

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
  public CytavexTextView masterpassCardsAvailableText;

  @BindView(R.id.masterpass_link_textView)
  public CytavexTextView masterpassLinkTextView;

  /**
   * Borrowed from the activity in onAttach and set to null in onDetach; selectPaymentOption emits
   * the chosen option on it.
   */
  public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;
  public MasterpassState masterpassManager;
  public BehaviorSubject<Boolean> isLoginSignal;
  public UserViewModel membershipViewModel;
  public TabPagerAdapter<CytavexRegularFragment> pagerAdapter;
  public PaymentOptionAdapter optionsAdapter;
  public List<CytavexRegularFragment> fragments;
  /**
   * Created once in initialize; setLayoutsDisabled clears its installment options in both of its
   * branches.
   */
  public BusPaymentCreditCardFragment creditCardFragment;

  /**
   * Creates the adapters that loadData later attaches to the recycler view and the pager.
   */
  @Override
  public void initialize() {
    fragments = new ArrayList<>();
    pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
    creditCardFragment = new BusPaymentCreditCardFragment();
    optionsAdapter = new PaymentOptionAdapter(getContext());
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_bus_payment_options;
  }

  @Override
  public void loadData() {
    headerText.setText(TextFormatter.translate("payment_option_header"));

    masterpassCardsAvailableText.setText(TextFormatter.translate("masterpass_cards_available_text"));
    masterpassLinkTextView.setText(TextFormatter.translate("masterpass_link_cards_text"));
    masterpassLinkOkButton.setText(TextFormatter.translate("masterpass_link_ok_label"));

    paymentOptionsViewPager.setAdapter(pagerAdapter);
    // With swiping off, pages change only in selectPaymentOption, which keeps the pager at the
    // same index as the list selection.
    paymentOptionsViewPager.setSwipeable(false);

    paymentOptionsRecyclerView.setAdapter(optionsAdapter);
    paymentOptionsRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);

    // Subscriptions go into disposables and observe on the main thread because each handler
    // changes view visibility.
    disposables.add(masterpassManager.accountLinked.observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> masterpassSuggestionCardView.setVisibility(View.GONE)));

    disposables.add(masterpassManager.tokenNullException.observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> masterpassSuggestionCardView.setVisibility(View.GONE)));

    disposables.add(masterpassManager.askForLinkMasterpassToAccount.observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // True shows the suggestion card and calls hide(); false only hides the card.
          if (response) {
            masterpassSuggestionCardView.setVisibility(View.VISIBLE);
            hide();
          } else {
            masterpassSuggestionCardView.setVisibility(View.GONE);
          }
        }));

    // Closing the card hides it, then asks whether session.masterpassMsisdn belongs to a member
    // and records the outcome with the flag false.
    masterpassLinkCancelButton.setOnClickListener(view -> {
      masterpassSuggestionCardView.setVisibility(View.GONE);

      membershipViewModel.isUser(session.masterpassMsisdn);
      // Removing earlier observers first leaves a single observer after repeated clicks, so each
      // response is tracked once instead of once per past click.
      membershipViewModel.isUserResponse.removeObservers(this);
      membershipViewModel.isUserResponse.observe(this, response -> {
        // The response can arrive after the fragment loses its context; tracking and hide() are
        // then skipped.
        if (getContext() != null) {
          // Three cases: a member who is logged in, a member who is not, and a non-member.
          if (response && session.isLogin) {
            MasterPassHelper.trackMemberLoggedInConnection(this, false);
          } else if (response && !session.isLogin) {
            MasterPassHelper.trackMemberNotLoggedInConnection(this, false);
          } else {
            MasterPassHelper.trackNotMemberConnection(this, false);
          }

          hide();
        }
      });
    });

    // When logged out, a full-screen login dialog opens. Its listener marks the session logged in
    // and linked and emits true on isLoginSignal. When already logged in, false is emitted and the
    // linked flag is cleared.
    masterpassLinkOkButton.setOnClickListener(view -> {
      if (!session.isLogin) {
        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.isFullScreen = true;
        loginDialogFragment.loginListener = () -> {
          session.isLogin = true;
          isLoginSignal.onNext(true);
          session.isLinkedMasterpas = true;
        };
        loginDialogFragment.show(requireActivity().getSupportFragmentManager(), loginDialogFragment.getTag());
      } else {
        isLoginSignal.onNext(false);

        session.isLinkedMasterpas = false;
        // With a Masterpass card already selected, nothing beyond the signal and flag happens.
        // Otherwise the membership is tracked with the flag true and a link request is sent.
        if (session.selectedMasterpassCard == null) {
          membershipViewModel.isUser(session.masterpassMsisdn);
          membershipViewModel.isUserResponse.removeObservers(this);
          membershipViewModel.isUserResponse.observe(this, response -> {
            if (getContext() != null) {
              if (response && session.isLogin) {
                MasterPassHelper.trackMemberLoggedInConnection(this, true);
              } else if (response && !session.isLogin) {
                MasterPassHelper.trackMemberNotLoggedInConnection(this, true);
              } else {
                MasterPassHelper.trackNotMemberConnection(this, true);
              }
            }
          });

          masterpassManager.linkMasterpassToAccount.accept(false);
        }
      }
    });

    masterpassLinkNoButton.setOnClickListener(view -> {
      isLoginSignal.onNext(false);
      masterpassSuggestionCardView.setVisibility(View.GONE);
    });
  }

  /**
   * Looks up the page at the pager's current index. Only a credit card page has fields to reset;
   * other pages are left as they are.
   */
  public void notifySelectedFragment() {
    CytavexRegularFragment selectedFragment = pagerAdapter.getItem(paymentOptionsViewPager.getCurrentItem());

    if (selectedFragment instanceof BusPaymentCreditCardFragment) {
      ((BusPaymentCreditCardFragment)selectedFragment).resetCardFields();
    }
  }

  /**
   * Page 0 gives "Card", or "12" once a Masterpass card is selected. Any other index gives "4";
   * for example, index 1 returns "4".
   */
  public String getPaymentTypeCode() {
    if (paymentOptionsViewPager.getCurrentItem() == 0) {
      // A selected Masterpass card is paid as a third-party payment
      return session.selectedMasterpassCard == null ? "Card" : String.valueOf(12);
    } else {
      return String.valueOf(4);
    }
  }

  /**
   * Casts the context to BusPaymentActivity, so attaching to any other activity throws
   * ClassCastException.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    paymentOptionSelectionSignal = ((BusPaymentActivity)context).paymentOptionSelectionSignal;
    masterpassManager = ((BusPaymentActivity)context).masterpassManager;
    membershipViewModel = ((BusPaymentActivity)context).membershipViewModel;
    isLoginSignal = ((BusPaymentActivity)context).isLoginSignal;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    paymentOptionSelectionSignal = null;
    masterpassManager = null;
    isLoginSignal = null;
  }

  /**
   * The list position doubles as the pager index, so list order and page order must match. The
   * horizontal offset is half of the layout manager's width minus its left padding; for example,
   * (1080 - 40) / 2 = 520 pixels.
   */
  public void selectPaymentOption(int position, PaymentOption option) {
    LinearLayoutManager layoutManager = (LinearLayoutManager)paymentOptionsRecyclerView.getLayoutManager();
    int spaceToScrollX = (layoutManager.getWidth() - layoutManager.getPaddingLeft()) / 2;
    paymentOptionsRecyclerView.smoothScrollToPosition(position);
    paymentOptionsRecyclerView.setScrollX(spaceToScrollX);

    paymentOptionsViewPager.mPopulatePending = false;
    paymentOptionsViewPager.setCurrentItemInternal(position, false, false, 0);

    // A card option with a selected Masterpass card is emitted as option 12, "ThirdParty",
    // matching the "12" from getPaymentTypeCode. Other options pass through unchanged.
    if (option.type.equals("Card") && session.selectedMasterpassCard != null) {
      paymentOptionSelectionSignal.onNext(new PaymentOption(12, "ThirdParty"));
    } else {
      paymentOptionSelectionSignal.onNext(option);
    }
  }

  /**
   * Both overlays take the given visibility. Either way the current card page is reset and
   * installment options are cleared; only VISIBLE also gives the overlays empty click listeners.
   */
  public void setLayoutsDisabled(int visibility) {
    layoutDisabled.setVisibility(visibility);
    layoutMasterpassDisabled.setVisibility(visibility);

    if (visibility == View.VISIBLE) {
      notifySelectedFragment();

      creditCardFragment.clearInstallmentOptions();
      // Swallow clicks so the views underneath the overlays cannot be used
      layoutDisabled.setOnClickListener(view -> {
      });
      layoutMasterpassDisabled.setOnClickListener(view -> {
      });
    } else {
      notifySelectedFragment();
      creditCardFragment.clearInstallmentOptions();
    }
  }
}
