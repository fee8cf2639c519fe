package com.app.alescore;

/**
 * View id constants, one per name. Each value follows the Android resource id layout 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x09 shared by every entry here, and a 16-bit entry index. The
 * fields are static final int with constant initializers, so Java copies each value into any class
 * that reads it. A changed value reaches such a class only once that class is recompiled too.
 */
public final class R$id {
    /**
     * The first entry is 0x7f090168, which is entry 0x0168 = 360. From here each line is exactly
     * one more than the line above, and names are in character-code order. Adding or removing a
     * name in the middle shifts the value of every entry after it. So the numbers must never be
     * stored or sent anywhere that outlives a single build.
     */
    public static final int anythink_myoffer_media_ad_icon = 0x7f090168;
    public static final int anythink_myoffer_media_ad_main_image = 0x7f090169;
    public static final int anythink_myoffer_media_ad_main_image_container = 0x7f09016a;
    public static final int anythink_myoffer_media_ad_simple_player_view_no_g2c = 0x7f09016b;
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
     * appBarLayout follows every anythink_ entry because 'p' (0x70) sorts after 'n' (0x6E). The
     * comparison is per character, not per word.
     */
    public static final int appBarLayout = 0x7f0901cf;
    public static final int appDesc = 0x7f0901d0;
    public static final int appDetail = 0x7f0901d1;
    public static final int appLogo = 0x7f0901d2;
    public static final int appLogo2 = 0x7f0901d3;
    public static final int appLogoView = 0x7f0901d4;
    public static final int appName = 0x7f0901d5;
    /**
     * app_auth sorts after appName because '_' (0x5F) is above 'N' (0x4E). appendView comes later
     * still because 'e' (0x65) is above '_'. Uppercase sorts before underscore, and underscore
     * sorts before lowercase.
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
    public static final int away = 0x7f09020c;
    /**
     * The pairs away01 to away06 and their Right variants take adjacent values. For example,
     * away01 is 0x7f09020d and away01Right is 0x7f09020e, because a name sorts before any longer
     * name it is a prefix of.
     */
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
    /**
     * away10Record sorts after away06Right and before away1v1. Digits are compared as characters
     * ('0' before '1', then '0' before 'v'), not as numbers. So away10Record is not placed after a
     * hypothetical away9.
     */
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
     * awayIv (0x7f090237) comes just before awayIv1 to awayIv6 (0x7f090238 to 0x7f09023d). Those
     * six take consecutive values, so code that picks one by adding an offset to awayIv1 depends
     * on no name sorting between them.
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
    public static final int awayQ1 = 0x7f090259;
    public static final int awayQ2 = 0x7f09025a;
    public static final int awayQ3 = 0x7f09025b;
    public static final int awayQ4 = 0x7f09025c;
    /**
     * awayQiangDuan and awayqiangduan further down are different ids (0x7f09025d and 0x7f09028b).
     * Names that differ only in case never share a value, and passing the wrong one to
     * findViewById finds another view or returns null.
     */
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
    /**
     * awayScore (0x7f090269) and awayscore (0x7f09028c) are distinct ids for the same reason. The
     * lowercase form sorts 35 entries later, after every name whose next letter after away is
     * uppercase.
     */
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
     * awaydefen follows awayWinTv because 'W' (0x57) is below 'd' (0x64). All away names
     * continuing in uppercase come first, then those continuing in lowercase.
     */
    public static final int awaydefen = 0x7f090280;
    public static final int awayfangui = 0x7f090281;
    public static final int awayfqmzl = 0x7f090282;
    public static final int awaygaimao = 0x7f090283;
    public static final int awaygm = 0x7f090284;
    public static final int awaygmP = 0x7f090285;
    public static final int awaylanban = 0x7f090286;
    public static final int awaylb = 0x7f090287;
    public static final int awaylbP = 0x7f090288;
    public static final int awayqd = 0x7f090289;
    public static final int awayqdP = 0x7f09028a;
    public static final int awayqiangduan = 0x7f09028b;
    /**
     * awayscore is a separate entry from awayScore above; see the note there.
     */
    public static final int awayscore = 0x7f09028c;
    public static final int awayshiwu = 0x7f09028d;
    public static final int awaysw = 0x7f09028e;
    public static final int awayswP = 0x7f09028f;
    public static final int awaytlmzl = 0x7f090290;
    public static final int awayzg = 0x7f090291;
    public static final int awayzgP = 0x7f090292;
    public static final int awayzhugong = 0x7f090293;
    /**
     * back is entry 0x0294 = 660. That is 300 entries after the first entry in this list (660 -
     * 360).
     */
    public static final int back = 0x7f090294;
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
    /**
     * bb, bc and bf are two-letter names used as they stand. Their values are 0x7f0902bf,
     * 0x7f0902c0 and 0x7f0902c7, and each is distinct from every other id here.
     */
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
    /**
     * blocking sorts before body because 'l' (0x6C) is below 'o' (0x6F). Likewise bold and
     * boldText (0x7f0902db, 0x7f0902dc) are adjacent because one name is a prefix of the other.
     */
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
    /**
     * bottom_layout and bottomLayout (0x7f0902f5 and 0x7f0902e9) are separate ids. The underscore
     * form sorts after every bottom name continuing in uppercase, and it differs from bottomLayout
     * by more than case alone.
     */
    public static final int bottom_layout = 0x7f0902f5;
    public static final int bottom_progressbar = 0x7f0902f6;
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
     * browserIv is entry 0x0301 = 769. With the first entry at 360, the list spans 769 - 360 + 1 =
     * 410 values with no gaps and no repeats.
     */
    public static final int browserIv = 0x7f090301;
}
