/*
 * Shows a loading screen while it builds a hotel availability search from the session's selected
 * location, stay dates and travellers, sends it through the view model, then hands the results to
 * a list fragment or shows an error dialog. observeSession does all the setup in a fixed order: it
 * starts a popular-filters request, picks an exchange rate, reads timing parameters, starts two
 * skeleton shimmers and a background thread that fills the progress bar, then builds and fires the
 * search and fills the header. Two LiveData observers finish the screen: one post-processes the
 * response and copies parts of it into the session, the other hides the loaders and shows the
 * error dialog when flagged. onResume and onBackPressed keep the result fragment's bottom sheet
 * and summary in step when the user comes back to this screen.
 */
package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.quameren.quarotia.R;
import api.response.mappers.HotelResponseMapper;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.SkeletonParametersResponse;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityBadges;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityBoardItemResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedParams;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityPriceResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRoomParamsRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.domain.model.hotel.SearchTermItem;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelEditReservationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMainFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.SearchAvabilityErrorDialog;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Subclass of CytavexActivity, which supplies the layout and toolbar hooks overridden here, the
 * session object this class reads and writes, and observeViewState.
 */
public class HotelReservationDetailActivity extends CytavexActivity {

    /**
     * Injected before observeSession runs; that method passes it to ViewModelProviders to build
     * the view model.
     */
    @Inject
    public HotelPaymentViewModelFactory hotelPaymentViewModelFactory;

    /**
     * Source of the search result, the search error flag and the popular filters that the
     * observers in observeSession listen to.
     */
    public HotelPaymentViewModel hotelPaymentViewModel;

    /**
     * Set to the current instance in observeSession; the observers use it to reach the fragment
     * manager when showing the error dialog.
     */
    public static HotelReservationDetailActivity activity;

    /**
     * Built field by field in observeSession and passed once to searchAvability.
     */
    public HotelSearchAvabilityRequestModel searchRequest;
    /**
     * Occupancy sent with the search: the adult count plus any child ages from the session.
     */
    public HotelSearchAvabilityRoomParamsRequestModel roomParams;
    /**
     * Created empty in observeSession and sent as the request's hotelIds.
     */
    public List<String> hotelIds;

    /**
     * Latest response, set by the success observer before it is decorated and copied into the
     * session.
     */
    public HotelSearchAvabilityResponseModel searchResponse;
    /**
     * Null until a search returns hotels; onBackPressed and onResume check it before touching it.
     */
    public HotelReservationMainFragment mainFragment;

    /**
     * Header bar holding the location, dates and travellers; hidden once the search finishes.
     */
    @BindView(R.id.toolbar_hotel_reservation)
    public LinearLayout toolbarHotelReservation;

    @BindView(R.id.location_name_text)
    public CytavexTextView locationNameHotelReservation;
    @BindView(R.id.reservation_date_text)
    public CytavexTextView reservationDateHotelReservation;
    @BindView(R.id.travellers_count_text)
    public CytavexTextView travellersCountHotelReservation;

    /**
     * Quick-filter labels, filled with translated text at the start of observeSession.
     */
    @BindView(R.id.quick_filter_order_main_textView)
    public CytavexTextView orderMainTextView;
    @BindView(R.id.quick_filter_other_filters_name_textView)
    public CytavexTextView otherFiltersNameTextView;
    @BindView(R.id.quick_filter_order_map_textView)
    public CytavexTextView orderMapTextView;


    /**
     * Holders for the two skeleton screens shown while the search runs.
     */
    @BindView(R.id.item_shimmer_first_line)
    public ShimmerLayout shimmerLayout1;

    @BindView(R.id.item_shimmer_second_line)
    public ShimmerLayout shimmerLayout2;

    /**
     * Shown before the progress thread starts and hidden by both observers.
     */
    @BindView(R.id.progress_bar_container)
    public RelativeLayout progressBarContainer;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;


