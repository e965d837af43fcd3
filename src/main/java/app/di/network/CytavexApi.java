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

import i.a.d_2;
import o.u.a;
import o.u.q;

public interface CytavexApi {

    // ============================================================
    // Authentication & Session
    // ============================================================

    /**
     * Creates session key
     */
    @o.u.l_2("client/getsession")
    d_2<CytavexResponseModel<Session>> getSession(@a SessionRequest request);

    /**
     * Checks user authenticity and gets user information.
     * Message Type: Request/Response
     */
    @o.u.l_2("membership/login")
    d_2<CytavexResponseModel<LoginResponse>> login(@a CytavexRequestModel<LoginRequest> request);

    /**
     * Registers third party user.
     * Checks user authenticity and gets user information.
     * Message Type: Request/Response
     */
    @o.u.l_2("membership/thirdparty")
    d_2<CytavexResponseModel<LoginResponse>> loginThirdParty(@a CytavexRequestModel<LoginRequest> model);


    /**
     * Registration process
     */
    @o.u.l_2("membership/register")
    d_2<CytavexResponseModel<Boolean>> register(@a CytavexRequestModel<RegisterRequest> model);


    /**
     * Forgot password process
     * @param model email @Required
     */
    @o.u.l_2("membership/forgotpassword")
    d_2<CytavexResponseModel<Boolean>> forgotPassword(@a CytavexRequestModel<String> model);

    /**
     * Change password
     */
    @o.u.l_2("membership/changepassword")
    d_2<CytavexResponseModel<Boolean>> changePassword(@a CytavexRequestModel<ChangePasswordRequest> request);

    // ============================================================
    // User Information
    // ============================================================

    /**
     * User contactKey control
     * @param model email @Required
     */
    @o.u.l_2("membership/isuser")
    d_2<CytavexResponseModel<Boolean>> isUser(@a CytavexRequestModel<String> model);

    /**
     * Update User
     * @param model user @Required
     */
    @o.u.l_2("membership/updateuser")
    d_2<CytavexResponseModel<User>> updateUser(@a CytavexRequestModel<User> model);

    /**
     * Get User
     * @param model empty object
     */
    @o.u.l_2("membership/getuser")
    d_2<CytavexResponseModel<User>> getUser(@a CytavexRequestModel<Object> model);

    // ============================================================
    // Passenger Information
    // ============================================================

    /**
     * Create or update passenger information
     * @param model passenger @Required
     * return formatted success
     */
    @o.u.l_2("membership/createorupdatepassengerinformation")
    d_2<CytavexResponseModel<Passenger>> createOrUpdatePassengerInformation(@a CytavexRequestModel<Passenger> model);

    /**
     * Get saved passenger information according to user
     * @param model empty object
     */
    @o.u.l_2("membership/getpassengerinformation")
    d_2<CytavexResponseModel<List<Passenger>>> getPassengerInformation(@a CytavexRequestModel<Object> model);

    /**
     * Delete Passenger Information
     * @param model passenger unique id. @Required
     * return true/false
     */
    @o.u.l_2("membership/deletepassengerinformation")
    d_2<CytavexResponseModel<Boolean>> deletePassengerInformation(@a CytavexRequestModel<Long> model);

    // ============================================================
    // Billing Information
    // ============================================================

    /**
     * Create or update billing information
     * @param model billing @Required
     * return formatted success
     */
    @o.u.l_2("membership/createorupdatebillinginformation")
    d_2<CytavexResponseModel<BillingInformation>> createOrUpdateBillingInformation(@a CytavexRequestModel<BillingInformation> model);

    /**
     * Get saved billing information according to user
     * @param model empty object
     */
    @o.u.l_2("membership/getbillinginformation")
    d_2<CytavexResponseModel<List<BillingInformation>>> getBillingInformation(@a CytavexRequestModel<Object> model);

    /**
     * Delete Billing Information
     * @param model billing information unique id. @Required
     * return true/false
     */
    @o.u.l_2("membership/deletebillinginformation")
    d_2<CytavexResponseModel<Boolean>> deleteBillingInformation(@a CytavexRequestModel<Long> model);

    // ============================================================
    // Payment Processing
    // ============================================================

