package app.ui.common.widget.message;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The older program's message box: a message with an icon (error, warning, info) and an OK button.
 */
public class MessageDialogs {

    private static final MessageDialogs INSTANCE = new MessageDialogs();

    public static MessageDialogs getInstance() {
        return INSTANCE;
    }

    public AlertDialog showMessage(Context context, String message, int iconRes) {
        return new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
