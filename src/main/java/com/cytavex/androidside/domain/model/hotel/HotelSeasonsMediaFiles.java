/*
 * Photo with a full URL, a slider image name and a selection flag.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSeasonsMediaFiles {
    public String imageNameForSlider;
    public boolean isSelectedByUser;
    public String urlFull;
}
