/*
 * Drives the flight results screen: it requests flight journeys, an optional bus alternative
 * summary and two kinds of banners for the search kept in session, merges the results through
 * LiveData, and hands them to JourneyListBuilder for display and to FlightJourneyFilter for
 * filtering. setupJourneyList rebuilds the whole filter set each time a list is shown. Filter,
 * sort and banner events feed back into the builder through Rx subjects. Round trips are chosen in
 * two steps: journeyState moves from outbound to return once an outbound flight is picked, and the
 * return list is cut to journeys that leave more than 80 minutes after that flight lands. A
 * finished choice goes to allocateFlight, whose result opens the payment screen, while
 * selectFlight reports each choice to the server and to several analytics sinks.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity;

import app.util.ImageLoadHelper;
import com.annimon.stream.Stream;
import org.reactivestreams.Subscription;
import io.reactivex.Flowable;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.Destination;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.FlightJourneyResponseData;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.FlightPassengerPrice;
import com.cytavex.androidside.domain.entity.GetBannersRequestDataModel;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.ListBannerRequestDataModel;
import com.cytavex.androidside.domain.entity.ListBannerRequestModel;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.Origin;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.domain.model.GaldaVikSummaryRequestData;
import com.cytavex.androidside.domain.model.DWRBannerSelectRequest;
import com.cytavex.androidside.domain.model.DWRFlightSelectionRequest;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.GetBannersRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.BannerWebDialogFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOrderLayout;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOtherFiltersLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSelectedFlightJourneyItem;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;
import com.useinsider.insider.Insider;

import api.response.mappers.BusResponseMapper;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.JoinUtils;
import app.common.AppConstants;
import app.ui.base.ExposedLiveData;
import app.model.order.OrderDetails;
import app.di.banners.adapter.BannerPagerAdapter;
import app.di.banners.adapter.JourneyBannerAdapter;
import app.promotion.model.PromotionType;
import app.splash.util.Pair2;
import app.journey.list.constants.JourneyListConstants;
import app.journey.flight.adapter.FlightJourneyListAdapter;
import app.journeylist.filter.adapter.FlightJourneyQuickFilterAdapter;
import app.flight.list.sort.FlightPriceTimeComparator;
import flight.brandedfare.text.BrandedFareFormatter;
import flight.brandedfare.text.FlightJourneyFilter;
import app.flight.list.filter.FlightFilterItem;
import app.journeylist.presenter.JourneyListBuilder;
import app.flight.list.state.FlightListState;
import app.journey.flight.analytics.FilterAnalyticsThread;
import app.mobile.core.presentation.viewmodel.LiveDataCombiner;
import app.viewmodel.flight.FlightViewModel;
import app.viewmodel.flight.FlightViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Extends CytavexActivity, whose hierarchy supplies session, gson, disposables,
 * indicatorPresenter, showAlert and the track* helpers used throughout. Nearly all state sits in
 * public fields. The search criteria live in session and are shared with other screens. List,
 * selection and filter state live here and are read directly by JourneyListBuilder and
 * FlightJourneyFilter, which both receive this activity in observeSession.
 */
public class FlightJourneyListActivity extends CytavexActivity {

    @BindView(R.id.toolbar)
    public CytavexToolbar toolbar;
    @BindView(R.id.selection_label_textView)
    public CytavexTextView selectionLabelTextView;
    @BindView(R.id.selection_label_arrow_imageView)
    public CytavexImageView arrowImageView;
    /**
     * Wraps the card that summarises the chosen outbound flight. updateJourneyState expands it in
     * the return state and collapses it in the outbound state, both with animation.
     */
    @BindView(R.id.flight_journey_selected_outbound_flight_expandableLayout)
    public ExpandableLayout selectedOutboundFlightExpandableLayout;
    @BindView(R.id.flight_journey_selected_outbound_flight_layout)
    public CytavexSelectedFlightJourneyItem selectedOutboundFlightLayout;
    @BindView(R.id.flight_info_layout_departure_date_textView)
    public
    CytavexTextView flightInfoLayoutDepartureDateTextView;
    @BindView(R.id.departure_date_change_button)
    public CytavexButton departureDateChangeButton;
    @BindView(R.id.return_date_change_button)
    public CytavexButton returnDateChangeButton;
    @BindView(R.id.flight_journey_list_recyclerView)
    public CytavexRecyclerView journeyListRecyclerView;
    @BindView(R.id.flight_journey_list_quick_filter_layout)
    public ConstraintLayout quickFilterLayout;
    @BindView(R.id.flight_journey_list_quick_filter_recyclerView)
    public CytavexRecyclerView quickFilterListRecyclerView;
    @BindView(R.id.flight_journey_list_quick_filter_other_filters_layout)
    public CytavexQuickFilterOrderLayout quickFilterOrderLayout;
    @BindView(R.id.flight_journey_list_quick_filter_order_layout)
    public CytavexQuickFilterOtherFiltersLayout quickFilterOtherFiltersLayout;
    @BindView(R.id.flight_journey_list_quick_filter_scrollView)
    public HorizontalScrollView listQuickFilterScrollView;
    @BindView(R.id.flight_journey_list_appBarLayout)
    public AppBarLayout appBarLayout;
    /**
     * Bar with one date and previous/next day buttons, used for one-way lists and for each step of
     * a round trip. It is hidden in favour of twoDaySelectionLayout when an international two-way
     * list shows both dates.
     */
    @BindView(R.id.flight_journey_list_day_selection_layout)
    public LinearLayout oneDaySelectionLayout;
    @BindView(R.id.flight_journey_list_two_day_selection_layout)
    public LinearLayout twoDaySelectionLayout;
    @BindView(R.id.flight_journey_selection_info_layout)
    public ConstraintLayout selectionInfoLayout;
    @BindView(R.id.date_change_button)
    public CytavexButton dateChangeButton;
    @BindView(R.id.next_day_button)
    public CytavexButton nextDayButton;
    @BindView(R.id.previous_day_button)
    public CytavexButton previousDayButton;
    /**
     * Horizontal banner strip. It is made visible and given a new JourneyBannerAdapter each time
     * flightBanners delivers a non-empty list, and hidden when that list is empty.
     */
    @BindView(R.id.bus_journey_banner_recyclerView)
    public CytavexRecyclerView bannerRcyclerView;
    /**
     * Holds imageSlider and indicator. It is visible only while a selected partner banner carries
     * information entries; deselecting such a banner, or applying a quick filter or sort, hides it
     * again.
     */
    @BindView(R.id.image_slider_container)
    public LinearLayout sliderContainer;
    // slider showing partner banner information
    @BindView(R.id.image_slider)
    public CytavexViewPager imageSlider;
    @BindView(R.id.indicator)
    public TabLayout indicator;

    /**
     * Values for journeyState. Outbound and return are the two steps of a round trip whose
     * directions are listed separately. The international two-way state shows journeys whose
     * flights already cover both directions, so no second step follows.
     */
    public static final int STATE_OUTBOUND_JOURNEY = 0;
    public static final int STATE_RETURN_JOURNEY = 1;
    public static final int STATE_INTERNATIONAL_TWO_WAY_JOURNEY = 2;
    /**
     * Current step, starting at outbound. updateJourneyState also updates the selection header, so
     * the click handlers and response observers change it through that method.
     */
    public int journeyState = 0;
    /**
     * Sorted results of the last successful search. returnJourneys is null when the response has
     * no separate return list. Any non-null value, even an empty list, turns on the two-step
     * outbound-then-return selection in the click handlers.
     */
    public List<FlightJourney> outboundJourneys;
    public List<FlightJourney> returnJourneys;
    /**
     * The request echoed back in the journey response. buildRequestData writes the chosen journey
     * ids and fares into this same object and passes it to allocateFlight. It is null after a
     * failed search.
     */
    public FlightJourneyRequestData requestData;
    /**
     * Bus alternatives for the route. loadJourneys clears this at the start of every search and
     * the bus summary response refills it, so it stays null while buses are closed.
     */
    public List<AlternateBusRoute> alternateBusRoutes;
    public JourneyListBuilder journeyListManager;
    public FlightJourneyFilter journeyFilterManager;
    /**
     * Current picks. A null fare means the journey was chosen without a branded fare, and
     * buildRequestData then sends no fare code for that journey.
     */
    public FlightJourney selectedOutboundJourney;
    public FlightJourney selectedReturnJourney;
    public BrandedFare selectedOutboundFare;
    public BrandedFare selectedReturnFare;
    public CytavexTextView originTextView;
    public CytavexTextView destinationTextView;
    public FrameLayout swapDestinationLayout;
    public FlightJourneyListAdapter journeyListAdapter;
    public FlightJourneyQuickFilterAdapter quickFilterAdapter;
    public List<FlightListState> journeyListItems;

    /**
     * Banner groups from the last non-empty flightBanners result. Each BannerResponse carries a
     * name, used as the analytics category, and its own list of Banner items, whose isSelected
     * flags hold the strip's selection state.
     */
    public List<BannerResponse> banners = new ArrayList<>();
    /**
     * Set to 0 for domestic one-way, 1 for the outbound step of a round trip, 2 for the return
     * step and 3 for international. selectFlight uses the value to index its item_category labels.
     */
    public int selectedJourneyType = 0;
    /**
     * Static handle to the live instance. observeSession sets it, and onDestroy clears it only
     * while it still points to that instance.
     */
    public static FlightJourneyListActivity fjlActivty;

    /**
     * Cleared by every date callback and by the three reset methods; no method in this class sets
     * it to true.
     */
    public boolean isChangingDate;

    @Inject
    public FlightViewModelFactory flightViewModelFactory;
    public FlightViewModel flightJourneyListViewModel;
    public JourneyBannerAdapter bannerAdapter;
    /**
     * Adapter position of the row whose branded fares are open, or -1 when none is open. The item
     * click handler keeps at most one row expanded by closing this one first.
     */
    public int expandedPosition = -1;
    /**
     * Semicolon-joined airline names and flight ids for analytics. selectFlight appends to them
     * and clears them after any selection type other than 1, so the outbound pick of a round trip
     * carries over into the following return pick.
     */
    public String itemIds;
    public String itemNames;
    /**
     * Airline name of the latest outbound selection. The return selection uses it to report both
     * carriers to the Insider user profile.
     */
    public String outboundAirline;
    /**
     * Raw resource handed to the base class through getToolbarTitleId. The selection handlers
     * reassign it before each allocateFlight call.
     */
    public int loadingRawId = R.raw.loading_flight;
    @Override
    public int getToolbarTitleId() {
        return loadingRawId;
    }

    /**
     * Set while the filter bottom sheet is open, so a second tap on the filter button does not
     * open another sheet. The sheet's dismiss listener clears it.
     */
    public boolean isFilterSheetShowing;
    /**
     * Read from the launching intent. setupJourneyList preselects the direct-flight quick filter
     * once and then clears this flag, so later list rebuilds keep the user's own choice.
     */
    public boolean isOnlyDirectFlight;

    /**
     * Sort order last chosen, or null for none. setupJourneyList reapplies it after every rebuild,
     * because the rebuild clears the selected filters.
     */
    public FlightFilterItem selectedOrder;

    /**
     * Disables the previous-day button where stepping back would cross a limit. In the return step
     * that is when the return day equals the departure day; otherwise it is when the departure day
     * is today.
     */
    public void updatePreviousDayButton() {
        if (journeyState == STATE_RETURN_JOURNEY) {
            // Both dates are cut to midnight so only the calendar day counts. Example: a departure
            // at 09:00 and a return at 21:00 on the same day compare equal, so the button is
            // disabled; a return on the next day leaves it enabled.
            Date departureDate = DateHelper.truncateToDay(session.lastSearchedFlightJourneyDepartureDate.getTime());
            Date arrivalDate = DateHelper.truncateToDay(session.lastSearchedFlightJourneyArrivalDate.getTime());

            if (arrivalDate.compareTo(departureDate) == 0) {
                previousDayButton.setEnabled(false);
            } else {
                previousDayButton.setEnabled(true);
            }
        } else {
            if (DateHelper.isToday(session.lastSearchedFlightJourneyDepartureDate.getTime())) {
                previousDayButton.setEnabled(false);
            } else {
                previousDayButton.setEnabled(true);
            }
        }
    }

    /**
     * Returns the screen to the outbound step. It rebuilds the list and filters from
     * outboundJourneys with only the departure date, restores the single-date bar and its label,
     * and updates the previous-day button. It is used after a search, after a failed search and by
     * the close button on the selected outbound card.
     */
    public void refreshJourneyList() {
        updateJourneyState(STATE_OUTBOUND_JOURNEY);
        // A null arrival date makes setupJourneyList build single-date time slots.
        setupJourneyList(outboundJourneys, alternateBusRoutes, session.lastSearchedFlightJourneyDepartureDate.getTime(), null);

        oneDaySelectionLayout.setVisibility(View.VISIBLE);

        String departureDateStr = DateHelper.formatDate(session.lastSearchedFlightJourneyDepartureDate.getTime(), "dd MMMM EEEE");

        dateChangeButton.setText(departureDateStr);
        flightInfoLayoutDepartureDateTextView.setText(departureDateStr);

        updatePreviousDayButton();
    }

