package pelriren.masterpass.util;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: codes of errors raised on the phone.
 */
public enum InternalErrorCodes {
    E000("Unknown error"),
    E001("Connection error"),
    E002("Card number is empty"),
    E003("Card number is not valid"),
    E004("CVC is empty"),
    E005("CVC is not valid"),
    E006("Card name is empty"),
    E007("OTP code is empty"),
    E008("OTP code is not valid"),
    E009("3D Secure url is empty"),
    E010("3D Secure error"),
    E011("Terms of use not accepted"),
    E012("Expiry date is not valid"),
    E013("Expiry month is not valid"),
    E014("Expiry year is not valid"),
    E015("Card holder name is empty"),
    E016("Amount is not valid"),
    E017("Order number is empty"),
    E018("NFC is not available"),
    E019("NFC read error"),
    E020("Recipient is not valid"),
    E021("Phone number is not valid");

    public final String value;

    InternalErrorCodes(String value) {
        this.value = value;
    }

    public String getName() {
        return name();
    }

    public String getValue() {
        return value;
    }
}
