package app.ui.dialog;

import app.common.AlertType;
import app.common.ErrorOrigin;

import io.reactivex.subjects.PublishSubject;

/**
 * Every overload returns the subject that receives the user's choice. In the default implementation that
 * is 1 for the main button, 0 for the action button and 2 for the close icon.
 */
public interface AlertDialogShower {

    PublishSubject<Integer> showAlert(CharSequence msg);

    PublishSubject<Integer> showAlert(CharSequence msg, int iconRes);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, boolean closeImageVisibility);
}
