/*
 * Gson model holding only a nationality's two-letter code.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class Nationality {
    @SerializedName("twoLetterCode")
    public String twoLetterCode;
}
