/*
 * A list row holding only heading text. It reports TYPE_TITLE, which is 1 and matches
 * ImageListItem's type.
 */
package app.hotel.ui.model;

import app.hotel.di.ListItemType;

public class TitleItem implements ListItemType {
    public static final int TYPE_TITLE = 1;

    public String text;

    public TitleItem(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }
}
