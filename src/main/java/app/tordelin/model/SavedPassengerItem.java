/*
 * Row model for SavedPassengerAdapter: a null passenger, as the no-argument constructor leaves it,
 * marks the button row.
 */
package app.tordelin.model;

import com.cytavex.androidside.domain.entity.Passenger;

public class SavedPassengerItem {

    public Passenger passenger;

    public SavedPassengerItem() {

    }

    public SavedPassengerItem(Passenger passenger) {
        this.passenger = passenger;
    }
}
