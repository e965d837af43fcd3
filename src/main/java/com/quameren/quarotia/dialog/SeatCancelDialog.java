/*
 * Lists seats, held as JSON nodes, through SeatAdapter and lets the user pick some to cancel. The
 * constructor inflates and binds the layout, sizes the window to full width, picks the apply label
 * from isOpen and sets up a vertical list on the adapter. The select-all and clear-selection
 * buttons act on the adapter and keep the dialog open. The apply button sends the adapter's
 * selected items to the listener and closes the dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.JsonNode;
import com.quameren.quarotia.R;

import com.quameren.quarotia.adapter.SeatAdapter;
import app.base.core.view.decoration.SpacingDecoration;

import java.util.ArrayList;

/**
 * SeatAdapter verisi ile cancel edilebilecek olanları gösterir
 * Seçilen koltuklar onaylanınca listener'a iletilir
 */
public class SeatCancelDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.hepsiButton)
    public View hepsiButton;
    @BindView(R.id.hicbiriButton)
    public View hicbiriButton;
    @BindView(R.id.applyButton)
    public TextView applyButton;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CancelConfirmListener confirmListener;

    /**
     * Holds the selection state; onClick only hands work to it.
     */
    public SeatAdapter adapter;

    public SeatCancelDialog(Context context, ArrayList<JsonNode> jsonNodes, boolean isOpen) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_seat_cancel);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after setContentView so the dialog spans the screen width and its height follows its
        // content.
        getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // isOpen only chooses the apply button label; the list and the selection behave the same
        // either way.
        if(isOpen){
            applyButton.setText(context.getString(R.string.dialog_res_cancel_button_acik));
        } else {
            applyButton.setText(context.getString(R.string.dialog_res_cancel_button));
        }
        hepsiButton.setOnClickListener(this);
        hicbiriButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        adapter = new SeatAdapter(context, jsonNodes);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration(context, 1, 0.0F, 0.0F));
    }

    public SeatCancelDialog setConfirmListener(CancelConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyButton:
                if (adapter != null && confirmListener != null) {
                    // The selection is read at click time, so it includes any select-all or clear
                    // done before.
                    confirmListener.onConfirm(adapter.getSelectedItems());
                }
                // The dialog closes even when no listener is set, and the selection is then
                // dropped.
                dismiss();
                break;
            case R.id.hepsiButton:
                if (adapter != null) {
                    adapter.selectAll();
                }
                break;
            case R.id.hicbiriButton:
                if (adapter != null) {
                    adapter.clearSelection();
                }
                break;
        }
    }

    /**
     * İptal için seçilen koltukları dinlemek için
     */
    public interface CancelConfirmListener {
        /**
         * Called once per apply tap, just before the dialog is dismissed.
         */
        void onConfirm(ArrayList<JsonNode> selectedItems);
    }
}
