/*
 * Fills the fragment's three view fields from views in the inflated layout and sets them back to
 * null on unbind. The parent binding handles the fields that CytavexFragment declares.
 */
package com.cytavex.androidside.presentation.screen.banners;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BannerImageSliderFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public BannerImageSliderFragment target;

    public BannerImageSliderFragment_ViewBinding(BannerImageSliderFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from source or the view is of another class, so
        // the layout must contain all three ids.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CytavexImageView.class);
        target.firmLogo = Utils.findRequiredViewAsType(source, R.id.firm_logo, "field 'firmLogo'", CytavexImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'text'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        BannerImageSliderFragment target = this.target;
        // Only the first unbind succeeds, because it nulls target and any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.firmLogo = null;
        target.text = null;

        // Parent fields are cleared after this class's own fields.
        super.unbind();
    }
}
