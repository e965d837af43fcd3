package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.BusJourneysRequestDataModel;

/** Body of the bus journey search: the places and the date under "data". */
public class BusJourneysRequest {
    public BusJourneysRequestDataModel data;

    public BusJourneysRequest(BusJourneysRequestDataModel data) {
        this.data = data;
    }
}
