package core.client.common.service;

import core.shared.base.api.ApiConfig;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.SearchResult;

/**
 * The older program's ticket (PNR) calls.
 */
public final class PnrService {

    public interface PnrDetailCallback {
        void onResponse(BaseResponse response);
    }

    private PnrService() {
    }

    /** The ticket with the given PNR code and passenger surname. */
    public static void getPnrDetail(final PnrDetailCallback callback, String pnr, String surname) {
        ApiConfig.post(ApiConfig.request("PnrSorgula").put("PNR", pnr).put("Soyad", surname),
                data -> ApiConfig.MAPPER.treeToValue(data, PNRWrapper.class), callback::onResponse);
    }

    /** Smart search: the free text ("istanbul ankara otobüs yarın") read as a trip search. */
    public static void search(final PnrDetailCallback callback, String text) {
        ApiConfig.post(ApiConfig.request("AkilliArama").put("Metin", text),
                data -> ApiConfig.MAPPER.treeToValue(data, SearchResult.class), callback::onResponse);
    }
}
