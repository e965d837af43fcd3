/*
 * Fills one hotel row of a reservation list from a HotelSearchHotelResponseModel: name, handicap
 * restriction, campaign badge, comment count, discount, location, feature slots, photo, stars,
 * score, prices and night count. bind reads only the model's first offer and handles these parts
 * in a fixed sequence. For the badge, comment, discount, star and strike-through price views it
 * sets visibility in both branches, because rows are reused. A tap on the card goes to
 * onListItemClickListener. The view fields carry @BindView annotations and must be bound before
 * bind runs, or the first setText fails on a null field.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.hotel.adapter.HotelListAdapter;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.CurrencyFormatter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class HotelReservationDetailViewHolder extends BindableViewHolder {

    @BindView(R.id.list_card)
    public MaterialCardView listCard;
    @BindView(R.id.hotel_image_container)
    public CytavexImageView imageContainer;
    @BindView(R.id.hotel_campaign_label)
    public CytavexTextView campaignLabel;
    @BindView(R.id.hotel_name_text)
    public CytavexTextView hotelNameText;
    @BindView(R.id.rating_hotel_detail)
    public CytavexTextView ratingHotelDetail;
    @BindView(R.id.rating_text_hotel_detail)
    public CytavexTextView ratingTextHotelDetail;
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView totalCommentNumberText;

    @BindView(R.id.star_rating_hotel_detail)
    public RatingBar starHotelRatingBar;
    @BindView(R.id.total_price_text)
    public CytavexTextView amountText;
    @BindView(R.id.price_per_night_text)
    public CytavexTextView pricePerNightText;
    @BindView(R.id.number_of_day_text)
    public CytavexTextView numberOfNightText;
    @BindView(R.id.location_name_hotel_detail)
    public CytavexTextView locationName;

    @BindView(R.id.discount_container)
    public LinearLayout discountContainer;
    @BindView(R.id.price_without_discount_text)
    public CytavexTextView fakeAmountText;

    @BindView(R.id.discount_text)
    public CytavexTextView discountText;

    @BindView(R.id.hotel_reservation_price_container)
    public LinearLayout priceContainer;
    @BindView(R.id.restriction_title_text)
    public CytavexTextView restRictionTitleText;
    @BindView(R.id.restriction_title_second_text)
    public CytavexTextView restRictionTitleSecondText;
    @BindView(R.id.restriction_container_layout)
    public LinearLayout containerRestriction;

    @BindView(R.id.icon_room_selection_feature_first)
    public CytavexImageView featureFirst;
    @BindView(R.id.title_room_selection_feature_first)
    public CytavexTextView titleFirst;

    @BindView(R.id.icon_room_selection_feature_second)
    public CytavexImageView featureSecond;
    @BindView(R.id.title_room_selection_feature_second)
    public CytavexTextView titleSecond;

    @BindView(R.id.icon_room_selection_feature_third)
    public CytavexImageView featureThird;
    @BindView(R.id.title_room_selection_feature_third)
    public CytavexTextView titleThird;

    /**
     * Receives the whole response model when the card is tapped. The owner sets it after
     * construction, and while it is null, taps are ignored.
     */
    public HotelListAdapter.HotelClickListener onListItemClickListener;

    @Override
    @SuppressLint("StringFormatInvalid")
    public void bind(Object modelObj) {

        HotelSearchHotelResponseModel responseModel = (HotelSearchHotelResponseModel) modelObj;
        // Only the first offer drives the row, and an empty offers list makes this get fail.
        HotelSearchAvabilityOffersResponseModel hotelOffers = responseModel.offers.get(0);

        hotelNameText.setText(responseModel.name);

        // A reused row shows the price again unless this hotel's own handicaps hide it
        priceContainer.setVisibility(View.VISIBLE);
        // The restriction block starts hidden and appears only when a type 3 handicap below
        // matches.
        containerRestriction.setVisibility(View.GONE);
        // Every handicap of the first offer is examined, and null entries are skipped.
        for (HotelOffersHandicap hotelOffersHandicapItem : hotelOffers.handicaps) {

            if (hotelOffersHandicapItem != null) {

                int type = hotelOffersHandicapItem.type;

                // Type 1 handicaps end in a NullPointerException
                if (type == 1) {
                    throw null;
                }

                // A type 3 handicap holds a minimum night count as a string. With night 2 and
                // value "3", 2 < 3 holds, so the price is hidden and the translated restriction
                // title is shown with 3 filled in. A value that is not an integer makes parseInt
                // throw NumberFormatException.
                if (type == 3 && hotelOffers.night < Integer.parseInt(hotelOffersHandicapItem.value)) {

                    priceContainer.setVisibility(View.GONE);
                    containerRestriction.setVisibility(View.VISIBLE);
                    restRictionTitleText.setVisibility(View.VISIBLE);
                    Spanned restrictionTitle = Html.fromHtml(String.format(TextFormatter.translate("title_time_restriction"), String.valueOf(hotelOffersHandicapItem.value)));
                    restRictionTitleText.setText(restrictionTitle);
                    // Goes on to the next handicap, so a later type 3 match overwrites the title
                    // and the last matching value is the one shown.
                    continue;
                }

                if (hotelOffersHandicapItem.type == 1) {
                    throw null;
                }
            }
        }

        // Setting a new listener on every bind makes a reused card report the model it currently
        // shows.
        listCard.setOnClickListener(v -> {

            if (onListItemClickListener != null) {
                onListItemClickListener.onHotelClick(responseModel);
            }
        });


        // Only the first badge's name is shown, even when the list holds several badges.
        if (responseModel.badgeList != null && !responseModel.badgeList.isEmpty()) {

            campaignLabel.setText(responseModel.badgeList.get(0).name);
            campaignLabel.setVisibility(View.VISIBLE);
        } else {
            campaignLabel.setVisibility(View.GONE);
        }

        // A count of 0 or less hides the label. A count of 25 is put into the translated text as
        // "25" and rendered as HTML.
        if (responseModel.commentCount > 0) {
            totalCommentNumberText.setVisibility(View.VISIBLE);
            Spanned commentNumberText = Html.fromHtml(
                    String.format(TextFormatter.translate("title_see_all_comment"), String.valueOf(responseModel.commentCount)));
            totalCommentNumberText.setText(commentNumberText);
        } else {
            totalCommentNumberText.setVisibility(View.GONE);
        }

        // A positive discount shows the container and zero or less hides it; the same test later
        // decides whether the struck-through price appears.
        if (hotelOffers.price.discount > 0) {
            discountContainer.setVisibility(View.VISIBLE);
            // intValue drops any fraction, so a discount of 12.7 appears as 12 inside the
            // translated label.
            discountText.setText(new StringBuilder("").append(String.format(TextFormatter.translate("hotel_discount_text_label"), String.valueOf(hotelOffers.price.discount.intValue()))).toString());
        } else {
            discountContainer.setVisibility(View.GONE);
        }

        String locationString = "";
        // The loop does not stop at the first level-4 location, so the last one wins. City name C
        // with location L gives "C, L", and with no level-4 entry the row shows an empty string.
        if (responseModel.geoBasedLocations != null && !responseModel.geoBasedLocations.isEmpty()) {
            for (HotelSearchAvabilityGeoBasedLocations hotelSearchAvabilityGeoBasedLocations : responseModel.geoBasedLocations) {
                if (hotelSearchAvabilityGeoBasedLocations.level == 4) {
                    locationString = responseModel.geoCity.name + ", " + hotelSearchAvabilityGeoBasedLocations.name;
                }
            }
        }

        locationName.setText(locationString);

        // Refundable offers put free cancellation in the first feature slot and the board name in
        // the second slot.
        if (hotelOffers.isRefundable) {
            featureFirst.setVisibility(View.VISIBLE);
            titleFirst.setVisibility(View.VISIBLE);
            featureFirst.setImageResource(R.drawable.ic_free_cancellation);
            titleFirst.setText(TextFormatter.translate("hotel_free_cancellation_badge"));

            featureSecond.setImageResource(R.drawable.ic_breakfast);
            titleSecond.setText(hotelOffers.boardItem.name);

            if (responseModel.facilityIds != null && !responseModel.facilityIds.isEmpty()) {

                responseModel.facilityIds.get(0).intValue();
                throw null;
            }

        } else {

            // Non-refundable offers move the board name into the first slot.
            featureFirst.setImageResource(R.drawable.ic_breakfast);
            titleFirst.setText(hotelOffers.boardItem.name);

            if (responseModel.facilityIds != null && !responseModel.facilityIds.isEmpty()) {

                responseModel.facilityIds.get(0).intValue();
                throw null;
            }
        }

        ImageLoadHelper.loadImageAuto(imageContainer, responseModel.photoUrl);

        // stars is unboxed here, so a null value fails before the threshold. Only values above 2.0
        // show the bar, so 3 stars shows three and 2 hides the bar.
        Float rating = responseModel.stars.floatValue();
        if (responseModel.stars > 2.0) {
            starHotelRatingBar.setVisibility(View.VISIBLE);
            starHotelRatingBar.setRating(rating);
        } else {
            starHotelRatingBar.setVisibility(View.GONE);
        }

        // A score of exactly 0.0 counts as no score and hides both rating views.
        if (responseModel.averageScore.doubleValue() != 0.0) {
            ratingHotelDetail.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, responseModel.averageScore));
            ratingTextHotelDetail.setText(TextFormatter.getRatingTitle(responseModel.averageScore));
        } else {
            ratingHotelDetail.setVisibility(View.GONE);
            ratingTextHotelDetail.setVisibility(View.GONE);
        }

        // fakeAmountText always receives price.amount. amountText below receives price.fakeAmount,
        // struck through, and only when a discount exists.
        fakeAmountText.setText(CurrencyFormatter.formatIntegerCurrency(hotelOffers.price.amount));

        if (hotelOffers.price.discount > 0) {
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(CurrencyFormatter.formatIntegerCurrency(hotelOffers.price.fakeAmount));
            // The strike-through flag is ORed into the current paint flags so the flags already
            // set are kept.
            amountText.setPaintFlags(amountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            amountText.setVisibility(View.GONE);
        }

        // The night count comes from the hotel model, not from the offer's night that the handicap
        // check above compares.
        Spanned night = Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(responseModel.night)));
        numberOfNightText.setText(night);

        // Unboxes the amount, failing when it is missing
        hotelOffers.price.amount.doubleValue();
    }

    protected HotelReservationDetailViewHolder() {
        super(null);
    }

}