    /**
     * Get Payment Options
     * Returns the list of payment options that can be used for payment.
     */
    @o.u.l_2("payment/getpaymentoptions")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<PaymentOption>>> getPaymentOptions(@a CytavexRequestModel<Long> model);

    /**
     * Get Payment Card Installment Options
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/getpaymentcardinstallmentoptions")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<List<InstallmentOption>>> getPaymentCardInstallmentOptions(@a CytavexRequestModel<InstallmentOptionsRequestData> model);

    /**
     * Get card bank ICA info for mobile
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/getCardBankIcaMobile")
    d_2<CytavexResponseModel<CardBankIcaMobileResponse>> getCardBankIcaMobile(@a CytavexRequestModel<CardBankIcaMobileRequest> model);

    /**
     * Generate Payment Token
     */
    @o.u.l_2("payment/generatepaymenttoken")
    d_2<CytavexResponseModel<GeneratePaymentTokenResponseData>> generatePaymentToken(@a CytavexRequestModel<GeneratePaymentTokenRequestData> model);

    // ============================================================
    // Bus Payment
    // ============================================================

    /**
     * Get distance sales contract for bus purchase.
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/distancesalescontract")
    d_2<CytavexResponseModel<String>> getDistanceSalesContract(@a CytavexRequestModel<List<BusPurchasePassenger>> model);

    /**
     * Get pre-information form for bus payment flow.
     * Message Type: Request/Response
     */@o.u.l_2("payment/preinformationform")
    d_2<CytavexResponseModel<String>> getPreInformationForm(@a CytavexRequestModel<List<BusPurchasePassenger>> model);

    /**
     * Purchase bus ticket.
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/purchase")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<BusPurchaseResponseData>> purchaseBus(@a CytavexRequestModel<BusPurchaseRequestData> model);

    /**
     * Return bus ticket purchase status.
     * Message Type: Request/Response
     * Return purchase status
     */
    @o.u.l_2("payment/purchasestatus")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<BusPurchaseResponseData>> getBusPurchaseStatus(@a CytavexRequestModel<String> model);

    /**
     * Purchase upsells for order
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/purchaseupsellsfororder")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<PurchaseUpsellResponseData>>> purchaseUpsellsForOrder(@a CytavexRequestModel<String> model);

    /**
     * Cancel Bus Ticket
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/cancelbusticket")
    d_2<CytavexResponseModel<CancelBusTicketResponseData>> cancelBusTicket(@a CytavexRequestModel<CancelBusTicket> model);

    /**
     * Cancel Bus Order
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/CancelBusOrder")
    d_2<CytavexResponseModel<CancelBusOrderResponse>> cancelBusOrder(@a CytavexRequestModel<CancelBusOrderRequest> model);

    /**
     * Bus Order Cancellation Conditions
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/GetBusOrderCancellationConditions")
    d_2<CytavexResponseModel<CancellationConditionResponse>> getBusOrderCancellationConditions(@a CytavexRequestModel<CancellationConditionRequest> model);

    /**
     * Takes a list of CancelBusTicket items in one call, while cancelBusTicket above takes a
     * single one. Both return CancelBusTicketResponseData, so callers read the result the same way
     * whether one ticket or several were sent. The list is passed through as given, and nothing
     * here guards against it being empty or holding duplicates. Unlike purchaseBus and
     * purchaseBusStatus, this call has no CUSTOM_TIMEOUT entry.
     */
    @o.u.l_2("payment/openbustickets")
    d_2<CytavexResponseModel<CancelBusTicketResponseData>> openBusTickets(@a CytavexRequestModel<List<CancelBusTicket>> model);

    /**
     * Apply coupon to the bus ticket coupon draft
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/ApplyCouponToBusTicketCouponDraft")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<VoucherResponse>> applyCouponToBusTicket(@a CytavexRequestModel<VoucherRequestModel> model);

    /**
     * Bus Payment Open ticket draft validate
     * Message Type: Request/Response
     * Returns Boolean value
     */
    @o.u.l_2("payment/validatepassengerdrafts")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<Boolean>> validatePassengerDrafts(@a CytavexRequestModel<ValidatePassengerDraftsRequestData> model);

