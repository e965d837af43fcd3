package app.order.associate;

import android.app.Application;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.membership.AssociateOrderWithUser;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import n.c.c_2;

/**
 * View model for linking an order to a user. The view observes associateResponse for the result
 * and associateResponseError for failures.
 */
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

    /**
     * Loading starts when the call is subscribed. The argument is not used.
     */
    public void onSubscribe(c_2 s) {
        startLoading();
    }

    /**
     * The error goes to the view's own stream first, then to the shared handling in onError.
     */
    public void onAssociateError(Throwable e) {
        associateResponseError.b(e);
        onError(e);
    }

    /**
     * Loading stops before the result is handed to associateResponse.
     */
    public void onSuccess(Boolean response) {
        stopLoading();
        associateResponse.b(response);
    }
}
