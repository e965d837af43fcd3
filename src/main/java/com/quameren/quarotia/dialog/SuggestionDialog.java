/*
 * Collects a name, a phone number and a message, checks them, and hands them to an email app
 * through a share chooser. init sets up the window and binds the views. sendForm, wired to the
 * apply button, runs the checks in order and stops at the first failure with an error message. If
 * the checks pass, it starts the chooser and dismisses.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;

import app.ui.common.widget.message.MessageDialogs;

public class SuggestionDialog extends Dialog {

    public Context context;

    @BindView(R.id.isimText)
    public EditText isimText;
    @BindView(R.id.telefonText)
    public ProximaRegularMaskedEditText telefonText;
    @BindView(R.id.mesajText)
    public EditText mesajText;
    @BindView(R.id.loadingArea)
    public View loadingArea;

    public SuggestionDialog(Context context) {
        super(context);

        init( context );
    }

    /**
     * The title feature must be requested before setContentView, and binding follows it so the
     * fields are set. Back or a tap outside closes the dialog.
     */
    public final void init( Context context ) {
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView( R.layout.dialog_suggestion );
        ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.applyButton)
    public void sendForm() {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than only hiding it.
        imm.toggleSoftInput(0, 0);

        if ( TextUtils.isEmpty( isimText.getText() ) || TextUtils.isEmpty( telefonText.getText() ) || TextUtils.isEmpty( mesajText.getText()) ) {
            MessageDialogs.getInstance().showMessage( context, context.getString(R.string.dialog_suggestion_error_empty), R.drawable.error_icon );
            return;
        }

        // The raw text is the masked field's value without mask characters; it must be exactly 10
        // characters long, so a partly filled number is rejected.
        if ( telefonText.getRawText().length() != 10 ) {
            MessageDialogs.getInstance().showMessage( context, context.getString(R.string.dialog_suggestion_error_telefon), R.drawable.error_icon );
            return;
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("plain/text");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@support.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Exampleapp Android Öneri ve İstekler");
        // The body uses the displayed phone text with its mask, not the raw digits.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "İsim: " + isimText.getText() + "\nTelefon No: " + telefonText.getText() + "\nMesaj: " + mesajText.getText() + "\nVersiyon: 4.2.18" );
        context.startActivity( Intent.createChooser(sendIntent, context.getString(R.string.dialog_suggestion_intent_title)));
        dismiss();
    }

}
