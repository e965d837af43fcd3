/*
 * Processing mode restriction values, each exposing its fixed integer code through getCode.
 */
package app.cards;

public enum ProcessingMode implements RestrictionCoded {
    NORMAL(0),
    BY_ISSUER(2),
    BY_ISSUER_WIHOUT_BI_AGREEMENT(4);

    public final int code;

    ProcessingMode(int code) {
        this.code = code;
    }


    @Override
    public int getCode() {
        return code;
    }
}
