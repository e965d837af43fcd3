/*
 * Asks for the comments of one hotel by its id string.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelCommentRequestModel {
    public String hotelId;
}
