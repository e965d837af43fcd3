package com.cytavex.androidside.domain.entity;

/**
 * Request of the journey list cross-sell banner.
 */
public class ListBannerRequestModel {
    public ListBannerRequestDataModel data;

    public ListBannerRequestModel(ListBannerRequestDataModel data) {
        this.data = data;
    }
}