    /**
     * Bus Terms of Use Text
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/PaymentBusTermsOfUseText")
    d_2<CytavexResponseModel<String>> getBusTermsOfUseText(@a CytavexRequestModel<BusTermsOfUseRequest> model);

    // ============================================================
    // Flight Payment
    // ============================================================

    /**
     * Flight Sale Contract
     * Message Type: Request/Response
     */
    @o.u.l_2("flight/salescontract")
    d_2<CytavexResponseModel<String>> getFlightSalesContract(@a CytavexRequestModel<FlightSalesContractRequest> model);

    /**
     * Flight Cancel Ticket
     * Message Type: Request/Response
     */
    @o.u.l_2("flight/cancelFlightTicket")
    d_2<CytavexResponseModel<FlightTicketCancelResponse>> cancelFlightTicket(@a CytavexRequestModel<FlightTicketCancelRequest> model);

    /**
     * Get Flight Ticket Refund Amount
     * Message Type: Request/Response
     */
    @o.u.l_2("flight/getFlightTicketRefundAmount")
    d_2<CytavexResponseModel<FlightTicketRefundAmountResponse>> getFlightTicketRefundAmount(@a CytavexRequestModel<FlightTicketRefundAmountRequest> model);

    /**
     * Get Installment Options
     * Message Type:Get the installment options supported for the card when BIN is entered.
     */
    @o.u.l_2("flight/getflightinstallmentoptions")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<List<InstallmentOption>>> getFlightInstallmentOptions(@a CytavexRequestModel<InstallmentOptionsRequestData> model);

    /**
     * Get Allocate Flight
     */
    @o.u.l_2("flight/allocateflight")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<AllocateData>> allocateFlight(@a CytavexRequestModel<FlightJourneyRequestData> model);

    /**
     * Get flight ticket purchase.
     * Message Type: Request/Response
     * Returns flight purchase data
     */
    @o.u.l_2("payment/getflightticketpurchase")
    d_2<CytavexResponseModel<FlightTicket>> getFlightTicketPurchase(@a CytavexRequestModel<OrderRequestData> model);

    /**
     * Get Allocation
     */
    @o.u.l_2("flight/getallocation")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<AllocateData>> getAllocation(@a CytavexRequestModel<String> model);

    /**
     * Purchase flight ticket.
     * Message Type: Request/Response
     */
    @o.u.l_2("flight/purchase")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<FlightPurchaseResponse>> purchaseFlight(@a CytavexRequestModel<FlightPurchaseRequest> model);

    /**
     * Return flight ticket purchase status.
     * Message Type: Request/Response
     * Return purchase status
     */
    @o.u.l_2("flight/purchasestatus")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<FlightPurchaseResponse>> getFlightPurchaseStatus(@a CytavexRequestModel<String> model);

    /**
     * Get flight route id from provider code
     * Message Type: Request/Response
     */
    @o.u.l_2("flight/getFlightRouteIdFromProviderCode")
    d_2<CytavexResponseModel<Integer>> getFlightRouteIdFromProviderCode(@a CytavexRequestModel<String> model);

    // ============================================================
    // Journey Information
    // ============================================================

    /**
     * Get bus journeys
     *
     * @param request journey request @Required
     */
    @o.u.l_2("journey/getbusjourneys")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<GaldaVik>>> getBusJourneys(@a BusJourneysRequest request);

    /**
     * Get bus journey
     * Returns GaldaVik
     */
    @o.u.l_2("journey/getbusjourney")
    d_2<CytavexResponseModel<GaldaVik>> getGaldaVik(@a CytavexRequestModel<String> request);

    /**
     * Get Flight journeys
     * Returns FlightJourneyResponseData
     */
    @o.u.l_2("flight/getjourneys")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<FlightJourneyResponseData>> getFlightJourneys(@a CytavexRequestModel<FlightJourneyRequestData> request);

    /**
     * Get bus journey details
     * This method shows all the details of a particular direction
     *
     * @param model journey request @Required
     */
    @o.u.l_2("journey/getbusjourneydetails")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<GaldaVikDetails>> getGaldaVikDetails(@a GaldaVikDetailsRequest model);

    /**
     * Get Flight Journey Summary.
     * Message Type: Request/Response
     * Returns journey information about flights
     */
    @o.u.l_2("flight/getjourneysummary")
    d_2<CytavexResponseModel<FlightJourneySummary>> getFlightJourneySummary(@a FlightJourneySummaryRequest model);

