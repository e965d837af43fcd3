package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the screens' view models: the loading state (isReadySubject: false while a request
 * runs), the errors to show (hasError), and the requests to dispose when the model is cleared.
 */
public class BaseViewModel extends AndroidViewModel {

    public final PublishSubject<Boolean> isReadySubject = PublishSubject.create();
    public final PublishSubject<Throwable> hasError = PublishSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
    }

    public void showLoading() {
        isReadySubject.onNext(false);
    }

    public void hideLoading() {
        isReadySubject.onNext(true);
    }

    public void handleError(Throwable throwable) {
        hideLoading();
        hasError.onNext(throwable);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
