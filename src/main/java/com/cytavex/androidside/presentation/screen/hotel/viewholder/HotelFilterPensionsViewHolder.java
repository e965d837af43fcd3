/*
 * Shows one pension filter option as a checkbox labelled with its name, next to a count. Each tap
 * is reported through onFilterClickListener with the item's id, its name and the box's new checked
 * state.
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

public class HotelFilterPensionsViewHolder extends BindableViewHolder {

    @BindView(R.id.filter_count)
    public CytavexTextView count;
    @BindView(R.id.filter_name)
    public CytavexCheckBox checkBox;

    /**
     * Set by the owner; while it is null, taps still toggle the box but nothing is reported.
     */
    public ItemActionCallback onFilterClickListener;

    public HotelFilterPensionsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        CytavexActivity context = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object obj) {
        FilterItem item = (FilterItem) obj;
        // The count is followed by a closing parenthesis, so a count of 12 shows as "12)".
        count.setText(new StringBuilder("").append(item.count).append(")").toString());
        checkBox.setText(item.name);
        checkBox.setChecked(item.isClicked);

        // A new listener is attached on every bind, so a tap reports the item currently bound to
        // this row; isChecked is read at tap time, after the checkbox has already toggled itself.
        checkBox.setOnClickListener(v -> onClick(item));

    }

    private void onClick(FilterItem item) {
        if (onFilterClickListener != null) {
            onFilterClickListener.onItemActionRequested(item.id, item.name, checkBox.isChecked());
        }
    }
}
