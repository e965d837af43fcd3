/*
 * Builds a hotel checkout screen that shows one passenger form page for each traveller held in the
 * session. onSetup turns the session travellers into Passenger entries and creates one
 * HotelPaymentPassengerFragment per entry; when there are several, it also builds a selectable
 * list whose taps switch the page. initContent then attaches these adapters to the bound views, so
 * onSetup must run first. getPhoneNumber reads the phone from the first page, and
 * updateFragmentSelections gives each page the entries of passengerSelections that fit its page
 * index and passenger type.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.TabPagerAdapter;
import app.payment.adapter.PassengerInfoAdapter;
import payment.selection.SelectedPassengerState;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class HotelPaymentPassengerInfoFragment extends CytavexFragment {

    /**
     * Holds passengerFragments; it is created in onSetup and set on the view pager in initContent.
     */
    public TabPagerAdapter<HotelPaymentPassengerFragment> pagerAdapter;
    public List<HotelPaymentPassengerFragment> passengerFragments;

    /**
     * Not assigned in this class; it must be set before updateFragmentSelections runs, because
     * that method iterates over it.
     */
    public List<SelectedPassengerState> passengerSelections;
    public List<Passenger> passengers;

    /**
     * Stays null with one traveller or none, and initContent uses that null to hide the passenger
     * list.
     */
    public PassengerInfoAdapter passengerAdapter;

    @BindView(R.id.visitor_info_recyclerView)
    public CytavexRecyclerView passengersRecyclerView;

    @BindView(R.id.visitor_info_visitors_viewPager)
    public CytavexDynamicViewPager passengersViewPager;

    @BindView(R.id.visitor_info_header)
    public CytavexTextView visitorInfoHeader;

    @Override
    public void onSetup() {
        this.passengers = new ArrayList<>();

        List<Traveller> travellers = session.travellers;
        List<Passenger> passengerList = new ArrayList<>();
        for (Traveller traveller : travellers) {

            // A passengerType of 1 yields an Adult entry with no age; any other value yields a
            // Child entry carrying the traveller's age and birthDateFrom.
            if (traveller.passengerType == 1) {
                passengerList.add(new Passenger("Adult", true));

            } else {
                passengerList.add(new Passenger("Child", traveller.travellerAge, traveller.birthDateFrom, true));
            }
        }

        this.passengers = passengerList;
        this.pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());

        // The passenger list is built only for two or more passengers; with a single passenger,
        // its page is shown alone.
        if (this.passengers.size() > 1) {
            this.passengerAdapter = new PassengerInfoAdapter(getContext());
            this.passengerAdapter.isSelectable = true;
            // Position 0 is marked selected to match the view pager, which starts on its first
            // page.
            this.passengerAdapter.selectedPosition = 0;
            this.passengerAdapter.items = this.passengers;
            this.passengerAdapter.notifyDataSetChanged();
            // Selecting a passenger scrolls the list to it and shows its page
            this.passengerAdapter.itemActionListener = (position, item) -> {

                LinearLayoutManager layoutManager = ((LinearLayoutManager) passengersRecyclerView.getLayoutManager());
                // center is half of the layout manager's width minus its left padding; for
                // example, width 1080 and padding 40 give 520. It is applied as a horizontal
                // scroll offset after the smooth scroll starts.
                int center = (layoutManager.getWidth() - layoutManager.getPaddingLeft()) / 2;
                passengersRecyclerView.smoothScrollToPosition(position);
                passengersRecyclerView.setScrollX(center);
                // Passing false switches the page without animation; swiping is turned off in
                // initContent, so within this class, taps in the list are what change the page.
                passengersViewPager.setCurrentItem(position, false);
            };
        }

        // Initialize fragments according to the list of passengers
        this.passengerFragments = new ArrayList<>();
        // Index i serves as both the page index and the passenger index, so page i shows
        // passengers.get(i); updateFragmentSelections matches selections against indexOfPage.
        for (int i = 0; i < this.passengers.size(); i++) {
            HotelPaymentPassengerFragment fragment = new HotelPaymentPassengerFragment();
            fragment.passengerType = this.passengers.get(i).type;
            fragment.indexOfPage = i;
            fragment.passenger = this.passengers.get(i);
            fragment.passengerIndex = i;
            this.passengerFragments.add(fragment);
        }

        this.pagerAdapter.items = this.passengerFragments;
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_payment_passenger_info;
    }

    @Override
    public void initContent() {
        visitorInfoHeader.setText(TextFormatter.translate("visitor_information"));
        // Initialize the visitors view pager
        passengersViewPager.setAdapter(pagerAdapter);

        passengersViewPager.setSwipeable(false);
        // The offscreen limit equals the page count, so every passenger page stays created while
        // another is shown, and the values entered in its form are kept when the pager moves.
        passengersViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        if (passengerAdapter != null) {
            passengersRecyclerView.setVisibility(View.VISIBLE);
            passengersRecyclerView.setAdapter(passengerAdapter);
            passengersRecyclerView.setVerticalDivider(R.dimen.spacing_16pt);
        } else {
            passengersRecyclerView.setVisibility(View.GONE);
        }

    }

    public String getPhoneNumber(){
        // Only the first passenger's page supplies the phone, and this throws when there are no
        // fragments. The dial code loses its '+' and spaces before the typed number is appended;
        // for example, dial code "+1 " and input "2345678" give "12345678".
        HotelPaymentPassengerFragment fragment = passengerFragments.get(0);
        return new StringBuilder()
                .append(fragment.phoneDialCode.replace("+", "").replace(" ", ""))
                .append(fragment.phoneNumberInput.getInputString())
                .toString();
    }

    public void updateFragmentSelections(boolean activate) {

        // Each page gets its own filtered list built from the same passengerSelections, so one
        // state can be passed to several pages.
        for (HotelPaymentPassengerFragment fragment : this.passengerFragments) {
            String type = fragment.passengerType;
            int index = fragment.indexOfPage;
            List<SelectedPassengerState> states = new ArrayList<>();

            for (SelectedPassengerState state : this.passengerSelections) {

                // A selectedPageIndex of -1 means the state is not tied to a page and is offered
                // to every page; otherwise only the page with that index keeps it.
                if (state.selectedPageIndex != -1 && state.selectedPageIndex != index) {
                    continue;
                }

                // A state whose passenger has no birthday gets a null type and passes this check;
                // otherwise the derived Adult or Child type must equal the page's type.
                if (getPassengerType(state.passenger) != null && !getPassengerType(state.passenger).equals(type)) {
                    continue;
                }
                states.add(state);
            }

            fragment.setTordeLin(states, activate);
        }
    }

    public String getPassengerType(Passenger passenger) {
        // A null or empty birthday gives null, which updateFragmentSelections treats as matching
        // either type.
        if (TextFormatter.isNullOrEmpty(passenger.birthday)) {
            return null;
        }

        // The birthday is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and passed to
        // DateHelper.daysFromToday. Results from 1 to 17 give Child, and anything else, including
        // 0 or negative values, gives Adult; for example, 10 is Child and 18 is Adult.
        int years = DateHelper.daysFromToday(DateHelper.parseDate(passenger.birthday, "yyyy-MM-dd'T'HH:mm:ss"));
        return (years <= 0 || years > 17) ? "Adult" : "Child";
    }
}
