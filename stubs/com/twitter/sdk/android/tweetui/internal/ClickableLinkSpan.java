// Stand-in for com.twitter.sdk.android.tweetui.internal.ClickableLinkSpan (Twitter Kit, no longer
// served): a clickable span drawn in the link colour, underlined when asked.
package com.twitter.sdk.android.tweetui.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {

    private final int selectedColor;
    private final int linkColor;
    private final boolean underline;

    public ClickableLinkSpan(int selectedColor, int linkColor, boolean underline) {
        this.selectedColor = selectedColor;
        this.linkColor = linkColor;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(underline);
        ds.bgColor = 0;
    }
}
