/*
 * Dialog fragment that explains cancellation terms with two worked examples built from translated
 * HTML templates. The caller fills cancellationTime and cancellationHours before initData runs.
 * initData formats them into the templates and renders the HTML markup as styled text. Closing is
 * handled entirely in the view binding.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.text.Html;
import android.text.Spanned;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment;
import app.util.TextFormatter;

public class HotelCancellationDialogFragment extends BaseDialogFragment {
    @BindView(R.id.content_cancellation_dialog)
    public CytavexTextView contentText;
    @BindView(R.id.subcontent_cancellation_dialog)
    public CytavexTextView subContentText;
    @BindView(R.id.title_cancellation_dialog)
    public CytavexTextView titleCancellationDialog;
    @BindView(R.id.done_button_cancellation_dialog)
    public CytavexButton doneButtonCancellationDialog;

    public String cancellationTime;
    public String cancellationHours;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_cancellation_dialog;
    }

    /**
     * The first template takes only cancellationTime. The second takes cancellationTime and then
     * cancellationHours.
     */
    @Override
    public void initData() {

        // Html.fromHtml turns tags in the translated text, such as bold markers, into spans, so
        // the templates may carry markup.
        final Spanned subContentSpanned = Html.fromHtml(String.format(TextFormatter.translate("cancellation_first_example_title"), cancellationTime));
        subContentText.setText(subContentSpanned);

        // The placeholder order is fixed: the time first, then the fee.
        final Spanned contentSpanned = Html.fromHtml(String.format(TextFormatter.translate("cancellation_second_example_title"), cancellationTime, String.valueOf(cancellationHours)));
        contentText.setText(contentSpanned);

        titleCancellationDialog.setText(TextFormatter.translate("cancellation_ticket_dialog_title"));
        doneButtonCancellationDialog.setText(TextFormatter.translate("done"));
    }
}
