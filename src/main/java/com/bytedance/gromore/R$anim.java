/*
 * Holds a fixed table of named int constants, one per animation or interpolator name, for other
 * code to read by field name. It keeps no state and has no methods. Each field is a compile-time
 * constant, so code that uses it can have the value copied in when compiled, and a changed value
 * here will not reach callers that were compiled earlier.
 */
package com.bytedance.gromore;

public final class R$anim {
    /**
     * Values rise by one only within a run. For example, abc_tooltip_exit is 2130771979 but the
     * next field is 2130771993, a gap of 14, so no code should assume consecutive values or
     * compute one field from another.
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
    public static final int bullet_bottom_dialog_enter = 2130771993;
    public static final int bullet_bottom_dialog_exit = 2130771994;
    public static final int cj_pay_activity_add_in_animation = 2130771995;
    public static final int cj_pay_activity_fade_in_animation = 2130771996;
    public static final int cj_pay_activity_fade_out_animation = 2130771997;
    public static final int cj_pay_activity_remove_out_animation = 2130771998;
    public static final int cj_pay_expo_easeout_interpolator = 2130771999;
    public static final int cj_pay_fragment_down_out_animation = 2130772000;
    public static final int cj_pay_fragment_up_in_animation = 2130772001;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772002;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772003;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772004;
    public static final int cj_pay_slide_right_in = 2130772005;
    /**
     * Another gap appears here: cj_pay_slide_right_in is 2130772005 and this field is 2130772010.
     * Fields stay grouped by name prefix and listed in ascending value order.
     */
    public static final int ec_alpha_in = 2130772010;
    public static final int ec_alpha_out = 2130772011;
    public static final int ec_base_enter = 2130772012;
    public static final int ec_base_exit = 2130772013;
    public static final int ec_bottom_in = 2130772014;
    public static final int ec_bottom_out = 2130772015;
    public static final int ec_commerce_activity_in = 2130772016;
    public static final int ec_commerce_activity_out = 2130772017;
    public static final int ec_commerce_pre_out = 2130772018;
    public static final int ec_pop_bottom_in = 2130772019;
    public static final int ec_pop_bottom_out = 2130772020;
    public static final int ec_pop_slide_in = 2130772021;
    public static final int ec_pop_slide_out = 2130772022;
    public static final int ec_slide_in = 2130772023;
    public static final int ec_slide_out = 2130772024;
    public static final int ec_zoom_in = 2130772025;
    public static final int ec_zoom_out = 2130772026;
    /**
     * The jump from 2130772026 to 2130772066 is the widest in the table.
     */
    public static final int shopping_popup_fade_in = 2130772066;
    public static final int shopping_popup_fade_out = 2130772067;
    public static final int tt_text_animation_x_in = 2130772072;
    public static final int tt_text_animation_y_in = 2130772073;
    public static final int tt_text_animation_y_out = 2130772074;

    /**
     * The empty private constructor, together with the final class, means the class is never
     * instantiated or subclassed and serves only to hold its static fields.
     */
    private R$anim() {}
}
