/*
 * Shows the user's saved passengers as a list and handles the create, update and delete actions
 * raised from it. observeSession gets the PassengerViewModel, attaches the adapter and subscribes
 * to tordeLinResponse and deletePassengerResponse before it asks for the first load. Create and
 * update open SavedPassengerDetailActivity with request code 9, and onActivityResult reloads the
 * list when that screen returns RESULT_OK. Delete asks for confirmation first. It then sends the
 * request through the view model's repository chain and passes the outcome to the view model. The
 * delete observer later turns that outcome into an alert and, on success, a reload.
 */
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

import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Flowable;

import api.response.mappers.MiscResponseMapper;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.tordelin.action.SavedPassengerActionType;
import app.tordelin.list.adapter.SavedPassengerAdapter;
import app.tordelin.model.SavedPassengerItem;
import app.passenger.PassengerViewModel;
import app.passenger.PassengerViewModelFactory;
import app.util.TextFormatter;
import app.shared.response.error.ResponseErrors;

import java.util.ArrayList;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
        // The factory builds the view model. Because the provider is scoped to this activity, a
        // configuration change gets the same instance back.
        passengerViewModel = ViewModelProviders.of(this, passengerViewModelFactory).get(PassengerViewModel.class);
        observeViewState(passengerViewModel);

        //adapter
        adapter = new SavedPassengerAdapter(this);
        // Every card action, including taps on the trailing create card, goes to
        // handlePassengerAction with an action type and a passenger.
        adapter.actionListener = this::handlePassengerAction;
        tordeLinRecyclerView.setAdapter(adapter);

        //passengers obtained from view model
        passengerViewModel.tordeLinResponse.observe(this, passengers -> {
            // Rebuilds the whole list on each emission and appends one empty item for the create
            // card. Two passengers give three adapter items, and an empty result gives one item,
            // the create card.
            ArrayList<SavedPassengerItem> passengerItems = new ArrayList<>();
            for (Passenger passenger : passengers) {
                passengerItems.add(new SavedPassengerItem(passenger));
            }
            passengerItems.add(new SavedPassengerItem()); //empty passenger for create card

            //set data to adapter
            adapter.items = passengerItems;
            // Swapping the list and calling notifyDataSetChanged redraws every row.
            adapter.notifyDataSetChanged();
        });

        //load saved passengers
        passengerViewModel.loadTordeLin();

        //passenger is deleted
        passengerViewModel.deletePassengerResponse.observe(this, isDeleted -> {
            // On success it shows an alert, reloads the list and calls
            // session.updateTickets(true). On failure it only shows the error alert, and the list
            // is left unchanged.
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

        // Only request code 9, which handlePassengerAction uses for both create and update, is
        // handled here. A cancelled result from the detail screen causes no reload.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                passengerViewModel.loadTordeLin();
            }
        }
    }

    /**
     * Any type other than create or update falls through to the delete branch.
     */
    public void handlePassengerAction(int type, Passenger passenger) {
        Intent detailIntent = new Intent(this, SavedPassengerDetailActivity.class);
        if (type == SavedPassengerActionType.ACTION_TYPE_CREATE) {
            startActivityForResult(detailIntent, 9);
        } else if (type == SavedPassengerActionType.ACTION_TYPE_UPDATE) {
            // The cast assumes Passenger implements Parcelable. If it does not, the cast throws
            // before the detail screen opens.
            detailIntent.putExtra(AppConstants.PASSENGER, (android.os.Parcelable) passenger);
            startActivityForResult(detailIntent, 9);
        } else {

            // showAlert returns an observable of the chosen button. Adding the subscription to
            // disposables ties it to the activity's lifetime.
            disposables.add(
                    showAlert(TextFormatter.translate("saved_passengers_delete_info_message"),
                            AlertType.WARNING,
                            ErrorOrigin.CLIENT,
                            TextFormatter.translate("saved_passengers_delete_info_title"),
                            TextFormatter.translate("give_up"),
                            TextFormatter.translate("delete"))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // Only result 0 starts the deletion, and any other choice closes
                                // the dialog with no effect.
                                if (result == 0) {
                                    //delete passenger through the account api, results go to the view model
                                    PassengerViewModel viewModel = passengerViewModel;
                                    long passengerId = passenger.id;
                                    MiscResponseMapper accountApiService = viewModel.deletePassengerUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
                                    // When the device reports no connection,
                                    // ResponseErrors.offlineResponse() is used in place of the
                                    // request. Otherwise the boolean reply is mapped through
                                    // MiscResponseMapper.mapBoolean.
                                    Flowable<Boolean> deleteObservable = accountApiService.networkUtils.isOnline()
                                            ? accountApiService.apiService.deletePassengerInformation(new CytavexRequestModel<>(Long.valueOf(passengerId)))
                                                    .flatMap(MiscResponseMapper::mapBoolean)
                                            : ResponseErrors.offlineResponse();
                                    // Runs the request on the io scheduler and delivers results on
                                    // the main thread. The subscription is registered with the
                                    // view model's disposables, and the outcome goes to
                                    // onPassengerDeleted or, on error, to handleError.
                                    viewModel.disposables.add(deleteObservable.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnSubscribe(subscription -> viewModel.onDeleteSubscribed(subscription))
                                            .subscribe(deleted -> viewModel.onPassengerDeleted(deleted),
                                                    error -> viewModel.handleError(error)));
                                    // Both analytics events are recorded when the request starts,
                                    // whether or not the deletion later succeeds.
                                    trackEventWithCategory("My Account","Stored Passengers", "Deleted Passenger");

                                    Bundle firebaseBundle = new Bundle();
                                    firebaseBundle.putString("label","deleted_passenger");
                                    trackEventWithBundle("my_account_stored_passengers", firebaseBundle);
                                }
                            }));
        }
    }
}
