/*
 * Declares a flat table of named int constants and nothing else: no methods, no run-time logic and
 * no mutable state. Every value is a hexadecimal literal whose upper half is 0x7f08. Only the low
 * 16 bits differ, and they run from 0x0087 up to 0x02ff. Taken together, the values rise in the
 * character-code order of the names. The long one-line run is already in that order, and the
 * two-line declarations at the end drop into the gaps that run leaves. Other code reads the fields
 * directly.
 */
package app.res;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * an instance would carry nothing. Each field is static final and set from a constant expression,
 * which makes it a compile-time constant. Javac copies the number itself into any class that reads
 * it, so after changing a value here, every class that reads it must be recompiled or it keeps the
 * old number. The same property lets these fields appear as case labels in a switch.
 */
public final class DrawableResources {

  /**
   * 0x7f080087 is the lowest value in the class, and the literals never reach 0x80000000, so every
   * field is a positive int. Each number appears once. Two names sharing one value could not be
   * told apart by code that compares values, and a switch using both as case labels would not
   * compile, because javac rejects duplicate labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080087;

  public static final int abc_action_bar_item_background_material = 0x7f080088;

  public static final int abc_btn_borderless_material = 0x7f080089;

  /**
   * This value and the next one show how a name that is a prefix of another is placed.
   * abc_btn_check_material (0x8a) sorts before abc_btn_check_material_anim (0x8b) because the
   * shorter string compares lower. The _anim name then comes before abc_btn_check_to_on_mtrl_000
   * (0x8c), since 'm' is below 't'.
   */
  public static final int abc_btn_check_material = 0x7f08008a;

  public static final int abc_btn_check_material_anim = 0x7f08008b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008d;

  public static final int abc_btn_colored_material = 0x7f08008e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08008f;

  public static final int abc_btn_radio_material = 0x7f080090;

  public static final int abc_btn_radio_material_anim = 0x7f080091;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080092;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080093;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080094;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080095;

  public static final int abc_cab_background_internal_bg = 0x7f080096;

  public static final int abc_cab_background_top_material = 0x7f080097;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080098;

  public static final int abc_control_background_material = 0x7f080099;

  public static final int abc_dialog_material_background = 0x7f08009a;

  public static final int abc_edit_text_material = 0x7f08009b;

  public static final int abc_ic_ab_back_material = 0x7f08009c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009d;

  public static final int abc_ic_clear_material = 0x7f08009e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009f;

  public static final int abc_ic_go_search_api_material = 0x7f0800a0;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a1;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a2;

  public static final int abc_ic_menu_overflow_material = 0x7f0800a3;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a4;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a5;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a6;

  public static final int abc_ic_search_api_material = 0x7f0800a7;

  public static final int abc_ic_star_black_16dp = 0x7f0800a8;

  public static final int abc_ic_star_black_36dp = 0x7f0800a9;

  public static final int abc_ic_star_black_48dp = 0x7f0800aa;

  public static final int abc_ic_star_half_black_16dp = 0x7f0800ab;

  public static final int abc_ic_star_half_black_36dp = 0x7f0800ac;

  public static final int abc_ic_star_half_black_48dp = 0x7f0800ad;

  public static final int abc_ic_voice_search_api_material = 0x7f0800ae;

  public static final int abc_item_background_holo_dark = 0x7f0800af;

  public static final int abc_item_background_holo_light = 0x7f0800b0;

  public static final int abc_list_divider_material = 0x7f0800b1;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800b2;

  public static final int abc_list_focused_holo = 0x7f0800b3;

  public static final int abc_list_longpressed_holo = 0x7f0800b4;

  public static final int abc_list_pressed_holo_dark = 0x7f0800b5;

  public static final int abc_list_pressed_holo_light = 0x7f0800b6;

  /**
   * The two list-selector transition names differ only in their last word, dark against light.
   * Since 'd' is below 'l', the dark one takes the lower value, 0xb7, and the light one 0xb8. The
   * same dark-before-light order holds for the other pairs in this stretch.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b7;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b8;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b9;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800ba;

  public static final int abc_list_selector_holo_dark = 0x7f0800bb;

  public static final int abc_list_selector_holo_light = 0x7f0800bc;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800bd;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800be;

  public static final int abc_ratingbar_indicator_material = 0x7f0800bf;

  public static final int abc_ratingbar_material = 0x7f0800c0;

  public static final int abc_ratingbar_small_material = 0x7f0800c1;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800c2;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800c3;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800c4;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800c5;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800c6;

  public static final int abc_seekbar_thumb_material = 0x7f0800c7;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800c8;

  public static final int abc_seekbar_track_material = 0x7f0800c9;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800ca;

  public static final int abc_spinner_textfield_background_material = 0x7f0800cb;

  public static final int abc_switch_thumb_material = 0x7f0800cc;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800cd;

  public static final int abc_tab_indicator_material = 0x7f0800ce;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800cf;

  /**
   * abc_text_cursor_material (0xd0) and the select-handle names come before the abc_textfield
   * names (0xd7 onward). This is because the underscore after "text" (0x5F) is lower than the
   * letter 'f' (0x66).
   */
  public static final int abc_text_cursor_material = 0x7f0800d0;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800d1;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800d2;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800d3;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800d4;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800d5;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800d6;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800d7;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d8;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d9;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800da;