    /**
     * Shows the phase text from getProgressText, then "%" and the current number.
     */
    @BindView(R.id.progressText)
    public CytavexTextView progressText;




    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * progress thread run on the main thread, where the views may be changed.
     */
    public Handler hdlr = new Handler();
    /**
     * Written by the background thread and read in the runnables it posts, so a posted update may
     * see a higher value than when it was posted.
     */
    public int progressPercentage = 0;

    /**
     * slowSpeed and normalSpeed are total times in milliseconds, slowStep is the percentage where
     * the bar switches pace, and the two delays are the per-percent sleep times derived from them
     * in observeSession.
     */
    public int slowSpeed;
    public int normalSpeed;
    public int slowStep;
    public long stepDelay;
    public long progressStepDelay;

    /**
     * Used as the shimmer duration of both skeleton screens.
     */
    public int shimmerDuration;
    /**
     * Hidden by both observers once the search succeeds or fails.
     */
    public SkeletonScreen skeletonFirstLine;
    public SkeletonScreen skeletonSecondLine;

    public boolean addOrReplace;

    /**
     * Built from the session's passenger counts to produce the travellers summary in the header.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria;

    /**
     * Filled from the session's ad image URL while the search loads.
     */
    @BindView(R.id.adsImage)
    public CytavexImageView adsImage;

    @Override
    public int getToolbarTitleId() {
        // Returns a raw resource id rather than a string id; the base class decides how it is
        // shown.
        return R.raw.loading_hotel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_reservation_detail;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        // ViewModelProviders keeps one view model per activity across configuration changes, so a
        // recreated activity gets the same instance.
        hotelPaymentViewModel = ViewModelProviders.of(this, hotelPaymentViewModelFactory).get(HotelPaymentViewModel.class);
        observeViewState(hotelPaymentViewModel);

        orderMainTextView.setText(TextFormatter.translate("quick_filter_order"));
        otherFiltersNameTextView.setText(TextFormatter.translate("quick_filter_order_other_filter"));
        orderMapTextView.setText(TextFormatter.translate("map_label"));

        // Temporary searches from an earlier run are cleared before the new search starts.
        session.hotelTempSearches.clear();

        CompositeDisposable disposables = hotelPaymentViewModel.disposables;
        // Reaches through the view model's use case and repository chain to the API service; when
        // the network check reports offline, the offline error response is used instead of a
        // network call.
        HotelResponseMapper hotelApiService = hotelPaymentViewModel.popularFiltersUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        Flowable popularFiltersObservable = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelSearchResultPopularFilters(new CytavexRequestModel<>("")).flatMap(HotelResponseMapper::mapList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // Work runs on the io scheduler and results land on the main thread; the subscription goes
        // into the view model's disposables, success goes to onPopularFiltersLoaded and failure to
        // handleError.
        disposables.add(popularFiltersObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) popularFilters -> hotelPaymentViewModel.onPopularFiltersLoaded(popularFilters),
                        throwable -> hotelPaymentViewModel.handleError((Throwable) throwable)));

        Stream<CurrencyResponseModel> currencyResponseModelStream = Stream.of(session.currencyResponseList);

        // Stores the first rate whose source is the session's reference currency and whose target
        // matches either translated currency code; the Optional is empty when none matches.
        session.currentExchangeRate = currencyResponseModelStream.filter(rate -> rate.from.equals(session.currencyReferenceCode) && (rate.to.equals(TextFormatter.translate("abbreviation_turkish_lira")) || rate.to.equals(TextFormatter.translate("currency_abbreviation_title")))).findFirst();

        // Each time the view model publishes popular filters they are copied into the session for
        // other screens.
        hotelPaymentViewModel.popularFilters.observe(this, hotelPopularFiltersResponse -> {
            session.hotelPopularFilters = hotelPopularFiltersResponse;
        });

