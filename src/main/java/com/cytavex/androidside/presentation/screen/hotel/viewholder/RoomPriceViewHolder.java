/*
 * Shows one hotel room offer in a list row and reports the user's choices through a
 * RoomPriceAdapter.RoomAdapterListener. ButterKnife fills the view fields in the constructor, and
 * bind then runs for each offer. bind sets visibility and text on both sides of each condition
 * because rows are reused for other offers. bind also stores the offer, the last handicap it
 * examined and the card background in fields that the select-room click handler in the binding
 * class reads later, so bind must run before either button is tapped.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.hotel.adapter.RoomPriceAdapter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

public class RoomPriceViewHolder extends BindableViewHolder<HotelOffersResponseModel> {

    @BindView(R.id.offer_card)
    public ConstraintLayout offerCard;

    @BindView(R.id.pension_chooice_text)
    public CytavexTextView pensionChooiceText;

    @BindView(R.id.pension_pay_at_hotel)
    public CytavexTextView pensionPayAtHotel;

    @BindView(R.id.price_without_discount_text)
    public CytavexTextView fakeAmountText;

    @BindView(R.id.total_price_text)
    public CytavexTextView amountText;

    @BindView(R.id.radioButtonSelectedOffer)
    public MaterialRadioButton radioButtonSelectedOffer;

    @BindView(R.id.number_of_day_text)
    public CytavexTextView numberOfNightText;

    @BindView(R.id.price_per_night_text)
    public CytavexTextView pricePerNightText;

    @BindView(R.id.irrevocable_text)
    public CytavexTextView revocabilityText;

    @BindView(R.id.irrevocable_date_text)
    public CytavexTextView revocabilityDateText;

    @BindView(R.id.total_price_room_layout)
    public LinearLayout totalPriceRoomLayout;

    @BindView(R.id.time_accommodation_restriction_text)
    public CytavexTextView timeAccommodationRestrictionText;

    @BindView(R.id.select_room_button)
    public LinearLayout selectRoomButton;

    @BindView(R.id.hotel_detail_quota_info)
    public CytavexTextView quotaWarning;

    @BindView(R.id.meal_icon)
    public CytavexImageView mealIcon;

    @BindView(R.id.title_select_room_button)
    public CytavexTextView titleSelectRoomButton;

    public HotelOffersResponseModel offerModel;
    /**
     * Last handicap the bind loop visited, or null when the offer has none; the select-room
     * handler tests it again to choose between onHandicapSelected and onOfferSelected.
     */
    public HotelOffersHandicap selectedHandicap;
    /**
     * Must be assigned by whoever creates the holder before the radio button or card is tapped,
     * since the click lambda calls it without a null check.
     */
    public RoomPriceAdapter.RoomAdapterListener onListItemClickListener;

    public CytavexActivity activity;
    /**
     * Drawable chosen by bind from refundability, green when refundable and blue otherwise; used
     * as the selected-card background and passed along with row selection.
     */
    public int cardBackgroundRes;
    public String cancellationDueDate;

    /**
     * ButterKnife.bind must run before the listener is attached, because radioButtonSelectedOffer
     * is null until then. The listener reads getAdapterPosition and cardBackgroundRes at click
     * time, so it reports the row's current position and the background from the latest bind.
     */
    public RoomPriceViewHolder(View view, CytavexActivity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;

        radioButtonSelectedOffer.setOnClickListener(v -> {
            int adapterPosition = getAdapterPosition();
            onListItemClickListener.onOfferRowSelected(adapterPosition, cardBackgroundRes);
        });
    }

    @Override
    public void bind(HotelOffersResponseModel model) {

        // The button title is reset on every bind because the handicap loop below may have
        // replaced it with an edit prompt for an earlier offer shown in this row.
        pensionPayAtHotel.setText(TextFormatter.translate("pay_hotel_label"));
        titleSelectRoomButton.setText(TextFormatter.translate("select_room"));

        offerModel = model;

        // Only the first payment option is inspected. When its paymentType is 6, the pay-at-hotel
        // label replaces the cancellation-date line; a null list, an empty list or any other type
        // shows the date line instead.
        if (this.offerModel.paymentOptions != null && !this.offerModel.paymentOptions.isEmpty() && this.offerModel.paymentOptions.get(0).paymentType == 6) {
            pensionPayAtHotel.setVisibility(View.VISIBLE);
            revocabilityDateText.setVisibility(View.GONE);
        } else {
            pensionPayAtHotel.setVisibility(View.GONE);
            revocabilityDateText.setVisibility(View.VISIBLE);
        }

        // A quota of 3 shows the formatted count label with 3, a quota of exactly 1 shows the
        // last-quota text, and zero or less hides the warning.
        if (model.quota > 0) {
            quotaWarning.setVisibility(View.VISIBLE);
            if (model.quota > 1) {
                quotaWarning.setText(String.format(TextFormatter.translate("hotel_detail_quota_info_label"), model.quota));
            } else {
                quotaWarning.setText(TextFormatter.translate("hotel_detail_last_quota_info"));
            }
        } else {
            quotaWarning.setVisibility(View.GONE);
        }

        // A tap anywhere on the card is forwarded to the radio button, so both paths share the
        // listener set in the constructor.
        offerCard.setOnClickListener(v -> {
            radioButtonSelectedOffer.performClick();
        });

        Spanned dayText = Html.fromHtml(String.format(activity.getString(R.string.number_of_night_title, String.valueOf(offerModel.night))));
        numberOfNightText.setText(dayText);
        // For example, an amount of 900 over 3 nights gives 300 per night. The line is shown only
        // for stays longer than one night.
        Double priceValue = offerModel.price.amount / offerModel.night;
        if (offerModel.night > 1) {
            Spanned priceText = Html.fromHtml(String.format(activity.getString(R.string.price_per_night_title, CurrencyFormatter.formatIntegerCurrency(priceValue))));
            pricePerNightText.setText(priceText);
            pricePerNightText.setVisibility(View.VISIBLE);
        } else {
            pricePerNightText.setVisibility(View.GONE);
        }

        // Each handicap overwrites selectedHandicap and the views; the first blocking one ends the
        // loop and sets both the final row state and what the select button does. Every branch hides
        // pricePerNightText. With an empty list, selectedHandicap stays null and the row keeps the
        // selectable state set just below.
        this.selectedHandicap = null;
        fakeAmountText.setVisibility(View.VISIBLE);
        totalPriceRoomLayout.setVisibility(View.VISIBLE);
        timeAccommodationRestrictionText.setVisibility(View.GONE);
        selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_button_tree_green));
        for (HotelOffersHandicap handicap : model.handicaps) {
            this.selectedHandicap = handicap;
            // Type 1 blocks the offer only while the session's passenger criteria include at least
            // one child; the button then invites editing the search.
            if (selectedHandicap != null && selectedHandicap.type == 1 && activity.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
                fakeAmountText.setVisibility(View.GONE);
                totalPriceRoomLayout.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                pricePerNightText.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setText(TextFormatter.translate("title_childless_guest"));
                selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_search_button"));
                break;
            } else if (selectedHandicap != null && selectedHandicap.type == 3 && offerModel.night < Integer.parseInt(selectedHandicap.value)) {
                Spanned text = Html.fromHtml(String.format(activity.getString(R.string.title_time_restriction), selectedHandicap.value));
                fakeAmountText.setVisibility(View.GONE);
                totalPriceRoomLayout.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                pricePerNightText.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setText(text.toString());
                selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_date"));
                break;
            } else {
                fakeAmountText.setVisibility(View.VISIBLE);
                totalPriceRoomLayout.setVisibility(View.VISIBLE);
                pricePerNightText.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.GONE);
                selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_button_tree_green));
                titleSelectRoomButton.setText(TextFormatter.translate("select_room"));
            }
        }

        pensionChooiceText.setText(offerModel.boardItem.boardCategoryName);
        // The struck-through original price appears only when fakeAmount is nonzero and above
        // amount, for example 1200 against 1000. This branch sets text but never makes the view
        // visible again, so a price hidden by a blocking handicap stays hidden.
        if (offerModel.price.fakeAmount != 0 && offerModel.price.fakeAmount - offerModel.price.amount > 0) {
            fakeAmountText.setText(CurrencyFormatter.formatIntegerCurrency(offerModel.price.fakeAmount));
            fakeAmountText.setPaintFlags(fakeAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            amountText.setText(CurrencyFormatter.formatIntegerCurrency(offerModel.price.amount));
        } else {
            fakeAmountText.setVisibility(View.GONE);
            amountText.setText(CurrencyFormatter.formatIntegerCurrency(offerModel.price.amount));
        }

        // A refundable offer gets the green background and a due-date line built from the first
        // cancellation policy. The date line is shown only while the pay-at-hotel label is hidden,
        // which keeps the two lines exclusive.
        if (model.isRefundable && offerModel.cancellationPolicies.get(0) != null) {
            cardBackgroundRes = R.drawable.offer_card_selected_background_green;
            if (pensionPayAtHotel.getVisibility() == View.GONE) {
                revocabilityDateText.setVisibility(View.VISIBLE);
            }
            revocabilityText.setText(TextFormatter.translate("hotel_detail_is_refundable_text"));

            // The due date arrives as a local timestamp and is reformatted to the day, full month
            // name and year for the label.
            cancellationDueDate = DateHelper.convertDateFormat(offerModel.cancellationPolicies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy");
            Spanned text = Html.fromHtml(String.format(TextFormatter.translate("cancellation_due_date_title"), cancellationDueDate));
            revocabilityDateText.setText(text);
        } else {
            cardBackgroundRes = R.drawable.offer_card_selected_background_blue;
            revocabilityText.setText(TextFormatter.translate("hotel_detail_is_not_refundable_text"));
            revocabilityDateText.setVisibility(View.GONE);
        }

        // Both states are set explicitly because a reused row may still carry the checked state
        // and background of another offer.
        if (model.isSelectedByUser) {
            radioButtonSelectedOffer.setChecked(true);
            offerCard.setBackground(ContextCompat.getDrawable(activity, cardBackgroundRes));
        } else {
            radioButtonSelectedOffer.setChecked(false);
            offerCard.setBackground(null);
        }

        // Board category 38 hides the meal icon; any other id shows it.
        if (offerModel.boardItem.boardCategoryId != 38) {
            mealIcon.setVisibility(View.VISIBLE);
        } else {
            mealIcon.setVisibility(View.GONE);
        }
    }

}
