/*
 * Shows one hotel's detail screen and drives its room booking flow. initContent starts the
 * product-info and comment requests and an availability search, and registers observers on the
 * shared HotelPaymentViewModel that fill each section as results arrive. A non-null availability
 * result starts the offers request. Its offers are grouped by room name on a background executor
 * and shown in the room list, and that step starts the coupon check that reveals the campaign
 * banners. Much state passes through session (selected hotel, dates, passenger counts, search ids,
 * gallery data), so each handler reads what earlier steps stored there. Analytics events are sent
 * when product info and offers arrive, and a countdown reveals the support chat button.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import app.clicks.ClickBlocker;
import app.config.AppConstants;
import com.cytavex.androidside.data.exception.NetworkConnectionException;
import session.AppExecutors;
import api.response.mappers.HotelResponseMapper;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.HotelValidCouponModel;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.CommentGroups;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCommentRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelOffersRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelPopularFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoGeoBaseLocationsResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoRequest;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoThemesResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedParams;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRoomParamsRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsTextCategoriesResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelThemes;
import com.cytavex.androidside.domain.model.hotel.HotelValidCouponRequest;
import com.cytavex.androidside.domain.model.hotel.RoomAttributes;
import com.cytavex.androidside.domain.model.hotel.SearchTermItem;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelDetailedImagesListActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.hotel.dialog.HotelCampaignDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.hotel.di.ListItemType;
import app.hotel.adapter.HotelCommentDetailAdapter;
import app.hotel.adapter.HotelCommentRateGroupsAdapter;
import app.hotel.adapter.HotelMediaSliderAdapter;
import app.hotel.adapter.HotelPopularFacilitiesAdapter;
import app.hotel.adapter.HotelCategoryAdapter;
import app.hotel.adapter.RoomSelectionAdapter;
import app.hotel.adapter.ThumbnailAdapter;
import com.cytavex.androidside.ui.screen.hotel.common.AttributeType;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.hotel.ui.model.HotelDetailInfo;
import app.hotel.ui.model.MediaItem;
import app.hotel.ui.model.RoomItemsData;
import app.hotel.ui.model.TitleItem;
import app.hotel.ui.listener.HotelDetailActionHandler;
import app.hotel.ui.listener.MediaPageChangeListener;
import app.hotel.ui.listener.SelectRoomReceiver;
import app.hotel.offers.HotelOfferGroup;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ImageLoadHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class HotelDetailFragment extends CytavexFragment implements HotelMediaSliderAdapter.MediaClickListener {

    @BindView(R.id.about_container_layout)
    public ConstraintLayout aboutContainer;
    @BindView(R.id.address_text_hotel_detail)
    public CytavexTextView addressTextHotelDetail;
    @BindView(R.id.hotel_detail_voucher_bottom_popup)
    public LinearLayout bottomCouponLayout;
    @BindView(R.id.bottom_see_all_comment_hotel_detail)
    public CytavexTextView bottomSeeAllCommentDetail;
    @BindView(R.id.hotel_see_all_comment_group_button)
    public CytavexTextView btnSeeAllCommentGroupButton;
    @BindView(R.id.hotel_detail_campaign_bottom_text)
    public CytavexTextView campaignBottomText;
    @BindView(R.id.hotel_detail_campaign_middle_text)
    public CytavexTextView campaignMiddleText;
    @BindView(R.id.hotel_coupon_campaign_see_now_text)
    public CytavexTextView campaignSeeNowText;
    @BindView(R.id.hotel_detail_campaign_top_text)
    public CytavexTextView campaignTopText;
    @BindView(R.id.constraintLayout4)
    public ConstraintLayout commentConstraintLayout;
    @BindView(R.id.hotel_comment_rate_progress_bar_recyclerView)
    public CytavexRecyclerView commentRateRecyclerView;
    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;
    @BindView(R.id.date_detail_hotel_detail_layout)
    public ConstraintLayout dateHotelDetailButton;
    @BindView(R.id.hotel_comment_list_info_text)
    public CytavexTextView hotelCommentListInfoText;
    @BindView(R.id.detail_feature_hotel_detail)
    public CytavexTextView hotelFeatureDetailText;
    @BindView(R.id.hotel_name_text)
    public CytavexTextView hotelNameText;
    @BindView(R.id.hotel_popular_facilities_root_layout)
    public ConstraintLayout hotelPopularFacilityRootLayout;
    @BindView(R.id.image_view_pager_hotel_detail)
    public SliderView imageViewPager;
    @BindView(R.id.iv_hotel_see_all_comment_group_button)
    public CytavexImageView ivSeeAllCommentIcon;
    @BindView(R.id.layout_state_textview_container)
    public LinearLayout layoutStateTextView;
    @BindView(R.id.location_name_hotel_detail)
    public CytavexTextView locationNameText;
    @BindView(R.id.map_container)
    public ConstraintLayout mapContainer;
    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;
    @BindView(R.id.hotel_detail_campaign_middle_popup)
    public ConstraintLayout middleCouponLayout;
    @BindView(R.id.next_image_hotel_detail)
    public LinearLayout nextImageButton;
    @BindView(R.id.no_comment_text)
    public CytavexTextView noCommentText;
    @BindView(R.id.no_room_text)
    public CytavexTextView noRoomText;
    @BindView(R.id.adult_number_text)
    public CytavexTextView numberOfAdultText;
    @BindView(R.id.cytavexTextView2)
    public CytavexTextView popularFeaturesHeader;
    @BindView(R.id.previous_image_hotel_detail)
    public LinearLayout previousImageButton;
    @BindView(R.id.rating_hotel_detail)
    public CytavexTextView ratingHotelDetail;
    @BindView(R.id.rating_hotel_comment_detail)
    public CytavexTextView ratingScoreComment;
    @BindView(R.id.rating_text_hotel_comment_detail)
    public CytavexTextView ratingTextComment;
    @BindView(R.id.rating_text_hotel_detail)
    public CytavexTextView ratingTextHotelDetail;
    @BindView(R.id.comment_recycler_view_hotel_detail)
    public CytavexRecyclerView recyclerViewCommentHotelDetail;
    @BindView(R.id.recycler_view_hotel_category)
    public CytavexRecyclerView recyclerViewHotelCategory;
    @BindView(R.id.recycler_view_hotel_popular_facilities)
    public CytavexRecyclerView recyclerViewHotelPopularFacilities;
    @BindView(R.id.recycler_view_room_price_choice)
    public CytavexRecyclerView recyclerViewRoomPriceChoice;
    @BindView(R.id.reservation_date_text)
    public CytavexTextView reservationDateText;
    @BindView(R.id.hotel_detail_scroll)
    public NestedScrollView rootScrollView;
    @BindView(R.id.rv_slider_thumbnails)
    public CytavexRecyclerView rvThumbnails;
    @BindView(R.id.see_all_comment_hotel_detail)
    public CytavexTextView seeAllCommentDetail;
    @BindView(R.id.see_all_hotel_features_button)
    public CytavexTextView seeAllHotelFeaturesButton;
    @BindView(R.id.see_all_hotel_popular_facilities_button)
    public CytavexTextView seeAllHotelPopularFacilitiesButton;
    @BindView(R.id.select_room_button)
    public CytavexButton selectRoomButton;
    @BindView(R.id.select_room_button_container)
    public CoordinatorLayout selectRoomButtonContainer;
    @BindView(R.id.share_hotel_textview)
    public CytavexTextView shareHotelTv;
    @BindView(R.id.star_rating_hotel_detail)
    public RatingBar starHotelRatingBar;
    @BindView(R.id.textview_slider_page_state)
    public CytavexTextView textViewSliderPageState;
    @BindView(R.id.title_feature_hotel_detail)
    public CytavexTextView titleFeatureHotelDetail;
    @BindView(R.id.title_hotel_comment)
    public CytavexTextView titleHotelCommentTextView;
    @BindView(R.id.hotel_detail_coupon_top_popup_layout)
    public ConstraintLayout topCouponLayout;
    @BindView(R.id.top_sticky_banner_container)
    public CoordinatorLayout topStickyBannerContainer;
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView totalCommentNumberText;
    @BindView(R.id.txt_distance_from_city_center)
    public CytavexTextView txtDistanceFromCityCenter;
    @BindView(R.id.txt_reservation_info_sticky)
    public CytavexTextView txtReservationInfoText;
    @BindView(R.id.txt_room_bottom_price_banner)
    public CytavexTextView txtRoomBottomPrice;
    @BindView(R.id.title_show_map_button_hotel_detail)
    public CytavexTextView txtShowMapButtonBody;
    @BindView(R.id.txt_show_on_map_button)
    public CytavexTextView txtShowOnMapButtonHeader;

    /**
     * Kept so that onDestroy can unregister selectRoomReceiver; LocalBroadcastManager.getInstance
     * returns one instance per process, so this is the same manager it was registered on.
     */
    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver selectRoomReceiver;

    /**
     * Set in onAttach; scrollToPriceSection returns early while it is still null.
     */
    public Context context;

    /**
     * At most six entries, taken as a sublist view of productInfo.hotelType.popularFacilities;
     * both analytics blocks also read it to build the facility id string, and they skip it while
     * it is null.
     */
    public List<HotelPopularFacilities> popularFacilities;
    public HotelProductInfoRequest productInfoRequest;
    /**
     * Starts as an empty model in initContent and is replaced by the product-info observer; offer
     * grouping, the map sheet, coupon tracking and onMediaClick read it afterwards.
     */
    public HotelProductInfoResponseModel productInfo;
    public HotelCommentRequestModel commentRequest;
    /**
     * Replaced only by a comment response that has at least one comment; seeAllComment passes it
     * unchanged to the bottom sheet, so before that the sheet receives the empty model.
     */
    public HotelCommentResponseModel commentResponse;
    public Integer commentCount;
    /**
     * Gathers facility categories, the about HTML and matched themes for showFacilitiesDialog.
     */
    public HotelDetailInfo hotelDetailData;

    public HotelPaymentViewModel hotelViewModel;
    public HotelSearchAvabilityRequestModel searchAvailabilityRequest;
    public HotelSearchAvabilityRoomParamsRequestModel roomParamsRequest;

    /**
     * Hotel chosen from a listing, or null when the screen opens from a location search term; the
     * availability observer replaces it with the first search result, and onResume copies it into
     * session.selectedHotel.
     */
    public HotelSearchHotelResponseModel searchHotel;
    public List<String> hotelIds;
    /**
     * Every comment group from the response; visibleCommentGroups holds only those with isShow
     * set, and changeCommentGroupRecyclerItems swaps the adapter between the two lists.
     */
    public List<CommentGroups> allCommentGroups = new ArrayList<>();
    public List<CommentGroups> visibleCommentGroups = new ArrayList<>();
    /**
     * True while the adapter shows visibleCommentGroups; the toggle flips it together with the
     * button text and arrow icon.
     */
    public boolean isCommentGroupsCollapsed = true;
    public HotelCategoryAdapter themeAdapter;
    public HotelPopularFacilitiesAdapter popularFacilityAdapter;
    public RoomSelectionAdapter roomPriceAdapter;
    public HotelMediaSliderAdapter sliderAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Index of the thumbnail whose media file is flagged isSelectedByUser; the thumbnail listener
     * clears that flag before it sets the new one.
     */
    public int selectedImageIndex = 0;
    public List<HotelCommentDetailResponse> comments = new ArrayList<>();
    public HotelCommentDetailAdapter commentAdapter;
    public HotelCommentRateGroupsAdapter commentGroupAdapter;
    /**
     * Page used by the previous and next arrows; only the arrows change it, while thumbnail taps
     * move selectedImageIndex.
     */
    public int currentImageIndex;
    /**
     * Set true by handleNoRooms and reset to false whenever an offers value arrives; while true,
     * the scroll listener keeps the select-room bar hidden and the coupon observer hides all
     * banners.
     */
    public boolean isNoRoom;
    public HotelOffersRequestModel offersRequest;

    /**
     * seeAllComment and showMapHotel return early when tryClick returns true.
     */
    public ClickBlocker clickGuard = new ClickBlocker();
    public boolean isCouponCopied = false;

    /**
     * Replaced by each coupon response; the banner click listeners capture their own copy when
     * they are set up.
     */
    public String couponCode = "";

    /**
     * Set by showMapHotel; while it is true, further showMapHotel calls do nothing.
     */
    public boolean onClickedMap = false;

    /**
     * Started at the end of initContent and cancelled in onDestroyView.
     */
    private CountDownTimer supportButtonTimer;
    /**
     * Subscription to the session's message count, made when the timer finishes and disposed in
     * onDestroyView.
     */
    private Disposable messageCountDisposable;

    /**
     * Null until offer grouping finishes on the background executor; the scroll listener and
     * onMediaClick skip their room logic while it is null or empty.
     */
    public List<HotelOfferGroup> roomOffersGroups = null;

    /**
     * Injected factory that onSetup hands to ViewModelProviders.
     */
    @Inject
    public HotelPaymentViewModelFactory viewModelFactory;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_detail;
    }

    @Override
    public int getActivityCode() {
        // Assumes the host is an CytavexActivity; any other host fails the cast.
        return ((CytavexActivity) getActivity()).getToolbarTitleId();
    }

    /**
     * Creates the view model and registers the select-room receiver. initContent dereferences
     * hotelViewModel, so it needs this to have run first, and onDestroy unregisters the receiver
     * registered here.
     */
    @Override
    public void onSetup() {
        // ViewModelProviders scopes the instance to this fragment, so the same view model comes
        // back while the fragment stays in memory.
        HotelPaymentViewModel hotelPaymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(HotelPaymentViewModel.class);
        hotelViewModel = hotelPaymentViewModel;
        observeViewModel(hotelPaymentViewModel);

        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());
        // Only local broadcasts with exactly this action reach SelectRoomReceiver.
        IntentFilter intentFilter = new IntentFilter("select_room_broadcast");
        selectRoomReceiver = new SelectRoomReceiver(this);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(selectRoomReceiver, intentFilter);
    }

    /**
     * Builds the whole screen: it subscribes the product-info and comment requests and starts the
     * availability search, then registers the observers that fill each section. Observers are
     * added after the requests are subscribed; LiveData hands a new observer its latest value once
     * the lifecycle is active, so a response that arrives early is still delivered. The responses
     * can arrive in any order, so each observer reads whatever the others have stored so far.
     */
    @Override
    @SuppressLint("StringFormatInvalid")
    public void initContent() {
        ((CytavexActivity) requireActivity()).indicatorPresenter.show();

        // Publishes the listing hotel, possibly null, before anything reads session.selectedHotel;
        // the availability observer overwrites it later.
        session.selectedHotel = searchHotel;
        session.galleryModel = null;
        if (session.selectedHotel != null){
            session.selectedHotel.themes = session.selectedHotel.themes;
        }

        txtShowOnMapButtonHeader.setText(TextFormatter.translate("show_google_map"));
        txtShowMapButtonBody.setText(TextFormatter.translate("show_google_map"));

        // Empty models, so that observers reading these fields before their own data arrives find
        // objects rather than null.
        productInfo = new HotelProductInfoResponseModel();
        commentResponse = new HotelCommentResponseModel();
        hotelDetailData = new HotelDetailInfo();

        rootScrollView.setVisibility(View.VISIBLE);

        productInfoRequest = new HotelProductInfoRequest();

        // The product id comes from the listing hotel, or from the location search term's
        // externalId when the screen opened without one.
        if(searchHotel != null)
            productInfoRequest.product = searchHotel.id;
        else
            productInfoRequest.product = session.selectedHotelLocation.externalId;
        productInfoRequest.productType = 0;
        productInfoRequest.culture = "tr-TR";
        productInfoRequest.ownerProvider = 0;

        HotelPaymentViewModel productInfoViewModel = hotelViewModel;
        // Walks through the use case, repository and data-store factory to the API service object,
        // which holds both the connectivity helper and the raw API.
        HotelResponseMapper productInfoApiService = productInfoViewModel.hotelDetailUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // Without a connection the request fails right away
        Flowable productInfoSource = productInfoApiService.networkUtils.isOnline()
                ? productInfoApiService.apiService.getHotelProductInfo(new CytavexRequestModel<>(productInfoRequest)).flatMap(HotelResponseMapper::mapProductInfo)
                : Flowable.error(new NetworkConnectionException());
        // Network work runs on the io scheduler and the result is delivered on the main thread,
        // where LiveData.setValue is allowed. Errors go to handleError, and the subscription is
        // kept in the view model's disposables, not in this fragment.
        productInfoViewModel.disposables.add(productInfoSource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<HotelProductInfoResponseModel>) productInfoViewModel.hotelProductInfo::setValue,
                        throwable -> productInfoViewModel.handleError((Throwable) throwable)));

        // Fills the header, ratings, location, about text, address, price banner, slider, themes
        // and popular facilities, then sends the select_otel analytics event; it runs again for
        // every new product-info value.
        hotelViewModel.hotelProductInfo.observe(this, hotelProductInfo -> {
            this.productInfo = hotelProductInfo;

            // Facility categories are taken only when the first season has a non-empty list;
            // otherwise hotelDetailData keeps whatever it held.
            if (productInfo.seasons != null &&
                    !productInfo.seasons.isEmpty() &&
                    productInfo.seasons.get(0).hotelFacilityCategories != null &&
                    productInfo.seasons.get(0).hotelFacilityCategories != null &&
                    !productInfo.seasons.get(0).hotelFacilityCategories.isEmpty())
                hotelDetailData.hotelFacilityCategories = productInfo.seasons.get(0).hotelFacilityCategories;

            // Static labels are translated here and not at view creation, so they are set together
            // with the first data.
            shareHotelTv.setText(TextFormatter.translate("share_title"));
            campaignSeeNowText.setText(TextFormatter.translate("hotel_detail_campaign_middle_button_text"));
            titleHotelCommentTextView.setText(TextFormatter.translate("title_comment_detail_screen"));
            hotelCommentListInfoText.setText(TextFormatter.translate("hotel_comment_list_info_text"));
            btnSeeAllCommentGroupButton.setText(TextFormatter.translate("hotel_detail_see_all_comment_groups_text"));
            noCommentText.setText(TextFormatter.translate("hotel_no_comment_title"));
            selectRoomButton.setText(TextFormatter.translate("hotel_room_select_label"));
            messageCounter.setText(TextFormatter.translate("flight_payment_message_counter_text"));

            hotelNameText.setText(productInfo.name);
            popularFeaturesHeader.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_detail_populer_facilities_header_text", false)));
            seeAllHotelPopularFacilitiesButton.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_detail_populer_facilities_see_all", false)));
            seeAllHotelFeaturesButton.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_detail_hotel_info_text_see_more", false)));
            titleFeatureHotelDetail.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_detail_about_hotel", false)));

            // The same selectHotel event goes to two categories, once as category, action and
            // label and once as a bundle, with the label built as "name,id".
            analyticsInterface.trackEventWithCategory("Funnel", "selectHotel", productInfo.name + "," + productInfo.id);
            analyticsInterface.trackEventWithCategory("Hotel Listing", "selectHotel", productInfo.name + "," + productInfo.id);
            Bundle bundleHotel = new Bundle();
            bundleHotel.putString("action", "selectHotel");
            bundleHotel.putString("label", productInfo.name + "," + productInfo.id);

            analyticsInterface.trackEventWithBundle("Funnel", bundleHotel);

            analyticsInterface.trackEventWithBundle("Hotel Listing", bundleHotel);
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));

            // stars must be non-null here; its float value drives the RatingBar, e.g. 4.0 fills
            // four stars.
            float currentScore = productInfo.stars.floatValue();
            int intScore = productInfo.stars.intValue();

            starHotelRatingBar.setRating(currentScore);

            if (commentResponse.averageScore != 0){
                ratingHotelDetail.setVisibility(View.VISIBLE);
                ratingTextHotelDetail.setVisibility(View.VISIBLE);
                if (commentResponse.averageScore != 0){
                    ratingScoreComment.setVisibility(View.VISIBLE);
                    ratingHotelDetail.setVisibility(View.VISIBLE);
                    ratingScoreComment.setText(String.valueOf(commentResponse.averageScore));
                    ratingHotelDetail.setText(String.valueOf(commentResponse.averageScore));
                }
                else {
                    ratingScoreComment.setVisibility(View.GONE);
                    ratingHotelDetail.setVisibility(View.GONE);
                }
                // The background colour is applied only when a colour string is present; otherwise
                // the views keep their current background.
                if (!TextFormatter.isNullOrEmpty(commentResponse.averageScoreColor)) {
                    ImageLoadHelper.setRatingBackgroundColor(ratingHotelDetail, commentResponse.averageScoreColor);
                    ImageLoadHelper.setRatingBackgroundColor(ratingScoreComment, commentResponse.averageScoreColor);
                }
                ratingTextHotelDetail.setText(commentResponse.averageScoreText);
            }else{
                ratingHotelDetail.setVisibility(View.GONE);
                ratingTextHotelDetail.setVisibility(View.GONE);
            }

            // Only a level-4 geo location adds a suffix, and with several the last one wins, e.g.
            // city "Town" and level-4 "Bay" give "Town, Bay". A non-null list with no level-4
            // entry leaves the name empty, and a null list falls back to the city name alone.
            String hotelLocationName = "";

            if (productInfo.geoBasedLocations != null) {
                for (HotelProductInfoGeoBaseLocationsResponseModel location : productInfo.geoBasedLocations) {
                    if (location.level == 4) {
                        hotelLocationName = productInfo.city.name + ", " + location.name;
                    }
                }
            }
            else {
                hotelLocationName = productInfo.city.name;
            }

            locationNameText.setText(hotelLocationName);

            // The about text uses each text category's first presentation. The first is used raw
            // and each later one is wrapped in a paragraph tag, e.g. A, B, C become
            // "A<p>B</p><p>C</p>". The same HTML is kept in hotelDetailData for the facilities
            // dialog.
            if (!productInfo.seasons.isEmpty() && productInfo.seasons.get(0).textCategories != null && !productInfo.seasons.get(0).textCategories.isEmpty()){
                aboutContainer.setVisibility(View.VISIBLE);
                String htmlText = null;
                for (HotelSeasonsTextCategoriesResponseModel textItems : productInfo.seasons.get(0).textCategories){
                    if (TextUtils.isEmpty(htmlText)){
                        htmlText = textItems.presentations.get(0).text;
                    }else{
                        htmlText += "<p>" + textItems.presentations.get(0).text + "</p>";
                    }
                }
                hotelDetailData.detailTextForHotel = htmlText;
                hotelFeatureDetailText.setText(Html.fromHtml(htmlText));
            }else{
                aboutContainer.setVisibility(View.GONE);
            }

            String address = "";

            // The list's toString form is flattened: ["Street 1", "District"] gives "[Street 1,
            // District]", then removing "]" and every comma gives "[Street 1 District", and
            // substring(1) drops the "[" to leave "Street 1 District". Commas inside a line are
            // removed too. Without address lines the street field is used.
            if (productInfo.address.addressLines != null && !productInfo.address.addressLines.isEmpty()){
                address = productInfo.address.addressLines.toString().replaceAll("]",
                        "").replaceAll(",",
                        "").substring(1);
            }else{
                address = productInfo.address.street;
            }
            // The address is inserted into the translated template with String.format and then
            // rendered as HTML, so tags in the template take effect.
            Spanned addressText = Html.fromHtml(String.format(TextFormatter.translate("address_hotel_detail"),address));
            addressTextHotelDetail.setText(addressText);
            shareHotelTv.setText(TextFormatter.translate("share_title"));

            // The bottom banner shows the first offer's price, passed with that offer's night
            // count to splitAmount and then formatted as a whole currency amount; without offers
            // the select-room bar is hidden.
            if (session.selectedHotel != null && session.selectedHotel.offers != null
                    && session.selectedHotel.offers.size() > 0) {
                Spanned roomPriceText = Html.fromHtml(
                        String.format(
                                TextFormatter.getLocalizedText("hotel_detailed_image_bottom_banner_room_price_text", false),
                                CurrencyFormatter.formatIntegerCurrency(
                                        CurrencyFormatter.splitAmount(
                                                session.selectedHotel.offers.get(0).price.amount.doubleValue(),
                                                session.selectedHotel.offers.get(0).night)
                                )
                        )
                );
                txtRoomBottomPrice.setText(roomPriceText);
            }else{
                selectRoomButtonContainer.setVisibility(View.GONE);
            }

            noRoomText.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_detail_no_room_info_text", false)));
            // Tapping the no-room text leaves this screen through handleNoRooms.
            noRoomText.setOnClickListener(v -> handleNoRooms());

            //Hotel Location Area Text
            if (productInfo.nearestCityCenter != null){
                // City-centre hotels get a fixed text. Others show the distance in kilometres only
                // when isShowCityCenterDistanceInfo is set, and otherwise the view keeps its
                // layout text.
                if (productInfo.nearestCityCenter.isCityCenter) {
                    txtDistanceFromCityCenter.setText(TextFormatter.translate("hotel_detail_distance_info_in_the_city_center"));
                }else{
                    if (productInfo.nearestCityCenter.isShowCityCenterDistanceInfo){
                        txtDistanceFromCityCenter.setText(String.format(
                                TextFormatter.translate("hotel_detail_distance_with_kilometer"),productInfo.nearestCityCenter.distanceKm
                                ));
                    }
                }
            }

            // The header dates and traveller counts come from session, not from this response.
            updateReservationInfo();

            //ImageSliderView Settings.
            if (!productInfo.seasons.isEmpty() && !productInfo.seasons.get(0).mediaFiles.isEmpty()) {

                // One mediaFiles list backs both the slider and the thumbnails, so the
                // isSelectedByUser flags set here are seen by both adapters; the first image
                // starts out selected.
                List<HotelSeasonsMediaFiles> mediaFiles = productInfo.seasons.get(0).mediaFiles;
                mediaFiles.get(0).isSelectedByUser = true;

                sliderAdapter = new HotelMediaSliderAdapter(getContext());
                sliderAdapter.mediaFilesList = mediaFiles;
                sliderAdapter.listener = this;
                sliderAdapter.notifyDataSetChanged();

                rvThumbnails.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

                thumbnailAdapter = new ThumbnailAdapter(requireContext());
                thumbnailAdapter.items = mediaFiles;
                thumbnailAdapter.notifyDataSetChanged();
                // A thumbnail tap moves the slider, clears the old thumbnail's flag, flags the new
                // one and redraws only those two rows, e.g. going from 0 to 3 refreshes rows 0 and
                // 3.
                thumbnailAdapter.listener = index -> {
                    imageViewPager.setCurrentPagePosition(index);
                    mediaFiles.get(selectedImageIndex).isSelectedByUser = false;
                    thumbnailAdapter.notifyItemChanged(selectedImageIndex);
                    mediaFiles.get(index).isSelectedByUser = true;
                    thumbnailAdapter.notifyItemChanged(index);
                    selectedImageIndex = index;
                };
                rvThumbnails.setAdapter(thumbnailAdapter);
                rvThumbnails.setVisibility(View.VISIBLE);

                imageViewPager.setSliderAdapter(sliderAdapter);
                ImageLoadHelper.setBackgroundFromUrl(requireContext(), AppConstants.HOTEL_GALLERY_COVER_URL, imageViewPager);
                imageViewPager.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                // Infinite paging and auto-cycling are off, so a pager index maps directly onto a
                // position in mediaFiles.
                imageViewPager.setInfiniteAdapterEnabled(false);
                imageViewPager.setCurrentPagePosition(0);
                imageViewPager.setAutoCycle(false);

                // The page counter is shown 1-based, e.g. the first of 8 images is passed as 1 and
                // 8.
                updateSliderPageState(1, mediaFiles.size());
                imageViewPager.getSliderPager().addOnPageChangeListener(new MediaPageChangeListener(HotelDetailFragment.this, mediaFiles));

                // Uses currentImageIndex as it stands, which is the field default 0 on the first
                // load, so the previous arrow starts hidden.
                updateImageNavButtons(currentImageIndex, mediaFiles.size());
                // Steps back one page, but never below 0, then moves the pager and refreshes which
                // arrows are visible.
                previousImageButton.setOnClickListener(view -> {
                    if (currentImageIndex != 0) {
                        currentImageIndex--;
                    }
                    imageViewPager.getSliderPager().setCurrentItem(currentImageIndex);
                    updateImageNavButtons(currentImageIndex, mediaFiles.size());
                });
                // Steps forward one page, moves the pager and lets updateImageNavButtons hide the
                // next arrow on the last page.
                nextImageButton.setOnClickListener(view -> {
                    if (currentImageIndex < mediaFiles.size()) {
                        currentImageIndex++;
                    }
                    imageViewPager.getSliderPager().setCurrentItem(currentImageIndex);
                    updateImageNavButtons(currentImageIndex, mediaFiles.size());
                });
            } else {
                // Without media, the thumbnail strip, both arrows and the page counter are hidden
                // together.
                rvThumbnails.setVisibility(View.GONE);
                previousImageButton.setVisibility(View.GONE);
                nextImageButton.setVisibility(View.GONE);
                layoutStateTextView.setVisibility(View.GONE);
            }

            // Themes are listed in the order of the first season's theme ids. Each id is matched
            // to the first product theme with an equal externalId, and ids without a match are
            // skipped, e.g. season ids 5 and 9 where only 9 matches give one theme.
            if (!productInfo.themes.isEmpty() && productInfo.seasons.get(0).themes != null && !productInfo.seasons.get(0).themes.isEmpty()){
                recyclerViewHotelCategory.setVisibility(View.VISIBLE);
                List<HotelProductInfoThemesResponseModel> themesDatas = new ArrayList<>();

                for (HotelThemes seasonThemesId : productInfo.seasons.get(0).themes){
                    Optional optionalResult = Stream
                            .of(productInfo.themes)
                            .filter(childThemes -> childThemes.externalId.equals(seasonThemesId.id))
                            .findFirst();
                    if (optionalResult.isPresent()) {
                        themesDatas.add((HotelProductInfoThemesResponseModel) optionalResult.get());
                    }
                }

                hotelDetailData.themesData = themesDatas;

                themeAdapter = new HotelCategoryAdapter(getContext());
                themeAdapter.items = themesDatas;
                themeAdapter.notifyDataSetChanged();
                recyclerViewHotelCategory.setNestedScrollingEnabled(true);
                recyclerViewHotelCategory.setAdapter(themeAdapter);
            }else{
                recyclerViewHotelCategory.setVisibility(View.GONE);
            }

            // Shows at most six popular facilities, e.g. nine available give the first six; when
            // the hotel type or the list is missing, the whole section is hidden.
            if (productInfo.hotelType != null && productInfo.hotelType.popularFacilities != null && !productInfo.hotelType.popularFacilities.isEmpty()){
                if (productInfo.hotelType.popularFacilities.size() > 6){
                    popularFacilities = productInfo.hotelType.popularFacilities.subList(0,6);
                }else{
                    popularFacilities = productInfo.hotelType.popularFacilities.subList(0,productInfo.hotelType.popularFacilities.size());
                }
                popularFacilityAdapter = new HotelPopularFacilitiesAdapter(getContext());
                popularFacilityAdapter.items = popularFacilities;
                popularFacilityAdapter.notifyDataSetChanged();
                recyclerViewHotelPopularFacilities.setNestedScrollingEnabled(true);
                recyclerViewHotelPopularFacilities.setAdapter(popularFacilityAdapter);
            }else{
                hotelPopularFacilityRootLayout.setVisibility(View.GONE);
            }

            // All product-info views are filled at this point, so the loading indicator can go.
            presenterHandler.hide();

            // The rest of this observer builds the select_otel analytics bundle from the session's
            // search state and the first offer of session.selectedHotel, which must have at least
            // one offer.
            SearchTerm selectedHotelLocation = session.selectedHotelLocation;
            String country = "";
            String region = "";
            String city = "";
            String destination = "";
            // The child count is clamped so that a negative value from getPassengerCount is
            // reported as 0.
            int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
            int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
            if (childCount < 0) childCount = 0;

            // Country, region and city are the first geo locations at levels 2, 3 and 4, and
            // destination repeats the city; a missing level leaves an empty string.
            if(selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
                Optional countryOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isCountryLocation).findFirst();
                Optional regionOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isRegionLocation).findFirst();
                Optional cityOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isCityLocation).findFirst();

                country = countryOptional.isPresent() ? ((GeoLocation) countryOptional.get()).name : "";
                city = cityOptional.isPresent() ? ((GeoLocation) cityOptional.get()).name : "";
                region = regionOptional.isPresent() ? ((GeoLocation) regionOptional.get()).name : "";
                destination = cityOptional.isPresent() ? ((GeoLocation) cityOptional.get()).name : "";
            }

            // Facility ids are joined after a leading space with a trailing separator, e.g. ids 12
            // and 7 give " 12|7|"; the result is cut to 99 characters further down.
            StringBuilder facility = new StringBuilder(" ");
            if(popularFacilities != null) {
                for (HotelPopularFacilities items : popularFacilities) {
                    facility.append(items.id);
                    facility.append("|");
                }
            }

            String categoryName = "";

            // The category is one of two fixed labels, chosen by whether the hotel type id equals
            // HOLIDAY_HOTELS_ID.
            if(productInfo.hotelType != null && productInfo.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID){
                categoryName = "Tatil Otelleri";
            }else{
                categoryName = "\u0130\u015f Otelleri";
            }

            // Star count and average score are joined as text, e.g. 4 and 8.6 give "4 / 8.6".
            String starRatingScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;

            // Per-night price: the first offer's amount divided by the nights between the session
            // dates, e.g. 3000 over 3 nights gives 1000.0.
            Double priceSplitCount = session.selectedHotel.offers.get(0).price.amount / DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime());

            Double amountCurrentState = session.selectedHotel.offers.get(0).price.amount;

            // Converted into the reference currency only when the offer's currency is set and
            // differs from it.
            if (session.selectedHotel.offers.get(0).price.currency != null && !session.selectedHotel.offers.get(0).price.currency.equals(HotelReservationDetailActivity.activity.session.currencyReferenceCode))
                amountCurrentState = CurrencyFormatter.convertToCurrency(session.selectedHotel.offers.get(0).price.amount, session.selectedHotel.offers.get(0).price.currency);

            // Converted into TRY only when the offer's currency is set and is not already TRY.
            Double currencyPriceTl = session.selectedHotel.offers.get(0).price.amount;
            if (session.selectedHotel.offers.get(0).price.currency != null && !session.selectedHotel.offers.get(0).price.currency.equals("TRY"))
                currencyPriceTl = CurrencyFormatter.convertAmount( session.selectedHotel.offers.get(0).price.amount,session.selectedHotel.offers.get(0).price.currency);

            String hotelName = session.selectedHotel.name;
            String joinDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
            String exitDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
            String child = String.valueOf(childCount);
            String adult = String.valueOf(adultCount);
            String nightCountText = String.valueOf(DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
            String numberOfRoom = "1";

            // The offer currency and the session's reference currency code are passed to
            // joinWithDash.
            String currencyTypeValue = TextFormatter.joinWithDash(session.selectedHotel.offers.get(0).price.currency,session.currencyReferenceCode);
            // Three per-night figures are passed to formatThreeValues: the original amount, the
            // reference-currency amount and the TRY amount, each divided by the night count.
            String priceDetailMap = TextFormatter.formatThreeValues(priceSplitCount, amountCurrentState/DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()), currencyPriceTl/DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));

            // Keeps only the first 99 characters of the facility id string.
            if (facility.length() > 99) {
                facility = new StringBuilder(facility.substring(0, 99));
            }
            Bundle importOtelEventBundle = new Bundle();
            importOtelEventBundle.putString("product_name", hotelName);
            importOtelEventBundle.putString("destination", destination);
            importOtelEventBundle.putString("country", country);

            importOtelEventBundle.putString("date_in", joinDate);
            importOtelEventBundle.putString("date_out", exitDate);
            importOtelEventBundle.putString("destination_location", city);
            importOtelEventBundle.putString("region_name", region);
            importOtelEventBundle.putString("star_score", starRatingScore);
            importOtelEventBundle.putString("child_count", child);
            importOtelEventBundle.putString("adult_count", adult);
            importOtelEventBundle.putString("day_count", nightCountText);

            importOtelEventBundle.putString("number_of_room", numberOfRoom);
            importOtelEventBundle.putString("cd_category_2", categoryName);
            importOtelEventBundle.putString("cd_category_1", "Hotel Reservation");
            importOtelEventBundle.putString("cd_category_4", String.valueOf(facility));
            importOtelEventBundle.putString("cd_currency",currencyTypeValue);
            importOtelEventBundle.putString("cd_price",priceDetailMap);

            analyticsInterface.trackEventWithBundle("select_otel", importOtelEventBundle);
        });

        // The availability search starts after the product-info request has been subscribed; its
        // result arrives through the hotelSearchAvability observer below.
        searchAvailability();

        // With a listing hotel the room section starts out visible; without one, handleNoRooms
        // opens HotelReservationDetailActivity and finishes the host activity.
        if (searchHotel != null){
            recyclerViewRoomPriceChoice.setVisibility(View.VISIBLE);
            hotelPopularFacilityRootLayout.setVisibility(View.VISIBLE);
            noRoomText.setVisibility(View.GONE);
        }else{
            handleNoRooms();
        }

        // The comment request uses the same id choice as the product-info request: the listing
        // hotel, else the search term's externalId.
        commentRequest = new HotelCommentRequestModel();
        if (searchHotel != null)
            commentRequest.hotelId = searchHotel.id;
        else
            commentRequest.hotelId = session.selectedHotelLocation.externalId;

        HotelPaymentViewModel commentViewModel = hotelViewModel;
        HotelResponseMapper commentApiService = commentViewModel.hotelCommentUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // Same offline short-circuit and scheduler pattern as the product-info request; errors go
        // to handleHotelCommentError, which feeds the error observer below.
        Flowable commentSource = commentApiService.networkUtils.isOnline()
                ? commentApiService.apiService.getHotelComments(new CytavexRequestModel<>(commentRequest)).flatMap(HotelResponseMapper::mapComment)
                : Flowable.error(new NetworkConnectionException());
        commentViewModel.disposables.add(commentSource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<HotelCommentResponseModel>) commentViewModel.hotelComment::setValue,
                        throwable -> commentViewModel.handleHotelCommentError((Throwable) throwable)));

        // Only a response with at least one comment replaces commentResponse and fills the
        // section; a null or empty list switches to the no-comment text.
        hotelViewModel.hotelComment.observe(this, hotelCommentResponseModel -> {
            if (hotelCommentResponseModel.comments != null && !hotelCommentResponseModel.comments.isEmpty()) {
                commentResponse = hotelCommentResponseModel;
                commentCount = commentResponse.count;

                // More than one comment shows the total and see-all links, with the count put into
                // the templates, e.g. 14 becomes "14". A single comment hides them, since there is
                // nothing more to open.
                if (commentCount > 1) {
                    totalCommentNumberText.setVisibility(View.VISIBLE);
                    seeAllCommentDetail.setVisibility(View.VISIBLE);
                    String commentInfo = TextFormatter.getLocalizedText("title_see_all_comment",false);
                    String bottomCommentInfo = TextFormatter.getLocalizedText("bottom_title_see_all_comment",false);
                    Spanned examineCommentText = Html.fromHtml(String.format(commentInfo, commentCount.toString()));
                    Spanned seeCommentText = Html.fromHtml(String.format(bottomCommentInfo, commentCount.toString()));

                    totalCommentNumberText.setText(examineCommentText);
                    seeAllCommentDetail.setText(examineCommentText);
                    bottomSeeAllCommentDetail.setText(seeCommentText);
                }else{
                    totalCommentNumberText.setVisibility(View.INVISIBLE);
                    seeAllCommentDetail.setVisibility(View.GONE);
                }

                if (!commentResponse.comments.isEmpty()){
                    commentConstraintLayout.setVisibility(View.VISIBLE);
                    comments = commentResponse.comments;
                    List<HotelCommentDetailResponse> showComments = new ArrayList<>();
                    // At most two comments appear inline, e.g. five comments give a sublist view
                    // of the first two; the full list stays in commentResponse for the bottom
                    // sheet.
                    if (comments.size() > 2) {
                        showComments = comments.subList(0, 2);
                    }else{
                        showComments.addAll(comments);
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    commentAdapter = new HotelCommentDetailAdapter(getContext());

                    recyclerViewCommentHotelDetail.setLayoutManager(layoutManager);
                    recyclerViewCommentHotelDetail.setAdapter(commentAdapter);

                    commentAdapter.items = showComments;
                    commentAdapter.notifyDataSetChanged();

                    // Groups flagged isShow form the collapsed list shown first. Without any
                    // groups, the expand button and its icon are hidden because there is nothing
                    // to toggle.
                    if (!commentResponse.commentGroups.isEmpty()){
                        allCommentGroups = commentResponse.commentGroups;
                        List<CommentGroups> shownGroups = new ArrayList<>();
                        for (CommentGroups group : allCommentGroups) {
                            if (group.isShow) {
                                shownGroups.add(group);
                            }
                        }
                        visibleCommentGroups = shownGroups;

                        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                        commentGroupAdapter = new HotelCommentRateGroupsAdapter(getContext());

                        commentGroupAdapter.items = visibleCommentGroups;
                        commentGroupAdapter.notifyDataSetChanged();

                        commentRateRecyclerView.setLayoutManager(layoutManager);
                        commentRateRecyclerView.setAdapter(commentGroupAdapter);
                    }else{
                        btnSeeAllCommentGroupButton.setVisibility(View.GONE);
                        ivSeeAllCommentIcon.setVisibility(View.GONE);
                    }
                }else{
                    commentConstraintLayout.setVisibility(View.GONE);
                }

                // The score, its colour and its text are mirrored into both the header and the
                // comment section; a zero average hides the header rating.
                if (hotelCommentResponseModel.averageScore != 0){
                    ratingHotelDetail.setVisibility(View.VISIBLE);
                    ratingTextHotelDetail.setVisibility(View.VISIBLE);
                    ratingHotelDetail.setText(String.valueOf(commentResponse.averageScore));
                    ImageLoadHelper.setRatingBackgroundColor(ratingHotelDetail,commentResponse.averageScoreColor);
                    ratingScoreComment.setText(String.valueOf(commentResponse.averageScore));
                    ImageLoadHelper.setRatingBackgroundColor(ratingScoreComment,commentResponse.averageScoreColor);
                    ratingTextHotelDetail.setText(commentResponse.averageScoreText);
                    ratingTextComment.setText(commentResponse.averageScoreText);
                }else{
                    ratingHotelDetail.setVisibility(View.GONE);
                    ratingTextHotelDetail.setVisibility(View.GONE);
                }
            }else{
                recyclerViewCommentHotelDetail.setVisibility(View.GONE);
                ratingTextComment.setVisibility(View.GONE);
                ratingScoreComment.setVisibility(View.GONE);
                seeAllCommentDetail.setVisibility(View.GONE);
                noCommentText.setVisibility(View.VISIBLE);
            }
        });

        // A comment error shows the same no-comment state as an empty response.
        hotelViewModel.hotelCommentError.observe(this, hotelCommentError -> {
            if (hotelCommentError) {
                recyclerViewCommentHotelDetail.setVisibility(View.GONE);
                ratingTextComment.setVisibility(View.GONE);
                ratingScoreComment.setVisibility(View.GONE);
                seeAllCommentDetail.setVisibility(View.GONE);
                noCommentText.setVisibility(View.VISIBLE);
            }
        });

        // On a non-null result, the availability response is copied into session and the offers
        // request is started; a null result leaves the screen through handleNoRooms.
        hotelViewModel.hotelSearchAvability.observe(this, searchAvabilityResponseModel -> {
            if(searchAvabilityResponseModel != null){
                selectRoomButton.setVisibility(View.VISIBLE);

                // A new session model is filled field by field, and the hotel list is copied into
                // a fresh list. The unavailable list is copied only when it is non-empty and
                // otherwise stays as the new model left it.
                session.searchAvabilityResponse = new HotelSearchAvabilityResponseModel();

                if (!TextUtils.isEmpty(searchAvabilityResponseModel.checkInDate)) {
                    session.searchAvabilityResponse.checkInDate = searchAvabilityResponseModel.checkInDate;
                }

                // The check-out date prefers the checkOut field and falls back to checkOutDate
                // when checkOut is empty.
                if (!TextUtils.isEmpty(searchAvabilityResponseModel.checkOut)) {
                    session.searchAvabilityResponse.checkOutDate = searchAvabilityResponseModel.checkOut;
                }else {
                    session.searchAvabilityResponse.checkOutDate = searchAvabilityResponseModel.checkOutDate;
                }

                session.searchAvabilityResponse.searchHotel = new ArrayList<>();
                session.searchAvabilityResponse.searchHotel.addAll(searchAvabilityResponseModel.searchHotel);

                if (searchAvabilityResponseModel.unavailableSearchHotel != null && !searchAvabilityResponseModel.unavailableSearchHotel.isEmpty()){
                    session.searchAvabilityResponse.unavailableSearchHotel = new ArrayList<>();
                    session.searchAvabilityResponse.unavailableSearchHotel.addAll(searchAvabilityResponseModel.unavailableSearchHotel);
                }

                session.searchAvabilityResponse.hotelFacilities = searchAvabilityResponseModel.hotelFacilities;
                session.searchAvabilityResponse.searchId = searchAvabilityResponseModel.searchId;
                session.searchAvabilityResponse.searchingHotel = searchAvabilityResponseModel.searchingHotel;
                session.searchAvabilityResponse.hotelThemes = searchAvabilityResponseModel.hotelThemes;
                session.searchAvabilityResponse.searchExpireOn = searchAvabilityResponseModel.searchExpireOn;
                session.searchAvabilityResponse.isCachedResponse = searchAvabilityResponseModel.isCachedResponse;
                session.searchAvabilityResponse.isRecommendation = searchAvabilityResponseModel.isRecommendation;
                session.searchAvabilityResponse.locationHighlights = searchAvabilityResponseModel.locationHighlights;

                // The first result becomes the current hotel, stamped with the search's nights and
                // dates, and is published to session; with no results searchHotel keeps its
                // earlier value.
                if (!searchAvabilityResponseModel.searchHotel.isEmpty()){
                    searchHotel = searchAvabilityResponseModel.searchHotel.get(0);
                    searchHotel.night = searchAvabilityResponseModel.night;
                    searchHotel.checkOutDate = searchAvabilityResponseModel.checkOutDate;
                    searchHotel.checkInDate = searchAvabilityResponseModel.checkInDate;
                    session.selectedHotel = searchHotel;
                }

                session.searchExpireOn = searchAvabilityResponseModel.searchExpireOn;
                session.hotelSearchId = searchAvabilityResponseModel.searchId;

                // Offers are requested with room info for the current hotel's first offer, in TRY,
                // with the dates formatted from session.
                offersRequest = new HotelOffersRequestModel();

                offersRequest.currency = "TRY";
                offersRequest.culture = "tr-TR";
                offersRequest.searchId = searchAvabilityResponseModel.searchId;
                session.hotelSearchId = offersRequest.searchId;
                // searchHotel must be non-null with at least one offer here, either from this
                // response or from the listing.
                offersRequest.offerId = searchHotel.offers.get(0).id;
                offersRequest.productId = searchHotel.id;
                offersRequest.getRoomInfo = true;
                offersRequest.checkInDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyy-MM-dd");
                offersRequest.checkOutDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyy-MM-dd");

                session.searchExpireOn =  searchAvabilityResponseModel.searchExpireOn;

                HotelPaymentViewModel offersViewModel = hotelViewModel;
                HotelResponseMapper offersApiService = offersViewModel.hotelOffersUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
                Flowable offersSource = offersApiService.networkUtils.isOnline()
                        ? offersApiService.apiService.getHotelOffers(new CytavexRequestModel<>(offersRequest)).flatMap(HotelResponseMapper::mapList)
                        : Flowable.error(new NetworkConnectionException());
                // doOnSubscribe lets the view model show its loading state as the request starts;
                // loaded offers go to onHotelOffersLoaded and errors to handleHotelOfferError.
                offersViewModel.disposables.add(offersSource.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> offersViewModel.showOffersLoading((Subscription) disposable))
                        .subscribe((Consumer<List>) loadedOffers -> offersViewModel.onHotelOffersLoaded(loadedOffers),
                                throwable -> offersViewModel.handleHotelOfferError((Throwable) throwable)));
            }else{
                handleNoRooms();
            }
        });

        // Orders non-refundable offers before refundable ones, and treats two offers with the same
        // refundability as equal.
        Comparator<HotelOffersResponseModel> refundComparator = (o1, o2) -> {
            if (o1.isRefundable == o2.isRefundable) {
                return 0;
            }
            return o1.isRefundable ? 1 : -1;
        };

        // Groups the new offers by room, shows them and starts the coupon check; whether or not
        // offers came back, it then sends the view_otel analytics event.
        hotelViewModel.hotelOffers.observe(this, offers -> {
            Map<String, List<HotelOffersResponseModel>> roomGroupMap = new HashMap<>();
            isNoRoom = false;

            if (offers != null && !offers.isEmpty()) {
                noRoomText.setVisibility(View.GONE);
                // The grouping runs on the disk-IO executor, and the views are touched only inside
                // the runOnUiThread block further down.
                AppExecutors.getInstance().diskIO.execute(() -> {
                    // Groups the offers by room name
                    for (HotelOffersResponseModel offersResponseModel : offers) {
                        // The room name comes from roomInfo when it has a non-empty name, else
                        // from roomItem. Each offer rescans the whole list and puts its group
                        // again, so a repeated name overwrites the same key, e.g. offers A1, A2
                        // and B1 give {A: [A1, A2], B: [B1]}. An offer with neither name is left
                        // out.
                        if (offersResponseModel.roomInfo != null && !TextFormatter.isNullOrEmpty(offersResponseModel.roomInfo.name)) {
                            if (!TextUtils.isEmpty(offersResponseModel.roomInfo.name)) {
                                List<HotelOffersResponseModel> list = new ArrayList<>();

                                for (HotelOffersResponseModel modelList : offers) {
                                    if (modelList.roomInfo != null && offersResponseModel.roomInfo.name.equals(modelList.roomInfo.name)) {
                                        list.add(modelList);
                                    }
                                }

                                roomGroupMap.put(offersResponseModel.roomInfo.name, list);
                            }
                        }else{
                            if (offersResponseModel.roomItem != null && !TextFormatter.isNullOrEmpty(offersResponseModel.roomItem.name) && !TextUtils.isEmpty(offersResponseModel.roomItem.name)) {
                                List<HotelOffersResponseModel> list = new ArrayList<>();

                                for (HotelOffersResponseModel modelList : offers) {
                                    if (modelList.roomItem != null && offersResponseModel.roomItem.name.equals(modelList.roomItem.name)) {
                                        list.add(modelList);
                                    }
                                }

                                roomGroupMap.put(offersResponseModel.roomItem.name, list);
                            }
                        }
                    }
                    // This local list hides the field of the same name until it is assigned to it
                    // after sorting.
                    List<HotelOfferGroup> roomOffersGroups = new ArrayList<>();
                    List<HotelOffersResponseModel> nonRefundableOffers;
                    List<HotelOffersResponseModel> refundableOffers;
                    for (String roomName : roomGroupMap.keySet()) {
                        refundableOffers = new ArrayList<>();
                        nonRefundableOffers = new ArrayList<>();
                        if(roomGroupMap.get(roomName) != null) {
                            for (HotelOffersResponseModel hotelOffersResponseModel : Objects.requireNonNull(roomGroupMap.get(roomName))) {

                                // Each offer's attribute list gets the room attributes plus one
                                // DEFAULT-type entry per facility name, so the room adapter can
                                // show both from one list.
                                if (hotelOffersResponseModel.roomInfo != null)
                                    hotelOffersResponseModel.roomInfo.attributesWithFacilities.addAll(hotelOffersResponseModel.roomInfo.attributes);

                                if (hotelOffersResponseModel.roomInfo != null && hotelOffersResponseModel.roomInfo.facilities != null && !hotelOffersResponseModel.roomInfo.facilities.isEmpty()){
                                    for(int index = 0; index < hotelOffersResponseModel.roomInfo.facilities.size(); index++){
                                        hotelOffersResponseModel.roomInfo.attributesWithFacilities.add(new RoomAttributes("", hotelOffersResponseModel.roomInfo.facilities.get(index).name, "", -1, false, AttributeType.DEFAULT.value));
                                    }
                                }

                                // Offers in each room group are split by refundability before the
                                // groups are built.
                                if (hotelOffersResponseModel.isRefundable) {
                                    refundableOffers.add(hotelOffersResponseModel);
                                } else {
                                    nonRefundableOffers.add(hotelOffersResponseModel);
                                }
                            }
                        }

                        // For holiday hotels a room with both kinds of offer gives two groups, and
                        // the kind whose first offer is cheaper comes first, e.g. refundable 1200
                        // and non-refundable 1000 put the non-refundable group first. A room with
                        // one kind gives a single group.
                        if (productInfo.hotelType != null && productInfo.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID) {
                            if (nonRefundableOffers.size() > 0 && refundableOffers.size() > 0) {
                                if (refundableOffers.get(0).price.amount < nonRefundableOffers.get(0).price.amount) {
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, refundableOffers, null, roomGroupMap.get(roomName)));
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, null, nonRefundableOffers, roomGroupMap.get(roomName)));
                                } else {
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, null, nonRefundableOffers, roomGroupMap.get(roomName)));
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, refundableOffers, null, roomGroupMap.get(roomName)));
                                }
                            } else {
                                if (nonRefundableOffers.size() > 0) {
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, null, nonRefundableOffers, roomGroupMap.get(roomName)));
                                }
                                if (refundableOffers.size() > 0) {
                                    roomOffersGroups.add(new HotelOfferGroup(roomName, refundableOffers, null, roomGroupMap.get(roomName)));
                                }
                            }
                        } else {
                            // Other hotel types get one group per room that holds both lists.
                            roomOffersGroups.add(new HotelOfferGroup(roomName, refundableOffers, nonRefundableOffers, roomGroupMap.get(roomName)));
                        }
                    }

                    // Each group's list is first ordered non-refundable before refundable, then by
                    // price on API 24 and above; below that only the refundable ordering is
                    // applied.
                    for (HotelOfferGroup roomOffer : roomOffersGroups) {
                        Collections.sort(roomOffer.list, refundComparator);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            roomOffer.list.sort(Comparator.comparing(object -> object.price.amount));
                        }
                    }
                    // Groups are ordered by the price of their first offer on API 24 and above; on
                    // older versions they stay in the HashMap's key order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        roomOffersGroups.sort(Comparator.comparing(object -> object.list.get(0).price.amount));
                    }
                    // Publishing to the field here lets the scroll listener and onMediaClick see
                    // the groups.
                    this.roomOffersGroups = roomOffersGroups;

                    session.isOfferFound = true;

                    // The first offer of the first group is taken as the minimum price and
                    // flagged; this needs at least one group, so at least one offer with a room
                    // name.
                    session.minAmount = roomOffersGroups.get(0).list.get(0).price.amount;
                    roomOffersGroups.get(0).list.get(0).isMinimum = true;

                    // Views are updated on the main thread through the reservation activity's
                    // static reference.
                    HotelReservationDetailActivity.activity.runOnUiThread(() -> {
                        presenterHandler.hide();
                        recyclerViewRoomPriceChoice.setVisibility(View.VISIBLE);
                        selectRoomButtonContainer.setVisibility(View.VISIBLE);
                        roomPriceAdapter = new RoomSelectionAdapter(getContext());
                        recyclerViewRoomPriceChoice.setAdapter(roomPriceAdapter);
                        recyclerViewRoomPriceChoice.setNestedScrollingEnabled(false);
                        roomPriceAdapter.items = roomOffersGroups;
                        roomPriceAdapter.notifyDataSetChanged();
                        // Room taps are handled by HotelDetailActionHandler, which is built with
                        // this fragment.
                        roomPriceAdapter.onItemClickListener = new HotelDetailActionHandler(this);

                        // The coupon check runs only after rooms are displayed. minAmount
                        // truncates the first offer's price, e.g. 1499.9 becomes 1499, and child
                        // ages are sent as the list from session.
                        HotelPaymentViewModel couponViewModel = hotelViewModel;
                        HotelValidCouponRequest couponRequest = new HotelValidCouponRequest();

                        couponRequest.checkInDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(),"yyyy-MM-dd");
                        couponRequest.checkOutDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(),"yyyy-MM-dd");
                        // The hotel id string is parsed as an integer, so it must be numeric or
                        // Integer.valueOf throws.
                        couponRequest.hotelId = Integer.valueOf(session.selectedHotel.id);
                        couponRequest.minAmount = session.selectedHotel.offers.get(0).price.amount.intValue();
                        couponRequest.page = "detail";
                        couponRequest.passengers.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
                        couponRequest.passengers.child = session.hotelChildAges;

                        HotelResponseMapper couponApiService = couponViewModel.hotelValidCouponUseCase.repository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
                        Flowable couponSource = couponApiService.networkUtils.isOnline()
                                ? couponApiService.apiService.validateHotelCoupon(new CytavexRequestModel<>(couponRequest)).flatMap(HotelResponseMapper::mapValidCoupon)
                                : Flowable.error(new NetworkConnectionException());
                        couponViewModel.disposables.add(couponSource.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> couponViewModel.showValidCouponLoading((Subscription) disposable))
                                .subscribe((Consumer<HotelValidCouponModel>) coupon -> couponViewModel.onCouponCodeLoaded(coupon),
                                        throwable -> couponViewModel.handleValidCouponError((Throwable) throwable)));

                    });

                });
            }else{
                // An empty offer list keeps the user on this screen and shows the no-room text.
                showNoRoomInfo();
            }

            // The view_otel bundle repeats the select_otel fields; here the currency check
            // compares against the session's reference code directly.
            SearchTerm selectedHotelLocation = session.selectedHotelLocation;
            Bundle viewOtelEventBundle = null;
            int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
            int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
            if (childCount < 0) childCount = 0;

            String country = "";
            String region = "";
            String city = "";
            String destination = "";

            if(selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
                Optional countryOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isCountryLocation).findFirst();
                Optional regionOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isRegionLocation).findFirst();
                Optional cityOptional = Stream.of(selectedHotelLocation.geoLocation).filter(HotelDetailFragment::isCityLocation).findFirst();

                country = countryOptional.isPresent() ? ((GeoLocation) countryOptional.get()).name : "";
                city = cityOptional.isPresent() ? ((GeoLocation) cityOptional.get()).name : "";
                region = regionOptional.isPresent() ? ((GeoLocation) regionOptional.get()).name : "";
                destination = cityOptional.isPresent() ? ((GeoLocation) cityOptional.get()).name : "";
            }

            StringBuilder facility = new StringBuilder(" ");
            if(popularFacilities != null) {
                for (HotelPopularFacilities items : popularFacilities) {
                    facility.append(items.id);
                    facility.append("|");
                }
            }

            String categoryName = "";

            if(productInfo.hotelType != null && productInfo.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID){
                categoryName = "Tatil Otelleri";
            }else{
                categoryName = "\u0130\u015f Otelleri";
            }

            Double priceSplitCount = session.selectedHotel.offers.get(0).price.amount / DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime());

            Double amountCurrentState = session.selectedHotel.offers.get(0).price.amount;

            if (session.selectedHotel.offers.get(0).price.currency != null && !session.selectedHotel.offers.get(0).price.currency.equals(session.currencyReferenceCode))
                amountCurrentState = CurrencyFormatter.convertToCurrency(session.selectedHotel.offers.get(0).price.amount, session.selectedHotel.offers.get(0).price.currency);

            Double currencyPriceTl = session.selectedHotel.offers.get(0).price.amount;
            if (session.selectedHotel.offers.get(0).price.currency != null && !session.selectedHotel.offers.get(0).price.currency.equals("TRY"))
                currencyPriceTl = CurrencyFormatter.convertAmount( session.selectedHotel.offers.get(0).price.amount,session.selectedHotel.offers.get(0).price.currency);

            String starRatingScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
            String hotelName = session.selectedHotel.name;
            String joinDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
            String exitDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
            String child = String.valueOf(childCount);
            String adult = String.valueOf(adultCount);
            String nightCountText = String.valueOf(DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
            String currencyType = TextFormatter.joinWithDash(session.selectedHotel.offers.get(0).price.currency,session.currencyReferenceCode);
            String priceDetailMap = TextFormatter.formatThreeValues(priceSplitCount, amountCurrentState/DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()), currencyPriceTl/DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
            String numberOfRoom = "1";

            if (facility.length() > 99) {
                facility = new StringBuilder(facility.substring(0, 99));
            }

            viewOtelEventBundle = new Bundle();
            viewOtelEventBundle.putString("product_name", hotelName);
            viewOtelEventBundle.putString("destination", destination);
            viewOtelEventBundle.putString("country", country);
            viewOtelEventBundle.putString("date_in", joinDate);
            viewOtelEventBundle.putString("date_out", exitDate);
            viewOtelEventBundle.putString("destination_location", city);
            viewOtelEventBundle.putString("region_name", region);
            viewOtelEventBundle.putString("star_score", starRatingScore);
            viewOtelEventBundle.putString("child_count", child);
            viewOtelEventBundle.putString("adult_count", adult);
            viewOtelEventBundle.putString("day_count", nightCountText);

            viewOtelEventBundle.putString("number_of_room", numberOfRoom);
            viewOtelEventBundle.putString("cd_category_2", categoryName);
            viewOtelEventBundle.putString("cd_category_1", "Hotel Reservation");
            viewOtelEventBundle.putString("cd_category_4", String.valueOf(facility));
            viewOtelEventBundle.putString("cd_price",priceDetailMap);
            viewOtelEventBundle.putString("cd_currency",currencyType);

            analyticsInterface.trackEventWithBundle("view_otel",viewOtelEventBundle);
        });

        // An offers error keeps the user here with the no-room text, while an availability error
        // below leaves the screen through handleNoRooms.
        hotelViewModel.hotelOfferError.observe(this, error -> {
            showNoRoomInfo();
        });

        hotelViewModel.searchAvabilityError.observe(this, error -> {
            handleNoRooms();
        });

        // The sticky top banner appears once the page has scrolled more than 10 pixels.
        rootScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (rootScrollView.getScrollY() > 10 ){
                topStickyBannerContainer.setVisibility(View.VISIBLE);
            }else{
                topStickyBannerContainer.setVisibility(View.GONE);
            }

            // The select-room bar is handled only once room groups exist. It is shown while the
            // room list's top is at least 400 pixels down the screen, the page has scrolled and
            // rooms are available.
            if (roomOffersGroups != null && !roomOffersGroups.isEmpty()){
                int[] location = new int[2];
                recyclerViewRoomPriceChoice.getLocationOnScreen(location);

                if (location[1] >= 400 && rootScrollView.getScrollY() > 10 && !isNoRoom){
                    selectRoomButtonContainer.setVisibility(View.VISIBLE);
                }else{
                    selectRoomButtonContainer.setVisibility(View.GONE);
                }

                int[] locationFlightReview = new int[2];
                mapContainer.getLocationOnScreen(locationFlightReview);

                // Apart from that, the bar is shown again once the map container's top is above
                // 500 pixels on screen, unless there are no rooms.
                if(locationFlightReview[1] < 500 && !isNoRoom){
                    selectRoomButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each coupon response decides which of the three campaign banners appear and wires their
        // clicks to the coupon dialog.
        hotelViewModel.hotelValidCoupon.observe(this, campaignInfo -> {
            presenterHandler.hide();

            if (campaignInfo != null) {
                // Each of the three flags controls one banner; they are Boolean objects unboxed in
                // the conditions below, so a null flag would throw.
                Boolean firstCouponEnabled = campaignInfo.parameter.campaignButtonFirst;
                Boolean middleCouponEnabled = campaignInfo.parameter.campaignButtonMiddle;
                Boolean bottomCouponEnabled = campaignInfo.parameter.campaignButtonLast;

                couponCode = campaignInfo.code;

                boolean isShowButton = firstCouponEnabled || middleCouponEnabled || bottomCouponEnabled;

                // Without rooms, every banner is hidden and no text or click listener is set up,
                // whatever the flags say.
                if (isNoRoom) {
                    isShowButton = false;
                    topCouponLayout.setVisibility(View.GONE);
                    middleCouponLayout.setVisibility(View.GONE);
                    bottomCouponLayout.setVisibility(View.GONE);
                } else {
                    if (firstCouponEnabled) {
                        topCouponLayout.setVisibility(View.VISIBLE);
                    } else {
                        topCouponLayout.setVisibility(View.GONE);
                    }
                    if (middleCouponEnabled) {
                        middleCouponLayout.setVisibility(View.VISIBLE);
                    } else {
                        middleCouponLayout.setVisibility(View.GONE);
                    }
                    if (bottomCouponEnabled) {
                        bottomCouponLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomCouponLayout.setVisibility(View.GONE);
                    }
                }

                if (isShowButton) {

                    // The code is copied into a local so the listeners keep this response's code
                    // even if couponCode changes later.
                    String couponCodeCopy = couponCode;

                    double campaignInfoApiValue = campaignInfo.value;
                    // The coupon value is formatted with the lira symbol and then passed to
                    // swapWords before it goes into the banner texts.
                    String couponAmount = CurrencyFormatter.formatLiraSymbol(campaignInfoApiValue);
                    String couponFixedAmount = CurrencyFormatter.swapWords(couponAmount);

                    // The top and bottom banners share one template and are underlined; the middle
                    // banner uses its own template.
                    campaignTopText.setText(buildCampaignPriceText(true,couponFixedAmount));

                    campaignTopText.setPaintFlags(campaignTopText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    campaignMiddleText.setText(buildCampaignPriceText(false,couponFixedAmount));

                    campaignBottomText.setText(buildCampaignPriceText(true, couponFixedAmount));

                    campaignBottomText.setPaintFlags(campaignBottomText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // Each clickable banner opens the same dialog and tracks its own place label;
                    // the middle layout has no listener of its own, and its see-now text opens the
                    // dialog instead.
                    topCouponLayout.setOnClickListener(v -> {
                        showCampaignDialog(couponCodeCopy,couponFixedAmount);
                        trackCouponClick("hotel-detail-top");
                    });

                    campaignSeeNowText.setOnClickListener(v -> {
                        showCampaignDialog(couponCodeCopy, couponFixedAmount);
                        trackCouponClick("rooms-start");
                    });

                    bottomCouponLayout.setOnClickListener(v -> {
                        showCampaignDialog(couponCodeCopy,couponFixedAmount);
                        trackCouponClick("rooms_end");
                    });
                }
            }
        });

        // A coupon error hides all three banners and the loading indicator.
        hotelViewModel.hotelValidCouponError.observe(this, error -> {
            presenterHandler.hide();
            topCouponLayout.setVisibility(View.GONE);
            middleCouponLayout.setVisibility(View.GONE);
            bottomCouponLayout.setVisibility(View.GONE);
        });

        // The delay in seconds is read from the session's chat parameters and parsed with
        // Integer.valueOf, so a non-numeric value throws, e.g. "30" gives 30000 ms.
        Integer buttonTimer = Integer.valueOf(session.getParameters(AppConstants.ZOPIM).parameters.get(AppConstants.ZOPIM_BUTTON_HOTEL_DETAIL_INT));

        // The one-second ticks do nothing; only onFinish matters.
        supportButtonTimer = new CountDownTimer(buttonTimer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the delay ends, the support button appears and the unread message count is
                // listened to.
                connectToSupportButton.setVisibility(View.VISIBLE);
                messageCountDisposable = session.listenMessagesCount().subscribe(integer -> {
                    try {
                        // requireActivity throws IllegalStateException once the fragment is
                        // detached; the catch logs that instead of crashing on a late count.
                        requireActivity().runOnUiThread(() -> {
                            // Positive counts show the badge with the number, and null or zero
                            // hide it.
                            if (integer != null && integer > 0) {
                                messageCounter.setVisibility(View.VISIBLE);
                                messageCounter.setText(integer.toString());
                            } else {
                                messageCounter.setVisibility(View.GONE);
                            }
                        });
                    }catch (Exception e){
                        Log.e("onFinish: ", e.toString());
                    }
                });
            }
        }.start();

        // Opens the support chat with only a source tag set.
        connectToSupportButton.setOnClickListener(v ->{
            ChatLauncher.startSupportChat(((CytavexActivity) getActivity()), null, null, null, null, "android-otelDetayWebView");
        });
    }

    /**
     * Marks the screen as having no rooms, clears the session's offer flag, then starts
     * HotelReservationDetailActivity and finishes the current one, so the user leaves this screen.
     */
    public final void handleNoRooms() {
        recyclerViewRoomPriceChoice.setVisibility(View.GONE);
        hotelPopularFacilityRootLayout.setVisibility(View.GONE);
        presenterHandler.hide();

        isNoRoom = true;
        session.isOfferFound = false;

        Intent intent = new Intent(requireActivity(), HotelReservationDetailActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Builds the availability request from session (adults, child ages, dates, search term) and
     * hands it to the view model; the result comes back through the hotelSearchAvability observer.
     * Both initContent and the edit-reservation dialog call it.
     */
    public void searchAvailability() {
        roomParamsRequest = new HotelSearchAvabilityRoomParamsRequestModel();
        roomParamsRequest.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        // Child ages are added only when there are any, so the request keeps its default child
        // list otherwise.
        if(!session.hotelChildAges.isEmpty())
            roomParamsRequest.child.addAll(session.hotelChildAges);

        hotelIds = new ArrayList<>();

        // The request targets one hotel: the listing hotel's id, or the search term's id; the
        // product-info and comment requests use the term's externalId instead.
        if(searchHotel != null)
            hotelIds.add(searchHotel.id);
        else
            hotelIds.add(session.selectedHotelLocation.id);

        List<HotelSearchAvabilityGeoBasedParams> geoBasedParamsList = new ArrayList<>();

        searchAvailabilityRequest = new HotelSearchAvabilityRequestModel();
        searchAvailabilityRequest.currency = "TRY";
        searchAvailabilityRequest.culture = "tr-TR";
        searchAvailabilityRequest.checkInDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyy-MM-dd");
        searchAvailabilityRequest.checkOutDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyy-MM-dd");
        searchAvailabilityRequest.roomParams = roomParamsRequest;
        searchAvailabilityRequest.priceCalculationType = 2;
        searchAvailabilityRequest.searchType = 1;
        searchAvailabilityRequest.hotelIds = hotelIds;
        searchAvailabilityRequest.findRecommendation = false;
        searchAvailabilityRequest.geoBasedParams = geoBasedParamsList;

        // The search term item copies names and ids from session and needs at least one entry in
        // searchHotelTerms.
        SearchTermItem searchTermItem = new SearchTermItem();

        searchTermItem.name = session.selectedHotelLocation.name;
        searchTermItem.id = session.searchHotelTerms.get(0).id;
        searchTermItem.externalId = session.searchHotelTerms.get(0).id;
        searchTermItem.type = 2;
        searchTermItem.url = 0;
        searchTermItem.latitude = 0.0;
        searchTermItem.longitude = 0.0;
        searchTermItem.itemGroupType = 0;
        searchTermItem.newHotelSearchListing = true;
        searchTermItem.hotelId = session.selectedHotelLocation.id;
        searchTermItem.hotelName = session.selectedHotelLocation.name;

        searchAvailabilityRequest.searchTermItem = searchTermItem;

        hotelViewModel.searchAvability(searchAvailabilityRequest);
    }

    /**
     * Opens the edit dialog in change mode with the location hidden; a non-null result re-runs the
     * availability search and refreshes the header from the updated session.
     */
    public void showEditReservationDialog() {
        HotelEditReservationDialogFragment editReservationDialog = new HotelEditReservationDialogFragment();
        editReservationDialog.isTopScreen = true;
        editReservationDialog.setCancelable(false);
        editReservationDialog.isLocationHidden = true;
        editReservationDialog.isChangeMode = true;
        editReservationDialog.detailActivity = (HotelReservationDetailActivity) requireActivity();
        editReservationDialog.show(getChildFragmentManager(), editReservationDialog.getTag());
        editReservationDialog.setResultDataListener(targetIds -> {
            if (targetIds != null) {
                searchAvailability();
                updateReservationInfo();
            }
        });
    }

    /**
     * Fills the date header and traveller texts from session, choosing templates with or without
     * children.
     */
    public void updateReservationInfo() {
        String checkInDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "dd MMMM EEEE");
        String checkOutDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "dd MMMM EEEE");

        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");

        String reservationTitle = TextFormatter.translate("reservation_date_title_text_short_style");
        // The template receives check-in, check-out and the duration from formatDuration and is
        // rendered as HTML.
        Spanned reservationText = Html.fromHtml(String.format(reservationTitle,
                checkInDate,
                checkOutDate,
                DateHelper.formatDuration(session.selectedHotelJoinDate,session.selectedHotelExitDate)
                ));
        reservationDateText.setText(reservationText);

        // With children, both counts go into the templates; without them, the adult-only templates
        // are used.
        if (childCount != 0){
            Spanned textAdultAndChildText = Html.fromHtml(String.format(
                    TextFormatter.translate("travellers_count_title"),
                    String.valueOf(adultCount),
                    String.valueOf(childCount)
                    ));
            numberOfAdultText.setText(textAdultAndChildText);

            String stickyBarChildText = TextFormatter.translate("travellers_count_title_child_short_style");
            // The Spanned header goes through %s, so the sticky bar gets its plain text without
            // the HTML styling.
            txtReservationInfoText.setText(String.format(stickyBarChildText, reservationText, adultCount, childCount));
        } else {
            Spanned textAdultText = Html.fromHtml(String.format(
                    TextFormatter.translate("number_of_adult_title"),
                    String.valueOf(adultCount)
                    ));
            numberOfAdultText.setText(textAdultText);

            String stickyBarTextWithoutChild = TextFormatter.translate("travellers_count_title_adult_short_style");
            txtReservationInfoText.setText(String.format(stickyBarTextWithoutChild, reservationText, adultCount));
        }
    }

    /**
     * The room sheet closed without a room chosen: the offers list is redrawn, and each room
     * shows its first offer picked again.
     */
    public void onRoomFeaturesDismissed() {
        roomPriceAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the middle coupon banner when it is visible, otherwise to the room list, stopping
     * 5 dp above the target.
     */
    public void scrollToPriceSection(){
        if (context == null)
            return;
        int dpMargin = DisplayHelper.dpToPx(context, 5.0F);
        if (middleCouponLayout.getVisibility() == View.VISIBLE) {
            ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) (middleCouponLayout.getY()) - dpMargin, true);
        }else{
            int scrollTo = (int) (recyclerViewRoomPriceChoice.getY()) - dpMargin;
            ScrollHelper.nestedScrollTo(rootScrollView, 0, scrollTo, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that scrollToPriceSection can convert dp to pixels.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer and the count subscription with the view keeps them from touching
        // views that are gone.
        if (supportButtonTimer != null) supportButtonTimer.cancel();
        if (messageCountDisposable != null) messageCountDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onSetup.
        localBroadcastManager.unregisterReceiver(selectRoomReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchHotel may have been replaced by the availability observer, so returning to this
        // screen republishes the current hotel to session.
        session.selectedHotel = searchHotel;
        if (session.selectedHotel != null){
            session.selectedHotel.themes = session.selectedHotel.themes;
        }
    }

    /**
     * Unlike handleNoRooms, stays on the screen: the room list and popular facilities are hidden
     * and the no-room text is shown.
     */
    public final void showNoRoomInfo() {
        presenterHandler.hide();
        recyclerViewRoomPriceChoice.setVisibility(View.GONE);
        hotelPopularFacilityRootLayout.setVisibility(View.GONE);
        noRoomText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full comment sheet with commentResponse as a parcelable argument.
     */
    @OnClick({R.id.examine_total_comment_text_hotel_detail, R.id.see_all_comment_hotel_detail, R.id.bottom_see_all_comment_hotel_detail})
    public void seeAllComment() {
        if (clickGuard.tryClick()) return;

        HotelCommentDetailBottomSheetFragment seeAllCommentsFragment = new HotelCommentDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(HotelConstants.HOTEL_COMMENT_DATA, commentResponse);
        seeAllCommentsFragment.setArguments(bundle);
        seeAllCommentsFragment.show(getChildFragmentManager(), seeAllCommentsFragment.getTag());
    }

    /**
     * Hides the previous arrow on the first page and the next arrow on the last one, e.g. with 5
     * pages, page 0 shows only next, page 4 shows only previous, and page 2 shows both.
     */
    public void updateImageNavButtons(int currentPage, int pages) {
        if (currentPage == 0) {
            previousImageButton.setVisibility(View.GONE);
        } else {
            previousImageButton.setVisibility(View.VISIBLE);
        }
        if (currentPage < pages - 1) {
            nextImageButton.setVisibility(View.VISIBLE);
        } else {
            nextImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the translated page-counter template with the current page and the total.
     */
    public final void updateSliderPageState(int currentItem, int totalPageCount) {
        String slidePageState = String.format(
                TextFormatter.translate("hotel_detail_slider_state_info_text"),
                currentItem,
                totalPageCount
                );

        textViewSliderPageState.setText(slidePageState);
    }

    /**
     * Opens the full-screen facilities and info dialog on the given page, backed by
     * hotelDetailData.
     */
    public final void showFacilitiesDialog(int currentPage) {
        HotelFacilitiesAndHotelInfoDialogFragment hotelFacilitiesDialog = new HotelFacilitiesAndHotelInfoDialogFragment();
        hotelFacilitiesDialog.hotelDetail = hotelDetailData;
        hotelFacilitiesDialog.currentPage = currentPage;
        hotelFacilitiesDialog.setCancelable(true);
        hotelFacilitiesDialog.isFullScreen = true;
        hotelFacilitiesDialog.show(getChildFragmentManager(), hotelFacilitiesDialog.getTag());
    }

    /**
     * Switches the rating-group list between all groups and the isShow groups, updating the button
     * text, arrow icon and isCommentGroupsCollapsed together.
     */
    @OnClick({R.id.hotel_see_all_comment_group_button, R.id.iv_hotel_see_all_comment_group_button})
    public void changeCommentGroupRecyclerItems() {
        if(isCommentGroupsCollapsed){
            commentGroupAdapter.items = allCommentGroups;
            commentGroupAdapter.notifyDataSetChanged();

            btnSeeAllCommentGroupButton.setText(TextFormatter.translate("hotel_detail_hide_all_comment_groups_text"));
            ivSeeAllCommentIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_keyboard_arrow_up));
            isCommentGroupsCollapsed = false;
        }else{
            commentGroupAdapter.items = visibleCommentGroups;
            commentGroupAdapter.notifyDataSetChanged();

            btnSeeAllCommentGroupButton.setText(TextFormatter.translate("hotel_detail_see_all_comment_groups_text"));
            ivSeeAllCommentIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_keyboard_arrow_down));
            isCommentGroupsCollapsed = true;
        }
    }

    /**
     * Opens the full-screen map sheet with the listing hotel, or with the search term when there
     * is none, plus the city-centre info and a reference to this fragment.
     */
    @OnClick({R.id.title_show_map_button_hotel_detail, R.id.txt_show_on_map_button})
    public void showMapHotel(){
        if( !onClickedMap ) {

            if (clickGuard.tryClick()) return;

            onClickedMap = true;

            HotelReservationMapBottomSheetFragment mapBottomSheetFragment = new HotelReservationMapBottomSheetFragment();
            if (searchHotel != null) {
                mapBottomSheetFragment.searchHotel = searchHotel;
            } else {
                mapBottomSheetFragment.searchTerm = session.selectedHotelLocation;
            }
            mapBottomSheetFragment.nearestCityCenter = productInfo.nearestCityCenter;
            mapBottomSheetFragment.hotelDetailFragment = this;
            mapBottomSheetFragment.isFullScreen = true;
            mapBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), mapBottomSheetFragment.getTag());
        }
    }

    /**
     * Level 2 counts as country in the analytics lookups; level is compared as a boxed Integer.
     */
    public static boolean isCountryLocation(GeoLocation location) {
        return location.level.equals(2);
    }

    /**
     * Level 3 counts as region in the analytics lookups.
     */
    public static boolean isRegionLocation(GeoLocation location) {
        return location.level.equals(3);
    }

    /**
     * Level 4 counts as city; it is the same level the product-info observer uses for the location
     * suffix.
     */
    public static boolean isCityLocation(GeoLocation location) {
        return location.level.equals(4);
    }

    /**
     * Shows the coupon dialog; its listener records whether the code was copied and reports that
     * choice.
     */
    public final void showCampaignDialog(String couponCode,String amount) {
        HotelCampaignDialog dialog = new HotelCampaignDialog(requireContext(), couponCode, amount);
        dialog.listener = copied -> {
            if (copied) {
                isCouponCopied = true;
                trackCouponAction("funnel_hotel_detail",true);
            } else {
                isCouponCopied = false;
                trackCouponAction("funnel_hotel_detail",false);
            }
        };
        dialog.show();
    }

    /**
     * Sends a copy or close event by category, then a view event as a bundle in both cases, each
     * labelled with the hotel name.
     */
    public final void trackCouponAction(String eventPlace,boolean isCopied) {
        if (isCopied){
            analyticsInterface.trackEventWithCategory(eventPlace,"mobileSpecialDiscount_couponCodeCopy",productInfo.name);
        }else{
            analyticsInterface.trackEventWithCategory(eventPlace,"mobileSpecialDiscount_closePopUp",productInfo.name);
        }
        Bundle eventloginBundle = new Bundle();
        eventloginBundle.putString("action", "mobileSpecialDiscount_view");
        eventloginBundle.putString("label",productInfo.name);
        analyticsInterface.trackEventWithBundle(eventPlace,eventloginBundle);
    }

    /**
     * Reports a banner click with the label "place,name", e.g. "rooms-start,Hotel A", both by
     * category and as a bundle.
     */
    public final void trackCouponClick(String eventPlace) {
        analyticsInterface.trackEventWithCategory("funnel_hotel_detail","mobileSpecialDiscount_view",eventPlace + "," + productInfo.name);
        Bundle bundleClickCoupon = new Bundle();
        bundleClickCoupon.putString("action", "mobileSpecialDiscount_view");
        bundleClickCoupon.putString("label", eventPlace + "," + productInfo.name);
        analyticsInterface.trackEventWithBundle("funnel_hotel_detail", bundleClickCoupon);
    }

    /**
     * Top and bottom banners use one template and the middle banner another; the amount is
     * inserted with String.format and rendered as HTML.
     */
    public final Spanned buildCampaignPriceText (boolean isTopAndBottomButton,String amount) {
        Spanned spanned = null;
        String campaignText;
        if (isTopAndBottomButton){
            campaignText = TextFormatter.translate("hotel_detail_campaign_top_bottom_text");
            spanned = Html.fromHtml(String.format(campaignText, amount));
        }else{
            campaignText = TextFormatter.translate("hotel_detail_campaign_middle_label_text");
            spanned = Html.fromHtml(String.format(campaignText, amount));
        }
        return spanned;
    }

    /**
     * Opens the image list activity with the hotel gallery as JSON and the tapped position. Room
     * images go through session.galleryModel instead, grouped as a title item followed by that
     * room's images.
     */
    @Override
    public void onMediaClick(List<HotelSeasonsMediaFiles> mediaFiles, int clickedPosition) {
        List<HotelSeasonsMediaFiles> galleryImages = productInfo.seasons.get(0).mediaFiles;
        List<ListItemType> listItemTypes = new ArrayList<>();
        List<HotelSeasonsMediaFiles> allRoomImages = new ArrayList<>();
        List<String> roomNames = new ArrayList<>();
        Intent myIntent = new Intent(requireContext(), HotelDetailedImagesListActivity.class);
        myIntent.putExtra(app.common.AppConstants.URL_LIST, toJson(galleryImages.toArray()));
        int sumOfRoomImages = 0;
        if(roomOffersGroups != null && !roomOffersGroups.isEmpty()){
        for (int i = 0; i < roomOffersGroups.size() ; i++) {
                // Uses the first offer of each group and takes each room name only once, so for a
                // holiday hotel whose room is split into two groups the second group's images are
                // skipped.
                if (roomOffersGroups.get(i).list != null && !roomOffersGroups.get(i).list.isEmpty() && roomOffersGroups.get(i).list.get(0).roomInfo != null && roomOffersGroups.get(i).list.get(0).roomItem != null && roomOffersGroups.get(i).list.get(0).roomInfo.mediaFiles.size() > 0 && !roomNames.contains(roomOffersGroups.get(i).list.get(0).roomItem.name)) {
                    listItemTypes.add(new TitleItem(roomOffersGroups.get(i).list.get(0).roomItem.name));
                    roomNames.add(roomOffersGroups.get(i).list.get(0).roomItem.name);
                    for (int j = 0; j < roomOffersGroups.get(i).list.get(0).roomInfo.mediaFiles.size(); j++) {
                        listItemTypes.add(new MediaItem(roomOffersGroups.get(i).list.get(0).roomInfo.mediaFiles.get(j)));
                        // Each room image is tagged with its room name for the slider captions,
                        // and the count of room images is kept.
                        roomOffersGroups.get(i).list.get(0).roomInfo.mediaFiles.get(j).imageNameForSlider = roomOffersGroups.get(i).list.get(0).roomItem.name;
                        allRoomImages.add(roomOffersGroups.get(i).list.get(0).roomInfo.mediaFiles.get(j));
                        sumOfRoomImages++;
                    }


                }
            }
        }
        RoomItemsData galleryModel = new RoomItemsData();
        galleryModel.roomImagesWithName = allRoomImages;
        galleryModel.roomItems = listItemTypes;
        galleryModel.roomPictureCount = sumOfRoomImages;
        // The gallery activity reads this model from session, so it must be stored before the
        // activity starts.
        session.galleryModel = galleryModel;
        myIntent.putExtra(app.common.AppConstants.CLICKED_POSITION, clickedPosition);
        startActivity(myIntent);
    }
}
