/*
 * Holds every server address as a public static field, grouped by path. All fields in a group
 * point to one string, so any of a group's many names gives the same address. Class loading runs
 * refresh once, and each later call rebuilds the groups only when the normalised base differs from
 * baseUrl. The rest of the class is preference keys, texts for failed requests, and small helpers
 * that turn any value into text or an int, where null gives empty text or 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Addresses of the app's server and the keys that go with its settings.
 * <p>
 * The server's base address is the app's own setting "serverAddress" (saved by
 * MainActivity.changeServerAddress in the "jhdjks" preferences). Every address below is built on it;
 * {@link #refresh()} rebuilds them when the setting has changed, and HttpClient calls it before each
 * request is built, so a new address is used from the next request on.
 * <p>
 * Each request names its call in the JSON field "apiName" (see MainActivity.createCommonForNet); the
 * paths only group the calls by the part of the server that answers them.
 */
public final class ApiUrls {

    /** Used while the setting is unset. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Key read by refresh. Its value may have a trailing slash and surrounding spaces; refresh
     * normalises both.
     */
    public static final String KEY_SERVER_ADDRESS = "serverAddress";

    // ---- preference keys and server field names ----
    public static final String AREA_CODE = "areaCode";
    /** The app language setting (SpHelper.getLanguage reads it); MyApp stores the device's at first start. */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_FIRST_LAUNCH_TIME = "firstLaunchTime";
    public static final String KEY_FULL_AD_TYPE = "fullAdType";
    public static final String KEY_PUSH = "push";
    public static final String KEY_MSG_DONG_TAI = "msgDongTai";
    public static final String KEY_MSG_GONG_GAO = "msgGongGao";
    public static final String KEY_MSG_JING_XUAN = "msgJingXuan";
    public static final String KEY_MSG_TI_XING = "msgTiXing";
    public static final String KEY_TEAM_MATCH = "teamMatch";
    public static final String KEY_MATCH_TREND = "matchTrend";
    public static final String KEY_MATCH_ADD_DESC = "matchAddDesc";
    public static final String KEY_FB_MATCH_BEFORE_5 = "fbMatchBefore5";
    public static final String KEY_FB_MATCH_START_LINEUP = "fbMatchStartLineup";
    public static final String KEY_FB_MATCH_START = "fbMatchStart";
    public static final String KEY_FB_MATCH_GOAL = "fbMatchGoal";
    public static final String KEY_FB_MATCH_HALF_SCORE = "fbMatchHalfScore";
    public static final String KEY_FB_MATCH_HALF_START = "fbMatchHalfStart";
    public static final String KEY_FB_MATCH_FULL_SCORE = "fbMatchFullScore";
    public static final String KEY_FB_MATCH_RED_CARD = "fbMatchRedCard";
    public static final String KEY_FB_MATCH_YELLOW_CARD = "fbMatchYellowCard";
    public static final String KEY_FB_MATCH_CORNER_BALL = "fbMatchCornerBall";
    public static final String KEY_BK_MATCH_BEFORE_5 = "bkMatchBefore5";
    public static final String KEY_BK_MATCH_HALF_SCORE = "bkMatchHalfScore";
    public static final String KEY_BK_MATCH_FULL_SCORE = "bkMatchFullScore";
    /**
     * The numbered names share keys with the named ones, so KEY_FB_NOTICE_1 and
     * KEY_FB_MATCH_BEFORE_5 read and write the same setting.
     */
    public static final String KEY_FB_NOTICE_1 = KEY_FB_MATCH_BEFORE_5;
    public static final String KEY_FB_NOTICE_2 = KEY_FB_MATCH_START_LINEUP;
    public static final String KEY_FB_NOTICE_3 = KEY_FB_MATCH_START;
    public static final String KEY_FB_NOTICE_4 = KEY_FB_MATCH_GOAL;
    public static final String KEY_FB_NOTICE_5 = KEY_FB_MATCH_HALF_SCORE;
    public static final String KEY_FB_NOTICE_6 = KEY_FB_MATCH_HALF_START;
    public static final String KEY_FB_NOTICE_7 = KEY_FB_MATCH_FULL_SCORE;
    public static final String KEY_FB_NOTICE_8 = KEY_FB_MATCH_RED_CARD;
    public static final String KEY_FB_NOTICE_9 = KEY_FB_MATCH_YELLOW_CARD;
    public static final String KEY_FB_NOTICE_10 = KEY_FB_MATCH_CORNER_BALL;
    public static final String KEY_BK_NOTICE_1 = KEY_BK_MATCH_BEFORE_5;
    public static final String KEY_BK_NOTICE_2 = KEY_BK_MATCH_HALF_SCORE;
    public static final String KEY_BK_NOTICE_3 = KEY_BK_MATCH_FULL_SCORE;
    /** Per-event switches of goal notifications (FMService). */
    public static final String PUSH_MATCH_START = "pushMatchStart";
    public static final String PUSH_START = "pushStart";
    public static final String PUSH_START_TYPE1 = "pushStartType1";
    public static final String PUSH_SECOND_HALF_START = "pushSecondHalfStart";
    public static final String PUSH_HALF = "pushHalf";
    public static final String PUSH_HALF_TYPE1 = "pushHalfType1";
    public static final String PUSH_FINISH = "pushFinish";
    public static final String PUSH_FINISH_TYPE1 = "pushFinishType1";
    public static final String PUSH_GOAL = "pushGoal";
    public static final String PUSH_RED_CARD = "pushRedCard";
    public static final String PUSH_YELLOW_CARD = "pushYellowCard";
    public static final String PUSH_CORNER = "pushCorner";
    public static final String SP_FB_TREND_MAP = "fbTrendMap";
    public static final String GLOBAL_COUNT_KEY = "hasPhoneMaxCount";
    /**
     * AnalysisConfig.isReviewMode reads this key with a default of false.
     */
    public static final String GLOBAL_FLAG_KEY = "globalFlag";
    /** Ad switches sent by getAdvertise, one per ad place. */
    public static final String AD_KEY_A0 = "adA0";
    public static final String AD_KEY_B0 = "adB0";
    public static final String AD_KEY_K = "adK";
    public static final String AD_KEY_L = "adL";
    public static final String AD_KEY_M = "adM";
    public static final String AD_KEY_N = "adN";
    public static final String AD_KEY_O = "adO";
    public static final String AD_KEY_P = "adP";
    public static final String AD_KEY_Q = "adQ";
    public static final String AD_KEY_R = "adR";
    public static final String AD_KEY_S = "adS";
    public static final String AD_KEY_T = "adT";
    public static final String AD_KEY_U = "adU";
    public static final String AD_KEY_V = "adV";
    public static final String AD_KEY_W = "adW";
    public static final String AD_KEY_X = "adX";
    public static final String AD_KEY_Y = "adY";
    public static final String AD_KEY_Z = "adZ";
    public static final String AD_PAGE_NO = "planDetail";
    public static final String AD_PAGE_NO_FULL = "planDetailFull";

