/*
 * Binds the checkbox and count views of a popular-filter row into HotelPopularFilterViewHolder,
 * and fails if either id is missing or holds another widget type. unbind may be called once. It
 * drops the target and nulls both fields so the holder no longer references the row's views.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPopularFilterViewHolder_ViewBinding implements Unbinder {
    public HotelPopularFilterViewHolder target;

    public HotelPopularFilterViewHolder_ViewBinding(HotelPopularFilterViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'checkBox'", CytavexCheckBox.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.filter_count, "field 'count'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelPopularFilterViewHolder target = this.target;
        // The first unbind left target null, so repeating unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.count = null;
    }
}
