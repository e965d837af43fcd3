package app.shimmer;

import android.view.View;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Pairs c() on every attach with d() on every detach, so reattaching repeats the pair.
 */
public class ShimmerAttachListener implements View.OnAttachStateChangeListener {
    public final ShimmerLayout shimmerLayout;

    public ShimmerAttachListener(ShimmerView shimmerView, ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.shimmerLayout.c();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.shimmerLayout.d();
    }
}