  public static final int abc_textfield_search_material = 0x7f0800db;

  /**
   * abc_vector_test at 0xdc is the last abc_ name. action_bar_instument follows at 0xdd because
   * "abc" sorts below "act", with 'b' under 'c'.
   */
  public static final int abc_vector_test = 0x7f0800dc;

  public static final int action_bar_instument = 0x7f0800dd;

  public static final int action_bar_pedal_down = 0x7f0800de;

  public static final int action_bar_pedal_up = 0x7f0800df;

  /**
   * The run steps from action_bar_pedal_up (0xdf) to this 0xe1. The skipped 0x7f0800e0 belongs to
   * action_bar_record, declared on two lines near the end. That name sits between these two in
   * name order because "action_bar_record" is a prefix of "action_bar_recordlist".
   */
  public static final int action_bar_recordlist = 0x7f0800e1;

  public static final int actionbar_bright_piano = 0x7f0800e2;

  public static final int actionbar_choose_label = 0x7f0800e3;

  public static final int actionbar_chords_mode = 0x7f0800e4;

  public static final int actionbar_dual_row = 0x7f0800e5;

  /**
   * The run jumps from actionbar_dual_row (0xe5) to 0xe9 here. 0xe6 and 0xe7 belong to the two
   * metronome names declared on two lines further down, and no constant in the class takes
   * 0x7f0800e8.
   */
  public static final int actionbar_record_disable = 0x7f0800e9;

  /**
   * 0xea, between this value and actionbar_record_disable (0xe9), is held by actionbar_recording.
   * "record_disable" sorts first because '_' (0x5F) is below 'i' (0x69), and "recording" then
   * sorts below "single" because 'r' is below 's'.
   */
  public static final int actionbar_single_row = 0x7f0800eb;

  public static final int actionbar_synth = 0x7f0800ec;

  public static final int actionbar_two_player = 0x7f0800ed;

  /**
   * audioplayer_bg sits at 0xef. The 0xee before it, after actionbar_two_player (0xed), is taken
   * by allfilesicon from the two-line declarations, since "al" sorts between "ac" and "au".
   */
  public static final int audioplayer_bg = 0x7f0800ef;

  public static final int audioplayer_seekbar_thumb = 0x7f0800f0;

  public static final int audioplayer_seekbar_thumb_normal = 0x7f0800f1;

  public static final int audioplayer_seekbar_thumb_pressed = 0x7f0800f2;

  public static final int avd_hide_password = 0x7f0800f3;

  public static final int avd_show_password = 0x7f0800f4;

  public static final int background = 0x7f0800f5;

  public static final int background_splash = 0x7f0800f6;

  /**
   * black_down is 0xf8. bass holds 0xf7, between background_splash (0xf6) and this entry, because
   * "bac" < "bas" < "bla". black_piano_key holds 0xf9, between black_down and black_up (0xfa),
   * since 'p' falls between 'd' and 'u'.
   */
  public static final int black_down = 0x7f0800f8;

  public static final int black_up = 0x7f0800fa;

  /**
   * The jump from black_up (0xfa) to 0xfd leaves two numbers. 0xfc is held by browsefilesicon
   * ("bl" < "br" < "bt"), and no constant in the class takes 0x7f0800fb.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800fd;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800fe;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ff;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080100;

  /**
   * 0x104 follows 0x100. Of the three values skipped, btn_pause_style holds 0x102 and
   * btn_play_style holds 0x103, in that order because "pa" sorts below "pl". No constant here
   * takes 0x7f080101.
   */
  public static final int btn_radio_off_mtrl = 0x7f080104;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080105;

  public static final int btn_radio_on_mtrl = 0x7f080106;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080107;

  public static final int design_bottom_navigation_item_background = 0x7f080108;

  public static final int design_fab_background = 0x7f080109;

  public static final int design_ic_visibility = 0x7f08010a;

  public static final int design_ic_visibility_off = 0x7f08010b;

  public static final int design_password_eye = 0x7f08010c;

  public static final int design_snackbar_background = 0x7f08010d;

  public static final int dialog_single_select_bg = 0x7f08010e;

