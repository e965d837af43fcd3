/*
 * Dagger module providing the alert shower and the loading indicator, both built from the injected
 * Context. That Context must be an Activity, and for the indicator a CytavexActivity.
 */
package app.ui.dialog;

import android.content.Context;

import com.cytavex.androidside.presentation.activity.CytavexActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DialogModule {
    @Provides
    public AlertDialogShower provideAlertDialogShower(Context context) {
        return new DefaultAlertDialogShower(context);
    }

    @Provides
    public IndicatorController provideIndicatorController(Context context) {
        return new LoadingIndicator((CytavexActivity) context);
    }
}
