/*
 * Wraps an Android Context in a final field set once by the constructor.
 */
package app.core;

import android.content.Context;

public final class ContextHolder extends n.d.a.a.a {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
