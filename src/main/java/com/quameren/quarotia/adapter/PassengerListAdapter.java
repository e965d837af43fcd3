/*
 * Shows saved PassengerInfo entries in a RecyclerView, building each row in code as a horizontal
 * LinearLayout holding a name TextView and a delete icon. A tap on the icon reports the
 * passenger's id and the row's current adapter position to the OnDeleteListener. setItems keeps
 * the caller's list object itself rather than a copy, so changes made through getItems change what
 * the adapter shows.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.PassengerInfo;

/** The saved persons: name and surname a row, with a delete button. */
public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.PassengerHolder> {

    public interface OnDeleteListener {
        void onDeleteClicked(int id, int index);
    }

    public static class PassengerHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView delete;

        PassengerHolder(LinearLayout row, TextView name, ImageView delete) {
            super(row);
            this.name = name;
            this.delete = delete;
        }
    }

    private List<PassengerInfo> items = new ArrayList<>();
    private OnDeleteListener onDeleteListener;

    public PassengerListAdapter(Context context) {
    }

    public List<PassengerInfo> getItems() {
        return items;
    }

    public void setItems(List<PassengerInfo> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null;
        // no notify call is made here.
        this.items = items == null ? new ArrayList<PassengerInfo>() : items;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @NonNull
    @Override
    public PassengerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 14 dp is turned into pixels by the screen density and truncated, so density 2.75 gives
        // 38.5, stored as 38 px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // A width of 0 with weight 1 lets the name take all the space the icon leaves, which
        // pushes the icon to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        row.addView(delete);
        return new PassengerHolder(row, name, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerHolder holder, int position) {
        final PassengerInfo passenger = items.get(position);
        holder.name.setText(passenger.getName() + " " + passenger.getSurname());
        holder.delete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                // The id comes from the passenger captured at bind time, but the index is read
                // when the tap happens, so it follows rows that moved. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                onDeleteListener.onDeleteClicked(passenger.getId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
