/*
 * A filter option whose equality and hash depend only on id. Two items with the same id count as
 * one in sets and maps, whatever their name, count or clicked state.
 */
package app.hotel.ui.model;

import java.util.Objects;

public class FilterItem {
    public Integer id;
    public String name;
    public int count = 0;
    public boolean isClicked;

    @Override
    public boolean equals(Object object) {
        FilterItem item = (FilterItem) object;
        return id.equals(item.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
