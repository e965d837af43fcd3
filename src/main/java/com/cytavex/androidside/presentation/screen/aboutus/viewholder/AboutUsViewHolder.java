/*
 * Shows one string per list row: the constructor binds titleTextView from the row view, and bind
 * puts the given model into it as the title.
 */
package com.cytavex.androidside.presentation.screen.aboutus.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;

public class AboutUsViewHolder extends BindableViewHolder {

    @BindView(R.id.title_textView)
    public CytavexTextView titleTextView;

    public AboutUsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object model) {
        // The model must be a String; any other type throws ClassCastException here.
        String item = (String)model;
        titleTextView.setText(item);
    }
}