    // ---- messages shown when a request fails ----
    /** Set from R.string.request_fail by MainActivity. */
    public static String errorMsg = "Request failed, please try again";
    /**
     * The other network-error names copy this text once when the class loads. They are separate
     * string fields, so a later assignment to NET_ERROR does not change them.
     */
    public static String NET_ERROR = "Network error, please try again";
    public static String NETWORK_ERROR = NET_ERROR;
    public static String NETWORK_ERROR_MESSAGE = NET_ERROR;
    public static String NET_ERROR_MSG = NET_ERROR;
    public static String networkErrorMsg = NET_ERROR;
    /**
     * These four copy errorMsg when the class loads and again on every refresh, so text assigned
     * to errorMsg reaches them at the next refresh.
     */
    public static String ERROR_MESSAGE = errorMsg;
    public static String ERROR_TOAST = errorMsg;
    public static String REQUEST_FAILED_MSG = errorMsg;
    public static String REQUEST_FAILED_TIP = errorMsg;
    /**
     * Copied once when the class loads, like the network-error names.
     */
    public static String LOAD_ERROR_TIP = "Loading failed";
    public static String LOAD_FAILED_TOAST = LOAD_ERROR_TIP;

    // ---- addresses, rebuilt by refresh() ----
    public static String baseUrl;
    /**
     * All four hold the base itself, trailing slash included.
     */
    public static String BASE_URL, UPLOAD_BASE_URL, FILE_SERVER_URL, HOST;
    /** The general JSON api. */
    public static String API_URL, apiUrl, API, BASE_API, MAIN_API, MAIN_API_URL, mainApi, mainUrl,
            API_UNITE, BASE_URL_V2, COMMON_API, COMMON_URL, commonApi, commonUrl, endpoint, SERVER_URL,
            SERVICE_URL, CONFIG_URL, AD_CONFIG_URL, BUSINESS_PLATFORM_API, PUSH_BIND, FUNC_SLB,
            SEARCH_URL, GATEWAY_URL, CONTROLLER_COMPETITION;
    /**
     * Member group: base plus "api/member". Every name on this and the following declarations
     * holds that same string.
     */
    public static String MEMBER, MEMBER_URL, MEMBER_API_URL, loginUrl, updateMemberInfo, UPDATE_MEMBER_INFO,
            verifyImgCode, attentionUrl, MEMBER_ATTENTION, MEMBER_ATTENTION_LEAGUE_LIST, MEMBER_TEAM_LIST,
            userBuyPackageStatus, BUY_URL;
    /**
     * Match group, which also covers the data, analysis, league and lottery names: base plus
     * "api/match".
     */
    public static String MATCH_URL, matchUrl, MATCH_API, MATCH_API_URL, matchApiUrl, liveScoreUrl, matchList,
            MATCH_LIST_API, MATCH_INFO_LIST, MATCH_INFO_URL, MATCH_ODDS, MATCH_ODDS_URL, ODDS_CHANGE_DETAIL,
            TEAM_LINEUP_URL, matchGroupTeamUps, teamMatchResult, FOOTBALL_LEAGUE_LIST, FOOTBALL_MODEL_MATCH_LIST,
            DATA_API, DATA_API_URL, DATA_URL, dataUrl, ANALYSIS_URL, CRAWLER_MG, LOTTERY_ISSUE_URL,
            MATCH_LOTTERY_ISSUE, leagueApiUrl;
    /**
     * Basketball group: base plus "api/basketball".
     */
    public static String BK_URL, BK_API_URL, BK_LEAGUE_URL, BASKETBALL_API, basketballApiUrl, basketballUrl,
            bkDataUrl, bkLeagueList;
    /**
     * Expert group: base plus "api/expert".
     */
    public static String EXPERT_URL, EXPERT_API, EXPERT_SYSTEM_URL, EXPERT_MATCH_LIST_URL, getExpertPlanList,
            getExpertRanking, SEARCH_EXPERT_LIST, adminExpertShareUrl, ADMIN_EXPERT_SETTLEMENT, YOU_ZI_MIAN;
    /**
     * Bar group: base plus "api/bar".
     */
    public static String BALL_BAR_URL, BALL_BAR_PLAN_URL, BAR_API_URL, ballBarUrl, ballBarCountryList,
            barLeagueList, CHAT_CONTENT;
    /**
     * Content group: base plus "api/cms".
     */
    public static String CMS_API_URL, CATEGORY_LIST_URL, getCmsTypeList;

