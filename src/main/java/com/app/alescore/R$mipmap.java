/*
 * Maps 621 names to distinct int constants that form one gap-free run from 0x7f0e0000 to
 * 0x7f0e026c. The names are listed in ascending character order, and each value is exactly one
 * above the value before it, so a name's rank in the list equals its value minus the first value.
 * Nothing here holds state or needs calling in any order: other code reads a field by name, and
 * because every field is a compile-time constant, its value is copied into the reading class when
 * that class is compiled. The private constructor at the end means no instance can be created from
 * outside.
 */
package com.app.alescore;

/**
 * Every member is static, and the class is final, so it is only ever used as a namespace, as in
 * R$mipmap.add_icon. Reading one of these fields does not initialize the class, because a final
 * primitive field with a constant initializer is a constant variable in Java; the value is
 * resolved before any class loading happens. The class therefore has no initialization order to
 * respect and no side effects on first use.
 */
public final class R$mipmap {
  /**
   * Base of the run: 0x7f0e0000 is 2131623936 in decimal, and it is the lowest value in the class.
   * Every later field equals this base plus its zero-based position in the list, so the value
   * alone tells you where a name sits without counting lines. All 621 values stay below
   * Integer.MAX_VALUE (2147483647), so each is a positive int, and 0 or -1 can be used as a "none"
   * marker without colliding with any of them.
   */
  public static final int aboutapp_icon = 0x7f0e0000;

  /**
   * The second entry is the base plus one. The step of one holds for every pair of neighbours down
   * to the last field, so no two fields share a value. Java rejects duplicate field names, so the
   * mapping is one-to-one in both directions: each name has one value and each value in the range
   * has one name.
   */
  public static final int ad_butten_tips = 0x7f0e0001;

  public static final int ad_close_icon = 0x7f0e0002;

  public static final int add_icon = 0x7f0e0003;

  /**
   * The ordering is plain character-code order, not natural or numeric order. A name that is a
   * prefix of another comes first, which is why add_icon (offset 3) precedes add_icon_2 (offset
   * 4). Among the three names sharing that prefix, the next character decides: '2' is code 50, '3'
   * is 51 and 'w' is 119, giving add_icon_2, add_icon_3, add_icon_w at offsets 4, 5 and 6.
   */
  public static final int add_icon_2 = 0x7f0e0004;

  public static final int add_icon_3 = 0x7f0e0005;

  public static final int add_icon_w = 0x7f0e0006;

  public static final int add_img_icon = 0x7f0e0007;

  public static final int add_picture = 0x7f0e0008;

  public static final int add_postscript_icon = 0x7f0e0009;

  /**
   * Worked check: 0x000a is 10, so this is the eleventh constant (offset 10) and its decimal value
   * is 2131623936 + 10 = 2131623946. To find the value a new name would take, locate its sorted
   * position, count the names above it, and add that count to the base.
   */
  public static final int africa_icon = 0x7f0e000a;

  public static final int ai_blue = 0x7f0e000b;

  public static final int ai_img = 0x7f0e000c;

  public static final int alarm_clock = 0x7f0e000d;

  public static final int alescore_ratings = 0x7f0e000e;

  public static final int alipay_icon = 0x7f0e000f;

  /**
   * Offset 0x10 = 16, so this is the seventeenth entry; decimal 2131623952. Here all_time_high2
   * sorts before all_time_high_vip because '2' (code 50) is lower than '_' (code 95). Digits
   * therefore sort ahead of the underscore, and the underscore sorts ahead of every lowercase
   * letter.
   */
  public static final int all_time_high2 = 0x7f0e0010;

  public static final int all_time_high_vip = 0x7f0e0011;

  public static final int america_icon = 0x7f0e0012;

  public static final int app_qrcode_img = 0x7f0e0013;

  public static final int app_watermark = 0x7f0e0014;

  public static final int arrow_down = 0x7f0e0015;

  public static final int arrow_right_down = 0x7f0e0016;

  public static final int arrow_right_up = 0x7f0e0017;

  /**
   * arrow_right_down and arrow_right_up both come before arrow_rightup_icon. At the twelfth
   * character the first two have '_' (95) while the third has 'u' (117), so underscore-separated
   * names group ahead of joined spellings that share the same stem.
   */
  public static final int arrow_rightup_icon = 0x7f0e0018;

  public static final int arrow_rightup_icon_blue = 0x7f0e0019;

  public static final int asia_icon = 0x7f0e001a;

  public static final int at_icon = 0x7f0e001b;

  public static final int audience_icon = 0x7f0e001c;

  public static final int bar_details_vs = 0x7f0e001d;

  public static final int bar_home_icon = 0x7f0e001e;

  public static final int bar_list_redicon = 0x7f0e001f;

  /**
   * Offset 0x20 = 32, decimal 2131623968: the thirty-third constant. The upper half 0x7f0e is the
   * same for every field, and only the lower 16 bits change, from 0x0000 up to 0x026c. The lower
   * half has room for 65536 entries before an increment would carry into the upper half, and with
   * 621 entries it is far from that limit.
   */
  public static final int bar_list_vs = 0x7f0e0020;

  public static final int barlive_circular_icon = 0x7f0e0021;

  public static final int barlive_square_icon = 0x7f0e0022;

  public static final int basketball_img = 0x7f0e0023;

  public static final int best_team_bg = 0x7f0e0024;

  public static final int best_tips = 0x7f0e0025;

  public static final int betfair_trading_icon = 0x7f0e0026;

  public static final int bk_league_default = 0x7f0e0027;

  public static final int bk_player_number_icon = 0x7f0e0028;

  public static final int bk_team_default = 0x7f0e0029;

  public static final int bottom_arrow = 0x7f0e002a;

  public static final int business_email = 0x7f0e002b;

