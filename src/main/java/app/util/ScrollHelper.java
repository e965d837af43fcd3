/*
 * Scrolls a ScrollView or a NestedScrollView to absolute x and y pixel offsets, either animated or
 * instantly depending on smoothScroll.
 */
package app.util;

import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public class ScrollHelper {

    public static void scrollViewTo(ScrollView scrollView, int x, int y, boolean smoothScroll) {
        if (smoothScroll) {
            scrollView.smoothScrollTo(x, y);
        } else {
            scrollView.scrollTo(x, y);
        }
    }

    public static void nestedScrollTo(NestedScrollView scrollView, int x, int y, boolean smoothScroll) {
        if (smoothScroll) {
            // The three-argument overload sets the animation length to 250 milliseconds.
            scrollView.smoothScrollTo(x, y, 250);
        } else {
            scrollView.scrollTo(x, y);
        }
    }
}