  /**
   * Between dialog_single_select_bg (0x10e) and this 0x112 sit directoryicon (0x10f), eight
   * (0x110) and four (0x111) from the two-line declarations. "dia" sorts below "dir", and both
   * sort below "e" and "f".
   */
  public static final int gdt_ic_express_pause = 0x7f080112;

  public static final int gdt_ic_express_play = 0x7f080113;

  /**
   * The value before this one, 0x7f080114, is not held by any constant in the class.
   */
  public static final int ic_arrow_down_24dp = 0x7f080115;

  public static final int ic_back = 0x7f080116;

  public static final int ic_forward = 0x7f080117;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080118;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080119;

  public static final int ic_launcher_background = 0x7f08011a;

  public static final int ic_launcher_foreground = 0x7f08011b;

  public static final int ic_menu_arrow_down_black_24dp = 0x7f08011c;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f08011d;

  public static final int ic_mtrl_checked_circle = 0x7f08011e;

  public static final int ic_mtrl_chip_checked_black = 0x7f08011f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080120;

  public static final int ic_mtrl_chip_close_circle = 0x7f080121;

  public static final int ic_piano = 0x7f080122;

  public static final int ic_play = 0x7f080123;

  public static final int ic_replay = 0x7f080124;

  public static final int ic_rewind = 0x7f080125;

  public static final int ic_settings = 0x7f080126;

  /**
   * The jump from ic_settings at 0x126 to 0x1a8 is the widest in the class. 0x127 through 0x1a7 is
   * 129 numbers, and no field here takes any of them.
   */
  public static final int jpush_im_activity_header_bg = 0x7f0801a8;

  public static final int jpush_im_goback = 0x7f0801a9;

  public static final int keyboard_chord_mode_icon = 0x7f0801aa;

  /**
   * left_arrow is 0x1af, four past keyboard_chord_mode_icon (0x1aa). The keyboard double-row,
   * single-row and two-row icons hold 0x1ab, 0x1ac and 0x1ad, in the order d, s, t. No constant
   * takes 0x1ae.
   */
  public static final int left_arrow = 0x7f0801af;

  public static final int live_loading_anim = 0x7f0801b0;

  public static final int live_loading_background = 0x7f0801b1;

  public static final int material_drawer_badge = 0x7f0801b2;

  public static final int material_drawer_circle_mask = 0x7f0801b3;

  public static final int material_drawer_shadow_bottom = 0x7f0801b4;

  public static final int material_drawer_shadow_left = 0x7f0801b5;

  public static final int material_drawer_shadow_right = 0x7f0801b6;

  public static final int material_drawer_shadow_top = 0x7f0801b7;

  public static final int metro_beat_info_bg = 0x7f0801b8;

  public static final int metro_beat_info_playing_bg = 0x7f0801b9;

  public static final int metro_beat_setting_note_item_bg = 0x7f0801ba;

  public static final int metro_beats_2_1 = 0x7f0801bb;

  public static final int metro_bg_main_beat = 0x7f0801bc;

  public static final int metro_dialog_bg = 0x7f0801bd;

  public static final int metro_item_select = 0x7f0801be;

  public static final int metro_option_bg = 0x7f0801bf;

  public static final int metro_option_center = 0x7f0801c0;

  public static final int metro_option_left = 0x7f0801c1;

  public static final int metro_option_right = 0x7f0801c2;

  public static final int metro_play_white = 0x7f0801c3;

  public static final int metro_po_seekbar = 0x7f0801c4;

  public static final int metro_reset = 0x7f0801c5;

  public static final int metro_reset_bg = 0x7f0801c6;

  public static final int metro_rhythm_icon_bg = 0x7f0801c7;

  public static final int metro_rotate_disc_bg = 0x7f0801c8;

  public static final int metro_rotate_disc_scale_ic_normal = 0x7f0801c9;

  public static final int metro_rotate_view_shadow_bg = 0x7f0801ca;

  public static final int metro_sanjiao = 0x7f0801cb;

  public static final int metro_seekbar_thumb = 0x7f0801cc;

  public static final int metro_seekbar_thumb_normal = 0x7f0801cd;

  public static final int metro_seekbar_thumb_pressed = 0x7f0801ce;

  public static final int metro_setting = 0x7f0801cf;

  public static final int metro_share_icon_cancel = 0x7f0801d0;

  public static final int metro_sound_item_bg = 0x7f0801d1;

  public static final int metro_start_btn = 0x7f0801d2;

  public static final int metro_stop_white = 0x7f0801d3;

  public static final int metro_switch = 0x7f0801d4;

  public static final int metro_switch_normal = 0x7f0801d5;

  public static final int metro_switch_pressed = 0x7f0801d6;

  public static final int metro_voice_icon = 0x7f0801d7;

