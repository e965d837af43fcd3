/*
 * Fills the thirteen view fields of a HotelCommentDetailMultiHeaderViewHolder by id from a source
 * view and clears all of them in unbind. The constructor must run before unbind, and unbind may
 * run only once per binding object.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCommentDetailMultiHeaderViewHolder_ViewBinding implements Unbinder {
  public HotelCommentDetailMultiHeaderViewHolder target;

  public HotelCommentDetailMultiHeaderViewHolder_ViewBinding(HotelCommentDetailMultiHeaderViewHolder target,
      View source) {
    // Lookups run in order, so if one id is missing or has the wrong class, the exception leaves
    // the fields before it already set on target.
    this.target = target;

    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text_comment_detail, "field 'userNameText'", CytavexTextView.class);
    target.hotelRatingText = Utils.findRequiredViewAsType(source, R.id.rating_comment_detail, "field 'hotelRatingText'", CytavexTextView.class);
    target.titleCommentText = Utils.findRequiredViewAsType(source, R.id.title_text_comment_detail, "field 'titleCommentText'", CytavexTextView.class);
    target.commentDateText = Utils.findRequiredViewAsType(source, R.id.comment_date_text, "field 'commentDateText'", CytavexTextView.class);
    target.commentProviderText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_provider_text, "field 'commentProviderText'", CytavexTextView.class);
    // The three container lookups ask for LinearLayout and RelativeLayout, so the views with these
    // ids must be of those classes or their subclasses.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.passenger_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.hotelNeutralComment = Utils.findRequiredViewAsType(source, R.id.hotel_neutral_comment, "field 'hotelNeutralComment'", CytavexTextView.class);
    target.positiveCommentLayout = Utils.findRequiredViewAsType(source, R.id.hotel_positive_comment_layout, "field 'positiveCommentLayout'", RelativeLayout.class);
    target.positiveCommentText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_positive_comment, "field 'positiveCommentText'", CytavexTextView.class);
    target.negativeCommentLayout = Utils.findRequiredViewAsType(source, R.id.hotel_negative_comment_layout, "field 'negativeCommentLayout'", RelativeLayout.class);
    target.negativeCommentText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_negative_comment, "field 'negativeCommentText'", CytavexTextView.class);
    // The two icon views are looked up as CytavexImageView; the other non-container views are
    // looked up as CytavexTextView.
    target.negativeCommentImg = Utils.findRequiredViewAsType(source, R.id.hotel_comment_negative_imageView, "field 'negativeCommentImg'", CytavexImageView.class);
    target.positiveCommentImg = Utils.findRequiredViewAsType(source, R.id.hotel_comment_positive_imageView, "field 'positiveCommentImg'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    HotelCommentDetailMultiHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A view added to one list must also be
    // added to the other, or the holder keeps that view after unbind.
    target.userNameText = null;
    target.hotelRatingText = null;
    target.titleCommentText = null;
    target.commentDateText = null;
    target.commentProviderText = null;
    target.commentLayout = null;
    target.hotelNeutralComment = null;
    target.positiveCommentLayout = null;
    target.positiveCommentText = null;
    target.negativeCommentLayout = null;
    target.negativeCommentText = null;
    target.negativeCommentImg = null;
    target.positiveCommentImg = null;
  }
}