    /**
     * Get bus journey summaries
     */
    @o.u.l_2("journey/getjourneysummaries")
    d_2<CytavexResponseModel<List<AlternateBusRoute>>> getJourneySummaries(@a CytavexRequestModel<GaldaVikSummaryRequestData> model);

    /**
     * Get Alternate Routes
     * Returns List<AlternateBusRoute>
     */
    @o.u.l_2("journey/getalternateroutes")
    d_2<CytavexResponseModel<List<AlternateBusRoute>>> getAlternateRoutes(@a AlternateBusRouteRequest model);

    // ============================================================
    // Location Information
    // ============================================================

    /**
     * Get Bus Cities
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     */
    @o.u.l_2("location/getbuslocations")
    d_2<CytavexResponseModel<List<BusLocation>>> getBusLocations(@a CytavexRequestModel<String> model);

    /**
     * Get locations
     */
    @o.u.l_2("location/getlocations")
    d_2<CytavexResponseModel<List<Location>>> getLocations(@a CytavexRequestModel<LocationRequestData<String>> request);

    /**
     * Takes a bare SunDirectionsRequest rather than one wrapped in CytavexRequestModel, but the
     * reply still comes inside the CytavexResponseModel envelope as a list of SunDirection.
     */
    @o.u.l_2("location/getsundirections")
    d_2<CytavexResponseModel<List<SunDirection>>> getSunDirections(@a SunDirectionsRequest model);

    /**
     * Get Flight cities
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     */
    @o.u.l_2("location/getflightlocations")
    d_2<CytavexResponseModel<List<FlightLocation>>> getFlightLocations(@a FlightLocationsRequest model);

    /**
     * Sends an CytavexRequestModel<Object> with no keyword or filter type, unlike
     * getFlightLocations just above, which takes a FlightLocationsRequest. Both return lists of
     * the same FlightLocation type, so results from either can feed the same consumers.
     */
    @o.u.l_2("location/getallflightlocations")
    d_2<CytavexResponseModel<List<FlightLocation>>> getAllFlightLocations(@a CytavexRequestModel<Object> request);

    /**
     * Get Sea Locations
     * Message Type: Request/Response
     * Returns list of cities that data filtered by given keyword.
     * */
    @o.u.l_2("location/GetSeaLocations")
    d_2<CytavexResponseModel<List<FerryLocation>>> getSeaLocations(@a FerryLocationRequest model);

    // ============================================================
    // Distribution Methods
    // ============================================================

    /**
     * Get bus orders for the authenticated user.
     * Message Type: Request/Response
     * Returns list of bus orders.
     */
    @o.u.l_2("membership/getbusorders")
    d_2<CytavexResponseModel<List<BusTicketOrderResponse>>> getBusOrders(@a CytavexRequestModel<String> model);

    /**
     * Get flight tickets for the authenticated user.
     * Message Type: Request/Response
     * Returns list of flight tickets.
     */
    @o.u.l_2("membership/getflighttickets")
    d_2<CytavexResponseModel<List<FlightTicket>>> getFlightTickets(@a CytavexRequestModel<Object> model);

    /**
     * Gets order information of a bus order.
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/getbusorder")
    d_2<CytavexResponseModel<BusTicketOrderResponse>> getBusOrder(@a CytavexRequestModel<OrderRequestData> model);

    /**
     * Associate an order with a user.
     * Message Type: Request/Response
     * Returns true/false
     */
    @o.u.l_2("membership/associateorderwithuser")
    d_2<CytavexResponseModel<Boolean>> associateOrderWithUser(@a CytavexRequestModel<AssociateOrderWithUserRequest> model);

    /**
     * Get Campaigns for user
     * Message Type: Request
     */
    @o.u.l_2("campaign/getusercampaigns")
    d_2<CytavexResponseModel<CampaignResponse>> getUserCampaigns(@a CytavexRequestModel<CampaignRequest> request);

    /**
     * Get Order Campaign Code
     * Message Type: Request/Response
     * Returns campaign code
     */
    @o.u.l_2("campaign/getordercampaigncode")
    d_2<CytavexResponseModel<String>> getOrderCampaignCode(@a CytavexRequestModel<CampaignOrderRequest> model);

