/*
 * Builds the ticket module's TicketsViewModel from use cases and click-blocker helpers supplied by
 * dependency injection. The constructor only stores each dependency in a final field. create later
 * passes them all to a new TicketsViewModel, so each call yields a fresh view model sharing the
 * same injected objects. Any other requested class is rejected with an exception instead of
 * falling back to the parent AndroidViewModelFactory.
 */
package app.tickets.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.cytavex.androidside.CytavexApplication;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.hotel.usecase.journey.HotelReservationDetailUseCase;
import app.hotel.usecase.journey.HotelReservationsListUseCase;
import app.journey.usecases.GaldaVikUseCase;
import app.journey.usecases.BusTicketOrderUseCase;
import app.journey.usecases.BusTicketOrdersUseCase;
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
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

/**
 * ViewModel Factory for Ticket module.
 * Creates the {@link TicketsViewModel}.
 */
public class TicketViewModelFactory extends AppViewModelFactory {

    /**
     * Kept as the concrete CytavexApplication type so it can be handed to TicketsViewModel as that
     * type.
     */
    public final CytavexApplication application;

    /**
     * Injected under the parameter name getTicketsUseCase; this is the only field whose name
     * differs from its constructor parameter.
     */
    public final GetBusTickets busTicketsUseCase;
    public final GetFlightTickets flightTicketsUseCase;

    public final CreateFlightTicket flightTicketPurchaseUseCase;
    public final GetFlightTicketRefundAmount flightTicketRefundAmountUseCase;

    public final CancelFlightTicket flightTicketCancelUseCase;
    public final GaldaVikUseCase galdaVikUseCase;
    public final BusTicketOrdersUseCase busOrdersUseCase;
    public final BusTicketOrderUseCase busOrderUseCase;
    public final HotelReservationsListUseCase hotelOrderUseCase;
    public final HotelReservationDetailUseCase hotelReservationUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final CancelBusTicketUseCase cancelBusTicketUserCase;
    /**
     * Typed CancelBusTickets; create passes it directly after cancelBusTicketUserCase.
     */
    public final CancelBusTickets openBusTicketUseCase;
    public final GetMembershipUser getUserUseCase;

    /**
     * In the create call this and cancelBusOrderUseCase are passed before getUserUseCase, which is
     * a different order from the field and constructor order.
     */
    public final GetCancellationCondition cancellationConditionUseCase;

    public final CancelBusOrder cancelBusOrderUseCase;

    /**
     * postExecutionThread is a ClickBlockerProvider and executionThread a ClickBlockerFactory;
     * create passes them as the last two arguments, in that order.
     */
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;


    /**
     * Constructor
     *
     * @param application       Application
     * @param getTicketsUseCase bus tickets to inject
     */
    @Inject
    public TicketViewModelFactory(CytavexApplication application,
                                  GetBusTickets getTicketsUseCase,
                                  GetFlightTickets flightTicketsUseCase,
                                  CreateFlightTicket flightTicketPurchaseUseCase,
                                  GetFlightTicketRefundAmount flightTicketRefundAmountUseCase,
                                  CancelFlightTicket flightTicketCancelUseCase,
                                  GaldaVikUseCase galdaVikUseCase,
                                  BusTicketOrdersUseCase busOrdersUseCase,
                                  BusTicketOrderUseCase busOrderUseCase,
                                  HotelReservationsListUseCase hotelOrderUseCase,
                                  HotelReservationDetailUseCase hotelReservationUseCase,
                                  SavePassengerUseCase createOrUpdatePassengerUseCase,
                                  GetPassengerListUseCase getTordeLinUseCase,
                                  CancelBusTicketUseCase cancelBusTicketUserCase,
                                  CancelBusTickets openBusTicketUseCase,
                                  GetMembershipUser getUserUseCase,
                                  GetCancellationCondition cancellationConditionUseCase,
                                  CancelBusOrder cancelBusOrderUseCase,
                                  ClickBlockerProvider postExecutionThread,
                                  ClickBlockerFactory executionThread) {
        // AndroidViewModelFactory requires the application. This class's create never delegates to
        // the superclass, so the parent's own creation logic is not used for any class.
        super(application);
        this.application = application;
        this.busTicketsUseCase = getTicketsUseCase;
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
        this.cancelBusTicketUserCase= cancelBusTicketUserCase;
        this.openBusTicketUseCase= openBusTicketUseCase;
        this.getUserUseCase= getUserUseCase;
        this.cancellationConditionUseCase = cancellationConditionUseCase;
        this.cancelBusOrderUseCase = cancelBusOrderUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    /**
     * Create view model
     *
     * @param modelClass Model class
     * @param <T> Expected view model type
     * @return the created view model
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for TicketsViewModel itself and for any of its supertypes. For
        // example, requesting ViewModel.class also yields a TicketsViewModel, and the unchecked
        // cast to T holds in each such case. The argument order below must match the
        // TicketsViewModel constructor's parameter order rather than this factory's field order.
        if (modelClass.isAssignableFrom(TicketsViewModel.class))
            return (T) new TicketsViewModel(application,
                    busTicketsUseCase,
                    flightTicketsUseCase,
                    flightTicketPurchaseUseCase,
                    flightTicketRefundAmountUseCase,
                    flightTicketCancelUseCase,
                    galdaVikUseCase,
                    busOrdersUseCase,
                    busOrderUseCase,
                    hotelOrderUseCase,
                    hotelReservationUseCase,
                    createOrUpdatePassengerUseCase,
                    getTordeLinUseCase,
                    cancelBusTicketUserCase,
                    openBusTicketUseCase,
                    cancellationConditionUseCase,
                    cancelBusOrderUseCase,
                    getUserUseCase,
                    postExecutionThread,
                    executionThread);
        // Reached for any class that is neither TicketsViewModel nor one of its supertypes, such
        // as an unrelated ViewModel subclass.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
