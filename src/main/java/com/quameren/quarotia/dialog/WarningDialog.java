/*
 * A title-less alert with a title, a body text and one button that closes it. The constructor runs
 * setup, so the chained setters work right after construction, for example new
 * WarningDialog(ctx).setTitleText(a).setContentText(b) before show().
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

public class WarningDialog extends Dialog {

    @BindView(R.id.titleText)
    public TextView title;
    @BindView(R.id.contentText)
    public TextView content;

    public WarningDialog( Context context ) {
        super(context);
        setup( context );
    }

    /**
     * The feature request comes before setContentView and binding comes after it, so setup is
     * meant to run only once, from the constructor.
     */
    public void setup( Context context ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_failure);
        ButterKnife.bind(this);
    }

    public WarningDialog setContentText( String text ) {
        this.content.setText( text );
        return this;
    }

    public WarningDialog setTitleText( String text ) {
        this.title.setText( text );
        return this;
    }

    @OnClick(R.id.applyButton)
    public void applyButton() {
        dismiss();
    }

}
