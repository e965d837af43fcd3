/*
 * Looks up each view of the map dialog by id and assigns it to the fragment's public fields. It
 * also attaches four click handlers: zoom in, zoom out, select room and close. A required lookup
 * throws if its id is absent from the inflated layout. unbind reverses all of this, nulling the
 * fields and detaching the listeners, and it may run only once.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.google.android.gms.maps.CameraUpdateFactory;

public class HotelReservationMapBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second call to unbind throws.
     */
    public HotelReservationMapBottomSheetFragment target;

    /**
     * Clickable views kept only so that unbind can detach their listeners; the close button is
     * held nowhere else.
     */
    public View view7f0a0c08;
    public View view7f0a0c09;
    public View view7f0a09dd;
    public View view7f0a01d9;

    public HotelReservationMapBottomSheetFragment_ViewBinding(HotelReservationMapBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup's description string appears in the exception message when the id is
        // missing.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'zoomIn'");
        view7f0a0c08 = view;
        // The debounced handler zooms one level in, and does nothing until onMapReady has set
        // mMap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.mMap == null) return;
                target.mMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'zoomOut'");
        view7f0a0c09 = view;
        // Works like zoom in, but zooms one level out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.mMap == null) return;
                target.mMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_detail_container, "field 'bottomContainer'", MaterialCardView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.hotel_image, "field 'imageView'", CytavexImageView.class);
        target.hotelNameText = Utils.findRequiredViewAsType(source, R.id.hotel_name_text, "field 'hotelNameText'", CytavexTextView.class);
        target.starHotelRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_hotel_detail, "field 'starHotelRatingBar'", RatingBar.class);
        target.ratingHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_hotel_detail, "field 'ratingHotelDetail'", CytavexTextView.class);
        target.ratingTextHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_text_hotel_detail, "field 'ratingTextHotelDetail'", CytavexTextView.class);
        target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
        target.totalCommentNumberText = Utils.findRequiredViewAsType(source, R.id.examine_total_comment_text_hotel_detail, "field 'totalCommentNumberText'", CytavexTextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
        target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_room_info_bottom, "field 'toolbarContainer'", ConstraintLayout.class);
        // Found as a plain view first, so the same view can be cast into selectedRoom and also be
        // given the click handler.
        view = Utils.findRequiredView(source, R.id.select_room_button, "field 'selectedRoom' and method 'onClick'");
        target.selectedRoom = Utils.castView(view, R.id.select_room_button, "field 'selectedRoom'", CytavexButton.class);
        view7f0a09dd = view;
        // Dismisses first, which runs the fragment's onDismiss, and then asks the detail fragment
        // to scroll to its prices.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
                target.hotelDetailFragment.scrollToPriceSection();
            }
        });
        target.cbShowHideCityCenters = Utils.findRequiredViewAsType(source, R.id.cb_show_hide_city_centers, "field 'cbShowHideCityCenters'", CytavexCheckBox.class);
        target.llContainerShowHideCityCenter = Utils.findRequiredViewAsType(source, R.id.container_show_hide_city_center, "field 'llContainerShowHideCityCenter'", LinearLayout.class);
        target.txtMapHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_map_header_text, "field 'txtMapHeaderText'", CytavexTextView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.mapLoading, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
        // Only this handler holds the close button; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.close_bottom_sheet_room_info_bottom, "method 'closeBottomSheet'");
        view7f0a01d9 = view;
        // Closing through dismiss also runs onDismiss, which resets onClickedMap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    /**
     * Nulls target first, so that a repeated call hits the guard, and then clears the fields and
     * the listeners.
     */
    @Override
    public void unbind() {
        HotelReservationMapBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field bound above. Non-view fields such as mMap and clusterManager are
        // not touched.
        target.mapView = null;
        target.bottomContainer = null;
        target.imageView = null;
        target.hotelNameText = null;
        target.starHotelRatingBar = null;
        target.ratingHotelDetail = null;
        target.ratingTextHotelDetail = null;
        target.fakeAmountText = null;
        target.totalCommentNumberText = null;
        target.amountText = null;
        target.numberOfNightText = null;
        target.toolbarContainer = null;
        target.selectedRoom = null;
        target.cbShowHideCityCenters = null;
        target.llContainerShowHideCityCenter = null;
        target.txtMapHeaderText = null;
        target.loadingProgressBar = null;

        // Detaching the listeners releases the anonymous handlers, each of which reaches the
        // fragment through target.
        view7f0a0c08.setOnClickListener(null);
        view7f0a0c08 = null;
        view7f0a0c09.setOnClickListener(null);
        view7f0a0c09 = null;
        view7f0a09dd.setOnClickListener(null);
        view7f0a09dd = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
    }
}