  public static final int buy_scorebar_week_img = 0x7f0e002c;

  public static final int bxh_clb_img = 0x7f0e002d;

  public static final int bxh_country_img = 0x7f0e002e;

  public static final int bxh_player_img = 0x7f0e002f;

  /**
   * c_lose_icon follows bxh_player_img and precedes calendar_icon. 'b' (98) is below 'c' (99), and
   * within the c names "c_" sorts before "ca" because '_' (95) is below 'a' (97). Single-letter
   * prefixes joined by underscore therefore land at the head of their letter group.
   */
  public static final int c_lose_icon = 0x7f0e0030;

  public static final int c_lose_icon_line = 0x7f0e0031;

  public static final int c_over_icon = 0x7f0e0032;

  public static final int c_over_icon_line = 0x7f0e0033;

  public static final int c_win_icon = 0x7f0e0034;

  public static final int c_win_icon_line = 0x7f0e0035;

  public static final int calendar_icon = 0x7f0e0036;

  public static final int chat_lang = 0x7f0e0037;

  public static final int chat_lang_empty = 0x7f0e0038;

  public static final int check_update = 0x7f0e0039;

  public static final int check_updates_icon = 0x7f0e003a;

  public static final int clear_cache_icon = 0x7f0e003b;

  public static final int clear_icon = 0x7f0e003c;

  public static final int clear_icon_gg = 0x7f0e003d;

  public static final int clear_message_icon = 0x7f0e003e;

  public static final int clear_text_icon = 0x7f0e003f;

  /**
   * Offset 0x40 = 64, decimal 2131624000: the sixty-fifth constant. Because the values are
   * compile-time constants, they are valid as case labels in a switch on an int. Two labels in one
   * switch can never clash, because no two fields share a value.
   */
  public static final int click_expand_icon = 0x7f0e0040;

  public static final int click_fold_icon = 0x7f0e0041;

  public static final int click_to_fold2 = 0x7f0e0042;

  public static final int click_vote_icon = 0x7f0e0043;

  public static final int close_icon = 0x7f0e0044;

  public static final int close_icon_blue = 0x7f0e0045;

  public static final int close_icon_gray = 0x7f0e0046;

  public static final int close_icon_w = 0x7f0e0047;

  public static final int coin_icon = 0x7f0e0048;

  public static final int coins_icon = 0x7f0e0049;

  public static final int coins_vip = 0x7f0e004a;

  public static final int collect_icon = 0x7f0e004b;

  public static final int collect_icon_yellow = 0x7f0e004c;

  public static final int colored_ribbon_bg = 0x7f0e004d;

  public static final int compass_position_icon = 0x7f0e004e;

  public static final int component_close = 0x7f0e004f;

  public static final int component_close_witch = 0x7f0e0050;

  public static final int component_flag = 0x7f0e0051;

  public static final int component_love_gray = 0x7f0e0052;

  public static final int component_love_witch = 0x7f0e0053;

  public static final int component_open = 0x7f0e0054;

  public static final int continuous_icon2 = 0x7f0e0055;

  public static final int corner_icon = 0x7f0e0056;

  public static final int cornerkick2_icon = 0x7f0e0057;

  public static final int correct_icon = 0x7f0e0058;

  public static final int coupon_icon = 0x7f0e0059;

  public static final int crown = 0x7f0e005a;

  public static final int customer_line_icon = 0x7f0e005b;

  /**
   * da_icon (offset 92, 0x5c) precedes data_icon (offset 93, 0x5d). The third characters are '_'
   * (95) and 't' (116), and the lower code sorts first.
   */
  public static final int da_icon = 0x7f0e005c;

  public static final int data_icon = 0x7f0e005d;

  public static final int data_settings_img = 0x7f0e005e;

  public static final int data_switch_icon = 0x7f0e005f;

  public static final int data_switch_icon_2 = 0x7f0e0060;

  public static final int default_page_set_icon = 0x7f0e0061;

  public static final int default_user_logo = 0x7f0e0062;

  public static final int delete_icon = 0x7f0e0063;

  public static final int dialog_loading_img = 0x7f0e0064;

  public static final int difference_analysis_icon = 0x7f0e0065;

  public static final int discrete_icon = 0x7f0e0066;

  public static final int double_down = 0x7f0e0067;

  public static final int down_2_icon = 0x7f0e0068;

  public static final int down_black = 0x7f0e0069;

  public static final int down_one_icon = 0x7f0e006a;

  public static final int down_sj = 0x7f0e006b;

  public static final int draw_icon = 0x7f0e006c;

  public static final int edit_name_icon = 0x7f0e006d;

  public static final int elephant_avatar_img = 0x7f0e006e;

  public static final int elephant_avatar_img_login = 0x7f0e006f;

  public static final int email_login = 0x7f0e0070;

  public static final int error_ic = 0x7f0e0071;

  public static final int europe_icon = 0x7f0e0072;

  public static final int event_down = 0x7f0e0073;

  public static final int event_no = 0x7f0e0074;

  public static final int event_up = 0x7f0e0075;

  public static final int explore_calculator_icon = 0x7f0e0076;

  public static final int explore_free_icon = 0x7f0e0077;

  public static final int explore_intelligence_icon = 0x7f0e0078;

  public static final int explore_intelligence_icon_2 = 0x7f0e0079;

  public static final int explore_pre_icon = 0x7f0e007a;

  public static final int explore_trend_icon = 0x7f0e007b;

  public static final int expression_angel = 0x7f0e007c;

  public static final int expression_angry = 0x7f0e007d;

  public static final int expression_applaud = 0x7f0e007e;

  public static final int expression_basketball = 0x7f0e007f;

