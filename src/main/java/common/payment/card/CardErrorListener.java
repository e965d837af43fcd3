package common.payment.card;

/** Told by {@link PaymentCardForm} when a field of the card form is left holding a wrong value. */
public interface CardErrorListener {

    void onError(String message);
}
