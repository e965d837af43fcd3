/*
 * Binds the gallery dialog's views from its layout into the fragment's fields and wires its
 * select-room and close buttons, as a Butter Knife Unbinder. Select-room finishes the host
 * activity, then after a one-second delay sends a local broadcast with the action
 * select_room_broadcast through the fragment. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind may run once per binding, and a second call throws.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

public class HotelSeeAllImageDialogFragment_ViewBinding implements Unbinder {
    public HotelSeeAllImageDialogFragment target;

    public View viewSelectRoomButton;
    public View viewCloseButton;

    public HotelSeeAllImageDialogFragment_ViewBinding(final HotelSeeAllImageDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type, so the layout must contain all of these.
        target.roomImage = Utils.findRequiredViewAsType(source, R.id.image_room_info, "field 'roomImage'", SliderView.class);
        target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_image_room_info_bottom, "field 'previousButton'", LinearLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_image_room_info_bottom, "field 'nextButton'", LinearLayout.class);
        target.textViewSliderPageState = Utils.findRequiredViewAsType(source, R.id.textview_slider_page_state, "field 'textViewSliderPageState'", CytavexTextView.class);
        target.textViewImageHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_image_item_name, "field 'textViewImageHeaderInfo'", TextView.class);
        target.txtRoomBottomPrice = Utils.findRequiredViewAsType(source, R.id.txt_room_bottom_price_banner, "field 'txtRoomBottomPrice'", CytavexTextView.class);
        target.priceInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom_price_info, "field 'priceInfoLayout'", ConstraintLayout.class);
        // The select-room view is looked up once and used both for the field and for the click
        // handler.
        view = Utils.findRequiredView(source, R.id.select_room_button, "field 'selectRoomButton' and method 'selectRoomBroadcast'");
        target.selectRoomButton = Utils.castView(view, R.id.select_room_button, "field 'selectRoomButton'", CytavexButton.class);
        viewSelectRoomButton = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread next
        // runs, so a double tap doesn't post two broadcasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // requireActivity throws if the fragment is no longer attached, so the broadcast
                // is only scheduled after a successful finish call.
                target.requireActivity().finish();

                // Notify about the selected room shortly after the activity is closed.
                Intent intent = new Intent("select_room_broadcast");
                // new Handler() uses the looper of the calling thread, here the main thread of the
                // click. The lambda holds the fragment, and unbind doesn't clear broadcastManager,
                // so the send still works after the views are released.
                new Handler().postDelayed(()-> target.sendBroadcast(intent), 1000);
            }
        });
        // The close button gets only a listener and no field; it dismisses the dialog and leaves
        // the activity running.
        view = Utils.findRequiredView(source, R.id.close_button, "method 'closeDialog'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        HotelSeeAllImageDialogFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.roomImage = null;
        target.previousButton = null;
        target.nextButton = null;
        target.textViewSliderPageState = null;
        target.textViewImageHeaderInfo = null;
        target.txtRoomBottomPrice = null;
        target.priceInfoLayout = null;
        target.selectRoomButton = null;

        // The anonymous listeners capture the fragment, so removing them keeps the views from
        // holding it after unbind.
        viewSelectRoomButton.setOnClickListener(null);
        viewSelectRoomButton = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
