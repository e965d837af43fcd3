package app.hotel.di;

/**
 * Told when a filter row's check box changes: the row's id, its name and whether it is now checked.
 */
public interface ItemActionCallback {
    void onItemActionRequested(int id, String name, boolean isChecked);
}