  /**
   * Offset 0x80 = 128, decimal 2131624064: the 129th constant. Changing any initializer here does
   * not reach classes that were compiled earlier, because they hold their own inlined copy of the
   * old number. All code reading these fields must be recompiled together with this class, or the
   * copies drift apart.
   */
  public static final int expression_blowkiss = 0x7f0e0080;

  public static final int expression_bomb = 0x7f0e0081;

  public static final int expression_cheers = 0x7f0e0082;

  public static final int expression_cold = 0x7f0e0083;

  public static final int expression_cool = 0x7f0e0084;

  public static final int expression_cornerkick = 0x7f0e0085;

  public static final int expression_curse = 0x7f0e0086;

  public static final int expression_demon = 0x7f0e0087;

  public static final int expression_exhale = 0x7f0e0088;

  public static final int expression_fierce = 0x7f0e0089;

  public static final int expression_fist = 0x7f0e008a;

  public static final int expression_fmk = 0x7f0e008b;

  public static final int expression_football = 0x7f0e008c;

  public static final int expression_gosh = 0x7f0e008d;

  public static final int expression_happy = 0x7f0e008e;

  public static final int expression_hurt = 0x7f0e008f;

  public static final int expression_laugh = 0x7f0e0090;

  public static final int expression_like = 0x7f0e0091;

  public static final int expression_missedpenalty = 0x7f0e0092;

  public static final int expression_naughty = 0x7f0e0093;

  public static final int expression_ninja = 0x7f0e0094;

  public static final int expression_nose = 0x7f0e0095;

  public static final int expression_nosebleed = 0x7f0e0096;

  public static final int expression_penaltykick = 0x7f0e0097;

  public static final int expression_pray = 0x7f0e0098;

  public static final int expression_puppy = 0x7f0e0099;

  public static final int expression_redcard = 0x7f0e009a;

  /**
   * expression_six (0x9b, offset 155) is placed before expression_size (0x9c, offset 156): after
   * the shared "expression_si", 'x' (120) is below 'z' (122). Letter-by-letter comparison, not
   * word meaning, fixes each slot.
   */
  public static final int expression_six = 0x7f0e009b;

  public static final int expression_size = 0x7f0e009c;

  public static final int expression_sleep = 0x7f0e009d;

  public static final int expression_smirk = 0x7f0e009e;

  public static final int expression_stareye = 0x7f0e009f;

  public static final int expression_strong = 0x7f0e00a0;

  public static final int expression_struggle = 0x7f0e00a1;

  public static final int expression_surprise = 0x7f0e00a2;

  public static final int expression_tears = 0x7f0e00a3;

  public static final int expression_trophy = 0x7f0e00a4;

  public static final int expression_um = 0x7f0e00a5;

  public static final int expression_uncomfortable = 0x7f0e00a6;

  public static final int expression_verticalfinger = 0x7f0e00a7;

  public static final int expression_vomit = 0x7f0e00a8;

  public static final int expression_wake = 0x7f0e00a9;

  public static final int expression_wave = 0x7f0e00aa;

  public static final int expression_weak = 0x7f0e00ab;

  public static final int expression_what = 0x7f0e00ac;

  public static final int expression_yellowcard = 0x7f0e00ad;

  public static final int fb_background_field = 0x7f0e00ae;

  public static final int fb_group = 0x7f0e00af;

  public static final int fb_icon_country = 0x7f0e00b0;

  public static final int fb_icon_kick = 0x7f0e00b1;

  public static final int fb_icon_nopenalty = 0x7f0e00b2;

  public static final int fb_icon_redcare = 0x7f0e00b3;

  public static final int fb_icon_substitution = 0x7f0e00b4;

  public static final int fb_icon_yellowcare = 0x7f0e00b5;

  public static final int fb_league_default = 0x7f0e00b6;

  public static final int fb_player_number_icon = 0x7f0e00b7;

  public static final int fb_team_default = 0x7f0e00b8;

  public static final int feedback_icon = 0x7f0e00b9;

  public static final int fifa_icon = 0x7f0e00ba;

  public static final int filter_ic = 0x7f0e00bb;

  public static final int fivef_dimensions_icon = 0x7f0e00bc;

  public static final int follow_expert = 0x7f0e00bd;

  public static final int football_cup_icon = 0x7f0e00be;

  public static final int football_live = 0x7f0e00bf;

  /**
   * free_icon, free_icon1 and free_plan run at offsets 192, 193 and 194 (0xc0 to 0xc2). The bare
   * prefix goes first, then the one-character extension, and "free_p" follows "free_i" because 'p'
   * (112) is above 'i' (105).
   */
  public static final int free_icon = 0x7f0e00c0;

  public static final int free_icon1 = 0x7f0e00c1;

  public static final int free_plan = 0x7f0e00c2;

  public static final int ft_score_icon = 0x7f0e00c3;

  public static final int full_selection_icon = 0x7f0e00c4;

  public static final int fxcard_bar_img = 0x7f0e00c5;

  public static final int fxcard_model_img = 0x7f0e00c6;

  public static final int fxcard_tipster_img = 0x7f0e00c7;

  public static final int fxcard_vip_img = 0x7f0e00c8;

  public static final int gen_home_icon_img = 0x7f0e00c9;

  public static final int gen_home_img = 0x7f0e00ca;

  public static final int global_icon = 0x7f0e00cb;

  public static final int goal_icon_2 = 0x7f0e00cc;

  public static final int goal_popup_icon = 0x7f0e00cd;

  public static final int goal_popup_img = 0x7f0e00ce;

  public static final int google_login = 0x7f0e00cf;

  public static final int green_down = 0x7f0e00d0;

  public static final int green_up = 0x7f0e00d1;

  public static final int group_1237 = 0x7f0e00d2;

  public static final int halftime_icon = 0x7f0e00d3;

  public static final int help_certer = 0x7f0e00d4;

  public static final int help_icon = 0x7f0e00d5;

