package app.hotel.ui.model;

/**
 * One sort spinner entry; iconVisibilitty marks the current choice, set by HotelSortListener.
 */
public class SortOption {
    public String title;
    public boolean iconVisibilitty; // Used to show or hide the icon

    public SortOption() {}
    public SortOption(String title, boolean iconVisibilitty) {
        this.title = title;
        this.iconVisibilitty = iconVisibilitty;
    }


}