        // Looks up three named timing parameters; a missing one leaves its field at its current
        // value, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
        Optional<SkeletonParametersResponse> opSlowSpeed = Stream.of(session.skeletonParametersList).filter(skeletonParametersResponse -> skeletonParametersResponse.name.equals("SlowSpeed")).findFirst();
        Optional<SkeletonParametersResponse> opNormalSpeed = Stream.of(session.skeletonParametersList).filter(skeletonParametersResponse -> skeletonParametersResponse.name.equals("NormalSpeed")).findFirst();
        Optional<SkeletonParametersResponse> opSlowStep = Stream.of(session.skeletonParametersList).filter(skeletonParametersResponse -> skeletonParametersResponse.name.equals("SlowStep")).findFirst();

        if (opSlowSpeed.isPresent()) {
            slowSpeed = Integer.parseInt(opSlowSpeed.get().value);
        }
        if (opNormalSpeed.isPresent()) {
            normalSpeed = Integer.parseInt(opNormalSpeed.get().value);
        }

        // Computed from the values parsed from the session, before the defaults below are applied.
        shimmerDuration = slowSpeed + normalSpeed;

        if (opSlowStep.isPresent()) {
            slowStep = Integer.parseInt(opSlowStep.get().value);
        }

        // Slow-phase delay per percent by integer division, for example SlowSpeed 8000 and
        // SlowStep 60 give 8000 / 60 = 133 ms; when either is zero, only slowSpeed and slowStep
        // are assigned default values.
        if (slowSpeed != 0 && slowStep != 0) {
            stepDelay = slowSpeed / slowStep;
        } else {
            slowSpeed = 8000;
            slowStep = 60;
        }

        // Fast-phase delay per percent, for example NormalSpeed 2000 and SlowStep 60 give 2000 /
        // 60 = 33 ms; when either is zero, only normalSpeed and slowStep are assigned default
        // values.
        if (normalSpeed != 0 && slowStep != 0) {
            progressStepDelay = normalSpeed / slowStep;
        } else {
            normalSpeed = 2000;
            slowStep = 60;
        }

        activity = this;

        ImageLoadHelper.loadImageAuto(adsImage, session.hotelAdsImageUrl);

        // Both skeleton screens use the same item layout, color and duration, one over each
        // shimmer holder.
        ViewSkeletonScreen.Builder builder1 = new ViewSkeletonScreen.Builder(shimmerLayout1)
                .load(R.layout.item_shimmer_layout_for_hotel)
                .duration(shimmerDuration)
                .color(R.color.colorLightGray);

        skeletonFirstLine = builder1.show();

        ViewSkeletonScreen.Builder builder2 = new ViewSkeletonScreen.Builder(shimmerLayout2)
                .load(R.layout.item_shimmer_layout_for_hotel)
                .duration(shimmerDuration)
                .color(R.color.colorLightGray);

        skeletonSecondLine = builder2.show();


        progressBarContainer.setVisibility(View.VISIBLE);

        // The thread starts counting from whatever the bar already shows.
        progressPercentage = progressBar.getProgress();

        // Advances the progress bar up to 98%, using the slow delay once slowStep is reached
        Thread thread = new Thread(() -> {
            // The loop checks only the counter, so it keeps running to 98 even after an observer
            // has hidden the container.
            while (progressPercentage < 98) {

                // Below slowStep it sleeps progressStepDelay, then stepDelay; with the example
                // values the bar climbs 33 ms per percent up to 60 and 133 ms per percent from 60
                // to 98.
                if (progressPercentage < slowStep) {
                    progressPercentage++;
                    getProgressText(progressPercentage);
                    // The UI update is posted to the main-thread handler because views cannot be
                    // changed from this thread.
                    hdlr.post(() -> {
                        progressBar.setProgress(progressPercentage);
                        progressText.setText(getProgressText(progressPercentage) + "%" + progressPercentage);

                    });
                    try {
                        // An interrupt is only logged; the loop keeps going.
                        Thread.sleep(progressStepDelay);
                    } catch (InterruptedException e) {
                        Log.e("run: ", "problem");
                    }

                } else {
                    progressPercentage++;
                    getProgressText(progressPercentage);
                    hdlr.post(() -> {
                        progressBar.setProgress(progressPercentage);
                        progressText.setText(getProgressText(progressPercentage) + "%" + progressPercentage);
                    });

                    try {
                        Thread.sleep(stepDelay);
                    } catch (InterruptedException e) {
                        Log.e("run: ", "problem");
                    }
                }

            }
        });

