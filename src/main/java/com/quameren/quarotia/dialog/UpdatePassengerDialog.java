/*
 * Edits a passenger's name, surname, gender, birth date and, when one exists, ID number, working
 * on a PassengerInfo built from the given one. fillForm sets up the window, binds the views and
 * fills them from the passenger. The gender popup writes straight into the passenger, while the
 * text fields are moved into it only when the accept button runs onApply. onApply validates the
 * birth date, converts it to year-month-day and passes the passenger to the listener. Cancel
 * notifies the listener and dismisses.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import quarotia.com.shared.model.PassengerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.MaskedEditText;

import app.ui.common.widget.message.MessageDialogs;

import java.util.Locale;

public class UpdatePassengerDialog extends Dialog {

    /**
     * Both callbacks receive the dialog so the receiver can act on it; only cancel dismisses here,
     * and accept does not.
     */
    public interface PassengerDialogListener {
        public void onPassengerUpdated( UpdatePassengerDialog dialog, PassengerInfo passenger );
        public void onPassengerEditCancelled( UpdatePassengerDialog dialog );
    }

    // Binds
    @BindView(R.id.isim)
    public EditText isim;
    @BindView(R.id.soyisim)
    public EditText soyisim;
    @BindView(R.id.cinsiyet)
    public TextView cinsiyet;
    @BindView(R.id.dogumTarih)
    public MaskedEditText dogumTarih;
    @BindView(R.id.tcno)
    public TextView tcno;
    @BindView(R.id.tcnoInfoContainer)
    public View tcnoInfoContainer;
    @BindView(R.id.tcnoEdit)
    public EditText tcnoEdit;
    @BindView(R.id.tcnoEditContainer)
    public View tcnoEditContainer;

    // Fields
    public PassengerDialogListener listener;
    /**
     * True when the passenger arrived with an ID number; only then is the editable ID field shown
     * and its text written back on accept.
     */
    public boolean hasIdNo = false;
    public Context context;
    /**
     * Built in fillForm from the constructor's passenger and handed to the listener from onApply.
     */
    public PassengerInfo passenger;

    public UpdatePassengerDialog setListener(PassengerDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Field initializers, including uppercaseLetterFilter, run before this body, so the filter
     * exists when fillForm installs it.
     */
    public UpdatePassengerDialog(Context context, PassengerInfo passenger) {
        super(context);

        fillForm( context, passenger );
    }

    /**
     * Must run once, before the dialog shows: requestWindowFeature is only allowed before content
     * is set, so a second call after setContentView throws.
     */
    public void fillForm( Context context, PassengerInfo passengerInfo ) {
        this.context = context;
        passenger = new PassengerInfo( passengerInfo );

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_update_passenger);
        ButterKnife.bind(this);

        // A passenger without an ID number gets a read-only dash; one with an ID gets the editable
        // field, pre-filled.
        if ( TextUtils.isEmpty( passengerInfo.getIdNo() )) {
            tcnoEditContainer.setVisibility( View.GONE );
            tcnoInfoContainer.setVisibility( View.VISIBLE );
            tcno.setText( "-" );
            tcnoEdit.setText( "" );
            hasIdNo = false;
        }
        else {
            tcnoEditContainer.setVisibility( View.VISIBLE );
            tcnoInfoContainer.setVisibility( View.GONE );
            tcno.setText( passengerInfo.getIdNo() );
            tcnoEdit.setText( passengerInfo.getIdNo() );
            hasIdNo = true;
        }

        isim.setText(passengerInfo.getName());
        soyisim.setText(passengerInfo.getSurname());
        // Gender code 2 shows the bay string and any other value shows the bayan string; the menu
        // below writes back 2 or 1.
        cinsiyet.setText(passengerInfo.getGender() == 2 ? context.getString(R.string.saved_persons_gender_bay) : context.getString(R.string.saved_persons_gender_bayan));
        String date = passengerInfo.getBirthDate();


        // Stored dates use year-month-day with dashes, while the masked field takes day, month and
        // year digits; for example, 1990-04-23 becomes 23041990. A date without three
        // dash-separated parts is shown unchanged.
        if (!TextUtils.isEmpty(date)) {
            String[] parts = date.split("-");
            if (parts.length == 3) {
                date = parts[2] + parts[1] + parts[0];
                dogumTarih.setText(date); // YYYY-MM-DD to DDMMYYYY
            } else {
                dogumTarih.setText(date);
            }
        }

        // The name fields keep only letters, upper-cased, and the ID field accepts at most 11
        // characters.
        isim.setFilters(new InputFilter[] { uppercaseLetterFilter });
        soyisim.setFilters(new InputFilter[] { uppercaseLetterFilter });
        tcnoEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});

        final PopupMenu genderMenu = new PopupMenu(context, cinsiyet);
        genderMenu.getMenu().add(context.getString(R.string.saved_persons_gender_bay));
        genderMenu.getMenu().add(context.getString(R.string.saved_persons_gender_bayan));
        genderMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                cinsiyet.setText( menuItem.getTitle().toString() );
                // Matched by localized title, so the bay entry maps to 2 and any other entry maps
                // to 1.
                if ( menuItem.getTitle().toString().equals(context.getString(R.string.saved_persons_gender_bay) )) {
                    passenger.setGender( 2 );
                }
                else {
                    passenger.setGender( 1 );
                }

                // Returning false reports the item click as not consumed.
                return false;
            }
        });
        cinsiyet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderMenu.show();
            }
        });

    }

    @OnClick(R.id.cancelButton)
    public void onCancel() {
        if ( listener != null ) {
            listener.onPassengerEditCancelled( this );
        }

        dismiss();
    }

    /**
     * Names, and the ID when the dialog started with one, are set on passenger before the date
     * check, so a rejected date still leaves those values set on it.
     */
    @OnClick(R.id.acceptButton)
    public void onApply() {
        passenger.setName( isim.getText().toString() );
        passenger.setSurname( soyisim.getText().toString() );

        if ( hasIdNo ) {
            passenger.setIdNo( tcnoEdit.getText().toString() );
        }

        // The raw text is the digits without mask characters, for example 23041990.
        String tDate = dogumTarih.getRawText();
        // Checks for digits only, at least 8 characters, a day of at most 31 and a month of at
        // most 12. The digit and length tests come first, so the substrings and parseInt calls
        // after them cannot fail.
        if ( tDate == null || !TextUtils.isDigitsOnly( tDate ) || tDate.length() < 8
                || Integer.parseInt( tDate.substring( 0, 2 ) ) > 31
                || Integer.parseInt( tDate.substring( 2, 4 ) ) > 12 ) {

            MessageDialogs.getInstance().showMessage( context, context.getString( R.string.error_birthdate_single), R.drawable.warning_icon );
            return;
        }

        // Reorders DDMMYYYY into year-month-day, so 23041990 becomes 1990-04-23; any characters
        // after the eighth are dropped.
        passenger.setBirthDate(tDate.substring(4, 8) + "-" + tDate.substring(2, 4) + "-" + tDate.substring(0, 2)); // YYYY-MM-DD format

        // The dialog stays open here; the listener receives it and can dismiss it.
        if ( listener != null ) {
            listener.onPassengerUpdated( this, passenger );
        }
    }

    /**
     * Keeps only letters and upper-cases them using the default locale; for example, typed ab1c
     * becomes ABC, and under a Turkish locale i becomes a dotted capital I.
     */
    public InputFilter uppercaseLetterFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A SpannableStringBuilder source is edited in place and returned with its spans; any
            // other source gets a new plain string.
            if (source instanceof SpannableStringBuilder) {
                SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
                // Walks backwards so that deleting or replacing a character never shifts the
                // indices still to be visited, even when an upper-case form is longer than one
                // character.
                for (int i = end - 1; i >= start; i--) {
                    char currentChar = source.charAt(i);
                    if (!Character.isLetter(currentChar)) {
                        sourceAsSpannableBuilder.delete(i, i+1);
                    }
                    else {
                        sourceAsSpannableBuilder.replace( i, i+1, (""+currentChar).toUpperCase(Locale.getDefault()));
                    }
                }
                return source;
            } else {
                // Only the start-to-end range of source is filtered; for example, x1y gives XY.
                StringBuilder filteredStringBuilder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (Character.isLetter(currentChar)) {
                        filteredStringBuilder.append((""+currentChar).toUpperCase(Locale.getDefault()));
                    }
                }
                return filteredStringBuilder.toString();
            }
        }
    };
}
