/*
 * Text category made of presentations, each holding one text string.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelSeasonsTextCategoriesResponseModel {
    public List<Presentation> presentations;

    public static class Presentation {
        public String text;
    }
}
