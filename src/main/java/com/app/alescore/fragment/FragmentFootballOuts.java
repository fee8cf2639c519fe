/*
 * Shows one football match's statistics page. It takes a trimmed copy of the match JSON from its
 * arguments and fills a header with teams, venue and weather. It then sends up to five POST
 * requests to the main API, for team standings, event list or live text, trend chart, chart
 * markers and best players. Each reply is reshaped in its parseNetworkResponse and drawn into
 * progress bars, a MatchChartView, a multi-type adapter or the best-player card. The content stays
 * transparent until all five loaders have reported once, and a local broadcast receiver swaps in
 * newer match info and throttles reloads through per-section counters.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.FBMatchInfoActivity;
import com.app.alescore.FBMatchPlayerInfoActivity;
import com.app.alescore.FootballPlayerInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.bean.FloatMatch;
import com.app.alescore.service.FloatService;
import com.app.alescore.util.App;
import com.app.alescore.util.UI;
import com.app.alescore.widget.MatchChartView;
import com.app.alescore.widget.YCCircleProgress;
import com.app.alescore.widget.YCLineProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

/**
 * info, read in onCreate, is the one match record that every loader, the receiver and the click
 * handlers read; views are bound in onViewCreated, and the request callbacks write into those view
 * fields.
 */
public class FragmentFootballOuts extends LazyFragment {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Match record built from the arguments; ACTION_ON_NEW_MATCH_INFO broadcasts replace it whole.
     * While it is null, the loader entry points return without sending a request.
     */
    private JSONObject info;
    /**
     * Sport code passed to FloatService lookups and compared with the sportType extra of
     * float-status broadcasts, so a broadcast for another sport with the same matchId is ignored.
     */
    private static final int SPORT_TYPE = 0;

    private ImageView floatIv;
    private View floatCard;
    private View contentLayout;

    /**
     * Receives the two actions added to the filter in onViewCreated, and only those, through
     * LocalBroadcastManager, so the switch on getAction() sees one of the two case strings.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_ON_NEW_MATCH_INFO":
                    String string = intent.getStringExtra("matchInfo");
                    JSONObject newInfo = JSON.parseObject(string);
                    // The update is accepted only when both records exist and carry the same
                    // matchId, so a broadcast meant for another match page cannot overwrite this
                    // one; on a mismatch a toast is shown and info is left as it was.
                    if (info != null && newInfo != null && info.getLongValue("matchId") == newInfo.getLongValue("matchId")) {
                        info = newInfo;
                        // notifyInfoChanged runs first so the chart animation follows the new
                        // status, then tryRefresh bumps the reload counters and may reload.
                        notifyInfoChanged();
                        tryRefresh();
                    } else {
                        ToastUtils.show("matchId不一致，跳过！！！");
                    }
                    break;
                case "ACTION_ON_MATCH_FLOAT_STATUS_CHANGED":
                    long matchId = intent.getLongExtra("matchId", -1);
                    int sportType = intent.getIntExtra("sportType", -1);
                    int floatStatus = intent.getIntExtra("floatStatus", -1);
                    // Reacts only to this match and sport. floatStatus 1 shows the filled pin
                    // icon; any other value, including the -1 default for a missing extra, shows
                    // the empty one. Either way the pin card's scale animation is restarted, and a
                    // failure to start it is only logged.
                    if (info != null && matchId == info.getLongValue("matchId") && sportType == SPORT_TYPE) {
                        if (floatStatus == 1) {
                            floatIv.setImageResource(R.mipmap.ic_float_full);
                            try {
                                AppUtils.startScaleLoop(floatCard).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            floatIv.setImageResource(R.mipmap.ic_float);
                            try {
                                AppUtils.startScaleLoop(floatCard).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Called for each accepted match-info broadcast. The three counters are bumped before any
     * guard, so updates that arrive while the page is hidden or paused still add up and can
     * trigger a bigger reload on a later broadcast. initNet runs, silently, only when the fragment
     * is added, resumed, shown, visible and user-visible.
     */
    private void tryRefresh() {
        standingCount++;
        eventCount++;
        chartCount++;
        if (info == null) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        // Example after a load that zeroed the counters: broadcast 1 gives 1/1/1 and reloads
        // standings only; broadcast 3 gives 1/3/3 and also reloads events; broadcast 5 gives 1/2/5
        // and reloads standings and chart data. pointCount is not changed here.
        initNet(true);
    }

    /**
     * Keeps the MatchChartView timeline animation in step with the match status. It starts the
     * animation when the local status is 0 and it is not already running, and stops it for any
     * other status or a null info. The running checks keep an animation in progress from being
     * restarted.
     */
    private void notifyInfoChanged() {
        // The null check covers calls made before onViewCreated has bound the chart.
        if (matchChartView != null) {
            boolean isOpen = info != null && FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status")) == 0;
            if (isOpen && !matchChartView.timeLineAnimRunning()) {
                matchChartView.startTimeLineAnim();
            } else if (!isOpen && matchChartView.timeLineAnimRunning()) {
                matchChartView.stopTimeLineAnim();
            }
        }
    }

    /**
     * One flag per loader, each set in that loader's onAfter. firstShow needs all five, so the
     * page appears once every section has answered at least once instead of section by section.
     */
    private boolean firstStandingNet = false;
    private boolean firstEventNet = false;
    private boolean firstChartNet = false;
    private boolean firstChartEventNet = false;
    private boolean firstPointNet = false;

    /**
     * Fades contentLayout to alpha 1 once all five flags are true. After the fade has finished,
     * later calls from other responses find alpha at 1 and do nothing.
     */
    private void firstShow() {
        if (firstStandingNet && firstEventNet && firstChartNet && firstChartEventNet && firstPointNet && contentLayout.getAlpha() < 1) {
            AppUtils.animateAlpha(contentLayout, 1, 200, null);
        }
    }

