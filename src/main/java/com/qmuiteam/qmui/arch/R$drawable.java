/*
 * Holds one public static final int constant per drawable name, giving each name a fixed
 * identifier that other code reads by name instead of by number. No state changes and nothing
 * runs: the class is final with a private constructor, so it is used only through its static
 * fields. The names run in alphabetical order, and the values rise strictly in the same order. All
 * values share the high bits 0x7f08, and because they rise strictly, no two names share a value.
 */
package com.qmuiteam.qmui.arch;

/**
 * Each member is a compile-time constant, so any class compiled against this one copies the number
 * into its own code. A changed value here is not seen by such callers until they are compiled
 * again, and renaming or removing a field breaks every caller that names it.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table. The values are not consecutive, so code must not find
   * one identifier by adding an offset to another. For example,
   * abc_spinner_textfield_background_material is 0x7f080045, but the next entry,
   * abc_switch_thumb_material, is 0x7f080048, a step of three.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  public static final int abc_btn_check_material=0x7f08000a;

  public static final int abc_btn_check_material_anim=0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  public static final int abc_ic_voice_search_api_material=0x7f080028;

  public static final int abc_item_background_holo_dark=0x7f080029;

  public static final int abc_item_background_holo_light=0x7f08002a;

  public static final int abc_list_divider_material=0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha=0x7f08002c;

  public static final int abc_list_focused_holo=0x7f08002d;

  public static final int abc_list_longpressed_holo=0x7f08002e;

  public static final int abc_list_pressed_holo_dark=0x7f08002f;

  public static final int abc_list_pressed_holo_light=0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080033;

  public static final int abc_list_selector_disabled_holo_light=0x7f080034;

  public static final int abc_list_selector_holo_dark=0x7f080035;

  public static final int abc_list_selector_holo_light=0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;

  public static final int abc_popup_background_mtrl_mult=0x7f080038;

  public static final int abc_ratingbar_indicator_material=0x7f080039;

  public static final int abc_ratingbar_material=0x7f08003a;

  public static final int abc_ratingbar_small_material=0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080040;

  public static final int abc_seekbar_thumb_material=0x7f080041;

  public static final int abc_seekbar_tick_mark_material=0x7f080042;

  public static final int abc_seekbar_track_material=0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha=0x7f080044;

  public static final int abc_spinner_textfield_background_material=0x7f080045;

  /**
   * The value here skips 0x7f080046 and 0x7f080047. No name in this table maps to either of them.
   */
  public static final int abc_switch_thumb_material=0x7f080048;

  public static final int abc_switch_track_mtrl_alpha=0x7f080049;

  public static final int abc_tab_indicator_material=0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004b;

  public static final int abc_text_cursor_material=0x7f08004c;

  /**
   * This is another jump: abc_text_cursor_material holds 0x7f08004c and this entry holds
   * 0x7f080050. The three values between them are not used by any name here.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080053;

  public static final int abc_textfield_search_material=0x7f080054;

  public static final int abc_vector_test=0x7f080055;

  /**
   * The entries from here up to 0x7f080057 follow the last abc_ entry without a gap. This is one
   * of the few runs where neighbouring names differ by exactly one.
   */
  public static final int avd_hide_password=0x7f080056;

  public static final int avd_show_password=0x7f080057;

  /**
   * This group starts at 0x7f080066, a step of fifteen from avd_show_password at 0x7f080057 (0x66
   * minus 0x57 is 0xf). The order of values still matches the alphabetical order of names.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f080066;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080067;

  public static final int btn_checkbox_unchecked_mtrl=0x7f080068;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080069;

  /**
   * After btn_checkbox_unchecked_to_checked_mtrl_animation at 0x7f080069, the values skip four to
   * 0x7f08006e. The four radio entries then run without a gap.
   */
  public static final int btn_radio_off_mtrl=0x7f08006e;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f08006f;

  public static final int btn_radio_on_mtrl=0x7f080070;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080071;

  /**
   * This group jumps seventeen values from 0x7f080071 to 0x7f080082.
   */
  public static final int design_fab_background=0x7f080082;

  public static final int design_ic_visibility=0x7f080083;

  public static final int design_ic_visibility_off=0x7f080084;

  public static final int design_password_eye=0x7f080085;

  public static final int design_snackbar_background=0x7f080086;

  /**
   * The step from design_snackbar_background at 0x7f080086 to 0x7f0800e3 is 93 values. It is one
   * of the widest gaps in the table.
   */
  public static final int ic_mtrl_checked_circle=0x7f0800e3;

  public static final int ic_mtrl_chip_checked_black=0x7f0800e4;

  public static final int ic_mtrl_chip_checked_circle=0x7f0800e5;

  public static final int ic_mtrl_chip_close_circle=0x7f0800e6;

  /**
   * The step from ic_mtrl_chip_close_circle at 0x7f0800e6 to 0x7f080187 is 161 values. It is the
   * largest gap in the table.
   */
  public static final int mtrl_dialog_background=0x7f080187;

  public static final int mtrl_dropdown_arrow=0x7f080188;

  public static final int mtrl_ic_arrow_drop_down=0x7f080189;

  public static final int mtrl_ic_arrow_drop_up=0x7f08018a;

  public static final int mtrl_ic_cancel=0x7f08018b;

  public static final int mtrl_ic_error=0x7f08018c;

  /**
   * This entry skips 0x7f08018d, and the next entry skips 0x7f08018f. So the values for
   * mtrl_ic_error, this entry and mtrl_tabs_default_indicator differ by two at each step, not one.
   */
  public static final int mtrl_popupmenu_background=0x7f08018e;

  public static final int mtrl_tabs_default_indicator=0x7f080190;

  /**
   * From here, navigation_empty_icon and the notification and notify entries fill 0x7f080191
   * through 0x7f08019d with no gap.
   */
  public static final int navigation_empty_icon=0x7f080191;

  public static final int notification_action_background=0x7f080192;

  public static final int notification_bg=0x7f080193;

  public static final int notification_bg_low=0x7f080194;

  public static final int notification_bg_low_normal=0x7f080195;

  public static final int notification_bg_low_pressed=0x7f080196;

  public static final int notification_bg_normal=0x7f080197;

  public static final int notification_bg_normal_pressed=0x7f080198;

  public static final int notification_icon_background=0x7f080199;

  public static final int notification_template_icon_bg=0x7f08019a;

  public static final int notification_template_icon_low_bg=0x7f08019b;

  public static final int notification_tile_bg=0x7f08019c;

  public static final int notify_panel_notification_icon_bg=0x7f08019d;

  /**
   * The qmui_ group begins five values above notify_panel_notification_icon_bg at 0x7f08019d. It
   * then runs without a gap up to qmui_tips_point at 0x7f0801c2, 33 names in all.
   */
  public static final int qmui_divider=0x7f0801a2;

  public static final int qmui_divider_bottom_bitmap=0x7f0801a3;

  public static final int qmui_divider_top_bitmap=0x7f0801a4;

  public static final int qmui_icon_checkbox_checked=0x7f0801a5;

  public static final int qmui_icon_checkbox_normal=0x7f0801a6;

  public static final int qmui_icon_checkmark=0x7f0801a7;

  public static final int qmui_icon_chevron=0x7f0801a8;

  public static final int qmui_icon_notify_done=0x7f0801a9;

  public static final int qmui_icon_notify_error=0x7f0801aa;

  public static final int qmui_icon_notify_info=0x7f0801ab;

  public static final int qmui_icon_popup_close=0x7f0801ac;

  public static final int qmui_icon_popup_close_with_bg=0x7f0801ad;

  public static final int qmui_icon_pull_down=0x7f0801ae;

  public static final int qmui_icon_quick_action_more_arrow_left=0x7f0801af;

  public static final int qmui_icon_quick_action_more_arrow_right=0x7f0801b0;

  public static final int qmui_icon_scroll_bar=0x7f0801b1;

  public static final int qmui_icon_switch_checked=0x7f0801b2;

  public static final int qmui_icon_switch_normal=0x7f0801b3;

  public static final int qmui_icon_tip_new=0x7f0801b4;

  public static final int qmui_icon_topbar_back=0x7f0801b5;

  public static final int qmui_popup_arrow_down=0x7f0801b6;

  public static final int qmui_popup_bg=0x7f0801b7;

  /**
   * The qmui_s_ names sort after qmui_popup_ and before qmui_switch_, because "s_" comes before
   * "sw" in character order. Their values follow the same order.
   */
  public static final int qmui_s_checkbox=0x7f0801b8;

  public static final int qmui_s_icon_switch=0x7f0801b9;

  public static final int qmui_s_list_item_bg_1=0x7f0801ba;

  public static final int qmui_s_list_item_bg_2=0x7f0801bb;

  public static final int qmui_s_switch_thumb=0x7f0801bc;

  public static final int qmui_s_switch_track=0x7f0801bd;

  public static final int qmui_switch_thumb=0x7f0801be;

  public static final int qmui_switch_thumb_checked=0x7f0801bf;

  public static final int qmui_switch_track=0x7f0801c0;

  public static final int qmui_switch_track_checked=0x7f0801c1;

  public static final int qmui_tips_point=0x7f0801c2;

  /**
   * The shadow_ entries start eight values above qmui_tips_point. They fill 0x7f0801ca to
   * 0x7f0801cd.
   */
  public static final int shadow_bottom=0x7f0801ca;

  public static final int shadow_left=0x7f0801cb;

  public static final int shadow_right=0x7f0801cc;

  public static final int shadow_top=0x7f0801cd;

  /**
   * The step from shadow_top at 0x7f0801cd to 0x7f0801f8 is 43 values.
   */
  public static final int test_custom_background=0x7f0801f8;

  /**
   * This entry skips 0x7f0801f9. The last two values differ by one.
   */
  public static final int tooltip_frame_dark=0x7f0801fa;

  /**
   * This is the largest value in the table. With names sorted and values rising together, an entry
   * sorted after this name would carry a higher value.
   */
  public static final int tooltip_frame_light=0x7f0801fb;

  /**
   * The constructor is private and empty, so no other class can create an instance through it.
   * Every field is reached through the class name.
   */
  private R$drawable() {}
}
