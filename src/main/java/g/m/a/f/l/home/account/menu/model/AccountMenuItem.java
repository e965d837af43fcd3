/*
 * Mutable holder pairing an int icon resource id with a String title value.
 */
package g.m.a.f.l.home.account.menu.model;

public class AccountMenuItem {
    public int iconResId;
    public String titleResId;

    public AccountMenuItem(int iconResId, String titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }
}