  public static final int help_icon_2 = 0x7f0e00d6;

  public static final int help_icon_3 = 0x7f0e00d7;

  public static final int help_white_icon = 0x7f0e00d8;

  public static final int hint_icon = 0x7f0e00d9;

  /**
   * home_icon_anim and home_icon_video share "home_icon_" and split on 'a' (97) versus 'v' (118).
   * They take offsets 216 and 217 (0xda, 0xdb), and home_mach_setmeal_img follows at 218 because
   * "home_m" is above "home_i".
   */
  public static final int home_icon_anim = 0x7f0e00da;

  public static final int home_icon_video = 0x7f0e00db;

  public static final int home_mach_setmeal_img = 0x7f0e00dc;

  public static final int hot_cold_icon = 0x7f0e00dd;

  public static final int hot_fire_icon = 0x7f0e00de;

  public static final int hot_matchs_off = 0x7f0e00df;

  public static final int hot_matchs_on = 0x7f0e00e0;

  public static final int ht_score_icon = 0x7f0e00e1;

  public static final int ic_back = 0x7f0e00e2;

  public static final int ic_back_black = 0x7f0e00e3;

  public static final int ic_bk_qiu_chang = 0x7f0e00e4;

  public static final int ic_cheng_li_shi_jian = 0x7f0e00e5;

  public static final int ic_clear = 0x7f0e00e6;

  public static final int ic_close = 0x7f0e00e7;

  public static final int ic_collect = 0x7f0e00e8;

  public static final int ic_collect_full = 0x7f0e00e9;

  public static final int ic_cornerkick_icon = 0x7f0e00ea;

  public static final int ic_country_area = 0x7f0e00eb;

  public static final int ic_event_1 = 0x7f0e00ec;

  public static final int ic_event_dianqiu = 0x7f0e00ed;

  public static final int ic_event_huanren = 0x7f0e00ee;

  public static final int ic_event_jieshu = 0x7f0e00ef;

  public static final int ic_event_shangting = 0x7f0e00f0;

  public static final int ic_event_wulong = 0x7f0e00f1;

  public static final int ic_event_zhugong = 0x7f0e00f2;

  public static final int ic_float = 0x7f0e00f3;

  public static final int ic_float_full = 0x7f0e00f4;

  public static final int ic_jiao_lian = 0x7f0e00f5;

  public static final int ic_launcher = 0x7f0e00f6;

  public static final int ic_launcher_round = 0x7f0e00f7;

  public static final int ic_mine_no_ad_icon = 0x7f0e00f8;

  public static final int ic_my_info = 0x7f0e00f9;

  public static final int ic_next = 0x7f0e00fa;

  public static final int ic_next_3 = 0x7f0e00fb;

  public static final int ic_next_yellow = 0x7f0e00fc;

  public static final int ic_qiu_chang = 0x7f0e00fd;

  public static final int ic_select = 0x7f0e00fe;

  public static final int ic_setup = 0x7f0e00ff;

  /**
   * Offset 0x100 = 256, decimal 2131624192: the 257th entry, the first whose lower 16 bits need a
   * third hex digit. Inserting a new name anywhere above this point while keeping the run gap-free
   * would raise this and every later value by one. Any int stored earlier from an old value would
   * then resolve to a different name.
   */
  public static final int ic_shaixuan = 0x7f0e0100;

  public static final int ic_sort_ren_qi = 0x7f0e0101;

  public static final int ic_sort_shi_jian = 0x7f0e0102;

  public static final int ic_un_select = 0x7f0e0103;

  public static final int ic_up = 0x7f0e0104;

  public static final int ic_wechat_pay = 0x7f0e0105;

  public static final int ic_wen_hao = 0x7f0e0106;

  public static final int ic_zhifubao_pay = 0x7f0e0107;

  /**
   * ic_zhifubao_pay (offset 263, 0x107) is immediately followed by icon_about (offset 264, 0x108).
   * "ic_" sorts before "ico" because '_' (95) is below 'o' (111), so every ic_ name precedes every
   * icon name regardless of what comes after the prefix.
   */
  public static final int icon_about = 0x7f0e0108;

  public static final int icon_addto = 0x7f0e0109;

  public static final int icon_browser = 0x7f0e010a;

  public static final int icon_card_remove = 0x7f0e010b;

  public static final int icon_circle_next = 0x7f0e010c;

  public static final int icon_clear = 0x7f0e010d;

  public static final int icon_clear_cache = 0x7f0e010e;

  public static final int icon_close_circle = 0x7f0e010f;

  public static final int icon_coin = 0x7f0e0110;

  public static final int icon_down = 0x7f0e0111;

  public static final int icon_entrance = 0x7f0e0112;

  public static final int icon_evaluate = 0x7f0e0113;

  public static final int icon_exp = 0x7f0e0114;

  public static final int icon_expression = 0x7f0e0115;

  public static final int icon_facebook_group = 0x7f0e0116;

  public static final int icon_feedback = 0x7f0e0117;

  public static final int icon_fu_wu = 0x7f0e0118;

  public static final int icon_mute = 0x7f0e0119;

  public static final int icon_next_circle = 0x7f0e011a;

  public static final int icon_next_t = 0x7f0e011b;

  public static final int icon_noad_img_1 = 0x7f0e011c;

  public static final int icon_operation = 0x7f0e011d;

  public static final int icon_remind = 0x7f0e011e;

  public static final int icon_report = 0x7f0e011f;

  public static final int icon_send_nor = 0x7f0e0120;

  public static final int icon_send_wake = 0x7f0e0121;

  public static final int icon_share = 0x7f0e0122;

  public static final int icon_share_out = 0x7f0e0123;

  public static final int icon_sort = 0x7f0e0124;

  public static final int icon_vip = 0x7f0e0125;

