/*
 * Exposes the outcome of linking an order to a user as two LiveData values, one for success and
 * one for the error, and drives the inherited loading indicator. Nothing here starts the stream
 * itself. The callbacks pair showLoading on subscribe with hideLoading on success.
 */
package app.order.associate;

import android.app.Application;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.membership.AssociateOrderWithUser;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import org.reactivestreams.Subscription;

public class AssociateOrderViewModel extends BaseViewModel {

    public final AssociateOrderWithUser associateOrderWithUserUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final ExposedLiveData<Boolean> associateResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable>  associateResponseError = new ExposedLiveData<>();

    public AssociateOrderViewModel(Application application, AssociateOrderWithUser associateOrderWithUserUseCase, ClickBlockerProvider postExecutionThread, ClickBlockerFactory executionThread) {
        super(application);
        this.associateOrderWithUserUseCase = associateOrderWithUserUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    public void onSubscribe(Subscription s) {
        showLoading();
    }

    /**
     * setValue requires the main thread. The error goes both to this screen's own LiveData and to
     * the shared handleError, and hideLoading is not called here.
     */
    public void onAssociateError(Throwable e) {
        associateResponseError.setValue(e);
        handleError(e);
    }

    /**
     * hideLoading runs before the result is published, so observers react with the indicator
     * already off.
     */
    public void onSuccess(Boolean response) {
        hideLoading();
        associateResponse.setValue(response);
    }
}
