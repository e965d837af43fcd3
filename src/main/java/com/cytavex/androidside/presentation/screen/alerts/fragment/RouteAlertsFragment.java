package com.cytavex.androidside.presentation.screen.alerts.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.alerts.common.CancelRouteDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import d.p.u;

import api.response.mappers.MiscResponseMapper;
import app.di.alerts.adapter.RouteAlertsAdapter;
import app.ui.alerts.AlertsViewModel;
import app.ui.alerts.AlertsViewModelFactory;
import app.shared.rx.helpers.OfflineFallback;

import i.a.d_2;
import i.a.r.a;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tab that lists route alerts. It uses the same empty-state placeholder and confirmation dialog as
 * the journey tab.
 */
public class RouteAlertsFragment extends CytavexFragment {

    @Inject
    public AlertsViewModelFactory viewModelFactory;

    @BindView(R.id.route_alerts_recyclerView)
    public CytavexRecyclerView routeAlertsRecyclerView;

    /**
     * This layout must be bound here or view binding fails, even though the field is not used in
     * the shown code.
     */
    @BindView(R.id.fragment_route_alerts_constraintLayout)
    public ConstraintLayout fragmentRouteAlertsConstraintLayout;

    public AlertsViewModel viewModel;
    public RouteAlertsAdapter adapter;
    public CancelRouteDialog cancelDialog;

    @Override
    public void onSetup() {
        viewModel = u.a(this, viewModelFactory).a(AlertsViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public void initContent() {

        // The adapter starts with an empty list so it is never null before alerts load.
        adapter = new RouteAlertsAdapter(getContext());
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();

        routeAlertsRecyclerView.setAdapter(adapter);

        // Loads route alerts here by going through the view model's use case chain down to the API
        // service. Every outcome goes back to alertsViewModel.
        AlertsViewModel alertsViewModel = viewModel;
        a disposables = alertsViewModel.disposables;
        MiscResponseMapper accountApiService = alertsViewModel.routeAlertsUseCase.accountDataRepository.dataStoreFactory.apiAccountDataStore.accountApiService;
        // The API is only called when a connection is available
        d_2 routeAlerts = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getRouteAlerts(new CytavexRequestModel<>("")).b(MiscResponseMapper::mapResponse)
                : OfflineFallback.noConnection();
        d_2 scheduled = routeAlerts.b(i.a.x.a.b_3);
        // The subscription is kept in the view model's disposables. The subscription goes to
        // handleSubscribe, the list to handleRouteAlerts and any failure to handleError. The UI
        // only updates through routeAlertsResponse.
        disposables.c(scheduled.a(i.a.q.b.a.a()).b(subscription -> {
            alertsViewModel.handleSubscribe(subscription);
        }).a((i.a.t.d_2<List>) alerts -> alertsViewModel.handleRouteAlerts(alerts),
                throwable -> alertsViewModel.handleError((Throwable) throwable)));

        viewModel.routeAlertsResponse.a(this, this::showAlerts);

        viewModel.deleteRouteAlertResponse.a(this, delete -> {
            if (delete) viewModel.getJourneyAlerts();
        });
    }

    /**
     * A null or empty list shows one isEmpty placeholder row. Row taps open the dialog only when
     * real alerts are present. Loading is hidden either way.
     */
    public final void showAlerts(List<RouteAlertResponse> alerts) {
        if (alerts != null && !alerts.isEmpty()) {
            adapter.items = alerts;
            adapter.notifyDataSetChanged();
            // Each tap creates a new dialog and replaces the one held in cancelDialog.
            adapter.dialogListener = position -> {
                cancelDialog = new CancelRouteDialog(this);
                int selectedAlertId = alerts.get(position).id;
                cancelDialog.cancelListener = alertId -> {
                    viewModel.deleteJourneyAlert(alertId);
                    cancelDialog.dismiss();
                };
                cancelDialog.show();
            };
        } else {
            List<RouteAlertResponse> emptyState = new ArrayList<>();
            RouteAlertResponse emptyItem = new RouteAlertResponse();
            emptyItem.isEmpty = true;
            emptyState.add(emptyItem);
            adapter.items = emptyState;
            adapter.notifyDataSetChanged();
        }
        presenterHandler.hideLoading();
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_route_alerts;
    }
}
