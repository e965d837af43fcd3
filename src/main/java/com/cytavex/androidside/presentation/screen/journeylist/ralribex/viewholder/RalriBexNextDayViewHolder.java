/*
 * Row that shows the next-day text prepared on a JourneyListItem; the holder adds no formatting of
 * its own.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.journey.model.JourneyListItem;

public class RalriBexNextDayViewHolder extends BindableViewHolder {

    @BindView(R.id.item_next_day_textView)
    public CytavexTextView nextDayTextView;

    public RalriBexNextDayViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object data) {

        // data must be a JourneyListItem, otherwise the cast throws; nextDayText is shown as
        // given.
        JourneyListItem item = (JourneyListItem) data;
        nextDayTextView.setText(item.nextDayText);
    }
}
