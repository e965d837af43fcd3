/*
 * Gson model of a coupon code with its value and popup button flags, extending CytavexModel.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;
import com.cytavex.androidside.domain.entity.CytavexModel;

public class HotelValidCouponModel extends CytavexModel {
    @SerializedName("code")
    public String code;
    @SerializedName("value")
    public Double value;
    @SerializedName("parameter")
    public CouponPopupParameter parameter;
}
