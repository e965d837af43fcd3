package com.cytavex.androidside.presentation.screen.tordelin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import d.p.u;

import app.mobile.core.data.remote.service.AccountApiService;
import app.common.AlertType;
import app.android.core.ui.constant.BundleKeys;
import app.common.ErrorOrigin;
import app.tordelin.action.SavedPassengerActionType;
import app.tordelin.list.adapter.SavedPassengerAdapter;
import app.tordelin.model.SavedPassengerItem;
import app.passenger.PassengerViewModel;
import app.passenger.PassengerViewModelFactory;
import app.util.TextFormatter;
import app.support.common.helper.NoConnectionObservables;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the saved passengers followed by a trailing create card. Create and update open
 * SavedPassengerDetailActivity for a result, and delete goes through a confirmation alert.
 */
public class TordeLinActivity extends CytavexActivity {

    @Inject
    public PassengerViewModelFactory passengerViewModelFactory;

    public PassengerViewModel passengerViewModel;

    public SavedPassengerAdapter adapter;

    @BindView(R.id.saved_passengers_recyclerView)
    public CytavexRecyclerView tordeLinRecyclerView;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_saved_passengers;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        passengerViewModel = u.a(this, passengerViewModelFactory).a(PassengerViewModel.class);
        observeViewState(passengerViewModel);

        //adapter
        adapter = new SavedPassengerAdapter(this);
        adapter.actionListener = this::handlePassengerAction;
        tordeLinRecyclerView.setAdapter(adapter);

        //passengers obtained from view model
        passengerViewModel.tordeLinResponse.a(this, passengers -> {
            // The list is rebuilt on every emission. One empty item is always appended last, so
            // the create card still shows when there are no passengers.
            ArrayList<SavedPassengerItem> passengerItems = new ArrayList<>();
            for (Passenger passenger : passengers) {
                passengerItems.add(new SavedPassengerItem(passenger));
            }
            passengerItems.add(new SavedPassengerItem()); //empty passenger for create card

            //set data to adapter
            adapter.items = passengerItems;
            // The whole item list is replaced, so the entire adapter is refreshed instead of
            // individual rows.
            adapter.notifyDataSetChanged();
        });

        //load saved passengers
        passengerViewModel.loadTordeLin();

        //passenger is deleted
        passengerViewModel.deletePassengerResponse.a(this, isDeleted -> {
            // On success the list is reloaded from the source instead of being edited locally, and
            // the session's tickets are refreshed as well. On failure only the error alert is
            // shown and the list stays as it was.
            if (isDeleted) {
                showAlert(TextFormatter.translate("saved_passengers_delete_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("saved_passengers_delete_title"));
                passengerViewModel.loadTordeLin();
                session.updateTickets(true);
            } else {
                showAlert(TextFormatter.translate("saved_passengers_delete_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("saved_passengers_delete_title"));
            }
        });

        setScreenName("Stored Passengers");
    }

    //when saved passenger detail screen goes back, get refresh data
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Create and update both use request code 9, so a RESULT_OK from either one triggers a
        // reload. A cancelled detail screen leaves the list unchanged.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                passengerViewModel.loadTordeLin();
            }
        }
    }

    /**
     * Any type other than create or update is treated as a delete. Create sends no passenger
     * extra, and update passes the tapped passenger to the detail screen.
     */
    public void handlePassengerAction(int type, Passenger passenger) {
        Intent detailIntent = new Intent(this, SavedPassengerDetailActivity.class);
        if (type == SavedPassengerActionType.ACTION_TYPE_CREATE) {
            startActivityForResult(detailIntent, 9);
        } else if (type == SavedPassengerActionType.ACTION_TYPE_UPDATE) {
            detailIntent.putExtra(BundleKeys.PASSENGER, passenger);
            startActivityForResult(detailIntent, 9);
        } else {

            disposables.c(
                    showAlert(TextFormatter.translate("saved_passengers_delete_info_message"),
                            AlertType.WARNING,
                            ErrorOrigin.CLIENT,
                            TextFormatter.translate("saved_passengers_delete_info_title"),
                            TextFormatter.translate("give_up"),
                            TextFormatter.translate("delete"))
                            .a(i.a.q.b.a.a())
                            .b(result -> {
                                // Only a result of 0 starts the delete. Any other choice leaves
                                // the passenger in place.
                                if (result == 0) {
                                    //delete passenger through the account api, results go to the view model
                                    PassengerViewModel viewModel = passengerViewModel;
                                    long passengerId = passenger.id;
                                    AccountApiService accountApiService = viewModel.deletePassengerUseCase.accountDataRepository.dataStoreFactory.apiAccountDataStore.accountApiService;
                                    // Without a connection the request is never sent, and the
                                    // NoConnectionObservables observable goes through the same
                                    // handlers as the network call.
                                    i.a.d_2 deleteObservable = accountApiService.networkUtils.isConnected()
                                            ? accountApiService.apiService.deletePassenger(new CytavexRequestModel<>(Long.valueOf(passengerId)))
                                                    .b(AccountApiService::mapDeletePassengerResponse)
                                            : NoConnectionObservables.create();
                                    // The start, success and error callbacks all go to the view
                                    // model. This activity only reacts through the responses it
                                    // observes above.
                                    viewModel.disposables.c(deleteObservable.b(i.a.x.a.b_3)
                                            .a(i.a.q.b.a.a())
                                            .b(disposable -> viewModel.onDeleteStarted(disposable))
                                            .a((i.a.t.d_2<Boolean>) deleted -> viewModel.onDeletePassengerSuccess(deleted),
                                                    error -> viewModel.onDeletePassengerError((Throwable) error)));
                                    // These events fire when the delete is started, before its
                                    // outcome is known, so they count attempts rather than
                                    // successful deletes.
                                    trackEventWithCategory("My Account","Stored Passengers", "Deleted Passenger");

                                    Bundle firebaseBundle = new Bundle();
                                    firebaseBundle.putString("label","deleted_passenger");
                                    trackEventWithBundle("my_account_stored_passengers", firebaseBundle);
                                }
                            }));
        }
    }
}
