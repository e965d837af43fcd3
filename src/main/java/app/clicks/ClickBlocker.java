/*
 * Debounces clicks: tryClick returns true while locked; otherwise it locks, posts an unlock to a
 * Handler after the delay (default 1000 ms), and returns false.
 */
package app.clicks;

import android.os.Handler;

public class ClickBlocker {

	public static final int DEFAULT_BLOCK_TIME = 1000;

	public boolean mIsBlockClick;

	public boolean tryClickWithDelay(int delayInMilliseconds) {
		if(mIsBlockClick) {
			return true;
		}

		mIsBlockClick = true;
		new Handler().postDelayed(() -> mIsBlockClick = false, delayInMilliseconds);

		return false;
	}

	public boolean isLocked() {
		return mIsBlockClick;
	}

	public boolean tryClick() {
		return tryClickWithDelay(DEFAULT_BLOCK_TIME);
	}
}
