package com.quameren.quarotia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The passenger-count spinners: the given texts in the given item layout (a TextView). */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, int layout, List<String> items) {
        super(context, layout, items);
        setDropDownViewResource(layout);
    }
}
