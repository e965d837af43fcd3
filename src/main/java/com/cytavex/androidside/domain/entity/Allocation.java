package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * The seats the server holds for a purchase: its code, the passengers and their extra baggage options.
 */
public class Allocation {
    public String code;
    public List<AllocatePassenger> passengers;
    public List<List<ExtraBaggageItemModel>> flightBaggages;
    public List<List<ExtraBaggageItemModel>> flightCabinBaggages;
    public List<WarningMessages> warningMessages;
    public boolean isPassportInfoRequired;
}
