/*
 * Looks up each view the hotel detail fragment needs inside a root layout, stores it on that
 * fragment's fields, and attaches click handlers that call back into the fragment. The constructor
 * first lets the base binding attach its own views. Then it resolves the views one by one and
 * throws at once if an id is missing or has the wrong type. Clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind reverses everything
 * and may run only once per binding; the share handler reads the fragment's session state at click
 * time, not at bind time.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

import app.config.AppConstants;
import app.util.DateHelper;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;

import java.util.Locale;

/**
 * Each constructed instance belongs to exactly one fragment and one view tree; a new view tree
 * needs a new binding.
 */
public class HotelDetailFragment_ViewBinding extends CytavexFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind runs; a null value marks the binding as already cleared.
   */
  public HotelDetailFragment target;

  /**
   * This and the other View fields below are the raw clickable views. They are set once in the
   * constructor and used only by unbind to remove their click listeners.
   */
  public View totalCommentNumberTextView;

  public View seeAllCommentView;

  public View bottomSeeAllCommentView;

  public View dateDetailLayoutView;

  public View showMapHeaderView;

  public View selectRoomButtonView;

  public View seeAllPopularFacilitiesView;

  public View seeAllFeaturesView;

  public View seeAllCommentGroupView;

  public View seeAllCommentIconView;

  public View shareButtonView;

  public View changeDateView;

  public View showMapBodyView;

  /**
   * source is the root view that is searched for every id; the fragment must declare each target
   * field with a type that accepts the cast used below.
   */
  public HotelDetailFragment_ViewBinding(final HotelDetailFragment target, View source) {
    // The base binding runs first, so any fields it fills are ready before this class wires its
    // own.
    super(target, source);

    this.target = target;
    // Reused for every clickable view, so each clickable view must be copied into its own field
    // before the next lookup overwrites this variable.
    View view;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text only names
    // the field in the exception message that is thrown when the view is absent or of another
    // class.
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.hotel_detail_scroll, "field 'rootScrollView'", NestedScrollView.class);
    target.hotelNameText = Utils.findRequiredViewAsType(source, R.id.hotel_name_text, "field 'hotelNameText'", CytavexTextView.class);
    target.starHotelRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_hotel_detail, "field 'starHotelRatingBar'", RatingBar.class);
    target.ratingHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_hotel_detail, "field 'ratingHotelDetail'", CytavexTextView.class);
    target.ratingTextHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_text_hotel_detail, "field 'ratingTextHotelDetail'", CytavexTextView.class);
    // Clickable views take two steps: the raw view is fetched first and then cast. That way the
    // uncast view can be stored for listener removal while the typed one goes onto the fragment.
    view = Utils.findRequiredView(source, R.id.examine_total_comment_text_hotel_detail, "field 'totalCommentNumberText' and method 'seeAllComment'");
    target.totalCommentNumberText = Utils.castView(view, R.id.examine_total_comment_text_hotel_detail, "field 'totalCommentNumberText'", CytavexTextView.class);
    totalCommentNumberTextView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; all three comment
    // views (total count, top link, bottom link) end in the same seeAllComment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeAllComment();
      }
    });
    target.locationNameText = Utils.findRequiredViewAsType(source, R.id.location_name_hotel_detail, "field 'locationNameText'", CytavexTextView.class);
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager_hotel_detail, "field 'imageViewPager'", SliderView.class);
    target.hotelPopularFacilityRootLayout = Utils.findRequiredViewAsType(source, R.id.hotel_popular_facilities_root_layout, "field 'hotelPopularFacilityRootLayout'", ConstraintLayout.class);
    target.previousImageButton = Utils.findRequiredViewAsType(source, R.id.previous_image_hotel_detail, "field 'previousImageButton'", LinearLayout.class);
    target.nextImageButton = Utils.findRequiredViewAsType(source, R.id.next_image_hotel_detail, "field 'nextImageButton'", LinearLayout.class);
    target.recyclerViewHotelCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_category, "field 'recyclerViewHotelCategory'", CytavexRecyclerView.class);
    target.recyclerViewHotelPopularFacilities = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_popular_facilities, "field 'recyclerViewHotelPopularFacilities'", CytavexRecyclerView.class);
    target.hotelFeatureDetailText = Utils.findRequiredViewAsType(source, R.id.detail_feature_hotel_detail, "field 'hotelFeatureDetailText'", CytavexTextView.class);
    target.ratingScoreComment = Utils.findRequiredViewAsType(source, R.id.rating_hotel_comment_detail, "field 'ratingScoreComment'", CytavexTextView.class);
    target.ratingTextComment = Utils.findRequiredViewAsType(source, R.id.rating_text_hotel_comment_detail, "field 'ratingTextComment'", CytavexTextView.class);
    target.recyclerViewCommentHotelDetail = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view_hotel_detail, "field 'recyclerViewCommentHotelDetail'", CytavexRecyclerView.class);
    // The id name is used as it stands; only the field name gives it meaning on the fragment side.
    target.commentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'commentConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.see_all_comment_hotel_detail, "field 'seeAllCommentDetail' and method 'seeAllComment'");
    target.seeAllCommentDetail = Utils.castView(view, R.id.see_all_comment_hotel_detail, "field 'seeAllCommentDetail'", CytavexTextView.class);
    seeAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeAllComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_see_all_comment_hotel_detail, "field 'bottomSeeAllCommentDetail' and method 'seeAllComment'");
    target.bottomSeeAllCommentDetail = Utils.castView(view, R.id.bottom_see_all_comment_hotel_detail, "field 'bottomSeeAllCommentDetail'", CytavexTextView.class);
    bottomSeeAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeAllComment();
      }
    });
    target.noCommentText = Utils.findRequiredViewAsType(source, R.id.no_comment_text, "field 'noCommentText'", CytavexTextView.class);
    // The quoted method name is only message text. The click actually calls
    // showEditReservationDialog, the same handler the change-date button uses further down.
    view = Utils.findRequiredView(source, R.id.date_detail_hotel_detail_layout, "field 'dateHotelDetailButton' and method 'changeDateAndNumberOfPerson'");
    target.dateHotelDetailButton = Utils.castView(view, R.id.date_detail_hotel_detail_layout, "field 'dateHotelDetailButton'", ConstraintLayout.class);
    dateDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditReservationDialog();
      }
    });
    target.addressTextHotelDetail = Utils.findRequiredViewAsType(source, R.id.address_text_hotel_detail, "field 'addressTextHotelDetail'", CytavexTextView.class);
    target.reservationDateText = Utils.findRequiredViewAsType(source, R.id.reservation_date_text, "field 'reservationDateText'", CytavexTextView.class);
    target.recyclerViewRoomPriceChoice = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_price_choice, "field 'recyclerViewRoomPriceChoice'", CytavexRecyclerView.class);
    target.numberOfAdultText = Utils.findRequiredViewAsType(source, R.id.adult_number_text, "field 'numberOfAdultText'", CytavexTextView.class);
    target.txtDistanceFromCityCenter = Utils.findRequiredViewAsType(source, R.id.txt_distance_from_city_center, "field 'txtDistanceFromCityCenter'", CytavexTextView.class);
    // The header text and the body button further down both open the map through showMapHotel.
    // Only the header view is also stored on the fragment.
    view = Utils.findRequiredView(source, R.id.txt_show_on_map_button, "field 'txtShowOnMapButtonHeader' and method 'showMapHotel'");
    target.txtShowOnMapButtonHeader = Utils.castView(view, R.id.txt_show_on_map_button, "field 'txtShowOnMapButtonHeader'", CytavexTextView.class);
    showMapHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMapHotel();
      }
    });
    // This field comes from a different id than the clickable show-map body button, so changing
    // its text does not affect which view receives clicks.
    target.txtShowMapButtonBody = Utils.findRequiredViewAsType(source, R.id.title_show_map_button_hotel_detail, "field 'txtShowMapButtonBody'", CytavexTextView.class);
    // Only checked for presence; the view is not kept on the fragment.
    Utils.findRequiredViewAsType(source, R.id.child_number_text, "field 'numberOfChildText'", CytavexTextView.class);
    target.shareHotelTv = Utils.findRequiredViewAsType(source, R.id.share_hotel_textview, "field 'shareHotelTv'", CytavexTextView.class);
    target.noRoomText = Utils.findRequiredViewAsType(source, R.id.no_room_text, "field 'noRoomText'", CytavexTextView.class);
    target.selectRoomButtonContainer = Utils.findRequiredViewAsType(source, R.id.select_room_button_container, "field 'selectRoomButtonContainer'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.select_room_button, "field 'selectRoomButton' and method 'selectRoomButton'");
    target.selectRoomButton = Utils.castView(view, R.id.select_room_button, "field 'selectRoomButton'", CytavexButton.class);
    selectRoomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The scroll runs before the sticky container is hidden, and the container stays hidden
        // until fragment code shows it again.
        target.scrollToPriceSection();
        target.selectRoomButtonContainer.setVisibility(View.GONE);
      }
    });
    target.aboutContainer = Utils.findRequiredViewAsType(source, R.id.about_container_layout, "field 'aboutContainer'", ConstraintLayout.class);
    target.popularFeaturesHeader = Utils.findRequiredViewAsType(source, R.id.cytavexTextView2, "field 'popularFeaturesHeader'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.see_all_hotel_popular_facilities_button, "field 'seeAllHotelPopularFacilitiesButton' and method 'seeAllHotelPopularFacilities'");
    target.seeAllHotelPopularFacilitiesButton = Utils.castView(view, R.id.see_all_hotel_popular_facilities_button, "field 'seeAllHotelPopularFacilitiesButton'", CytavexTextView.class);
    seeAllPopularFacilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The dialog opens only when target.clickGuard.tryClick() returns false; this button
        // passes 1 and the features button below passes 0 to the same showFacilitiesDialog method.
        if (!target.clickGuard.tryClick()) {
          target.showFacilitiesDialog(1);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_hotel_features_button, "field 'seeAllHotelFeaturesButton' and method 'seeAllHotelFeatures'");
    target.seeAllHotelFeaturesButton = Utils.castView(view, R.id.see_all_hotel_features_button, "field 'seeAllHotelFeaturesButton'", CytavexTextView.class);
    seeAllFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (!target.clickGuard.tryClick()) {
          target.showFacilitiesDialog(0);
        }
      }
    });
    target.titleFeatureHotelDetail = Utils.findRequiredViewAsType(source, R.id.title_feature_hotel_detail, "field 'titleFeatureHotelDetail'", CytavexTextView.class);
    target.connectToSupportButton = Utils.findRequiredViewAsType(source, R.id.connect_to_support_fab, "field 'connectToSupportButton'", DraggableFloatingActionButton.class);
    target.messageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'messageCounter'", CytavexTextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", ConstraintLayout.class);
    target.topCouponLayout = Utils.findRequiredViewAsType(source, R.id.hotel_detail_coupon_top_popup_layout, "field 'topCouponLayout'", ConstraintLayout.class);
    target.campaignTopText = Utils.findRequiredViewAsType(source, R.id.hotel_detail_campaign_top_text, "field 'campaignTopText'", CytavexTextView.class);
    target.middleCouponLayout = Utils.findRequiredViewAsType(source, R.id.hotel_detail_campaign_middle_popup, "field 'middleCouponLayout'", ConstraintLayout.class);
    target.campaignMiddleText = Utils.findRequiredViewAsType(source, R.id.hotel_detail_campaign_middle_text, "field 'campaignMiddleText'", CytavexTextView.class);
    target.campaignSeeNowText = Utils.findRequiredViewAsType(source, R.id.hotel_coupon_campaign_see_now_text, "field 'campaignSeeNowText'", CytavexTextView.class);
    target.bottomCouponLayout = Utils.findRequiredViewAsType(source, R.id.hotel_detail_voucher_bottom_popup, "field 'bottomCouponLayout'", LinearLayout.class);
    target.campaignBottomText = Utils.findRequiredViewAsType(source, R.id.hotel_detail_campaign_bottom_text, "field 'campaignBottomText'", CytavexTextView.class);
    target.textViewSliderPageState = Utils.findRequiredViewAsType(source, R.id.textview_slider_page_state, "field 'textViewSliderPageState'", CytavexTextView.class);
    target.rvThumbnails = Utils.findRequiredViewAsType(source, R.id.rv_slider_thumbnails, "field 'rvThumbnails'", CytavexRecyclerView.class);
    target.layoutStateTextView = Utils.findRequiredViewAsType(source, R.id.layout_state_textview_container, "field 'layoutStateTextView'", LinearLayout.class);
    target.txtRoomBottomPrice = Utils.findRequiredViewAsType(source, R.id.txt_room_bottom_price_banner, "field 'txtRoomBottomPrice'", CytavexTextView.class);
    target.topStickyBannerContainer = Utils.findRequiredViewAsType(source, R.id.top_sticky_banner_container, "field 'topStickyBannerContainer'", CoordinatorLayout.class);
    target.txtReservationInfoText = Utils.findRequiredViewAsType(source, R.id.txt_reservation_info_sticky, "field 'txtReservationInfoText'", CytavexTextView.class);
    target.commentRateRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_comment_rate_progress_bar_recyclerView, "field 'commentRateRecyclerView'", CytavexRecyclerView.class);
    // The text and the icon next to it share one handler, so a click on either one calls
    // changeCommentGroupRecyclerItems once.
    view = Utils.findRequiredView(source, R.id.hotel_see_all_comment_group_button, "field 'btnSeeAllCommentGroupButton' and method 'changeCommentGroupRecyclerItems'");
    target.btnSeeAllCommentGroupButton = Utils.castView(view, R.id.hotel_see_all_comment_group_button, "field 'btnSeeAllCommentGroupButton'", CytavexTextView.class);
    seeAllCommentGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCommentGroupRecyclerItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hotel_see_all_comment_group_button, "field 'ivSeeAllCommentIcon' and method 'changeCommentGroupRecyclerItems'");
    target.ivSeeAllCommentIcon = Utils.castView(view, R.id.iv_hotel_see_all_comment_group_button, "field 'ivSeeAllCommentIcon'", CytavexImageView.class);
    seeAllCommentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCommentGroupRecyclerItems();
      }
    });
    target.titleHotelCommentTextView = Utils.findRequiredViewAsType(source, R.id.title_hotel_comment, "field 'titleHotelCommentTextView'", CytavexTextView.class);
    target.hotelCommentListInfoText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_list_info_text, "field 'hotelCommentListInfoText'", CytavexTextView.class);
    // The share button is not stored on the fragment; this object keeps it only so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.share_button_hotel_detail, "method 'shareHotelDetail'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Builds the share link from hotel name, id, stay dates and guest counts.
        String hotelSlug = target.hotelNameText.getText().toString().toLowerCase(Locale.ROOT).replace(" ", "-") + "-";
        // Appending an empty string turns the numeric id into text; this and the lines below
        // require session.selectedHotel, searchAvabilityResponse and hotelPassengerTypeCriteria to
        // be set before the button is clicked.
        String hotelId = target.session.selectedHotel.id + "";
        // Both dates are converted from the timestamp pattern to the plain date pattern, so the
        // time part is dropped. The check-in date ends with "-" and the check-out date ends with
        // "/", which marks where the guest part of the path begins.
        String checkIn = DateHelper.convertDateFormat(target.session.searchAvabilityResponse.checkInDate, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd") + "-";
        String checkOut = DateHelper.convertDateFormat(target.session.searchAvabilityResponse.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd") + "/";
        // The adult count is written with no separator, so the child count that follows attaches
        // directly to it.
        String adultCount = String.valueOf(target.session.hotelPassengerTypeCriteria.getPassengerCount("Adult")) + "";
        StringBuilder childAges = new StringBuilder();
        String childCount;
        // session.hotelChildAges is read only when at least one child is counted; with zero
        // children, both the count and the age list stay empty.
        if (target.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
          childCount = "" + String.valueOf(target.session.hotelPassengerTypeCriteria.getPassengerCount("Child")) + "";
          // Each age is prefixed with "-", so ages 5 and 9 give "-5-9". A null entry in the list
          // would throw when it is unboxed to int.
          for (Integer age : target.session.hotelChildAges) {
            int ageValue = age;
            childAges.append("-");
            childAges.append(ageValue);
          }
        } else {
          childCount = "";
        }
        // Worked example: "Blue Bay", id 42, 2 adults and 2 children aged 5 and 9 give
        // "blue-bay-42" followed by the check-in date and "-", the check-out date and "/", and
        // then "22-5-9". With no children the path ends in "2".
        String path = hotelSlug + hotelId + checkIn + checkOut + adultCount + childCount + childAges;
        // The path is appended to the fixed share prefix with no extra separator, so the prefix
        // must end with whatever delimiter the link needs.
        String shareUrl = AppConstants.HOTEL_DETAIL_SHARE_URL + path;
        // Both labels are looked up through TextFormatter.translate at click time, so they follow
        // the current translations; the intent is started from the fragment itself.
        target.startActivity(ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), shareUrl, TextFormatter.translate("hotel_payment_result_share_ticket_label")));
      }
    });
    // This button and the date layout above open the same reservation dialog; only the raw view is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_change_date_information, "method 'changeSelectedDate'");
    changeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditReservationDialog();
      }
    });
    // Only this object keeps the body map button; it calls the same showMapHotel as the header
    // text.
    view = Utils.findRequiredView(source, R.id.show_map_button_hotel_detail, "method 'showMapHotel'");
    showMapBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMapHotel();
      }
    });
  }

  /**
   * unbind must be called at most once and only after the constructor has finished; all fields are
   * assumed non-null here.
   */
  @Override
  public void unbind() {
    HotelDetailFragment target = this.target;
    // A second call fails here before anything else is touched, because the first call set the
    // target field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the views are released, so a failure later in this method
    // still leaves the binding marked as cleared.
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be freed while the fragment
    // itself lives on; fragment code must not use these fields until a new binding fills them
    // again.
    target.rootScrollView = null;
    target.hotelNameText = null;
    target.starHotelRatingBar = null;
    target.ratingHotelDetail = null;
    target.ratingTextHotelDetail = null;
    target.totalCommentNumberText = null;
    target.locationNameText = null;
    target.imageViewPager = null;
    target.hotelPopularFacilityRootLayout = null;
    target.previousImageButton = null;
    target.nextImageButton = null;
    target.recyclerViewHotelCategory = null;
    target.recyclerViewHotelPopularFacilities = null;
    target.hotelFeatureDetailText = null;
    target.ratingScoreComment = null;
    target.ratingTextComment = null;
    target.recyclerViewCommentHotelDetail = null;
    target.commentConstraintLayout = null;
    target.seeAllCommentDetail = null;
    target.bottomSeeAllCommentDetail = null;
    target.noCommentText = null;
    target.dateHotelDetailButton = null;
    target.addressTextHotelDetail = null;
    target.reservationDateText = null;
    target.recyclerViewRoomPriceChoice = null;
    target.numberOfAdultText = null;
    target.txtDistanceFromCityCenter = null;
    target.txtShowOnMapButtonHeader = null;
    target.txtShowMapButtonBody = null;
    target.shareHotelTv = null;
    target.noRoomText = null;
    target.selectRoomButtonContainer = null;
    target.selectRoomButton = null;
    target.aboutContainer = null;
    target.popularFeaturesHeader = null;
    target.seeAllHotelPopularFacilitiesButton = null;
    target.seeAllHotelFeaturesButton = null;
    target.titleFeatureHotelDetail = null;
    target.connectToSupportButton = null;
    target.messageCounter = null;
    target.mapContainer = null;
    target.topCouponLayout = null;
    target.campaignTopText = null;
    target.middleCouponLayout = null;
    target.campaignMiddleText = null;
    target.campaignSeeNowText = null;
    target.bottomCouponLayout = null;
    target.campaignBottomText = null;
    target.textViewSliderPageState = null;
    target.rvThumbnails = null;
    target.layoutStateTextView = null;
    target.txtRoomBottomPrice = null;
    target.topStickyBannerContainer = null;
    target.txtReservationInfoText = null;
    target.commentRateRecyclerView = null;
    target.btnSeeAllCommentGroupButton = null;
    target.ivSeeAllCommentIcon = null;
    target.titleHotelCommentTextView = null;
    target.hotelCommentListInfoText = null;

    // Each stored clickable view loses its listener before the field is cleared. This drops the
    // handler objects that hold the fragment, so a late click can no longer reach it.
    totalCommentNumberTextView.setOnClickListener(null);
    totalCommentNumberTextView = null;
    seeAllCommentView.setOnClickListener(null);
    seeAllCommentView = null;
    bottomSeeAllCommentView.setOnClickListener(null);
    bottomSeeAllCommentView = null;
    dateDetailLayoutView.setOnClickListener(null);
    dateDetailLayoutView = null;
    showMapHeaderView.setOnClickListener(null);
    showMapHeaderView = null;
    selectRoomButtonView.setOnClickListener(null);
    selectRoomButtonView = null;
    seeAllPopularFacilitiesView.setOnClickListener(null);
    seeAllPopularFacilitiesView = null;
    seeAllFeaturesView.setOnClickListener(null);
    seeAllFeaturesView = null;
    seeAllCommentGroupView.setOnClickListener(null);
    seeAllCommentGroupView = null;
    seeAllCommentIconView.setOnClickListener(null);
    seeAllCommentIconView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    changeDateView.setOnClickListener(null);
    changeDateView = null;
    showMapBodyView.setOnClickListener(null);
    showMapBodyView = null;

    // The base binding is released last, after every field this class owns has been cleared.
    super.unbind();
  }
}
