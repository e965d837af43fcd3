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

import d.p.u;

import app.mobile.core.data.remote.service.AccountApiService;
import app.common.AlertType;
import app.android.core.ui.constant.BundleKeys;
import app.common.ErrorOrigin;
import g.m.a.f.l.billinginfo.adapter.BillingInfoAdapter;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionType;
import g.m.a.f.l.billinginfo.model.BillingInfoItem;
import app.billing.viewmodel.BillingInformationViewModel;
import app.billing.viewmodel.BillingInformationViewModelFactory;
import app.util.TextFormatter;
import app.network.NetworkFallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the saved billing entries plus one trailing row. Create and update open
 * BillingInfoDetailActivity with request code 9. Delete asks for confirmation first.
 */
public class BillingInfoActivity extends CytavexActivity {

	@Inject
	public BillingInformationViewModelFactory viewModelFactory2;
	public BillingInformationViewModel viewModel2;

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
		// viewModel2.
		viewModel2 = u.a(this, viewModelFactory2).a(BillingInformationViewModel.class);
		observeViewState(viewModel2);

		billingInfoAdapter = new BillingInfoAdapter(this);
		billingInfoAdapter.billingInfoActionListener = this::onBillingInfoAction;
		billingAddressRecyclerView.setAdapter(billingInfoAdapter);

		// Each response replaces the whole list and always appends one empty BillingInfoItem. An
		// empty response still gives one row; two entries give three rows.
		viewModel2.billingInformationResponse.a(this, response -> {
			List<BillingInfoItem> billingInfoItemList = new ArrayList<>();
			for (BillingInformation billingInformation : response)
				billingInfoItemList.add(new BillingInfoItem(billingInformation));

			billingInfoItemList.add(new BillingInfoItem());

			billingInfoAdapter.items = billingInfoItemList;
			billingInfoAdapter.notifyDataSetChanged();
		});

		viewModel2.loadBillingInformation();

		viewModel2.deleteBillingInformationResponse.a(this, response -> {
			// On success the list is reloaded so the deleted entry disappears; on failure the list
			// is left as it was.
			if (response) {
				showAlert(TextFormatter.translate("billing_info_delete_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("billing_info_delete_title"));
				viewModel2.loadBillingInformation();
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
			viewModel2.loadBillingInformation();
	}

	/**
	 * CREATE opens an empty form, and UPDATE passes the entry as an extra. Any other type is
	 * treated as delete. Both forms use request code 9, which onActivityResult answers with a
	 * reload.
	 */
	public void onBillingInfoAction(int type, BillingInformation billingInformation) {
		Intent intent = new Intent(BillingInfoActivity.this, BillingInfoDetailActivity.class);
		if (type == BillingInfoActionType.ACTION_TYPE_CREATE) {
			startActivityForResult(intent, 9);
		} else if (type == BillingInfoActionType.ACTION_TYPE_UPDATE) {
			intent.putExtra(BundleKeys.BILLING_INFORMATION, billingInformation);
			startActivityForResult(intent, 9);
		} else {
			i.a.r.b disposable = showAlert(TextFormatter.translate("billing_info_delete_info_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("billing_info_delete_info_title"), TextFormatter.translate("give_up"), TextFormatter.translate("delete"))
					.a(i.a.q.b.a.a())
					.b(integer -> {
						// Only a result of 0 goes on to delete; any other answer to the warning
						// dialog does nothing.
						if (integer == 0) {
							BillingInformationViewModel viewModel = viewModel2;
							AccountApiService accountApiService = viewModel.deleteBillingInformationUseCase.accountDataRepository.dataStoreFactory.apiAccountDataStore.accountApiService;
							// without a network connection the offline fallback stream is used instead of the request
							i.a.d_2<Boolean> request = accountApiService.networkUtils.isNetworkAvailable()
									? accountApiService.apiService.deleteBillingInformation(new CytavexRequestModel<>(Long.valueOf(billingInformation.id))).b(AccountApiService::mapResult)
									: NetworkFallback.offlineObservable();
							// Start, result and failure of the delete are passed to the view
							// model's own handlers and tracked in its disposables, not in this
							// activity.
							viewModel.disposables.c(request.b(i.a.x.a.b_3).a(i.a.q.b.a.a())
									.b(subscription -> viewModel.onRequestStarted(subscription))
									.a(result -> viewModel.onDeleteBillingInformationResponse(result), throwable -> viewModel.onError(throwable)));

							// These events are sent as soon as deletion is confirmed, whether or
							// not the request later succeeds.
							trackEventWithCategory("My Account", "Invoice Information", "Deleted Invoice Information");
							Bundle bundle = new Bundle();
							bundle.putString("label", "deleted_invoice_information");
							trackEventWithBundle("my_account_invoice_information", bundle);
						}
					});

			// The dialog subscription is kept with the activity's other subscriptions.
			disposables.c(disposable);
		}

	}
}