  /**
   * metrosdk_ names come after every metro_ name, such as metro_voice_icon at 0x1d7. At the sixth
   * character, '_' (0x5F) is below 's' (0x73).
   */
  public static final int metrosdk_body_bg = 0x7f0801d8;

  public static final int metrosdk_header_bg = 0x7f0801d9;

  /**
   * The step from metrosdk_header_bg (0x1d9) to 0x1dd leaves 0x1da, 0x1db and 0x1dc with no
   * constant in this class.
   */
  public static final int mtrl_dialog_background = 0x7f0801dd;

  public static final int mtrl_dropdown_arrow = 0x7f0801de;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801df;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801e0;

  public static final int mtrl_ic_cancel = 0x7f0801e1;

  public static final int mtrl_popupmenu_background = 0x7f0801e2;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801e3;

  public static final int mtrl_tabs_default_indicator = 0x7f0801e4;

  public static final int music = 0x7f0801e5;

  public static final int music_48 = 0x7f0801e6;

  public static final int music_96 = 0x7f0801e7;

  public static final int navigation_empty_icon = 0x7f0801e8;

  /**
   * This entry is 0x1eb, three past navigation_empty_icon (0x1e8). nine holds 0x1e9 and notepair
   * holds 0x1ea, since "na" < "ni" < "notep" < "noti".
   */
  public static final int notification_action_background = 0x7f0801eb;

  public static final int notification_bg = 0x7f0801ec;

  public static final int notification_bg_low = 0x7f0801ed;

  public static final int notification_bg_low_normal = 0x7f0801ee;

  public static final int notification_bg_low_pressed = 0x7f0801ef;

  public static final int notification_bg_normal = 0x7f0801f0;

  public static final int notification_bg_normal_pressed = 0x7f0801f1;

  public static final int notification_icon_background = 0x7f0801f2;

  public static final int notification_template_icon_bg = 0x7f0801f3;

  public static final int notification_template_icon_low_bg = 0x7f0801f4;

  public static final int notification_tile_bg = 0x7f0801f5;

  public static final int notify_panel_notification_icon_bg = 0x7f0801f6;

  public static final int pause = 0x7f0801f7;

  public static final int pause_clicked = 0x7f0801f8;

  /**
   * No constant in the class takes 0x1f9, which lies between pause_clicked (0x1f8) and this value.
   */
  public static final int piano_bar = 0x7f0801fa;

  public static final int piano_btn_add = 0x7f0801fb;

  public static final int piano_btn_circle = 0x7f0801fc;

  public static final int piano_btn_reduce = 0x7f0801fd;

  public static final int piano_instrment_dialog_bg = 0x7f0801fe;

  public static final int piano_list_dilaog_select_icon = 0x7f0801ff;

  public static final int piano_midi_player = 0x7f080200;

  public static final int piano_search_bg = 0x7f080201;

  public static final int piano_setting = 0x7f080202;

  /**
   * pianobar (0x203) sorts after piano_setting (0x202) because '_' is below 'b'.
   */
  public static final int pianobar = 0x7f080203;

  public static final int pianosdk_dialog_close = 0x7f080204;

  /**
   * pianosdk_header_bg sits at 0x207. The pianosdk_dialog_item_bg pair fills 0x205 and 0x206 after
   * pianosdk_dialog_close (0x204). "close" sorts before "item", and the plain name sorts before
   * its _select form.
   */
  public static final int pianosdk_header_bg = 0x7f080207;

  public static final int pianosdk_rename_record_edit_bg = 0x7f080208;

  public static final int play = 0x7f080209;

  public static final int play_clicked = 0x7f08020a;

  public static final int play_disabled = 0x7f08020b;

  public static final int po_seekbar = 0x7f08020c;

  public static final int preference_list_divider_material = 0x7f08020d;

  /**
   * This value is 0x210, after preference_list_divider_material (0x20d). recentfilesicon holds
   * 0x20f because "rece" sorts below "reco", and no constant takes 0x20e.
   */
  public static final int record_delete = 0x7f080210;

  public static final int record_edit = 0x7f080211;

  public static final int record_play = 0x7f080212;

  public static final int right_arrow = 0x7f080213;

  /**
   * Nothing in this class holds 0x214, between right_arrow (0x213) and screen_rotate (0x215).
   */
  public static final int screen_rotate = 0x7f080215;

  public static final int seekbar_progress = 0x7f080216;

  public static final int seekbar_thumb = 0x7f080217;

  public static final int seekbar_thumb_normal = 0x7f080218;

  public static final int seekbar_thumb_pressed = 0x7f080219;

  /**
   * After seekbar_thumb_pressed (0x219) the values skip to 0x223. None of the nine numbers from
   * 0x21a to 0x222 is held by a field here.
   */
  public static final int share_icon_cancel = 0x7f080223;

