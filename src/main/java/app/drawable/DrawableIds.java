/*
 * Holds int identifiers for drawable resources as public static final fields, so other code can
 * name a drawable by field instead of by a literal number. Most fields get their value in their
 * own declaration; the rest are blank finals filled in by the static initializer at the end, which
 * runs once when the class is initialized. Fields are declared in sorted name order, and their
 * values rise in that same order with no value repeated, though some values between groups are
 * skipped. There are no methods or instance state, so callers can only read the fields.
 */
package app.drawable;

/** Drawable resource ids. */
public final class DrawableIds {

    /**
     * Start of an unbroken run of 86 fields. Values climb by exactly one per field, from
     * 2131230855 here to 2131230940 at abc_vector_test, in the same order as the sorted names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230855;
    public static final int abc_action_bar_item_background_material = 2131230856;
    public static final int abc_btn_borderless_material = 2131230857;
    public static final int abc_btn_check_material = 2131230858;
    public static final int abc_btn_check_material_anim = 2131230859;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230860;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230861;
    public static final int abc_btn_colored_material = 2131230862;
    public static final int abc_btn_default_mtrl_shape = 2131230863;
    public static final int abc_btn_radio_material = 2131230864;
    public static final int abc_btn_radio_material_anim = 2131230865;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230866;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230867;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230868;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230869;
    public static final int abc_cab_background_internal_bg = 2131230870;
    public static final int abc_cab_background_top_material = 2131230871;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230872;
    public static final int abc_control_background_material = 2131230873;
    public static final int abc_dialog_material_background = 2131230874;
    public static final int abc_edit_text_material = 2131230875;
    public static final int abc_ic_ab_back_material = 2131230876;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230877;
    public static final int abc_ic_clear_material = 2131230878;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230879;
    public static final int abc_ic_go_search_api_material = 2131230880;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230881;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230882;
    public static final int abc_ic_menu_overflow_material = 2131230883;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230884;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230885;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230886;
    public static final int abc_ic_search_api_material = 2131230887;
    public static final int abc_ic_star_black_16dp = 2131230888;
    public static final int abc_ic_star_black_36dp = 2131230889;
    public static final int abc_ic_star_black_48dp = 2131230890;
    public static final int abc_ic_star_half_black_16dp = 2131230891;
    public static final int abc_ic_star_half_black_36dp = 2131230892;
    public static final int abc_ic_star_half_black_48dp = 2131230893;
    public static final int abc_ic_voice_search_api_material = 2131230894;
    public static final int abc_item_background_holo_dark = 2131230895;
    public static final int abc_item_background_holo_light = 2131230896;
    public static final int abc_list_divider_material = 2131230897;
    public static final int abc_list_divider_mtrl_alpha = 2131230898;
    public static final int abc_list_focused_holo = 2131230899;
    public static final int abc_list_longpressed_holo = 2131230900;
    public static final int abc_list_pressed_holo_dark = 2131230901;
    public static final int abc_list_pressed_holo_light = 2131230902;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230903;
    public static final int abc_list_selector_background_transition_holo_light = 2131230904;
    public static final int abc_list_selector_disabled_holo_dark = 2131230905;
    public static final int abc_list_selector_disabled_holo_light = 2131230906;
    public static final int abc_list_selector_holo_dark = 2131230907;
    public static final int abc_list_selector_holo_light = 2131230908;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230909;
    public static final int abc_popup_background_mtrl_mult = 2131230910;
    public static final int abc_ratingbar_indicator_material = 2131230911;
    public static final int abc_ratingbar_material = 2131230912;
    public static final int abc_ratingbar_small_material = 2131230913;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230914;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230915;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230916;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230917;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230918;
    public static final int abc_seekbar_thumb_material = 2131230919;
    public static final int abc_seekbar_tick_mark_material = 2131230920;
    public static final int abc_seekbar_track_material = 2131230921;
    public static final int abc_spinner_mtrl_am_alpha = 2131230922;
    public static final int abc_spinner_textfield_background_material = 2131230923;
    public static final int abc_switch_thumb_material = 2131230924;
    public static final int abc_switch_track_mtrl_alpha = 2131230925;
    public static final int abc_tab_indicator_material = 2131230926;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230927;
    public static final int abc_text_cursor_material = 2131230928;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230929;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230930;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230931;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230932;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230933;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230934;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230935;
    public static final int abc_textfield_default_mtrl_alpha = 2131230936;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230937;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230938;
    public static final int abc_textfield_search_material = 2131230939;
    public static final int abc_vector_test = 2131230940;
    /**
     * The run breaks here. abc_vector_test ends at 2131230940 and this field starts at 2131230963,
     * so the 22 values from 2131230941 to 2131230962 belong to no field in this class.
     */
    public static final int avd_hide_password = 2131230963;
    public static final int avd_show_password = 2131230964;
    /**
     * Eight values, 2131230965 to 2131230972, are skipped before this group of four consecutive
     * ids, 2131230973 to 2131230976.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230973;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230974;
    public static final int btn_checkbox_unchecked_mtrl = 2131230975;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230976;
    /**
     * 2131230977 to 2131230979 are skipped. These four take 2131230980 to 2131230983 and run
     * straight into the design_ fields at 2131230984 with no gap.
     */
    public static final int btn_radio_off_mtrl = 2131230980;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230981;
    public static final int btn_radio_on_mtrl = 2131230982;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230983;
    public static final int design_bottom_navigation_item_background = 2131230984;
    public static final int design_fab_background = 2131230985;
    public static final int design_ic_visibility = 2131230986;
    public static final int design_ic_visibility_off = 2131230987;
    public static final int design_password_eye = 2131230988;
    public static final int design_snackbar_background = 2131230989;
    /**
     * These two take 2131230994 and 2131230995, after four unused values following
     * design_snackbar_background at 2131230989.
     */
    public static final int gdt_ic_express_pause = 2131230994;
    public static final int gdt_ic_express_play = 2131230995;
    /**
     * Values are distinct across the class. A new field needs a value no other field holds, or two
     * names would stand for one drawable id.
     */
    public static final int ic_mtrl_checked_circle = 2131231006;
    public static final int ic_mtrl_chip_checked_black = 2131231007;
    public static final int ic_mtrl_chip_checked_circle = 2131231008;
    public static final int ic_mtrl_chip_close_circle = 2131231009;
    /**
     * This is the largest gap in the class: 134 values lie unused between
     * ic_mtrl_chip_close_circle at 2131231009 and this field at 2131231144.
     */
    public static final int jpush_im_activity_header_bg = 2131231144;
    public static final int jpush_im_goback = 2131231145;
    /**
     * This is a blank final, assigned 2131231160 in the static block. Java requires exactly one
     * definite assignment before initialization ends, so deleting that line or adding a second one
     * is a compile error.
     */
    public static final int metro_beat_info_bg;
    public static final int metro_beat_info_playing_bg;
    /**
     * Inline again. 2131231162 continues directly from the two blank finals above at 2131231160
     * and 2131231161, so static-block values interleave with inline ones rather than forming a
     * separate range.
     */
    public static final int metro_beat_setting_note_item_bg = 2131231162;
    public static final int metro_beats_2_1 = 2131231163;
    public static final int metro_bg_main_beat = 2131231164;
    public static final int metro_dialog_bg = 2131231165;
    public static final int metro_item_select = 2131231166;
    public static final int metro_option_bg = 2131231167;
    public static final int metro_option_center = 2131231168;
    public static final int metro_option_left = 2131231169;
    public static final int metro_option_right = 2131231170;
    /**
     * Blank final given 2131231171, which fills the slot between metro_option_right at 2131231170
     * and metro_po_seekbar at 2131231172.
     */
    public static final int metro_play_white;
    public static final int metro_po_seekbar = 2131231172;
    public static final int metro_reset = 2131231173;
    public static final int metro_reset_bg = 2131231174;
    public static final int metro_rhythm_icon_bg = 2131231175;
    public static final int metro_rotate_disc_bg = 2131231176;
    /**
     * Blank final given 2131231177, between metro_rotate_disc_bg at 2131231176 and
     * metro_rotate_view_shadow_bg at 2131231178.
     */
    public static final int metro_rotate_disc_scale_ic_normal;
    public static final int metro_rotate_view_shadow_bg = 2131231178;
    public static final int metro_sanjiao = 2131231179;
    public static final int metro_seekbar_thumb = 2131231180;
    public static final int metro_seekbar_thumb_normal = 2131231181;
    public static final int metro_seekbar_thumb_pressed = 2131231182;
    public static final int metro_setting = 2131231183;
    public static final int metro_share_icon_cancel = 2131231184;
    public static final int metro_sound_item_bg = 2131231185;
    public static final int metro_start_btn = 2131231186;
    /**
     * Blank final set to 2131231187. A switch on a drawable id cannot list this field as a case
     * label, though it can list the inline metro_start_btn or metro_switch beside it.
     */
    public static final int metro_stop_white;
    public static final int metro_switch = 2131231188;
    public static final int metro_switch_normal = 2131231189;
    public static final int metro_switch_pressed = 2131231190;
    public static final int metro_voice_icon = 2131231191;
    /**
     * In character order '_' (code 95) comes before 's' (code 115), so every metro_ name sorts
     * ahead of metrosdk_. Accordingly 2131231192 and 2131231193 follow the last metro_ value,
     * 2131231191.
     */
    public static final int metrosdk_body_bg = 2131231192;
    public static final int metrosdk_header_bg = 2131231193;
    /**
     * Three values are skipped, then this group takes 2131231197 to 2131231204.
     */
    public static final int mtrl_dialog_background = 2131231197;
    public static final int mtrl_dropdown_arrow = 2131231198;
    public static final int mtrl_ic_arrow_drop_down = 2131231199;
    public static final int mtrl_ic_arrow_drop_up = 2131231200;
    public static final int mtrl_ic_cancel = 2131231201;
    public static final int mtrl_popupmenu_background = 2131231202;
    public static final int mtrl_popupmenu_background_dark = 2131231203;
    public static final int mtrl_tabs_default_indicator = 2131231204;
    /**
     * At 2131231208, this field leaves 2131231205 to 2131231207 unused. 2131231209 and 2131231210
     * are skipped before the next group.
     */
    public static final int navigation_empty_icon = 2131231208;
    /**
     * Twelve consecutive values, 2131231211 to 2131231222, cover the notification_ and notify_
     * names. notify_ sorts last because its sixth letter 'y' follows the 'i' of notification.
     */
    public static final int notification_action_background = 2131231211;
    public static final int notification_bg = 2131231212;
    public static final int notification_bg_low = 2131231213;
    public static final int notification_bg_low_normal = 2131231214;
    public static final int notification_bg_low_pressed = 2131231215;
    public static final int notification_bg_normal = 2131231216;
    public static final int notification_bg_normal_pressed = 2131231217;
    public static final int notification_icon_background = 2131231218;
    public static final int notification_template_icon_bg = 2131231219;
    public static final int notification_template_icon_low_bg = 2131231220;
    public static final int notification_tile_bg = 2131231221;
    public static final int notify_panel_notification_icon_bg = 2131231222;
    /**
     * These follow a gap of 33 unused values. The names match metro_seekbar_thumb_normal and
     * metro_seekbar_thumb_pressed except for the prefix, but the ids differ (2131231256 here,
     * 2131231181 there), so keep the prefix when picking a field.
     */
    public static final int seekbar_thumb_normal = 2131231256;
    public static final int seekbar_thumb_pressed = 2131231257;
    /**
     * The next field jumps to 2131231271, so 2131231270 belongs to no field. From there the sltz_
     * values run one apart up to 2131231289.
     */
    public static final int sltz_base_ad_close = 2131231269;
    public static final int sltz_base_list_dialog_bg = 2131231271;
    public static final int sltz_base_loading_bg = 2131231272;
    public static final int sltz_base_more_app_close_btn = 2131231273;
    public static final int sltz_base_more_app_market_btn = 2131231274;
    public static final int sltz_base_privacy_bg = 2131231275;
    public static final int sltz_base_privacy_ok = 2131231276;
    public static final int sltz_base_privacy_reject = 2131231277;
    public static final int sltz_base_rewardadv_confirm_bg = 2131231278;
    public static final int sltz_base_rewardadv_confirm_btn_ok = 2131231279;
    public static final int sltz_base_rewardadv_confirm_btn_reject = 2131231280;
    public static final int sltz_base_sandian = 2131231281;
    public static final int sltz_base_shape_pageindicator_gray = 2131231282;
    public static final int sltz_base_splash_skip = 2131231283;
    public static final int sltz_base_switch_close = 2131231284;
    public static final int sltz_base_switch_open = 2131231285;
    public static final int sltz_base_tipoff_gou = 2131231286;
    public static final int sltz_base_vidcontrol_fullscreen_on = 2131231287;
    public static final int sltz_base_videoview_download = 2131231288;
    public static final int sltz_more_apps_open = 2131231289;
    /**
     * test_custom_background at 2131231291 and the tooltip ids at 2131231293 and 2131231294 each
     * come after one skipped value.
     */
    public static final int test_custom_background = 2131231291;
    public static final int tooltip_frame_dark = 2131231293;
    public static final int tooltip_frame_light = 2131231294;
    /**
     * Four families start here: xifen1, xifen2, xifen4 and xifen8, each with 45 fields. Every
     * index from 1 to 15 has a plain, a _black and a _white name. Names sort as strings, not
     * numbers, so the order is index 1, then 10 to 15, then the _black and _white forms of 1, then
     * 2 to 9. For example, xifen1_1 is 2131231308, xifen1_10 is 2131231309 and xifen1_1_black is
     * 2131231327.
     */
    public static final int xifen1_1 = 2131231308;
    public static final int xifen1_10 = 2131231309;
    public static final int xifen1_10_black = 2131231310;
    public static final int xifen1_10_white = 2131231311;
    public static final int xifen1_11 = 2131231312;
    public static final int xifen1_11_black = 2131231313;
    public static final int xifen1_11_white = 2131231314;
    public static final int xifen1_12 = 2131231315;
    public static final int xifen1_12_black = 2131231316;
    public static final int xifen1_12_white = 2131231317;
    public static final int xifen1_13 = 2131231318;
    public static final int xifen1_13_black = 2131231319;
    public static final int xifen1_13_white = 2131231320;
    public static final int xifen1_14 = 2131231321;
    public static final int xifen1_14_black = 2131231322;
    public static final int xifen1_14_white = 2131231323;
    public static final int xifen1_15 = 2131231324;
    public static final int xifen1_15_black = 2131231325;
    public static final int xifen1_15_white = 2131231326;
    /**
     * Index 1's colour forms land after index 15 because '_' (code 95) sorts above the digits
     * (codes 48 to 57). An index's three ids are therefore consecutive for 2 to 15 but not for 1:
     * xifen1_1 at 2131231308 is 19 below xifen1_1_black.
     */
    public static final int xifen1_1_black = 2131231327;
    public static final int xifen1_1_white = 2131231328;
    public static final int xifen1_2 = 2131231329;
    public static final int xifen1_2_black = 2131231330;
    public static final int xifen1_2_white = 2131231331;
    public static final int xifen1_3 = 2131231332;
    public static final int xifen1_3_black = 2131231333;
    public static final int xifen1_3_white = 2131231334;
    public static final int xifen1_4 = 2131231335;
    public static final int xifen1_4_black = 2131231336;
    public static final int xifen1_4_white = 2131231337;
    public static final int xifen1_5 = 2131231338;
    public static final int xifen1_5_black = 2131231339;
    public static final int xifen1_5_white = 2131231340;
    public static final int xifen1_6 = 2131231341;
    public static final int xifen1_6_black = 2131231342;
    public static final int xifen1_6_white = 2131231343;
    public static final int xifen1_7 = 2131231344;
    public static final int xifen1_7_black = 2131231345;
    public static final int xifen1_7_white = 2131231346;
    public static final int xifen1_8 = 2131231347;
    public static final int xifen1_8_black = 2131231348;
    public static final int xifen1_8_white = 2131231349;
    public static final int xifen1_9 = 2131231350;
    public static final int xifen1_9_black = 2131231351;
    public static final int xifen1_9_white = 2131231352;
    /**
     * xifen2 starts right after xifen1_9_white at 2131231352 and repeats the same 45-name order.
     * Each xifen2 id is therefore the matching xifen1 id plus 45: xifen1_7 is 2131231344 and
     * xifen2_7 is 2131231389.
     */
    public static final int xifen2_1 = 2131231353;
    public static final int xifen2_10 = 2131231354;
    public static final int xifen2_10_black = 2131231355;
    public static final int xifen2_10_white = 2131231356;
    public static final int xifen2_11 = 2131231357;
    public static final int xifen2_11_black = 2131231358;
    public static final int xifen2_11_white = 2131231359;
    public static final int xifen2_12 = 2131231360;
    public static final int xifen2_12_black = 2131231361;
    public static final int xifen2_12_white = 2131231362;
    public static final int xifen2_13 = 2131231363;
    public static final int xifen2_13_black = 2131231364;
    public static final int xifen2_13_white = 2131231365;
    public static final int xifen2_14 = 2131231366;
    public static final int xifen2_14_black = 2131231367;
    public static final int xifen2_14_white = 2131231368;
    public static final int xifen2_15 = 2131231369;
    public static final int xifen2_15_black = 2131231370;
    public static final int xifen2_15_white = 2131231371;
    public static final int xifen2_1_black = 2131231372;
    public static final int xifen2_1_white = 2131231373;
    public static final int xifen2_2 = 2131231374;
    public static final int xifen2_2_black = 2131231375;
    public static final int xifen2_2_white = 2131231376;
    public static final int xifen2_3 = 2131231377;
    public static final int xifen2_3_black = 2131231378;
    public static final int xifen2_3_white = 2131231379;
    public static final int xifen2_4 = 2131231380;
    public static final int xifen2_4_black = 2131231381;
    public static final int xifen2_4_white = 2131231382;
    public static final int xifen2_5 = 2131231383;
    public static final int xifen2_5_black = 2131231384;
    public static final int xifen2_5_white = 2131231385;
    public static final int xifen2_6 = 2131231386;
    public static final int xifen2_6_black = 2131231387;
    public static final int xifen2_6_white = 2131231388;
    public static final int xifen2_7 = 2131231389;
    public static final int xifen2_7_black = 2131231390;
    public static final int xifen2_7_white = 2131231391;
    public static final int xifen2_8 = 2131231392;
    public static final int xifen2_8_black = 2131231393;
    public static final int xifen2_8_white = 2131231394;
    public static final int xifen2_9 = 2131231395;
    public static final int xifen2_9_black = 2131231396;
    public static final int xifen2_9_white = 2131231397;
    /**
     * In xifen4, the plain and _white names are blank finals set in the static block, while the
     * _black names keep inline initializers. Values still follow the shared order, so xifen4_1
     * gets 2131231398, which is xifen2_1 plus 45.
     */
    public static final int xifen4_1;
    public static final int xifen4_10;
    /**
     * 2131231400 sits between the static-block values of xifen4_10 (2131231399) and
     * xifen4_10_white (2131231401). Changing any of the three means checking both places for
     * clashes.
     */
    public static final int xifen4_10_black = 2131231400;
    public static final int xifen4_10_white;
    public static final int xifen4_11;
    public static final int xifen4_11_black = 2131231403;
    public static final int xifen4_11_white;
    public static final int xifen4_12;
    public static final int xifen4_12_black = 2131231406;
    public static final int xifen4_12_white;
    public static final int xifen4_13;
    public static final int xifen4_13_black = 2131231409;
    public static final int xifen4_13_white;
    public static final int xifen4_14;
    public static final int xifen4_14_black = 2131231412;
    public static final int xifen4_14_white;
    public static final int xifen4_15;
    public static final int xifen4_15_black = 2131231415;
    public static final int xifen4_15_white;
    /**
     * 2131231417 is inline, while xifen4_1_white at 2131231418 comes from the static block. Of
     * each xifen4 index, only the _black form is a constant expression usable as a case label.
     */
    public static final int xifen4_1_black = 2131231417;
    public static final int xifen4_1_white;
    public static final int xifen4_2;
    public static final int xifen4_2_black = 2131231420;
    public static final int xifen4_2_white;
    public static final int xifen4_3;
    public static final int xifen4_3_black = 2131231423;
    public static final int xifen4_3_white;
    public static final int xifen4_4;
    public static final int xifen4_4_black = 2131231426;
    public static final int xifen4_4_white;
    public static final int xifen4_5;
    public static final int xifen4_5_black = 2131231429;
    public static final int xifen4_5_white;
    public static final int xifen4_6;
    public static final int xifen4_6_black = 2131231432;
    public static final int xifen4_6_white;
    public static final int xifen4_7;
    public static final int xifen4_7_black = 2131231435;
    public static final int xifen4_7_white;
    public static final int xifen4_8;
    public static final int xifen4_8_black = 2131231438;
    public static final int xifen4_8_white;
    public static final int xifen4_9;
    public static final int xifen4_9_black = 2131231441;
    public static final int xifen4_9_white;
    /**
     * xifen8 returns to inline initializers for all 45 names, starting at 2131231443, right after
     * xifen4_9_white at 2131231442. Each xifen8 id is the matching xifen4 id plus 45: xifen4_5 is
     * 2131231428 and xifen8_5 is 2131231473.
     */
    public static final int xifen8_1 = 2131231443;
    public static final int xifen8_10 = 2131231444;
    public static final int xifen8_10_black = 2131231445;
    public static final int xifen8_10_white = 2131231446;
    public static final int xifen8_11 = 2131231447;
    public static final int xifen8_11_black = 2131231448;
    public static final int xifen8_11_white = 2131231449;
    public static final int xifen8_12 = 2131231450;
    public static final int xifen8_12_black = 2131231451;
    public static final int xifen8_12_white = 2131231452;
    public static final int xifen8_13 = 2131231453;
    public static final int xifen8_13_black = 2131231454;
    public static final int xifen8_13_white = 2131231455;
    public static final int xifen8_14 = 2131231456;
    public static final int xifen8_14_black = 2131231457;
    public static final int xifen8_14_white = 2131231458;
    public static final int xifen8_15 = 2131231459;
    public static final int xifen8_15_black = 2131231460;
    public static final int xifen8_15_white = 2131231461;
    public static final int xifen8_1_black = 2131231462;
    public static final int xifen8_1_white = 2131231463;
    public static final int xifen8_2 = 2131231464;
    public static final int xifen8_2_black = 2131231465;
    public static final int xifen8_2_white = 2131231466;
    public static final int xifen8_3 = 2131231467;
    public static final int xifen8_3_black = 2131231468;
    public static final int xifen8_3_white = 2131231469;
    public static final int xifen8_4 = 2131231470;
    public static final int xifen8_4_black = 2131231471;
    public static final int xifen8_4_white = 2131231472;
    public static final int xifen8_5 = 2131231473;
    public static final int xifen8_5_black = 2131231474;
    public static final int xifen8_5_white = 2131231475;
    public static final int xifen8_6 = 2131231476;
    public static final int xifen8_6_black = 2131231477;
    public static final int xifen8_6_white = 2131231478;
    public static final int xifen8_7 = 2131231479;
    public static final int xifen8_7_black = 2131231480;
    public static final int xifen8_7_white = 2131231481;
    public static final int xifen8_8 = 2131231482;
    public static final int xifen8_8_black = 2131231483;
    public static final int xifen8_8_white = 2131231484;
    public static final int xifen8_9 = 2131231485;
    public static final int xifen8_9_black = 2131231486;
    /**
     * At 2131231487, this is the highest value in the class. A field appended after it needs a
     * larger value to keep values rising in name order.
     */
    public static final int xifen8_9_white = 2131231487;

