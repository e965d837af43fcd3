/*
 * Shows a dialog in which the user picks a bus, flight, ferry, rent-car or hotel location, chosen
 * by boolean flags read from the fragment arguments in onInit. onInit also asks the view model for
 * the last searched entries, and onViewBound reads the same flags again. onViewBound waits for the
 * session's location-updated signal, then builds a sectioned list from the session's cached
 * locations. It also registers LiveData observers that swap in search results or put recent
 * entries at the top, and wires a debounced search field to the matching view model load call. A
 * tapped row hands its location back through putResultData and closes the dialog. The keyboard's
 * done action only stores the first result of the latest search.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSearchEditText;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import app.dialog.BaseDialogFragment;
import app.ui.valrafen.locationlist.GaldaVikLocationAdapter;
import app.ui.valrafen.locationlist.FerryJourneyLocationAdapter;
import app.ui.valrafen.locationlist.FlightJourneyLocationAdapter;
import app.ui.valrafen.locationlist.HotelLocationAdapter;
import app.ui.valrafen.locationlist.RentCarLocationAdapter;
import app.valrafen.location.BusLocationItem;
import app.valrafen.location.FerryLocationItem;
import app.valrafen.location.FlightLocationItem;
import app.valrafen.location.HotelSearchTermItem;
import app.valrafen.location.RentCarLocationItem;
import app.location.LocationViewModel;
import app.location.LocationsViewModelFactory;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Overrides the BaseDialogFragment hooks getLayoutId, initData, onInit, onViewBound and release.
 * It keeps one adapter and one item list per location kind as public fields, but a single
 * location-updated emission builds only the kind the flags select.
 */
public class ValraFenLocationFragment extends BaseDialogFragment {

    /**
     * Supplied by injection and used in onInit to get the LocationViewModel held for this
     * fragment.
     */
    @Inject
    public LocationsViewModelFactory viewModelFactory;

    /**
     * Header label; onViewBound sets it to from/to, or to pick-up/drop for rent cars, and sets it
     * again in the per-kind search setup.
     */
    @BindView(R.id.find_journey_from_where_label)
    public CytavexTextView fromWhereTextView;

    /**
     * Its editText.textChangesSignal drives every debounced search below, and its done action
     * returns the current selection; onDismiss empties it.
     */
    @BindView(R.id.find_journey_search_editText)
    public CytavexSearchEditText searchEditText;

    /**
     * Receives the adapter of the active kind plus a gray divider, and hides the keyboard while
     * the list is dragged or settling.
     */
    @BindView(R.id.find_journey_location_recyclerView)
    public CytavexRecyclerView locationsRecyclerView;

    /**
     * Exposes one LiveData of search results and one of last searched entries per kind, plus the
     * load methods called from onInit and the search subscriptions.
     */
    public LocationViewModel viewModel;

    /**
     * Base list for the bus kind, built from the session's bus locations with last searched
     * entries inserted at the front. It is restored whenever the search text becomes empty, and it
     * is cleared and refilled in place rather than replaced.
     */
    public List<BusLocationItem> busLocationItems = new ArrayList<>();

    /**
     * Hidden as soon as the session's location-updated signal emits or fails.
     */
    @BindView(R.id.progress)
    public ProgressBar progressBar;

    /**
     * One adapter per kind; a location-updated emission creates only the adapter whose flag
     * matches, so the others stay null.
     */
    public GaldaVikLocationAdapter busLocationsAdapter;
    public FlightJourneyLocationAdapter flightLocationsAdapter;
    public FerryJourneyLocationAdapter ferryLocationsAdapter;
    public RentCarLocationAdapter rentCarLocationsAdapter;
    public HotelLocationAdapter hotelLocationsAdapter;

    /**
     * Unlike the other base lists it has no initial value and is assigned only in the flight
     * branch, so the empty-text handler checks it for null before use.
     */
    public List<FlightLocationItem> flightLocationItems;

    /**
     * Base list for rent cars: popular locations, all locations, and last searched entries
     * inserted at index 0.
     */
    public List<RentCarLocationItem> rentCarLocationItems = new ArrayList<>();

    /**
     * Base list for ferries: every session ferry location under one header, with last searched
     * entries inserted at index 0.
     */
    public List<FerryLocationItem> ferryLocationItems = new ArrayList<>();

    /**
     * Base list for hotels: search terms grouped by itemGroup, with last searched terms inserted
     * at index 0.
     */
    public List<HotelSearchTermItem> hotelLocationItems = new ArrayList<>();

