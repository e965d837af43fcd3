/*
 * Collects one passenger's details in a dialog without a title bar and hands them to a listener as
 * a PassengerInfo. setup builds the layout and binds the views. It then wires the input filters, a
 * gender popup, the citizenship checkbox and a date picker, and each of these writes into the one
 * shared passenger object as the user acts. onApply copies the name, surname and id fields into
 * that same object, checks and reformats the birth date, and calls onConfirmed. onCancel calls
 * onCancelled and closes the dialog, and setListener returns the dialog so it can be chained after
 * construction.
 */
package com.quameren.quarotia.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import quarotia.com.shared.model.PassengerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.CustomCheckBox;
import com.quameren.quarotia.customview.edittext.MaskedEditText;

import common.ui.kit.util.TextInputFilter;
import app.ui.common.widget.message.MessageDialogs;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddPassengerDialog extends Dialog {
    @BindView(R.id.isim)
    public EditText isim;
    @BindView(R.id.soyisim)
    public EditText soyisim;
    @BindView(R.id.cinsiyet)
    public TextView cinsiyet;
    @BindView(R.id.dogumTarih)
    public MaskedEditText dogumTarih;
    @BindView(R.id.tcno)
    public EditText tcno;
    @BindView(R.id.tcYokCheck)
    public CustomCheckBox tcDegil;
    public PassengerDialogListener listener;
    public PassengerInfo passenger;
    public Context context;
    /**
     * The isim and soyisim fields share this one filter instance in setup.
     */
    public InputFilter nameFilter = new TextInputFilter(false);

    public AddPassengerDialog(Context context) {
        super(context);
        setup(context);
    }

    /**
     * The order matters: requestWindowFeature has to come before setContentView, as Android
     * requires, and ButterKnife.bind must follow setContentView so the bound views exist before
     * the code below uses them.
     */
    public void setup(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_add_passenger);
        ButterKnife.bind(this);

        // Every listener below and onApply fill in this one object, and the same instance goes to
        // onConfirmed, so repeated confirms hand over the same object.
        passenger = new PassengerInfo();

        isim.setFilters(new InputFilter[]{nameFilter});
        soyisim.setFilters(new InputFilter[]{nameFilter});
        // Limits the id field to 11 characters, while the two name fields get only the shared name
        // filter.
        tcno.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        final PopupMenu popupMenu = new PopupMenu(context, cinsiyet);
        popupMenu.getMenu().add(context.getString(R.string.saved_persons_gender_bay));
        popupMenu.getMenu().add(context.getString(R.string.saved_persons_gender_bayan));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                cinsiyet.setText(item.getTitle().toString());
                // The choice is made by comparing the picked title with the
                // saved_persons_gender_bay string: that entry sets gender 2 and the other sets 1.
                // setGender is never called until a choice is made. Returning false leaves the
                // click unconsumed.
                if (item.getTitle().toString().equals(context.getString(R.string.saved_persons_gender_bay))) {
                    passenger.setGender(2);
                } else {
                    passenger.setGender(1);
                }
                return false;
            }
        });
        cinsiyet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupMenu.show();
            }
        });

        tcDegil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Nationality is set only when the box changes, so it keeps PassengerInfo's
                // initial value until the user toggles it. Checking the box clears the id text, so
                // onApply then stores an empty id.
                if (!isChecked) {
                    passenger.setNationality("TC");
                    tcno.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    passenger.setNationality("Diğer");
                    tcno.setText("");
                    tcno.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        dogumTarih.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Calendar currentDate = new GregorianCalendar();
                DatePickerDialog datePicker = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so one is added. Day and month
                                // are padded to two digits, e.g. year 2001, month 2, day 5 gives
                                // "05.03.2001", the hint's GG.AA.YYYY.
                                String str = (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth) + "." + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1)) + "." + year;
                                // onApply rebuilds the birth date from the field's digits, read as
                                // DDMMYYYY, and overwrites this value.
                                passenger.setBirthDate(str);
                                dogumTarih.setText(str);
                            }
                        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DATE));
                // The picker opens on today's date, and capping it at the current time stops a
                // future birth date from being chosen.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.show();
            }
        });
    }

    public AddPassengerDialog setListener(PassengerDialogListener passengerDialogListener) {
        listener = passengerDialogListener;
        return this;
    }

    @OnClick
    public void onApply() {
        passenger.setName(isim.getText().toString());
        passenger.setSurname(soyisim.getText().toString());
        passenger.setIdNo(tcno.getText().toString());
        String birthText = dogumTarih.getRawText();
        // Rejects null, non-digit or shorter-than-eight text, a day above 31 or a month above 12.
        // For example, "05032001" passes with day 5 and month 3, and any characters after the
        // eighth are ignored. On rejection a warning shows and the listener is not called, but the
        // name, surname and id already written stay in passenger.
        if (birthText == null || !TextUtils.isDigitsOnly(birthText) || birthText.length() < 8 ||
                Integer.parseInt(birthText.substring(0, 2)) > 31 ||
                Integer.parseInt(birthText.substring(2, 4)) > 12) {
            // Hatali giris
            MessageDialogs.getInstance().showMessage(context, context.getString(R.string.error_birthdate_single),
                    R.drawable.warning_icon);
            return;
        }

        // Reorders the text to year-month-day with dashes, so "05032001" becomes "2001-03-05".
        String birthDate = birthText.substring(4, 8) + "-" + birthText.substring(2, 4) + "-" +
                birthText.substring(0, 2);
        passenger.setBirthDate(birthDate);
        // onApply never dismisses the dialog itself, unlike onCancel.
        if (listener != null) {
            listener.onConfirmed(passenger);
        }
    }

    @OnClick
    public void onCancel() {
        // The listener is told before dismiss runs.
        if (listener != null) {
            listener.onCancelled();
        }
        this.dismiss();
    }


    /**
     * onConfirmed gets the filled passenger after a birth date passes the check in onApply, and
     * onCancelled fires from onCancel.
     */
    public interface PassengerDialogListener {

        void onConfirmed(PassengerInfo passengerInfo);

        void onCancelled();
    }
}
