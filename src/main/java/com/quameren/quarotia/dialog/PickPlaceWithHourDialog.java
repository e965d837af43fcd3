/*
 * Fetches PlaceWithHour entries for a BusVoyage from IdoTicketService and lets the user pick one.
 * servisMode decides both the title and whether servis or binis places are requested. The
 * constructor builds the view, shows the loading area and starts the request. responseCallback
 * then fills the adapter and sets up the list. Tapping an entry hands it to listener and
 * dismisses. An empty or failed result shows the not-found warning for the current mode and
 * dismisses.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.PlaceWithHour;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.shared.core.service.IdoTicketService;

import com.quameren.quarotia.adapter.PlaceWithHourAdapter;
import app.base.core.view.decoration.SpacingDecoration;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import java.util.ArrayList;

public class PickPlaceWithHourDialog extends Dialog {
    @BindView(R.id.dialogTitle)
    public TextView dialogTitle;
    @BindView(R.id.dialogList)
    public RecyclerView dialogList;
    @BindView(R.id.loadingArea)
    public View loadingArea;
    public PlaceWithHourAdapter placeAdapter;
    public boolean servisMode = false;
    public Context context;
    public PlaceListener listener;
    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor passes it to the service.
     */
    public IdoTicketService.IdoTicketCallback responseCallback = new IdoTicketService.IdoTicketCallback() {
        @Override
        public void onResponse(BaseResponse response) {
            if (response.isSuccessful()) {
                loadingArea.setVisibility(View.GONE);
                // The unchecked cast requires the response data to be an ArrayList of
                // PlaceWithHour; anything else throws ClassCastException here.
                placeAdapter.setItems((ArrayList<PlaceWithHour>) response.getData());
                dialogList.setItemAnimator(new DefaultItemAnimator());
                dialogList.setLayoutManager(new LinearLayoutManager(context));
                // Each response adds another decoration; the constructor makes a single request,
                // so one is added per dialog.
                dialogList.addItemDecoration(new SpacingDecoration(context, 1, AppUtils.dpToPx(5.0f, context), AppUtils.dpToPx(5.0f, context)));
                dialogList.setAdapter(placeAdapter);
                // An empty list still gets the adapter attached, but the dialog then warns and
                // closes instead of waiting for a pick.
                if (((ArrayList<PlaceWithHour>) response.getData()).size() == 0) {
                    if (servisMode)
                        MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_pick_place_with_hour_servis_not_found), R.drawable.warning_icon);
                    else
                        MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_pick_place_with_hour_binis_not_found), R.drawable.warning_icon);
                    dismiss();
                }
            } else {
                // A failed request shows the same not-found text as an empty result, so the two
                // cases look alike to the user.
                if (servisMode)
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_pick_place_with_hour_servis_not_found), R.drawable.warning_icon);
                else
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_pick_place_with_hour_binis_not_found), R.drawable.warning_icon);
                dismiss();
            }

        }
    };

    public PickPlaceWithHourDialog(Context context, boolean servisMode, BusVoyage voyage) {
        super(context);
        this.context = context;
        this.servisMode = servisMode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pick_place_with_hour);
        ButterKnife.bind(this);
        loadingArea.setVisibility(View.VISIBLE);
        placeAdapter = new PlaceWithHourAdapter();
        // listener is read when the tap happens, so setting it through setListener after
        // construction still takes effect.
        placeAdapter.setOnPlaceClickListener(new PlaceWithHourAdapter.OnPlaceClickListener() {
            @Override
            public void onPlaceClick(PlaceWithHour place) {
                if (listener != null)
                    listener.onPlaceSelected(place);
                dismiss();
            }
        });
        if (servisMode) {
            dialogTitle.setText(context.getString(R.string.dialog_pick_place_with_hour_servis_title));
            IdoTicketService.getServisPlaces(responseCallback, voyage);
        } else {
            dialogTitle.setText(context.getString(R.string.dialog_pick_place_with_hour_binis_title));
            IdoTicketService.getBinisPlaces(responseCallback, voyage);
        }
    }

    public PickPlaceWithHourDialog setListener(PlaceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Closes without a selection; listener is not called.
     */
    @OnClick(R.id.applyButton)
    public void onApply() {
        dismiss();
    }


    public interface PlaceListener {

        void onPlaceSelected(PlaceWithHour place);
    }
}
