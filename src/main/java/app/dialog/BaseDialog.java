package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base for the app's plain dialogs: onCreate sets the subclass's layout and binds its views, so a
 * subclass's onCreate can use them after calling super.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Left to wrap its content, a floating window is as wide as its layout's vertical
        // LinearLayout, which counts only its wrap_content children (the close icon): so it takes
        // the screen's width, as BaseDialogFragment's do, and keeps its height. A subclass may set
        // its own size after this.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getAttributes().height);
        ButterKnife.bind(this);
    }
}