  /**
   * six holds 0x224, just under this first sltz_base_ name, since "sh" < "si" < "sl".
   */
  public static final int sltz_base_ad_close = 0x7f080225;

  public static final int sltz_base_dialog_permission_notice_bg = 0x7f080226;

  public static final int sltz_base_list_dialog_bg = 0x7f080227;

  public static final int sltz_base_loading_bg = 0x7f080228;

  public static final int sltz_base_more_app_close_btn = 0x7f080229;

  public static final int sltz_base_more_app_market_btn = 0x7f08022a;

  public static final int sltz_base_privacy_bg = 0x7f08022b;

  public static final int sltz_base_privacy_ok = 0x7f08022c;

  public static final int sltz_base_privacy_reject = 0x7f08022d;

  public static final int sltz_base_rewardadv_confirm_bg = 0x7f08022e;

  public static final int sltz_base_rewardadv_confirm_btn_ok = 0x7f08022f;

  public static final int sltz_base_rewardadv_confirm_btn_reject = 0x7f080230;

  public static final int sltz_base_sandian = 0x7f080231;

  public static final int sltz_base_shape_pageindicator_gray = 0x7f080232;

  public static final int sltz_base_splash_skip = 0x7f080233;

  public static final int sltz_base_switch_close = 0x7f080234;

  public static final int sltz_base_switch_open = 0x7f080235;

  public static final int sltz_base_tipoff_gou = 0x7f080236;

  public static final int sltz_base_vidcontrol_fullscreen_on = 0x7f080237;

  public static final int sltz_base_videoview_download = 0x7f080238;

  public static final int sltz_more_apps_open = 0x7f080239;

  public static final int splash_logo = 0x7f08023a;

  public static final int test_custom_background = 0x7f08023b;

  /**
   * three takes 0x23c, between test_custom_background (0x23b) and this tooltip entry (0x23d),
   * ordered "te" < "th" < "to".
   */
  public static final int tooltip_frame_dark = 0x7f08023d;

  public static final int tooltip_frame_light = 0x7f08023e;

  /**
   * treble holds 0x23f, after tooltip_frame_light (0x23e) and before this 0x240, because "to" <
   * "tr" < "tt".
   */
  public static final int tt_adl_action_bg = 0x7f080240;

  public static final int tt_adl_action_new_bg = 0x7f080241;

  public static final int tt_adl_download_progress_bar_horizontal = 0x7f080242;

  public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f080243;

  public static final int tt_adl_install_action_bg = 0x7f080244;

  public static final int tt_ugen_rating_star = 0x7f080245;

  /**
   * white_down is 0x248. twelve (0x246) and two (0x247) sort between tt_ugen_rating_star (0x245)
   * and this name, with "twe" below "two".
   */
  public static final int white_down = 0x7f080248;

  /**
   * white_up is 0x24a. white_piano_key holds 0x249 just below it, since 'p' sorts between 'd' and
   * 'u'.
   */
  public static final int white_up = 0x7f08024a;

  public static final int white_up_old = 0x7f08024b;

  /**
   * A block of 45 values starts here, 15 indices each with a plain, _black and _white name,
   * running from 0x24c to 0x278. Because indices sort as text, a value cannot be found by adding a
   * fixed step to this one. xifen1_2 is 0x261, 21 past here: xifen1_10 through xifen1_15 with
   * their variants (18 values) and xifen1_1_black and xifen1_1_white come first.
   */
  public static final int xifen1_1 = 0x7f08024c;

  public static final int xifen1_10 = 0x7f08024d;

  public static final int xifen1_10_black = 0x7f08024e;

  public static final int xifen1_10_white = 0x7f08024f;

  public static final int xifen1_11 = 0x7f080250;

  public static final int xifen1_11_black = 0x7f080251;

  public static final int xifen1_11_white = 0x7f080252;

  public static final int xifen1_12 = 0x7f080253;

  public static final int xifen1_12_black = 0x7f080254;

  public static final int xifen1_12_white = 0x7f080255;

  public static final int xifen1_13 = 0x7f080256;

  public static final int xifen1_13_black = 0x7f080257;

  public static final int xifen1_13_white = 0x7f080258;

  public static final int xifen1_14 = 0x7f080259;

  public static final int xifen1_14_black = 0x7f08025a;

  public static final int xifen1_14_white = 0x7f08025b;

  public static final int xifen1_15 = 0x7f08025c;

  public static final int xifen1_15_black = 0x7f08025d;

  public static final int xifen1_15_white = 0x7f08025e;

