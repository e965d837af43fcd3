/*
 * A one-button message dialog. The constructor inflates and binds the layout, the chained setters
 * fill the title and content, and tapping the button closes it. Unlike ConfirmDialog, it keeps the
 * normal show and reports to no listener.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

public class FailureDialog extends Dialog {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    public FailureDialog( Context context) {
        super(context);
        init(context);
    }

    /**
     * The no-title request has to come before setContentView; the color-0 drawable leaves the
     * window background transparent.
     */
    public void init(Context context){

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable transparentBackground = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(transparentBackground);
        setContentView(R.layout.dialog_failure);
        ButterKnife.bind(this);
    }


    public FailureDialog setTitleText(String text){

        title.setText(text);
        return this;
    }

    public FailureDialog setContentText(String text){

        content.setText(text);
        return this;
    }

    /**
     * Closing is the only effect, and no one is notified from here.
     */
    @OnClick
    public void applyButton(){

        dismiss();
    }
}
