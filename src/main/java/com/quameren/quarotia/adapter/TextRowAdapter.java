/*
 * Base class for single-line pick lists. Subclasses supply textOf and onItemClick, and may
 * override itemAt and getItemCount to lay out more than one list. Rows are plain padded TextViews
 * made by newRow, which TicketListAdapter also calls directly. onBindViewHolder pairs each
 * position with its item through itemAt and attaches the click.
 */
package com.quameren.quarotia.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older program's plain pick lists: one line of text a row (what {@link #textOf}
 * gives), a tap hands the row's item to {@link #onItemClick}.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * Protected so that subclasses can index and size it in their own itemAt and getItemCount; it
     * is held by reference, not copied.
     */
    protected List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // A null argument becomes an empty list; the view is not notified here.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    protected T itemAt(int position) {
        return items.get(position);
    }

    protected abstract String textOf(T item);

    protected abstract void onItemClick(T item, int position);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newRow(parent);
    }

    /** A padded full-width text row. */
    static RowHolder newRow(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // 14 dp converted to pixels for the current display and truncated, for example 42 px at
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final T item = itemAt(position);
        holder.text.setText(textOf(item));
        // The item is captured at bind time, but the position is read when the tap happens, so the
        // two can disagree after changes, and the position may be NO_POSITION.
        holder.text.setOnClickListener(v -> onItemClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