    /**
     * Get all campaigns
     * Message Type: Request
     * Returns list of all campaigns
     */
    @o.u.l_2("document/getallcampaigns")
    d_2<CytavexResponseModel<List<AllCampaignResponse>>> getAllCampaigns(@a CytavexRequestModel<String> model);

    /**
     * Get loading information images
     * Message Type: Request/Response
     * Returns images url
     */
    @o.u.l_2("document/getloadinginformationimages")
    d_2<CytavexResponseModel<List<String>>> getLoadingInformationImages(@a CytavexRequestModel<GetLoadingImageRequest> model);

    /**
     * Render document
     * Message Type: Request/Response
     */
    @o.u.l_2("document/renderdocument")
    d_2<CytavexResponseModel<KeyValueModel<String>>> renderDocument(@a CytavexRequestModel<Integer> model);

    /**
     * Creates a bus alert from a wrapped CreateBusAlertRequest, and the reply is only a Boolean.
     * Alerts created this way are read back through the two subscriber-id lookups below, not from
     * this reply.
     */
    @o.u.l_2("alerts/createbusalert")
    d_2<CytavexResponseModel<Boolean>> createBusAlert(@a CytavexRequestModel<CreateBusAlertRequest> request);

    /**
     * The String payload is the subscriber id named in the path, and the reply is a list of
     * RouteAlertResponse. Per the path name, this returns route alerts only; journey alerts come
     * from the next method, which takes the same kind of id.
     */
    @o.u.l_2("alerts/routealertsbysubscriberid")
    d_2<CytavexResponseModel<List<RouteAlertResponse>>> getRouteAlertsBySubscriberId(@a CytavexRequestModel<String> request);

    /**
     * Takes the same String subscriber id as getRouteAlertsBySubscriberId but returns
     * JourneyAlertsResponse items. A screen showing all alerts for a subscriber has to call both
     * methods.
     */
    @o.u.l_2("alerts/journeyalertsbysubscriberid")
    d_2<CytavexResponseModel<List<JourneyAlertsResponse>>> getJourneyAlertsBySubscriberId(@a CytavexRequestModel<String> request);

    /**
     * A journey alert is addressed by an Integer id. Passenger and billing deletes take a Long, so
     * the two kinds of id are not interchangeable without conversion. The reply is a Boolean.
     */
    @o.u.l_2("alerts/deletejourneyalert")
    d_2<CytavexResponseModel<Boolean>> deleteJourneyAlert(@a CytavexRequestModel<Integer> requestModel);

    /**
     * Takes the same String payload shape as isUser, but the result is a structured
     * EmailValidation object rather than a Boolean. Callers should read its fields instead of
     * treating the reply as a true or false check.
     */
    @o.u.l_2("utility/validateemail")
    d_2<CytavexResponseModel<EmailValidation>> validateEmail(@a CytavexRequestModel<String> requestModel);

    /**
     * The wrapped String here is the email address, as the parameter name says, rather than a
     * session or user id. The reply is a Boolean.
     */
    @o.u.l_2("membership/cancelmembership")
    d_2<CytavexResponseModel<Boolean>> cancelMembership(@a CytavexRequestModel<String> emailAddress);

    // ============================================================
    // Terminal User Operations
    // ============================================================

    /**
     * Get Terminal User Contacts
     * Message Type: Request
     * Returns a list of terminal user contact informations.
     */
    @o.u.l_2("payment/getterminalusercontacts")
    d_2<CytavexResponseModel<List<TerminalUserContact>>> getTerminalUserContacts(@a CytavexRequestModel<Object> request);

    /**
     * Clear Terminal User Contact
     * Message Type: Request
     * Delete a terminal user contact with id
     */
    @o.u.l_2("payment/clearterminalusercontact")
    d_2<CytavexResponseModel<Object>> clearTerminalUserContact(@a CytavexRequestModel<Integer> requestModel);

    /**
     * Register Terminal User Contact
     * Message Type: Request/Response
     * Save new terminal user contact item
     */
    @o.u.l_2("payment/registerterminalusercontact")
    d_2<CytavexResponseModel<Boolean>> registerTerminalUserContact(@a CytavexRequestModel<TerminalUserContact> request);

