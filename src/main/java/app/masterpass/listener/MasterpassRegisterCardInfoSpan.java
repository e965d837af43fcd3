/*
 * Clickable span on the register-card screen. A tap shows a plain, client-origin alert holding the
 * localized card information text, titled with the translated "what_is_label". The span is drawn
 * in dark gray with no underline.
 */
package app.masterpass.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterCardFragment;

import app.common.ErrorOrigin;
import app.common.AlertType;
import app.util.TextFormatter;

public class MasterpassRegisterCardInfoSpan extends ClickableSpan {

    public final MasterpassRegisterCardFragment registerCardFragment;

    public MasterpassRegisterCardInfoSpan(MasterpassRegisterCardFragment registerCardFragment) {

        this.registerCardFragment = registerCardFragment;
    }

    @Override
    public void onClick(View view) {

        registerCardFragment.showAlert(TextFormatter.getLocalizedText("masterpass_information_dialog_text", true), AlertType.PLAIN, ErrorOrigin.CLIENT, TextFormatter.translate("what_is_label"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // super applies the default link style first; the next two calls then override its
        // underline and color, resolving the color through the fragment's context.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(registerCardFragment.getContext(), R.color.text_color_dark_gray));
    }
}
