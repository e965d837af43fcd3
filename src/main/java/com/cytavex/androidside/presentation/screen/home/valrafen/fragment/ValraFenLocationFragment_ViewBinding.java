/*
 * Looks up the four views of the place picker fragment in the source view when constructed: a
 * label, a search field, the list and a progress bar. On unbind it clears them again. It
 * implements Unbinder directly, so there is no base binding to call in either direction. A
 * fragment binding like this is normally unbound when the fragment's view goes away so that the
 * fields stop holding old views.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSearchEditText;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the place picker's views (the ButterKnife binding of ValraFenLocationFragment).
 */
public class ValraFenLocationFragment_ViewBinding implements Unbinder {
    public ValraFenLocationFragment target;

    public ValraFenLocationFragment_ViewBinding(ValraFenLocationFragment target, View source) {
        this.target = target;

        // All four lookups are required: a missing id or a view of another type throws at once and
        // names the field it was meant for.
        target.fromWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_from_where_label, "field 'fromWhereTextView'", CytavexTextView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.find_journey_search_editText, "field 'searchEditText'", CytavexSearchEditText.class);
        target.locationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_journey_location_recyclerView, "field 'locationsRecyclerView'", CytavexRecyclerView.class);
        // The progress bar is found under the plain id progress, so any layout used here must have
        // a ProgressBar with that id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ValraFenLocationFragment target = this.target;
        // Unbinding twice throws an IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set back to null so that the fragment no longer holds views from its
        // destroyed layout.
        target.fromWhereTextView = null;
        target.searchEditText = null;
        target.locationsRecyclerView = null;
        target.progressBar = null;
    }
}
