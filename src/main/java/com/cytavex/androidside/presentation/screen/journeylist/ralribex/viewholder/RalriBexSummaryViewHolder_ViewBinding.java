/*
 * Connects the six text views of the summary row to RalriBexSummaryViewHolder's fields and
 * releases them again. Construction resolves each id against source in a fixed order. unbind nulls
 * its own target reference before the view fields, so a repeated call is detected and rejected.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexSummaryViewHolder_ViewBinding implements Unbinder {
    public RalriBexSummaryViewHolder target;

    /**
     * If a lookup fails, IllegalStateException stops construction, and fields assigned before that
     * point stay set on the target.
     */
    public RalriBexSummaryViewHolder_ViewBinding(RalriBexSummaryViewHolder target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.item_journey_title_textView, "field 'titleText'", CytavexTextView.class);
        target.journeyOriginTextView = Utils.findRequiredViewAsType(source, R.id.item_journey_origin_textView, "field 'journeyOriginTextView'", CytavexTextView.class);
        target.journeyDestinationTextView = Utils.findRequiredViewAsType(source, R.id.item_journey_destination_textView, "field 'journeyDestinationTextView'", CytavexTextView.class);
        target.goIntoTitleText = Utils.findRequiredViewAsType(source, R.id.item_go_into_textView, "field 'goIntoTitleText'", CytavexTextView.class);
        // The id item_duration_textView is resolved only inside this row's source view, so sharing
        // the name with other row layouts causes no clash.
        target.journeyDurationText = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'journeyDurationText'", CytavexTextView.class);
        target.journeyCountText = Utils.findRequiredViewAsType(source, R.id.item_journey_count_textView, "field 'journeyCountText'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still has a
        // holder to write to.
        RalriBexSummaryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.journeyOriginTextView = null;
        target.journeyDestinationTextView = null;
        target.goIntoTitleText = null;
        target.journeyDurationText = null;
        target.journeyCountText = null;
    }
}