    /**
     * Apply coupon to the flight ticket coupon draft
     * Message Type: Request/Response
     */
    @o.u.l_2("payment/ApplyCouponToFlightTicketCouponDraft")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<VoucherResponse>> applyCouponToFlightTicket(@a CytavexRequestModel<VoucherFlightRequestModel> model);

    /**
     * Console Api Datawarehouse event logging method.
     * Message Type: Request
     */
    @o.u.l_2("datawarehouse/event")
    d_2<CytavexResponseModel<Boolean>> sendDataWarehouseEvent(@a CytavexRequestModel<DWREventRequest> dwrEvent);

    /**
     * Console Api Datawarehouse select flight journey to logging method. For Flight Request
     * Message Type: Request
     */
    @o.u.l_2("datawarehouse/selectflightjourney")
    d_2<CytavexResponseModel<Boolean>> selectFlightJourney(@a CytavexRequestModel<List<DWRFlightSelectionRequest>> dwrFlightSelection);

    /**
     * Console Api Datawarehouse select seat logging method. For Bus Request
     * Message Type: Request
     */
    @o.u.l_2("datawarehouse/selectseat")
    d_2<CytavexResponseModel<Boolean>> selectSeat(@a CytavexRequestModel<DWRSelectSeatRequest> dwrSelectSeat);


    /**
     * Selected banner logging method.
     * Message Type: Request
     */
    @o.u.l_2("banner/selectedbanner")
    d_2<CytavexResponseModel<Boolean>> selectBanner(@a CytavexRequestModel<DWRBannerSelectRequest> dwrBannerSelect);

    /**
     * This is the only method whose annotation holds a full address rather than a path relative to
     * the shared one. It is also the only method returning a bare List<RentCarLocation> with no
     * CytavexResponseModel envelope, so none of the envelope's fields are available to callers. Its
     * two arguments are a boolean and a String bound to the names isPickup and searchText.
     * Changing those strings changes what is sent, but renaming the Java parameters does not.
     */
    @o.u.e_2("https://rentcar.example/GetAllLocations")
    d_2<List<RentCarLocation>> getRentCarLocations(@q("isPickup") boolean isPickup, @q("searchText") String searchText);

    // ============================================================
    // Client & Parameters
    // ============================================================

    /**
     * Get parameters
     */
    @o.u.l_2("client/getparameters")
    d_2<CytavexResponseModel<List<Parameters>>> getParameters(@a ParametersRequest parametersRequest);

    /**
     * Get route partners
     */
    @o.u.l_2("partner/getpartners")
    d_2<CytavexResponseModel<List<Partner>>> getPartners(@a PartnersRequestModel partnersRequestModel);

    /**
     * Get currency exchange rates
     */
    @o.u.l_2("client/getcurrencyexchangerates")
    d_2<CytavexResponseModel<List<CurrencyResponseModel>>> getCurrencyExchangeRates(@a CytavexRequestModel<CurrencyRequestModel> model);

    /**
     * Returns every language the endpoint knows, while getActiveLanguages below returns the active
     * subset through a separate request and response type. The path uses capitalised segments,
     * unlike localization/getlocalizations, so keep the casing as written.
     */
    @o.u.l_2("language/GetLanguages")
    d_2<CytavexResponseModel<List<LanguageResponse>>> getLanguages(@a CytavexRequestModel<LanguageRequest> model);

    /**
     * Counterpart of getLanguages for currencies. It returns the full CurrenciesResponse list,
     * while getActiveCurrencies returns the active subset. It is also separate from
     * getCurrencyExchangeRates, which carries rates in CurrencyResponseModel rather than currency
     * definitions.
     */
    @o.u.l_2("currency/GetCurrencies")
    d_2<CytavexResponseModel<List<CurrenciesResponse>>> getCurrencies(@a CytavexRequestModel<CurrenciesRequest> model);

    /**
     * This is the active-only companion to getLanguages, with its own ActiveLanguageRequest and
     * ActiveLanguageResponse types. The two responses are distinct classes, so a list from one
     * cannot stand in for the other.
     */
    @o.u.l_2("language/GetActiveLanguages")
    d_2<CytavexResponseModel<List<ActiveLanguageResponse>>> getActiveLanguages(@a CytavexRequestModel<ActiveLanguageRequest> model);

