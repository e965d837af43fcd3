/*
 * Full-width dialog that collects contact details, a passenger count from 1 to 4 and an optional
 * gender for a seat alert on one journey. Callers set mail, phone, journeyId and listener on the
 * public fields before onCreate runs, because onCreate reads mail and phone only once to prefill
 * the inputs. The plus and minus buttons change passengerCount and then refresh both the count
 * label and the button states through updatePassengerButtons. Set-alarm needs at least one of
 * phone or mail; it then builds a CreateBusAlertRequest and hands it to the listener, and the
 * dialog stays open.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AlertOption;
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
import app.util.TextFormatter;

public class CreateBusAlertDialog extends BaseDialog {

    @BindView(R.id.dialog_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.dialog_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.dialog_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    @BindView(R.id.dialog_passenger_type_minus_imageButton)
    public CytavexImageButton passengerTypeMinusImageButton;

    @BindView(R.id.dialog_passenger_type_count_textView)
    public CytavexTextView passengerCountTextView;

    @BindView(R.id.dialog_passenger_type_plus_imageButton)
    public CytavexImageButton passengerTypePlusImageButton;

    @BindView(R.id.dialog_passenger_gender_male_checkBox)
    public CytavexCheckBox maleCheckBox;

    @BindView(R.id.dialog_passenger_gender_female_checkBox)
    public CytavexCheckBox femaleCheckBox;

    @BindView(R.id.dialog_cancel_button)
    public CytavexButton cancelButton;

    @BindView(R.id.dialog_set_alarm_button)
    public CytavexButton setAlarmButton;

    @BindView(R.id.dialog_title_textView)
    public CytavexTextView dialogTitleText;

    @BindView(R.id.dialog_info_textView)
    public CytavexTextView dialogInfoText;

    @BindView(R.id.dialog_passenger_count_title_textView)
    public CytavexTextView dialogPassengerCountTitleText;

    @BindView(R.id.dialog_gender_title_textView)
    public CytavexTextView dialogGenderTitleText;

    @BindView(R.id.dialog_passenger_gender_male_textView)
    public CytavexTextView genderMaleText;

    @BindView(R.id.dialog_passenger_gender_female_textView)
    public CytavexTextView genderFemaleText;

    /**
     * Starts at 1, the floor that the minus button keeps; the plus button caps it at 4.
     */
    public int passengerCount = 1;

    /**
     * Copied unchanged into every request; it stays 0 if the caller never sets it.
     */
    public long journeyId;
    /**
     * If null, set-alarm does nothing once a contact is given: no request is built and no error is
     * shown.
     */
    public AlertListener listener;
    public String mail;
    public String phone;

    public CreateBusAlertDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        phoneInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(getContext()), true));
        mailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext()), true));

        // Only non-empty values are written, so an absent mail or phone leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(mail)) {
            mailInputLayout.setText(mail);
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneInputLayout.setText(phone);
        }

        // The label and the button states are set once for the starting count; each click handler
        // below repeats both steps after it changes the count.
        passengerCountTextView.setText(String.valueOf(passengerCount));
        updatePassengerButtons();


        dialogTitleText.setText(TextFormatter.translate("seat_selection_available_seat_alarm_title"));
        dialogInfoText.setText(TextFormatter.translate("seat_selection_available_seat_alarm_info_text"));
        dialogPassengerCountTitleText.setText(TextFormatter.translate("passenger_count_label"));
        dialogGenderTitleText.setText(TextFormatter.translate("gender_label"));
        genderMaleText.setText(TextFormatter.translate("gender_male"));
        genderFemaleText.setText(TextFormatter.translate("gender_female"));
        cancelButton.setText(TextFormatter.translate("give_up"));
        setAlarmButton.setText(TextFormatter.translate("journey_list_set_alarm_label"));

        passengerTypePlusImageButton.setOnClickListener(v -> {
            // Taps at the cap are ignored: 3 becomes 4, and a further tap leaves it at 4 with the
            // label and buttons unchanged.
            if (passengerCount < 4) {
                passengerCount += 1;
                updatePassengerButtons();
                passengerCountTextView.setText(String.valueOf(passengerCount));
            }
        });

        passengerTypeMinusImageButton.setOnClickListener(v -> {
            // Taps at the floor are ignored, so the count never drops below 1.
            if (passengerCount > 1) {
                passengerCount -= 1;
                updatePassengerButtons();
                passengerCountTextView.setText(String.valueOf(passengerCount));
            }
        });

        closeImageView.setOnClickListener(view -> {
            dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            // cancel() goes through Dialog's cancel path, which notifies any cancel listener
            // before dismissing; the close icon above only dismisses.
            cancel();
        });


        setAlarmButton.setOnClickListener(v -> {
            // Either contact is enough. Only when both are empty does it show an error, and it
            // shows it on the mail field with the mail validator's message, leaving the phone
            // field untouched.
            if (phoneInputLayout.getInputString().isEmpty() && mailInputLayout.getInputString().isEmpty()) {
                mailInputLayout.setErrorStatus(mailInputLayout.getValidator().getErrorMessage());
            } else {
                if (listener != null) {
                    // The request gets email and phone, each null when its field is empty, with
                    // the phone passed through formatPhone. It also gets journeyId, gender set to
                    // true when only male is checked, false when only female is checked, null
                    // otherwise, and numberOfSeats from the counter.
                    CreateBusAlertRequest request = new CreateBusAlertRequest();

                    request.alertOption = new AlertOption();
                    request.alertOption.email = mailInputLayout.getInputString().isEmpty() ? null : mailInputLayout.getInputString();
                    request.alertOption.phone = phoneInputLayout.getInputString().isEmpty() ? null : DateFormatter.formatPhone(phoneInputLayout.getInputString());

                    request.journeyId = journeyId;
                    // Gender is only sent when exactly one of the boxes is checked
                    request.gender = maleCheckBox.isChecked() == femaleCheckBox.isChecked() ? null : maleCheckBox.isChecked();
                    request.numberOfSeats = passengerCount;

                    // The dialog is not dismissed after this call; closing it is left to whoever
                    // handles the request.
                    listener.onAlertRequested(request);
                }
            }
        });
    }

    /**
     * Marks each counter button selected exactly when pressing it would still change the count: at
     * 1 only plus, at 4 only minus, and for 2 or 3 both. It must run after every change to
     * passengerCount to stay in step with it.
     */
    public void updatePassengerButtons() {
        switch (passengerCount) {
            case 1:
                passengerTypePlusImageButton.setSelected(true);
                passengerTypeMinusImageButton.setSelected(false);
                break;
            case 4:
                passengerTypePlusImageButton.setSelected(false);
                passengerTypeMinusImageButton.setSelected(true);
                break;
            default:
                passengerTypePlusImageButton.setSelected(true);
                passengerTypeMinusImageButton.setSelected(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Every @BindView id above must exist in this layout with the declared widget class, or
        // the generated binding throws when the dialog is bound.
        return R.layout.layout_create_bus_alert_dialog;
    }

    /**
     * Receives each built request; set-alarm can fire it more than once while the dialog stays
     * open.
     */
    public interface AlertListener {
        void onAlertRequested(CreateBusAlertRequest alertRequest);
    }

}
