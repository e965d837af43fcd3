/*
 * Binds the journey alerts recycler view on top of the base binding and clears it before the base
 * unbind. A repeated unbind throws IllegalStateException because target is then null.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class JourneyAlertsFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public JourneyAlertsFragment target;

    public JourneyAlertsFragment_ViewBinding(JourneyAlertsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException if source lacks this id or holds a view of another type.
        target.seatAlertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.seat_alerts_recyclerView, "field 'seatAlertsRecyclerView'", CytavexRecyclerView.class);
    }

    @Override
    public void unbind() {
        JourneyAlertsFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.seatAlertsRecyclerView = null;

        super.unbind();
    }
}
