/*
 * Holds a list of IdoParkur objects. The setter stores the given reference and the getter returns
 * that same reference, which is null until it is set.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.List;

public class IdoVoyage implements Serializable {

    private List<IdoParkur> parkurs;

    public List<IdoParkur> getParkurs() {
        return parkurs;
    }

    public void setParkurs(List<IdoParkur> parkurs) {
        this.parkurs = parkurs;
    }
}
