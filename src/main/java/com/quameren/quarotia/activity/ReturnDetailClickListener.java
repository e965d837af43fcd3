/*
 * Handles taps on the outbound header's detail button. When online it shows a progress dialog and
 * fetches details for getFromVoyage through ReturnDetailCallback; otherwise it opens the info
 * dialog at once without details.
 */
package com.quameren.quarotia.activity;

import android.view.View;

import app.ui.common.util.AppUtils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.BusInfoDialog;

import core.client.common.service.TicketService;

public class ReturnDetailClickListener implements View.OnClickListener {
    /**
     * Package-private so ReturnDetailCallback can reach the activity and the dialog.
     */
    final BusPassengerActivity activity;
    final BusInfoDialog infoDialog;

    public ReturnDetailClickListener(BusPassengerActivity activity, BusInfoDialog infoDialog) {
        this.activity = activity;
        this.infoDialog = infoDialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.showProgressDialog(activity.getString(R.string.loading_otobus_detay));
            TicketService.getBusDetails(new ReturnDetailCallback(this), activity.getFromVoyage());
        } else {
            infoDialog.setVoyage(activity.getFromVoyage(), null);
            infoDialog.show();
        }
    }
}
