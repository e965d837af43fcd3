/*
 * Holds the state for screens that list, open and cancel bus, flight and hotel tickets, and
 * exposes each result through its own live-data field. Most ticket and bus-order requests reach an
 * API service through a chain of fields on an injected use case and check connectivity once per
 * call. They run on the IO scheduler, deliver on the Android main thread, show loading on
 * subscribe and keep each subscription in disposables. List builders sort or keep server order,
 * give the first upcoming item and the first past item a translated header title, and insert a
 * blank entry at the front. Saved passengers are matched by name against flight and bus ticket
 * holders to set isPassengerAlreadySaved.
 */
package app.tickets.viewmodel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.FlightTicketCancelRequest;
import com.cytavex.androidside.domain.entity.FlightTicketCancelResponse;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountRequest;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PassengerBrandedFare;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderRequest;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderResponse;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import api.response.mappers.BusResponseMapper;
import api.response.mappers.CancelTicketResponseMapper;
import app.base.common.outline.Outline;
import app.hotel.usecase.journey.HotelReservationDetailUseCase;
import app.hotel.usecase.journey.HotelReservationsListUseCase;
import app.journey.usecases.GaldaVikUseCase;
import app.journey.usecases.BusTicketOrderUseCase;
import app.journey.usecases.BusTicketOrdersUseCase;
import app.shared.response.error.ResponseErrors;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.usecase.membership.GetMembershipUser;
import app.usecase.tickets.CancelBusOrder;
import app.usecase.tickets.CancelBusTicketUseCase;
import app.usecase.tickets.CancelBusTickets;
import app.usecase.tickets.CancelFlightTicket;
import app.usecase.tickets.CreateFlightTicket;
import app.usecase.tickets.GetBusTickets;
import app.usecase.tickets.GetCancellationCondition;
import app.usecase.tickets.GetFlightTicketRefundAmount;
import app.usecase.tickets.GetFlightTickets;
import app.viewmodel.BaseViewModel;
import app.util.DateHelper;
import app.util.ListMapper;
import app.util.TextFormatter;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.TicketConstants;
import ticket.model.FlightPassengerViewModel;
import ticket.model.FlightTicketViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Uses showLoading, hideLoading, handleError and disposables from BaseViewModel for every request
 * below.
 */
public class TicketsViewModel extends BaseViewModel {