  /**
   * xifen1_1_black follows xifen1_15_white (0x25e) rather than xifen1_1 (0x24c). The '_' in "1_"
   * is 0x5F, which is above every digit, so all of "xifen1_10" to "xifen1_15..." sort first.
   */
  public static final int xifen1_1_black = 0x7f08025f;

  public static final int xifen1_1_white = 0x7f080260;

  public static final int xifen1_2 = 0x7f080261;

  public static final int xifen1_2_black = 0x7f080262;

  public static final int xifen1_2_white = 0x7f080263;

  public static final int xifen1_3 = 0x7f080264;

  public static final int xifen1_3_black = 0x7f080265;

  public static final int xifen1_3_white = 0x7f080266;

  public static final int xifen1_4 = 0x7f080267;

  public static final int xifen1_4_black = 0x7f080268;

  public static final int xifen1_4_white = 0x7f080269;

  public static final int xifen1_5 = 0x7f08026a;

  public static final int xifen1_5_black = 0x7f08026b;

  public static final int xifen1_5_white = 0x7f08026c;

  public static final int xifen1_6 = 0x7f08026d;

  public static final int xifen1_6_black = 0x7f08026e;

  public static final int xifen1_6_white = 0x7f08026f;

  public static final int xifen1_7 = 0x7f080270;

  public static final int xifen1_7_black = 0x7f080271;

  public static final int xifen1_7_white = 0x7f080272;

  public static final int xifen1_8 = 0x7f080273;

  public static final int xifen1_8_black = 0x7f080274;

  public static final int xifen1_8_white = 0x7f080275;

  public static final int xifen1_9 = 0x7f080276;

  public static final int xifen1_9_black = 0x7f080277;

  public static final int xifen1_9_white = 0x7f080278;

  /**
   * The second block opens at 0x279, exactly 0x2d (45) past xifen1_1. The layout repeats, so
   * matching names in neighbouring blocks differ by 0x2d. For example, xifen1_9_white is 0x278 and
   * xifen2_9_white is 0x2a5. That spacing holds only while each block keeps 45 entries.
   */
  public static final int xifen2_1 = 0x7f080279;

  public static final int xifen2_10 = 0x7f08027a;

  public static final int xifen2_10_black = 0x7f08027b;

  public static final int xifen2_10_white = 0x7f08027c;

  public static final int xifen2_11 = 0x7f08027d;

  public static final int xifen2_11_black = 0x7f08027e;

  public static final int xifen2_11_white = 0x7f08027f;

  public static final int xifen2_12 = 0x7f080280;

  public static final int xifen2_12_black = 0x7f080281;

  public static final int xifen2_12_white = 0x7f080282;

  public static final int xifen2_13 = 0x7f080283;

  public static final int xifen2_13_black = 0x7f080284;

  public static final int xifen2_13_white = 0x7f080285;

  public static final int xifen2_14 = 0x7f080286;

  public static final int xifen2_14_black = 0x7f080287;

  public static final int xifen2_14_white = 0x7f080288;

  public static final int xifen2_15 = 0x7f080289;

  public static final int xifen2_15_black = 0x7f08028a;

  public static final int xifen2_15_white = 0x7f08028b;

  public static final int xifen2_1_black = 0x7f08028c;

  public static final int xifen2_1_white = 0x7f08028d;

  public static final int xifen2_2 = 0x7f08028e;

  public static final int xifen2_2_black = 0x7f08028f;

  public static final int xifen2_2_white = 0x7f080290;

  public static final int xifen2_3 = 0x7f080291;

  public static final int xifen2_3_black = 0x7f080292;

  public static final int xifen2_3_white = 0x7f080293;

  public static final int xifen2_4 = 0x7f080294;

  public static final int xifen2_4_black = 0x7f080295;

  public static final int xifen2_4_white = 0x7f080296;

  public static final int xifen2_5 = 0x7f080297;

  public static final int xifen2_5_black = 0x7f080298;

  public static final int xifen2_5_white = 0x7f080299;

  public static final int xifen2_6 = 0x7f08029a;

  public static final int xifen2_6_black = 0x7f08029b;

  public static final int xifen2_6_white = 0x7f08029c;

  public static final int xifen2_7 = 0x7f08029d;

  public static final int xifen2_7_black = 0x7f08029e;

  public static final int xifen2_7_white = 0x7f08029f;

  public static final int xifen2_8 = 0x7f0802a0;

  public static final int xifen2_8_black = 0x7f0802a1;

  public static final int xifen2_8_white = 0x7f0802a2;

  public static final int xifen2_9 = 0x7f0802a3;

  public static final int xifen2_9_black = 0x7f0802a4;

  public static final int xifen2_9_white = 0x7f0802a5;

