/*
 * Room details: name, nullable size, photos, facilities, and two attribute lists, one of them with
 * facilities attached.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelOffersRoomInfo {
    public List<HotelSeasonsMediaFiles> mediaFiles;
    public List<RoomAttributes> attributesWithFacilities;
    public Integer roomSize;
    public List<RoomAttributes> attributes;
    public List<HotelOffersFacilities> facilities;
    public String name;
}
