/*
 * Shows a list of tickets for a route and date, merging the tickets handed in by the caller with
 * those held by AirportDataManager, with no repeated PNR between the two sources, and ordering
 * them newest first by createdAt. setTicketData can arrive before or after the view exists,
 * because refreshView does nothing until onCreateView has made the adapter, and onResume runs it
 * again. refreshView also picks one of three screens: an empty message, a logged-in message for a
 * single ticket, or the list. Picking a ticket fetches its PNR detail, turns it into JSON and
 * opens IdoPaymentActivity with it.
 */
package com.quameren.quarotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.TicketContainer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.BaseActivity;
import com.quameren.quarotia.activity.IdoPaymentActivity;

import core.client.common.data.AirportDataManager;
import core.client.common.service.PnrService;

import com.quameren.quarotia.adapter.TicketListAdapter;
import app.ticket.ui.adapter.TicketListView;
import app.ui.common.widget.message.MessageDialogs;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class IdoTicketFragment extends Fragment {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.noResultContainer) public View noResultContainer;
    @BindView(R.id.noResultUserContainer) public View noResultUserContainer;
    @BindView(R.id.noResultDate) public TextView noResultDate;

    /**
     * Caller's list, used as the base of the merge; when null or empty, refreshView shows the
     * AirportDataManager tickets alone.
     */
    public ArrayList<TicketContainer> tickets;
    /**
     * travelDate and travelDay go to adapter.setRoute and fill the logged-in no-result text.
     */
    public String travelDate;
    public String travelDay;
    /**
     * May be null. Clicks on noResultUserContainer are then dropped, and the same value is passed
     * on to the adapter.
     */
    public TicketListView.NoResultListener listener;
    public TicketListAdapter adapter;

    /**
     * Used only to record the message of a failed PNR detail response.
     */
    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    /**
     * Returns this so it can be chained with setTicketData.
     */
    public IdoTicketFragment setListener(TicketListView.NoResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Redraws at once; before onCreateView the adapter is null, so the call only stores values and
     * onResume draws them later.
     */
    public IdoTicketFragment setTicketData(ArrayList<TicketContainer> tickets, String travelDate, String travelDay) {
        this.tickets = tickets;
        this.travelDate = travelDate;
        this.travelDay = travelDay;

        refreshView();
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ido_ticket, container, false);
        ButterKnife.bind(this, view);

        // Creating the adapter here is what lets refreshView run; until then every refresh is
        // skipped.
        adapter = new TicketListAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.notifyDataSetChanged();

        noResultUserContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onNoResultClick();
                }
            }
        });

        adapter.setOnTicketSelectedListener(new TicketListAdapter.OnTicketSelectedListener() {
            @Override
            public void onTicketSelected(String firmAdi, String firmaKodu) {
                // The host must be a BaseActivity, or this cast throws.
                BaseActivity activity = (BaseActivity) getActivity();

                activity.showProgressDialog(getString(R.string.generic_loading));
                // The progress dialog shown just before this call is dismissed in the callback.
                // firmAdi and firmaKodu are passed as the last two arguments.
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
                                ObjectMapper om = new ObjectMapper();

                                Intent intent = new Intent(getActivity(), IdoPaymentActivity.class);
                                // The response data is turned into a JSON string and handed over
                                // under the extra key "pnrWrapper".
                                intent.putExtra("pnrWrapper", om.writeValueAsString(response.getData()));
                                startActivity(intent);
                            } catch (JsonProcessingException e) {
                                // If serialization fails, no screen opens and a generic failure
                                // message is shown.
                                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        } else {
                            logger.log("Bilet detayları hata ilk ekran satın alma ido: " + response.getMessage());

                            // Error code 2 shows the server's own message; any other code shows
                            // the generic failure text.
                            if (response.getErrorCode() == 2) {
                                MessageDialogs.getInstance().showMessage(getContext(), response.getMessage(), R.drawable.error_icon);
                            } else {
                                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        }
                    }
                }, firmAdi, firmaKodu);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshView();
    }

    public final void refreshView() {
        // A null adapter means the view has not been created yet, so the whole refresh is skipped.
        if (adapter != null) {
            if (tickets != null && tickets.size() != 0) {
                // Works on a copy, so the appends and the sort below leave the caller's list
                // unchanged.
                ArrayList<TicketContainer> t = new ArrayList<>(tickets);

                // Each stored ticket is added only if no ticket in the caller's list has the same
                // PNR. For example, if the caller has A,B and the store has B,C, the result is
                // A,B,C. The check runs against the caller's list only, not against entries
                // already appended.
                for (TicketContainer tc : AirportDataManager.getInstance().getTickets()) {
                    boolean isExists = false;

                    for (TicketContainer c : tickets) {
                        // getPnr on the caller's entries must not be null, or equals throws.
                        if (c.getPnr().equals(tc.getPnr())) {
                            isExists = true;
                            break;
                        }
                    }

                    if (!isExists) {
                        t.add(tc);
                    }
                }

                // Sorts by createdAt, largest first: with createdAt 5 and 9, compare(5,9) returns
                // 1, so the ticket with 9 comes first. Equal values keep their order because the
                // sort is stable.
                Collections.sort(t, new Comparator<TicketContainer>() {
                    @Override
                    public int compare(TicketContainer t1, TicketContainer t2) {
                        if (t1.getCreatedAt() < t2.getCreatedAt()) {
                            return 1;
                        } else if (t1.getCreatedAt() == t2.getCreatedAt()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                adapter.setTickets(t);
            } else {
                // With no caller tickets, the stored list is passed to the adapter as is, neither
                // copied nor sorted.
                adapter.setTickets(AirportDataManager.getInstance().getTickets());
            }

            adapter.setRoute(travelDate, travelDay);
            adapter.setNoResultListener(listener);

            // Zero items shows the plain empty view. Exactly one item while the Hawk flag
            // isUserLoggedIn is true (default false) shows the user message instead of the list.
            // Any other count shows the list.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                noResultContainer.setVisibility(View.VISIBLE);
                noResultUserContainer.setVisibility(View.GONE);
            } else if (Hawk.get("isUserLoggedIn", false) && (adapter.getItemCount() == 1)) {
                recyclerView.setVisibility(View.GONE);
                noResultContainer.setVisibility(View.GONE);
                // Builds the message from travelDate and travelDay; a null value would appear as
                // the text "null".
                noResultDate.setText(getString(R.string.par_no_result_user, travelDate, travelDay));
                noResultUserContainer.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                noResultUserContainer.setVisibility(View.GONE);
            }

            // Called after every visibility change, so the adapter redraws with the new list,
            // route and listener.
            adapter.notifyDataSetChanged();
        }
    }
}
