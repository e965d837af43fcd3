/*
 * Spinner adapter that shows each MuttasStops entry by its location text. Closed rows reuse or
 * inflate the closed-style layout in createView. Dropdown rows always start from a newly inflated
 * open-style layout, which createView then fills.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.MuttasStops;

import java.util.List;

public class MuttasStopsSpinnerAdapter extends ArrayAdapter<MuttasStops> {
    public MuttasStopsSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<MuttasStops> objects) {
        super(context, resource, objects);
    }

    public final View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_muttas_spinner, parent, false);
        }

        TextView muttasSpinnerText = convertView.findViewById(R.id.muttas_spinner_text);
        ImageView muttasSpinnerIcon = convertView.findViewById(R.id.muttas_spinner_icon);

        MuttasStops item = getItem(position);
        // A null item skips setText, so a reused view keeps whatever text it showed before.
        if (item != null) {
            muttasSpinnerText.setText(item.location);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Because this view is never null, createView does not inflate the closed layout for
        // dropdown rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_muttas_spinner_open, parent, false);
        return createView(position, view, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Passes convertView through so closed rows can reuse an earlier row view instead of
        // inflating a new one.
        return createView(position, convertView, parent);
    }
}
