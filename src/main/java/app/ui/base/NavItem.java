/*
 * Holds one navigation entry's title, icon resource id and showNew flag.
 */
package app.ui.base;

public class NavItem {
    public String title;
    public int iconResId;
    public boolean showNew;

    public NavItem(String title, int iconResId, boolean showNew){
        this.title = title;
        this.iconResId =iconResId;
        this.showNew = showNew;
    }
}
