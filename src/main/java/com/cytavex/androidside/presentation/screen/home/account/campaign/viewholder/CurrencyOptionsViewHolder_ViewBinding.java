/*
 * Assigns the currency row's layout, title, check mark and symbol views to the holder's fields by
 * id. unbind nulls those four fields and may be called only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CurrencyOptionsViewHolder_ViewBinding implements Unbinder {
    public CurrencyOptionsViewHolder target;

    public CurrencyOptionsViewHolder_ViewBinding(CurrencyOptionsViewHolder target, View source) {
        this.target = target;

        target.mainLayoutCurrency = Utils.findRequiredViewAsType(source, R.id.currency_main_layout, "field 'mainLayoutCurrency'", ConstraintLayout.class);
        // This view is looked up into a local variable and never stored on the holder. The lookup
        // still requires the layout to contain icon_currency_options as a RelativeLayout, or
        // construction throws.
        RelativeLayout iconCurrencyOptions = Utils.findRequiredViewAsType(source, R.id.icon_currency_options, "field 'iconCurrencyOptions'", RelativeLayout.class);
        target.titleCurrencyOptions = Utils.findRequiredViewAsType(source, R.id.title_currency_options, "field 'titleCurrencyOptions'", CytavexTextView.class);
        target.isSelectedCurrencyOptions = Utils.findRequiredViewAsType(source, R.id.check_selected_currency_options, "field 'isSelectedCurrencyOptions'", CytavexImageView.class);
        target.iconSymbolCurrencyOptions = Utils.findRequiredViewAsType(source, R.id.icon_symbol_currency_options, "field 'iconSymbolCurrencyOptions'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        CurrencyOptionsViewHolder target = this.target;
        // Because target is nulled first, a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mainLayoutCurrency = null;
        target.titleCurrencyOptions = null;
        target.isSelectedCurrencyOptions = null;
        target.iconSymbolCurrencyOptions = null;

    }
}
