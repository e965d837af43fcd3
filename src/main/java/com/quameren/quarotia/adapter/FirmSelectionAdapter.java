/*
 * Shows one check box per firm name and reads and writes each firm's state in the shared
 * selections map. A box is checked unless its firm is mapped to false. A user toggle writes the
 * new state back into the map, and selectAll and deselectAll overwrite every listed firm at once.
 * getSelections returns the same map object, so its holder sees every change.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The firms of a filter dialog, a check box each: a firm is shown while its selection is true (a
 * firm with no entry counts as selected).
 */
public class FirmSelectionAdapter extends RecyclerView.Adapter<FirmSelectionAdapter.FirmHolder> {

    public static class FirmHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        FirmHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    private HashMap<String, Boolean> selections;
    private List<String> firms;

    public FirmSelectionAdapter(Context context, HashMap<String, Boolean> selections, List<String> firms) {
        setData(selections, firms);
    }

    public void setData(HashMap<String, Boolean> selections, List<String> firms) {
        this.selections = selections;
        // A null firm list becomes an empty one, showing no rows.
        this.firms = firms == null ? new ArrayList<String>() : firms;
    }

    public HashMap<String, Boolean> getSelections() {
        return selections;
    }

    public void selectAll() {
        setAll(true);
    }

    public void deselectAll() {
        setAll(false);
    }

    private void setAll(boolean selected) {
        for (String firm : firms) {
            // Only the listed firms are written; map entries for other firms keep their values.
            selections.put(firm, selected);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FirmHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FirmHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull FirmHolder holder, int position) {
        final String firm = firms.get(position);
        // Cleared before setChecked, so binding a recycled box doesn't fire the old listener and
        // write this state under the previous firm's name.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(firm);
        // A missing entry counts as checked; only an explicit false leaves the box clear.
        holder.checkBox.setChecked(!Boolean.FALSE.equals(selections.get(firm)));
        // A firm with no entry gets one on its first toggle.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> selections.put(firm, checked));
    }

    @Override
    public int getItemCount() {
        return firms.size();
    }
}
