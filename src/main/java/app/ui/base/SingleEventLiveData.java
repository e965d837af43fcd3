package app.ui.base;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value set through setValue at most once, however many observers are registered.
 */
public class SingleEventLiveData<T> extends ExposedLiveData<T> {

    public static final String TAG = "CytavexSingleEventLiveDataHolder";

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // The pending flag is shared by every wrapper, so with several observers only the first to
        // run consumes each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward a change only once for each value that was set
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Atomic test-and-clear, so one value never reaches two wrappers. A redelivery
                // with the flag already cleared is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // Raised before handing off, so the flag is set by the time any wrapper runs for this
        // value.
        mPending.set(true);
        super.setValue(value);
    }
}
