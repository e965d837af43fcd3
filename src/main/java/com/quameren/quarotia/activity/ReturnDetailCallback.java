/*
 * Shows bus details for the outbound voyage, getFromVoyage, once the request started by
 * ReturnDetailClickListener answers. It closes the progress dialog and opens the shared info
 * dialog with the returned list, or with null on failure.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;

import core.client.common.service.TicketService;

import java.util.ArrayList;

public class ReturnDetailCallback implements TicketService.ResponseCallback {
    private final ReturnDetailClickListener clickListener;

    public ReturnDetailCallback(ReturnDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(BaseResponse response) {
        clickListener.activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // The response data is cast to a raw ArrayList without checking the element type.
            clickListener.infoDialog.setVoyage(clickListener.activity.getFromVoyage(), (ArrayList) response.getData());
            clickListener.infoDialog.show();
        } else {
            clickListener.infoDialog.setVoyage(clickListener.activity.getFromVoyage(), null);
            clickListener.infoDialog.show();
        }
    }
}
