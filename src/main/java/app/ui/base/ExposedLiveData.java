package app.ui.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Overrides postValue and setValue only to forward each value to the superclass, keeping both callable through
 * this type.
 */
public class ExposedLiveData<T> extends MutableLiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
