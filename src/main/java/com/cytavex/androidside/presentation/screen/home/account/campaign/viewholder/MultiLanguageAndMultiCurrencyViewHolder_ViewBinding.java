/*
 * Connects five views of a row layout to the matching public fields of a
 * MultiLanguageAndMultiCurrencyViewHolder and releases them again. The constructor looks up each
 * view by id with findRequiredViewAsType, which throws when a view is absent or has a different
 * class. unbind nulls the same five fields and works only once per binding.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MultiLanguageAndMultiCurrencyViewHolder_ViewBinding implements Unbinder {
    public MultiLanguageAndMultiCurrencyViewHolder target;

    public MultiLanguageAndMultiCurrencyViewHolder_ViewBinding(MultiLanguageAndMultiCurrencyViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message that findRequiredViewAsType
        // raises when the id is missing or the view has the wrong type.
        target.languageCurrencyLayout = Utils.findRequiredViewAsType(source, R.id.language_currency_layout, "field 'languageCurrencyLayout'", ConstraintLayout.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_main_account_option, "field 'iconImage'", CytavexImageView.class);
        target.iconSymbol = Utils.findRequiredViewAsType(source, R.id.icon_symbol_main_account_options, "field 'iconSymbol'", CytavexTextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_main_account_option, "field 'titleText'", CytavexTextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_main_account_option, "field 'contentText'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        MultiLanguageAndMultiCurrencyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageCurrencyLayout = null;
        target.iconImage = null;
        target.iconSymbol = null;
        target.titleText = null;
        target.contentText = null;
    }
}
