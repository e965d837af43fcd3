/*
 * Builds popular-filter rows from the hotel_filter_detail layout. The base class holds the items,
 * and this adapter only creates HotelPopularFilterViewHolder instances, handing each one the
 * filter callback.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hotel.di.ItemActionCallback;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelPopularFilterViewHolder;

public class HotelPopularFilterAdapter extends BaseRecyclerAdapter {

    /**
     * Copied into each holder when it is created. Assign it before rows are built, because
     * existing holders keep whatever value they received.
     */
    public ItemActionCallback onFilterClickListener;

    public HotelPopularFilterAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.hotel_filter_detail, parent, false);
        HotelPopularFilterViewHolder viewholder = new HotelPopularFilterViewHolder(view);
        viewholder.onFilterClickListener = onFilterClickListener;
        return viewholder;
    }

}
