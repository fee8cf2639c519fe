/*
 * Holds a fixed table of int constants, one per named view id, for other code to pass wherever
 * Android expects an id, such as a view lookup or a comparison with a view's getId result. The
 * class has no state, no methods and no call order; it has only static final int fields with
 * literal initializers and a private constructor. Every value has the top byte 0x7f and the next
 * byte 0x09, the form Android uses for an app's resource ids. Within each of the two runs of
 * fields, values rise by one per field, so every shown id is distinct.
 */
package com.app.alescore;

/**
 * Being final with only static members, the class works as a namespace reached by its simple name
 * and cannot be subclassed. Each field is a constant variable under the Java language rules.
 * Reading one therefore does not trigger initialization of this class, and a compiled caller keeps
 * its own copy of the number rather than a link to the field. If a value here changes, callers
 * compiled earlier keep the old number until they are rebuilt.
 */
public final class R$id {
    /**
     * Starts the hexadecimal run at entry 0x0168: 0x7f090168 & 0xffff = 360, and the full value in
     * decimal is 2131296616. Each following field adds one, so a field's entry is 360 plus its
     * distance from here. For example, the fifth field, anythink_myoffer_media_ad_video_player, is
     * 0x7f09016c, which is entry 364.
     */
    public static final int anythink_myoffer_media_ad_icon = 0x7f090168;
    public static final int anythink_myoffer_media_ad_main_image = 0x7f090169;
    public static final int anythink_myoffer_media_ad_main_image_container = 0x7f09016a;
    public static final int anythink_myoffer_media_ad_simple_player_view_no_g2c = 0x7f09016b;
    /**
     * None of the shown values is 0 or -1, the value View.NO_ID holds. A view whose getId returns
     * -1 therefore never equals any field here, and a comparison against one of these constants
     * simply fails for such a view.
     */
    public static final int anythink_myoffer_media_ad_video_player = 0x7f09016c;
    public static final int anythink_myoffer_panel_cta_layout = 0x7f09016d;
    public static final int anythink_myoffer_panel_view_blank = 0x7f09016e;
    public static final int anythink_myoffer_permission_manage = 0x7f09016f;
    public static final int anythink_myoffer_player_view_container_id = 0x7f090170;
    public static final int anythink_myoffer_player_view_cover_icon_id = 0x7f090171;
    public static final int anythink_myoffer_player_view_cover_img_id = 0x7f090172;
    public static final int anythink_myoffer_player_view_fail_id = 0x7f090173;
    public static final int anythink_myoffer_player_view_id = 0x7f090174;
    public static final int anythink_myoffer_player_view_progress_bar_id = 0x7f090175;
    public static final int anythink_myoffer_player_view_replay_img_id = 0x7f090176;
    public static final int anythink_myoffer_player_view_resume_img_id = 0x7f090177;
    public static final int anythink_myoffer_privacy_agreement = 0x7f090178;
    public static final int anythink_myoffer_publisher_name = 0x7f090179;
    /**
     * A trailing _2 makes a separate id with its own value: 0x7f09017b here against 0x7f09017a for
     * the plain name. A lookup with one will not find a view that carries the other. The same
     * holds for the _2 partners of ad_icon and ad_title just below.
     */
    public static final int anythink_myoffer_red_packet_ad_bless = 0x7f09017a;
    public static final int anythink_myoffer_red_packet_ad_bless_2 = 0x7f09017b;
    public static final int anythink_myoffer_red_packet_ad_hint_link = 0x7f09017c;
    public static final int anythink_myoffer_red_packet_ad_icon = 0x7f09017d;
    public static final int anythink_myoffer_red_packet_ad_icon_2 = 0x7f09017e;
    public static final int anythink_myoffer_red_packet_ad_title = 0x7f09017f;
    public static final int anythink_myoffer_red_packet_ad_title_2 = 0x7f090180;
    public static final int anythink_myoffer_red_packet_anim_open_icon = 0x7f090181;
    public static final int anythink_myoffer_red_packet_cover = 0x7f090182;
    public static final int anythink_myoffer_red_packet_cta = 0x7f090183;
    public static final int anythink_myoffer_red_packet_half_bottombg = 0x7f090184;
    public static final int anythink_myoffer_red_packet_half_topbg = 0x7f090185;
    public static final int anythink_myoffer_red_packet_open_icon = 0x7f090186;
    public static final int anythink_myoffer_red_packet_receive_page = 0x7f090187;
    public static final int anythink_myoffer_rl = 0x7f090188;
    public static final int anythink_myoffer_rl_root = 0x7f090189;
    public static final int anythink_myoffer_rl_title = 0x7f09018a;
    public static final int anythink_myoffer_second_ec_ad_desc = 0x7f09018b;
    public static final int anythink_myoffer_second_ec_ad_icon = 0x7f09018c;
    public static final int anythink_myoffer_second_ec_ad_poster = 0x7f09018d;
    public static final int anythink_myoffer_second_ec_ad_title = 0x7f09018e;
    public static final int anythink_myoffer_second_ec_container = 0x7f09018f;
    public static final int anythink_myoffer_second_ec_cta = 0x7f090190;
    public static final int anythink_myoffer_shake_border_view = 0x7f090191;
    public static final int anythink_myoffer_shake_hint_text = 0x7f090192;
    public static final int anythink_myoffer_shake_text_hint_img = 0x7f090193;
    public static final int anythink_myoffer_shake_text_hint_title = 0x7f090194;
    public static final int anythink_myoffer_simple_background = 0x7f090195;
    public static final int anythink_myoffer_simple_main_image = 0x7f090196;
    public static final int anythink_myoffer_special_cancel_text = 0x7f090197;
    public static final int anythink_myoffer_special_countdown_text = 0x7f090198;
    public static final int anythink_myoffer_splash_ad_bottom_bg = 0x7f090199;
    public static final int anythink_myoffer_splash_ad_bottom_container = 0x7f09019a;
    public static final int anythink_myoffer_splash_ad_bottom_slide_hint = 0x7f09019b;
    public static final int anythink_myoffer_splash_ad_bottom_slide_icon = 0x7f09019c;
    public static final int anythink_myoffer_splash_ad_bottom_slide_title = 0x7f09019d;
    public static final int anythink_myoffer_splash_ad_content_image_area = 0x7f09019e;
    public static final int anythink_myoffer_splash_ad_cta_layout = 0x7f09019f;
    public static final int anythink_myoffer_splash_ad_lable = 0x7f0901a0;
    public static final int anythink_myoffer_splash_ad_lable_area = 0x7f0901a1;
    public static final int anythink_myoffer_splash_ad_title = 0x7f0901a2;
    public static final int anythink_myoffer_splash_ambience_bg = 0x7f0901a3;
    public static final int anythink_myoffer_splash_bg = 0x7f0901a4;
    public static final int anythink_myoffer_splash_cta_shake = 0x7f0901a5;
    public static final int anythink_myoffer_splash_cta_text = 0x7f0901a6;
    public static final int anythink_myoffer_splash_desc = 0x7f0901a7;
    public static final int anythink_myoffer_splash_endcard_count_down_text = 0x7f0901a8;
    public static final int anythink_myoffer_splash_endcard_cta = 0x7f0901a9;
    public static final int anythink_myoffer_splash_endcard_desc = 0x7f0901aa;
    public static final int anythink_myoffer_splash_endcard_header_container = 0x7f0901ab;
    public static final int anythink_myoffer_splash_endcard_icon = 0x7f0901ac;
    public static final int anythink_myoffer_splash_endcard_shake_hint_text = 0x7f0901ad;
    public static final int anythink_myoffer_splash_endcard_title = 0x7f0901ae;
    public static final int anythink_myoffer_splash_endcard_top_bg = 0x7f0901af;
    public static final int anythink_myoffer_splash_icon = 0x7f0901b0;
    public static final int anythink_myoffer_splash_root = 0x7f0901b1;
    public static final int anythink_myoffer_splash_shake_border_img = 0x7f0901b2;
    public static final int anythink_myoffer_splash_shake_hint_text = 0x7f0901b3;
    public static final int anythink_myoffer_splash_skip = 0x7f0901b4;
    public static final int anythink_myoffer_splash_skip_area = 0x7f0901b5;
    public static final int anythink_myoffer_splash_web = 0x7f0901b6;
    public static final int anythink_myoffer_template_bg_desc = 0x7f0901b7;
    public static final int anythink_myoffer_title_desc = 0x7f0901b8;
    public static final int anythink_myoffer_tv_banner_desc = 0x7f0901b9;
    public static final int anythink_myoffer_tv_banner_title = 0x7f0901ba;
    public static final int anythink_myoffer_tv_countdown_text = 0x7f0901bb;
    public static final int anythink_myoffer_tv_red_packet_number = 0x7f0901bc;
    public static final int anythink_myoffer_tv_reward_tips_icon_id = 0x7f0901bd;
    public static final int anythink_myoffer_tv_reward_tips_id = 0x7f0901be;
    public static final int anythink_myoffer_tv_reward_tips_ll_id = 0x7f0901bf;
    public static final int anythink_myoffer_version_name = 0x7f0901c0;
    public static final int anythink_myoffer_wave_anim_image = 0x7f0901c1;
    public static final int anythink_myoffer_wave_anim_image2 = 0x7f0901c2;
    /**
     * Names in this run are ordered by character code, so the anythink_policy_ names follow the
     * last anythink_myoffer_ name because 'p' sorts after 'm'. The numbers rise in the same order,
     * which keeps each prefix group in one unbroken block of values.
     */
    public static final int anythink_policy_agree_view = 0x7f0901c3;
    public static final int anythink_policy_content_view = 0x7f0901c4;
    public static final int anythink_policy_loading_view = 0x7f0901c5;
    public static final int anythink_policy_reject_view = 0x7f0901c6;
    public static final int anythink_policy_webview_area = 0x7f0901c7;
    public static final int anythink_tips = 0x7f0901c8;
    public static final int anythink_tips_area = 0x7f0901c9;
    public static final int anythink_tv_splash_shake_hint_icon = 0x7f0901ca;
    public static final int anythink_tv_splash_shake_hint_text = 0x7f0901cb;
    public static final int anythink_tv_splash_shake_view_hint_text = 0x7f0901cc;
    public static final int anythink_tv_splash_shake_view_icon = 0x7f0901cd;
    public static final int anythink_web_load_fail_refresh = 0x7f0901ce;
    /**
     * The order puts uppercase letters before underscore and underscore before lowercase. That is
     * why appBarLayout through appName come first, then app_auth to app_video_brightness_icon,
     * then appendView and appname. 'B', 'D', 'L' and 'N' (0x42 to 0x4E) are below '_' (0x5F),
     * which is below 'e' (0x65). The value still steps by one across the change of prefix from
     * anythink_web_load_fail_refresh (0x7f0901ce) to here (0x7f0901cf).
     */
    public static final int appBarLayout = 0x7f0901cf;
    public static final int appDesc = 0x7f0901d0;
    public static final int appDetail = 0x7f0901d1;
    public static final int appLogo = 0x7f0901d2;
    public static final int appLogo2 = 0x7f0901d3;
    public static final int appLogoView = 0x7f0901d4;
    public static final int appName = 0x7f0901d5;
    /**
     * app_auth and auth, and likewise app_authority and authority, are four unrelated ids:
     * 0x7f0901d6, 0x7f0901ec, 0x7f0901d7 and 0x7f0901ef. Sharing part of a name gives no shared
     * value, so code that looks up one of them never reaches a view tagged with another.
     */
    public static final int app_auth = 0x7f0901d6;
    public static final int app_authority = 0x7f0901d7;
    public static final int app_video_brightness = 0x7f0901d8;
    public static final int app_video_brightness_box = 0x7f0901d9;
    public static final int app_video_brightness_icon = 0x7f0901da;
    public static final int appendView = 0x7f0901db;
    public static final int appname = 0x7f0901dc;
    public static final int appname_info = 0x7f0901dd;
    public static final int appname_title = 0x7f0901de;
    public static final int appsize_textview = 0x7f0901df;
    public static final int arc = 0x7f0901e0;
    public static final int areaBottom = 0x7f0901e1;
    public static final int areaLayout = 0x7f0901e2;
    public static final int areaLeft = 0x7f0901e3;
    public static final int areaMiddle = 0x7f0901e4;
    public static final int areaName = 0x7f0901e5;
    public static final int areaOdds2 = 0x7f0901e6;
    public static final int areaRight = 0x7f0901e7;
    public static final int areaTop = 0x7f0901e8;
    public static final int areaView = 0x7f0901e9;
    public static final int asConfigured = 0x7f0901ea;
    public static final int async = 0x7f0901eb;
    public static final int auth = 0x7f0901ec;
    public static final int auth_container = 0x7f0901ed;
    public static final int auth_text = 0x7f0901ee;
    public static final int authority = 0x7f0901ef;
    /**
     * The authsdk_ names fill one block from 0x7f0901f0 to 0x7f090201, 18 ids for 18 fields.
     * Inside it, authsdk_title_tv at 0x7f0901ff is followed by authsdk_title_view at 0x7f090200.
     * That is an ordinary carry in the low 16 bits, with no change to the 0x7f09 upper half.
     */
    public static final int authsdk_back_btn = 0x7f0901f0;
    public static final int authsdk_checkbox_view = 0x7f0901f1;
    public static final int authsdk_iv_loading = 0x7f0901f2;
    public static final int authsdk_lly_loading = 0x7f0901f3;
    public static final int authsdk_login_view = 0x7f0901f4;
    public static final int authsdk_logorl_view = 0x7f0901f5;
    public static final int authsdk_nologobg_view = 0x7f0901f6;
    public static final int authsdk_number_view = 0x7f0901f7;
    public static final int authsdk_privacy_body_view = 0x7f0901f8;
    public static final int authsdk_privacy_protocol_view = 0x7f0901f9;
    public static final int authsdk_privacy_title_view = 0x7f0901fa;
    public static final int authsdk_progressBar = 0x7f0901fb;
    public static final int authsdk_protocol_view = 0x7f0901fc;
    public static final int authsdk_switch_view = 0x7f0901fd;
    public static final int authsdk_title_rl = 0x7f0901fe;
    public static final int authsdk_title_tv = 0x7f0901ff;
    public static final int authsdk_title_view = 0x7f090200;
    public static final int authsdk_webview = 0x7f090201;
    /**
     * Short plain names such as auto and automatic are ids like any other here, each with its own
     * value (0x7f090202 and 0x7f090208). Nothing in this class ties either one to a particular
     * kind of view.
     */
    public static final int auto = 0x7f090202;
    public static final int autoCollect = 0x7f090203;
    public static final int autoCollectIv = 0x7f090204;
    public static final int autoComplete = 0x7f090205;
    public static final int autoCompleteToEnd = 0x7f090206;
    public static final int autoCompleteToStart = 0x7f090207;
    public static final int automatic = 0x7f090208;
    public static final int avgDown = 0x7f090209;
    public static final int avgLabel = 0x7f09020a;
    public static final int avgUp = 0x7f09020b;
    /**
     * Names starting with away follow the same strict character order. away01 through away06
     * therefore alternate with their Right partners (away01, away01Right, away02, and so on),
     * because the extra 'R' is compared only after the shared digits match. away10Record sorts
     * after away06Right because '0' is below '1' at the fifth character.
     */
    public static final int away = 0x7f09020c;
    public static final int away01 = 0x7f09020d;
    public static final int away01Right = 0x7f09020e;
    public static final int away02 = 0x7f09020f;
    public static final int away02Right = 0x7f090210;
    public static final int away03 = 0x7f090211;
    public static final int away03Right = 0x7f090212;
    public static final int away04 = 0x7f090213;
    public static final int away04Right = 0x7f090214;
    public static final int away05 = 0x7f090215;
    public static final int away05Right = 0x7f090216;
    public static final int away06 = 0x7f090217;
    public static final int away06Right = 0x7f090218;
    public static final int away10Record = 0x7f090219;
    public static final int away1v1 = 0x7f09021a;
    public static final int away3fmzl = 0x7f09021b;
    public static final int awayAgeAvg = 0x7f09021c;
    public static final int awayArea = 0x7f09021d;
    public static final int awayAreaLayout = 0x7f09021e;
    public static final int awayAssistProgress = 0x7f09021f;
    public static final int awayAtAwayRecord = 0x7f090220;
    public static final int awayAtHomeRecord = 0x7f090221;
    public static final int awayBackBoardProgress = 0x7f090222;
    public static final int awayBanChangFen = 0x7f090223;
    public static final int awayBestPlayerLogo = 0x7f090224;
    public static final int awayBestPlayerName = 0x7f090225;
    public static final int awayBestPlayerPoint = 0x7f090226;
    public static final int awayBestPlayerPointTv = 0x7f090227;
    public static final int awayBlockAShotProgress = 0x7f090228;
    public static final int awayChangChuan = 0x7f090229;
    public static final int awayChengGongChuanQiu = 0x7f09022a;
    public static final int awayChuanQiuShu = 0x7f09022b;
    public static final int awayChuanZhong = 0x7f09022c;
    public static final int awayConsecutiveRecord = 0x7f09022d;
    public static final int awayDesc = 0x7f09022e;
    public static final int awayEnd = 0x7f09022f;
    public static final int awayFaultProgress = 0x7f090230;
    public static final int awayFormation = 0x7f090231;
    public static final int awayFullScore = 0x7f090232;
    public static final int awayGoalIv = 0x7f090233;
    public static final int awayHalfScore = 0x7f090234;
    public static final int awayHongPai = 0x7f090235;
    public static final int awayHuangPai = 0x7f090236;
    /**
     * awayIv and the numbered awayIv1 to awayIv6 are seven distinct ids, 0x7f090237 to 0x7f09023d,
     * and the plain name is not the same value as awayIv1. For k from 0 to 5, awayIv1 + k equals
     * the value of the field numbered k + 1; for example 0x7f090238 + 2 = 0x7f09023a, which is
     * awayIv3. That relation comes from the current numbers only, not from anything the language
     * enforces.
     */
    public static final int awayIv = 0x7f090237;
    public static final int awayIv1 = 0x7f090238;
    public static final int awayIv2 = 0x7f090239;
    public static final int awayIv3 = 0x7f09023a;
    public static final int awayIv4 = 0x7f09023b;
    public static final int awayIv5 = 0x7f09023c;
    public static final int awayIv6 = 0x7f09023d;
    public static final int awayJiaoQiu = 0x7f09023e;
    public static final int awayJieWei = 0x7f09023f;
    public static final int awayJinGong = 0x7f090240;
    public static final int awayKongQiuLv = 0x7f090241;
    public static final int awayLanJie = 0x7f090242;
    public static final int awayLogo = 0x7f090243;
    public static final int awayLogo2 = 0x7f090244;
    public static final int awayLogo3 = 0x7f090245;
    public static final int awayLogo4 = 0x7f090246;
    public static final int awayLogoHide = 0x7f090247;
    public static final int awayLogoTB = 0x7f090248;
    public static final int awayLogoTitle = 0x7f090249;
    public static final int awayName = 0x7f09024a;
    public static final int awayName2 = 0x7f09024b;
    public static final int awayName3 = 0x7f09024c;
    public static final int awayName4 = 0x7f09024d;
    public static final int awayNameDesc = 0x7f09024e;
    public static final int awayNameHide = 0x7f09024f;
    public static final int awayNameTB = 0x7f090250;
    public static final int awayNearResult = 0x7f090251;
    public static final int awayNumber = 0x7f090252;
    public static final int awayOT = 0x7f090253;
    public static final int awayPaiMing = 0x7f090254;
    public static final int awayPanDai = 0x7f090255;
    public static final int awayPingJunShenGao = 0x7f090256;
    public static final int awayPoint = 0x7f090257;
    public static final int awayPuJiu = 0x7f090258;
    /**
     * awayQ1 to awayQ4 run 0x7f090259 to 0x7f09025c, and awayR1 to awayR5 run 0x7f090260 to
     * 0x7f090264. Between them sit awayQiangDuan, awayQiuDuiShenJia and awayQuanChangFen, because
     * 'i' and 'u' sort after '4'. The Q series therefore does not continue into the R series by
     * adding one.
     */
    public static final int awayQ1 = 0x7f090259;
    public static final int awayQ2 = 0x7f09025a;
    public static final int awayQ3 = 0x7f09025b;
    public static final int awayQ4 = 0x7f09025c;
    public static final int awayQiangDuan = 0x7f09025d;
    public static final int awayQiuDuiShenJia = 0x7f09025e;
    public static final int awayQuanChangFen = 0x7f09025f;
    public static final int awayR1 = 0x7f090260;
    public static final int awayR2 = 0x7f090261;
    public static final int awayR3 = 0x7f090262;
    public static final int awayR4 = 0x7f090263;
    public static final int awayR5 = 0x7f090264;
    public static final int awayRank = 0x7f090265;
    public static final int awayRankHead = 0x7f090266;
    public static final int awayRecycler = 0x7f090267;
    public static final int awayResult = 0x7f090268;
    public static final int awayScore = 0x7f090269;
    public static final int awayScore2 = 0x7f09026a;
    public static final int awayScore3 = 0x7f09026b;
    public static final int awayScore4 = 0x7f09026c;
    public static final int awayScoreHide = 0x7f09026d;
    public static final int awayScoreProgress = 0x7f09026e;
    public static final int awaySheMen = 0x7f09026f;
    public static final int awaySheMenBeiFengDu = 0x7f090270;
    public static final int awayShePian = 0x7f090271;
    public static final int awaySheZheng = 0x7f090272;
    public static final int awaySnatchProgress = 0x7f090273;
    public static final int awaySum = 0x7f090274;
    public static final int awayTeam = 0x7f090275;
    public static final int awayTeamCollectIv = 0x7f090276;
    public static final int awayTeamHint = 0x7f090277;
    public static final int awayTv = 0x7f090278;
    public static final int awayView = 0x7f090279;
    public static final int awayWDL = 0x7f09027a;
    public static final int awayWDLBiLi = 0x7f09027b;
    public static final int awayWeiXianJinGong = 0x7f09027c;
    public static final int awayWinLabel = 0x7f09027d;
    public static final int awayWinRate = 0x7f09027e;
    public static final int awayWinTv = 0x7f09027f;
    /**
     * Names that continue in lowercase after away, such as awaydefen, come after every name whose
     * next letter is uppercase, since lowercase letters (0x61 and up) compare above uppercase
     * (0x41 to 0x5A). So awayWinTv at 0x7f09027f is followed directly by awaydefen at 0x7f090280.
     */
    public static final int awaydefen = 0x7f090280;
    public static final int awayfangui = 0x7f090281;
    public static final int awayfqmzl = 0x7f090282;
    public static final int awaygaimao = 0x7f090283;
    /**
     * A trailing uppercase P makes a separate field one above its base name: awaygmP = awaygm + 1
     * = 0x7f090285. The same pairing holds for awaylb and awaylbP, awayqd and awayqdP, awaysw and
     * awayswP, and awayzg and awayzgP in this block.
     */
    public static final int awaygm = 0x7f090284;
    public static final int awaygmP = 0x7f090285;
    public static final int awaylanban = 0x7f090286;
    public static final int awaylb = 0x7f090287;
    public static final int awaylbP = 0x7f090288;
    public static final int awayqd = 0x7f090289;
    public static final int awayqdP = 0x7f09028a;
    public static final int awayqiangduan = 0x7f09028b;
    public static final int awayscore = 0x7f09028c;
    public static final int awayshiwu = 0x7f09028d;
    public static final int awaysw = 0x7f09028e;
    public static final int awayswP = 0x7f09028f;
    public static final int awaytlmzl = 0x7f090290;
    public static final int awayzg = 0x7f090291;
    public static final int awayzgP = 0x7f090292;
    public static final int awayzhugong = 0x7f090293;
    /**
     * back is 0x7f090294, entry 0x294 = 512 + 144 + 4 = 660. In decimal that is 2131296256 + 660 =
     * 2131296916, the number a log or debugger shows for the same id, since both notations denote
     * one int.
     */
    public static final int back = 0x7f090294;
    /**
     * Because each value is a constant expression, it can appear as a case label in a switch on an
     * int such as a clicked view's id. Java rejects two case labels with equal values at compile
     * time, and the distinct values here keep such switches legal.
     */
    public static final int backIv = 0x7f090295;
    public static final int backLastStep = 0x7f090296;
    public static final int backWhenMiss = 0x7f090297;
    public static final int backWhenMissIv = 0x7f090298;
    public static final int backWhenMissTv = 0x7f090299;
    public static final int back_tiny = 0x7f09029a;
    public static final int ballBar = 0x7f09029b;
    public static final int banChangScoreSwitch = 0x7f09029c;
    public static final int bannerCard = 0x7f09029d;
    public static final int bannerImage = 0x7f09029e;
    public static final int bannerLayout = 0x7f09029f;
    public static final int bannerViewPager = 0x7f0902a0;
    public static final int banner_full_tk_card_view = 0x7f0902a1;
    public static final int bar = 0x7f0902a2;
    public static final int barContent = 0x7f0902a3;
    public static final int barDesc = 0x7f0902a4;
    public static final int barHome = 0x7f0902a5;
    public static final int barHomeMsg = 0x7f0902a6;
    public static final int barLive = 0x7f0902a7;
    public static final int barLiveIv = 0x7f0902a8;
    public static final int barNewMsg = 0x7f0902a9;
    public static final int barRcordLiveIv = 0x7f0902aa;
    public static final int barRecord = 0x7f0902ab;
    public static final int barRecordIv = 0x7f0902ac;
    public static final int barRecordTv = 0x7f0902ad;
    public static final int barTime = 0x7f0902ae;
    public static final int barTitle = 0x7f0902af;
    public static final int bar_logo_layout = 0x7f0902b0;
    public static final int barman = 0x7f0902b1;
    public static final int barmanLogo = 0x7f0902b2;
    public static final int barmanNick = 0x7f0902b3;
    public static final int barmanNumber = 0x7f0902b4;
    public static final int barmanNumberDesc = 0x7f0902b5;
    public static final int barmanSay = 0x7f0902b6;
    public static final int barmanSayCount = 0x7f0902b7;
    public static final int barmanSayInput = 0x7f0902b8;
    public static final int barrier = 0x7f0902b9;
    public static final int baseInfoView = 0x7f0902ba;
    public static final int baseline = 0x7f0902bb;
    public static final int basketball = 0x7f0902bc;
    public static final int basketballIv = 0x7f0902bd;
    public static final int basketballTv = 0x7f0902be;
    public static final int bb = 0x7f0902bf;
    public static final int bc = 0x7f0902c0;
    public static final int bd_oauth_title_layout = 0x7f0902c1;
    public static final int beginOnFirstDraw = 0x7f0902c2;
    public static final int beginning = 0x7f0902c3;
    public static final int bestChoice = 0x7f0902c4;
    public static final int bestLineupView = 0x7f0902c5;
    public static final int bestPlayerCard = 0x7f0902c6;
    public static final int bf = 0x7f0902c7;
    public static final int bfHide = 0x7f0902c8;
    public static final int bgImage = 0x7f0902c9;
    public static final int bgIv = 0x7f0902ca;
    public static final int bgLeagueInfo = 0x7f0902cb;
    public static final int big = 0x7f0902cc;
    public static final int bigMatchTime = 0x7f0902cd;
    public static final int bigOdds = 0x7f0902ce;
    public static final int bigSmallLine = 0x7f0902cf;
    public static final int bigSmallLine2 = 0x7f0902d0;
    public static final int bigSmallTv = 0x7f0902d1;
    public static final int bigSmallView = 0x7f0902d2;
    public static final int bigTv = 0x7f0902d3;
    public static final int birthday = 0x7f0902d4;
    public static final int bkLabelTv = 0x7f0902d5;
    public static final int bkSet = 0x7f0902d6;
    public static final int bkTab = 0x7f0902d7;
    public static final int bkView = 0x7f0902d8;
    public static final int blocking = 0x7f0902d9;
    public static final int body = 0x7f0902da;
    public static final int bold = 0x7f0902db;
    public static final int boldText = 0x7f0902dc;
    public static final int bonus = 0x7f0902dd;
    public static final int bonusDesc = 0x7f0902de;
    public static final int bonusLabel = 0x7f0902df;
    public static final int bonusTv = 0x7f0902e0;
    public static final int both_month_week_view = 0x7f0902e1;
    public static final int bottom = 0x7f0902e2;
    public static final int bottomActionView = 0x7f0902e3;
    public static final int bottomBarrier = 0x7f0902e4;
    public static final int bottomBuy = 0x7f0902e5;
    public static final int bottomBuyHint = 0x7f0902e6;
    public static final int bottomCard = 0x7f0902e7;
    public static final int bottomIv = 0x7f0902e8;
    public static final int bottomLayout = 0x7f0902e9;
    public static final int bottomLayoutConnectFail = 0x7f0902ea;
    public static final int bottomLayoutMute = 0x7f0902eb;
    public static final int bottomLayoutNoLogin = 0x7f0902ec;
    public static final int bottomLine = 0x7f0902ed;
    public static final int bottomMenuIv = 0x7f0902ee;
    public static final int bottomPanel = 0x7f0902ef;
    public static final int bottomRecycler = 0x7f0902f0;
    public static final int bottomSeparator = 0x7f0902f1;
    public static final int bottomTabView = 0x7f0902f2;
    public static final int bottomTextView = 0x7f0902f3;
    public static final int bottomView = 0x7f0902f4;
    public static final int bottom_layout = 0x7f0902f5;
    public static final int bottom_progressbar = 0x7f0902f6;
    /**
     * bounce, bounceBoth, bounceEnd and bounceStart take 0x7f0902f7 to 0x7f0902fa. The plain word
     * sorts first because a name that is a prefix of another sorts before it, the same rule that
     * puts away before away01.
     */
    public static final int bounce = 0x7f0902f7;
    public static final int bounceBoth = 0x7f0902f8;
    public static final int bounceEnd = 0x7f0902f9;
    public static final int bounceStart = 0x7f0902fa;
    public static final int bqIv = 0x7f0902fb;
    public static final int bqPanelView = 0x7f0902fc;
    public static final int bqViewPager = 0x7f0902fd;
    public static final int bqViewPagerIndicator = 0x7f0902fe;
    public static final int brief = 0x7f0902ff;
    public static final int brief_title = 0x7f090300;
    /**
     * Ends the hexadecimal run at 0x7f090301, entry 769. From 0x7f090168 that is 769 - 360 = 409
     * steps, which matches the 410 fields in the run at one step per field.
     */
    public static final int browserIv = 0x7f090301;


