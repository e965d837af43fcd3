/*
 * Draws one seat cell into a number text view and a cancel icon, and routes taps on it to
 * SeatAdapter.SeatClickListener. bindSeat first resets the views, then chooses a look from the
 * cell's type and selectionType, delegating to bindTakenSeat or bindPreparedSeat. Taken-seat
 * colours and the cancel icon depend on the owning CytavexActivity's session.isHasGenderSelection
 * flag.
 */
package seatselection.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;
import seatselection.adapter.SeatAdapter;
import seatselection.constants.SeatSelectionConstants;
import seatselection.model.SeatItem;

public abstract class BaseSeatViewHolder extends BindableViewHolder {

    public CytavexActivity activity;
    public Context context;
    /**
     * Every click handler reads this at tap time, not bind time, so a listener set after binding
     * still receives taps; while it is null, taps are ignored.
     */
    public SeatAdapter.SeatClickListener seatClickListener;

    public BaseSeatViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // Throws ClassCastException unless the view was inflated with an CytavexActivity context.
        // The activity's session drives the seat colours.
        this.activity = (CytavexActivity) itemView.getContext();
    }

    /**
     * Seat number 0 marks a cell with no seat. Otherwise the text, visibility, colour, click
     * listener and cancel icon are reset before any branch runs, because a recycled holder still
     * carries the look and listener of the cell it showed before. The checks run in order, so a
     * taken type wins over a prepared selectionType. For example, seat 12 with type TakenF and
     * selectionType PreparedM is drawn as taken. type must be non-null because equals is called on
     * it directly, while selectionType may be null or empty.
     */
    public void bindSeat(GaldaVikDetailsCell galdaVikDetailsCell, CytavexTextView seatText, CytavexImageView seatCancelImage) {
        if (galdaVikDetailsCell.seat == 0) {
            //koltuğun değeri sıfır ise koltuk numarası ve içeriğini boş bırakıyoruz.
            seatText.setText("");
            seatText.setVisibility(View.INVISIBLE);
            seatText.setOnClickListener(null);
            seatCancelImage.setVisibility(View.INVISIBLE);
            return;
        } else {
            seatText.setText(String.valueOf(galdaVikDetailsCell.seat));
            seatText.setVisibility(View.VISIBLE);
            seatText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            seatText.setOnClickListener(null);
            seatCancelImage.setVisibility(View.INVISIBLE);
        }
        //eğer koltuk dolu ise işlemler
        if (galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN_F)) {
            bindTakenSeat(galdaVikDetailsCell, seatText, true);
        } else if (galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN_M) || galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN)) {
            bindTakenSeat(galdaVikDetailsCell, seatText, false);
        } else if (!TextFormatter.isNullOrEmpty(galdaVikDetailsCell.selectionType) && galdaVikDetailsCell.selectionType.equals(SeatSelectionConstants.SEAT_TYPE_PREPARED_F)) { // eğer koltuk kadın ve seçildiyse işlemler.
            bindPreparedSeat(galdaVikDetailsCell, seatText, seatCancelImage, true);
        } else if (!TextFormatter.isNullOrEmpty(galdaVikDetailsCell.selectionType) && galdaVikDetailsCell.selectionType.equals(SeatSelectionConstants.SEAT_TYPE_PREPARED_M)) {// eğer koltuk erkek ve seçildiyse işlemler.
            bindPreparedSeat(galdaVikDetailsCell, seatText, seatCancelImage, false);
        } else {
            //tipi müsait ve boş ise
            if (galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE) || galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F) || galdaVikDetailsCell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M)) {
                seatText.setBackgroundResource(R.drawable.background_mid_dark_gray_stroke_button);
                // Clears any tint left by an earlier taken or prepared binding, so the outline
                // background shows its own colour.
                ViewCompat.setBackgroundTintList(seatText, null);
                seatText.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        int[] location = new int[2];
                        seatText.getLocationOnScreen(location);
                        seatClickListener.onSeatClick(galdaVikDetailsCell, true, seatText, getAdapterPosition());
                    }
                });
                //eğer yukarıdaki şartları sağlamıyorsa görünmez
            } else {
                seatText.setText("");
                seatText.setVisibility(View.INVISIBLE);
                seatText.setOnClickListener(null);
                seatCancelImage.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Tints the seat by gender only when the session enables gender selection: TakenF gives pink,
     * and TakenM or plain Taken gives mid dark blue. Without gender selection, every taken seat is
     * gray. The seat stays tappable and reports selected as true, so the listener must tell taken
     * seats apart itself, for example by the cell's type.
     */
    public void bindTakenSeat(GaldaVikDetailsCell galdaVikDetailsCell, CytavexTextView seatText, boolean isFemale) {
        int seatColor;
        if (activity.session.isHasGenderSelection) {
            seatColor = isFemale ? R.color.colorPink : R.color.colorMidDarkBlue;
        } else {
            seatColor = R.color.colorGray;
        }
        seatText.setBackgroundResource(R.drawable.background_mid_dark_gray_fill_button);
        ColorStateList colorStateListActive = ColorStateList.valueOf(ContextCompat.getColor(context, seatColor));
        ViewCompat.setBackgroundTintList(seatText, colorStateListActive);
        seatText.setOnClickListener(v -> {
            if (seatClickListener != null) {
                int[] location = new int[2];
                seatText.getLocationOnScreen(location);
                seatClickListener.onSeatClick(galdaVikDetailsCell, true, seatText, getAdapterPosition());
            }
        });
    }

    /**
     * Shows a prepared seat as white text on a green fill for either gender, and reports selected
     * as false on tap. The gendered cancel icon is shown only when gender selection is on;
     * otherwise it is GONE rather than INVISIBLE, so it takes no space. The icon resource is set
     * in both cases.
     */
    public void bindPreparedSeat(GaldaVikDetailsCell galdaVikDetailsCell, CytavexTextView seatText, CytavexImageView seatCancelImage, boolean isFemale) {
        int imageResource;
        imageResource = isFemale ? R.drawable.ic_seat_selection_cancel_female : R.drawable.ic_seat_selection_cancel_male;
        seatText.setTextColor(ContextCompat.getColor(context, R.color.text_color_white));
        seatText.setBackgroundResource(R.drawable.background_mid_dark_gray_fill_button);
        ViewCompat.setBackgroundTintList(seatText, ColorStateList.valueOf(context.getColor(R.color.colorGreen)));
        seatText.setOnClickListener(v -> {
            if (seatClickListener != null) {
                int[] location = new int[2];
                seatText.getLocationOnScreen(location);
                seatClickListener.onSeatClick(galdaVikDetailsCell, false, seatText, getAdapterPosition());
            }
        });
        if (activity.session.isHasGenderSelection) {
            seatCancelImage.setVisibility(View.VISIBLE);
        } else {
            seatCancelImage.setVisibility(View.GONE);
        }
        seatCancelImage.setImageResource(imageResource);
    }

}
