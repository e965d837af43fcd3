// Stand-in for com.ethanhua.skeleton.SkeletonScreen (Skeleton, not served).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
