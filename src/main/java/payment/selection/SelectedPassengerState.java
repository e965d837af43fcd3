/*
 * Pairs a passenger with a selected page index, and the index is left unset by the constructor.
 */
package payment.selection;

import com.cytavex.androidside.domain.entity.Passenger;

public class SelectedPassengerState{
    public int selectedPageIndex;
    public Passenger passenger;

    public SelectedPassengerState(Passenger passenger) {
        // Starts at -1 rather than the default 0, so a new state differs from one that has had
        // index 0 chosen.
        selectedPageIndex = -1;
        this.passenger = passenger;
    }
}
