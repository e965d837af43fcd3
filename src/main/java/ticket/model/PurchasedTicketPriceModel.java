/*
 * Groups a purchased flight ticket with its baggage list and a passenger price so they are carried
 * as one item.
 */
package ticket.model;

import com.cytavex.androidside.domain.entity.FlightPassengerPrice;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.TypeValueModel;

import java.util.List;

public class PurchasedTicketPriceModel {

    public PurchasedFlightTicket purchasedFlightTicket;
    public List<TypeValueModel<String, PassengerBaggage>> passengerBaggages;
    /**
     * All three values come only from the constructor, yet the fields are public and non-final, so
     * holders can replace any of them later.
     */
    public FlightPassengerPrice passengerPrice;

    //region constructor
    public PurchasedTicketPriceModel(PurchasedFlightTicket purchasedFlightTicket,
                                     List<TypeValueModel<String, PassengerBaggage>> passengerBaggages,
                                     FlightPassengerPrice passengerPrice) {
        this.purchasedFlightTicket = purchasedFlightTicket;
        this.passengerBaggages = passengerBaggages;
        this.passengerPrice = passengerPrice;
    }
    //endregion
}
