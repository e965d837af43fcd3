/*
 * Renders one saved Masterpass card row with the bank icon, card name, masked number, a select
 * radio button and a remove link. Selecting a row updates the item flags, the fragment's
 * selectedCardIndex and the session's visible card, and then redraws the whole list; under bus
 * payment it also closes the parent dialog. Remove opens a non-cancelable confirmation dialog
 * whose yes button hands the card to fragment.onDeleteCardClicked. Both actions need
 * masterpassCardListener to be a MasterpassCardListFragmentListener, and the hosting context must
 * be a CytavexActivity for the bank icon lookup.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import pelriren.masterpass.data.MasterPassCard;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassCardListFragment;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassCardListFragmentListener;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.masterpass.adapter.MasterpassCardAdapter;
import app.masterpass.model.MasterPassCardItem;
import app.util.ImageLoadHelper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

/**
 * <p>
 * ViewHolder for saved card layout
 * in Masterpass saved cards recycler view
 */
public class MasterpassSavedCardViewHolder extends BindableViewHolder {

    @BindView(R.id.item_select_layout)
    public ConstraintLayout selectLayout;

    @BindView(R.id.bank_icon_imageView)
    public CytavexImageView bankIconImageView;

    @BindView(R.id.item_select_radioButton)
    public MaterialRadioButton selectRadioButton;

    @BindView(R.id.remove_card_textView)
    public CytavexTextView removeCardTextView;

    @BindView(R.id.item_card_name_textView)
    public CytavexTextView cardNameTextView;

    @BindView(R.id.item_card_number_textView)
    public CytavexTextView cardNumberTextView;

    /**
     * Set from outside; while null, selection only sets the item flag and remove does nothing.
     */
    public MasterpassCardAdapter.MasterpassCardListener masterpassCardListener;

    public MasterpassSavedCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {

        MasterPassCardItem masterPassCardItem = (MasterPassCardItem) data;
        removeCardTextView.setText(TextFormatter.translate("masterpass_remove_card"));

        // The radio button stays INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (itemView.getContext() instanceof PaymentInfoActivity) {

            /**
             * radio buttons are invisible on payment fragment
             * visible only on masterpass screen
             */

            selectRadioButton.setVisibility(View.INVISIBLE);

        } else {
            selectRadioButton.setVisibility(View.VISIBLE);
        }

        MasterPassCard masterPassCard = masterPassCardItem.card;

        // Context must be an CytavexActivity. "{code}" in the bank image template is replaced by
        // the card's bank ICA, so ".../{code}.png" with ICA "1234" becomes ".../1234.png".
        String url = ((CytavexActivity) itemView.getContext()).session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.BANK).replace("{code}", masterPassCard.getBankIca());
        // The URL comes from the session's image parameters, so a missing BANK entry makes the
        // replace call throw.
        ImageLoadHelper.loadImageAppContext(bankIconImageView, url);

        cardNameTextView.setText(masterPassCard.getName());
        cardNumberTextView.setText(masterPassCard.getMaskedPan());

        // The old listener is cleared first so setChecked on a recycled holder does not fire the
        // previous row's handler.
        selectRadioButton.setOnCheckedChangeListener(null);
        selectRadioButton.setChecked(masterPassCardItem.isSelected);
        selectRadioButton.setOnCheckedChangeListener((compoundButton, b) -> {
            // The new state b is ignored; any check change marks this item selected.
            masterPassCardItem.isSelected = true;
            if (masterpassCardListener != null) {
                MasterPassCard selectedCard = masterPassCardItem.card;
                // The layout position is used as the adapter index of this item.
                int layoutPosition = getLayoutPosition();
                MasterpassCardListFragmentListener listener = (MasterpassCardListFragmentListener) masterpassCardListener;
                MasterpassCardListFragment fragment = listener.cardListFragment;
                ((MasterPassCardItem) fragment.cardAdapter.getItem(fragment.selectedCardIndex)).isSelected = false;
                // The previously selected item is cleared before the index moves; selecting row 3
                // while row 1 was selected clears item 1 and stores 3.
                fragment.selectedCardIndex = layoutPosition;
                fragment.session.visibleMasterpassCard = selectedCard;
                // The whole list is redrawn so every radio button reflects the updated isSelected
                // flags.
                fragment.cardAdapter.notifyDataSetChanged();
                if (listener.cardListFragment.isBusPaymentActivity()) {
                    MasterpassCardListFragment.getParentDialog(listener.cardListFragment).dismiss();
                }

            }
        });

        // A row tap only checks the radio button; since setChecked notifies only on a change,
        // tapping the already selected row does nothing.
        selectLayout.setOnClickListener(v -> {
            selectRadioButton.setChecked(true);
        });

        removeCardTextView.setOnClickListener(v -> {
            if (masterpassCardListener != null) {
                MasterPassCard cardToDelete = masterPassCardItem.card;
                MasterpassCardListFragmentListener listener = (MasterpassCardListFragmentListener) masterpassCardListener;
                // The keyboard is hidden before the dialog appears.
                MasterPassHelper.hideKeyboard(listener.cardListFragment);
                MasterpassCardListFragment fragment = listener.cardListFragment;
                // Inflated with no parent; the dialog takes the view through setContentView.
                View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_masterpass_warning, null, false);
                ImageView closeImageView = (CytavexImageView) dialogView.findViewById(R.id.dialog_close_imageView);
                Button yesButton = (CytavexButton) dialogView.findViewById(R.id.dialog_yes_button);
                Button noButton = (CytavexButton) dialogView.findViewById(R.id.dialog_no_button);
                TextView messageTextView = (CytavexTextView) dialogView.findViewById(R.id.masterpass_otp_message_textView);
                // the list also holds the info and add-card rows
                if (fragment.cardAdapter.getItemCount() - 2 == 1) {
                    // With getItemCount() of 3, 3 - 2 equals 1, so the last-card text is shown;
                    // the masked PAN fills the format placeholder.
                    messageTextView.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_last_card_text", false), cardToDelete.getMaskedPan()));
                } else {
                    messageTextView.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_card_text", false), cardToDelete.getMaskedPan()));
                }
                noButton.setText(TextFormatter.translate("no"));
                yesButton.setText(TextFormatter.translate("yes"));
                Dialog dialog = new Dialog(fragment.getContext(), R.style.IndicatorDialogTheme);
                // Not cancelable, so it closes only through its close, no or yes button.
                dialog.setCancelable(false);
                dialog.setContentView(dialogView);
                // Lets the dialog content lay out full screen behind the system bars.
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // getIdentifier returns 0 when no such system id exists, and the lookup then
                // yields null, hence the check below.
                View titleDivider = dialog.findViewById(dialog.getContext().getResources()
                        .getIdentifier("android:id/titleDivider", null, null));
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), android.R.color.transparent));
                }
                // Close cancels the dialog and no dismisses it, both through static helpers on the
                // fragment.
                closeImageView.setOnClickListener(view -> MasterpassCardListFragment.cancelDialog(dialog, view));
                noButton.setOnClickListener(view -> MasterpassCardListFragment.dismissDialog(dialog, view));
                // Yes passes the card, the dialog and the clicked view on to the fragment's delete
                // handler.
                yesButton.setOnClickListener(view -> fragment.onDeleteCardClicked(cardToDelete, dialog, view));
                dialog.show();
            }
        });
    }

}
