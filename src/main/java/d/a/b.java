/*
 * Abstract base holding an enabled flag set by its constructor and a copy-on-write list,
 * mCancellables, that starts empty.
 */
package d.a;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class b {

    public boolean mEnabled;
    public CopyOnWriteArrayList<a> mCancellables = new CopyOnWriteArrayList<>();

    public b(boolean enabled) {
        mEnabled = enabled;
    }

}
