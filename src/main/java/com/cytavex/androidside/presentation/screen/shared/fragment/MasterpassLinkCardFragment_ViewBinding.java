/*
 * Binds the five views of MasterpassLinkCardFragment from its layout after the base binding runs.
 * On unbind it nulls them before handing off to the base class.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MasterpassLinkCardFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
    public MasterpassLinkCardFragment target;

    public MasterpassLinkCardFragment_ViewBinding(MasterpassLinkCardFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each call fetches a required view by id, casts it to the stated class, and uses the
        // quoted field name in its error message.
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.link_card_info_textView, "field 'infoTextView'", CytavexTextView.class);
        target.registerButtonLayout = Utils.findRequiredViewAsType(source, R.id.register_button_layout, "field 'registerButtonLayout'", ConstraintLayout.class);
        target.masterpassInfoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_info_textView, "field 'masterpassInfoTextView'", CytavexTextView.class);
        target.registerTextView = Utils.findRequiredViewAsType(source, R.id.register_textView, "field 'registerTextView'", CytavexTextView.class);
        target.cardTypesTextView = Utils.findRequiredViewAsType(source, R.id.card_types_textView, "field 'cardTypesTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        MasterpassLinkCardFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoTextView = null;
        target.registerButtonLayout = null;
        target.masterpassInfoTextView = null;
        target.registerTextView = null;
        target.cardTypesTextView = null;

        // The base unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
