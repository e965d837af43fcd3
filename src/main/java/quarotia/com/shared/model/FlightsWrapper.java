/*
 * Carries two lists of Flight objects, a main list and a return list, as one Serializable value.
 * The no-argument constructor leaves both null, and the getters and setters pass the list
 * references through without copying.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightsWrapper implements Serializable {

    private ArrayList<Flight> flights;
    private ArrayList<Flight> returnFlights;

    public FlightsWrapper() {
    }

    public ArrayList<Flight> getFlights() {
        return flights;
    }

    public ArrayList<Flight> getReturnFlights() {
        return returnFlights;
    }

    public void setFlights(ArrayList<Flight> flights) {
        this.flights = flights;
    }

    public void setReturnFlights(ArrayList<Flight> returnFlights) {
        this.returnFlights = returnFlights;
    }

    public FlightsWrapper(ArrayList<Flight> flights, ArrayList<Flight> returnFlights) {
        this.flights = flights;
        this.returnFlights = returnFlights;
    }
}
