/*
 * Passenger-draft validation request: journey id, passenger list, and the branded fare code with
 * its passenger type.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.GaldaVikBrandedFaresPassengerType;
import com.cytavex.androidside.domain.entity.Passenger;
import java.util.List;

public class ValidatePassengerDraftsRequestData {
    public long journeyId;
    public List<Passenger> passengers;
    public String brandedFareCode;
    public GaldaVikBrandedFaresPassengerType brandedFaresPassengerType;
}
