/*
 * Binds a list of phone dial codes to a spinner, using one row layout for both the closed spinner
 * and its drop-down. Both view callbacks delegate to bindView, which reuses a recycled row when
 * given one, writes the entry's text and value into the title, and shows the icon only for the
 * entry flagged Selected. The icon drawn therefore follows whatever Selected flags callers set on
 * the items.
 */
package app.phonecode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.phonecode.model.PhoneCode;

import java.util.ArrayList;

public class PhoneCodeAdapter extends ArrayAdapter<PhoneCode> {
    public PhoneCodeAdapter(Context context, ArrayList<PhoneCode> codes) {
        // Resource id 0 is never used for inflation because both view methods are overridden to
        // inflate item_spinner_phone_code themselves.
        super(context, 0, codes);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup
            parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @SuppressLint("SetTextI18n")
    public View bindView(int position, View convertView, @NonNull ViewGroup parent) {
        // A null convertView means there is no row to recycle; inflating with attachToRoot false
        // leaves attaching the row to the spinner.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout
                    .item_spinner_phone_code, parent, false);

        CytavexImageView image = convertView.findViewById(R.id.icon_phone_code_spinner);
        CytavexTextView title = convertView.findViewById(R.id.title_phone_code_spinner);
        convertView.findViewById(R.id.divider_phone_code_spinner);
        PhoneCode item = getItem(position);

        if (item != null) {
            // For example, Text "Name" and Value "+1" show as "Name +1".
            title.setText(item.Text + " " + item.Value);
        }

        // The check mark is shown only for the selected code
        if (item.Selected) {
            image.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space so rows stay aligned, and a recycled row must be
            // reset here because it may still show the previous entry's icon.
            image.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