    /**
     * As the only constructor, and a private one, it blocks new R$id() from any other class, so
     * the fields are reached only as static members. Its body is empty because there is no
     * instance state. Its place between the two runs of fields changes nothing, since constant
     * variables get their values regardless of where members are declared.
     */
    private R$id() {
    }

    /**
     * Starts the decimal run. 2131300087 minus 0x7f090000 (2131296256) leaves 3831, which is
     * 0xef7, so this value is 0x7f090ef7 and shares the 0x7f09 upper half with the hexadecimal
     * run. Spelling a literal in base ten or base sixteen yields the same int, so getId
     * comparisons treat both runs alike.
     */
    public static final int todayPredictionTv = 2131300087;
    public static final int toggle = 2131300088;
    public static final int tongJiFrameLayout = 2131300089;
    public static final int toolbar = 2131300090;
    public static final int top = 2131300091;
    public static final int topArea = 2131300092;
    public static final int topBg = 2131300093;
    public static final int topCard = 2131300094;
    public static final int topCardBg = 2131300095;
    public static final int topCardContent = 2131300096;
    public static final int topCardDesc = 2131300097;
    public static final int topCardLabel = 2131300098;
    public static final int topCoinTv = 2131300099;
    public static final int topDate = 2131300100;
    public static final int topDateTv = 2131300101;
    public static final int topIcon = 2131300102;
    public static final int topImage = 2131300103;
    public static final int topIv = 2131300104;
    public static final int topLabel = 2131300105;
    public static final int topLayout = 2131300106;
    public static final int topLine = 2131300107;
    public static final int topMatchLayout = 2131300108;
    public static final int topMatchRecycler = 2131300109;
    public static final int topPanel = 2131300110;
    public static final int topRecyclerView = 2131300111;
    public static final int topSeparator = 2131300112;
    public static final int topSpace = 2131300113;
    public static final int topTextView = 2131300114;
    public static final int topUserLogo = 2131300115;
    public static final int topUserNick = 2131300116;
    public static final int topView = 2131300117;
    public static final int total = 2131300118;
    /**
     * The order here follows the same rule as above. total comes before touch_outside because 't'
     * is below 'u' at the third character. transitionToEnd and transitionToStart come before
     * transition_current_scene because 'T' (0x54) is below '_' (0x5F).
     */
    public static final int touch_outside = 2131300119;
    public static final int transitionToEnd = 2131300120;
    public static final int transitionToStart = 2131300121;
    public static final int transition_current_scene = 2131300122;
    public static final int transition_layout_save = 2131300123;
    public static final int transition_position = 2131300124;
    public static final int transition_scene_layoutid_cache = 2131300125;
    public static final int transition_transform = 2131300126;
    public static final int trendChart = 2131300127;
    public static final int trendMap = 2131300128;
    public static final int trendMapHintIv = 2131300129;
    public static final int trendMapIv = 2131300130;
    public static final int trendMapSwitch = 2131300131;
    public static final int trendMapTv = 2131300132;
    public static final int triangle = 2131300133;
    public static final int tt = 2131300134;
    public static final int tt_appdownloader_action = 2131300135;
    public static final int tt_appdownloader_desc = 2131300136;
    public static final int tt_appdownloader_download_progress = 2131300137;
    public static final int tt_appdownloader_download_progress_new = 2131300138;
    public static final int tt_appdownloader_download_size = 2131300139;
    public static final int tt_appdownloader_download_status = 2131300140;
    public static final int tt_appdownloader_download_success = 2131300141;
    public static final int tt_appdownloader_download_success_size = 2131300142;
    public static final int tt_appdownloader_download_success_status = 2131300143;
    public static final int tt_appdownloader_download_text = 2131300144;
    public static final int tt_appdownloader_icon = 2131300145;
    public static final int tt_appdownloader_root = 2131300146;
    /**
     * Fields ending in tag or tag_key are plain ids like the rest. If one is passed as the key to
     * View.setTag(int, Object), the platform accepts it, because it rejects only keys whose top
     * byte is below 2. For example, 2131300154 >>> 24 is 127.
     */
    public static final int tt_id_render_tag = 2131300147;
    public static final int tt_id_root_web_view = 2131300148;
    public static final int tt_install_button = 2131300149;
    public static final int tt_install_desc = 2131300150;
    public static final int tt_install_icon = 2131300151;
    public static final int tt_install_root = 2131300152;
    public static final int tt_install_subtitle = 2131300153;
    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131300154;
    public static final int tt_mediation_admob_developer_view_tag_key = 2131300155;
    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131300156;
    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131300157;
    public static final int tt_mediation_gdt_developer_view_tag_key = 2131300158;
    public static final int tt_mediation_mtg_ad_choice = 2131300159;
    public static final int tt_shake_tag_key = 2131300160;
    public static final int tuiJianTv = 2131300161;
    /**
     * tv01 to tv14 are not one unbroken series. tv02 is followed by tv02Center, tv02Left and
     * tv02Right before tv03, so tv01 + k equals the field numbered k + 1 only for k of 0 and 1.
     * tv03 is 2131300167, not 2131300164. From tv03 through tv14 the numbered names are
     * consecutive again.
     */
    public static final int tv01 = 2131300162;
    public static final int tv02 = 2131300163;
    public static final int tv02Center = 2131300164;
    public static final int tv02Left = 2131300165;
    public static final int tv02Right = 2131300166;
    public static final int tv03 = 2131300167;
    public static final int tv04 = 2131300168;
    public static final int tv05 = 2131300169;
    public static final int tv06 = 2131300170;
    public static final int tv07 = 2131300171;
    public static final int tv08 = 2131300172;
    public static final int tv09 = 2131300173;
    public static final int tv10 = 2131300174;
    public static final int tv11 = 2131300175;
    public static final int tv12 = 2131300176;
    public static final int tv13 = 2131300177;
    public static final int tv14 = 2131300178;
    public static final int tvAd = 2131300179;
    public static final int tvSubTitle = 2131300180;
    public static final int tvTitle = 2131300181;
    public static final int tv_0 = 2131300182;
    public static final int tv_92 = 2131300183;
    public static final int tv_95 = 2131300184;
    public static final int tv_98 = 2131300185;
    public static final int tv_alphabet = 2131300186;
    public static final int tv_app_desc_url = 2131300187;
    public static final int tv_app_detail = 2131300188;
    public static final int tv_app_developer = 2131300189;
    public static final int tv_app_name = 2131300190;
    public static final int tv_app_privacy = 2131300191;
    public static final int tv_app_version = 2131300192;
    public static final int tv_author = 2131300193;
    public static final int tv_btn = 2131300194;
    public static final int tv_cencle = 2131300195;
    public static final int tv_city = 2131300196;
    public static final int tv_click = 2131300197;
    public static final int tv_color = 2131300198;
    public static final int tv_count = 2131300199;
    public static final int tv_current = 2131300200;
    public static final int tv_date = 2131300201;
    public static final int tv_desc = 2131300202;
    public static final int tv_down = 2131300203;
    public static final int tv_download_app_name = 2131300204;
    public static final int tv_download_cancel = 2131300205;
    public static final int tv_download_control = 2131300206;
    public static final int tv_download_progress_value = 2131300207;
    public static final int tv_download_size = 2131300208;
    public static final int tv_download_status = 2131300209;
    public static final int tv_duration = 2131300210;
    public static final int tv_empty = 2131300211;
    public static final int tv_give_up = 2131300212;
    public static final int tv_history = 2131300213;
    public static final int tv_listview_header_last_update_time = 2131300214;
    public static final int tv_listview_header_state = 2131300215;
    public static final int tv_logo = 2131300216;
    public static final int tv_look = 2131300217;
    public static final int tv_name = 2131300218;
    public static final int tv_next = 2131300219;
    public static final int tv_num_all = 2131300220;
    public static final int tv_num_love = 2131300221;
    public static final int tv_num_money = 2131300222;
    public static final int tv_num_work = 2131300223;
    public static final int tv_number = 2131300224;
    public static final int tv_occupation = 2131300225;
    public static final int tv_permission_description = 2131300226;
    public static final int tv_permission_title = 2131300227;
    public static final int tv_progress_desc = 2131300228;
    public static final int tv_prompt = 2131300229;
    public static final int tv_question = 2131300230;
    public static final int tv_recommend = 2131300231;
    public static final int tv_reward = 2131300232;
    public static final int tv_shake_first_content = 2131300233;
    public static final int tv_shake_second_content = 2131300234;
    public static final int tv_skip = 2131300235;
    public static final int tv_source = 2131300236;
    public static final int tv_status = 2131300237;
    public static final int tv_summarize = 2131300238;
    public static final int tv_summary = 2131300239;
    public static final int tv_sure = 2131300240;
    public static final int tv_time = 2131300241;
    public static final int tv_title = 2131300242;
    public static final int txt_banner_poster = 2131300243;
    public static final int txt_banner_title = 2131300244;
    public static final int type = 2131300245;
    public static final int unchecked = 2131300246;
    public static final int uniform = 2131300247;
    public static final int unlabeled = 2131300248;
    public static final int unlock = 2131300249;
    public static final int unlockAll = 2131300250;
    public static final int unlockBut = 2131300251;
    public static final int unlockCount = 2131300252;
    public static final int unlockTime = 2131300253;
    public static final int up = 2131300254;
    public static final int upDownIv = 2131300255;
    public static final int upDownMatchIv = 2131300256;
    public static final int upDownMatchRadio = 2131300257;
    public static final int upDownTv = 2131300258;
    public static final int upOrDown = 2131300259;
    public static final int upTeamRecycler = 2131300260;
    public static final int upTeamView = 2131300261;
    public static final int update = 2131300262;
    public static final int update_dialog_button = 2131300263;
    public static final int update_info = 2131300264;
    /**
     * Names that differ by one letter, such as useLogo at 2131300265 and userLogo at 2131300275,
     * are unrelated ids ten apart. Swapping one for the other still compiles, because both fields
     * exist, and the lookup then finds a different view or none.
     */
    public static final int useLogo = 2131300265;
    public static final int useNow = 2131300266;
    public static final int userBut = 2131300267;
    public static final int userButTv = 2131300268;
    public static final int userDesc = 2131300269;
    public static final int userHome = 2131300270;
    public static final int userHomeFlag = 2131300271;
    public static final int userInfo = 2131300272;
    public static final int userInfoIv = 2131300273;
    public static final int userInfoTv = 2131300274;
    public static final int userLogo = 2131300275;
    public static final int userLogoBg = 2131300276;
    public static final int userLogoIv = 2131300277;
    public static final int userMain = 2131300278;
    public static final int userName = 2131300279;
    public static final int userNick = 2131300280;
    public static final int userNickInput = 2131300281;
    public static final int userNickView = 2131300282;
    public static final int userRedPoint = 2131300283;
    public static final int userRemark = 2131300284;
    public static final int userTopView = 2131300285;
    public static final int userVipView = 2131300286;
    /**
     * Each of v_progress_all, v_progress_love, v_progress_money and v_progress_work is followed by
     * a _bg field one higher: 2131300289 and 2131300290, 2131300291 and 2131300292, 2131300293 and
     * 2131300294, 2131300295 and 2131300296. v_bg and v_click come before them because 'b' and 'c'
     * sort below 'p'.
     */
    public static final int v_bg = 2131300287;
    public static final int v_click = 2131300288;
    public static final int v_progress_all = 2131300289;
    public static final int v_progress_all_bg = 2131300290;
    public static final int v_progress_love = 2131300291;
    public static final int v_progress_love_bg = 2131300292;
    public static final int v_progress_money = 2131300293;
    public static final int v_progress_money_bg = 2131300294;
    public static final int v_progress_work = 2131300295;
    public static final int v_progress_work_bg = 2131300296;
    public static final int valueTv = 2131300297;
    public static final int verificationCodeIv = 2131300298;
    public static final int version = 2131300299;
    public static final int versionTv = 2131300300;
    public static final int version_info = 2131300301;
    public static final int version_layout = 2131300302;
    public static final int version_textview = 2131300303;
    public static final int vertical = 2131300304;
    public static final int vertical_only = 2131300305;
    public static final int video = 2131300306;
    public static final int videoIv = 2131300307;
    public static final int videoLayout = 2131300308;
    public static final int videoTopSpace = 2131300309;
    public static final int videoView = 2131300310;
    public static final int video_cover = 2131300311;
    public static final int view01 = 2131300312;
    public static final int viewCount = 2131300313;
    public static final int viewCountTv = 2131300314;
    public static final int viewIv = 2131300315;
    public static final int viewPager = 2131300316;
    public static final int viewPager2 = 2131300317;
    public static final int viewPagerIndicator = 2131300318;
    public static final int viewSpace = 2131300319;
    public static final int view_main = 2131300320;
    public static final int view_offset_helper = 2131300321;
    public static final int view_progress_button_pb = 2131300322;
    public static final int view_progress_button_tv = 2131300323;
    public static final int view_stub_action_bar = 2131300324;
    public static final int view_stub_action_bar_landscape = 2131300325;
    public static final int view_transition = 2131300326;
    public static final int view_tree_lifecycle_owner = 2131300327;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300328;
    public static final int view_tree_saved_state_registry_owner = 2131300329;
    public static final int view_tree_view_model_store_owner = 2131300330;
    public static final int vip = 2131300331;
    public static final int vipEquityLabel = 2131300332;
    public static final int vipFree = 2131300333;
    public static final int vipFreeHintBut = 2131300334;
    public static final int vipFreeHintDesc = 2131300335;
    public static final int vipFreeHintIv = 2131300336;
    public static final int vipFreeHintLabel = 2131300337;
    public static final int vipFreeHintStatus = 2131300338;
    public static final int vipFreeHintView = 2131300339;
    public static final int vipFreeIv = 2131300340;
    public static final int vipFreeLayout = 2131300341;
    public static final int vipFreeTv = 2131300342;
    public static final int vipIv = 2131300343;
    /**
     * vipNextIv (2131300344, 0x7f090ff8) and vip_next_iv further down are different ids, as are
     * vipPayHint and vip_pay_hint. The underscore forms sort after every camel-case vip name,
     * because '_' is above any uppercase letter.
     */
    public static final int vipNextIv = 2131300344;
    public static final int vipPayHint = 2131300345;
    public static final int vipRecycler = 2131300346;
    public static final int vipShowTv = 2131300347;
    public static final int vipTv = 2131300348;
    public static final int vipUserLogo = 2131300349;
    public static final int vip_explore = 2131300350;
    public static final int vip_explore_label = 2131300351;
    /**
     * Here the low part carries past 0xfff. vip_explore_label is 2131300351 = 0x7f090fff, and this
     * field, 2131300352, is 0x7f091000. The entry field is 16 bits wide, so the 0x7f09 upper half
     * is unchanged and values keep stepping by one.
     */
    public static final int vip_next_iv = 2131300352;
    public static final int vip_pay_hint = 2131300353;
    public static final int vip_pay_hint_2 = 2131300354;
    public static final int vip_subscribe = 2131300355;
    public static final int vip_subscribe_tv = 2131300356;
    public static final int visible = 2131300357;
    public static final int visible_removing_fragment_view_tag = 2131300358;
    public static final int volume_progressbar = 2131300359;
    public static final int voteActionIv = 2131300360;
    public static final int voteActionLayout = 2131300361;
    public static final int voteActionTv = 2131300362;
    /**
     * The AwayWin, Draw and HomeWin vote groups each have eight fields in the same suffix order:
     * Card, Iv, Layout, Name, NameRemark, Progress, RateTv, Tv. Matching members are 9 apart, not
     * 8. voteContentLayout sits between AwayWin and Draw (2131300372 - 2131300363 = 9), and
     * voteHint sits between Draw and HomeWin (2131300381 - 2131300372 = 9).
     */
    public static final int voteAwayWinCard = 2131300363;
    public static final int voteAwayWinIv = 2131300364;
    public static final int voteAwayWinLayout = 2131300365;
    public static final int voteAwayWinName = 2131300366;
    public static final int voteAwayWinNameRemark = 2131300367;
    public static final int voteAwayWinProgress = 2131300368;
    public static final int voteAwayWinRateTv = 2131300369;
    public static final int voteAwayWinTv = 2131300370;
    public static final int voteContentLayout = 2131300371;
    public static final int voteDrawCard = 2131300372;
    public static final int voteDrawIv = 2131300373;
    public static final int voteDrawLayout = 2131300374;
    public static final int voteDrawName = 2131300375;
    public static final int voteDrawNameRemark = 2131300376;
    public static final int voteDrawProgress = 2131300377;
    public static final int voteDrawRateTv = 2131300378;
    public static final int voteDrawTv = 2131300379;
    public static final int voteHint = 2131300380;
    public static final int voteHomeWinCard = 2131300381;
    public static final int voteHomeWinIv = 2131300382;
    public static final int voteHomeWinLayout = 2131300383;
    public static final int voteHomeWinName = 2131300384;
    public static final int voteHomeWinNameRemark = 2131300385;
    public static final int voteHomeWinProgress = 2131300386;
    public static final int voteHomeWinRateTv = 2131300387;
    public static final int voteHomeWinTv = 2131300388;
    public static final int voteLabel = 2131300389;
    public static final int voteLayout = 2131300390;
    public static final int voteShareRootView = 2131300391;
    public static final int vp_month = 2131300392;
    public static final int vp_week = 2131300393;
    public static final int vs = 2131300394;
    public static final int vs2 = 2131300395;
    public static final int vs3 = 2131300396;
    public static final int vs4 = 2131300397;
    public static final int vsTv = 2131300398;
    public static final int vv_video = 2131300399;
    public static final int warning = 2131300400;
    /**
     * wdlDraw, wdlLose and wdlWin each sit just before their Odds and Tv fields. Draw to Lose is 3
     * apart (2131300402 to 2131300405), but Lose to Win is 5 apart (2131300405 to 2131300410),
     * because wdlPoint and wdlSingle fall between them by character order.
     */
    public static final int wdlActionLayout = 2131300401;
    public static final int wdlDraw = 2131300402;
    public static final int wdlDrawOdds = 2131300403;
    public static final int wdlDrawTv = 2131300404;
    public static final int wdlLose = 2131300405;
    public static final int wdlLoseOdds = 2131300406;
    public static final int wdlLoseTv = 2131300407;
    public static final int wdlPoint = 2131300408;
    public static final int wdlSingle = 2131300409;
    public static final int wdlWin = 2131300410;
    public static final int wdlWinOdds = 2131300411;
    public static final int wdlWinTv = 2131300412;
    public static final int weChat = 2131300413;
    public static final int weChatTv = 2131300414;
    public static final int web = 2131300415;
    public static final int webContainer = 2131300416;
    public static final int webView = 2131300417;
    public static final int web_back = 2131300418;
    public static final int web_back_container = 2131300419;
    public static final int web_container = 2131300420;
    public static final int web_inputer = 2131300421;
    public static final int web_title_favicon = 2131300422;
    /**
     * week01, week03, week05 and week1 to week7 are ten separate ids. The two-digit names come
     * first because '0' is below '1', and only week1 through week7 form an unbroken series of
     * values, 2131300426 to 2131300432. weekAll follows week7 because digits sort below uppercase
     * letters.
     */
    public static final int week01 = 2131300423;
    public static final int week03 = 2131300424;
    public static final int week05 = 2131300425;
    public static final int week1 = 2131300426;
    public static final int week2 = 2131300427;
    public static final int week3 = 2131300428;
    public static final int week4 = 2131300429;
    public static final int week5 = 2131300430;
    public static final int week6 = 2131300431;
    public static final int week7 = 2131300432;
    public static final int weekAll = 2131300433;
    public static final int weekClear = 2131300434;
    public static final int weekLabel = 2131300435;
    public static final int weekNoData = 2131300436;
    public static final int weekTv = 2131300437;
    public static final int weekView = 2131300438;
    public static final int weiZhi = 2131300439;
    public static final int west = 2131300440;
    public static final int widget_container = 2131300441;
    public static final int win = 2131300442;
    public static final int winCount = 2131300443;
    public static final int winIv = 2131300444;
    public static final int winLabel = 2131300445;
    public static final int winLose = 2131300446;
    public static final int winMath = 2131300447;
    public static final int winOdds = 2131300448;
    public static final int winPlan = 2131300449;
    public static final int winPlanFlag = 2131300450;
    public static final int winPlanIv = 2131300451;
    public static final int winPlanTag = 2131300452;
    public static final int winPlanTv = 2131300453;
    /**
     * The winRate names fill 2131300454 to 2131300466 in character order, so winRateTv and
     * winRateView come before the winRateVip names: 'T' is below 'V', and winRateView sorts before
     * winRateVipBg because 'e' is below 'i'.
     */
    public static final int winRate = 2131300454;
    public static final int winRateBg = 2131300455;
    public static final int winRateCard = 2131300456;
    public static final int winRateDesc = 2131300457;
    public static final int winRateLabel = 2131300458;
    public static final int winRateLayout = 2131300459;
    public static final int winRateSort = 2131300460;
    public static final int winRateTv = 2131300461;
    public static final int winRateView = 2131300462;
    public static final int winRateVipBg = 2131300463;
    public static final int winRateVipLabel = 2131300464;
    public static final int winRateVipLayout = 2131300465;
    public static final int winRateVipTv = 2131300466;
    public static final int winRight = 2131300467;
    public static final int winStatus = 2131300468;
    public static final int winStatusIv = 2131300469;
    public static final int winTv = 2131300470;
    public static final int winType = 2131300471;
    public static final int winView = 2131300472;
    public static final int winViewLeftSpace = 2131300473;
    public static final int win_or_lose = 2131300474;
    public static final int winningStreak = 2131300475;
    public static final int winningStreakDesc = 2131300476;
    public static final int winningStreakHistory = 2131300477;
    public static final int winningStreakHistoryDesc = 2131300478;
    public static final int winningStreakTag = 2131300479;
    public static final int winningStreakVipTag = 2131300480;
    public static final int withText = 2131300481;
    public static final int with_icon = 2131300482;
    public static final int withinBounds = 2131300483;
    public static final int wjsIv = 2131300484;
    public static final int wjsLabel = 2131300485;
    public static final int wjsTv = 2131300486;
    public static final int wlscLayout = 2131300487;
    public static final int wlsc_recyclerView_away = 2131300488;
    public static final int wlsc_recyclerView_home = 2131300489;
    public static final int wm_reward_main = 2131300490;
    public static final int wrap = 2131300491;
    public static final int wrap_content = 2131300492;
    public static final int wrap_content_constrained = 2131300493;
    public static final int xTabLayout = 2131300494;
    public static final int x_left = 2131300495;
    public static final int x_right = 2131300496;
    public static final int xiaBanChang = 2131300497;
    public static final int xuanXiu = 2131300498;
    /**
     * yaPan and yaPan01 to yaPan03 are four consecutive ids, 2131300499 to 2131300502. The plain
     * name is not an alias of the first numbered one, and yaPanResult comes after the digits
     * because '0' is below 'R'.
     */
    public static final int yaPan = 2131300499;
    public static final int yaPan01 = 2131300500;
    public static final int yaPan02 = 2131300501;
    public static final int yaPan03 = 2131300502;
    public static final int yaPanResult = 2131300503;
    public static final int year = 2131300504;
    public static final int yellowCardLabel = 2131300505;
    public static final int yellowCardTv = 2131300506;
    public static final int yellowSwitch = 2131300507;
    public static final int yhTv = 2131300508;
    public static final int yinSi = 2131300509;
    public static final int yjsIv = 2131300510;
    public static final int yjsLabel = 2131300511;
    public static final int yjsNextIv = 2131300512;
    public static final int yjsTv = 2131300513;
    public static final int yjsView = 2131300514;
    /**
     * The yk_dialog_ names take seven consecutive values, 2131300515 to 2131300521. Their order
     * (divider, holder, message, no, root, title, yes) is alphabetical only, so a value's position
     * in the block says nothing about where the view sits on screen.
     */
    public static final int yk_dialog_divider = 2131300515;
    public static final int yk_dialog_holder = 2131300516;
    public static final int yk_dialog_message = 2131300517;
    public static final int yk_dialog_no = 2131300518;
    public static final int yk_dialog_root = 2131300519;
    public static final int yk_dialog_title = 2131300520;
    public static final int yk_dialog_yes = 2131300521;
    public static final int yuCeRecycler = 2131300522;
    public static final int yuCeTv = 2131300523;
    public static final int zc01 = 2131300524;
    public static final int zc02 = 2131300525;
    public static final int zc03 = 2131300526;
    public static final int zcTv = 2131300527;
    public static final int zgAwayIv = 2131300528;
    public static final int zgHomeIv = 2131300529;
    public static final int zhenRongView = 2131300530;
    public static final int zhlsRecycler = 2131300531;
    public static final int zhuChang = 2131300532;
    public static final int zhuGong = 2131300533;
    public static final int zhuJiaoLianTv = 2131300534;
    public static final int zhuanChu = 2131300535;
    public static final int zhuanHuiContent = 2131300536;
    public static final int zhuanHuiEmpty = 2131300537;
    public static final int zhuanHuiView = 2131300538;
    public static final int zhuanRu = 2131300539;
    public static final int zj = 2131300540;
    public static final int zjAwayLogo = 2131300541;
    public static final int zjHomeLogo = 2131300542;
    public static final int zjbsLineRecycler = 2131300543;
    public static final int zjbsRecycler = 2131300544;
    public static final int zjckLabel = 2131300545;
    public static final int zjckRecyclerView = 2131300546;
    public static final int zjckView = 2131300547;
    public static final int zongBang = 2131300548;
    public static final int zr01 = 2131300549;
    public static final int zr02 = 2131300550;
    public static final int zr03 = 2131300551;
    /**
     * Last field: 2131300552 is 0x7f0910c8, entry 4296. The decimal run therefore spans 2131300552
     * - 2131300087 = 465 steps across its 466 fields. The largest shown value is below
     * Integer.MAX_VALUE (2147483647) by 16183095. Every value here is a positive int, because the
     * top byte 0x7f has its high bit clear.
     */
    public static final int zrTv = 2131300552;
}
