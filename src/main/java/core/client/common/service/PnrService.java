package core.client.common.service;

import core.shared.base.api.ApiConfig;
import java.util.ArrayList;

import quarotia.com.shared.model.TicketContainer;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Country;
import quarotia.com.shared.model.Installment;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.SearchResult;
import quarotia.com.shared.model.Term;

/**
 * The older program's ticket (PNR) calls.
 */
public final class PnrService {

    public interface PnrDetailCallback {
        void onResponse(BaseResponse response);
    }

    /** Told when a countries load ends, whether or not it succeeded. */
    public interface CountriesCallback {
        void onComplete();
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

    /** The public holidays, as the answer's JSON array. */
    public static void fetchHolidays(final PnrDetailCallback callback) {
        ApiConfig.post(ApiConfig.request("Tatiller"), data -> data, callback::onResponse);
    }

    /** The member's tickets bought between two dates. */
    public static void getTickets(final PnrDetailCallback callback, String userNo, String startDate, String endDate) {
        ApiConfig.post(ApiConfig.request("Biletlerim", "UyeNo", userNo, "BaslangicTarih", startDate, "BitisTarih", endDate),
                ApiConfig.listOf(TicketContainer.class), callback::onResponse);
    }

    /** The installment options of a card (by its first digits, or all for "") at a firm. */
    public static void getInstallments(final PnrDetailCallback callback, String bin, int firmNo) {
        ApiConfig.post(ApiConfig.request("Taksitler", "Bin", bin, "FirmaNo", firmNo),
                ApiConfig.listOf(Installment.class), callback::onResponse);
    }

    /** A promo code checked for a trip and price; the data is the matching promo's name. */
    public static void applyPromo(final PnrDetailCallback callback, String code, Integer tripId, Integer segmentId,
                                  Double totalPrice) {
        ApiConfig.post(ApiConfig.request("PromosyonKontrol", "Kod", code, "SeferID", tripId, "SegmentID", segmentId,
                "Tutar", totalPrice), data -> data.asText(), callback::onResponse);
    }

    /** The terms of a ticket type (1 bus, ...) at a firm. */
    public static void getTerms(final PnrDetailCallback callback, int type, int firmNo) {
        ApiConfig.post(ApiConfig.request("Kurallar", "Tip", type, "FirmaNo", firmNo), ApiConfig.as(Term.class),
                callback::onResponse);
    }

    public static void loadCountries(final PnrDetailCallback callback) {
        ApiConfig.post(ApiConfig.request("Ulkeler"), ApiConfig.listOf(Country.class), callback::onResponse);
    }
}
