/*
 * Shows a list of seat JSON nodes as check boxes and keeps which ones are ticked in a boolean
 * array indexed by the same positions. Bind copies the array value into the box, and the box's
 * change listener writes it back. getSelectedItems walks both in step to return the ticked nodes,
 * while selectAll and clearSelection rewrite the array and rebind every row.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/** The seats of a ticket to pick for cancelling: seat number, passenger and price, a check box each. */
public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatHolder> {

    public static class SeatHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        SeatHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    private final List<JsonNode> seats;
    /**
     * The array is sized once, in the constructor, so the seat list must keep its length
     * afterwards or the indexes fall out of step.
     */
    private final boolean[] selected;

    public SeatAdapter(Context context, List<JsonNode> seats) {
        this.seats = seats;
        this.selected = new boolean[seats.size()];
    }

    /** The chosen seats, in list order. */
    public ArrayList<JsonNode> getSelectedItems() {
        ArrayList<JsonNode> result = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            if (selected[i]) {
                result.add(seats.get(i));
            }
        }
        return result;
    }

    public void selectAll() {
        java.util.Arrays.fill(selected, true);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        java.util.Arrays.fill(selected, false);
        notifyDataSetChanged();
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        // A missing field or a JSON null gives an empty string, so the row text never contains the
        // word null.
        return value == null || value.isNull() ? "" : value.asText();
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SeatHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        JsonNode seat = seats.get(position);
        // The old listener is removed before setChecked. Otherwise a recycled holder's listener
        // would fire on setChecked and write this row's state into the array.
        holder.checkBox.setOnCheckedChangeListener(null);
        // trim drops the blanks left at either end when the first or last field is empty.
        holder.checkBox.setText((text(seat, "KoltukNo") + "  " + text(seat, "Ad") + " " + text(seat, "Soyad") + "  " + text(seat, "Fiyat")).trim());
        holder.checkBox.setChecked(selected[position]);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> selected[holder.getAdapterPosition()] = checked);
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }
}
