/*
 * Wraps a masked edit text with a title, an error line and a status icon, and drives them from a
 * FieldValidator. The constructor reads the styled attributes, inflates the layout and configures
 * the field through setInputType, which installs the keyboard type, key listener, filters, mask
 * and extra TextWatchers for the chosen kind of input. After a validator is set with setValidator,
 * bindListeners checks the unmasked text 500 ms after typing pauses and again when focus is lost.
 * Each check goes through setStatus, which updates the views and pushes the result to
 * validityState. onDetachedFromWindow clears those subscriptions and the focus callback, so a
 * reattached view needs bindListeners called again.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;

import app.analytics.FieldValidator;
import app.mobile.core.ui.widget.PhoneTextWatcher;
import app.util.AttributeHelper;
import app.util.LocaleHelper;

import androidx.core.content.ContextCompat;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Validation state lives in three fields that must agree: status holds the last value passed to
 * setStatus, enabled gates every automatic check, and validityState carries the outcome to
 * subscribers.
 */
public class CytavexInputLayout extends FrameLayout {

    /**
     * Masks are handed to the edit text's setMask; the card watcher swaps between the two card
     * masks as the first digits are typed.
     */
    public static final String PHONE_MASK = "9999 999 99 99";
    public static final String CREDIT_CARD_MASK = "**** **** **** ****";
    public static final String AMEX_CARD_MASK = "**** ****** *****";
    public static final String HES_CODE_MASK = "****-****-**";

    public FieldValidator getValidator() {
        return validator;
    }

    public FieldValidator validator;

    /**
     * Sets the validator together with a key and a label of the validated field.
     *
     * @param validatorKey  key of the text that will be validated.
     * @param validatorLabel  label of the field.
     * @param validator  validator to apply.
     */
    public void setValidatorKeys(String validatorKey, String validatorLabel, FieldValidator validator) {
        // Unlike setValidator, this does not call bindListeners, so no automatic checks start; the
        // key and label are only stored.
        this.validator = validator;
        this.validatorKey = validatorKey;
        this.validatorLabel = validatorLabel;
    }

    public String validatorKey;
    public String validatorLabel;

    public CytavexMaskedEditText editText;
    public CytavexImageView statusView;
    public CytavexTextView errorView;
    public CytavexTextView titleView;

    public String titleText;
    public String hintText;
    public int inputType;
    public int lines;

    /**
     * The field initializer leaves this null, so the constructor's null check always fetches the
     * shared library instance.
     */
    public PhoneNumberUtil phoneUtil = null;
    public CompositeDisposable disposables;
    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so a late observer still
     * sees the last success or error; STATUS_DEFAULT emits nothing and leaves the previous value
     * in place.
     */
    public BehaviorSubject<Boolean> validityState;
    public boolean enabled;
    public boolean visibleTitle;

    /**
     * Default Status indicates empty layout and before Validation
     * In other words, this status is default validity state for layout.
     */
    public static final int STATUS_DEFAULT = 7;

    /**
     * Success Status indicates validation succeed.
     *
     */
    public static final int STATUS_SUCCESS = 8;

    /**
     * Error Status indicates validation failed.
     *
     */
    public static final int STATUS_ERROR = 9;

    /**
     * One of STATUS_DEFAULT, STATUS_SUCCESS or STATUS_ERROR; the debounced check reads it to
     * decide whether an invalid, unfocused field should turn red.
     */
    public int status;

    public static final int INPUT_TYPE_DEFAULT = 0;
    public static final int INPUT_TYPE_PHONE = 1;
    public static final int INPUT_TYPE_EMAIL = 2;
    public static final int INPUT_TYPE_CREDIT_CARD = 3;
    public static final int INPUT_TYPE_EXP_DATE = 4;
    public static final int INPUT_TYPE_CVC = 5;
    public static final int INPUT_TYPE_TC = 6;
    public static final int INPUT_TYPE_MULTILINE = 7;
    public static final int INPUT_TYPE_PASSWORD = 8;
    public static final int INPUT_TYPE_NUMERIC = 9;
    public static final int INPUT_TYPE_HES_CODE = 10;
    public static final int INPUT_TYPE_NAME = 11;

    public CytavexInputLayout(Context context) {
        this(context, null);
    }

