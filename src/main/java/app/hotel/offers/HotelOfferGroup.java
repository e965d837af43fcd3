/*
 * Holds one keyed group of hotel offers, as a refundable list, a non-refundable list and a
 * combined list. The constructor stores the given list references; nothing here fills them or
 * checks that the combined list matches the other two.
 */
package app.hotel.offers;

import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;

import java.util.List;

public class HotelOfferGroup {

    public String key;
    public List<HotelOffersResponseModel> refundableOffersList;
    public List<HotelOffersResponseModel> nonRefundableOffersList;
    public List<HotelOffersResponseModel> list;

    public HotelOfferGroup(String key, List<HotelOffersResponseModel> refundableOffersList, List<HotelOffersResponseModel> nonRefundableOffersList, List<HotelOffersResponseModel> list) {
        this.key = key;
        this.refundableOffersList = refundableOffersList;
        this.nonRefundableOffersList = nonRefundableOffersList;
        this.list = list;
    }
}
