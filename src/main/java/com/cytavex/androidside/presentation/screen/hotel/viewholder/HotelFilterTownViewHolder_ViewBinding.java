/*
 * Fills the holder's checkbox and count fields from views found in the source layout, and unbind
 * sets both back to null. A missing id or a view of the wrong type makes findRequiredViewAsType
 * fail, so the layout must provide both ids with matching types.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelFilterTownViewHolder_ViewBinding implements Unbinder {
    public HotelFilterTownViewHolder target;

    public HotelFilterTownViewHolder_ViewBinding(HotelFilterTownViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'checkBox'", CytavexCheckBox.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.filter_count, "field 'count'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelFilterTownViewHolder target = this.target;
        // Clearing is one-shot: target is nulled on the first call, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.count = null;
    }
}
