package app.ui.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Overrides a and b only to forward each value to the superclass, keeping both callable through
 * this type.
 */
public class ExposedLiveData<T> extends MutableLiveData<T> {

    @Override
    public void a(T value) {
        super.a(value);
    }

    @Override
    public void b(T value) {
        super.b(value);
    }
}
