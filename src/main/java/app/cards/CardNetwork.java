/*
 * Network restriction values, each exposing its fixed integer code through getCode for
 * RestrictionCoded users.
 */
package app.cards;

public enum CardNetwork implements RestrictionCoded {
    INTERNATIONNAL(1),
    INTERNATIONNAL_ICC(2),
    NATIONAL(5),
    NATIONAL_ICC(6),
    PRIVATE(7);

    public final int code;

    CardNetwork(int code) {
        this.code = code;
    }


    @Override
    public int getCode() {
        return code;
    }
}
