/*
 * A list row with a name and an image URL. It reports item type 0, the same value as
 * MediaItem.TYPE_MEDIA.
 */
package app.hotel.ui.model;

import app.hotel.di.ListItemType;

public class TextListItem implements ListItemType {
    public String name;
    public String imageUrl;

    public TextListItem(String name,String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
