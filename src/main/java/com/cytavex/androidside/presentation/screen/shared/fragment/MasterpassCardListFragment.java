/*
 * Lists the user's saved Masterpass cards inside the Masterpass dialog. loadData subscribes to two
 * streams of the host activity's MasterpassState. Each savedCards emission rebuilds the adapter's
 * items: one item per card with one card marked selected, then two trailing items. A
 * lastCardRemoved emission closes the parent dialog in the bus payment flow. Card deletion goes
 * back to the same manager through onDeleteCardClicked.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import pelriren.masterpass.data.MasterPassCard;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.masterpass.adapter.MasterpassCardAdapter;
import app.masterpass.model.MasterPassCardItem;
import bus.payment.masterpass.MasterpassState;
import app.util.TextFormatter;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MasterpassCardListFragment extends CytavexRegularFragment {

    @BindView(R.id.card_list_recyclerView)
    public CytavexRecyclerView cardListRecyclerView;
    @BindView(R.id.masterpass_logo_textView)
    public CytavexTextView masterpassLogoTextView;
    public MasterpassCardAdapter cardAdapter;
    /**
     * Position in the savedCards list of the card marked selected; it stays 0 until a non-empty
     * list arrives and keeps its last value when an empty list arrives.
     */
    public int selectedCardIndex = 0;

    @Override
    public void loadData() {
        masterpassLogoTextView.setText(TextFormatter.translate("masterpass_card_list_info_message"));
        disposables.add(getMasterpassManager().savedCards
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cards -> {
                    ArrayList<MasterPassCardItem> masterPassCards = new ArrayList<>();
                    if (!cards.isEmpty()) {
                        masterPassCards = new ArrayList<>();
                        for (MasterPassCard card : cards) {
                            masterPassCards.add(new MasterPassCardItem(card));
                        }

                        // Select the visible card if it is in the list, otherwise the first one
                        int index = 0;
                        // Example: with cards [A, B, C] and the session's visible card sharing B's
                        // unique id, index becomes 1 and B's item is marked. With no visible card
                        // or no match, index stays 0 and A is marked.
                        if (session.visibleMasterpassCard != null) {
                            for (int i = 0; i < cards.size(); i++) {
                                // Matching compares getUniqueId values, not object identity, so a
                                // new card instance from a later emission still matches.
                                if (session.visibleMasterpassCard.getUniqueId().equals(cards.get(i).getUniqueId())) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        selectedCardIndex = index;
                        // Item and card positions line up here because items are added in card
                        // order and the extra items are appended only afterwards.
                        masterPassCards.get(index).isSelected = true;
                    }

                    // Extra items after the cards: an empty item and the storage info message
                    masterPassCards.add(new MasterPassCardItem());
                    masterPassCards.add(new MasterPassCardItem(TextFormatter.translate("masterpass_card_list_storage_info_message")));

                    // The whole list is swapped and notifyDataSetChanged redraws every row; with
                    // no cards the adapter shows only the two extra items.
                    cardAdapter.items = masterPassCards;
                    cardAdapter.notifyDataSetChanged();
                }));

        disposables.add(getMasterpassManager().lastCardRemoved
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removed -> {
                    // Only handled in the bus payment flow
                    if (isBusPaymentActivity()) {
                        // getParentDialog casts the parent fragment, so this fragment must be a
                        // child of MasterpassDialogFragment when this runs.
                        getParentDialog(this).dismiss();
                    }
                }));

        cardAdapter = new MasterpassCardAdapter(this.getContext());
        cardAdapter.listener = new MasterpassCardListFragmentListener(this);
        cardListRecyclerView.setAdapter(cardAdapter);
    }

    /**
     * Resolves the shared MasterpassState from whichever of the two payment activities hosts this
     * fragment, and returns null for any other host.
     */
    public MasterpassState getMasterpassManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BusPaymentActivity) {
            return ((BusPaymentActivity) activity).masterpassManager;
        } else if (activity instanceof PaymentInfoActivity) {
            return ((PaymentInfoActivity) getActivity()).masterpassManager;
        }
        return null;
    }

    public boolean isBusPaymentActivity() {
        return getActivity() instanceof BusPaymentActivity;
    }

    public static MasterpassDialogFragment getParentDialog(MasterpassCardListFragment fragment) {
        return (MasterpassDialogFragment) fragment.getParentFragment();
    }

    public void onDeleteCardClicked(MasterPassCard card, Dialog dialog, View view) {
        // The card is identified to the manager by its name. The list shown here changes only when
        // savedCards emits again.
        getMasterpassManager().deleteCard.accept(card.getName());
        dialog.dismiss();
    }

    /**
     * Dismisses the given dialog.
     */
    public static void cancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_masterpass_card_list;
    }
}
