/*
 * A yes/no dialog: the caller builds it, fills the title, content and button labels through
 * chained setters, attaches a ConfirmListener and calls show. The constructor inflates the layout
 * and binds the views at once, so the setters work straight after new. Either button reports to
 * the listener, if one is set, and then closes the dialog.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

public class ConfirmDialog extends Dialog {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.acceptButton)
    public TextView acceptButton;

    @BindView(R.id.cancelButton)
    public TextView cancelButton;

    public ConfirmListener listener;


    public ConfirmDialog( Context context) {
        super(context);

        init(context);
    }

    /**
     * Called from the constructor. The title feature has to be dropped before setContentView, and
     * a ColorDrawable of color 0 is fully transparent, so only the layout's own shapes show.
     */
    public void init(Context context){

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable transparentBackground = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(transparentBackground);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
    }


    /**
     * Each setter returns this so that calls chain, for example new
     * ConfirmDialog(ctx).setTitleText(a).setContentText(b).show().
     */
    public ConfirmDialog setTitleText(String text){

        title.setText(text);
        return this;
    }

    public ConfirmDialog setContentText(String text){

        content.setText(text);
        return this;
    }

    public ConfirmDialog setAcceptText(String text){

        acceptButton.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text){

        cancelButton.setText(text);
        return this;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick
    public void onAcceptClick() {

        // The listener is optional; with none set, the button only closes the dialog.
        if( this.listener != null ){
            this.listener.onAccept();
        }

        dismiss();
    }

    @OnClick
    public void onCancelClick() {

        if( this.listener != null ){
            this.listener.onCancel();
        }

        dismiss();
    }

    public interface ConfirmListener {

        void onAccept();

        void onCancel();
    }

    // The dialog is only shown once both title and content have been set.
    @Override
    public void show() {

        // Both texts are read back from the views, so text set directly on the fields counts the
        // same as text given through the setters.
        String checkContent = title.getText().toString();
        String checkDesc = content.getText().toString();

        if( TextUtils.isEmpty( checkContent ) || TextUtils.isEmpty( checkDesc )){
            return;
        } else {
            super.show();
        }

    }
}
