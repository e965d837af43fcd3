/*
 * Lists the user's journey alerts and lets each be cancelled. onSetup obtains the view model.
 * initContent attaches an empty adapter, requests the alerts and observes both the list and the
 * delete result. showAlerts fills the adapter and sets a row listener that opens a confirmation
 * dialog. A confirmed cancel asks the view model to delete the alert, and a true delete result
 * fetches the list again.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.alerts.common.CancelJourneyDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import androidx.lifecycle.ViewModelProviders;

import app.di.alerts.adapter.JourneyAlertsAdapter;
import app.ui.alerts.AlertsViewModel;
import app.ui.alerts.AlertsViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JourneyAlertsFragment extends CytavexFragment {

    @Inject
    public AlertsViewModelFactory viewModelFactory;

    @BindView(R.id.seat_alerts_recyclerView)
    public CytavexRecyclerView seatAlertsRecyclerView;

    public AlertsViewModel viewModel;
    public JourneyAlertsAdapter adapter;
    public CancelJourneyDialog cancelDialog;

    @Override
    public void onSetup() {
        // Scoped to this fragment; initContent reads viewModel, so onSetup must have run first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlertsViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public void initContent() {
        adapter = new JourneyAlertsAdapter(getContext());
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();

        seatAlertsRecyclerView.setAdapter(adapter);

        viewModel.getJourneyAlerts();

        // Observers use this fragment as lifecycle owner, so they receive updates only while it is
        // started.
        viewModel.journeyAlertsResponse.observe(this, this::showAlerts);

        viewModel.deleteJourneyAlertResponse.observe(this, delete -> {
            if (delete) viewModel.getJourneyAlerts();
        });
    }

    public final void showAlerts(List<JourneyAlertsResponse> alerts) {
        if (alerts != null && !alerts.isEmpty()) {
            adapter.items = alerts;
            adapter.notifyDataSetChanged();
            // The listener captures this alerts list, so position indexes the list shown by this
            // call; each tap builds a new dialog.
            adapter.dialogListener = position -> {
                cancelDialog = new CancelJourneyDialog(this);
                cancelDialog.alertId = alerts.get(position).id;

                cancelDialog.cancelListener = alertId -> {
                    viewModel.deleteJourneyAlert(alertId);
                    cancelDialog.dismiss();
                };
                cancelDialog.show();
            };
        } else {
            // A null or empty result still yields one row, flagged isEmpty, instead of an empty
            // list.
            List<JourneyAlertsResponse> emptyState = new ArrayList<>();
            JourneyAlertsResponse emptyItem = new JourneyAlertsResponse();
            emptyItem.isEmpty = true;
            emptyState.add(emptyItem);
            adapter.items = emptyState;
            adapter.notifyDataSetChanged();
        }
        presenterHandler.hide();
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_seat_alerts;
    }
}
