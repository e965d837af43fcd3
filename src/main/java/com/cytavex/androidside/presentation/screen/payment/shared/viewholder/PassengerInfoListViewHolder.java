/*
 * Shows one passenger row: a numbered title and, in brackets, either the seat number or a type
 * label. bind reads the Passenger and the row's adapter position; for hotel children the label
 * also reads the session's travellers at that same position and the session's adult count, so the
 * list order must match the travellers list. The row's selected state is mirrored onto its root
 * and both texts.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.LocaleHelper;
import app.util.TextFormatter;

public class PassengerInfoListViewHolder extends BindableViewHolder {

    @BindView(R.id.item_passenger_textView)
    public CytavexTextView passengerTextView;
    @BindView(R.id.item_passenger_seat_textView)
    public CytavexTextView seatTextView;
    @BindView(R.id.item_passenger_rootLayout)
    public LinearLayout root;

    public CytavexActivity activity;

    public PassengerInfoListViewHolder(View view){
        super(view);

        ButterKnife.bind(this, view);
        // The view's context must be an CytavexActivity, or this cast throws.
        this.activity = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object data){
        Passenger passenger = (Passenger) data;

        // With isHotel null the title is left untouched, so a reused row keeps the title text it
        // had before.
        if(passenger.isHotel != null){
            if (!passenger.isHotel) {
                // Adapter position is zero-based, so position 0 shows as "1." followed by the
                // translated word.
                this.passengerTextView.setText(String.format(LocaleHelper.getLocale(), "%d. %s", getAdapterPosition() + 1, TextFormatter.translate("passenger")));
            } else {
                this.passengerTextView.setText(String.format(LocaleHelper.getLocale(), "%d. %s", getAdapterPosition() + 1, TextFormatter.translate("guess")));
            }
        }

        // A seat number takes precedence. Without one, a hotel flag set to true
        // selects the hotel wording for child labels.
        if(passenger.seat != null){
            seatTextView.setText(String.format(LocaleHelper.getLocale(), "(%s %d)" , TextFormatter.translate("bus_payment_journey_seat_info_seat_number_label"), passenger.seat));
        }else if(Boolean.TRUE.equals(passenger.isHotel)) {
            seatTextView.setText(String.format(LocaleHelper.getLocale(), "(%s)", getPassengerTypeLabel(passenger.type, true)));
        } else {
            seatTextView.setText(String.format(LocaleHelper.getLocale(), "(%s)", getPassengerTypeLabel(passenger.type, false)));
        }

        // Selection is copied from itemView, so the item view's selected state must be set before
        // bind for the highlight to show.
        root.setSelected(itemView.isSelected());
        passengerTextView.setSelected(itemView.isSelected());
        seatTextView.setSelected(itemView.isSelected());
    }

    /**
     * Maps a type string to a translated label by exact, case-sensitive match; an unmatched type
     * gets the unknown label, and a null type throws on the first equals.
     */
    public final String getPassengerTypeLabel(String type, boolean isHotel) {

        if(type.equals("Adult"))
            return TextFormatter.translate("passenger_adult");

        if(type.equals("Student"))
            return TextFormatter.translate("passenger_student");

        if(type.equals("Infant"))
            return TextFormatter.translate("passenger_infant");

        // For hotel children the number is position minus adult count plus one, counting from the
        // first row after the adults: with 2 adults, the child at position 3 is numbered 2. An age
        // of "0" uses the under-one-year wording, and an empty or null age returns an empty label.
        if(type.equals("Child")) {
            if (isHotel) {
                final int adultCount = activity.session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
                if (!TextUtils.isEmpty(activity.session.travellers.get(getAdapterPosition()).travellerAge)) {
                    return activity.session.travellers.get(getAdapterPosition()).travellerAge.equals("0")
                            ? String.format(TextFormatter.translate("hotel_child_age_info_fragment_text"), (getAdapterPosition() - adultCount + 1), TextFormatter.translate("hotel_child_age_label_for_less_than_one_year_old"))
                            : String.format(TextFormatter.translate("passenger_child_for_hotel"), (getAdapterPosition() - adultCount + 1), activity.session.travellers.get(getAdapterPosition()).travellerAge);
                }
                return "";
            } else {
                return TextFormatter.translate("passenger_child");
            }
        }

        if(type.equals("Elderly"))
            return TextFormatter.translate("passenger_elderly");

        return TextFormatter.translate("passenger_unknown");

    }
}
