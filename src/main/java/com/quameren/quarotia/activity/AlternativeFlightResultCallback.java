/*
 * Second half of the alternative-flight search. Once the arrival airport code arrives, it resolves
 * both codes to Airport records through AirportDataManager. If both are known, it opens
 * FlightActivity with the bus page's dates and trip type, then finishes the bus page. Data comes
 * through the shared AlternativeFlightLookup, whose fromCode the first step must already have set.
 * An unknown airport shows an error. A failed request shows the server message for error code 2,
 * else a generic one.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BaseResponse;

import com.quameren.quarotia.R;

import core.client.common.data.AirportDataManager;
import core.client.common.service.TicketService;

import app.ui.common.widget.message.MessageDialogs;

import java.util.HashMap;

public class AlternativeFlightResultCallback implements TicketService.TicketCallback {
    public final AlternativeFlightLookup lookup;

    public AlternativeFlightResultCallback(AlternativeFlightLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response.isSuccessful()) {
            // Dismissed before any branch, so the dialog from the bus page's flight button also
            // closes on the unknown-airport return.
            lookup.activity.dismissProgressDialog();
            lookup.toCode = (String) response.getData();
            Airport fromAirport = AirportDataManager.getInstance().findAirport(lookup.fromCode);
            Airport toAirport = AirportDataManager.getInstance().findAirport(lookup.toCode);
            if (fromAirport == null || toAirport == null) {
                MessageDialogs
                        .getInstance()
                        .showMessage(lookup.activity,
                                lookup.activity.getString(R.string.error_alternatif_ucak),
                                R.drawable.error_icon);
                return;
            }
            // Domestic only when both airports report country code TR; a foreign airport at either
            // end makes the search international.
            boolean isDomestic = fromAirport.getUlkeKod().equals("TR") &&
                    toAirport.getUlkeKod().equals("TR");

            // Fixed search for one adult and zero of every other passenger type.
            HashMap<String, Integer> passengerMap = new HashMap<>();
            passengerMap.put("YetiskinSayi", 1);
            passengerMap.put("CocukSayi", 0);
            passengerMap.put("BebekSayi", 0);
            passengerMap.put("OgrenciSayi", 0);
            passengerMap.put("YasliSayi", 0);
            passengerMap.put("AskerSayi", 0);
            passengerMap.put("GencSayi", 0);

            // Replaces the activity's shared intent field; both travel dates and isTwoWay are
            // carried over from the bus page.
            lookup.activity.intent = new Intent(lookup.activity, FlightActivity.class);
            lookup.activity.intent.putExtra("fromTimeInMillis", lookup.activity.fromTimeMillis);
            lookup.activity.intent.putExtra("returnTimeInMillis", lookup.activity.returnTimeMillis);
            lookup.activity.intent.putExtra("from", lookup.fromCode);
            lookup.activity.intent.putExtra("where", lookup.toCode);
            lookup.activity.intent.putExtra("isTwoWay", lookup.activity.isTwoWay);
            lookup.activity.intent.putExtra("isDomestic", isDomestic);
            lookup.activity.intent.putExtra("passengerCounts", passengerMap);
            lookup.activity.intent.putExtra("step", 1);
            lookup.activity.intent.putExtra("fromCity", fromAirport.getSehirAd());
            lookup.activity.intent.putExtra("toCity", toAirport.getSehirAd());
            lookup.activity.intent.putExtra("class", 3);
            lookup.activity.intent.putExtra("flightType", 0);
            lookup.activity.startActivity(lookup.activity.intent);
            // Finishing removes the bus page, so going back from the flight list does not return
            // to it.
            lookup.activity.finish();
        } else {
            lookup.activity.dismissProgressDialog();
            if (response.getErrorCode() == 2) {
                MessageDialogs
                        .getInstance()
                        .showMessage(lookup.activity,
                                response.getMessage(),
                                R.drawable.error_icon);
            } else {
                MessageDialogs
                        .getInstance()
                        .showMessage(lookup.activity,
                                lookup.activity.getString(R.string.request_failure),
                                R.drawable.error_icon);
            }
        }
    }
}
