/*
 * A ClickableSpan for text in the bus ticket opened dialog. A tap opens AboutUsStaticActivity with
 * a document URL and a title translated from account_help_label, then dismisses the dialog. The
 * override of updateDrawState draws it in dark gray with no underline.
 */
package app.payment.di.links.bus;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog;

import app.common.AppConstants;
import app.documents.urls.DocumentIds;
import app.util.TextFormatter;

public class BusTicketOpenedLinkSpan extends ClickableSpan {

    /**
     * Holds the dialog that gives the launching activity and the context for the text color.
     */
    public final BusTicketOpenedDialog dialog;

    public BusTicketOpenedLinkSpan(BusTicketOpenedDialog fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onClick(View textView) {
        Intent intent = new Intent(dialog.activity, AboutUsStaticActivity.class);
        intent.putExtra(AppConstants.WEB_VIEW_URL, DocumentIds.VOUCHER_OPENED_TICKET_DETAIL_URL_QUAROTIA);
        intent.putExtra(AppConstants.WEB_VIEW_TITLE, TextFormatter.translate("account_help_label"));
        dialog.activity.startActivity(intent);
        // The dialog is closed only after the launch call, because the Intent and startActivity
        // both need dialog.activity.
        dialog.dismiss();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Running after super replaces the default underline and link color that ClickableSpan
        // sets.
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(dialog.getContext(), R.color.text_color_dark_gray));
    }

}