    /**
     * Builds the fragment with a reduced copy of the match JSON. Only the keys read later are
     * copied: ids, status, names, logos, attendance, venue, referee and weather fields. The copy
     * is stored as a JSON string under "info", and a null info leaves the bundle without that key.
     */
    public static FragmentFootballOuts newInstance(JSONObject info) {
        FragmentFootballOuts f = new FragmentFootballOuts();
        Bundle args = new Bundle();
        if (info != null) {
            JSONObject obj = new JSONObject();
            obj.put("matchId", info.get("matchId"));
            obj.put("status", info.get("status"));

            obj.put("homeId", info.get("homeId"));
            obj.put("homeLogo", info.get("homeLogo"));
            obj.put("homeName", info.get("homeName"));
            obj.put("homeNameShort", info.get("homeNameShort"));

            obj.put("awayId", info.get("awayId"));
            obj.put("awayLogo", info.get("awayLogo"));
            obj.put("awayName", info.get("awayName"));
            obj.put("awayNameShort", info.get("awayNameShort"));

            obj.put("spectator", info.get("spectator"));
            obj.put("venue", info.get("venue"));
            obj.put("referee", info.get("referee"));

            obj.put("weather", info.get("weather"));
            obj.put("temperature", info.get("temperature"));
            obj.put("wind", info.get("wind"));
            obj.put("pressure", info.get("pressure"));
            obj.put("humidity", info.get("humidity"));
            args.putString("info", obj.toJSONString());
        }
        // Arguments are set even when empty, so onCreate always has a bundle to read.
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the match record from the string that newInstance stored, so this fragment
        // works on its own parsed object and not on the caller's instance.
        JSONObject args = getArgs();
        info = JSON.parseObject(args.getString("info"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_football_sai_kuang, container, false);
    }

    /**
     * First data load. silent is false, so the loaders that toast on failure do so for this load,
     * unlike later silent refreshes.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The counters start at their thresholds (1, 3, 5, 5), so this call loads all five
        // sections.
        initNet(false);
    }

    /**
     * Trend chart view. notifyInfoChanged also reads it and checks it for null because it can run
     * before this field is set.
     */
    private MatchChartView matchChartView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // Pull-to-refresh reloads four sections silently and bypasses the counters; the
        // best-player data is not reloaded here. Loaders that stop the spinner do it in their
        // onAfter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initStandingNet(true);
                initEventNet(true);
                initChartNet(true);
                initChartEventNet(true);
            }
        });
        jinGongProgress = findViewById(R.id.jinGongProgress);
        jinGongWeiXianProgress = findViewById(R.id.jinGongWeiXianProgress);
        kongQiuProgress = findViewById(R.id.kongQiuProgress);
        // 3.5dp converted to pixels and used as the ring width of the three circular bars.
        float strokeWidth = AppUtils.dpToPx(activity, 3.5f);
        jinGongProgress.setStrokeWidth(strokeWidth);
        jinGongWeiXianProgress.setStrokeWidth(strokeWidth);
        kongQiuProgress.setStrokeWidth(strokeWidth);
        jinQiuProgress = findViewById(R.id.jinQiuProgress);
        pianQiuProgress = findViewById(R.id.pianQiuProgress);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with no rows; the event and live-text loaders supply them through
        // setNewData.
        adapter = new MyAdapter();
        adapter.bindToRecyclerView(recyclerView);
        chartCard = findViewById(R.id.chartCard);
        // Hidden until initChartNet receives a non-empty trend array.
        chartCard.setVisibility(View.GONE);

        bestPlayerCard = findViewById(R.id.bestPlayerCard);
        // Opens the match info page with the arguments 4 and -1 as given. The card stays hidden
        // until notifyPointDataChanged accepts both players.
        bestPlayerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBMatchInfoActivity.startPage(activity, 4, -1);
            }
        });
        bestPlayerCard.setVisibility(View.GONE);

        importantEvent = findViewById(R.id.importantEvent);
        textLive = findViewById(R.id.textLive);
        // Makes live text the initial tab even though the eventMode field starts at 0, and sets
        // both tab styles before any data exists.
        setEventMode(1);
        importantEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab switch first shows any cached list for that tab, then reloads it with
                // error toasts on. The reply replaces the rows only if the tab is still selected
                // when it arrives.
                setEventMode(0);
                initEventNet(false);
            }
        });
        textLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventMode(1);
                initEventNet(false);
            }
        });


        contentLayout = findViewById(R.id.contentLayout);
        // Stays transparent until firstShow sees that all five loaders have reported.
        contentLayout.setAlpha(0);

        floatCard = findViewById(R.id.floatCard);
        floatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning needs the overlay permission. With it granted, the tap toggles: a stored
                // pin for this match and sport is removed, otherwise one is added, unless the
                // store already holds 20 or more rows, in which case a toast is shown.
                if (AppUtils.canDrawOverlays(activity)) {
                    FloatMatch match = FloatService.findMatch(info.getLongValue("matchId"), SPORT_TYPE);
                    if (match == null) {
                        // The count covers every stored pinned row, of any sport, and is compared
                        // with 20.
                        if (MyApp.getInstance().daoSession.getFloatMatchDao().count() >= 20L) {
                            showToast(getStringSafe(R.string.pin_max_toast));
                        } else {
                            FloatService.addMatch(activity, info.getLongValue("matchId"), SPORT_TYPE);
                        }
                    } else {
                        FloatService.removeMatch(activity, match);
                    }
                } else {
                    // Open the overlay permission settings
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        floatIv = findViewById(R.id.floatIv);
        // The pin card starts hidden and is shown below only for local status 0 or 1.
        floatCard.setVisibility(View.GONE);

        // The header is filled only when info exists; otherwise it keeps its layout defaults.
        if (info != null) {
            int status = FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status"));
            if (status == 1 || status == 0) {
                floatCard.setVisibility(View.VISIBLE);
            }

            // The first pin icon depends on whether FloatService already holds a row for this
            // match; later changes arrive through ACTION_ON_MATCH_FLOAT_STATUS_CHANGED.
            FloatMatch match = FloatService.findMatch(info.getLongValue("matchId"), SPORT_TYPE);
            if (match == null) {
                floatIv.setImageResource(R.mipmap.ic_float);
            } else {
                floatIv.setImageResource(R.mipmap.ic_float_full);
            }
            // Glide ties the load to this fragment's lifecycle; a failed load shows the default
            // team image.
            Glide.with(this)
                    .load(this.info.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .into((ImageView) findViewById(R.id.homeLogo));
            AppUtils.setFragmentText(this, R.id.homeName, App.getHomeName(info));

            Glide.with(this)
                    .load(this.info.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .into((ImageView) findViewById(R.id.awayLogo));
            AppUtils.setFragmentText(this, R.id.awayName, App.getAwayName(info));

            AppUtils.setFragmentText(this, R.id.guanZhong, this.info.getString("spectator"));
            // The attendance row is hidden when the value is empty or the literal "0"; the venue
            // and referee rows below hide only when empty.
            AppUtils.setFragmentVisibility(this, R.id.guanZhongView, AppUtils.isNotEmptyString(this.info.getString("spectator")) && !"0".equals(this.info.getString("spectator")));

            AppUtils.setFragmentText(this, R.id.changGuan, this.info.getString("venue"));
            AppUtils.setFragmentVisibility(this, R.id.changGuanView, AppUtils.isNotEmptyString(this.info.getString("venue")));

            AppUtils.setFragmentText(this, R.id.caiPan, this.info.getString("referee"));
            AppUtils.setFragmentVisibility(this, R.id.caiPanView, AppUtils.isNotEmptyString(this.info.getString("referee")));

            // The weather row's visibility depends only on the weather code, so with an empty code
            // the row stays hidden even if temperature, wind, pressure or humidity are appended
            // below.
            AppUtils.setFragmentVisibility(this, R.id.tianQiView, AppUtils.isNotEmptyString(this.info.getString("weather")));

            // Builds one line from the present parts, each followed by the comma string and a
            // space, for example weather, then temperature, then wind.
            StringBuilder sb1 = new StringBuilder();
            if (AppUtils.isNotEmptyString(this.info.getString("weather"))) {
                // Codes 1 to 13 pick a weather string. Any other non-empty code adds no text but
                // still gets the separator below.
                switch (this.info.getString("weather")) {
                    case "1":
                        sb1.append(getStringSafe(R.string.partly_cloudy));
                        break;
                    case "2":
                        sb1.append(getStringSafe(R.string.cloudy));
                        break;
                    case "3":
                        sb1.append(getStringSafe(R.string.rain));
                        break;
                    case "4":
                        sb1.append(getStringSafe(R.string.snow));
                        break;
                    case "5":
                        sb1.append(getStringSafe(R.string.clear_weather));
                        break;
                    case "6":
                        sb1.append(getStringSafe(R.string.thunderstorm));
                        break;
                    case "7":
                        sb1.append(getStringSafe(R.string.cloudy2));
                        break;
                    case "8":
                        sb1.append(getStringSafe(R.string.mist));
                        break;
                    case "9":
                        sb1.append(getStringSafe(R.string.cloudy_rain));
                        break;
                    case "10":
                        sb1.append(getStringSafe(R.string.cloudy_rain2));
                        break;
                    case "11":
                        sb1.append(getStringSafe(R.string.cloudy_rain_thunderstorm));
                        break;
                    case "12":
                        sb1.append(getStringSafe(R.string.partly_cloudy_rain_thunderstorm));
                        break;
                    case "13":
                        sb1.append(getStringSafe(R.string.fog));
                        break;
                }
                sb1.append(getStringSafe(R.string.comma)).append(" ");
            }

            // Each remaining part is added only when non-empty, as its label, a space and the raw
            // value.
            if (AppUtils.isNotEmptyString(this.info.getString("temperature"))) {
                sb1.append(getStringSafe(R.string.temperature)).append(" ").append(this.info.getString("temperature")).append(getStringSafe(R.string.comma)).append(" ");
            }

            if (AppUtils.isNotEmptyString(this.info.getString("wind"))) {
                sb1.append(getStringSafe(R.string.wind_speed)).append(" ").append(this.info.getString("wind")).append(getStringSafe(R.string.comma)).append(" ");
            }

            if (AppUtils.isNotEmptyString(this.info.getString("pressure"))) {
                sb1.append(getStringSafe(R.string.pressure)).append(" ").append(this.info.getString("pressure")).append(getStringSafe(R.string.comma)).append(" ");
            }

            if (AppUtils.isNotEmptyString(this.info.getString("humidity"))) {
                sb1.append(getStringSafe(R.string.humidity)).append(" ").append(this.info.getString("humidity")).append(getStringSafe(R.string.comma)).append(" ");
            }
            // Drops the last two characters: the trailing space and the last character of the
            // comma string. Example: with only temperature "20" the text is "<temperature label>
            // 20<comma> ", trimmed to "<temperature label> 20" when the comma string is one
            // character. The length check skips the trim when nothing was added.
            if (sb1.length() > 1) {
                AppUtils.setFragmentText(this, R.id.tianQi, sb1.substring(0, sb1.length() - 2));
            }
        }


        // All five bars start at 1 of 2, an even split, until standings arrive.
        jinGongProgress.initProgress(1, 2);
        jinGongWeiXianProgress.initProgress(1, 2);
        kongQiuProgress.initProgress(1, 2);
        jinQiuProgress.initProgress(1, 2);
        pianQiuProgress.initProgress(1, 2);

        matchChartView = findViewById(R.id.matchChartView);
        matchChartView.setLabelStep(15);
        matchChartView.setMinValues(120);
        matchChartView.setEventAreaHeight(AppUtils.dpToPx(activity, 20f));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ON_NEW_MATCH_INFO");
        intentFilter.addAction("ACTION_ON_MATCH_FLOAT_STATUS_CHANGED");
        // Unregistering first keeps a single registration if the view is created again for the
        // same fragment; onDestroy removes the receiver for good.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);

        FrameLayout adLayout = findViewById(R.id.adLayout2);
        if (adLayout != null && adLayout.getChildCount() == 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = AppUtils.dpToPx(activity, 10f);
        }
        // Brings the chart animation in line with the first status now that matchChartView is
        // bound.
        notifyInfoChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated. The receiver touches this fragment's views
        // and fields, so it must not keep receiving after the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    /**
     * Home-versus-away bars. notifyStandingDataChanged fills the three circles from attack,
     * dangerousAttack and control and the two lines from shootOn and shotMiss.
     */
    private YCCircleProgress jinGongProgress;
    private YCCircleProgress jinGongWeiXianProgress;
    private YCCircleProgress kongQiuProgress;
    private YCLineProgress jinQiuProgress;
    private YCLineProgress pianQiuProgress;

    private MyAdapter adapter;

    private View chartCard;
    private View bestPlayerCard;
    private TextView importantEvent;
    private TextView textLive;
    /**
     * 0 selects the important-events tab and 1 the live-text tab. Replies check it, so only the
     * selected tab's list reaches the adapter.
     */
    private int eventMode = 0;

    /**
     * Reload throttles read by initNet. The standing, event, chart and point loaders zero their
     * counter when a request starts, and tryRefresh increments the first three. The start values
     * equal the thresholds, so the first initNet loads everything.
     */
    private long standingCount = 1, eventCount = 3, chartCount = 5, pointCount = 5;

    /**
     * Single entry point for throttled loading; with info null it only stops the refresh spinner.
     */
    private void initNet(boolean silent) {
        if (info == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        if (standingCount >= 1) {
            initStandingNet(silent);
        }
        if (eventCount >= 3) {
            initEventNet(silent);
        }
        // Chart data and chart markers share chartCount, so on this path they always reload
        // together.
        if (chartCount >= 5) {
            initChartNet(silent);
            initChartEventNet(silent);
        }
        // pointCount starts at 5, so the first call loads the best players.
        if (pointCount >= 5) {
            initPointNet(silent);
        }
    }

    /**
     * Loads per-team statistics. The body is the common envelope from
     * MainActivity.createCommonForNet with getMatchStanding plus matchId, and data.teamStandingMap
     * in the reply goes to notifyStandingDataChanged.
     */
    private void initStandingNet(boolean silent) {
        if (info == null) {
            return;
        }
        // Zeroed when the request starts, not when it succeeds, so a failed request still counts
        // as a reload for throttling.
        standingCount = 0;
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchStanding");
        req.put("matchId", info.getLongValue("matchId"));
        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                        firstStandingNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Silent refreshes skip the error toast; only the first load and tab
                        // switches show it.
                        if (!silent) {
                            showToast(ApiUrls.NET_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject destObj, int id) {
                        if (destObj == null) {
                            return;
                        }

                        // Only code "1" counts as success; other codes are ignored without a
                        // message.
                        if ("1".equals(destObj.getString("code"))) {
                            JSONObject data = destObj.getJSONObject("data");
                            if (data != null) {
                                // A rendering exception is caught and logged; bars already updated
                                // before it keep their new values.
                                try {
                                    notifyStandingDataChanged(data.getJSONObject("teamStandingMap"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject obj = JSON.parseObject(response.body().string());

                        return obj;
                    }
                });
    }

    /**
     * Sends the request for the currently selected tab. Both tabs share eventCount and
     * firstEventNet, so either reply lets the page fade in.
     */
    private void initEventNet(boolean silent) {
        if (info == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        eventCount = 0;
        if (eventMode == 0) {
            initImportantEventNet(silent);
        } else {
            initLiveTextNet(silent);
        }
    }

    /**
     * Per-tab caches, so a tab switch can show the last list at once, before the reload answers.
     */
    private List<JSONObject> eventList, liveTextList;

    /**
     * Requests getMatchEvent. parseNetworkResponse rebuilds the reply into code, msg and a data
     * array already shaped for the adapter, so onResponse only caches and shows it.
     */
    private void initImportantEventNet(boolean silent) {
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchEvent");
        req.put("matchId", info.getLongValue("matchId"));

        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                        firstEventNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (!silent) {
                            showToast(ApiUrls.NET_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject destObj, int id) {
                        if (destObj == null) {
                            return;
                        }
                        JSONArray data = destObj.getJSONArray("data");
                        if (data == null) {
                            return;
                        }
                        eventList = data.toJavaList(JSONObject.class);
                        // A reply that arrives after the user switched to live text is cached but
                        // not shown.
                        if (eventMode == 0) {
                            adapter.setNewData(eventList);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns a new object instead of the raw reply, so the adapter only ever
                        // gets the rebuilt event array.
                        JSONObject res = JSON.parseObject(response.body().string());//获取赛事事件
                        JSONObject newRes = new JSONObject();
                        newRes.put("code", res.getString("code"));
                        newRes.put("msg", res.getString("msg"));
                        JSONArray eventList = new JSONArray();

                        // For local status 1, a single TYPE_NO_START row replaces any server
                        // events.
                        int localStatus = FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status"));
                        if (localStatus == 1) {//比赛未开始
                            JSONObject objAdd = new JSONObject();
                            objAdd.put("eventType", TYPE_NO_START);
                            eventList.add(objAdd);
                        } else {
                            JSONObject data = res.getJSONObject("data");
                            if (data != null) {
                                JSONArray events = data.getJSONArray("eventList");
                                if (events != null) {
                                    for (int i = 0; i < events.size(); i++) {
                                        JSONObject obj = events.getJSONObject(i);
                                        // Entries with eventType 14 are left out of this tab.
                                        if (obj.getIntValue("eventType") != 14) {
                                            eventList.add(obj);
                                        }
                                    }
                                }
                            }

                            // Markers around the server events: status 0 or 2 appends
                            // TYPE_MATCH_START at the end, and status 2 also inserts
                            // TYPE_MATCH_END at index 0. Example for status 2 with events A and B:
                            // [END, A, B, START].
                            if (localStatus == 0 || localStatus == 2) {
                                JSONObject objAdd = new JSONObject();
                                objAdd.put("eventType", TYPE_MATCH_START);
                                eventList.add(objAdd);
                            }
                            if (localStatus == 2) {
                                JSONObject objAdd = new JSONObject();
                                objAdd.put("eventType", TYPE_MATCH_END);
                                eventList.add(0, objAdd);
                            }
                        }
                        newRes.put("data", eventList);
                        return newRes;
                    }
                });

    }

    /**
     * Styles the tabs: the chosen one gets black text and its rounded white background, the other
     * grey text and no background. It then shows that tab's cached list only if non-empty;
     * otherwise the adapter keeps its current rows until the reload answers.
     */
    private void setEventMode(int mode) {
        eventMode = mode;
        if (eventMode == 0) {
            importantEvent.setTextColor(0xff000000);
            importantEvent.setBackgroundResource(R.drawable.shape_tl_10_ffffff);
            textLive.setTextColor(0xff7f8c8d);
            textLive.setBackgroundResource(0);
            if (AppUtils.isNotEmptyCollection(eventList)) {
                adapter.setNewData(eventList);
            }
        } else {
            textLive.setTextColor(0xff000000);
            textLive.setBackgroundResource(R.drawable.shape_rt_10_ffffff);
            importantEvent.setTextColor(0xff7f8c8d);
            importantEvent.setBackgroundResource(0);
            if (AppUtils.isNotEmptyCollection(liveTextList)) {
                adapter.setNewData(liveTextList);
            }
        }
    }

    /**
     * Requests getMatchEventFromLiveText. Errors are only logged, with no toast even when silent
     * is false.
     */
    private void initLiveTextNet(boolean silent) {
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchEventFromLiveText");
        req.put("matchId", info.getLongValue("matchId"));

        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                        firstEventNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject destObj, int id) {
                        if (destObj == null) {
                            return;
                        }
                        // parseNetworkResponse always leaves a data object holding an eventList:
                        // either the tagged server rows or a one-row placeholder.
                        JSONArray eventList = destObj.getJSONObject("data").getJSONArray("eventList");
                        if (eventList == null) {
                            return;
                        }
                        liveTextList = eventList.toJavaList(JSONObject.class);
                        // As with important events, a late reply is cached but shown only if the
                        // live tab is still selected.
                        if (eventMode == 1) {
                            adapter.setNewData(liveTextList);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject res = JSON.parseObject(response.body().string());//获取赛事直播
                        JSONObject data = res.getJSONObject("data");
                        if (data == null) {
                            data = new JSONObject();
                            res.put("data", data);
                        }
                        JSONArray list = data.getJSONArray("eventList");
                        // For a non-empty list, every row is tagged ITEM_TYPE_LIVE_TEXT and spacer
                        // rows are added, one at the top and two at the bottom. Example: 3 text
                        // rows become 6 adapter rows.
                        if (AppUtils.isNotEmptyArray(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                JSONObject obj = list.getJSONObject(i);
                                obj.put("itemType", ITEM_TYPE_LIVE_TEXT);
                            }

                            JSONObject spaceTop = new JSONObject();
                            spaceTop.put("itemType", ITEM_TYPE_SPACE);
                            list.add(0, spaceTop);

                            JSONObject space1 = new JSONObject();
                            space1.put("itemType", ITEM_TYPE_SPACE);
                            list.add(space1);

                            JSONObject space2 = new JSONObject();
                            space2.put("itemType", ITEM_TYPE_SPACE);
                            list.add(space2);
                        } else {
                            // An empty or missing list becomes a single TYPE_NO_START row. It has
                            // no itemType, so the adapter chooses its layout from eventType.
                            JSONArray eventList = new JSONArray();
                            JSONObject objAdd = new JSONObject();
                            objAdd.put("eventType", TYPE_NO_START);
                            eventList.add(objAdd);
                            data.put("eventList", eventList);
                        }
                        return res;
                    }
                });

    }

    /**
     * Synthetic row types above the server event codes. 101 to 103 are matched through eventType,
     * and 200 and 201 through itemType, which getItemType checks first.
     */
    private static final int TYPE_NO_START = 101;
    private static final int TYPE_MATCH_START = 102;
    private static final int TYPE_MATCH_END = 103;
    private static final int ITEM_TYPE_SPACE = 201;
    private static final int ITEM_TYPE_LIVE_TEXT = 200;

    /**
     * Loads event markers for the chart. The request sends matchIdList with this single id, and
     * the reply's data.eventMap is keyed by the id as a string, hence the getString lookup below.
     */
    private void initChartEventNet(final boolean silent) {
        if (info == null) {
            return;
        }
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchLiveTextMainEventApi");
        JSONArray matchIds = new JSONArray();
        matchIds.add(info.getLongValue("matchId"));
        req.put("matchIdList", matchIds);

        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONArray>() {
                    // parseNetworkResponse sets this to the largest elapsedTime that parses as an
                    // integer, and onResponse receives that method's result, so it reads the value
                    // after parsing is done. Each request has its own callback, so each starts
                    // from 0.
                    public int maxElapsed = 0;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // This loader sets only its first-show flag; it does not stop the refresh
                        // spinner.
                        firstChartEventNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONArray destObj, int id) {
                        if (AppUtils.isNotEmptyArray(destObj)) {
                            matchChartView.setEventList(destObj.toJavaList(JSONObject.class));
                            // Widens the chart when an event minute is past its current column
                            // count; it never narrows it here.
                            if (maxElapsed > matchChartView.getMinColumns()) {
                                matchChartView.setMinColumns(maxElapsed);
                            }
                        }
                    }

                    @Override
                    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject res = JSON.parseObject(response.body().string());//获取赛事事件
                        JSONObject data = res.getJSONObject("data");
                        JSONObject eventMap = data.getJSONObject("eventMap");

                        JSONArray list = eventMap.getJSONArray(info.getString("matchId"));
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            String elapsedTime = obj.getString("elapsedTime");
                            if (AppUtils.isNotEmptyString(elapsedTime)) {
                                try {
                                    // Example: "67" raises maxElapsed to 67 if it was lower. A
                                    // value that fails to parse is logged and not counted, but
                                    // both kinds still have their apostrophes stripped and are
                                    // stored back.
                                    int elapsed = Integer.parseInt(elapsedTime);
                                    if (elapsed > maxElapsed) {
                                        maxElapsed = elapsed;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Apostrophes are removed so the chart gets bare minute strings,
                                // for example "45'" becomes "45".
                                elapsedTime = elapsedTime.replaceAll("'", "");
                                obj.put("elapsedTime", elapsedTime);
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * Loads the best-rated player of each side through getMatchLineupPlayerMaxPoint;
     * data.homeLinePlayer and data.awayLinePlayer go to notifyPointDataChanged.
     */
    private void initPointNet(boolean silent) {
        if (info == null) {
            return;
        }
        // Zeroed when the request starts; tryRefresh never raises it, so initNet does not reload
        // this section again after the first load.
        pointCount = 0;
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchLineupPlayerMaxPoint");
        req.put("matchId", info.getLongValue("matchId"));

        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                        firstPointNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (!silent) {
                            showToast(ApiUrls.NET_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject destObj, int id) {
                        if (destObj == null) {
                            return;
                        }

                        if ("1".equals(destObj.getString("code"))) {
                            JSONObject data = destObj.getJSONObject("data");
                            if (data != null) {
                                JSONObject homeObj = data.getJSONObject("homeLinePlayer");
                                JSONObject awayObj = data.getJSONObject("awayLinePlayer");
                                try {
                                    notifyPointDataChanged(homeObj, awayObj);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject obj = JSON.parseObject(response.body().string());

                        return obj;
                    }
                });
    }

    private void notifyPointDataChanged(JSONObject homeObj, JSONObject awayObj) {
        // Both players must exist and both playerPoint values must be non-zero, or the card keeps
        // its current state.
        if (homeObj == null || awayObj == null || homeObj.getDoubleValue("playerPoint") == 0 || awayObj.getDoubleValue("playerPoint") == 0) {
            return;
        }
        // Only local status 0 or 2 shows the card; for any other status it is left as it was.
        int localStatus = FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status"));
        if (localStatus != 0 && localStatus != 2) {
            return;
        }
        bestPlayerCard.setVisibility(View.VISIBLE);
        DrawableCrossFadeFactory crossFadeFactory = MyApp.crossFadeFactory;

        //主队最佳
        ImageView homeLogoIv = findViewById(R.id.homeBestPlayerLogo);
        Glide.with(this).load(homeObj.getString("playerLogo")).error(R.mipmap.no_login_user_logo).circleCrop().transition(DrawableTransitionOptions.with(crossFadeFactory)).into(homeLogoIv);
        // The player JSON is stored in the logo view's tag so the shared playerClick listener
        // knows which player was tapped.
        homeLogoIv.setTag(R.id.tag_001, homeObj);
        homeLogoIv.setOnClickListener(playerClick);
        AppUtils.setFragmentText(this, R.id.homeBestPlayerName, homeObj.getString("name"));
        ((TextView) (findViewById(R.id.homeBestPlayerPointTv))).setText(homeObj.getString("playerPoint"));
        UI.setPlayerPointBg(findViewById(R.id.homeBestPlayerPoint), homeObj.getDoubleValue("playerPoint"));

        //客队最佳
        ImageView awayLogoIv = findViewById(R.id.awayBestPlayerLogo);
        Glide.with(this).load(awayObj.getString("playerLogo")).error(R.mipmap.no_login_user_logo).circleCrop().transition(DrawableTransitionOptions.with(crossFadeFactory)).into(awayLogoIv);
        awayLogoIv.setTag(R.id.tag_001, awayObj);
        awayLogoIv.setOnClickListener(playerClick);
        AppUtils.setFragmentText(this, R.id.awayBestPlayerName, awayObj.getString("name"));
        ((TextView) (findViewById(R.id.awayBestPlayerPointTv))).setText(awayObj.getString("playerPoint"));
        UI.setPlayerPointBg(findViewById(R.id.awayBestPlayerPoint), awayObj.getDoubleValue("playerPoint"));
    }

    /**
     * Shared by both best-player logos. A positive playerPoint opens the per-match player page
     * with this match's id; otherwise the general player page opens with only the id, logo and
     * name.
     */
    private View.OnClickListener playerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JSONObject tag = (JSONObject) view.getTag(R.id.tag_001);
            if (tag.getDoubleValue("playerPoint") > 0) {
                FBMatchPlayerInfoActivity.startActivity(activity, info.getLongValue("matchId"), tag.getLongValue("id"));
            } else {
                FootballPlayerInfoActivity.startActivity(activity, tag.getLongValue("id"), tag.getString("playerLogo"), tag.getString("name"), null, null, 0);
            }
        }
    };

    /**
     * Loads the team trend series through getMatchTeamTrend. parseNetworkResponse flattens the
     * segments into one list of doubles and computes minColumns; onResponse draws the list and
     * shows the chart card.
     */
    private void initChartNet(final boolean silent) {
        if (info == null) {
            return;
        }
        chartCount = 0;
        JSONObject req = MainActivity.createCommonForNet(activity, "getMatchTeamTrend");
        req.put("matchId", info.getLongValue("matchId"));

        HttpClient.post()
                .url(ApiUrls.MAIN_API)
                .content(req.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AppUtils.stopRefresh(refreshLayout);
                        firstChartNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject destObj, int id) {
                        // data is the flattened list from parseNetworkResponse. An empty list
                        // leaves the chart and card as they were.
                        JSONArray data = destObj.getJSONArray("data");
                        if (AppUtils.isNotEmptyArray(data)) {
                            matchChartView.setDataList(data.toJavaList(Double.class));

                            // Only grows the column count; initChartEventNet may already have
                            // widened it from event minutes.
                            if (matchChartView.getMinColumns() < destObj.getIntValue("minColumns")) {
                                matchChartView.setMinColumns(destObj.getIntValue("minColumns"));
                            }
                            if (chartCard.getVisibility() != View.VISIBLE) {
                                chartCard.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject res = JSON.parseObject(response.body().string());
                        JSONObject newRes = new JSONObject();
                        JSONArray dataList = new JSONArray();
                        try {
                            JSONObject data = res.getJSONObject("data");
                            if (data != null) {
                                // perLong is the number of values per segment, and minColumns =
                                // eachCount × perLong. Example: eachCount 2 and perLong 45 give 90
                                // columns.
                                int perLong = data.getIntValue("perLong");
                                newRes.put("minColumns", data.getIntValue("eachCount") * perLong);
                                JSONArray list = data.getJSONArray("teamTrend");
                                // Each teamTrend entry is a JSON array stored as a string and
                                // parsed here. An empty segment before the last is padded with
                                // perLong zeros so later segments stay aligned. A segment shorter
                                // than perLong ends the loop, so nothing after it is read. Example
                                // with perLong 3 and segments "[1,2,3]", "[]", "[4]": the result
                                // is 1,2,3,0,0,0,4.
                                for (int i = 0; i < list.size(); i++) {
                                    JSONArray arr = JSON.parseArray(list.getString(i));
                                    int arrSize = arr == null ? 0 : arr.size();
                                    if (arrSize == 0 && i < list.size() - 1) {//数据加0
                                        for (int j = 0; j < perLong; j++) {
                                            dataList.add(0);
                                        }
                                    } else {
                                        for (int j = 0; j < arrSize; j++) {
                                            dataList.add(arr.getDoubleValue(j));
                                        }
                                        if (arrSize < perLong) {//本节结束
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse exception is logged and the values collected up to that
                            // point are still returned, possibly none.
                            e.printStackTrace();
                        }
                        newRes.put("data", dataList);
                        return newRes;
                    }
                });
    }

    /**
     * Fills the standings section from a map keyed by team id.
     */
    private void notifyStandingDataChanged(JSONObject res) {

        int homeColor, awayColor;
        // Colours are set before the null check, so even a null map recolours the bars: grey for
        // local status 1, team colours otherwise. The background takes the away colour and the
        // progress the home colour, so the filled part is the home team's share.
        int localStatus = FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status"));
        if (localStatus == 1) {//比赛未开始
            homeColor = 0xffcccccc;
            awayColor = 0xffcccccc;
        } else {
            homeColor = getResources().getColor(R.color.colorHome);
            awayColor = getResources().getColor(R.color.colorAway);
        }

        jinGongProgress.setBgColor(awayColor);
        jinGongWeiXianProgress.setBgColor(awayColor);
        kongQiuProgress.setBgColor(awayColor);
        jinQiuProgress.setBgColor(awayColor);
        pianQiuProgress.setBgColor(awayColor);

        jinGongProgress.setProgressColor(homeColor);
        jinGongWeiXianProgress.setProgressColor(homeColor);
        kongQiuProgress.setProgressColor(homeColor);
        jinQiuProgress.setProgressColor(homeColor);
        pianQiuProgress.setProgressColor(homeColor);

        // A null map resets only the attack and dangerous-attack rows to an even split with "0"
        // labels. The other three bars and the corner and card counts keep their earlier values.
        if (res == null) {
            jinGongProgress.initProgress(1, 2);
            AppUtils.setFragmentText(this, R.id.jinGongHome, "0");
            AppUtils.setFragmentText(this, R.id.jinGongAway, "0");

            jinGongWeiXianProgress.initProgress(1, 2);
            AppUtils.setFragmentText(this, R.id.jinGongWeiXianHome, "0");
            AppUtils.setFragmentText(this, R.id.jinGongWeiXianAway, "0");
            return;
        }

        // Team entries are looked up by the homeId and awayId strings. If either is missing, only
        // the colours have changed.
        JSONObject home = res.getJSONObject(info.getString("homeId"));
        JSONObject away = res.getJSONObject(info.getString("awayId"));
        if (home == null || away == null) {
            return;
        }
        int homeNum, awayNum, sumNum;

        homeNum = home.getIntValue("attack");
        awayNum = away.getIntValue("attack");
        AppUtils.setFragmentText(this, R.id.jinGongHome, homeNum + "");
        AppUtils.setFragmentText(this, R.id.jinGongAway, awayNum + "");
        // Each bar uses max = home + away and progress = home. Example: attack 30 against 20 gives
        // max 50 and progress 30, a 60% home fill. A zero sum gives no usable max, so the bar
        // falls back to the 1-of-2 even split.
        sumNum = homeNum + awayNum;
        if (sumNum == 0) {
            jinGongProgress.initProgress(1, 2);
        } else {
            jinGongProgress.setMax(sumNum);
            jinGongProgress.setTargetProgress(homeNum);
        }

        homeNum = home.getIntValue("dangerousAttack");
        awayNum = away.getIntValue("dangerousAttack");
        AppUtils.setFragmentText(this, R.id.jinGongWeiXianHome, homeNum + "");
        AppUtils.setFragmentText(this, R.id.jinGongWeiXianAway, awayNum + "");
        sumNum = homeNum + awayNum;
        if (sumNum == 0) {
            jinGongWeiXianProgress.initProgress(1, 2);
        } else {
            jinGongWeiXianProgress.setMax(sumNum);
            jinGongWeiXianProgress.setTargetProgress(homeNum);
        }

        homeNum = home.getIntValue("control");
        awayNum = away.getIntValue("control");
        // Possession labels get a percent sign, while the bar still uses the raw sum; for example
        // 55 and 45 give max 100.
        AppUtils.setFragmentText(this, R.id.kongQiuHome, homeNum + "%");
        AppUtils.setFragmentText(this, R.id.kongQiuAway, awayNum + "%");
        sumNum = homeNum + awayNum;
        if (sumNum == 0) {
            kongQiuProgress.initProgress(1, 2);
        } else {
            kongQiuProgress.setMax(sumNum);
            kongQiuProgress.setTargetProgress(homeNum);
        }

        homeNum = home.getIntValue("shootOn");
        awayNum = away.getIntValue("shootOn");
        AppUtils.setFragmentText(this, R.id.jinQiuHome, homeNum + "");
        AppUtils.setFragmentText(this, R.id.jinQiuAway, awayNum + "");
        sumNum = homeNum + awayNum;
        if (sumNum == 0) {
            jinQiuProgress.initProgress(1, 2);
        } else {
            jinQiuProgress.setMax(sumNum);
            jinQiuProgress.setTargetProgress(homeNum);
        }

        homeNum = home.getIntValue("shotMiss");
        awayNum = away.getIntValue("shotMiss");
        AppUtils.setFragmentText(this, R.id.pianQiuHome, homeNum + "");
        AppUtils.setFragmentText(this, R.id.pianQiuAway, awayNum + "");
        sumNum = homeNum + awayNum;
        if (sumNum == 0) {
            pianQiuProgress.initProgress(1, 2);
        } else {
            pianQiuProgress.setMax(sumNum);
            pianQiuProgress.setTargetProgress(homeNum);
        }

        // Corner and card counts are text only, and an empty or missing value is shown as "0".
        AppUtils.setFragmentText(this, R.id.jqHome, TextUtils.isEmpty(home.getString("cornerKick")) ? "0" : home.getString("cornerKick"));
        AppUtils.setFragmentText(this, R.id.huangPaiHome, TextUtils.isEmpty(home.getString("ycard")) ? "0" : home.getString("ycard"));
        AppUtils.setFragmentText(this, R.id.hongPaiHome, TextUtils.isEmpty(home.getString("rcard")) ? "0" : home.getString("rcard"));

        AppUtils.setFragmentText(this, R.id.jqAway, TextUtils.isEmpty(away.getString("cornerKick")) ? "0" : away.getString("cornerKick"));
        AppUtils.setFragmentText(this, R.id.huangPaiAway, TextUtils.isEmpty(away.getString("ycard")) ? "0" : away.getString("ycard"));
        AppUtils.setFragmentText(this, R.id.hongPaiAway, TextUtils.isEmpty(away.getString("rcard")) ? "0" : away.getString("rcard"));
    }

    /**
     * Turns a VAR outcome code from 1 to 10 into its string. Any other value, including 0 from a
     * missing field, gives the generic VAR event string. It is static and needs only a Context.
     */
    public static String getVarResult(Context context, int val) {
        String str;
        switch (val) {
            case 1:
                str = context.getString(R.string.fb_match_event_var_1);
                break;
            case 2:
                str = context.getString(R.string.fb_match_event_var_2);
                break;
            case 3:
                str = context.getString(R.string.fb_match_event_var_3);
                break;
            case 4:
                str = context.getString(R.string.fb_match_event_var_4);
                break;
            case 5:
                str = context.getString(R.string.fb_match_event_var_5);
                break;
            case 6:
                str = context.getString(R.string.fb_match_event_var_6);
                break;
            case 7:
                str = context.getString(R.string.fb_match_event_var_7);
                break;
            case 8:
                str = context.getString(R.string.fb_match_event_var_8);
                break;
            case 9:
                str = context.getString(R.string.fb_match_event_var_9);
                break;
            case 10:
                str = context.getString(R.string.fb_match_event_var_10);
                break;
            default:
                str = context.getString(R.string.var_event);
        }
        return str;
    }


    /**
     * Multi-type list adapter for both tabs. Each row is a JSONObject whose itemType or eventType
     * selects one of the layouts registered below, and convert fills the bound views for that
     * type.
     */
    public class MyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        /**
         * Event codes that get their own layout; any other eventType, such as 5, 6 or 10, falls
         * back to type 0.
         */
        private int[] types = {0, 1, 2, 3, 4, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, TYPE_NO_START, TYPE_MATCH_START, TYPE_MATCH_END};

        public MyAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject item) {
                    // itemType is checked before eventType because live-text rows also carry an
                    // eventType, used there only to pick their icon.
                    if (item.getIntValue("itemType") == ITEM_TYPE_LIVE_TEXT) {
                        return ITEM_TYPE_LIVE_TEXT;
                    }
                    if (item.getIntValue("itemType") == ITEM_TYPE_SPACE) {
                        return ITEM_TYPE_SPACE;
                    }
                    int eventType = item.getIntValue("eventType");
                    for (int i : types) {
                        if (eventType == i) {
                            return eventType;
                        }
                    }
                    // Unknown codes map to 0, which uses the init layout and has no case in
                    // convert, so such a row stays as inflated.
                    return 0;
                }
            });
            // Several codes share one layout, so for each code convert sets the views that layout
            // needs; most codes from 13 to 28 share the single-text layout.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_football_match_event_init)//0：初始状态
                    .registerItemType(1, R.layout.item_fb_match_event_goal)//1:进球
                    .registerItemType(2, R.layout.item_football_match_event_1)//2:红牌
                    .registerItemType(3, R.layout.item_football_match_event_1)//3:黄牌
                    .registerItemType(4, R.layout.item_football_match_event_1)//4:射门
                    .registerItemType(7, R.layout.item_fb_match_event_penalty_kick)//7:点球-进球
                    .registerItemType(8, R.layout.item_fb_match_event_penalty_kick)//8:乌龙
                    .registerItemType(9, R.layout.item_football_match_event_1)//9:两黄变一红
                    .registerItemType(11, R.layout.item_football_match_event_11)//11:换人
                    .registerItemType(12, R.layout.item_football_match_event_1)//12:助攻
                    .registerItemType(13, R.layout.item_football_match_event_15)//13:半场结束
                    .registerItemType(14, R.layout.item_football_match_event_15)//14:补时
                    .registerItemType(15, R.layout.item_football_match_event_15)//15:全场结束
                    .registerItemType(16, R.layout.item_football_match_event_15)//16:犯规
                    .registerItemType(17, R.layout.item_football_match_event_15)//17:任意球
                    .registerItemType(18, R.layout.item_football_match_event_15)//18:球门球
                    .registerItemType(19, R.layout.item_football_match_event_15)//19:开场
                    .registerItemType(20, R.layout.item_football_match_event_15)//20:半场比分
                    .registerItemType(21, R.layout.item_fb_match_event_penalty_kick)//21:点球-射失
                    .registerItemType(22, R.layout.item_football_match_event_15)//22:射正
                    .registerItemType(23, R.layout.item_football_match_event_15)//23:射偏
                    .registerItemType(24, R.layout.item_football_match_event_15)//24:进攻
                    .registerItemType(25, R.layout.item_football_match_event_15)//25:危险进攻
                    .registerItemType(26, R.layout.item_football_match_event_15)//26:控球时间
                    .registerItemType(27, R.layout.item_football_match_event_15)//27:补时结束
                    .registerItemType(28, R.layout.item_football_match_event_15)//28:点球比分
                    .registerItemType(29, R.layout.item_football_match_event_11)//29:VAR
                    .registerItemType(30, R.layout.item_fb_match_event_penalty_kick)//30:点球-进球
                    .registerItemType(31, R.layout.item_fb_match_event_penalty_kick)//31:点球-射失
                    .registerItemType(TYPE_MATCH_START, R.layout.item_fb_match_event_start)
                    .registerItemType(TYPE_MATCH_END, R.layout.item_fb_match_event_start)
                    .registerItemType(TYPE_NO_START, R.layout.item_event_match_no_start)

                    .registerItemType(ITEM_TYPE_SPACE, R.layout.item_view_space_5)
                    .registerItemType(ITEM_TYPE_LIVE_TEXT, R.layout.item_live_text)
            ;
        }

        /**
         * Switches on the resolved view type, not the raw eventType, so a row that fell back to
         * type 0 reaches no case.
         */
        @Override
        public void convert(BaseViewHolder helper, JSONObject bean) {
            switch (helper.getItemViewType()) {
                case TYPE_MATCH_START:
                    convertEventText(helper, bean, getStringSafe(R.string.match_start));
                    break;
                case TYPE_MATCH_END:
                    convertEventText(helper, bean, getStringSafe(R.string.match_end));
                    break;
                case 1:
                    convertEventGoal(helper, bean);
                    break;
                case 2:
                    convertEvent1(helper, bean, R.mipmap.fb_icon_redcare);
                    break;
                case 3:
                    convertEvent1(helper, bean, R.mipmap.fb_icon_yellowcare);
                    break;
                case 4:
                    convertEvent1(helper, bean, R.mipmap.fb_icon_kick);
                    break;
                case 7:
                    // Codes 7, 8 and 21 show the minute with an apostrophe appended; 30 and 31
                    // below show "PEN" in place of a time.
                    convertEventPenaltyKick(helper, bean, R.mipmap.ic_event_dianqiu, bean.getString("elapsedTime") + "'");//7:点球-进球
                    break;
                case 8:
                    convertEventPenaltyKick(helper, bean, R.mipmap.ic_event_wulong, bean.getString("elapsedTime") + "'");//8:乌龙
                    break;
                case 9:
                    convertEvent1(helper, bean, R.mipmap.twoyellowtored_icon);
                    break;
                case 11:
                    convertEvent11(helper, bean);
                    break;
                case 12:
                    convertEvent1(helper, bean, R.mipmap.ic_event_zhugong);
                    break;
                case 13: {
                    // The score text is the label, a space and home-away scores. Example:
                    // homeScore 1 and awayScore 0 give "<label> 1-0"; missing scores read as 0.
                    String text = getStringSafe(R.string.halt_time) + " " +
                            "" + bean.getIntValue("homeScore") +
                            "-" +
                            "" + bean.getIntValue("awayScore") +
                            "";
                    convertEventText(helper, bean, text);
                    break;
                }
                case 14:
                    convertEventText(helper, bean, getStringSafe(R.string.stoppage_time));
                    break;
                case 15: {
                    String text = getStringSafe(R.string.finish_event) + " " +
                            "" + bean.getIntValue("homeScore") +
                            "-" +
                            "" + bean.getIntValue("awayScore") +
                            "";
                    convertEventText(helper, bean, text);
                    break;
                }
                case 16: {
                    convertEventText(helper, bean, getStringSafe(R.string.foul_ball));
                    break;
                }
                case 17: {
                    convertEventText(helper, bean, getStringSafe(R.string.free_kick));
                    break;
                }
                case 18: {
                    convertEventText(helper, bean, getStringSafe(R.string.goal_kick));
                    break;
                }
                case 19:
                    convertEventText(helper, bean, getStringSafe(R.string.match_start));
                    break;
                case 20: {
                    String text = getStringSafe(R.string.halftime_score_event) + " " +
                            "" + bean.getIntValue("homeScore") +
                            "-" +
                            "" + bean.getIntValue("awayScore") +
                            "";
                    convertEventText(helper, bean, text);
                    break;
                }
                case 21:
                    convertEventPenaltyKick(helper, bean, R.mipmap.fb_icon_nopenalty, bean.getString("elapsedTime") + "'");//21:点球-射失
                    break;
                case 22: {
                    convertEventText(helper, bean, getStringSafe(R.string.shot_on_target_event));
                    break;
                }
                case 23: {
                    convertEventText(helper, bean, getStringSafe(R.string.shot_off_target_event));
                    break;
                }
                case 24: {
                    convertEventText(helper, bean, getStringSafe(R.string.attacks_event));
                    break;
                }
                case 25: {
                    convertEventText(helper, bean, getStringSafe(R.string.danger_attacks_event));
                    break;
                }
                case 26: {
                    convertEventText(helper, bean, getStringSafe(R.string.ball_possession));
                    break;
                }
                case 27: {
                    String text = getStringSafe(R.string.stoppage_finish) + " " +
                            "" + bean.getIntValue("homeScore") +
                            "-" +
                            "" + bean.getIntValue("awayScore") +
                            "";
                    convertEventText(helper, bean, text);
                    break;
                }
                case 28: {
                    String text = getStringSafe(R.string.penalty_finish) + " " +
                            "" + bean.getIntValue("homeScore") +
                            "-" +
                            "" + bean.getIntValue("awayScore") +
                            "";
                    convertEventText(helper, bean, text);
                    break;
                }
                case 29:
                    convertEventVar(helper, bean);
                    break;
                case 30:
                    convertEventPenaltyKick(helper, bean, R.mipmap.ic_event_dianqiu, "PEN");//30:点球-进球
                    break;
                case 31:
                    convertEventPenaltyKick(helper, bean, R.mipmap.fb_icon_nopenalty, "PEN");//31:点球-射失
                    break;

                // Live-text row: home 1 shows a home-coloured dot, 2 an away-coloured dot,
                // anything else hides the dot. The icon comes from getIconIdByEventType.
                case ITEM_TYPE_LIVE_TEXT: {
                    helper.setText(R.id.textView, bean.getString("textLive"));
                    if (1 == bean.getIntValue("home")) {
                        helper.setVisible(R.id.teamIv, true);
                        helper.setImageResource(R.id.teamIv, R.drawable.shape_circle_bg_home_color);
                    } else if (2 == bean.getIntValue("home")) {
                        helper.setVisible(R.id.teamIv, true);
                        helper.setImageResource(R.id.teamIv, R.drawable.shape_circle_bg_away_color);
                    } else {
                        helper.setVisible(R.id.teamIv, false);
                    }

                    int eventType = bean.getIntValue("eventType");
                    helper.setImageResource(R.id.eventIv, getIconIdByEventType(eventType));
                    break;
                }
            }
        }

        /**
         * Icon for a live-text row's eventType; codes without a case, including 0, keep the
         * speaker icon set first.
         */
        private int getIconIdByEventType(int eventType) {
            int resId = R.mipmap.speaker_icon;
            switch (eventType) {
                case 1:
                    resId = R.mipmap.goal_icon_2;//1:进球
                    break;

                case 2:
                    resId = R.mipmap.fb_icon_redcare;//2:红牌
                    break;

                case 3:
                    resId = R.mipmap.fb_icon_yellowcare;//3:黄牌
                    break;

                case 4:
                    resId = R.mipmap.fb_icon_kick;//4:射门
                    break;

                case 7:
                case 30:
                    resId = R.mipmap.ic_event_dianqiu;//7、30:点球-进球
                    break;

                case 8:
                    resId = R.mipmap.ic_event_wulong;//8:乌龙
                    break;

                case 9:
                    resId = R.mipmap.twoyellowtored_icon;//9:两黄变一红
                    break;

                case 11:
                    resId = R.mipmap.ic_event_huanren;//11:换人
                    break;

                case 12:
                    resId = R.mipmap.ic_event_zhugong;//12:助攻
                    break;

                case 13:
                case 14:
                case 15:
                case 19:
                case 20:
                case 27:
                case 28:
                    resId = R.mipmap.ic_event_jieshu;//13:半场结束 14:补时 15:全场结束 19:开场 20:半场比分 27:补时结束 28:点球比分
                    break;

                case 21:
                case 31:
                    resId = R.mipmap.fb_icon_nopenalty;//21、31:点球-射失
                    break;

                case 29:
                    resId = R.mipmap.var_icon;//29:VAR
                    break;
            }
            return resId;
        }

        /**
         * Goal row: home 1 fills the home side and hides the away side, any other value the
         * reverse. The score is always written home-away, for example "2-1", on whichever side is
         * shown.
         */
        private void convertEventGoal(BaseViewHolder helper, JSONObject bean) {
            helper.setText(cn.jy.ad.sdk.R.id.time, bean.getString("elapsedTime") + "'");
            if (bean.getInteger("home") == 1) {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, true);
                helper.setVisible(R.id.away, false);

                helper.setGone(R.id.zgAwayIv, false);
                helper.setGone(R.id.outPlayerNameAway, false);


                helper.setText(R.id.inPlayerNameHome, bean.getString("inPlayerName"));
                helper.setText(R.id.homeScore, "" + bean.getIntValue("homeScore") + "-" + bean.getIntValue("awayScore") + "");

                // The second name and its icon appear only when outPlayerName is non-empty.
                // Otherwise both are set to gone, so a recycled row does not keep a name from an
                // earlier goal.
                String outPlayerName = bean.getString("outPlayerName");
                if (AppUtils.isNotEmptyString(outPlayerName)) {
                    helper.setGone(R.id.zgHomeIv, true);
                    helper.setGone(R.id.outPlayerNameHome, true);
                    helper.setText(R.id.outPlayerNameHome, outPlayerName);
                } else {
                    helper.setGone(R.id.zgHomeIv, false);
                    helper.setGone(R.id.outPlayerNameHome, false);
                }

            } else {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, false);
                helper.setVisible(R.id.away, true);

                helper.setGone(R.id.zgHomeIv, false);
                helper.setGone(R.id.outPlayerNameHome, false);
                helper.setText(R.id.inPlayerNameAway, bean.getString("inPlayerName"));
                helper.setText(R.id.awayScore, "" + bean.getIntValue("homeScore") + "-" + bean.getIntValue("awayScore") + "");

                String outPlayerName = bean.getString("outPlayerName");
                if (AppUtils.isNotEmptyString(outPlayerName)) {
                    helper.setGone(R.id.zgAwayIv, true);
                    helper.setGone(R.id.outPlayerNameAway, true);
                    helper.setText(R.id.outPlayerNameAway, outPlayerName);
                } else {
                    helper.setGone(R.id.zgAwayIv, false);
                    helper.setGone(R.id.outPlayerNameAway, false);
                }
            }
        }

        //红牌、黄牌、射门、两黄变一红、助攻
        private void convertEvent1(BaseViewHolder helper, JSONObject bean, int imageRsc) {
            // Single-icon row: the icon is set on both sides and only the side given by home is
            // made visible, with playerName on that side.
            helper.setText(cn.jy.ad.sdk.R.id.time, bean.getString("elapsedTime") + "'");
            helper.setImageResource(R.id.homeIv, imageRsc);
            helper.setImageResource(R.id.awayIv, imageRsc);

            // Any home value other than 1 draws the row on the away side.
            if (bean.getInteger("home") == 1) {
                helper.setVisible(R.id.homeIv, true);
                helper.setVisible(R.id.homeTv, true);

                helper.setVisible(R.id.awayIv, false);
                helper.setVisible(R.id.awayTv, false);

                helper.setText(R.id.homeTv, bean.getString("playerName"));
            } else {
                helper.setVisible(R.id.homeIv, false);
                helper.setVisible(R.id.homeTv, false);

                helper.setVisible(R.id.awayIv, true);
                helper.setVisible(R.id.awayTv, true);

                helper.setText(R.id.awayTv, bean.getString("playerName"));
            }
        }

        //换人 替补上场（inPlayerName） 和 主动离场（outPlayerName）
        private void convertEvent11(BaseViewHolder helper, JSONObject bean) {
            // Substitution row: inPlayerName and outPlayerName go to the side given by home, and
            // the other side is hidden.
            helper.setText(cn.jy.ad.sdk.R.id.time, bean.getString("elapsedTime") + "'");// 23'

            if (bean.getInteger("home") == 1) {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, true);
                helper.setVisible(R.id.away, false);
                helper.setText(R.id.inPlayerNameHome, bean.getString("inPlayerName"));
                helper.setText(R.id.outPlayerNameHome, bean.getString("outPlayerName"));
            } else {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, false);
                helper.setVisible(R.id.away, true);

                helper.setText(R.id.inPlayerNameAway, bean.getString("inPlayerName"));
                helper.setText(R.id.outPlayerNameAway, bean.getString("outPlayerName"));
            }
        }

        //VAR
        private void convertEventVar(BaseViewHolder helper, JSONObject bean) {
            // The VAR row uses the substitution layout. The first name slot shows the text from
            // getVarResult and the second the player name.
            helper.setText(cn.jy.ad.sdk.R.id.time, bean.getString("elapsedTime") + "'");// 23'
            helper.setImageResource(R.id.homeIv, R.mipmap.var_icon);
            helper.setImageResource(R.id.awayIv, R.mipmap.var_icon);

            if (bean.getInteger("home") == 1) {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, true);
                helper.setVisible(R.id.away, false);

                helper.setText(R.id.inPlayerNameHome, getVarResult(activity, bean.getIntValue("varResult")));
                helper.setText(R.id.outPlayerNameHome, bean.getString("playerName"));
            } else {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, false);
                helper.setVisible(R.id.away, true);

                helper.setText(R.id.inPlayerNameAway, getVarResult(activity, bean.getIntValue("varResult")));
                helper.setText(R.id.outPlayerNameAway, bean.getString("playerName"));
            }
        }

        //7、30:点球-进球 8:乌龙 21、31:点球-射失
        private void convertEventPenaltyKick(BaseViewHolder helper, JSONObject bean, int imageRsc, String time) {
            // convert builds time beforehand, either the minute with an apostrophe or "PEN"; the
            // score is written home-away on the shown side.
            helper.setText(cn.jy.ad.sdk.R.id.time, time);//23'
            helper.setImageResource(R.id.goalHomeIv, imageRsc);
            helper.setImageResource(R.id.goalAwayIv, imageRsc);
            if (bean.getInteger("home") == 1) {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, true);
                helper.setVisible(R.id.away, false);

                helper.setText(R.id.inPlayerNameHome, bean.getString("playerName"));
                helper.setText(R.id.homeScore, "" + bean.getIntValue("homeScore") + "-" + bean.getIntValue("awayScore") + "");//1-0
            } else {
                helper.setVisible(cn.jy.ad.sdk.R.id.home, false);
                helper.setVisible(R.id.away, true);

                helper.setText(R.id.inPlayerNameAway, bean.getString("playerName"));
                helper.setText(R.id.awayScore, "" + bean.getIntValue("homeScore") + "-" + bean.getIntValue("awayScore") + "");//1-0
            }
        }

        /**
         * Text-only rows need just the label, so bean is not read here.
         */
        private void convertEventText(BaseViewHolder helper, JSONObject bean, String text) {
            helper.setText(R.id.textView, text);
        }
    }
}
