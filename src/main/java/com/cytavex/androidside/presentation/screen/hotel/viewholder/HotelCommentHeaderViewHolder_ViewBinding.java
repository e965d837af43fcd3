/*
 * Connects HotelCommentHeaderViewHolder to its layout by finding each view by id in the source
 * view and casting it to the field's declared type. It adds click listeners to the criteria text,
 * the criteria arrow and the sort button. Those three views are kept in fields so unbind can
 * remove their listeners after it has nulled the holder's view fields. unbind works once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.hotel.comment.HotelCommentSpinnerListener;

public class HotelCommentHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null to mark the bindings as cleared.
     */
    public HotelCommentHeaderViewHolder target;

    public View rateCriteriaTextView;
    public View rateCriteriaImageView;
    public View sortByCommentButtonView;

    public HotelCommentHeaderViewHolder_ViewBinding(final HotelCommentHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout mismatch fails here at construction rather than on first use.
        target.hotelRatingText = Utils.findRequiredViewAsType(source, R.id.rating_comment_detail, "field 'hotelRatingText'", CytavexTextView.class);
        target.orderSpinner = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_spinner, "field 'orderSpinner'", Spinner.class);
        target.ratingTextCommentDetail = Utils.findRequiredViewAsType(source, R.id.rating_text_comment_detail, "field 'ratingTextCommentDetail'", CytavexTextView.class);
        target.numberCommentCommentDetail = Utils.findRequiredViewAsType(source, R.id.number_comment_comment_detail, "field 'numberCommentCommentDetail'", CytavexTextView.class);
        // Clickable views are fetched untyped first, so one View reference can be stored for
        // unbind and given a listener, and only then cast for the holder field.
        view = Utils.findRequiredView(source, R.id.see_all_hotel_rate_criteria_textView, "field 'hotelRateCriteriaText' and method 'changeCommentGroupRecyclerItems'");
        target.hotelRateCriteriaText = Utils.castView(view, R.id.see_all_hotel_rate_criteria_textView, "field 'hotelRateCriteriaText'", CytavexTextView.class);
        rateCriteriaTextView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // in the frame, so a fast double tap toggles the groups only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCommentGroupRecyclerItems();
            }
        });
        view = Utils.findRequiredView(source, R.id.see_all_hotel_rate_criteria_imageView, "field 'hotelRateCriteriaImageView' and method 'changeCommentGroupRecyclerItems'");
        target.hotelRateCriteriaImageView = Utils.castView(view, R.id.see_all_hotel_rate_criteria_imageView, "field 'hotelRateCriteriaImageView'", CytavexImageView.class);
        rateCriteriaImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCommentGroupRecyclerItems();
            }
        });
        target.commentRateRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_comment_rate_progress_bar_recyclerView, "field 'commentRateRecyclerView'", CytavexRecyclerView.class);
        // The divider is only needed as a plain View, so no cast is applied.
        target.commentDivider = Utils.findRequiredView(source, R.id.divider3, "field 'commentDivider'");
        target.hotelCommentListInfoTextView = Utils.findRequiredViewAsType(source, R.id.hotel_comment_list_info_text, "field 'hotelCommentListInfoTextView'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.sort_by_comment_button, "field 'sortByCommentButton' and method 'sortComments'");
        target.sortByCommentButton = Utils.castView(view, R.id.sort_by_comment_button, "field 'sortByCommentButton'", AppCompatButton.class);
        sortByCommentButtonView = view;
        // The tap only opens the spinner's dropdown through performClick. It then installs a new
        // HotelCommentSpinnerListener tied to the holder. The listener is in place before the user
        // can pick an item, and each tap replaces the previous listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderSpinner.performClick();
                target.orderSpinner.setOnItemSelectedListener(new HotelCommentSpinnerListener(target));
            }
        });
    }

    @Override
    public void unbind() {
        HotelCommentHeaderViewHolder target = this.target;
        // Guards against a second unbind once the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's view fields drops its references to the item layout.
        target.hotelRatingText = null;
        target.orderSpinner = null;
        target.ratingTextCommentDetail = null;
        target.numberCommentCommentDetail = null;
        target.hotelRateCriteriaText = null;
        target.hotelRateCriteriaImageView = null;
        target.commentRateRecyclerView = null;
        target.commentDivider = null;
        target.hotelCommentListInfoTextView = null;
        target.sortByCommentButton = null;

        // Each listener is detached before its view reference is dropped, so those views stop
        // calling back into the holder.
        rateCriteriaTextView.setOnClickListener(null);
        rateCriteriaTextView = null;
        rateCriteriaImageView.setOnClickListener(null);
        rateCriteriaImageView = null;
        sortByCommentButtonView.setOnClickListener(null);
        sortByCommentButtonView = null;
    }
}
