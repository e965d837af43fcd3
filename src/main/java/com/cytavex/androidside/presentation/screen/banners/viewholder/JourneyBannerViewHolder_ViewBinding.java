/*
 * Looks up the five views of the banner group row by id and stores them in the holder's fields. On
 * unbind it sets those fields back to null.
 */
package com.cytavex.androidside.presentation.screen.banners.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class JourneyBannerViewHolder_ViewBinding implements Unbinder {

    public JourneyBannerViewHolder target;

    public JourneyBannerViewHolder_ViewBinding(JourneyBannerViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent from source or the view has a different
        // class.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.item_banner_layout, "field 'bannerLayout'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_banner_imageView, "field 'img'", CytavexImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_banner_title_textView, "field 'title'", CytavexTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bus_journey_item_recyclerview, "field 'recyclerView'", CytavexRecyclerView.class);
        // The divider is fetched untyped because its field is a plain View.
        target.divider = Utils.findRequiredView(source, R.id.bus_journey_banner_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        JourneyBannerViewHolder target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerLayout = null;
        target.img = null;
        target.title = null;
        target.recyclerView = null;
        target.divider = null;
    }
}
