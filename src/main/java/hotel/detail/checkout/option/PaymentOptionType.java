package hotel.detail.checkout.option;

/**
 * Hotel payment kinds by their id: PAYLATER is paying at the hotel.
 */
public enum PaymentOptionType {
    PAYLATER(6);

    public final int value;

    PaymentOptionType(int value) {
        this.value = value;
    }
}
