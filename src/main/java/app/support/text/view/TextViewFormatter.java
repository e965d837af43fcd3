package app.support.text.view;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows a localized text template, filled with its arguments, as HTML in a text view.
 */
public class TextViewFormatter {

    public static void setFormattedText(String template, Object[] args, TextView textView) {
        textView.setText(Html.fromHtml(String.format(template, args), Html.FROM_HTML_MODE_LEGACY));
    }
}