    static {
        // Runs the first time the class is used, so the address fields are set before any of them
        // is read through the class. If no application context exists yet, the default base holds
        // until a later refresh finds the setting.
        refresh();
    }

    /**
     * No instances; everything is static.
     */
    private ApiUrls() {
    }

    /**
     * Reads the "serverAddress" setting and, when it differs from the base in use, rebuilds every
     * address on it. The setting is read outside the class lock: reaching the app from a worker
     * thread while the main thread creates the app (and asks for this lock) would deadlock.
     */
    public static void refresh() {
        String base = null;
        // With no application context the setting cannot be read, and the default base is used.
        Context context = ToastUtils.currentApplication();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
            base = sp.getString(KEY_SERVER_ADDRESS, null);
        }
        // An unset or blank setting falls back to the default, so addresses are never built on an
        // empty base.
        if (base == null || base.trim().isEmpty()) {
            base = DEFAULT_BASE_URL;
        }
        // Trimming and adding the slash make equal settings compare equal. A saved value with
        // spaces and no slash gives the same base, and so the same addresses, as the bare value
        // with a slash.
        base = base.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        synchronized (ApiUrls.class) {
            // Rebuilds only on a change, so calling refresh before every request costs one
            // preference read and one string comparison. Holding the class lock keeps two
            // refreshing threads from mixing their writes.
            if (!base.equals(baseUrl)) {
                setBaseUrl(base);
            }
            // Runs even when the base is unchanged, copying the current errorMsg into its four
            // aliases.
            ERROR_MESSAGE = ERROR_TOAST = REQUEST_FAILED_MSG = REQUEST_FAILED_TIP = errorMsg;
        }
    }

    private static void setBaseUrl(String base) {
        // Written first; the next refresh compares against it.
        baseUrl = base;
        BASE_URL = UPLOAD_BASE_URL = FILE_SERVER_URL = HOST = base;

        // Each group is the base plus a path with no trailing slash. With base B/, the general
        // group is B/api and the match group is B/api/match.
        String api = base + "api";
        API_URL = apiUrl = API = BASE_API = MAIN_API = MAIN_API_URL = mainApi = mainUrl = api;
        API_UNITE = BASE_URL_V2 = COMMON_API = COMMON_URL = commonApi = commonUrl = endpoint = api;
        SERVER_URL = SERVICE_URL = CONFIG_URL = AD_CONFIG_URL = BUSINESS_PLATFORM_API = PUSH_BIND = api;
        FUNC_SLB = SEARCH_URL = GATEWAY_URL = CONTROLLER_COMPETITION = api;

        String member = base + "api/member";
        MEMBER = MEMBER_URL = MEMBER_API_URL = loginUrl = updateMemberInfo = UPDATE_MEMBER_INFO = member;
        verifyImgCode = attentionUrl = MEMBER_ATTENTION = MEMBER_ATTENTION_LEAGUE_LIST = member;
        MEMBER_TEAM_LIST = userBuyPackageStatus = BUY_URL = member;

        String match = base + "api/match";
        MATCH_URL = matchUrl = MATCH_API = MATCH_API_URL = matchApiUrl = liveScoreUrl = matchList = match;
        MATCH_LIST_API = MATCH_INFO_LIST = MATCH_INFO_URL = MATCH_ODDS = MATCH_ODDS_URL = match;
        ODDS_CHANGE_DETAIL = TEAM_LINEUP_URL = matchGroupTeamUps = teamMatchResult = match;
        FOOTBALL_LEAGUE_LIST = FOOTBALL_MODEL_MATCH_LIST = DATA_API = DATA_API_URL = DATA_URL = match;
        dataUrl = ANALYSIS_URL = CRAWLER_MG = LOTTERY_ISSUE_URL = MATCH_LOTTERY_ISSUE = leagueApiUrl = match;

        String basketball = base + "api/basketball";
        BK_URL = BK_API_URL = BK_LEAGUE_URL = BASKETBALL_API = basketballApiUrl = basketballUrl = basketball;
        bkDataUrl = bkLeagueList = basketball;

        String expert = base + "api/expert";
        EXPERT_URL = EXPERT_API = EXPERT_SYSTEM_URL = EXPERT_MATCH_LIST_URL = getExpertPlanList = expert;
        getExpertRanking = SEARCH_EXPERT_LIST = adminExpertShareUrl = ADMIN_EXPERT_SETTLEMENT = expert;
        YOU_ZI_MIAN = expert;

        String bar = base + "api/bar";
        BALL_BAR_URL = BALL_BAR_PLAN_URL = BAR_API_URL = ballBarUrl = ballBarCountryList = bar;
        barLeagueList = CHAT_CONTENT = bar;

        String cms = base + "api/cms";
        CMS_API_URL = CATEGORY_LIST_URL = getCmsTypeList = cms;
    }

    // ---- values put into request headers and texts ----

    /** The value as text; null gives "". */
    public static String toStr(Object value) {
        // String.valueOf alone would give the text "null" for null; here null gives empty text
        // instead.
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Alias of toStr, as are all the format and encode names below. Each returns the same text as
     * toStr, without escaping or reformatting it.
     */
    public static String asString(Object value) {
        return toStr(value);
    }

    public static String stringOf(Object value) {
        return toStr(value);
    }

    public static String nonNull(Object value) {
        return toStr(value);
    }

    public static String format(Object value) {
        return toStr(value);
    }

    public static String formatValue(Object value) {
        return toStr(value);
    }

    public static String encode(Object value) {
        return toStr(value);
    }

    public static String encodeDate(Object value) {
        return toStr(value);
    }

    public static String encodeHeader(Object value) {
        return toStr(value);
    }

    public static String encodeValue(Object value) {
        return toStr(value);
    }

    /**
     * Plain decimal text: 7 gives "7" and -3 gives "-3". toScoreText returns the same.
     */
    public static String toDisplayText(int value) {
        return String.valueOf(value);
    }

    public static String toScoreText(int value) {
        return String.valueOf(value);
    }

    /** A view tag such as "1" or 1 as a number; anything else gives 0. */
    public static int toInt(Object value) {
        // Numbers are cut to an int with intValue: 3.9 gives 3, and a long outside int range keeps
        // only its low 32 bits.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // Anything else is parsed from its trimmed text: " 12 " gives 12. Values such as "1.5",
        // "abc", null (empty text) and "2147483648" (too large) throw NumberFormatException and
        // give 0.
        try {
            return Integer.parseInt(toStr(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Alias of toInt.
     */
    public static int toIntValue(Object value) {
        return toInt(value);
    }
}
