package app.ui.dialog;

import app.common.AlertType;
import app.common.ErrorOrigin;

import i.a.y.b;

/**
 * Same showAlert overloads as AlertDialogShower, minus the closeImageVisibility form, plus hide
 * and release.
 */
public interface AlertController {

    b<Integer> showAlert(CharSequence msg);

    b<Integer> showAlert(CharSequence msg, int iconRes);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title);

    b<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle);

    void hide();

    void release();
}
