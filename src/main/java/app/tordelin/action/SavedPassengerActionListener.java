/*
 * Callback that saved passenger view holders receive, reporting an integer action type together
 * with the passenger it concerns.
 */
package app.tordelin.action;

import com.cytavex.androidside.domain.entity.Passenger;

public interface SavedPassengerActionListener {

    void onPassengerAction(int type, Passenger passenger);
}
