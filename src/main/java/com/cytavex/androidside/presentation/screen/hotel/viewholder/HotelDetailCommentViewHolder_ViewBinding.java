/*
 * Fills the five text views of HotelDetailCommentViewHolder by id and clears them on unbind.
 * Lookup throws at construction when an id is absent or the view is not a CytavexTextView. A
 * second unbind throws IllegalStateException because the first one nulls target.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelDetailCommentViewHolder_ViewBinding implements Unbinder {
    public HotelDetailCommentViewHolder target;

    public HotelDetailCommentViewHolder_ViewBinding(HotelDetailCommentViewHolder target, View source) {
        this.target = target;

        target.timeTextComment = Utils.findRequiredViewAsType(source, R.id.time_text_comment, "field 'timeTextComment'", CytavexTextView.class);
        target.userNameTextComment = Utils.findRequiredViewAsType(source, R.id.user_name_text_comment, "field 'userNameTextComment'", CytavexTextView.class);
        // The search is confined to this item's source view, so reusing the id
        // rating_text_comment_detail in the header layout does not clash with this lookup.
        target.ratingCommentText = Utils.findRequiredViewAsType(source, R.id.rating_text_comment_detail, "field 'ratingCommentText'", CytavexTextView.class);
        target.commentContentTextComment = Utils.findRequiredViewAsType(source, R.id.content_text_comment, "field 'commentContentTextComment'", CytavexTextView.class);
        target.bookedDays = Utils.findRequiredViewAsType(source, R.id.booking_day_text, "field 'bookedDays'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelDetailCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTextComment = null;
        target.userNameTextComment = null;
        target.ratingCommentText = null;
        target.commentContentTextComment = null;
        target.bookedDays = null;
    }
}
