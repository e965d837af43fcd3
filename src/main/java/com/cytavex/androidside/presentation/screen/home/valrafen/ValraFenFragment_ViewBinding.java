/*
 * Binds ValraFenFragment's journey tab layout, view pager and announcement views from the
 * fragment's root view after the base fragment binding has run, and releases them in unbind. Each
 * lookup throws through Utils.findRequiredViewAsType when the id is absent or its view has the
 * wrong type.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;
import com.cytavex.androidside.presentation.widget.SlidingTabLayout;

public class ValraFenFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public ValraFenFragment target;

    public ValraFenFragment_ViewBinding(ValraFenFragment target, View source) {
        super(target, source);

        this.target = target;

        target.journeyTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.journey_type_tabLayout, "field 'journeyTypeTabLayout'", SlidingTabLayout.class);
        target.journeyTypeViewPager = Utils.findRequiredViewAsType(source, R.id.journey_type_viewPager, "field 'journeyTypeViewPager'", CytavexViewPager.class);
        target.textviewAnnouncementDescription = Utils.findRequiredViewAsType(source, R.id.textview_announcement_description, "field 'textviewAnnouncementDescription'", CytavexTextView.class);
        target.textviewAnnouncementUrl = Utils.findRequiredViewAsType(source, R.id.textview_announcement_url, "field 'textviewAnnouncementUrl'", CytavexTextView.class);
        target.announcementImg = Utils.findRequiredViewAsType(source, R.id.announcement_imageview, "field 'announcementImg'", CytavexImageView.class);
        // The announcement container is looked up only as a check; its result is not stored, so a
        // layout without it fails here.
        Utils.findRequiredViewAsType(source, R.id.annoucement_container, "field 'annoucementContainer'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        ValraFenFragment target = this.target;
        // Unbinding twice throws. The target is cleared before the view fields are nulled, and the
        // base binding is released last, the reverse of the constructor's order.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.journeyTypeTabLayout = null;
        target.journeyTypeViewPager = null;
        target.textviewAnnouncementDescription = null;
        target.textviewAnnouncementUrl = null;
        target.announcementImg = null;

        super.unbind();

    }
}