  /**
   * The third block starts at 0x2a6, which is 0x279 + 0x2d. The prefixes follow digit order, 1, 2,
   * 4, 8.
   */
  public static final int xifen4_1 = 0x7f0802a6;

  public static final int xifen4_10 = 0x7f0802a7;

  public static final int xifen4_10_black = 0x7f0802a8;

  public static final int xifen4_10_white = 0x7f0802a9;

  public static final int xifen4_11 = 0x7f0802aa;

  public static final int xifen4_11_black = 0x7f0802ab;

  public static final int xifen4_11_white = 0x7f0802ac;

  public static final int xifen4_12 = 0x7f0802ad;

  public static final int xifen4_12_black = 0x7f0802ae;

  public static final int xifen4_12_white = 0x7f0802af;

  public static final int xifen4_13 = 0x7f0802b0;

  public static final int xifen4_13_black = 0x7f0802b1;

  public static final int xifen4_13_white = 0x7f0802b2;

  public static final int xifen4_14 = 0x7f0802b3;

  public static final int xifen4_14_black = 0x7f0802b4;

  public static final int xifen4_14_white = 0x7f0802b5;

  public static final int xifen4_15 = 0x7f0802b6;

  public static final int xifen4_15_black = 0x7f0802b7;

  public static final int xifen4_15_white = 0x7f0802b8;

  public static final int xifen4_1_black = 0x7f0802b9;

  public static final int xifen4_1_white = 0x7f0802ba;

  public static final int xifen4_2 = 0x7f0802bb;

  public static final int xifen4_2_black = 0x7f0802bc;

  public static final int xifen4_2_white = 0x7f0802bd;

  public static final int xifen4_3 = 0x7f0802be;

  public static final int xifen4_3_black = 0x7f0802bf;

  public static final int xifen4_3_white = 0x7f0802c0;

  public static final int xifen4_4 = 0x7f0802c1;

  public static final int xifen4_4_black = 0x7f0802c2;

  public static final int xifen4_4_white = 0x7f0802c3;

  public static final int xifen4_5 = 0x7f0802c4;

  public static final int xifen4_5_black = 0x7f0802c5;

  public static final int xifen4_5_white = 0x7f0802c6;

  public static final int xifen4_6 = 0x7f0802c7;

  public static final int xifen4_6_black = 0x7f0802c8;

  public static final int xifen4_6_white = 0x7f0802c9;

  public static final int xifen4_7 = 0x7f0802ca;

  public static final int xifen4_7_black = 0x7f0802cb;

  public static final int xifen4_7_white = 0x7f0802cc;

  public static final int xifen4_8 = 0x7f0802cd;

  public static final int xifen4_8_black = 0x7f0802ce;

  public static final int xifen4_8_white = 0x7f0802cf;

  public static final int xifen4_9 = 0x7f0802d0;

  public static final int xifen4_9_black = 0x7f0802d1;

  public static final int xifen4_9_white = 0x7f0802d2;

  /**
   * The last block begins at 0x2d3, that is 0x2a6 + 0x2d. Its 45 values end at 0x2ff.
   */
  public static final int xifen8_1 = 0x7f0802d3;

  public static final int xifen8_10 = 0x7f0802d4;

  public static final int xifen8_10_black = 0x7f0802d5;

  public static final int xifen8_10_white = 0x7f0802d6;

  public static final int xifen8_11 = 0x7f0802d7;

  public static final int xifen8_11_black = 0x7f0802d8;

  public static final int xifen8_11_white = 0x7f0802d9;

  public static final int xifen8_12 = 0x7f0802da;

  public static final int xifen8_12_black = 0x7f0802db;

  public static final int xifen8_12_white = 0x7f0802dc;

  public static final int xifen8_13 = 0x7f0802dd;

  public static final int xifen8_13_black = 0x7f0802de;

  public static final int xifen8_13_white = 0x7f0802df;

  public static final int xifen8_14 = 0x7f0802e0;

  public static final int xifen8_14_black = 0x7f0802e1;

  public static final int xifen8_14_white = 0x7f0802e2;

  public static final int xifen8_15 = 0x7f0802e3;

  public static final int xifen8_15_black = 0x7f0802e4;

  public static final int xifen8_15_white = 0x7f0802e5;

  public static final int xifen8_1_black = 0x7f0802e6;

  public static final int xifen8_1_white = 0x7f0802e7;

  public static final int xifen8_2 = 0x7f0802e8;

  public static final int xifen8_2_black = 0x7f0802e9;

  public static final int xifen8_2_white = 0x7f0802ea;

  public static final int xifen8_3 = 0x7f0802eb;

  public static final int xifen8_3_black = 0x7f0802ec;

  public static final int xifen8_3_white = 0x7f0802ed;

  public static final int xifen8_4 = 0x7f0802ee;

