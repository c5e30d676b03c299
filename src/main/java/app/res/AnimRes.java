/*
 * Integer ids for animation resources, held as compile-time constants in one class so that code
 * can refer to an animation by name. The values run from 2130771968 to 2130772044 in steps of one,
 * in declaration order, so the 77 names map to 77 distinct ints.
 */
package app.res;

/**
 * The class is final and has only static fields, which callers reach through the class name. Each
 * field is a static final int with a constant value, so Java inlines it into calling code at
 * compile time, and a changed value reaches callers only after they are recompiled.
 */
public final class AnimRes {
    /**
     * This is the lowest value. Each following constant is exactly one higher than the one above
     * it, so every id in the class is unique.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int bottom_dialog_tranlate_in = 2130771980;

    public static final int bottom_dialog_tranlate_out = 2130771981;

    /**
     * The six checkbox entries and the six radio entries after them form one consecutive block,
     * 2130771982 through 2130771993, and differ only in the state or part their names give.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;

    public static final int bullet_bottom_dialog_enter = 2130771994;

    public static final int bullet_bottom_dialog_exit = 2130771995;

    /**
     * The eleven cj_pay entries take 2130771996 through 2130772006 without a gap. The two whose
     * names end in interpolator share the same int id space as the other entries.
     */
    public static final int cj_pay_activity_add_in_animation = 2130771996;

    public static final int cj_pay_activity_fade_in_animation = 2130771997;

    public static final int cj_pay_activity_fade_out_animation = 2130771998;

    public static final int cj_pay_activity_remove_out_animation = 2130771999;

    public static final int cj_pay_expo_easeout_interpolator = 2130772000;

    public static final int cj_pay_fragment_down_out_animation = 2130772001;

    public static final int cj_pay_fragment_up_in_animation = 2130772002;

    public static final int cj_pay_quadratic_easein_interpolator = 2130772003;

    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772004;

    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772005;

    public static final int cj_pay_slide_right_in = 2130772006;

    public static final int design_bottom_sheet_slide_in = 2130772007;

    public static final int design_bottom_sheet_slide_out = 2130772008;

    public static final int design_snackbar_in = 2130772009;

    public static final int design_snackbar_out = 2130772010;

    /**
     * The seventeen ec_ entries run consecutively from 2130772011 to 2130772027.
     */
    public static final int ec_alpha_in = 2130772011;

    public static final int ec_alpha_out = 2130772012;

    public static final int ec_base_enter = 2130772013;

    public static final int ec_base_exit = 2130772014;

    public static final int ec_bottom_in = 2130772015;

    public static final int ec_bottom_out = 2130772016;

    public static final int ec_commerce_activity_in = 2130772017;

    public static final int ec_commerce_activity_out = 2130772018;

    public static final int ec_commerce_pre_out = 2130772019;

    public static final int ec_pop_bottom_in = 2130772020;

    public static final int ec_pop_bottom_out = 2130772021;

    public static final int ec_pop_slide_in = 2130772022;

    public static final int ec_pop_slide_out = 2130772023;

    public static final int ec_slide_in = 2130772024;

    public static final int ec_slide_out = 2130772025;

    public static final int ec_zoom_in = 2130772026;

    public static final int ec_zoom_out = 2130772027;

    /**
     * The seven fragment_ entries hold 2130772028 through 2130772034.
     */
    public static final int fragment_close_enter = 2130772028;

    public static final int fragment_close_exit = 2130772029;

    public static final int fragment_fade_enter = 2130772030;

    public static final int fragment_fade_exit = 2130772031;

    public static final int fragment_fast_out_extra_slow_in = 2130772032;

    public static final int fragment_open_enter = 2130772033;

    public static final int fragment_open_exit = 2130772034;

    public static final int mtrl_bottom_sheet_slide_in = 2130772035;

    public static final int mtrl_bottom_sheet_slide_out = 2130772036;

    public static final int mtrl_card_lowers_interpolator = 2130772037;

    public static final int push_bottom_in = 2130772038;

    public static final int push_bottom_out = 2130772039;

    public static final int recording_alpha = 2130772040;

    public static final int shopping_popup_fade_in = 2130772041;

    public static final int shopping_popup_fade_out = 2130772042;

    public static final int slide_right_in = 2130772043;

    /**
     * Last and highest value in the class.
     */
    public static final int slide_up = 2130772044;
}
