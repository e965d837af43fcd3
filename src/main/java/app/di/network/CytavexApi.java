package app.di.network;

import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.BusPurchasePassenger;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightJourneyResponseData;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.FlightTicketCancelRequest;
import com.cytavex.androidside.domain.entity.FlightTicketCancelResponse;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountRequest;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.ListBannerRequestModel;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.LocalizationTextResponse;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.LocatizationTextRequest;
import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.domain.entity.campaign.Partner;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.entity.SunDirection;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.entity.VoucherFlightRequestModel;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.domain.entity.campaign.CampaignOrderRequest;
import com.cytavex.androidside.domain.entity.campaign.CampaignRequest;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;
import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.entity.hotel.HotelValidCouponModel;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageRequest;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.domain.model.AlternateBusRouteRequest;
import com.cytavex.androidside.domain.model.AssociateOrderWithUserRequest;
import com.cytavex.androidside.domain.model.GaldaVikDetailsRequest;
import com.cytavex.androidside.domain.model.GaldaVikSummaryRequestData;
import com.cytavex.androidside.domain.model.BusJourneysRequest;
import com.cytavex.androidside.domain.model.BusPurchaseRequestData;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.BusTermsOfUseRequest;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;
import com.cytavex.androidside.domain.model.CardBankIcaMobileRequest;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.ChangePasswordRequest;
import com.cytavex.androidside.domain.model.CreateBusAlertRequest;
import com.cytavex.androidside.domain.model.CurrenciesRequest;
import com.cytavex.androidside.domain.model.CurrenciesResponse;
import com.cytavex.androidside.domain.model.CurrencyRequestModel;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;
import com.cytavex.androidside.domain.model.DWRBannerSelectRequest;
import com.cytavex.androidside.domain.model.DWREventRequest;
import com.cytavex.androidside.domain.model.DWRFlightSelectionRequest;
import com.cytavex.androidside.domain.model.DWRSelectSeatRequest;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.FlightJourneySummaryRequest;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;
import com.cytavex.androidside.domain.model.FlightPurchaseRequest;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.FlightSalesContractRequest;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenResponseData;
import com.cytavex.androidside.domain.model.GetBannersRequest;
import com.cytavex.androidside.domain.model.GetLoadingImageRequest;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.domain.model.LanguageRequest;
import com.cytavex.androidside.domain.model.LanguageResponse;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.LoginRequest;
import com.cytavex.androidside.domain.model.LoginResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.cytavex.androidside.domain.model.OrderRequestData;
import com.cytavex.androidside.domain.model.ParametersRequest;
import com.cytavex.androidside.domain.model.PartnersRequestModel;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;
import com.cytavex.androidside.domain.model.RegisterRequest;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.domain.model.SearchHotelReservationDetailRequest;
import com.cytavex.androidside.domain.model.SessionRequest;
import com.cytavex.androidside.domain.model.SkeletonParametersResponse;
import com.cytavex.androidside.domain.model.SunDirectionsRequest;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import com.cytavex.androidside.domain.model.ValidatePassengerDraftsRequestData;
import com.cytavex.androidside.domain.model.VoucherRequestModel;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderRequest;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderResponse;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionRequest;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelBookingDetailRequest;
import com.cytavex.androidside.domain.model.hotel.HotelCommentRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutRequest;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelOffersRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoRequest;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelPurchaseRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSaveCheckOutRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelValidCouponRequest;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherRequest;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CytavexApi {

    // ============================================================
    // Authentication & Session
    // ============================================================

    /**
     * Creates session key
     */
    @POST("client/getsession")
    Flowable<CytavexResponseModel<Session>> getSession(@Body SessionRequest request);

    /**
     * Checks user authenticity and gets user information.
     * Message Type: Request/Response
     */
    @POST("membership/login")
    Flowable<CytavexResponseModel<LoginResponse>> login(@Body CytavexRequestModel<LoginRequest> request);

    /**
     * Registers third party user.
     * Checks user authenticity and gets user information.
     * Message Type: Request/Response
     */
    @POST("membership/thirdparty")
    Flowable<CytavexResponseModel<LoginResponse>> loginThirdParty(@Body CytavexRequestModel<LoginRequest> model);


    /**
     * Registration process
     */
    @POST("membership/register")
    Flowable<CytavexResponseModel<Boolean>> register(@Body CytavexRequestModel<RegisterRequest> model);


    /**
     * Forgot password process
     * @param model email @Required
     */
    @POST("membership/forgotpassword")
    Flowable<CytavexResponseModel<Boolean>> forgotPassword(@Body CytavexRequestModel<String> model);

    /**
     * Change password
     */
    @POST("membership/changepassword")
    Flowable<CytavexResponseModel<Boolean>> changePassword(@Body CytavexRequestModel<ChangePasswordRequest> request);

    // ============================================================
    // User Information
    // ============================================================

    /**
     * User contactKey control
     * @param model email @Required
     */
    @POST("membership/isuser")
    Flowable<CytavexResponseModel<Boolean>> isUser(@Body CytavexRequestModel<String> model);

    /**
     * Update User
     * @param model user @Required
     */
    @POST("membership/updateuser")
    Flowable<CytavexResponseModel<User>> updateUser(@Body CytavexRequestModel<User> model);

    /**
     * Get User
     * @param model empty object
     */
    @POST("membership/getuser")
    Flowable<CytavexResponseModel<User>> getUser(@Body CytavexRequestModel<Object> model);

    // ============================================================
    // Passenger Information
    // ============================================================

    /**
     * Create or update passenger information
     * @param model passenger @Required
     * return formatted success
     */
    @POST("membership/createorupdatepassengerinformation")
    Flowable<CytavexResponseModel<Passenger>> createOrUpdatePassengerInformation(@Body CytavexRequestModel<Passenger> model);

    /**
     * Get saved passenger information according to user
     * @param model empty object
     */
    @POST("membership/getpassengerinformation")
    Flowable<CytavexResponseModel<List<Passenger>>> getPassengerInformation(@Body CytavexRequestModel<Object> model);

    /**
     * Delete Passenger Information
     * @param model passenger unique id. @Required
     * return true/false
     */
    @POST("membership/deletepassengerinformation")
    Flowable<CytavexResponseModel<Boolean>> deletePassengerInformation(@Body CytavexRequestModel<Long> model);

    // ============================================================
    // Billing Information
    // ============================================================

    /**
     * Create or update billing information
     * @param model billing @Required
     * return formatted success
     */
    @POST("membership/createorupdatebillinginformation")
    Flowable<CytavexResponseModel<BillingInformation>> createOrUpdateBillingInformation(@Body CytavexRequestModel<BillingInformation> model);

    /**
     * Get saved billing information according to user
     * @param model empty object
     */
    @POST("membership/getbillinginformation")
    Flowable<CytavexResponseModel<List<BillingInformation>>> getBillingInformation(@Body CytavexRequestModel<Object> model);

    /**
     * Delete Billing Information
     * @param model billing information unique id. @Required
     * return true/false
     */
    @POST("membership/deletebillinginformation")
    Flowable<CytavexResponseModel<Boolean>> deleteBillingInformation(@Body CytavexRequestModel<Long> model);

    // ============================================================
    // Payment Processing
    // ============================================================

    /**
     * Get Payment Options
     * Returns the list of payment options that can be used for payment.
     */
    @POST("payment/getpaymentoptions")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<PaymentOption>>> getPaymentOptions(@Body CytavexRequestModel<Long> model);

    /**
     * Get Payment Card Installment Options
     * Message Type: Request/Response
     */
    @POST("payment/getpaymentcardinstallmentoptions")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<List<InstallmentOption>>> getPaymentCardInstallmentOptions(@Body CytavexRequestModel<InstallmentOptionsRequestData> model);

    /**
     * Get card bank ICA info for mobile
     * Message Type: Request/Response
     */
    @POST("payment/getCardBankIcaMobile")
    Flowable<CytavexResponseModel<CardBankIcaMobileResponse>> getCardBankIcaMobile(@Body CytavexRequestModel<CardBankIcaMobileRequest> model);

    /**
     * Generate Payment Token
     */
    @POST("payment/generatepaymenttoken")
    Flowable<CytavexResponseModel<GeneratePaymentTokenResponseData>> generatePaymentToken(@Body CytavexRequestModel<GeneratePaymentTokenRequestData> model);

    // ============================================================
    // Bus Payment
    // ============================================================

    /**
     * Get distance sales contract for bus purchase.
     * Message Type: Request/Response
     */
    @POST("payment/distancesalescontract")
    Flowable<CytavexResponseModel<String>> getDistanceSalesContract(@Body CytavexRequestModel<List<BusPurchasePassenger>> model);

    /**
     * Get pre-information form for bus payment flow.
     * Message Type: Request/Response
     */@POST("payment/preinformationform")
    Flowable<CytavexResponseModel<String>> getPreInformationForm(@Body CytavexRequestModel<List<BusPurchasePassenger>> model);

    /**
     * Purchase bus ticket.
     * Message Type: Request/Response
     */
    @POST("payment/purchase")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<BusPurchaseResponseData>> purchaseBus(@Body CytavexRequestModel<BusPurchaseRequestData> model);

    /**
     * Return bus ticket purchase status.
     * Message Type: Request/Response
     * Return purchase status
     */
    @POST("payment/purchasestatus")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<BusPurchaseResponseData>> getBusPurchaseStatus(@Body CytavexRequestModel<String> model);

    /**
     * Purchase upsells for order
     * Message Type: Request/Response
     */
    @POST("payment/purchaseupsellsfororder")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<PurchaseUpsellResponseData>>> purchaseUpsellsForOrder(@Body CytavexRequestModel<String> model);

    /**
     * Cancel Bus Ticket
     * Message Type: Request/Response
     */
    @POST("payment/cancelbusticket")
    Flowable<CytavexResponseModel<CancelBusTicketResponseData>> cancelBusTicket(@Body CytavexRequestModel<CancelBusTicket> model);

    /**
     * Cancel Bus Order
     * Message Type: Request/Response
     */
    @POST("payment/CancelBusOrder")
    Flowable<CytavexResponseModel<CancelBusOrderResponse>> cancelBusOrder(@Body CytavexRequestModel<CancelBusOrderRequest> model);

    /**
     * Bus Order Cancellation Conditions
     * Message Type: Request/Response
     */
    @POST("payment/GetBusOrderCancellationConditions")
    Flowable<CytavexResponseModel<CancellationConditionResponse>> getBusOrderCancellationConditions(@Body CytavexRequestModel<CancellationConditionRequest> model);

    /**
     * Takes a list of CancelBusTicket items in one call, while cancelBusTicket above takes a
     * single one. Both return CancelBusTicketResponseData, so callers read the result the same way
     * whether one ticket or several were sent. The list is passed through as given, and nothing
     * here guards against it being empty or holding duplicates. Unlike purchaseBus and
     * purchaseBusStatus, this call has no CUSTOM_TIMEOUT entry.
     */
    @POST("payment/openbustickets")
    Flowable<CytavexResponseModel<CancelBusTicketResponseData>> openBusTickets(@Body CytavexRequestModel<List<CancelBusTicket>> model);

    /**
     * Apply coupon to the bus ticket coupon draft
     * Message Type: Request/Response
     */
    @POST("payment/ApplyCouponToBusTicketCouponDraft")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<VoucherResponse>> applyCouponToBusTicket(@Body CytavexRequestModel<VoucherRequestModel> model);

    /**
     * Bus Payment Open ticket draft validate
     * Message Type: Request/Response
     * Returns Boolean value
     */
    @POST("payment/validatepassengerdrafts")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<Boolean>> validatePassengerDrafts(@Body CytavexRequestModel<ValidatePassengerDraftsRequestData> model);

    /**
     * Bus Terms of Use Text
     * Message Type: Request/Response
     */
    @POST("payment/PaymentBusTermsOfUseText")
    Flowable<CytavexResponseModel<String>> getBusTermsOfUseText(@Body CytavexRequestModel<BusTermsOfUseRequest> model);

    // ============================================================
    // Flight Payment
    // ============================================================

    /**
     * Flight Sale Contract
     * Message Type: Request/Response
     */
    @POST("flight/salescontract")
    Flowable<CytavexResponseModel<String>> getFlightSalesContract(@Body CytavexRequestModel<FlightSalesContractRequest> model);

    /**
     * Flight Cancel Ticket
     * Message Type: Request/Response
     */
    @POST("flight/cancelFlightTicket")
    Flowable<CytavexResponseModel<FlightTicketCancelResponse>> cancelFlightTicket(@Body CytavexRequestModel<FlightTicketCancelRequest> model);

    /**
     * Get Flight Ticket Refund Amount
     * Message Type: Request/Response
     */
    @POST("flight/getFlightTicketRefundAmount")
    Flowable<CytavexResponseModel<FlightTicketRefundAmountResponse>> getFlightTicketRefundAmount(@Body CytavexRequestModel<FlightTicketRefundAmountRequest> model);

    /**
     * Get Installment Options
     * Message Type:Get the installment options supported for the card when BIN is entered.
     */
    @POST("flight/getflightinstallmentoptions")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<List<InstallmentOption>>> getFlightInstallmentOptions(@Body CytavexRequestModel<InstallmentOptionsRequestData> model);

    /**
     * Get Allocate Flight
     */
    @POST("flight/allocateflight")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<AllocateData>> allocateFlight(@Body CytavexRequestModel<FlightJourneyRequestData> model);

    /**
     * Get flight ticket purchase.
     * Message Type: Request/Response
     * Returns flight purchase data
     */
    @POST("payment/getflightticketpurchase")
    Flowable<CytavexResponseModel<FlightTicket>> getFlightTicketPurchase(@Body CytavexRequestModel<OrderRequestData> model);

    /**
     * Get Allocation
     */
    @POST("flight/getallocation")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<AllocateData>> getAllocation(@Body CytavexRequestModel<String> model);

    /**
     * Purchase flight ticket.
     * Message Type: Request/Response
     */
    @POST("flight/purchase")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<FlightPurchaseResponse>> purchaseFlight(@Body CytavexRequestModel<FlightPurchaseRequest> model);

    /**
     * Return flight ticket purchase status.
     * Message Type: Request/Response
     * Return purchase status
     */
    @POST("flight/purchasestatus")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<FlightPurchaseResponse>> getFlightPurchaseStatus(@Body CytavexRequestModel<String> model);

    /**
     * Get flight route id from provider code
     * Message Type: Request/Response
     */
    @POST("flight/getFlightRouteIdFromProviderCode")
    Flowable<CytavexResponseModel<Integer>> getFlightRouteIdFromProviderCode(@Body CytavexRequestModel<String> model);

    // ============================================================
    // Journey Information
    // ============================================================

    /**
     * Get bus journeys
     *
     * @param request journey request @Required
     */
    @POST("journey/getbusjourneys")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<GaldaVik>>> getBusJourneys(@Body BusJourneysRequest request);

    /**
     * Get bus journey
     * Returns GaldaVik
     */
    @POST("journey/getbusjourney")
    Flowable<CytavexResponseModel<GaldaVik>> getGaldaVik(@Body CytavexRequestModel<String> request);

    /**
     * Get Flight journeys
     * Returns FlightJourneyResponseData
     */
    @POST("flight/getjourneys")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<FlightJourneyResponseData>> getFlightJourneys(@Body CytavexRequestModel<FlightJourneyRequestData> request);

    /**
     * Get bus journey details
     * This method shows all the details of a particular direction
     *
     * @param model journey request @Required
     */
    @POST("journey/getbusjourneydetails")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<GaldaVikDetails>> getGaldaVikDetails(@Body GaldaVikDetailsRequest model);

    /**
     * Get Flight Journey Summary.
     * Message Type: Request/Response
     * Returns journey information about flights
     */
    @POST("flight/getjourneysummary")
    Flowable<CytavexResponseModel<FlightJourneySummary>> getFlightJourneySummary(@Body FlightJourneySummaryRequest model);

    /**
     * Get bus journey summaries
     */
    @POST("journey/getjourneysummaries")
    Flowable<CytavexResponseModel<List<AlternateBusRoute>>> getJourneySummaries(@Body CytavexRequestModel<GaldaVikSummaryRequestData> model);

    /**
     * Get Alternate Routes
     * Returns List<AlternateBusRoute>
     */
    @POST("journey/getalternateroutes")
    Flowable<CytavexResponseModel<List<AlternateBusRoute>>> getAlternateRoutes(@Body AlternateBusRouteRequest model);

    // ============================================================
    // Location Information
    // ============================================================

    /**
     * Get Bus Cities
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     */
    @POST("location/getbuslocations")
    Flowable<CytavexResponseModel<List<BusLocation>>> getBusLocations(@Body CytavexRequestModel<String> model);

    /**
     * Get locations
     */
    @POST("location/getlocations")
    Flowable<CytavexResponseModel<List<Location>>> getLocations(@Body CytavexRequestModel<LocationRequestData<String>> request);

    /**
     * Takes a bare SunDirectionsRequest rather than one wrapped in CytavexRequestModel, but the
     * reply still comes inside the CytavexResponseModel envelope as a list of SunDirection.
     */
    @POST("location/getsundirections")
    Flowable<CytavexResponseModel<List<SunDirection>>> getSunDirections(@Body SunDirectionsRequest model);

    /**
     * Get Flight cities
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     */
    @POST("location/getflightlocations")
    Flowable<CytavexResponseModel<List<FlightLocation>>> getFlightLocations(@Body FlightLocationsRequest model);

    /**
     * Sends an CytavexRequestModel<Object> with no keyword or filter type, unlike
     * getFlightLocations just above, which takes a FlightLocationsRequest. Both return lists of
     * the same FlightLocation type, so results from either can feed the same consumers.
     */
    @POST("location/getallflightlocations")
    Flowable<CytavexResponseModel<List<FlightLocation>>> getAllFlightLocations(@Body CytavexRequestModel<Object> request);

    /**
     * Get Sea Locations
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     * */
    @POST("location/GetSeaLocations")
    Flowable<CytavexResponseModel<List<FerryLocation>>> getSeaLocations(@Body FerryLocationRequest model);

    // ============================================================
    // Distribution Methods
    // ============================================================

    /**
     * Get bus orders for the authenticated user.
     * Message Type: Request/Response
     * Returns list of bus orders.
     */
    @POST("membership/getbusorders")
    Flowable<CytavexResponseModel<List<BusTicketOrderResponse>>> getBusOrders(@Body CytavexRequestModel<String> model);

    /**
     * Get flight tickets for the authenticated user.
     * Message Type: Request/Response
     * Returns list of flight tickets.
     */
    @POST("membership/getflighttickets")
    Flowable<CytavexResponseModel<List<FlightTicket>>> getFlightTickets(@Body CytavexRequestModel<Object> model);

    /**
     * Gets order information of a bus order.
     * Message Type: Request/Response
     */
    @POST("payment/getbusorder")
    Flowable<CytavexResponseModel<BusTicketOrderResponse>> getBusOrder(@Body CytavexRequestModel<OrderRequestData> model);

    /**
     * Associate an order with a user.
     * Message Type: Request/Response
     * Returns true/false
     */
    @POST("membership/associateorderwithuser")
    Flowable<CytavexResponseModel<Boolean>> associateOrderWithUser(@Body CytavexRequestModel<AssociateOrderWithUserRequest> model);

    /**
     * Get Campaigns for user
     * Message Type: Request
     */
    @POST("campaign/getusercampaigns")
    Flowable<CytavexResponseModel<CampaignResponse>> getUserCampaigns(@Body CytavexRequestModel<CampaignRequest> request);

    /**
     * Get Order Campaign Code
     * Message Type: Request/Response
     * Returns campaign code
     */
    @POST("campaign/getordercampaigncode")
    Flowable<CytavexResponseModel<String>> getOrderCampaignCode(@Body CytavexRequestModel<CampaignOrderRequest> model);

    /**
     * Get all campaigns
     * Message Type: Request
     * Returns list of all campaigns
     */
    @POST("document/getallcampaigns")
    Flowable<CytavexResponseModel<List<AllCampaignResponse>>> getAllCampaigns(@Body CytavexRequestModel<String> model);

    /**
     * Get loading information images
     * Message Type: Request/Response
     * Returns images url
     */
    @POST("document/getloadinginformationimages")
    Flowable<CytavexResponseModel<List<String>>> getLoadingInformationImages(@Body CytavexRequestModel<GetLoadingImageRequest> model);

    /**
     * Render document
     * Message Type: Request/Response
     */
    @POST("document/renderdocument")
    Flowable<CytavexResponseModel<KeyValueModel<String>>> renderDocument(@Body CytavexRequestModel<Integer> model);

    /**
     * Creates a bus alert from a wrapped CreateBusAlertRequest, and the reply is only a Boolean.
     * Alerts created this way are read back through the two subscriber-id lookups below, not from
     * this reply.
     */
    @POST("alerts/createbusalert")
    Flowable<CytavexResponseModel<Boolean>> createBusAlert(@Body CytavexRequestModel<CreateBusAlertRequest> request);

    /**
     * The String payload is the subscriber id named in the path, and the reply is a list of
     * RouteAlertResponse. Per the path name, this returns route alerts only; journey alerts come
     * from the next method, which takes the same kind of id.
     */
    @POST("alerts/routealertsbysubscriberid")
    Flowable<CytavexResponseModel<List<RouteAlertResponse>>> getRouteAlertsBySubscriberId(@Body CytavexRequestModel<String> request);

    /**
     * Takes the same String subscriber id as getRouteAlertsBySubscriberId but returns
     * JourneyAlertsResponse items. A screen showing all alerts for a subscriber has to call both
     * methods.
     */
    @POST("alerts/journeyalertsbysubscriberid")
    Flowable<CytavexResponseModel<List<JourneyAlertsResponse>>> getJourneyAlertsBySubscriberId(@Body CytavexRequestModel<String> request);

    /**
     * A journey alert is addressed by an Integer id. Passenger and billing deletes take a Long, so
     * the two kinds of id are not interchangeable without conversion. The reply is a Boolean.
     */
    @POST("alerts/deletejourneyalert")
    Flowable<CytavexResponseModel<Boolean>> deleteJourneyAlert(@Body CytavexRequestModel<Integer> requestModel);

    /**
     * Takes the same String payload shape as isUser, but the result is a structured
     * EmailValidation object rather than a Boolean. Callers should read its fields instead of
     * treating the reply as a true or false check.
     */
    @POST("utility/validateemail")
    Flowable<CytavexResponseModel<EmailValidation>> validateEmail(@Body CytavexRequestModel<String> requestModel);

    /**
     * The wrapped String here is the email address, as the parameter name says, rather than a
     * session or user id. The reply is a Boolean.
     */
    @POST("membership/cancelmembership")
    Flowable<CytavexResponseModel<Boolean>> cancelMembership(@Body CytavexRequestModel<String> emailAddress);

    // ============================================================
    // Terminal User Operations
    // ============================================================

    /**
     * Get Terminal User Contacts
     * Message Type: Request
     * Returns a list of terminal user contact informations.
     */
    @POST("payment/getterminalusercontacts")
    Flowable<CytavexResponseModel<List<TerminalUserContact>>> getTerminalUserContacts(@Body CytavexRequestModel<Object> request);

    /**
     * Clear Terminal User Contact
     * Message Type: Request
     * Delete a terminal user contact with id
     */
    @POST("payment/clearterminalusercontact")
    Flowable<CytavexResponseModel<Object>> clearTerminalUserContact(@Body CytavexRequestModel<Integer> requestModel);

    /**
     * Register Terminal User Contact
     * Message Type: Request/Response
     * Save new terminal user contact item
     */
    @POST("payment/registerterminalusercontact")
    Flowable<CytavexResponseModel<Boolean>> registerTerminalUserContact(@Body CytavexRequestModel<TerminalUserContact> request);

    /**
     * Apply coupon to the flight ticket coupon draft
     * Message Type: Request/Response
     */
    @POST("payment/ApplyCouponToFlightTicketCouponDraft")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<VoucherResponse>> applyCouponToFlightTicket(@Body CytavexRequestModel<VoucherFlightRequestModel> model);

    /**
     * Console Api Datawarehouse event logging method.
     * Message Type: Request
     */
    @POST("datawarehouse/event")
    Flowable<CytavexResponseModel<Boolean>> sendDataWarehouseEvent(@Body CytavexRequestModel<DWREventRequest> dwrEvent);

    /**
     * Console Api Datawarehouse select flight journey to logging method. For Flight Request
     * Message Type: Request
     */
    @POST("datawarehouse/selectflightjourney")
    Flowable<CytavexResponseModel<Boolean>> selectFlightJourney(@Body CytavexRequestModel<List<DWRFlightSelectionRequest>> dwrFlightSelection);

    /**
     * Console Api Datawarehouse select seat logging method. For Bus Request
     * Message Type: Request
     */
    @POST("datawarehouse/selectseat")
    Flowable<CytavexResponseModel<Boolean>> selectSeat(@Body CytavexRequestModel<DWRSelectSeatRequest> dwrSelectSeat);


    /**
     * Selected banner logging method.
     * Message Type: Request
     */
    @POST("banner/selectedbanner")
    Flowable<CytavexResponseModel<Boolean>> selectBanner(@Body CytavexRequestModel<DWRBannerSelectRequest> dwrBannerSelect);

    /**
     * The only method returning a bare List<RentCarLocation> with no CytavexResponseModel envelope,
     * so none of the envelope's fields are available to callers. Its two arguments are a boolean
     * and a String bound to the names isPickup and searchText. Changing those strings changes what
     * is sent, but renaming the Java parameters does not.
     */
    @GET("GetAllLocations")
    Flowable<List<RentCarLocation>> getRentCarLocations(@Query("isPickup") boolean isPickup, @Query("searchText") String searchText);

    // ============================================================
    // Client & Parameters
    // ============================================================

    /**
     * Get parameters
     */
    @POST("client/getparameters")
    Flowable<CytavexResponseModel<List<Parameters>>> getParameters(@Body ParametersRequest parametersRequest);

    /**
     * Get route partners
     */
    @POST("partner/getpartners")
    Flowable<CytavexResponseModel<List<Partner>>> getPartners(@Body PartnersRequestModel partnersRequestModel);

    /**
     * Get currency exchange rates
     */
    @POST("client/getcurrencyexchangerates")
    Flowable<CytavexResponseModel<List<CurrencyResponseModel>>> getCurrencyExchangeRates(@Body CytavexRequestModel<CurrencyRequestModel> model);

    /**
     * Returns every language the endpoint knows, while getActiveLanguages below returns the active
     * subset through a separate request and response type. The path uses capitalised segments,
     * unlike localization/getlocalizations, so keep the casing as written.
     */
    @POST("language/GetLanguages")
    Flowable<CytavexResponseModel<List<LanguageResponse>>> getLanguages(@Body CytavexRequestModel<LanguageRequest> model);

    /**
     * Counterpart of getLanguages for currencies. It returns the full CurrenciesResponse list,
     * while getActiveCurrencies returns the active subset. It is also separate from
     * getCurrencyExchangeRates, which carries rates in CurrencyResponseModel rather than currency
     * definitions.
     */
    @POST("currency/GetCurrencies")
    Flowable<CytavexResponseModel<List<CurrenciesResponse>>> getCurrencies(@Body CytavexRequestModel<CurrenciesRequest> model);

    /**
     * This is the active-only companion to getLanguages, with its own ActiveLanguageRequest and
     * ActiveLanguageResponse types. The two responses are distinct classes, so a list from one
     * cannot stand in for the other.
     */
    @POST("language/GetActiveLanguages")
    Flowable<CytavexResponseModel<List<ActiveLanguageResponse>>> getActiveLanguages(@Body CytavexRequestModel<ActiveLanguageRequest> model);

    /**
     * This is the active-only companion to getCurrencies, with its own ActiveCurrencyRequest and
     * ActiveCurrencyResponse types. Like the other three language and currency calls, it carries
     * no CUSTOM_TIMEOUT entry.
     */
    @POST("currency/GetActiveCurrencies")
    Flowable<CytavexResponseModel<List<ActiveCurrencyResponse>>> getActiveCurrencies(@Body CytavexRequestModel<ActiveCurrencyRequest> model);

    /**
     * The request type is spelled LocatizationTextRequest while the response type is
     * LocalizationTextResponse. Use both names as they stand when adding related types or imports.
     */
    @POST("localization/getlocalizations")
    Flowable<CytavexResponseModel<List<LocalizationTextResponse>>> getLocalizations(@Body CytavexRequestModel<LocatizationTextRequest> request);

    // ============================================================
    // Banner
    // ============================================================

    @POST("banner/getListCrossSellBannerInfo")
    Flowable<CytavexResponseModel<ListBannerResponseModel>> getCrossSellBannerInfo(@Body ListBannerRequestModel request);

    /**
     * Takes a bare GetBannersRequest and carries CUSTOM_TIMEOUT:120000. getCrossSellBannerInfo
     * just above also takes a bare request but has no timeout entry, so the two banner calls do
     * not share a time budget.
     */
    @POST("banner/getsuitablebanners")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<BannerResponse>>> getSuitableBanners(@Body GetBannersRequest request);


    // ============================================================
    // Hotels
    // ============================================================

    /**
     * Hotel Payment
     * Message Type: Request/Response
     */

    @POST("hotel/purchase")
    Flowable<CytavexResponseModel<HotelPurchaseResponse>> purchaseHotel(@Body CytavexRequestModel<HotelPurchaseRequest> model);

    /**
     * Get hotel skeleton parameters for request/response
     * Message Type: Request/Response
     * Returns list of skeleton parameters
     */
    @POST("hotel/getskeletonparameters")
    Flowable<CytavexResponseModel<List<SkeletonParametersResponse>>> getHotelSkeletonParameters(@Body CytavexRequestModel<Integer> request);

    /**
     * Search Hotel Terms
     * Message Type: Request/Response
     * Returns search results for the keyword
     * @param request searchText
     */
    @POST("hotel/searchterm")
    Flowable<CytavexResponseModel<HotelSearchTermResponse>> searchHotelTerm(@Body CytavexRequestModel<HotelSearchTermRequest> request);

    /**
     * Search Hotel Availability
     * Message Type: Request/Response
     */
    @POST("hotel/searchavailability")
    Flowable<CytavexResponseModel<HotelSearchAvabilityResponseModel>> searchHotelAvailability(@Body CytavexRequestModel<HotelSearchAvabilityRequestModel> request);

    /**
     * Get Hotel Search Result Popular Filters
     * Message Type: Request/Response
     * Returns a list of hotel popular filters
     */
    @POST("hotel/getsearchresultpopularfilters")
    Flowable<CytavexResponseModel<List<GetPopularFilters>>> getHotelSearchResultPopularFilters(@Body CytavexRequestModel<String> request);

    /**
     * Get Hotel Product Info Req
     * Message Type: Request/Response
     * Returns data of hotel
     */
    @POST("hotel/getproductinfo")
    Flowable<CytavexResponseModel<HotelProductInfoResponseModel>> getHotelProductInfo(@Body CytavexRequestModel<HotelProductInfoRequest> request);

    /**
     * Get Hotel Reservations by user
     * Message Type: Request/Response
     * Returns a list of hotel details
     */
    @POST("Hotel/GetHotelReservationsWithDetailByUser")
    Flowable<CytavexResponseModel<List<HotelReservationModel>>> getHotelReservationsByUser(@Body CytavexRequestModel<String> user);

    /**
     * Hotel Get my orders detail
     * Message Type: Request/Response
     * Returns hotel details
     */
    @POST("hotel/getbookingdetail")
    Flowable<CytavexResponseModel<HotelReservationModel>> getHotelBookingDetail(@Body CytavexRequestModel<HotelBookingDetailRequest> request);

    /**
     * Search Hotel Reservation Detail
     * Message Type: Request/Response
     * Returns hotel details
     */
    @POST("hotel/searchhotelreservationdetail")
    Flowable<CytavexResponseModel<HotelReservationModel>> searchHotelReservationDetail(@Body CytavexRequestModel<SearchHotelReservationDetailRequest> request);

    /**
     * Get Hotel Payment Options
     * Message Type: Request/Response
     * Returns payment options for hotel reservations
     */
    @POST("hotel/getpaymentoptions")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<PaymentOption>>> getHotelPaymentOptions(@Body CytavexRequestModel<String> request);

    /**
     * Get Hotel Installment Options
     * Message Type:Get the installment options supported for the card when BIN is entered.
     */
    @POST("hotel/gethotelinstallmentoptions")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<List<InstallmentOption>>> getHotelInstallmentOptions(@Body CytavexRequestModel<InstallmentOptionsRequestData> request);

    /**
     * Get Hotel Purchase Status
     * Message Type: Request/Response
     * Returns purchase status result
     */
    @POST("hotel/purchasestatus")
    @Headers("CUSTOM_TIMEOUT:120000")
    Flowable<CytavexResponseModel<HotelPurchaseResponse>> getHotelPurchaseStatus(@Body CytavexRequestModel<String> model);

    /**
     * Hotel Get Offers
     * Message Type: Request/Response
     */
    @POST("hotel/getoffers")
    Flowable<CytavexResponseModel<List<HotelOffersResponseModel>>> getHotelOffers(@Body CytavexRequestModel<HotelOffersRequestModel> request);

    /**
     * Validate and get the conditional coupon code
     * Message Type: Request/Response
     */
    @POST("hotel/validcouponforhotel")
    Flowable<CytavexResponseModel<HotelValidCouponModel>> validateHotelCoupon(@Body CytavexRequestModel<HotelValidCouponRequest> request);

    /**
     * Apply coupon to the coupon draft of the hotel reservation
     * Message Type: Request/Response
     */

    @POST("hotel/applycoupontohotelreservationcoupondraft")
    Flowable<CytavexResponseModel<HotelVoucherResponse>> applyCouponToHotelReservation(@Body CytavexRequestModel<HotelVoucherRequest> hotelRequest);

    /**
     * Hotel Save Check Out Activity
     * Message Type: Request/Response
     */
    @POST("hotel/savecheckoutactivity")
    Flowable<CytavexResponseModel<String>> saveHotelCheckOutActivity(@Body CytavexRequestModel<HotelSaveCheckOutRequestModel> request);

    /**
     * Get Current Offer For Checkout
     * Message Type: Request/Response
     */

    @POST("hotel/getcurrentofferforcheckout")
    Flowable<CytavexResponseModel<HotelCurrentOfferCheckOutResponse>> getHotelCurrentOfferForCheckout(@Body CytavexRequestModel<HotelCurrentOfferCheckOutRequest> request);

    /**
     * Begin Hotel Transaction
     * Message Type: Request/Response
     */

    @POST("hotel/begintransanction")
    Flowable<CytavexResponseModel<HotelBeginTransanctionResponse>> beginHotelTransaction(@Body CytavexRequestModel<HotelBeginTransanctionRequest> request);

    /**
     * Get Hotel Sales Contract
     * Message Type: Request/Response
     */
    @POST("hotel/salescontract")
    Flowable<CytavexResponseModel<String>> getHotelSalesContract(@Body CytavexRequestModel<HotelSalesContractRequest> request);

    /**
     * Get Hotel Comments
     * Message Type: Request/Response
     * Returns HotelCommentResponseModel
     */

    @POST("Hotel/GetComments")
    Flowable<CytavexResponseModel<HotelCommentResponseModel>> getHotelComments(@Body CytavexRequestModel<HotelCommentRequestModel> request);


    // ============================================================
    // Upsell Payment
    // ============================================================
    /**
     * Get Upsell Offerings
     */
    @POST("payment/getupsellofferings")
    @Headers("CUSTOM_TIMEOUT:300000")
    Flowable<CytavexResponseModel<List<UpsellOffer>>> getUpsellOffers(@Body CytavexRequestModel<UpsellOfferRequestData> model);
}
