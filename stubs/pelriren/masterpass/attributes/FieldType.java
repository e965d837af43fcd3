package pelriren.masterpass.attributes;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public enum FieldType {
    CARDNUMBER, CVV
}
