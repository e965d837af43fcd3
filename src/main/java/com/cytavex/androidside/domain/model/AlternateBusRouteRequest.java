/*
 * Puts the bus journey search data under "data" to ask for alternate routes.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.BusJourneysRequestDataModel;

public class AlternateBusRouteRequest {
    public BusJourneysRequestDataModel data;

    public AlternateBusRouteRequest(BusJourneysRequestDataModel data) {
        this.data = data;
    }
}
