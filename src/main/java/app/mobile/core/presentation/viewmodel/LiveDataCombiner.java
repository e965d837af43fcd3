package app.mobile.core.presentation.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import app.splash.util.Pair2;

/**
 * Combines two LiveData sources into one pair: each new response replaces its own half and keeps
 * the other half as it was.
 */
public class LiveDataCombiner {

    public static void setFirstResponse(MediatorLiveData<Pair2> combined, Object response) {
        Pair2 current = combined.getValue();
        combined.setValue(new Pair2(response, current == null ? null : current.secondResponse));
    }

    public static void setSecondResponse(MediatorLiveData<Pair2> combined, Object response) {
        Pair2 current = combined.getValue();
        combined.setValue(new Pair2(current == null ? null : current.firstResponse, response));
    }
}
