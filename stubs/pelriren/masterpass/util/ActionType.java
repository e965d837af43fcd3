package pelriren.masterpass.util;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public enum ActionType {
    ACTION_TYPE_CREATE, ACTION_TYPE_UPDATE, ACTION_TYPE_DELETE
}
