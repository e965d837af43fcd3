/*
 * Reorders the hotel result list when the user picks a sort option from a spinner. Each pick marks
 * the chosen spinner entry and drops unavailable hotels through the fragment. It then sorts the
 * shared session list in place with a comparator chosen by position and pushes that list to the
 * list fragment. Finally it reports the option under one action string to three analytics
 * channels.
 */
package app.hotel.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMainFragment;

import app.analytics.InsiderEventTracker;

import java.text.Collator;
import java.util.Collections;
import java.util.Locale;

public class HotelSortListener implements AdapterView.OnItemSelectedListener {

    public final HotelReservationMainFragment fragment;

    public HotelSortListener(HotelReservationMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position indexes session.spinnerItemList as well as the spinner, so the two must stay
     * aligned. An index outside that list throws before any sorting starts.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Clearing every flag first and then setting the chosen one leaves exactly one entry with
        // its icon shown. For example, picking 3 after 1 turns 1 off and 3 on.
        for (int i = 0; i < fragment.session.spinnerItemList.size(); i++) {
            fragment.session.spinnerItemList.get(i).iconVisibilitty = false;
        }
        fragment.session.spinnerItemList.get(position).iconVisibilitty = true;
        // Runs before the switch, so every branch starts from the already filtered list.
        fragment.removeUnavailableHotels();
        switch (position) {
            // Sorts ascending by the first offer's price amount. Every hotel left in the list
            // needs at least one offer with a non-null amount, or the comparator throws.
            // Collections.sort is stable, so hotels with equal prices keep their previous relative
            // order.
            case 1:
                //sort by price
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> o1.offers.get(0).price.amount.compareTo(o2.offers.get(0).price.amount));
                // The same list object is passed after each sort, so the list fragment shows the
                // new order.
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);
                // Each branch sends one action string three ways. It goes as a value under "Hotel
                // Listing", in a bundle under the key "action" for "Hotel Listing MapView", and to
                // the Insider tracker.
                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWPrice(Highest)");
                Bundle priceHighestBundle = new Bundle();
                priceHighestBundle.putString("action", "sortHotel_sortWPrice(Highest)");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", priceHighestBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWPrice(Highest)");
                break;
            // Uses the same key as case 1 with the operands swapped, which gives descending order
            // by the first offer's amount.
            case 2:
                // sort by price
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> o2.offers.get(0).price.amount.compareTo(o1.offers.get(0).price.amount));
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);
                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWPrice(Lowest)");
                Bundle priceLowestBundle = new Bundle();
                priceLowestBundle.putString("action", "sortHotel_sortWPrice(Lowest)");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", priceLowestBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWPrice(Lowest)");
                break;
            // Sorts descending by averageScore, so the highest score comes first. A null score
            // throws.
            case 3: // guest review score
                // sort by average score
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> o2.averageScore.compareTo(o1.averageScore));
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);
                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWGuestReviewScore");
                Bundle guestReviewScoreBundle = new Bundle();
                guestReviewScoreBundle.putString("action", "sortHotel_sortWGuestReviewScore");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", guestReviewScoreBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWGuestReviewScore");
                break;
            case 4:
                fragment.removeUnavailableHotels();
                // Sorts descending by stars, so the highest class comes first.
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> o2.stars.compareTo(o1.stars));
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);

                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWHotelClass");
                Bundle hotelClassBundle = new Bundle();
                hotelClassBundle.putString("action", "sortHotel_sortWHotelClass");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", hotelClassBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWHotelClass");
                break;
            case 5: // orderA_Z
                // String.compareTo orders by UTF-16 code units, so every uppercase ASCII letter
                // sorts before any lowercase one.
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> o1.name.compareTo(o2.name));
                //sort by name ascending
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);

                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWName(A-Z)");
                Bundle nameAToZBundle = new Bundle();
                nameAToZBundle.putString("action", "sortHotel_sortWName(A-Z)");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", nameAToZBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWName(A-Z)");
                break;
            // Sorts descending by name with a Turkish-locale Collator, fetched anew for each
            // comparison. Letters such as "Ç" and "Ş" therefore follow that locale's rules rather
            // than code-unit order.
            case 6: // orderZ_A
                // sort by name descending
                Collections.sort(fragment.session.hotelTempSearches, (o1, o2) -> Collator.getInstance(new Locale("tr", "TR")).compare(o2.name, o1.name));
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);

                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWName(Z-A)");
                Bundle nameZToABundle = new Bundle();
                nameZToABundle.putString("action", "sortHotel_sortWName(Z-A)");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", nameZToABundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWName(Z-A)");
                break;
            // Position 0, and any position not listed above, rebuilds the list from
            // availabilityResponse.searchHotel and restores the order returned there. Clearing and
            // refilling keeps the same list object that the session holds.
            default:
                fragment.session.hotelTempSearches.clear();
                fragment.session.hotelTempSearches.addAll(fragment.availabilityResponse.searchHotel);
                fragment.listFragment.updateHotels(fragment.session.hotelTempSearches);
                fragment.analyticsInterface.trackEventWithValue("Hotel Listing", "sortHotel_sortWsuggested");
                Bundle suggestedBundle = new Bundle();
                suggestedBundle.putString("action", "sortHotel_sortWsuggested");
                fragment.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", suggestedBundle);
                InsiderEventTracker.trackHotelSorting("sortHotel_sortWsuggested");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
