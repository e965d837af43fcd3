package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    /**
     * Built on the tracker from provideAnalyticsTracker using the global_tracker XML resource,
     * which must exist to compile.
     */
    @Provides
    public g.j.a.c.b.k_2 provideGlobalTracker(g.j.a.c.b.d_2 analyticsTracker) {
        return analyticsTracker.a(R.xml.global_tracker);
    }

    /**
     * Receives the application context bound in AppBindingModule.
     */
    @Provides
    public g.j.a.c.b.d_2 provideAnalyticsTracker(Context context) {
        return g.j.a.c.b.d_2.a(context);
    }

    @Provides
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // Obtain the FirebaseAnalytics instance.
        return FirebaseAnalytics.getInstance(context);
    }
}
