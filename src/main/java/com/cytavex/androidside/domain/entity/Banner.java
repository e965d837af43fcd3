package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * One banner of a banner group on a journey list. ctaType is a PromotionType value; filterRowId
 * names the partner or feature the banner filters by.
 */
public class Banner {
    public Integer id;
    public String name;
    public String description;
    public String buttonText;
    public String popupText;
    public Integer ctaType;
    public Integer filterRowId;
    public List<Information> information;
    public boolean isSelected;
}
