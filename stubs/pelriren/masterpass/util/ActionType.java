package pelriren.masterpass.util;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public enum ActionType {
    INSERT, UPDATE, DELETE
}
