/*
 * Fills one hotel card from a HotelSearchHotelResponseModel. bind first sets translated labels,
 * the card background and a tap handler, then the name, image and location. It then runs a series
 * of independent sections that show or hide badges, ratings and prices from the model. Most
 * offer-based sections read only the first offer and the first payment option. The host activity,
 * cast in the constructor, supplies the session's facility list and passenger criteria, which
 * decide the facility badge and the price restrictions.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.hotel.adapter.HotelListAdapter;
import app.util.CurrencyFormatter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;
import hotel.detail.checkout.option.PaymentOptionType;

public class HotelListDetailViewHolder extends BindableViewHolder {

    @BindView(R.id.list_card)
    public MaterialCardView hotelItem;

    @BindView(R.id.hotel_name_text)
    public CytavexTextView hotelName;

    @BindView(R.id.hotel_location_detail)
    public CytavexTextView hotelLocation;

    @BindView(R.id.fake_amount_price)
    public CytavexTextView fakePrice;

    @BindView(R.id.booking_price)
    public CytavexTextView bookingPrice;

    @BindView(R.id.hotel_image_container)
    public CytavexImageView hotelImage;

    @BindView(R.id.price_per_night_text)
    public CytavexTextView perNightPrice;

    @BindView(R.id.hotel_discount_text)
    public CytavexTextView discountText;

    @BindView(R.id.number_of_overnight_stays)
    public CytavexTextView overnightStay;

    // EĞER BADGE DOLU İSE BURASI GÖZÜKECEK
    @BindView(R.id.hotel_badge)
    public LinearLayout hotelBadge;

    @BindView(R.id.hotel_badge_textView)
    public CytavexTextView hotelBadgeTextview;

    @BindView(R.id.hotel_refundable_badge)
    public LinearLayout hotelRefundableBadge;

    @BindView(R.id.hotel_free_cancellation_badge_textview)
    public CytavexTextView hotelFreeCancellationBadgeTextView;

    @BindView(R.id.hotel_pay_later_item_layout)
    public LinearLayout hotelNoPrePayment;

    @BindView(R.id.hotel_pay_later_label_textview)
    public CytavexTextView hotelPayLaterLabelTextView;

    @BindView(R.id.hotel_first_facilities_badge_container)
    public LinearLayout firstFacilitiesLayout;

    @BindView(R.id.hotel_first_facilities_imageView)
    public CytavexImageView firstFacilitiesIcon;

    @BindView(R.id.hotel_first_facilities_textView)
    public CytavexTextView firstFacilitiesText;

    @BindView(R.id.hotel_discount_layout)
    public LinearLayout discountLayout;

    @BindView(R.id.disable_hotel_text)
    public CytavexTextView labelDisableHotel;

    @BindView(R.id.hotel_board_item_layout)
    public LinearLayout boardTypeLayout;

    @BindView(R.id.hotel_board_item_textView)
    public CytavexTextView boardItemText;

    // EĞER KALAN KONTENJAN SAYISI GÖZÜKECEK
    @BindView(R.id.hotel_detail_quota_info)
    public CytavexTextView hotelQuotaWarning;

    @BindView(R.id.hotel_reservation_price_container)
    public LinearLayout priceContainer;

    @BindView(R.id.hotel_star_rating)
    public RatingBar hotelStars; // OTEL YILDIZ DERECELENDİRMESİ

    @BindView(R.id.hotel_point_badge)
    public CytavexTextView hotelPoint; // OTELİN KULLANICI PUANI

    @BindView(R.id.hotel_rating_tag_textView)
    public CytavexTextView hotelRatingText; // OTELİN KULLANICI PUANINGA GÖRE ÇIKAN YORUM

    @BindView(R.id.hotel_comment_count)
    public CytavexTextView hotelCommentText; // OTELİN YORUM SAYISI

    @BindView(R.id.restriction_title_second_text)
    public CytavexTextView restRictionTitleSecondText;

    @BindView(R.id.restriction_title_text)
    public CytavexTextView restRictionTitleText;

    /**
     * The item view's context cast to CytavexActivity; the cast throws ClassCastException if the
     * view was inflated in another context. Its session and string resources are read during bind.
     */
    public CytavexActivity activity;
    /**
     * Assigned from outside; when it is null, taps on the card do nothing.
     */
    public HotelListAdapter.HotelClickListener onListItemClickListener;

    public HotelListDetailViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        activity = (CytavexActivity) itemView.getContext();
    }

    @SuppressLint({"", "ResourceAsColor"})
    @Override
    public void bind(Object item) {
        HotelSearchHotelResponseModel hotel = (HotelSearchHotelResponseModel) item;

        // These labels are re-set from translations on every bind. restRictionTitleText and
        // perNightPrice are later overwritten when a restriction or a multi-night price applies.
        hotelFreeCancellationBadgeTextView.setText(TextFormatter.translate("hotel_free_cancellation_badge"));
        hotelPayLaterLabelTextView.setText(TextFormatter.translate("hotel_pay_later_label"));
        restRictionTitleSecondText.setText(TextFormatter.translate("title_childless_guest"));
        restRictionTitleText.setText(TextFormatter.translate("title_time_restriction"));
        perNightPrice.setText(TextFormatter.translate("price_per_night_title"));
        labelDisableHotel.setText(TextFormatter.translate("disable_hotel_label"));
        // Search hits are green, or yellow when the hotel is disabled; every other row is white.
        // isDisableHotel matters only for search hits.
        if (hotel.isSearchHotel){
            if (!hotel.isDisableHotel) {
                hotelItem.setBackgroundResource(R.color.hotel_search_green);
            } else {
                hotelItem.setBackgroundResource(R.color.hotel_search_yellow);
            }
        }else {
            hotelItem.setBackgroundResource(R.color.colorWhite);
        }
        // Captures this bind's hotel, so a recycled card reports the hotel it currently shows.
        hotelItem.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onHotelClick(hotel);
            }
        });

        // OTEL İSMİ
        hotelName.setText(hotel.name);

        // OTEL RESMİ
        if (hotel.photoUrl != null && !hotel.photoUrl.isEmpty()) {
            // A null or empty photoUrl falls back to the fixed placeholder image.
            ImageLoadHelper.loadImageDefaultSize(hotelImage, hotel.photoUrl);
        } else {
            ImageLoadHelper.loadImageDefaultSize(hotelImage, AppConstants.HOTEL_LIST_PLACEHOLDER_URL);
        }

        // OTELİN BULUNDUĞU ŞEHİR VE SEMT
        String hotelLocationText = "";
        // Only level-4 entries are used, and when several exist the last one wins. The city name
        // is prefixed when it is not empty, e.g. city "A" with level-4 "B" gives "A, B". With no
        // level-4 entry the location text stays empty.
        if (hotel.geoBasedLocations != null && !hotel.geoBasedLocations.isEmpty()) {
            for (HotelSearchAvabilityGeoBasedLocations geoLocations : hotel.geoBasedLocations) {
                if (geoLocations.level == 4) {
                    if (!hotel.geoCity.name.isEmpty()) {
                        hotelLocationText = hotel.geoCity.name + ", " + geoLocations.name;
                    } else {
                        hotelLocationText = geoLocations.name;
                    }
                }
            }
        }
        hotelLocation.setText(hotelLocationText);

        // For example, a quota of 5 shows the formatted count message, a quota of 1 shows the
        // last-quota message, and 0 or less hides the warning.
        if (hotel.quota > 0) {
            hotelQuotaWarning.setVisibility(View.VISIBLE);
            if (hotel.quota > 1) {
                hotelQuotaWarning.setText(String.format(TextFormatter.translate("hotel_list_quota_info"), hotel.quota));
            } else {
                hotelQuotaWarning.setText(TextFormatter.translate("hotel_list_last_quota_info"));
            }
        } else {
            hotelQuotaWarning.setVisibility(View.GONE);
        }

        //Ucretsiz Iptal

        if (hotel.offers != null && !hotel.offers.isEmpty() && hotel.offers.get(0).isRefundable) {
            // Only the first offer's isRefundable flag decides this badge.
            hotelRefundableBadge.setVisibility(View.VISIBLE);
        } else {
            hotelRefundableBadge.setVisibility(View.GONE);
        }

        //Otelde Ön Ödeme Yok
        boolean noPrePayment = false;
        // Only the first payment option is checked. noPrePayment records whether the pay-later
        // badge is shown, for the facility rule below.
        if (hotel.paymentOptions != null && !hotel.paymentOptions.isEmpty()) {
            if (hotel.paymentOptions.get(0).paymentType == PaymentOptionType.PAYLATER.value) {
                hotelNoPrePayment.setVisibility(View.VISIBLE);
                noPrePayment = true;
            } else {
                hotelNoPrePayment.setVisibility(View.GONE);
            }
        } else {
            hotelNoPrePayment.setVisibility(View.GONE);
        }

        //BURASI FALSE GELİRSE GİZLENECEK TRUE GELİRSE GÖRÜNÜR OLCAK
        if (hotel.offers != null && !hotel.offers.isEmpty() && hotel.offers.get(0).boardItem != null) {
            // The board badge appears only when the first offer has a board item whose showOnCard
            // is set.
            if (!hotel.offers.get(0).boardItem.showOnCard) {
                boardTypeLayout.setVisibility(View.GONE);
            } else {

                boardTypeLayout.setVisibility(View.VISIBLE);
                boardItemText.setText(hotel.offers.get(0).boardItem.name);
            }
        } else {
            boardTypeLayout.setVisibility(View.GONE);
        }

        //Öne Cıkan Özellikler
        if (((hotel.offers != null && !hotel.offers.isEmpty() && !hotel.offers.get(0).isRefundable) || !noPrePayment) && hotel.facilityIds != null && !hotel.facilityIds.isEmpty()) {

            // Reached when facility ids exist and either the first offer is non-refundable or no
            // pay-later badge is shown. So a card showing both the refundable and the pay-later
            // badge hides the facility badge. Only the first facility id is looked up.
            int hotelFirstFacilityId = hotel.facilityIds.get(0);

            HotelFacilities facility = null;

            // Linear scan of the session's facility list that stops at the first matching id; no
            // match hides the badge.
            for (HotelFacilities facilities : activity.session.hotelFacilities) {
                if (facilities.id == hotelFirstFacilityId) {
                    facility = facilities;
                    break;
                }
            }

            if (facility != null) {
                firstFacilitiesLayout.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadTintedImage(firstFacilitiesIcon, R.color.bannerBgGray, facility.icon);
                firstFacilitiesText.setText(facility.name);
            } else {
                firstFacilitiesLayout.setVisibility(View.GONE);
            }
        } else {
            firstFacilitiesLayout.setVisibility(View.GONE);
        }

        //OTEL YILDIZ DURUMU
        double hotelRating = hotel.stars;
        float hotelRatingFloat = (float) hotelRating;
        // Ratings of 2 or less hide the stars, e.g. 3.0 shows three stars and 2.0 shows none.
        if (hotelRating > 2) {
            hotelStars.setVisibility(View.VISIBLE);
            hotelStars.setRating(hotelRatingFloat);
        } else {
            hotelStars.setVisibility(View.GONE);
        }

        //Müşteri Puanı
        if (hotel.averageScore != 0) {
            // Color.parseColor throws IllegalArgumentException for an unparsable string, so
            // averageScoreColor must be a valid color whenever averageScore is non-zero.
            hotelPoint.setVisibility(View.VISIBLE);
            hotelRatingText.setText(hotel.averageScoreText);
            hotelPoint.setText(String.valueOf(hotel.averageScore));
            hotelPoint.setBackgroundColor(Color.parseColor(hotel.averageScoreColor));
        } else {
            hotelPoint.setVisibility(View.GONE);
        }

        //Yorum Sayısı
        if (hotel.commentCount > 0) {
            hotelCommentText.setVisibility(View.VISIBLE);
            // The translated format receives the count as text and is parsed as HTML, so markup in
            // the translation is rendered.
            Spanned htmlComment = Html.fromHtml(String.format(TextFormatter.translate("title_see_all_comment"), String.valueOf(hotel.commentCount)));
            hotelCommentText.setText(htmlComment);
        } else {
            hotelCommentText.setVisibility(View.GONE);
        }

        //Hotel OtelYüzdeİndirim
        if (hotel.offers != null && !hotel.offers.isEmpty() && hotel.offers.get(0).price.discount != null && hotel.offers.get(0).price.discount > 0) {
            // The discount must be non-null and positive. intValue drops the fraction, so 15.7 is
            // shown as 15, and a percent sign is placed before the formatted text.
            discountLayout.setVisibility(View.VISIBLE);
            Spanned htmlDiscount = Html.fromHtml(String.format(TextFormatter.translate("hotel_discount_text_label"), String.valueOf(hotel.offers.get(0).price.discount.intValue())));
            discountText.setText("%" + htmlDiscount);
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        //Badges
        if (hotel.badgeList != null && !hotel.badgeList.isEmpty()) {
            hotelBadge.setVisibility(View.VISIBLE);
            hotelBadgeTextview.setText(hotel.badgeList.get(0).name);
        } else {
            hotelBadge.setVisibility(View.GONE);
        }

        //Gece Saysı
        Spanned htmlNight = Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(hotel.night)));
        // The night count is written on every bind, whether or not the hotel has offers.
        overnightStay.setText(htmlNight);

        //FakePrice
        if (hotel.offers != null && !hotel.offers.isEmpty()) {

            // The struck-through old price is shown only when fakeAmount is positive and above
            // amount, e.g. 500 against 400. An equal or lower fakeAmount hides it.
            if (hotel.offers.get(0).price.fakeAmount > 0 && ((hotel.offers.get(0).price.fakeAmount - hotel.offers.get(0).price.amount) > 0)) { //tanımlanan fiyat bir fark içerisinde mi
                fakePrice.setVisibility(View.VISIBLE);
                fakePrice.setText(CurrencyFormatter.formatAuto(hotel.offers.get(0).price.fakeAmount));
                fakePrice.setPaintFlags(fakePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                fakePrice.setVisibility(View.GONE);
            }

            // The booking price is always the first offer's amount.
            bookingPrice.setText(CurrencyFormatter.formatAuto(hotel.offers.get(0).price.amount));

            // Price Per Night
            if (hotel.offers.get(0).night > 1) {
                // Only stays of more than one night get a per-night price, so the division never
                // divides by zero; e.g. an amount of 300 over 3 nights gives 100 per night.
                perNightPrice.setVisibility((View.VISIBLE));
                double pricePerNight = hotel.offers.get(0).price.amount /  hotel.offers.get(0).night;
                Spanned perNightPriceText = Html.fromHtml(String.format(activity.getString(R.string.price_per_night_title, CurrencyFormatter.formatAuto(Double.valueOf(pricePerNight)))));
                perNightPrice.setText(perNightPriceText);

            } else {
                perNightPrice.setVisibility(View.GONE);
            }


            //Price Handicap Variables
            // A reused row shows the price again unless this hotel's own handicaps hide it
            priceContainer.setVisibility(View.VISIBLE);
            restRictionTitleText.setVisibility(View.GONE);
            restRictionTitleSecondText.setVisibility(View.GONE);
            // Handicaps are checked in order and their effects add up. A view hidden or shown by
            // an earlier handicap is not reverted by a later one, and the last matching handicap
            // sets restRictionTitleText.
            if (hotel.offers.get(0).handicaps != null) {
                for (HotelOffersHandicap handicaps : hotel.offers.get(0).handicaps) {
                    if (handicaps != null) {
                        // Type 1 applies only when the session has at least one child passenger.
                        // It hides the prices and shows the second restriction text. It also
                        // writes the with-children text into restRictionTitleText without changing
                        // that view's visibility.
                        if (handicaps.type == 1 && (activity.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0)) {
                            priceContainer.setVisibility(View.GONE);
                            discountLayout.setVisibility(View.GONE);
                            restRictionTitleSecondText.setVisibility(View.VISIBLE);
                            perNightPrice.setVisibility(View.GONE);
                            restRictionTitleText.setText(TextFormatter.translate("title_guest_with_children"));
                        } else if (handicaps.type == 3 && ((hotel.offers.get(0).night) < Integer.parseInt(handicaps.value))) {
                            // Type 3 applies when the stay is shorter than the handicap's value,
                            // which Integer.parseInt must be able to read or it throws
                            // NumberFormatException. For example, a value of "3" with 2 nights
                            // hides the price and shows the time-restriction text filled with 3.
                            priceContainer.setVisibility(View.GONE);
                            discountLayout.setVisibility(View.GONE);
                            restRictionTitleText.setVisibility(View.VISIBLE);

                            Spanned htmlRestriction = Html.fromHtml(String.format(TextFormatter.translate("title_time_restriction"), String.valueOf(handicaps.value)));
                            restRictionTitleText.setText(htmlRestriction);
                        } else if ((handicaps.type == 1 && (activity.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0)) && (handicaps.type == 3 && ((hotel.offers.get(0).night) < Integer.parseInt(handicaps.value)))) {
                            priceContainer.setVisibility(View.GONE);
                            discountLayout.setVisibility(View.GONE);
                            restRictionTitleText.setVisibility(View.VISIBLE);
                            restRictionTitleSecondText.setVisibility(View.VISIBLE);
                            perNightPrice.setVisibility(View.GONE);
                            Spanned htmlRestriction = Html.fromHtml(String.format(TextFormatter.translate("title_time_restriction"), String.valueOf(handicaps.value)));
                            restRictionTitleText.setText(htmlRestriction);

                            restRictionTitleText.setText(TextFormatter.translate("title_guest_with_children"));
                        }
                    }
                }
            }

        }


    }


}
