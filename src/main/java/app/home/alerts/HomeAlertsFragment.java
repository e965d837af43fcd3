/*
 * Hosts an AlertsFragment in a child container and tracks whether it needs refreshing. initContent
 * resets the state and subscribes to two session streams. A login replaces the child with a new
 * AlertsFragment, and alert-update events set the pending flag. onPageSelected records the host
 * page index. refreshContent applies a pending update, reports the current tab and clears the
 * flag. Both subscriptions observe on the main thread, so the fields are only touched there.
 */
package app.home.alerts;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

import g.m.a.f.l.home.HomeCallbacks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeAlertsFragment extends CytavexFragment implements HomeCallbacks {

    /**
     * Set by login and alert-update events. It is cleared once the child has been updated and read
     * by refreshContent.
     */
    public boolean alertsNeedUpdate;
    /**
     * -1 until the first onPageSelected call, so a login before any page selection leaves the
     * update pending.
     */
    public int alertPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_alerts;
    }

    /**
     * Only records the host pager's index and logs it. Nothing is refreshed here.
     */
    @Override
    public void onPageSelected(int position) {
        alertPosition = position;
        Log.d("xHomeAlertPos", String.valueOf(alertPosition));
        Log.d("xHomeAlertsNeedUpdate", String.valueOf(alertsNeedUpdate));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void initContent() {
        // Reset before subscribing, so each initContent run starts with no pending update and no
        // known page.
        alertsNeedUpdate = false;
        alertPosition = -1;
        Log.d("xHomeAlertsFragment", "load");

        //check if after login home fragments needs to be updated
        Disposable loginDisposable = session.listenIsLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Log.d("xHomeAlertsLogin", String.valueOf(aBoolean));
                            // A false emission changes nothing. Each true emission discards the
                            // current child and installs a new AlertsFragment.
                            if (aBoolean) {
                                alertsNeedUpdate = true;

                                AlertsFragment alertsFragment = new AlertsFragment();
                                FragmentManager fragmentManager = getChildFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
                                transaction.replace(R.id.alerts_fragment_container, alertsFragment, null);
                                // commitAllowingStateLoss lets the replacement go ahead even after
                                // the activity has saved its state.
                                transaction.commitAllowingStateLoss();

                                // If index 1 is already selected, the new child is updated at once
                                // and the flag cleared. Otherwise, for example at -1 or 0, the
                                // flag stays true until refreshContent.
                                if (alertPosition == 1) {
                                    alertsFragment.initialized = true;
                                    alertsFragment.updateViews();
                                    alertsNeedUpdate = false;
                                }
                            }
                    Log.d("xHomeAlertsFragmentIsNeedUpdate", String.valueOf(alertsNeedUpdate));
                },
                        Throwable::printStackTrace
                );
        // Added to the inherited disposables container so the subscription is held with the
        // fragment's others.
        disposables.add(loginDisposable);

        //check alert list update
        Disposable isAlertUpdatedDisposable = session.listenIsAlertsUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needsUpdate -> {
                    // The OR keeps a pending true: a false event never cancels an update requested
                    // earlier. Only refreshContent or the immediate login path clears it.
                    alertsNeedUpdate = alertsNeedUpdate || needsUpdate;
                }, Throwable::printStackTrace);
        disposables.add(isAlertUpdatedDisposable);
    }

    @Override
    public void refreshContent() {
        // Returns before clearing the flag, so a pending update survives a detached call.
        if (getContext()==null) {
            return;
        }

        Log.d("xHomeAlertsPos", String.valueOf(alertPosition));
        // The container may hold something other than an AlertsFragment, or nothing. In that case
        // only the flag is reset below.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.alerts_fragment_container);
        if (f instanceof AlertsFragment) {
            // Marks the child initialized before updateViews, matching the login path. Tab
            // tracking runs whether or not an update was pending.
            if (alertsNeedUpdate) {
                ((AlertsFragment) f).initialized = true;
                ((AlertsFragment) f).updateViews();
            }
            ((AlertsFragment) f).trackTabSelection(((AlertsFragment) f).alertsViewPager.getCurrentItem());
        }
        // Cleared on every attached call, including when the container held no AlertsFragment.
        alertsNeedUpdate = false;
    }
}