    //region Fields
    public final GetBusTickets busTicketsUseCase;
    public final ExposedLiveData<List<Object>> busTicketViewModels = new ExposedLiveData<>();
    public final CreateFlightTicket flightTicketPurchaseUseCase;
    public final GetFlightTicketRefundAmount flightTicketRefundAmountUseCase;
    public final CancelFlightTicket flightTicketCancelUseCase;
    public final GetFlightTickets flightTicketsUseCase;
    public final ExposedLiveData<List<FlightTicketViewModel>> flightTicketViewModels = new ExposedLiveData<>();
    public final ExposedLiveData<GaldaVik> galdaVik = new ExposedLiveData<>();
    public final ExposedLiveData<Passenger> createdPassenger = new ExposedLiveData<>();
    /**
     * Passenger list posted by loadTordeLin; the same passenger-list use case also feeds the
     * saved-passenger matching inside loadBusTickets.
     */
    public final ExposedLiveData<List<Passenger>> tordeLin = new ExposedLiveData<>();
    public final ExposedLiveData<List<BusTicketOrderResponse>> busTickets = new ExposedLiveData<>();
    public final ExposedLiveData<BusTicketOrderResponse> busTicket = new ExposedLiveData<>();
    public final ExposedLiveData<HotelReservationModel> hotelTicket = new ExposedLiveData<>();
    public final ExposedLiveData<List<HotelReservationModel>> hotelTickets = new ExposedLiveData<>();
    public final ExposedLiveData<FlightTicketViewModel> flightTicketViewModel = new ExposedLiveData<>();
    /**
     * cancelBusTicket posts successes here and failures to cancelledTicketsError, so an observer
     * must watch both fields to see every outcome.
     */
    public final ExposedLiveData<CancelBusTicketResponseData> cancelledTickets = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> cancelledTicketsError = new ExposedLiveData<>();
    public final SingleEventLiveData<Throwable> hotelTicketError = new SingleEventLiveData<>();
    /**
     * Receives null when the cancellation-conditions request fails, so observers must read null as
     * a failed call rather than an empty answer.
     */
    public final SingleEventLiveData<CancellationConditionResponse> cancellationConditions = new SingleEventLiveData<>();
    /**
     * Receives null when cancelBusOrder fails, with the same meaning as for
     * cancellationConditions.
     */
    public final SingleEventLiveData<CancelBusOrderResponse> cancelBusOrder = new SingleEventLiveData<>();
    /**
     * Paired with openedTicketsError: openBusTickets posts its result here and its failure there.
     */
    public final ExposedLiveData<CancelBusTicketResponseData> openedTickets = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> openedTicketsError = new ExposedLiveData<>();
    /**
     * Success side of requestFlightRefundAmount; its failures go to
     * flightTicketRefundAmountResponseError instead of a null here.
     */
    public final SingleEventLiveData<FlightTicketRefundAmountResponse> flightTicketRefundAmountResponse = new SingleEventLiveData<>();
    /**
     * Receives both the cancel response and, on failure, null.
     */
    public final SingleEventLiveData<FlightTicketCancelResponse> flightTicketCancelResponseCytavexLiveDataHolder = new SingleEventLiveData<>();
    public final SingleEventLiveData<Throwable> flightTicketRefundAmountResponseError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Throwable> flightTicketCancelResponseError = new SingleEventLiveData<>();
    public final GetMembershipUser getUserUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final GaldaVikUseCase galdaVikUseCase;
    public final BusTicketOrderUseCase busOrderUseCase;
    public final BusTicketOrdersUseCase busOrdersUseCase;
    public final HotelReservationsListUseCase hotelOrderUseCase;
    public final HotelReservationDetailUseCase hotelReservationUseCase;
    public final CancelBusTicketUseCase cancelBusTicketUserCase;
    public final CancelBusTickets openBusTicketUseCase;
    public final GetCancellationCondition cancellationConditionUseCase;
    public final CancelBusOrder cancelBusOrderUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    //endregion

    //region Constructors
    public TicketsViewModel(CytavexApplication application, GetBusTickets busTicketsUseCase, GetFlightTickets flightTicketsUseCase, CreateFlightTicket flightTicketPurchaseUseCase, GetFlightTicketRefundAmount flightTicketRefundAmountUseCase, CancelFlightTicket flightTicketCancelUseCase, GaldaVikUseCase galdaVikUseCase, BusTicketOrdersUseCase busOrdersUseCase, BusTicketOrderUseCase busOrderUseCase, HotelReservationsListUseCase hotelOrderUseCase, HotelReservationDetailUseCase hotelReservationUseCase, SavePassengerUseCase createOrUpdatePassengerUseCase, GetPassengerListUseCase getTordeLinUseCase, CancelBusTicketUseCase cancelBusTicketUserCase, CancelBusTickets openBusTicketUseCase, GetCancellationCondition cancellationConditionUseCase, CancelBusOrder cancelBusOrderUseCase, GetMembershipUser getUserUseCase, ClickBlockerProvider postExecutionThread, ClickBlockerFactory executionThread) {
        // Each injected dependency is kept in a public final field. Several request methods below
        // walk through a use case's repository fields to reach its API service instead of calling
        // the use case itself.
        super(application);
        this.busTicketsUseCase = busTicketsUseCase;
        this.flightTicketsUseCase = flightTicketsUseCase;
        this.flightTicketPurchaseUseCase = flightTicketPurchaseUseCase;
        this.flightTicketRefundAmountUseCase = flightTicketRefundAmountUseCase;
        this.flightTicketCancelUseCase = flightTicketCancelUseCase;
        this.galdaVikUseCase = galdaVikUseCase;
        this.busOrdersUseCase = busOrdersUseCase;
        this.busOrderUseCase = busOrderUseCase;
        this.hotelOrderUseCase = hotelOrderUseCase;
        this.hotelReservationUseCase = hotelReservationUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.cancelBusTicketUserCase = cancelBusTicketUserCase;
        this.openBusTicketUseCase = openBusTicketUseCase;
        this.cancellationConditionUseCase = cancellationConditionUseCase;
        this.cancelBusOrderUseCase = cancelBusOrderUseCase;
        this.getUserUseCase = getUserUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }
    //endregion

