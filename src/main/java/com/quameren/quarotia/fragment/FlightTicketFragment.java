/*
 * Shows the flight tickets for a route as a list and opens the payment screen for a chosen ticket.
 * The host sets a no-result listener and the ticket data through the chained setters. onCreateView
 * binds the views and creates the adapter. refreshList runs from setTicketData and from each
 * onResume: it merges the given tickets with the stored flight tickets from AirportDataManager,
 * sorts them newest first and picks which of three containers is visible. Selecting a ticket
 * fetches its PNR detail and hands it, as JSON, to FlightPaymentActivity. The view fields and the
 * adapter are null until onCreateView, and refreshList skips all work while the adapter is null.
 */
package com.quameren.quarotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.TicketContainer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.BaseActivity;
import com.quameren.quarotia.activity.FlightPaymentActivity;

import core.client.common.data.AirportDataManager;
import core.client.common.service.PnrService;
import com.quameren.quarotia.adapter.TicketListAdapter;
import app.ticket.ui.adapter.TicketListView;
import app.ui.common.widget.message.MessageDialogs;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FlightTicketFragment extends Fragment {

    /**
     * Crashlytics instance used only to log PNR detail responses that failed.
     */
    public com.google.firebase.crashlytics.FirebaseCrashlytics logger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
    /**
     * Set by ButterKnife.bind in onCreateView, like the other three view fields; all four are null
     * before that call.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.noResultContainer)
    public View noResultContainer;
    @BindView(R.id.noResultUserContainer)
    public View noResultUserContainer;
    @BindView(R.id.noResultDate)
    public TextView noResultDate;

    /**
     * Route ends given to the adapter and shown in the logged-in message; set only through
     * setTicketData.
     */
    public String origin;
    public String destination;
    /**
     * Created in onCreateView; a null value tells refreshList that there is no view yet.
     */
    public TicketListAdapter adapter;
    /**
     * Caller's tickets; when null or empty, only the stored flight tickets are shown.
     */
    public ArrayList<TicketContainer> ticketList;
    /**
     * Given to the adapter on every refreshList and called when the logged-in no-result container
     * is tapped; null is allowed in both places.
     */
    public TicketListView.NoResultListener noResultListener;

    /**
     * Returns this for chaining; it triggers no refresh, so the adapter gets the listener on the
     * next refreshList.
     */
    public FlightTicketFragment setNoResultListener(TicketListView.NoResultListener noResultListener) {
        this.noResultListener = noResultListener;
        return this;
    }

    /**
     * Keeps the caller's list itself, and refreshList copies it before adding stored tickets.
     * Before onCreateView the adapter is null and refreshList does nothing, so the data shows on
     * the refreshList in onResume.
     */
    public FlightTicketFragment setTicketData(ArrayList<TicketContainer> ticketData, String origin, String destination) {
        this.ticketList = ticketData;
        this.origin = origin;
        this.destination = destination;

        refreshList();

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_flight_ticket, container, false);
        ButterKnife.bind(this, rootView);
        // requireActivity throws if the fragment is not attached, and a fresh adapter is made each
        // time the view is created.
        adapter = new TicketListAdapter(requireActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The adapter holds no tickets yet; they arrive with the refreshList that onResume runs
        // afterwards, and the list keeps its layout visibility until then.
        adapter.notifyDataSetChanged();

        noResultUserContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noResultListener != null) {
                    noResultListener.onNoResultClick();
                }
            }
        });

        // The host activity must be a BaseActivity, because the cast throws otherwise; the loading
        // dialog stays up until the detail response comes back.
        adapter.setOnTicketSelectedListener(new TicketListAdapter.OnTicketSelectedListener() {
            @Override
            public void onTicketSelected(String pnr, String surname) {
                ((BaseActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));
                // The pnr and surname of the chosen row are the lookup keys, passed after the
                // callback.
                PnrService.getPnrDetail(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // The user may have left the screen while the detail was on its way.
                        if (!isAdded()) {
                            return;
                        }
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                // Jackson writes the response data as a JSON string, which
                                // FlightPaymentActivity reads from the pnrWrapper extra.
                                ObjectMapper mapper = new ObjectMapper();
                                Intent intent = new Intent(getActivity(), FlightPaymentActivity.class);
                                intent.putExtra("pnrWrapper", mapper.writeValueAsString(response.getData()));
                                startActivity(intent);
                            } catch (JsonProcessingException jpe) {
                                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        } else {
                            // The failure is logged with the server message before any dialog is
                            // shown.
                            logger.log("Bilet detayları hata ilk ekran satın alma uçak: " + response.getMessage());
                            // Error code 2 shows the server's own message to the user; every other
                            // code shows the generic request failure text.
                            if (response.getErrorCode() == 2) {
                                MessageDialogs.getInstance().showMessage(requireActivity(), response.getMessage(), R.drawable.error_icon);
                            } else {
                                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        }
                    }
                }, pnr, surname);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Can be called at any time, because it does nothing while the adapter is null.
     */
    public final void refreshList() {
        if (adapter != null) {
            if (ticketList != null && ticketList.size() != 0) {
                // Copied so that the stored tickets added below leave the caller's list unchanged.
                ArrayList<TicketContainer> localList = new ArrayList<>(ticketList);

                // Add stored tickets whose PNR is not in the list yet
                for (TicketContainer storedTicket : AirportDataManager.getInstance().getFlightTickets()) {
                    boolean contains = false;
                    for (TicketContainer ticketContainer : ticketList) {
                        // Tickets match on PNR alone, and equals is called on the caller's ticket
                        // PNR, so that value must be non-null.
                        if (ticketContainer.getPnr().equals(storedTicket.getPnr())) {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains) {
                        localList.add(storedTicket);
                    }
                }

                // Newest tickets first
                Collections.sort(localList, new Comparator<TicketContainer>() {
                    @Override
                    public int compare(TicketContainer o1, TicketContainer o2) {
                        // Newest first: for createdAt values 300 and 500, compare returns 1,
                        // placing the ticket with 500 ahead.
                        return o1.getCreatedAt() < o2.getCreatedAt() ? 1 : (o1.getCreatedAt() == o2.getCreatedAt() ? 0 : -1);
                    }
                });
                adapter.setTickets(localList);
            } else {
                // With no caller tickets, the stored flight tickets go to the adapter in the order
                // they are returned, without sorting.
                adapter.setTickets(AirportDataManager.getInstance().getFlightTickets());
            }

            adapter.setRoute(origin, destination);
            adapter.setNoResultListener(noResultListener);

            // Every branch sets all three containers, so only one is visible afterwards: the list,
            // the plain no-result view or the logged-in route message.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                noResultContainer.setVisibility(View.VISIBLE);
                noResultUserContainer.setVisibility(View.GONE);
            } else {
                // Hawk gives FALSE when the key was never saved, so a user with no flag is treated
                // as logged out.
                Boolean isUserLoggedIn = Hawk.get("isUserLoggedIn", Boolean.FALSE);

                // When logged in and adapter.getItemCount() is 1, the route message is shown in place of the
                // list.
                if (isUserLoggedIn && adapter.getItemCount() == 1) {
                    recyclerView.setVisibility(View.GONE);
                    noResultContainer.setVisibility(View.GONE);
                    noResultDate.setText(getString(R.string.par_no_result_user, origin, destination));
                    noResultUserContainer.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultContainer.setVisibility(View.GONE);
                    noResultUserContainer.setVisibility(View.GONE);
                }
            }

            // Redraws all rows after the tickets, route and listener have been set.
            adapter.notifyDataSetChanged();
        }
    }
}
