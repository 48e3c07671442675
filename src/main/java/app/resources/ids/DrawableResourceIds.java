/*
 * Maps drawable names to int values through 188 public static fields with no methods, so callers
 * simply read a field to get its number. Values rise with the alphabetical order of the names,
 * from 2131230764 to 2131231128, which keeps every value distinct. That range holds 365 numbers,
 * so 177 of them have no field in this class. As in the animator class, the fields are not final,
 * so each read takes the value current at run time. Any class may assign a new value, and none can
 * be used where Java needs a constant expression, such as a case label or an annotation element.
 */
package app.resources.ids;

/**
 * All drawable related ids.
 */
public final class DrawableResourceIds
{
    /**
     * Start of an unbroken run. The fields from here through abc_vector_test go up by exactly one
     * each, from 2131230764 to 2131230842, which is 79 fields for 79 values.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static int abc_action_bar_item_background_material = 2131230765;
    public static int abc_btn_borderless_material = 2131230766;
    public static int abc_btn_check_material = 2131230767;
    /**
     * A name that extends another name sorts right after it, so this field takes 2131230768, one
     * above abc_btn_check_material.
     */
    public static int abc_btn_check_material_anim = 2131230768;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static int abc_btn_colored_material = 2131230771;
    public static int abc_btn_default_mtrl_shape = 2131230772;
    public static int abc_btn_radio_material = 2131230773;
    public static int abc_btn_radio_material_anim = 2131230774;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static int abc_cab_background_internal_bg = 2131230779;
    public static int abc_cab_background_top_material = 2131230780;
    public static int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static int abc_control_background_material = 2131230782;
    public static int abc_dialog_material_background = 2131230783;
    public static int abc_edit_text_material = 2131230784;
    public static int abc_ic_ab_back_material = 2131230785;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static int abc_ic_clear_material = 2131230787;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static int abc_ic_go_search_api_material = 2131230789;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static int abc_ic_menu_overflow_material = 2131230792;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static int abc_ic_search_api_material = 2131230796;
    public static int abc_ic_voice_search_api_material = 2131230797;
    public static int abc_item_background_holo_dark = 2131230798;
    public static int abc_item_background_holo_light = 2131230799;
    public static int abc_list_divider_material = 2131230800;
    public static int abc_list_divider_mtrl_alpha = 2131230801;
    public static int abc_list_focused_holo = 2131230802;
    public static int abc_list_longpressed_holo = 2131230803;
    public static int abc_list_pressed_holo_dark = 2131230804;
    public static int abc_list_pressed_holo_light = 2131230805;
    public static int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static int abc_list_selector_background_transition_holo_light = 2131230807;
    public static int abc_list_selector_disabled_holo_dark = 2131230808;
    public static int abc_list_selector_disabled_holo_light = 2131230809;
    public static int abc_list_selector_holo_dark = 2131230810;
    public static int abc_list_selector_holo_light = 2131230811;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static int abc_popup_background_mtrl_mult = 2131230813;
    public static int abc_ratingbar_indicator_material = 2131230814;
    public static int abc_ratingbar_material = 2131230815;
    public static int abc_ratingbar_small_material = 2131230816;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static int abc_seekbar_thumb_material = 2131230822;
    public static int abc_seekbar_tick_mark_material = 2131230823;
    public static int abc_seekbar_track_material = 2131230824;
    public static int abc_spinner_mtrl_am_alpha = 2131230825;
    public static int abc_spinner_textfield_background_material = 2131230826;
    public static int abc_star_black_48dp = 2131230827;
    public static int abc_star_half_black_48dp = 2131230828;
    public static int abc_switch_thumb_material = 2131230829;
    public static int abc_switch_track_mtrl_alpha = 2131230830;
    public static int abc_tab_indicator_material = 2131230831;
    public static int abc_tab_indicator_mtrl_alpha = 2131230832;
    /**
     * The underscore has a lower character code than 'f'. For that reason this field and the
     * abc_text_select_handle fields (2131230833 to 2131230836) come ahead of the abc_textfield
     * fields, which start at 2131230837.
     */
    public static int abc_text_cursor_material = 2131230833;
    public static int abc_text_select_handle_left_mtrl = 2131230834;
    public static int abc_text_select_handle_middle_mtrl = 2131230835;
    public static int abc_text_select_handle_right_mtrl = 2131230836;
    public static int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static int abc_textfield_default_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static int abc_textfield_search_material = 2131230841;
    public static int abc_vector_test = 2131230842;
    public static int avd_hide_password = 2131230843;
    public static int avd_show_password = 2131230844;
    /**
     * Numbering jumps here. avd_show_password is 2131230844 and this field is 2131230847, so
     * 2131230845 and 2131230846 belong to no field in this class, and adding one to a field's
     * value does not always give the next field.
     */
    public static int btn_checkbox_checked_mtrl = 2131230847;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230848;
    public static int btn_checkbox_unchecked_mtrl = 2131230849;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230850;
    public static int btn_radio_off_mtrl = 2131230851;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230852;
    public static int btn_radio_on_mtrl = 2131230853;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230854;
    /**
     * The btn fields end at 2131230854 and the design fields restart at 2131230861, skipping six
     * values.
     */
    public static int design_fab_background = 2131230861;
    public static int design_ic_visibility = 2131230862;
    public static int design_ic_visibility_off = 2131230863;
    public static int design_password_eye = 2131230864;
    public static int design_snackbar_background = 2131230865;
    /**
     * Stands alone at 2131230872, with six skipped values before it and nine after it, up to
     * ic_call_answer at 2131230882.
     */
    public static int ic_arrow_back_black_24 = 2131230872;
    /**
     * The six ic_call fields are consecutive, from 2131230882 to 2131230887, and each _low name
     * sits directly after its base name.
     */
    public static int ic_call_answer = 2131230882;
    public static int ic_call_answer_low = 2131230883;
    public static int ic_call_answer_video = 2131230884;
    public static int ic_call_answer_video_low = 2131230885;
    public static int ic_call_decline = 2131230886;
    public static int ic_call_decline_low = 2131230887;
    public static int ic_clear_black_24 = 2131230890;
    public static int ic_clock_black_24dp = 2131230891;
    /**
     * Widest gap in this class. ic_clock_black_24dp is 2131230891 and this field is 2131230936,
     * which leaves the 44 values from 2131230892 to 2131230935 without a field.
     */
    public static int ic_keyboard_black_24dp = 2131230936;
    public static int ic_m3_chip_check = 2131230948;
    public static int ic_m3_chip_checked_circle = 2131230949;
    public static int ic_m3_chip_close = 2131230950;
    public static int ic_mtrl_checked_circle = 2131230953;
    public static int ic_mtrl_chip_checked_black = 2131230954;
    public static int ic_mtrl_chip_checked_circle = 2131230955;
    public static int ic_mtrl_chip_close_circle = 2131230956;
    public static int ic_search_black_24 = 2131230986;
    /**
     * Sits alone at 2131231017. Thirty skipped values separate it from ic_search_black_24
     * (2131230986), and four more lie between it and m3_avd_hide_password.
     */
    public static int indeterminate_static = 2131231017;
    /**
     * Names beginning m3_ sort before material_ because the digit '3' has a lower character code
     * than the letter 'a'. This run of eleven (2131231022 to 2131231032) therefore precedes
     * material_cursor_drawable.
     */
    public static int m3_avd_hide_password = 2131231022;
    public static int m3_avd_show_password = 2131231023;
    public static int m3_bottom_sheet_drag_handle = 2131231024;
    public static int m3_password_eye = 2131231025;
    public static int m3_popupmenu_background_overlay = 2131231026;
    public static int m3_radiobutton_ripple = 2131231027;
    public static int m3_selection_control_ripple = 2131231028;
    public static int m3_tabs_background = 2131231029;
    public static int m3_tabs_line_indicator = 2131231030;
    public static int m3_tabs_rounded_line_indicator = 2131231031;
    public static int m3_tabs_transparent_background = 2131231032;
    public static int material_cursor_drawable = 2131231033;
    public static int material_ic_calendar_black_24dp = 2131231034;
    public static int material_ic_clear_black_24dp = 2131231035;
    public static int material_ic_edit_black_24dp = 2131231036;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231037;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231038;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231039;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231040;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231041;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231042;
    /**
     * Continues directly from material_ic_menu_arrow_up_black_24dp at 2131231042. The values from
     * m3_avd_hide_password through mtrl_tabs_default_indicator therefore form one unbroken run of
     * 58 fields, 2131231022 to 2131231079.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231043;
    public static int mtrl_checkbox_button = 2131231044;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231045;
    public static int mtrl_checkbox_button_icon = 2131231046;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231047;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231048;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231049;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231050;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231051;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231052;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231053;
    public static int mtrl_dialog_background = 2131231054;
    public static int mtrl_dropdown_arrow = 2131231055;
    public static int mtrl_ic_arrow_drop_down = 2131231056;
    public static int mtrl_ic_arrow_drop_up = 2131231057;
    public static int mtrl_ic_cancel = 2131231058;
    public static int mtrl_ic_check_mark = 2131231059;
    public static int mtrl_ic_checkbox_checked = 2131231060;
    public static int mtrl_ic_checkbox_unchecked = 2131231061;
    public static int mtrl_ic_error = 2131231062;
    public static int mtrl_ic_indeterminate = 2131231063;
    public static int mtrl_navigation_bar_item_background = 2131231064;
    public static int mtrl_popupmenu_background = 2131231065;
    public static int mtrl_popupmenu_background_overlay = 2131231066;
    /**
     * Longer names follow their prefix. mtrl_switch_thumb is 2131231067, the nine names that
     * extend it take 2131231068 to 2131231076, and mtrl_switch_track then follows at 2131231077.
     */
    public static int mtrl_switch_thumb = 2131231067;
    public static int mtrl_switch_thumb_checked = 2131231068;
    public static int mtrl_switch_thumb_checked_pressed = 2131231069;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231070;
    public static int mtrl_switch_thumb_pressed = 2131231071;
    public static int mtrl_switch_thumb_pressed_checked = 2131231072;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231073;
    public static int mtrl_switch_thumb_unchecked = 2131231074;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231075;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231076;
    public static int mtrl_switch_track = 2131231077;
    public static int mtrl_switch_track_decoration = 2131231078;
    public static int mtrl_tabs_default_indicator = 2131231079;
    /**
     * Two values, 2131231080 and 2131231081, are skipped before this field.
     */
    public static int navigation_empty_icon = 2131231082;
    /**
     * notification_ names sort before notify_panel_notification_icon_bg because 'i' precedes 'y'.
     * Together they fill the 13 consecutive values 2131231083 to 2131231095.
     */
    public static int notification_action_background = 2131231083;
    public static int notification_bg = 2131231084;
    public static int notification_bg_low = 2131231085;
    public static int notification_bg_low_normal = 2131231086;
    public static int notification_bg_low_pressed = 2131231087;
    public static int notification_bg_normal = 2131231088;
    public static int notification_bg_normal_pressed = 2131231089;
    public static int notification_icon_background = 2131231090;
    public static int notification_oversize_large_icon_bg = 2131231091;
    public static int notification_template_icon_bg = 2131231092;
    public static int notification_template_icon_low_bg = 2131231093;
    public static int notification_tile_bg = 2131231094;
    public static int notify_panel_notification_icon_bg = 2131231095;
    /**
     * Follows a gap of 30 values after notify_panel_notification_icon_bg (2131231095) and takes
     * 2131231126.
     */
    public static int test_level_drawable = 2131231126;
    public static int tooltip_frame_dark = 2131231127;
    /**
     * Largest value here, 2131231128. It is positive and 16252519 below Integer.MAX_VALUE, so none
     * of these numbers is negative as an int.
     */
    public static int tooltip_frame_light = 2131231128;
}
