/*
 * Integer constants used as layout resource identifiers. GifFrameTask passes ins_lay_xcv_expanded,
 * together with the service's package name, to a RemoteViews constructor, so each value must match
 * a layout resource in that package. The values are fixed literals rather than generated lookups,
 * so they must be kept in step with the resources they name. A mismatched value would point
 * RemoteViews at a different or a missing layout.
 */
package app.inapp;

public final class LayoutIds {

    public static final int custom_dialog = 2131558473;
    /**
     * From here to ins_star_rating_layout the ins_ constants form one consecutive run of values;
     * custom_dialog above stands apart from that run.
     */
    public static final int ins_but_xcv_adjacent = 2131558600;
    public static final int ins_but_xcv_single = 2131558601;
    public static final int ins_but_xcv_stacked = 2131558602;
    public static final int ins_lay_ter_con = 2131558603;
    public static final int ins_lay_xcv_bot_top = 2131558604;

    public static final int ins_lay_xcv_carousel = 2131558605;

    public static final int ins_lay_xcv_cou_bot_top = 2131558606;
    public static final int ins_lay_xcv_cou_dir = 2131558607;
    public static final int ins_lay_xcv_dis_but = 2131558608;
    public static final int ins_lay_xcv_discovery = 2131558609;
    public static final int ins_lay_xcv_expanded = 2131558610;
    public static final int ins_lay_xcv_lead = 2131558611;
    public static final int ins_lay_xcv_slider = 2131558612;

    /**
     * Six numbered variants, sty_0 through sty_5, with consecutive values.
     */
    public static final int ins_lay_xcv_sty_0 = 2131558613;
    public static final int ins_lay_xcv_sty_1 = 2131558614;
    public static final int ins_lay_xcv_sty_2 = 2131558615;
    public static final int ins_lay_xcv_sty_3 = 2131558616;
    public static final int ins_lay_xcv_sty_4 = 2131558617;
    public static final int ins_lay_xcv_sty_5 = 2131558618;

    public static final int ins_lay_xcv_terms_view = 2131558619;

    public static final int ins_star_rating_layout = 2131558620;
    /**
     * The notification_ constants form a second consecutive run, 2131558898 to 2131558912,
     * separate from the ins_ run.
     */
    public static final int notification_action = 2131558898;
    public static final int notification_action_tombstone = 2131558899;
    public static final int notification_media_action = 2131558900;
    public static final int notification_media_cancel_action = 2131558901;
    public static final int notification_template_big_media = 2131558902;
    public static final int notification_template_big_media_custom = 2131558903;
    public static final int notification_template_big_media_narrow = 2131558904;
    public static final int notification_template_big_media_narrow_custom = 2131558905;
    public static final int notification_template_custom_big = 2131558906;
    public static final int notification_template_icon_group = 2131558907;
    public static final int notification_template_lines_media = 2131558908;
    public static final int notification_template_media = 2131558909;
    public static final int notification_template_media_custom = 2131558910;
    public static final int notification_template_part_chronometer = 2131558911;
    public static final int notification_template_part_time = 2131558912;
}