  public static final int icon_yin_si = 0x7f0e0126;

  public static final int intelligence_icon = 0x7f0e0127;

  public static final int intelligence_qdxs_icon = 0x7f0e0128;

  public static final int intelligence_vip1_icon = 0x7f0e0129;

  public static final int intelligence_vip_img = 0x7f0e012a;

  /**
   * iocn_goal comes after intelligence_vip_img because the second characters are 'n' (110) and 'o'
   * (111). Its offset is 0x12b = 299, and its decimal value is 2131623936 + 299 = 2131624235.
   */
  public static final int iocn_goal = 0x7f0e012b;

  public static final int iocn_gztopping_nor = 0x7f0e012c;

  public static final int iocn_index = 0x7f0e012d;

  public static final int iocn_index_2 = 0x7f0e012e;

  public static final int iocn_odds = 0x7f0e012f;

  public static final int jczq_calculator_icon = 0x7f0e0130;

  public static final int jczq_trend_icon = 0x7f0e0131;

  public static final int join_img = 0x7f0e0132;

  public static final int join_watermark_img = 0x7f0e0133;

  public static final int jz_dan_icon = 0x7f0e0134;

  public static final int kelly_odds_icon = 0x7f0e0135;

  public static final int keyboard_icon = 0x7f0e0136;

  public static final int lang_set_icon = 0x7f0e0137;

  public static final int last_grey_icon = 0x7f0e0138;

  public static final int last_icon = 0x7f0e0139;

  public static final int league_ranking_icon = 0x7f0e013a;

  public static final int live_loading = 0x7f0e013b;

  public static final int live_loading_cancel = 0x7f0e013c;

  public static final int live_time_icon = 0x7f0e013d;

  public static final int live_time_icon_disable = 0x7f0e013e;

  public static final int live_time_icon_selected = 0x7f0e013f;

  /**
   * living_part_1 to living_part_3 take offsets 320, 321 and 322 (0x140 to 0x142). They come after
   * every live_ name because at the fourth character 'e' (101) is below 'i' (105).
   */
  public static final int living_part_1 = 0x7f0e0140;

  public static final int living_part_2 = 0x7f0e0141;

  public static final int living_part_3 = 0x7f0e0142;

  public static final int lock_iv = 0x7f0e0143;

  public static final int login_bg_img = 0x7f0e0144;

  public static final int login_email = 0x7f0e0145;

  public static final int logo_push = 0x7f0e0146;

  public static final int lose_icon = 0x7f0e0147;

  public static final int losing_streak_icon = 0x7f0e0148;

  public static final int love_white = 0x7f0e0149;

  public static final int lsjx_illustrations_img = 0x7f0e014a;

  public static final int ly_ad_logo = 0x7f0e014b;

  public static final int ly_ad_logo_fw = 0x7f0e014c;

  public static final int ly_back = 0x7f0e014d;

  public static final int ly_constellatory_baiyang = 0x7f0e014e;

  public static final int ly_constellatory_chunv = 0x7f0e014f;

  public static final int ly_constellatory_dial_back = 0x7f0e0150;

  public static final int ly_constellatory_jinniu = 0x7f0e0151;

  public static final int ly_constellatory_juxie = 0x7f0e0152;

  public static final int ly_constellatory_loading = 0x7f0e0153;

  public static final int ly_constellatory_mojie = 0x7f0e0154;

  public static final int ly_constellatory_sheshou = 0x7f0e0155;

  public static final int ly_constellatory_shizi = 0x7f0e0156;

  public static final int ly_constellatory_shuangyu = 0x7f0e0157;

  public static final int ly_constellatory_shuangzi = 0x7f0e0158;

  public static final int ly_constellatory_shuiping = 0x7f0e0159;

  public static final int ly_constellatory_tiancheng = 0x7f0e015a;

  public static final int ly_constellatory_tianxie = 0x7f0e015b;

  public static final int ly_mute = 0x7f0e015c;

  public static final int ly_packet = 0x7f0e015d;

  public static final int ly_pull = 0x7f0e015e;

  public static final int ly_refresh = 0x7f0e015f;

  public static final int ly_reward_close = 0x7f0e0160;

  public static final int ly_reward_ic = 0x7f0e0161;

  public static final int ly_video_start = 0x7f0e0162;

  public static final int ly_voiced = 0x7f0e0163;

  /**
   * lyls_illustrations_img (offset 356, 0x164) comes after every ly_ name, including ly_voiced at
   * 355 (0x163). "ly_" is below "lyl" because '_' (95) is below 'l' (108).
   */
  public static final int lyls_illustrations_img = 0x7f0e0164;

  /**
   * Three stems interleave by their third letter: macth_ ('c', 99), then market_ ('r', 114), then
   * match_ ('t', 116). So macth_updown (357), macth_updown_on (358), market_changes_icon (359) and
   * match_leftright (360) run consecutively.
   */
  public static final int macth_updown = 0x7f0e0165;

  public static final int macth_updown_on = 0x7f0e0166;

  public static final int market_changes_icon = 0x7f0e0167;

  public static final int match_leftright = 0x7f0e0168;

  public static final int match_leftright_on = 0x7f0e0169;

  public static final int match_notification_img = 0x7f0e016a;

  public static final int match_set_icon = 0x7f0e016b;

  public static final int match_set_icon_2 = 0x7f0e016c;

  public static final int match_setmeal_img = 0x7f0e016d;

  public static final int match_settips_img = 0x7f0e016e;

  public static final int menu_fold_right = 0x7f0e016f;

  public static final int menu_open_left = 0x7f0e0170;

  public static final int message_rule_icon = 0x7f0e0171;

  public static final int model_home_img = 0x7f0e0172;

  public static final int model_package_icon = 0x7f0e0173;

  public static final int more_barman_icon = 0x7f0e0174;

