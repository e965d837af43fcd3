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

import n.c.c_2;

import java.util.List;

/**
 * View model for saved billing information. Loading the list, saving an entry and deleting one
 * each report into a separate stream.
 */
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

    /**
     * Both subscribe hooks only start loading, and neither uses its argument.
     */
    public void onSubscribe(c_2 s) {
        startLoading();
    }

    public void onLoadSubscribe(c_2 s) {
        startLoading();
    }

    /**
     * These overloads are chosen by result type. A BillingInformation result is treated as a save
     * and goes to createOrUpdateBillingInformationResponse. A Boolean result goes to
     * deleteBillingInformationResponse.
     */
    public void onSuccess(BillingInformation billingInformation) {
        stopLoading();
        createOrUpdateBillingInformationResponse.b(billingInformation);
    }

    public void onSuccess(Boolean isLoaded) {
        stopLoading();
        deleteBillingInformationResponse.b(isLoaded);
    }

    /**
     * Runs the list use case and keeps the subscription in disposables. Loading starts when the
     * call is subscribed and stops before the list is published. Failures go to onError.
     */
    public void loadBillingInformation() {
        disposables.c(getBillingInformationUseCase.execute()
                .b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .b(s -> {
                    startLoading();
                })
                .a((i.a.t.d_2<List>) billingInformationList -> {
                    stopLoading();
                    billingInformationResponse.b(billingInformationList);
                }, this::onError));
    }
}
