/*
 * Links RoomPriceViewHolder to the views of one offer row: the constructor copies each view found
 * by id into the holder's fields and wires the select-room button. unbind clears those fields and
 * detaches the listener. The click handler reads offerModel, selectedHandicap and activity from
 * the holder at tap time, so it reflects whatever bind last stored there. It repeats bind's two
 * blocking checks, so the button sends the handicap when the row was shown as restricted and sends
 * the offer otherwise.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RoomPriceViewHolder_ViewBinding implements Unbinder {
    public RoomPriceViewHolder target;

    /**
     * Kept apart from target.selectRoomButton so unbind can still detach the click listener after
     * the holder's fields are nulled.
     */
    public View selectRoomButtonView;

    public RoomPriceViewHolder_ViewBinding(final RoomPriceViewHolder target, View source) {
        this.target = target;

        target.offerCard = Utils.findRequiredViewAsType(source, R.id.offer_card, "field 'offerCard'", ConstraintLayout.class);
        target.pensionChooiceText = Utils.findRequiredViewAsType(source, R.id.pension_chooice_text, "field 'pensionChooiceText'", CytavexTextView.class);
        target.pensionPayAtHotel = Utils.findRequiredViewAsType(source, R.id.pension_pay_at_hotel, "field 'pensionPayAtHotel'", CytavexTextView.class);
        target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
        target.radioButtonSelectedOffer = Utils.findRequiredViewAsType(source, R.id.radioButtonSelectedOffer, "field 'radioButtonSelectedOffer'", MaterialRadioButton.class);
        target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
        target.pricePerNightText = Utils.findRequiredViewAsType(source, R.id.price_per_night_text, "field 'pricePerNightText'", CytavexTextView.class);
        target.revocabilityText = Utils.findRequiredViewAsType(source, R.id.irrevocable_text, "field 'revocabilityText'", CytavexTextView.class);
        target.revocabilityDateText = Utils.findRequiredViewAsType(source, R.id.irrevocable_date_text, "field 'revocabilityDateText'", CytavexTextView.class);
        target.totalPriceRoomLayout = Utils.findRequiredViewAsType(source, R.id.total_price_room_layout, "field 'totalPriceRoomLayout'", LinearLayout.class);
        target.timeAccommodationRestrictionText = Utils.findRequiredViewAsType(source, R.id.time_accommodation_restriction_text, "field 'timeAccommodationRestrictionText'", CytavexTextView.class);
        // The untyped lookup is done first because the same view is needed both for the cast field
        // and for attaching the click listener.
        View view = Utils.findRequiredView(source, R.id.select_room_button, "field 'selectRoomButton' and method 'selectRoom'");
        target.selectRoomButton = Utils.castView(view, R.id.select_room_button, "field 'selectRoomButton'", LinearLayout.class);
        selectRoomButtonView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the
        // main thread has run, so a fast double tap triggers a single selection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Taps made before a listener is assigned are ignored. selectedHandicap is the
                // blocking handicap if bind's loop broke, and otherwise the last one visited. For
                // example, a type 3 handicap with value "2" on a 1-night offer yields
                // onHandicapSelected, while the same handicap on a 3-night offer yields
                // onOfferSelected.
                if (target.onListItemClickListener != null) {
                    if (target.selectedHandicap != null && target.selectedHandicap.type == 3 && target.offerModel.night < Integer.parseInt(target.selectedHandicap.value)) {
                        target.onListItemClickListener.onHandicapSelected(target.selectedHandicap);
                    } else if (target.selectedHandicap != null && target.selectedHandicap.type == 1 && target.activity.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
                        target.onListItemClickListener.onHandicapSelected(target.selectedHandicap);
                    } else {
                        target.onListItemClickListener.onOfferSelected(target.offerModel);
                    }
                }
            }
        });
        target.quotaWarning = Utils.findRequiredViewAsType(source, R.id.hotel_detail_quota_info, "field 'quotaWarning'", CytavexTextView.class);
        target.mealIcon = Utils.findRequiredViewAsType(source, R.id.meal_icon, "field 'mealIcon'", CytavexImageView.class);
        target.titleSelectRoomButton = Utils.findRequiredViewAsType(source, R.id.title_select_room_button, "field 'titleSelectRoomButton'", CytavexTextView.class);
    }

    /**
     * Nulls each holder field the constructor set, then removes the listener; a second call throws
     * because target is already null.
     */
    @Override
    public void unbind() {
        RoomPriceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerCard = null;
        target.pensionChooiceText = null;
        target.pensionPayAtHotel = null;
        target.fakeAmountText = null;
        target.amountText = null;
        target.radioButtonSelectedOffer = null;
        target.numberOfNightText = null;
        target.pricePerNightText = null;
        target.revocabilityText = null;
        target.revocabilityDateText = null;
        target.totalPriceRoomLayout = null;
        target.timeAccommodationRestrictionText = null;
        target.selectRoomButton = null;
        target.quotaWarning = null;
        target.mealIcon = null;
        target.titleSelectRoomButton = null;

        // Uses the stored view because target.selectRoomButton was nulled above.
        selectRoomButtonView.setOnClickListener(null);
        selectRoomButtonView = null;
    }
}