  public static final int more_blue_icon = 0x7f0e0175;

  public static final int my_announcement = 0x7f0e0176;

  public static final int my_bar_message = 0x7f0e0177;

  public static final int my_barlist_icon = 0x7f0e0178;

  public static final int my_coins_img = 0x7f0e0179;

  public static final int my_coupon = 0x7f0e017a;

  public static final int my_coupon_icon = 0x7f0e017b;

  public static final int my_customer_service_icon = 0x7f0e017c;

  public static final int my_following_set = 0x7f0e017d;

  public static final int my_handshake_icon = 0x7f0e017e;

  public static final int my_league_icon = 0x7f0e017f;

  public static final int my_model_package_icon = 0x7f0e0180;

  public static final int my_player_icon = 0x7f0e0181;

  public static final int my_remind = 0x7f0e0182;

  public static final int my_remind_icon = 0x7f0e0183;

  public static final int my_remind_icon_2 = 0x7f0e0184;

  public static final int my_setmeal = 0x7f0e0185;

  public static final int my_team_icon = 0x7f0e0186;

  public static final int my_tipster_icon = 0x7f0e0187;

  public static final int my_tipster_icon2 = 0x7f0e0188;

  public static final int my_tipster_massage = 0x7f0e0189;

  public static final int my_vip_img = 0x7f0e018a;

  public static final int my_winplan_icon = 0x7f0e018b;

  public static final int nba_cup = 0x7f0e018c;

  public static final int netscore_icon = 0x7f0e018d;

  /**
   * Offset 0x18e = 398, decimal 2131624334. The news_ names (cover, new, topic) sit at 398 to 400.
   * "news_c" is below "news_n", which is below "news_t", so the order follows the character after
   * the shared underscore.
   */
  public static final int news_cover_img = 0x7f0e018e;

  public static final int news_new_icon = 0x7f0e018f;

  public static final int news_topic_icon = 0x7f0e0190;

  public static final int next_black_icon = 0x7f0e0191;

  public static final int next_icon = 0x7f0e0192;

  public static final int next_icon_o = 0x7f0e0193;

  public static final int next_icon_w = 0x7f0e0194;

  public static final int no_ad = 0x7f0e0195;

  public static final int no_ad_icon = 0x7f0e0196;

  public static final int no_coupon_icon = 0x7f0e0197;

  public static final int no_login_user_logo = 0x7f0e0198;

  public static final int no_order_icon = 0x7f0e0199;

  public static final int nonetwork_icon = 0x7f0e019a;

  public static final int notes_img = 0x7f0e019b;

  public static final int notice_set_icon = 0x7f0e019c;

  public static final int notice_set_icon_2 = 0x7f0e019d;

  public static final int notification_off_img = 0x7f0e019e;

  public static final int notification_style_img = 0x7f0e019f;

  public static final int oceania_icon = 0x7f0e01a0;

  public static final int odds_dance2 = 0x7f0e01a1;

  public static final int odds_dance_vip = 0x7f0e01a2;

  public static final int odds_dance_vip_2 = 0x7f0e01a3;

  public static final int odds_down = 0x7f0e01a4;

  public static final int odds_up = 0x7f0e01a5;

  public static final int okay_tipster_icon = 0x7f0e01a6;

  public static final int over_icon = 0x7f0e01a7;

  public static final int over_icon_flat = 0x7f0e01a8;

  public static final int party_popper = 0x7f0e01a9;

  public static final int pause_icon = 0x7f0e01aa;

  public static final int pay_bar_mg = 0x7f0e01ab;

  public static final int phb_level_1 = 0x7f0e01ac;

  public static final int phb_level_2 = 0x7f0e01ad;

  public static final int phb_level_3 = 0x7f0e01ae;

  public static final int ping_jia_app = 0x7f0e01af;

  public static final int pl_popup_img = 0x7f0e01b0;

  public static final int play_icon = 0x7f0e01b1;

  public static final int plyd_illustrations_img = 0x7f0e01b2;

  public static final int pmxs_illustrations_img = 0x7f0e01b3;

  public static final int poisson_distribution_icon = 0x7f0e01b4;

  public static final int popup_fff_bg = 0x7f0e01b5;

  public static final int postscript_icon = 0x7f0e01b6;

  public static final int prediction_icon = 0x7f0e01b7;

  public static final int privileged1_icon = 0x7f0e01b8;

  public static final int process_icon = 0x7f0e01b9;

  public static final int push_img = 0x7f0e01ba;

  public static final int push_lineup_icon = 0x7f0e01bb;

  public static final int push_whistle_icon = 0x7f0e01bc;

  public static final int quote_icon = 0x7f0e01bd;

  public static final int r14_tips_setmeal_img = 0x7f0e01be;

  public static final int radio_off = 0x7f0e01bf;

  public static final int radio_off_2 = 0x7f0e01c0;

  public static final int radio_on = 0x7f0e01c1;

  public static final int radio_on_2 = 0x7f0e01c2;

  /**
   * rank8_icon2 (451, 0x1c3) precedes rank8_icon_vip (452, 0x1c4) because '2' is below '_'. Both
   * precede ranking_icon (453, 0x1c5) because at the fifth character '8' (56) is below 'i' (105).
   */
  public static final int rank8_icon2 = 0x7f0e01c3;

  public static final int rank8_icon_vip = 0x7f0e01c4;

  public static final int ranking_icon = 0x7f0e01c5;

  public static final int red_card = 0x7f0e01c6;

  public static final int red_card_bg = 0x7f0e01c7;

  public static final int red_down = 0x7f0e01c8;

  public static final int red_nickname = 0x7f0e01c9;

  public static final int red_up = 0x7f0e01ca;

  public static final int redexpert_icon = 0x7f0e01cb;

