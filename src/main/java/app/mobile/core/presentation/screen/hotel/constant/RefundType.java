package app.mobile.core.presentation.screen.hotel.constant;

/**
 * Refund kind of a room offer, as the room attribute rows carry it.
 */
public enum RefundType {
    DEFAULT(0),
    REFUNDABLE(1),
    NON_REFUNDABLE(2),
    REFUNDABLE_OPTION(3);

    public final int value;

    RefundType(int value) {
        this.value = value;
    }
}
