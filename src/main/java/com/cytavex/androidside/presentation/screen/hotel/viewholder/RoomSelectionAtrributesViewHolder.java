/*
 * Shows one room attribute as an icon and a title. For a clickable attribute outside the
 * room-detail screen, the title becomes an underlined link that reports the attribute's refundType
 * through RefundTypeListener. Clickable attributes use a local resource as the icon, and others
 * load a tinted remote icon.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.graphics.Paint;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.RoomAttributes;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class RoomSelectionAtrributesViewHolder extends BindableViewHolder {

    @BindView(R.id.icon_room_selection_features)
    public CytavexImageView iconRoomFacilities;

    @BindView(R.id.title_room_selection_features)
    public CytavexTextView titleRoomText;

    public RefundTypeListener refundTypeListener;
    /**
     * When true, clickable attributes keep their local icon but get neither the underline nor tap
     * handling.
     */
    public boolean fromRoomDetail;


    public RoomSelectionAtrributesViewHolder(View view, RefundTypeListener listener, boolean fromRoomDetail) {
        super(view);
        ButterKnife.bind(this, view);
        // The view's context must be an CytavexActivity, or this cast throws ClassCastException.
        CytavexActivity activity = (CytavexActivity) view.getContext();
        this.refundTypeListener = listener;
        this.fromRoomDetail = fromRoomDetail;
    }

    @Override
    public void bind(Object object) {

        // bind takes a raw Object, so anything other than a RoomAttributes fails here with
        // ClassCastException.
        final RoomAttributes roomAttributes = (RoomAttributes) object;

        titleRoomText.setText(roomAttributes.attributeValue);
        if (roomAttributes.isClickable) {
            if (!fromRoomDetail) {
                titleRoomText.setPaintFlags(titleRoomText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                titleRoomText.setOnClickListener(v -> this.refundTypeListener.onRefundTypeSelected(roomAttributes.refundType));
            }
            // Clearing the image stops a picture loaded by an earlier non-clickable bind from
            // covering the local icon set as background.
            iconRoomFacilities.setImageDrawable(null);
            iconRoomFacilities.setBackgroundResource(roomAttributes.localIcon);
        } else {
            titleRoomText.setPaintFlags(titleRoomText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            titleRoomText.setOnClickListener(null);
            titleRoomText.setClickable(false);
            // Resetting the background to 0 removes a local icon left by an earlier clickable bind
            // before the remote icon is loaded.
            iconRoomFacilities.setBackgroundResource(0);
            ImageLoadHelper.loadTintedImageResized(iconRoomFacilities, R.color.populer_filters_tint_color, roomAttributes.icon, R.drawable.ic_checkmark_green);
        }
    }

    /**
     * Receives the refundType of the attribute whose title was tapped.
     */
    public interface RefundTypeListener {
        void onRefundTypeSelected(int refundTypeId);
    }

}