  public static final int referee_icon = 0x7f0e01cc;

  public static final int refresh_fail_icon = 0x7f0e01cd;

  public static final int refresh_icon = 0x7f0e01ce;

  public static final int remind_icon = 0x7f0e01cf;

  public static final int remind_icon_blue = 0x7f0e01d0;

  public static final int report_black_icon = 0x7f0e01d1;

  public static final int result_lose = 0x7f0e01d2;

  public static final int result_win = 0x7f0e01d3;

  public static final int retun_icon = 0x7f0e01d4;

  public static final int right_green = 0x7f0e01d5;

  public static final int right_ic = 0x7f0e01d6;

  public static final int right_red = 0x7f0e01d7;

  public static final int rocket = 0x7f0e01d8;

  public static final int same_odds_icon = 0x7f0e01d9;

  public static final int search_black_icon = 0x7f0e01da;

  public static final int select_icon_white = 0x7f0e01db;

  /**
   * selected (476, 0x1dc) follows select_icon_white (475) because "select_" is below "selecte":
   * '_' (95) is below 'e' (101). The bare selected then precedes selected_icon and selected_yellow
   * as the shorter prefix.
   */
  public static final int selected = 0x7f0e01dc;

  public static final int selected_icon = 0x7f0e01dd;

  public static final int selected_yellow = 0x7f0e01de;

  public static final int send_two = 0x7f0e01df;

  public static final int send_two_enable = 0x7f0e01e0;

  public static final int set_contact_icon = 0x7f0e01e1;

  public static final int set_feedback_icon = 0x7f0e01e2;

  public static final int set_my_icon = 0x7f0e01e3;

  public static final int set_protect_icon = 0x7f0e01e4;

  public static final int set_user_icon = 0x7f0e01e5;

  public static final int setting_config = 0x7f0e01e6;

  public static final int shadow_bg = 0x7f0e01e7;

  public static final int share_2_icon = 0x7f0e01e8;

  public static final int share_icon = 0x7f0e01e9;

  public static final int share_logo_img = 0x7f0e01ea;

  public static final int share_new_icon = 0x7f0e01eb;

  public static final int shareapp_icon = 0x7f0e01ec;

  public static final int shareapp_icon2 = 0x7f0e01ed;

  public static final int shield_icon = 0x7f0e01ee;

  public static final int shield_my_icon = 0x7f0e01ef;

  public static final int show_site_icon = 0x7f0e01f0;

  public static final int signin_apple = 0x7f0e01f1;

  public static final int signin_email = 0x7f0e01f2;

  public static final int signin_facebook = 0x7f0e01f3;

  public static final int signin_google = 0x7f0e01f4;

  public static final int signin_zalo = 0x7f0e01f5;

  public static final int site_blue_icon = 0x7f0e01f6;

  public static final int site_icon = 0x7f0e01f7;

  public static final int site_icon_2 = 0x7f0e01f8;

  public static final int smiling_face_icon = 0x7f0e01f9;

  public static final int sound_site_icon = 0x7f0e01fa;

  public static final int speaker_icon = 0x7f0e01fb;

  public static final int stadium_icon = 0x7f0e01fc;

  public static final int star_big = 0x7f0e01fd;

  public static final int star_small = 0x7f0e01fe;

  public static final int start_ic = 0x7f0e01ff;

  /**
   * Offset 0x200 = 512, decimal 2131624448: the 513th constant. start_ic_2 follows start_ic, and
   * both follow star_small because "star_" is below "start" at the fifth character ('_' 95 against
   * 't' 116).
   */
  public static final int start_ic_2 = 0x7f0e0200;

  public static final int stopwatch_icon = 0x7f0e0201;

  public static final int switch_icon = 0x7f0e0202;

  /**
   * Each tab_bars_ base name is directly followed by its _on variant, at offsets 515 and 516, 517
   * and 518, and so on. Nothing can sort between a name and that name plus "_on" unless it also
   * starts with the base name plus '_' followed by a character below 'o'.
   */
  public static final int tab_bars_database = 0x7f0e0203;

  public static final int tab_bars_database_on = 0x7f0e0204;

  public static final int tab_bars_favorites = 0x7f0e0205;

  public static final int tab_bars_favorites_on = 0x7f0e0206;

  public static final int tab_bars_live = 0x7f0e0207;

  public static final int tab_bars_live_on = 0x7f0e0208;

  public static final int tab_bars_news = 0x7f0e0209;

  public static final int tab_bars_news_on = 0x7f0e020a;

  public static final int tab_discovery = 0x7f0e020b;

  public static final int tab_discovery_on = 0x7f0e020c;

  public static final int tab_explore = 0x7f0e020d;

  public static final int tab_explore_on = 0x7f0e020e;

  public static final int tab_match_live = 0x7f0e020f;

  public static final int tab_match_live_on = 0x7f0e0210;

  public static final int tab_my = 0x7f0e0211;

  public static final int tab_my_on = 0x7f0e0212;

  public static final int tab_news = 0x7f0e0213;

  public static final int tab_news_on = 0x7f0e0214;

  /**
   * tab_refresh_on (533, 0x215) closes the tab_ group. tabbar_data_icon (534) comes next because
   * "tab_" is below "tabb", so every underscore-separated tab_ name precedes the joined tabbar
   * spelling.
   */
  public static final int tab_refresh_on = 0x7f0e0215;

  public static final int tabbar_data_icon = 0x7f0e0216;

  public static final int tabbar_data_on = 0x7f0e0217;

  public static final int tanhao_icon = 0x7f0e0218;

  public static final int team_logo_icon = 0x7f0e0219;

  public static final int team_name_icon = 0x7f0e021a;

  public static final int text_bold = 0x7f0e021b;

  public static final int text_bold_on = 0x7f0e021c;

  public static final int text_center = 0x7f0e021d;

