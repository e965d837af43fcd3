/*
 * Draws the theme's list divider between RecyclerView items, shrunk horizontally by the given
 * margins, and reserves divider space only when there is a divider to draw.
 */
package app.base.core.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A list divider (the theme's listDivider) inset by the given left and right margins.
 */
public class SpacingDecoration extends DividerItemDecoration {

    public SpacingDecoration(Context context, int orientation, float leftMargin, float rightMargin) {
        super(context, orientation);
        Drawable divider = getDrawable();
        if (divider != null) {
            // Margins are truncated to whole pixels, so 16.7f becomes 16, and the divider is inset
            // only on the left and right.
            setDrawable(new InsetDrawable(divider, (int) leftMargin, 0, (int) rightMargin, 0));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent,
                               androidx.recyclerview.widget.RecyclerView.State state) {
        // Without a divider, the offsets are left as passed in rather than handed to
        // DividerItemDecoration.
        if (getDrawable() != null) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
