/*
 * Maps resource names to int identifiers, grouped by name prefix and listed alphabetically, with
 * values rising in that same order from 2131230727 to 2131231338. Every field except
 * com_facebook_close has a literal initializer, so it is a compile-time constant that the compiler
 * copies into each class reading it, and such reads never trigger this class's initialization.
 * com_facebook_close is instead assigned when the class initializes and is read from the class at
 * run time. The class holds only static fields.
 */
package app.graph.resource;

/**
 * Because constant values are inlined, changing a literal here reaches other classes only when
 * they are recompiled; until then they keep the old number, which may by then belong to a
 * different name in this table.
 */
public final class ResourceIds {
    /**
     * From here through abc_spinner_textfield_background_material the values step by exactly one
     * per line, 2131230727 to 2131230789, so these sixty-three entries form one contiguous block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The values jump from 2131230789 to 2131230792 here; 2131230790 and 2131230791 belong to no
     * field, so an identifier cannot be found by counting entries from the first one.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another gap: abc_text_cursor_material is 2131230796 and this field is 2131230800, leaving
     * 2131230797 through 2131230799 unused in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * After abc_vector_test at 2131230805 the values skip 117 numbers to 2131230923, then the
     * eight btn_ entries rise by one up to 2131230930.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230923;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230924;
    public static final int btn_checkbox_unchecked_mtrl = 2131230925;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230926;
    public static final int btn_radio_off_mtrl = 2131230927;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230928;
    public static final int btn_radio_on_mtrl = 2131230929;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230930;
    /**
     * The com_facebook_ entries begin 12 values later at 2131230943 and run consecutively to
     * 2131230951, with com_facebook_close's static value 2131230950 filling the slot between its
     * neighbours.
     */
    public static final int com_facebook_auth_dialog_background = 2131230943;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230944;
    public static final int com_facebook_auth_dialog_header_background = 2131230945;
    public static final int com_facebook_button_background = 2131230946;
    public static final int com_facebook_button_icon = 2131230947;
    public static final int com_facebook_button_like_background = 2131230948;
    public static final int com_facebook_button_like_icon_selected = 2131230949;
    /**
     * A blank final: Java requires it to be assigned exactly once in the static initializer below,
     * and any second assignment fails to compile. Not being a constant expression, it cannot serve
     * as a switch case label or annotation value, whereas every other field here can.
     */
    public static final int com_facebook_close;
    public static final int com_facebook_favicon_blue = 2131230951;
    /**
     * The notification entries start at 2131231304, 353 values past com_facebook_favicon_blue, and
     * rise by one through notify_panel_notification_icon_bg at 2131231315.
     */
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
    /**
     * The two tooltip entries follow after 21 unused values, 2131231316 through 2131231336, and
     * end the table at 2131231338.
     */
    public static final int tooltip_frame_dark = 2131231337;
    public static final int tooltip_frame_light = 2131231338;

    // Assigned in a static initializer, so it is not a compile-time constant.
    static {
        // Runs once during class initialization, which the first read of com_facebook_close from
        // another class triggers, so that read sees 2131230950 rather than the default 0.
        com_facebook_close = 2131230950;
    }
}
