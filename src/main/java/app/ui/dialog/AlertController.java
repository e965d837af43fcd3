/*
 * Contract for showing an alert with an optional icon, type, origin, title and button labels. Each
 * overload returns an Integer subject for the result, and hide and release are also declared.
 */
package app.ui.dialog;

import app.common.AlertType;
import app.common.ErrorOrigin;

import io.reactivex.subjects.PublishSubject;

public interface AlertController {

    PublishSubject<Integer> showAlert(CharSequence msg);

    PublishSubject<Integer> showAlert(CharSequence msg, int iconRes);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title);

    PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle);

    void hide();

    void release();
}
