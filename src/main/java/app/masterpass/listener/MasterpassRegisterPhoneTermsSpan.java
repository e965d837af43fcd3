/*
 * Clickable span for the terms text on the register-phone screen. A tap passes the fragment and
 * the terms-and-conditions page address to MasterpassRegisterPhoneFragment.showWebView. The span
 * is drawn in dark gray with no underline.
 */
package app.masterpass.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterPhoneFragment;

public class MasterpassRegisterPhoneTermsSpan extends ClickableSpan {

    public final MasterpassRegisterPhoneFragment registerPhoneFragment;

    public MasterpassRegisterPhoneTermsSpan(MasterpassRegisterPhoneFragment registerPhoneFragment) {
        this.registerPhoneFragment = registerPhoneFragment;
    }

    @Override
    public void onClick(View view) {

        MasterpassRegisterPhoneFragment.showWebView(registerPhoneFragment, "https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // super applies the default link style first; the next two calls then replace its
        // underline and color with the fragment's dark gray.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(registerPhoneFragment.getContext(), R.color.text_color_dark_gray));
    }
}
