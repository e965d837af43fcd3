/*
 * Collects the details of every passenger in the current flight allocation, one page per
 * passenger, in a pager that cannot be swiped, plus an optional horizontal selector list that
 * jumps between pages. initialize builds one Passenger for each allocated passenger and one
 * FlightPaymentPassengerFragment for each Passenger, and each fragment shares its Passenger's
 * index and type. loadData then attaches the adapters built there, so it depends on initialize
 * having run. distributeSelections routes saved selections to pages by their origin page and by
 * the type derived from age. The validate methods compare ID and passport fields across all pages
 * and jump to the first duplicate.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import app.payment.adapter.PassengerInfoAdapter;
import payment.selection.SelectedPassengerState;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlightPaymentPassengerInfoFragment extends CytavexRegularFragment {

    @BindView(R.id.passenger_info_header_textView)
    public CytavexTextView passengerHeaderText;

    @BindView(R.id.passenger_info_passengers_recyclerView)
    public CytavexRecyclerView passengersRecyclerView;

    @BindView(R.id.passenger_info_passengers_viewPager)
    public CytavexDynamicViewPager passengersViewPager;

    // region params

    public List<Passenger> passengers;
    /**
     * Kept in the same order as passengers, so a fragment's indexOfPage is also its position in
     * this list, in the pager and in the selector.
     */
    public List<FlightPaymentPassengerFragment> passengerFragments;
    public TabPagerAdapter<FlightPaymentPassengerFragment> passengerPagerAdapter;
    /**
     * Null when there is only one passenger; code that touches it must either check for null or
     * run only when there are two or more pages.
     */
    public PassengerInfoAdapter passengerSelectorAdapter;
    /**
     * Must be set before distributeSelections, which iterates it without a null check.
     */
    public List<SelectedPassengerState> pageSelections;
    /**
     * Read in initialize to set each page's flag, so it must be assigned before initialize runs;
     * later changes do not reach pages that already exist.
     */
    public boolean isForeignAllowed;

    // endregion

    // region override fields

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_passenger_info;
    }

    @Override
    public void initialize() {

        // Passenger order and types come straight from the allocation; an empty allocation yields
        // no pages and no selector.
        List<AllocatePassenger> allocatePassengers = session.flightAllocateData.allocation.passengers;

        List<Passenger> passengerList = new ArrayList<>();

        for (AllocatePassenger allocatePassenger : allocatePassengers) {
            passengerList.add(new Passenger(allocatePassenger.type));
        }

        this.passengers = passengerList;

        passengerPagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());

        // region individual passenger selection

        if (this.passengers.size() > 1) {
            // The selector exists only for two or more passengers and starts with the first one
            // selected.
            passengerSelectorAdapter = new PassengerInfoAdapter(getContext());
            passengerSelectorAdapter.isSelectable = true;
            passengerSelectorAdapter.selectedPosition = 0;
            passengerSelectorAdapter.items = this.passengers;
            passengerSelectorAdapter.notifyDataSetChanged();
            passengerSelectorAdapter.itemActionListener = (position, passenger) -> {

                LinearLayoutManager llm = (LinearLayoutManager) passengersRecyclerView.getLayoutManager();
                // Half the spread of the visible selector items, e.g. first visible 2 and last
                // visible 6 give (6 - 2) / 2 = 2.
                int spaceEdgeOffset = (llm.findLastVisibleItemPosition() - llm.findFirstVisibleItemPosition()) / 2;

                passengersRecyclerView.smoothScrollToPosition(position);
                passengersRecyclerView.setScrollX(spaceEdgeOffset);

                CytavexViewPager viewPager = this.passengersViewPager;
                // Clearing the pending-populate flag lets the pager populate the chosen page
                // straight away instead of waiting for a pending pass; the jump is made without
                // smooth scrolling.
                viewPager.mPopulatePending = false;
                viewPager.setCurrentItemInternal(position, false, false, 0);
            };
        }

        // endregion

        // region initialize fragments

        this.passengerFragments = new ArrayList<>();

        for (int i = 0; i < this.passengers.size(); i++) {

            FlightPaymentPassengerFragment fragment = new FlightPaymentPassengerFragment();
            fragment.passengerType = this.passengers.get(i).type;
            fragment.milesAndSmilesEnabled = isForeignAllowed;
            // The page index is later matched against each selection's selectedPageIndex in
            // distributeSelections.
            fragment.indexOfPage = i;

            this.passengerFragments.add(fragment);
        }

        passengerPagerAdapter.items = this.passengerFragments;
        passengerPagerAdapter.refresh();

        // endregion
    }

    @Override
    public void loadData() {

        this.passengerHeaderText.setText(TextFormatter.translate("payment_passenger_info_header"));

        passengersViewPager.setAdapter(passengerPagerAdapter);
        passengersViewPager.setSwipeable(false);
        // The offscreen limit equals the page count, so every page stays alive at once; the
        // validators read the input views of every fragment.
        passengersViewPager.setOffscreenPageLimit(passengerPagerAdapter.getCount());

        if (passengerSelectorAdapter != null) {
            passengersRecyclerView.setVisibility(View.VISIBLE);
            passengersRecyclerView.setAdapter(passengerSelectorAdapter);
            passengersRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);
        } else {
            passengersRecyclerView.setVisibility(View.GONE);
        }
    }

    // endregion

    public void distributeSelections(boolean filterEmptySelections) {

        // A page keeps a selection when the selection has no page yet (-1) or belongs to this
        // page, and when its age-based type is unknown or equals the page's type; e.g. an
        // unassigned selection for someone aged 8 at departure is Child and reaches every Child
        // page.
        for (FlightPaymentPassengerFragment passengerFragment : this.passengerFragments) {

            // Passenger type must be same.

            String passengerType = passengerFragment.passengerType;
            int pageNumber = passengerFragment.indexOfPage;

            List<SelectedPassengerState> passengerSelections = new ArrayList<>();

            for (SelectedPassengerState pageSelection : this.pageSelections) {

                boolean noCycle = pageSelection.selectedPageIndex == -1;                    // Page isn't updated yet.
                boolean fromSiblingPage = pageSelection.selectedPageIndex == pageNumber;    // Page is same with itself.

                if (noCycle || fromSiblingPage) {
                    String selectionType = getPassengerType(pageSelection.passenger);

                    // If birthday is null or empty, selectionType is null and the selection
                    // is offered to every passenger type.

                    if (selectionType == null || selectionType.equals(passengerType)) {
                        passengerSelections.add(pageSelection);
                    }
                }
            }

            // Send process to individual fragment

            passengerFragment.setTordeLin(passengerSelections, filterEmptySelections);
        }
    }

    public boolean validatePassportNumbers(){

        // The passport check runs only when at least one page has its not-TC box ticked, but it
        // then compares the passport fields of every page.
        if(!hasNotTcPassenger())
            return true;

        // cannot be similar passport numbers.

        List<String> foundPassportNumbers = new ArrayList<>();

        for (int i = 0; i < passengerFragments.size(); i++) {

            FlightPaymentPassengerFragment passengerFragment = passengerFragments.get(i);
            String number = passengerFragment.passportNumberInputLayout.getInputString();

            // Blank fields are skipped, so several empty passports never count as duplicates.
            if (!TextFormatter.isNullOrEmpty(number)) {
                // Example: pages 0, 1 and 2 holding A, B and A mark page 2, the later copy, and
                // the method stops at the first duplicate found.
                if (foundPassportNumbers.contains(number)) {

                    String errorMessage = TextFormatter.translate("input_passport_similar_number_error_message");
                    passengerFragment.passportNumberInputLayout.setErrorStatus(errorMessage);

                    passengersViewPager.setCurrentItem(i, false);
                    // The selector is non-null here: a duplicate needs at least two pages, and the
                    // selector is created whenever there are two or more.
                    passengerSelectorAdapter.selectedPosition = i;
                    passengerSelectorAdapter.notifyDataSetChanged();

                    return false;
                } else {
                    foundPassportNumbers.add(number);
                }
            }
        }

        return true;
    }

    public boolean validateTcNumbers(){

        // cannot be similar tc numbers.

        List<String> foundTcNumbers = new ArrayList<>();

        // Same scheme as the passport check, but it always runs, whatever the state of the not-TC
        // boxes.
        for (int i = 0; i < passengerFragments.size(); i++) {

            FlightPaymentPassengerFragment passengerFragment = passengerFragments.get(i);
            String number = passengerFragment.tcInputLayout.getInputString();

            if (!TextFormatter.isNullOrEmpty(number)) {
                if (foundTcNumbers.contains(number)) {

                    String errorMessage = TextFormatter.translate("input_tc_similar_number_error_message");
                    passengerFragment.tcInputLayout.setErrorStatus(errorMessage);

                    passengersViewPager.setCurrentItem(i, false);
                    passengerSelectorAdapter.selectedPosition = i;
                    passengerSelectorAdapter.notifyDataSetChanged();

                    return false;
                } else {
                    foundTcNumbers.add(number);
                }
            }
        }

        return true;
    }

    public boolean hasNotTcPassenger() {

        // Returns true as soon as any page's not-TC box is checked, and false for an empty page
        // list.
        for(FlightPaymentPassengerFragment passengerFragment: passengerFragments)
        {
            if(passengerFragment.notTcCheckBox.isChecked())
                return true;
        }

        return false;
    }

    public String getPassengerType(Passenger passenger) {

        // Without a birthday the type is unknown, and null lets the selection match a page of any
        // type.
        if (TextFormatter.isNullOrEmpty(passenger.birthday)) {
            return null;
        }

        Date departureDate = DateHelper.parseDate(session.selectedFlightDepartureDate, "yyyy-MM-dd 00:00:00");
        Date birthDate = DateHelper.parseDate(passenger.birthday, "yyyy-MM-dd'T'HH:mm:ss");

        int years = DateHelper.yearsBetween(birthDate, departureDate);

        // Ages are counted in whole years at departure: 11 is Child, 12 to 23 is Student, 24 to 64
        // is Adult and 65 or more is Elderly; a negative age, a birthday after departure, matches
        // no band and falls through to Adult.
        if (years >= 0 && years < 2) {
            return "Infant";
        } else if (years >= 2 && years < 12) {
            return "Child";
        } else if (years >= 12 && years < 24) {
            return "Student";
        } else if (years >= 65) {
            return "Elderly";
        }

        return "Adult";
    }
}
