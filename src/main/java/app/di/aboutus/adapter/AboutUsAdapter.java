/*
 * RecyclerView adapter that gives every row the same AboutUsViewHolder from the item_abous_us_list
 * layout, whatever the view type, and leaves item storage and binding to BaseRecyclerAdapter.
 */
package app.di.aboutus.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.aboutus.viewholder.AboutUsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class AboutUsAdapter extends BaseRecyclerAdapter {

    public AboutUsAdapter(Context context) {
        super(context);
    }


    /**
     * Both creation methods inflate with attachToRoot false, so the parent only supplies layout
     * params and RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AboutUsViewHolder(layoutInflater.inflate(R.layout.item_abous_us_list, parent, false));
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AboutUsViewHolder(layoutInflater.inflate(R.layout.item_abous_us_list, parent, false));
    }


}
