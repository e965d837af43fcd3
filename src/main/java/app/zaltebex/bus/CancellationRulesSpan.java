/*
 * Makes a run of text clickable so that a tap opens the cancellation rules page through the
 * fragment's static showWebView, passing true as its last argument. The span draws in a dark gray
 * read from the fragment's context instead of the usual link look.
 */
package app.zaltebex.bus;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.zaltebex.BusZalteBexFragment;

import ticket.action.TicketConstants;

public class CancellationRulesSpan extends ClickableSpan {

    public final BusZalteBexFragment busPnrFragment;

    public CancellationRulesSpan(BusZalteBexFragment fragment) {
        this.busPnrFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BusZalteBexFragment.showWebView(busPnrFragment, TicketConstants.PNR_SEARCH_CANCELLATION_RULES_URL, true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // set to false to remove underline
        // The color is looked up through getContext on each redraw, so the fragment has to be
        // attached whenever the text is drawn.
        ds.setColor(ContextCompat.getColor(busPnrFragment.getContext(), R.color.text_color_dark_gray));
    }

}
