/*
 * Binds and unbinds the two views of an account menu row. It implements Unbinder directly and has
 * no base binding, so unbind clears only its own fields.
 */
package com.cytavex.androidside.presentation.screen.home.account.accountmenu.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AccountMenuViewHolder_ViewBinding implements Unbinder {

    public AccountMenuViewHolder target;

    public AccountMenuViewHolder_ViewBinding(AccountMenuViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes these lookups throw, so the failure shows
        // up as soon as the row is created.
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.item_icon_imageView, "field 'iconImageView'", CytavexImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_title_textView, "field 'titleTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        AccountMenuViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw rather than silently succeed.
        this.target = null;

        target.iconImageView = null;
        target.titleTextView = null;
    }
}
