/*
 * Renders the analysis page for one football match from the match JSON handed in through
 * newInstance and kept in info. When the fragment first becomes visible, initNet starts ten
 * independent loads: vote, banner, ranking, lsdz, jqtj, jqzj, jqsj, dxds, wlsc and match stat.
 * Each reply is turned into a list of JSONObject rows, and each row's itemType picks a layout in
 * one of the nested multi-type adapters. Every load sets its own boolean flag when it ends, and
 * firstShow fades the content in and publishes the section tabs only once all ten flags are set.
 * Filter chips keep their state in view tags, and the filtered loads echo their filters back so
 * that replies for outdated filters are dropped. A local broadcast receiver lets other screens
 * switch the pane, reload votes, swap in newer match info or scroll to a section.
 */
package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.FBMatchInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.util.AdManagerUtils;
import com.app.alescore.util.Net;
import com.app.alescore.util.UI;
import com.app.alescore.widget.MatchResultView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AnalysisConfig;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.InterstitialHolder;
import unnamed.JsonCallback;
import unnamed.FeedExpressAdCallback;
import unnamed.SpHelper;
import unnamed.ToastUtils;

/**
 * Holds one match's state in info and rank, one adapter per section, the chip views whose tags
 * carry the filters, and ten completion flags. activity, findViewById, getArgs, getStringSafe and
 * showToast are inherited members used throughout. Most section work follows the same path: an
 * initXxxNet request, a staleness check in the callback, a notifyXxx or initLSDZ builder that
 * produces typed rows, an adapter that binds them, and a flag set for firstShow.
 */
