/*
 * Assigns the language row's layout, flag, title and check mark views to the holder's fields by
 * id. unbind nulls all four fields and may run only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class LanguageOptionsViewHolder_ViewBinding implements Unbinder {
    public LanguageOptionsViewHolder target;

    /**
     * Every lookup is required and typed, so a layout missing one of these ids, or holding a
     * different view type under it, makes construction throw.
     */
    public LanguageOptionsViewHolder_ViewBinding(LanguageOptionsViewHolder target, View source) {
        this.target = target;

        target.languageSelectionLayout = Utils.findRequiredViewAsType(source, R.id.language_selection_layout, "field 'languageSelectionLayout'", ConstraintLayout.class);
        target.flagLanguageOptions = Utils.findRequiredViewAsType(source, R.id.flag_language_options, "field 'flagLanguageOptions'", CytavexImageView.class);
        target.titleLanguageOption = Utils.findRequiredViewAsType(source, R.id.title_language_options, "field 'titleLanguageOption'", CytavexTextView.class);
        target.checkSelectedLanguageOptions = Utils.findRequiredViewAsType(source, R.id.check_selected_language_options, "field 'checkSelectedLanguageOptions'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        LanguageOptionsViewHolder target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.languageSelectionLayout = null;
        target.flagLanguageOptions = null;
        target.titleLanguageOption = null;
        target.checkSelectedLanguageOptions = null;
    }
}