    //region Public methods

    public void requestCancellationConditions(CancellationConditionRequest cancellationConditionRequest) {
        // The use case itself is not invoked; only its repository chain is used to reach the
        // tickets API service and its connectivity check.
        CancelTicketResponseMapper ticketsApiService = cancellationConditionUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        // Without a network connection the request falls back to an error source
        Flowable<CancellationConditionResponse> cancellationConditionSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.getBusOrderCancellationConditions(new CytavexRequestModel<>(cancellationConditionRequest)).flatMap(CancelTicketResponseMapper::mapCancellationConditionResponse)
                : ResponseErrors.offlineResponse();
        // The call runs on the IO scheduler and results arrive on the main thread. Loading is
        // shown as soon as the stream is subscribed, and the subscription is kept in disposables.
        disposables.add((cancellationConditionSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(cancellationConditionResponse -> {
            hideLoading();
            cancellationConditions.postValue(cancellationConditionResponse);
        }, __ -> {
            // A failure is reported as a null value, then a SkipErrorException is passed to
            // handleError; the actual error is not forwarded.
            cancellationConditions.postValue(null);
            handleError(new SkipErrorException());
        }));
    }
    /**
     * Turns purchased flights into list items sorted for display and wraps them in a one-item
     * Flowable. Null or empty input gives an empty list. The result is a mutable ArrayList, as
     * publishFlightTickets requires for its header insert.
     */
    public Publisher<ArrayList<FlightTicketViewModel>> buildFlightTicketViewModels(List<FlightTicket> flightTickets) {
        if (flightTickets == null || flightTickets.isEmpty()) {
            return Flowable.just(new ArrayList<>());
        }

        ArrayList<FlightTicketViewModel> viewModels = new ArrayList<>();
        for (FlightTicket flightTicket : flightTickets) {
            viewModels.add(toFlightTicketViewModel(flightTicket));
        }

        // Items with no refund-state ticket come before items that have one. Inside each group the
        // later departure comes first. Example: A unrefunded leaving in 10 days, B unrefunded that
        // left 5 days ago, C refunded leaving in 30 days sort as A, B, C. The departure used is
        // the first segment of the first flight.
        Collections.sort(viewModels, (o1, o2) -> {
            Date firstDate = DateHelper.parseDate(o1.flightTicket.journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            Date secondDate = DateHelper.parseDate(o2.flightTicket.journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            boolean firstTicketsHasRefund = hasRefundedTicket(o1.flightTicket.tickets);
            boolean secondTicketsHasRefund = hasRefundedTicket(o2.flightTicket.tickets);
            if (!firstTicketsHasRefund && !secondTicketsHasRefund) {
                return secondDate.compareTo(firstDate);
            } else if (!firstTicketsHasRefund) {
                return -1;
            } else if (!secondTicketsHasRefund) {
                return 1;
            } else {
                return secondDate.compareTo(firstDate);
            }
        });

        // Index 0 exists here because empty input returned earlier. Only the first item can get
        // the incoming header, and only if it departs after now.
        Date nearestForthComingTicketDate = DateHelper.parseDate(viewModels.get(0).flightTicket.journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");

        if (System.currentTimeMillis() < nearestForthComingTicketDate.getTime()) {
            viewModels.get(0).title = TextFormatter.translate("tickets_incoming_tickets_header_label");
        }

        // Gives the passed header to the first item, in sorted order, whose departure is before
        // now, then stops. In the A, B, C example A is incoming and only B is marked passed.
        for (FlightTicketViewModel flightTicketViewModel: viewModels) {
            Date nearestPastTicketDate = DateHelper.parseDate(flightTicketViewModel.flightTicket.journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            if (System.currentTimeMillis() > nearestPastTicketDate.getTime()) {
                flightTicketViewModel.title = TextFormatter.translate("tickets_passed_tickets_header_label");
                break;
            }
        }

        return Flowable.just(viewModels);
    }

    /**
     * Inserts a blank FlightTicketViewModel as the header row. This changes the caller's list, so
     * the list must support add. Null or empty lists are posted unchanged, without a header.
     */
    public void publishFlightTickets(List<FlightTicketViewModel> flightTicketViewModels) {
        hideLoading();

        // Add flight header
        if (flightTicketViewModels != null && !flightTicketViewModels.isEmpty()) {
            flightTicketViewModels.add(0, new FlightTicketViewModel());
        }

        this.flightTicketViewModels.postValue(flightTicketViewModels);
    }

    /**
     * Posts a list holding one blank HotelReservationModel so observers still receive a list; the
     * error itself is not forwarded.
     */
    public void publishHotelTicketsError(Throwable error) {
        hideLoading();
        List<HotelReservationModel> hotelReservations = new ArrayList<>();
        hotelReservations.add(new HotelReservationModel());
        hotelTickets.postValue(hotelReservations);
    }

    /**
     * Takes a Subscription only so it fits an RxJava doOnSubscribe consumer; it just shows
     * loading, as do the other onSubscribe methods.
     */
    public void onSubscribeGaldaVik(Subscription subscription) {
        showLoading();
    }

    public void onSubscribeOpenedTickets(Subscription subscription) {
        showLoading();
    }

    public void onSubscribeCancelBusTicket(Subscription subscription) {
        showLoading();
    }

    /**
     * Follows the cancelBusTicket pattern but sends the whole list to openBusTickets and maps
     * through mapCancelBusTicketResult. A failure goes straight to openedTicketsError without
     * handleError.
     */
    public void openBusTickets(List<CancelBusTicket> cancelBusTickets) {
        CancelTicketResponseMapper ticketsApiService = openBusTicketUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        Flowable<CancelBusTicketResponseData> openedTicketsSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.openBusTickets(new CytavexRequestModel<>(cancelBusTickets)).flatMap(CancelTicketResponseMapper::mapCancelBusTicketResult)
                : ResponseErrors.offlineResponse();
        disposables.add((openedTicketsSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(cancelBusTicketResponseData -> {
            hideLoading();
            openedTickets.postValue(cancelBusTicketResponseData);
        }, this.openedTicketsError::postValue));
    }


    /**
     * Static, and used both by buildFlightTicketViewModels and publishFlightTicket. ListMapper
     * applies the lambda to each purchased ticket, giving one passenger item per ticket.
     */
    public static FlightTicketViewModel toFlightTicketViewModel(FlightTicket flightTicket) {
        return new FlightTicketViewModel(flightTicket, ListMapper.map(flightTicket.tickets, purchasedFlightTicket -> {
            List<PassengerBrandedFare> passengerBrandedFares = flightTicket.passengerBrandedFares;
            // With no branded fares, every passenger gets the baggage list of the first flight, so
            // journey.flights must not be empty.
            if (passengerBrandedFares == null || passengerBrandedFares.isEmpty()) {
                return new FlightPassengerViewModel(purchasedFlightTicket, flightTicket.journey.flights.get(0).passengerBaggages);
            }

            // Branded fares carry their own baggage allowance
            List<TypeValueModel<String, PassengerBaggage>> passengerBaggages = new ArrayList<>();
            // Builds one baggage entry per branded fare, with a null type and the unit converted
            // by BrandedFareFormatter. Example: two branded fares give each passenger a two-entry
            // list. The list is rebuilt for every passenger rather than shared.
            for (PassengerBrandedFare passengerBrandedFare : flightTicket.passengerBrandedFares) {
                TypeValueModel<String, PassengerBaggage> baggage = new TypeValueModel<>(null, new PassengerBaggage(BrandedFareFormatter.getBaggageUnit(passengerBrandedFare.baggageUnit), passengerBrandedFare.baggageAmount));
                passengerBaggages.add(baggage);
            }
            return new FlightPassengerViewModel(purchasedFlightTicket, passengerBaggages);
        }));
    }

    public void loadTordeLin() {
        // Loads the saved passengers into tordeLin; failures go to handleError.
        disposables.add((getTordeLinUseCase.getPassengerList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(passengers -> {
            hideLoading();
            tordeLin.postValue(passengers);
        }, this::handleError));
    }

    public void onSubscribeTordeLin(Subscription subscription) {
        showLoading();
    }

    public void publishHotelTickets(List<HotelReservationModel> hotelReservationModels) {
        hideLoading();

        // Sorts in place by check-in date, latest first. A date that fails to parse makes
        // requireNonNull throw NullPointerException inside the sort.
        Collections.sort(hotelReservationModels, (o1, o2) -> {
            Date firstDate = DateHelper.parseDate(o1.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss");
            Date secondDate = DateHelper.parseDate(o2.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss");
            return Objects.requireNonNull(secondDate).compareTo(Objects.requireNonNull(firstDate));
        });

        // The list must hold at least one reservation, because get(0) is read here with no
        // emptiness check.
        Date nearestIncomingReservationTicketDate = DateHelper.parseDate(hotelReservationModels.get(0).reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss");

        if (System.currentTimeMillis() < nearestIncomingReservationTicketDate.getTime()) {
            hotelReservationModels.get(0).title = TextFormatter.translate("hotel_reservation_tickets_incoming_reservation_header_text");
        }

        // As with flights, the first reservation whose check-in is before now gets the past
        // header, and the loop stops.
        for (HotelReservationModel hotelReservationModel: hotelReservationModels) {
            Date nearestPastReservationTicketDate = DateHelper.parseDate(hotelReservationModel.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss");
            if (System.currentTimeMillis() > nearestPastReservationTicketDate.getTime()) {
                hotelReservationModel.title = TextFormatter.translate("hotel_reservation_tickets_past_reservation_header_text");
                break;
            }
        }

        // The blank header entry is inserted after titles are set, so it never carries a title
        // itself.
        hotelReservationModels.add(0, new HotelReservationModel());
        this.hotelTickets.postValue(hotelReservationModels);
    }

    /**
     * The real error goes to hotelTicketError, while handleError receives only a
     * SkipErrorException.
     */
    public void handleHotelTicketError(Throwable error) {
        hotelTicketError.postValue(error);
        handleError(new SkipErrorException());
    }

    /**
     * Sets isPassengerAlreadySaved on each passenger item in place and returns the same list. A
     * null or empty saved list returns at once and leaves every flag as it was.
     */
    public List<FlightTicketViewModel> markTordeLin(List<FlightTicketViewModel> flightTicketViewModels, List<Passenger> tordeLin) {
        if (tordeLin == null || tordeLin.isEmpty()) {
            return flightTicketViewModels;
        }

        for (FlightTicketViewModel flightTicketViewModel : flightTicketViewModels) {
            for (FlightPassengerViewModel flightPassengerViewModel : flightTicketViewModel.flightTicketPassengerViewModels) {
                for (Passenger passenger : tordeLin) {
                    // A match needs the ticket's first and last name to pass both Outline checks
                    // against the saved name. The saved name is case-converted with the tr-TR
                    // locale and trimmed, while the ticket's names are passed untrimmed.
                    PurchasedFlightTicket purchasedFlightTicket = flightPassengerViewModel.purchasedFlightTicket;

                    // Names are compared with Turkish case rules
                    if (Outline.lowerCaseEquals(purchasedFlightTicket.passenger.firstName, new Locale("tr", "TR"), passenger.firstName.toLowerCase(new Locale("tr", "TR")).trim()) &&
                            Outline.upperCaseEquals(purchasedFlightTicket.passenger.firstName, new Locale("tr", "TR"), passenger.firstName.toUpperCase(new Locale("tr", "TR")).trim()) &&
                            Outline.lowerCaseEquals(purchasedFlightTicket.passenger.lastName, new Locale("tr", "TR"), passenger.lastName.toLowerCase(new Locale("tr", "TR")).trim()) &&
                            Outline.upperCaseEquals(purchasedFlightTicket.passenger.lastName, new Locale("tr", "TR"), passenger.lastName.toUpperCase(new Locale("tr", "TR")).trim())) {
                        // A match sets true and leaves the saved-passenger loop, and each miss
                        // before it sets false. So the flag ends true only if some saved passenger
                        // matches. Example: saved [P1, P2] where only P2 matches sets false, then
                        // true.
                        flightPassengerViewModel.isPassengerAlreadySaved = true;
                        break;
                    } else {
                        flightPassengerViewModel.isPassengerAlreadySaved = false;
                    }
                }
            }
        }

        return flightTicketViewModels;
    }

    public void onSubscribeBusTickets(Subscription subscription) {
        showLoading();
    }

    public void loadBusTickets(String cacheKey) {
        // Bus orders come from the journey API service, reached through the use case's repository
        // fields; when offline the error source is used instead.
        BusResponseMapper journeyApiService = busOrdersUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        Flowable<List<BusTicketOrderResponse>> busTicketOrdersSource = journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.getBusOrders(new CytavexRequestModel<>(cacheKey)).flatMap(BusResponseMapper::mapList)
                : ResponseErrors.offlineResponse();
        // zip pairs the first order list with the first passenger list. If either source fails,
        // the error branch runs. If either completes without emitting, nothing is posted.
        disposables.add((Flowable.zip(
                busTicketOrdersSource.flatMap(busTicketOrderResponses -> {
                    // Headers here depend on the order the server returns; this code does not sort
                    // bus orders. An empty order list has no row to head and goes on as it is.
                    if (busTicketOrderResponses.isEmpty()) {
                        return Flowable.just(busTicketOrderResponses);
                    }
                    // Only the first order can get the incoming header, and only if its departure
                    // is after now.
                    Date nearestTicketsDate = DateHelper.parseDate(busTicketOrderResponses.get(0).departure, "yyyy-MM-dd'T'HH:mm:ss");
                    if (System.currentTimeMillis() < nearestTicketsDate.getTime()) {
                        busTicketOrderResponses.get(0).title = TextFormatter.translate("tickets_incoming_tickets_header_label");
                    }
                    for (BusTicketOrderResponse busTicketOrderResponse : busTicketOrderResponses) {
                        Date nearestPastTicketsDate = DateHelper.parseDate(busTicketOrderResponse.departure, "yyyy-MM-dd'T'HH:mm:ss");
                        if (System.currentTimeMillis() > nearestPastTicketsDate.getTime()) {
                            busTicketOrderResponse.title = TextFormatter.translate("tickets_passed_tickets_header_label");
                            break;
                        }
                    }

                    return Flowable.just(busTicketOrderResponses);
                }),
                getTordeLinUseCase.getPassengerList(),
                (busTicketOrderResponses, tordeLin) -> {
                    // Matching runs only when saved passengers exist; otherwise every ticket flag
                    // keeps its current value.
                    if (tordeLin != null && !tordeLin.isEmpty()) {
                        for (BusTicketOrderResponse busTicketOrderResponse : busTicketOrderResponses) {
                            List<BusTicket> busTickets = busTicketOrderResponse.tickets;
                            // Orders without a ticket list are skipped.
                            if (busTickets == null) {
                                continue;
                            }
                            for (BusTicket busTicket : busTickets) {
                                for (Passenger passenger : tordeLin) {

                                    String formattedFullName = busTicket.fullName;
                                    Locale locale = new Locale("tr", "TR");
                                    String passengerFullName = passenger.firstName + " " + passenger.lastName;
                                    // A ticket matches when the saved passenger's first and last
                                    // name, joined by a space, lowercased and trimmed, equals the
                                    // ticket's fullName lowercased with tr-TR, and the Outline
                                    // upper-case check also holds. Example: first X and last Y
                                    // become "X Y", which must equal fullName apart from case.
                                    if (passengerFullName.toLowerCase(locale).trim().equals(formattedFullName.toLowerCase(locale)) && Outline.upperCaseEquals(formattedFullName, locale, passengerFullName.toUpperCase(locale).trim())) {
                                        // Same flag rule as markTordeLin: true stops the loop, and
                                        // false is written for each miss before a match.
                                        busTicket.isPassengerAlreadySaved = true;
                                        break;
                                    } else {
                                        busTicket.isPassengerAlreadySaved = false;
                                    }
                                }
                            }
                        }
                    }
                    return busTicketOrderResponses;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(tickets -> {
            hideLoading();
            // The blank header order is added only when at least one order arrived.
            if (tickets != null && !tickets.isEmpty()) {
                tickets.add(0, new BusTicketOrderResponse());
            }
            busTickets.postValue(tickets);
        }, error -> {
            // On any failure the list receives a single blank entry, so observers always get a
            // list, and the error hides the loading and is shown.
            BusTicketOrderResponse emptyData = new BusTicketOrderResponse();
            List<BusTicketOrderResponse> errorData = new ArrayList<>();
            errorData.add(emptyData);
            busTickets.postValue(errorData);
            handleError(error);
        }));
    }

    public void cancelBusOrder(CancelBusOrderRequest cancelBusOrderRequest) {
        // Same pattern as requestCancellationConditions: null is posted on failure, and
        // handleError gets a SkipErrorException.
        CancelTicketResponseMapper ticketsApiService = cancelBusOrderUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        Flowable<CancelBusOrderResponse> cancelBusOrderSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.cancelBusOrder(new CytavexRequestModel<>(cancelBusOrderRequest)).flatMap(CancelTicketResponseMapper::mapCancelBusOrderResponse)
                : ResponseErrors.offlineResponse();
        disposables.add((cancelBusOrderSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(cancelBusOrderResponse -> {
            hideLoading();
            cancelBusOrder.postValue(cancelBusOrderResponse);
        }, __ -> {
            cancelBusOrder.postValue(null);
            handleError(new SkipErrorException());
        }));
    }

    public void loadGaldaVik(String journeyCacheKey) {
        // Loads the value for journeyCacheKey through the use case and posts it to galdaVik;
        // errors go to handleError.
        disposables.add((galdaVikUseCase.getGaldaVik(journeyCacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(journey -> {
            hideLoading();
            galdaVik.postValue(journey);
        }, this::handleError));
    }

    public void createPassenger(Passenger passenger) {
        // Saves the passenger and posts the value that savePassenger emits, not the argument, to
        // createdPassenger.
        disposables.add((this.createOrUpdatePassengerUseCase.savePassenger(passenger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(createdPassenger -> {
            hideLoading();
            this.createdPassenger.postValue(createdPassenger);
        }, this::handleError));
    }

    /**
     * Posts the bus order as given, after ending the loading state.
     */
    public void publishBusTicket(BusTicketOrderResponse busTicket) {
        hideLoading();
        this.busTicket.postValue(busTicket);
    }

    public void publishHotelTicket(HotelReservationModel hotelTicket) {
        hideLoading();
        this.hotelTicket.postValue(hotelTicket);
    }

    public void publishFlightTicket(FlightTicket flightTicket) {
        // Uses the same per-passenger baggage mapping as the list path.
        FlightTicketViewModel viewModel = TicketsViewModel.toFlightTicketViewModel(flightTicket);

        hideLoading();
        this.flightTicketViewModel.postValue(viewModel);
    }

    public void cancelBusTicket(CancelBusTicket cancelBusTicket) {
        // Cancels one bus ticket; the mapped result goes to cancelledTickets.
        CancelTicketResponseMapper ticketsApiService = cancelBusTicketUserCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        Flowable<CancelBusTicketResponseData> cancelBusTicketSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.cancelBusTicket(new CytavexRequestModel<>(cancelBusTicket)).flatMap(CancelTicketResponseMapper::mapCancelBusTicketResponse)
                : ResponseErrors.offlineResponse();
        // On failure only cancelledTicketsError is posted; handleError is not called here.
        disposables.add((cancelBusTicketSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(cancelTicket -> {
            hideLoading();
            cancelledTickets.postValue(cancelTicket);
        }, error -> cancelledTicketsError.postValue(error)));
    }

    public void requestFlightRefundAmount(FlightTicketRefundAmountRequest flightTicketRefundAmountRequest) {
        // Asks for a refund quote; a success goes to flightTicketRefundAmountResponse.
        CancelTicketResponseMapper ticketsApiService = flightTicketRefundAmountUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        Flowable<FlightTicketRefundAmountResponse> refundAmountSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.getFlightTicketRefundAmount(new CytavexRequestModel<>(flightTicketRefundAmountRequest)).flatMap(CancelTicketResponseMapper::mapFlightRefundAmountResponse)
                : ResponseErrors.offlineResponse();
        disposables.add((refundAmountSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(refundAmountResponse -> {
            hideLoading();
            flightTicketRefundAmountResponse.postValue(refundAmountResponse);
        }, (e) -> {
            // The real error goes to flightTicketRefundAmountResponseError, and handleError
            // receives a SkipErrorException.
            flightTicketRefundAmountResponseError.postValue(e);
            handleError(new SkipErrorException());
        }));
    }

    public void cancelFlightTicket(FlightTicketCancelRequest flightTicketCancelRequest) {
        // Cancels a flight ticket, with the same online check and threading as the other ticket
        // requests.
        CancelTicketResponseMapper ticketsApiService = flightTicketCancelUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
        Flowable<FlightTicketCancelResponse> flightTicketCancelSource = ticketsApiService.networkUtils.isOnline()
                ? ticketsApiService.apiService.cancelFlightTicket(new CytavexRequestModel<>(flightTicketCancelRequest)).flatMap(CancelTicketResponseMapper::mapFlightTicketCancelResponse)
                : ResponseErrors.offlineResponse();
        disposables.add((flightTicketCancelSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<? super Subscription>) subscription -> showLoading())).subscribe(flightTicketCancelResponse -> {
            hideLoading();
            flightTicketCancelResponseCytavexLiveDataHolder.postValue(flightTicketCancelResponse);
        }, (e) -> {
            // A failure posts null to the holder that also takes successes, then passes a
            // SkipErrorException to handleError.
            flightTicketCancelResponseCytavexLiveDataHolder.postValue(null);
            handleError(new SkipErrorException());
        }));
    }

    /**
     * Returns true on the first ticket whose state is refunded, refund pending or refund failed;
     * an empty list gives false. Because equals is called on the constants, a null state counts as
     * not refunded.
     */
    public boolean hasRefundedTicket(List<PurchasedFlightTicket> tickets) {
        for (PurchasedFlightTicket purchasedFlightTicket : tickets) {
            String ticketState = purchasedFlightTicket.state;
            if (TicketConstants.TICKET_STATE_REFUNDED.equals(ticketState)
                     || TicketConstants.TICKET_STATE_REFUND_PENDING.equals(ticketState)
                    || TicketConstants.TICKET_STATE_REFUND_FAILED.equals(ticketState)) {
                return true;
            }
        }

        return false;
    }
    //endregion
}
