/*
 * A list row carrying a name and an image URL. It reports item type 1, the same value as
 * TitleItem.TYPE_TITLE.
 */
package app.hotel.ui.model;

import app.hotel.di.ListItemType;

public class ImageListItem implements ListItemType {
    public String name;
    public String imageUrl;

    public ImageListItem(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
