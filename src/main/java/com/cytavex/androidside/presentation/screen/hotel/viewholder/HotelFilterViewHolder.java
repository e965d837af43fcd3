/*
 * Shows one filter row in a list. The constructor binds the checkbox and count views with
 * ButterKnife, so they exist before bind is called. bind fills them from a FilterItem and sets the
 * checked state from isClicked. It forwards each tap to onFilterClickListener with the item's id,
 * name and the checkbox's current state.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.hotel.di.ItemActionCallback;
import app.hotel.ui.model.FilterItem;

public class HotelFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.filter_name)
    public CytavexCheckBox checkBox;

    @BindView(R.id.filter_count)
    public CytavexTextView count;

    /**
     * Set from outside; a null listener means taps on the row are silently ignored.
     */
    public ItemActionCallback onFilterClickListener;

    public HotelFilterViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        CytavexActivity activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object item) {
        FilterItem filterItem = (FilterItem) item;

        // The count is followed by a closing parenthesis, e.g. a count of 7 shows as "7)".
        count.setText(new StringBuilder("").append(filterItem.count).append(")").toString());
        checkBox.setText(filterItem.name);
        checkBox.setChecked(filterItem.isClicked);
        // Replaced on every bind so it refers to the current item only. The state passed on is the
        // checkbox's state when tapped, not the item's isClicked flag.
        checkBox.setOnClickListener(view -> {
            if (onFilterClickListener != null) {
                onFilterClickListener.onItemActionRequested(filterItem.id, filterItem.name, checkBox.isChecked());
            }
        });
    }
}