  public static final int text_center_on = 0x7f0e021e;

  public static final int text_italic = 0x7f0e021f;

  public static final int text_italic_on = 0x7f0e0220;

  public static final int text_left = 0x7f0e0221;

  public static final int text_left_on = 0x7f0e0222;

  public static final int text_right = 0x7f0e0223;

  public static final int text_right_on = 0x7f0e0224;

  public static final int ticket_dividingline_img = 0x7f0e0225;

  public static final int ticket_jagged_img = 0x7f0e0226;

  public static final int ticket_top_img = 0x7f0e0227;

  public static final int time_component = 0x7f0e0228;

  public static final int time_icon = 0x7f0e0229;

  public static final int timeline_img = 0x7f0e022a;

  public static final int tiper_icon = 0x7f0e022b;

  public static final int tips_bg = 0x7f0e022c;

  public static final int tips_order_icon = 0x7f0e022d;

  public static final int tips_setmeal_img = 0x7f0e022e;

  public static final int tipster_cup = 0x7f0e022f;

  public static final int tipster_home_14s = 0x7f0e0230;

  public static final int tipster_home_return = 0x7f0e0231;

  public static final int tipster_icon = 0x7f0e0232;

  public static final int tipster_notification_img = 0x7f0e0233;

  public static final int tipster_pre_icon = 0x7f0e0234;

  /**
   * tipster_ranking_bg (565, 0x235) precedes tipster_rankings_icon (566, 0x236): after
   * "tipster_ranking", '_' (95) is below 's' (115).
   */
  public static final int tipster_ranking_bg = 0x7f0e0235;

  public static final int tipster_rankings_icon = 0x7f0e0236;

  public static final int tipster_rankings_icon_2 = 0x7f0e0237;

  public static final int top_arrow = 0x7f0e0238;

  public static final int topic_match_icon = 0x7f0e0239;

  public static final int transaction_order = 0x7f0e023a;

  public static final int trend_search_icon = 0x7f0e023b;

  public static final int twoyellowtored_icon = 0x7f0e023c;

  public static final int under_icon = 0x7f0e023d;

  public static final int unexpected_winner_icon = 0x7f0e023e;

  public static final int unfold_icon = 0x7f0e023f;

  public static final int unfold_icon_2 = 0x7f0e0240;

  public static final int unfold_icon_up = 0x7f0e0241;

  public static final int unlock_two_icon = 0x7f0e0242;

  public static final int unselected_gray = 0x7f0e0243;

  public static final int unselected_icon = 0x7f0e0244;

  public static final int upgrade_icon = 0x7f0e0245;

  public static final int var_icon = 0x7f0e0246;

  public static final int views_icon = 0x7f0e0247;

  public static final int views_icon_2 = 0x7f0e0248;

  public static final int vip_app_logo = 0x7f0e0249;

  public static final int vip_avatar_img = 0x7f0e024a;

  public static final int vip_crown = 0x7f0e024b;

  public static final int vip_free_ic = 0x7f0e024c;

  /**
   * vip_img24, vip_img31 and vip_img4 occupy offsets 589, 590 and 591. The comparison stops at the
   * first differing character ('2' < '3' < '4'), so vip_img4 lands after vip_img31 even though 4
   * is less than 31 as a number.
   */
  public static final int vip_img24 = 0x7f0e024d;

  public static final int vip_img31 = 0x7f0e024e;

  public static final int vip_img4 = 0x7f0e024f;

  public static final int vip_join_img = 0x7f0e0250;

  public static final int vip_lcorner_mark = 0x7f0e0251;

  public static final int vip_logo = 0x7f0e0252;

  public static final int vip_prediction_free = 0x7f0e0253;

  /**
   * viplogo (596, 0x254) sorts after vip_prediction_free (595) because '_' (95) is below 'l' (108)
   * at the fourth character.
   */
  public static final int viplogo = 0x7f0e0254;

  public static final int vote_chat_icon = 0x7f0e0255;

  public static final int vote_share_iv = 0x7f0e0256;

  public static final int weather_icon = 0x7f0e0257;

  public static final int wechat_service_icon = 0x7f0e0258;

  public static final int welcome_chat = 0x7f0e0259;

  public static final int welcome_page_2_main = 0x7f0e025a;

  public static final int welcome_page_3_main = 0x7f0e025b;

  public static final int welcome_page_4_main = 0x7f0e025c;

  public static final int whistling_icon = 0x7f0e025d;

  public static final int win_icon = 0x7f0e025e;

  public static final int win_plan_icon = 0x7f0e025f;

  public static final int winning_streak_icon = 0x7f0e0260;

  public static final int write_tips_two = 0x7f0e0261;

  public static final int wxpay_icon = 0x7f0e0262;

  public static final int xiao_icon = 0x7f0e0263;

  public static final int yellow_card = 0x7f0e0264;

  public static final int yellow_card_bg = 0x7f0e0265;

  public static final int yingzheng_icon = 0x7f0e0266;

  public static final int yjfk_icon = 0x7f0e0267;

  public static final int yu_ce_lose = 0x7f0e0268;

  public static final int yu_ce_win = 0x7f0e0269;

  public static final int yw_1222 = 0x7f0e026a;

  public static final int zr_down = 0x7f0e026b;

  /**
   * The last and highest value: offset 0x26c = 620, so there are 621 fields in all, and the
   * decimal value is 2131623936 + 620 = 2131624556. That is 15859091 below Integer.MAX_VALUE.
   * zr_up follows zr_down because 'u' (117) is above 'd' (100).
   */
  public static final int zr_up = 0x7f0e026c;

  /**
   * An empty private constructor means new R$mipmap() does not compile outside this class, and
   * nothing inside the class calls it. All access goes through the static fields.
   */
  private R$mipmap() {}
}
