/*
 * Card usage restrictions, each bound to a fixed integer code from 0 through 7 and returned by
 * getCode for RestrictionCoded.
 */
package app.cards;

public enum CardRestrictionType implements RestrictionCoded {
    NO_RESTRICTION_PIN_REQUIRED(0),
    NO_RESTRICTION(1),
    GOODS_SERVICES(2),
    ATM_ONLY(3),
    CASH_ONLY(4),
    GOODS_SERVICES_PIN_REQUIRED(5),
    NO_RESTRICTION_PIN_IF_PED(6),
    GOODS_SERVICES_PIN_IF_PED(7);

    public final int code;

    CardRestrictionType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
