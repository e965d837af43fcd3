/*
 * Full-width dialog that collects contact details, a passenger count from 1 to 4 and an optional
 * gender for a seat alert on a route between two locations, not on a single journey. Callers fill
 * mail, phone, originLocationId, destinationLocationId, session and listener before onCreate runs,
 * and mail and phone are read only once to prefill the inputs. The counter buttons change
 * passengerCount and then refresh the label and the button states through updatePassengerButtons.
 * On set-alarm, with at least one contact given, it builds a CreateBusAlertRequest whose period
 * runs from session.lastSearchedGaldaVikDate to one day later, hands it to the listener and logs
 * it.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.AlertOption;
import com.cytavex.androidside.domain.entity.AlertPeriod;
import com.cytavex.androidside.domain.model.CreateBusAlertRequest;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.analytics.FieldValidator;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.Calendar;

public class CreateRouteAlertDialog extends BaseDialog {

    @BindView(R.id.route_alert_dialog_close_imageView)
    public CytavexImageView routeCloseImageView;

    @BindView(R.id.route_dialog_mail_inputLayout)
    public CytavexInputLayout routeMailInputLayout;

    @BindView(R.id.route_dialog_phone_inputLayout)
    public CytavexInputLayout routePhoneInputLayout;

    @BindView(R.id.route_dialog_passenger_type_minus_imageButton)
    public CytavexImageButton routePassengerTypeMinusImageButton;

    @BindView(R.id.route_dialog_passenger_type_count_textView)
    public CytavexTextView routePassengerCountTextView;

    @BindView(R.id.route_dialog_passenger_type_plus_imageButton)
    public CytavexImageButton routePassengerTypePlusImageButton;

    @BindView(R.id.route_dialog_passenger_gender_male_checkBox)
    public CytavexCheckBox routeMaleCheckBox;

    @BindView(R.id.route_dialog_passenger_gender_female_checkBox)
    public CytavexCheckBox routeFemaleCheckBox;

    @BindView(R.id.route_dialog_cancel_button)
    public CytavexButton routeCancelButton;

    @BindView(R.id.route_dialog_set_alarm_button)
    public CytavexButton routeSetAlarmButton;

    @BindView(R.id.route_alert_dialog_title_textView)
    public CytavexTextView titleAlertDialogTextView;

    @BindView(R.id.route_dialog_info_textView)
    public CytavexTextView infoAlertDialogTextView;

    @BindView(R.id.route_dialog_passenger_count_title_textView)
    public CytavexTextView passengerCountTitleTextView;

    @BindView(R.id.route_dialog_gender_title_textView)
    public CytavexTextView genderTitleTextView;

    @BindView(R.id.route_dialog_passenger_gender_male_textView)
    public CytavexTextView genderMaleTextView;

    @BindView(R.id.dialog_passenger_gender_female_textView)
    public CytavexTextView genderFemaleTextView;

    /**
     * Starts at 1, the floor that the minus button keeps; the plus button caps it at 4.
     */
    public int passengerCount = 1;

    public String mail;
    public String phone;
    /**
     * Both location ids are copied unchanged into the request and stay 0 if the caller never sets
     * them.
     */
    public long originLocationId;
    public long destinationLocationId;
    /**
     * session.lastSearchedGaldaVikDate must be non-null when the set-alarm button is tapped.
     */
    public CytavexSession session;
    public Calendar calendar;

    /**
     * If null, set-alarm does nothing once a contact is given: no request is built and nothing is
     * logged.
     */
    public RouteAlertListener listener;

    public CreateRouteAlertDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every visible text is set from a translation key here, replacing whatever the layout
        // defines.
        titleAlertDialogTextView.setText(TextFormatter.translate("available_route_alarm_title"));
        infoAlertDialogTextView.setText(TextFormatter.translate("seat_available_route_alarm_info_textView"));
        passengerCountTitleTextView.setText(TextFormatter.translate("passenger_count_label"));
        genderTitleTextView.setText(TextFormatter.translate("gender_label"));
        genderMaleTextView.setText(TextFormatter.translate("gender_male"));
        genderFemaleTextView.setText(TextFormatter.translate("gender_female"));
        routeCancelButton.setText(TextFormatter.translate("give_up"));
        routeSetAlarmButton.setText(TextFormatter.translate("journey_list_set_alarm_label"));

        // Only non-empty values are written, so an absent mail or phone leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(mail)) {
            routeMailInputLayout.setText(mail);
        }

        if (!TextUtils.isEmpty(phone)) {
            routePhoneInputLayout.setText(phone);
        }

        routeMailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext()), true));
        routePhoneInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(getContext()), true));

        // The label and the button states are set once for the starting count; the click handlers
        // below repeat both steps after each change.
        routePassengerCountTextView.setText(String.valueOf(passengerCount));
        updatePassengerButtons();

        routePassengerTypePlusImageButton.setOnClickListener(v -> {
            // Taps at the cap are ignored: 3 becomes 4, and further taps leave it at 4.
            if (passengerCount < 4) {
                passengerCount += 1;
                updatePassengerButtons();
                routePassengerCountTextView.setText(String.valueOf(passengerCount));
            }
        });

        routePassengerTypeMinusImageButton.setOnClickListener(v -> {
            // Taps at the floor are ignored, so the count never drops below 1.
            if (passengerCount > 1) {
                passengerCount -= 1;
                updatePassengerButtons();
                routePassengerCountTextView.setText(String.valueOf(passengerCount));
            }
        });

        routeCloseImageView.setOnClickListener(view -> {
            dismiss();
        });

        routeCancelButton.setOnClickListener(view -> {
            // cancel() notifies any cancel listener before dismissing, unlike the close icon
            // above, which only dismisses.
            cancel();
        });

        routeSetAlarmButton.setOnClickListener(v -> {
            // Either contact is enough. Only when both are empty does it show an error, and it
            // shows it on the mail field with the mail validator's message.
            if (routePhoneInputLayout.getInputString().isEmpty() && routeMailInputLayout.getInputString().isEmpty()) {
                routeMailInputLayout.setErrorStatus(routeMailInputLayout.getValidator().getErrorMessage());
            } else {
                if (listener != null) {
                    // The request gets email and phone, each null when its field is empty, with
                    // the phone passed through formatPhone. It also gets gender, true when only
                    // male is checked, false when only female is checked, null when both or
                    // neither are. The two location ids, the period and numberOfSeats are set too,
                    // while journeyId is not assigned here.
                    CreateBusAlertRequest request = new CreateBusAlertRequest();

                    request.alertOption = new AlertOption();
                    request.alertOption.email = routeMailInputLayout.getInputString().isEmpty() ? null : routeMailInputLayout.getInputString();
                    request.alertOption.phone = routePhoneInputLayout.getInputString().isEmpty() ? null : DateFormatter.formatPhone(routePhoneInputLayout.getInputString());
                    // Gender is only sent when exactly one of the boxes is checked
                    request.gender = routeMaleCheckBox.isChecked() == routeFemaleCheckBox.isChecked() ? null : routeMaleCheckBox.isChecked();
                    request.originLocationId = originLocationId;
                    request.destinationLocationId = destinationLocationId;
                    request.period = new AlertPeriod();
                    // The pattern gives year-month-day, a literal T, then hours:minutes:seconds,
                    // with no time zone part; this throws a NullPointerException if the session
                    // has no last searched date.
                    request.period.fromDate = DateHelper.formatDate(session.lastSearchedGaldaVikDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss");

                    // The alert period ends one day after the last searched date
                    Calendar lastSearchedGaldaVikDate = (Calendar) session.lastSearchedGaldaVikDate.clone();
                    // The clone keeps the session's Calendar unchanged; adding to it directly
                    // would push the stored search date one day further on every tap. Calendar.add
                    // rolls over month and year ends, so the last day of a month becomes the first
                    // day of the next.
                    lastSearchedGaldaVikDate.add(Calendar.DATE, 1);

                    // Uses the same pattern as fromDate, so the period covers exactly one day,
                    // ending at the same time of day it starts.
                    request.period.toDate = DateHelper.formatDate(lastSearchedGaldaVikDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss");
                    // Copied from the counter, so it is always between 1 and 4.
                    request.numberOfSeats = passengerCount;

                    listener.onAlertRequested(request);
                    // Runs only after the listener has returned, so it is skipped if the listener
                    // throws.
                    Log.d("Alert request", request.toString());
                }
            }
        });

    }

    /**
     * Marks each counter button selected exactly when pressing it would still change the count: at
     * 1 only plus, at 4 only minus, and for 2 or 3 both. It must run after every change to
     * passengerCount.
     */
    public void updatePassengerButtons() {
        switch (passengerCount) {
            case 1:
                routePassengerTypePlusImageButton.setSelected(true);
                routePassengerTypeMinusImageButton.setSelected(false);
                break;
            case 4:
                routePassengerTypePlusImageButton.setSelected(false);
                routePassengerTypeMinusImageButton.setSelected(true);
                break;
            default:
                routePassengerTypePlusImageButton.setSelected(true);
                routePassengerTypeMinusImageButton.setSelected(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The @BindView ids above, including the one without the route_ prefix, must all resolve
        // in this layout for the dialog to bind.
        return R.layout.layout_create_bus_route_alert_dialog;
    }

    /**
     * Receives each built route request; set-alarm can fire it repeatedly, since the dialog stays
     * open.
     */
    public interface RouteAlertListener {
        void onAlertRequested(CreateBusAlertRequest alertRequest);
    }
}
