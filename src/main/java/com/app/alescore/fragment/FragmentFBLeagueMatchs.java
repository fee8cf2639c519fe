/*
 * Shows a paged list of one league's matches for a chosen season and round, loaded from the server
 * and refreshed on demand. onCreate reads the league id and season from the arguments. The first
 * time the page is seen, the round is cleared and page 1 is loaded; pull-to-refresh reloads page
 * 1, and the adapter's load-more asks for currentPage + 1. Each response carries back the round it
 * was requested for, so a reply for a round that is no longer current is dropped. A local
 * broadcast receiver switches the season, either at once or deferred through needRefresh, and
 * updates the collect icons of matching rows. MyAdapter binds each row, opens match details on a
 * tap and toggles collection through CollectManager.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.FBMatchInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.util.App;
import com.app.alescore.util.CollectManager;
import com.app.alescore.widget.MatchResultView;
import com.app.alescore.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.JsonCallback;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.AnalysisConfig;
import unnamed.HttpClient;

public class FragmentFBLeagueMatchs extends LazyFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MyAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerViewSaiCheng;
    private int currentPosition = 0;
    /**
     * Holds only the league id: newInstance copies the single key id into it. The receiver
     * compares against it so that broadcasts for other leagues are ignored.
     */
    private JSONObject info;
    /**
     * The season from the arguments or from the latest matching ACTION_ON_SAI_JI_SELECTED
     * broadcast. Only its name is sent to the server, as seasonName.
     */
    private JSONObject selectSaiJi;
    /**
     * The last page that loaded successfully. It advances only when page 1 arrives or a later page
     * returns a non-empty list, so a failed or empty load-more asks for the same next page again.
     */
    private int currentPage;
    private JSONArray roundList;
    /**
     * The round to query, kept as a string. Null or empty means unset: initNet then omits the
     * round field, and the first accepted response fills it from currRound. onFirstUserVisible
     * resets it to null.
     */
    private String round;
    /**
     * Handles two local actions: a season picked elsewhere for a league, and a change in which
     * matches are collected.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_ON_SAI_JI_SELECTED")) {
                long leagueId = intent.getLongExtra("id", 0L);
                JSONObject newSaiJi = JSON.parseObject(intent.getStringExtra("saiJi"));
                // Only a broadcast whose id equals this fragment's league id replaces the season;
                // any other id is ignored.
                if (info != null && info.getLongValue("id") == leagueId) {
                    selectSaiJi = newSaiJi;
                    // If the page is visible, it reloads now through onFirstUserVisible, which
                    // resets the round and loads page 1. If it is hidden, needRefresh defers that
                    // reload to the next onUserVisible.
                    if (getUserVisibleHint()) {
                        onFirstUserVisible();
                    } else {
                        needRefresh = true;
                    }
                }
            } else if (intent.getAction().equals("ACTION_COLLECT_CHANGED")) {
                doCollect(intent);
            }
        }
    };

    /**
     * Acts only on type 1, the same type code this adapter passes to CollectManager for matches.
     * For each id in the ids array it finds the first adapter item with that matchId and writes
     * the new flag into it. It then looks for an on-screen view tagged with that object and swaps
     * its icon, so visible rows change without a rebind.
     */
    private void doCollect(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        if (type == 1) {
            // The flag is read as an int extra and widened to long. A missing extra gives -1,
            // which shows the empty icon just as 0 does.
            long collected = intent.getIntExtra("collected", -1);
            JSONArray ids = JSON.parseArray(intent.getStringExtra("ids"));
            if (AppUtils.isNotEmptyArray(ids)) {
                for (int i = 0; i < ids.size(); i++) {
                    long matchId = ids.getLongValue(i);
                    JSONObject data = null;
                    if (adapter.getData().size() > 0) {
                        for (JSONObject item : adapter.getData()) {
                            if (item.getLongValue("matchId") == matchId) {
                                data = item;
                                break;
                            }
                        }
                    }
                    if (data != null) {
                        data.put("collected", collected);
                        for (int position = 0; position < recyclerView.getChildCount(); position++) {
                            View child = recyclerView.getChildAt(position);
                            // findViewWithTag compares tags with equals. convertMatch tags both
                            // itemMain and collectIv with the row object, so either view may come
                            // back. findViewById then finds collectIv whether it is that view
                            // itself or sits inside it.
                            View view = child.findViewWithTag(data);
                            if (view != null) {
                                ImageView collectIv = (ImageView) view.findViewById(R.id.collectIv);
                                if (collectIv != null) {
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full);
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect);
                                    }
                                    // A failure to start the animation is caught, so the icon swap
                                    // is kept and the receiver does not throw.
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Set when a season change arrives while the page is hidden; onUserVisible clears it and
     * reloads.
     */
    private boolean needRefresh = false;

    /**
     * Loads one page of 20 matches. Page 1 replaces the adapter data and later pages append to it.
     * showLoading only decides whether the spinner is started for page 1; pull-to-refresh passes
     * false because the layout is already showing its own spinner.
     */
    private void initNet(final int page, boolean showLoading) {
        // Without a league or a season there is nothing to ask for, so only the spinner is
        // stopped.
        if (info == null || selectSaiJi == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        if (page == 1 && showLoading) {
            AppUtils.startRefresh(refreshLayout);
        }
        final JSONObject jo = MainActivity.createCommonForNet(activity, "getLeagueMatchList");
        jo.put("leagueId", info.getString("id"));
        jo.put("seasonName", selectSaiJi.getString("name"));
        // The round is sent as a number only when it parses. A null, empty or non-numeric round
        // throws here, and the field is left out.
        try {
            jo.put("round", Long.parseLong(round));
        } catch (Exception e) {
        }
        jo.put("pageNo", page);
        jo.put("pageSize", 20);

        // the request round travels as a header so stale responses can be recognised
        HttpClient.postString()
                .url(ApiUrls.apiUrl)
                .addHeader("round", URLEncoder.encode(ApiUrls.toStr(round)))
                .content(jo.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    // Runs after both success and error, so the spinner stops either way.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject responseJo = JSON.parseObject(response.body().string());
                        JSONArray matchList = responseJo.getJSONObject("data").getJSONArray("matchList");
                        if (matchList != null) {
                            for (int i = 0; i < matchList.size(); i++) {
                                JSONObject match = matchList.getJSONObject(i);
                                long matchId = match.getLongValue("matchId");
                                int collected = CollectManager.instance.containsCollectId(1, matchId) ? 1 : 0;
                                match.put("collected", collected);
                            }
                        }
                        // Copies the round header of the request that produced this reply into the
                        // result. For example, a request sent for round "5" comes back tagged "5".
                        // If the user has moved on to round 6 by then, onResponse sees the
                        // mismatch and drops it.
                        responseJo.put("round", response.request().header("round"));
                        return responseJo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.networkErrorMsg);
                        adapter.isUseEmpty(true);
                        if (page > 1) {
                            adapter.loadMoreFail();
                        } else {
                            adapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject data, int id) {
                        // Enabled only now, so the empty view never appears before the first load
                        // has finished.
                        adapter.isUseEmpty(true);
                        List<JSONObject> list = null;
                        if (data != null) {
                            String round = data.getString("round");
                            // Both sides go through the same toStr and URL encoding, so equal
                            // rounds compare equal. A reply is dropped only when its tag is
                            // non-empty and differs; the early return skips every list update.
                            if (AppUtils.isNotEmptyString(round) && !round.equals(URLEncoder.encode(ApiUrls.toStr(FragmentFBLeagueMatchs.this.round)))) {
                                ToastUtils.show("轮次已过期，丢弃数据！！！！");
                                return;
                            }
                            data = data.getJSONObject("data");
                            if (data != null) {
                                // Refreshed from each accepted response's data.roundList.
                                roundList = data.getJSONArray("roundList");
                                // Only while no round is set, that is on the first load or after
                                // onFirstUserVisible, does the server's currRound become the
                                // current round. From then on, later pages and refreshes send that
                                // round explicitly.
                                if (TextUtils.isEmpty(FragmentFBLeagueMatchs.this.round)) {
                                    try {
                                        FragmentFBLeagueMatchs.this.round = data.getString("currRound");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                JSONArray matchList = data.getJSONArray("matchList");
                                if (matchList != null) {
                                    list = matchList.toJavaList(JSONObject.class);
                                }
                            }
                            // Page 1 replaces the list even when list is null, which shows the
                            // empty view. For later pages, a non-empty list is appended and
                            // advances currentPage, while an empty or missing list ends load-more.
                            if (page == 1) {
                                adapter.setNewData(list);
                                currentPage = page;
                            } else {
                                if (AppUtils.isNotEmptyCollection(list)) {
                                    adapter.addData(list);
                                    currentPage = page;
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else if (page > 1) {
                            adapter.loadMoreFail();
                        } else {
                            adapter.setNewData(null);
                        }
                    }
                });
    }

    /**
     * Only the league id is copied into the arguments, while the season is serialized whole;
     * onCreate parses both back.
     */
    public static FragmentFBLeagueMatchs newInstance(JSONObject info, JSONObject selectedSaiJi) {
        FragmentFBLeagueMatchs fragment = new FragmentFBLeagueMatchs();
        Bundle args = new Bundle();
        JSONObject item = new JSONObject();
        item.put("id", info.getLongValue("id"));
        args.putString("info", item.toJSONString());
        args.putString("saiJi", selectedSaiJi.toJSONString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = JSON.parseObject(getArgs().getString("info"));
        selectSaiJi = JSON.parseObject(getArgs().getString("saiJi"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_fb_lian_sai_sai_cheng, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 and keeps the current round, unlike onFirstUserVisible, which
                // clears it.
                initNet(1, false);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // refreshVisibleItemSilent reads the visible positions from this manager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        adapter = new MyAdapter(activity, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        // Kept off until the first response or error turns it on.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one that succeeded.
                initNet(currentPage + 1, false);
            }
        }, recyclerView);
        IntentFilter filter = new IntentFilter("ACTION_ON_SAI_JI_SELECTED");
        filter.addAction("ACTION_COLLECT_CHANGED");
        // Unregistering first leaves exactly one registration if the view is created again for the
        // same fragment; onDestroy removes it.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(localReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        round = null;
        initNet(1, true);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (needRefresh) {
            needRefresh = false;
            onFirstUserVisible();
        }
    }

    /**
     * Rebinds each visible match row in place through convert, without notifying the adapter.
     * Positions are adapter positions, so header rows are skipped and the item index is the
     * position minus the header count.
     */
    private void refreshVisibleItemSilent() {
        if (recyclerView == null) return;
        for (int position = layoutManager.findFirstVisibleItemPosition(); position <= layoutManager.findLastVisibleItemPosition(); position++) {
            if (position < adapter.getHeaderLayoutCount()) continue;
            if (position > adapter.getData().size() + adapter.getHeaderLayoutCount()) continue;
            BaseViewHolder vh = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            JSONObject data = adapter.getItem(position - adapter.getHeaderLayoutCount());
            if (vh != null && data != null) {
                adapter.convert(vh, data);
            }
        }
    }

    /**
     * Binds match rows. When mainTeamId is set, the name of the team that is not that id is
     * greyed; this fragment passes null, so both names stay black. The convert steps and click
     * handlers are public methods called in a fixed order from convertMatch.
     */
    public static class MyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        protected Long mainTeamId;
        protected BaseActivity activity;

        public static final int TYPE_MATCH = 0;

        public MyAdapter(BaseActivity activity, Long mainTeamId) {
            super(null);
            // The row type comes from each item's itemType field. A missing field reads as 0,
            // which is TYPE_MATCH, so plain match objects use the match layout.
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject jsonObject) {
                    return getItemTypeValue(jsonObject);
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_MATCH, getMatchItemLayoutRes());

            this.activity = activity;
            this.mainTeamId = mainTeamId;
        }

        public int getItemTypeValue(JSONObject jsonObject) {
            return jsonObject.getIntValue("itemType");
        }

        public int getMatchItemLayoutRes() {
            return R.layout.item_fb_league_matchs;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // Rows of any other type are left unbound here.
            if (helper.getItemViewType() == TYPE_MATCH) {
                convertMatch(helper, item);
            }
        }

        /**
         * The order matters. convertMatchStatus runs last and overrides the score and corner text
         * and colours set by the earlier steps for some statuses.
         */
        public void convertMatch(BaseViewHolder helper, JSONObject item) {
            convertMatchDate(helper, item);
            helper.setText(R.id.homeName, App.getHomeName(item));
            helper.setText(R.id.awayName, App.getAwayName(item));
            // Colours are reset on every bind because a recycled holder keeps the previous row's
            // colours.
            helper.setTextColor(R.id.homeName, 0xFF000000);
            helper.setTextColor(R.id.awayName, 0xFF000000);
            if (mainTeamId != null) {
                // Example: with mainTeamId 10, a row whose homeId is 10 greys the away name, and
                // one whose homeId is 7 greys the home name.
                if (mainTeamId != item.getLongValue("homeId")) {
                    helper.setTextColor(R.id.homeName, 0xFF666666);
                } else {
                    helper.setTextColor(R.id.awayName, 0xFF666666);
                }
            }

            convertScore(helper, item);

            convertOdds(helper, item);

            // In this adapter library, setGone with false hides the view and with true shows it. A
            // hidden-handicap setting therefore removes the handicap column and its divider.
            if (AnalysisConfig.INSTANCE.isHandicapHidden(activity)) {
                helper.setGone(R.id.letView, false);
                helper.setGone(R.id.letLine, false);
            } else {
                helper.setGone(R.id.letView, true);
                helper.setGone(R.id.letLine, true);
            }
            if (AnalysisConfig.INSTANCE.isOverUnderHidden(activity)) {
                helper.setGone(R.id.bigSmallView, false);
                helper.setGone(R.id.bigSmallLine, false);
            } else {
                helper.setGone(R.id.bigSmallView, true);
                helper.setGone(R.id.bigSmallLine, true);
            }

            convertCorner(helper, item);//角球

            ImageView collectIv = helper.getView(R.id.collectIv);
            // The flag set in parseNetworkResponse or updated by doCollect; the tag lets the click
            // handler and doCollect find this row's object.
            int collected = item.getIntValue("collected");
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full);
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect);
            }
            collectIv.setTag(item);
            collectIv.setOnClickListener(collectClick);

            convertMatchStatus(helper, item);

            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

        /**
         * Created once per adapter and shared by every row; the row is identified by the view's
         * tag.
         */
        private final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAdapter.this.onItemClick(v);
            }
        };

        private final View.OnClickListener collectClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAdapter.this.onCollectClick(v);
            }
        };

        /**
         * 角球
         */
        public void convertCorner(BaseViewHolder helper, JSONObject item) {
            // corner is read as "home-away". For example, "3-5" shows a sum of 8 and "3-5". A
            // null, one-sided or non-numeric value throws, and both fields show "-".
            String totalCorner = item.getString("corner");
            try {
                int home = Integer.parseInt(totalCorner.split("-")[0]);
                int away = Integer.parseInt(totalCorner.split("-")[1]);
                helper.setText(R.id.cornerSum, ApiUrls.toStr(home + away));
                helper.setText(R.id.corner, home + "-" + away);
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.cornerSum, "-");
                helper.setText(R.id.corner, "-");
            }
        }

        /**
         * matchDate is parsed as epoch milliseconds and shown with the localized date pattern, a
         * line break and HH:mm. If parsing fails, the date text is left unchanged.
         */
        public void convertMatchDate(BaseViewHolder helper, JSONObject item) {
            try {
                long matchTime = Long.parseLong(item.getString("matchDate"));
                String str = activity.getString(R.string.date_format_1);
                String showMatchTime = AppUtils.formatDateTime(new Date(matchTime), str + "\nHH:mm");
                helper.setText(R.id.date, showMatchTime);
            } catch (Exception e) {
            }
        }


        /**
         * Each result badge is shown only when its string is non-empty and is removed otherwise.
         * The two line values default to "-" and are replaced only when they parse as doubles. The
         * handicap line passes 0 and the over/under line passes 2 as the third argument of
         * getShowOddsString.
         */
        public void convertOdds(BaseViewHolder helper, JSONObject item) {
            String asiaResult = item.getString("asiaResult");
            helper.setGone(R.id.yaPanResult, true);
            if (AppUtils.isNotEmptyString(asiaResult)) {
                MatchResultView resultView = helper.getView(R.id.yaPanResult);
                resultView.setHDPResult(asiaResult);
            } else {
                helper.setGone(R.id.yaPanResult, false);
            }
            helper.setText(R.id.yaPan, "-");
            String asiaHanciap = item.getString("asiaHanciap");
            if (AppUtils.isNotEmptyString(asiaHanciap)) {
                try {
                    double odds = Double.parseDouble(asiaHanciap);
                    String oddsAfter = MainActivity.getShowOddsString(activity, odds, 0, true);
                    helper.setText(R.id.yaPan, oddsAfter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String amidiThion = item.getString("amidithion");
            helper.setGone(R.id.ouPeiResult, true);
            if (AppUtils.isNotEmptyString(amidiThion)) {
                MatchResultView resultView = helper.getView(R.id.ouPeiResult);
                resultView.set1x2Result(amidiThion);
            } else {
                helper.setGone(R.id.ouPeiResult, false);
            }

            String bigSamllResult = item.getString("bigSamllResult");
            helper.setGone(R.id.daXiaoQiuResult, true);
            if (AppUtils.isNotEmptyString(bigSamllResult)) {
                MatchResultView resultView = helper.getView(R.id.daXiaoQiuResult);
                resultView.setOUResult(bigSamllResult);
            } else {
                helper.setGone(R.id.daXiaoQiuResult, false);
            }

            helper.setText(R.id.daXiaoQiu, "-");
            String bigSmallHanciap = item.getString("bigSmallHanciap");
            if (AppUtils.isNotEmptyString(bigSmallHanciap)) {
                try {
                    double odds = Double.parseDouble(bigSmallHanciap);
                    String oddsAfter = MainActivity.getShowOddsString(activity, odds, 2, true);
                    helper.setText(R.id.daXiaoQiu, oddsAfter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void convertScore(BaseViewHolder helper, JSONObject item) {
            // index 1 holds the full-time score, index 0 the half-time score
            JSONArray score = item.getJSONArray("score");
            try {
                String fullScore = score.getString(1);
                // Split with limit 2, so only the first colon separates home from away.
                int homeScore = Integer.parseInt(fullScore.split(":", 2)[0]);
                int awayScore = Integer.parseInt(fullScore.split(":", 2)[1]);
                helper.setText(R.id.homeScore, ApiUrls.toStr(homeScore));
                helper.setText(R.id.awayScore, ApiUrls.toStr(awayScore));
                if (homeScore > awayScore) {
                    helper.setTextColor(R.id.homeScore, 0xFF000000);
                    helper.setTextColor(R.id.awayScore, 0xFF666666);
                } else if (homeScore < awayScore) {
                    helper.setTextColor(R.id.awayScore, 0xFF000000);
                    helper.setTextColor(R.id.homeScore, 0xFF666666);
                } else {
                    helper.setTextColor(R.id.homeScore, 0xFF666666);
                    helper.setTextColor(R.id.awayScore, 0xFF666666);
                }
            } catch (Exception e) {
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setTextColor(R.id.homeScore, 0xFF999999);
                helper.setTextColor(R.id.awayScore, 0xFF999999);
            }

            try {
                String fullScore = score.getString(0);
                int homeScore = Integer.parseInt(fullScore.split(":", 2)[0]);
                int awayScore = Integer.parseInt(fullScore.split(":", 2)[1]);
                helper.setText(R.id.homeHalfScore, ApiUrls.toStr(homeScore));
                helper.setText(R.id.awayHalfScore, ApiUrls.toStr(awayScore));
            } catch (Exception e) {
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
            }

        }

        /**
         * Resets the collect icon, the live icon, the date and the line colours on every bind,
         * then applies the branch for the mapped status. The collect icon becomes visible only for
         * statuses 0 and 1. Status 3 greys the names and scores and blanks all scores and corners.
         * Any other status keeps these defaults.
         */
        public void convertMatchStatus(BaseViewHolder helper, JSONObject item) {
            helper.setVisible(R.id.collectIv, false);
            helper.setVisible(R.id.liveIv, false);
            helper.setVisible(R.id.date, true);
            helper.setTextColor(R.id.yaPan, 0xFF000000);
            helper.setTextColor(R.id.daXiaoQiu, 0xFF000000);
            helper.setTextColor(R.id.cornerSum, 0xFF000000);
            // Runs after convertScore and convertCorner, so the text and colours set here replace
            // theirs.
            int status = FragmentMainFootballPage.getLocalMatchStatus(item.getIntValue("status"));
            if (status == 0) {
                helper.setVisible(R.id.collectIv, true);
                helper.setVisible(R.id.ouPeiResult, false);
                helper.setVisible(R.id.liveIv, true);
                helper.setVisible(R.id.date, false);
                // The live state colours both scores 0xFFE00600 in place of the winner and loser
                // colours from convertScore.
                helper.setTextColor(R.id.homeScore, 0xFFE00600);
                helper.setTextColor(R.id.awayScore, 0xFFE00600);
            } else if (status == 1) {
                helper.setVisible(R.id.collectIv, true);
                helper.setVisible(R.id.ouPeiResult, false);
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
                helper.setText(R.id.cornerSum, "-");//角球
                helper.setText(R.id.corner, "-");
            } else if (status == 3) {
                helper.setTextColor(R.id.homeName, 0xFF999999);
                helper.setTextColor(R.id.awayName, 0xFF999999);
                helper.setTextColor(R.id.homeScore, 0xFF999999);
                helper.setTextColor(R.id.awayScore, 0xFF999999);
                helper.setTextColor(R.id.yaPan, 0xFF999999);
                helper.setTextColor(R.id.daXiaoQiu, 0xFF999999);
                helper.setTextColor(R.id.cornerSum, 0xFF999999);
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
                helper.setText(R.id.cornerSum, "-");//角球
                helper.setText(R.id.corner, "-");
            }
        }

        public void onItemClick(View v) {
            // Opens match details for the tagged row's matchId; false and -1 are passed through
            // unchanged.
            JSONObject item = (JSONObject) v.getTag();
            FBMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"), false, -1);
        }

        public void onCollectClick(View v) {
            // Leaves the row unchanged here. In this fragment the icon changes only when an
            // ACTION_COLLECT_CHANGED broadcast reaches doCollect, or when the row is bound again.
            JSONObject item = (JSONObject) v.getTag();
            int collected = item.getIntValue("collected");
            long matchId = item.getLongValue("matchId");
            JSONArray matchIds = new JSONArray();
            matchIds.add(matchId);
            if (collected == 1) {
                CollectManager.instance.cancelCollect(activity, 1, matchIds);
            } else {
                CollectManager.instance.collect(activity, 1, matchIds, true);
            }
        }
    }

}
