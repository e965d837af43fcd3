package d.a.d.b;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

// Passes the given Intent through unchanged and wraps the result code and data.
public final class b extends ActivityResultContract {

    public static final String EXTRA_ACTIVITY_OPTIONS_BUNDLE =
            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE";

    @Override
    public Intent a(Context context, Object input) {
        // input must be an Intent, or the cast throws ClassCastException. context is not used.
        return (Intent) input;
    }

    @Override
    public Object a(int resultCode, Intent intent) {
        // The result code and intent are wrapped unchanged.
        return new ActivityResult(resultCode, intent);
    }
}
