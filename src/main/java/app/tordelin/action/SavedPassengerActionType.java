/*
 * Integer action codes for saved passengers: create is 0, update is 1 and delete is 2.
 */
package app.tordelin.action;

public class SavedPassengerActionType {

    public static int ACTION_TYPE_CREATE = 0;
    public static int ACTION_TYPE_UPDATE = 1;
    public static int ACTION_TYPE_DELETE = 2;
}
