/*
 * Clickable span for the terms text on the register-card screen. A tap passes the fragment and the
 * terms-and-conditions page address to MasterpassRegisterCardFragment.showWebView. The span is
 * drawn in dark gray with no underline.
 */
package app.masterpass.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterCardFragment;

public class MasterpassRegisterCardTermsSpan extends ClickableSpan {

    public final MasterpassRegisterCardFragment registerCardFragment;

    public MasterpassRegisterCardTermsSpan(MasterpassRegisterCardFragment registerCardFragment) {
        this.registerCardFragment = registerCardFragment;
    }

    @Override
    public void onClick(View view) {

        MasterpassRegisterCardFragment.showWebView(registerCardFragment, "https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // super applies the default link style first; the next two calls then replace its
        // underline and color with the fragment's dark gray.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(registerCardFragment.getContext(), R.color.text_color_dark_gray));
    }
}
