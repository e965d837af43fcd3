/*
 * Builds and shows a custom alert dialog inside an Activity and reports the user's choice through
 * a PublishSubject. Every public overload fills in defaults and ends in the eight-argument
 * showAlert. That method inflates a layout chosen by error origin, fills the title, message and
 * button labels, and picks the icon and colours from the alert type. It then wires the click
 * handlers and shows the dialog with a scale-in animation. colorFor and setTextOrHide are the
 * shared helpers it uses for colours and for hiding empty text.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.TextFormatter;

import io.reactivex.subjects.PublishSubject;

public class DefaultAlertDialogShower implements AlertDialogShower {


    public final Activity activity;
    public final Context context;

    public DefaultAlertDialogShower(Context context) {
        this.context = context;
        // Throws ClassCastException when the Context is not an Activity; the Activity is needed
        // for inflating, building the Dialog and checking isFinishing.
        activity = (Activity) context;
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg) {
        // Goes through the four-argument overload, which adds the translated "ok" label and no
        // action button. That leads to the six-argument one, which adds iconRes -1 and a visible
        // close icon.
        return showAlert(msg, AlertType.PLAIN, ErrorOrigin.CLIENT, null);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg, int iconRes) {
        // Unlike the other short overloads this passes a real icon, so the type-based icon choice
        // in the main method is skipped.
        return showAlert(msg, AlertType.PLAIN, ErrorOrigin.CLIENT, null, TextFormatter.translate("ok"), null, iconRes, true);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin) {
        return showAlert(msg, alertType, errorOrigin, null);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title) {
        return showAlert(msg, alertType, errorOrigin, title, TextFormatter.translate("ok"), null);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, boolean closeImageVisibility) {
        // No action button here, so the main label lands on the primary button; iconRes -1 keeps
        // the type-based icon.
        return showAlert(msg, alertType, errorOrigin, title, buttonTitle, null, -1, closeImageVisibility);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle) {
        return showAlert(msg, alertType, errorOrigin, title, buttonTitle, actionButtonTitle, -1, true);
    }

    /**
     * Results are 1 for the primary or secondary button, 0 for the action button and 2 for the
     * close icon. The subject never completes and, being a PublishSubject, drops values emitted
     * before the caller subscribes.
     */
    public PublishSubject<Integer> showAlert(CharSequence msg, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence buttonTitle, CharSequence actionButtonTitle, int iconRes, boolean closeImageVisibility) {
        Dialog displayAlertDialog;
        View view;
        // A null message becomes empty, which setTextOrHide then treats as absent and hides the
        // message view.
        if (msg == null) {
            msg = "";
        }
        // A fresh subject per call, so results of separate alerts never mix.
        final PublishSubject<Integer> resultRelay = PublishSubject.create();

        // CLIENT origin uses the plain alert layout; any other origin, including SERVICE, uses the
        // service layout. Both layouts are searched for the same ids below.
        if (errorOrigin == ErrorOrigin.CLIENT) {
            view = activity.getLayoutInflater().inflate(R.layout.layout_alert_dialog, null, false);
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.layout_service_alert_dialog, null, false);
        }
        final ConstraintLayout rootConstraintLayout = (ConstraintLayout) view.findViewById(R.id.alert_dialog_root_constraintLayout);
        final CytavexImageView alertTypeImage = view.findViewById(R.id.alert_dialog_alert_type_imageView);
        View alertTypeImageBackground = view.findViewById(R.id.alert_dialog_alert_type_background);
        final CytavexImageView closeImage = view.findViewById(R.id.alert_dialog_close_imageView);
        final CytavexTextView titleText = view.findViewById(R.id.alert_dialog_alert_title_textView);
        final CytavexTextView messageText = view.findViewById(R.id.alert_dialog_alert_message_textView);
        final CytavexButton primaryButton = view.findViewById(R.id.alert_dialog_alert_basic_primary_button);
        final CytavexButton secondaryButton = view.findViewById(R.id.alert_dialog_alert_basic_secondary_button);
        final CytavexButton tertiaryButton = view.findViewById(R.id.alert_dialog_alert_action_button);

        setTextOrHide(title, titleText);
        setTextOrHide(msg, messageText);
        // A null main label falls back to the translated "ok" text.
        if (buttonTitle == null) {
            buttonTitle = TextFormatter.translate("ok");
        }
        // Without an action label the main label goes on the primary button. With one, it goes on
        // the secondary button and the action label goes on the tertiary button. Example: labels
        // "ok" and "Retry" put "ok" on secondary and "Retry" on tertiary.
        if (actionButtonTitle == null) {
            setTextOrHide(buttonTitle, primaryButton);
        } else {
            setTextOrHide(buttonTitle, secondaryButton);
        }
        // A null or empty action label hides the tertiary button.
        setTextOrHide(actionButtonTitle, tertiaryButton);
        // Null-checked because findViewById returns null when the inflated layout lacks that id.
        if (alertTypeImageBackground != null) {
            alertTypeImageBackground.setBackgroundColor(colorFor(alertType));
        }
        // Title colour follows the type: green for SUCCESS, the primary colour otherwise.
        titleText.setTextColor(colorFor(alertType));
        // -1 means no explicit icon, so the type decides. WARNING, ERROR and SUCCESS get their
        // drawables, while PLAIN, MULTIFLIGHT_WARNING and any other type hide the image.
        if (iconRes == -1) {
            switch (alertType) {
                case PLAIN:
                    alertTypeImage.setVisibility(View.GONE);
                    break;
                case WARNING:
                    alertTypeImage.setImageResource(R.drawable.ic_warning_alert);
                    break;
                case ERROR:
                    alertTypeImage.setImageResource(R.drawable.ic_error_alert);
                    break;
                case MULTIFLIGHT_WARNING:
                    alertTypeImage.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    alertTypeImage.setImageResource(R.drawable.ic_approve_alert);
                    break;
                default:
                    alertTypeImage.setVisibility(View.GONE);
            }
        } else {
            alertTypeImage.setImageResource(iconRes);
        }
        // The same flag also decides below whether button clicks dismiss the dialog.
        if (closeImageVisibility) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        // For service alerts the coloured background is hidden for PLAIN, MULTIFLIGHT_WARNING and
        // other types, and recoloured for SUCCESS, ERROR and WARNING.
        if (errorOrigin == ErrorOrigin.SERVICE) {
            switch (alertType) {
                case PLAIN:
                    alertTypeImageBackground.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    alertTypeImageBackground.setBackgroundColor(colorFor(alertType));
                    break;
                case ERROR:
                    alertTypeImageBackground.setBackgroundColor(colorFor(alertType));
                    break;
                case MULTIFLIGHT_WARNING:
                    alertTypeImageBackground.setVisibility(View.GONE);
                    break;
                case WARNING:
                    alertTypeImageBackground.setBackgroundColor(colorFor(alertType));
                    break;
                default:
                    alertTypeImageBackground.setVisibility(View.GONE);
            }
        }
        // Not cancelable, so back presses and outside touches do not close it; only the click
        // handlers below dismiss it.
        displayAlertDialog = new Dialog(activity, R.style.IndicatorDialogTheme);
        displayAlertDialog.setCancelable(false);
        displayAlertDialog.setContentView(view);
        // Lets the dialog content lay out as if fullscreen, behind the system bars.
        displayAlertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //Removing the divider
        View dividerView = displayAlertDialog.findViewById(displayAlertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (dividerView != null) {
            dividerView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        }
        // Starts at zero scale so the show animation grows it from nothing; without that animation
        // the content would stay invisible.
        rootConstraintLayout.setScaleX(0.0f);
        rootConstraintLayout.setScaleY(0.0f);
        // Clicks dismiss only when closeImageVisibility is true. With the close icon hidden, a
        // click emits its value and the dialog stays open.
        primaryButton.setOnClickListener(v -> {
            resultRelay.onNext(1);
            if (closeImageVisibility) {
                displayAlertDialog.dismiss();
            }
        });
        // Emits the same 1 as the primary button, so callers cannot tell the two apart.
        secondaryButton.setOnClickListener(v -> {
            resultRelay.onNext(1);
            if (closeImageVisibility) {
                displayAlertDialog.dismiss();
            }
        });
        // The action button reports 0.
        tertiaryButton.setOnClickListener(v -> {
            resultRelay.onNext(0);
            if (closeImageVisibility) {
                displayAlertDialog.dismiss();
            }
        });
        // The close icon reports 2. It is visible only when closeImageVisibility is true, so its
        // clicks dismiss.
        closeImage.setOnClickListener(v -> {
            resultRelay.onNext(2);
            if (closeImageVisibility) {
                displayAlertDialog.dismiss();
            }
        });

        // Pop the dialog content in with a short overshoot scale animation
        displayAlertDialog.setOnShowListener(dialog -> rootConstraintLayout.postDelayed(() -> {
            // Runs 100 ms after the dialog appears and scales to full size over 200 ms with a mild
            // overshoot of tension 0.5.
            ViewCompat.animate(rootConstraintLayout)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200L)
                    .setInterpolator(new OvershootInterpolator(.5f))
                    .start();
        }, 100));
        // If the activity is finishing, nothing is shown but the subject is still returned and will
        // never receive a value.
        if (!activity.isFinishing()) {
            displayAlertDialog.show();
        }
        return resultRelay;
    }

    /**
     * SUCCESS maps to colorGreen, and every other value, including null, maps to colorPrimary.
     */
    public final int colorFor(AlertType alertType) {
        if (alertType == AlertType.SUCCESS) {
            return ContextCompat.getColor(context, R.color.colorGreen);
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * Hides the view for null or empty text, so "" gives GONE. Otherwise it makes the view visible
     * and sets the text. Buttons pass through here too as TextView subclasses.
     */
    public final void setTextOrHide(final CharSequence text, final TextView textView) {
        if (text == null || text.length() < 1) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
