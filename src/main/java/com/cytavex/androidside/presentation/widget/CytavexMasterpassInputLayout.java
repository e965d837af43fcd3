/*
 * Wraps a MasterPassEditText in a FrameLayout with a title, an error line and a status icon, and
 * configures the field for plain text, OTP, CVC or card-number entry. The constructor reads the
 * title, hint and input type from XML and inflates one layout in the preview and another at
 * runtime. It then applies those values and starts in the default, enabled state. Once
 * attachFocusListener is called, losing focus runs validate against the FieldValidator and sets
 * the status. Each error or success status also publishes false or true on statusSubject for
 * observers.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.FieldType;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;

import com.quameren.quarotia.R;

import app.analytics.FieldValidator;
import app.util.AttributeHelper;
import app.util.LocaleHelper;

import io.reactivex.subjects.BehaviorSubject;

public class CytavexMasterpassInputLayout extends FrameLayout {

    /**
     * Codes accepted by setInputType and by the inputLayoutInputType attribute; any other value is
     * stored but leaves the edit text's configuration as it was.
     */
    public static final int INPUT_TYPE_DEFAULT = 0;
    public static final int INPUT_TYPE_CREDIT_CARD = 3;
    public static final int INPUT_TYPE_CVC = 5;
    public static final int INPUT_TYPE_OTP = 9;

    /**
     * Codes for setStatus; STATUS_ERROR and STATUS_SUCCESS publish false and true on
     * statusSubject, while STATUS_DEFAULT publishes nothing.
     */
    public static final int STATUS_SUCCESS = 8;
    public static final int STATUS_DEFAULT = 7;
    public static final int STATUS_ERROR = 9;

    /**
     * Written only by setEnable; the focus listener skips validation while this is false or the
     * layout isn't VISIBLE.
     */
    public boolean enabled;

    public int inputType;
    public int status;

    /**
     * A BehaviorSubject, so each new subscriber first receives the latest published validity; it
     * holds no value until the first error or success status.
     */
    public BehaviorSubject<Boolean> statusSubject;

    public CytavexTextView titleView;

    public CytavexTextView errorView;

    public MasterPassEditText inputEditText;

    public CytavexImageView statusImage;

    public String hintText;
    public String titleText;
    /**
     * Null until one of the validator setters runs; validate and setStatus(STATUS_ERROR) both read
     * it, so it must be set before either is used.
     */
    public FieldValidator validator;

    public CytavexMasterpassInputLayout(Context context) {
        this(context, null);
    }

    public CytavexMasterpassInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexMasterpassInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attrs, as when built from code, the title and hint stay null and inputType stays
        // 0, which equals INPUT_TYPE_DEFAULT.
        if (attrs != null) {

            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexInputLayout, defStyleAttr, 0, typedArray -> {

                titleText = typedArray.getString(R.styleable.CytavexInputLayout_inputLayoutTitle);
                hintText = typedArray.getString(R.styleable.CytavexInputLayout_inputLayoutHint);
                inputType = typedArray.getInteger(R.styleable.CytavexInputLayout_inputLayoutInputType, INPUT_TYPE_DEFAULT);
                typedArray.getInteger(R.styleable.CytavexInputLayout_inputLayoutLines, 1);
            });
        }

        new CompositeDisposable();

        statusSubject = BehaviorSubject.create();

        // Preview rendering inflates layout_cytavex_input and a running app inflates
        // layout_cytavex_masterpass_input. Both layouts need these four ids with view types that
        // match the casts.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.layout_cytavex_input, this);
            titleView = (CytavexTextView) findViewById(R.id.input_title_textView);
            errorView = (CytavexTextView) findViewById(R.id.input_error_textView);
            inputEditText = (MasterPassEditText) findViewById(R.id.input_editText);
            statusImage = (CytavexImageView) findViewById(R.id.input_status_imageView);

            // The status is set before the setters so that setStatus after the branch applies
            // STATUS_DEFAULT: the error is cleared, the icon hidden and nothing emitted, and the
            // still-null validator is never read.
            status = STATUS_DEFAULT;
            setTitleText(titleText);
            setHintText(hintText);
            setInputType(inputType);
        } else {
            inflate(getContext(), R.layout.layout_cytavex_masterpass_input, this);
            titleView = (CytavexTextView) findViewById(R.id.input_title_textView);
            errorView = (CytavexTextView) findViewById(R.id.input_error_textView);
            inputEditText = (MasterPassEditText) findViewById(R.id.input_editText);
            statusImage = (CytavexImageView) findViewById(R.id.input_status_imageView);

            status = STATUS_DEFAULT;
            setTitleText(titleText);
            setHintText(hintText);
            setInputType(inputType);
        }
        setStatus(status);
        // Enabling last makes the edit text visible and gives the title its dark gray colour,
        // whatever the inflated layout declared.
        setEnable(true);
    }

    public MasterPassEditText getInputEditText() {
        return inputEditText;
    }

    public FieldValidator getValidator() {
        return validator;
    }

    /**
     * This listener must be attached explicitly. When an enabled, visible field loses focus, it
     * shows the default status if no validator is set. Otherwise validate decides between success
     * and error, and an error shows the validator's message.
     */
    public void attachFocusListener() {

        inputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && (enabled && getVisibility() == View.VISIBLE)) {

                if (validator == null) {
                    setStatus(STATUS_DEFAULT);
                } else {

                    if (validate()) {
                        setStatus(STATUS_SUCCESS);
                    } else {
                        setStatus(STATUS_ERROR);
                    }
                }
            }
        });
    }

    private String getProperErrorMessage() {
        return validator.getErrorMessage();
    }

    // Checks the entered length against the validator's rules and records the failing rule as its error type.
    public boolean validate() {
        // The rules run in the order empty, min, max and exact length, and only the first failure
        // is recorded. For example, minLength 16 with 12 characters sets ERROR_TYPE_MIN_LENGTH and
        // returns false without checking maxLength. A null bound is skipped.
        int length = inputEditText.getLength();
        boolean valid = false;
        // An empty field passes only when allowEmpty is set, and it never reaches the length
        // rules.
        if (length == 0) {
            if (validator.allowEmpty) {
                valid = true;
            } else {
                validator.errorCode = FieldValidator.ERROR_TYPE_EMPTY;
            }
        } else {
            Integer minLength = validator.minLength;
            if (minLength != null && length < minLength) {
                validator.errorCode = FieldValidator.ERROR_TYPE_MIN_LENGTH;
            } else {
                Integer maxLength = validator.maxLength;
                if (maxLength != null && length > maxLength) {
                    validator.errorCode = FieldValidator.ERROR_TYPE_MAX_LENGTH;
                } else {
                    Integer onlyLength = validator.onlyLength;
                    if (onlyLength != null && length != onlyLength) {
                        validator.errorCode = FieldValidator.ERROR_TYPE_ONLY_LENGTH;
                    } else {
                        // When every length rule passes, the result is whatever clearError
                        // returns.
                        valid = validator.clearError();
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Disabling hides the input, error line and icon. Enabling shows only the input, so error and
     * icon visibility stay as the last setStatus left them.
     */
    public void setEnable(boolean enable) {

        enabled = enable;

        if (enable) {

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
            inputEditText.setVisibility(View.VISIBLE);
        } else {

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            inputEditText.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a caller-supplied message instead of the validator's and moves focus back into the
     * field. It also emits false and sets status to STATUS_ERROR, just as setStatus(STATUS_ERROR)
     * does.
     */
    public void setErrorStatus(String errorMessage) {
        status = STATUS_ERROR;
        statusSubject.onNext(false);
        errorView.setText(errorMessage);
        errorView.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.ic_input_wrong);
        statusImage.setVisibility(View.VISIBLE);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        inputEditText.requestFocus();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        inputEditText.setHint(hintText);
    }

    /**
     * Each non-default type limits keys to digits through DigitsKeyListener and tags the field
     * with a FieldType. CVC and card types also replace the input filters with a length cap.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;

        if (inputType == INPUT_TYPE_DEFAULT) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == INPUT_TYPE_OTP) {
            inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            inputEditText.setType(FieldType.CARDNUMBER);
        } else if (inputType == INPUT_TYPE_CVC) {
            inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            // Caps the CVC at 4 characters.
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            inputEditText.setType(FieldType.CVV);
        } else if (inputType == INPUT_TYPE_CREDIT_CARD) {
            inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            // Digits and spaces are allowed; the cap of 19 fits 16 digits in groups of four with
            // three separating spaces.
            inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            inputEditText.setType(FieldType.CARDNUMBER);
        }
    }

    public void setStatus(int status) {

        this.status = status;

        if (status == STATUS_ERROR) {
            statusSubject.onNext(false);
            // The text comes from the validator, so this branch needs one to be set.
            errorView.setText(getProperErrorMessage());
            errorView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.ic_input_wrong);
            statusImage.setVisibility(View.VISIBLE);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        } else {

            errorView.setText("");
            errorView.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));

            if (status == STATUS_SUCCESS) {
                statusSubject.onNext(true);
                statusImage.setImageResource(R.drawable.ic_input_success);
                statusImage.setVisibility(View.VISIBLE);
            } else {
                statusImage.setVisibility(View.GONE);
            }
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // A null title clears the text; otherwise it is upper-cased with the app's locale from
        // LocaleHelper.
        titleView.setText(titleText == null ? null : titleText.toUpperCase(LocaleHelper.getLocale()));
    }

    public void setValidatorWithoutListener(FieldValidator fieldValidator) {
        this.validator = fieldValidator;
    }

    /**
     * Both validator setters only store the instance; validation on focus loss still depends on
     * attachFocusListener.
     */
    public void setValidator(FieldValidator fieldValidator) {
        this.validator = fieldValidator;
    }
}
