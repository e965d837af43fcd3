/*
 * Connects a RouteAlertsFragment to its layout: the constructor lets the parent binding run first,
 * then looks up the fragment's constraint layout and recycler view by id and stores them in the
 * fragment's fields. unbind detaches the fragment and clears the recycler view field before
 * handing over to the parent's unbind.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class RouteAlertsFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public RouteAlertsFragment target;

    public RouteAlertsFragment_ViewBinding(RouteAlertsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentRouteAlertsConstraintLayout = Utils.findRequiredViewAsType(source, R.id.fragment_route_alerts_constraintLayout, "field 'fragmentRouteAlertsConstraintLayout'", ConstraintLayout.class);
        target.routeAlertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_alerts_recyclerView, "field 'routeAlertsRecyclerView'", CytavexRecyclerView.class);
    }

    @Override
    public void unbind() {
        RouteAlertsFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.routeAlertsRecyclerView = null;

        super.unbind();
    }
}
