/*
 * Extends UseCase with HotelCommentResponseModel and HotelCommentRequestModel, and its only state
 * is a HotelDataStore fixed at construction.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelCommentRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelCommentUseCase extends UseCase<HotelCommentResponseModel, HotelCommentRequestModel> {

    /**
     * Public, so callers read the store straight from this field.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public HotelCommentUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }

}
