package app.common.text.format;

import android.text.Html;
import android.widget.TextView;

/**
 * Puts a translated pattern, filled with its arguments, into a text view as HTML.
 */
public class TextFormatHelper {

    public static void setFormattedText(String format, Object[] args, TextView textView) {
        textView.setText(Html.fromHtml(String.format(format, args)));
    }
}
