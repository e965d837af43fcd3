/*
 * Lists the user's route alerts and lets each be cancelled. initContent attaches an empty adapter,
 * starts loadRouteAlerts, and observes the view model's route list and delete result.
 * loadRouteAlerts fetches the list and reports back through view model callbacks, and the list
 * reaches showAlerts through routeAlertsResponse. showAlerts fills the adapter, or a single
 * placeholder row when there is nothing to show, and sets a row listener that opens a confirmation
 * dialog for the tapped alert.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.alerts.common.CancelRouteDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import androidx.lifecycle.ViewModelProviders;

import api.response.mappers.MiscResponseMapper;
import app.di.alerts.adapter.RouteAlertsAdapter;
import app.ui.alerts.AlertsViewModel;
import app.ui.alerts.AlertsViewModelFactory;
import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RouteAlertsFragment extends CytavexFragment {

    @Inject
    public AlertsViewModelFactory viewModelFactory;

    @BindView(R.id.route_alerts_recyclerView)
    public CytavexRecyclerView routeAlertsRecyclerView;

    @BindView(R.id.fragment_route_alerts_constraintLayout)
    public ConstraintLayout fragmentRouteAlertsConstraintLayout;

    public AlertsViewModel viewModel;
    public RouteAlertsAdapter adapter;
    public CancelRouteDialog cancelDialog;

    @Override
    public void onSetup() {
        // Scoped to this fragment and needed by initContent, so it must be set before initContent
        // runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlertsViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public void initContent() {

        adapter = new RouteAlertsAdapter(getContext());
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();

        routeAlertsRecyclerView.setAdapter(adapter);
        // Results come back through the main-thread scheduler after this method returns, so
        // starting the load before the observer below is registered loses nothing; LiveData also
        // gives a new observer its latest value.
        loadRouteAlerts();

        viewModel.routeAlertsResponse.observe(this, this::showAlerts);

        viewModel.deleteRouteAlertResponse.observe(this, delete -> {
            // A true delete result triggers a full reload rather than removing the row locally.
            if (delete) loadRouteAlerts();
        });
    }

    public final void loadRouteAlerts() {
        AlertsViewModel alertsViewModel = viewModel;
        CompositeDisposable disposables = alertsViewModel.disposables;
        // Reaches the API service through the view model's use case and repository fields, so
        // every object along this chain must be non-null when this runs.
        MiscResponseMapper accountApiService = alertsViewModel.routeAlertsUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // The API is only called when a connection is available
        Flowable routeAlerts = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getRouteAlertsBySubscriberId(new CytavexRequestModel<>("")).flatMap(MiscResponseMapper::mapItemList)
                : ResponseErrors.offlineResponse();
        // Only the upstream work moves to the io scheduler; observeOn below switches delivery
        // back, so the view model callbacks run on the main thread.
        Flowable scheduled = routeAlerts.subscribeOn(Schedulers.io());
        // The subscription is kept in the view model's disposables. The subscription goes to
        // onRouteAlertsSubscribe, the list to onRouteAlertsLoaded and any failure to handleError. The UI
        // only updates through routeAlertsResponse.
        disposables.add(scheduled.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
            alertsViewModel.onRouteAlertsSubscribe((org.reactivestreams.Subscription) subscription);
        }).subscribe((Consumer<List>) alerts -> alertsViewModel.onRouteAlertsLoaded(alerts),
                throwable -> alertsViewModel.handleError((Throwable) throwable)));
    }

    public final void showAlerts(List<RouteAlertResponse> alerts) {
        if (alerts != null && !alerts.isEmpty()) {
            adapter.items = alerts;
            adapter.notifyDataSetChanged();
            adapter.dialogListener = position -> {
                cancelDialog = new CancelRouteDialog(this);
                // The id is cast to int to fit the dialog's alertId field.
                cancelDialog.alertId = (int) alerts.get(position).id;
                cancelDialog.cancelListener = alertId -> {
                    viewModel.deleteJourneyAlert(alertId);
                    cancelDialog.dismiss();
                };
                cancelDialog.show();
            };
        } else {
            List<RouteAlertResponse> emptyState = new ArrayList<>();
            // With a null or empty list the adapter still receives one row, flagged isEmpty.
            RouteAlertResponse emptyItem = new RouteAlertResponse();
            emptyItem.isEmpty = true;
            emptyState.add(emptyItem);
            adapter.items = emptyState;
            adapter.notifyDataSetChanged();
        }
        // Runs on both branches, after the adapter has received its new items.
        presenterHandler.hide();
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_route_alerts;
    }
}
