package common.payment.card;

/**
 * Told by {@link PaymentCardForm} when the first six digits of the card number (the bank's BIN,
 * which the installment options depend on) become complete or incomplete.
 */
public interface CardFormSixListener {

    void onBinIncomplete(String bin);

    void onBinComplete(String bin);
}