    /**
     * This is the active-only companion to getCurrencies, with its own ActiveCurrencyRequest and
     * ActiveCurrencyResponse types. Like the other three language and currency calls, it carries
     * no CUSTOM_TIMEOUT entry.
     */
    @o.u.l_2("currency/GetActiveCurrencies")
    d_2<CytavexResponseModel<List<ActiveCurrencyResponse>>> getActiveCurrencies(@a CytavexRequestModel<ActiveCurrencyRequest> model);

    /**
     * The request type is spelled LocatizationTextRequest while the response type is
     * LocalizationTextResponse. Use both names as they stand when adding related types or imports.
     */
    @o.u.l_2("localization/getlocalizations")
    d_2<CytavexResponseModel<List<LocalizationTextResponse>>> getLocalizations(@a CytavexRequestModel<LocatizationTextRequest> request);

    // ============================================================
    // Banner
    // ============================================================

    @o.u.l_2("banner/getListCrossSellBannerInfo")
    d_2<CytavexResponseModel<ListBannerResponseModel>> getCrossSellBannerInfo(@a ListBannerRequestModel request);

    /**
     * Takes a bare GetBannersRequest and carries CUSTOM_TIMEOUT:120000. getCrossSellBannerInfo
     * just above also takes a bare request but has no timeout entry, so the two banner calls do
     * not share a time budget.
     */
    @o.u.l_2("banner/getsuitablebanners")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<BannerResponse>>> getSuitableBanners(@a GetBannersRequest request);


    // ============================================================
    // Hotels
    // ============================================================

    /**
     * Hotel Payment
     * Message Type: Request/Response
     */

    @o.u.l_2("hotel/purchase")
    d_2<CytavexResponseModel<HotelPurchaseResponse>> purchaseHotel(@a CytavexRequestModel<HotelPurchaseRequest> model);

    /**
     * Get hotel skeleton parameters for request/response
     * Message Type: Request/Response
     * Returns list of skeleton parameters
     */
    @o.u.l_2("hotel/getskeletonparameters")
    d_2<CytavexResponseModel<List<SkeletonParametersResponse>>> getHotelSkeletonParameters(@a CytavexRequestModel<Integer> request);

    /**
     * Search Hotel Terms
     * Message Type: Request/Response
     * Returns search results for the keyword
     * @param request searchText
     */
    @o.u.l_2("hotel/searchterm")
    d_2<CytavexResponseModel<HotelSearchTermResponse>> searchHotelTerm(@a CytavexRequestModel<HotelSearchTermRequest> request);

    /**
     * Search Hotel Availability
     * Message Type: Request/Response
     */
    @o.u.l_2("hotel/searchavailability")
    d_2<CytavexResponseModel<HotelSearchAvabilityResponseModel>> searchHotelAvailability(@a CytavexRequestModel<HotelSearchAvabilityRequestModel> request);

    /**
     * Get Hotel Search Result Popular Filters
     * Message Type: Request/Response
     * Returns a list of hotel popular filters
     */
    @o.u.l_2("hotel/getsearchresultpopularfilters")
    d_2<CytavexResponseModel<List<GetPopularFilters>>> getHotelSearchResultPopularFilters(@a CytavexRequestModel<String> request);

    /**
     * Get Hotel Product Info Req
     * Message Type: Request/Response
     * Returns data of hotel
     */
    @o.u.l_2("hotel/getproductinfo")
    d_2<CytavexResponseModel<HotelProductInfoResponseModel>> getHotelProductInfo(@a CytavexRequestModel<HotelProductInfoRequest> request);

    /**
     * Get Hotel Reservations by user
     * Message Type: Request/Response
     * Returns a list of hotel details
     */
    @o.u.l_2("Hotel/GetHotelReservationsWithDetailByUser")
    d_2<CytavexResponseModel<List<HotelReservationModel>>> getHotelReservationsByUser(@a CytavexRequestModel<String> user);

    /**
     * Hotel Get my orders detail
     * Message Type: Request/Response
     * Returns hotel details
     */
    @o.u.l_2("hotel/getbookingdetail")
    d_2<CytavexResponseModel<HotelReservationModel>> getHotelBookingDetail(@a CytavexRequestModel<HotelBookingDetailRequest> request);

