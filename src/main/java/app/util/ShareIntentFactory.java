package app.util;

import android.content.Intent;

/**
 * Builds the chooser that shares a text (e.g. a ticket link) with the given subject.
 */
public class ShareIntentFactory {

    public static Intent createShareIntent(String subject, String text, String chooserTitle) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(shareIntent, chooserTitle);
    }
}
