/*
 * Extends UseCase with String and HotelSalesContractRequest, and holds a PaymentRepository set by
 * the injected constructor.
 */
package app.payment.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class SalesContractUseCase extends UseCase<String, HotelSalesContractRequest> {

  /**
   * Final, so the injected repository cannot be swapped later.
   */
  public final PaymentRepository paymentDataRepository;

  @Inject
  public SalesContractUseCase(PaymentRepository paymentDataRepository) {
    this.paymentDataRepository = paymentDataRepository;
  }
}
