/*
 * Holds one purchased flight ticket and its baggage list for display. Both are stored as the
 * references passed in.
 */
package ticket.model;

import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.TypeValueModel;

import java.util.List;

public class FlightPassengerViewModel {

    public PurchasedFlightTicket purchasedFlightTicket;
    public List<TypeValueModel<String, PassengerBaggage>> passengerBaggages;
    /**
     * The constructor does not set it, so it starts false until a caller sets it.
     */
    public boolean isPassengerAlreadySaved;

    public FlightPassengerViewModel(PurchasedFlightTicket purchasedFlightTicket,
                                    List<TypeValueModel<String, PassengerBaggage>> passengerBaggages) {
        this.purchasedFlightTicket = purchasedFlightTicket;
        this.passengerBaggages = passengerBaggages;
    }
}
