package com.cytavex.androidside.presentation.screen.hotel.fragment;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelFiltersModel;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityThemes;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import session.AppExecutors;
import app.clicks.ClickBlocker;
import app.dialog.BaseBottomSheetDialog;
import app.analytics.DismissListener;
import app.analytics.InsiderEventTracker;
import app.hotel.adapter.HotelFilterAdapter;
import app.hotel.adapter.HotelFilterPensionsAdapter;
import app.hotel.adapter.HotelFilterThemesAdapter;
import app.hotel.adapter.HotelFilterTownAdapter;
import app.hotel.adapter.HotelPopularFilterAdapter;
import app.hotel.ui.model.FilterItem;
import app.util.CurrencyFormatter;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class HotelFilterBottomSheet extends BaseBottomSheetDialog {
    /**
     * Lower price bound field. Its text is read back by the price filters after stripping, so only
     * the digits count: "1.250 <symbol>" parses as 1250.
     */
    @BindView(R.id.title_hotel_avarage_lowest_edittext)
    public CytavexEditText lowestPriceEdittext;
    @BindView(R.id.title_hotel_avarage_highest_edittext)
    public CytavexEditText highestPriceEdittext;
    /**
     * Star-class buttons act as an at-least threshold. Selecting N paints N through five green and
     * filters on stars >= N, and the boolean flags below mirror which buttons are green.
     */
    @BindView(R.id.rating_hotel_star_one)
    public CytavexTextView starOne;
    @BindView(R.id.rating_hotel_star_two)
    public CytavexTextView starTwo;
    @BindView(R.id.rating_hotel_star_three)
    public CytavexTextView starThree;
    @BindView(R.id.rating_hotel_star_four)
    public CytavexTextView starFour;
    @BindView(R.id.rating_hotel_star_five)
    public CytavexTextView starFive;
    /**
     * Guest-score buttons for thresholds 6 to 9, handled like the stars: selecting N paints N
     * through nine and keeps hotels with averageScore >= N.
     */
    @BindView(R.id.rating_hotel_customer_six)
    public CytavexTextView customerSix;
    @BindView(R.id.rating_hotel_customer_seven)
    public CytavexTextView customerSeven;
    @BindView(R.id.rating_hotel_customer_eight)
    public CytavexTextView customerEight;
    @BindView(R.id.rating_hotel_customer_nine)
    public CytavexTextView customerNine;
    /**
     * Board category list. Its adapter receives boardSnapshot from refreshFilters, but only on
     * passes where filterByTheme is true.
     */
    @BindView(R.id.recycler_view_hotel_pension_type)
    public CytavexRecyclerView recyclerPensionType;
    /**
     * Town list. It is fed with uniqueFilters, the town items deduplicated by id, and is only
     * redrawn while townFilterDirty is true.
     */
    @BindView(R.id.recycler_view_hotel_town_type)
    public CytavexRecyclerView recyclerTowns;
    @BindView(R.id.recycler_view_hotel_facility_features)
    public CytavexRecyclerView recyclerFacilityFeatures;
    @BindView(R.id.recycler_view_hotel_category)
    public CytavexRecyclerView recyclerCategories;
    /**
     * The label is a translated format string filled with a hotel count. The count is the full
     * list size at start and filtered.size() after each updateResultCount.
     */
    @BindView(R.id.hotel_apply_filters_button)
    public CytavexButton applyFilters;
    @BindView(R.id.clear_filter_button)
    public CytavexTextView clearFilterButton;
    @BindView(R.id.title_hotel_price_range)
    public CytavexTextView titleHotelPriceRange;
    @BindView(R.id.title_hotel_stars_count)
    public CytavexTextView titleHotelStarsCount;
    @BindView(R.id.title_hotel_customer_point)
    public CytavexTextView customerPointTextView;
    @BindView(R.id.title_hotel_customer_point_clean)
    public CytavexTextView customerPointCleanTextView;
    @BindView(R.id.title_hotel_stars_clean)
    public CytavexTextView titleHotelStarsClean;
    @BindView(R.id.filters_label_textview)
    public CytavexTextView filtersLabelTextView;
    @BindView(R.id.title_hotel_avarage_price_per_night)
    public CytavexTextView avaragePricePerNight;
    @BindView(R.id.title_hotel_categories)
    public CytavexTextView titleHotelCategories;
    @BindView(R.id.title_populer_filters)
    public CytavexTextView populerFilters;
    @BindView(R.id.title_hotel_pension_type)
    public CytavexTextView pensionTypeTextView;
    @BindView(R.id.title_hotel_town_type)
    public CytavexTextView townTypeTextView;
    /**
     * Ticking this keeps only hotels whose first offer has availability 1. Each change adds or
     * removes one from activeFilterCount, and updateResultCount reapplies the narrowing while the
     * box is ticked.
     */
    @BindView(R.id.filter_available_selected_dates_checkbox)
    public CytavexCheckBox availableSelectedDatesCB;
    /**
     * Shows, in parentheses, how many hotels in filtered have first-offer availability 1, for
     * example "(4)".
     */
    @BindView(R.id.filter_selected_dates_count)
    public CytavexTextView availableSelectedDatesCount;
    @BindView(R.id.recycler_view_hotel_popular_filters)
    public CytavexRecyclerView recyclerPopularFilters;
    @BindView(R.id.title_hotel_facility_features)
    public CytavexTextView hotelFacilityFeatures;
    /**
     * Scroll root. Its touch listener drops focus from the price fields, and that loss of focus is
     * what triggers their price filtering.
     */
    @BindView(R.id.root)
    public NestedScrollView root;

    /**
     * Host activity, cast in onCreate. It provides the session data (currency symbol, popular
     * presets), analytics, the progress indicator and the UI thread used throughout.
     */
    public CytavexActivity activity;

    /**
     * Adapters created in initViews. Each one gets its click callback there and its items list
     * from refreshFilters on the UI thread.
     */
    public HotelPopularFilterAdapter popularAdapter;
    public HotelFilterTownAdapter townAdapter;
    public HotelFilterThemesAdapter categoryAdapter;
    public HotelFilterAdapter facilityAdapter;
    public HotelFilterPensionsAdapter pensionAdapter;

    /**
     * Per-category FilterItem lists reused across refreshes. An item with an equal entry already
     * present replaces that entry in place, otherwise it is appended. A value with no remaining
     * match therefore stays listed with count 0.
     */
    public List<FilterItem> facilityFilters;
    public List<FilterItem> themeFilters;
    public List<FilterItem> boardFilters;
    public List<FilterItem> townFilters;

    /**
     * Star flags, true when that button is drawn green. Selecting N sets the flags N..5.
     * Deselecting clears some flags and keeps others, as each handler shows.
     */
    public boolean fiveStarSelected;
    public boolean fourStarSelected;
    public boolean oneStarSelected;
    public boolean twoStarSelected;
    public boolean threeStarSelected;
    /**
     * Called by onClickApply when it is set.
     */
    public DismissListener filterListener;
    /**
     * Full search result, read by nearly every step. It must hold at least one hotel with at least
     * one offer before initViews, which reads the first and last elements. initViews sorts this
     * list in place, first by price and then by rank, so after opening it is in rank order.
     */
    public HotelSearchAvabilityResponseModel searchResponse;
    /**
     * Read only in onCreate, to pick the analytics screen name.
     */
    public boolean isMapView;
    public String screenName;
    /**
     * Minimum star count applied by applyPriceFilter while starFilterActive is true. It is written
     * inside the filterByStar job, so the new value takes effect only once that job runs.
     */
    public int tempStar;
    /**
     * Minimum averageScore applied by applyPriceFilter while reviewFilterActive is true. It is
     * written inside the filterByReviewScore job.
     */
    public int tempScore;
    /**
     * Score flags, true when the button is green. Selecting 6 sets all four flags, selecting 7
     * sets 7 to 9, and so on.
     */
    public boolean sixScoreSelected;
    public boolean sevenScoreSelected;
    public boolean eightScoreSelected;
    public boolean nineScoreSelected;
    /**
     * Selected ids per category. The adapter click handlers keep each ids list and its names list
     * parallel by index, so one index removes from both. Popular presets store the filterType
     * string as the name.
     */
    public List<Integer> selectedThemeIds = new ArrayList<>();
    public List<Integer> selectedFacilityIds = new ArrayList<>();
    public List<Integer> selectedBoardIds = new ArrayList<>();
    public List<Integer> selectedTownIds = new ArrayList<>();
    public List<String> selectedThemeNames = new ArrayList<>();
    public List<String> selectedFacilityNames = new ArrayList<>();
    public List<String> selectedBoardNames = new ArrayList<>();
    public List<String> selectedTownNames = new ArrayList<>();
    /**
     * Town items deduplicated by id, built near the end of refreshFilters. It stays null until the
     * first refresh.
     */
    public List<FilterItem> uniqueFilters = null;
    /**
     * Count of selections made through the adapters, the availability checkbox and popular
     * presets. onClickApply adds it to totalCount when it is positive, and resetFilters sets it
     * back to 0.
     */
    public int activeFilterCount = 0;
    /**
     * True once a lower price bound has been applied from the field. It is false when the field
     * was emptied or reset to the cheapest hotel.
     */
    public boolean lowestPriceActive;
    public boolean highestPriceActive;
    /**
     * Copy of filtered ordered by converted first-offer price, so index 0 is the cheapest hotel
     * and the last index the dearest. Each price-field focus change and resetFilters rebuild it.
     */
    public List<HotelSearchHotelResponseModel> sortedHotels;
    /**
     * Number of active filters computed by onClickApply. It is not cleared there, so each tap adds
     * again until resetFilters sets it to 0.
     */
    public int totalCount = 0;
    /**
     * Gates the score and star thresholds in applyPriceFilter. Any score or star tap sets these
     * true; the clear methods and resetFilters set them false.
     */
    public boolean reviewFilterActive;
    public boolean starFilterActive;
    /**
     * When true, refreshFilters narrows filtered by the selected themes and redraws the category
     * list. filterByThemes narrows by theme itself and then sets this false. The refresh that
     * follows therefore neither narrows by theme again nor replaces the category adapter's items.
     */
    public boolean themeFilterDirty = true;
    /**
     * Same rule for towns. When true, refreshFilters narrows by the selected towns and redraws the
     * town list; filterByLocations sets it false after narrowing.
     */
    public boolean townFilterDirty = true;
    /**
     * When true, applyPriceFilter ends by calling applyPopularFilterState. That method recounts
     * the presets, merges the clicked presets' values into the selections, then sets this back to
     * false.
     */
    public boolean needsRefilter = true;
    /**
     * Current narrowed result list, shared by every filter step and job. Most steps replace it
     * with a new list, while resetFilters and filterByFreeCancellation refill it in place. It
     * starts empty, and while it is empty every count method falls back to the full list.
     */
    public List<HotelSearchHotelResponseModel> filtered = new ArrayList<>();
    public ClickBlocker searchCache = new ClickBlocker();

    /**
     * Does its work on the UI thread. It writes filtered.size() into the apply button label and
     * hides the progress indicator. A diskIO job then narrows filtered to available hotels while
     * the checkbox is ticked and posts the available count back. Example: 10 hotels of which 4
     * have availability 1 show "(4)". The button text uses the size read before that narrowing.
     */
    public void updateResultCount() {
        activity.runOnUiThread(() -> {
            availableSelectedDatesCount.setVisibility(View.VISIBLE);
            applyFilters.setText(String.format(TextFormatter.translate("filter_hotel_show_button_label"), filtered.size()));
            activity.indicatorPresenter.hide();

            AppExecutors.getInstance().diskIO.execute(() -> {
                if(availableSelectedDatesCB.isChecked()) {
                    // Each hotel must have at least one offer, because offers.get(0) is read here
                    // and in most filters.
                    filtered = Stream.of(filtered).filter(i -> i.offers.get(0).availability == 1).collect(Collectors.toList());
                }

                long availableSelectedDatesResultCount = Stream.of(filtered).filter(i->i.offers.get(0).availability == 1).count();

                activity.runOnUiThread(() -> {
                    availableSelectedDatesCB.setVisibility(View.VISIBLE);
                    availableSelectedDatesCount.setText("(" + availableSelectedDatesResultCount + ")");
                });
            });
        });

    }

    /**
     * Theme step, run as a diskIO job. applyPriceFilter rebuilds filtered with needsRefilter set,
     * so clicked presets are replayed. The selected themes are then joined with OR. Example:
     * themes [3, 7] and hotels A {3}, B {3, 7}, C {5}. Id 3 adds A and B; id 7 finds only B, which
     * the contains check skips; the result is [A, B]. The board step follows and refreshes the
     * lists.
     */
    public void filterByThemes() {
        AppExecutors.getInstance().diskIO.execute(() -> {

            List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

            needsRefilter = true;
            applyPriceFilter();

            if(!selectedThemeIds.isEmpty()) {

                for(Integer id : selectedThemeIds) {

                    filteredList.addAll(Stream.of(filtered).filter(i -> i.themeIds != null &&
                            i.themeIds.contains(id) && !filteredList.contains(i)).collect(Collectors.toList()));

                }

                // Setting themeFilterDirty false stops refreshFilters from narrowing by theme a
                // second time. Setting townFilterDirty true makes it apply the town selection to
                // the theme result.
                filtered = filteredList;
                themeFilterDirty = false;
                townFilterDirty = true;
            }

            filterByBoardItems(true);
        });
    }

    /**
     * Town step, shaped like filterByThemes. It rebuilds through applyPriceFilter, then keeps
     * hotels whose geoCity id string equals any selected id, joined with OR. A hotel has one city
     * id, so the per-id lists never overlap. Id 34 matches "34" but not "034". The board step ends
     * it.
     */
    public void filterByLocations() {
        AppExecutors.getInstance().diskIO.execute(() -> {

            List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

            needsRefilter = true;
            applyPriceFilter();

            if(!selectedTownIds.isEmpty()) {
                for(Integer id : selectedTownIds) {

                    filteredList.addAll(Stream.of(filtered).filter(i -> i.geoCity.id.equals(String.valueOf(id))).collect(Collectors.toList()));

                }

                filtered = filteredList;
                // The dirty flags swap here: town narrowing is done, and theme narrowing is left
                // for refreshFilters.
                themeFilterDirty = true;
                townFilterDirty = false;
            }

            filterByBoardItems(true);
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        // requireActivity is cast to CytavexActivity, so only that activity type can host the
        // sheet. isMapView must be set before this runs, because screenName is fixed here and used
        // for every analytics event.
        super.onCreate(bundle);
        activity = (CytavexActivity) requireActivity();
        screenName = isMapView ? "Hotel Listing MapView" : "Hotel Listing";
        activity.hideKeyboard();
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void initViews(View view) {
        filtersLabelTextView.setText(TextFormatter.translate("hotel_filters_title_label"));
        clearFilterButton.setText(TextFormatter.translate("hotel_filters_clean_all_label"));
        populerFilters.setText(TextFormatter.translate("hotel_filters_populer_label"));
        availableSelectedDatesCB.setText(TextFormatter.translate("filter_available_selected_dates_label"));
        titleHotelPriceRange.setText(TextFormatter.translate("hotel_filters_price_range_label"));
        avaragePricePerNight.setText(TextFormatter.translate("hotel_filters_average_daily_price_label"));
        lowestPriceEdittext.setText(TextFormatter.translate("hotel_filter_min_price_label"));
        highestPriceEdittext.setText(TextFormatter.translate("hotel_filter_max_price_label"));
        titleHotelStarsClean.setText(TextFormatter.translate("clear_label"));
        titleHotelStarsCount.setText(TextFormatter.translate("title_hotel_stars_count_label"));
        starOne.setText(TextFormatter.translate("star_one_hotel"));
        starTwo.setText(TextFormatter.translate("star_two_hotel"));
        starThree.setText(TextFormatter.translate("star_three_hotel"));
        starFour.setText(TextFormatter.translate("star_four_hotel"));
        starFive.setText(TextFormatter.translate("star_five_hotel"));
        customerPointTextView.setText(TextFormatter.translate("title_hotel_customer_point_label"));
        customerPointCleanTextView.setText(TextFormatter.translate("clear_label"));
        customerSix.setText(TextFormatter.translate("customer_rating_six"));
        customerSeven.setText(TextFormatter.translate("customer_rating_seven"));
        customerEight.setText(TextFormatter.translate("customer_rating_eight"));
        customerNine.setText(TextFormatter.translate("customer_rating_nine"));
        pensionTypeTextView.setText(TextFormatter.translate("title_hotel_pension_type_label"));
        townTypeTextView.setText(TextFormatter.translate("hotel_filter_town_label"));
        hotelFacilityFeatures.setText(TextFormatter.translate("hotel_facilities_features_label"));
        titleHotelCategories.setText(TextFormatter.translate("title_hotel_categories_text"));

        // Handles a touch-down anywhere in the scroll view while a price field is focused. A touch
        // outside the measured rectangle clears focus from both fields and hides the keyboard.
        // Clearing focus fires the focus listeners below, which apply the typed bound. Returning
        // false leaves the event to the scroll view, so scrolling still works.
        root.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (highestPriceEdittext.isFocused() || lowestPriceEdittext.isFocused()) {
                    Rect outRect = new Rect();
                    highestPriceEdittext.getGlobalVisibleRect(outRect);
                    lowestPriceEdittext.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) motionEvent.getRawX(),
                            (int) motionEvent.getRawY())) {
                        highestPriceEdittext.clearFocus();
                        lowestPriceEdittext.clearFocus();
                        hideKeyboard(lowestPriceEdittext);
                        hideKeyboard(highestPriceEdittext);
                    }
                }
            }
            return false;
        });

        // Fresh lists on each initViews call. refreshFilters then only appends entries to them or
        // replaces entries in them.
        townFilters = new ArrayList<>();
        facilityFilters = new ArrayList<>();
        themeFilters = new ArrayList<>();
        boardFilters = new ArrayList<>();


        // Hints show sample amounts followed by the session currency symbol.
        lowestPriceEdittext.setHint(new StringBuilder("250 ").append(activity.session.currencySymbol).toString());
        highestPriceEdittext.setHint(new StringBuilder("800 ").append(activity.session.currencySymbol).toString());


        // Sorting by raw first-offer amount puts the cheapest hotel at index 0 and the dearest
        // last, and those two seed the price fields. The second sort restores rank order. Example:
        // amounts 500, 120 and 900 give fields of 120 and 900.
        Collections.sort(searchResponse.searchHotel, (o1, o2) ->
                o1.offers.get(0).price.amount.compareTo(o2.offers.get(0).price.amount));

        lowestPriceEdittext.setText(CurrencyFormatter.formatAmount(searchResponse.searchHotel.get(0).offers.get(0).price.amount));
        highestPriceEdittext.setText(CurrencyFormatter.formatAmount(searchResponse.searchHotel.get(searchResponse.searchHotel.size() - 1).offers.get(0).price.amount));

        Collections.sort(searchResponse.searchHotel, (o1, o2) ->
                o1.rank.compareTo(o2.rank));

        // Before any filter is applied, the button counts the whole result list.
        applyFilters.setText(String.format(TextFormatter.translate("filter_hotel_show_button_label"), searchResponse.searchHotel.size()));


       // On a checkbox change, activeFilterCount is adjusted and a selection is tracked. A diskIO
       // job then rebuilds filtered through applyPriceFilter, replaying presets, and keeps hotels
       // with availability 1 when ticked. It marks towns and themes dirty and refreshes every
       // list. Unticking only rebuilds, without the availability step.
       availableSelectedDatesCB.setOnCheckedChangeListener((compoundButton, isChecked) -> {

           if(isChecked) {
               activeFilterCount += 1;
               activity.trackEventWithCategory(screenName, "filterHotel_populerFilters", "Seçili tarihlerde müsait tesisler");
           } else {
               activeFilterCount -= 1;
           }

           AppExecutors.getInstance().diskIO.execute(() -> {

               needsRefilter = true;
               applyPriceFilter();

               if(isChecked) {
                   filtered = Stream.of(filtered).filter(i -> i.offers.get(0).availability == 1).collect(Collectors.toList());
               }

               themeFilterDirty = true;
               townFilterDirty = true;
               refreshFilters(true);

           });
       });

        lowestPriceEdittext.setOnFocusChangeListener((view1, hasFocus) -> {
            // Parsed lower bound, so "1.250 <symbol>" gives "1250". The parseInt calls below need
            // only digits to be left, and any other text makes them throw.
            String difference = lowestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "").replace(".", "").trim();

            // A sorted copy of filtered puts the cheapest remaining hotel at index 0 for the
            // resets below. filtered itself keeps its order.
            sortedHotels = new ArrayList<>();
            sortedHotels.addAll(filtered);

            Collections.sort(sortedHotels, (o1, o2) ->
                    CurrencyFormatter.convertRate(o1.offers.get(0).price.amount).compareTo(CurrencyFormatter.convertRate(o2.offers.get(0).price.amount)));

            // Gaining focus (hasFocus true), or losing it while filtered is empty, clears the field and
            // drops the min flag, so a tap starts from an empty field.
            if ((!hasFocus)&&(!filtered.isEmpty())) {
                // Branches when focus is lost and results exist. An empty field is reset to the
                // cheapest price and left inactive. A value below the cheapest converted price is
                // also reset, without filtering. A value above the upper field is replaced by the
                // cheapest price and filtered. Any other value gets the symbol appended, is
                // tracked and is filtered. Example, with cheapest 180 and upper 800: 150 resets
                // the field, 300 filters 300..800, and 900 resets to 180 and filters.
                if (TextUtils.isEmpty(difference)) {
                    lowestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(0).offers.get(0).price.amount));
                    lowestPriceActive = false;
                } else if
                (Integer.parseInt(difference) < CurrencyFormatter.convertRate(sortedHotels.get(0).offers.get(0).price.amount).intValue()) {
                    lowestPriceActive = false;
                    lowestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(0).offers.get(0).price.amount));
                } else if
                (!TextUtils.isEmpty(highestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "").replace(".", "").trim()) &&
                        Integer.parseInt(difference) > Integer.parseInt(Objects.requireNonNull(highestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "")
                        .replace(".", "").trim()))) {
                    lowestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(0).offers.get(0).price.amount));
                    filterByPriceRange(true);
                    lowestPriceActive = true;
                    lowestPriceEdittext.clearFocus();
                } else {
                    if (!(TextUtils.isEmpty(difference))){
                        // Appending the symbol does not change later parsing, because every reader
                        // strips it again.
                        lowestPriceEdittext.setText(lowestPriceEdittext.getString() + " " + activity.session.currencySymbol);
                        activity.trackEventWithCategory(screenName, "filterHotel_priceRangeFromManuelEntryChangeMin",
                                lowestPriceEdittext.getString() + "-" + highestPriceEdittext.getString());
                    }
                    filterByPriceRange(true);
                    lowestPriceActive = true;
                    lowestPriceEdittext.clearFocus();
                }
            } else {
                lowestPriceActive = false;
                lowestPriceEdittext.setText("");
            }
        });

        // Upper-bound handler, mirroring the lower one. An empty field is reset to the dearest
        // price and left inactive. A value below the lower field is cleared and left inactive. A
        // value above the dearest converted price becomes the dearest price and is filtered with
        // filterByMaxPrice. Any other value gets the symbol appended, is tracked and is filtered.
        // Example, with lower 300 and dearest 900: 200 clears the field, 1000 resets to 900, and
        // 700 filters 300..700. The lower field must hold digits, since it is parsed without an
        // empty check.
        highestPriceEdittext.setOnFocusChangeListener((view1, hasFocus) -> {
            String difference = highestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "").replace(".", "").trim();

            sortedHotels = new ArrayList<>();
            sortedHotels.addAll(filtered);

            Collections.sort(sortedHotels, (o1, o2) -> CurrencyFormatter.convertRate(o1.offers.get(0).price.amount).compareTo(
                    CurrencyFormatter.convertRate(o2.offers.get(0).price.amount)));

            if ((!hasFocus)&&(!filtered.isEmpty())) {
                if (TextUtils.isEmpty(difference)) {
                    highestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(sortedHotels.size() - 1).offers.get(0).price.amount));
                    highestPriceActive = false;
                } else if
                (Integer.parseInt(difference) < Integer.parseInt(Objects.requireNonNull(lowestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "")
                        .replace(".", "").trim()))) {
                    highestPriceActive = false;
                    highestPriceEdittext.setText("");
                } else if
                (Integer.parseInt(Objects.requireNonNull(highestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "")
                        .replace(".", "").trim())) >
                        CurrencyFormatter.convertRate(sortedHotels.get(sortedHotels.size() - 1).offers.get(0).price.amount).intValue()) {
                    highestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(sortedHotels.size() - 1).offers.get(0).price.amount));
                    filterByMaxPrice(true);
                    highestPriceActive = true;
                    highestPriceEdittext.clearFocus();
                } else {
                    if (!(highestPriceEdittext.getString().replace("\u200e", "").isEmpty())) {
                        highestPriceEdittext.setText(highestPriceEdittext.getString() + " " + activity.session.currencySymbol);
                        activity.trackEventWithCategory(screenName, "filterHotel_priceRangeFromManuelEntryChangeMax",
                                lowestPriceEdittext.getString() + "-" + highestPriceEdittext.getString());
                    }
                    filterByMaxPrice(true);
                    highestPriceActive = true;
                    highestPriceEdittext.clearFocus();
                }
            } else {
                highestPriceActive = false;
                highestPriceEdittext.setText("");
            }
        });

        // Tapping a price field requests focus. Gaining focus runs the focus listener's else
        // branch, which empties the field for typing.
        lowestPriceEdittext.setOnClickListener((view1) ->
                lowestPriceEdittext.requestFocus());

        highestPriceEdittext.setOnClickListener((view1) ->
                highestPriceEdittext.requestFocus()
        );

        popularAdapter = new HotelPopularFilterAdapter(requireContext());

        // Seeds each preset. isClicked is reset, and count becomes the sum of its parts' matches,
        // not an intersection: a theme part matching 12 hotels plus a facility part matching 5
        // gives 17. filtered starts empty, so the first counts come from the full list, and vote
        // and star parts add nothing in this loop. A non-numeric filterValue makes Integer.valueOf
        // throw. With isClicked false, applyPopularFilter takes its deselect branch for each
        // preset. That lowers activeFilterCount by one per preset and runs the clear paths.
        for(int i = 0 ; i < activity.session.hotelPopularFilters.size() ; i++) {

            GetPopularFilters popularFilter = activity.session.hotelPopularFilters.get(i);
            long popularResultCount = 0;
            popularFilter.isClicked=false;

            for(HotelFiltersModel hotelFilterItems:popularFilter.filters) {

                switch (hotelFilterItems.filterType) {
                    case "boardItems":
                        popularResultCount += countByBoardCategory(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "themes":
                        popularResultCount += countByTheme(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "facilities":
                        popularResultCount += countByFacility(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "payInHotel":
                        popularResultCount += countPayInHotel();
                        break;
                    case "locations":
                        popularResultCount += countByCity(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "freeCancellation":
                        popularResultCount += countRefundableHotels();
                        break;
                }
            }
            popularFilter.count = popularResultCount;
            applyPopularFilter(i);
        }

        // Toggles by position: id is the preset index, and the loop acts only when that index is
        // inside the session list. The flipped isClicked decides whether applyPopularFilter adds
        // or removes the preset.
        popularAdapter.onFilterClickListener = ((id, title, isClicked) -> {
            for(int i = 0 ; i < activity.session.hotelPopularFilters.size() ; i++) {
                if(i == id) {
                    activity.session.hotelPopularFilters.get(id).isClicked = !activity.session.hotelPopularFilters.get(id).isClicked;
                    applyPopularFilter(id);
                }
            }
        });

        // Town click. A new selection appends the name and id at the same index, tracks all chosen
        // names joined with trailing commas (for example "A,B,"), and adds one to
        // activeFilterCount. A deselect, or a select of an id already chosen, removes that id and
        // its name by index and subtracts one. filterByLocations then reruns the town step.
        townAdapter = new HotelFilterTownAdapter(requireContext());
        townAdapter.onFilterClickListener = (id, title, isClicked) -> {
            if(isClicked && !selectedTownIds.contains(id)) {
                selectedTownNames.add(title);
                selectedTownIds.add(id);
                String townName = "";
                for(String selTownName:selectedTownNames) {
                    townName = townName + selTownName + ",";
                }
                activity.trackEventWithCategory(screenName, "filterHotel_hotelTheme", townName);
                InsiderEventTracker.trackHotelFilter("filterHotel_subLocation");
                activeFilterCount += 1;
            } else {
                for(int i = 0 ; i < selectedTownIds.size(); i++)
                    if(selectedTownIds.get(i).equals(id)) {
                        selectedTownIds.remove(i);
                        selectedTownNames.remove(i);
                        activeFilterCount -= 1;
                    }
            }


            filterByLocations();

            int shit = activeFilterCount;
        };

        // Theme click, with the same bookkeeping as towns, followed by the theme step.
        categoryAdapter = new HotelFilterThemesAdapter(requireContext());
        categoryAdapter.onFilterClickListener = (id, title, isClicked) -> {
            if(isClicked && !selectedThemeIds.contains(id)) {
                selectedThemeIds.add(id);
                selectedThemeNames.add(title);
                String themeName = "";
                for(String selThemeName:selectedThemeNames) {
                    themeName = themeName + selThemeName + ",";
                }
                activity.trackEventWithCategory(screenName, "filterHotel_hotelTheme", themeName);
                InsiderEventTracker.trackHotelFilter("filterHotel_hotelTheme");
                activeFilterCount += 1;
            } else {
                for(int i = 0 ; i < selectedThemeIds.size(); i++)
                    if(selectedThemeIds.get(i).equals(id)) {
                        selectedThemeIds.remove(i);
                        selectedThemeNames.remove(i);
                        activeFilterCount -= 1;
                    }
            }

            filterByThemes();

            int shit = activeFilterCount;
        };

        // Facility click, with the same bookkeeping. A select with an empty title falls into the
        // removal branch. filterByFacilities then reruns the facility step.
        facilityAdapter = new HotelFilterAdapter(requireContext());
        facilityAdapter.onFilterClickListener = (id, title, isClicked) -> {
            if(isClicked && !selectedFacilityIds.contains(id) && !TextUtils.isEmpty(title)) {
                selectedFacilityIds.add(id);
                selectedFacilityNames.add(title);
                String selectedFacility = "";

                for(String selectedFacilityName:selectedFacilityNames) {
                    selectedFacility = selectedFacility + selectedFacilityName + ",";
                }

                activity.trackEventWithCategory(screenName, "filterHotel_hostelType", selectedFacility);
                InsiderEventTracker.trackHotelFilter("filterHotel_hotelFacilities");

                activeFilterCount += 1;
            } else {
                for(int i = 0; i < selectedFacilityIds.size(); i++)
                    if(selectedFacilityIds.get(i).equals(id)) {
                        selectedFacilityIds.remove(i);
                        selectedFacilityNames.remove(i);
                        activeFilterCount -= 1;
                    }
            }

            filterByFacilities();

            int shit = activeFilterCount;
        };

        // Board click, with the same bookkeeping. The board step runs as a diskIO job with false.
        // It rebuilds filtered through applyPriceFilter and marks towns and themes dirty before
        // narrowing by board.
        pensionAdapter = new HotelFilterPensionsAdapter(requireContext());

        pensionAdapter.onFilterClickListener = (id, title, isClicked) -> {

            if(isClicked && !selectedBoardIds.contains(id) && !TextUtils.isEmpty(title)) {
                selectedBoardIds.add(id);
                selectedBoardNames.add(title);

                activeFilterCount += 1;

                activity.trackEventWithCategory(screenName, "filterHotel_hostelType", title);
                InsiderEventTracker.trackHotelFilter("filterHotel_hostelType");
            } else {
                for(int i = 0; i < selectedBoardIds.size(); i++)
                    if(selectedBoardIds.get(i).equals(id)) {
                        selectedBoardIds.remove(i);
                        selectedBoardNames.remove(i);
                        activeFilterCount -= 1;
                    }
            }

            AppExecutors.getInstance().diskIO.execute(() -> {
                filterByBoardItems(false);
            });

            if(activeFilterCount <= 0 && reviewFilterActive) {

            }
        };

        // Adapters are attached before resetFilters, whose refresh jobs fill their items lists.
        recyclerCategories.setAdapter(categoryAdapter);
        recyclerFacilityFeatures.setAdapter(facilityAdapter);
        recyclerPensionType.setAdapter(pensionAdapter);
        recyclerTowns.setAdapter(townAdapter);
        recyclerPopularFilters.setAdapter(popularAdapter);

        // resetFilters does nothing when filtered already holds as many hotels as the full list.
        resetFilters();
    }

    /**
     * Recounts and redraws the lists, narrowing filtered along the way in a fixed order: board
     * items (only when filterByTheme), then towns (while townFilterDirty), facilities (always,
     * requiring every selected id) and themes (while themeFilterDirty, matching any selected id).
     * Inside this method, each category is counted before its own narrowing but after the earlier
     * ones. It runs on the calling thread and posts the adapter and label updates to the UI
     * thread.
     */
    public void refreshFilters(boolean filterByTheme) {

        HashMap<Integer, List<String>> countByBoards = new HashMap<>();

        // Sum of first-offer amounts over filtered after all narrowing steps below. For example,
        // 100, 200 and 300 sum to 600, an average of 200 over three hotels. An empty list gives 0.0.
        Double tempPrice = 0.0;

        // Board counts. For each full-list hotel with a board item, the positions in filtered that
        // share its boardCategoryId are collected under that id. Hotels sharing a category write
        // the same list again. Example: three filtered hotels in category 2 give key 2 a list of
        // size 3.
        if(filterByTheme) {
            for(HotelSearchHotelResponseModel hotel:searchResponse.searchHotel) {
                if(hotel.offers.get(0).boardItem != null) {
                    List<String> boardPoints = new ArrayList<>();

                    for(int i = 0 ; i < filtered.size() ; i++) {
                        if(filtered.get(i).offers.get(0).boardItem != null && hotel.offers.get(0).boardItem.boardCategoryId == filtered.get(i).offers.get(0).boardItem.boardCategoryId)
                            boardPoints.add(String.valueOf(i));
                    }
                    countByBoards.put(hotel.offers.get(0).boardItem.boardCategoryId, boardPoints);

                }
                if(hotel.offers.get(0).isRefundable) {

                }

            }

            // One item per board category. The first full-list hotel of that category with a
            // non-blank name supplies the id and name, and the count is the collected size. The
            // item is ticked when its name is in selectedBoardNames, and the break stops after
            // that first hotel. A category missing from filtered still gets an item with count 0.
            for(int boardId:countByBoards.keySet()){

                for(HotelSearchHotelResponseModel hotel:searchResponse.searchHotel){
                    if(hotel.offers.get(0).boardItem != null && hotel.offers.get(0).boardItem.boardCategoryId == boardId) {
                        if(!TextUtils.isEmpty(hotel.offers.get(0).boardItem.boardCategoryName.trim())) {

                            FilterItem aux = new FilterItem();
                            aux.id = hotel.offers.get(0).boardItem.boardCategoryId;
                            aux.name = hotel.offers.get(0).boardItem.boardCategoryName;
                            aux.count = countByBoards.get(boardId).size();

                            if(selectedBoardNames.contains(hotel.offers.get(0).boardItem.boardCategoryName)) {
                                aux.isClicked = true;
                            } else {
                                aux.isClicked = false;
                            }

                            if(!boardFilters.contains(aux))
                                boardFilters.add(aux);
                            else
                                boardFilters.set(boardFilters.indexOf(aux), aux);

                            break;

                        }
                    }
                }
            }
        }

        // Board narrowing joins the selected categories with OR: a hotel stays if its first
        // offer's category equals any selected id.
        if(filterByTheme && !selectedBoardIds.isEmpty()) {

            List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

            for(Integer id : selectedBoardIds) {
                filteredList.addAll(Stream.of(filtered)
                        .filter(i ->i.offers.get(0).boardItem != null && i .offers.get(0).boardItem.boardCategoryId == id).collect(Collectors.toList()));
            }

            filtered = filteredList;
        }


        // Town items come from the full list, one per hotel. The id is geoCity.id parsed as an
        // int, so a non-numeric id throws. With no geo-based locations, the city name is used.
        // Otherwise the first location whose providerLocations contains that id supplies the name,
        // and a hotel with no such location is skipped. The count is the number of filtered hotels
        // in that city.
        for(HotelSearchHotelResponseModel hotel:searchResponse.searchHotel) {

            FilterItem aux = new FilterItem();
            aux.id = Integer.parseInt(hotel.geoCity.id);

            if((hotel.geoBasedLocations == null)||(hotel.geoBasedLocations.isEmpty())) {
                aux.name = hotel.geoCity.name;
            } else {
                    Optional result = Stream.of(hotel.geoBasedLocations).filter(i -> i.providerLocations != null && i.providerLocations.contains(aux.id)).findFirst();
                    if (result.isPresent()) {
                        HotelSearchAvabilityGeoBasedLocations match = (HotelSearchAvabilityGeoBasedLocations) result.get();
                        aux.name = match.name;
                    } else {
                       continue;
                    }
            }

            for(HotelSearchHotelResponseModel auxHotel:filtered) {
                if((auxHotel.geoCity != null)&&(auxHotel.geoCity.id.equals(hotel.geoCity.id))) {
                    aux.count++;
                }
            }

            // The ticked state follows selectedTownIds, so it survives the list rebuild.
            if(selectedTownIds.contains(aux.id)) {
                aux.isClicked = true;
            } else {
                aux.isClicked = false;
            }

            if(!townFilters.contains(aux)){
                townFilters.add(aux);
            } else {
                    int i = townFilters.indexOf(aux);
                    townFilters.set(i, aux);
            }
        }

        // Town narrowing, with OR across the selected ids. It is skipped when filterByLocations
        // has already done it, which leaves townFilterDirty false.
        if((townFilterDirty)&&(!selectedTownIds.isEmpty())) {

            List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

            for(Integer id : selectedTownIds) {
                filteredList.addAll(Stream.of(filtered)
                        .filter(i -> i.geoCity.id.equals(String.valueOf(id))).collect(Collectors.toList()));
            }

            filtered = filteredList;
        }

        // Only facilities flagged filteractive are listed, at most the first 100 in response
        // order.
        List<HotelFacilities> facilities = new ArrayList<>();
        facilities.addAll(searchResponse.hotelFacilities);
        facilities = Stream.of(facilities).filter(i -> i.filteractive).limit(100L).collect(Collectors.toList());

        for(HotelFacilities facility:facilities) {

            FilterItem aux = new FilterItem();
            aux.name = facility.name;
            aux.id = facility.id;

            // Counted against filtered before the facility narrowing below, so other facility
            // selections do not lower a facility's count.
            for(HotelSearchHotelResponseModel hotel:filtered) {
                if(hotel.facilityIds != null && hotel.facilityIds.contains(facility.id)) {
                    aux.count++;
                }
            }

            if(selectedFacilityIds.contains(facility.id))
                aux.isClicked = true;
            else
                aux.isClicked = false;

            if(!facilityFilters.contains(aux))
                facilityFilters.add(aux);
            else
                facilityFilters.set(facilityFilters.indexOf(aux), aux);
        }

        // Facility narrowing requires every selected id. Ids [1, 2] keep a hotel with {1, 2, 9}
        // and drop one with {1}. Each pass replaces filtered with a new list.
        if(!selectedFacilityIds.isEmpty()) {

            for(Integer id:selectedFacilityIds) {
                filtered = Stream.of(filtered)
                        .filter(i -> i.facilityIds != null && i.facilityIds.contains(id)).collect(Collectors.toList());
            }

        }


        // Themes use the same filteractive flag and 100-item limit. Their counts are taken after
        // the facility narrowing.
        List<HotelSearchAvabilityThemes> themes = new ArrayList<>();
        themes.addAll(searchResponse.hotelThemes);
        themes = Stream.of(themes).filter(i -> i.filteractive).limit(100L).collect(Collectors.toList());

        for(HotelSearchAvabilityThemes theme:themes) {

            FilterItem aux = new FilterItem();
            aux.name = theme.name;
            aux.id = theme.id;

            for(HotelSearchHotelResponseModel hotel:filtered) {
                if(hotel.themeIds != null && hotel.themeIds.contains(theme.id)) {
                    aux.count++;
                }
            }

            // Themes are ticked by name, not id, so two themes with the same name tick together.
            if(selectedThemeNames.contains(theme.name))
                aux.isClicked = true;
            else
                aux.isClicked = false;

            if(!themeFilters.contains(aux))
                themeFilters.add(aux);
            else
                themeFilters.set(themeFilters.indexOf(aux), aux);
        }

        // Theme narrowing, with OR across ids. The contains check stops a hotel with two selected
        // themes from being added twice.
        if((themeFilterDirty)&&(!selectedThemeIds.isEmpty())) {

            List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

            for(Integer id : selectedThemeIds) {

                filteredList.addAll(Stream.of(filtered)
                        .filter(i -> i.themeIds != null &&
                                i.themeIds.contains(id) && !filteredList.contains(i)).collect(Collectors.toList()));
            }
            filtered = filteredList;
        }

        // uniqueFilters keeps one town item per id. An empty list is shared as is. The TreeSet
        // route needs Comparator.comparingInt, available from API level 24, and keeps the first
        // item seen for each id. Older devices keep the first item per id in list order, using a
        // HashSet of seen ids. The UI block sorts the result by count either way.
        if(townFilters.isEmpty()) {
            uniqueFilters = townFilters;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Collect into a TreeSet ordered by id to drop duplicate towns, then copy back into a list
            Supplier<TreeSet<FilterItem>> setSupplier = () -> new TreeSet<>(Comparator.comparingInt((FilterItem item) -> item.id));
            uniqueFilters = Stream.of(townFilters).collect(Collectors.collectingAndThen(Collectors.toCollection(setSupplier), ArrayList::new));
        } else {
            uniqueFilters = new ArrayList<>();
            Set<Integer> ids = new HashSet<>();

            for (final FilterItem t : townFilters) {
                if (ids.add(t.id)) {
                    uniqueFilters.add(t);
                }
            }
        }

        // Sums raw first-offer amounts, not converted ones, for the average label.
        if(!filtered.isEmpty()) {
            for (HotelSearchHotelResponseModel searchFilteredItem : filtered) {
                tempPrice = tempPrice + searchFilteredItem.offers.get(0).price.amount;
            }
        }
        Double finalTempPrice = tempPrice;
        // The board list is copied, so the count sort on the UI thread reorders only the copy
        // given to the pension adapter. boardFilters itself keeps its order.
        List<FilterItem> boardSnapshot = new ArrayList<>(boardFilters);

        activity.runOnUiThread(() -> {
            // Every list is sorted by count, highest first. Adapters get their lists only when the
            // matching flag allows: pension on filterByTheme passes, towns and themes while their
            // dirty flag is true, and facilities and popular presets always.
            Collections.sort(uniqueFilters, (left, right) -> Integer.compare(right.count, left.count));

            Collections.sort(boardSnapshot, (left, right) -> Integer.compare(right.count, left.count));
            Collections.sort(facilityFilters, (left, right) -> Integer.compare(right.count, left.count));
            Collections.sort(themeFilters, (left, right) -> Integer.compare(right.count, left.count));

            popularAdapter.items = activity.session.hotelPopularFilters;
            popularAdapter.notifyDataSetChanged();

            if(filterByTheme) {
                pensionAdapter.items = boardSnapshot;
                pensionAdapter.notifyDataSetChanged();
            }

            if(townFilterDirty) {
                townAdapter.items = uniqueFilters;
                townAdapter.notifyDataSetChanged();
            }

            facilityAdapter.items = facilityFilters;
            facilityAdapter.notifyDataSetChanged();

            if(themeFilterDirty) {
                categoryAdapter.items = themeFilters;
                categoryAdapter.notifyDataSetChanged();
            }

        });

        // The division is guarded so that an empty filtered shows an average of 0 rather than NaN
        // from 0.0 divided by 0. updateResultCount then redraws the counts.
        activity.runOnUiThread(() -> {
            avaragePricePerNight.setText(String.format(TextFormatter.translate("hotel_filters_average_daily_price_label"),
                    CurrencyFormatter.formatAmount(!(filtered.isEmpty()) ?  (finalTempPrice / filtered.size()) : 0.0)));
            updateResultCount();
        });
    }

    /**
     * Score 6 toggle. Selecting paints 6 to 9 green, sets all four flags and sets threshold 6.
     * Deselecting raises the threshold to 7 and greys only the 6 button, leaving 7 to 9 selected.
     * reviewFilterActive is set either way, so applyPriceFilter applies tempScore once the job
     * runs.
     */
    @OnClick(R.id.rating_hotel_customer_six)
    public void onAverageSix() {

        reviewFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_guestReviewScore");

        if (!sixScoreSelected) {

            customerSix.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            customerSix.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerSeven.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerSeven.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerEight.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerEight.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerNine.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerNine.setTextColor(requireActivity().getColor(R.color.colorWhite));

            sixScoreSelected = true;
            sevenScoreSelected = true;
            eightScoreSelected = true;
            nineScoreSelected = true;

            filterByReviewScore(6, true);

            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "selectFilterForGuestReviewScore -6,7,8,9");

        } else {

            filterByReviewScore(7, true);

            sixScoreSelected = false;

            customerSix.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            customerSix.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "deleteFilterForGuestReviewScore -0,6");
        }
    }

    /**
     * Score 7 toggle. Selecting paints 7 to 9 and sets threshold 7. Deselecting greys 6 and 7 and
     * raises the threshold to 8. Example: after selecting 6, the seven flag is already true, so
     * tapping 7 takes the deselect branch. 6 and 7 turn grey and the threshold becomes 8.
     */
    @OnClick(R.id.rating_hotel_customer_seven)
    public void onAverageSeven() {

        reviewFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_guestReviewScore");

        if (!sevenScoreSelected) {

            customerSeven.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            customerSeven.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerEight.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerEight.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerNine.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerNine.setTextColor(requireActivity().getColor(R.color.colorWhite));

            sevenScoreSelected = true;
            eightScoreSelected = true;
            nineScoreSelected = true;

            filterByReviewScore(7, true);
            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "selectFilterForGuestReviewScore -7,8,9");

        } else {

            sevenScoreSelected = false;
            sixScoreSelected = false;

            filterByReviewScore(8, true);

            customerSix.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            customerSix.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            customerSeven.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            customerSeven.setTextColor(requireActivity().getColor(R.color.colorDarkGray));
            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "deleteFilterForGuestReviewScore -0,6,7");
        }

    }

    /**
     * Score 8 toggle. Selecting paints 8 and 9 and sets threshold 8. Deselecting greys 6 to 8 and
     * moves the threshold to 9, leaving 9 selected.
     */
    @OnClick(R.id.rating_hotel_customer_eight)
    public void onAverageEight() {

        reviewFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_guestReviewScore");

        if (!eightScoreSelected) {

            customerEight.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            customerEight.setTextColor(requireActivity().getColor(R.color.colorWhite));

            customerNine.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            customerNine.setTextColor(requireActivity().getColor(R.color.colorWhite));

            eightScoreSelected = true;
            nineScoreSelected = true;

            filterByReviewScore(8, true);

            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "selectFilterForGuestReviewScore -8,9");

        } else {

            eightScoreSelected = false;
            sevenScoreSelected = false;
            sixScoreSelected = false;

            customerSix.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            customerSix.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            customerSeven.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            customerSeven.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            customerEight.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            customerEight.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            filterByReviewScore(9, true);

            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "deleteFilterForGuestReviewScore -0,6,7,8");
        }

    }

    /**
     * Score 9 toggle. Selecting sets threshold 9. Deselecting clears the whole score filter
     * through clearReviewFilters.
     */
    @OnClick(R.id.rating_hotel_customer_nine)
    public void onAverageNine() {
        InsiderEventTracker.trackHotelFilter("filterHotel_guestReviewScore");
        reviewFilterActive = true;

        if (!nineScoreSelected) {

            customerNine.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            customerNine.setTextColor(requireActivity().getColor(R.color.colorWhite));
            nineScoreSelected = true;
            filterByReviewScore(9, true);
            activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                    "selectFilterForGuestReviewScore -9");

        } else {

            clearReviewFilters(true);

        }
    }

    /**
     * Five-star toggle. Selecting sets threshold 5; deselecting clears every star selection
     * through clearStarFilters. The star handlers pass true to filterByStar, so its job rebuilds
     * filtered and refreshes every list.
     */
    @OnClick(R.id.rating_hotel_star_five)
    public void onStarFive() {
        starFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_hotelClass");

        if (!fiveStarSelected) {
            starFive.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            starFive.setTextColor(requireActivity().getColor(R.color.colorWhite));
            filterByStar(5, true);
            fiveStarSelected = true;
            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "selectFilterForHotelClass -5");

        } else {
            clearStarFilters(true);
        }

    }

    /**
     * Four-star toggle. Selecting paints 4 and 5 and sets threshold 4. Deselecting greys 1 to 4
     * and sets threshold 5. The five button stays green and fiveStarSelected stays true, so five
     * stars remain the active filter.
     */
    @OnClick(R.id.rating_hotel_star_four)
    public void onStarFour() {
        starFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_hotelClass");

        if (!fourStarSelected) {

            filterByStar(4, true);

            starFour.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            starFour.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starFive.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFive.setTextColor(requireActivity().getColor(R.color.colorWhite));
            fourStarSelected = true;
            fiveStarSelected = true;

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "selectFilterForHotelClass -4,5");

        } else {

            fourStarSelected = false;
            threeStarSelected = false;
            twoStarSelected = false;
            oneStarSelected = false;

            starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            starOne.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starTwo.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starTwo.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starThree.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starThree.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starFour.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starFour.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            filterByStar(5, true);

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "deleteFilterForHotelClass -1,2,3,4");

        }
    }

    /**
     * One-star toggle. Selecting paints all five buttons and sets threshold 1. Deselecting greys
     * only the one button and raises the threshold to 2.
     */
    @OnClick(R.id.rating_hotel_star_one)
    public void onStarOne() {
        starFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_hotelClass");

        if (!oneStarSelected) {
            starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            starOne.setTextColor(requireActivity().getColor(R.color.colorWhite));
            starTwo.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starTwo.setTextColor(requireActivity().getColor(R.color.colorWhite));
            starThree.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starThree.setTextColor(requireActivity().getColor(R.color.colorWhite));
            starFour.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFour.setTextColor(requireActivity().getColor(R.color.colorWhite));
            starFive.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFive.setTextColor(requireActivity().getColor(R.color.colorWhite));

            oneStarSelected = true;
            twoStarSelected = true;
            threeStarSelected = true;
            fourStarSelected = true;
            fiveStarSelected = true;

            filterByStar(1, true);

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "selectFilterForHotelClass -1,2,3,4,5");
        } else {
            oneStarSelected = false;
            starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            starOne.setTextColor(requireActivity().getColor(R.color.colorDarkGray));
            filterByStar(2, true);
            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "deleteFilterForHotelClass -1");
        }
    }

    /**
     * Three-star toggle. Selecting paints 3 to 5 and sets threshold 3. Deselecting greys 1 to 3
     * and raises the threshold to 4.
     */
    @OnClick(R.id.rating_hotel_star_three)
    public void onStarThree() {
        starFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_hotelClass");

        if (!threeStarSelected) {

            starThree.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            starThree.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starFour.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFour.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starFive.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFive.setTextColor(requireActivity().getColor(R.color.colorWhite));

            filterByStar(3, true);
            threeStarSelected = true;
            fourStarSelected = true;
            fiveStarSelected = true;

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "selectFilterForHotelClass -3,4,5");

        } else {

            threeStarSelected = false;
            twoStarSelected = false;
            oneStarSelected = false;

            starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            starOne.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starTwo.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starTwo.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starThree.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starThree.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            filterByStar(4, true);

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "deleteFilterForHotelClass -1,2,3");

        }
    }

    /**
     * Two-star toggle. Selecting paints 2 to 5 and sets threshold 2. Deselecting greys 1 and 2 and
     * raises the threshold to 3.
     */
    @OnClick(R.id.rating_hotel_star_two)
    public void onStarTwo() {
        starFilterActive = true;
        InsiderEventTracker.trackHotelFilter("filterHotel_hotelClass");

        if (!twoStarSelected) {
            starTwo.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_button_tree_green));
            starTwo.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starThree.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starThree.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starFour.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFour.setTextColor(requireActivity().getColor(R.color.colorWhite));

            starFive.setBackground(requireActivity().getDrawable(R.drawable.background_button_tree_green));
            starFive.setTextColor(requireActivity().getColor(R.color.colorWhite));

            filterByStar(2, true);
            twoStarSelected = true;
            threeStarSelected = true;
            fourStarSelected = true;
            fiveStarSelected = true;

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "selectFilterForHotelClass -2,3,4,5");

        } else {

            twoStarSelected = false;
            oneStarSelected = false;

            starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
            starOne.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            starTwo.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
            starTwo.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

            filterByStar(3, true);

            activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                    "deleteFilterForHotelClass -1,2");

        }
    }

    /**
     * Recounts every preset against the current filtered, or against the full list while filtered
     * is empty. It then merges the values of each clicked preset into the selection lists without
     * duplicates, so the replay can run on every rebuild. Pay-in-hotel and free-cancellation parts
     * schedule their own narrowing jobs instead. It ends by clearing needsRefilter, the flag
     * applyPriceFilter checks before calling it.
     */
    public void applyPopularFilterState() {

        for(int i = 0 ; i < activity.session.hotelPopularFilters.size() ; i++) {

            GetPopularFilters popularFilter = activity.session.hotelPopularFilters.get(i);
            long popularResultCount = 0;

            for(HotelFiltersModel hotelFilterItems:popularFilter.filters) {

                switch (hotelFilterItems.filterType) {
                    case "boardItems":
                        popularResultCount += countByBoardCategory(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "themes":
                        popularResultCount += countByTheme(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "facilities":
                        popularResultCount += countByFacility(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    // Vote and star parts count hotels at or above the given value: vote 8 over
                    // scores 7.5, 8 and 9 counts 2. Unlike the seeding loop in initViews, these
                    // parts add to the preset count here.
                    case "vote":
                        int score = Integer.valueOf(hotelFilterItems.filterValue);
                        popularResultCount += filtered.isEmpty() ?
                                Stream.of(searchResponse.searchHotel).filter(j -> j.averageScore >= score).count() :
                                Stream.of(filtered).filter(j -> j.averageScore >= score).count();
                        break;
                    case "star":
                        int stars = Integer.valueOf(hotelFilterItems.filterValue);
                        // The star part narrows a local list before counting, so filtered stays
                        // as it is for the parts and entries counted after it.
                        List<HotelSearchHotelResponseModel> starMatches = Stream.of(filtered).filter(j -> j.stars >= stars).collect(Collectors.toList());
                        popularResultCount += filtered.isEmpty() ?
                                Stream.of(searchResponse.searchHotel).filter(j -> j.stars >= stars).count() :
                                Stream.of(starMatches).filter(j -> j.stars >= stars).count();
                        break;
                    case "payInHotel":
                        popularResultCount += countPayInHotel();
                        break;
                    case "locations":
                        popularResultCount += countByCity(Integer.valueOf(hotelFilterItems.filterValue));
                        break;
                    case "freeCancellation":
                        popularResultCount += countRefundableHotels();
                        break;
                }
            }
            popularFilter.count = popularResultCount;
        }

        // The second pass acts only on clicked presets, and notifies the adapter on the UI thread
        // once per clicked preset.
        for(int k = 0 ; k < activity.session.hotelPopularFilters.size() ; k++) {

            if(!(activity.session.hotelPopularFilters.get(k).isClicked))
                continue;

            GetPopularFilters popularFilter = activity.session.hotelPopularFilters.get(k);
            if(popularFilter.isClicked) {

                for (int j = 0; j < popularFilter.filters.size(); j++) {
                    HotelFiltersModel hotelFilterItems = popularFilter.filters.get(j);

                    switch (hotelFilterItems.filterType) {
                        case "boardItems":
                            // Values already selected are not added again on a replay.
                            // Names get the filterType string.
                            if(!selectedBoardIds.contains(Integer.valueOf(hotelFilterItems.filterValue))) {
                                selectedBoardIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                                selectedBoardNames.add(hotelFilterItems.filterType);
                            }
                            break;
                        case "themes":
                            if(!selectedThemeIds.contains(Integer.valueOf(hotelFilterItems.filterValue))) {
                                selectedThemeIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                                selectedThemeNames.add(hotelFilterItems.filterType);
                            }
                            break;
                        case "facilities":
                            if(!selectedFacilityIds.contains(Integer.valueOf(hotelFilterItems.filterValue))) {
                                selectedFacilityIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                                selectedFacilityNames.add(hotelFilterItems.filterType);
                            }
                            break;
                        // Runs as a separate diskIO job. It narrows whatever filtered holds when
                        // it runs to hotels whose first payment option has paymentType 6, then
                        // refreshes every list.
                        case "payInHotel":
                            AppExecutors.getInstance().diskIO.execute(() -> {
                                filtered = Stream.of(filtered).filter(hotel -> hotel.paymentOptions != null &&
                                        !hotel.paymentOptions.isEmpty() && hotel.paymentOptions.get(0).paymentType == 6).collect(Collectors.toList());
                                refreshFilters(true);
                            });
                            break;
                        case "locations":
                            if(!selectedTownIds.contains(Integer.valueOf(hotelFilterItems.filterValue))) {
                                selectedTownIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                                selectedTownNames.add(hotelFilterItems.filterType);
                            }
                            break;
                        case "freeCancellation":
                            // filterByFreeCancellation(true) narrows to refundable first offers in
                            // its own job, then reapplies the active score and star thresholds.
                            filterByFreeCancellation(true);
                            break;
                    }
                }
            } else {
                resetFilters();
            }

            activity.runOnUiThread(() ->
                    popularAdapter.notifyDataSetChanged()
            );
        }

        needsRefilter = false;
    }

    /**
     * Base step of most filters. When the lower field has digits, filtered is rebuilt from the
     * full list, keeping converted prices at or above that bound, then at or below the upper field
     * when it has digits. With an empty lower field, filtered is not rebuilt and the thresholds
     * below narrow whatever it holds. A parse failure is logged and leaves filtered as the last
     * successful step made it. Example: bounds 300 and 800 keep converted prices of 300 and 800
     * and drop 299.
     */
    public void applyPriceFilter() {

        // Strip the left-to-right mark, currency symbol and thousands separators before parsing
        String tempMin = lowestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "").replace(".", "").trim();

        String tempMax = highestPriceEdittext.getString().replace("\u200e", "").replace(activity.session.currencySymbol, "").replace(".", "").trim();

        if(!TextUtils.isEmpty(tempMin)) {
            try {
                filtered = Stream.of(searchResponse.searchHotel).filter(i ->
                        CurrencyFormatter.convertRate(i.offers.get(0).price.amount) >= Double.valueOf(tempMin)).collect(Collectors.toList());
            } catch (NumberFormatException e) {
                Log.d("error", "error: " + e);
            }

            if (!TextUtils.isEmpty(tempMax)) {
                try {
                    filtered = Stream.of(filtered).filter(i ->
                            CurrencyFormatter.convertRate(i.offers.get(0).price.amount) <= Double.valueOf(tempMax)).collect(Collectors.toList());
                } catch (NumberFormatException e) {
                    Log.d("error", "error: " + e);
                }
            }
        }

        // Score and star thresholds follow the price bounds, so they apply on every rebuild while
        // their flags are set. The clear methods pass tempScore 0 and tempStar 1.
        if(reviewFilterActive)
            filtered = Stream.of(filtered).filter(i -> i.averageScore >= tempScore).collect(Collectors.toList());

        if(starFilterActive)
            filtered = Stream.of(filtered).filter(j -> j.stars >= tempStar).collect(Collectors.toList());

        // Replays clicked presets only when a caller set needsRefilter; the replay clears the
        // flag.
        if(needsRefilter)
            applyPopularFilterState();
    }

    /**
     * Facility step, run as a diskIO job. It rebuilds through applyPriceFilter without setting
     * needsRefilter, so presets are replayed only if a caller left that flag true. It then keeps
     * hotels that hold every selected facility id, and marks towns and themes dirty so
     * refreshFilters reapplies them to the result. The board step follows.
     */
    public void filterByFacilities() {
        AppExecutors.getInstance().diskIO.execute(() -> {
            applyPriceFilter();

            if(!selectedFacilityIds.isEmpty()) {

                for(Integer id : selectedFacilityIds) {
                    filtered = Stream.of(filtered)
                            .filter(i -> i.facilityIds != null && i.facilityIds.contains(id)).collect(Collectors.toList());
                }
                themeFilterDirty = true;
                townFilterDirty = true;
            }

            filterByBoardItems(true);
        });
    }

    /**
     * Counts hotels whose first offer is refundable, from filtered or, while filtered is empty,
     * from the full list. The other count methods use the same fallback, so an empty result is
     * counted against every hotel.
     */
    public long countRefundableHotels() {
        return filtered.isEmpty() ? Stream.of(searchResponse.searchHotel).filter(j -> j.offers.get(0).isRefundable).count()
                : Stream.of(filtered).filter(j -> j.offers.get(0).isRefundable).count();
    }

    /**
     * Applies the typed lower bound as a diskIO job, and only when both fields are non-empty. The
     * upper value is parsed now; the lower one is parsed for the above-0 check and again inside
     * the job, and nothing happens at 0. filtered is rebuilt from the full list with converted
     * prices in [lower, upper], inclusive, and unlike applyPriceFilter this rebuild applies no
     * score or star threshold. With filterByTheme true, the dirty flags and needsRefilter are set
     * and every list is refreshed.
     */
    public void filterByPriceRange(boolean filterByTheme) {

        if((!TextUtils.isEmpty(lowestPriceEdittext.getString()))&&(!TextUtils.isEmpty(highestPriceEdittext.getString()))) {

            int max =Integer.valueOf(highestPriceEdittext.getString().replace("\u200e", "").replace(".", "").replace(activity.session.currencySymbol, "").trim());

            if(Integer.valueOf(lowestPriceEdittext.getString().replace(session.currencySymbol, "").replace(".", "").replace("\u200e", "").trim()) > 0 ) {
                if (!(TextUtils.isEmpty(
                        lowestPriceEdittext.getString().replace(".", "").replace(session.currencySymbol, "").replace("\u200e", "").trim()))) {

                    AppExecutors.getInstance().diskIO.execute(() -> {

                        filtered = Stream.of(searchResponse.searchHotel).filter(i ->
                                CurrencyFormatter.convertRate(i.offers.get(0).price.amount) >=
                                        Integer.valueOf(lowestPriceEdittext.getString().replace(".", "").replace("\u200e", "").replace(activity.session.currencySymbol, "").trim()) &&
                                        CurrencyFormatter.convertRate(i.offers.get(0).price.amount) <= max).collect(Collectors.toList());

                        if(filterByTheme) {
                            themeFilterDirty = true;
                            townFilterDirty = true;
                            needsRefilter = true;
                            refreshFilters(true);
                        }

                    });
                }
            }

        }
    }

    /**
     * Rebuilds through applyPriceFilter. With true, it keeps hotels whose first payment option has
     * paymentType 6, and a null or empty option list drops the hotel; with false, it only
     * rebuilds. Both cases end with a full refresh.
     */
    public void filterByPayInHotel(boolean filterByTheme) {

        AppExecutors.getInstance().diskIO.execute(() -> {
            applyPriceFilter();

            if(filterByTheme) {
                filtered = Stream.of(filtered).filter(i -> i.paymentOptions != null &&
                        !i.paymentOptions.isEmpty() && i.paymentOptions.get(0).paymentType == 6).collect(Collectors.toList());

            }

            refreshFilters(true);
        });
    }

    /**
     * Board step, run on the caller's thread. With false, it rebuilds filtered through
     * applyPriceFilter, replaying presets, and marks towns and themes dirty. With true, it first
     * refreshes every list, which already narrows by board when ids are selected. It then narrows
     * by the selected categories with OR, which keeps the same hotels on an already board-narrowed
     * list. Last, it refreshes without rebuilding board items, so the pension list is not redrawn
     * on that pass.
     */
    public void filterByBoardItems(boolean filterByTheme) {

        List<HotelSearchHotelResponseModel> filteredList = new ArrayList<>();

        if(!filterByTheme) {
            needsRefilter = true;
            applyPriceFilter();
            themeFilterDirty = true;
            townFilterDirty = true;
        } else {
            refreshFilters(true);
        }

        if(!selectedBoardIds.isEmpty()) {

            for(Integer id : selectedBoardIds) {
                filteredList.addAll(Stream.of(filtered)
                        .filter(i ->i.offers.get(0).boardItem != null && i .offers.get(0).boardItem.boardCategoryId == id).collect(Collectors.toList()));
            }

            filtered = filteredList;
        }

        refreshFilters(false);
    }

    /**
     * Runs as a diskIO job. true keeps hotels with refundable first offers; false refills filtered
     * in place with the whole list. Active score and star thresholds are then rescheduled through
     * their own jobs with false, which rebuild through applyPriceFilter and replay the category
     * selections. The count is redrawn last.
     */
    public void filterByFreeCancellation(boolean filterByTheme) {

        AppExecutors.getInstance().diskIO.execute(() -> {
            if (filterByTheme)
                filtered = Stream.of(filtered).filter(i -> i.offers.get(0).isRefundable).collect(Collectors.toList());
            else {
                filtered.clear();
                filtered.addAll(searchResponse.searchHotel);
            }

            if(reviewFilterActive) {
                filterByReviewScore(tempScore, false);
            }

            if(starFilterActive) {
                filterByStar(tempStar, false);
            }

            updateResultCount();
        });

    }

    /**
     * Counts hotels carrying the theme id in themeIds; a null themeIds never matches.
     */
    public long countByTheme(int id) {
        return filtered.isEmpty() ?
                Stream.of(searchResponse.searchHotel).filter(j -> j.themeIds != null && j.themeIds.contains(id)).count() :
                Stream.of(filtered).filter(j -> j.themeIds != null && j.themeIds.contains(id)).count();
    }

    /**
     * Stores the threshold and rebuilds filtered inside a diskIO job. With false, it reruns each
     * non-empty category step in turn (board, facility, theme, town); each rebuilds from
     * applyPriceFilter and refreshes. It then redraws the count. With true, it marks towns and
     * themes dirty and refreshes every list directly.
     */
    public void filterByStar(int filterId, boolean filterByTheme) {

        AppExecutors.getInstance().diskIO.execute(() -> {
           tempStar = filterId;
           needsRefilter = true;
           applyPriceFilter();

           if(!filterByTheme) {
               if(!selectedBoardIds.isEmpty()) {

                   filterByBoardItems(false);
               }

               if(!selectedFacilityIds.isEmpty()) {

                   filterByFacilities();
               }

               if(!selectedThemeIds.isEmpty()) {

                   filterByThemes();
                }

               if(!selectedTownIds.isEmpty()) {

                   filterByLocations();
               }

               updateResultCount();

           } else {
               townFilterDirty = true;
               themeFilterDirty = true;
               refreshFilters(filterByTheme);
           }
        });
    }

    /**
     * Applies or removes preset filterId according to its isClicked. Selecting adds one to
     * activeFilterCount and appends each board, theme, facility and town value to the selections
     * without a duplicate check. It also taps the matching score or star button and starts the
     * free-cancellation and pay-in-hotel jobs. Removing subtracts one and undoes each part. Either
     * way, each non-empty category step is rerun, with a full refresh when the availability box is
     * ticked, and the preset list is redrawn.
     */
    public void applyPopularFilter(int filterId) {

        GetPopularFilters popularFilter = activity.session.hotelPopularFilters.get(filterId);
        if(popularFilter.isClicked) {

            activeFilterCount += 1;


            if (popularFilter.isClicked) {
                for (int i = 0; i < popularFilter.filters.size(); i++) {
                    HotelFiltersModel hotelFilterItems = popularFilter.filters.get(i);

                    switch (hotelFilterItems.filterType) {
                        case "boardItems":

                            selectedBoardIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                            selectedBoardNames.add(hotelFilterItems.filterType);
                            break;
                        case "themes":
                            selectedThemeIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                            selectedThemeNames.add(hotelFilterItems.filterType);
                            break;
                        case "facilities":
                            selectedFacilityIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                            selectedFacilityNames.add(hotelFilterItems.filterType);
                            break;
                        case "vote":
                            // A vote part acts like a tap on that score button, so an already
                            // selected button takes its deselect branch. Values outside 6 to 9 do
                            // nothing.
                            switch (Integer.valueOf(hotelFilterItems.filterValue)) {
                                case 6:
                                    onAverageSix();
                                    break;
                                case 7:
                                    onAverageSeven();
                                    break;
                                case 8:
                                    onAverageEight();
                                    break;
                                case 9:
                                    onAverageNine();
                                    break;
                            }
                            break;
                        case "star":
                            int stars = Integer.valueOf(hotelFilterItems.filterValue);
                            // Star parts work the same way with the star buttons; values outside 1
                            // to 5 do nothing.
                            switch (stars) {
                                case 1:
                                    onStarOne();
                                    break;
                                case 2:
                                    onStarTwo();
                                    break;
                                case 3:
                                    onStarThree();
                                    break;
                                case 4:
                                    onStarFour();
                                    break;
                                case 5:
                                    onStarFive();
                                    break;
                            }
                            break;
                        case "locations":
                            selectedTownIds.add(Integer.valueOf(hotelFilterItems.filterValue));
                            selectedTownNames.add(hotelFilterItems.filterType);
                            break;
                        case "freeCancellation":
                            filterByFreeCancellation(true);
                            break;
                        case "payInHotel":
                            filterByPayInHotel(true);
                            break;
                    }
                }
                // The category steps run only after all parts are merged. Each is its own call or
                // job, so one preset tap can lead to several refreshes.
                if (!selectedBoardIds.isEmpty()) {
                    filterByBoardItems(true);
                }
                if (!selectedFacilityIds.isEmpty()) {

                    filterByFacilities();
                }

                if (!selectedThemeIds.isEmpty()) {

                    filterByThemes();
                }

                if (!selectedTownIds.isEmpty()) {

                    filterByLocations();
                }

                if (availableSelectedDatesCB.isChecked()) {
                    refreshFilters(true);
                }
            }

        } else {
            activeFilterCount -= 1;

            for (int i = 0; i < popularFilter.filters.size(); i++) {
                HotelFiltersModel hotelFilterItems = popularFilter.filters.get(i);

                switch (hotelFilterItems.filterType) {
                    case "boardItems":
                        // Integer.valueOf makes this List.remove(Object), which deletes the first
                        // equal id rather than the element at that index. The name removed is the
                        // first one equal to the filterType string, matching what the select
                        // branch stored.
                        selectedBoardIds.remove(Integer.valueOf(hotelFilterItems.filterValue));
                        selectedBoardNames.remove(hotelFilterItems.filterType);
                        break;
                    case "themes":
                        selectedThemeIds.remove(Integer.valueOf(hotelFilterItems.filterValue));
                        selectedThemeNames.remove(hotelFilterItems.filterType);
                        break;
                    case "facilities":
                        selectedFacilityIds.remove(Integer.valueOf(hotelFilterItems.filterValue));
                        selectedFacilityNames.remove(hotelFilterItems.filterType);
                        break;
                    case "vote":
                        // Removing a vote or star part clears the whole score or star filter, not
                        // just the preset's value.
                        clearReviewFilters(true);
                        break;
                    case "star":
                        clearStarFilters(true);
                        break;
                    case "locations":
                        selectedTownIds.remove(Integer.valueOf(hotelFilterItems.filterValue));
                        selectedTownNames.remove(hotelFilterItems.filterType);
                        break;
                    case "freeCancellation":
                        // false refills filtered with the whole list in its job, then reapplies
                        // the thresholds.
                        filterByFreeCancellation(false);
                        break;
                    case "payInHotel":
                        filterByPayInHotel(false);
                        break;
                }
            }

            if (!selectedBoardIds.isEmpty()) {

                filterByBoardItems(true);

            }

            if (!selectedFacilityIds.isEmpty()) {

                filterByFacilities();
            }

            if (!selectedThemeIds.isEmpty()) {

                filterByThemes();
            }

            if (!selectedTownIds.isEmpty()) {

                filterByLocations();
            }

            if (availableSelectedDatesCB.isChecked())
                refreshFilters(true);
        }
        activity.runOnUiThread(() ->
                popularAdapter.notifyDataSetChanged()
        );
    }

    /**
     * Returns at once when filtered already holds as many hotels as the full list (say 40 of 40),
     * leaving selections and flags as they are. Otherwise a diskIO job refills filtered, sorts a
     * copy by converted price, clears every selection, unclicks the presets and recounts them. The
     * UI thread then clears stars and scores, reruns pay-in-hotel with false, unticks the box and
     * resets the price fields to the cheapest and dearest hotel. It then schedules a full refresh
     * and zeroes the counters and active flags.
     */
    public void resetFilters() {

        if(filtered.size() == searchResponse.searchHotel.size())
            return;

        AppExecutors.getInstance().diskIO.execute(() -> {

            filtered.clear();
            filtered.addAll(searchResponse.searchHotel);

            // sortedHotels is refilled here so that the UI block below can read the cheapest and
            // dearest converted prices.
            sortedHotels = new ArrayList<>();
            sortedHotels.addAll(filtered);

            Collections.sort(sortedHotels, (o1, o2) ->
                    CurrencyFormatter.convertRate(o1.offers.get(0).price.amount).compareTo(CurrencyFormatter.convertRate(o2.offers.get(0).price.amount)));


            selectedFacilityIds.clear();
            selectedBoardIds.clear();
            selectedTownIds.clear();
            selectedThemeIds.clear();
            selectedThemeNames.clear();
            selectedFacilityNames.clear();
            selectedBoardNames.clear();
            selectedTownNames.clear();

            for(int i = 0 ; i< activity.session.hotelPopularFilters.size() ; i++)
                activity.session.hotelPopularFilters.get(i).isClicked=false;

            // No preset is clicked at this point, so this only recounts the presets against the
            // restored list and clears needsRefilter.
            applyPopularFilterState();

            activity.runOnUiThread(() -> {
                townFilterDirty = true;
                themeFilterDirty = true;
                needsRefilter = true;
                clearStarFilters(false);
                clearReviewFilters(false);
                filterByPayInHotel(false);
                // Unticking fires the checkbox listener only if the box was ticked. In that case
                // it lowers activeFilterCount and schedules a rebuild and refresh.
                availableSelectedDatesCB.setChecked(false);
                // setText does not move focus, so these resets do not fire the price focus
                // listeners.
                lowestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(0).offers.get(0).price.amount));
                highestPriceEdittext.setText(CurrencyFormatter.formatAmount(sortedHotels.get(sortedHotels.size() - 1).offers.get(0).price.amount));

                AppExecutors.getInstance().diskIO.execute(() -> {
                    refreshFilters(true);
                });

                // Counters and flags are zeroed after the clear calls above, so any change the
                // checkbox listener made to activeFilterCount is overwritten.
                activeFilterCount = 0;
                totalCount = 0;
                highestPriceActive = false;
                lowestPriceActive = false;
                reviewFilterActive = false;
                starFilterActive = false;
            });
        });
    }

    /**
     * Returns the full screen height reported by DisplayHelper, truncated to an int; the 1.0f
     * factor leaves it unchanged.
     */
    @Override
    public int getContentHeight() {
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 1.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_bottom_sheet;
    }

    /**
     * Adds one for an active star filter, one for a score filter and one when either price bound
     * is active, plus activeFilterCount when it is positive, then calls the listener. Example:
     * star filter on, a lower price set and two towns chosen add 1 + 1 + 2 = 4 to totalCount.
     */
    @OnClick(R.id.hotel_apply_filters_button)
    public void onClickApply() {

        if(starFilterActive)
            totalCount += 1;

        if(reviewFilterActive)
            totalCount += 1;

        if(lowestPriceActive || highestPriceActive)
            totalCount += 1;

        if(activeFilterCount > 0 )
            totalCount += activeFilterCount;

        if(filterListener != null)
            filterListener.onDismiss();
    }

    /**
     * Matches by comparing geoCity.id strings with the decimal form of id, so each hotel needs a
     * non-null geoCity.
     */
    public long countByCity(int id) {
        return filtered.isEmpty() ? Stream.of(searchResponse.searchHotel).filter(j -> j.geoCity.id.equals(String.valueOf(id))).count() :
                Stream.of(filtered).filter(j -> j.geoCity.id.equals(String.valueOf(id))).count();
    }

    /**
     * Counts hotels whose first offer has a board item of category id; hotels without a board item
     * are not counted.
     */
    public long countByBoardCategory(int id) {
        return filtered.isEmpty() ? Stream.of(searchResponse.searchHotel).filter(j -> j.offers.get(0).boardItem != null && j.offers.get(0).boardItem.boardCategoryId == id).count() :
                Stream.of(filtered).filter(j -> j.offers.get(0).boardItem != null && j.offers.get(0).boardItem.boardCategoryId == id).count();
    }

    /**
     * Resets all star flags and buttons and marks towns and themes dirty with needsRefilter. It
     * then schedules filterByStar with threshold 1 and sets starFilterActive false on this thread.
     * The threshold step reads that flag only when its job runs.
     */
    public void clearStarFilters(boolean filterByTheme) {
        fiveStarSelected = false;
        fourStarSelected = false;
        threeStarSelected = false;
        twoStarSelected = false;
        oneStarSelected = false;

        starOne.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
        starOne.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        starTwo.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        starTwo.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        starThree.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        starThree.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        starFour.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        starFour.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        starFive.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        starFive.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        townFilterDirty = true;
        themeFilterDirty = true;
        needsRefilter = true;
        filterByStar(1, filterByTheme);
        starFilterActive = false;
        activity.trackEventWithCategory(screenName, "filterHotel_hotelClass",
                "deleteFilterForHotelClass");
    }

    /**
     * Mirror of filterByPriceRange for the upper field. The lower value is parsed now and the
     * upper one inside the job, and nothing happens unless the upper value is above 0. filtered is
     * rebuilt from the full list with converted prices in [lower, upper].
     */
    public void filterByMaxPrice(boolean filterByTheme) {

        if((!TextUtils.isEmpty(lowestPriceEdittext.getString()))&&(!TextUtils.isEmpty(highestPriceEdittext.getString()))) {

            int min =Integer.valueOf(lowestPriceEdittext.getString().replace(".", "").replace("\u200e", "").replace(activity.session.currencySymbol, "").trim());

            if(Integer.valueOf(highestPriceEdittext.getString().replace(session.currencySymbol, "").replace(".", "").replace("\u200e", "").trim()) > 0) {
                if (!(TextUtils.isEmpty(
                        highestPriceEdittext.getString().replace(".", "").replace(session.currencySymbol, "").replace("\u200e", "").trim()))) {
                    AppExecutors.getInstance().diskIO.execute(() -> {

                        filtered = Stream.of(searchResponse.searchHotel).filter(i ->
                                CurrencyFormatter.convertRate(i.offers.get(0).price.amount) <=
                                        Integer.valueOf(highestPriceEdittext.getString().replace("\u200e", "").replace(".", "").replace(activity.session.currencySymbol, "").trim()) &&
                                        CurrencyFormatter.convertRate(i.offers.get(0).price.amount) >= min).collect(Collectors.toList());

                        if(filterByTheme) {
                            themeFilterDirty = true;
                            townFilterDirty = true;
                            needsRefilter = true;
                            refreshFilters(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Resets the score flags and buttons and marks towns and themes dirty with needsRefilter. It
     * then schedules filterByReviewScore with threshold 0 and sets reviewFilterActive false.
     */
    public void clearReviewFilters(boolean filterByTheme) {
        nineScoreSelected = false;
        eightScoreSelected = false;
        sevenScoreSelected = false;
        sixScoreSelected = false;

        customerSix.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_filter_with_gray_stroke));
        customerSix.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        customerSeven.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        customerSeven.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        customerEight.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        customerEight.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        customerNine.setBackground(requireActivity().getDrawable(R.drawable.background_filter_with_gray_stroke));
        customerNine.setTextColor(requireActivity().getColor(R.color.colorDarkGray));

        townFilterDirty = true;
        themeFilterDirty = true;
        needsRefilter = true;
        filterByReviewScore(0, filterByTheme);
        reviewFilterActive = false;
        activity.trackEventWithCategory(screenName, "filterHotel_guestReviewScore",
                "deleteFilterForGuestReviewScore");
    }

    /**
     * Counts hotels listing facility id in facilityIds; a null list never matches.
     */
    public long countByFacility(int id) {
        return filtered.isEmpty() ?
                Stream.of(searchResponse.searchHotel).filter(j -> j.facilityIds != null && j.facilityIds.contains(id)).count() :
                Stream.of(filtered).filter(j -> j.facilityIds != null && j.facilityIds.contains(id)).count();
    }

    /**
     * Applies the same paymentType 6 test as filterByPayInHotel, to the first payment option only.
     */
    public long countPayInHotel() {
        return filtered.isEmpty() ? Stream.of(searchResponse.searchHotel).filter(j -> j.paymentOptions != null && !j.paymentOptions.isEmpty() && j.paymentOptions.get(0).paymentType == 6).count() :
                Stream.of(filtered).filter(j -> j.paymentOptions != null && !j.paymentOptions.isEmpty() && j.paymentOptions.get(0).paymentType == 6).count();
    }

    /**
     * Score counterpart of filterByStar. It stores tempScore inside the job and rebuilds through
     * applyPriceFilter. With false, it reruns the non-empty category steps and redraws the count;
     * with true, it marks towns and themes dirty and refreshes every list.
     */
    public void filterByReviewScore(int filterId, boolean filterByTheme) {

        AppExecutors.getInstance().diskIO.execute(() -> {
            tempScore = filterId;
            needsRefilter = true;
            applyPriceFilter();

            if (!filterByTheme) {

                if (!selectedBoardIds.isEmpty()) {

                    filterByBoardItems(false);
                }

                if (!selectedFacilityIds.isEmpty()) {

                    filterByFacilities();
                }

                if (!selectedThemeIds.isEmpty()) {

                    filterByThemes();
                }

                if (!selectedTownIds.isEmpty()) {

                    filterByLocations();
                }

                updateResultCount();

            } else {
                townFilterDirty = true;
                themeFilterDirty = true;
                refreshFilters(filterByTheme);
            }
        });
    }
}
