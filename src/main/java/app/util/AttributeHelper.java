package app.util;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads a view's styleable attributes and builds the plain shapes the app's widgets draw with.
 */
public final class AttributeHelper {

    /** Receives the styled attributes; they are recycled once it returns. */
    public interface StyledAttributesBlock {
        void apply(TypedArray typedArray);
    }

    private AttributeHelper() {
    }

    /**
     * Obtains the styleable's attributes for the view, hands them to the block and recycles them.
     * A negative default style attribute or resource means none.
     */
    public static void withStyledAttributes(View view, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes, StyledAttributesBlock block) {
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, styleable, Math.max(defStyleAttr, 0), Math.max(defStyleRes, 0));
        try {
            block.apply(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A rectangle with the given corner radius, stroke width and colour, and fill colour.
     */
    public static GradientDrawable createShape(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(strokeWidth, strokeColor);
        shape.setColor(fillColor);
        return shape;
    }
}
