/*
 * Binds a list row that suggests setting a route alarm: it fills a hint text and a button label
 * from translation keys and turns button taps into a callback carrying the row's adapter position.
 * The listener is a public field that outside code must assign; until then taps do nothing.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.ralribex.adapter.RalriBexAdapter;
import app.journey.model.JourneyListItem;
import app.util.TextFormatter;

public class RalriBexSetAlertRouteViewHolder extends BindableViewHolder {

    public RalriBexAdapter.CreateBusRouteAlertDialogListener createBusRouteAlertDialogListener;

    @BindView(R.id.set_route_alarm_button)
    public CytavexButton setRouteAlarmButton;
    @BindView(R.id.item_empty_route_alarm_text)
    public CytavexTextView emptyRouteAlarmTextView;

    public RalriBexSetAlertRouteViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class, so
        // it must run before bind() touches them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        JourneyListItem item = (JourneyListItem) object;


        emptyRouteAlarmTextView.setText(TextFormatter.translate("journey_list_empty_route_alarm_suggestion_text"));
        setRouteAlarmButton.setText(TextFormatter.translate("journey_list_set_alarm_label"));

        // The listener is set again on every bind and replaces the previous one; the position is
        // read when the button is tapped, not when the row is bound, so it follows the row if
        // items shift.
        setRouteAlarmButton.setOnClickListener(view -> {
            if (createBusRouteAlertDialogListener != null)
                createBusRouteAlertDialogListener.onRouteAlertClick(getAdapterPosition());
        });
    }
}