        thread.start();

        searchRequest = new HotelSearchAvabilityRequestModel();

        roomParams = new HotelSearchAvabilityRoomParamsRequestModel();
        // Adult count comes from the session criteria; child ages are appended only when the
        // session holds some.
        roomParams.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");

        if (!session.hotelChildAges.isEmpty()) {
            roomParams.child.addAll(session.hotelChildAges);
        }

        hotelIds = new ArrayList<>();

        SearchTermItem searchTermItem = new SearchTermItem();
        // The term always carries the selected location's name, in both the detail and location
        // branches below.
        searchTermItem.hotelName = session.selectedHotelLocation.name;

        searchRequest.searchTermItem = searchTermItem;
        List<HotelSearchAvabilityGeoBasedParams> geoBasedParamsList = new ArrayList<>();

        // Set to true only for location types 1 and 2 in the non-detail branch, and sent as
        // findRecommendation.
        boolean isRecommendation = false;
        HotelSearchAvabilityGeoBasedParams params = new HotelSearchAvabilityGeoBasedParams();

        // Detail search: searchType 2 and the level-4 geo location's first provider location
        // become the term id, external id and the single geo parameter; providerLocations.get(0)
        // throws if that list is empty, and without a level-4 entry geoBasedParams is not assigned
        // here.
        if (session.isHotelDetail) {
            searchRequest.searchType = 2;
            Optional<GeoLocation> geoLocation = Stream.of(session.selectedHotelLocation.geoLocation).filter(item -> item.level == 4).findFirst();

            GeoLocation locationGeoLevel4;
            if (geoLocation.isPresent()) {
                locationGeoLevel4 = geoLocation.get();

                searchTermItem.name = locationGeoLevel4.name;
                searchTermItem.id = String.valueOf(locationGeoLevel4.providerLocations.get(0));
                searchTermItem.externalId = String.valueOf(locationGeoLevel4.providerLocations.get(0));

                List<HotelSearchAvabilityGeoBasedParams> geoBasedParams = new ArrayList<>();
                HotelSearchAvabilityGeoBasedParams hotelSearchAvabilityGeoBasedParams = new HotelSearchAvabilityGeoBasedParams();

                hotelSearchAvabilityGeoBasedParams.geoId = locationGeoLevel4.providerLocations.get(0);
                hotelSearchAvabilityGeoBasedParams.locationType = 2;

                geoBasedParams.add(hotelSearchAvabilityGeoBasedParams);
                searchRequest.geoBasedParams = geoBasedParams;
            }

            // Fixed term values for a single-hotel search; the hotel id is the selected location's
            // external id.
            searchTermItem.type = 2;
            searchTermItem.url = 0;
            searchTermItem.latitude = 0;
            searchTermItem.longitude = 0;
            searchTermItem.itemGroupType = 0;
            searchTermItem.newHotelSearchListing = true;
            searchTermItem.hotelId = session.selectedHotelLocation.externalId;

        } else {
            // Types 1 and 2 search by geography with searchType 2, turning the external id into
            // geo parameters of locationType 2.
            if (session.selectedHotelLocation.type == 1 || session.selectedHotelLocation.type == 2) {

                searchRequest.searchType = 2;

                // An underscore-joined id is split into one geo parameter per part, so "12_34"
                // yields geoIds 12 and 34; a part that is not a number makes Integer.parseInt
                // throw.
                if (session.selectedHotelLocation.externalId.contains("_")) {
                    String externalId = session.selectedHotelLocation.externalId;
                    String[] arrExternalId = externalId.split("_");

                    for (int i = 0; i < arrExternalId.length; i++) {
                        HotelSearchAvabilityGeoBasedParams hotelSearchAvabilityGeoBasedParams = new HotelSearchAvabilityGeoBasedParams();
                        hotelSearchAvabilityGeoBasedParams.geoId = Integer.parseInt(arrExternalId[i]);
                        hotelSearchAvabilityGeoBasedParams.locationType = 2;
                        geoBasedParamsList.add(hotelSearchAvabilityGeoBasedParams);
                    }

                } else {
                    params.geoId = Integer.parseInt(session.selectedHotelLocation.externalId);
                    params.locationType = 2;
                    geoBasedParamsList.add(params);
                }

                isRecommendation = true;

            } else if (session.selectedHotelLocation.type == 3) {
                // Type 3 searches by theme with searchType 4, the external id parsed as the only
                // theme id; the geo list stays empty.
                searchRequest.searchType = 4;
                searchRequest.themeIds = new ArrayList<>();
                searchRequest.themeIds.add(Integer.parseInt(session.selectedHotelLocation.externalId));
            }

            // In this branch geoBasedParams is always assigned, possibly an empty list; any other
            // type leaves searchType unset.
            searchRequest.geoBasedParams = geoBasedParamsList;
        }


