package com.cytavex.androidside.domain.model;

/**
 * Request of hotel/searchhotelreservationdetail (a hotel booking looked up without an account).
 */
public class SearchHotelReservationDetailRequest {
}
