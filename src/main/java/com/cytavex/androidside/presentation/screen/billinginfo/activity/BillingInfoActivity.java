/*
 * Lists the user's saved billing information and lets the user add, edit or delete entries. The
 * view model loads the list, and each emission rebuilds the adapter items with one extra empty
 * item at the end. An adapter action either opens BillingInfoDetailActivity for a result or asks
 * for confirmation and then sends a delete request. Delete results arrive through
 * deleteBillingInformationResponse, which shows an alert and reloads the list on success. A
 * RESULT_OK return from the detail screen also reloads the list.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import androidx.lifecycle.ViewModelProviders;

import api.response.mappers.MiscResponseMapper;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import g.m.a.f.l.billinginfo.adapter.BillingInfoAdapter;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionType;
import g.m.a.f.l.billinginfo.model.BillingInfoItem;
import app.billing.viewmodel.BillingInformationViewModel;
import app.billing.viewmodel.BillingInformationViewModelFactory;
import app.util.TextFormatter;
import app.shared.response.error.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class BillingInfoActivity extends CytavexActivity {

	@Inject
	public BillingInformationViewModelFactory billingInformationViewModelFactory;
	public BillingInformationViewModel billingInformationViewModel;

	@BindView(R.id.billing_address_list_recyclerView)
	public CytavexRecyclerView billingAddressRecyclerView;


	public BillingInfoAdapter billingInfoAdapter;


	@Override
	public int getLayoutId() {
		return R.layout.activity_billing_info;
	}

	@Override
	public int getToolbarTitleId() {
		return R.raw.loading_bus;
	}


	@Override
	public void observeSession(Bundle savedInstanceState) {
		super.observeSession(savedInstanceState);

		// The view model must exist before the observers below are registered, since they all read
		// billingInformationViewModel.
		billingInformationViewModel = ViewModelProviders.of(this, billingInformationViewModelFactory).get(BillingInformationViewModel.class);
		observeViewState(billingInformationViewModel);

		// The adapter and its action listener are attached before any load is requested, so the
		// first emission has somewhere to go.
		billingInfoAdapter = new BillingInfoAdapter(this);
		billingInfoAdapter.billingInfoActionListener = this::onBillingInfoAction;
		billingAddressRecyclerView.setAdapter(billingInfoAdapter);

		billingInformationViewModel.billingInformationResponse.observe(this, response -> {
			// A new list is built for each emission, so the adapter's items are replaced, not
			// appended to.
			List<BillingInfoItem> billingInfoItemList = new ArrayList<>();
			for (BillingInformation billingInformation : response)
				billingInfoItemList.add(new BillingInfoItem(billingInformation));

			// The item built with no argument always comes last; for example, two saved entries
			// give three adapter items.
			billingInfoItemList.add(new BillingInfoItem());

			billingInfoAdapter.items = billingInfoItemList;
			billingInfoAdapter.notifyDataSetChanged();
		});

		billingInformationViewModel.loadBillingInformation();

		billingInformationViewModel.deleteBillingInformationResponse.observe(this, response -> {
			// On true, a success alert is shown and the list is reloaded so the deleted entry
			// drops out. On false, an error alert is shown and the current list stays.
			if (response) {
				showAlert(TextFormatter.translate("billing_info_delete_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("billing_info_delete_title"));
				billingInformationViewModel.loadBillingInformation();
			} else
				showAlert(TextFormatter.translate("billing_info_delete_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("billing_info_delete_title"));

		});

		setScreenName("Invoice Information");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9 is the request code used for creating or updating billing information
		if (requestCode == 9 && resultCode == Activity.RESULT_OK)
			billingInformationViewModel.loadBillingInformation();
	}

	/**
	 * The type decides the action. Create opens the detail screen with no extra, update passes the
	 * entry under BILLING_INFORMATION, and any other type value is treated as a delete.
	 */
	public void onBillingInfoAction(int type, BillingInformation billingInformation) {
		Intent intent = new Intent(BillingInfoActivity.this, BillingInfoDetailActivity.class);
		if (type == BillingInfoActionType.ACTION_TYPE_CREATE) {
			startActivityForResult(intent, 9);
		} else if (type == BillingInfoActionType.ACTION_TYPE_UPDATE) {
			intent.putExtra(AppConstants.BILLING_INFORMATION, billingInformation);
			startActivityForResult(intent, 9);
		} else {
			// showAlert emits an integer for the user's choice. Only 0 starts the delete request
			// and the tracking; any other value does nothing.
			Disposable disposable = showAlert(TextFormatter.translate("billing_info_delete_info_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("billing_info_delete_info_title"), TextFormatter.translate("give_up"), TextFormatter.translate("delete"))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(integer -> {
						if (integer == 0) {
							BillingInformationViewModel viewModel = billingInformationViewModel;
							// Reaches through the use case and the repository to the API service,
							// so the request is built here while its outcome still goes through
							// the view model's onSubscribe, onSuccess and handleError.
							MiscResponseMapper accountApiService = viewModel.deleteBillingInformationUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
							// without a network connection the offline fallback stream is used instead of the request
							io.reactivex.Flowable<Boolean> request = accountApiService.networkUtils.isOnline()
									? accountApiService.apiService.deleteBillingInformation(new CytavexRequestModel<>(Long.valueOf(billingInformation.id))).flatMap(MiscResponseMapper::mapBoolean)
									: ResponseErrors.offlineResponse();
							// The request runs on the io scheduler and delivers results on the
							// main thread. Its subscription is held in the view model's
							// disposables, not the activity's.
							viewModel.disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
									.doOnSubscribe(subscription -> viewModel.onSubscribe(subscription))
									.subscribe(result -> viewModel.onSuccess(result), throwable -> viewModel.handleError(throwable)));

							// The analytics events fire as soon as the request is started, before
							// its result is known.
							trackEventWithCategory("My Account", "Invoice Information", "Deleted Invoice Information");
							Bundle bundle = new Bundle();
							bundle.putString("label", "deleted_invoice_information");
							trackEventWithBundle("my_account_invoice_information", bundle);
						}
					});

			// The confirmation dialog's subscription is kept in the activity's disposables.
			disposables.add(disposable);
		}

	}
}