    /**
     * The first result of the latest search for bus, flight and rent car, read by the keyboard
     * done action. The empty-text handler resets all three to null, and onDismiss resets the bus
     * and flight ones.
     */
    public BusLocation selectedBusLocation;
    public FlightLocation selectedFlightLocation;
    public RentCarLocation selectedRentCarLocation;

    /**
     * onViewBound tests the kind flags in the order flight, ferry, rent car, hotel and falls back
     * to bus, so with no flag set the dialog shows bus locations. isFromWhereLocation only picks
     * the header text.
     */
    public boolean isFlightLocation, isFromWhereLocation, isRentCarLocation, isFerryLocation, isHotelLocation;

    /**
     * Layout resource that holds the header label, search field, progress bar and list bound by
     * the fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_journey_location;
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the kind flags, gets the view model and starts loading the last searched entries. The
     * result arrives through LiveData observers that onViewBound registers; LiveData keeps its
     * latest value, so an early result is still delivered once they subscribe.
     */
    @Override
    public void onInit() {
        // Without arguments every flag stays false, which selects the bus kind.
        Bundle args = getArguments();
        if (args != null) {
            isFlightLocation = args.getBoolean("is_flight_location");
            isFerryLocation = args.getBoolean("is_ferry_location");
            isFromWhereLocation = args.getBoolean("is_from_where_location");
            isRentCarLocation = args.getBoolean("is_rent_car_location");
            isHotelLocation = args.getBoolean("is_hotel_location");
        }
        // ViewModelProviders returns the same LocationViewModel instance for this fragment on
        // later calls, so the observers in onViewBound see the loads started here.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);

        observeViewModel(viewModel);

        // Only the last searched list is requested here; the search results are loaded later, from
        // the text field.
        if (isFlightLocation) {
            viewModel.loadLastSearchedFlightLocations();
        } else if (isHotelLocation) {
            // Last searched hotel locations are read from local storage
            viewModel.disposables.add(viewModel.lastSearchedHotelLocationsUseCase.locationDataRepository.locationDataStoreFactory.localLocationDataStore.localService.localService.getSearchTerms()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(terms -> viewModel.publishLastSearchedHotelLocations(terms))
                    .subscribe(terms -> viewModel.publishLastSearchedHotelLocations(terms), throwable -> viewModel.handleError(throwable)));
        } else if(isRentCarLocation) {
            // The result lands in lastSearchedRentCarLocations, which onViewBound observes and
            // puts at the top of rentCarLocationItems.
            viewModel.loadLastSearchedRentCarLocations();
        } else {
            // Reached for the bus kind and for any flag combination not matched above, including
            // the ferry flag alone.
            viewModel.loadLastSearchedBusLocations();
        }
    }

