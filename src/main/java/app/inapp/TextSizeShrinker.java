package app.inapp;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

// Shrinks the text by half a pixel per layout pass until it fits on one line, then shows the view.
public class TextSizeShrinker implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;
    public float textSize;

    public TextSizeShrinker(float textSize, TextView textView) {
        this.textView = textView;
        this.textSize = textSize;
    }

    @Override
    public void onGlobalLayout() {
        if (textView.getLineCount() > 1) {
            textSize -= 0.5F;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
