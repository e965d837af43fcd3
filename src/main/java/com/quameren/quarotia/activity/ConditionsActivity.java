/*
 * Shows the two rule texts of a Term, from getSeyahatTipKurallar and getPnrTipKurallar, for a
 * requested type and firm, and reports back whether the user accepted them. onCreate requires a
 * "type" extra, colours the status bar and top bar for that type, and calls PnrService.getTerms
 * with the shared termCallback field. The callback fills the two text views with HTML-rendered
 * rules, or shows an error and closes the screen. The accept button returns RESULT_OK to the
 * caller, while leaving by back sets no result.
 */
package com.quameren.quarotia.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Term;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import core.client.common.service.PnrService;

import app.ui.common.widget.message.MessageDialogs;

public class ConditionsActivity extends DrawerBaseActivitiy {

    @BindView(R.id.seyahatTipText)
    public TextView seyahatTipText;
    @BindView(R.id.pnrTipText)
    public TextView pnrTipText;
    @BindView(R.id.topBar)
    public RelativeLayout topBar;

    /**
     * Read from the "firmNo" extra, 0 when absent, and passed unchanged to every getTerms call.
     */
    public int firmNo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions);
        ButterKnife.bind(this);
        setScreenName("Kurallar_Kisitlamalar");

        // The "type" extra is required. Without it the screen closes before any dialog is shown or
        // request made.
        if (getIntent() == null || !getIntent().hasExtra("type")) {
            finish();
            return;
        }

        this.firmNo = getIntent().getIntExtra("firmNo", 0);

        // The dialog is opened before the switch. The default branch and termCallback are the
        // places that close it.
        showProgressDialog(getString(R.string.generic_loading));

        int type = getIntent().getIntExtra("type", 1);

        // type chooses both the colour and the first getTerms argument, but they differ for 2 and
        // 3: type 2 requests 3 and type 3 requests 2, while 1 and 4 pass through unchanged.
        switch (type) {
            case 1:
                // Status bar colouring needs API 21 (LOLLIPOP). Translucency is cleared and system
                // bar backgrounds are enabled so that setStatusBarColor takes effect. The top bar
                // is coloured on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                   Window window =  getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.busRed));
                }
                topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.busRed));
                PnrService.getTerms(termCallback, 1, firmNo);
                break;

            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                       Window window =  getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                       window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
                }
                topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
                PnrService.getTerms(termCallback, 3, firmNo);
                break;

            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                       Window window =  getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
                }
                topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
                PnrService.getTerms(termCallback, 2, firmNo);
                break;

            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                       Window window =  getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                   window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen));
                }
                topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen));
                PnrService.getTerms(termCallback, 4, firmNo);
                break;

            // Any other type closes the dialog and the screen without making a request.
            default:
                dismissProgressDialog();
                finish();
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to getTerms.
     */
    public PnrService.PnrDetailCallback termCallback = new PnrService.PnrDetailCallback() {
        @Override
        public void onResponse(BaseResponse response) {

            // The dialog is closed before branching, so it goes away on both success and failure.
            dismissProgressDialog();

            if (response.isSuccessful()) {
                Term term = (Term) response.getData();

                // An empty rule string hides its text view instead of leaving blank space.
                if (!TextUtils.isEmpty(term.getSeyahatTipKurallar())) {
                    setRulesText(seyahatTipText, term.getSeyahatTipKurallar());
                } else {
                    seyahatTipText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(term.getPnrTipKurallar())) {
                    setRulesText(pnrTipText, term.getPnrTipKurallar());
                } else {
                    pnrTipText.setVisibility(View.GONE);
                }

            } else {
                // Error code 2 shows the server's own message; any other code shows the generic
                // request_failure text. The activity then finishes in both cases.
                if (response.getErrorCode() == 2) {
                    MessageDialogs.getInstance().showMessage(ConditionsActivity.this, response.getMessage(), R.drawable.error_icon);
                } else {
                    MessageDialogs.getInstance().showMessage(ConditionsActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                }
                finish();
            }
        }
    };

    @OnClick(R.id.backButton)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Setting RESULT_OK before finish is how the caller learns the rules were accepted. Leaving by
     * back sets no result, which the caller receives as RESULT_CANCELED.
     */
    @OnClick(R.id.acceptButton)
    public void onAccept() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The Spanned returned by fromHtml is set directly rather than turned into a String, so
     * styling in the rules is kept. API N and up pass the legacy mode flag; older versions use the
     * one-argument overload.
     */
    private void setRulesText(TextView textView, String rawText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(rawText));
        }
    }
}