        searchRequest.currency = "";
        searchRequest.culture = "";
        // Both dates are sent in the yyyy-MM-dd pattern, taken from the session calendars.
        searchRequest.checkInDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyy-MM-dd");
        searchRequest.checkOutDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyy-MM-dd");
        searchRequest.roomParams = roomParams;
        searchRequest.priceCalculationType = 2;
        searchRequest.hotelIds = hotelIds;
        searchRequest.findRecommendation = isRecommendation;
        searchRequest.name = session.selectedHotelLocation.name;

        // Fires the search; the answer comes back through the two LiveData observers registered
        // below, and LiveData hands a value already set to an observer registered later.
        hotelPaymentViewModel.searchAvability(searchRequest);

        SearchTerm selectedHotel = session.selectedHotelLocation;
        // The header keeps its layout text when the selected location is null or has an empty
        // name.
        if (selectedHotel != null && !TextUtils.isEmpty(selectedHotel.name)) {
            locationNameHotelReservation.setText(session.selectedHotelLocation.name);
        }


        String joinDateText = formatDate(session.selectedHotelJoinDate);
        String exitDateText = formatDate(session.selectedHotelExitDate);
        String dayCount;

        Calendar startDate = session.selectedHotelJoinDate;
        Calendar endDate = session.selectedHotelExitDate;

        long enddate = endDate.getTime().getTime();
        long sdate = startDate.getTime().getTime();
        long difference = (enddate - sdate);

        // Whole days between the two calendars, truncated: a join at 10:00 and an exit three days
        // later at 09:00 differ by 71 hours, giving 2.
        long days = difference / (24 * 60 * 60 * 1000L);
        long hours = (difference % (24 * 60 * 60 * 1000L)) / (60 * 60 * 1000L);
        long minutes = (difference % (60 * 60 * 1000L)) / (60 * 1000L);
        long seconds = (difference % (60 * 1000L)) / 1000L;

        dayCount = String.valueOf(days);

        // The string resource takes the join date, exit date and day count in that order, and the
        // result is parsed as HTML so its markup shows as styling.
        Spanned spannedDate = Html.fromHtml(String.format(getString(R.string.edit_date_hotel), joinDateText, exitDateText, dayCount));
        reservationDateHotelReservation.setText(spannedDate);


        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
        int studentCount = session.hotelPassengerTypeCriteria.getPassengerCount("Student");
        int infantCount = session.hotelPassengerTypeCriteria.getPassengerCount("Infant");
        int elderlyCount = session.hotelPassengerTypeCriteria.getPassengerCount("Elderly");