public class FragmentFootballAnalysis extends LazyFragment {
    /**
     * Page indices used in the "page" extra of ACTION_SHOW_PAGE and in the "page" argument. Only
     * PAGE_MATCH_STAT (1) selects the match-stat pane; every other value, including a missing one,
     * falls back to the history pane.
     */
    public static final int PAGE_HISTORY_MATCH = 0;
    public static final int PAGE_MATCH_STAT = 1;
    /**
     * Action names for LocalBroadcastManager. onViewCreated registers the receiver for both of
     * these and for two more actions given as literal strings. showPage sends ACTION_SHOW_PAGE,
     * and the vote action only triggers a reload.
     */
    public static final String ACTION_SHOW_PAGE = "ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE";
    public static final String ACTION_MATCH_VOTE_STATUS_CHANGED = "ACTION_MATCH_VOTE_STATUS_CHANGED";
    /**
     * Receives the four local actions registered in onViewCreated. Every branch that touches match
     * data first checks that the broadcast's matchId equals info's, so broadcasts meant for
     * another match's fragment are ignored. The bottom-tab branch instead matches on this
     * fragment's hashCode, because several analysis fragments can be alive at once.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_SHOW_PAGE:
                    long matchId = intent.getLongExtra("matchId", -1);
                    // info is null when the fragment was created without match data. Such a
                    // fragment ignores page switches, and a missing matchId extra (-1) does not
                    // pass the comparison either.
                    if (info != null && matchId == info.getLongValue("matchId")) {
                        int page = intent.getIntExtra("page", PAGE_HISTORY_MATCH);
                        if (page == PAGE_MATCH_STAT) {
                            // The click is posted to the decor view rather than performed at once.
                            // showPage delivers this broadcast with sendBroadcastSync, so posting
                            // moves the pane switch out of the sender's call. The posted click
                            // runs the same handler that onViewCreated installed on the button, so
                            // the button styles and pane visibility stay consistent.
                            activity.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.matchStat).performClick();
                                }
                            });
                        } else {
                            // Any page value other than PAGE_MATCH_STAT, including the
                            // PAGE_HISTORY_MATCH default used when the sender put no page extra,
                            // selects the history pane.
                            activity.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.historyMatch).performClick();
                                }
                            });
                        }
                    }
                    break;
                case ACTION_MATCH_VOTE_STATUS_CHANGED:
                    matchId = intent.getLongExtra("matchId", -1);
                    if (info != null && matchId == info.getLongValue("matchId")) {
                        // voteNet doubles as a "first vote load finished" marker, so a status
                        // change only triggers a reload after the initial vote request has
                        // completed. Before that, the pending request from initNet will already
                        // return the fresh state.
                        if (voteNet) {
                            initVoteNet();
                        }
                    }
                    break;
                case "ACTION_ON_NEW_MATCH_INFO":
                    // The new match info arrives as a JSON string extra. It replaces info only for
                    // the same matchId; notifyInfoChanged then refills the hidden header, and
                    // tryRefresh may start a reload if every visibility check passes.
                    JSONObject matchInfo = JSON.parseObject(intent.getStringExtra("matchInfo"));
                    if (info != null && matchInfo != null && info.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                        info = matchInfo;
                        try {
                            notifyInfoChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tryRefresh();
                    } else {
                        // A null, unparsable or foreign matchInfo only produces this toast. info
                        // keeps its previous value.
                        ToastUtils.show("matchId不一致，跳过！！！");
                    }
                    break;
                case "ACTION_ON_BOTTOM_TAB_CLICK":
                    // The bottom tab bar echoes back one of the entries built in onScrollChange.
                    // Its hashCode identifies the fragment instance that built it, and its scrollY
                    // is that section's absolute offset inside contentLayout.
                    JSONObject data = JSON.parseObject(intent.getStringExtra("data"));
                    int hashCode = data.getIntValue("hashCode");
                    if (hashCode == FragmentFootballAnalysis.this.hashCode()) {
                        int scrollY = data.getIntValue("scrollY");
                        // Jumps straight to the section without animation. The scroll listener
                        // installed in onViewCreated then recomputes which tab is selected.
                        contentLayout.scrollTo(0, scrollY);
                    }
                    break;
            }
        }
    };
    /**
     * One listener shared by every share row that MatchStatAdapter binds. isRapidClick filters
     * repeated taps before doShareMatchStat collects the views to share.
     */
    private final View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.isRapidClick()) return;
            doShareMatchStat();
        }
    };
    /**
     * Holder of the currently loaded native ad. loadNativeExpressAd destroys and replaces it on
     * each call, and onDestroy destroys it and clears the field.
     */
    private InterstitialHolder nativeExpressAd;
    /**
     * info is the match JSON parsed in onCreate, possibly replaced later by
     * ACTION_ON_NEW_MATCH_INFO. rank caches the last ranking data from initPHNet so
     * notifyInfoChanged can render it again.
     */
    private JSONObject info, rank;
    private FrameLayout adContainer;
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView contentLayout;
    /**
     * Only tryRefresh touches this counter, incrementing it on every call before any of its
     * guards.
     */
    private int oddsCount = 1;

    /**
     * The two top-level panes switched by the historyMatch and matchStat buttons. After either
     * click handler runs, exactly one of them is VISIBLE; onScrollChange works only while the
     * history pane is showing.
     */
    private LinearLayout historyMatchLayout, matchStatLayout;

    /**
     * matchStatAdapter holds the per-team stat rows. matchStatBottomAdapter holds the banner and
     * share rows drawn below them and has no empty view, so an empty bottom list shows nothing.
     */
    private MatchStatAdapter matchStatAdapter, matchStatBottomAdapter;

    /**
     * Completion flags, one for each load started by initNet. Each is set to true when its load
     * ends, whether or not the reply was usable, and nothing resets them. After the first full
     * load, every later completion therefore re-runs the tail of firstShow.
     */
    private boolean voteNet = false, bannerNet = false, phNet = false, lsdzNet = false,
            jqzjNet = false, jqsjNet = false, jqtjNet = false, dxdsNet = false,
            wlscNet = false, statNet = false;

    /**
     * 是否全部加载完成
     */
    private void firstShow() {
        // Waits for all ten flags. The content stays at alpha 0, as set in onViewCreated, until
        // every section has reported, so half-filled sections are never shown.
        if (voteNet && bannerNet && phNet && lsdzNet && jqsjNet
                && jqtjNet && jqzjNet && dxdsNet && wlscNet && statNet) {
            // The alpha check keeps later calls, such as reloads after a filter change, from
            // restarting the 200 ms fade once the content is already fully visible.
            if (contentLayout.getAlpha() < 1) {
                AppUtils.animateAlpha(contentLayout, 1, 200, null);
            }

            // Tab visibility and tab entries are pushed only after all sections are filled,
            // because onScrollChange reads each section's top, and those tops move as rows are
            // added.
            refreshBottomVisibility();
            setBottomData();
        }
    }

    /**
     * tryRefresh calls this with true once every lifecycle and visibility check has passed.
     */
    private void initAutoNet(boolean add) {

    }


    /**
     * Adapter for the lsdz list. Its rows are also the input of initLSDZDesc, which summarises
     * them from the home team's side.
     */
    private CornerMatchAdapter lsdzAdapter;
    /**
     * Home and away lists of the jqzj section. Each is built with its own team's id so that
     * LSDZAdapter can darken that team's name in every row.
     */
    private CornerMatchAdapter jqzjHomeAdapter, jqzjAwayAdapter;

    private JQSJAdapter jqsjAdapter;
    private PHAdapter phAdapter;

    private JQTJAdapter jqtjAdapter;

    /**
     * dxds_tss is a toggle whose Boolean tag turns on the same-league filter. dxds_10's tag holds
     * the chosen match count (10 or 20), written by both count chips.
     */
    private TextView dxds_tss, dxds_10, dxds_20;
    private DXDSAdapter dxdsAdapter;

    /**
     * jqzj_6's tag stores the selected count (6, 10 or 20) whichever chip was tapped. jqzj_tss and
     * jqzj_tzk are Boolean toggles for the league filter and the home/away filter.
     */
    private TextView jqzj_tss, jqzj_10, jqzj_20, jqzj_6, jqzj_tzk;
    /**
     * jqsj_10's tag holds the count (10 or 20); jqsj_tss is the league toggle.
     */
    private TextView jqsj_tss, jqsj_10, jqsj_20;
    /**
     * jqtj_10's tag holds the count (10 or 20). This section has no toggles.
     */
    private TextView jqtj_10, jqtj_20;
    /**
     * lsdz_6's tag holds the count (6, 10 or 20) for all three chips; lsdz_tss and lsdz_tzk are
     * the league and home/away toggles.
     */
    private TextView lsdz_tss, lsdz_10, lsdz_20, lsdz_6, lsdz_tzk;

    /**
     * Lists for the wlsc section, one per team, filled by initWLSCNet with the data's homeVoList
     * and awayVoList.
     */
    private WLSCAdapter wlscHomeAdapter, wlscAwayAdapter;

    private void initBannerNet() {

        // The one-element type array and the two numbers are passed through to
        // getConfigAdvertising unchanged. The reply goes to onBannerResult, which sets bannerNet.
        Integer[] typeList = new Integer[]{1};
        Net.instance.getConfigAdvertising(
                activity,
                3,
                10, typeList, array -> onBannerResult(array)
        );
    }

    /**
     * 近期大小数据
     */
    private void initDXDSNet() {
        // A null leagueId means no league filter. When dxds_tss is checked, the match's own
        // leagueId limits the sample to that league.
        Long leagueId;
        if (isChecked(dxds_tss)) {
            leagueId = info.getLongValue("leagueId");
        } else {
            leagueId = null;
        }
        // createCommonForNet starts the request body for the named call. Match id, count, league
        // filter and a fixed isHomeAway of 0 are added below.
        JSONObject query = MainActivity.createCommonForNet(activity, "teamMatchSmallBigLayout");
        query.put("matchId", info.getLongValue("matchId"));
        // The cast unboxes the Integer stored on dxds_10's tag, so the tag must be set before any
        // load; onViewCreated sets it to 10 before initNet can run.
        query.put("number", (int) dxds_10.getTag());//游戏场次
        query.put("leagueIds", leagueId);//是否同级
        query.put("isHomeAway", 0);
        // The filter values are attached to the request itself. parseNetworkResponse reads them
        // back from response.request(), so onResponse can compare the filters a reply was made for
        // with the controls' current state.
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("sameLeague", (leagueId != null) + "")
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Turns on the adapter's empty view once the request has finished, so an
                        // empty or failed reply shows the empty layout.
                        dxdsAdapter.isUseEmpty(true);
                        // Set whether or not the reply was usable, so a failed section cannot hold
                        // firstShow back forever.
                        dxdsNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            boolean sameLeague = response.getBooleanValue("sameLeague");
                            String number = response.getString("number");
                            // The reply is applied only if the league toggle and the count are
                            // still what they were when the request was sent. For example, a
                            // request sent with count 10 whose reply arrives after the user
                            // switched to 20 is dropped, and the reply to the 20 request is used
                            // instead.
                            if (sameLeague == isChecked(dxds_tss)
                                    && ApiUrls.toStr(dxds_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    // Building the rows reads many nested fields, so a malformed
                                    // reply is logged rather than crashing the callback.
                                    try {
                                        notifyDXDSDataChanged(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse with the raw OkHttp response. Copies the
                        // request's "sameLeague" and "number" header values into the parsed body
                        // so they travel along with the data.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        // Boolean.parseBoolean returns false for a missing header, so an absent
                        // value compares as an unchecked toggle.
                        jsonObject.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });

    }

    /**
     * 近期进球数据
     */
    private void initJQSJNet() {
        // The toggle is read once into a local, so the body's league filter and the sameLeague
        // value sent with the request cannot disagree if the user taps between these lines.
        boolean checked = isChecked(jqsj_tss);
        Long leagueId = checked
                ? info.getLongValue("leagueId")
                : null;
        JSONObject query = MainActivity.createCommonForNet(activity, "getTeamMatchGoalLayout");
        query.put("matchId", info.getLongValue("matchId"));
        // The count comes from jqsj_10's tag whichever count chip was tapped.
        query.put("number", (int) jqsj_10.getTag());//游戏场次
        query.put("leagueIds", leagueId);//是否同级
        query.put("isHomeAway", 0);
        // Same staleness scheme as initDXDSNet, keyed on jqsj_tss and jqsj_10's tag.
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("sameLeague", checked + "")
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        jqsjAdapter.isUseEmpty(true);
                        // Set even after an error, so firstShow still sees this section as
                        // finished.
                        jqsjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            boolean sameLeague = response.getBooleanValue("sameLeague");
                            String number = response.getString("number");
                            // Both the league toggle and jqsj_10's count must match the echoed
                            // values; otherwise the reply is discarded with a toast and the
                            // section keeps its rows.
                            if (sameLeague == isChecked(jqsj_tss)
                                    && ApiUrls.toStr(jqsj_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    try {
                                        notifyJQSJDataChanged(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Echoes the request's filter values into the body, as initDXDSNet does.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });
    }

    /**
     * 近期角球数据
     */
    private void initJQTJNet() {
        // Corner stats have no league or home/away filter. Only the count from jqtj_10's tag (10
        // or 20) varies, so it is the only value echoed back for the staleness check.
        JSONObject query = MainActivity.createCommonForNet(activity, "getTeamCornerStats");
        query.put("matchId", info.getLongValue("matchId"));
        query.put("number", (int) jqtj_10.getTag());//游戏场数
        // No league restriction is applied for this section.
        query.put("leagueIds", null);//是否同级
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        jqtjAdapter.isUseEmpty(true);
                        jqtjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            String number = response.getString("number");
                            // Compares only the count. For example, tag 20 and echoed "20" means
                            // the reply is applied; tag 10 means it came from an older request and
                            // is dropped.
                            if (ApiUrls.toStr(jqtj_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    try {
                                        notifyJQTJDataChanged(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });
    }

    /**
     * Flips a toggle's Boolean tag and restyles it. A null tag counts as false, so the first tap
     * sets it to true. The tag is what isChecked reads when the next request is built.
     */
    private void checkChange(TextView textView) {
        boolean check = !(textView.getTag() != null && (boolean) textView.getTag());
        textView.setTag(check);
        if (check) {
            // Checked style; the else branch restores the unchecked look.
            textView.setTextColor(0xFF0082E0);
            textView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        } else {
            textView.setTextColor(0xFF000000);
            textView.setBackgroundResource(R.drawable.shape_c_100_f8f8f8);
        }
    }

    /**
     * Team-name preference 1 selects the short name, and every other value keeps the full name. If
     * homeNameShort is absent while the preference is 1, the result is null rather than the full
     * name.
     */
    private String getInfoHomeName() {
        String homeName = info.getString("homeName");
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            homeName = info.getString("homeNameShort");
        }
        return homeName;
    }

    /**
     * Mirrors getInfoHomeName for the away team, using awayName and awayNameShort.
     */
    private String getInfoAwayName() {
        String awayName = info.getString("awayName");
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            awayName = info.getString("awayNameShort");
        }
        return awayName;
    }

    @SuppressLint("StaticFieldLeak")
    private void doShareVote() {
        // Both views are looked up by id at share time, and the share is skipped silently if
        // either is missing.
        ConstraintLayout headContentHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        ConstraintLayout voteContentLayout = (ConstraintLayout) findViewById(R.id.voteContentLayout);
        if (headContentHide == null || voteContentLayout == null) return;
        // Hands the display names, kickoff time, the hidden header and the vote card to
        // UI.shareVote. The step values reported back are only logged by logShareVoteStep.
        UI.shareVote(activity,
                getInfoHomeName(),
                getInfoAwayName(),
                info.getLongValue("matchTimeInMillis"),
                headContentHide,
                voteContentLayout,
                integer -> logShareVoteStep(integer)
        );
    }

    @SuppressLint("StaticFieldLeak")
    private void doShareMatchStat() {
        // Collects the hidden header, the match-stat button and the stat list. If any of them is
        // missing the share is skipped.
        ConstraintLayout headContentHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        TextView matchStat = (TextView) findViewById(R.id.matchStat);
        RecyclerView matchStatRecycler = (RecyclerView) findViewById(R.id.matchStatRecycler);
        if (headContentHide == null || matchStat == null || matchStatRecycler == null) return;
        UI.shareMatchStat(
                activity,
                getInfoHomeName(),
                getInfoAwayName(),
                info.getLongValue("matchTimeInMillis"),
                headContentHide,
                matchStat,
                matchStatRecycler,
                integer -> logShareMatchStep(integer)
        );
    }

    /**
     * Index of the tab last published by onScrollChange. Starting at -1 makes the first call
     * always publish.
     */
    private int currentTab = -1;

    /**
     * Reuses LSDZAdapter's binding and adds a corner column. LSDZAdapter's constructor calls
     * getItemLayoutRes, so this override's layout is the one registered.
     */
    public static class CornerMatchAdapter extends LSDZAdapter {
        public CornerMatchAdapter(BaseActivity activity, String teamId) {
            super(activity, teamId);
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_football_match_lsdz_with_corner;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            super.convert(helper, item);
            // A dash is shown only when both corner values are empty. If just one side is present,
            // getIntValue reads the other as 0: home 5 with away missing gives sum "5" and "5-0".
            if (TextUtils.isEmpty(item.getString("homeCorner"))
                    && TextUtils.isEmpty(item.getString("awayCorner"))) {
                helper.setText(R.id.cornerSum, "-");
                helper.setText(R.id.corner, "-");
            } else {

                // For example, homeCorner 5 and awayCorner 3 give cornerSum "8" and corner "5-3".
                helper.setText(R.id.cornerSum, ApiUrls.toStr(item.getIntValue("homeCorner") + item.getIntValue("awayCorner")));
                helper.setText(R.id.corner, item.getIntValue("homeCorner") + "-" + item.getIntValue("awayCorner"));
            }
        }
    }

    /**
     * Maps a statResult code to its label resource. Codes 1 to 25 each have a string, and any
     * other code, including 0 for a missing value, returns an empty string. Static, so it needs
     * only the activity to reach resources.
     */
    public static String getMatchStatItemString(BaseActivity activity, int matchStat) {
        String text = "";
        switch (matchStat) {
            case 1:
                text = activity.getString(R.string.match_stat_1_3);
                break;
            case 2:
                text = activity.getString(R.string.match_stat_1_1);
                break;
            case 3:
                text = activity.getString(R.string.match_stat_1_0);
                break;
            case 4:
                text = activity.getString(R.string.match_stat_2_3);
                break;
            case 5:
                text = activity.getString(R.string.match_stat_2_1);
                break;
            case 6:
                text = activity.getString(R.string.match_stat_3_3);
                break;
            case 7:
                text = activity.getString(R.string.match_stat_3_0);
                break;
            case 8:
                text = activity.getString(R.string.match_stat_4_3);
                break;
            case 9:
                text = activity.getString(R.string.match_stat_4_0);
                break;
            case 10:
                text = activity.getString(R.string.match_stat_5_3);
                break;
            case 11:
                text = activity.getString(R.string.match_stat_5_1);
                break;
            case 12:
                text = activity.getString(R.string.match_stat_5_0);
                break;
            case 13:
                text = activity.getString(R.string.match_stat_6_3);
                break;
            case 14:
                text = activity.getString(R.string.match_stat_6_0);
                break;
            case 15:
                text = activity.getString(R.string.match_stat_7);
                break;
            case 16:
                text = activity.getString(R.string.match_stat_8_0);
                break;
            case 17:
                text = activity.getString(R.string.match_stat_8_3);
                break;
            case 18:
                text = activity.getString(R.string.match_stat_9_3);
                break;
            case 19:
                text = activity.getString(R.string.match_stat_9_0);
                break;
            case 20:
                text = activity.getString(R.string.match_stat_10_3);
                break;
            case 21:
                text = activity.getString(R.string.match_stat_10_0);
                break;
            case 22:
                text = activity.getString(R.string.match_stat_11_3);
                break;
            case 23:
                text = activity.getString(R.string.match_stat_11_0);
                break;
            case 24:
                text = activity.getString(R.string.match_stat_12_3);
                break;
            case 25:
                text = activity.getString(R.string.match_stat_12_0);
                break;
        }
        return text;
    }


    private void initJQZJNet() {
        // Both toggles are read into locals once, so the body and the headers sent with it carry
        // the same filter state.
        boolean isHomeAway = isChecked(jqzj_tzk);
        Long leagueId = isChecked(jqzj_tss)?info.getLongValue("leagueId"):null;
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getTeamNearStatus");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        // The count always comes from jqzj_6's tag, which each of the three count chips writes.
        jsonObject.put("number", (int) jqzj_6.getTag());
        jsonObject.put("leagueIds", leagueId);
        // The home/away filter is sent as 1 or 0 in the body and as true or false in the header.
        jsonObject.put("isHomeAway",isHomeAway?1:0);
        // This load uses postString against API_URL and sets headers. The three headers
        // sameHomeAway, sameLeague and number are what parseNetworkResponse copies back into the
        // reply.
        HttpClient.postString()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway",""+isHomeAway)
                .addHeader("sameLeague",""+(leagueId!=null))
                .addHeader("number",ApiUrls.stringOf(jqzj_6.getTag()))
                .content(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int retCode) {
                        super.onAfter(retCode);
                        jqzjHomeAdapter.isUseEmpty(true);
                        jqzjAwayAdapter.isUseEmpty(true);
                        // This is the only load that stops the pull-to-refresh spinner, so a
                        // refresh ends when this section's request completes, whatever the state
                        // of the other nine.
                        AppUtils.stopRefresh(refreshLayout);
                        jqzjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int retCode) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject json, int retCode) {
                        if (json != null) {
                            boolean reqHomeAway = json.getBooleanValue("sameHomeAway");
                            boolean reqLeague = json.getBooleanValue("sameLeague");
                            String reqNumber = json.getString("number");
                            // Drop the response if the filters changed while it was loading
                            if (reqHomeAway!=isChecked(jqzj_tzk)||reqLeague!=isChecked(jqzj_tss)||!ApiUrls.stringOf(jqzj_6.getTag()).equals(reqNumber)){
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                                return;
                            }
                            // listHome and listAway were lifted into data by parseNetworkResponse.
                            // If one side is missing, that adapter keeps its old rows and summary.
                            JSONObject jsonObject = json.getJSONObject("data");
                            if (jsonObject != null) {
                                JSONArray homeArray = jsonObject.getJSONArray("listHome");
                                if (homeArray != null) {
                                    // Each team's list is summarised from that team's point of
                                    // view, so the home list passes homeId and the away list
                                    // awayId to initLSDZAdapter.
                                    initLSDZAdapter(
                                            info.getLongValue("homeId"),
                                            getInfoHomeName(),
                                            homeArray,
                                            R.id.jqzjHomeDescLayout,
                                            R.id.jqzjHomeDescLabel,
                                            R.id.jqzjHomeWinLabel,
                                            R.id.jqzjHomeBigLabel,
                                            R.id.jqzjHomeWinOddsLabel,
                                            R.id.jqzjHomeWinDesc,
                                            R.id.jqzjHomeBigDesc,
                                            R.id.jqzjHomeWinOddsDesc,
                                            R.id.jqzjHomeRedCard,
                                            R.id.jqzjHomeYellowCard,
                                            jqzjHomeAdapter);
                                }
                                // The away list goes through the same path with the away team's
                                // id, name, view ids and adapter.
                                JSONArray awayArray = jsonObject.getJSONArray("listAway");
                                if (awayArray != null) {
                                    initLSDZAdapter(
                                            info.getLongValue("awayId"),
                                            getInfoAwayName(),
                                            awayArray,
                                            R.id.jqzjAwayDescLayout,
                                            R.id.jqzjAwayDescLabel,
                                            R.id.jqzjAwayWinLabel,
                                            R.id.jqzjAwayBigLabel,
                                            R.id.jqzjAwayWinOddsLabel,
                                            R.id.jqzjAwayWinDesc,
                                            R.id.jqzjAwayBigDesc,
                                            R.id.jqzjAwayWinOddsDesc,
                                            R.id.jqzjAwayRedCard,
                                            R.id.jqzjAwayYellowCard,
                                            jqzjAwayAdapter);
                                }
                            }
                        } else {
                            // A null reply clears both lists and reruns the summaries; with no
                            // rows, initLSDZDesc hides both summary layouts.
                            jqzjHomeAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("homeId"),
                                    getInfoHomeName(),
                                    R.id.jqzjHomeDescLayout,
                                    R.id.jqzjHomeDescLabel,
                                    R.id.jqzjHomeWinLabel,
                                    R.id.jqzjHomeBigLabel,
                                    R.id.jqzjHomeWinOddsLabel,
                                    R.id.jqzjHomeWinDesc,
                                    R.id.jqzjHomeBigDesc,
                                    R.id.jqzjHomeWinOddsDesc,
                                    R.id.jqzjHomeRedCard,
                                    R.id.jqzjHomeYellowCard,
                                    jqzjHomeAdapter);
                            jqzjAwayAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("awayId"),
                                    getInfoAwayName(),
                                    R.id.jqzjAwayDescLayout,
                                    R.id.jqzjAwayDescLabel,
                                    R.id.jqzjAwayWinLabel,
                                    R.id.jqzjAwayBigLabel,
                                    R.id.jqzjAwayWinOddsLabel,
                                    R.id.jqzjAwayWinDesc,
                                    R.id.jqzjAwayBigDesc,
                                    R.id.jqzjAwayWinOddsDesc,
                                    R.id.jqzjAwayRedCard,
                                    R.id.jqzjAwayYellowCard,
                                    jqzjAwayAdapter);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response r, int retCode) throws Exception {
                        // Flattens the reply for onResponse: the nested homeNearStatus.list and
                        // awayNearStatus.list arrays are copied into data as listHome and
                        // listAway.
                        JSONObject json = JSON.parseObject(r.body().string());
                        JSONObject data = json.getJSONObject("data");
                        if (data != null) {
                            JSONObject homeNearStatus = data.getJSONObject("homeNearStatus");
                            if (homeNearStatus != null) {
                                data.put("listHome", homeNearStatus.getJSONArray("list"));
                            }
                            JSONObject awayNearStatus = data.getJSONObject("awayNearStatus");
                            if (awayNearStatus != null) {
                                data.put("listAway", awayNearStatus.getJSONArray("list"));
                            }
                        }
                        // Carry the request's filters along so the response can be matched against the current ones
                        String reqHomeAwayHeader = r.request().header("sameHomeAway");
                        String reqLeagueHeader = r.request().header("sameLeague");
                        String reqNumber = r.request().header("number");
                        json.put("sameHomeAway", Boolean.parseBoolean(reqHomeAwayHeader));
                        json.put("sameLeague", Boolean.parseBoolean(reqLeagueHeader));
                        json.put("number", reqNumber);
                        return json;
                    }
                });
    }
    /**
     * Shared by the lsdz and jqzj loaders: replaces the adapter's rows and then rebuilds the
     * summary block whose view ids are passed in.
     */
    private void initLSDZAdapter(long clubId, String clubName, JSONArray array, int descLayoutId, int descId, int winOrLoseOrDrawId,
                                 int sizeScoreId, int asiaScoreId, int winOrLoseOrDrawDescId, int sizeScoreDescId, int asiaScoreDescId,
                                 int rcardId, int ycardId, LSDZAdapter lsdzAdapter) {
        // The summary is computed from getData() afterwards, so it always describes exactly the
        // rows on screen.
        lsdzAdapter.setNewData(array.toJavaList(JSONObject.class));
        initLSDZDesc(clubId, clubName, descLayoutId, descId, winOrLoseOrDrawId, sizeScoreId, asiaScoreId, winOrLoseOrDrawDescId, sizeScoreDescId, asiaScoreDescId, rcardId, ycardId, lsdzAdapter);
    }

    /**
     * Summarises the adapter's rows from clubId's side into win/draw/loss counts, three
     * percentages, goal totals and averages, and card averages, writing each into the given view
     * ids.
     */
    @SuppressLint("DefaultLocale")
    private void initLSDZDesc(long clubId, String clubName, int descLayoutId, int descId, int winOrLoseOrDrawId, int sizeScoreId
            , int asiaScoreId, int winOrLoseOrDrawDescId, int sizeScoreDescId, int asiaScoreDescId, int rcardId, int ycardId, LSDZAdapter lsdzAdapter) {
        // If the summary layout is not in this view hierarchy, nothing is updated.
        View descLayout=findViewById(descLayoutId);
        if(descLayout!=null) {
            // The summary needs at least two matches; with zero or one row the layout is hidden.
            if (lsdzAdapter.getData().size() > 1) {
                descLayout.setVisibility(View.VISIBLE);
                int total = lsdzAdapter.getData().size();
                int win = 0, draw = 0, lose = 0;
                int asia = 0, big = 0;
                int rgoal = 0, goal = 0;
                int rcard = 0, ycard = 0;
                for (int i = 0; i < lsdzAdapter.getData().size(); i++) {
                    JSONObject match = lsdzAdapter.getData().get(i);
                    // Each row is read from clubId's side. When the club was the home team, the
                    // first score in fullResult is its own; otherwise the second is.
                    if (clubId == match.getLongValue("homeTeamId")) {
                        // amidithion 1 counts as a draw and 3 as a win. Every other value,
                        // including a missing one read as 0, counts as a loss.
                        switch (match.getIntValue("amidithion")) {
                            case 1:
                                draw++;
                                break;
                            case 3:
                                win++;
                                break;
                            default:
                                lose++;
                                break;
                        }
                        // Rows whose asiaResult or bigSamllResult equals 3 count toward the two
                        // percentages shown below.
                        if (match.getIntValue("asiaResult") == 3) {
                            asia++;
                        }
                        if (match.getIntValue("bigSamllResult") == 3) {
                            big++;
                        }
                        try {
                            // fullResult has the form "home:away". For example "2:1" with the club
                            // at home adds 2 to rgoal and 3 to goal. A missing or malformed score
                            // only skips the goal totals for that row; its result and card counts
                            // still count.
                            int host = Integer.parseInt(match.getString("fullResult").split(":", 2)[0]);
                            int clust = Integer.parseInt(match.getString("fullResult").split(":", 2)[1]);
                            int total_ = host + clust;
                            goal += total_;
                            rgoal += host;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ycard += match.getIntValue("ycardHome");
                        rcard += match.getIntValue("rcardHome");
                    } else {
                        switch (match.getIntValue("amidithion")) {
                            case 1:
                                draw++;
                                break;
                            case 3:
                                win++;
                                break;
                            default:
                                lose++;
                                break;
                        }
                        if (match.getIntValue("asiaResult") == 3) {
                            asia++;
                        }
                        if (match.getIntValue("bigSamllResult") == 3) {
                            big++;
                        }
                        try {
                            // The away branch swaps the halves: "2:1" with the club away adds 1 to
                            // rgoal (its own goals) and 3 to goal.
                            int host = Integer.parseInt(match.getString("fullResult").split(":", 2)[1]);
                            int clust = Integer.parseInt(match.getString("fullResult").split(":", 2)[0]);
                            int total_ = host + clust;
                            goal += total_;
                            rgoal += host;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Card counts come from the away columns when the club was the away side.
                        ycard += match.getIntValue("ycardAway");
                        rcard += match.getIntValue("rcardAway");
                    }
                }
                // The team_stat_recent template's [matchCount] and [teamName] placeholders are
                // filled in, for example with 10 and the club's display name.
                AppUtils.setViewText(descLayout, descId, getStringSafe(R.string.team_stat_recent).replace("[matchCount]", "" + total).replace("[teamName]", clubName));
                // The plural form is used only above one: 1 win takes the singular string, 2 wins
                // the plural.
                String win_ = win > 1 ? getStringSafe(R.string.wins) : getStringSafe(R.string.win);
                String draw_ = draw > 1 ? getStringSafe(R.string.draws) : getStringSafe(R.string.draw);
                String lose_ = lose > 1 ? getStringSafe(R.string.losses) : getStringSafe(R.string.lose);
                int mSmallTextSize = AppUtils.spToPx(activity, 12);
                String winLabel = getStringSafe(R.string.win_pct);
                // Win rate to one decimal place: 6 wins of 10 gives "60.0%". String.format uses
                // the default locale, so the decimal separator can differ by device.
                String str = winLabel + " <b><font color='#009223'>" + String.format("%.1f", win / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder winRateStyle = new SpannableStringBuilder();
                winRateStyle.append(Html.fromHtml(str));
                // Only the label, the first winLabel.length() characters of the spanned text, is
                // drawn at 12 sp. This relies on Html.fromHtml leaving the plain label text
                // unchanged.
                winRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, winLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, winOrLoseOrDrawId, winRateStyle);
                // Counts are joined straight onto the words with no separators added here: 6 wins,
                // 2 draws and 2 losses give "6", the plural win word, "2", and so on.
                AppUtils.setViewText(descLayout, winOrLoseOrDrawDescId, Html.fromHtml(win + win_ + draw + draw_ + lose + lose_));
                String bigLabel = getStringSafe(R.string.big_score_pct);
                str = bigLabel + " <b><font color='#009223'>" + String.format("%.1f", big / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder sizeRateStyle = new SpannableStringBuilder();
                sizeRateStyle.append(Html.fromHtml(str));
                sizeRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, bigLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, sizeScoreId, sizeRateStyle);
                // goal_x_miss_x receives goals scored (rgoal) and goals conceded (goal minus
                // rgoal). For example, rgoal 15 and goal 25 give 15 and 10.
                AppUtils.setViewText(descLayout, sizeScoreDescId, Html.fromHtml(String.format(getStringSafe(R.string.goal_x_miss_x), rgoal, (goal - rgoal))));
                // The third label's text comes from AnalysisConfig rather than from a string
                // resource.
                String asiaLabel = AnalysisConfig.getAsiaPctLabel(activity);
                str = asiaLabel + " <b><font color='#009223'>" + String.format("%.1f", asia / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder asiaRateStyle = new SpannableStringBuilder();
                asiaRateStyle.append(Html.fromHtml(str));
                asiaRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, asiaLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, asiaScoreId, asiaRateStyle);
                // Per-match averages to one decimal place: 15 scored over 10 matches gives "1.5",
                // and 10 conceded gives "1.0".
                AppUtils.setViewText(descLayout, asiaScoreDescId, Html.fromHtml(String.format(getStringSafe(R.string.avg_goal_x_miss_x),
                        String.format("%.1f", rgoal / (double) total),
                        String.format("%.1f", (goal - rgoal) / (double) total))));
                // The card averages are set through requireView() rather than descLayout, so these
                // ids are searched in the whole fragment view.
                AppUtils.setViewText(requireView(), rcardId, AppUtils.formatNumber(rcard / (double)total));
                AppUtils.setViewText(requireView(), ycardId, AppUtils.formatNumber(ycard / (double)total));
            }else{
                descLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initLSDZNet() {
        // Returns early when there is no match info.
        if(info==null){return;}
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getTeamBoutExploits");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        // The count comes from lsdz_6's tag, which all three count chips write.
        jsonObject.put("number", (int) lsdz_6.getTag());
        // The league filter is the match's league when lsdz_tss is checked, and null otherwise.
        // isHomeAway follows lsdz_tzk as 1 or 0.
        jsonObject.put("leagueIds", isChecked(lsdz_tss)?info.getLongValue("leagueId"):null);
        jsonObject.put("isHomeAway", isChecked(lsdz_tzk)?1:0);
        // The headers carry the toggles and count, so parseNetworkResponse can echo them into the
        // reply for the staleness check.
        HttpClient.postString()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway",""+isChecked(lsdz_tzk))
                .addHeader("sameLeague",""+isChecked(lsdz_tss))
                .addHeader("number",ApiUrls.stringOf(lsdz_6.getTag()))
                .content(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int retCode) {
                        super.onAfter(retCode);
                        lsdzAdapter.isUseEmpty(true);
                        lsdzNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int retCode) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject object, int retCode) {
                        if (object != null) {
                            boolean reqHomeAway = object.getBooleanValue("sameHomeAway");
                            boolean reqLeague = object.getBooleanValue("sameLeague");
                            String reqNumber = object.getString("number");
                            // Drop the response if the filters changed while it was loading
                            if (reqHomeAway!=isChecked(lsdz_tzk)||reqLeague!=isChecked(lsdz_tss)||!ApiUrls.stringOf(lsdz_6.getTag()).equals(reqNumber)){
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                                return;
                            }
                            JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                // lsdz has a single list, summarised from the home team's side
                                // with homeId.
                                JSONArray array = data.getJSONArray("list");
                                if (array != null) {
                                    // No card view ids are given for this section, so -1 is passed
                                    // for both.
                                    initLSDZAdapter(
                                            info.getLongValue("homeId"),
                                            getInfoHomeName(),
                                            array,
                                            R.id.lsdzDescLayout,
                                            R.id.lsdzDescLabel,
                                            R.id.lsdzWinLabel,
                                            R.id.lsdzBigLabel,
                                            R.id.lsdzWinOddsLabel,
                                            R.id.lsdzWinDesc,
                                            R.id.lsdzBigDesc,
                                            R.id.lsdzWinOddsDesc,
                                            -1,
                                            -1,
                                            lsdzAdapter);
                                }
                            }
                        } else {
                            // A null reply clears the list, and the summary rerun then hides the
                            // summary layout.
                            lsdzAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("homeId"),
                                    getInfoHomeName(),
                                    R.id.lsdzDescLayout,
                                    R.id.lsdzDescLabel,
                                    R.id.lsdzWinLabel,
                                    R.id.lsdzBigLabel,
                                    R.id.lsdzWinOddsLabel,
                                    R.id.lsdzWinDesc,
                                    R.id.lsdzBigDesc,
                                    R.id.lsdzWinOddsDesc,
                                    -1,
                                    -1,
                                    lsdzAdapter);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response r, int retCode) throws Exception {
                        JSONObject object = JSON.parseObject(r.body().string());
                        // Carry the request's filters along so the response can be matched against the current ones
                        String reqHomeAwayHeader = r.request().header("sameHomeAway");
                        String reqLeagueHeader = r.request().header("sameLeague");
                        String reqNumber = r.request().header("number");
                        object.put("sameHomeAway", Boolean.parseBoolean(reqHomeAwayHeader));
                        object.put("sameLeague", Boolean.parseBoolean(reqLeagueHeader));
                        object.put("number", reqNumber);
                        return object;
                    }
                });
    }

    /**
     * Shows or hides the letTv and bigSmallTv labels inside one header view according to
     * AnalysisConfig. onViewCreated calls it for the lsdz header and both jqzj headers.
     */
    private void initLabel(View rootView) {
        if (AnalysisConfig.INSTANCE.isLetHidden(activity)) {
            rootView.findViewById(R.id.letTv).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.letTv).setVisibility(View.VISIBLE);
        }
        if (AnalysisConfig.INSTANCE.isBigSmallHidden(activity)) {
            rootView.findViewById(R.id.bigSmallTv).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bigSmallTv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Match stats are fetched first. onMatchStatReady then requests an ad, and only that second
     * reply renders the stats and sets statNet.
     */
    private void initMatchStatNet() {
        Net.instance.getMatchAttachStats(activity, info.getLongValue("matchId"), json -> onMatchStatReady(json));
    }

    /**
     * Starts all ten loads with no ordering between them. Called after the first visible callback
     * and on pull-to-refresh. With no match info it only stops the refresh spinner.
     */
    private void initNet() {
        if (info==null){
            AppUtils.stopRefresh(refreshLayout);
        }else{
            // Order does not matter for correctness: each load writes only its own section and
            // flag, and firstShow waits for all ten.
            initVoteNet();
            initBannerNet();
            initPHNet();
            initLSDZNet();
            initJQTJNet();
            initJQZJNet();
            initJQSJNet();
            initDXDSNet();
            initWLSCNet();
            initMatchStatNet();
        }
    }

    /**
     * Copies only the listed keys into a fresh object, so the argument bundle carries a small JSON
     * string that onCreate parses back into info.
     */
    public static FragmentFootballAnalysis newInstance(JSONObject info, int page) {
        FragmentFootballAnalysis fragment = new FragmentFootballAnalysis();
        Bundle args = new Bundle();
        // With null info, neither "data" nor "page" is stored; info then stays null and the
        // initial pane is history.
        if (info != null) {
            JSONObject input = new JSONObject();
            input.put("matchId",  info.get("matchId"));
            input.put("homeId",  info.get("homeId"));
            input.put("homeLogo",  info.get("homeLogo"));
            input.put("homeName",  info.get("homeName"));
            input.put("homeNameShort",  info.get("homeNameShort"));
            input.put("awayId",  info.get("awayId"));
            input.put("awayLogo",  info.get("awayLogo"));
            input.put("awayName",  info.get("awayName"));
            input.put("awayNameShort",  info.get("awayNameShort"));
            input.put("status",  info.get("status"));
            input.put("leagueId",  info.get("leagueId"));
            input.put("homeRank",  info.get("homeRank"));
            input.put("awayRank",  info.get("awayRank"));
            input.put("leagueName",  info.get("leagueName"));
            input.put("matchTimeInMillis",  info.get("matchTimeInMillis"));
            args.putString("data", input.toJSONString());
            args.putInt("page", page);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyInfoChanged() {
        // Refills the hidden header that doShareVote and doShareMatchStat later pass to the share
        // calls, so it reflects the latest info.
        ConstraintLayout headHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        if (headHide != null) {
            UI.fillHeadContentHide(headHide, info);
        }
        // Ranking data may have arrived before the adapter was filled
        if (phAdapter.getData().isEmpty()) {
            try {
                notifyPHDataChanged(rank);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initVoteNet() {
        //队伍比赛投票
        Net.INSTANCE.queryMemberMatchVote(
                activity,
                info.getLongValue("matchId"),
                1,
                json -> onVoteDataLoaded(json)
        );
    }

    private Unit onVoteDataLoaded(JSONObject json) {
        // The vote card is hidden at the start of every reply and shown only when voteStatus is
        // true or voteCount is above 0. For example, voteStatus false with voteCount 0 keeps it
        // hidden.
        AppUtils.setVisible(this, R.id.voteLayout, false);
        if (json != null) {
            try {
                if (json.getBooleanValue("voteStatus") || json.getIntValue("voteCount") > 0) {
                    AppUtils.setVisible(this, R.id.voteLayout, true);
                    ConstraintLayout constr = (ConstraintLayout) findViewById(R.id.voteContentLayout);
                    // fillVoteLayout receives two callbacks: a share callback that leads to
                    // doShareVote, and a vote-result callback that leads to onVoteResult, which
                    // reloads the card.
                    UI.fillVoteLayout(
                            activity,
                            constr,
                            json,
                            info.getLongValue("matchId"),
                            0,
                            null,
                            true,
                            null,
                            layout -> onVoteShareStep(layout),
                            (i, v) -> onVoteResult(i, v)
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when json is null or filling failed, so the vote card never holds firstShow
        // back.
        voteNet = true;
        firstShow();
        // Returns null as the Unit value expected by the callback type.
        return null;
    }

    /**
     * Handles the outcome of a vote. i equal to 1 with a reply means the request went through.
     */
    private Unit onVoteResult(Integer i, JSONObject v) {
        if (i.intValue() == 1 && v != null) {
            // A returnCode other than "1" is shown as a vote failure, but the card is reloaded in
            // either case so it shows the current counts.
            if (!"1".equals(v.getString("returnCode"))) {
                showToast(activity.getString(R.string.vote_fail));
            }
            initVoteNet();
        } else {
            showToast(activity.getString(R.string.request_fail));
        }
        return null;
    }

    /**
     * The layout argument is not used; doShareVote looks the views up again by id.
     */
    private Unit onVoteShareStep(ConstraintLayout constrVote) {
        doShareVote();
        return null;
    }


    private void initPHNet() {
        JSONObject input = MainActivity.createCommonForNet(activity, "teamLeagueSeasonRanking");
        input.put("matchId", info.getLongValue("matchId"));
        // This request needs only the match id and has no filters, so it has no staleness check.
        HttpClient
                .post()
                .url(ApiUrls.API_URL)
                .content(input.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Set after the reply is handled or the request failed.
                        phNet = true;
                        firstShow();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if (json != null) {
                            // The data is cached in rank before rendering, so notifyInfoChanged
                            // can render it again if the adapter is still empty later.
                            rank = json.getJSONObject("data");
                            try {
                                notifyPHDataChanged(rank);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }
    private void initWLSCNet() {
        JSONObject input = MainActivity.createCommonForNet(activity, "getFutureMatchs");
        input.put("matchId", info.getLongValue("matchId"));
        // Requests 3 matches per team.
        input.put("number", 3);
        HttpClient
                .post()
                .url(ApiUrls.API_URL)
                .content(input.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        wlscHomeAdapter.isUseEmpty(true);
                        wlscAwayAdapter.isUseEmpty(true);
                        wlscNet = true;
                        firstShow();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // A null reply or missing data falls through to clear both lists; inside
                        // data, a missing side clears only that side.
                        if (json != null) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                JSONArray homeVoList = data.getJSONArray("homeVoList");
                                if (homeVoList != null) {
                                    List<JSONObject> homeList = homeVoList.toJavaList(JSONObject.class);
                                    wlscHomeAdapter.setNewData(homeList);
                                } else {
                                    wlscHomeAdapter.setNewData(null);
                                }
                                JSONArray awayVoList = data.getJSONArray("awayVoList");
                                if (awayVoList != null) {
                                    List<JSONObject> awayList = awayVoList.toJavaList(JSONObject.class);
                                    wlscAwayAdapter.setNewData(awayList);
                                } else {
                                    wlscAwayAdapter.setNewData(null);
                                }
                                // Skips the clearing below once data has been applied.
                                return;
                            }
                        }
                        wlscHomeAdapter.setNewData(null);
                        wlscAwayAdapter.setNewData(null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Builds the dxds rows for both teams from homeSmallBig and awaySmallBig and replaces the
     * adapter's list.
     */
    private void notifyDXDSDataChanged(JSONObject data) {
        if (info == null) return;
        if (data == null) return;
        JSONObject dxdsHome = data.getJSONObject("homeSmallBig");
        JSONObject dxdsAway = data.getJSONObject("awaySmallBig");

        // Both teams must be present; otherwise the previous rows stay on screen.
        if (dxdsHome == null || dxdsAway == null) {
            return;
        }
        // Building reads string resources and the team names, so it is skipped once the fragment
        // has no context.
        if (isDetached() || getContext() == null) {
            return;
        }
        // Row order: a team header, a subtitle, then all/home/away value rows for the home team,
        // and the same for the away team. itemType 1, 2 and 3 pick DXDSAdapter's layouts.
        List<JSONObject> itemList = new ArrayList<>();

        //主队
        JSONObject homeTeam = new JSONObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        homeTeam.put("name", getInfoHomeName());
        itemList.add(homeTeam);

        JSONObject homeSubtitle = new JSONObject();
        homeSubtitle.put("itemType", 2);
        homeSubtitle.put("text01", getStringSafe(R.string.match));
        homeSubtitle.put("text02", getStringSafe(R.string.o_odds));
        homeSubtitle.put("text03", getStringSafe(R.string.u_odds));
        homeSubtitle.put("text04", getStringSafe(R.string.d_odds));
        homeSubtitle.put("text05", getStringSafe(R.string.odd));
        homeSubtitle.put("text06", getStringSafe(R.string.even));
        itemList.add(homeSubtitle);

        JSONObject homeAll = new JSONObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        homeAll.put("text02", dxdsHome.getString("big"));
        // max is the largest of the five counts in this row, starting from 0. For example, big 6,
        // small 4, draw 0, one 5 and two 5 give max 6, and DXDSAdapter highlights only text02.
        // getIntValue parses the numeric strings stored just above.
        int max = Math.max(0, homeAll.getIntValue("text02"));
        homeAll.put("text03", dxdsHome.getString("small"));
        max = Math.max(max, homeAll.getIntValue("text03"));
        homeAll.put("text04", dxdsHome.getString("draw"));
        max = Math.max(max, homeAll.getIntValue("text04"));
        homeAll.put("text05", dxdsHome.getString("one"));
        max = Math.max(max, homeAll.getIntValue("text05"));
        homeAll.put("text06", dxdsHome.getString("two"));
        max = Math.max(max, homeAll.getIntValue("text06"));
        homeAll.put("max", max);
        itemList.add(homeAll);

        JSONObject homeHome = new JSONObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        homeHome.put("text02", dxdsHome.getString("homeBig"));
        // max restarts at 0 for every row, so each row gets its own highlight.
        max = Math.max(0, homeHome.getIntValue("text02"));
        homeHome.put("text03", dxdsHome.getString("homeSmall"));
        max = Math.max(max, homeHome.getIntValue("text03"));
        homeHome.put("text04", dxdsHome.getString("homeDraw"));
        max = Math.max(max, homeHome.getIntValue("text04"));
        homeHome.put("text05", dxdsHome.getString("homeOne"));
        max = Math.max(max, homeHome.getIntValue("text05"));
        homeHome.put("text06", dxdsHome.getString("homeTwo"));
        max = Math.max(max, homeHome.getIntValue("text06"));
        homeHome.put("max", max);
        itemList.add(homeHome);

        JSONObject homeAway = new JSONObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        homeAway.put("text02", dxdsHome.getString("awayBig"));
        max = Math.max(0, homeAway.getIntValue("text02"));
        homeAway.put("text03", dxdsHome.getString("awaySmall"));
        max = Math.max(max, homeAway.getIntValue("text03"));
        homeAway.put("text04", dxdsHome.getString("awayDraw"));
        max = Math.max(max, homeAway.getIntValue("text04"));
        homeAway.put("text05", dxdsHome.getString("awayOne"));
        max = Math.max(max, homeAway.getIntValue("text05"));
        homeAway.put("text06", dxdsHome.getString("awayTwo"));
        max = Math.max(max, homeAway.getIntValue("text06"));
        homeAway.put("max", max);
        itemList.add(homeAway);

        //客队
        JSONObject awayTeam = new JSONObject();
        // The away team's block repeats the same three value rows using awaySmallBig.
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", getInfoAwayName());
        itemList.add(awayTeam);

        JSONObject awaySubtitle = new JSONObject();
        awaySubtitle.put("itemType", 2);
        awaySubtitle.put("text01", getStringSafe(R.string.match));
        awaySubtitle.put("text02", getStringSafe(R.string.o_odds));
        awaySubtitle.put("text03", getStringSafe(R.string.u_odds));
        awaySubtitle.put("text04", getStringSafe(R.string.d_odds));
        awaySubtitle.put("text05", getStringSafe(R.string.odd));
        awaySubtitle.put("text06", getStringSafe(R.string.even));
        itemList.add(awaySubtitle);

        JSONObject awayAll = new JSONObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        awayAll.put("text02", dxdsAway.getString("big"));
        max = Math.max(0, awayAll.getIntValue("text02"));
        awayAll.put("text03", dxdsAway.getString("small"));
        max = Math.max(max, awayAll.getIntValue("text03"));
        awayAll.put("text04", dxdsAway.getString("draw"));
        max = Math.max(max, awayAll.getIntValue("text04"));
        awayAll.put("text05", dxdsAway.getString("one"));
        max = Math.max(max, awayAll.getIntValue("text05"));
        awayAll.put("text06", dxdsAway.getString("two"));
        max = Math.max(max, awayAll.getIntValue("text06"));
        awayAll.put("max", max);
        itemList.add(awayAll);

        JSONObject awayHome = new JSONObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        awayHome.put("text02", dxdsAway.getString("homeBig"));
        max = Math.max(0, awayHome.getIntValue("text02"));
        awayHome.put("text03", dxdsAway.getString("homeSmall"));
        max = Math.max(max, awayHome.getIntValue("text03"));
        awayHome.put("text04", dxdsAway.getString("homeDraw"));
        max = Math.max(max, awayHome.getIntValue("text04"));
        awayHome.put("text05", dxdsAway.getString("homeOne"));
        max = Math.max(max, awayHome.getIntValue("text05"));
        awayHome.put("text06", dxdsAway.getString("homeTwo"));
        max = Math.max(max, awayHome.getIntValue("text06"));
        awayHome.put("max", max);
        itemList.add(awayHome);

        JSONObject awayaAway = new JSONObject();
        awayaAway.put("itemType", 3);
        awayaAway.put("text01", getStringSafe(R.string.away));
        awayaAway.put("text02", dxdsAway.getString("awayBig"));
        max = Math.max(0, awayaAway.getIntValue("text02"));
        awayaAway.put("text03", dxdsAway.getString("awaySmall"));
        max = Math.max(max, awayaAway.getIntValue("text03"));
        awayaAway.put("text04", dxdsAway.getString("awayDraw"));
        max = Math.max(max, awayaAway.getIntValue("text04"));
        awayaAway.put("text05", dxdsAway.getString("awayOne"));
        max = Math.max(max, awayaAway.getIntValue("text05"));
        awayaAway.put("text06", dxdsAway.getString("awayTwo"));
        max = Math.max(max, awayaAway.getIntValue("text06"));
        awayaAway.put("max", max);
        itemList.add(awayaAway);

        // Replaces all rows at once.
        dxdsAdapter.setNewData(itemList);
    }

    /**
     * Reads a toggle's Boolean tag; a null tag, meaning the toggle was never tapped, reads as
     * unchecked. Only the tss and tzk toggles are passed here, never the count chips whose tags
     * hold Integers.
     */
    private boolean isChecked(TextView t) {
        if (t.getTag() != null) {
            return (boolean)(t.getTag());
        } else {
            return  false;
        }
    }

    /**
     * Step values reported by the vote share helper are only logged.
     */
    private static Unit logShareVoteStep(Integer v) {
        ToastUtils.log("share vote step:" + v);
        return null;
    }

    /**
     * Logs the match-stat share steps the same way.
     */
    private static Unit logShareMatchStep(Integer v) {
        ToastUtils.log("share vote step:" + v);
        return null;
    }

    /**
     * Banner taps are handed to MainActivity together with the ad item.
     */
    private void onBannerClick(JSONObject item, View v) {
        MainActivity.onAdvertiseClick(activity, item);
    }

    private Unit onBannerResult(JSONArray data) {
        try {
            View layoutBanner = findViewById(R.id.bannerLayout);
            View bCard = findViewById(R.id.bannerCard);
            ImageView bImg = (ImageView) findViewById(R.id.bannerImage);
            // The banner is hidden first, so an empty reply or an exception leaves it hidden.
            layoutBanner.setVisibility(View.GONE);
            if (AppUtils.isNotEmpty(data)) {
                layoutBanner.setVisibility(View.VISIBLE);
                // Only the first ad item is shown.
                JSONObject item = data.getJSONObject(0);
                String imgUrl = item.getString("imgUrl");
                Glide.with(FragmentFootballAnalysis.this).load(imgUrl).centerCrop().into(bImg);
                // The lambda captures this reply's item, so each reply rebinds the click to its
                // own ad.
                bCard.setOnClickListener(v -> onBannerClick(item, v));
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
        // Set even if binding failed, so firstShow is not held back.
        bannerNet = true;
        firstShow();
        return null;
    }

    private Unit onStatAdResult(JSONObject matchStatData, JSONArray advData) {
        try {
            // Uses the first ad item if there is one, otherwise null. notifyStatDataChanged adds a
            // banner row only for a non-null item.
            JSONObject advItem = AppUtils.isNotEmpty(advData) ? advData.getJSONObject(0) : null;
            notifyStatDataChanged(matchStatData, advItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // statNet is set only here, after the ad reply, so the stat section counts as done only
        // once both requests have returned.
        statNet = true;
        firstShow();
        return null;
    }

    /**
     * The lambda holds on to matchStatData until the ad reply arrives, then passes both to
     * onStatAdResult.
     */
    private Unit onMatchStatReady(JSONObject matchStatData) {
        Integer[] spaceIds = {1};
        Net.INSTANCE.getConfigAdvertising(
                activity,
                3,
                10,
                spaceIds,
                advData -> onStatAdResult(matchStatData, advData)
        );
        return null;
    }

    //加载原生广告
    private void loadNativeExpressAd() {
        // Loads one native ad into adContainer when AdManagerUtils allows it; onViewCreated calls
        // it once per view.
        AdManagerUtils adManagerUtils = AdManagerUtils.Companion.getInstance(activity);

        // 检查是否应该显示广告
        if (!adManagerUtils.shouldShowAd()) {
            return;
        }
        try {
            // Each call destroys the previous holder, then creates a new one.
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
            }
            nativeExpressAd = new InterstitialHolder();
            // The width is the screen width minus 30 dp, and the height is a third of it. For
            // example, a 1080 px screen with a 90 px margin gives a 990 × 330 px container.
            int screenWidth = AppUtils.getScreenWidth(getActivity());
            int adMarginHorizontal = AppUtils.dpToPx(getContext(), 30.0F);

            int adWidth = screenWidth - adMarginHorizontal;
            // 使用固定的高度，不依赖返回的AdView宽高
            int adHeight = adWidth / 3;

            // 直接设置容器大小，确保固定尺寸
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            // The container is sized before loading, so the ad view is placed into a box of fixed
            // size whatever size the loaded view reports.
            if (params != null) {
                params.width = adWidth;
                params.height = adHeight;
                adContainer.setLayoutParams(params);
            }



            // The callbacks may arrive off the UI thread, so every view change below goes through
            // runOnUiThread and is skipped when the fragment has no activity.
            nativeExpressAd.loadExpressAd(getActivity(), adWidth, adHeight, "YOUR_AD_UNIT_ID",
                    new FeedExpressAdCallback() {
                        @Override
                        public void loadSuccess(View adView) {
                            Log.d("AdLog", "广告加载成功");
                            if (getActivity() != null) {
                                // showAdView clears the container before adding, so a second
                                // success callback does not stack views.
                                getActivity().runOnUiThread(() -> showAdView(adView));
                            }
                        }

                        @Override
                        public void onShow(View adView) {
                            Log.d("AdLog", "广告展示");
                            // 上报广告展示
                            AdManagerUtils.Companion.getInstance(activity).trackAdEventAsync(activity,1,"YOUR_AD_UNIT_ID");
                        }

                        @Override
                        public void onClick(View adView) {
                            Log.d("AdLog", "广告点击");
                            // 上报广告点击
                            AdManagerUtils.Companion.getInstance(activity).trackAdEventAsync(activity,2,"YOUR_AD_UNIT_ID");
                        }

                        @Override
                        public void onClose(View adView) {
                            Log.d("AdLog", "广告关闭");
                            if (getActivity() != null) {
                                // Closing and failing both only hide the container; the holder
                                // itself is destroyed by the next load or by onDestroy.
                                getActivity().runOnUiThread(() -> hideAdOnClose());
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e("AdLog", "广告加载失败: code=" + errorCode + ", error=" + errorMsg);
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> hideAdOnError());
                            }
                        }

                        private void showAdView(View adView) {
                            if (adContainer != null) {
                                // 确保不添加重复的广告视图
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        private void hideAdOnClose() {
                            if (adContainer != null) {
                                // 隐藏广告
                                adContainer.setVisibility(View.GONE);
                            }
                        }

                        private void hideAdOnError() {
                            if (adContainer != null) {
                                // 错误时也隐藏广告
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while setting up hides the container instead of leaving an empty sized
            // box.
            Log.e("AdLog", "加载广告时发生异常", e);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> hideAdContainer());
            }
        }
    }

    /**
     * Null-safe hide used by the setup error path.
     */
    private void hideAdContainer() {
        View container = this.adContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the goal-timing rows (logo, summary, per-period counts) for the home and the away
     * team and hands them to the adapter. Does nothing unless both layout lists are present.
     */
    private void notifyJQSJDataChanged(com.alibaba.fastjson.JSONObject data) {

        if (info == null) {
            return;
        }

        if (data == null) {
            return;
        }

        JSONObject homeGoalLayoutList = data.getJSONObject("homeGoalLayoutList");
        JSONObject awayGoalLayoutList = data.getJSONObject("awayGoalLayoutList");
        if (homeGoalLayoutList == null || awayGoalLayoutList == null) {
            return;
        }


        List<JSONObject> list = new ArrayList<>();
        {
            JSONObject heTime = homeGoalLayoutList;

            // The six layout objects hold per-period counts. A missing one contributes 0 to every
            // row that reads it.
            JSONObject layout15 = heTime.getJSONObject("layout15");
            JSONObject layout30 = heTime.getJSONObject("layout30");
            JSONObject layout45 = heTime.getJSONObject("layout45");
            JSONObject layout60 = heTime.getJSONObject("layout60");
            JSONObject layout75 = heTime.getJSONObject("layout75");
            JSONObject layout90 = heTime.getJSONObject("layout90");

            // 头像
            {
                JSONObject s1 = new JSONObject();
                s1.put("itemType", 1);
                s1.put("logo", info.getString("homeLogo"));
                s1.put("name", getInfoHomeName());
                list.add(s1);
            }

            //数据
            {
                // itemType 5 is the summary row; JQSJAdapter renders it with the per-match
                // averages, the first-goal figures and the zeroBlockedNum and notGoalNum counts.
                JSONObject s2 = new JSONObject();
                s2.put("itemType", 5);

                //场次
                s2.put("matchCount", heTime.getDoubleValue("matchNum"));
                s2.put("teamName", getInfoHomeName());
                //场均进球
                s2.put("goalAvgUp", heTime.getDoubleValue("goalAvgUp"));
                s2.put("goalAvgDown", heTime.getDoubleValue("goalAvgDown"));

                //E胜
                s2.put("resultUp", heTime.getDoubleValue("oneGoalUp"));
                s2.put("resultDown", heTime.getDoubleValue("oneGoalDown"));

                //零封
                s2.put("zeroBlockedResult", heTime.getDoubleValue("zeroBlockedNum"));

                //零进
                s2.put("noGoalResult", heTime.getDoubleValue("notGoalNum"));
                list.add(s2);
            }

            //间隔
            {
                // itemType 2 is a title row with nothing bound into it.
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 2);
                list.add(s3);
            }

            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    // text03 to text08 are the six periods in order, layout15 to layout90. text02
                    // is their sum and max their largest value. For example, 2, 3, 1, 4, 0 and 5
                    // give text02 15 and max 5, and only the 5 is highlighted.
                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    // The home row uses each period's homeGoal field.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    // The away row uses awayGoal.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }

            //间隔
            {
                // itemType 4 separates the second block, which repeats the all/home/away rows with
                // the oneGoal, homeOneGoal and awayOneGoal fields.
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 4);
                list.add(s3);
            }


            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    // Same sum and max rules as the first block, applied to oneGoal.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }
        }


        {
            // The away team's block mirrors the home block field for field, reading
            // awayGoalLayoutList.
            JSONObject aw = awayGoalLayoutList;

            JSONObject layout15 = aw.getJSONObject("layout15");
            JSONObject layout30 = aw.getJSONObject("layout30");
            JSONObject layout45 = aw.getJSONObject("layout45");
            JSONObject layout60 = aw.getJSONObject("layout60");
            JSONObject layout75 = aw.getJSONObject("layout75");
            JSONObject layout90 = aw.getJSONObject("layout90");


            // 头像
            {
                JSONObject s1 = new JSONObject();
                s1.put("itemType", 1);
                s1.put("logo", info.getString("awayLogo"));
                s1.put("name", getInfoAwayName());
                list.add(s1);
            }

            //数据
            {
                // The away summary row; matchCount again comes from the team's own matchNum.
                JSONObject s2 = new JSONObject();
                s2.put("itemType", 5);

                //场次
                s2.put("matchCount", aw.getDoubleValue("matchNum"));
                s2.put("teamName", getInfoAwayName());
                //场均进球
                s2.put("goalAvgUp", aw.getDoubleValue("goalAvgUp"));
                s2.put("goalAvgDown", aw.getDoubleValue("goalAvgDown"));

                //E胜
                s2.put("resultUp", aw.getDoubleValue("oneGoalUp"));
                s2.put("resultDown", aw.getDoubleValue("oneGoalDown"));

                //零封
                s2.put("zeroBlockedResult", aw.getDoubleValue("zeroBlockedNum"));

                //零进
                s2.put("noGoalResult", aw.getDoubleValue("notGoalNum"));
                list.add(s2);
            }

            //间隔
            {
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 2);
                list.add(s3);
            }

            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }

            //间隔
            {
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 4);
                list.add(s3);
            }


            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }
        }

        // Replaces all rows at once, so JQSJAdapter never sees a half-built list.
        jqsjAdapter.setNewData(list);
    }

    /**
     * Builds the jqtj corner rows for both teams from homeCorner and awayCorner and replaces the
     * adapter's list.
     */
    private void notifyJQTJDataChanged(JSONObject jsonObject) {
        if (info == null)
            return;
        if (jsonObject == null)
            return;

        JSONObject homeCorner = jsonObject.getJSONObject("homeCorner");
        JSONObject awayCorner = jsonObject.getJSONObject("awayCorner");
        if (homeCorner == null || awayCorner == null)
            return;

        // Rows: a team header with rank, a title row, then all/home/away rows for each team.
        // itemType 1 to 3 pick JQTJAdapter's layouts.
        List<JSONObject> dataList = new ArrayList<>();

        JSONObject team01 = new JSONObject();
        team01.put("itemType", 1);
        team01.put("logo", info.getString("homeLogo"));
        team01.put("name", getInfoHomeName());
        // The rank comes from info's homeRank, not from the corner reply.
        team01.put("rank", info.getString("homeRank"));
        dataList.add(team01);

        JSONObject title01 = new JSONObject();
        title01.put("itemType", 2);
        title01.put("text01", getStringSafe(R.string.match_2));
        title01.put("text02", getStringSafe(R.string.team_win_avg));
        title01.put("text03", getStringSafe(R.string.team_lose_avg));
        title01.put("text04", getStringSafe(R.string.team_total_avg));
        dataList.add(title01);

        JSONObject data01 = new JSONObject();
        data01.put("itemType", 3);
        data01.put("text01", getStringSafe(R.string.all));
        // Each cell is "count (average)". text04 adds the two counts and the two averages:
        // winCorner 50, loseCorner 40, avgWin 5 and avgLose 4 give "90 (" + formatNumber(9.0) +
        // ")".
        data01.put("text02", homeCorner.getString("winCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgWin")) + ")");
        data01.put("text03", homeCorner.getString("loseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgLose")) + ")");
        data01.put("text04", (homeCorner.getIntValue("winCorner") + homeCorner.getIntValue("loseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgWin") + homeCorner.getDoubleValue("avgLose"))) + ")");
        dataList.add(data01);

        JSONObject data02 = new JSONObject();
        data02.put("itemType", 3);
        data02.put("text01", getStringSafe(R.string.home));
        // The home and away rows follow the same pattern with the homeWin/homeLose and
        // awayWin/awayLose fields.
        data02.put("text02", homeCorner.getString("homeWinCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgHomeWin")) + ")");
        data02.put("text03", homeCorner.getString("homeLoseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgHomeLose")) + ")");
        data02.put("text04", (homeCorner.getIntValue("homeWinCorner") + homeCorner.getIntValue("homeLoseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgHomeWin") + homeCorner.getDoubleValue("avgHomeLose"))) + ")");
        dataList.add(data02);

        JSONObject data03 = new JSONObject();
        data03.put("itemType", 3);
        data03.put("text01", getStringSafe(R.string.away));
        data03.put("text02", homeCorner.getString("awayWinCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgAwayWin")) + ")");
        data03.put("text03", homeCorner.getString("awayLoseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgAwayLose")) + ")");
        data03.put("text04", (homeCorner.getIntValue("awayWinCorner") + homeCorner.getIntValue("awayLoseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgAwayWin") + homeCorner.getDoubleValue("avgAwayLose"))) + ")");
        dataList.add(data03);


        JSONObject team02 = new JSONObject();
        team02.put("itemType", 1);
        team02.put("logo", info.getString("awayLogo"));
        team02.put("name", getInfoAwayName());
        team02.put("rank", info.getString("awayRank"));
        dataList.add(team02);

        JSONObject title02 = new JSONObject();
        title02.put("itemType", 2);
        title02.put("text01", getStringSafe(R.string.match_2));
        title02.put("text02", getStringSafe(R.string.team_win_avg));
        title02.put("text03", getStringSafe(R.string.team_lose_avg));
        title02.put("text04", getStringSafe(R.string.team_total_avg));
        dataList.add(title02);

        JSONObject data04 = new JSONObject();
        data04.put("itemType", 3);
        data04.put("text01", getStringSafe(R.string.all));
        data04.put("text02", awayCorner.getString("winCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgWin")) + ")");
        data04.put("text03", awayCorner.getString("loseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgLose")) + ")");
        data04.put("text04", (awayCorner.getIntValue("winCorner") + awayCorner.getIntValue("loseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgWin") + awayCorner.getDoubleValue("avgLose"))) + ")");
        dataList.add(data04);

        JSONObject data05 = new JSONObject();
        data05.put("itemType", 3);
        data05.put("text01", getStringSafe(R.string.home));
        data05.put("text02", awayCorner.getString("homeWinCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgHomeWin")) + ")");
        data05.put("text03", awayCorner.getString("homeLoseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgHomeLose")) + ")");
        data05.put("text04", (awayCorner.getIntValue("homeWinCorner") + awayCorner.getIntValue("homeLoseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgHomeWin") + awayCorner.getDoubleValue("avgHomeLose"))) + ")");
        dataList.add(data05);

        JSONObject data06 = new JSONObject();
        data06.put("itemType", 3);
        data06.put("text01", getStringSafe(R.string.away));
        data06.put("text02", awayCorner.getString("awayWinCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgAwayWin")) + ")");
        data06.put("text03", awayCorner.getString("awayLoseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgAwayLose")) + ")");
        data06.put("text04", (awayCorner.getIntValue("awayWinCorner") + awayCorner.getIntValue("awayLoseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgAwayWin") + awayCorner.getDoubleValue("avgAwayLose"))) + ")");
        dataList.add(data06);

        // Replaces all rows at once.
        jqtjAdapter.setNewData(dataList);
    }

    /**
     * Builds the ranking card rows for both teams from homeRanking and awayRanking. Also called
     * from notifyInfoChanged with the cached rank.
     */
    private void notifyPHDataChanged(JSONObject jsonObject) {
        if (info == null)
            return;
        if (jsonObject == null)
            return;

        JSONObject homeRanking = jsonObject.getJSONObject("homeRanking");
        JSONObject awayRanking = jsonObject.getJSONObject("awayRanking");
        // Both rankings must exist; otherwise the card keeps its current state, which is hidden
        // until the first usable reply.
        if (homeRanking == null || awayRanking == null)
            return;

        try {
            // The card is revealed only once usable rankings arrive. The try guards against the
            // view being absent.
            findViewById(R.id.ph_cardView).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each team gets a header, a title row, all/home/away rows and a recent-results row;
        // itemType 1 to 4 pick PHAdapter's layouts.
        List<JSONObject> dataList = new ArrayList<>();

        JSONObject team01 = new JSONObject();
        team01.put("itemType", 1);
        team01.put("logo", info.getString("homeLogo"));
        team01.put("name", getInfoHomeName());
        // The league name comes from the reply's top level, not from the team's ranking object.
        team01.put("league", jsonObject.getString("homeLeagueName"));
        team01.put("rank", info.getString("homeRank"));
        dataList.add(team01);

        JSONObject title01 = new JSONObject();
        title01.put("itemType", 2);
        title01.put("text01", getStringSafe(R.string.match));
        title01.put("text02", getStringSafe(R.string.p));
        title01.put("text03", getStringSafe(R.string.w_odds));
        title01.put("text04", getStringSafe(R.string.draw_odds));
        title01.put("text05", getStringSafe(R.string.l_odds));
        title01.put("text06", getStringSafe(R.string.goals));
        title01.put("text07", getStringSafe(R.string.gc));
        title01.put("text08", getStringSafe(R.string.pts_std));
        title01.put("text09", getStringSafe(R.string.pos));
        dataList.add(title01);

        JSONObject data01 = new JSONObject();
        data01.put("itemType", 3);
        data01.put("text01", getStringSafe(R.string.all));
        data01.put("text02", homeRanking.getString("played"));
        data01.put("text03", homeRanking.getString("win"));
        data01.put("text04", homeRanking.getString("draw"));
        data01.put("text05", homeRanking.getString("lose"));
        data01.put("text06", homeRanking.getString("goalsFor"));
        data01.put("text07", homeRanking.getString("goalsAgainst"));
        data01.put("text08", homeRanking.getString("point"));
        data01.put("text09", homeRanking.getString("rank"));
        // The "all" row uses black text and its own rank colour; the home and away rows use grey
        // for both.
        data01.put("textColor", Color.BLACK);
        data01.put("textColorRank", 0xfffe3844);
        dataList.add(data01);

        JSONObject data02 = new JSONObject();
        data02.put("itemType", 3);
        data02.put("text01", getStringSafe(R.string.home));
        data02.put("text02", homeRanking.getString("homePlayed"));
        data02.put("text03", homeRanking.getString("homeWin"));
        data02.put("text04", homeRanking.getString("homeDraw"));
        data02.put("text05", homeRanking.getString("homeLose"));
        data02.put("text06", homeRanking.getString("homeGoalsFor"));
        data02.put("text07", homeRanking.getString("homeGoalsAgainst"));
        data02.put("text08", homeRanking.getString("homePoint"));
        data02.put("text09", homeRanking.getString("homeRank"));
        data02.put("textColor", 0xff999999);
        data02.put("textColorRank", 0xff999999);
        dataList.add(data02);

        JSONObject data03 = new JSONObject();
        data03.put("itemType", 3);
        data03.put("text01", getStringSafe(R.string.away));
        data03.put("text02", homeRanking.getString("awayPlayed"));
        data03.put("text03", homeRanking.getString("awayWin"));
        data03.put("text04", homeRanking.getString("awayDraw"));
        data03.put("text05", homeRanking.getString("awayLose"));
        data03.put("text06", homeRanking.getString("awayGoalsFo"));
        data03.put("text07", homeRanking.getString("awayGoalsAgainst"));
        data03.put("text08", homeRanking.getString("awayPoint"));
        data03.put("text09", homeRanking.getString("awayRank"));
        data03.put("textColor", 0xff999999);
        data03.put("textColorRank", 0xff999999);
        dataList.add(data03);

        JSONObject data04 = new JSONObject();
        data04.put("itemType", 4);
        // homeEurope is a ';'-separated list of result codes. For example "3;1;0" sets result01 to
        // result03, and the missing result04 and result05 are hidden by PHAdapter. Entries past
        // the fifth are ignored. A null string makes split throw, which is caught, and the row is
        // added with no results.
        String homeEuropeStr = jsonObject.getString("homeEurope");
        try {
            String [] homeEuropeArray = homeEuropeStr.split(";");
            data04.put("result01", homeEuropeArray[0]);
            if (homeEuropeArray.length > 1)
                data04.put("result02", homeEuropeArray[1]);
            if (homeEuropeArray.length > 2)
                data04.put("result03", homeEuropeArray[2]);
            if (homeEuropeArray.length > 3)
                data04.put("result04", homeEuropeArray[3]);
            if (homeEuropeArray.length > 4)
                data04.put("result05", homeEuropeArray[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.add(data04);

        // The away team's header, title, value rows and recent-results row repeat the pattern with
        // awayRanking and awayEurope.
        JSONObject team02 = new JSONObject();
        team02.put("itemType", 1);
        team02.put("logo", info.getString("awayLogo"));
        team02.put("name", getInfoAwayName());
        team02.put("league", jsonObject.getString("awayLeagueName"));
        team02.put("rank", info.getString("awayRank"));
        dataList.add(team02);

        JSONObject title02 = new JSONObject();
        title02.put("itemType", 2);
        title02.put("text01", getStringSafe(R.string.match));
        title02.put("text02", getStringSafe(R.string.p));
        title02.put("text03", getStringSafe(R.string.w_odds));
        title02.put("text04", getStringSafe(R.string.draw_odds));
        title02.put("text05", getStringSafe(R.string.l_odds));
        title02.put("text06", getStringSafe(R.string.goals));
        title02.put("text07", getStringSafe(R.string.gc));
        title02.put("text08", getStringSafe(R.string.pts_std));
        title02.put("text09", getStringSafe(R.string.pos));
        dataList.add(title02);

        JSONObject data05 = new JSONObject();
        data05.put("itemType", 3);
        data05.put("text01", getStringSafe(R.string.all));
        data05.put("text02", awayRanking.getString("played"));
        data05.put("text03", awayRanking.getString("win"));
        data05.put("text04", awayRanking.getString("draw"));
        data05.put("text05", awayRanking.getString("lose"));
        data05.put("text06", awayRanking.getString("goalsFor"));
        data05.put("text07", awayRanking.getString("goalsAgainst"));
        data05.put("text08", awayRanking.getString("point"));
        data05.put("text09", awayRanking.getString("rank"));
        data05.put("textColor", Color.BLACK);
        data05.put("textColorRank", 0xfffe3844);
        dataList.add(data05);

        JSONObject data06 = new JSONObject();
        data06.put("itemType", 3);
        data06.put("text01", getStringSafe(R.string.home));
        data06.put("text02", awayRanking.getString("homePlayed"));
        data06.put("text03", awayRanking.getString("homeWin"));
        data06.put("text04", awayRanking.getString("homeDraw"));
        data06.put("text05", awayRanking.getString("homeLose"));
        data06.put("text06", awayRanking.getString("homeGoalsFor"));
        data06.put("text07", awayRanking.getString("homeGoalsAgainst"));
        data06.put("text08", awayRanking.getString("homePoint"));
        data06.put("text09", awayRanking.getString("homeRank"));
        data06.put("textColor", 0xff999999);
        data06.put("textColorRank", 0xff999999);
        dataList.add(data06);

        JSONObject data07 = new JSONObject();
        data07.put("itemType", 3);
        data07.put("text01", getStringSafe(R.string.away));
        data07.put("text02", awayRanking.getString("awayPlayed"));
        data07.put("text03", awayRanking.getString("awayWin"));
        data07.put("text04", awayRanking.getString("awayDraw"));
        data07.put("text05", awayRanking.getString("awayLose"));
        data07.put("text06", awayRanking.getString("awayGoalsFo"));
        data07.put("text07", awayRanking.getString("awayGoalsAgainst"));
        data07.put("text08", awayRanking.getString("awayPoint"));
        data07.put("text09", awayRanking.getString("awayRank"));
        data07.put("textColor", 0xff999999);
        data07.put("textColorRank", 0xff999999);
        dataList.add(data07);

        JSONObject data08 = new JSONObject();
        data08.put("itemType", 4);
        String awayEuropeStr = jsonObject.getString("awayEurope");
        try {
            String [] awayEuropeArray = awayEuropeStr.split(";");
            data08.put("result01", awayEuropeArray[0]);
            if (awayEuropeArray.length > 1)
                data08.put("result02", awayEuropeArray[1]);
            if (awayEuropeArray.length > 2)
                data08.put("result03", awayEuropeArray[2]);
            if (awayEuropeArray.length > 3)
                data08.put("result04", awayEuropeArray[3]);
            if (awayEuropeArray.length > 4)
                data08.put("result05", awayEuropeArray[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.add(data08);

        // Replaces all rows at once.
        phAdapter.setNewData(dataList);
    }

    /**
     * Builds the match-stat rows for home, away and history from the stats reply, then the bottom
     * rows (banner and share) shown below them.
     */
    private void notifyStatDataChanged(JSONObject matchData, JSONObject rateBottom) {
        ArrayList<JSONObject> itemList = new ArrayList<>();
        // With no info or no data the list stays empty, which clears the stat rows and, below, the
        // bottom rows as well.
        if (info != null) {
            if (matchData != null) {
                JSONArray home = matchData.getJSONArray("homeAttachStats");
                // Each team block is a header (type 1), a line (type 2) and one type 0 row per
                // stat. A missing or empty array skips that block entirely.
                if (AppUtils.isNotEmptyArray(home)) {
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 1);
                    item0.put("teamLogo", info.getString("homeLogo"));
                    item0.put("teamName", getInfoHomeName());
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < home.size(); i++) {
                        JSONObject jsonObject = home.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        // The stat name comes from getMatchStatItemString, so an unknown code
                        // yields an empty name.
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        // statNumber is placed into the last_x template.
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        // In MatchStatAdapter, matchResult 1 and 2 each pick an icon, and any
                        // other value hides it.
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }

                JSONArray away = matchData.getJSONArray("awayAttachStats");
                if (AppUtils.isNotEmptyArray(away)) {
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 1);
                    item0.put("teamLogo", info.getString("awayLogo"));
                    item0.put("teamName", getInfoAwayName());
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < away.size(); i++) {
                        JSONObject jsonObject = away.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }

                // The history block uses the type 3 header carrying both logos.
                JSONArray history = matchData.getJSONArray("historyAttachStats");
                if (AppUtils.isNotEmptyArray(history)) {
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 3);
                    item0.put("teamLogo", info.getString("homeLogo"));
                    item0.put("teamLogo2", info.getString("awayLogo"));
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < history.size(); i++) {
                        JSONObject jsonObject = history.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        // Each history row gets the logo of the team whose id it carries, or no
                        // logo if it matches neither team; convertItem then hides the image.
                        if (jsonObject.getLongValue("teamId") == info.getLongValue("homeId")) {
                            statItem.put("teamLogo", info.getString("homeLogo"));
                        } else if (jsonObject.getLongValue("teamId") == info.getLongValue("awayId")) {
                            statItem.put("teamLogo", info.getString("awayLogo"));
                        }
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }
            }
        }
        // The stat rows are replaced before the bottom list is built.
        matchStatAdapter.setNewData(itemList);

        ArrayList<JSONObject> bottomList = new ArrayList<>();
        // Bottom rows appear only under non-empty stats: a banner row (type 4) when an ad item
        // exists, and a share row (type 5) when AnalysisConfig.shouldShowBanner is false.
        if (AppUtils.isNotEmptyCollection(itemList)) {
            if (rateBottom != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemType", 4);
                jsonObject.put("banner", rateBottom);
                bottomList.add(jsonObject);
            }

            if (!AnalysisConfig.shouldShowBanner(activity)) {
                JSONObject promoItem = new JSONObject();
                promoItem.put("itemType", 5);
                bottomList.add(promoItem);
            }
        }
        // Always replaced, so an empty stat list also clears any previous banner or share row.
        matchStatBottomAdapter.setNewData(bottomList);
    }

    /**
     * Works out which history section the scroll position is in and, when that changes, sends the
     * full tab list to FBMatchInfoActivity with the current tab marked.
     */
    private void onScrollChange(int scrollY) {
        // Tabs follow only the history pane; while the stat pane is showing nothing is recomputed.
        if (historyMatchLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // getTop is relative to each view's parent, so the scroll offset is shifted into
        // historyMatchLayout's frame before the comparison. This works when the sections sit
        // directly inside that layout.
        int historyTop = historyMatchLayout.getTop();
        View ph_cardView = findViewById(R.id.ph_cardView);
        View lsdzLayout = findViewById(R.id.lsdzLayout);
        View jqzjLayout = findViewById(R.id.jqzjLayout);
        View jqtj_cardView = findViewById(R.id.jqtj_cardView);
        View wlscLayout = findViewById(R.id.wlscLayout);
        View jqsjLayout = findViewById(R.id.jqsjLayout);
        View dxdsLayout = findViewById(R.id.dxdsLayout);

        // Index of the last shown section whose top has been scrolled past; the first tab is the default
        int titlePosition = 0;
        // count is the index the next visible section gets in the tab list. The ranking card only
        // claims index 0, because it is already the default.
        int count = -1;
        int position = scrollY - historyTop;
        // For example, with ph, lsdz and jqtj visible, jqzj hidden, and the position past jqtj's
        // top, count runs 0, 1, 2 and titlePosition ends at 2.
        if (ph_cardView.getVisibility() != View.GONE) {
            count++;
        }
        if (lsdzLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= lsdzLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqzjLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= jqzjLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqtj_cardView.getVisibility() != View.GONE) {
            count++;
            if (position >= jqtj_cardView.getTop()) {
                titlePosition = count;
            }
        }
        if (wlscLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= wlscLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqsjLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= jqsjLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (dxdsLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= dxdsLayout.getTop()) {
                titlePosition = count;
            }
        }
        // The list is rebuilt and sent only when the selected index changes, that is when a
        // section top is crossed, not on every scrolled pixel.
        if (titlePosition != currentTab) {
            JSONArray jsonArray = new JSONArray();
            if (ph_cardView.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.pos));
                jsonObject.put("hashCode", this.hashCode());
                // Each entry's scrollY is the section's absolute offset inside contentLayout. The
                // receiver's bottom-tab branch scrolls to it after matching the entry's hashCode
                // against this fragment.
                jsonObject.put("scrollY", historyTop + ph_cardView.getTop());
                jsonArray.add(jsonObject);
            }
            if (lsdzLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.s_head_to_head));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + lsdzLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqzjLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.combat_gains));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqzjLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqtj_cardView.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.corner));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqtj_cardView.getTop());
                jsonArray.add(jsonObject);
            }
            if (wlscLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.fixture));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + wlscLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqsjLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.goal));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqsjLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (dxdsLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.short_ou));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + dxdsLayout.getTop());
                jsonArray.add(jsonObject);
            }
            // titlePosition indexes the same visible-only order used to build the array, so the
            // right entry is marked.
            jsonArray.getJSONObject(titlePosition).put("selected", true);
            // The same 2 is passed by refreshBottomVisibility and showPage when they address this
            // page in FBMatchInfoActivity.
            FBMatchInfoActivity.setBottomDataByPage(activity, activity.hashCode(), 2, jsonArray);
            // Remembered so that unchanged positions are not sent again.
            currentTab = titlePosition;
        }
    }

    /**
     * The bottom tabs follow the history pane's visibility: shown with it, and hidden when the
     * stat pane is selected.
     */
    private void refreshBottomVisibility() {
        FBMatchInfoActivity.setBottomVisibilityByPage(activity, activity.hashCode(), 2, historyMatchLayout.getVisibility());
    }

    /**
     * The first view gets the selected style and the others the plain style. A null second or
     * third view is skipped, which lets the two-chip sections pass null.
     */
    private void selectCountUI(TextView count5TextView, TextView count10TextView, TextView count20TextView) {
        if (count5TextView != null) {
            count5TextView.setTextColor(0xff0082e0);
            count5TextView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        }
        if (count10TextView != null) {
            count10TextView.setTextColor(0xff999999);
            count10TextView.setBackgroundResource(0);
        }
        if (count20TextView != null) {
            count20TextView.setTextColor(0xff999999);
            count20TextView.setBackgroundResource(0);
        }
    }

    /**
     * Recomputes the tabs from the current scroll position. Exceptions, for instance from a
     * missing section view, are only logged.
     */
    private void setBottomData() {
        try {
            onScrollChange(contentLayout.getScrollY());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Switches FBMatchInfoActivity to page 2, then broadcasts which pane to show so the analysis
     * fragment for that match can switch to it.
     */
    public static void showPage(BaseActivity activity, long matchId, int page) {
        FBMatchInfoActivity.startPage(activity, 2, page);
        Intent intent = new Intent("ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE");
        intent.putExtra("page", page);
        intent.putExtra("matchId", matchId);
        // Synchronous delivery means the receiver runs before this method returns, and the
        // receiver posts the actual click.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
    }

    private void tryRefresh() {
        // The counter increments even when a guard below returns early.
        oddsCount++;
        // Every lifecycle and visibility check must pass before initAutoNet runs; any failing
        // check ends the call with no further effect.
        if (info == null) return;
        if (this.isRemoving()) return;
        if (this.isDetached()) return;
        if (this.isHidden()) return;
        if (!this.isVisible()) return;
        if (!this.isAdded()) return;
        if (!this.isResumed()) return;
        if (!this.getUserVisibleHint()) return;
        initAutoNet(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "data" argument gives null info, which the loaders, builders and receiver all
        // check for.
        info = JSON.parseObject(getArgs().getString("data"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout supplies every id that onViewCreated and the builders look up.
        return inflater.inflate(R.layout.f_fb_fen_xi, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        // Unregistering here pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The loads start 200 ms after the first visible callback, posted on the decor view.
        activity.getWindow().getDecorView().postDelayed(() -> {
            initNet();
        }, 200);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Later visits reload only the votes, and only once the first vote load has finished.
        if (voteNet) {
            initVoteNet();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hidden header and the vote card start hidden; onVoteDataLoaded decides whether the
        // card appears.
        AppUtils.setFragmentInvisibility(this, R.id.headContentHide, false);
        AppUtils.setFragmentVisibility(this, R.id.voteLayout, false);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns all ten loads; initJQZJNet's onAfter stops the spinner.
                initNet();
            }
        });

        historyMatchLayout = findViewById(R.id.historyMatchLayout);
        matchStatLayout = findViewById(R.id.matchStatLayout);
        final TextView historyMatch = findViewById(R.id.historyMatch);
        final TextView matchStat = findViewById(R.id.matchStat);
        historyMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history button's tag records the chosen pane: null for history, true for
                // match stat.
                historyMatch.setTag(null);
                historyMatch.setTextColor(Color.WHITE);
                historyMatch.setBackgroundResource(R.drawable.shape_c_4_0082e0);
                matchStat.setTextColor(0xff7f8c8d);
                matchStat.setBackgroundResource(R.drawable.shape_c_4_ffffff);
                historyMatchLayout.setVisibility(View.VISIBLE);
                matchStatLayout.setVisibility(View.GONE);
                refreshBottomVisibility();
            }
        });
        matchStat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyMatch.setTag(true);
                historyMatch.setTextColor(0xff7f8c8d);
                historyMatch.setBackgroundResource(R.drawable.shape_c_4_ffffff);
                matchStat.setTextColor(Color.WHITE);
                matchStat.setBackgroundResource(R.drawable.shape_c_4_0082e0);
                historyMatchLayout.setVisibility(View.GONE);
                matchStatLayout.setVisibility(View.VISIBLE);
                refreshBottomVisibility();
            }
        });
        // The initial pane is applied through a posted click, so the button styles, pane
        // visibility and tab visibility all go through the same handlers. Page argument 1 means
        // match stat, anything else history.
        if (getArgs().getIntValue("page") == 1) {
            matchStat.post(() -> matchStat.performClick());
        } else {
            matchStat.post(() -> historyMatch.performClick());
        }

        if (info != null) {
            final ImageView homeLogo = findViewById(R.id.homeLogo);
            // Logos fall back to the default team image when loading fails.
            Glide.with(this).load(info.getString("homeLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(homeLogo);
            final ImageView neartMatchHomeLogo = findViewById(R.id.nearMatchHomeLogo);
            Glide.with(this).load(info.getString("homeLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(neartMatchHomeLogo);
            AppUtils.setFragmentText(this, R.id.homeName, getInfoHomeName());
            AppUtils.setFragmentText(this, R.id.nearMatchHomeName, getInfoHomeName());

            final ImageView awayLogo = findViewById(R.id.awayLogo);
            Glide.with(this).load(info.getString("awayLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(awayLogo);
            final ImageView neartMatchAwayLogo = findViewById(R.id.nearMatchAwayLogo);
            Glide.with(this).load(info.getString("awayLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(neartMatchAwayLogo);
            AppUtils.setFragmentText(this, R.id.awayName, getInfoAwayName());
            AppUtils.setFragmentText(this, R.id.nearMatchAwayName, getInfoAwayName());
        }

        final RecyclerView ph_recyclerView = findViewById(R.id.ph_recyclerView);
        phAdapter = new PHAdapter();
        phAdapter.bindToRecyclerView(ph_recyclerView);
        phAdapter.setEmptyView(R.layout.layout_empty);
        // The ranking card stays hidden until notifyPHDataChanged receives both rankings.
        findViewById(R.id.ph_cardView).setVisibility(View.GONE);

        final RecyclerView jqtj_recyclerView = findViewById(R.id.jqtj_recyclerView);
        jqtjAdapter = new JQTJAdapter();
        jqtjAdapter.bindToRecyclerView(jqtj_recyclerView);
        jqtjAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView jqsj_recyclerView = findViewById(R.id.jqsj_recyclerView);
        jqsjAdapter = new JQSJAdapter();
        jqsjAdapter.bindToRecyclerView(jqsj_recyclerView);
        jqsjAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView dxds_recyclerView = findViewById(R.id.dxds_recyclerView);
        dxdsAdapter = new DXDSAdapter();
        dxdsAdapter.bindToRecyclerView(dxds_recyclerView);
        dxdsAdapter.setEmptyView(R.layout.layout_empty);

        lsdz_tzk = findViewById(R.id.lsdz_tzk);
        // Each toggle flips its tag and immediately reloads its section. Because the reply echoes
        // the filters it was made for, only the reply for the latest tap is applied.
        lsdz_tzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(lsdz_tzk);
                initLSDZNet();
            }
        });
        lsdz_tss = findViewById(R.id.lsdz_tss);
        lsdz_tss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(lsdz_tss);
                initLSDZNet();
            }
        });

        jqzj_tzk = findViewById(R.id.jqzj_tzk);
        jqzj_tzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(jqzj_tzk);
                initJQZJNet();
            }
        });
        jqzj_tss = findViewById(R.id.jqzj_tss);
        jqzj_tss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(jqzj_tss);
                initJQZJNet();
            }
        });

        jqsj_tss = findViewById(R.id.jqsj_tss);
        jqsj_tss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(jqsj_tss);
                initJQSJNet();
            }
        });

        dxds_tss = findViewById(R.id.dxds_tss);
        dxds_tss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                checkChange(dxds_tss);
                initDXDSNet();
            }
        });

        lsdz_6 = findViewById(R.id.lsdz_6);
        lsdz_10 = findViewById(R.id.lsdz_10);
        lsdz_20 = findViewById(R.id.lsdz_20);
        // All three chips write the count onto lsdz_6's tag, which initLSDZNet reads. For example,
        // tapping lsdz_20 stores 20 on lsdz_6.
        lsdz_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(lsdz_6, lsdz_10, lsdz_20);
                lsdz_6.setTag(6);
                initLSDZNet();
            }
        });
        lsdz_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(lsdz_10, lsdz_6, lsdz_20);
                lsdz_6.setTag(10);
                initLSDZNet();
            }
        });
        lsdz_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(lsdz_20, lsdz_6, lsdz_10);
                lsdz_6.setTag(20);
                initLSDZNet();
            }
        });
        // The defaults are applied before any load can run: 6 matches for lsdz, and likewise for
        // jqzj below.
        selectCountUI(lsdz_6, lsdz_10, lsdz_20);
        lsdz_6.setTag(6);

        jqzj_6 = findViewById(R.id.jqzj_6);
        jqzj_10 = findViewById(R.id.jqzj_10);
        jqzj_20 = findViewById(R.id.jqzj_20);
        jqzj_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqzj_6, jqzj_10, jqzj_20);
                jqzj_6.setTag(6);
                initJQZJNet();
            }
        });
        jqzj_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqzj_10, jqzj_6, jqzj_20);
                jqzj_6.setTag(10);
                initJQZJNet();
            }
        });
        jqzj_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqzj_20, jqzj_6, jqzj_10);
                jqzj_6.setTag(20);
                initJQZJNet();
            }
        });
        selectCountUI(jqzj_6, jqzj_10, jqzj_20);
        jqzj_6.setTag(6);

        jqtj_10 = findViewById(R.id.jqtj_10);
        jqtj_20 = findViewById(R.id.jqtj_20);
        jqtj_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqtj_10, jqtj_20, null);
                jqtj_10.setTag(10);
                initJQTJNet();
            }
        });
        jqtj_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqtj_20, jqtj_10, null);
                jqtj_10.setTag(20);
                initJQTJNet();
            }
        });
        // The default count for jqtj is 10, stored on jqtj_10's tag.
        selectCountUI(jqtj_10, jqtj_20, null);
        jqtj_10.setTag(10);

        jqsj_10 = findViewById(R.id.jqsj_10);
        jqsj_20 = findViewById(R.id.jqsj_20);
        jqsj_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqsj_10, jqsj_20, null);
                jqsj_10.setTag(10);
                initJQSJNet();
            }
        });
        jqsj_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(jqsj_20, jqsj_10, null);
                jqsj_10.setTag(20);
                initJQSJNet();
            }
        });
        selectCountUI(jqsj_10, jqsj_20, null);
        jqsj_10.setTag(10);

        dxds_10 = findViewById(R.id.dxds_10);
        dxds_20 = findViewById(R.id.dxds_20);
        dxds_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(dxds_10, dxds_20, null);
                dxds_10.setTag(10);
                initDXDSNet();
            }
        });
        dxds_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(dxds_20, dxds_10, null);
                dxds_10.setTag(20);
                initDXDSNet();
            }
        });
        // The default count for dxds is 10. Every count tag must be set here, since each loader
        // unboxes its tag.
        selectCountUI(dxds_10, dxds_20, null);
        dxds_10.setTag(10);

        final RecyclerView lsdz_recyclerView = findViewById(R.id.lsdz_recyclerView);
        // The home team id lets LSDZAdapter darken the home team's name in each row. Without info,
        // an empty id turns that highlight off.
        lsdzAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        lsdzAdapter.bindToRecyclerView(lsdz_recyclerView);
        lsdzAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView jqzjHomeRecycler = findViewById(R.id.jqzjHomeRecycler);
        jqzjHomeAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        jqzjHomeAdapter.bindToRecyclerView(jqzjHomeRecycler);
        jqzjHomeAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView jqzjAwayRecycler = findViewById(R.id.jqzjAwayRecycler);
        // The away list highlights the away team's id.
        jqzjAwayAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("awayId"));
        jqzjAwayAdapter.bindToRecyclerView(jqzjAwayRecycler);
        jqzjAwayAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView wlsc_recyclerView_home = findViewById(R.id.wlsc_recyclerView_home);
        // WLSCAdapter compares each row's homeId and awayId with this id.
        wlscHomeAdapter = new WLSCAdapter(activity, info == null ? "" : info.getString("homeId"));
        wlscHomeAdapter.bindToRecyclerView(wlsc_recyclerView_home);
        wlscHomeAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView wlsc_recyclerView_away = findViewById(R.id.wlsc_recyclerView_away);
        wlscAwayAdapter = new WLSCAdapter(activity, info == null ? "" : info.getString("awayId"));
        wlscAwayAdapter.bindToRecyclerView(wlsc_recyclerView_away);
        wlscAwayAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView matchStatRecycler = findViewById(R.id.matchStatRecycler);
        matchStatAdapter = new MatchStatAdapter();
        matchStatAdapter.bindToRecyclerView(matchStatRecycler);
        matchStatAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView matchStatBottomRecycler = findViewById(R.id.matchStatBottomRecycler);
        // Shares MatchStatAdapter's item types but gets no empty view, so an empty bottom list
        // shows nothing.
        matchStatBottomAdapter = new MatchStatAdapter();
        matchStatBottomAdapter.bindToRecyclerView(matchStatBottomRecycler);

        // Applies AnalysisConfig's label visibility to the three match-list headers.
        initLabel(findViewById(R.id.lsdzLabel));
        initLabel(findViewById(R.id.jqzjAwayLabel));
        initLabel(findViewById(R.id.jqzjHomeLabel));

        final AnalysisConfig c = AnalysisConfig.INSTANCE;
        // When odds are hidden, the three rate labels of every summary block are hidden; otherwise
        // they are shown.
        if (c.isOddsHidden(activity)) {
            findViewById(R.id.lsdzWinLabel).setVisibility(View.GONE);
            findViewById(R.id.lsdzBigLabel).setVisibility(View.GONE);
            findViewById(R.id.lsdzWinOddsLabel).setVisibility(View.GONE);

            findViewById(R.id.jqzjAwayWinLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjAwayBigLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjAwayWinOddsLabel).setVisibility(View.GONE);

            findViewById(R.id.jqzjHomeWinLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjHomeBigLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjHomeWinOddsLabel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lsdzWinLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.lsdzBigLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.lsdzWinOddsLabel).setVisibility(View.VISIBLE);

            findViewById(R.id.jqzjAwayWinLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.jqzjAwayBigLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.jqzjAwayWinOddsLabel).setVisibility(View.VISIBLE);

            findViewById(R.id.jqzjHomeWinLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.jqzjHomeBigLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.jqzjHomeWinOddsLabel).setVisibility(View.VISIBLE);
        }
        // When this setting hides dxdsLayout, onScrollChange also leaves it out of the tab list,
        // because it checks visibility.
        if (c.isOverUnderHidden(activity)) {
            findViewById(R.id.dxdsLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dxdsLayout).setVisibility(View.VISIBLE);
        }

        // The summary blocks stay hidden until initLSDZDesc has at least two rows.
        AppUtils.setFragmentVisibility(this, R.id.lsdzDescLayout, false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjHomeDescLayout, false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjAwayDescLayout, false);
        try {
            // Fills the hidden header from info right away. notifyPHDataChanged returns at once
            // while rank is still null.
            notifyInfoChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentLayout = findViewById(R.id.contentLayout);
        // Stays transparent until firstShow sees all ten flags.
        contentLayout.setAlpha(0f);
        contentLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // Any exception from the tab computation is logged, so scrolling never
                    // crashes.
                    FragmentFootballAnalysis.this.onScrollChange(v.getScrollY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        IntentFilter filter = new IntentFilter("ACTION_ON_NEW_MATCH_INFO");
        filter.addAction("ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE");
        filter.addAction("ACTION_MATCH_VOTE_STATUS_CHANGED");
        filter.addAction("ACTION_ON_BOTTOM_TAB_CLICK");
        // Unregistering first means a recreated view does not leave the receiver registered twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter);

        adContainer = findViewById(R.id.native_ad_container);
        // adContainer must be assigned before the ad load, which sizes and fills it.
        loadNativeExpressAd();
    }

     /**
      * Inner, non-static class: it loads images with the fragment as the Glide owner and wires
      * share rows to the fragment's shareClick. The itemType of each row chooses one of six
      * layouts.
      */
     public class MatchStatAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder>{
        public MatchStatAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(TYPE_ITEM, R.layout.item_match_stat)
                    .registerItemType(TYPE_TEAM, R.layout.item_match_stat_team)
                    .registerItemType(TYPE_CROSS, R.layout.item_match_stat_cross)
                    .registerItemType(TYPE_BANNER, R.layout.item_match_stat_banner)
                    .registerItemType(TYPE_SHARE, R.layout.item_match_stat_share)
                    .registerItemType(TYPE_LINE, R.layout.item_line);
        }

        /**
         * These values match the itemType numbers written by notifyStatDataChanged.
         */
        static private final int TYPE_ITEM = 0;
        static private final int TYPE_TEAM = 1;
        static private final int TYPE_LINE = 2;
        static private final int TYPE_CROSS = 3;
        static private final int TYPE_BANNER = 4;
        static private final int TYPE_SHARE = 5;

        private void convertTeam(BaseViewHolder helper, JSONObject data){
            ImageView teamLogoIv = helper.getView(R.id.teamLogo);
            // Falls back to the default team image when loading fails.
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                    .into(teamLogoIv);
            helper.setText(R.id.teamName, data.getString("teamName"));
        }

        private void convertItem(BaseViewHolder helper, JSONObject data){
            ImageView teamLogoIv = helper.getView(R.id.teamLogo);
            // Only rows that carry a teamLogo, such as history rows, show the image; all other
            // rows hide it.
            if (AppUtils.isNotEmptyString(data.getString("teamLogo"))){
                teamLogoIv.setVisibility(View.VISIBLE);
                Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                        .into(teamLogoIv);
            }else{
                teamLogoIv.setVisibility(View.GONE);
            }
            helper.setText(R.id.nameTv, data.getString("name"));
            helper.setText(R.id.valueTv, data.getString("value"));

            // matchResult 1 shows right_ic and 2 shows error_ic; any other value hides the icon.
            // setGone(id, true) makes the view visible.
            if (data.getIntValue("matchResult") == 1){
                helper.setGone(R.id.rightIv, true);
                helper.setImageResource(R.id.rightIv, R.mipmap.right_ic);
            }else if (data.getIntValue("matchResult") == 2){
                helper.setGone(R.id.rightIv, true);
                helper.setImageResource(R.id.rightIv, R.mipmap.error_ic);
            }else {
                helper.setGone(R.id.rightIv, false);
            }
        }

        private void convertCross(BaseViewHolder helper, JSONObject data){
            ImageView teamLogo1 = helper.getView(R.id.teamLogo);
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                    .into(teamLogo1);
            ImageView teamLogo2 = helper.getView(R.id.teamLogo2);
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo2")).error(R.mipmap.fb_team_default)
                    .into(teamLogo2);
        }

        /**
         * One listener for all banner rows; it reads the banner object that convertBanner stored
         * in the card's tag.
         */
        private final View.OnClickListener bannerClick = v -> {
            JSONObject data = (JSONObject) v.getTag();
            MainActivity.onAdvertiseClick(FragmentFootballAnalysis.this.activity, data);
        };

        private void convertBanner(BaseViewHolder helper, JSONObject data){
            View bannerCard = helper.getView(R.id.bannerCard);
            ImageView bannerImage = helper.getView(R.id.bannerImage);
            JSONObject bannerX = data.getJSONObject("banner");
            Glide.with(FragmentFootballAnalysis.this).load(bannerX.getString("imgUrl")).centerCrop().into(bannerImage);
            bannerCard.setTag(bannerX);
            bannerCard.setOnClickListener(bannerClick);
        }

        private void convertShare(BaseViewHolder helper, JSONObject data){
            // The share row only needs its click wired; the fragment's shareClick does the rest.
            helper.getView(R.id.shareLayout).setOnClickListener(shareClick);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // Line rows (type 2) have nothing to bind.
            switch (helper.getItemViewType()){
                case TYPE_ITEM:
                    convertItem(helper, item);
                    break;
                case TYPE_TEAM:
                    convertTeam(helper, item);
                    break;
                case TYPE_LINE:
                    break;
                case TYPE_CROSS:
                    convertCross(helper, item);
                    break;
                case TYPE_BANNER:
                    convertBanner(helper, item);
                    break;
                case TYPE_SHARE:
                    convertShare(helper, item);
            }
        }
    }

    /**
     * Static adapter for wlsc rows. mainTeamId is compared with each row's homeId and awayId to
     * darken that team's name.
     */
    static public class WLSCAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public WLSCAdapter(BaseActivity activity, String mainTeamId) {
            super(R.layout.item_football_match_wlsc);
            this.activity = activity;
            this.mainTeamId = mainTeamId;
        }

        protected BaseActivity activity;
        protected String mainTeamId;

        /**
         * For example, intervalDays 3 gives "3" followed by the day string.
         */
        public void convertDay(BaseViewHolder helper, JSONObject data){
            helper.setText(R.id.days, data.getString("intervalDays")+
                    activity.getResources().getString(R.string.day));
        }

        /**
         * The name-preference rule matches getInfoHomeName: preference 1 selects the short name.
         */
        public String getTopTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("homeNameShort");
            } else {
                return data.getString("homeName");
            }
        }

        public String getTopTeamId(JSONObject data){
            return data.getString("homeId");
        }

        public String getBottomTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("awayNameShort");
            } else {
                return data.getString("awayName");
            }
        }

        public String getBottomTeamId(JSONObject data){
            return data.getString("awayId");
        }

        /**
         * Opens the match screen for the row's matchId; false and -1 are passed through unchanged.
         */
        public void onItemClick(View v, JSONObject data){
            FBMatchInfoActivity.startActivity(activity, data.getLongValue("matchId"),
                    false, -1);
        }

        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                onItemClick(v, data);
            }
        };

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // The league header is shown unless the previous row has the same leagueName, so
            // consecutive rows from one league share a header. For example, rows A, A, B show
            // headers on the first and third rows.
            int pos = helper.getAdapterPosition();
            JSONObject upItem = pos > 0 ? getData().get(pos - 1) : null;
            helper.setText(R.id.leagueName, item.getString("leagueName"));
            helper.setGone(R.id.leagueLine, true);
            helper.setGone(R.id.leagueName, true);
            if (upItem != null && upItem.getString("leagueName").equals(item.getString("leagueName"))){
                helper.setGone(R.id.leagueLine, false);
                helper.setGone(R.id.leagueName, false);
            }

            try{
                // A formatting failure shows "--:--" instead of a date.
                long matchTime = item.getLongValue("matchTimeInMillis");
                helper.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime),
                        activity.getString(R.string.date_format_1)));
            }catch (Exception e){
                helper.setText(R.id.date, "--:--");
            }
            helper.setText(R.id.homeName, getTopTeamName(item));
            String homeTeamId = getTopTeamId(item);
            // homeTeamId is null-checked before equals; a matching id gets the darker colour.
            if (homeTeamId != null && homeTeamId.equals(mainTeamId)){
                helper.setTextColor(R.id.homeName, 0xff333333);
            }else{
                helper.setTextColor(R.id.homeName, 0xff999999);
            }
            helper.setText(R.id.awayName, getBottomTeamName(item));
            String teamId = getBottomTeamId(item);
            if (teamId != null && teamId.equals(mainTeamId)){
                helper.setTextColor(R.id.awayName, 0xff333333);
            }else{
                helper.setTextColor(R.id.awayName, 0xff999999);
            }

            convertDay(helper, item);

            // The row's JSON is stored in the tag that itemClick reads back.
            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }
    }

    /**
     * Base adapter for match rows with scores and result markers. It registers a single view type
     * whose layout comes from getItemLayoutRes, so a subclass changes the layout by overriding
     * that method.
     */
    static public class LSDZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public LSDZAdapter(BaseActivity activity, String mainTeamId) {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return 0;
                }
            });
            // getItemLayoutRes is called from this constructor, so an override runs before the
            // subclass's own fields are initialised and must not depend on them.
            getMultiTypeDelegate()
                    .registerItemType(0, getItemLayoutRes());
            this.mainTeamId = mainTeamId;
            this.activity = activity;
        }

        protected String mainTeamId;
        protected BaseActivity activity;

        public void setMainTeamId(String mainTeamId) {
            this.mainTeamId = mainTeamId;
        }

        public int getItemLayoutRes(){
            return R.layout.item_football_match_lsdz;
        }

        /**
         * Groups rows by league: the header is hidden when the previous row has the same leagueId.
         */
        public void convertLeagueTitle(BaseViewHolder helper, JSONObject data){
            int pos = helper.getAdapterPosition();
            JSONObject upItem = pos > 0 ? getData().get(pos - 1) : null;
            helper.setText(R.id.leagueName, data.getString("leagueName"));
            helper.setGone(R.id.leagueLine, true);
            helper.setGone(R.id.leagueName, true);
            if (upItem != null && upItem.getLongValue("leagueId") == data.getLongValue("leagueId")){
                helper.setGone(R.id.leagueLine, false);
                helper.setGone(R.id.leagueName, false);
            }
        }

        /**
         * A formatting failure shows "--:--".
         */
        public void convertMatchDate(BaseViewHolder helper, JSONObject data){
            try{
                long matchTime = data.getLongValue("matchTimeInMillis");
                helper.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime),
                        activity.getString(R.string.date_format_1)));
            }catch (Exception e){
                helper.setText(R.id.date, "--:--");
            }
        }

        public String getTopTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("homeNameShort");
            } else {
                return data.getString("homeName");
            }
        }

        public String getTopTeamId(JSONObject data){
            return data.getString("homeTeamId");
        }

        public String getBottomTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("awayNameShort");
            } else {
                return data.getString("awayName");
            }
        }

        public String getBottomTeamId(JSONObject data){
            return data.getString("awayTeamId");
        }

        /**
         * Parses fullResult as "home:away". For example "2:1" gives home 2 and away 1, and the
         * winning side gets the highlight colour.
         */
        public void convertScore(BaseViewHolder helper, JSONObject data){
            try{
                String score = data.getString("fullResult");
                int homeScore = Integer.parseInt(score.split(":", 2)[0]);
                int awayScore = Integer.parseInt(score.split(":", 2)[1]);
                helper.setText(R.id.homeScore, ApiUrls.toScoreText(homeScore));
                helper.setText(R.id.awayScore, ApiUrls.toScoreText(awayScore));
                if (homeScore > awayScore){
                    helper.setTextColor(R.id.homeScore, 0xff56AA4B);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                }else if (homeScore < awayScore){
                    helper.setTextColor(R.id.awayScore, 0xff56AA4B);
                    helper.setTextColor(R.id.homeScore, 0xff666666);
                }else{
                    // A draw gives the home score a darker grey than the away score.
                    helper.setTextColor(R.id.homeScore, 0xff333333);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                }
            }catch (Exception e){
                // A missing or malformed score shows dashes in grey.
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setTextColor(R.id.homeScore, 0xff999999);
                helper.setTextColor(R.id.awayScore, 0xff999999);
            }

            // The half-time score is parsed the same way; a missing or malformed value shows
            // dashes.
            String score2 = data.getString("halfResult");
            try{
                int homeScore2 = Integer.parseInt(score2.split(":", 2)[0]);
                int awayScore2 = Integer.parseInt(score2.split(":", 2)[1]);
                helper.setText(R.id.homeHalfScore, ApiUrls.toScoreText(homeScore2));
                helper.setText(R.id.awayHalfScore, ApiUrls.toScoreText(awayScore2));
            }catch (Exception e){
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
            }
        }

        /**
         * Each result code "3", "1" or "0" maps to its own MatchResultView result value; any other
         * value, including null, hides the marker.
         */
        public void convertOdds(BaseViewHolder helper, JSONObject data){
            String asiaResult = data.getString("firstAsiaResult");
            helper.setGone(R.id.yaPanResult, true);
            MatchResultView yaPanResult = helper.getView(R.id.yaPanResult);
            if ("3".equals(asiaResult)){
                yaPanResult.setResult(4);
            }else if ("1".equals(asiaResult)){
                yaPanResult.setResult(5);
            }else if ("0".equals(asiaResult)){
                yaPanResult.setResult(6);
            }else{
                helper.setGone(R.id.yaPanResult, false);
            }

            // The handicap text defaults to "-" and is replaced only when firstHandicap parses as
            // a double.
            helper.setText(R.id.yaPan, "-");
            JSONObject asia = data.getJSONObject("oddsAsia");
            if (asia != null){
                String first = asia.getString("firstHandicap");
                if (AppUtils.isNotEmptyString(first)){
                    try {
                        double h = Double.parseDouble(first);
                        helper.setText(R.id.yaPan, MainActivity.getShowOddsString(activity, h, 0, true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // amidithion uses the same three codes with a different set of result values.
            String amidithionResult = data.getString("amidithion");
            helper.setGone(R.id.ouPeiResult, true);
            MatchResultView ouPeiResultView = helper.getView(R.id.ouPeiResult);
            if ("3".equals(amidithionResult)){
                ouPeiResultView.setResult(1);
            }else if ("1".equals(amidithionResult)){
                ouPeiResultView.setResult(2);
            }else if ("0".equals(amidithionResult)){
                ouPeiResultView.setResult(3);
            }else{
                helper.setGone(R.id.ouPeiResult, false);
            }

            // firstBigSamllResult "1" reuses the same result value as firstAsiaResult "1".
            String big = data.getString("firstBigSamllResult");
            helper.setGone(R.id.daXiaoQiuResult, true);
            MatchResultView d = helper.getView(R.id.daXiaoQiuResult);
            if ("3".equals(big)){
                d.setResult(7);
            }else if ("1".equals(big)){
                d.setResult(5);
            }else if ("0".equals(big)){
                d.setResult(8);
            }else{
                helper.setGone(R.id.daXiaoQiuResult, false);
            }

            helper.setText(R.id.daXiaoQiu, "-");
            asia = data.getJSONObject("oddsBigsmall");
            if (asia != null){
                String first = asia.getString("firstHandicap");
                if (AppUtils.isNotEmptyString(first)){
                    try {
                        double h = Double.parseDouble(first);
                        // The bigsmall handicap passes 2 as the second argument, where the asia
                        // handicap passes 0.
                        helper.setText(R.id.daXiaoQiu, MainActivity.getShowOddsString(activity, h, 2, true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        private View.OnClickListener matchClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMatchClick(v);
            }
        };

        /**
         * Reads the row JSON that convert stored in the matchView tag and opens that match.
         */
        public void onMatchClick(View v){
            JSONObject data = (JSONObject) v.getTag();
            FBMatchInfoActivity.startActivity(activity, data.getLong("matchId"), false, -1);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            convertLeagueTitle(helper, item);
            convertMatchDate(helper, item);
            helper.setText(R.id.homeName, getTopTeamName(item));
            // Names matching mainTeamId are black and all others grey; an empty mainTeamId turns
            // the check off.
            if (AppUtils.isNotEmptyString(mainTeamId) && mainTeamId.equals(getTopTeamId(item))){
                helper.setTextColor(R.id.homeName, 0xff000000);
            }else{
                helper.setTextColor(R.id.homeName, 0xff666666);
            }
            helper.setText(R.id.awayName, getBottomTeamName(item));
            if (AppUtils.isNotEmptyString(mainTeamId) && mainTeamId.equals(getBottomTeamId(item))){
                helper.setTextColor(R.id.awayName, 0xff000000);
            }else{
                helper.setTextColor(R.id.awayName, 0xff666666);
            }

            convertScore(helper, item);
            convertOdds(helper, item);

            final AnalysisConfig analysisConfig = AnalysisConfig.INSTANCE;
            // setGone(id, false) hides the view, so when isHideLet is true the let column and its
            // divider are removed.
            if(analysisConfig.isHideLet(this.activity)) {
                helper.setGone(R.id.letView, false);
                helper.setGone(R.id.letLine, false);
            } else {
                helper.setGone(R.id.letView, true);
                helper.setGone(R.id.letLine, true);
            }
            if(analysisConfig.isHideBigSmall(this.activity)) {
                helper.setGone(R.id.bigSmallView, false);
                helper.setGone(R.id.bigSmallLine, false);
            } else {
                helper.setGone(R.id.bigSmallView, true);
                helper.setGone(R.id.bigSmallLine, true);
            }

            // The row's JSON is stored in the tag that matchClick reads back.
            helper.getView(R.id.matchView).setTag(item);
            helper.getView(R.id.matchView).setOnClickListener(matchClick);
        }
    }

    /**
     * 排名
     */
    public class PHAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Binds the ranking card rows built by notifyPHDataChanged.
         */
        public PHAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            // Types 2 and 3 share one layout. Type 2 is styled as a grey header on a tinted
            // background, and type 3 with the colours carried in the row.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_league_pai_ming_item)
                    .registerItemType(3, R.layout.item_league_pai_ming_item)
                    .registerItemType(4, R.layout.item_league_pai_ming_5_result);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    // A non-empty rank is wrapped in brackets, for example "5" becomes "[5]".
                    if (AppUtils.isNotEmptyString(item.getString("rank"))) {
                        helper.setText(R.id.teamRank, "[" + item.getString("rank") + "]");
                    } else {
                        helper.setText(R.id.teamRank, "");
                    }
                    // The league line is hidden when the row carries no league name.
                    String league = item.getString("league");
                    if (AppUtils.isNotEmptyString(league)) {
                        helper.setText(R.id.leagueName, league);
                        helper.setGone(R.id.leagueName, true);
                    } else {
                        helper.setGone(R.id.leagueName, false);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));
                    helper.setText(R.id.tv09, item.getString("text09"));

                    helper.setTextColor(R.id.tv01, 0xFF999999);
                    helper.setTextColor(R.id.tv02, 0xFF999999);
                    helper.setTextColor(R.id.tv03, 0xFF999999);
                    helper.setTextColor(R.id.tv04, 0xFF999999);
                    helper.setTextColor(R.id.tv05, 0xFF999999);
                    helper.setTextColor(R.id.tv06, 0xFF999999);
                    helper.setTextColor(R.id.tv07, 0xFF999999);
                    helper.setTextColor(R.id.tv08, 0xFF999999);
                    helper.setTextColor(R.id.tv09, 0xFFFE3844);
                    helper.setBackgroundColor(R.id.linearLayout, 0xFFF1F6F9);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));
                    helper.setText(R.id.tv09, item.getString("text09"));
                    // The colours come from the row, so the "all" row and the home/away rows look
                    // different.
                    int textColor = item.getIntValue("textColor");
                    int textColorRank = item.getIntValue("textColorRank");

                    helper.setTextColor(R.id.tv01, textColor);
                    helper.setTextColor(R.id.tv02, textColor);
                    helper.setTextColor(R.id.tv03, textColor);
                    helper.setTextColor(R.id.tv04, textColor);
                    helper.setTextColor(R.id.tv05, textColor);
                    helper.setTextColor(R.id.tv06, textColor);
                    helper.setTextColor(R.id.tv07, textColor);
                    helper.setTextColor(R.id.tv08, textColor);
                    helper.setTextColor(R.id.tv09, textColorRank);
                    break;
                case 4:
                    if (AppUtils.isNotEmptyString(item.getString("result01"))) {
                        helper.setVisible(R.id.result01, true);
                        MatchResultView result01 = helper.getView(R.id.result01);
                        // Codes: 3 gives result 1, 1 gives result 2, and any other non-empty value
                        // gives result 3. An empty value hides the marker while setVisible keeps
                        // its space.
                        if (3 == item.getIntValue("result01")) {
                            result01.setResult(1);
                        } else if (1 == item.getIntValue("result01")) {
                            result01.setResult(2);
                        } else {
                            result01.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result01, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result02"))) {
                        helper.setVisible(R.id.result02, true);
                        MatchResultView result02 = helper.getView(R.id.result02);
                        if (3 == item.getIntValue("result02")) {
                            result02.setResult(1);
                        } else if (1 == item.getIntValue("result02")) {
                            result02.setResult(2);
                        } else {
                            result02.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result02, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result03"))) {
                        helper.setVisible(R.id.result03, true);
                        MatchResultView result03 = helper.getView(R.id.result03);
                        if (3 == item.getIntValue("result03")) {
                            result03.setResult(1);
                        } else if (1 == item.getIntValue("result03")) {
                            result03.setResult(2);
                        } else {
                            result03.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result03, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result04"))) {
                        helper.setVisible(R.id.result04, true);
                        MatchResultView result04 = helper.getView(R.id.result04);
                        if (3 == item.getIntValue("result04")) {
                            result04.setResult(1);
                        } else if (1 == item.getIntValue("result04")) {
                            result04.setResult(2);
                        } else {
                            result04.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result04, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result05"))) {
                        helper.setVisible(R.id.result05, true);
                        MatchResultView result05 = helper.getView(R.id.result05);
                        if (3 == item.getIntValue("result05")) {
                            result05.setResult(1);
                        } else if (1 == item.getIntValue("result05")) {
                            result05.setResult(2);
                        } else {
                            result05.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result05, false);
                    }
                    break;
            }
        }
    }

    /**
     * 进球统计
     */
    public class JQTJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Binds the jqtj rows built by notifyJQTJDataChanged; itemType selects among five layouts.
         */
        public JQTJAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_jqtj_item)
                    .registerItemType(3, R.layout.item_jqtj_item)
                    .registerItemType(4, R.layout.item_jqtj_desc_item);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    if (AppUtils.isNotEmptyString(item.getString("rank"))) {
                        helper.setText(R.id.teamRank, "[" + item.getString("rank") + "]");
                    } else {
                        helper.setText(R.id.teamRank, "");
                    }
                    // The name text size is set to 14 sp on every bind.
                    TextView tvName = helper.getView(R.id.teamName);
                    tvName.setTextSize(14);
                    break;
                case 2:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));

                    helper.setTextColor(R.id.tv01, 0xFF999999);
                    helper.setTextColor(R.id.tv02, 0xFF999999);
                    helper.setTextColor(R.id.tv03, 0xFF999999);
                    helper.setTextColor(R.id.tv04, 0xFF999999);
                    helper.setBackgroundColor(R.id.linearLayout, 0xFFF1F6F9);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));

                    helper.setTextColor(R.id.tv01, Color.BLACK);
                    helper.setTextColor(R.id.tv02, Color.BLACK);
                    helper.setTextColor(R.id.tv03, Color.BLACK);
                    helper.setTextColor(R.id.tv04, Color.BLACK);
                    break;
                case 4:
                    String content = getStringSafe(R.string.team_stat_recent)
                            .replace("[matchCount]", item.getString("matchCount"))
                            .replace("[teamName]", item.getString("teamName"));
                    helper.setText(R.id.descLabel, Html.fromHtml(content));

                    // The template's placeholders are replaced with bold, coloured averages before
                    // Html.fromHtml renders them.
                    content = getStringSafe(R.string.team_corner_all)
                            .replace("[avgWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgWin")) + "</font></b>")
                            .replace("[avgLose]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgLose")) + "</font></b>");
                    helper.setText(R.id.desc1, Html.fromHtml(content));

                    content = getStringSafe(R.string.team_corner_ha)
                            .replace("[avgHomeWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgHomeWin")) + "</font></b>")
                            .replace("[avgAwayWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgAwayWin")) + "</font></b>");
                    helper.setText(R.id.desc2, Html.fromHtml(content));
                    break;
            }
        }
    }

    /**
     * 进球时间
     */
    public class JQSJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Binds the jqsj rows built by notifyJQSJDataChanged; itemType selects among six layouts.
         */
        public JQSJAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_league_jin_qiu_shi_jian_title)
                    .registerItemType(3, R.layout.item_league_jin_qiu_shi_jian_item)
                    .registerItemType(4, R.layout.item_league_jin_qiu_shi_jian_one)
                    .registerItemType(5, R.layout.item_jqsj_desc_item);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    TextView tvName = helper.getView(R.id.teamName);
                    tvName.setTextSize(14);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));

                    // Each period cell is highlighted when it equals the row's max and max is
                    // positive. A row of all zeros therefore has no highlight, and tied cells are
                    // all highlighted.
                    if (item.getIntValue("max") > 0 && item.getIntValue("text03") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv03, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv03, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text04") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv04, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv04, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text05") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv05, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv05, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text06") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv06, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv06, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text07") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv07, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv07, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text08") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv08, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv08, Color.BLACK);
                    }
                    break;
                // Types 2 and 4 are static layouts with nothing to bind.
                case 2:
                case 4:
                    break;
                case 5:
                    // matchCount is read as an int, so the double stored by notifyJQSJDataChanged
                    // shows without a decimal.
                    String content = getStringSafe(R.string.team_stat_recent)
                            .replace("[matchCount]", item.getIntValue("matchCount") + "")
                            .replace("[teamName]", item.getString("teamName"));
                    helper.setText(R.id.descLabel, Html.fromHtml(content));

                    // 上半场进球
                    String half = getStringSafe(R.string.half_1);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("goalAvgUp")) + "</font></b>";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    int mSize = AppUtils.spToPx(activity, 12);
                    AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    // Only the label part is drawn at 12 sp; the bold, coloured value after it
                    // keeps the view's size.
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.avgUp, spannableString);

                    // 下半场进球
                    half = getStringSafe(R.string.half_2);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("goalAvgDown")) + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.avgDown, spannableString);

                    // The first-goal figures are shown as value/matchCount: resultUp 4 and
                    // matchCount 10 give formatNumber(4.0) + "/10".
                    half = getStringSafe(R.string.half_1);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("resultUp")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.firstUp, spannableString);

                    half = getStringSafe(R.string.half_2);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("resultDown")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.firstDown, spannableString);

                    // matchCount minus noGoalResult, clamped at 0: 10 and 3 give "7/10", and 3 and
                    // 5 give "0/3".
                    int noGoal = item.getIntValue("matchCount") - item.getIntValue("noGoalResult");
                    if (noGoal < 0) noGoal = 0;
                    half = getStringSafe(R.string.match_stat_4_3);
                    content = half
                            + " <b><font color='#009223'>" + noGoal + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.noGoalUp, spannableString);

                    half = getStringSafe(R.string.match_stat_4_0);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("noGoalResult")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.noGoalDown, spannableString);
                    break;
            }
        }
    }

    // Binds the over/under and odd/even rows; item type picks the layout, values equal to "max" are highlighted.
    public class DXDSAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Binds the dxds rows built by notifyDXDSDataChanged; itemType selects among four layouts.
         */
        public DXDSAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject object) {
                    return object.getIntValue("itemType");
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_league_da_xiao_dan_shuang_item)
                    .registerItemType(3, R.layout.item_league_da_xiao_dan_shuang_item);
        }


        @Override
        public void convert(BaseViewHolder holder, JSONObject object) {
            switch (holder.getItemViewType()) {
                case 0:
                    break;
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(object.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);

                    // The name text size is set to 14 sp on every bind.
                    holder.setText(R.id.teamName, object.getString("name"));
                    TextView tv_name = holder.getView(R.id.teamName);
                    tv_name.setTextSize(14);
                    break;
                }
                case 2: {
                    holder.setText(R.id.tv01, object.getString("text01"));
                    holder.setText(R.id.tv02, object.getString("text02"));
                    holder.setText(R.id.tv03, object.getString("text03"));
                    holder.setText(R.id.tv04, object.getString("text04"));
                    holder.setText(R.id.tv05, object.getString("text05"));
                    holder.setText(R.id.tv06, object.getString("text06"));

                    holder.setTextColor(R.id.tv01, 0xff999999);
                    holder.setTextColor(R.id.tv02, 0xff999999);
                    holder.setTextColor(R.id.tv03, 0xff999999);
                    holder.setTextColor(R.id.tv04, 0xff999999);
                    holder.setTextColor(R.id.tv05, 0xff999999);
                    holder.setTextColor(R.id.tv06, 0xff999999);
                    holder.setBackgroundColor(R.id.linearLayout, 0xfff1f6f9);
                    break;
                }
                case 3: {
                    holder.setText(R.id.tv01, object.getString("text01"));
                    holder.setText(R.id.tv02, object.getString("text02"));
                    holder.setText(R.id.tv03, object.getString("text03"));
                    holder.setText(R.id.tv04, object.getString("text04"));
                    holder.setText(R.id.tv05, object.getString("text05"));
                    holder.setText(R.id.tv06, object.getString("text06"));

                    // Same highlight rule as JQSJAdapter across text02 to text06. For example, max
                    // 6 with text02 "6" highlights only tv02.
                    if (object.getIntValue("max") > 0 && object.getIntValue("text02") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv02, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv02, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text03") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv03, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv03, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text04") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv04, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv04, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text05") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv05, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv05, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text06") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv06, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv06, 0xff000000);
                    }
                    break;
                }
            }
        }
    }
}
