/*
 * Holds named int identifiers for string entries as static fields of a final class that cannot be
 * instantiated, so other code can refer to each entry by a symbolic name instead of a literal
 * number. Every field except one is a compile-time constant, which the Java compiler copies into
 * each class that reads it. live_in_loading_failed is instead set in the static initializer and is
 * read from this class at run time. Fields are declared in name order, and their values rise with
 * that order but with gaps, so no value can be worked out from a neighbour's.
 */
package com.bytedance.gromore;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is a static field, read as R$string.name.
 */
public final class R$string {
    /**
     * A constant initializer makes each field like this a compile-time constant. A class that
     * reads it gets the literal value built in when that class is compiled, so a changed value
     * here reaches already-compiled readers only after they are rebuilt. Such constants may also
     * serve as case labels in a switch statement.
     */
    public static final int abc_action_bar_home_description = 0x7f120006;
    public static final int abc_action_bar_up_description = 0x7f120007;
    public static final int abc_action_menu_overflow_description = 0x7f120008;
    public static final int abc_action_mode_done = 0x7f120009;
    /**
     * abc_activity_chooser_view_see_all and the next field differ in their underscores as well as
     * their endings; Java matches names exactly, so each must be spelled as declared.
     */
    public static final int abc_activity_chooser_view_see_all = 0x7f12000a;
    public static final int abc_activitychooserview_choose_application = 0x7f12000b;
    public static final int abc_capital_off = 0x7f12000c;
    public static final int abc_capital_on = 0x7f12000d;
    public static final int abc_menu_alt_shortcut_label = 0x7f12000e;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000f;
    public static final int abc_menu_delete_shortcut_label = 0x7f120010;
    public static final int abc_menu_enter_shortcut_label = 0x7f120011;
    public static final int abc_menu_function_shortcut_label = 0x7f120012;
    public static final int abc_menu_meta_shortcut_label = 0x7f120013;
    public static final int abc_menu_shift_shortcut_label = 0x7f120014;
    public static final int abc_menu_space_shortcut_label = 0x7f120015;
    public static final int abc_menu_sym_shortcut_label = 0x7f120016;
    public static final int abc_prepend_shortcut_label = 0x7f120017;
    public static final int abc_search_hint = 0x7f120018;
    public static final int abc_searchview_description_clear = 0x7f120019;
    public static final int abc_searchview_description_query = 0x7f12001a;
    public static final int abc_searchview_description_search = 0x7f12001b;
    public static final int abc_searchview_description_submit = 0x7f12001c;
    public static final int abc_searchview_description_voice = 0x7f12001d;
    public static final int abc_shareactionprovider_share_with = 0x7f12001e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001f;
    public static final int abc_toolbar_collapse_description = 0x7f120020;
    /**
     * The jump from 0x7f120020 to 0x7f120170 shows the values are not contiguous. Code must reach
     * an entry through its own field, never by adding an offset to another field's value.
     */
    public static final int app_name = 0x7f120170;
    public static final int just_now = 0x7f120414;
    /**
     * live_in_loading and live_in_loading_failed hold adjacent values, 0x7f12046d and 0x7f12046e.
     * Only the first is a constant expression, so only it is inlined into readers.
     */
    public static final int live_in_loading = 0x7f12046d;
    // Assigned in the static initializer, so it is not a compile-time constant.
    public static final int live_in_loading_failed;
    /**
     * More gaps follow, from 0x7f12046e to 0x7f12073d and then to 0x7f1207bc, but the rising order
     * still holds across the different name prefixes.
     */
    public static final int search_menu_title = 0x7f12073d;
    public static final int status_bar_notification_info_overflow = 0x7f1207bc;
    /**
     * From here to the end of the list, the tt_ fields take consecutive values, 0x7f120831 through
     * 0x7f1208db, one step per field in declaration order. For example, tt_ad is 0x7f120831 + 1 =
     * 0x7f120832, and tt_ad_logo_txt is 0x7f120831 + 2 = 0x7f120833.
     */
    public static final int tt_00_00 = 0x7f120831;
    public static final int tt_ad = 0x7f120832;
    public static final int tt_ad_logo_txt = 0x7f120833;
    public static final int tt_agg_page_close = 0x7f120834;
    /**
     * tt_app_name is a separate entry from app_name, with value 0x7f120835 against 0x7f120170, so
     * the two are not interchangeable.
     */
    public static final int tt_app_name = 0x7f120835;
    public static final int tt_app_privacy_dialog_title = 0x7f120836;
    public static final int tt_appdownloader_button_cancel_download = 0x7f120837;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f120838;
    public static final int tt_appdownloader_button_start_now = 0x7f120839;
    public static final int tt_appdownloader_download_percent = 0x7f12083a;
    public static final int tt_appdownloader_download_remaining = 0x7f12083b;
    public static final int tt_appdownloader_download_unknown_title = 0x7f12083c;
    public static final int tt_appdownloader_duration_hours = 0x7f12083d;
    public static final int tt_appdownloader_duration_minutes = 0x7f12083e;
    public static final int tt_appdownloader_duration_seconds = 0x7f12083f;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f120840;
    public static final int tt_appdownloader_label_cancel = 0x7f120841;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f120842;
    public static final int tt_appdownloader_label_ok = 0x7f120843;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f120844;
    public static final int tt_appdownloader_notification_download = 0x7f120845;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f120846;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f120847;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f120848;
    public static final int tt_appdownloader_notification_download_continue = 0x7f120849;
    public static final int tt_appdownloader_notification_download_delete = 0x7f12084a;
    public static final int tt_appdownloader_notification_download_failed = 0x7f12084b;
    public static final int tt_appdownloader_notification_download_install = 0x7f12084c;
    public static final int tt_appdownloader_notification_download_open = 0x7f12084d;
    public static final int tt_appdownloader_notification_download_pause = 0x7f12084e;
    public static final int tt_appdownloader_notification_download_restart = 0x7f12084f;
    public static final int tt_appdownloader_notification_download_resume = 0x7f120850;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f120851;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f120852;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f120853;
    public static final int tt_appdownloader_notification_downloading = 0x7f120854;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f120855;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f120856;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f120857;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f120858;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f120859;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f12085a;
    public static final int tt_appdownloader_notification_pausing = 0x7f12085b;
    public static final int tt_appdownloader_notification_prepare = 0x7f12085c;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f12085d;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f12085e;
    public static final int tt_appdownloader_notification_request_message = 0x7f12085f;
    public static final int tt_appdownloader_notification_request_title = 0x7f120860;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f120861;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f120862;
    public static final int tt_appdownloader_tip = 0x7f120863;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f120864;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f120865;
    public static final int tt_appdownloader_wifi_required_body = 0x7f120866;
    public static final int tt_appdownloader_wifi_required_title = 0x7f120867;
    public static final int tt_application_detail = 0x7f120868;
    public static final int tt_auto_play_cancel_text = 0x7f120869;
    public static final int tt_cancel = 0x7f12086a;
    public static final int tt_change_other = 0x7f12086b;
    public static final int tt_click_replay = 0x7f12086c;
    public static final int tt_comment_num = 0x7f12086d;
    public static final int tt_comment_num_backup = 0x7f12086e;
    public static final int tt_comment_score = 0x7f12086f;
    public static final int tt_common_download_app_detail = 0x7f120870;
    public static final int tt_common_download_app_privacy = 0x7f120871;
    public static final int tt_common_download_cancel = 0x7f120872;
    public static final int tt_confirm_download = 0x7f120873;
    public static final int tt_confirm_download_have_app_name = 0x7f120874;
    public static final int tt_dislike_comment_hint = 0x7f120875;
    public static final int tt_dislike_feedback_repeat = 0x7f120876;
    public static final int tt_dislike_feedback_success = 0x7f120877;
    public static final int tt_dislike_header_tv_back = 0x7f120878;
    public static final int tt_dislike_header_tv_title = 0x7f120879;
    public static final int tt_dislike_other_suggest = 0x7f12087a;
    public static final int tt_dislike_other_suggest_out = 0x7f12087b;
    public static final int tt_dislike_submit = 0x7f12087c;
    public static final int tt_download = 0x7f12087d;
    public static final int tt_download_finish = 0x7f12087e;
    public static final int tt_ecomm_page_reward_acquire = 0x7f12087f;
    public static final int tt_ecomm_page_reward_slide_tip = 0x7f120880;
    public static final int tt_ecomm_page_reward_tip = 0x7f120881;
    public static final int tt_ensure_exit = 0x7f120882;
    public static final int tt_feedback = 0x7f120883;
    public static final int tt_full_screen_skip_tx = 0x7f120884;
    public static final int tt_image_download_apk = 0x7f120885;
    public static final int tt_install = 0x7f120886;
    /**
     * tt_label_cancel (0x7f120887), tt_appdownloader_label_cancel (0x7f120841) and
     * tt_mediation_label_cancel (0x7f12089a) are three separate identifiers, so swapping one for
     * another points to a different entry.
     */
    public static final int tt_label_cancel = 0x7f120887;
    public static final int tt_label_ok = 0x7f120888;
    public static final int tt_live_back_btn = 0x7f120889;
    public static final int tt_live_fans_text = 0x7f12088a;
    public static final int tt_live_feed_btn = 0x7f12088b;
    public static final int tt_live_feed_logo = 0x7f12088c;
    public static final int tt_live_finish = 0x7f12088d;
    public static final int tt_live_full_reward_btn = 0x7f12088e;
    public static final int tt_live_loading_btn = 0x7f12088f;
    public static final int tt_live_loading_text = 0x7f120890;
    public static final int tt_live_watch_text = 0x7f120891;
    public static final int tt_logo_cn = 0x7f120892;
    public static final int tt_logo_en = 0x7f120893;
    public static final int tt_mediation_format_adapter_name = 0x7f120894;
    public static final int tt_mediation_format_error_msg = 0x7f120895;
    public static final int tt_mediation_format_no_ad_error_msg = 0x7f120896;
    public static final int tt_mediation_format_setting_error_msg = 0x7f120897;
    public static final int tt_mediation_format_show_success_msg = 0x7f120898;
    public static final int tt_mediation_format_success_msg = 0x7f120899;
    public static final int tt_mediation_label_cancel = 0x7f12089a;
    public static final int tt_mediation_label_ok = 0x7f12089b;
    /**
     * tt_mediation_permission_denied (0x7f12089c) and tt_permission_denied (0x7f1208a7) are
     * distinct fields with distinct values, as are the mediation and plain
     * request_permission_descript fields.
     */
    public static final int tt_mediation_permission_denied = 0x7f12089c;
    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f12089d;
    public static final int tt_mediation_request_permission_descript_location = 0x7f12089e;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f12089f;
    public static final int tt_no_network = 0x7f1208a0;
    public static final int tt_open_app_detail_developer = 0x7f1208a1;
    public static final int tt_open_app_detail_privacy = 0x7f1208a2;
    public static final int tt_open_app_detail_privacy_list = 0x7f1208a3;
    public static final int tt_open_app_name = 0x7f1208a4;
    public static final int tt_open_app_version = 0x7f1208a5;
    public static final int tt_open_landing_page_app_name = 0x7f1208a6;
    public static final int tt_permission_denied = 0x7f1208a7;
    public static final int tt_permission_list = 0x7f1208a8;
    public static final int tt_privacy_back = 0x7f1208a9;
    public static final int tt_privacy_policy = 0x7f1208aa;
    public static final int tt_privacy_start_download = 0x7f1208ab;
    public static final int tt_quit = 0x7f1208ac;
    public static final int tt_request_permission_descript_external_storage = 0x7f1208ad;
    public static final int tt_request_permission_descript_location = 0x7f1208ae;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f1208af;
    public static final int tt_retain_tips_message = 0x7f1208b0;
    public static final int tt_reward_auto_jump_live = 0x7f1208b1;
    public static final int tt_reward_empty = 0x7f1208b2;
    public static final int tt_reward_feedback = 0x7f1208b3;
    public static final int tt_reward_full_skip_count_down = 0x7f1208b4;
    public static final int tt_reward_live_dialog_btn_text = 0x7f1208b5;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f1208b6;
    public static final int tt_reward_live_dialog_cancel_text = 0x7f1208b7;
    public static final int tt_reward_live_grant = 0x7f1208b8;
    public static final int tt_reward_screen_skip_tx = 0x7f1208b9;
    public static final int tt_reward_slip_up_lp_tip = 0x7f1208ba;
    public static final int tt_reward_slip_up_tip = 0x7f1208bb;
    public static final int tt_reward_slip_up_tip2 = 0x7f1208bc;
    public static final int tt_slide_up_3d = 0x7f1208bd;
    public static final int tt_splash_backup_ad_btn = 0x7f1208be;
    public static final int tt_splash_backup_ad_title = 0x7f1208bf;
    public static final int tt_splash_brush_mask_hint = 0x7f1208c0;
    public static final int tt_splash_brush_mask_title = 0x7f1208c1;
    public static final int tt_splash_click_bar_text = 0x7f1208c2;
    public static final int tt_splash_default_click_shake = 0x7f1208c3;
    public static final int tt_splash_rock_desc = 0x7f1208c4;
    public static final int tt_splash_rock_text = 0x7f1208c5;
    public static final int tt_splash_rock_top = 0x7f1208c6;
    public static final int tt_splash_rock_top_text = 0x7f1208c7;
    public static final int tt_splash_skip_tv_text = 0x7f1208c8;
    public static final int tt_splash_wriggle_text = 0x7f1208c9;
    public static final int tt_splash_wriggle_top_text = 0x7f1208ca;
    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f1208cb;
    public static final int tt_text_privacy_app_version = 0x7f1208cc;
    public static final int tt_text_privacy_development = 0x7f1208cd;
    public static final int tt_tip = 0x7f1208ce;
    public static final int tt_unlike = 0x7f1208cf;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB are three fields with three
     * values, 0x7f1208d0 to 0x7f1208d2. Java names are case-sensitive and matched in full, so none
     * of them is a shorthand for another.
     */
    public static final int tt_video_bytesize = 0x7f1208d0;
    public static final int tt_video_bytesize_M = 0x7f1208d1;
    public static final int tt_video_bytesize_MB = 0x7f1208d2;
    public static final int tt_video_continue_play = 0x7f1208d3;
    public static final int tt_video_dial_phone = 0x7f1208d4;
    public static final int tt_video_dial_replay = 0x7f1208d5;
    public static final int tt_video_download_apk = 0x7f1208d6;
    public static final int tt_video_mobile_go_detail = 0x7f1208d7;
    public static final int tt_video_retry_des_txt = 0x7f1208d8;
    public static final int tt_video_without_wifi_tips = 0x7f1208d9;
    public static final int tt_web_title_default = 0x7f1208da;
    /**
     * tt_will_play closes the consecutive tt_ run with the highest value declared in the class,
     * 0x7f1208db.
     */
    public static final int tt_will_play = 0x7f1208db;

    static {
        // The blank final must be assigned exactly once, here, or compilation fails. Because the
        // field is not a constant expression, a read from another class becomes a field access
        // that first triggers initialization of this class, and that runs this block. The value is
        // live_in_loading plus one: 0x7f12046d + 1 = 0x7f12046e. Unlike the other fields, it
        // cannot be used as a switch case label.
        live_in_loading_failed = 0x7f12046e;
    }

    /**
     * The constructor is private and empty, so no code outside this class can create an instance;
     * the class holds only static state.
     */
    private R$string() {
    }
}
