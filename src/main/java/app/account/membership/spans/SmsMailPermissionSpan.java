/*
 * Makes a tappable text span for the sign-up screen. A tap shows the translated SMS and mail
 * permission text in the fragment's web view dialog. The span keeps the same dark gray,
 * underline-free look as PrivacyNoticeSpan.
 */
package app.account.membership.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;

import app.util.TextFormatter;

import androidx.core.content.ContextCompat;

public class SmsMailPermissionSpan extends ClickableSpan {
    public final SignUpFragment fragment;

    public SmsMailPermissionSpan(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The translation is looked up on each tap, and the flag false is passed where the privacy
        // span passes true.
        SignUpFragment.openWebViewDialog(
                fragment,
                TextFormatter.translate("payment_sms_and_mail_permission_detail_text"),
                false
        );
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // requireContext throws if the span is drawn after the fragment has detached.
        ds.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_dark_gray));
    }
}
