/*
 * Shows the "add a different card" row in the Masterpass saved-card list and, when it is clicked,
 * opens the card registration fragment. That fragment gets the session's Masterpass phone number
 * before it is shown. bind sets the translated title and installs the click handler. The click
 * does nothing unless masterpassCardListener has been set from outside. It then goes either to the
 * parent dialog, for bus payment, or to the hosting PaymentInfoActivity.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassCardListFragment;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassCardListFragmentListener;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterCardFragment;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.clicks.ClickBlocker;
import app.ui.base.BindableViewHolder;
import app.masterpass.adapter.MasterpassCardAdapter;
import app.masterpass.model.MasterPassCardItem;
import app.util.TextFormatter;

/**
 * <p>
 * ViewHolder for add a new card layout
 * in Masterpass saved cards recycler view
 */
public class MasterpassAddNewCardViewHolder extends BindableViewHolder {

    @BindView(R.id.masterpass_add_different_card_title_textview)
    public CytavexTextView addDifferentCardTitleTextView;

    @BindView(R.id.add_different_card_button_layout)
    public LinearLayout addCardButtonLayout;

    /**
     * Must be a MasterpassCardListFragmentListener or the click throws ClassCastException; while
     * null, clicks do nothing.
     */
    public MasterpassCardAdapter.MasterpassCardListener masterpassCardListener;

    public MasterpassAddNewCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A click is handled only when tryClick() returns false.
     */
    public ClickBlocker clickGuard = new ClickBlocker();

    @Override
    public void bind(Object data) {

        // data must be a MasterPassCardItem or this cast throws.
        MasterPassCardItem masterPassCardItem = (MasterPassCardItem) data;
        addDifferentCardTitleTextView.setText(TextFormatter.translate("masterpass_add_different_card_title"));

        // The listener is set again on each bind, replacing the one from the row this holder
        // showed before.
        addCardButtonLayout.setOnClickListener(v -> {
            if (!clickGuard.tryClick()) {
                if (masterpassCardListener != null) {
                    MasterpassCardListFragmentListener listener = (MasterpassCardListFragmentListener) masterpassCardListener;
                    MasterpassRegisterCardFragment registerCardFragment = new MasterpassRegisterCardFragment();
                    MasterpassCardListFragment fragment = listener.cardListFragment;
                    // The phone number is copied in before the fragment is shown.
                    registerCardFragment.phoneNumber = fragment.session.masterpassMsisdn;
                    // Under bus payment the fragment goes into the parent dialog; otherwise the
                    // host activity must be a PaymentInfoActivity.
                    if (fragment.isBusPaymentActivity()) {
                        MasterpassCardListFragment.getParentDialog(listener.cardListFragment).showFragment(registerCardFragment);
                        // The back button is refreshed after the new fragment is shown.
                        MasterpassCardListFragment.getParentDialog(listener.cardListFragment).updateBackButton();
                    } else {
                        ((PaymentInfoActivity) listener.cardListFragment.getActivity()).addFragment(registerCardFragment);
                    }
                }
            }
        });
    }

}
