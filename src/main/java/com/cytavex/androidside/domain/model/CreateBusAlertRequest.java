/*
 * Request data for a bus seat alert: journey or route ids, gender, number of seats, alert option
 * and period.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.AlertOption;
import com.cytavex.androidside.domain.entity.AlertPeriod;

/** An alert for one journey (journeyId) or for a route over a period. */
public class CreateBusAlertRequest {
    /**
     * The ids are boxed, so they stay null when unset; a journey alert can leave out the route
     * ids, and a route alert can leave out the journey id.
     */
    public Long journeyId;
    public Long originLocationId;
    public Long destinationLocationId;
    public Boolean gender;
    public int numberOfSeats;
    public AlertOption alertOption;
    public AlertPeriod period;

    /**
     * Gives the ids, gender and seat count only; alertOption and period are not part of the text.
     */
    @Override
    public String toString() {
        return "CreateBusAlertRequest{journeyId=" + journeyId + ", originLocationId=" + originLocationId
                + ", destinationLocationId=" + destinationLocationId + ", gender=" + gender
                + ", numberOfSeats=" + numberOfSeats + "}";
    }
}
