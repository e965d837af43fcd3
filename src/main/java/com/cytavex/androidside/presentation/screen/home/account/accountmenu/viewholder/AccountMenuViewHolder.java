/*
 * Holds one account menu row. The constructor binds the icon and title views, and bind copies an
 * AccountMenuItem's icon resource and title into them. Passing any other type to bind throws
 * ClassCastException, so the adapter must supply only AccountMenuItem objects.
 */
package com.cytavex.androidside.presentation.screen.home.account.accountmenu.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import g.m.a.f.l.home.account.menu.model.AccountMenuItem;

public class AccountMenuViewHolder extends BindableViewHolder {
    // ui
    @BindView(R.id.item_icon_imageView)
    public CytavexImageView iconImageView;
    @BindView(R.id.item_title_textView)
    public CytavexTextView titleTextView;

    public AccountMenuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o) {
        AccountMenuItem item = (AccountMenuItem) o;
        iconImageView.setImageResource(item.iconResId);
        titleTextView.setText(item.titleResId);
    }
}