        // Fixed total passed to the model along with the five per-type counts.
        int totalCount = 3;
        passengerTypeCriteria = new PassengerTypeCriteriaModel(adultCount, childCount, studentCount, infantCount, elderlyCount, totalCount);
        travellersCountHotelReservation.setText(HotelEditReservationDialogFragment.buildPassengerSummary(passengerTypeCriteria));

        // Success path: hides every loader and the header, decorates each hotel, stores a trimmed
        // copy in the session, then shows the fragment or the error dialog.
        hotelPaymentViewModel.hotelSearchAvability.observe(this, hotelSearchAvabilityResponseModel -> {

            skeletonFirstLine.hide();
            skeletonSecondLine.hide();

            progressBarContainer.setVisibility(View.GONE);
            toolbarHotelReservation.setVisibility(View.GONE);

            searchResponse = hotelSearchAvabilityResponseModel;

            // A null or empty hotel list skips all processing and goes to the error dialog in the
            // else branch.
            if (searchResponse.searchHotel != null && !searchResponse.searchHotel.isEmpty()) {

                // Each available hotel gets the response's dates and nights so the list and later
                // screens can show them per hotel.
                for (HotelSearchHotelResponseModel item : searchResponse.searchHotel) {
                    item.checkInDate = searchResponse.checkInDate;
                    item.checkOutDate = searchResponse.checkOutDate;
                    item.night = searchResponse.night;

                    if (item.BadgeIds != null && !item.BadgeIds.isEmpty()) {
                        for (Integer badge : item.BadgeIds) {
                            // Each badge id resolves to the first badge in hotelBadges with that
                            // id; ids with no match are skipped.
                            Optional<HotelSearchAvabilityBadges> badgesOptionalResult = Stream.of(searchResponse.hotelBadges).filter(model -> model.id == badge).findFirst();
                            if (badgesOptionalResult.isPresent()) {
                                item.badgeList.add(badgesOptionalResult.get());
                            }
                        }
                    }

                    // Each offer also gets the check-in date and nights.
                    for (HotelSearchAvabilityOffersResponseModel offer : item.offers) {
                        offer.checkInDate = searchResponse.checkInDate;
                        offer.night = searchResponse.night;
                    }

                    // The first level-4 geo location becomes the hotel's city name and id; geoCity
                    // must already be non-null.
                    Optional<HotelSearchAvabilityGeoBasedLocations> location = Stream.of(item.geoBasedLocations).filter(model -> model.level == 4).findFirst();
                    if (location.isPresent()) {
                        item.geoCity.name = location.get().name;
                        item.geoCity.id = String.valueOf(location.get().id);
                    }

                }

                // Unavailable hotels get the same dates, any offers they had are replaced by
                // exactly one offer whose price fields are zero and whose board names are a single
                // space, and score and stars are zeroed.
                if (searchResponse.unavailableSearchHotel != null && !searchResponse.unavailableSearchHotel.isEmpty()) {
                    for (HotelSearchHotelResponseModel item : searchResponse.unavailableSearchHotel) {
                        item.checkInDate = searchResponse.checkInDate;
                        item.checkOutDate = searchResponse.checkOutDate;
                        item.night = searchResponse.night;

                        HotelSearchAvabilityOffersResponseModel hotelSearchAvabilityOffersResponseModel = new HotelSearchAvabilityOffersResponseModel();
                        HotelSearchAvabilityPriceResponseModel hotelSearchAvabilityPriceResponseModel = new HotelSearchAvabilityPriceResponseModel();
                        HotelSearchAvabilityBoardItemResponseModel hotelSearchAvabilityBoardItemResponseModel = new HotelSearchAvabilityBoardItemResponseModel();


                        hotelSearchAvabilityPriceResponseModel.fakeAmount = 0;
                        hotelSearchAvabilityPriceResponseModel.discount = 0.0;
                        hotelSearchAvabilityPriceResponseModel.discountRatio = 0;
                        hotelSearchAvabilityBoardItemResponseModel.name = " ";
                        hotelSearchAvabilityBoardItemResponseModel.boardCategoryName = " ";


                        hotelSearchAvabilityOffersResponseModel.price = hotelSearchAvabilityPriceResponseModel;
                        hotelSearchAvabilityOffersResponseModel.boardItem = hotelSearchAvabilityBoardItemResponseModel;

                        item.offers = new ArrayList<>();
                        item.offers.add(hotelSearchAvabilityOffersResponseModel);


                        if (item.BadgeIds != null && !item.BadgeIds.isEmpty()) {
                            for (Integer badge : item.BadgeIds) {
                                Optional<HotelSearchAvabilityBadges> badgesOptionalResult = Stream.of(searchResponse.hotelBadges).filter(model -> model.id == badge).findFirst();
                                if (badgesOptionalResult.isPresent()) {
                                    item.badgeList.add(badgesOptionalResult.get());
                                }
                            }
                        }

                        item.averageScore = 0.0;
                        item.stars = 0;

                        Optional<HotelSearchAvabilityGeoBasedLocations> location = Stream.of(item.geoBasedLocations).filter(model -> model.level == 4).findFirst();
                        if (location.isPresent()) {
                            item.geoCity.name = location.get().name;
                            item.geoCity.id = String.valueOf(location.get().id);
                        }
                    }
                }

                // Expiry time and search id are kept in the session for later steps of the booking
                // flow.
                session.searchExpireOn = session.searchExpireOn = searchResponse.searchExpireOn;
                session.hotelSearchId = searchResponse.searchId;

                // A fresh response object in the session holds only the fields copied below.
                session.searchAvabilityResponse = new HotelSearchAvabilityResponseModel();

                if (!TextUtils.isEmpty(searchResponse.checkInDate)) {
                    session.searchAvabilityResponse.checkInDate = searchResponse.checkInDate;
                }
                // checkOut wins when non-empty, otherwise checkOutDate is used.
                if (!TextUtils.isEmpty(searchResponse.checkOut)) {
                    session.searchAvabilityResponse.checkOutDate = searchResponse.checkOut;
                } else {
                    session.searchAvabilityResponse.checkOutDate = searchResponse.checkOutDate;
                }

                // New lists are created, but addAll copies references, so the hotel objects are
                // shared with searchResponse.
                session.searchAvabilityResponse.searchHotel = new ArrayList<>();
                session.searchAvabilityResponse.searchHotel.addAll(searchResponse.searchHotel);

                if (searchResponse.unavailableSearchHotel != null && !searchResponse.unavailableSearchHotel.isEmpty()) {
                    session.searchAvabilityResponse.unavailableSearchHotel = new ArrayList<>();
                    session.searchAvabilityResponse.unavailableSearchHotel.addAll(searchResponse.unavailableSearchHotel);
                }

                session.searchAvabilityResponse.hotelFacilities = searchResponse.hotelFacilities;
                session.searchAvabilityResponse.searchId = searchResponse.searchId;
                session.searchAvabilityResponse.searchingHotel = searchResponse.searchingHotel;
                session.searchAvabilityResponse.hotelThemes = searchResponse.hotelThemes;
                session.searchAvabilityResponse.searchExpireOn = searchResponse.searchExpireOn;
                session.searchAvabilityResponse.isCachedResponse = searchResponse.isCachedResponse;
                session.searchAvabilityResponse.isRecommendation = searchResponse.isRecommendation;

                session.searchAvabilityResponse.locationHighlights = searchResponse.locationHighlights;
                session.hotelFacilities = searchResponse.hotelFacilities;

                if (!searchResponse.searchHotel.isEmpty()) {
                    // The fragment receives the full decorated response and is added to the
                    // container; the activity keeps it for onBackPressed and onResume.
                    mainFragment = new HotelReservationMainFragment();
                    mainFragment.availabilityResponse = searchResponse;

                    addFragment(R.id.hotel_reservation_container, mainFragment, false);

                } else {
                    // The dialog cannot be dismissed by back or outside taps, so the user must use
                    // its close button.
                    SearchAvabilityErrorDialog  searchAvabilityErrorDialog = new SearchAvabilityErrorDialog();
                    searchAvabilityErrorDialog.setCancelable(false);

                    String errorMessage = TextFormatter.translate("search_avability_error_message");
                    String closeButton = TextFormatter.translate("close");
                    searchAvabilityErrorDialog.errorMessage = errorMessage;
                    searchAvabilityErrorDialog.closeButtonText = closeButton;
                    searchAvabilityErrorDialog.show(activity.getSupportFragmentManager(), searchAvabilityErrorDialog.getTag());
                }
            } else {
                SearchAvabilityErrorDialog searchAvabilityErrorDialog = new SearchAvabilityErrorDialog();
                searchAvabilityErrorDialog.setCancelable(false);

                String errorMessage = TextFormatter.translate("search_avability_error_message");
                String closeButton = TextFormatter.translate("close");
                searchAvabilityErrorDialog.errorMessage = errorMessage;
                searchAvabilityErrorDialog.closeButtonText = closeButton;
                searchAvabilityErrorDialog.show(activity.getSupportFragmentManager(), searchAvabilityErrorDialog.getTag());
            }
        });

