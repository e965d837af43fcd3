package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.GetBannersRequestDataModel;

/**
 * Request of the banners of a journey list, sent under "data".
 */
public class GetBannersRequest {
    public GetBannersRequestDataModel data;

    public GetBannersRequest(GetBannersRequestDataModel data) {
        this.data = data;
    }
}
