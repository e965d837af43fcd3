/*
 * Shows a tappable, non-editable value in a FrameLayout with a title, an error line and a status
 * icon, and forwards taps to a PickerActionListener. The constructor reads the title, hint and
 * error text from XML, inflates the layout and starts in the default status. setStatus switches
 * between default, success, error and two drop-down looks. Error and success publish false and
 * true on statusSubject.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quameren.quarotia.R;

import app.util.AttributeHelper;
import app.util.DisplayHelper;
import app.util.LocaleHelper;

import androidx.core.content.ContextCompat;
import io.reactivex.subjects.BehaviorSubject;

public class CytavexPickerLayout extends FrameLayout {

    /**
     * Invoked when the displayed text is tapped; this layout shows no picker itself.
     */
    public interface PickerActionListener {

        void onAction();
    }

    public static final int STATUS_SUCCESS = 8;
    public static final int STATUS_DEFAULT = 7;
    public static final int STATUS_ERROR = 9;
    /**
     * The drop-down statuses restyle the container as a stroked box with an arrow. They emit
     * nothing and leave the error line and title colour as they were.
     */
    public static final int STATUS_DROP_DOWN = 10;
    public static final int STATUS_DROP_DOWN_OPENED = 11;

    public boolean enabled;

    /**
     * Displayed as given; setStatus(STATUS_ERROR) only makes the error view visible, so this text
     * must be set beforehand.
     */
    public String errorText;

    public int status;

    /**
     * A BehaviorSubject, so new subscribers receive the latest published validity, if any.
     */
    public BehaviorSubject<Boolean> statusSubject;

    public CytavexTextView inputTextView;

    public ConstraintLayout container;

    public CytavexTextView titleView;

    public CytavexTextView errorView;

    public CytavexImageView statusImage;

    public String hintText;
    public String titleText;

    public PickerActionListener pickerActionListener;

    public CytavexPickerLayout(Context context) {
        this(context, null);
    }

    public CytavexPickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexPickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {

            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexPickerLayout, defStyleAttr, 0, typedArray -> {

                // Values are read by raw index, so each one depends on the position of its
                // attribute in the CytavexPickerLayout styleable.
                titleText = typedArray.getString(2);
                hintText = typedArray.getString(1);
                errorText = typedArray.getString(0);
            });
        }

        statusSubject = BehaviorSubject.create();

        inflate(getContext(), R.layout.layout_cytavex_picker, this);
        titleView = (CytavexTextView) findViewById(R.id.input_title_textView);
        errorView = (CytavexTextView) findViewById(R.id.input_error_textView);
        inputTextView = (CytavexTextView) findViewById(R.id.input_textView);
        statusImage = (CytavexImageView) findViewById(R.id.input_status_imageView);
        container = (ConstraintLayout) findViewById(R.id.input_tv_container);

        status = STATUS_DEFAULT;
        setTitleText(titleText);
        setHintText(hintText);
        setErrorText(errorText);

        // The field is read at click time, so a listener set after construction is used, and a tap
        // with none set does nothing.
        inputTextView.setOnClickListener(v -> {
            PickerActionListener listener = pickerActionListener;
            if (listener != null) {
                listener.onAction();
            }
        });

        setStatus(status);

        // In the preview setEnable is skipped, so enabled stays false and isInteractive returns
        // false there.
        if (!isInEditMode()) {
            setEnable(true);
        }

    }

    public void setText(CharSequence charSequence) {
        inputTextView.setText(charSequence);
    }

    /**
     * setEnable(false) hides only the child views, so a disabled layout is still VISIBLE. It then
     * counts as active but not interactive.
     */
    public boolean isInteractive() {
        return enabled && getVisibility() == View.VISIBLE;
    }

    /**
     * True while the field is shown; a hidden row asks for nothing.
     */
    public boolean isActive() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * True from setStatus(STATUS_SUCCESS) until another status is set.
     */
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public String getInputString() {
        return inputTextView.getText().toString();
    }

    public CytavexTextView getInputTextView() {
        return inputTextView;
    }

    /**
     * Disabling hides the text, error line and icon. Enabling shows only the text and leaves error
     * and icon visibility to setStatus.
     */
    public void setEnable(boolean enable) {

        enabled = enable;

        if (enable) {

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
            inputTextView.setVisibility(View.VISIBLE);
        } else {

            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            inputTextView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
        }
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        errorView.setText(errorText);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        inputTextView.setHint(hintText);
    }

    public void setPickerActionListener(PickerActionListener pickerActionListener) {
        this.pickerActionListener = pickerActionListener;
    }

    public void setStatus(int status) {

        this.status = status;

        if (status == STATUS_ERROR) {

            statusSubject.onNext(false);

            errorView.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            // Removing the background drops any drop-down box styling.
            container.setBackground(null);

            statusImage.setImageResource(R.drawable.ic_input_wrong);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else if (status == STATUS_DROP_DOWN) {
            statusImage.setVisibility(View.VISIBLE);
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_mid_dark_gray_stroke_button));
            statusImage.setImageResource(R.drawable.ic_keyboard_arrow_down_gray);

            // 8 dp converted to pixels for the screen density, for example 24 px at density 3.0.
            // Only STATUS_DROP_DOWN sets this padding, so STATUS_DROP_DOWN_OPENED keeps whatever
            // padding is already in place.
            int milis = DisplayHelper.dpToPx(getContext(), 8.0F);
            container.setPadding(milis, milis, milis, milis);
        } else if (status == STATUS_DROP_DOWN_OPENED) {
            statusImage.setVisibility(View.VISIBLE);
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_mid_dark_gray_stroke_button));
            statusImage.setImageResource(R.drawable.ic_keyboard_arrow_up_gray);
        } else {

            // Default and success both clear the drop-down background and hide the error line;
            // only success shows an icon and emits true.
            container.setBackground(null);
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

    /**
     * Clears only the text, so the hint shows again while status, error and icon are unchanged.
     */
    public void clearInput() {
        inputTextView.setText("");
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // A null title clears the text; otherwise it is upper-cased with the app's locale from
        // LocaleHelper.
        titleView.setText(titleText == null ? null : titleText.toUpperCase(LocaleHelper.getLocale()));
    }

}
