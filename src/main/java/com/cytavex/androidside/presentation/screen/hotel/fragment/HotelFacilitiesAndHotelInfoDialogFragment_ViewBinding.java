/*
 * Binds the pager and tab layout fields of HotelFacilitiesAndHotelInfoDialogFragment and makes the
 * close icon dismiss the dialog; unbind reverses both steps.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class HotelFacilitiesAndHotelInfoDialogFragment_ViewBinding implements Unbinder {
    public HotelFacilitiesAndHotelInfoDialogFragment target;

    /**
     * Kept so that unbind can remove the close icon's listener.
     */
    public View view7f0a06d0;

    public HotelFacilitiesAndHotelInfoDialogFragment_ViewBinding(final HotelFacilitiesAndHotelInfoDialogFragment target,
                                                                 View source) {
        this.target = target;

        View view;
        target.viewPagerFacilities = Utils.findRequiredViewAsType(source, R.id.view_pager_hotel_facilities, "field 'viewPagerFacilities'", CytavexViewPager.class);
        target.tabLayoutDetailedImages = Utils.findRequiredViewAsType(source, R.id.tab_layout_hotel_facilities, "field 'tabLayoutDetailedImages'", CytavexTabLayout.class);
        // The close icon has a click handler but no field, so only the view for its listener is
        // kept.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closePage'");
        view7f0a06d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    /**
     * A second call throws, because target is already null after the first.
     */
    @Override
    public void unbind() {
        HotelFacilitiesAndHotelInfoDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerFacilities = null;
        target.tabLayoutDetailedImages = null;

        view7f0a06d0.setOnClickListener(null);
        view7f0a06d0 = null;
    }
}