    /**
     * Deselects every selected banner in all groups. If a deselected banner was a partner banner,
     * it hides the slider, and it records an unfiltered click for each deselected banner. Quick
     * filter and sort changes call this, so a manual filter replaces any banner-driven one.
     */
    public void clearBannerSelection() {
        if (!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                for (int j = 0; j < banners.get(i).banners.size(); j++) {
                    Banner clearBanner = banners.get(i).banners.get(j);
                    if (clearBanner.isSelected) {
                        clearBanner.isSelected = false;
                        // Notifies both banner adapters for each deselected banner. This needs
                        // bannerAdapter, which exists whenever a banner can be selected because
                        // selection only happens in the built strip.
                        notifyBannerAdapters();
                        if (clearBanner.ctaType == PromotionType.PARTNER.value) {
                            sliderContainer.setVisibility(View.GONE);
                        }
                        trackBannerClick(banners.get(i).name, clearBanner);
                    }
                }
            }
        }

    }

    /**
     * Starts independent requests for the search kept in session: the list banners, the flight
     * journeys and, when bus travel is open, the bus summary. Each runs on the io scheduler,
     * delivers on the main thread and is added to the view model's disposables. Results reach the
     * screen through view model LiveData observed in observeSession, not as return values.
     */
    public void loadJourneys() {
        alternateBusRoutes = null;

        // Falls back to 2 adults when the passenger list has no Adult entry; the first Adult entry
        // wins.
        int adultCount = 2;
        for (FlightJourneyPassenger paxCount : session.flightJourneyPassengers) {
            if (Objects.equals(paxCount.type, "Adult")) {
                adultCount = paxCount.value;
                break;
            }
        }

        // Stays null for a search without a return date, so the banner request then carries no
        // arrival date.
        String arrivalDate = null;
        if (session.lastSearchedFlightJourneyArrivalDate != null) {
            arrivalDate = DateHelper.formatSlashDateTime(session.lastSearchedFlightJourneyArrivalDate);
        }

        ListBannerRequestDataModel listBannerRequestDataModel = new ListBannerRequestDataModel(true,
                true,
                session.lastSearchedDestinationFlightLocation.locationID,
                DateHelper.formatSlashDateTime(session.lastSearchedFlightJourneyDepartureDate),
                arrivalDate,
                ListBannerRequestDataModel.HomeRoute.FLIGHT,
                adultCount);
        ListBannerRequestModel listBannerRequestModel = new ListBannerRequestModel (listBannerRequestDataModel);

        FlightViewModel viewModel = flightJourneyListViewModel;
        Flowable<ListBannerResponseModel> listBannersObservable = viewModel.journeyApiService.fetchBanners(listBannerRequestModel);
        viewModel.disposables.add(listBannersObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> viewModel.onListBannersSubscribe(disposable))
                .subscribe(response -> viewModel.updateListBanners(response),
                        throwable -> viewModel.onBannersError(throwable)));

        // This local shadows the requestData field. The field is filled later from the request
        // echoed in the response, not from this object.
        FlightJourneyRequestData requestData = new FlightJourneyRequestData();
        requestData.originId = session.lastSearchedOriginFlightLocation.id;
        requestData.originLocation = session.lastSearchedOriginFlightLocation.locationID;
        requestData.destinationId = session.lastSearchedDestinationFlightLocation.id;
        requestData.destinationLocation = session.lastSearchedDestinationFlightLocation.locationID;
        requestData.departureDate = DateHelper.formatIsoDateTime(session.lastSearchedFlightJourneyDepartureDate);
        requestData.returnDate = session.lastSearchedFlightJourneyArrivalDate == null ? null : DateHelper.formatIsoDateTime(session.lastSearchedFlightJourneyArrivalDate);
        requestData.passengers = session.flightJourneyPassengers;

        BusResponseMapper flightJourneysApiService = viewModel.flightJourneysUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // When the device is offline, the network call is skipped and the response from
        // ResponseErrors.offlineResponse is subscribed to in its place.
        Flowable flightJourneysObservable = flightJourneysApiService.networkUtils.isOnline()
                ? flightJourneysApiService.apiService.getFlightJourneys(new CytavexRequestModel<>(requestData)).flatMap(BusResponseMapper::mapFlightJourney)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        viewModel.disposables.add(flightJourneysObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Subscription>) disposable -> viewModel.onFlightJourneysSubscribe(disposable))
                .subscribe((Consumer<FlightJourneyResponseData>) response -> viewModel.updateFlightJourneys(response),
                        throwable -> viewModel.onFlightJourneysError((Throwable) throwable)));

        // The bus summary is requested only when session.isBusOpen; otherwise alternateBusRoutes
        // stays null from the reset above.
        if (session.isBusOpen) {
            GaldaVikSummaryRequestData galdaVikSummaryRequest = new GaldaVikSummaryRequestData(
                    session.lastSearchedOriginFlightLocation.id,
                    session.lastSearchedDestinationFlightLocation.id,
                    DateHelper.formatIsoDateTime(session.lastSearchedFlightJourneyDepartureDate));

            BusResponseMapper busSummaryApiService = viewModel.galdaVikSummaryUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
            Flowable busSummaryObservable = busSummaryApiService.networkUtils.isOnline()
                    ? busSummaryApiService.apiService.getJourneySummaries(new CytavexRequestModel<>(galdaVikSummaryRequest)).flatMap(BusResponseMapper::mapRouteList)
                    : app.shared.response.error.ResponseErrors.offlineResponse();
            viewModel.disposables.add(busSummaryObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<List>) viewModel.galdaVikSummary::setValue,
                            throwable -> viewModel.onGaldaVikSummaryError((Throwable) throwable)));
        }
    }

    /**
     * Clears the voucher and refresh markers in session every time the screen comes back to the
     * front, then reports the screen name.
     */
    @Override
    public void onResume() {
        super.onResume();
        session.voucherResponse = null;
        session.isRefreshed=false;
        setScreenName("Flight Journey List");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_journey_list;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        // Publishes this instance through the static field; onDestroy clears it.
        fjlActivty=FlightJourneyListActivity.this;

        // The view model comes from the injected factory through ViewModelProviders, so it
        // outlives configuration changes and holds the disposables of the requests started here.
        flightJourneyListViewModel = ViewModelProviders.of(FlightJourneyListActivity.this, flightViewModelFactory).get(FlightViewModel.class);

        observeViewState(flightJourneyListViewModel);
        // Both helpers take this activity and read its fields and session. They must exist before
        // loadJourneys runs, because its responses end in setupJourneyList.
        journeyListManager = new JourneyListBuilder(FlightJourneyListActivity.this);
        journeyFilterManager = new FlightJourneyFilter(FlightJourneyListActivity.this);

        // Picks the first currency entry that converts from the reference currency to either
        // translated currency abbreviation. findFirst returns an Optional that is empty when no
        // entry matches.
        session.currentExchangeRate = Stream.of(session.currencyResponseList)
                .filter(currencyResponseModel -> currencyResponseModel.from.equals(session.currencyReferenceCode)
                        && (currencyResponseModel.to.equals(TextFormatter.translate("abbreviation_turkish_lira"))
                        || currencyResponseModel.to.equals(TextFormatter.translate("currency_abbreviation_title")))).findFirst();

        selectionLabelTextView.setText(TextFormatter.translate("journey_list_return_journey_selection_label"));
        previousDayButton.setText(TextFormatter.translate("previous"));
        nextDayButton.setText(TextFormatter.translate("next"));

        isOnlyDirectFlight = getIntent().getBooleanExtra(AppConstants.IS_ONLY_DIRECT_FLIGHT_ENABLE, false);

        // combines the flight journeys and the bus journey summary into one response pair
        ExposedLiveData flightJourneys = flightJourneyListViewModel.flightJourneys;
        ExposedLiveData galdaVikSummary = flightJourneyListViewModel.galdaVikSummary;
        // Each source writes its own slot through LiveDataCombiner. The observer checks both slots
        // for null because either one may be unset when it runs.
        MediatorLiveData<Pair2> flightSearchData = new MediatorLiveData<>();
        flightSearchData.addSource(flightJourneys, response -> LiveDataCombiner.setFirstResponse(flightSearchData, response));
        flightSearchData.addSource(galdaVikSummary, response -> LiveDataCombiner.setSecondResponse(flightSearchData, response));
        flightSearchData.observe(FlightJourneyListActivity.this, listPair -> {
            if (listPair.secondResponse != null) {
                // Bus alternatives are stored before the journeys are handled, so the list built
                // below already includes them.
                alternateBusRoutes = (List<AlternateBusRoute>) listPair.secondResponse;
            }
            if (listPair.firstResponse != null) {
                outboundJourneys = ((FlightJourneyResponseData) listPair.firstResponse).outboundJourneys;
                // Both lists are sorted in place with FlightPriceTimeComparator. setupJourneyList
                // uses the same comparator on its own copy to find the price range.
                Collections.sort(outboundJourneys, new FlightPriceTimeComparator());
                returnJourneys = ((FlightJourneyResponseData) listPair.firstResponse).returnJourneys;
                if (returnJourneys != null) {
                    Collections.sort(returnJourneys, new FlightPriceTimeComparator());
                }

                requestData = ((FlightJourneyResponseData) listPair.firstResponse).request;
                // Airlines and airports go into session because the filter builder, the outbound
                // card and selectFlight look up names and locations there.
                session.airlines = ((FlightJourneyResponseData) listPair.firstResponse).airlines;
                session.airports = ((FlightJourneyResponseData) listPair.firstResponse).airports;
                String journeyParams = "";
                // In the return step, a new response, such as after a return date change, keeps
                // the chosen outbound flight and rebuilds the return list around it.
                if(journeyState==STATE_RETURN_JOURNEY){
                    showSelectedOutboundFlight(selectedOutboundJourney, selectedOutboundFare);
                }else{
                    // A journey with more than one flight holds both legs of an international
                    // round trip. Both dates are then shown in one list. An empty outbound list
                    // takes the single-date branch.
                    if (!outboundJourneys.isEmpty() && outboundJourneys.get(0).flights.size() > 1) {
                        // This branch lists two-flight journeys against both search dates, so it
                        // requires an arrival date in session.
                        updateJourneyState(STATE_INTERNATIONAL_TWO_WAY_JOURNEY);
                        setupJourneyList(outboundJourneys, alternateBusRoutes, session.lastSearchedFlightJourneyDepartureDate.getTime(), session.lastSearchedFlightJourneyArrivalDate.getTime());

                        String departureDate = DateHelper.formatDate(session.lastSearchedFlightJourneyDepartureDate.getTime(), "dd MMMM EEE");
                        String returnDate = DateHelper.formatDate(session.lastSearchedFlightJourneyArrivalDate.getTime(), "dd MMMM EEE");

                        oneDaySelectionLayout.setVisibility(View.GONE);
                        twoDaySelectionLayout.setVisibility(View.VISIBLE);

                        departureDateChangeButton.setText(departureDate);
                        returnDateChangeButton.setText(returnDate);
                        // Funnel events and the one-way user attribute are recorded for each kind
                        // of search. journeyParams carries the same kind into the view_item_list
                        // event below.
                        trackEventWithValue("Funnel", "listInternationalFlights");
                        trackEvent("funnel_list_international_flights");
                        Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_isoneway", false);
                        journeyParams = "international flight";
                    } else {
                        refreshJourneyList();

                        if (isDomesticRoute()) {
                            if (returnJourneys == null) {
                                trackEventWithValue("Funnel", "listDomesticOneWayFlights");
                                trackEvent("funnel_list_domestic_one_way_flights");
                                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_isoneway", true);
                                journeyParams = "domestic one-way flight";
                            } else {
                                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_isoneway", false);
                                trackEventWithValue("Funnel", "listDomesticTwoWayFlights");
                                trackEvent("funnel_list_domestic_two_way_flights");
                                journeyParams = "domestic two-way flight";
                            }
                        } else {
                            trackEventWithValue("Funnel", "listInternationalFlights");
                            trackEvent("funnel_list_international_flights");
                            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_isoneway", true);
                            journeyParams = "international flight";
                        }
                    }
                }
                // The domestic flag is recorded for every successful response, whatever the state.
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_isdomestic", isDomesticRoute());

                List<FlightJourney> outbounds = outboundJourneys;
                List<FlightJourney> returns = returnJourneys;

                // The view_item_list event reads dates from the first outbound journey and, for
                // round trips, from the first return journey. An empty list on either side skips
                // the event.
                if (!outbounds.isEmpty() && (returns == null || !returns.isEmpty())) {
                    Bundle viewParams = new Bundle();
                    viewParams.putString("item_category", journeyParams);
                    viewParams.putString("origin", String.valueOf(session.lastSearchedOriginFlightLocation.cityID));
                    viewParams.putString("destination", String.valueOf(session.lastSearchedDestinationFlightLocation.cityID));
                    // start_date is the arrival time of the first segment of the first sorted
                    // outbound journey, reduced to its day. end_date comes from the first return
                    // journey or, for two-flight journeys, from the last flight.
                    viewParams.putString("start_date", DateHelper.convertDateFormat(outbounds.get(0).flights.get(0).segments.get(0).arrival,
                            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                    if (returns != null) {
                        viewParams.putString("end_date", DateHelper.convertDateFormat(returns.get(0).flights.get(0).segments.get(0).arrival,
                                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                    }else if (outbounds.get(0).flights.size() > 1){
                        viewParams.putString("end_date", DateHelper.convertDateFormat(outbounds.get(0).flights.get(outbounds.get(0).flights.size()-1).segments.get(0).arrival,
                                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                    }

                    trackEventWithBundle("view_item_list", viewParams);
                    try {
                        trackFlightListView(outbounds, returns);
                    }catch (ParseException e){
                        Log.e("logEventToGoogleAds: ",e.getMessage());
                    }
                }
                // Hides the partner slider and shows the quick filters for the new results.
                sliderContainer.setVisibility(View.GONE);
                listQuickFilterScrollView.setVisibility(View.VISIBLE);
                quickFilterLayout.setVisibility(View.VISIBLE);

                // Flight banners are requested only after journeys arrive. The request uses the
                // origin and destination ids and the departure day as yyyy-MM-dd, and its result
                // lands in flightBanners.
                final GetBannersRequest getBannersRequest = new GetBannersRequest(
                        new GetBannersRequestDataModel(String.valueOf(session.lastSearchedOriginFlightLocation.id),
                                String.valueOf(session.lastSearchedDestinationFlightLocation.id),
                                2,
                                DateHelper.formatDateWithPattern(session.lastSearchedFlightJourneyDepartureDate.getTime(), "yyyy-MM-dd")));
                FlightViewModel viewModel = flightJourneyListViewModel;
                Flowable bannersObservable = viewModel.busBannersUseCase.getBanners(getBannersRequest);
                Disposable bannersDisposable = bannersObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) viewModel.flightBanners::setValue,
                                throwable -> viewModel.onBannersError((Throwable) throwable));
                viewModel.disposables.add(bannersDisposable);

            }

        });
        // After a failed search the screen falls back to an empty outbound list. The return
        // journeys, the echoed request and the session's airline and airport lists are cleared
        // before refreshJourneyList rebuilds the empty list and its filters.
        flightJourneyListViewModel.flightJourneysError.observe(FlightJourneyListActivity.this, response -> {
            listQuickFilterScrollView.setVisibility(View.VISIBLE);

            List<FlightJourney> outbounds = new ArrayList<>();
            List<FlightJourney> returns = null;
            outboundJourneys = outbounds;
            returnJourneys = returns;
            requestData = null;
            session.airlines = null;
            session.airports = null;

            refreshJourneyList();
        });

        // Result of allocateFlight. A response without a journey shows a generic error alert;
        // otherwise the whole response is passed as JSON to FlightPaymentActivity.
        flightJourneyListViewModel.allocatedFlight.observe(FlightJourneyListActivity.this, response -> {
            if (response.journey == null) {
                showAlert(TextFormatter.translate("masterpass_error_default_message"));
            } else {
                indicatorPresenter.show();
                Intent intent = new Intent(FlightJourneyListActivity.this, FlightPaymentActivity.class);
                intent.putExtra(AppConstants.ALLOCATE_FLIGHT, gson.toJson(response));
                startActivity(intent);

                indicatorPresenter.hide();
            }
        });


        // Every list the builder publishes replaces the adapter's items outright. The list then
        // scrolls to the top and the app bar re-expands, so new results start from the top.
        disposables.add(journeyListManager.presenterListUpdateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            journeyListItems = items;

            journeyListAdapter.items = items;
            journeyListAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) journeyListRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            appBarLayout.setExpanded(true, true);
        }));

        // Receives the journeys that pass the current filters. The builder gets them together with
        // the filter names and items, so it can show the active-filter row, or the empty-filter
        // row when nothing passes.
        disposables.add(journeyFilterManager.filteredFlightJourneysUpdateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(filteredFlightJourneys -> {
            journeyListManager.isEmptyFilter = filteredFlightJourneys.isEmpty();

            ArrayList<String> selectedFilterNames = new ArrayList<>();
            for (FlightFilterItem selectedFilter : journeyFilterManager.selectedFilterList) {
                selectedFilterNames.add(selectedFilter.title);
            }
            journeyListManager.selectedFilterNames = selectedFilterNames;
            journeyListManager.selectedFilterData = journeyFilterManager.selectedFilterList;
            journeyListManager.flightJourneys = filteredFlightJourneys;
            journeyListManager.alternateBusRoutes = alternateBusRoutes;
            journeyListManager.buildPresenterList();

            int selectedFilterCount = journeyFilterManager.selectedFilterList.size();
            // After any banner click, the filter button shows zero even when banner-applied
            // filters are active.
            if (journeyFilterManager.activity.session.isBannerClicked){
                selectedFilterCount = 0;
            }
            quickFilterOtherFiltersLayout.updateCount(selectedFilterCount);

            quickFilterAdapter.notifyDataSetChanged();
            quickFilterListRecyclerView.scrollToPosition(0);


        }));
        // Rebuilds only once flightJourneys has been set. List banners that arrive before the
        // journeys are picked up by the next rebuild.
        flightJourneyListViewModel.listBannerLiveData.observe(this, response -> {
            journeyListManager.listBannerResponseModel = response;
            if(journeyListManager.flightJourneys != null){
                journeyListManager.buildPresenterList();
            }

        });

        // Emitted by setupJourneyList after the filter set is rebuilt. The quick filter strip
        // switches to the new quickFilterList and scrolls back to its start.
        disposables.add(journeyFilterManager.filterCreatedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(plainFilterList -> {
            int selectedFilterCount = journeyFilterManager.selectedFilterList.size();
            if (journeyFilterManager.activity.session.isBannerClicked){
                selectedFilterCount = 0;
            }
            quickFilterOtherFiltersLayout.updateCount(selectedFilterCount);

            quickFilterAdapter.items = journeyFilterManager.quickFilterList;
            quickFilterAdapter.notifyDataSetChanged();
            quickFilterListRecyclerView.scrollToPosition(0);



        }));

        // ORDER_TYPE_NONE removes the sort and refreshes the filtered list. Any other order is
        // applied, remembered in selectedOrder for later rebuilds and clears the banner selection.
        // It is logged as Price when it sorts by price and as Time for every other order type.
        disposables.add(quickFilterOrderLayout.extendedFilterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(filterItem -> {

            if (filterItem.orderType == JourneyListConstants.ORDER_TYPE_NONE) {
                journeyFilterManager.selectedOrderFilter = null;
                journeyFilterManager.refreshFilteredJourneys();
                selectedOrder = null;
            } else {
                journeyFilterManager.applyFilter(filterItem);

                selectedOrder = filterItem;

                clearBannerSelection();
                String selectedFilterName;
                if (filterItem.orderType == JourneyListConstants.ORDER_TYPE_BY_PRICE) {
                    selectedFilterName = "Price";
                } else {
                    selectedFilterName = "Time";
                }
                trackEventWithCategory("Flight Journey List", "Sorting", selectedFilterName);
                Bundle params = new Bundle();
                params.putString("label", selectedFilterName);
                trackEventWithBundle("flight_journey_list_sorting", params);

            }
        }));

        // The guard stops a second sheet from opening while one is already showing. The sheet is
        // told whether the list holds two-flight international journeys, and its dismissal clears
        // the guard and starts FilterAnalyticsThread.
        disposables.add(quickFilterOtherFiltersLayout.filterClickSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(filterItemCount -> {
            if(isFilterSheetShowing) {
                return;
            }
            FlightJourneyFilterBottomSheet filterOrderBottomSheet = new FlightJourneyFilterBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppConstants.IS_JOURNEY_HAS_TWO_INTERNATIONAL_FLIGHT, journeyState == STATE_INTERNATIONAL_TWO_WAY_JOURNEY);
            filterOrderBottomSheet.setArguments(bundle);

            isFilterSheetShowing = true;

            filterOrderBottomSheet.show(getSupportFragmentManager(), filterOrderBottomSheet.getTag());
            // Assigned after show, since the listener is needed only when the sheet is dismissed.
            filterOrderBottomSheet.dismissListener = () -> {

                isFilterSheetShowing = false;
                FilterAnalyticsThread thread = new FilterAnalyticsThread(this);
                thread.start();
            };
        }));
            // A non-empty list builds the banner strip and records a shown event for each banner;
            // an empty list hides the strip. The loading indicator is hidden in both cases.
            flightJourneyListViewModel.flightBanners.observe(this, list -> {
                if (!list.isEmpty()) {
                InsiderEventTracker.trackBannerShown(list, "flight");
                indicatorPresenter.hide();
                banners = list;
                session.bannerSize=banners.size();
                bannerRcyclerView.setVisibility(View.VISIBLE);
                bannerAdapter = new JourneyBannerAdapter(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                bannerRcyclerView.setLayoutManager(layoutManager);
                bannerAdapter.items = this.banners;
                bannerAdapter.notifyDataSetChanged();
                bannerRcyclerView.setHasFixedSize(true);
                bannerRcyclerView.setAdapter(bannerAdapter);

                // Each banner gets two shown events, one under its group name and one under its
                // own name. Popup banners are tagged PopUp Shown and all others Filter Shown.
                for (int i=0;i<banners.size();i++){
                    for (int j=0;j<banners.get(i).banners.size();j++){
                        String categoryName;
                        if (banners.get(i).banners.get(j).ctaType == PromotionType.POPUP.value) {
                            categoryName = "PopUp Shown";
                        }else{
                            categoryName = "Filter Shown";
                        }

                        trackEventWithCategory("Banner Flight", banners.get(i).name, categoryName);
                        trackEventWithCategory("Banner Flight Detail", banners.get(i).banners.get(j).name, categoryName);
                    }
                }



                    // index is the banner group's position in banners and supplies the group name
                    // for analytics. Every click ends with a selection request for this banner and
                    // sets session.isBannerClicked.
                    bannerAdapter.bannerClickListener = (bannerData, index) -> {
                    // Non-popup banners act as filters. Existing filters are cleared, any other
                    // selected banner is deselected and this banner's selection flips, so at most
                    // one banner stays selected. Popup banners keep their flag unchanged.
                    if (bannerData.ctaType != PromotionType.POPUP.value) {
                        journeyFilterManager.clearSelectedFilters();

                        if (!banners.isEmpty()) {
                            for (int i = 0; i < banners.size(); i++) {
                                for (int j = 0; j < banners.get(i).banners.size(); j++) {
                                    Banner clearBanner = banners.get(i).banners.get(j);
                                    if (clearBanner.isSelected && !clearBanner.id.equals(bannerData.id)) {
                                        clearBanner.isSelected = false;
                                        notifyBannerAdapters();
                                        if (clearBanner.ctaType == PromotionType.PARTNER.value) {
                                            sliderContainer.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        bannerData.isSelected = !bannerData.isSelected;


                    }
                    notifyBannerAdapters();
                    // A selected partner banner closes any open fare row, applies the airline
                    // filters whose airlineId equals the banner's filterRowId and shows its
                    // information slider. Deselecting hides the slider; its filters were already
                    // cleared above.
                    if (bannerData.ctaType == PromotionType.PARTNER.value) {
                        if (bannerData.isSelected) {
                            if (expandedPosition != -1 && journeyListAdapter.getItem(expandedPosition).isExpanded) {
                                journeyListAdapter.getItem(expandedPosition).isExpanded = false;
                                expandedPosition = -1;
                            }
                            List<FlightFilterItem> filterItems = journeyFilterManager.getPlainFiltersByType(JourneyListConstants.FILTER_TYPE_AIRLINE);
                            for (int i = 0; i < filterItems.size(); i++) {
                                if (filterItems.get(i).airlineId == bannerData.filterRowId) {
                                    journeyFilterManager.applyFilter(filterItems.get(i));
                                }
                            }

                            // The slider gets a new BannerPagerAdapter on every selection and is
                            // linked to the tab indicator. Without information entries the
                            // container stays hidden.
                            if (!bannerData.information.isEmpty()) {
                                sliderContainer.setVisibility(View.VISIBLE);
                                BannerPagerAdapter adapter = new BannerPagerAdapter(getSupportFragmentManager());
                                adapter.infos = bannerData.information;
                                imageSlider.setAdapter(adapter);
                                imageSlider.setPageMargin(20);
                                indicator.setupWithViewPager(imageSlider);
                            } else {
                                sliderContainer.setVisibility(View.GONE);
                            }
                            onFilteredBannerClick(banners.get(index).name, bannerData);
                        } else {
                            sliderContainer.setVisibility(View.GONE);
                            trackBannerClick(banners.get(index).name, bannerData);
                        }

                    } else if (bannerData.ctaType == PromotionType.DYNAMICPRICING.value) {
                        if (bannerData.isSelected) {
                            if (expandedPosition != -1 && journeyListAdapter.getItem(expandedPosition).isExpanded) {
                                journeyListAdapter.getItem(expandedPosition).isExpanded = false;
                                expandedPosition = -1;
                            }
                            sliderContainer.setVisibility(View.GONE);
                            List<FlightFilterItem> filterItems = journeyFilterManager.getPlainFiltersByType(JourneyListConstants.FILTER_TYPE_DYNAMIC_PRICING);
                            for (int i = 0; i < filterItems.size(); i++) {
                                if (filterItems.get(i).airlineId == bannerData.filterRowId) {
                                    journeyFilterManager.applyFilter(filterItems.get(i));
                                }
                            }
                            onFilteredBannerClick(banners.get(index).name, bannerData);
                        } else {
                            journeyFilterManager.clearSelectedFilters();
                            trackBannerClick(banners.get(index).name, bannerData);
                        }
                    } else if (bannerData.ctaType == PromotionType.POPUP.value) {
                        String url = bannerData.popupText;
                        String title = bannerData.description;

                        BannerWebDialogFragment bannerWebDialogFragment = new BannerWebDialogFragment();
                        Bundle b = new Bundle();
                        b.putString(AppConstants.WEB_VIEW_SOURCE, url);
                        b.putString("title", title);
                        bannerWebDialogFragment.isFullScreen = false;
                        bannerWebDialogFragment.setArguments(b);
                        bannerWebDialogFragment.session = this.session;
                        bannerWebDialogFragment.show(getSupportFragmentManager(), bannerWebDialogFragment.getTag());

                        String categoryName = banners.get(index).name;
                        trackEventWithCategory("Banner Flight", categoryName,"PopUp Clicked");
                        trackEventWithCategory("Banner Flight Detail", bannerData.name ,"PopUp Clicked");
                        InsiderEventTracker.trackBannerClick("flight",categoryName,bannerData.name,"PopUp");
                    }else if(bannerData.ctaType == PromotionType.FEATURE.value) {
                        if (bannerData.isSelected) {
                            if (expandedPosition != -1 && journeyListAdapter.getItem(expandedPosition).isExpanded) {
                                journeyListAdapter.getItem(expandedPosition).isExpanded = false;
                                expandedPosition = -1;
                            }
                            // Airport filter items are matched on their airlineId field against
                            // filterRowId, the same field the airline filters use.
                            List<FlightFilterItem> airportItems = journeyFilterManager.getPlainFiltersByType(JourneyListConstants.FILTER_TYPE_AIRPORT);
                            for (int i = 0; i < airportItems.size(); i++) {
                                if (airportItems.get(i).airlineId == bannerData.filterRowId) {
                                    journeyFilterManager.applyFilter(airportItems.get(i));
                                }
                            }
                            onFilteredBannerClick(banners.get(index).name, bannerData);
                        } else {
                            journeyFilterManager.clearSelectedFilters();
                            trackBannerClick(banners.get(index).name, bannerData);
                        }
                        sliderContainer.setVisibility(View.GONE);

                    } else {
                        sliderContainer.setVisibility(View.GONE);
                    }


                    // Reports the clicked banner id with the searched route and departure date.
                    DWRBannerSelectRequest bannerSelectRequest = new DWRBannerSelectRequest();
                    bannerSelectRequest.selectedBannerIdList = new ArrayList<>();
                    bannerSelectRequest.selectedBannerIdList.add(bannerData.id);
                    bannerSelectRequest.departureDate = DateHelper.formatIsoDateTime(session.lastSearchedFlightJourneyDepartureDate);
                    bannerSelectRequest.originId = session.lastSearchedOriginFlightLocation.id;
                    bannerSelectRequest.destinationId = session.lastSearchedDestinationFlightLocation.id;
                    sendBannerSelect(bannerSelectRequest);

                    session.isBannerClicked = true;
                };

                // Collects every banner id across all groups and reports them once as the listed
                // banners for this route and date.
                List<Integer> listedBanners = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    for (int j = 0; j < banners.get(i).banners.size(); j++) {
                        listedBanners.add(banners.get(i).banners.get(j).id);
                    }
                }
                DWRBannerSelectRequest bannerSelectRequest = new DWRBannerSelectRequest();
                bannerSelectRequest.listedBannerIdList = new ArrayList<>();
                bannerSelectRequest.listedBannerIdList.addAll(listedBanners);
                bannerSelectRequest.departureDate = DateHelper.formatIsoDateTime(session.lastSearchedFlightJourneyDepartureDate);
                bannerSelectRequest.originId = session.lastSearchedOriginFlightLocation.id;
                bannerSelectRequest.destinationId = session.lastSearchedDestinationFlightLocation.id;
                sendBannerSelect(bannerSelectRequest);
            } else {
                indicatorPresenter.hide();
                bannerRcyclerView.setVisibility(View.GONE);
            }
        });

        // Item clicks are resolved by the kind of row at the clicked position, checked in this
        // order: empty-filter row, active-filter row, bus alternative row, journey without branded
        // fares, journey with branded fares.
        journeyListAdapter = new FlightJourneyListAdapter(this);
        journeyListAdapter.itemLayoutClickListener = position -> {
            FlightListState journeyListState = journeyListAdapter.items.get(position);
            // Both filter summary rows clear the filters; the active-filter row also drops the
            // banner selection and hides the slider.
            if (journeyListState.isEmptyFilter) {
                journeyFilterManager.clearSelectedFilters();
            } else if (journeyListState.selectedFilterNames != null) {
                journeyFilterManager.clearSelectedFilters();
                clearBannerSelection();
                sliderContainer.setVisibility(View.GONE);
            } else if (journeyListState.flightJourney == null ) {
                if(journeyListState.alternateBusRoutes!=null){
                    // The first route's first origin and destination location ids are looked up in
                    // session.busLocations. A location that is not found stays null and is passed
                    // to toJson as null.
                    long originLocationId = journeyListState.alternateBusRoutes.get(0).origins.get(0).locationId;
                    long destinationLocationId = journeyListState.alternateBusRoutes.get(0).destinations.get(0).locationId;

                    BusLocation selectedOriginLocation = null;
                    BusLocation selectedDestinationLocation = null;

                    for (BusLocation location : session.busLocations) {
                        if (location.id == originLocationId) {
                            selectedOriginLocation = location;
                        } else if (location.id == destinationLocationId) {
                            selectedDestinationLocation = location;
                        }
                    }

                    // Hands the bus search back to the caller through setResult with
                    // FLIGHT_JOURNEY_LIST_RES_CODE and a copy of the departure date, then closes
                    // this screen.
                    Intent intent = new Intent();
                    intent.putExtra(AppConstants.BUS_ORIGIN_LOCATION, toJson(selectedOriginLocation));
                    intent.putExtra(AppConstants.BUS_DESTINATION_LOCATION, toJson(selectedDestinationLocation));
                    intent.putExtra(AppConstants.BUS_DEPARTURE_DATE, (Calendar) session.lastSearchedFlightJourneyDepartureDate.clone());
                    setResult(AppConstants.FLIGHT_JOURNEY_LIST_RES_CODE, intent);
                    finish();
                }

            } else if (journeyListState.flightJourney.flights.get(0).brandedFares == null ||
                    journeyListState.flightJourney.flights.get(0).brandedFares.isEmpty()) {

                // Without branded fares, one tap selects the journey. In the outbound step of a
                // round trip the journey is stored and the return list is shown; nothing is
                // allocated yet.
                if (returnJourneys != null && journeyState != STATE_RETURN_JOURNEY) {
                    selectedOutboundJourney = journeyListState.flightJourney;

                    trackEventWithValue("Funnel", "selectDomesticOutboundFlight");
                    trackEvent("funnel_select_domestic_outbound_flight");
                    selectedJourneyType = 1;
                    selectedOutboundFare = null;
                    showSelectedOutboundFlight(selectedOutboundJourney, null);
                    selectFlightJourney(selectedOutboundJourney,selectedOutboundFare, false , selectedJourneyType );

                } else {
                    // The return step and one-way searches complete the choice: the selection is
                    // reported, then allocateFlight receives both stored journeys with null fares.
                    if (journeyState == STATE_RETURN_JOURNEY) {
                        selectedReturnJourney = journeyListState.flightJourney;
                        trackEventWithValue("Funnel", "selectDomesticReturnFlight");
                        trackEvent("funnel_select_domestic_return_flight");
                        selectedReturnFare = null;
                        selectedJourneyType = 2;
                        selectFlightJourney(selectedReturnJourney, null, true , selectedJourneyType);
                    } else {
                        selectedOutboundJourney = journeyListState.flightJourney;
                        if(isDomesticRoute()){
                            trackEventWithValue("Funnel", "selectDomesticOneWayFlight");
                            trackEvent("funnel_select_domestic_one_way_flight");
                            selectedJourneyType = 0;
                        }else{
                            trackEventWithValue("Funnel", "selectInternationalFlight");
                            trackEvent("funnel_select_international_flight");
                            selectedJourneyType = 3;
                        }

                        selectedOutboundFare = null;
                        selectFlightJourney(selectedOutboundJourney, null, false , selectedJourneyType );

                    }
                    loadingRawId = R.raw.loading_flight;
                    flightJourneyListViewModel.allocateFlight(buildRequestData(selectedOutboundJourney, selectedReturnJourney, selectedOutboundFare, selectedReturnFare));
                }


            } else {
                // Rows with branded fares open or close instead of selecting. Opening a row calls
                // selectFlight with analyticsSend false, which sends only a branded-fare event,
                // and closes the row that was open before it.
                if (journeyListState.flightJourney.flights.get(0).brandedFares != null && !journeyListState.flightJourney.flights.get(0).brandedFares.isEmpty()) {
                        journeyListState.isExpanded = !journeyListState.isExpanded;
                    if (journeyListState.isExpanded) {
                        if (returnJourneys != null && journeyState != STATE_RETURN_JOURNEY) {
                            selectFlight(journeyListState.flightJourney, null , false , 1 , false);
                        }else if (journeyState == STATE_RETURN_JOURNEY) {
                            selectFlight(journeyListState.flightJourney, null , true , 2 , false);
                        } else {
                            selectFlight(journeyListState.flightJourney, null , false , isDomesticRoute() ? 0 : 3 , false);
                        }

                        // Any exception while closing the previous row, such as a stale position
                        // after a rebuild, is only logged.
                        if (expandedPosition != -1){
                            try{
                                journeyListAdapter.getItem(expandedPosition).isExpanded = false;
                                journeyListAdapter.notifyItemChanged(expandedPosition);
                            }catch (Exception e){
                                Log.e("setFlightJourneyListItemClickListener: ","Close list problem");
                            }

                        }
                        // The new row becomes the single expanded row.
                        expandedPosition = position;



                    }else{
                        expandedPosition = -1;
                    }
                    journeyListAdapter.notifyItemChanged(position);
                }
            }
        };

        // A fare chosen in an open row selects its journey with that fare, using the same
        // outbound, return and one-way split as a plain click. Only the return and one-way cases
        // call allocateFlight.
        journeyListAdapter.brandedFareSelectionListener = (position, brandedFare) -> {
            FlightListState journeyListState = journeyListAdapter.items.get(position);
            if (returnJourneys != null && journeyState != STATE_RETURN_JOURNEY) {
                selectedOutboundJourney = journeyListState.flightJourney;
                selectedOutboundFare = brandedFare;
                trackEventWithValue("Funnel", "selectDomesticOutboundFlight");
                trackEvent("funnel_select_domestic_outbound_flight");
                selectedJourneyType = 1;
                showSelectedOutboundFlight(selectedOutboundJourney, selectedOutboundFare);
                selectFlightJourney(selectedOutboundJourney,selectedOutboundFare, false , selectedJourneyType );
            } else {
                if (journeyState == STATE_RETURN_JOURNEY) {
                    selectedReturnJourney = journeyListState.flightJourney;
                    selectedReturnFare = brandedFare;
                    selectedJourneyType = 2;
                    selectFlightJourney(selectedReturnJourney, selectedReturnFare, true, selectedJourneyType);
                    trackEventWithValue("Funnel", "selectDomesticReturnFlight");
                    trackEvent("funnel_select_domestic_return_flight");
                } else {
                    selectedOutboundJourney = journeyListState.flightJourney;
                    selectedOutboundFare = brandedFare;

                    if(isDomesticRoute()){
                        trackEventWithValue("Funnel", "selectDomesticOneWayFlight");
                        trackEvent("funnel_select_domestic_one_way_flight");
                        selectedJourneyType = 0;
                    }else{
                        trackEventWithValue("Funnel", "selectInternationalFlight");
                        trackEvent("funnel_select_international_flight");
                        selectedJourneyType = 3;
                    }
                    selectFlightJourney(selectedOutboundJourney,selectedOutboundFare, false , selectedJourneyType );
                }
                loadingRawId = R.raw.loading_flight;
                flightJourneyListViewModel.allocateFlight(buildRequestData(selectedOutboundJourney, selectedReturnJourney, selectedOutboundFare, selectedReturnFare));
            }
            // An Adjust event is recorded for every fare selection, whichever branch ran.
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_1"));


        };

        journeyListRecyclerView.setAdapter(journeyListAdapter);

        quickFilterAdapter = new FlightJourneyQuickFilterAdapter(this);
        // Toggles the tapped quick filter. Selecting logs its short title, or its title when there
        // is no short title, applies the filter and clears any banner selection. Deselecting only
        // removes the filter.
        quickFilterAdapter.itemClickListener = position -> {
            FlightFilterItem filterItem = quickFilterAdapter.items.get(position);
            filterItem.isSelected = !filterItem.isSelected;

            if (filterItem.isSelected) {
                String logFilterCriteria = filterItem.shortTitle != null ? filterItem.shortTitle : filterItem.title;
                trackEventWithCategory("Flight Journey List", "Quick Filters", "Clicked " + logFilterCriteria);
                Bundle params = new Bundle();
                // Spaces become underscores for the analytics label, so a title A B is sent as
                // A_B.
                logFilterCriteria = logFilterCriteria.replace(" ", "_");
                params.putString("label", logFilterCriteria);
                trackEventWithBundle("flight_journey_list_quick_filters", params);

                journeyFilterManager.applyFilter(filterItem);
                clearBannerSelection();
            } else {
                journeyFilterManager.removeSelectedFilter(filterItem);
            }

            quickFilterAdapter.notifyItemChanged(position);
        };
        quickFilterListRecyclerView.setAdapter(quickFilterAdapter);

        originTextView = (CytavexTextView) toolbar.findCustomViewById(R.id.toolbar_origin_textView);
        destinationTextView = (CytavexTextView) toolbar.findCustomViewById(R.id.toolbar_destination_textView);
        swapDestinationLayout = (FrameLayout) toolbar.findCustomViewById(R.id.toolbar_swap_destination_layout);
        // Swaps origin and destination in session, reloads all results for the reversed route,
        // updates the toolbar and plays a rotate animation.
        swapDestinationLayout.setOnClickListener(view -> {
            FlightLocation swapLocation = session.lastSearchedOriginFlightLocation;
            session.lastSearchedOriginFlightLocation = session.lastSearchedDestinationFlightLocation;
            session.lastSearchedDestinationFlightLocation = swapLocation;

            loadJourneys();

            updateToolbarLocations();
            Animation rotateAnim = AnimationUtils.loadAnimation(FlightJourneyListActivity.this, R.anim.rotate_around_center);

            swapDestinationLayout.startAnimation(rotateAnim);
        });

        String dateStr = DateHelper.formatDate(session.lastSearchedFlightJourneyDepartureDate.getTime(), "dd MMMM EEE");
        dateChangeButton.setText(dateStr);

        // The toolbar labels are set and the first search starts only after every observer and
        // adapter above exists, so early responses find them ready.
        updateToolbarLocations();
        loadJourneys();

        Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_2"));
        Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_3"));
    }


    /**
     * The loading indicator is hidden whenever the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        indicatorPresenter.hide();
    }

    @Override
    public void onDestroy() {
        // Clears the static field only if it still refers to this instance, so a newer instance
        // registered in the meantime keeps its reference.
        if (fjlActivty == this) {
            fjlActivty = null;
        }
        super.onDestroy();
    }

    /**
     * A route is domestic only when both searched endpoints are domestic; one foreign end makes it
     * international.
     */
    public boolean isDomesticRoute() {
        return session.lastSearchedOriginFlightLocation.isDomestic && session.lastSearchedDestinationFlightLocation.isDomestic;
    }

    /**
     * The three reset methods have the same effect: each clears isChangingDate.
     */
    public void resetChangingFlag() {
        isChangingDate = false;
    }

    public void resetChangingFlagOnDismiss() {
        isChangingDate = false;
    }

    public void resetChangingFlagOnRetry() {
        isChangingDate = false;
    }

    /**
     * Posts to the UI thread, then notifies the nested adapter held by the outer adapter's
     * viewHolder before the outer adapter itself. Both bannerAdapter and its viewHolder must
     * exist.
     */
    public void notifyBannerAdapters() {
        runOnUiThread(()-> {
            bannerAdapter.viewHolder.bannerAdapter.notifyDataSetChanged();
            bannerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows the short names of the session endpoints. It must be called again after a swap or a
     * new search.
     */
    public void updateToolbarLocations() {
        originTextView.setText(session.lastSearchedOriginFlightLocation.shortName);
        destinationTextView.setText(session.lastSearchedDestinationFlightLocation.shortName);
    }

    /**
     * Stores the new departure date and, if its day falls after the stored return date, moves the
     * return date to a copy of it, then searches again. This method requires a return date to be
     * set.
     */
    public void onDepartureDateSelected(Calendar calendar, String dayInfo) {
        isChangingDate = false;
        session.lastSearchedFlightJourneyDepartureDate = calendar;
        // Example: with a return on day 10, a new departure on day 12 makes the return a clone of
        // the day-12 calendar. A departure on day 10 compares at midnight and leaves the return
        // unchanged.
        if (DateHelper.truncateToDay(calendar.getTime()).compareTo(session.lastSearchedFlightJourneyArrivalDate.getTime()) > 0) {
            session.lastSearchedFlightJourneyArrivalDate = (Calendar) calendar.clone();
        }

        loadJourneys();
        updateToolbarLocations();
    }

    /**
     * Replaces only the return date and searches again; the new date is not compared with the
     * departure date.
     */
    public void onReturnDateSelected(Calendar calendar, String dayInfo) {
        isChangingDate = false;
        session.lastSearchedFlightJourneyArrivalDate = calendar;

        loadJourneys();
        updateToolbarLocations();
    }

    /**
     * Shows flightJourneys and rebuilds the whole filter set for them. departureDate and
     * arrivalDate anchor the time-slot filters, and single-date lists pass a null arrivalDate.
     * Order: reset the list builder, hand the journeys, airlines and airports to the filter
     * manager and clear its filter collections, add airline, airport, time, direct-flight and
     * price filters, announce them through filterCreatedSubject, then reapply the direct-flight
     * preset and the remembered sort.
     */
    public void setupJourneyList(List<FlightJourney> flightJourneys, List<AlternateBusRoute> alternateBusRoutes, Date departureDate, Date arrivalDate) {
        // isEmptyStations tells the builder to show its no-results state.
        if (flightJourneys.isEmpty()) {
            journeyListManager.isEmptyStations = true;
        } else {
            journeyListManager.isEmptyStations = false;
        }

        // The filter summary fields are reset because a fresh list starts unfiltered.
        journeyListManager.isEmptyFilter = false;
        journeyListManager.selectedFilterNames = null;
        journeyListManager.selectedFilterData = null;
        journeyListManager.flightJourneys = flightJourneys;
        journeyListManager.alternateBusRoutes = alternateBusRoutes;
        journeyListManager.buildPresenterList();
        List<KeyValueModelTwoType<String, Airline>> airlines = session.airlines;
        List<KeyValueModelTwoType<String, Airport>> airports = session.airports;
        journeyFilterManager.plainFlightJourneys = flightJourneys;
        journeyFilterManager.airlines = airlines;
        journeyFilterManager.airports = airports;
        journeyFilterManager.firstJourneyDate = departureDate;
        journeyFilterManager.secondJourneyDate = arrivalDate;
        // Clears the selected, quick and full filter collections, so filters from the previous
        // list, such as an airline no longer present, do not carry over.
        journeyFilterManager.selectedFilterList.clear();
        journeyFilterManager.quickFilterList.clear();
        journeyFilterManager.plainFilterList.clear();

        // airline filters
        for (FlightJourney journey : journeyFilterManager.plainFlightJourneys) {
            String marketingAirline = journey.flights.get(0).segments.get(0).marketingAirline;
            // Airline filter keys join the airline type constant with the first segment's
            // marketing airline code, so all journeys of one airline share a single entry. Codes
            // missing from the airline list get no filter.
            String key = String.valueOf(JourneyListConstants.FILTER_TYPE_AIRLINE) + marketingAirline;
            Airline airline = DateFormatter.findAirline(marketingAirline, journeyFilterManager.airlines);
            if (airline == null) {
                continue;
            }
            FlightFilterItem item = new FlightFilterItem(key, JourneyListConstants.FILTER_TYPE_AIRLINE, airline.name, airline.id);
            journeyFilterManager.plainFilterList.put(key, item);
        }
        // departure airport filters
        for (FlightJourney journey : journeyFilterManager.plainFlightJourneys) {
            // Departure airport filters use the first segment's origin code and arrival airport
            // filters use the last segment's destination code, both taken only from the first
            // flight of each journey.
            String code = journey.flights.get(0).segments.get(0).route.origin.code;
            Airport airport = DateFormatter.findAirport(code, journeyFilterManager.airports);
            if (airport == null) {
                continue;
            }
            String key = String.valueOf(JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT) + code;
            FlightFilterItem item = new FlightFilterItem(key, JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT, airport.name, true, airport.id);
            journeyFilterManager.plainFilterList.put(key, item);
        }
        // arrival airport filters
        for (FlightJourney journey : journeyFilterManager.plainFlightJourneys) {
            List<Segment> segments = journey.flights.get(0).segments;
            String code = segments.get(segments.size() - 1).route.destination.code;
            Airport airport = DateFormatter.findAirport(code, journeyFilterManager.airports);
            if (airport == null) {
                continue;
            }
            String key = String.valueOf(JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT) + code;
            FlightFilterItem item = new FlightFilterItem(key, JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT, airport.name, false, airport.id);
            journeyFilterManager.plainFilterList.put(key, item);
        }

        // time zone filters, split into departure and arrival time zones for journeys with two flights
        if (journeyFilterManager.plainFlightJourneys.isEmpty()) {
            // With no journeys, the same five single-date slots as in the one-flight case are
            // built, so the quick filter strip still has its usual entries.
            for (int i = 0; i < 5; i++) {
                Pair pair = journeyFilterManager.getTimeSlotRange(i, journeyFilterManager.firstJourneyDate);
                String key = String.valueOf(JourneyListConstants.FILTER_TYPE_TIME_ZONE) + ((Date) pair.first).toString();
                FlightFilterItem item = new FlightFilterItem(key, JourneyListConstants.FILTER_TYPE_TIME_ZONE,
                        journeyFilterManager.getTimeSlotLabel(i), journeyFilterManager.getQuickFilterLabel(i), pair);
                journeyFilterManager.plainFilterList.put(key, item);
                journeyFilterManager.quickFilterList.add(item);
            }
        } else if (journeyFilterManager.plainFlightJourneys.get(0).flights.size() > 1) {
            // Two-flight journeys get five slots per date: departure slots on the first date and
            // arrival slots on the second. Only the departure slots go into the quick filter
            // strip; the arrival slots appear only in the full filter list.
            for (int i = 0; i < 5; i++) {
                Pair departurePair = journeyFilterManager.getTimeSlotRange(i, journeyFilterManager.firstJourneyDate);
                String departureKey = String.valueOf(JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE)
                        + ((Date) departurePair.first).toString();
                FlightFilterItem departureItem = new FlightFilterItem(departureKey, JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE,
                        journeyFilterManager.getTimeSlotLabel(i), journeyFilterManager.getQuickFilterLabel(i), departurePair);
                journeyFilterManager.plainFilterList.put(departureKey, departureItem);
                journeyFilterManager.quickFilterList.add(departureItem);
                Pair arrivalPair = journeyFilterManager.getTimeSlotRange(i, journeyFilterManager.secondJourneyDate);
                String arrivalKey = String.valueOf(JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE)
                        + ((Date) arrivalPair.first).toString();
                FlightFilterItem arrivalItem = new FlightFilterItem(arrivalKey, JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE,
                        journeyFilterManager.getTimeSlotLabel(i), journeyFilterManager.getQuickFilterLabel(i), arrivalPair);
                journeyFilterManager.plainFilterList.put(arrivalKey, arrivalItem);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                Pair pair = journeyFilterManager.getTimeSlotRange(i, journeyFilterManager.firstJourneyDate);
                String key = String.valueOf(JourneyListConstants.FILTER_TYPE_TIME_ZONE) + ((Date) pair.first).toString();
                FlightFilterItem item = new FlightFilterItem(key, JourneyListConstants.FILTER_TYPE_TIME_ZONE,
                        journeyFilterManager.getTimeSlotLabel(i), journeyFilterManager.getQuickFilterLabel(i), pair);
                journeyFilterManager.plainFilterList.put(key, item);
                journeyFilterManager.quickFilterList.add(item);
            }
        }

        // The direct-flight filter goes into the quick strip only, at position 0, ahead of the
        // time slots.
        String directFlightTitle = TextFormatter.translate("quick_filter_constant_direct_flight");
        String directFlightKey = String.valueOf(JourneyListConstants.FILTER_TYPE_DIRECT_FLIGHT) + directFlightTitle;
        FlightFilterItem directFlightItem = new FlightFilterItem(directFlightKey, JourneyListConstants.FILTER_TYPE_DIRECT_FLIGHT, directFlightTitle, true);
        journeyFilterManager.quickFilterList.add(0, directFlightItem);

        // price range between the cheapest and the most expensive journey
        List<FlightJourney> plainFlightJourneys = journeyFilterManager.plainFlightJourneys;
        Pair priceRange;
        // With no journeys, the price filter spans a fixed 0 to 10000. Otherwise it spans the
        // prices of the first and last journey in a sorted copy, which leaves plainFlightJourneys
        // in its own order.
        if (plainFlightJourneys.isEmpty()) {
            priceRange = new Pair<>(0.0, 10000.0);
        } else {
            List<FlightJourney> sortedJourneys = new ArrayList<>(plainFlightJourneys);
            Collections.sort(sortedJourneys, new FlightPriceTimeComparator());
            Double minPrice = BrandedFareFormatter.getJourneyPrice(sortedJourneys.get(0));
            Double maxPrice = BrandedFareFormatter.getJourneyPrice(sortedJourneys.get(sortedJourneys.size() - 1));
            priceRange = new Pair<>(minPrice, maxPrice);
        }
        // The price key ends with the minimum price; a minimum of 120.5, for example, gives the
        // type constant followed by 120.5.
        String priceKey = String.valueOf(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) + ((Double) priceRange.first).toString();
        FlightFilterItem priceItem = new FlightFilterItem(priceKey, JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE, priceRange);
        journeyFilterManager.plainFilterList.put(priceKey, priceItem);
        // Announces the new set; the subscription in observeSession updates the filter count and
        // the quick strip.
        journeyFilterManager.filterCreatedSubject.onNext(journeyFilterManager.plainFilterList);

        // For a search launched with direct flights only, this selects and applies the
        // direct-flight quick filter once, then drops the flag.
        if (isOnlyDirectFlight) {
            for (FlightFilterItem item : journeyFilterManager.quickFilterList) {
                if (item.filterType == JourneyListConstants.FILTER_TYPE_DIRECT_FLIGHT) {
                    item.isSelected = true;
                    journeyFilterManager.applyFilter(item);
                    quickFilterAdapter.notifyDataSetChanged();
                    isOnlyDirectFlight = false;
                    break;
                }
            }

        }
        // Reapplies the sort remembered from the order layout, since the reset above dropped it.
        if (selectedOrder != null) {
            journeyFilterManager.applyFilter(selectedOrder);
        }
    }

    /**
     * Stores the state and updates the selection header, which is visible only while a return list
     * exists. The international two-way state only sets the header's visibility and leaves its
     * label and card unchanged.
     */
    public void updateJourneyState(int state) {
        journeyState = state;

        if (returnJourneys != null) {
            selectionInfoLayout.setVisibility(View.VISIBLE);
            if (journeyState == STATE_OUTBOUND_JOURNEY) {
                selectionLabelTextView.setText(TextFormatter.translate("journey_list_outbound_journey_selection_label"));
                arrowImageView.setRotation(0);
                selectedOutboundFlightExpandableLayout.setExpanded(false, true);
            } else if (journeyState == STATE_RETURN_JOURNEY) {
                selectionLabelTextView.setText(TextFormatter.translate("journey_list_return_journey_selection_label"));
                // The arrow turns 180 degrees and the outbound card expands to show the pick.
                arrowImageView.setRotation(180);
                selectedOutboundFlightExpandableLayout.setExpanded(true, true);
            }
        } else {
            selectionInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the outbound summary card from the chosen journey and fare, then moves to the return
     * step with the return list limited to journeys that can follow the chosen flight. A new
     * response in the return step calls this again, which redraws both.
     */
    public void showSelectedOutboundFlight(FlightJourney selectedJourney, BrandedFare selectedFare) {
        // No fare row is open in the rebuilt return list.
        expandedPosition=-1;

        selectedOutboundFlightLayout.flightJourney = selectedJourney;
        selectedOutboundFlightLayout.brandedFare = selectedFare;
        // Session data is read through the layout's context, so the layout must be hosted in an
        // CytavexActivity.
        List<KeyValueModelTwoType<String, Airline>> airlines = ((CytavexActivity)selectedOutboundFlightLayout.getContext()).session.airlines;
        List<KeyValueModelTwoType<String, Airport>> airports = ((CytavexActivity)selectedOutboundFlightLayout.getContext()).session.airports;

        int passengerCount = 0;
        // Counts passengers by adding up each entry's value; 2 adults and 1 child give 3.
        for (FlightJourneyPassenger passenger : ((CytavexActivity)selectedOutboundFlightLayout.getContext()).session.flightJourneyPassengers) {
            for (int i = 0; i < passenger.value; i++) {
                passengerCount++;
            }
        }
        Calendar departureDate = ((CytavexActivity)selectedOutboundFlightLayout.getContext()).session.lastSearchedFlightJourneyDepartureDate;

        Flight selectedFlight = selectedOutboundFlightLayout.flightJourney.flights.get(0);
        Segment selectedSegment = selectedFlight.segments.get(0);
        String partnerImageUrl = ((CytavexActivity)selectedOutboundFlightLayout.getContext()).session
                .getParameters(app.config.AppConstants.IMAGES).parameters.get(app.config.AppConstants.PARTNER_SMALL);
        Airline airline = DateFormatter.findAirline(selectedSegment.marketingAirline, airlines);
        Airport originAirport = DateFormatter.findAirport(selectedSegment.route.origin.code, airports);
        Airport destinationAirport = DateFormatter.findAirport(selectedSegment.route.destination.code, airports);
        String departureTime = DateHelper.convertIsoToTime(selectedSegment.route.departure);
        String arrivalTime = DateHelper.convertIsoToTime(selectedSegment.arrival);
        // The card price starts as the journey's net price. A chosen fare replaces it with the
        // fare's total net price and adds the fare's highest per-passenger price.
        Double totalPrice = selectedOutboundFlightLayout.flightJourney.price.net;
        Double maxPassengerPrice = null;

        if (selectedOutboundFlightLayout.brandedFare != null) {
            totalPrice = selectedOutboundFlightLayout.brandedFare.totalPrice.net;
            maxPassengerPrice = BrandedFareFormatter.getMaxPassengerPrice(selectedOutboundFlightLayout.brandedFare.passengerPrices);

            selectedOutboundFlightLayout.packageNameTextView.setText(String.format("%s (%s)",
                    selectedOutboundFlightLayout.brandedFare.brandName, selectedOutboundFlightLayout.brandedFare.brandedFareCode));

            // backgroundColor must be a string that Color.parseColor accepts, such as #RRGGBB;
            // anything else throws IllegalArgumentException.
            selectedOutboundFlightLayout.packageNameTextView.setBackgroundColor(Color.parseColor(selectedOutboundFlightLayout.brandedFare.backgroundColor));
            selectedOutboundFlightLayout.packageNameTextView.setVisibility(View.VISIBLE);
        } else {
            selectedOutboundFlightLayout.packageNameTextView.setVisibility(View.GONE);
        }

        // An airline missing from the lookup hides the logo and name with INVISIBLE, which keeps
        // their space in the layout.
        if (airline == null) {
            selectedOutboundFlightLayout.airlineImageView.setVisibility(View.INVISIBLE);
            selectedOutboundFlightLayout.airlineNameTextView.setVisibility(View.INVISIBLE);
        } else {
            selectedOutboundFlightLayout.airlineImageView.setVisibility(View.VISIBLE);
            selectedOutboundFlightLayout.airlineNameTextView.setVisibility(View.VISIBLE);

            ImageLoadHelper.loadImage(airline.id,partnerImageUrl,"{id}",selectedOutboundFlightLayout.airlineImageView);
            selectedOutboundFlightLayout.airlineNameTextView.setText(airline.name);
        }
        selectedOutboundFlightLayout.originAirportTextView.setText(String.format("%s %s", originAirport.iataCode, departureTime));
        selectedOutboundFlightLayout.destinationAirportTextView.setText(String.format("%s %s", destinationAirport.iataCode, arrivalTime));

        // The total line appears only for more than one passenger and fills the translated format
        // with the count and the formatted total.
        if (passengerCount > 1) {
            selectedOutboundFlightLayout.passengerCountAndPriceTextView.setVisibility(View.VISIBLE);
            selectedOutboundFlightLayout.passengerCountAndPriceTextView.setText(
                    String.format(TextFormatter.translate("journey_list_total_price_label"), passengerCount,
                            CurrencyFormatter.formatCurrency(totalPrice)));
        } else {
            selectedOutboundFlightLayout.passengerCountAndPriceTextView.setVisibility(View.GONE);
        }

        // The large price shows the fare's highest passenger price when a fare was chosen, or
        // otherwise the summed journey prices.
        if (maxPassengerPrice != null) {
            selectedOutboundFlightLayout.priceTextView.setText(CurrencyFormatter.formatCurrency(maxPassengerPrice));
        } else {
            selectedOutboundFlightLayout.priceTextView.setText(CurrencyFormatter.formatCurrency(BrandedFareFormatter.sumJourneyPrices(selectedOutboundFlightLayout.flightJourney).doubleValue()));
        }
        selectedOutboundFlightLayout.departureDateTextView.setText(DateHelper.formatDate(departureDate.getTime(), "dd MMMM EEEE"));

        // The transfer label comes from the first flight's segment count. One segment reads as
        // direct and 2 show the single-transfer label; more show the segment count minus one, so 4
        // segments read as 3 transfers.
        if (selectedFlight.segments.size() == 2) {
            selectedOutboundFlightLayout.transferCountTextView.setText(TextFormatter.translate("journey_list_has_transfer_label"));
            selectedOutboundFlightLayout.transferCountTextView.setTextColor(ContextCompat.getColor(selectedOutboundFlightLayout.getContext(), R.color.colorRed));
        } else if (selectedFlight.segments.size() > 2) {
            selectedOutboundFlightLayout.transferCountTextView.setText(String.format(TextFormatter.translate("journey_list_transfer_count_label"),
                    selectedFlight.segments.size() - 1));
            selectedOutboundFlightLayout.transferCountTextView.setTextColor(ContextCompat.getColor(selectedOutboundFlightLayout.getContext(), R.color.colorRed));
        } else {
            selectedOutboundFlightLayout.transferCountTextView.setText(TextFormatter.translate("direct_flight_label"));
            selectedOutboundFlightLayout.transferCountTextView.setTextColor(ContextCompat.getColor(selectedOutboundFlightLayout.getContext(), R.color.colorDarkGray));
        }

        // Closing the card goes back to the outbound list through refreshJourneyList.
        selectedOutboundFlightLayout.setCloseClickListener(v -> refreshJourneyList());

        // The state changes before the return list is built, so the rebuild below runs in the
        // return step.
        updateJourneyState(STATE_RETURN_JOURNEY);

        // only return flights departing more than 80 minutes after the outbound arrival are listed
        List<FlightJourney> returnJourneys = this.returnJourneys;
        List<FlightJourney> returnJourneyListForDate = new ArrayList<>();
        List<Segment> outboundSegments = selectedJourney.flights.get(0).segments;
        // The cutoff is the arrival of the last segment of the chosen outbound flight plus 80
        // minutes. Example: landing at 10:00 gives a cutoff of 11:20. A return leaving at 11:20 is
        // dropped because compareTo must be positive, and one leaving at 11:21 is kept.
        Date arrivalDateTime = DateHelper.parseDate(outboundSegments.get(outboundSegments.size() - 1).arrival, "yyyy-MM-dd'T'HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(arrivalDateTime);
        calendar.add(Calendar.MINUTE, 80);
        Date date = calendar.getTime();
        for (FlightJourney j : returnJourneys) {
            Date returnDepartureDateTime = DateHelper.parseDate(j.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            if (returnDepartureDateTime.compareTo(date) > 0) {
                returnJourneyListForDate.add(j);
            }
        }

        // The return list is set up against the return date alone, so its time filters use that
        // day.
        setupJourneyList(returnJourneyListForDate, alternateBusRoutes, session.lastSearchedFlightJourneyArrivalDate.getTime(), null);

        oneDaySelectionLayout.setVisibility(View.VISIBLE);

        String arrivalDate = DateHelper.formatDate(session.lastSearchedFlightJourneyArrivalDate.getTime(), "dd MMMM EEEE");

        dateChangeButton.setText(arrivalDate);
        flightInfoLayoutDepartureDateTextView.setText(arrivalDate);
        updatePreviousDayButton();
    }

    /**
     * Writes the chosen journey ids and their branded fare codes into the requestData field itself
     * and returns that same object. requestData must be non-null, which holds only after a
     * successful search.
     */
    public FlightJourneyRequestData buildRequestData(FlightJourney selectedOutboundJourney, FlightJourney selectedReturnJourney,
                                                      BrandedFare selectedOutboundFare, BrandedFare selectedReturnFare) {
        // Ids are ordered outbound first, then the return journey if there is one.
        List<String> selectedJourneyIds = new ArrayList<>();
        selectedJourneyIds.add(selectedOutboundJourney.id);
        if (selectedReturnJourney != null) {
            selectedJourneyIds.add(selectedReturnJourney.id);
        }

        FlightJourneyRequestData selectedFlightJourneyRequestData = requestData;
        selectedFlightJourneyRequestData.selectedJourneyIds = selectedJourneyIds;

        // Each fare is paired with its journey id. A journey picked without a fare has no entry,
        // and a return fare counts only together with a return journey.
        List<KeyValueModel> brandedFareIdList = new ArrayList<>();

        if (selectedOutboundFare != null) {
            brandedFareIdList.add(new KeyValueModel(selectedOutboundJourney.id, selectedOutboundFare.brandedFareCode));
        }
        if (selectedReturnJourney != null && selectedReturnFare != null) {
            brandedFareIdList.add(new KeyValueModel(selectedReturnJourney.id, selectedReturnFare.brandedFareCode));
        }
        selectedFlightJourneyRequestData.brandedFares = brandedFareIdList;
        return selectedFlightJourneyRequestData;
    }

    /**
     * Selection with reporting turned on: it sends the server request and the full analytics.
     */
    public final void selectFlightJourney(FlightJourney selectedOutboundJourney,BrandedFare selectedOutboundFare, Boolean isReturnFlightJourney, int type) {
        selectFlight(selectedOutboundJourney, selectedOutboundFare, isReturnFlightJourney ,type, true);
    }

    /**
     * Builds one DWRFlightSelectionRequest per flight of the journey. When analyticsSend is true,
     * it posts the list to the server and records add-to-cart, view_item and order analytics; when
     * false, only branded-fare events are sent. type, 0 to 3 as in selectedJourneyType, picks the
     * item_category label and decides whether itemIds and itemNames are kept for the next call. It
     * also writes selection dates into session for later requests.
     */
    public final void selectFlight(FlightJourney journey, BrandedFare selectedOutboundFare, Boolean isReturnFlightJourney, int type, boolean analyticsSend){
        List<DWRFlightSelectionRequest> dwrFlightSelectionRequests = new ArrayList<>();
        for (int i = 0; i < journey.flights.size(); i++) {
            Flight flight = journey.flights.get(i);
            DWRFlightSelectionRequest dwrFlightSelectionRequest = new DWRFlightSelectionRequest();
            dwrFlightSelectionRequest.currency = journey.currency;
            dwrFlightSelectionRequest._class = journey.classType;
            dwrFlightSelectionRequest.isDomestic = isDomesticRoute();
            // In a multi-flight journey the direction comes from position: the first flight is
            // outbound and every later one is the return. This overrides the argument for the rest
            // of the method.
            if (journey.flights.size() > 1) {
                isReturnFlightJourney = i == 0 ? false : true;
            }
            dwrFlightSelectionRequest.isReturn = isReturnFlightJourney;
            // Price order: the chosen fare's highest passenger price, else the flight's highest
            // passenger price, else the journey's net total. ticketSegment holds the fare code, or
            // an empty string without a fare.
            if (selectedOutboundFare != null) {
                dwrFlightSelectionRequest.price = BrandedFareFormatter.getMaxPassengerPrice(selectedOutboundFare.passengerPrices);
                dwrFlightSelectionRequest.ticketSegment = selectedOutboundFare.brandedFareCode;
            } else {
                if (flight.passengerPrices != null) {
                    dwrFlightSelectionRequest.price = BrandedFareFormatter.getMaxPassengerPrice(flight.passengerPrices);
                } else {
                    dwrFlightSelectionRequest.price = journey.price.net;
                }
                dwrFlightSelectionRequest.ticketSegment = "";

            }

            // duration is "d.hh:mm:ss" or "hh:mm:ss"; converted to minutes
            int minutes = 0;
            String duration = flight.duration;
            // Trace: 1.02:30:00 adds 1 × 24 × 60 = 1440 minutes and leaves 02:30:00. The leading
            // zero is dropped to give 2:30:00, so duration becomes 2 × 60 + 30 + 1440 = 1590.
            // Seconds are ignored.
            if (duration.contains(".")) {
                String[] parts = duration.split("\\.");
                minutes = Integer.valueOf(parts[0]) * 24 * 60;
                duration = parts[1];
            }
            if (duration.charAt(0) == '0') {
                duration = duration.substring(1);
            }

            String[] parts = duration.split("\\:");
            dwrFlightSelectionRequest.duration = Integer.valueOf(parts[0]) * 60 + Integer.valueOf(parts[1]) + minutes;

            // Transfer stations are the origin airports of every segment after the first; segments
            // A→B and B→C record B. Airports missing from the lookup are skipped.
            if (flight.segments.size() > 1) {
                for (int j = 1; j < flight.segments.size(); j++) {
                    Segment segment = flight.segments.get(j);
                    Airport port = DateFormatter.findAirport(segment.route.origin.code, session.airports);
                    if (port != null) {
                        dwrFlightSelectionRequest.transferStations.add(port.location.id);
                    }
                }
            }

            Segment originSegment = flight.segments.get(0);
            Segment destinationSegment = flight.segments.get(flight.segments.size() - 1);
            Origin origin = originSegment.route.origin;
            Destination destination = destinationSegment.route.destination;
            Airport originPort = DateFormatter.findAirport(origin.code, session.airports);
            Airport destinationPort = DateFormatter.findAirport(destination.code, session.airports);
            Airline airline = DateFormatter.findAirline(originSegment.marketingAirline, session.airlines);

            if (airline != null) {
                dwrFlightSelectionRequest.airlineId = (int) airline.id;
                dwrFlightSelectionRequest.airlineName = airline.name;
            }
            // Origin and destination are filled only when both airports are known, and they are
            // reversed for a return flight.
            if (originPort != null && destinationPort != null) {
                dwrFlightSelectionRequest.originId = (isReturnFlightJourney ? destinationPort.location : originPort.location).id;
                dwrFlightSelectionRequest.originName = (isReturnFlightJourney ? destinationPort.location : originPort.location).name;
                dwrFlightSelectionRequest.destinationId = (isReturnFlightJourney ? originPort.location : destinationPort.location).id;
                dwrFlightSelectionRequest.destinationName = (isReturnFlightJourney ? originPort.location : destinationPort.location).name;
            }

            // Outbound flights store their day and departure time in session; return flights store
            // only arrivalForDWR. Every request below takes departureDate from session, so a
            // return request carries the day saved by the earlier outbound pick, or by flight 0 of
            // the same journey.
            if (!isReturnFlightJourney) {
                session.selectedFlightDepartureDate = DateHelper.convertDateFormat(originSegment.route.departure, "yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy-MM-dd 00:00:00");
                session.departureForDWR = DateHelper.parseDate(originSegment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            }else {
                session.arrivalForDWR =DateHelper.parseDate(originSegment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            }

            dwrFlightSelectionRequest.departureDate = session.selectedFlightDepartureDate;
            dwrFlightSelectionRequest.departureTime = DateHelper.convertDateFormat(originSegment.route.departure, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm:ss");
            // returnDate is the searched return day at midnight, or null for a search without one.
            dwrFlightSelectionRequest.returnDate = session.lastSearchedFlightJourneyArrivalDate == null ? null :
                    DateHelper.formatDate(session.lastSearchedFlightJourneyArrivalDate.getTime(), "yyyy-MM-dd 00:00:00");
            dwrFlightSelectionRequest.orgPort = originPort;
            dwrFlightSelectionRequest.destPort = destinationPort;

            dwrFlightSelectionRequests.add(dwrFlightSelectionRequest);
        }
        // Only reporting calls reach the server; its answer is just logged through
        // isSelectFlightJourney.
        if (analyticsSend) {
            FlightViewModel viewModel = flightJourneyListViewModel;
            BusResponseMapper journeyApiService = viewModel.selectFlightJourneyUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
            Flowable selectFlightJourneyObservable = journeyApiService.networkUtils.isOnline()
                    ? journeyApiService.apiService.selectFlightJourney(new CytavexRequestModel<>(dwrFlightSelectionRequests)).flatMap(BusResponseMapper::mapBooleanValue)
                    : app.shared.response.error.ResponseErrors.offlineResponse();
            viewModel.disposables.add(selectFlightJourneyObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((Consumer<Subscription>) disposable -> viewModel.onSelectFlightJourneySubscribe(disposable))
                    .subscribe((Consumer<Boolean>) response -> viewModel.updateSelectFlightJourney(response),
                            throwable -> viewModel.onSelectFlightJourneyError((Throwable) throwable)));
            flightJourneyListViewModel.isSelectFlightJourney.observe(FlightJourneyListActivity.this, response -> {
                Log.i("SelectFlightJourney", "sendSelectionFlightJourney: " + response);
            });
        }
        Bundle params = new Bundle();
        // The label is indexed by type: 0 is one-way, 1 and 2 are two-way, 3 is international. A
        // type outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        params.putString("item_category", new String[]{"domestic one-way flight", "domestic two-way flight", "domestic two-way flight", "international flight"}[type]);

        DWRFlightSelectionRequest firstRequest = dwrFlightSelectionRequests.get(0);
        // Appends each flight's airline name and id, separated by semicolons, to the running item
        // strings. An empty string takes the first values without a separator.
        for (Flight flight : journey.flights) {
            Airline airline = DateFormatter.findAirline(flight.segments.get(0).marketingAirline, session.airlines);
            if (TextUtils.isEmpty(itemNames)) {
                itemNames = airline.name;
                itemIds = flight.id;
            } else {
                itemNames += ";" + airline.name;
                itemIds += ";" + flight.id;
            }
        }
        params.putString("item_name", itemNames);
        params.putString("item_id", itemIds);
        params.putString("origin", String.valueOf(session.lastSearchedOriginFlightLocation.cityID));
        params.putString("destination", String.valueOf(session.lastSearchedDestinationFlightLocation.cityID));
        params.putString("start_date", firstRequest.departureDate.replace("00:00:00", ""));
        if (!TextUtils.isEmpty(firstRequest.returnDate)) {
            params.putString("end_date", firstRequest.returnDate.replace("00:00:00", ""));
        }


        // Type 1 is the outbound step of a round trip: its names and ids are kept so the return
        // pick appends to them, and no add_to_cart is sent yet. All other types send add_to_cart
        // when reporting and then reset the strings.
        if (type != 1) {
            if (analyticsSend) {
                trackEventWithBundle("add_to_cart", params);
            }
            itemIds = "";
            itemNames = "";
        }

        // For a single-flight journey, the item fields are then overwritten with just that flight.
        if (journey.flights.size() == 1) {
            Flight singleFlight = journey.flights.get(0);
            Airline airline = DateFormatter.findAirline(singleFlight.segments.get(0).marketingAirline, session.airlines);
            itemNames = airline.name;
            itemIds = singleFlight.id;
            params.putString("item_name", itemNames);
            params.putString("item_id", itemIds);
        }

        params.putString("currency", firstRequest.currency);
        params.putString("content_type", "flight");

        // flight_number joins segment codes with a hyphen within a flight and flights with a
        // semicolon; segments X1 and X2 followed by Y1 give X1-X2;Y1.
        String flightNum = "";
        for (int j = 0; j < journey.flights.size(); j++) {
            if (!TextUtils.isEmpty(flightNum)) {
                flightNum += ";";
            }

            for (int i = 0; i < journey.flights.get(j).segments.size(); i++) {
                if (i == 0) {
                    flightNum += journey.flights.get(j).segments.get(i).code;
                } else {
                    flightNum += "-" + journey.flights.get(j).segments.get(i).code;
                }
            }
        }

        params.putString("flight_number", flightNum);

        // For multi-flight journeys, travel_class lists each request's class. A single flight uses
        // the outbound fare's brand for an outbound request, otherwise the return fare's brand,
        // otherwise the journey class.
        String travelClass = "";
        if (journey.flights.size() > 1) {
            for (int i = 0; i < dwrFlightSelectionRequests.size(); i++) {
                travelClass = TextUtils.isEmpty(travelClass) ? dwrFlightSelectionRequests.get(i)._class : travelClass + ";" + dwrFlightSelectionRequests.get(i)._class;
            }
        } else {
            if (this.selectedOutboundFare != null && !dwrFlightSelectionRequests.get(0).isReturn) {
                travelClass = this.selectedOutboundFare.brandName;
            } else if (selectedReturnFare != null) {
                travelClass = selectedReturnFare.brandName;
            } else {
                travelClass = journey.classType;
            }
        }
        params.putString("travel_class", travelClass);

        // The passenger count is the number of passenger price entries, taken from the journey
        // when it has any, otherwise from the first flight.
        List<TypeValueModel<String, FlightPassengerPrice>> prices = journey.passengerPrices != null && !journey.passengerPrices.isEmpty() ? journey.passengerPrices : journey.flights.get(0).passengerPrices;
        params.putString("number_of_passengers", String.valueOf(prices.size()));
        String oneWay="One Way";
        // Reporting path: sends view_item, then builds an OrderDetails record whose route, dates
        // and price feed the order trackers and the user profile attributes.
        if (analyticsSend) {
            trackEventWithBundle("view_item", params);

            OrderDetails orderDetails = new OrderDetails();
            orderDetails.arrivalCity=String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
            orderDetails.departureCity=String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
            orderDetails.departureDateTime= session.departureForDWR;
            orderDetails.firm=dwrFlightSelectionRequests.get(0).airlineName;
            if (!dwrFlightSelectionRequests.get(0).isReturn) {
                outboundAirline = orderDetails.firm;
            }
            List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices = journey.passengerPrices != null && !journey.passengerPrices.isEmpty() ? journey.passengerPrices : journey.flights.get(0).passengerPrices;
            orderDetails.numberOfPassenger= Integer.valueOf(String.valueOf(passengerPrices.size()));
            if (selectedOutboundFare!=null) {
                // With a fare, the price is the first request's per-passenger price times the
                // entry count, so 150.0 for 2 entries gives 300.0. Without a fare it is the
                // journey's net total.
                orderDetails.price = dwrFlightSelectionRequests.get(0).price * orderDetails.numberOfPassenger;
                orderDetails.travelClass = selectedOutboundFare.brandName;
            }else {
                orderDetails.price = journey.price.net;
                orderDetails.travelClass = dwrFlightSelectionRequests.get(0)._class;
            }
            // The searched return day is formatted and parsed back to get a Date at midnight. A
            // ParseException is logged and leaves returnDateTime unset.
            try{
                orderDetails.returnDateTime= session.lastSearchedFlightJourneyArrivalDate==null ? null :
                        DateHelper.parseDateTime(DateHelper.formatDate(session.lastSearchedFlightJourneyArrivalDate.getTime(), "yyyy-MM-dd 00:00:00")
                                , "yyyy-MM-dd 00:00:00");

            }catch (ParseException ex){
                Log.e("sendInsiderFlightClickEvent: ",ex.getMessage());
            }
            orderDetails.originAirportName=dwrFlightSelectionRequests.get(0).orgPort.name;
            orderDetails.destinationAirportName=dwrFlightSelectionRequests.get(0).destPort.name;
            orderDetails.transferCount=String.valueOf(dwrFlightSelectionRequests.get(0).transferStations.size());
            orderDetails.isDomestic=isDomesticRoute();
            // A non-null return list means a two-step round trip. The return pick sends a detailed
            // add_to_cart_flight bundle built from the return date; the outbound pick goes through
            // trackAddToCart.
            if (returnJourneys!= null) {
                orderDetails.isOneWay=false;
                if (dwrFlightSelectionRequests.get(0).isReturn) {
                    Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_firm_return",orderDetails.firm);
                    Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_firm_departure",outboundAirline);
                    orderDetails.returnDateTime = session.arrivalForDWR;
                    InsiderEventTracker.trackOrder(AnalyticsEventType.SELECT_DOMESTIC_RETURN_FLIGHT, orderDetails);
                    PassengerTypeCriteriaModel passengerTypeCriteria = session.passengerTypeCriteria;
                    int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
                    int studentCount = passengerTypeCriteria.getPassengerCount("Student");
                    int childCount = passengerTypeCriteria.getPassengerCount("Child");
                    int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
                    int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");

                    // priceCD is the order price divided by its passenger count, e.g. 300.0 / 2 =
                    // 150.0. cd_price then joins 150.0, the converted value with two decimals and
                    // 150.0 again with " - ".
                    double priceCD = orderDetails.price / orderDetails.numberOfPassenger;
                    double paxCD = CurrencyFormatter.convertRate(priceCD);
                    String priceStr = CurrencyFormatter.formatFractionDigits(paxCD, Locale.ENGLISH, 2);
                    String comboxPriceCD = Double.toString(priceCD) + " - " + priceStr + " - " + Double.toString(priceCD);
                    int pax = adultCount+studentCount+childCount+infantCount+elderlyCount;
                    String rateRef = "TRY - "+session.currencyReferenceCode+" - "+"TRY";

                    String prodName = JoinUtils.joinDistinct(orderDetails.arrivalCity, orderDetails.departureCity,"-");
                    String prodBrand =JoinUtils.joinDistinct(orderDetails.returnFirm, orderDetails.firm, "-");
                    String originLocation = orderDetails.originAirportName;
                    String destLocation = orderDetails.destinationAirportName;
                    String dateOut = DateHelper.formatDate(orderDetails.returnDateTime,"yyyyMMdd");
                    String timeOut = DateHelper.formatHourMinute(orderDetails.returnDateTime);
                    String origin = orderDetails.arrivalCity;
                    String destination = orderDetails.departureCity;
                    String peopleCount = String.valueOf(orderDetails.numberOfPassenger);
                    String cdCategory2 = orderDetails.travelClass;
                    String isDomestic = isDomesticRoute() ? "true" : "false";
                    String directionInfo = orderDetails.isOneWay ? oneWay : "Two Way";
                    String transferCount = orderDetails.transferCount;
                    String adultC = String.valueOf(adultCount);
                    String childC = String.valueOf(childCount);
                    String oldC = String.valueOf(elderlyCount);
                    String studentC = String.valueOf(studentCount);
                    String babyC = String.valueOf(infantCount);
                    String peopleC = String.valueOf(pax);
                    // An empty formatted return date is sent as a single space for both the date
                    // and the time.
                    if(TextUtils.isEmpty(dateOut)){
                        dateOut = " ";
                        timeOut = " ";
                    }

                    Bundle insiderBranded = new Bundle();
                    insiderBranded.putString("product_name", prodName);
                    insiderBranded.putString("product_brand",prodBrand);
                    insiderBranded.putString("origin_location",originLocation);
                    insiderBranded.putString("destination_location",destLocation);
                    insiderBranded.putString("date_out",dateOut);
                    insiderBranded.putString("time_out",timeOut);
                    insiderBranded.putString("origin",origin);
                    insiderBranded.putString("destination",destination);
                    insiderBranded.putString("people_count",peopleCount);
                    insiderBranded.putString("direction","out");
                    insiderBranded.putString("cd_category_2",cdCategory2);
                    insiderBranded.putString("isDomestic",isDomestic);
                    insiderBranded.putString("direction_info",directionInfo);
                    insiderBranded.putString("cd_price",comboxPriceCD);
                    insiderBranded.putString("cd_currency",rateRef);
                    insiderBranded.putString("transfer_count",transferCount);
                    insiderBranded.putString("adult_count",String.valueOf(adultC));
                    insiderBranded.putString("child_count",String.valueOf(childC));
                    insiderBranded.putString("old_count",String.valueOf(oldC));
                    insiderBranded.putString("student_count",String.valueOf(studentC));
                    insiderBranded.putString("baby_count",String.valueOf(babyC));
                    insiderBranded.putString("people_count",String.valueOf(peopleC));
                    trackEventWithBundle("add_to_cart_flight", insiderBranded);
                }else {
                    trackAddToCart(orderDetails);
                    InsiderEventTracker.trackOrder(AnalyticsEventType.SELECT_DOMESTIC_OUTBOUND_FLIGHT, orderDetails);
                }
            } else if (journey.flights.size() > 1){
                // Two-flight journeys take the return date and the return airline from the last
                // flight's first segment.
                orderDetails.returnDateTime= DateHelper.parseDate(journey.flights.get(journey.flights.size() - 1).
                        segments.get(0).route.departure,"yyyy-MM-dd'T'HH:mm:ss");
                orderDetails.isOneWay= false;

                InsiderEventTracker.trackOrder(AnalyticsEventType.SELECT_INTERNATIONAL_FLIGHT, orderDetails);
                Airline airline = DateFormatter.findAirline(journey.flights.get(journey.flights.size() - 1).
                        segments.get(0).marketingAirline, session.airlines);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_firm_return",airline.name);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_firm_departure",orderDetails.firm);

                orderDetails.returnAirline=airline.name;
                trackAddToCart(orderDetails);
            } else {
                // One-way picks record only the departure airline and are tracked as domestic or
                // international according to the route.
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_firm_departure",orderDetails.firm);
                orderDetails.isOneWay=true;
                if (isDomesticRoute()){
                    InsiderEventTracker.trackOrder(AnalyticsEventType.SELECT_DOMESTIC_ONE_WAY_FLIGHT, orderDetails);
                }else{
                    InsiderEventTracker.trackOrder(AnalyticsEventType.SELECT_INTERNATIONAL_FLIGHT, orderDetails);
                }
                trackAddToCart(orderDetails);

            }
            // These attributes are set after every reporting selection; the return date is written
            // only when known.
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_departure",session.lastSearchedOriginFlightLocation.locationName);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_arrival",session.lastSearchedDestinationFlightLocation.locationName);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_isoneway",orderDetails.isOneWay);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_isdomestic",orderDetails.isDomestic);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_date_departure",orderDetails.departureDateTime);
            if (orderDetails.returnDateTime!=null){
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_selected_date_return",orderDetails.returnDateTime);
            }
        }else {
            // Non-reporting path, used when a fare row is opened. It builds the same OrderDetails
            // and sends only a branded-fare event.
            OrderDetails orderDetails = new OrderDetails();
            orderDetails.arrivalCity=String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
            orderDetails.departureCity=String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
            orderDetails.departureDateTime= session.departureForDWR;
            orderDetails.firm=dwrFlightSelectionRequests.get(0).airlineName;
            if (!dwrFlightSelectionRequests.get(0).isReturn) {
                outboundAirline = orderDetails.firm;
            }
            List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices = journey.passengerPrices != null && !journey.passengerPrices.isEmpty() ? journey.passengerPrices : journey.flights.get(0).passengerPrices;
            orderDetails.numberOfPassenger= Integer.valueOf(String.valueOf(passengerPrices.size()));
            if (selectedOutboundFare!=null) {
                orderDetails.price= dwrFlightSelectionRequests.get(0).price * orderDetails.numberOfPassenger;
                orderDetails.travelClass=selectedOutboundFare.brandName;
            }else {
                orderDetails.price= journey.price.net;
                orderDetails.travelClass=dwrFlightSelectionRequests.get(0)._class;
            }
            try{
                orderDetails.returnDateTime= session.lastSearchedFlightJourneyArrivalDate==null ? null :
                        DateHelper.parseDateTime(DateHelper.formatDate(session.lastSearchedFlightJourneyArrivalDate.getTime(), "yyyy-MM-dd 00:00:00")
                                , "yyyy-MM-dd 00:00:00");

            }catch (ParseException ex){
                Log.e("sendInsiderFlightClickEvent: ",ex.getMessage());
            }
            orderDetails.isDomestic=isDomesticRoute();
            orderDetails.originAirportName=dwrFlightSelectionRequests.get(0).orgPort.name;
            orderDetails.destinationAirportName=dwrFlightSelectionRequests.get(0).destPort.name;
            orderDetails.transferCount=String.valueOf(dwrFlightSelectionRequests.get(0).transferStations.size());
            if (returnJourneys!= null) {
                orderDetails.isOneWay=false;
                // For a return pick, the two airport name fields are exchanged before the bundle
                // is built, and the bundle then reads origin_location from destinationAirportName.
                if (dwrFlightSelectionRequests.get(0).isReturn) {
                    orderDetails.returnDateTime = session.arrivalForDWR;
                    orderDetails.destinationAirportName=dwrFlightSelectionRequests.get(0).orgPort.name;
                    orderDetails.originAirportName=dwrFlightSelectionRequests.get(0).destPort.name;

                    PassengerTypeCriteriaModel passengerTypeCriteria = session.passengerTypeCriteria;
                    int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
                    int studentCount = passengerTypeCriteria.getPassengerCount("Student");
                    int childCount = passengerTypeCriteria.getPassengerCount("Child");
                    int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
                    int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");

                    double priceCD = orderDetails.price / orderDetails.numberOfPassenger;
                    double paxCD = CurrencyFormatter.convertRate(priceCD);
                    String priceStr = CurrencyFormatter.formatFractionDigits(paxCD, Locale.ENGLISH, 2);
                    String comboxPriceCD = Double.toString(priceCD) + " - " + priceStr + " - " + Double.toString(priceCD);
                    String rateRef = "TRY - "+session.currencyReferenceCode+" - "+"TRY";

                    int pax = adultCount+studentCount+childCount+infantCount+elderlyCount;
                    String prodName = JoinUtils.joinDistinct(orderDetails.arrivalCity, orderDetails.departureCity,"-");
                    String prodBrand =JoinUtils.joinDistinct(orderDetails.firm, orderDetails.returnFirm,"-");
                    String originLocation = orderDetails.destinationAirportName;
                    String destLocation = orderDetails.originAirportName;
                    String dateOut = DateHelper.formatDate(orderDetails.returnDateTime,"yyyyMMdd");
                    String timeOut = DateHelper.formatHourMinute(orderDetails.returnDateTime);
                    String origin = orderDetails.arrivalCity;
                    String destination = orderDetails.departureCity;
                    String peopleCount = String.valueOf(orderDetails.numberOfPassenger);
                    String isDomestic = isDomesticRoute() ? "true" : "false";
                    String directionInfo = orderDetails.isOneWay ? oneWay: "Two Way";
                    String transferCount = orderDetails.transferCount;
                    String adultC = String.valueOf(adultCount);
                    String childC = String.valueOf(childCount);
                    String oldC = String.valueOf(elderlyCount);
                    String studentC = String.valueOf(studentCount);
                    String babyC = String.valueOf(infantCount);
                    String peopleC = String.valueOf(pax);
                    if(TextUtils.isEmpty(dateOut)){
                        dateOut = " ";
                        timeOut = " ";
                    }

                    Bundle insiderBranded = new Bundle();
                    insiderBranded.putString("product_name", prodName);
                    insiderBranded.putString("product_brand",prodBrand);
                    insiderBranded.putString("origin_location",originLocation);
                    insiderBranded.putString("destination_location",destLocation);
                    insiderBranded.putString("date_out",dateOut);
                    insiderBranded.putString("time_out",timeOut);
                    insiderBranded.putString("origin",origin);
                    insiderBranded.putString("destination",destination);
                    insiderBranded.putString("people_count",peopleCount);
                    insiderBranded.putString("direction","out");
                    insiderBranded.putString("isDomestic",isDomestic);
                    insiderBranded.putString("direction_info",directionInfo);
                    insiderBranded.putString("cd_price",comboxPriceCD);
                    insiderBranded.putString("cd_currency",rateRef);
                    insiderBranded.putString("transfer_count",transferCount);
                    insiderBranded.putString("adult_count",String.valueOf(adultC));
                    insiderBranded.putString("child_count",String.valueOf(childC));
                    insiderBranded.putString("old_count",String.valueOf(oldC));
                    insiderBranded.putString("student_count",String.valueOf(studentC));
                    insiderBranded.putString("baby_count",String.valueOf(babyC));
                    insiderBranded.putString("people_count",String.valueOf(peopleC));
                    trackEventWithBundle("select_branded_flight", insiderBranded);
                }else {
                    sendBrandedFareEvent(orderDetails);
                }
            } else if (journey.flights.size() > 1){
                orderDetails.returnDateTime= DateHelper.parseDate(journey.flights.get(journey.flights.size() - 1).
                        segments.get(0).route.departure,"yyyy-MM-dd'T'HH:mm:ss");
                orderDetails.isOneWay= false;
                Airline airline = DateFormatter.findAirline(journey.flights.get(journey.flights.size() - 1).
                        segments.get(0).marketingAirline, session.airlines);

                orderDetails.returnAirline=airline.name;
                sendBrandedFareEvent(orderDetails);

            } else {
                orderDetails.isOneWay=true;
                sendBrandedFareEvent(orderDetails);
            }

        }
    }

    /**
     * Reports the listing to the order tracker with the first outbound departure day and, for
     * round trips, the first return departure day; two-flight journeys take the return day from
     * their last flight. Throws ParseException from the timestamp reformatting, which the caller
     * logs.
     */
    public final void trackFlightListView(List<FlightJourney> outbounds, List<FlightJourney> returns) throws ParseException {
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.arrivalCity = String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
        orderDetails.departureCity = String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
        orderDetails.departureDateTime = DateHelper.reformatTimestamp(outbounds.get(0).flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd 00:00:00");
        orderDetails.isDomestic = isDomesticRoute();
            if (returns != null) {
                orderDetails.returnDateTime = DateHelper.reformatTimestamp(returns.get(0).flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd 00:00:00");
                orderDetails.isOneWay = false;
                InsiderEventTracker.trackOrder(AnalyticsEventType.LIST_DOMESTIC_TWO_WAY_FLIGHT, orderDetails);
            } else if (outbounds.get(0).flights.size() > 1) {

                orderDetails.returnDateTime = DateHelper.reformatTimestamp(outbounds.get(0).flights.get(outbounds.get(0).flights.size()-1).segments.get(0).route.departure, "yyyy-MM-dd 00:00:00");
                orderDetails.isOneWay = false;
                InsiderEventTracker.trackOrder(AnalyticsEventType.LIST_INTERNATIONAL_FLIGHT, orderDetails);
            } else {
                orderDetails.isOneWay = true;
                if (isDomesticRoute()) {
                    InsiderEventTracker.trackOrder(AnalyticsEventType.LIST_DOMESTIC_ONE_WAY_FLIGHT, orderDetails);
                } else {
                    InsiderEventTracker.trackOrder(AnalyticsEventType.LIST_INTERNATIONAL_FLIGHT, orderDetails);
                }
            }

    }

    /**
     * Builds and sends the add_to_cart_flight bundle for an outbound or one-way selection. The
     * per-type passenger counts come from session.passengerTypeCriteria.
     */
    public void trackAddToCart(OrderDetails o) {
        PassengerTypeCriteriaModel passengerTypeCriteria = session.passengerTypeCriteria;
        int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
        int studentCount = passengerTypeCriteria.getPassengerCount("Student");
        int childCount = passengerTypeCriteria.getPassengerCount("Child");
        int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
        int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");

        int pax = adultCount+studentCount+childCount+infantCount+elderlyCount;
        // Per-passenger price as in selectFlight: an order price of 300.0 over 2 passengers gives
        // 150.0.
        double priceCD = o.price / o.numberOfPassenger;
        double paxCD = CurrencyFormatter.convertRate(priceCD);
        String priceStr = CurrencyFormatter.formatFractionDigits(paxCD, Locale.ENGLISH, 2);
        String comboxPriceCD = Double.toString(priceCD) + " - " + priceStr + " - " + Double.toString(priceCD);
        String rateRef = "TRY - "+session.currencyReferenceCode+" - "+"TRY";

        // Product name and brand join the two cities and the two airlines with a hyphen through
        // JoinUtils.joinDistinct.
        String prodName = JoinUtils.joinDistinct(o.departureCity, o.arrivalCity,"-");
        String prodBrand =JoinUtils.joinDistinct(o.firm, o.returnFirm, "-");
        String originLocation = o.originAirportName;
        String destLocation = o.destinationAirportName;
        // The departure date and time are sent as date_in and time_in, with direction set to in.
        String dateOut = DateHelper.formatDate(o.departureDateTime,"yyyyMMdd");
        String timeOut = DateHelper.formatHourMinute(o.departureDateTime);
        String origin = o.departureCity;
        String destination = o.arrivalCity;
        String peopleCount = String.valueOf(o.numberOfPassenger);
        String cdCategory1 = o.travelClass;
        String isDomestic = isDomesticRoute() ? "true" : "false";
        String directionInfo = o.isOneWay ? "One Way" : "Two Way";
        String transferCount = o.transferCount;
        String adultC = String.valueOf(adultCount);
        String childC = String.valueOf(childCount);
        String oldC = String.valueOf(elderlyCount);
        String studentC = String.valueOf(studentCount);
        String babyC = String.valueOf(infantCount);
        String peopleC = String.valueOf(pax);

        Bundle insiderAddToCart = new Bundle();
        insiderAddToCart.putString("product_name", prodName);
        insiderAddToCart.putString("product_brand",prodBrand);
        insiderAddToCart.putString("origin_location",originLocation);
        insiderAddToCart.putString("destination_location",destLocation);
        insiderAddToCart.putString("date_in",dateOut);
        insiderAddToCart.putString("time_in",timeOut);
        insiderAddToCart.putString("origin",origin);
        insiderAddToCart.putString("destination",destination);
        insiderAddToCart.putString("people_count",peopleCount);
        insiderAddToCart.putString("cd_category_1",cdCategory1);
        insiderAddToCart.putString("direction","in");
        insiderAddToCart.putString("isDomestic",isDomestic);
        insiderAddToCart.putString("direction_info",directionInfo);
        insiderAddToCart.putString("cd_price",comboxPriceCD);
        insiderAddToCart.putString("cd_currency",rateRef);
        insiderAddToCart.putString("transfer_count",transferCount);
        insiderAddToCart.putString("adult_count",String.valueOf(adultC));
        insiderAddToCart.putString("child_count",String.valueOf(childC));
        insiderAddToCart.putString("old_count",String.valueOf(oldC));
        insiderAddToCart.putString("student_count",String.valueOf(studentC));
        insiderAddToCart.putString("baby_count",String.valueOf(babyC));
        insiderAddToCart.putString("people_count",String.valueOf(peopleC));
        trackEventWithBundle("add_to_cart_flight", insiderAddToCart);
    }

    /**
     * Logs a banner click that applied a filter under both the group name and the banner name, and
     * reports it to the Insider banner tracker.
     */
    public void onFilteredBannerClick(String categoryName, Banner b) {
        trackEventWithCategory("Banner Flight", categoryName, "Filtered");
        trackEventWithCategory("Banner Flight Detail", b.name, "Filtered");
        InsiderEventTracker.trackBannerClick("flight",categoryName,b.name,"Filter");
    }

    /**
     * Sends the same fields as trackAddToCart, without the travel-class category, as
     * select_branded_flight when a fare row is opened.
     */
    public void sendBrandedFareEvent(OrderDetails o) {
        PassengerTypeCriteriaModel passengerTypeCriteria = session.passengerTypeCriteria;
        int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
        int studentCount = passengerTypeCriteria.getPassengerCount("Student");
        int childCount = passengerTypeCriteria.getPassengerCount("Child");
        int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
        int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");
        int pax = adultCount+studentCount+childCount+infantCount+elderlyCount;
        double priceCD = o.price / o.numberOfPassenger;
        double paxCD = CurrencyFormatter.convertRate(priceCD);
        String priceStr = CurrencyFormatter.formatFractionDigits(paxCD, Locale.ENGLISH, 2);
        String comboxPriceCD = Double.toString(priceCD) + " - " + priceStr + " - " + Double.toString(priceCD);
        String rateRef = "TRY - "+session.currencyReferenceCode+" - "+"TRY";

        String prodName = JoinUtils.joinDistinct(o.departureCity, o.arrivalCity,"-");
        String prodBrand =JoinUtils.joinDistinct(o.firm, o.returnFirm,"-");
        String originLocation = o.originAirportName;
        String destLocation = o.destinationAirportName;
        String dateOut = DateHelper.formatDate(o.departureDateTime,"yyyyMMdd");
        String timeOut = DateHelper.formatHourMinute(o.departureDateTime);
        String origin = o.departureCity;
        String destination = o.arrivalCity;
        String peopleCount = String.valueOf(o.numberOfPassenger);
        String isDomestic = isDomesticRoute() ? "true" : "false";
        String directionInfo = o.isOneWay ? "One Way" : "Two Way";
        String transferCount = o.transferCount;
        String adultC = String.valueOf(adultCount);
        String childC = String.valueOf(childCount);
        String oldC = String.valueOf(elderlyCount);
        String studentC = String.valueOf(studentCount);
        String babyC = String.valueOf(infantCount);
        String peopleC = String.valueOf(pax);

            Bundle insiderAddToCart = new Bundle();
            insiderAddToCart.putString("product_name", prodName);
            insiderAddToCart.putString("product_brand",prodBrand);
            insiderAddToCart.putString("origin_location",originLocation);
            insiderAddToCart.putString("destination_location",destLocation);
            insiderAddToCart.putString("date_in",dateOut);
            insiderAddToCart.putString("time_in",timeOut);
            insiderAddToCart.putString("origin",origin);
            insiderAddToCart.putString("destination",destination);
            insiderAddToCart.putString("people_count",peopleCount);
            insiderAddToCart.putString("direction","in");
            insiderAddToCart.putString("isDomestic",isDomestic);
            insiderAddToCart.putString("direction_info",directionInfo);
            insiderAddToCart.putString("cd_price",comboxPriceCD);
            insiderAddToCart.putString("cd_currency",rateRef);
        insiderAddToCart.putString("transfer_count",transferCount);
        insiderAddToCart.putString("adult_count",String.valueOf(adultC));
        insiderAddToCart.putString("child_count",String.valueOf(childC));
        insiderAddToCart.putString("old_count",String.valueOf(oldC));
        insiderAddToCart.putString("student_count",String.valueOf(studentC));
        insiderAddToCart.putString("baby_count",String.valueOf(babyC));
        insiderAddToCart.putString("people_count",String.valueOf(peopleC));
            trackEventWithBundle("select_branded_flight", insiderAddToCart);

    }

    /**
     * Handles a date change from the day bar. In the return step it replaces the return date.
     * Otherwise it replaces the departure date and pushes the return date forward if it would fall
     * before the new departure day; a null return date is left alone. Then it searches again.
     */
    public void onSearchDateChanged(Calendar calendar, String type) {
        isChangingDate = false;
        if (journeyState == STATE_RETURN_JOURNEY) {
            session.lastSearchedFlightJourneyArrivalDate = calendar;
        } else {
            session.lastSearchedFlightJourneyDepartureDate = calendar;
            if (session.lastSearchedFlightJourneyArrivalDate != null &&
                    DateHelper.truncateToDay(calendar.getTime()).compareTo(session.lastSearchedFlightJourneyArrivalDate.getTime()) > 0) {
                session.lastSearchedFlightJourneyArrivalDate = (Calendar) calendar.clone();
            }
        }
        loadJourneys();
        updateToolbarLocations();
    }

    /**
     * Logs a banner deselection as unfiltered under both the group name and the banner name.
     */
    public void trackBannerClick(String parent, Banner b) {
        trackEventWithCategory("Banner Flight", parent, "Unfiltered");
        trackEventWithCategory("Banner Flight Detail", b.name, "Unfiltered");
    }

}
