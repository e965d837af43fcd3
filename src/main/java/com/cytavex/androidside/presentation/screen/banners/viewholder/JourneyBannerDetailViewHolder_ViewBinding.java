/*
 * Looks up the six views of the banner detail row by id and stores them in the holder's fields. On
 * unbind it sets those fields back to null.
 */
package com.cytavex.androidside.presentation.screen.banners.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class JourneyBannerDetailViewHolder_ViewBinding implements Unbinder {

    public JourneyBannerDetailViewHolder target;

    public JourneyBannerDetailViewHolder_ViewBinding(JourneyBannerDetailViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source. The four typed lookups also throw if
        // the view is not the stated class.
        target.layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'layout'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'img'", CytavexImageView.class);
        target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'bannerTitle'", CytavexTextView.class);
        target.bannerBtn = Utils.findRequiredViewAsType(source, R.id.banner_button_text, "field 'bannerBtn'", CytavexTextView.class);
        // The untyped lookup returns a plain View, which matches the View-typed field, so no class
        // check is needed.
        target.bannerSelectedView = Utils.findRequiredView(source, R.id.bannerSelected, "field 'bannerSelectedView'");
        target.transparency = Utils.findRequiredView(source, R.id.transparency, "field 'transparency'");
    }

    @Override
    public void unbind() {
        JourneyBannerDetailViewHolder target = this.target;
        // Unbinding works once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.img = null;
        target.bannerTitle = null;
        target.bannerBtn = null;
        target.bannerSelectedView = null;
        target.transparency = null;
    }
}
