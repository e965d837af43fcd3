package app.ui.dialog;

import app.common.AlertType;
import app.common.ErrorOrigin;

import i.a.y.b;

/**
 * Every overload returns the b that receives the user's choice. In the default implementation that
 * is 1 for the main button, 0 for the action button and 2 for the close icon.
 */
public interface AlertDialogShower {

    b<Integer> showAlert(CharSequence msg);

    b<Integer> showAlert(CharSequence msg, int iconRes);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, boolean closeImageVisibility);
}
