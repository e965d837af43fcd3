/*
 * Value holder for one room attribute: an icon string, an int local icon, a key and value, a
 * clickable flag and a refund type, all set at once by its only constructor.
 */
package com.cytavex.androidside.domain.model.hotel;

public class RoomAttributes {
    public String icon;
    public String attributeValue;
    public String attributeKey;
    public int localIcon;
    public boolean isClickable;
    public int refundType;

    /**
     * Copies each argument into its field without checks, so null strings stay null.
     */
    public RoomAttributes(String icon, String attributeValue, String attributeKey, int localIcon, boolean isClickable, int refundType) {
        this.icon = icon;
        this.attributeValue = attributeValue;
        this.attributeKey = attributeKey;
        this.localIcon = localIcon;
        this.isClickable = isClickable;
        this.refundType = refundType;
    }
}
