/*
 * Connects a HotelReservationDetailViewHolder to the views inside one inflated row and later
 * disconnects it. The constructor finds each view by resource id under the given source view and
 * stores it in the matching public field of the holder. Utils.findRequiredViewAsType fails with an
 * exception that names the field when an id is absent or the view has another class. unbind
 * reverses this by nulling the same fields, so it must follow construction and may run only once.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelReservationDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public HotelReservationDetailViewHolder target;

    /**
     * Every lookup runs eagerly here, so a layout that lacks any listed id fails while the row is
     * being created rather than later when data is bound. The quoted strings only feed the
     * exception messages.
     */
    public HotelReservationDetailViewHolder_ViewBinding(HotelReservationDetailViewHolder target, View source) {
        this.target = target;

        // Each lookup both checks the view's class and casts it, so changing a widget type in the
        // layout means changing the class argument here and the type of the field it is assigned
        // to, together.
        target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
        target.totalCommentNumberText = Utils.findRequiredViewAsType(source, R.id.examine_total_comment_text_hotel_detail, "field 'totalCommentNumberText'", CytavexTextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
        target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
        target.pricePerNightText = Utils.findRequiredViewAsType(source, R.id.price_per_night_text, "field 'pricePerNightText'", CytavexTextView.class);
        // The view is required to exist, but the holder keeps no reference to it.
        Utils.findRequiredViewAsType(source, R.id.select_room_button, "field 'selectRoomButton'", LinearLayout.class);
        target.hotelNameText = Utils.findRequiredViewAsType(source, R.id.hotel_name_text, "field 'hotelNameText'", CytavexTextView.class);
        target.starHotelRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_hotel_detail, "field 'starHotelRatingBar'", RatingBar.class);
        target.ratingHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_hotel_detail, "field 'ratingHotelDetail'", CytavexTextView.class);
        target.ratingTextHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_text_hotel_detail, "field 'ratingTextHotelDetail'", CytavexTextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.hotel_image_container, "field 'imageContainer'", CytavexImageView.class);
        target.discountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'discountContainer'", LinearLayout.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountText'", CytavexTextView.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name_hotel_detail, "field 'locationName'", CytavexTextView.class);
        target.featureFirst = Utils.findRequiredViewAsType(source, R.id.icon_room_selection_feature_first, "field 'featureFirst'", CytavexImageView.class);
        target.featureSecond = Utils.findRequiredViewAsType(source, R.id.icon_room_selection_feature_second, "field 'featureSecond'", CytavexImageView.class);
        target.featureThird = Utils.findRequiredViewAsType(source, R.id.icon_room_selection_feature_third, "field 'featureThird'", CytavexImageView.class);
        target.titleFirst = Utils.findRequiredViewAsType(source, R.id.title_room_selection_feature_first, "field 'titleFirst'", CytavexTextView.class);
        target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_room_selection_feature_second, "field 'titleSecond'", CytavexTextView.class);
        target.titleThird = Utils.findRequiredViewAsType(source, R.id.title_room_selection_feature_third, "field 'titleThird'", CytavexTextView.class);
        target.campaignLabel = Utils.findRequiredViewAsType(source, R.id.hotel_campaign_label, "field 'campaignLabel'", CytavexTextView.class);
        target.listCard = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'listCard'", MaterialCardView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.hotel_reservation_price_container, "field 'priceContainer'", LinearLayout.class);
        target.containerRestriction = Utils.findRequiredViewAsType(source, R.id.restriction_container_layout, "field 'containerRestriction'", LinearLayout.class);
        target.restRictionTitleText = Utils.findRequiredViewAsType(source, R.id.restriction_title_text, "field 'restRictionTitleText'", CytavexTextView.class);
        target.restRictionTitleSecondText = Utils.findRequiredViewAsType(source, R.id.restriction_title_second_text, "field 'restRictionTitleSecondText'", CytavexTextView.class);
    }

    /**
     * Drops the holder's references to the row's views so the holder no longer keeps them
     * reachable. The list mirrors the constructor, except for the select-room view, which was
     * never stored.
     */
    @Override
    public void unbind() {
        HotelReservationDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later call hit the exception above
        // instead of clearing a holder a second time.
        this.target = null;

        target.fakeAmountText = null;
        target.totalCommentNumberText = null;
        target.amountText = null;
        target.numberOfNightText = null;
        target.pricePerNightText = null;
        target.hotelNameText = null;
        target.starHotelRatingBar = null;
        target.ratingHotelDetail = null;
        target.ratingTextHotelDetail = null;
        target.imageContainer = null;
        target.discountContainer = null;
        target.discountText = null;
        target.locationName = null;
        target.featureFirst = null;
        target.featureSecond = null;
        target.featureThird = null;
        target.titleFirst = null;
        target.titleSecond = null;
        target.titleThird = null;
        target.campaignLabel = null;
        target.listCard = null;
        target.priceContainer = null;
        target.containerRestriction = null;
        target.restRictionTitleText = null;
        target.restRictionTitleSecondText = null;
    }
}
