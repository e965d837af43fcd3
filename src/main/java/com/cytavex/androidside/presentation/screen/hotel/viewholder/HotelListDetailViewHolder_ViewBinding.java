/*
 * Connects a HotelListDetailViewHolder's public view fields to the views of one list row, then
 * releases them later. The constructor looks up each view by resource id in the source view and
 * checks it against the expected widget class. Most results go straight into the holder, and a few
 * are kept only as locals. unbind must follow the constructor exactly once. It drops the held
 * target and then nulls every field the constructor assigned, so the holder stops referencing the
 * row's views.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bound views with one unbind call
 * instead of clearing thirty fields itself.
 */
public class HotelListDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs and is null afterwards, which is how a repeated
     * unbind is detected.
     */
    public HotelListDetailViewHolder target;

    /**
     * Each lookup throws an exception naming the quoted field when its id is absent from source or
     * the view is of another class, so a layout without one of these ids cannot bind silently.
     * Lookups run top to bottom, and fields assigned before a failing lookup stay set.
     */
    public HotelListDetailViewHolder_ViewBinding(HotelListDetailViewHolder target, View source) {
        this.target = target;

        target.hotelItem = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'hotelItem'", MaterialCardView.class);
        // Looked up only so that a missing view fails the binding; the result is not stored
        MaterialCardView hotelImageContainer = Utils.findRequiredViewAsType(source, R.id.hotel_image_root_layout, "field 'hotelImageContainer'", MaterialCardView.class);
        // hotelImage takes the view with id hotel_image_container, while the card with id
        // hotel_image_root_layout above is only checked. Renaming either id in the layout must be
        // matched here.
        target.hotelImage = Utils.findRequiredViewAsType(source, R.id.hotel_image_container, "field 'hotelImage'", CytavexImageView.class);
        target.hotelBadge = Utils.findRequiredViewAsType(source, R.id.hotel_badge, "field 'hotelBadge'", LinearLayout.class);
        target.hotelBadgeTextview = Utils.findRequiredViewAsType(source, R.id.hotel_badge_textView, "field 'hotelBadgeTextview'", CytavexTextView.class);
        target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name_text, "field 'hotelName'", CytavexTextView.class);
        // hotelStars must be a RatingBar in the layout; any other widget at hotel_star_rating
        // fails the type check instead of binding.
        target.hotelStars = Utils.findRequiredViewAsType(source, R.id.hotel_star_rating, "field 'hotelStars'", RatingBar.class);
        LinearLayout ratingLayout = Utils.findRequiredViewAsType(source, R.id.hotel_rating_layout, "field 'ratingLayout'", LinearLayout.class);
        target.hotelPoint = Utils.findRequiredViewAsType(source, R.id.hotel_point_badge, "field 'hotelPoint'", CytavexTextView.class);
        target.hotelRatingText = Utils.findRequiredViewAsType(source, R.id.hotel_rating_tag_textView, "field 'hotelRatingText'", CytavexTextView.class);
        target.hotelCommentText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_count, "field 'hotelCommentText'", CytavexTextView.class);
        target.hotelLocation = Utils.findRequiredViewAsType(source, R.id.hotel_location_detail, "field 'hotelLocation'", CytavexTextView.class);
        target.hotelRefundableBadge = Utils.findRequiredViewAsType(source, R.id.hotel_refundable_badge, "field 'hotelRefundableBadge'", LinearLayout.class);
        target.boardTypeLayout = Utils.findRequiredViewAsType(source, R.id.hotel_board_item_layout, "field 'boardTypeLayout'", LinearLayout.class);
        target.boardItemText = Utils.findRequiredViewAsType(source, R.id.hotel_board_item_textView, "field 'boardItemText'", CytavexTextView.class);
        target.firstFacilitiesLayout = Utils.findRequiredViewAsType(source, R.id.hotel_first_facilities_badge_container, "field 'firstFacilitiesLayout'", LinearLayout.class);
        // hotelNoPrePayment is bound from the pay-later layout id, not from an id that matches the
        // field's name.
        target.hotelNoPrePayment = Utils.findRequiredViewAsType(source, R.id.hotel_pay_later_item_layout, "field 'hotelNoPrePayment'", LinearLayout.class);
        target.firstFacilitiesIcon = Utils.findRequiredViewAsType(source, R.id.hotel_first_facilities_imageView, "field 'firstFacilitiesIcon'", CytavexImageView.class);
        target.firstFacilitiesText = Utils.findRequiredViewAsType(source, R.id.hotel_first_facilities_textView, "field 'firstFacilitiesText'", CytavexTextView.class);
        LinearLayout priceLayout = Utils.findRequiredViewAsType(source, R.id.item_hotel_price_layout, "field 'priceLayout'", LinearLayout.class);
        target.discountLayout = Utils.findRequiredViewAsType(source, R.id.hotel_discount_layout, "field 'discountLayout'", LinearLayout.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.hotel_discount_text, "field 'discountText'", CytavexTextView.class);
        target.overnightStay = Utils.findRequiredViewAsType(source, R.id.number_of_overnight_stays, "field 'overnightStay'", CytavexTextView.class);
        target.fakePrice = Utils.findRequiredViewAsType(source, R.id.fake_amount_price, "field 'fakePrice'", CytavexTextView.class);
        target.bookingPrice = Utils.findRequiredViewAsType(source, R.id.booking_price, "field 'bookingPrice'", CytavexTextView.class);
        target.perNightPrice = Utils.findRequiredViewAsType(source, R.id.price_per_night_text, "field 'perNightPrice'", CytavexTextView.class);
        target.hotelQuotaWarning = Utils.findRequiredViewAsType(source, R.id.hotel_detail_quota_info, "field 'hotelQuotaWarning'", CytavexTextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.hotel_reservation_price_container, "field 'priceContainer'", LinearLayout.class);
        target.restRictionTitleText = Utils.findRequiredViewAsType(source, R.id.restriction_title_text, "field 'restRictionTitleText'", CytavexTextView.class);
        target.restRictionTitleSecondText = Utils.findRequiredViewAsType(source, R.id.restriction_title_second_text, "field 'restRictionTitleSecondText'", CytavexTextView.class);
        target.labelDisableHotel = Utils.findRequiredViewAsType(source, R.id.disable_hotel_text, "field 'labelDisableHotel'", CytavexTextView.class);
        ConstraintLayout containerCard = Utils.findRequiredViewAsType(source, R.id.container_list_card, "field 'containerCard'", ConstraintLayout.class);
        // These two text views have their own ids and are bound apart from hotelRefundableBadge
        // and hotelNoPrePayment, which are LinearLayouts.
        target.hotelFreeCancellationBadgeTextView = Utils.findRequiredViewAsType(source, R.id.hotel_free_cancellation_badge_textview, "field 'hotelFreeCancellationBadgeTextView'", CytavexTextView.class);
        target.hotelPayLaterLabelTextView = Utils.findRequiredViewAsType(source, R.id.hotel_pay_later_label_textview, "field 'hotelPayLaterLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelListDetailViewHolder target = this.target;
        // The first unbind leaves this.target null, so a second call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes this Unbinder single-use, whatever
        // happens below.
        this.target = null;

        // Nulls exactly the fields set in the constructor, in the same order. The lookups kept
        // only as locals were never stored, so nothing remains for them. A field added to the
        // constructor and left out here would keep its view after unbind.
        target.hotelItem = null;
        target.hotelImage = null;
        target.hotelBadge = null;
        target.hotelBadgeTextview = null;
        target.hotelName = null;
        target.hotelStars = null;
        target.hotelPoint = null;
        target.hotelRatingText = null;
        target.hotelCommentText = null;
        target.hotelLocation = null;
        target.hotelRefundableBadge = null;
        target.boardTypeLayout = null;
        target.boardItemText = null;
        target.firstFacilitiesLayout = null;
        target.hotelNoPrePayment = null;
        target.firstFacilitiesIcon = null;
        target.firstFacilitiesText = null;
        target.discountLayout = null;
        target.discountText = null;
        target.overnightStay = null;
        target.fakePrice = null;
        target.bookingPrice = null;
        target.perNightPrice = null;
        target.hotelQuotaWarning = null;
        target.priceContainer = null;
        target.restRictionTitleText = null;
        target.restRictionTitleSecondText = null;
        target.labelDisableHotel = null;
        target.hotelFreeCancellationBadgeTextView = null;
        target.hotelPayLaterLabelTextView = null;
    }
}
