/*
 * Binds the views of a hotel filter bottom sheet layout onto a HotelFilterBottomSheet, wires their
 * clicks to its methods, and undoes both in unbind. The constructor looks up each view in the
 * inflated source by resource id and stores most of them in the target's fields. For each
 * clickable view it also keeps a reference in one of this class's view7f0a fields and attaches a
 * debounced listener that forwards to the target. Those references exist only so unbind can detach
 * the listeners later. The constructor runs once on an inflated layout, and unbind can succeed
 * only once afterwards, because a second call throws.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.InsiderEventTracker;

/**
 * Implements ButterKnife's Unbinder and holds the target, plus every view that got a click
 * listener, from construction until unbind.
 */
public class HotelFilterBottomSheet_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its marker that the
     * bindings are already cleared.
     */
    public HotelFilterBottomSheet target;

    /**
     * Each of these sixteen fields holds one view that received a listener in the constructor.
     * Only unbind reads them, clearing the listener and then dropping the reference.
     */
    public View view7f0a01d9;

    public View view7f0a093b;

    public View view7f0a093d;

    public View view7f0a093c;

    public View view7f0a093a;

    public View view7f0a0939;

    public View view7f0a0937;

    public View view7f0a0936;

    public View view7f0a0934;

    public View view7f0a0935;

    public View view7f0a0476;

    public View view7f0a01cf;

    public View view7f0a0b23;

    public View view7f0a0b1a;

    public View view7f0a0b13;

    public View view7f0a0b10;

    /**
     * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw
     * instead of returning null when the id is missing from source or has another type. A layout
     * change that drops or retypes one of these ids therefore fails here at bind time, not later
     * as a null field.
     */
    public HotelFilterBottomSheet_ViewBinding(HotelFilterBottomSheet target, View source) {
        this.target = target;

        // Reused for each view that needs both a target field and a listener: the view is found
        // once untyped, cast for the field, then kept for the listener.
        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", NestedScrollView.class);
        // The result is not stored, but the call still requires this id to exist in source as a
        // ConstraintLayout.
        Utils.findRequiredViewAsType(source, R.id.toolbar_room_info_bottom, "field 'toolbar'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.close_bottom_sheet_room_info_bottom, "field 'toolbarImg' and method 'closeBottomSheet'");
        // The cast checks the type only; no target field is set from this view, so it appears only
        // in view7f0a01d9.
        Utils.castView(view, R.id.close_bottom_sheet_room_info_bottom, "field 'toolbarImg'", CytavexImageView.class);
        view7f0a01d9 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another debounced
        // click, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Closing applies the current filters unless clicks are blocked
                if (!target.searchCache.tryClick()) {
                    // When tryClick returns true, this tap has no effect at all.
                    target.onClickApply();
                }
            }
        });
        // Plain lookups like these only fill target fields. The views get no listener and so never
        // appear among the view7f0a fields.
        target.populerFilters = Utils.findRequiredViewAsType(source, R.id.title_populer_filters, "field 'populerFilters'", CytavexTextView.class);
        target.avaragePricePerNight = Utils.findRequiredViewAsType(source, R.id.title_hotel_avarage_price_per_night, "field 'avaragePricePerNight'", CytavexTextView.class);
        target.lowestPriceEdittext = Utils.findRequiredViewAsType(source, R.id.title_hotel_avarage_lowest_edittext, "field 'lowestPriceEdittext'", CytavexEditText.class);
        target.highestPriceEdittext = Utils.findRequiredViewAsType(source, R.id.title_hotel_avarage_highest_edittext, "field 'highestPriceEdittext'", CytavexEditText.class);
        target.availableSelectedDatesCount = Utils.findRequiredViewAsType(source, R.id.filter_selected_dates_count, "field 'availableSelectedDatesCount'", CytavexTextView.class);
        target.availableSelectedDatesCB = Utils.findRequiredViewAsType(source, R.id.filter_available_selected_dates_checkbox, "field 'availableSelectedDatesCB'", CytavexCheckBox.class);
        // Like the toolbar lookup, this only requires the id to exist as a CytavexEditText;
        // nothing keeps the view.
        Utils.findRequiredViewAsType(source, R.id.requestedit, "field 'requestChanger'", CytavexEditText.class);
        // Each of the five star views calls its own target method, so the star level is carried by
        // which method runs rather than by an argument.
        view = Utils.findRequiredView(source, R.id.rating_hotel_star_one, "field 'starOne' and method 'onStarOne'");
        target.starOne = Utils.castView(view, R.id.rating_hotel_star_one, "field 'starOne'", CytavexTextView.class);
        view7f0a093b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_star_two, "field 'starTwo' and method 'onStarTwo'");
        target.starTwo = Utils.castView(view, R.id.rating_hotel_star_two, "field 'starTwo'", CytavexTextView.class);
        view7f0a093d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_star_three, "field 'starThree' and method 'onStarThree'");
        target.starThree = Utils.castView(view, R.id.rating_hotel_star_three, "field 'starThree'", CytavexTextView.class);
        view7f0a093c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarThree();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_star_four, "field 'starFour' and method 'onStarFour'");
        target.starFour = Utils.castView(view, R.id.rating_hotel_star_four, "field 'starFour'", CytavexTextView.class);
        view7f0a093a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarFour();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_star_five, "field 'starFive' and method 'onStarFive'");
        target.starFive = Utils.castView(view, R.id.rating_hotel_star_five, "field 'starFive'", CytavexTextView.class);
        view7f0a0939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarFive();
            }
        });
        // The customer score views named six to nine follow the same pattern and forward to
        // onAverageSix through onAverageNine.
        view = Utils.findRequiredView(source, R.id.rating_hotel_customer_six, "field 'customerSix' and method 'onAverageSix'");
        target.customerSix = Utils.castView(view, R.id.rating_hotel_customer_six, "field 'customerSix'", CytavexTextView.class);
        view7f0a0937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAverageSix();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_customer_seven, "field 'customerSeven' and method 'onAverageSeven'");
        target.customerSeven = Utils.castView(view, R.id.rating_hotel_customer_seven, "field 'customerSeven'", CytavexTextView.class);
        view7f0a0936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAverageSeven();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_customer_eight, "field 'customerEight' and method 'onAverageEight'");
        target.customerEight = Utils.castView(view, R.id.rating_hotel_customer_eight, "field 'customerEight'", CytavexTextView.class);
        view7f0a0934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAverageEight();
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_hotel_customer_nine, "field 'customerNine' and method 'onAverageNine'");
        target.customerNine = Utils.castView(view, R.id.rating_hotel_customer_nine, "field 'customerNine'", CytavexTextView.class);
        view7f0a0935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAverageNine();
            }
        });
        // The five recycler views are only stored here. Any adapters or item clicks for them are
        // set up outside this binding.
        target.recyclerPopularFilters = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_popular_filters, "field 'recyclerPopularFilters'", CytavexRecyclerView.class);
        target.recyclerPensionType = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_pension_type, "field 'recyclerPensionType'", CytavexRecyclerView.class);
        target.recyclerFacilityFeatures = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_facility_features, "field 'recyclerFacilityFeatures'", CytavexRecyclerView.class);
        target.recyclerTowns = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_town_type, "field 'recyclerTowns'", CytavexRecyclerView.class);
        target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_category, "field 'recyclerCategories'", CytavexRecyclerView.class);
        // This button reaches the same onClickApply as the close button, but with no tryClick
        // check, so every tap that passes debouncing applies.
        view = Utils.findRequiredView(source, R.id.hotel_apply_filters_button, "field 'applyFilters' and method 'onClickApply'");
        target.applyFilters = Utils.castView(view, R.id.hotel_apply_filters_button, "field 'applyFilters'", CytavexButton.class);
        view7f0a0476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickApply();
            }
        });
        // A plain label lookup with no listener, released in unbind like the other stored fields.
        target.filtersLabelTextView = Utils.findRequiredViewAsType(source, R.id.filters_label_textview, "field 'filtersLabelTextView'", CytavexTextView.class);
        // The listener below calls resetFilters, not a method named onClear, so edits to the clear
        // behaviour belong there.
        view = Utils.findRequiredView(source, R.id.clear_filter_button, "field 'clearFilterButton' and method 'onClear'");
        target.clearFilterButton = Utils.castView(view, R.id.clear_filter_button, "field 'clearFilterButton'", CytavexTextView.class);
        view7f0a01cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The analytics event is sent before the tryClick check, so it is recorded even on
                // taps where resetFilters is skipped.
                InsiderEventTracker.trackHotelFilter("filterHotel_removeFilters");
                if (!target.searchCache.tryClick()) {
                    target.resetFilters();
                }
            }
        });
        target.titleHotelPriceRange = Utils.findRequiredViewAsType(source, R.id.title_hotel_price_range, "field 'titleHotelPriceRange'", CytavexTextView.class);
        // The star counter label below and this clean action are separate views; only this one
        // takes clicks.
        view = Utils.findRequiredView(source, R.id.title_hotel_stars_clean, "field 'titleHotelStarsClean' and method 'onCleanStars'");
        target.titleHotelStarsClean = Utils.castView(view, R.id.title_hotel_stars_clean, "field 'titleHotelStarsClean'", CytavexTextView.class);
        view7f0a0b23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls clearStarFilters with true and has no tryClick check, unlike the clear-all
                // button above.
                target.clearStarFilters(true);
            }
        });
        target.titleHotelStarsCount = Utils.findRequiredViewAsType(source, R.id.title_hotel_stars_count, "field 'titleHotelStarsCount'", CytavexTextView.class);
        target.customerPointTextView = Utils.findRequiredViewAsType(source, R.id.title_hotel_customer_point, "field 'customerPointTextView'", CytavexTextView.class);
        // Paired with customerPointTextView just above, in the same way as the stars clean action
        // and its count label.
        view = Utils.findRequiredView(source, R.id.title_hotel_customer_point_clean, "field 'customerPointCleanTextView' and method 'onCleanAverageScore'");
        target.customerPointCleanTextView = Utils.castView(view, R.id.title_hotel_customer_point_clean, "field 'customerPointCleanTextView'", CytavexTextView.class);
        view7f0a0b1a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls clearReviewFilters with true, again without a tryClick check.
                target.clearReviewFilters(true);
            }
        });
        // These four category titles are stored for the target to update; none of them takes
        // clicks.
        target.pensionTypeTextView = Utils.findRequiredViewAsType(source, R.id.title_hotel_pension_type, "field 'pensionTypeTextView'", CytavexTextView.class);
        target.townTypeTextView = Utils.findRequiredViewAsType(source, R.id.title_hotel_town_type, "field 'townTypeTextView'", CytavexTextView.class);
        target.hotelFacilityFeatures = Utils.findRequiredViewAsType(source, R.id.title_hotel_facility_features, "field 'hotelFacilityFeatures'", CytavexTextView.class);
        target.titleHotelCategories = Utils.findRequiredViewAsType(source, R.id.title_hotel_categories, "field 'titleHotelCategories'", CytavexTextView.class);
        // The price containers get no target field; only their listener reference is kept. A tap
        // focuses the matching edit text, opens the keyboard through toggleKeyboard and records an
        // event naming the bound, min here and max below.
        view = Utils.findRequiredView(source, R.id.title_hotel_avarage_lowest_container, "method 'onClickLower'");
        view7f0a0b13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Focus is requested first, so the field is already focused when toggleKeyboard
                // runs.
                target.lowestPriceEdittext.requestFocus();
                target.toggleKeyboard();
                InsiderEventTracker.trackHotelFilter("filterHotel_priceRangeFromManuelEntryChangeMin");
            }
        });
        // Mirrors the lowest price container, but for highestPriceEdittext and the max event.
        view = Utils.findRequiredView(source, R.id.title_hotel_avarage_highest_container, "method 'onClickHighest'");
        view7f0a0b10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.highestPriceEdittext.requestFocus();
                target.toggleKeyboard();
                InsiderEventTracker.trackHotelFilter("filterHotel_priceRangeFromManuelEntryChangeMax");
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields and listeners can still be reached after this.target is
        // nulled on the next lines.
        HotelFilterBottomSheet target = this.target;
        // A second unbind throws IllegalStateException instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 33 target fields the constructor filled are nulled here. This lets the target
        // outlive its view without holding on to any of the bound views.
        target.root = null;
        target.populerFilters = null;
        target.avaragePricePerNight = null;
        target.lowestPriceEdittext = null;
        target.highestPriceEdittext = null;
        target.availableSelectedDatesCount = null;
        target.availableSelectedDatesCB = null;
        target.starOne = null;
        target.starTwo = null;
        target.starThree = null;
        target.starFour = null;
        target.starFive = null;
        target.customerSix = null;
        target.customerSeven = null;
        target.customerEight = null;
        target.customerNine = null;
        target.recyclerPopularFilters = null;
        target.recyclerPensionType = null;
        target.recyclerFacilityFeatures = null;
        target.recyclerTowns = null;
        target.recyclerCategories = null;
        target.applyFilters = null;
        target.filtersLabelTextView = null;
        target.clearFilterButton = null;
        target.titleHotelPriceRange = null;
        target.titleHotelStarsClean = null;
        target.titleHotelStarsCount = null;
        target.customerPointTextView = null;
        target.customerPointCleanTextView = null;
        target.pensionTypeTextView = null;
        target.townTypeTextView = null;
        target.hotelFacilityFeatures = null;
        target.titleHotelCategories = null;

        // The listeners capture the constructor's target parameter, not this.target, so they keep
        // referencing the target after the nulling above. Clearing each listener drops that
        // reference from its view. Each of the sixteen view fields is still non-null at this point
        // because unbind cannot get past the check above twice.
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
        view7f0a093b.setOnClickListener(null);
        view7f0a093b = null;
        view7f0a093d.setOnClickListener(null);
        view7f0a093d = null;
        view7f0a093c.setOnClickListener(null);
        view7f0a093c = null;
        view7f0a093a.setOnClickListener(null);
        view7f0a093a = null;
        view7f0a0939.setOnClickListener(null);
        view7f0a0939 = null;
        view7f0a0937.setOnClickListener(null);
        view7f0a0937 = null;
        view7f0a0936.setOnClickListener(null);
        view7f0a0936 = null;
        view7f0a0934.setOnClickListener(null);
        view7f0a0934 = null;
        view7f0a0935.setOnClickListener(null);
        view7f0a0935 = null;
        view7f0a0476.setOnClickListener(null);
        view7f0a0476 = null;
        view7f0a01cf.setOnClickListener(null);
        view7f0a01cf = null;
        view7f0a0b23.setOnClickListener(null);
        view7f0a0b23 = null;
        view7f0a0b1a.setOnClickListener(null);
        view7f0a0b1a = null;
        view7f0a0b13.setOnClickListener(null);
        view7f0a0b13 = null;
        view7f0a0b10.setOnClickListener(null);
        view7f0a0b10 = null;
    }
}
