/*
 * A single flag telling whether accommodation tax is included.
 */
package com.cytavex.androidside.domain.model.hotel;

public class AccommodationTaxInformation {
    public boolean isIncluded;
}