    /**
     * Clears the bus and flight selections and the search text after the base class has handled
     * the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        selectedBusLocation = null;
        selectedFlightLocation = null;
        searchEditText.setText("");
    }

    /**
     * Subscribes to the session's location-updated signal to build the list, then sets the header,
     * hint and debounced search for the active kind. It also installs the done-action and scroll
     * handlers. The per-kind list, adapter and observers exist only after the signal emits, and
     * every emission creates a fresh adapter and registers another set of observers.
     */
    @Override
    public void onViewBound(View view) {
        // The work runs on the io scheduler and the results are handled on the main thread,
        // because the callback touches views and adapters.
        Disposable locationUpdatedDisposable = session.listenLocationUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isUpdated -> {
                    progressBar.setVisibility(View.GONE);
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the signal arrives.
                    Context context = requireContext();
                    if (isFlightLocation) {
                        flightLocationsAdapter = new FlightJourneyLocationAdapter(context);
                        locationsRecyclerView.setAdapter(flightLocationsAdapter);
                        locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
                        // Rows that carry no flightLocation are ignored. Any other row returns its
                        // location under selected_flight_location and closes the dialog.
                        flightLocationsAdapter.itemLayoutClickListener = position -> {
                            FlightLocation location = flightLocationsAdapter.items.get(position).flightLocation;
                            if (location == null) {
                                return;
                            }
                            putResultData("selected_flight_location", location);
                            dismiss();
                        };
                        // The first ten session entries go under the frequent header and any rest
                        // under the other header. With 14 entries, indices 0 to 9 are frequent and
                        // 10 to 13 are other; with 7 entries, all seven are frequent and the other
                        // header has nothing under it.
                        List<FlightLocation> list = session.flightLocations;
                        flightLocationItems = new ArrayList<>();
                        flightLocationItems.add(new FlightLocationItem(TextFormatter.translate("find_journey_location_frequent_locations_label")));
                        if (list.size() < 10) {
                            for (FlightLocation location : list.subList(0, list.size())) {
                                flightLocationItems.add(new FlightLocationItem(location));
                            }
                        } else {
                            for (FlightLocation location : list.subList(0, 10)) {
                                flightLocationItems.add(new FlightLocationItem(location));
                            }
                        }

                        flightLocationItems.add(new FlightLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                        if (list.size() < 10) {
                            for (FlightLocation location : list.subList(list.size(), list.size())) {
                                flightLocationItems.add(new FlightLocationItem(location));
                            }
                        } else {
                            for (FlightLocation location : list.subList(10, list.size())) {
                                flightLocationItems.add(new FlightLocationItem(location));
                            }
                        }
                        // The adapter holds the same list object, so later insertions into
                        // flightLocationItems also change the adapter's data and only need a
                        // notify.
                        flightLocationsAdapter.items = flightLocationItems;
                        flightLocationsAdapter.notifyDataSetChanged();

                        // Search results replace the whole list with one "other" section, leaving
                        // flightLocationItems intact for when the text is cleared.
                        viewModel.flightLocations.observe(this, locations -> {
                            if (locations != null && !locations.isEmpty()) {
                                List<FlightLocationItem> otherLocationItems = new ArrayList<>();
                                otherLocationItems.add(new FlightLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                                for (FlightLocation location : locations) {
                                    otherLocationItems.add(new FlightLocationItem(location));
                                }

                                flightLocationsAdapter.items = otherLocationItems;
                                flightLocationsAdapter.notifyDataSetChanged();
                                // The first result becomes what the keyboard done action returns.
                                selectedFlightLocation = locations.get(0);
                            } else {
                                // A null or empty result shows an empty list, not the base list;
                                // the base list comes back only when the search text is emptied.
                                flightLocationsAdapter.items = new ArrayList<>();
                                flightLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Recent flights are inserted at index 0 of the base list. With 2 recent
                        // entries, the last-searched header and the two rows take indices 0 to 2,
                        // and the frequent header moves to 3.
                        viewModel.lastSearchedFlightLocations.observe(this, locations -> {
                            if (locations != null && !locations.isEmpty()) {
                                List<FlightLocationItem> lastSearchedLocationItems = new ArrayList<>();
                                lastSearchedLocationItems.add(new FlightLocationItem(TextFormatter.translate("find_journey_location_last_locations_label")));

                                for (FlightLocation location : locations) {
                                    lastSearchedLocationItems.add(new FlightLocationItem(location));
                                }

                                flightLocationItems.addAll(0, lastSearchedLocationItems);
                                flightLocationsAdapter.items = flightLocationItems;
                                flightLocationsAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if (isFerryLocation) {
                        // Ferries have no frequent section; every session ferry location is listed
                        // under the other header.
                        ferryLocationsAdapter = new FerryJourneyLocationAdapter(context);
                        locationsRecyclerView.setAdapter(ferryLocationsAdapter);
                        locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
                        // Rows that carry no ferryLocation are ignored; any other row returns its
                        // location under selected_ferry_location and closes the dialog.
                        ferryLocationsAdapter.itemLayoutClickListener = position -> {
                            FerryLocation location = ferryLocationsAdapter.items.get(position).ferryLocation;
                            if (location == null) {
                                return;
                            }
                            putResultData("selected_ferry_location", location);
                            dismiss();
                        };
                        List<FerryLocation> list = session.ferryLocations;
                        ferryLocationItems = new ArrayList<>();

                        ferryLocationItems.add(new FerryLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                        for (FerryLocation location : list) {
                            ferryLocationItems.add(new FerryLocationItem(location));
                        }

                        ferryLocationsAdapter.items = ferryLocationItems;
                        ferryLocationsAdapter.notifyDataSetChanged();

                        // Same replace-or-empty handling as for flights, with the results under
                        // one "other" header.
                        viewModel.ferryLocations.observe(this, locations -> {
                            if (locations != null && !locations.isEmpty()) {
                                List<FerryLocationItem> otherLocationItems = new ArrayList<>();
                                otherLocationItems.add(new FerryLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                                for (FerryLocation location : locations) {
                                    otherLocationItems.add(new FerryLocationItem(location));
                                }

                                ferryLocationsAdapter.items = otherLocationItems;
                                ferryLocationsAdapter.notifyDataSetChanged();
                                FerryLocation selectedFerryLocation = locations.get(0);
                            } else {
                                ferryLocationsAdapter.items = new ArrayList<>();
                                ferryLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Recent ferries are inserted at index 0 of ferryLocationItems, so they
                        // stay when the search text is cleared.
                        viewModel.lastSearchedFerryLocations.observe(this, locations -> {
                            if (locations != null && !locations.isEmpty()) {
                                List<FerryLocationItem> lastSearchedLocationItems = new ArrayList<>();
                                lastSearchedLocationItems.add(new FerryLocationItem(TextFormatter.translate("find_journey_location_last_locations_label")));

                                for (FerryLocation location : locations) {
                                    lastSearchedLocationItems.add(new FerryLocationItem(location));
                                }

                                if(locations.isEmpty()) {
                                    return;
                                }
                                ferryLocationItems.addAll(0, lastSearchedLocationItems);
                                ferryLocationsAdapter.items = ferryLocationItems;
                                ferryLocationsAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if(isRentCarLocation) {
                        rentCarLocationsAdapter = new RentCarLocationAdapter(context);
                        locationsRecyclerView.setAdapter(rentCarLocationsAdapter);
                        locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
                        // Rows that carry no rentCarLocation are ignored; any other row returns
                        // its location under selected_rent_car_location and closes the dialog.
                        rentCarLocationsAdapter.itemLayoutClickListener = position -> {
                            RentCarLocation rentCarLocation = rentCarLocationsAdapter.items.get(position).rentCarLocation;
                            if(rentCarLocation == null) return;
                            putResultData("selected_rent_car_location", rentCarLocation);
                            dismiss();
                        };

                        // A popular location appears twice, once in the popular section and again
                        // in the full list. With 5 locations of which 2 are popular, the list has
                        // 1 + 2 + 1 + 5 = 9 rows.
                        List<RentCarLocation> rentCarLocations = session.rentCarLocations;
                        rentCarLocationItems = new ArrayList<>();
                        rentCarLocationItems.add(new RentCarLocationItem(TextFormatter.translate("rent_car_popular_locations_header")));
                        List<RentCarLocation> popularLocations = Stream.of(rentCarLocations).filter(route -> route.isPopular).collect(Collectors.toList());
                        for (RentCarLocation location : popularLocations) {
                            rentCarLocationItems.add(new RentCarLocationItem(location));
                        }

                        rentCarLocationItems.add(new RentCarLocationItem(TextFormatter.translate("find_rent_car_location_locations_label")));

                        for (RentCarLocation location : rentCarLocations) {
                            rentCarLocationItems.add(new RentCarLocationItem(location));
                        }
                        rentCarLocationsAdapter.items = rentCarLocationItems;
                        rentCarLocationsAdapter.notifyDataSetChanged();

                        // Results from loadCarLocations are filtered again on this side, keeping
                        // names that contain the search text, ignoring case. If nothing matches,
                        // the list is empty.
                        viewModel.carLocations.observe(this, list -> {
                            if (list != null && !list.isEmpty()) {
                                List<RentCarLocationItem> filteredLocationItems = new ArrayList<>();
                                // The text is read from the field when the results arrive, not
                                // when they were requested, so text typed in between also narrows
                                // the results. For example, "port" keeps "Airport".
                                List<RentCarLocation> locations = Stream.of(list).filter(rentCarLocation -> rentCarLocation.locationName.toLowerCase().contains(searchEditText.getText().toString().toLowerCase())).collect(Collectors.toList());
                                 if(locations == null || locations.isEmpty()) {
                                     rentCarLocationsAdapter.items = new ArrayList<>();
                                     rentCarLocationsAdapter.notifyDataSetChanged();
                                     return;
                                 }

                                filteredLocationItems.add(new RentCarLocationItem(TextFormatter.translate("find_rent_car_location_locations_label")));
                                for (RentCarLocation location : locations) {
                                    filteredLocationItems.add(new RentCarLocationItem(location));
                                }
                                rentCarLocationsAdapter.items = filteredLocationItems;
                                rentCarLocationsAdapter.notifyDataSetChanged();
                                // The first filtered result becomes what the keyboard done action
                                // returns.
                                selectedRentCarLocation = locations.get(0);
                            } else {
                                rentCarLocationsAdapter.items = new ArrayList<>();
                                rentCarLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Last searched rent-car locations are deduplicated with List.contains, so
                        // RentCarLocation.equals decides what counts as a duplicate. The first
                        // occurrence keeps its place, and the result goes ahead of the popular
                        // section.
                        viewModel.lastSearchedRentCarLocations.observe(this, list -> {
                            if(list != null && !list.isEmpty()) {
                                // This local list has the same name as the field, which is why the
                                // field is reached through this below.
                                List<RentCarLocationItem> rentCarLocationItems = new ArrayList<>();

                                List<RentCarLocation> filteredLocations = new ArrayList<>();
                                for (RentCarLocation rentCarLocation : list) {
                                    if(!filteredLocations.contains(rentCarLocation)) {
                                        filteredLocations.add(rentCarLocation);

                                    }
                                }

                                rentCarLocationItems.add(new RentCarLocationItem(TextFormatter.translate("hotel_to_where_last_search_header")));

                                for (RentCarLocation location : filteredLocations) {
                                    rentCarLocationItems.add(new RentCarLocationItem(location));
                                }
                                this.rentCarLocationItems.addAll(0, rentCarLocationItems);
                                rentCarLocationsAdapter.items = this.rentCarLocationItems;
                                rentCarLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                    } else if(isHotelLocation) {
                        hotelLocationsAdapter = new HotelLocationAdapter(context);
                        locationsRecyclerView.setAdapter(hotelLocationsAdapter);
                        locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
                        // Rows that carry no searchTerm are ignored; any other row returns the
                        // term under selected_hotel_location and closes the dialog.
                        hotelLocationsAdapter.itemLayoutClickListener = position -> {
                            SearchTerm term = hotelLocationsAdapter.items.get(position).searchTerm;
                            if(term == null) return;
                            putResultData("selected_hotel_location", term);
                            dismiss();
                        };

                        // The base list shows itemGroup 1 as popular terms, 2 as themes and 3 as
                        // regions, in that order; session terms in any other group are not listed.
                        List<SearchTerm> searchTerms = session.searchHotelTerms;

                        hotelLocationItems = new ArrayList<>();
                        hotelLocationItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_popular_terms_header")));
                        List<SearchTerm> popularTerms = Stream.of(searchTerms).filter(searchTerm -> searchTerm.itemGroup == 1).collect(Collectors.toList());
                        for (SearchTerm searchTerm : popularTerms) {
                            hotelLocationItems.add(new HotelSearchTermItem(searchTerm));
                        }

                        hotelLocationItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_popular_themes_header")));
                        List<SearchTerm> popularThemes = Stream.of(searchTerms).filter(searchTerm -> searchTerm.itemGroup == 2).collect(Collectors.toList());
                        for (SearchTerm searchTerm : popularThemes) {
                            hotelLocationItems.add(new HotelSearchTermItem(searchTerm));
                        }

                        hotelLocationItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_regions_header")));
                        List<SearchTerm> regions = Stream.of(searchTerms).filter(searchTerm -> searchTerm.itemGroup == 3).collect(Collectors.toList());
                        for (SearchTerm searchTerm : regions) {
                            hotelLocationItems.add(new HotelSearchTermItem(searchTerm));
                        }

                        hotelLocationsAdapter.items = hotelLocationItems;
                        hotelLocationsAdapter.notifyDataSetChanged();


                        // Search results show themes (group 2), regions (group 3) and hotels
                        // (group 4), each with a header only if that group is non-empty. For
                        // example, 3 themes, no regions and 2 hotels give 1 + 3 + 1 + 2 = 7 rows.
                        // A response with only group 1 terms shows an empty list.
                        viewModel.searchHotelResponse.observe(this, searchTermResponse -> {
                            if(searchTermResponse != null && !searchTermResponse.searchTerms.isEmpty()) {
                                List<SearchTerm> searchTermList = searchTermResponse.searchTerms;

                                List<HotelSearchTermItem> filteredSearchTermItems = new ArrayList<>();

                                List<SearchTerm> filteredSearchTerms = Stream.of(searchTermList).filter(searchTerm -> searchTerm.itemGroup == 2).collect(Collectors.toList());
                                if(!(filteredSearchTerms.isEmpty())) {
                                    filteredSearchTermItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_themes_header")));
                                    for (SearchTerm searchTerm : filteredSearchTerms) {
                                        filteredSearchTermItems.add(new HotelSearchTermItem(searchTerm));
                                    }
                                }
                                filteredSearchTerms = Stream.of(searchTermList).filter(searchTerm -> searchTerm.itemGroup == 3).collect(Collectors.toList());
                                if(!(filteredSearchTerms.isEmpty())) {
                                    filteredSearchTermItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_regions_header")));
                                    for (SearchTerm searchTerm : filteredSearchTerms) {
                                        filteredSearchTermItems.add(new HotelSearchTermItem(searchTerm));
                                    }
                                }
                                filteredSearchTerms = Stream.of(searchTermList).filter(searchTerm -> searchTerm.itemGroup == 4).collect(Collectors.toList());
                                if (!(filteredSearchTerms.isEmpty())) {
                                    filteredSearchTermItems.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_hotels_header")));
                                    for (SearchTerm searchTerm : filteredSearchTerms) {
                                        filteredSearchTermItems.add(new HotelSearchTermItem(searchTerm));
                                    }
                                }
                                hotelLocationsAdapter.items = filteredSearchTermItems;
                                hotelLocationsAdapter.notifyDataSetChanged();
                                SearchTerm term = searchTermList.get(0);
                            } else {
                                hotelLocationsAdapter.items = new ArrayList<>();
                                hotelLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Each recent term object gets isRecent set to true before being wrapped.
                        // The recent section is then inserted at index 0 of hotelLocationItems.
                        viewModel.lastSearchedHotelLocations.observe(this, terms -> {
                            if(terms != null && !terms.isEmpty()) {
                                for (SearchTerm term : terms) {
                                    term.isRecent = true;
                                }
                                List<HotelSearchTermItem> searchTermItem = new ArrayList<>();

                                searchTermItem.add(new HotelSearchTermItem(TextFormatter.translate("hotel_to_where_last_search_header")));
                                for (SearchTerm term : terms) {
                                    searchTermItem.add(new HotelSearchTermItem(term));
                                }

                                hotelLocationItems.addAll(0, searchTermItem);
                                hotelLocationsAdapter.items = hotelLocationItems;
                                hotelLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        busLocationsAdapter = new GaldaVikLocationAdapter(context);
                        locationsRecyclerView.setAdapter(busLocationsAdapter);
                        locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
                        // Rows that carry no busLocation are ignored; any other row returns its
                        // location under selected_bus_location and closes the dialog.
                        busLocationsAdapter.itemLayoutClickListener = position -> {
                            BusLocation location = busLocationsAdapter.items.get(position).busLocation;
                            if (location == null) {
                                return;
                            }
                            putResultData("selected_bus_location", location);
                            dismiss();
                        };

                        // If the session list is null or empty, nothing is built and the adapter
                        // starts empty. Otherwise the field list is cleared first so a repeated
                        // emission does not append twice.
                        List<BusLocation> list = session.busLocations;
                        if (list != null && !list.isEmpty()) {
                            busLocationItems.clear();
                            // Over ten entries, the first ten are frequent and the rest other: 12
                            // entries give indices 0 to 9 and 10 to 11. Ten or fewer go under the
                            // frequent header alone, with no other header.
                            if (list.size() > 10) {
                                busLocationItems.add(new BusLocationItem(TextFormatter.translate("find_journey_location_frequent_locations_label")));
                                for (BusLocation location : list.subList(0, 10)) {
                                    busLocationItems.add(new BusLocationItem(location));
                                }

                                busLocationItems.add(new BusLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                                for (BusLocation location : list.subList(10, list.size())) {
                                    busLocationItems.add(new BusLocationItem(location));
                                }
                            } else {
                                busLocationItems.add(new BusLocationItem(TextFormatter.translate("find_journey_location_frequent_locations_label")));
                                for (BusLocation location : list.subList(0, list.size())) {
                                    busLocationItems.add(new BusLocationItem(location));
                                }
                            }

                            busLocationsAdapter.items = busLocationItems;
                            busLocationsAdapter.notifyDataSetChanged();
                        }

                        // Same replace-or-empty handling as for flights; the first result becomes
                        // the done-action selection.
                        viewModel.busLocations.observe(this, locations -> {
                            if (locations != null && !locations.isEmpty()) {
                                List<BusLocationItem> otherLocationItems = new ArrayList<>();
                                otherLocationItems.add(new BusLocationItem(TextFormatter.translate("find_journey_location_other_locations_label")));

                                for (BusLocation location : locations) {
                                    otherLocationItems.add(new BusLocationItem(location));
                                }

                                busLocationsAdapter.items = otherLocationItems;
                                busLocationsAdapter.notifyDataSetChanged();
                                selectedBusLocation = locations.get(0);
                            } else {
                                busLocationsAdapter.items = new ArrayList<>();
                                busLocationsAdapter.notifyDataSetChanged();
                            }
                        });

                        viewModel.lastSearchedBusLocations.observe(this, locations -> {
                            // Recent bus entries are skipped while session.isLanguageChanged is
                            // true.
                            if (locations != null && !locations.isEmpty() && !session.isLanguageChanged) {
                                List<BusLocationItem> lastSearchedBusLocations = new ArrayList<>();

                                lastSearchedBusLocations.add(new BusLocationItem(TextFormatter.translate("find_journey_location_last_locations_label")));

                                for (BusLocation location : locations) {
                                    lastSearchedBusLocations.add(new BusLocationItem(location));
                                }

                                busLocationItems.addAll(0, lastSearchedBusLocations);

                                busLocationsAdapter.items = busLocationItems;
                                busLocationsAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, throwable -> {
                    // On failure the progress bar is hidden but no adapter is created, so the list
                    // stays empty.
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
        );

        // Kept in the shared disposables container together with the search subscriptions below.
        disposables.add(locationUpdatedDisposable);

        // Sets the header from the kind flags; the rent-car, hotel and bus setups below set it
        // again, and hotel always uses the to_where text.
        if (!isRentCarLocation) {
            if (isFromWhereLocation) {
                fromWhereTextView.setText(TextFormatter.translate("from_where"));
            } else {
                fromWhereTextView.setText(TextFormatter.translate("to_where"));
            }
        } else {
            if (isFromWhereLocation) {
                fromWhereTextView.setText(TextFormatter.translate("find_rent_car_pick_up_locations_label"));
            } else {
                fromWhereTextView.setText(TextFormatter.translate("find_rent_car_drop_locations_label"));
            }
        }
        if (isFlightLocation) {
            searchEditText.setHint(R.string.find_flight_journey_search_edit_text_hint);
            // debounce emits only after 500 ms without a new change, so typing quickly sends one
            // request for the final text. debounce runs on RxJava's computation scheduler, which
            // is why the result is moved to the main thread before touching the adapter.
            Disposable flightSearchDisposable = searchEditText.editText.textChangesSignal
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Empty text restores the base list and clears the selection, so the done
                        // action then returns nothing for flights.
                        if (s == null || s.isEmpty()) {

                            if (flightLocationItems != null && !flightLocationItems.isEmpty()) {
                                flightLocationsAdapter.items = flightLocationItems;
                                flightLocationsAdapter.notifyDataSetChanged();
                            }
                            selectedFlightLocation = null;
                            return;
                        }

                        // The text is sent paired with the value 10; results arrive through
                        // viewModel.flightLocations.
                        KeyValueModelTwoType keyValueModelTwoType = new KeyValueModelTwoType(s, 10);
                        FlightLocationsRequest request = new FlightLocationsRequest(keyValueModelTwoType);
                        viewModel.loadFlightLocations(request);
                    });

            disposables.add(flightSearchDisposable);

        } else if (isFerryLocation) {
            searchEditText.setHint(R.string.find_ferry_journey_select_location_hint_text);
            locationsRecyclerView.setAdapter(ferryLocationsAdapter);
            locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
            Disposable flightSearchDisposable = searchEditText.editText.textChangesSignal
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (s == null || s.isEmpty()) {

                            if (ferryLocationItems != null && !ferryLocationItems.isEmpty()) {
                                ferryLocationsAdapter.items = ferryLocationItems;
                                ferryLocationsAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        // Ferries send the text paired with null instead of 10; results arrive
                        // through viewModel.ferryLocations.
                        KeyValueModelTwoType keyValueModelTwoType = new KeyValueModelTwoType(s, null);
                        FerryLocationRequest request = new FerryLocationRequest(keyValueModelTwoType);
                        viewModel.loadFerryLocations(request);
                    });

            disposables.add(flightSearchDisposable);
        } else if (isRentCarLocation) {
            if (isFromWhereLocation) {
                fromWhereTextView.setText(TextFormatter.translate("find_rent_car_pick_up_locations_label"));
            } else {
                fromWhereTextView.setText(TextFormatter.translate("find_rent_car_drop_locations_label"));
            }

            // The hint and divider are set here, and the adapter is replaced when the
            // location-updated signal builds the rent-car list.
            searchEditText.setHint(R.string.find_rent_car_location_hint_text);
            locationsRecyclerView.setAdapter(rentCarLocationsAdapter);
            locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);


            Disposable rentCarSearchDisposable = searchEditText.editText.textChangesSignal
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (s == null || s.isEmpty()) {

                            if (rentCarLocationItems != null && !rentCarLocationItems.isEmpty()) {
                                rentCarLocationsAdapter.items = rentCarLocationItems;
                                rentCarLocationsAdapter.notifyDataSetChanged();
                            }
                            selectedRentCarLocation = null;
                            return;
                        }

                        // The raw text is sent as is; the carLocations observer then filters the
                        // results against the field's text.
                        viewModel.loadCarLocations(s);
                    });

            disposables.add(rentCarSearchDisposable);
        } else if (isHotelLocation) {
            // Hotels always use the to_where header, whatever isFromWhereLocation holds.
            fromWhereTextView.setText(TextFormatter.translate("to_where"));
            searchEditText.setHint(R.string.find_hotel_to_where_locations_label);
            locationsRecyclerView.setAdapter(hotelLocationsAdapter);
            locationsRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
            Disposable hotelSearchDisposable = searchEditText.editText.textChangesSignal
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (s == null || s.isEmpty()) {

                            if (hotelLocationItems != null && !hotelLocationItems.isEmpty()) {
                                hotelLocationsAdapter.items = hotelLocationItems;
                                hotelLocationsAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        // A new request is built for each non-empty text, with fixed productType
                        // 2, isSuggestion false and the session's selected app language as
                        // culture.
                        HotelSearchTermRequest termRequest = new HotelSearchTermRequest();

                        termRequest.productType = 2;
                        termRequest.culture = session.selectedAppLanguage;
                        termRequest.isSuggestion = false;
                        termRequest.term = s;

                        viewModel.loadHotelSearchTerms(termRequest);

                    });

            disposables.add(hotelSearchDisposable);
        } else {
            if (isFromWhereLocation) {
                fromWhereTextView.setText(TextFormatter.translate("from_where"));
            } else {
                fromWhereTextView.setText(TextFormatter.translate("to_where"));
            }
            searchEditText.setHint(R.string.find_bus_journey_search_edit_text_hint);

            Disposable busSearchDisposable = searchEditText.editText.textChangesSignal
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // TextUtils.isEmpty treats null and "" alike, so both restore the base
                        // list and clear the selection.
                        if (!TextUtils.isEmpty(s)) {
                            viewModel.loadBusLocations(s, false);
                        } else {
                            if (busLocationItems != null && !busLocationItems.isEmpty()) {
                                busLocationsAdapter.items = busLocationItems;
                                busLocationsAdapter.notifyDataSetChanged();
                            }
                            selectedBusLocation = null;
                        }

                    });

            disposables.add(busSearchDisposable);
        }

        // On the done action the first non-null selection, in the order bus, flight, rent car, is
        // stored as the result without closing the dialog. The action is consumed even when
        // nothing is selected; ferry and hotel keep no selection field, so done stores nothing for
        // them.
        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (selectedBusLocation != null) {
                    putResultData("selected_bus_location", selectedBusLocation);
                } else if (selectedFlightLocation != null) {
                    putResultData("selected_flight_location", selectedFlightLocation);
                } else if (selectedRentCarLocation != null) {
                    putResultData("selected_rent_car_location", selectedRentCarLocation);
                }
                return true;
            } else {
                return false;
            }
        });

        // Only the dragging and settling states act; reaching idle changes nothing.
        locationsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Hide the keyboard while the list is scrolled
                    Activity activity = getActivity();
                    // getActivity is null once the fragment is detached, so the keyboard is left
                    // alone then.
                    if (activity != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * The search field gets focus at once, and toggleKeyboard is posted 300 ms later on the main
     * thread's looper through a Handler created here.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchEditText.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            toggleKeyboard();
                }, 300
        );
    }

    /**
     * Nothing is released here; the subscriptions created in onViewBound are in the shared
     * disposables container.
     */
    @Override
    public void release() {

    }
}
