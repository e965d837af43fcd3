/*
 * Provides analytics objects built from the Context that AppBindingModule binds under the name
 * "application". GoogleAnalytics must be resolved before the global Tracker, because the tracker
 * is created from it using the R.xml.global_tracker configuration. None of these methods has a
 * scope annotation, so Dagger calls them again for each injection.
 */
package app.di2;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class AppModule {

    @Provides
    public Tracker provideGlobalTracker(GoogleAnalytics analyticsTracker) {
        return analyticsTracker.newTracker(R.xml.global_tracker);
    }

    @Provides
    public GoogleAnalytics provideAnalyticsTracker(@Named("application") Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    @Provides
    public FirebaseAnalytics provideFirebaseAnalytics(@Named("application") Context context) {
        // Obtain the FirebaseAnalytics instance.
        return FirebaseAnalytics.getInstance(context);
    }
}
