/*
 * Holds named int constants in one final class; the notification-prefixed values run consecutively
 * from 2131231304 to 2131231315.
 */
package app.resources;

public final class DrawableIds {
    /**
     * Declared blank and assigned in the static block, so unlike the initialized fields it is not
     * a compile-time constant and is not inlined into referencing classes.
     */
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131231304;
    public static final int notification_bg = 2131231305;
    public static final int notification_bg_low = 2131231306;
    public static final int notification_bg_low_normal = 2131231307;
    public static final int notification_bg_low_pressed = 2131231308;
    public static final int notification_bg_normal = 2131231309;
    public static final int notification_bg_normal_pressed = 2131231310;
    public static final int notification_icon_background = 2131231311;
    public static final int notification_template_icon_bg = 2131231312;
    public static final int notification_template_icon_low_bg = 2131231313;
    public static final int notification_tile_bg = 2131231314;
    public static final int notify_panel_notification_icon_bg = 2131231315;

    static {
        abc_vector_test = 2131230805;
    }
}
