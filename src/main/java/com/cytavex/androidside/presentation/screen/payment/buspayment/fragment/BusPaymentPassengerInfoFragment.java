/*
 * Runs the passenger details step of a bus payment, showing one page per passenger in a pager that
 * cannot be swiped. When there is more than one passenger, a horizontal list above the pager lets
 * the user pick a page. initialize builds one BusPaymentPassengerFragment per session bus
 * passenger, recording each page's index and seat gender, and loadData then attaches the adapters
 * to the bound views, so initialize must run first. distributePassengers gives each page the
 * subset of passenger states it may offer. The validate methods scan every page for repeated
 * names, TC numbers or passport numbers, then mark the first clash and move both pager and list to
 * that page.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import payment.selection.SelectedPassengerState;
import app.payment.adapter.PassengerInfoAdapter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusPaymentPassengerInfoFragment extends CytavexRegularFragment {
    @BindView(R.id.passenger_info_header_textView)
    public CytavexTextView passengerHeaderText;

    @BindView(R.id.passenger_info_passengers_recyclerView)
    public CytavexRecyclerView passengersRecyclerView;

    @BindView(R.id.passenger_info_passengers_viewPager)
    public CytavexDynamicViewPager passengersViewPager;

    /**
     * This holds the same list object as session.busPassengers, so the in-place sort in initialize
     * also reorders the session's list.
     */
    public List<Passenger> passengers;

    /**
     * Created only when there are two or more passengers. Otherwise it stays null and loadData
     * hides the list.
     */
    public PassengerInfoAdapter passengersListAdapter;

    public TabPagerAdapter<BusPaymentPassengerFragment> pagerAdapter;

    /**
     * The position of each page in this list equals its indexOfPage, its pager position and its
     * passenger's index in passengers.
     */
    public List<BusPaymentPassengerFragment> passengerFragments;
    /**
     * Read by distributePassengers. An entry with selectedPageIndex -1 is offered to every page,
     * while any other entry is offered only to the page with that index.
     */
    public List<SelectedPassengerState> passengerItems;

    /**
     * Gives each page a fresh list of the states it may use. With pages 0 and 1, a state with
     * index 1 goes only to page 1, and one with -1 goes to both. If the selected GaldaVik has
     * gender selection, a state must also have a null gender or one equal to the page's
     * genderTypeOfSeat. resetUserSelection is passed through unchanged to setTordeLin.
     */
    public void distributePassengers(boolean resetUserSelection) {
        for( BusPaymentPassengerFragment passengerFragment: passengerFragments ) {
            boolean genderType = passengerFragment.genderTypeOfSeat;
            int seatSelectedPageIndex = passengerFragment.indexOfPage;

            ArrayList<SelectedPassengerState> filteredPassengers = new ArrayList<>();
            for (SelectedPassengerState passengerState: passengerItems) {
                if( !session.selectedGaldaVik.hasGenderSelection ) {
                    if (passengerState.selectedPageIndex == -1 || passengerState.selectedPageIndex == seatSelectedPageIndex) {
                        filteredPassengers.add(passengerState);
                    }
                } else {
                    if (passengerState.selectedPageIndex == -1 || passengerState.selectedPageIndex == seatSelectedPageIndex) {
                        // A null passenger gender matches either seat gender.
                        if (passengerState.passenger.gender == null || passengerState.passenger.gender == genderType) {
                            filteredPassengers.add(passengerState);
                        }
                    }
                }
            }
            passengerFragment.setTordeLin(filteredPassengers, resetUserSelection);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_passenger_info;
    }

    @Override
    public void initialize() {
        // The list is sorted by seat whenever at least one passenger has a seat. Page order and
        // list order therefore follow seat order.
        passengers = session.busPassengers;
        for(int i = 0; i<passengers.size(); i++) {
            if(passengers.get(i).seat != null) {
                Collections.sort(passengers, (o1, o2) -> o1.seat.compareTo(o2.seat));
            }
        }
        boolean isPassengerTcRequired = session.selectedGaldaVik.journey.policy.govId;
        boolean disableSalesWithoutGovId = session.selectedGaldaVik.disableSalesWithoutGovId;
        boolean disableSalesWithoutDateOfBirth = session.selectedGaldaVik.disableSalesWithoutDateOfBirth;
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        // With a single passenger no list adapter is built, because the pager's one page needs no
        // selector.
        if (passengers.size() > 1) {
            passengersListAdapter = new PassengerInfoAdapter(getContext());
            passengersListAdapter.isSelectable = true;
            // The first entry is preselected to match the pager's starting page 0.
            passengersListAdapter.selectedPosition = 0;
            passengersListAdapter.items = passengers;
            passengersListAdapter.notifyDataSetChanged();
            // A tap scrolls the list to the tapped entry and switches the pager to the same index
            // without animation. The offset is half of the width less the left padding; for
            // example, width 1080 and padding 40 give (1080 - 40) / 2 = 520.
            passengersListAdapter.itemActionListener = (selectedIndex, item) -> {
                LinearLayoutManager layoutManager = (LinearLayoutManager) passengersRecyclerView.getLayoutManager();
                int scrollOffset = (layoutManager.getWidth() - layoutManager.getPaddingLeft()) / 2;
                passengersRecyclerView.smoothScrollToPosition(selectedIndex);
                passengersRecyclerView.setScrollX(scrollOffset);
                passengersViewPager.setCurrentItem(selectedIndex, false);
            };
        }

        passengerFragments = new ArrayList<>();
        // Gender is copied only when the passenger has one; otherwise genderTypeOfSeat keeps its
        // default value.
        for (int i = 0; i < passengers.size(); i++) {
            BusPaymentPassengerFragment fragment = new BusPaymentPassengerFragment();
            if(passengers.get(i).gender != null) {
                fragment.genderTypeOfSeat = passengers.get(i).gender;
            }
            // indexOfPage is the value distributePassengers compares against each state's
            // selectedPageIndex.
            fragment.indexOfPage = i;
            passengerFragments.add(fragment);
        }
        pagerAdapter.items = passengerFragments;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        passengerHeaderText.setText(TextFormatter.translate("payment_passenger_info_header"));

        passengersViewPager.setAdapter(pagerAdapter);
        passengersViewPager.setSwipeable(false);
        // The offscreen limit equals the page count, so every page fragment stays alive and its
        // input views remain readable by the validators.
        passengersViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        if (passengersListAdapter != null) {
            passengersRecyclerView.setVisibility(View.VISIBLE);
            passengersRecyclerView.setAdapter(passengersListAdapter);
            passengersRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);
        } else {
            passengersRecyclerView.setVisibility(View.GONE);
        }
    }

    // Fails when the same full name is entered for three passengers
    public boolean validateFullNames() {
        // Names and their page indexes are kept in parallel lists, and blank names are left out so
        // they never count as matches.
        List<String> listNames = new ArrayList<>();
        List<Integer> pageIndexes = new ArrayList<>();
        for (int i = 0; i < passengerFragments.size(); i++) {
            String name = passengerFragments.get(i).getFullName();
            if (!TextFormatter.isNullOrEmpty(name)) {
                listNames.add(name);
                pageIndexes.add(i);
            }
        }

        // Each name is compared case-insensitively and after trimming, and the page at the third
        // match is flagged. For example, "Ann Lee", "ann lee " and "ANN LEE" on pages 0, 1 and 2
        // give three matches, reaching three at index 2, so page 2 is flagged.
        for (String name : listNames) {
            int correctNameCount = 0;
            for (int i = 0; i < listNames.size(); i++) {
                if (listNames.get(i).toLowerCase().trim().equals(name.toLowerCase().trim())) {
                    correctNameCount++;
                    if (correctNameCount == 3) {
                        int pageIndex = pageIndexes.get(i);
                        BusPaymentPassengerFragment fragment = passengerFragments.get(pageIndex);
                        String fullName = fragment.getFullName();
                        // The name is read again from the flagged fragment and checked before the
                        // error is shown.
                        if (fullName != null && fullName.toLowerCase().trim().equals(name.toLowerCase().trim())) {
                            fragment.fullNameInputLayout.setErrorStatus(TextFormatter.translate("input_passenger_fullname_similar_name_error"));
                            passengersViewPager.setCurrentItem(pageIndex, false);
                            // The list selection is moved to the same page as the pager, so the
                            // highlighted entry matches the page shown.
                            passengersListAdapter.selectedPosition = pageIndex;
                            passengersListAdapter.notifyDataSetChanged();
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // Fails when two passengers share a passport number; only checked if a passenger is marked as not a TC citizen
    public boolean validatePassportNumbers() {
        // Passports are checked only if at least one page has its not-TC box ticked, and then
        // every page's passport field is checked.
        if(!isNotTcChecked()) return true;
        List<String> listPassportNumbers = new ArrayList<>();
        for (int i = 0; i < passengerFragments.size(); i++) {
            BusPaymentPassengerFragment fragment = passengerFragments.get(i);

            boolean isNullOrEmptyPassportNumber = true;
            String passportNumber = null;
            // A blank field leaves passportNumber null, so that page is skipped. The first page
            // with a given number records it, and a later page with the exact same string is
            // flagged. For example, "X1" on pages 0 and 2 flags page 2. Unlike names, the
            // comparison is not trimmed and is case-sensitive.
            if(fragment.passportNumberInputLayout != null && !fragment.passportNumberInputLayout.getInputString().isEmpty()) {
                passportNumber = fragment.passportNumberInputLayout.getInputString();
                isNullOrEmptyPassportNumber = TextFormatter.isNullOrEmpty(passportNumber);
            }
            boolean isInclude = listPassportNumbers.contains(passportNumber);
            if(!isNullOrEmptyPassportNumber) {
                if(isInclude) {
                    fragment.passportNumberInputLayout.setErrorStatus(TextFormatter.translate("input_passport_similar_number_error_message"));
                    passengersViewPager.setCurrentItem(i, false);
                    passengersListAdapter.selectedPosition = i;
                    passengersListAdapter.notifyDataSetChanged();
                    return false;
                }
                else {
                    listPassportNumbers.add(passportNumber);
                }
            }
        }
        return true;
    }

    // Fails when two passengers share a TC number
    public boolean validateTcNumbers() {
        // This check runs on every page whatever the not-TC boxes show, and it compares exact
        // strings the same way the passport check does.
        List<String> listeTcNos = new ArrayList<>();
        for (int i = 0; i < passengerFragments.size(); i++) {
            BusPaymentPassengerFragment fragment = passengerFragments.get(i);

            boolean isNullOrEmptyTcNumber = true;
            String tcNumber = null;
            // An empty TC field leaves tcNumber null, so that page is neither recorded nor
            // compared.
            if(fragment.tcInputLayout != null && !fragment.tcInputLayout.getInputString().isEmpty()) {
                tcNumber = fragment.tcInputLayout.getInputString();
                isNullOrEmptyTcNumber = TextFormatter.isNullOrEmpty(tcNumber);
            }
            boolean isInclude = listeTcNos.contains(tcNumber);
            if(!isNullOrEmptyTcNumber) {
                if(isInclude) {
                    fragment.tcInputLayout.setErrorStatus(TextFormatter.translate("input_tc_similar_number_error_message"));
                    passengersViewPager.setCurrentItem(i, false);
                    passengersListAdapter.selectedPosition = i;
                    passengersListAdapter.notifyDataSetChanged();
                    return false;
                }
                else {
                    listeTcNos.add(tcNumber);
                }
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any page has its not-TC box ticked. With no pages, it returns false.
     */
    public boolean isNotTcChecked() {
        for( BusPaymentPassengerFragment passengerFragment: passengerFragments ) {
            if(passengerFragment.notTcCheckBox.isChecked())
                return true;
        }
        return false;
    }
}