    public CytavexInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public CytavexInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes (code construction) the title and hint stay null, inputType stays 0
        // (INPUT_TYPE_DEFAULT) and lines stays 0.
        if (attrs != null) {
            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexInputLayout, defStyleAttr, 0, array -> {

                // Styleable indexes are read by position: 3 title, 0 hint, 1 input type, 2 line
                // count with a default of 1.
                titleText = array.getString(3);
                hintText = array.getString(0);
                inputType = array.getInteger(1, INPUT_TYPE_DEFAULT);
                lines = array.getInteger(2, 1);
            });
        }

        disposables = new CompositeDisposable();
        validityState = BehaviorSubject.create();
        // Views must be inflated and looked up before the setters below, since every setter writes
        // straight into them.
        FrameLayout.inflate(getContext(), R.layout.layout_cytavex_input, this);

        titleView = findViewById(R.id.input_title_textView);
        errorView = findViewById(R.id.input_error_textView);
        editText = findViewById(R.id.input_editText);
        statusView = findViewById(R.id.input_status_imageView);

        status = STATUS_DEFAULT;
        setTitleText(titleText);
        setHintText(hintText);
        // lines is already set from the attributes at this point, which the multiline branch of
        // setInputType relies on for setLines and setMaxLines.
        setInputType(inputType);
        setStatus(status);
        setEnable(true);

        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance();
        }
    }

    private String getProperErrorMessage(){
        return validator.getErrorMessage();
    }

    private TextWatcher getCardTypeTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is the masked content trimmed of trailing placeholders, so its length
                // is the count of typed characters plus mask spaces.
                String text = s.toString().trim();
                int length = text.length();

                int cardType = 0;
                // Detection waits for four characters because the Discover check needs the first
                // four; shorter input keeps cardType 0 and the default mask.
                if(length >= 4){
                    if(text.substring(0,1).equals("4")){
                        cardType = 4; // "Visa";
                    }
                    else{
                        String firstDigits2 = text.substring(0,2);
                        // The list entries each end with a comma and the probe gets one appended,
                        // so only a whole listed pair matches: "53," is found, "56," is not.
                        if("51,52,53,54,55,".contains(firstDigits2 + ",")){
                            cardType = 5;// "MasterCard"
                        }
                        else{
                            if("34,37,".contains(firstDigits2 + ",")){
                                cardType = 3; // "American Express"
                            }
                            else {
                                String firstDigits4 = text.substring(0,4);
                                if(firstDigits4.equals("6011")){
                                    cardType = 6; // "Discover";
                                }
                            }
                        }
                    }
                }

                // Only American Express needs a different grouping, 4-6-5 instead of 4-4-4-4;
                // every other detected type, or none, uses the 16-digit mask. Typing "3712"
                // switches to AMEX_CARD_MASK.
                if(cardType == 3){
                    editText.setMask(AMEX_CARD_MASK);
                }
                else{
                    editText.setMask(CREDIT_CARD_MASK);
                }

                // Resetting the mask can move the cursor, so it is put back after the last typed
                // character.
                editText.setSelection(length);
            }
        };
    }

    private TextWatcher getExpDateTextWatcher(){
        return new TextWatcher() {
            // True when the edit about to happen inserts nothing, i.e. a pure deletion;
            // auto-inserting slashes is skipped then so backspace over "05/" is not undone.
            private boolean deleting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.deleting = after == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A slash is kept only at index 2, the MM/YY separator; a slash typed anywhere
                // else is removed. "/" alone becomes empty, "1/" becomes "1".
                if (editable.length() > 0 && editable.charAt(editable.length() - 1) == '/' && editable.length() - 1 != 2) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                if (!this.deleting) {
                    try {
                        // A first digit of 2 to 9 can only be a one-digit month, so "5" becomes
                        // "05/"; 0 and 1 wait for a second digit.
                        if (editable.length() == 1) {
                            int first = Integer.parseInt(editable.toString());
                            if (first >= 2) {
                                editable.insert(0, "0");
                                editable.append("/");
                            }
                        } else if (editable.length() == 2) {
                            int first = Integer.parseInt(editable.toString().substring(0, 1));
                            int second = Integer.parseInt(editable.toString().substring(1, 2));
                            // "07" and "12" get their slash; "13" is not a month, so it is
                            // rewritten as month 01 followed by 3, giving "013", which the
                            // no-slash branch below turns into "01/3".
                            if (first == 0) {
                                editable.append("/");
                            } else if (first == 1 && second <= 2) {
                                editable.append("/");
                            } else if (first == 1 && second > 2) {
                                editable.clear();
                                editable.append("0");
                                editable.append("1");
                                editable.append(String.valueOf(second));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String text = editable.toString();
                    String[] parts = text.split("/");

                    if (text.isEmpty()) {
                        //                        called when clear text. do nothing.
                    } else if (editable.length() == 5) { //06/70
                        editText.requestFocus();
                    } else if (parts.length == 1 && !text.contains("/")) {
                        if(text.length() == 2) {
                            editable.append("/");
                        }
                        else if (text.length() == 3) {
                            editable.insert(2,"/");
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the current subscriptions but keeps the container usable, so
        // bindListeners can add new ones after reattachment.
        disposables.clear();
        editText.setOnFocusChangeListener(null);
        inputFocusChangeListener = null;
    }

    public boolean isEnabledAndVisible() {
        // Both conditions gate validation; a hidden or disabled field never changes status from
        // the debounced or focus checks.
        return this.enabled && this.getVisibility() == VISIBLE;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;

        // Re-enabling only shows the edit text again; error and status views stay hidden until the
        // next setStatus call shows them.
        if (enabled) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
            editText.setVisibility(VISIBLE);
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            editText.setVisibility(GONE);
            errorView.setVisibility(GONE);
            statusView.setVisibility(GONE);
        }
    }

    /**
     * Unlike setEnable, the field stays visible but greyed and non-editable; both methods write
     * the same enabled flag that gates validation.
     */
    public void setEnableFullLayout(boolean enabled) {
        this.enabled = enabled;

        if (enabled) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
            editText.setTextColor(getContext().getColor(R.color.colorDarkGray));
            editText.setEnabled(true);
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            editText.setTextColor(getContext().getColor(R.color.colorGray));
            editText.setEnabled(false);
        }
    }

    /**
     * Shows a caller-supplied message instead of the validator's, so it works with no validator
     * set; it also pulls focus to the field.
     */
    public void setErrorStatus(String errorMessage){

        status = STATUS_ERROR;

        validityState.onNext(false);

        errorView.setText(errorMessage);
        errorView.setVisibility(VISIBLE);

        statusView.setImageResource(R.drawable.ic_input_wrong);
        statusView.setVisibility(VISIBLE);

        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));

        editText.requestFocus();
    }

    public void setHintText(String hintText) {

        this.hintText = hintText;
        editText.setHint(hintText);
    }

    public FocusChangeListener inputFocusChangeListener;

    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public void setInputFocusChangeListener(FocusChangeListener listener) {
        this.inputFocusChangeListener = listener;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        // Each branch configures the field independently; setFilters replaces earlier filters,
        // while every call that reaches a watcher branch adds another TextWatcher, so repeating a
        // type stacks its watchers.
        if (inputType == INPUT_TYPE_DEFAULT) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == INPUT_TYPE_MULTILINE) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setLines(lines);
            editText.setMaxLines(lines);
            editText.setVerticalScrollBarEnabled(false);
            editText.setHorizontallyScrolling(false);
        } else if (inputType == INPUT_TYPE_PHONE) {
            // The length filter caps the phone number at 15 characters; PhoneTextWatcher receives
            // this layout rather than just the edit text.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.textWatchers.add(new PhoneTextWatcher(CytavexInputLayout.this));
        } else if (inputType == INPUT_TYPE_EMAIL) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (inputType == INPUT_TYPE_CREDIT_CARD) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The space is allowed because the mask inserts group spaces into the text the key
            // listener sees.
            String digits = "0123456789 ";
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            editText.setMask(CREDIT_CARD_MASK);
            editText.textWatchers.add(getCardTypeTextWatcher());
            // Empty mask positions show a space, so trimming in the card watcher yields only typed
            // content.
            editText.setPlaceholder(' ');
        } else if (inputType == INPUT_TYPE_HES_CODE) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            editText.setMask(HES_CODE_MASK);
            editText.setPlaceholder(' ');
        } else if (inputType == INPUT_TYPE_EXP_DATE) {
            editText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
            String characters = "0123456789/";
            editText.setKeyListener(DigitsKeyListener.getInstance(characters));
            // Five characters fit exactly "MM/YY"; the exp date watcher inserts the slash itself.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            editText.textWatchers.add(getExpDateTextWatcher());
        } else if (inputType == INPUT_TYPE_CVC) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
            String digits = "0123456789";
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            // Four digits cover both three- and four-digit security codes.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else if (inputType == INPUT_TYPE_TC) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
            String digits = "0123456789";
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (inputType == INPUT_TYPE_PASSWORD) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(new PasswordTransformationMethod());
        } else if (inputType == INPUT_TYPE_NUMERIC) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
            String digits = "0123456789";
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        } else if (inputType == INPUT_TYPE_NAME) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            // Only letters and spaces are accepted, up to 200 characters
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start,
                                           int end, Spanned dst, int dstart, int dend) {
                    // Returns the accepted prefix up to the first character that is neither a
                    // letter nor a space, dropping the rest of the inserted text: pasting "Ann3e"
                    // inserts "Ann".
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetter(src.charAt(i)) && (src.charAt(i) != ' ')) {
                            return src.subSequence(start, i);
                        }
                    }
                    // Null tells the framework to accept the source unchanged; the 200-character
                    // length filter is applied after this one.
                    return null;
                }
            }, new InputFilter.LengthFilter(200)});
        }
    }


    @SuppressWarnings("WeakerAccess")
    public CytavexMaskedEditText getInputEditText() {
        return editText;
    }

    public String getInputString() {
        // Validation and callers see the text without mask characters, e.g. card digits without
        // the group spaces.
        return editText.getUnMaskedText();
    }

    /**
     * Be notified when input text changes and gets the changed string from the notification.
     */
    public Observable<String> getInputTextChange() {
        return editText.textChangesSignal;
    }

    public boolean isValid() {
        String text = getInputString();
        // The validator reads its input from its text field, so it must be set here before
        // validate(); a null validator is not handled in this method.
        validator.text = text;
        return validator.validate();
    }

    public void bindListeners() {
        if (!isInEditMode()) {
            // Runs only outside the layout editor; the 500 ms debounce means a check happens once
            // typing pauses, and results are delivered on the main thread because they touch
            // views.
            disposables.add(editText.textChangesSignal
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(input -> {
                        // With no validator the field drops back to STATUS_DEFAULT instead of
                        // staying in an earlier state.
                        if (isEnabledAndVisible()) {
                            if (validator == null) {
                                setStatus(CytavexInputLayout.STATUS_DEFAULT);
                                return;
                            }

                            String text = getInputString();
                            validator.text = text;
                            if (validator.validate()) {
                                setStatus(CytavexInputLayout.STATUS_SUCCESS);
                            } else {
                                // While focused, invalid text only clears the indicators, so the
                                // user is not shown an error mid-entry.
                                if(editText.hasFocus()) {
                                    setStatus(CytavexInputLayout.STATUS_DEFAULT);
                                }else{
                                    // Unfocused and invalid turns red only if the field was
                                    // already marked success or error; a field still in
                                    // STATUS_DEFAULT, such as one changed programmatically, stays
                                    // neutral until focus leaves it.
                                    if (!(status == CytavexInputLayout.STATUS_DEFAULT)) {
                                        setStatus(CytavexInputLayout.STATUS_ERROR);
                                    }
                                }
                            }
                        }
                    }));
        }
        // The focus listener is installed even in edit mode; the caller's callback runs first,
        // then losing focus on an enabled, visible field marks invalid text as an error regardless
        // of the current status.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (inputFocusChangeListener != null) {
                inputFocusChangeListener.onFocusChange(v, hasFocus);
            }
            if (!hasFocus) {
                if (isEnabledAndVisible()) {

                    if (validator == null) {
                        setStatus(STATUS_DEFAULT);
                        return;
                    }
                    // A valid field is not switched to success here; success comes only from the
                    // debounced text check.
                    if (!isValid()) {
                        setStatus(STATUS_ERROR);
                    }
                }
            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
        // The error branch reads the message from the validator, so STATUS_ERROR needs a validator
        // set; use setErrorStatus to show a message without one.
        if (status == STATUS_ERROR) {

            validityState.onNext(false);

            errorView.setText(getProperErrorMessage());
            errorView.setVisibility(VISIBLE);

            statusView.setImageResource(R.drawable.ic_input_wrong);
            statusView.setVisibility(VISIBLE);

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        } else {
            errorView.setText("");
            errorView.setVisibility(GONE);

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));

            // Only success emits true; STATUS_DEFAULT hides the icon without emitting anything.
            if (status == STATUS_SUCCESS) {
                validityState.onNext(true);

                statusView.setImageResource(R.drawable.ic_input_success);
                statusView.setVisibility(VISIBLE);
            } else {
                statusView.setVisibility(GONE);
            }
        }
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;

        // When visibleTitle is true the title view is hidden but still receives the text, so
        // clearing the flag and making the view visible shows the current title.
        if(visibleTitle) {
            titleView.setVisibility(GONE);
            // Titles are shown in upper case using the app's chosen locale rather than the system
            // default.
            titleView.setText(titleText == null ? null : titleText.toUpperCase(LocaleHelper.getLocale()));
        }
        else{
            titleView.setText(titleText == null ? null : titleText.toUpperCase(LocaleHelper.getLocale()));
        }

    }

    public void setValidator(FieldValidator validator){
        this.validator = validator;
        // Each call adds another debounced subscription and replaces the focus listener, so
        // setting a validator twice runs the text check twice per pause.
        bindListeners();
    }

    public void setValidatorWithoutListener(FieldValidator validator){
        // Use when validation should only run through explicit isValid calls.
        this.validator = validator;
    }

    /**
     * When true, the title view is hidden whenever the title text is set. Default value is false.
     */
    public void setVisibleTitle(boolean visibleTitle) {
        this.visibleTitle = visibleTitle;
    }

    public void clearInput(){
        // Clearing sends a text change through the debounced check; requesting focus makes that
        // check see a focused field and show STATUS_DEFAULT rather than an error for the empty
        // text.
        editText.setText("");
        editText.requestFocus();
    }
}
