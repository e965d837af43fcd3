/*
 * Shows one popular filter as a checkbox with its name, next to a count label, and reports taps to
 * an optional callback. ButterKnife fills the two views in the constructor. Each bind call casts
 * the model, writes the text and checked state, and installs a new click listener. That listener
 * forwards the row position, the filter name and the checkbox state.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.hotel.di.ItemActionCallback;

public class HotelPopularFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.filter_count)
    public CytavexTextView count;
    @BindView(R.id.filter_name)
    public CytavexCheckBox checkBox;

    /**
     * Set by the owner after construction; while it is null, taps are not reported.
     */
    public ItemActionCallback onFilterClickListener;

    public HotelPopularFilterViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        CytavexActivity activity = (CytavexActivity) v.getContext();
    }

    @Override
    public void bind(Object modelObj) {

        GetPopularFilters getPopularFilters = (GetPopularFilters) modelObj;

        // Only a closing parenthesis is appended, so a count of 12 shows as "12)".
        count.setText(new StringBuilder("").append(getPopularFilters.count).append(")").toString());
        checkBox.setText(getPopularFilters.name);
        checkBox.setChecked(getPopularFilters.isClicked);

        // Replacing the listener on every bind stops a reused row from reporting the name of the
        // filter it showed before.
        checkBox.setOnClickListener(v -> {

            if (onFilterClickListener != null) {
                // The checked state is read at click time and passed on. bind never writes it back
                // to isClicked, so the model changes only if the callback does that.
                // getAdapterPosition can be -1 when the row is no longer in the adapter.
                onFilterClickListener.onItemActionRequested(getAdapterPosition(), getPopularFilters.name, checkBox.isChecked());
            }
        });
    }
}
