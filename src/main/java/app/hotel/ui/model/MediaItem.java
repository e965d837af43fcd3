/*
 * Wraps one hotel media file as a list row of type TYPE_MEDIA, which is 0. TextListItem reports
 * the same type value.
 */
package app.hotel.ui.model;

import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;

import app.hotel.di.ListItemType;

public class MediaItem implements ListItemType {
    public static final int TYPE_MEDIA = 0;
    public HotelSeasonsMediaFiles media;

    public MediaItem(HotelSeasonsMediaFiles media) {
        this.media = media;
    }

    @Override
    public int getItemType() {
        return TYPE_MEDIA;
    }
}
