package app.hotel.ui.model;

import app.hotel.di.ListItemType;

/**
 * Header row of a room's offers (type 1, offers are type 0): its title, the colour resource of
 * its background and whether its group is open.
 */
public class RoomHeaderItem implements ListItemType {
    public static final int TYPE_HEADER = 1;

    public CharSequence title;
    public int backgroundColor;
    public boolean expanded;

    public RoomHeaderItem(CharSequence title, int backgroundColor, boolean expanded) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
