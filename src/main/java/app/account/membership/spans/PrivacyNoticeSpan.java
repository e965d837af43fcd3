/*
 * Makes a tappable text span for the sign-up screen. A tap opens the fragment's web view dialog on
 * a fixed page address with the flag true. The span is drawn dark gray without an underline.
 */
package app.account.membership.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;

import androidx.core.content.ContextCompat;

public class PrivacyNoticeSpan extends ClickableSpan {
    public final SignUpFragment fragment;

    public PrivacyNoticeSpan(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This span passes an address with the flag true, while SmsMailPermissionSpan passes
        // translated text with false.
        SignUpFragment.openWebViewDialog(
                fragment,
                "https://www.travelshop.example//aydinlatma-metni",
                true
        );
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The super call applies the default link style, and the underline and color are then
        // overridden.
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.text_color_dark_gray));
    }
}
