package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;

/**
 * Request of location/getflightlocations: the search text (key) and the number of locations
 * wanted (value), sent under "data".
 */
public class FlightLocationsRequest {
    public KeyValueModelTwoType<String, Integer> data;

    public FlightLocationsRequest(KeyValueModelTwoType<String, Integer> data) {
        this.data = data;
    }
}
