package app.hotel.di;

/**
 * A row of a mixed hotel list; its type picks the row's layout.
 */
public interface ListItemType {
    int getItemType();
}
