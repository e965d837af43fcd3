/*
 * Lists the member's hotel reservations and opens the PNR search over the tickets. onSetup makes
 * the view model and adapter and starts loadTickets before any view exists. initContent attaches
 * the adapter, shows the loading overlay and observes hotelTickets, whose data ends in
 * showTickets. The rows call HotelTicketsFragmentActionListener, which builds a ZalteBexFragment
 * and hands it to homeTicketsFragment.
 */
package com.cytavex.androidside.presentation.screen.tickets.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import api.response.mappers.BusResponseMapper;
import app.common.AppConstants;
import app.shared.response.error.ResponseErrors;
import app.tickets.adapter.HotelTicketAdapter;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.TextFormatter;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ticket.action.TicketMarker;

import java.util.List;

import javax.inject.Inject;

/**
 * The hotel tab of the tickets: the member's reservations, coming ones first, with the PNR search
 * row; the rows reach the fragment through HotelTicketsFragmentActionListener.
 */
public class HotelTicketsFragment extends CytavexFragment {

    /**
     * Must be injected before onSetup builds the view model from it.
     */
    @Inject
    public TicketViewModelFactory viewModelFactory;
    public TicketsViewModel ticketsViewModel;

    @BindView(R.id.hotel_tickets_recyclerView)
    public CytavexRecyclerView ticketsRecyclerView;
    @BindView(R.id.hotel_tickets_loading_layout)
    public FrameLayout customLoadingLayout;

    /**
     * Created in onSetup; the list shows it once initContent attaches it to the view.
     */
    public HotelTicketAdapter ticketsAdapter;
    /**
     * Not set in this class; openZalteBex needs it to be set beforehand by whoever creates the
     * fragment.
     */
    public HomeTicketsFragment homeTicketsFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_tickets;
    }

    @Override
    public void onSetup() {
        ticketsViewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel.class);
        observeViewModel(ticketsViewModel);

        ticketsAdapter = new HotelTicketAdapter(getContext());
        // The adapter gets its listener before loading starts, so rows that bind later can already
        // reach the fragment.
        ticketsAdapter.ticketListActionListener = new HotelTicketsFragmentActionListener(this);
        // Loading begins in onSetup, before initContent exists to observe the result.
        loadTickets();
    }

    @Override
    public void initContent() {
        ticketsRecyclerView.setAdapter(ticketsAdapter);
        // The overlay stays visible until showTickets hides it.
        customLoadingLayout.setVisibility(View.VISIBLE);
        // The result is read through LiveData, so data published before this observer is attached
        // can still reach showTickets.
        ticketsViewModel.hotelTickets.observe(this, this::showTickets);
    }

    /** Does nothing until onSetup has made the view model. */
    public void loadTickets() {
        // Guards calls that come before onSetup has assigned the view model.
        if (ticketsViewModel == null) {
            return;
        }
        // The API service is reached through the view model's hotel order use case chain.
        BusResponseMapper journeyApiService = ticketsViewModel.hotelOrderUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // When networkUtils reports no connection, ResponseErrors.offlineResponse() takes the
        // place of the network call.
        Flowable<List<HotelReservationModel>> reservations = journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.getHotelReservationsByUser(new CytavexRequestModel<>("")).flatMap(BusResponseMapper::mapList)
                : ResponseErrors.offlineResponse();
        // A failed or empty answer shows the no-reservation row.
        ticketsViewModel.disposables.add(reservations.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> ticketsViewModel.showLoading())
                .subscribe(ticketsViewModel::publishHotelTickets, ticketsViewModel::publishHotelTicketsError));
    }

    public void showTickets(List<HotelReservationModel> reservations) {
        // Replaces the whole list and redraws every row.
        ticketsAdapter.items = reservations;
        ticketsAdapter.notifyDataSetChanged();
        customLoadingLayout.setVisibility(View.GONE);
    }

    /** What the hotel rows call: the PNR search, opened over the tickets. */
    public static class HotelTicketsFragmentActionListener implements TicketMarker {
        public final HotelTicketsFragment fragment;

        public HotelTicketsFragmentActionListener(HotelTicketsFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Opens ZalteBexFragment with this fragment's homeTicketsFragment; the TOOLBAR_TITLE
         * argument becomes that page's toolbar title in its initContent.
         */
        public void openZalteBex() {
            ZalteBexFragment zalteBexFragment = ZalteBexFragment.newInstance(fragment.homeTicketsFragment);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.TOOLBAR_TITLE, TextFormatter.translate("search_tickets_with_pnr_title"));
            zalteBexFragment.setArguments(bundle);
            // homeTicketsFragment must be set here, or this call throws NullPointerException.
            fragment.homeTicketsFragment.showFragmentFromRight(zalteBexFragment);
            // The analytics event is sent after the page has been handed over.
            fragment.analyticsInterface.trackEventWithCategory("My Tickets", "Hotel Tickets", "Clicked on Search PNR Button");
        }
    }
}
