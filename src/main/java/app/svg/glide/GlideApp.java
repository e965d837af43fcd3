package app.svg.glide;

import android.content.Context;

/**
 * Entry point for starting image requests through {@link GlideRequests}.
 */
public final class GlideApp {
    /**
     * The cast throws ClassCastException unless c_2.c returns a GlideRequests instance.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) g.e.a.c_2.c(context);
    }
}