  public static final int xifen8_4_black = 0x7f0802ef;

  public static final int xifen8_4_white = 0x7f0802f0;

  public static final int xifen8_5 = 0x7f0802f1;

  public static final int xifen8_5_black = 0x7f0802f2;

  public static final int xifen8_5_white = 0x7f0802f3;

  public static final int xifen8_6 = 0x7f0802f4;

  public static final int xifen8_6_black = 0x7f0802f5;

  public static final int xifen8_6_white = 0x7f0802f6;

  public static final int xifen8_7 = 0x7f0802f7;

  public static final int xifen8_7_black = 0x7f0802f8;

  public static final int xifen8_7_white = 0x7f0802f9;

  public static final int xifen8_8 = 0x7f0802fa;

  public static final int xifen8_8_black = 0x7f0802fb;

  public static final int xifen8_8_white = 0x7f0802fc;

  public static final int xifen8_9 = 0x7f0802fd;

  public static final int xifen8_9_black = 0x7f0802fe;

  /**
   * 0x7f0802ff is the highest value in the class. Every two-line declaration below takes a lower
   * number.
   */
  public static final int xifen8_9_white = 0x7f0802ff;

  /**
   * From here on each declaration is split over two lines, which changes nothing for the compiler.
   * These names are not placed in name order among the single-line run, but among themselves both
   * names and values ascend. Each value fills a slot the run skipped. This one, 0xe0, lies between
   * action_bar_pedal_up (0xdf) and action_bar_recordlist (0xe1).
   */
  public static final int action_bar_record =
      0x7f0800e0;

  /**
   * The off and on names take 0xe6 and 0xe7, with off first because 'f' is below 'n'. Both follow
   * actionbar_dual_row (0xe5), since 'm' is above 'd'.
   */
  public static final int actionbar_metronome_off =
      0x7f0800e6;

  public static final int actionbar_metronome_on =
      0x7f0800e7;

  /**
   * 0xea puts this name after actionbar_record_disable (0xe9) and before actionbar_single_row
   * (0xeb).
   */
  public static final int actionbar_recording =
      0x7f0800ea;

  public static final int allfilesicon =
      0x7f0800ee;

  public static final int bass =
      0x7f0800f7;

  public static final int black_piano_key =
      0x7f0800f9;

  /**
   * 0xfc lies between black_up (0xfa) and btn_checkbox_checked_mtrl (0xfd).
   */
  public static final int browsefilesicon =
      0x7f0800fc;

  /**
   * btn_pause_style and btn_play_style take 0x102 and 0x103, just under btn_radio_off_mtrl
   * (0x104), because "pa" < "pl" < "ra".
   */
  public static final int btn_pause_style =
      0x7f080102;

  public static final int btn_play_style =
      0x7f080103;

  public static final int directoryicon =
      0x7f08010f;

  /**
   * The names eight, four, nine, six, three, twelve and two take values by spelling, not by what
   * the words mean. eight is 0x110, well below two at 0x247.
   */
  public static final int eight =
      0x7f080110;

  public static final int four =
      0x7f080111;

  /**
   * The three keyboard row icons hold 0x1ab to 0x1ac to 0x1ad in the order double, single, two,
   * following keyboard_chord_mode_icon (0x1aa) because 'c' sorts below 'd'.
   */
  public static final int keyboard_double_row_icon =
      0x7f0801ab;

  public static final int keyboard_single_row_icon =
      0x7f0801ac;

  public static final int keyboard_two_row_icon =
      0x7f0801ad;

  public static final int nine =
      0x7f0801e9;

  public static final int notepair =
      0x7f0801ea;

  /**
   * The item background pair takes 0x205 and 0x206 between pianosdk_dialog_close (0x204) and
   * pianosdk_header_bg (0x207). The name without _select is its prefix, so it sorts first.
   */
  public static final int pianosdk_dialog_item_bg =
      0x7f080205;

  public static final int pianosdk_dialog_item_bg_select =
      0x7f080206;

  public static final int recentfilesicon =
      0x7f08020f;

  /**
   * six takes 0x224, one below sltz_base_ad_close (0x225) and above share_icon_cancel (0x223).
   */
  public static final int six =
      0x7f080224;

  public static final int three =
      0x7f08023c;

  public static final int treble =
      0x7f08023f;

  /**
   * twelve and two take 0x246 and 0x247, just above tt_ugen_rating_star (0x245) and below
   * white_down (0x248).
   */
  public static final int twelve =
      0x7f080246;

  public static final int two =
      0x7f080247;

  /**
   * This is the last declaration. Its 0x249 sits between white_down (0x248) and white_up (0x24a),
   * because 'p' sorts between 'd' and 'u'.
   */
  public static final int white_piano_key =
      0x7f080249;
}
