/*
 * Small view helpers that convert density-independent pixels to pixels, read the screen height,
 * and copy text to the clipboard with a confirmation toast.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class DisplayHelper {

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void copyToClipboard(Context context, String text, String message) {
        ClipboardManager system = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // message is only the clip label. The toast shows a fixed translated string instead.
        ClipData clip = ClipData.newPlainText(message, text);
        system.setPrimaryClip(clip);

        Toast.makeText(context, TextFormatter.translate("payment_result_tickt_pnr_copied_label"), Toast.LENGTH_SHORT).show();
    }
}
