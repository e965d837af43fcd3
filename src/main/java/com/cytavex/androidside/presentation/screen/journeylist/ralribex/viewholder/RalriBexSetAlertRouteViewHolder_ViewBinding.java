/*
 * Looks up the alarm button and its hint text under source and stores them on
 * RalriBexSetAlertRouteViewHolder. On unbind it drops the holder reference and nulls both fields.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexSetAlertRouteViewHolder_ViewBinding implements Unbinder {
    public RalriBexSetAlertRouteViewHolder target;

    public RalriBexSetAlertRouteViewHolder_ViewBinding(RalriBexSetAlertRouteViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes ButterKnife throw IllegalStateException
        // with the quoted field name in the message.
        target.setRouteAlarmButton = Utils.findRequiredViewAsType(source, R.id.set_route_alarm_button, "field 'setRouteAlarmButton'", CytavexButton.class);
        target.emptyRouteAlarmTextView = Utils.findRequiredViewAsType(source, R.id.item_empty_route_alarm_text, "field 'emptyRouteAlarmTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        RalriBexSetAlertRouteViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setRouteAlarmButton = null;
        target.emptyRouteAlarmTextView = null;
    }
}
