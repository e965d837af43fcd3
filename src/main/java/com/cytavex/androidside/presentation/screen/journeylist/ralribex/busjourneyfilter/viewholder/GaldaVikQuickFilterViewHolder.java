/*
 * Shows one filter as a single text item whose selected state follows the filter's isSelected
 * flag. The label uses shortTitle, falling back to the full title when shortTitle is null or
 * empty. No click handling is set here.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.bus.journey.filter.BusFilterItem;
import app.util.TextFormatter;

public class GaldaVikQuickFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.item_filter_textView)
    public CytavexTextView filterTextView;

    public GaldaVikQuickFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        final BusFilterItem filter = (BusFilterItem) item;
        // For example, shortTitle "" with title "X" shows "X", while shortTitle "Y" shows "Y"
        // whatever the title is.
        filterTextView.setText(TextFormatter.isNullOrEmpty(filter.shortTitle) ? filter.title : filter.shortTitle);
        filterTextView.setSelected(filter.isSelected);
    }
}
