/*
 * Supplies HotelSalesContractViewModel instances to the androidx lifecycle machinery. The
 * injection container fills the constructor with the application, the two ClickBlocker objects and
 * a SalesContractUseCase. create then forwards them to a new view model in the order its
 * constructor expects: application, ClickBlockerProvider, ClickBlockerFactory, use case.
 */
package app.hotel.salescontract;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.payment.usecase.SalesContractUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class HotelSalesContractViewModelFactory extends AppViewModelFactory {
    public final CytavexApplication application;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;
    public final SalesContractUseCase hotelSalesContractUseCase;

    @Inject
    public HotelSalesContractViewModelFactory(CytavexApplication application, ClickBlockerProvider postExecutionThread,
                                              ClickBlockerFactory executionThread, SalesContractUseCase hotelSalesContractUseCase) {
        super(application);
        this.application = application;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
        this.hotelSalesContractUseCase = hotelSalesContractUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True only for HotelSalesContractViewModel or a supertype of it; each successful call
        // builds a new instance, and any other class falls through to the exception below.
        if (modelClass.isAssignableFrom(HotelSalesContractViewModel.class)) {
            return (T) new HotelSalesContractViewModel(application, postExecutionThread, executionThread, hotelSalesContractUseCase);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }
}
