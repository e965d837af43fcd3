/*
 * Dialog fragment that fills its title and button with text looked up by key through
 * TextFormatter, and gives BaseDialogFragment its layout id.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment;
import app.util.TextFormatter;

public class NotLoginDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title_not_login_dialog)
    public CytavexTextView titleNotLoginDiaog;
    @BindView(R.id.button_not_login_dialog)
    public CytavexButton buttonNotLoginDialog;

    /**
     * Both views must already be bound when this runs, because neither is checked for null before
     * setText.
     */
    @Override
    public void initData() {
        titleNotLoginDiaog.setText(TextFormatter.translate("main_account_title"));
        buttonNotLoginDialog.setText(TextFormatter.translate("title_login_as_a_member"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_not_login_dialog;
    }
}