        // Failure path: loaders are hidden on every emission, while the header is hidden and the
        // dialog shown only when the flag is true.
        hotelPaymentViewModel.searchAvabilityError.observe(this, hasError -> {

            skeletonFirstLine.hide();
            skeletonSecondLine.hide();
            progressBarContainer.setVisibility(View.GONE);
            if (hasError) {
                toolbarHotelReservation.setVisibility(View.GONE);
                SearchAvabilityErrorDialog searchAvabilityErrorDialog = new SearchAvabilityErrorDialog();
                searchAvabilityErrorDialog.setCancelable(false);
                String errorMessage = TextFormatter.translate("search_avability_error_message");
                String closeButton = TextFormatter.translate("close");
                searchAvabilityErrorDialog.errorMessage = errorMessage;
                searchAvabilityErrorDialog.closeButtonText = closeButton;
                searchAvabilityErrorDialog.show(activity.getSupportFragmentManager(), searchAvabilityErrorDialog.getTag());
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mainFragment != null){
            mainFragment.updateSearchSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mainFragment != null){
            if(mainFragment.bottomSheet != null){
                if(mainFragment.bottomSheet.getDialog() != null && mainFragment.bottomSheet.getDialog().isShowing()){
                    mainFragment.bottomSheet.getDialog().hide();
                }
            }
        }

        session.selectedHotel = null;
    }

    /**
     * Returns the day of month followed directly by the month name; a null calendar gives an empty
     * string.
     */
    public String formatDate(Calendar calendar) {
        String day = "";
        String monthName = "";

        if (calendar != null)
            day = String.valueOf(DateHelper.getDayOfMonth(calendar.getTime()));

        if (calendar != null) DateHelper.getWeekdayName(calendar.getTime());

        if (calendar != null)
            monthName = DateHelper.getMonthName(calendar.getTime());

        return day + "" + monthName;
    }


    /**
     * Maps a percentage to one of four translated phase texts: 1–25 first, 26–50 second, 51–75
     * third and 76–100 fourth, so 60 gives the third; 0, negative values and values above 100 give
     * an empty string.
     */
    public String getProgressText(int progress) {
        String text = "";

        if (progress > 0 && progress <= 25) {
            text = TextFormatter.translate("hotel_progress_text_1");
        } else if (progress > 25 && progress <= 50) {
            text = TextFormatter.translate("hotel_progress_text_2");
        } else if (progress > 50 && progress <= 75) {
            text = TextFormatter.translate("hotel_progress_text_3");
        } else if (progress > 75 && progress <= 100) {
            text = TextFormatter.translate("hotel_progress_text_4");
        }
        return text;
    }

}
