/*
 * Links the next-day text view to its holder on construction and unlinks it on unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexNextDayViewHolder_ViewBinding implements Unbinder {
    public RalriBexNextDayViewHolder target;

    public RalriBexNextDayViewHolder_ViewBinding(RalriBexNextDayViewHolder target, View source) {
        this.target = target;

        // Fails with an exception when the id is missing or the view is of another type.
        target.nextDayTextView = Utils.findRequiredViewAsType(source, R.id.item_next_day_textView, "field 'nextDayTextView'", CytavexTextView.class);
    }

    /**
     * A second call throws, because target is already null.
     */
    @Override
    public void unbind() {
        RalriBexNextDayViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nextDayTextView = null;
    }
}
