/*
 * Groups the rows for a room's image list with a picture count and the room's named media files.
 */
package app.hotel.ui.model;

import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;

import app.hotel.di.ListItemType;

import java.util.List;

public class RoomItemsData {
    public List<ListItemType> roomItems;
    public int roomPictureCount;
    public List<HotelSeasonsMediaFiles> roomImagesWithName;
}
