package app.svg.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point for starting image requests through {@link GlideRequests}.
 */
public final class GlideApp {
    /**
     * The cast throws ClassCastException unless Glide.with returns a GlideRequests instance.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
