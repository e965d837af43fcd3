/*
 * Spinner adapter that shows each Integer as its decimal text. Closed rows and dropdown rows both
 * go through createView, which fills the text of a given row view. Only the dropdown path supplies
 * a freshly inflated open-style layout.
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

import java.util.List;

public class IntegerSpinnerAdapter extends ArrayAdapter<Integer> {

    public IntegerSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<Integer> objects) {
        super(context, resource, objects);
    }

    /**
     * Reuses convertView when given and otherwise inflates the closed-style layout; an item of 3
     * shows as "3", and a null item shows as "null" through String.valueOf.
     */
    public final View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_muttas_spinner, parent, false);
        }

        TextView muttasSpinnerText = convertView.findViewById(R.id.muttas_spinner_text);
        ImageView muttasSpinnerIcon = convertView.findViewById(R.id.muttas_spinner_icon);

        muttasSpinnerText.setText(String.valueOf(getItem(position)));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a new view every time, so createView never sees null here and never falls back
        // to the closed layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_muttas_spinner_open, parent, false);
        return createView(position, view, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
    }
}
