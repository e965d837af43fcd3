/*
 * Holds a Context reference that can be passed around as one object.
 */
package app.inapp;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
