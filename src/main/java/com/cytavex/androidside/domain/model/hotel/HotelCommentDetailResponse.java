/*
 * One guest comment: date, provider, score with its color and text, the stay dates, the reviewer's
 * name, and content lines each marked positive or not.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelCommentDetailResponse {
    public Accommodation accommodation;
    public String commentDate;
    public List<Content> contents;
    public String provider;
    public Double score;
    public String scoreColor;
    public String scoreText;
    public User user;

    public static class Accommodation {
        public String checkInDate;
        public String checkOutDate;
    }

    public static class Content {
        public boolean positive;
        public String content;
    }

    public static class User {
        public String name;
        public String surname;
    }
}
