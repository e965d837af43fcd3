package app.shimmer;

import android.view.View;

import com.ethanhua.skeleton.ViewSkeletonScreen;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Pairs startShimmerAnimation() on every attach with stopShimmerAnimation() on every detach, so reattaching repeats the pair.
 */
public class ShimmerAttachListener implements View.OnAttachStateChangeListener {
    public final ShimmerLayout shimmerLayout;

    public ShimmerAttachListener(ViewSkeletonScreen shimmerView, ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.shimmerLayout.startShimmerAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.shimmerLayout.stopShimmerAnimation();
    }
}
