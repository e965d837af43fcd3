/*
 * Board of an offer: id, name, category id and name, and a showOnCard flag.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityBoardItemResponseModel {
    public String id;
    public String name;
    public String boardCategoryName;
    public int boardCategoryId;
    public boolean showOnCard;
}
