/*
 * Binds one filter row to a name label and an on/off switch, and reports the row's adapter
 * position to the shared listener whenever the switch changes. Each bind first detaches the old
 * switch callback, then shows the title and selection state, and only then attaches a fresh
 * callback. Tapping anywhere on the row toggles the switch, so both kinds of tap reach the
 * listener by the same path.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.ralribex.filter.adapter.GaldaVikFilterAdapter;
import app.bus.journey.filter.BusFilterItem;

public class GaldaVikFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.filter_name_textView)
    public CytavexTextView nameTextView;
    @BindView(R.id.filter_switchView)
    public CytavexSwitchView filterSwitchView;

    /**
     * Must be assigned before the user can toggle a row, because the switch callback calls it
     * without checking for null.
     */
    public GaldaVikFilterAdapter.GaldaVikFilterListener listener;

    public GaldaVikFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        final BusFilterItem filter = (BusFilterItem) item;
        // Detaching first keeps the setChecked call below from firing the previous item's
        // callback, which would report a selection the user never made.
        filterSwitchView.setOnCheckedChangeListener(null);
        nameTextView.setText(filter.title);
        filterSwitchView.setChecked(filter.isSelected);
        filterSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The position is read when the toggle happens, not when the row is bound, so it
            // follows the row's current place in the adapter.
            listener.onFilterSelected(getAdapterPosition());
        });
        // toggle() flips the checked state, which fires the switch callback above, so tapping the
        // row reports exactly as tapping the switch does.
        itemView.setOnClickListener(v -> filterSwitchView.toggle());
    }
}