    static {
        // Runs once during class initialization, which the first read of any blank final triggers,
        // and gives each of the 35 blank finals its single assignment. No assignment here reads
        // another field, so the lines may be reordered, but each field must appear exactly once.
        metro_beat_info_bg = 2131231160;
        metro_beat_info_playing_bg = 2131231161;
        metro_play_white = 2131231171;
        // 2131231177 here and 2131231187 below fill the two holes the inline metro_ fields leave.
        // With them, the metro_ values climb by one from 2131231160 to 2131231191.
        metro_rotate_disc_scale_ic_normal = 2131231177;
        metro_stop_white = 2131231187;
        // These lines keep the declaration order but leave out every _black name, so neighbouring
        // values here differ by 1 or 2. For example, xifen4_10 is 2131231399 and xifen4_10_white
        // is 2131231401, and the inline xifen4_10_black holds 2131231400 between them.
        xifen4_1 = 2131231398;
        xifen4_10 = 2131231399;
        xifen4_10_white = 2131231401;
        xifen4_11 = 2131231402;
        xifen4_11_white = 2131231404;
        xifen4_12 = 2131231405;
        xifen4_12_white = 2131231407;
        xifen4_13 = 2131231408;
        xifen4_13_white = 2131231410;
        xifen4_14 = 2131231411;
        xifen4_14_white = 2131231413;
        xifen4_15 = 2131231414;
        xifen4_15_white = 2131231416;
        // 2131231418 is one past the inline xifen4_1_black at 2131231417. This matches the
        // declarations, where index 1's colour forms come after index 15.
        xifen4_1_white = 2131231418;
        xifen4_2 = 2131231419;
        xifen4_2_white = 2131231421;
        xifen4_3 = 2131231422;
        xifen4_3_white = 2131231424;
        xifen4_4 = 2131231425;
        xifen4_4_white = 2131231427;
        xifen4_5 = 2131231428;
        xifen4_5_white = 2131231430;
        xifen4_6 = 2131231431;
        xifen4_6_white = 2131231433;
        xifen4_7 = 2131231434;
        xifen4_7_white = 2131231436;
        xifen4_8 = 2131231437;
        xifen4_8_white = 2131231439;
        xifen4_9 = 2131231440;
        // 2131231442 is the last xifen4 value, and xifen8_1 continues the count at 2131231443.
        xifen4_9_white = 2131231442;
    }
}
