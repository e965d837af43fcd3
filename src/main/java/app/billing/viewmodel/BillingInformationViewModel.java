/*
 * Holds the observable state for billing details: one LiveData for the loaded list, one for a
 * saved entry and one for a delete result, each set together with the loading indicator inherited
 * from BaseViewModel. loadBillingInformation is the only method here that starts a stream itself.
 * It subscribes to the list use case on the io scheduler, delivers on the main thread and adds the
 * subscription to the inherited disposables. The onSubscribe and onSuccess callbacks pair
 * showLoading at subscribe time with hideLoading at delivery.
 */
package app.billing.viewmodel;

import android.app.Application;

import com.cytavex.androidside.domain.entity.BillingInformation;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.account.AccountFlagUseCase;
import app.usecase.account.GetBillingInformationListUseCase;
import app.usecase.account.SaveBillingInformationUseCase;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;


import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class BillingInformationViewModel extends BaseViewModel {

    public final SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase;
    public final AccountFlagUseCase deleteBillingInformationUseCase;
    public final GetBillingInformationListUseCase getBillingInformationUseCase;
    public final ExposedLiveData<List<BillingInformation>> billingInformationResponse = new ExposedLiveData<>();
    public final ExposedLiveData<BillingInformation> createOrUpdateBillingInformationResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> deleteBillingInformationResponse = new ExposedLiveData<>();
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    public BillingInformationViewModel(Application application,
                                GetBillingInformationListUseCase getBillingInformationUseCase,
                                SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase,
                                AccountFlagUseCase deleteBillingInformationUseCase,
                                ClickBlockerProvider postExecutionThread,
                                ClickBlockerFactory executionThread) {
        super(application);
        this.getBillingInformationUseCase = getBillingInformationUseCase;
        this.createOrUpdateBillingInformationUseCase = createOrUpdateBillingInformationUseCase;
        this.deleteBillingInformationUseCase = deleteBillingInformationUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    public void onSubscribe(Subscription s) {
        showLoading();
    }

    public void onLoadSubscribe(Subscription s) {
        showLoading();
    }

    /**
     * setValue requires the main thread, and the saved entry is handed to observers as given.
     */
    public void onSuccess(BillingInformation billingInformation) {
        hideLoading();
        createOrUpdateBillingInformationResponse.setValue(billingInformation);
    }

    /**
     * Overloading on Boolean versus BillingInformation decides which LiveData is set. Whatever the
     * parameter is called, a Boolean lands in deleteBillingInformationResponse.
     */
    public void onSuccess(Boolean isLoaded) {
        hideLoading();
        deleteBillingInformationResponse.setValue(isLoaded);
    }

    public void loadBillingInformation() {
        // The use case result is cast to a Flowable. Any other reactive type would fail here with
        // a ClassCastException before the chain is built.
        disposables.add(((io.reactivex.Flowable<List<BillingInformation>>) getBillingInformationUseCase.getBillingInformationList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> {
                    showLoading();
                })
                .subscribe((Consumer<List>) billingInformationList -> {
                    // hideLoading runs before the list is published, so the indicator is off when
                    // observers react. Failures skip this and go to the inherited handleError.
                    hideLoading();
                    billingInformationResponse.setValue(billingInformationList);
                }, this::handleError));
    }
}
