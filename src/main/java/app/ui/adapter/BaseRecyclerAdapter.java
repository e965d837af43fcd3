/*
 * Generic RecyclerView adapter that keeps a model list and leaves holder creation to subclasses
 * through onCreateItemViewHolder. Each holder is bound with the model at its position. Binding
 * also wires clicks: a set listener field installs a handler that first runs selectItem, then
 * reports the position. With isSelectable on, selectItem and onBindViewHolder share
 * selectedPosition to keep the selected look on that row. getFilter hands out one lazily built
 * ListFilter tied to this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ListFilter;

import app.ui.base.BindableViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<TModel, TViewHolder extends BindableViewHolder> extends RecyclerView.Adapter implements Filterable {

    public final LayoutInflater layoutInflater;
    public final Context context;
    public List<TModel> items = new ArrayList<>();
    public BaseRecyclerAdapter.OnItemClickListener itemLayoutClickListener;
    public BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    public int topPadding;
    public ListFilter<TModel> searchFilter;
    public boolean isSelectable;
    /**
     * RecyclerView.NO_POSITION means nothing is selected. selectItem sets it to the clicked
     * holder's adapter position.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public OnItemActionListener<TModel> itemActionListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The given list is stored as is, and all later reads go to it. A null list makes getItemCount
     * report 0.
     */
    public BaseRecyclerAdapter(Context context, List<TModel> items) {
        this.context = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Filter getFilter() {

        // Created on the first call and cached, so each later call returns the same filter
        // instance.
        if (searchFilter == null) {
            searchFilter = new ListFilter<TModel>(this) {

            };
        }
        return searchFilter;
    }

    public TModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports as empty instead of failing, for example after the two-argument
        // constructor received null.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TViewHolder viewHolder = onCreateItemViewHolder(parent, viewType);
        return viewHolder;
    }

    public abstract TViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TViewHolder viewHolder = (TViewHolder)holder;

        if (viewHolder.itemView != null) {

            // Every bind resets the selected flag from selectedPosition, so a recycled view that
            // showed another row's selection is corrected.
            if (isSelectable) {
                if (viewHolder.getAdapterPosition() != selectedPosition) {
                    viewHolder.itemView.setSelected(false);
                } else {
                    viewHolder.itemView.setSelected(true);
                }
            }

            // Each branch calls setOnClickListener on the same view, replacing any earlier
            // handler. If several listener fields are set, itemActionListener wins over
            // itemLayoutClickListener, which wins over itemClickListener.
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> {
                    selectItem(viewHolder);
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows rows that have moved since.
                    itemClickListener.onItemClick(viewHolder.getAdapterPosition());
                });
            }

            if (itemLayoutClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> {
                    selectItem(viewHolder);
                    // Unlike the other two branches, this reports the layout position, which can
                    // differ from the adapter position while an update awaits layout.
                    itemLayoutClickListener.onItemClick(viewHolder.getLayoutPosition());
                });
            }

            if (itemActionListener != null) {
                viewHolder.itemView.setOnClickListener(view -> {
                    selectItem(viewHolder);
                    int adapterPosition = viewHolder.getAdapterPosition();
                    itemActionListener.onItemAction(adapterPosition, getItem(adapterPosition));
                });
            }

            // Binding is skipped for a null or empty list; the click wiring above still happens.
            if (items != null && items.isEmpty() == false) {
                viewHolder.bind(items.get(position));
            }
        }
    }

    /**
     * Marks the clicked row selected at once and asks the adapter to rebind the previously
     * selected row. That rebind runs on a later layout pass, after selectedPosition has moved, so
     * it clears the old row. For example, selecting 5 while 2 was selected notifies 2 and stores
     * 5, and row 2 then rebinds unselected. Does nothing when isSelectable is false.
     */
    public final void selectItem(TViewHolder viewHolder) {

        if (isSelectable) {
            if (selectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(selectedPosition);
            }
            viewHolder.itemView.setSelected(true);
            selectedPosition = viewHolder.getAdapterPosition();
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public interface OnItemActionListener<TModel> {
        void onItemAction(int position, TModel model);
    }
}