    /**
     * Search Hotel Reservation Detail
     * Message Type: Request/Response
     * Returns hotel details
     */
    @o.u.l_2("hotel/searchhotelreservationdetail")
    d_2<CytavexResponseModel<HotelReservationModel>> searchHotelReservationDetail(@a CytavexRequestModel<SearchHotelReservationDetailRequest> request);

    /**
     * Get Hotel Payment Options
     * Message Type: Request/Response
     * Returns payment options for hotel reservations
     */
    @o.u.l_2("hotel/getpaymentoptions")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<PaymentOption>>> getHotelPaymentOptions(@a CytavexRequestModel<String> request);

    /**
     * Get Hotel Installment Options
     * Message Type:Get the installment options supported for the card when BIN is entered.
     */
    @o.u.l_2("hotel/gethotelinstallmentoptions")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<List<InstallmentOption>>> getHotelInstallmentOptions(@a CytavexRequestModel<InstallmentOptionsRequestData> request);

    /**
     * Get Hotel Purchase Status
     * Message Type: Request/Response
     * Returns purchase status result
     */
    @o.u.l_2("hotel/purchasestatus")
    @o.u.i_2("CUSTOM_TIMEOUT:120000")
    d_2<CytavexResponseModel<HotelPurchaseResponse>> getHotelPurchaseStatus(@a CytavexRequestModel<String> model);

    /**
     * Hotel Get Offers
     * Message Type: Request/Response
     */
    @o.u.l_2("hotel/getoffers")
    d_2<CytavexResponseModel<List<HotelOffersResponseModel>>> getHotelOffers(@a CytavexRequestModel<HotelOffersRequestModel> request);

    /**
     * Validate and get the conditional coupon code
     * Message Type: Request/Response
     */
    @o.u.l_2("hotel/validcouponforhotel")
    d_2<CytavexResponseModel<HotelValidCouponModel>> validateHotelCoupon(@a CytavexRequestModel<HotelValidCouponRequest> request);

    /**
     * Apply coupon to the coupon draft of the hotel reservation
     * Message Type: Request/Response
     */

    @o.u.l_2("hotel/applycoupontohotelreservationcoupondraft")
    d_2<CytavexResponseModel<HotelVoucherResponse>> applyCouponToHotelReservation(@a CytavexRequestModel<HotelVoucherRequest> hotelRequest);

    /**
     * Hotel Save Check Out Activity
     * Message Type: Request/Response
     */
    @o.u.l_2("hotel/savecheckoutactivity")
    d_2<CytavexResponseModel<String>> saveHotelCheckOutActivity(@a CytavexRequestModel<HotelSaveCheckOutRequestModel> request);

    /**
     * Get Current Offer For Checkout
     * Message Type: Request/Response
     */

    @o.u.l_2("hotel/getcurrentofferforcheckout")
    d_2<CytavexResponseModel<HotelCurrentOfferCheckOutResponse>> getHotelCurrentOfferForCheckout(@a CytavexRequestModel<HotelCurrentOfferCheckOutRequest> request);

    /**
     * Begin Hotel Transaction
     * Message Type: Request/Response
     */

    @o.u.l_2("hotel/begintransanction")
    d_2<CytavexResponseModel<HotelBeginTransanctionResponse>> beginHotelTransaction(@a CytavexRequestModel<HotelBeginTransanctionRequest> request);

    /**
     * Get Hotel Sales Contract
     * Message Type: Request/Response
     */
    @o.u.l_2("hotel/salescontract")
    d_2<CytavexResponseModel<String>> getHotelSalesContract(@a CytavexRequestModel<HotelSalesContractRequest> request);

    /**
     * Get Hotel Comments
     * Message Type: Request/Response
     * Returns HotelCommentResponseModel
     */

    @o.u.l_2("Hotel/GetComments")
    d_2<CytavexResponseModel<HotelCommentResponseModel>> getHotelComments(@a CytavexRequestModel<HotelCommentRequestModel> request);


    // ============================================================
    // Upsell Payment
    // ============================================================
    /**
     * Get Upsell Offerings
     */
    @o.u.l_2("payment/getupsellofferings")
    @o.u.i_2("CUSTOM_TIMEOUT:300000")
    d_2<CytavexResponseModel<List<UpsellOffer>>> getUpsellOffers(@a CytavexRequestModel<UpsellOfferRequestData> model);
}
