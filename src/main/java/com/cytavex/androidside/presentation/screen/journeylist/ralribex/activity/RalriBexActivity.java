/*
 * Shows the bus journeys for the route and date held in session, lets the user filter, sort, pick
 * banners and expand a journey to choose seats, and then opens payment. observeSession attaches
 * LiveData observers on the view model and Rx subscriptions on the presenter, the filter manager
 * and the quick-filter widgets. It then builds the adapters and calls loadData. Bus journeys, a
 * flight summary and list banners arrive as one combined result. The journey list starts a
 * sun-direction request, whose result starts the bus banner request. The click handlers, the
 * details observer and onActivityResult share selectedJourneyPosition, pendingJourneyPosition and
 * selectedGaldaVik, and NO_POSITION means no journey is expanded.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity;

import app.shared.response.error.ResponseErrors;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsPricing;
import com.cytavex.androidside.domain.entity.BusJourneysRequestDataModel;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.GetBannersRequestDataModel;
import com.cytavex.androidside.domain.entity.Journey;
import com.cytavex.androidside.domain.entity.ListBannerRequestDataModel;
import com.cytavex.androidside.domain.entity.ListBannerRequestModel;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.SunDirection;
import com.cytavex.androidside.domain.entity.SunDirectionsRequestDataModel;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.AlternateBusRouteRequest;
import com.cytavex.androidside.domain.model.GaldaVikDetailsRequest;
import com.cytavex.androidside.domain.model.BusJourneysRequest;
import com.cytavex.androidside.domain.model.DWRBannerSelectRequest;
import com.cytavex.androidside.domain.model.FlightJourneySummaryRequest;
import com.cytavex.androidside.domain.model.GetBannersRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.SunDirectionsRequest;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.BannerWebDialogFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.common.CreateBusAlertDialog;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.common.CreateRouteAlertDialog;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOrderLayout;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOtherFiltersLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;
import com.useinsider.insider.Insider;

import com.annimon.stream.Stream;
import api.response.mappers.BusResponseMapper;
import api.response.mappers.SearchResponseMapper;
import api.response.mappers.PurchaseResponseMapper;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.analytics.InsiderEventTracker;
import app.analytics.JoinUtils;
import app.di.banners.adapter.BannerPagerAdapter;
import app.di.banners.adapter.JourneyBannerAdapter;
import app.promotion.model.PromotionType;
import app.ralribex.adapter.RalriBexAdapter;
import app.ralribex.filter.adapter.GaldaVikQuickFilterAdapter;
import bus.journey.filter.GaldaVikFilter;
import app.bus.journey.filter.BusFilterItem;
import app.journey.model.JourneyListItem;
import app.bus.journey.list.RalriBexPresenter;
import seatselection.model.SeatSelectionState;
import app.galdavik.tracking.FilterSelectionTracker;
import app.galdavik.tracking.JourneyFunnelTracker;
import app.galdavik.tracking.NoJourneyTracker;
import app.journey.list.constants.JourneyListConstants;
import app.bus.journey.GaldaVikViewModel;
import app.bus.journey.GaldaVikViewModelFactory;
import app.bus.journey.HasErrorConsumer;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class RalriBexActivity extends CytavexActivity {

    @BindView(R.id.toolbar)
    public CytavexToolbar toolbar;

    @BindView(R.id.indicator)
    public TabLayout indicator;

    @BindView(R.id.image_slider)
    public CytavexViewPager imageSlider;

    @BindView(R.id.image_slider_container)
    public LinearLayout sliderContainer;

    @BindView(R.id.bus_journey_list_recyclerView)
    public CytavexRecyclerView journeyListRecyclerView;

    @BindView(R.id.bus_journey_list_quick_filter_layout)
    public ConstraintLayout quickFilterLayout;

    @BindView(R.id.bus_journey_list_quick_filter_recyclerView)
    public CytavexRecyclerView quickFilterListRecyclerView;

    @BindView(R.id.bus_journey_list_appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.bus_journey_banner_recyclerView)
    public CytavexRecyclerView bannerRcyclerView;

    @BindView(R.id.bus_journey_list_quick_filter_other_filters_layout)
    public CytavexQuickFilterOrderLayout quickFilterOrderLayout;

    @BindView(R.id.previous_day_button)
    public CytavexButton previousDayButton;

    @BindView(R.id.next_day_button)
    public CytavexButton nextDayButton;

    @BindView(R.id.date_change_button)
    public CytavexButton dateButton;

    @BindView(R.id.bus_journey_list_quick_filter_order_layout)
    public CytavexQuickFilterOtherFiltersLayout quickFilterOtherFiltersLayout;

    /**
     * Created in observeSession through viewModelFactory; every request in this class adds its
     * subscription to viewModel.disposables, except the journey details request, which is also
     * kept in journeyDetailsDisposable.
     */
    public GaldaVikViewModel viewModel;

    @Inject
    public GaldaVikViewModelFactory viewModelFactory;

    /**
     * The running journey details request. It is disposed when another journey is expanded, when
     * the expanded one collapses, when the presenter list is replaced and at the start of
     * loadData, so stale details never reach a different item.
     */
    public Disposable journeyDetailsDisposable;

    public RalriBexAdapter journeyAdapter;
    public GaldaVikQuickFilterAdapter quickFilterAdapter;
    public RalriBexPresenter journeyListPresenter;
    public GaldaVikFilter journeyFilterManager;

    /**
     * Sentinel for selectedJourneyPosition and pendingJourneyPosition; -1 never matches an adapter
     * index.
     */
    public int NO_POSITION = -1;
    /**
     * Adapter index of the expanded journey. The galdaVikDetails observer writes price and seat
     * data into the item at this index, and collapseJourney resets it to NO_POSITION.
     */
    public int selectedJourneyPosition;
    /**
     * Copied from selectedJourneyPosition before payment opens, because onJourneySelected then
     * collapses the journey and clears selectedJourneyPosition; onActivityResult re-expands the
     * journey at this index.
     */
    public int pendingJourneyPosition;
    /**
     * The active sort item, or null when the list is unsorted; loadData passes it to the combined
     * result so a reload keeps the same order.
     */
    public BusFilterItem orderFilter;
    /**
     * Journey most recently expanded or used for a seat or alert action; read by the details
     * observer and the select_bus tracking.
     */
    public GaldaVik selectedGaldaVik;

    /**
     * Stays true while the filter bottom sheet is open, so repeated clicks do not stack a second
     * sheet.
     */
    public boolean isFilterBottomSheetClicked;
    /**
     * Cleared when a date is picked or the picker is dismissed.
     */
    public boolean isDatePickerClicked;

    public Calendar selectedDate;
    /**
     * Size of the last journey list, including zero; used as the denominator of the funnel label
     * in onJourneySelected.
     */
    public int journeyCount;
    /**
     * Average journey time sent with the sun-direction request. It keeps its earlier value when no
     * journey in a new list has a usable duration.
     */
    public String averageDuration;

    /**
     * Latest sun-direction list; each new SeatSelectionState receives it.
     */
    public List<SunDirection> sunDirections;

    /**
     * The list item from the last onJourneySelected call; the details observer attaches the seat
     * selection state to it.
     */
    public JourneyListItem selectedJourneyItem;

    /**
     * Toolbar views looked up in setupJourneyAdapter from the toolbar's custom layout.
     */
    public FrameLayout swapDestinationLayout;
    public CytavexTextView originTextView;
    public CytavexTextView destinationTextView;
    public BusLocation selectedFromWhereBusLocation;
    public BusLocation selectedToWhereBusLocation;

    /**
     * Banner groups, each with a name and its own banners; replaced only when a non-empty banner
     * list arrives, so a later empty list leaves the old groups here.
     */
    public List<BannerResponse> banners = new ArrayList<>();
    public JourneyBannerAdapter bannerAdapter;
    /**
     * Reset to the bus loading animation before passenger drafts are validated; getToolbarTitleId
     * returns this value.
     */
    public int loadingRawResId = R.raw.loading_bus;

    /**
     * Kept so the alert response observers can dismiss the open dialog after a successful request.
     */
    public CreateBusAlertDialog busAlertDialog;
    public CreateRouteAlertDialog routeAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_journey_list;
    }

    @Override
    public int getToolbarTitleId() {
        return loadingRawResId;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // ViewModelProviders keeps one GaldaVikViewModel per activity scope, so LiveData values
        // survive a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GaldaVikViewModel.class);
        super.observeViewState(viewModel);

        // Both helpers must exist before the subscriptions below read their subjects.
        journeyListPresenter = new RalriBexPresenter(this);
        journeyFilterManager = new GaldaVikFilter(this);

        // get exchange rate
        session.currentExchangeRate = Stream.of(session.currencyResponseList)
                .filter(model -> model.from.equals(session.currencyReferenceCode) && (model.to.equals(TextFormatter.translate("abbreviation_turkish_lira")) || model.to.equals(TextFormatter.translate("currency_abbreviation_title")))).findFirst();

        // Day navigation labels come from the translation table, not from layout strings.
        previousDayButton.setText(TextFormatter.translate("previous"));
        nextDayButton.setText(TextFormatter.translate("next"));

        // Runs on each journey list: for a non-empty list it averages the durations and requests
        // sun directions; for every list it records journeyCount and starts the no-journey and
        // funnel trackers.
        viewModel.busJourneys.observe(this,journeys->{

            NoJourneyTracker noJourneyTracker = new NoJourneyTracker(this,journeys);
            noJourneyTracker.start();

            if (!journeys.isEmpty()){
                int durationSum = 0;
                int journeyCounter = 0;

                // Journeys with an empty duration, or one that parses to zero minutes, are left
                // out of both the sum and the count. Parts 1 and 2 of the split time are read as
                // hours and minutes, so 2 hours and 15 minutes gives 135.
                for (GaldaVik journey : journeys) {
                    String duration = journey.journey.duration;
                    if(TextFormatter.isNullOrEmpty(duration))
                        continue;
                    int minute = TextFormatter.isNullOrEmpty(duration) ? 0 : Integer.valueOf(DateHelper.splitTimeParts(duration)[1]) * 60 + Integer.valueOf(DateHelper.splitTimeParts(duration)[2]);
                    if (minute == 0)
                        continue;
                    durationSum += minute;
                    journeyCounter++;
                }

                // Integer average of the counted journeys. For example, 130 and 145 minutes give
                // 275 / 2 = 137, which is 2 hours 17 minutes and becomes "2:17".
                if (durationSum != 0 && journeyCounter != 0) {
                    int averageDurationMinute = durationSum / journeyCounter;

                    int hour = averageDurationMinute / 60;    //calculate hour
                    int minute = averageDurationMinute % 60;    //calculate minute

                    averageDuration = String.valueOf(hour) + ":" + String.valueOf(minute);

                    // Only the hour is zero-padded, so "2:17" becomes "02:17".
                    if (hour < 10) {
                        averageDuration = "0" + averageDuration;
                    }
                }

                // The request uses the last searched origin and destination ids, the average
                // duration and the search date in ISO form.
                SunDirectionsRequest sunDirectionsRequest = new SunDirectionsRequest(new SunDirectionsRequestDataModel(session.lastSearchedOriginBusLocation.id, session.lastSearchedDestinationBusLocation.id, averageDuration, DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate)));
                SearchResponseMapper locationApiService = viewModel.sunDirectionsUseCase.locationDataRepository.locationDataStoreFactory.apiLocationDataStore.apiService;
                // When the device is offline, ResponseErrors.offlineResponse replaces the network
                // call, so the error path runs instead of a request.
                Flowable sunDirectionsFlowable = locationApiService.networkUtils.isOnline()
                        ? locationApiService.apiService.getSunDirections(sunDirectionsRequest).flatMap(SearchResponseMapper::mapListValues)
                        : ResponseErrors.offlineResponse();
                // A success is posted into viewModel.sunDirections, whose observer below then
                // starts the banner request; a failure goes to onSunDirectionsError.
                viewModel.disposables.add(sunDirectionsFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) viewModel.sunDirections::postValue, throwable -> viewModel.onSunDirectionsError((Throwable) throwable)));
            }
            // Set for empty lists too, so the funnel label never uses a count from an earlier
            // search.
            journeyCount = journeys.size();

            JourneyFunnelTracker journeyFunnelTracker = new JourneyFunnelTracker(this,journeys);
            journeyFunnelTracker.start();
        });

        // Applies each list the presenter builds. It collapses any expanded journey first, because
        // selectedJourneyPosition indexes the old list, and then cancels that journey's details
        // request.
        Disposable presenterListUpdateDisposable = journeyListPresenter.presenterListUpdateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list->{
                    if (selectedJourneyPosition != NO_POSITION) {
                        collapseJourney(journeyAdapter);
                        journeyDetailsDisposable.dispose();
                    }
                    // The adapter is replaced only when the new list has no warning item yet. One
                    // warning item is then appended, so each list pushed from here ends with
                    // exactly one warning.
                    boolean isAdapterHasWarnings = false;
                    for (JourneyListItem item: list) {
                        if(item.warningTextMessage) isAdapterHasWarnings = true;
                    }
                    if(!isAdapterHasWarnings) {
                        JourneyListItem warningItem = new JourneyListItem();
                        warningItem.warningTextMessage = true;
                        // With flights closed, the flight summary is removed from every item, so
                        // onJourneySelected never returns a flight search from this list.
                        if(!session.isFlightOpen){
                            warningItem.journeySummary = null;
                            for (JourneyListItem item: list) {
                                item.journeySummary = null;
                            }
                        }
                        list.add(warningItem);
                        journeyAdapter.items = list;
                        journeyAdapter.notifyDataSetChanged();
                    }
                    ((LinearLayoutManager) journeyListRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    appBarLayout.setExpanded(true, true);
                    // A journey id from a deep link opens the first item whose journey id equals
                    // it, as if it had been tapped. The id is cleared whether or not an item
                    // matched, so it is applied to one list only.
                    if(session.deeplinkSelectedJourneyId != null) {
                        int selectedItemPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            JourneyListItem item = list.get(i);
                            if(item.galdaVik != null && item.galdaVik.id == Long.valueOf(session.deeplinkSelectedJourneyId))  {
                                selectedItemPosition = i;
                                break;
                            }
                        }
                        if(selectedItemPosition != -1) onJourneySelected(journeyAdapter, selectedItemPosition, null);
                        session.deeplinkSelectedJourneyId = null;
                    }
                });
        disposables.add(presenterListUpdateDisposable);

        // Each filtered journey list is handed to the presenter with the titles of the selected
        // filters, and then buildPresenterList runs. The main-thread handler then refreshes the
        // filter count and the quick filter row.
        Disposable filteredUpdateDisposable =
                journeyFilterManager.filteredBusJourneysUpdateSubject
                        .doOnNext(busJourneys -> {
                            journeyListPresenter.isFirstInit = false;
                            // An empty filtered result sets both the empty-filter and the
                            // alert-route flags, and clears isFirstInit for every update.
                            journeyListPresenter.isEmptyFilter = busJourneys.isEmpty();
                            journeyListPresenter.isAlertRoute = busJourneys.isEmpty();
                            ArrayList<String> selectedFilterNames = new ArrayList<>();
                            for (BusFilterItem filterItem : journeyFilterManager.selectedFilterList) {
                                selectedFilterNames.add(filterItem.title);
                            }
                            journeyListPresenter.selectedFilterNames = selectedFilterNames;
                            journeyListPresenter.busJourneys = busJourneys;
                            journeyListPresenter.buildPresenterList();
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list->{
                            // The badge shows 0 while session.isBannerClicked is true; otherwise
                            // it shows the number of selected filters.
                            quickFilterOtherFiltersLayout.updateCount(journeyFilterManager.activity.session.isBannerClicked ? 0 : journeyFilterManager.selectedFilterList.size());
                            quickFilterAdapter.notifyDataSetChanged();
                            quickFilterListRecyclerView.scrollToPosition(0);
                        }
                );
        disposables.add(filteredUpdateDisposable);

        // When the filter manager has built its filters, the quick filter row receives its list
        // and becomes visible.
        Disposable filterCreatedDisposable =
                journeyFilterManager.filterCreatedSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res->{
                            quickFilterOtherFiltersLayout.updateCount(journeyFilterManager.activity.session.isBannerClicked ? 0 : journeyFilterManager.selectedFilterList.size());
                            quickFilterAdapter.items = journeyFilterManager.quickFilterList;
                            quickFilterAdapter.notifyDataSetChanged();
                            quickFilterListRecyclerView.scrollToPosition(0);
                            quickFilterLayout.setVisibility(View.VISIBLE);
                        }
                );
        disposables.add(filterCreatedDisposable);

        // A sort choice of ORDER_TYPE_NONE removes ordering through removeOrderFilterSubject and
        // clears orderFilter. Any other choice applies the order, stores it and deselects banners.
        Disposable quickFilterOrderDisposable =
                quickFilterOrderLayout.plainFilterSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item->{
                            if(item.orderType == JourneyListConstants.ORDER_TYPE_NONE) {
                                journeyFilterManager.removeOrderFilterSubject.onNext(true);
                                orderFilter = null;
                            }
                            else {
                                journeyFilterManager.applyOrderFilter(item);
                                orderFilter = item;
                                deselectSelectedBanners();
                                // By-price sorting is tracked as "Price" and every other order
                                // type as "Time".
                                String name = item.orderType == JourneyListConstants.ORDER_TYPE_BY_PRICE ? "Price" : "Time" ;
                                trackEventWithCategory("Bus Journey List","Sorting",name);

                                Bundle bundle = new Bundle();
                                bundle.putString("label", name);
                                trackEventWithBundle("bus_journey_list_sorting", bundle);
                            }
                        }
                        );
        disposables.add(quickFilterOrderDisposable);

        // Opens the full filter bottom sheet on demand, guarded by isFilterBottomSheetClicked.
        Disposable filterClickDisposable =
                quickFilterOtherFiltersLayout.filterClickSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res->{
                            if(isFilterBottomSheetClicked) return;
                            GaldaVikFilterBottomSheet sheet = new GaldaVikFilterBottomSheet();
                            isFilterBottomSheetClicked = true;
                            sheet.show(getSupportFragmentManager(), sheet.getTag());
                            // Dismissing the sheet re-enables opening and starts a
                            // FilterSelectionTracker for whatever the user chose.
                            sheet.dismissListener = () -> {
                                isFilterBottomSheetClicked = false;

                                FilterSelectionTracker filterSelectionTracker = new FilterSelectionTracker(this);
                                filterSelectionTracker.start();
                            };
                        }
                );
        disposables.add(filterClickDisposable);

        // Builds the seat selection state for the expanded journey from the details, the sun
        // directions and the search date. It then writes price changes, seat availability and
        // branded fares into the adapter item at selectedJourneyPosition.
        viewModel.galdaVikDetails.observe(this,galdaVikDetails->{
            SeatSelectionState seatSelectionState = new SeatSelectionState();
            seatSelectionState.sunDirections = sunDirections;
            seatSelectionState.galdaVikDetails = galdaVikDetails;
            seatSelectionState.lastSearchedGaldaVikDate = session.lastSearchedGaldaVikDate;
            seatSelectionState.selectedGaldaVikDeparture = selectedGaldaVik.journey.departure;
            selectedJourneyItem.seatSelectionLayoutViewModel = seatSelectionState;

            //Check journey price is changed after seatselection details fetched.
            if(galdaVikDetails.layout != null) {
                // The listed price is internetPrice, or originalPrice when internetPrice is null.
                // When it differs from the lowest adult price in the layout, updatePrice gets the
                // new value. For example, an internetPrice of 250.0 against layout prices 230.0
                // and 260.0 sets updatePrice to 230.0.
                if(selectedGaldaVik.journey.internetPrice == null) {
                    if(!selectedGaldaVik.journey.originalPrice.equals(calculateLowestPrice(galdaVikDetails)))
                        journeyAdapter.getItem(selectedJourneyPosition).updatePrice = calculateLowestPrice(galdaVikDetails);
                }
                else {
                    if(!selectedGaldaVik.journey.internetPrice.equals(calculateLowestPrice(galdaVikDetails)))
                        journeyAdapter.getItem(selectedJourneyPosition).updatePrice = calculateLowestPrice(galdaVikDetails);
                }
            }

            //Set if journey has seat selection detail
            journeyAdapter.getItem(selectedJourneyPosition).galdaVik.hasSeatSelectionDetail = galdaVikDetails.hasSeatSelection;
            // Branded fares are copied only when present, so null leaves any earlier value on the
            // item.
            if(galdaVikDetails.brandedFares != null)
                journeyAdapter.getItem(selectedJourneyPosition).galdaVik.brandedFaresForDetail = galdaVikDetails.brandedFares;

            // The refreshed item is scrolled to the top and the app bar collapses to give the seat
            // layout room.
            journeyAdapter.notifyItemChanged(selectedJourneyPosition);
            ((LinearLayoutManager) journeyListRecyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedJourneyPosition, 0);
            appBarLayout.setExpanded(false, true);

            // Two fixed Adjust events are sent each time journey details arrive.
            Adjust.trackEvent(new AdjustEvent("fvb1yq"));
            Adjust.trackEvent(new AdjustEvent("kke0a5"));
        });

        // For a non-empty banner list this observer stores it, shows the horizontal banner row,
        // tracks each banner as shown and installs the click handler. It then reports the ids of
        // all listed banners; an empty list hides the row.
        viewModel.busBanners.observe(this, banners ->
        {
            if (!banners.isEmpty()) {

                InsiderEventTracker.trackBannerShown(banners, "bus");

                this.banners = banners;
                // The session keeps the number of banner groups, not the number of banners inside
                // them.
                session.bannerSize = banners.size();

                bannerRcyclerView.setVisibility(View.VISIBLE);

                bannerAdapter = new JourneyBannerAdapter(this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

                bannerRcyclerView.setLayoutManager(linearLayoutManager);

                bannerAdapter.items = this.banners;

                bannerAdapter.notifyDataSetChanged();
                bannerRcyclerView.setHasFixedSize(true);
                bannerRcyclerView.setAdapter(bannerAdapter);

                // Each inner banner is tracked twice, once under its group name and once under its
                // own name. Popup banners are labelled "PopUp Shown" and all others "Filter
                // Shown".
                for (int i =0; i < this.banners.size();i++) {
                    for (int y =0; y < this.banners.get(i).banners.size();y++) {
                        String filterType = null;

                        if ((this.banners.get(i).banners.get(y).ctaType.intValue() == PromotionType.POPUP.value)) {
                            filterType = "PopUp Shown";
                        } else {
                            filterType = "Filter Shown";
                        }

                        trackEventWithCategory("Banner" ,this.banners.get(i).name, filterType);
                        trackEventWithCategory("Banner Detail" , this.banners.get(i).banners.get(y).name, filterType);
                    }
                }

                // Clicking a non-popup banner clears all filters, deselects any other selected
                // banner and then toggles the clicked one. Popup banners keep their selection
                // state and only open a dialog.
                bannerAdapter.bannerClickListener = (selectedBanner, position) -> {
                    if (!(selectedBanner.ctaType.intValue() == PromotionType.POPUP.value)) {
                        journeyFilterManager.clearFilters();

                        if (!this.banners.isEmpty()) {
                            for (int i = 0; i < this.banners.size(); i++) {
                                for (int y = 0; y < this.banners.get(i).banners.size(); y++) {
                                    Banner banner = this.banners.get(i).banners.get(y);
                                    if (banner.isSelected) {
                                        if (!banner.id.equals(selectedBanner.id)) {
                                            banner.isSelected = false;

                                            notifyBannerChanged();

                                            trackUnfilteredBanner(this.banners.get(i).name, banner);

                                            // The slider belongs to partner banners, so it is
                                            // hidden when a selected partner banner is deselected
                                            // here.
                                            if (banner.ctaType == PromotionType.PARTNER.value)
                                                sliderContainer.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        selectedBanner.isSelected = !selectedBanner.isSelected;
                    }

                    notifyBannerChanged();

                    // Selecting a partner banner applies each partner filter whose partnerId
                    // equals the banner's filterRowId, and shows its information pages in the
                    // slider when it has any. Deselecting it only hides the slider, since filters
                    // were already cleared above.
                    if (selectedBanner.ctaType.intValue() == PromotionType.PARTNER.value) {
                        if (selectedBanner.isSelected) {
                            List<BusFilterItem> list = journeyFilterManager.getPlainFilters(JourneyListConstants.FILTER_TYPE_PARTNER);

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).partnerId == selectedBanner.filterRowId.intValue()) {
                                    journeyFilterManager.applyFilter(Arrays.asList(list.get(i)));
                                }
                            }

                            if (!selectedBanner.information.isEmpty()) {
                                this.sliderContainer.setVisibility(View.VISIBLE);

                                BannerPagerAdapter sliderAdapter = new BannerPagerAdapter(getSupportFragmentManager());
                                sliderAdapter.infos = selectedBanner.information;

                                imageSlider.setAdapter(sliderAdapter);
                                imageSlider.setPageMargin(20);
                                indicator.setupWithViewPager(imageSlider);
                            } else {
                                this.sliderContainer.setVisibility(View.GONE);
                            }

                            // The click position indexes the banner groups, and that group's name
                            // is the tracking category.
                            trackFilteredBanner(this.banners.get(position).name, selectedBanner);
                        } else {
                            this.sliderContainer.setVisibility(View.GONE);

                            trackUnfilteredBanner(this.banners.get(position).name, selectedBanner);
                        }
                    } else if (selectedBanner.ctaType.intValue() == PromotionType.DYNAMICPRICING.value) {
                        if (selectedBanner.isSelected) {
                            if (!selectedBanner.information.isEmpty()) {
                                this.sliderContainer.setVisibility(View.VISIBLE);

                                BannerPagerAdapter sliderAdapter = new BannerPagerAdapter(getSupportFragmentManager());
                                sliderAdapter.infos = selectedBanner.information;

                                imageSlider.setAdapter(sliderAdapter);
                                imageSlider.setPageMargin(20);
                                indicator.setupWithViewPager(imageSlider);
                            } else {
                                this.sliderContainer.setVisibility(View.GONE);
                            }

                            List<BusFilterItem> list = journeyFilterManager.getPlainFilters(JourneyListConstants.FILTER_TYPE_DYNAMIC_PRICING);

                            journeyFilterManager.applyFilter(list);

                            trackFilteredBanner(this.banners.get(position).name, selectedBanner);
                        } else {
                            this.sliderContainer.setVisibility(View.GONE);

                            journeyFilterManager.clearFilters();

                            trackUnfilteredBanner(this.banners.get(position).name, selectedBanner);
                        }
                    } else if (selectedBanner.ctaType.intValue() == PromotionType.POPUP.value) {
                            // The popup dialog loads popupText as its web source and uses
                            // description as its title, in a non-full-screen window that shares
                            // this session.
                            String url = selectedBanner.popupText;
                            String title = selectedBanner.description;

                            BannerWebDialogFragment dialog = new BannerWebDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.WEB_VIEW_SOURCE, url);
                            bundle.putString("title", title);
                            dialog.isFullScreen = false;
                            dialog.session = session;
                            dialog.setArguments(bundle);
                            dialog.show(getSupportFragmentManager(),dialog.getTag());

                            String companyName = this.banners.get(position).name;

                            trackEventWithCategory("Banner", companyName, "PopUp Clicked");
                            trackEventWithCategory("Banner Detail", selectedBanner.name, "PopUp Clicked");

                            InsiderEventTracker.trackBannerClick("bus", companyName, selectedBanner.name, "PopUp");
                    } else if (selectedBanner.ctaType.intValue() == PromotionType.FEATURE.value) {
                        if (selectedBanner.isSelected) {
                            List<BusFilterItem> list = journeyFilterManager.getPlainFilters(JourneyListConstants.FILTER_TYPE_BUS_FEATURE);

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).busFeatureId == selectedBanner.filterRowId.intValue()) {
                                    journeyFilterManager.applyFilter(Arrays.asList(list.get(i)));
                                }
                            }

                            trackFilteredBanner(this.banners.get(position).name, selectedBanner);
                        } else {
                            journeyFilterManager.clearFilters();

                            trackUnfilteredBanner(this.banners.get(position).name, selectedBanner);
                        }

                        this.sliderContainer.setVisibility(View.GONE);
                    } else {
                        this.sliderContainer.setVisibility(View.GONE);
                    }

                    // Every banner click is reported with the clicked id, the route ids and the
                    // search date. Afterwards session.isBannerClicked is set, which makes the
                    // filter badge show 0.
                    DWRBannerSelectRequest dwrBannerSelectRequest = new DWRBannerSelectRequest();
                    ArrayList<Integer> filterIdList = new ArrayList<>();
                    dwrBannerSelectRequest.selectedBannerIdList = filterIdList;

                    filterIdList.add(selectedBanner.id);
                    dwrBannerSelectRequest.departureDate = DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate);
                    dwrBannerSelectRequest.originId = String.valueOf(session.lastSearchedOriginBusLocation.id);
                    dwrBannerSelectRequest.destinationId = String.valueOf(session.lastSearchedDestinationBusLocation.id);


                    sendBannerSelect(dwrBannerSelectRequest);

                    session.isBannerClicked = true;
                };

                // Collects the ids of every inner banner across all groups; groups with 3 and 1
                // banners give 4 ids.
                ArrayList<Integer> listedBannerIdList = new ArrayList<>();

                for (int i = 0; i < this.banners.size(); i++) {
                    for (int y = 0; y < this.banners.get(i).banners.size(); y++) {
                        listedBannerIdList.add(this.banners.get(i).banners.get(y).id);
                    }
                }

                // This report sends the ids as listed banners rather than as a selection, once per
                // non-empty banner list.
                DWRBannerSelectRequest bannerSelectRequest = new DWRBannerSelectRequest();
                ArrayList<Integer> listedBannerId = new ArrayList<>();
                bannerSelectRequest.listedBannerIdList = listedBannerId;
                listedBannerId.addAll(listedBannerIdList);
                bannerSelectRequest.departureDate = DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate);
                bannerSelectRequest.originId = String.valueOf(session.lastSearchedOriginBusLocation.id);
                bannerSelectRequest.destinationId = String.valueOf(session.lastSearchedDestinationBusLocation.id);

                sendBannerSelect(bannerSelectRequest);
            }
            else {
                bannerRcyclerView.setVisibility(View.GONE);
            }
        });

        // Handles the result of passenger draft validation. The session subject receives false on
        // success and true on failure.
        viewModel.validatePassengerDrafts.observe(this, res -> {
            indicatorPresenter.hide();
            if(res) {
                session.validatePassengerSubject.accept(false);
                Intent intent = new Intent(this, BusPaymentActivity.class);
                intent.putExtra(AppConstants.IS_COMING_FROM_BUS_JOURNEY_LIST, true);
                // The position is saved before onJourneySelected runs again on the same item. That
                // call toggles the journey closed and resets selectedJourneyPosition, and it also
                // sends the funnel events a second time.
                pendingJourneyPosition = selectedJourneyPosition;
                startActivityForResult(intent, AppConstants.BUS_JOURNEY_LIST_REQ_CODE);
                onJourneySelected(journeyAdapter, selectedJourneyPosition, null);
            }
            else {
                session.validatePassengerSubject.accept(true);
            }
        });

        // Stores the sun directions and hides the slider. It then requests the bus banners for the
        // route and the search date in yyyy-MM-dd form, posting the result to busBanners or the
        // error to onBusBannersError.
        viewModel.sunDirections.observe(this, sunDirectionList -> {
            sunDirections = sunDirectionList;

            sliderContainer.setVisibility(View.GONE);

            GetBannersRequest bannersRequest = new GetBannersRequest(new GetBannersRequestDataModel(String.valueOf(session.lastSearchedOriginBusLocation.id), String.valueOf(session.lastSearchedDestinationBusLocation.id), 1, DateHelper.formatDateWithPattern(this.session.lastSearchedGaldaVikDate.getTime(), "yyyy-MM-dd")));
            Flowable bannersFlowable = viewModel.busBannersUseCase.getBanners(bannersRequest);
            viewModel.disposables.add(bannersFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<List>) viewModel.busBanners::postValue, throwable -> viewModel.onBusBannersError((Throwable) throwable)));
        });


        // On success it tracks the alarm, tracks the route as "originId-destinationId", with
        // underscores in the bundle label (ids 12 and 34 give "12-34" and "12_34"), and closes the
        // dialog. A success or error alert is shown in both cases.
        viewModel.createBusAlertResponse.observe(this, createdAlert -> {
            if (createdAlert) {
                trackEventWithCategory("Bus Journey List", "No Journey Alarm", "Successfully set an alarm");
                Bundle bundle = new Bundle();
                bundle.putString("label", "successfully_set_an_alarm");
                trackEventWithBundle("bus_journey_list_no_journey_alarm", bundle);

                String departure = session.lastSearchedOriginBusLocation.id + "-" + session.lastSearchedDestinationBusLocation.id;
                trackEventWithCategory("Bus Journey List", "No Journey Alarm", departure);
                bundle = new Bundle();
                bundle.putString("label", departure.replace("-","_"));
                trackEventWithBundle("bus_journey_list_no_journey_alarm", bundle);

                if (busAlertDialog != null) busAlertDialog.dismiss();
            }

            String message = TextFormatter.translate(createdAlert ? "journey_list_set_alarm_success_message" : "journey_list_set_alarm_error_message");
            AlertType alertType = createdAlert ? AlertType.SUCCESS : AlertType.ERROR;
            String buttonTitle = TextFormatter.translate("journey_list_set_alarm_label");

            showAlert(message, alertType, ErrorOrigin.CLIENT, buttonTitle);
        });

        // Same flow for route alarms, with a route-specific success message and without the route
        // label events.
        viewModel.createRouteAlertResponse.observe(this, createdAlert -> {
            if (createdAlert) {
                trackEventWithCategory("Bus Journey List", "No Journey Alarm", "Successfully set an alarm");
                Bundle bundle = new Bundle();
                bundle.putString("label", "successfully_set_an_alarm");
                trackEventWithBundle("bus_journey_list_no_journey_alarm", bundle);

                if (routeAlertDialog != null) routeAlertDialog.dismiss();
            }

            String message = TextFormatter.translate(createdAlert ? "journey_list_set_route_alarm_success_message" : "journey_list_set_alarm_error_message");
            AlertType alertType = createdAlert ? AlertType.SUCCESS : AlertType.ERROR;
            String buttonTitle = TextFormatter.translate("journey_list_set_alarm_label");

            showAlert(message, alertType, ErrorOrigin.CLIENT, buttonTitle);
        });

        // The adapters, and the toolbar views that bindSearchSummary fills, are set up before the
        // first load.
        setupJourneyAdapter();

        loadData();

        // Two fixed Adjust events are sent each time the session is observed.
        Adjust.trackEvent(new AdjustEvent("w8gaf3"));
        Adjust.trackEvent(new AdjustEvent("1v6vv4"));
    }

    /**
     * Deselects every selected banner in every group. For each one it refreshes the banner views
     * and tracks it as unfiltered, and it hides the slider only when the deselected banner was a
     * partner banner. It leaves filters alone, because the sort and quick filter callers apply
     * their own filter next.
     */
    public void deselectSelectedBanners() {
        if (!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                for (int y = 0; y < banners.get(i).banners.size(); y++) {
                    Banner banner = banners.get(i).banners.get(y);
                    if (banner.isSelected) {
                        banner.isSelected = false;

                        notifyBannerChanged();

                        trackUnfilteredBanner(banners.get(i).name, banner);

                        if (banner.ctaType == PromotionType.PARTNER.value)
                            sliderContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Two "Unfiltered" events, one for the group name and one for the banner name.
     */
    public void trackUnfilteredBanner(String category, Banner banner) {
        trackEventWithCategory("Banner", category, "Unfiltered");
        trackEventWithCategory("Banner Detail", banner.name, "Unfiltered");
    }

    /**
     * Same pair with "Filtered", plus an Insider banner click marked as a filter action.
     */
    public void trackFilteredBanner(String category, Banner banner) {
        trackEventWithCategory("Banner", category, "Filtered");
        trackEventWithCategory("Banner Detail", banner.name, "Filtered");

        InsiderEventTracker.trackBannerClick("bus", category, banner.name, "Filter");
    }

    /**
     * Refreshes both the inner banner adapter held by the banner view holder and the outer group
     * adapter on the main thread. It needs bannerAdapter, which exists only after a non-empty
     * banner list.
     */
    public void notifyBannerChanged() {
        runOnUiThread(() -> {
            bannerAdapter.viewHolder.bannerAdapter.notifyDataSetChanged();
            bannerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds new journey and quick filter adapters with all their listeners and attaches them to
     * the recycler views. It wires the toolbar swap button and fills the search summary. onResume
     * calls it again after a return, so every listener is replaced, not stacked.
     */
    public void setupJourneyAdapter() {
        journeyAdapter = new RalriBexAdapter(this);
        // The click is handled by onJourneySelected first. select_bus is then tracked with
        // selectedGaldaVik, which is the clicked journey when the click expanded it.
        journeyAdapter.itemClickListener = position -> {
            onJourneySelected(journeyAdapter, position, null);
            if (selectedGaldaVik != null) {
                // The price is internetPrice, or originalPrice when there is none. The
                // reference-currency value is that price unchanged when the journey currency
                // equals the reference code, and converted otherwise. The second value is
                // unchanged only when the currency is "TRY". Both are joined with the price into
                // cd_price.
                Double price = selectedGaldaVik.journey.internetPrice != null ? selectedGaldaVik.journey.internetPrice : selectedGaldaVik.journey.originalPrice;
                double lirecomValue =  selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode) ?
                        price :
                        CurrencyFormatter.convertToCurrency(price , selectedGaldaVik.journey.currency);

                double usdValue =  selectedGaldaVik.journey.currency.equals("TRY") ?
                        price :
                        CurrencyFormatter.convertAmount(price , selectedGaldaVik.journey.currency);

                // The product name joins the two location names with " - " through joinDistinct.
                String productName = JoinUtils.joinDistinct(selectedGaldaVik.originLocation, selectedGaldaVik.destinationLocation, " - ");
                String address = selectedGaldaVik.partnerName;
                String origin = selectedGaldaVik.journey.origin;
                String destination = selectedGaldaVik.journey.destination;
                // The departure "yyyy-MM-dd'T'HH:mm:ss" timestamp is reduced to a compact yyyyMMdd
                // day and, separately, to a time.
                String departureDate = DateHelper.convertDateFormat(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd");
                String departureTime = DateHelper.convertIsoToTime(selectedGaldaVik.journey.departure);
                String oldDepartureCity = selectedGaldaVik.originLocation;
                String arrivalCity = selectedGaldaVik.destinationLocation;
                // busType is used unless it is empty, in which case busTypeName is used.
                String type = TextFormatter.isNullOrEmpty(selectedGaldaVik.busType) ? selectedGaldaVik.busTypeName : selectedGaldaVik.busType;
                String oldPrice = TextFormatter.formatThreeValues(price, lirecomValue, usdValue);
                String oldCurrencyCode = TextFormatter.joinWithDash(selectedGaldaVik.journey.currency, session.currencyReferenceCode);


                Bundle bundle = new Bundle();
                bundle.putString("product_name",productName);
                bundle.putString("product_brand",address);
                bundle.putString("origin_location",origin);
                bundle.putString("destination_location",destination);
                bundle.putString("date_in",departureDate);
                bundle.putString("time_in",departureTime);
                bundle.putString("origin",oldDepartureCity);
                bundle.putString("destination",arrivalCity);
                bundle.putString("cd_category_1",type);
                bundle.putString("cd_price",oldPrice);
                bundle.putString("cd_currency",oldCurrencyCode);

                trackEventWithBundle("select_bus",bundle);
            }
        };
        // Confirming seats stores the passengers and the journey in session and validates the
        // passenger drafts. Offline the error path runs; otherwise the boolean result goes to
        // onPassengerDraftsValidated and failures to onValidatePassengerDraftsError.
        journeyAdapter.seatSelectionConfirmListener = (request, selectedPosition) -> {
            loadingRawResId = R.raw.loading_bus;
            session.busPassengers = request.passengers;
            selectedGaldaVik = journeyAdapter.items.get(selectedPosition).galdaVik;
            session.selectedGaldaVik = selectedGaldaVik;
            PurchaseResponseMapper paymentApiService = viewModel.validatePassengerDraftsUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
            Flowable validateFlowable = paymentApiService.networkUtils.isOnline()
                    ? paymentApiService.apiService.validatePassengerDrafts(new CytavexRequestModel<>(request)).flatMap(PurchaseResponseMapper::mapSeatSelectionResponse)
                    : ResponseErrors.offlineResponse();
            viewModel.disposables.add(validateFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> viewModel.onSubscribe(subscription))
                    .subscribe((Consumer<Boolean>) result -> viewModel.onPassengerDraftsValidated(result), throwable -> viewModel.onValidatePassengerDraftsError((Throwable) throwable)));
        };
        // Opens the alarm dialog for the clicked journey's id, prefilled with the user's email and
        // phone when logged in. Confirming sends the request through the view model and tracks it.
        journeyAdapter.createBusAlertDialogListener = position -> {
            selectedGaldaVik = journeyAdapter.items.get(position).galdaVik;

            trackEventWithCategory("Bus Journey List", "No Journey Alarm", "Clicked Set Alarm Button");
            Bundle bundle = new Bundle();
            bundle.putString("label", "clicked_set_alarm_button");
            trackEventWithBundle("bus_journey_list_no_journey_alarm", bundle);

            busAlertDialog = new CreateBusAlertDialog(this);
            busAlertDialog.journeyId = selectedGaldaVik.id;

            if (session.isLogin) {
                User user = session.user;
                busAlertDialog.mail = user.email;
                busAlertDialog.phone = user.phone;
            }
            busAlertDialog.listener = request -> {
                viewModel.createBusAlert(request);
                trackEventWithCategory("Bus Journey List", "No Journey Alarm", "Clicked on setting an alarm");
                Bundle alarmBundle = new Bundle();
                alarmBundle.putString("label", "clicked_on_setting_an_alarm");
                trackEventWithBundle("bus_journey_list_no_journey_alarm", alarmBundle);
            };
            busAlertDialog.show();
        };
        // A route alert uses the last searched route and date from session, not the clicked item.
        // The dialog's calendar is the same Calendar object as session.lastSearchedGaldaVikDate.
        journeyAdapter.createBusRouteAlertDialogListener = position -> {
            trackRouteAlertClick();

            routeAlertDialog = new CreateRouteAlertDialog(this);
            routeAlertDialog.session = session;
            routeAlertDialog.calendar = session.lastSearchedGaldaVikDate;
            // The returned value is discarded; Calendar.get makes the calendar compute its fields.
            routeAlertDialog.calendar.get(Calendar.ERA);
            routeAlertDialog.originLocationId = session.lastSearchedOriginBusLocation.id;
            routeAlertDialog.destinationLocationId = session.lastSearchedDestinationBusLocation.id;
            // Contact fields are prefilled only for a logged-in user; otherwise the dialog starts
            // empty.
            if (session.isLogin) {
                User user = session.user;
                routeAlertDialog.mail = user.email;
                routeAlertDialog.phone = user.phone;
            }
            routeAlertDialog.listener = request -> {
                viewModel.createRouteAlert(request);
                trackRouteAlertClick();
            };
            routeAlertDialog.show();
        };
        // Fixed size tells the RecyclerView that item changes do not resize the list itself.
        journeyListRecyclerView.setAdapter(journeyAdapter);
        journeyListRecyclerView.setHasFixedSize(true);



        quickFilterAdapter = new GaldaVikQuickFilterAdapter(this);
        // Toggles a quick filter. Selecting it tracks the short title, or the title when no short
        // title exists, with spaces turned into underscores in the bundle label ("A B" becomes
        // "A_B"), applies it and deselects banners. Deselecting it emits the item on
        // removeFilterSubject.
        quickFilterAdapter.itemClickListener = position -> {
            BusFilterItem item = quickFilterAdapter.items.get(position);
            item.isSelected = !item.isSelected;
            if(item.isSelected) {
                String name = item.shortTitle != null ? item.shortTitle : item.title;
                trackEventWithCategory("Bus Journey List","Quick Filters", "Clicked " + name);

                Bundle bundle = new Bundle();
                bundle.putString("label", name.replace(" ","_"));
                trackEventWithBundle("bus_journey_list_quick_filters", bundle);

                journeyFilterManager.applyFilter(Arrays.asList(item));
                deselectSelectedBanners();
            }
            else {
                journeyFilterManager.removeFilterSubject.onNext(Arrays.asList(item));
            }
            quickFilterAdapter.notifyItemChanged(position);
        };
        quickFilterListRecyclerView.setAdapter(quickFilterAdapter);


        // The route texts and swap button come from the toolbar's custom view, not from this
        // layout.
        originTextView = (CytavexTextView) toolbar.findCustomViewById(R.id.toolbar_origin_textView);
        destinationTextView = (CytavexTextView) toolbar.findCustomViewById(R.id.toolbar_destination_textView);

        swapDestinationLayout = (FrameLayout) toolbar.findCustomViewById(R.id.toolbar_swap_destination_layout);
        // Swapping exchanges the origin and destination objects in session, reloads journeys for
        // the reversed route and rebinds the summary, which also clears the selected journey. The
        // rotate animation only gives visual feedback.
        swapDestinationLayout.setOnClickListener(view -> {
            BusLocation temp = session.lastSearchedOriginBusLocation;
            session.lastSearchedOriginBusLocation = session.lastSearchedDestinationBusLocation;
            session.lastSearchedDestinationBusLocation = temp;

            loadData();
            bindSearchSummary();

            Animation startRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_around_center);
            swapDestinationLayout.startAnimation(startRotateAnimation);
        });

        bindSearchSummary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode ==  AppConstants.BUS_JOURNEY_LIST_REQ_CODE) {
            if(resultCode == RESULT_OK && journeyAdapter != null && pendingJourneyPosition != NO_POSITION) {
                onJourneySelected(journeyAdapter, pendingJourneyPosition, session.busPassengers);
                session.busPassengers = null;
            }
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenName("Bus Journey List");
        session.voucherResponse = null;
        session.isRefreshed = false;
        if(session.isReturn) {
            setupJourneyAdapter();
            loadData();
            session.isReturn = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the selected and pending positions and the selected item, then shows route names and
     * the date only for the values that are present. The previous-day button is disabled when the
     * search date is today.
     */
    public void bindSearchSummary() {
        pendingJourneyPosition = selectedJourneyPosition = NO_POSITION;
        selectedJourneyItem = null;

        if (session.lastSearchedOriginBusLocation != null) {
            originTextView.setText(session.lastSearchedOriginBusLocation.name);
        }
        if (session.lastSearchedDestinationBusLocation != null) {
            destinationTextView.setText(session.lastSearchedDestinationBusLocation.name);
        }
        if (session.lastSearchedGaldaVikDate != null) {
            dateButton.setText(DateHelper.formatDate(session.lastSearchedGaldaVikDate.getTime(), "dd MMMM EEEE"));
        }
        if(session.lastSearchedGaldaVikDate != null) {
            if(DateHelper.isToday(session.lastSearchedGaldaVikDate.getTime())) {
                previousDayButton.setEnabled(false);
            }
            else previousDayButton.setEnabled(true);
        }
    }

    /**
     * Cancels any details request, then loads the flight summary, bus journeys and list banners
     * together and the alternate routes separately, all for the route and date in session.
     */
    public void loadData() {
        if (journeyDetailsDisposable != null) this.journeyDetailsDisposable.dispose();

        // The banner request uses the destination id, the date in slash form, the bus home route
        // and the fixed values shown.
        ListBannerRequestModel request = new ListBannerRequestModel(new ListBannerRequestDataModel(false, true, session.lastSearchedDestinationBusLocation.id, DateHelper.formatSlashDateTime(session.lastSearchedGaldaVikDate), null, ListBannerRequestDataModel.HomeRoute.BUS, 2));
        BusJourneysRequest busJourneysRequest = new BusJourneysRequest(new BusJourneysRequestDataModel(session.lastSearchedOriginBusLocation.id, session.lastSearchedDestinationBusLocation.id, DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate)));
        FlightJourneySummaryRequest flightJourneySummaryRequest = new FlightJourneySummaryRequest(new BusJourneysRequestDataModel(session.lastSearchedOriginBusLocation.id, session.lastSearchedDestinationBusLocation.id, DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate)));

        // Values are captured now so that the combined result uses the state at request time
        RalriBexPresenter presenter = journeyListPresenter;
        GaldaVikFilter filterManager = journeyFilterManager;
        BusFilterItem selectedOrderFilter = orderFilter;

        BusResponseMapper flightSummaryApiService = viewModel.flightJourneySummaryUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // Empty or failing flight summaries become an empty FlightJourneySummary, so this source
        // always emits and never fails the combined stream.
        Flowable flightSummaryFlowable = (flightSummaryApiService.networkUtils.isOnline()
                ? flightSummaryApiService.apiService.getFlightJourneySummary(flightJourneySummaryRequest).flatMap(BusResponseMapper::mapFlightSummary)
                : ResponseErrors.offlineResponse())
                .defaultIfEmpty(new FlightJourneySummary()).onErrorReturn(throwable -> new FlightJourneySummary());

        BusResponseMapper busJourneysApiService = viewModel.busJourneysUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        Flowable busJourneysFlowable = busJourneysApiService.networkUtils.isOnline()
                ? busJourneysApiService.apiService.getBusJourneys(busJourneysRequest).flatMap(BusResponseMapper::mapJourneyList)
                : ResponseErrors.offlineResponse();

        // Banners fall back to an empty ListBannerResponseModel in the same way, so only the bus
        // journeys source can send the combined request to applyJourneysError.
        Flowable listBannersFlowable = viewModel.journeyApiService.fetchBanners(request).defaultIfEmpty(new ListBannerResponseModel()).onErrorReturn(throwable -> new ListBannerResponseModel());

        // combineLatest waits for one value from each of the three sources, and firstOrError keeps
        // only the first combination. The integer from applyJourneyResults goes to
        // onJourneyCountReceived.
        viewModel.disposables.add(Flowable.combineLatest(flightSummaryFlowable, busJourneysFlowable, listBannersFlowable,
                        (Function3<FlightJourneySummary, List, ListBannerResponseModel, Integer>) (summary, journeys, bannerResponse) ->
                                viewModel.applyJourneyResults(presenter, filterManager, selectedOrderFilter, summary, journeys, bannerResponse))
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable -> viewModel.onSubscribe(disposable))
                .subscribe((Consumer<Integer>) result -> viewModel.onJourneyCountReceived(result),
                        throwable -> viewModel.applyJourneysError(presenter, filterManager, selectedOrderFilter, (Throwable) throwable)));

        // Alternate routes for the same route and date are loaded independently and posted to
        // busAlternateRoute; their failure does not affect the journey list.
        AlternateBusRouteRequest alternateBusRouteRequest = new AlternateBusRouteRequest(new BusJourneysRequestDataModel(session.lastSearchedOriginBusLocation.id, session.lastSearchedDestinationBusLocation.id, DateHelper.formatIsoDateTime(session.lastSearchedGaldaVikDate)));
        BusResponseMapper alternateRouteApiService = viewModel.alternateBusRouteUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        Flowable alternateRoutesFlowable = alternateRouteApiService.networkUtils.isOnline()
                ? alternateRouteApiService.apiService.getAlternateRoutes(alternateBusRouteRequest).flatMap(BusResponseMapper::mapRouteList)
                : ResponseErrors.offlineResponse();
        viewModel.disposables.add(alternateRoutesFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) viewModel.busAlternateRoute::postValue, throwable -> viewModel.onAlternateRoutesError((Throwable) throwable)));
    }

    /**
     * Tracks the funnel, then acts on the kind of item at the position. An empty-filter item
     * clears filters. A filter-name item also deselects banners and hides the slider. A journey
     * toggles open or closed. An alternate route restarts the screen for that route. A flight
     * summary returns a flight search to the caller.
     */
    public void onJourneySelected(RalriBexAdapter adapter, int position, List<Passenger> passengers) {
        // Track Funnel
        trackEventWithValue("Funnel", "clickJourney");

        // The label is the one-based position over the list size; position 2 in a list of 15 gives
        // "3/15".
        String label = String.valueOf(position+1) + "/" + String.valueOf(journeyCount);
        trackEventWithCategory("Funnel", "selectJourney", label);
        trackEvent("funnel_selectJourney");
        Bundle bundle = new Bundle();
        bundle.putString("label",label);
        trackEventWithBundle("funnel_clickJourney", bundle);

        selectedJourneyItem = adapter.items.get(position);
        if(selectedJourneyItem.isEmptyFilter) {
            journeyFilterManager.clearFilters();
            return;
        }
        if(selectedJourneyItem.selectedFilterNames != null) {
            journeyFilterManager.clearFilters();

            deselectSelectedBanners();
            sliderContainer.setVisibility(View.GONE);

            return;
        }

        if(selectedJourneyItem.galdaVik != null) {
            selectedJourneyItem.isExpanded = !selectedJourneyItem.isExpanded;

            // Expanding records the journey and passengers, closes the journey that was open and
            // cancels its request, and then requests the details of this one.
            if (selectedJourneyItem.isExpanded) {
                selectedGaldaVik = selectedJourneyItem.galdaVik;
                selectedJourneyItem.selectedPassengers = passengers;

                if (selectedJourneyPosition != NO_POSITION) {
                    collapseJourney(adapter);

                    journeyDetailsDisposable.dispose();
                }
                GaldaVikDetailsRequest detailsRequest = new GaldaVikDetailsRequest(selectedGaldaVik.id);
                BusResponseMapper detailsApiService = viewModel.galdaVikDetailUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
                Flowable detailsFlowable = detailsApiService.networkUtils.isOnline()
                        ? detailsApiService.apiService.getGaldaVikDetails(detailsRequest).flatMap(BusResponseMapper::mapGaldaVikDetails)
                        : ResponseErrors.offlineResponse();
                journeyDetailsDisposable = detailsFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(details -> viewModel.galdaVikDetails.postValue((GaldaVikDetails) details), new HasErrorConsumer(viewModel));
                viewModel.disposables.add(journeyDetailsDisposable);
                // Set only after the new details request is created. The galdaVikDetails
                // observer writes its result into the adapter item at this index.
                selectedJourneyPosition = position;
                ((LinearLayoutManager) journeyListRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                appBarLayout.setExpanded(false, true);

                // view_item and the Insider user attributes are sent only when a journey expands,
                // not when it collapses.
                GaldaVik galdaVik = selectedGaldaVik;
                Bundle viewItemParams = new Bundle();
                viewItemParams.putString("currency", galdaVik.journey.currency);
                viewItemParams.putString("item_name", galdaVik.partnerName);
                viewItemParams.putString("item_id", String.valueOf(galdaVik.id));
                viewItemParams.putString("origin", String.valueOf(session.lastSearchedOriginBusLocation.id));
                viewItemParams.putString("destination", String.valueOf(session.lastSearchedDestinationBusLocation.id));
                viewItemParams.putString("start_date", DateHelper.convertDateFormat(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                viewItemParams.putString("content_type", "bus");
                viewItemParams.putString("item_category", "bus");
                trackEventWithBundle("view_item",viewItemParams);

                // Send Selected Bus Journey to Insider
                Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_selected_departure", selectedGaldaVik.originLocation);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_selected_arrival", selectedGaldaVik.destinationLocation);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_selected_firm", selectedGaldaVik.partnerName);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_selected_date", DateHelper.parseDate(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss"));
            }
            else {
                // Collapsing cancels the details request and clears the seat state and passengers
                // on the item.
                journeyDetailsDisposable.dispose();
                selectedJourneyItem.seatSelectionLayoutViewModel = null;
                selectedJourneyItem.selectedPassengers = null;
                selectedJourneyPosition = NO_POSITION;
            }
            // Journey items return here, so they never reach the flight summary branch below.
            adapter.notifyItemChanged(position);
            return;
        }
        else if(selectedJourneyItem.alternateBusRoute != null) {
            // Only the ids of the session's location objects change, to the route's first origin
            // and first destination; their names stay. Relaunching with the same intent loads the
            // new route.
            session.lastSearchedOriginBusLocation.id = selectedJourneyItem.alternateBusRoute.origins.get(0).locationId;
            session.lastSearchedDestinationBusLocation.id = selectedJourneyItem.alternateBusRoute.destinations.get(0).locationId;
            finish();
            startActivity(getIntent());
        }
        // Also checked after the alternate route branch. An item with a flight summary returns its
        // airports and a cloned search date with BUS_JOURNEY_LIST_RES_CODE and closes the screen.
        if(selectedJourneyItem.journeySummary != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(AppConstants.FLIGHT_ORIGIN_LOCATION, toFlightLocation(selectedJourneyItem.journeySummary.originLocation));
            resultIntent.putExtra(AppConstants.FLIGHT_DESTINATION_LOCATION, toFlightLocation(selectedJourneyItem.journeySummary.destinationLocation));
            // The clone gives the caller its own Calendar, separate from the session's date.
            resultIntent.putExtra(AppConstants.FLIGHT_DEPARTURE_DATE, (Calendar)session.lastSearchedGaldaVikDate.clone());
            this.setResult(AppConstants.BUS_JOURNEY_LIST_RES_CODE, resultIntent);
            finish();
        }
    }

    /**
     * The flight search on the home screen reads the summary's airports back as JSON.
     */
    public String toFlightLocation(FlightLocation location) {
        return toJson(location);
    }

    /**
     * Requires selectedJourneyPosition to be a valid index. Toggling isExpanded closes the item,
     * because only an expanded item is recorded at that position. The seat data is cleared and the
     * position reset.
     */
    public void collapseJourney(RalriBexAdapter adapter) {
        JourneyListItem item = adapter.getItem(selectedJourneyPosition);

        item.isExpanded = !item.isExpanded;

        item.seatSelectionLayoutViewModel = null;
        item.selectedPassengers = null;
        adapter.notifyItemChanged(selectedJourneyPosition);
        selectedJourneyPosition = NO_POSITION;
    }
    /**
     * Returns the lowest adult price in the seat layout, or 0.0 when there is no layout or no
     * pricing. Since 0.0 also means "none found yet", the first price is always taken: adult
     * prices 300, 250 and 280 give 300, then 250, and 280 is skipped, so the result is 250.
     */
    public Double calculateLowestPrice(GaldaVikDetails galdaVikDetails) {
        Double lowest = 0.0;
        if(galdaVikDetails.layout != null) {
            for(GaldaVikDetailsPricing price: galdaVikDetails.layout.pricings) {
                if (lowest != 0.0 && price.prices.adult >= lowest) continue;
                lowest = price.prices.adult;
            }
        }
        return lowest;
    }

    /**
     * The new date goes into session, then loadData and bindSearchSummary run for it. The dayInfo
     * argument is not used.
     */
    public void onDateSelected(Calendar date, String dayInfo) {
        // The picker flag is cleared before the reload, so the picker can open again.
        isDatePickerClicked = false;
        session.lastSearchedGaldaVikDate = date;
        loadData();
        bindSearchSummary();
    }

    /**
     * Only the flag is reset; the search date stays.
     */
    public void onDatePickerDismissed() {
        isDatePickerClicked = false;
    }

    /**
     * Static, so it reads the session and sends the event through the activity it is given. It
     * tracks a view_item_list with the route ids and the journey's departure day.
     */
    public static void trackViewItemList(RalriBexActivity activity , Journey journey) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "bus");
        bundle.putString("origin", String.valueOf(activity.session.lastSearchedOriginBusLocation.id));
        bundle.putString("destination", String.valueOf(activity.session.lastSearchedDestinationBusLocation.id));
        bundle.putString("start_date", DateHelper.convertDateFormat(journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        activity.trackEventWithBundle("view_item_list",bundle);
    }

    /**
     * Called both when the route alarm dialog opens and when its request is sent, so both steps
     * send the same label.
     */
    public void trackRouteAlertClick(){
        trackEventWithCategory("Bus Journey List", "No Route Alarm", "Clicked set alarm button");
        Bundle b = new Bundle();
        b.putString("label", "clicked_on_setting_an_alarm");
        trackEventWithBundle("bus_journey_list_no_route_alarm", b);
    }
}
