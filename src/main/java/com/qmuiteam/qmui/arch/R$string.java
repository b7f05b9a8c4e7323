/*
 * Holds a fixed table of int identifiers, one per named string resource, that Android code can
 * pass to resource lookups such as Context.getString to fetch text. The class has no behavior and
 * no mutable state, and every member is a static final int compile-time constant. Java copies such
 * values into any class that reads them when that class is compiled. A changed value here
 * therefore reaches a caller only after the caller is recompiled as well.
 */
package com.qmuiteam.qmui.arch;

/**
 * Being final, the class cannot be subclassed, and with the private constructor below it serves
 * only as a namespace for the constants.
 */
public final class R$string {
    /**
     * Values rise strictly in declaration order, and no two fields share a value, so each number
     * maps back to exactly one name. The field order also follows the alphabetical order of the
     * names. A new entry needs a value not already used here, or code that compares or looks up by
     * value could not tell the two names apart.
     */
    public static final int abc_action_bar_home_description = 0x7F110004;
    public static final int abc_action_bar_up_description = 0x7F110005;
    public static final int abc_action_menu_overflow_description = 0x7F110006;
    public static final int abc_action_mode_done = 0x7F110007;
    public static final int abc_activity_chooser_view_see_all = 0x7F110008;
    public static final int abc_activitychooserview_choose_application = 0x7F110009;
    public static final int abc_capital_off = 0x7F11000A;
    public static final int abc_capital_on = 0x7F11000B;
    public static final int abc_menu_alt_shortcut_label = 0x7F11000C;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F11000D;
    public static final int abc_menu_delete_shortcut_label = 0x7F11000E;
    public static final int abc_menu_enter_shortcut_label = 0x7F11000F;
    public static final int abc_menu_function_shortcut_label = 0x7F110010;
    public static final int abc_menu_meta_shortcut_label = 0x7F110011;
    public static final int abc_menu_shift_shortcut_label = 0x7F110012;
    public static final int abc_menu_space_shortcut_label = 0x7F110013;
    public static final int abc_menu_sym_shortcut_label = 0x7F110014;
    public static final int abc_prepend_shortcut_label = 0x7F110015;
    public static final int abc_search_hint = 0x7F110016;
    public static final int abc_searchview_description_clear = 0x7F110017;
    public static final int abc_searchview_description_query = 0x7F110018;
    public static final int abc_searchview_description_search = 0x7F110019;
    public static final int abc_searchview_description_submit = 0x7F11001A;
    public static final int abc_searchview_description_voice = 0x7F11001B;
    public static final int abc_shareactionprovider_share_with = 0x7F11001C;
    public static final int abc_shareactionprovider_share_with_application = 0x7F11001D;
    public static final int abc_toolbar_collapse_description = 0x7F11001E;
    /**
     * Numbering jumps here from 0x7F11001E to 0x7F110044, and the skipped values belong to no
     * field in this class. Counting fields therefore does not give a value's offset from
     * 0x7F110004.
     */
    public static final int app_name = 0x7F110044;
    public static final int appbar_scrolling_view_behavior = 0x7F110045;
    public static final int bottom_sheet_behavior = 0x7F110049;
    public static final int character_counter_content_description = 0x7F110051;
    public static final int character_counter_overflowed_content_description = 0x7F110052;
    public static final int character_counter_pattern = 0x7F110053;
    public static final int chip_text = 0x7F110055;
    public static final int clear_text_end_icon_content_description = 0x7F110056;
    public static final int error_icon_content_description = 0x7F110070;
    public static final int exposed_dropdown_menu_content_description = 0x7F110071;
    public static final int fab_transformation_scrim_behavior = 0x7F110072;
    public static final int fab_transformation_sheet_behavior = 0x7F110073;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F11009E;
    public static final int icon_content_description = 0x7F1100A6;
    public static final int mtrl_badge_numberless_content_description = 0x7F1100D0;
    public static final int mtrl_chip_close_icon_content_description = 0x7F1100D1;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7F1100D3;
    /**
     * From this field through 0x7F1100F2 the values are consecutive with no gaps, one for each
     * mtrl_picker_ field in name order.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7F1100D4;
    public static final int mtrl_picker_a11y_prev_month = 0x7F1100D5;
    public static final int mtrl_picker_announce_current_selection = 0x7F1100D6;
    public static final int mtrl_picker_cancel = 0x7F1100D7;
    public static final int mtrl_picker_confirm = 0x7F1100D8;
    public static final int mtrl_picker_date_header_selected = 0x7F1100D9;
    public static final int mtrl_picker_date_header_title = 0x7F1100DA;
    public static final int mtrl_picker_date_header_unselected = 0x7F1100DB;
    public static final int mtrl_picker_day_of_week_column_header = 0x7F1100DC;
    public static final int mtrl_picker_invalid_format = 0x7F1100DD;
    public static final int mtrl_picker_invalid_format_example = 0x7F1100DE;
    public static final int mtrl_picker_invalid_format_use = 0x7F1100DF;
    public static final int mtrl_picker_invalid_range = 0x7F1100E0;
    public static final int mtrl_picker_navigate_to_year_description = 0x7F1100E1;
    public static final int mtrl_picker_out_of_range = 0x7F1100E2;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F1100E3;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F1100E4;
    public static final int mtrl_picker_range_header_selected = 0x7F1100E5;
    public static final int mtrl_picker_range_header_title = 0x7F1100E6;
    public static final int mtrl_picker_range_header_unselected = 0x7F1100E7;
    public static final int mtrl_picker_save = 0x7F1100E8;
    public static final int mtrl_picker_text_input_date_hint = 0x7F1100E9;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F1100EA;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F1100EB;
    public static final int mtrl_picker_text_input_day_abbr = 0x7F1100EC;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F1100ED;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F1100EE;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F1100EF;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7F1100F0;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F1100F1;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7F1100F2;
    public static final int password_toggle_content_description = 0x7F1100F9;
    public static final int path_password_eye = 0x7F1100FA;
    public static final int path_password_eye_mask_strike_through = 0x7F1100FB;
    public static final int path_password_eye_mask_visible = 0x7F1100FC;
    public static final int path_password_strike_through = 0x7F1100FD;
    /**
     * The two qmui_ entries share the same ascending sequence as the other names rather than a
     * separate range, so nothing in the numbers marks them off from the other fields.
     */
    public static final int qmui_cancel = 0x7F1100FE;
    public static final int qmui_tool_fixellipsize = 0x7F1100FF;
    public static final int search_menu_title = 0x7F110101;
    /**
     * This is the highest value in the table, so a field added after it in name order would need a
     * larger value to keep the ascending order.
     */
    public static final int status_bar_notification_info_overflow = 0x7F110102;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance,
     * and all access goes through the static fields.
     */
    private R$string() {
    }
}
