/*
 * A ClickableSpan in the travel insurance policy detail dialog. A tap hands the assurance
 * cancellation info URL to the fragment's static showWebPage helper. The text is drawn dark gray
 * without an underline instead of in link style.
 */
package app.payment.di.links.insurance;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsurancePolicyDetailDialogFragment;

import app.config.AppConstants;

public class AssuranceCancellationLinkSpan extends ClickableSpan {

    /**
     * The fragment is passed to showWebPage on a tap and gives the context for the color.
     */
    public final TravelInsurancePolicyDetailDialogFragment fragment;

    public AssuranceCancellationLinkSpan(TravelInsurancePolicyDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View textView) {
        // Opening the page is left to the fragment's static helper, which gets this span's
        // fragment, the URL and a true flag.
        TravelInsurancePolicyDetailDialogFragment.showWebPage(fragment, AppConstants.ASSURANCE_CANCELLATION_INFO_URL, true);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(fragment.getContext(), R.color.text_color_dark_gray));
    }

}
