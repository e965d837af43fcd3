/*
 * Lists the passengers held by AirportDataManager and lets the user add or delete them. onCreate
 * fills the adapter from the manager's list and chooses between the list and an empty-state view.
 * The add dialog and the delete listener change the manager first and update the adapter only when
 * that call reports success. The empty-state view is shown when the adapter has no items and
 * hidden again once an add succeeds.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.client.common.data.AirportDataManager;

import quarotia.com.shared.model.PassengerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.AddPassengerDialog;

import com.quameren.quarotia.adapter.PassengerListAdapter;

import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;

public class SavedPersonsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.noResultContainer)
    public View noResultContainer;

    public PassengerListAdapter adapter;
    /**
     * Kept in a field so the confirm callback can dismiss this same dialog after a successful
     * save.
     */
    public AddPassengerDialog addPassengerDialog;

    @OnClick
    public void onAddButton(){

        // Each tap creates a new dialog and listener, replacing the previous reference.
        addPassengerDialog = new AddPassengerDialog(this);
        addPassengerDialog.setListener(new AddPassengerDialog.PassengerDialogListener() {
            @Override
            public void onConfirmed(PassengerInfo info) {

                // Turkish citizens ("TC") must also provide an id number
                if (TextUtils.isEmpty(info.getName()) ||
                        TextUtils.isEmpty(info.getSurname()) ||
                        TextUtils.isEmpty(info.getBirthDate()) ||
                        (info.getNationality().equals("TC") && TextUtils.isEmpty(info.getIdNo()))){

                    // getNationality is compared directly, so the dialog must always supply a
                    // nationality.
                    MessageDialogs.getInstance().showMessage(SavedPersonsActivity.this, getString(R.string.saved_persons_error_empty), R.drawable.warning_icon);

                    return;
                }

                // addPassenger reports whether the save succeeded. The list is then re-read from
                // the manager rather than appending info, so the adapter shows what the manager
                // stored.
                if (AirportDataManager.getInstance().addPassenger(info)){

                    ArrayList<PassengerInfo> persons = AirportDataManager.getInstance().getPassengers();

                    adapter.setItems(persons);

                    adapter.notifyDataSetChanged();

                    // Only the first passenger added to an empty list needs the switch from the
                    // empty-state view back to the list.
                    if (noResultContainer.getVisibility() == View.VISIBLE){

                        noResultContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // The dialog is closed only after a successful save; on failure it stays open
                    // behind the error message.
                    if (addPassengerDialog != null && addPassengerDialog.isShowing()){
                        addPassengerDialog.dismiss();
                    }
                }
                else {

                    MessageDialogs.getInstance().showMessage(SavedPersonsActivity.this, getString(R.string.saved_persons_add_error), R.drawable.warning_icon);
                }
            }

            @Override
            public void onCancelled() {

            }
        });

        addPassengerDialog.show();
    }

    /**
     * The binding also attaches this to backButton, so that button behaves like the system back
     * key.
     */
    @OnClick
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved_persons);
        ButterKnife.bind(this);

        setScreenName("Kayitli_Yolcular");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PassengerListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setItems(AirportDataManager.getInstance().getPassengers());
        adapter.notifyDataSetChanged();

        // getItemCount is read after setItems, so it reflects the manager's list; an empty list
        // shows only the empty-state view.
        if (adapter.getItemCount() == 0){

            noResultContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {

            noResultContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        adapter.setOnDeleteListener(new PassengerListAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClicked(int id, int index) {

                if (AirportDataManager.getInstance().deletePassenger(id)){

                    // index is an int, so List.remove(int) removes by position, not by value; the
                    // row is dropped locally instead of reloading from the manager.
                    adapter.getItems().remove(index);

                    adapter.notifyDataSetChanged();

                    // Deleting the last passenger switches back to the empty-state view.
                    if (adapter.getItemCount() == 0){

                        noResultContainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                else {

                    MessageDialogs.getInstance().showMessage(SavedPersonsActivity.this, getString(R.string.saved_persons_delete_error), R.drawable.error_icon);
                }
            }
        });
    }

}
