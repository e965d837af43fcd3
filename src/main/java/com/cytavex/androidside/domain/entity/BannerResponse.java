package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * A banner group (for example a partner) with its banners.
 */
public class BannerResponse {
    public Integer id;
    public String name;
    public List<Banner> banners;
}
