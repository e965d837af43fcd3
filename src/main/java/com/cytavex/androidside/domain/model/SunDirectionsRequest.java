/*
 * Wraps a SunDirectionsRequestDataModel in a data field, set through the only constructor.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.SunDirectionsRequestDataModel;

public class SunDirectionsRequest {
    public SunDirectionsRequestDataModel data;

    public SunDirectionsRequest(SunDirectionsRequestDataModel data) {
        this.data = data;
    }
}
