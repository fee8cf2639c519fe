/*
 * Shows a basketball match's per-quarter scoreboard, a home-versus-away comparison of team
 * statistics and a trend chart, and lets the user pin the match to a floating overlay. Match data
 * arrives as JSON in the arguments and is later replaced by local broadcasts carrying newer info
 * for the same match id; each replacement redraws the scoreboard and may refetch the two network
 * datasets. Standings and trend are requested separately from the same data endpoint, the content
 * fades in once both requests have started, and the chart card appears only when trend data is
 * non-empty. Two counters decide how often broadcasts trigger each request.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.bean.FloatMatch;
import com.app.alescore.service.FloatService;
import com.app.alescore.util.App;
import com.app.alescore.widget.MatchChartView;
import com.app.alescore.widget.YCCircleProgress;
import com.app.alescore.widget.YCLineProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dxvs.android.R;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;

/**
 * Loads its data lazily: the first requests go out from onFirstUserVisible rather than from view
 * creation, so a fragment that is never shown sends nothing.
 */
public class FragmentBasketballOuts extends LazyFragment {

    /**
     * Sport key passed to FloatService when looking up or saving a pinned match, and the value a
     * float-status broadcast must carry for this fragment to react to it.
     */
    private static final int SPORT_TYPE = 1;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Current match JSON; starts as the parsed arguments and is swapped wholesale by the new-info
     * broadcast, so every method reads it again rather than caching fields from it.
     */
    private JSONObject info;
    private View contentLayout;
    private View floatCard;
    private ImageView floatIv;
    private MatchChartView matchChartView;
    private View chartCard;
    private YCCircleProgress f2Progress;
    private YCCircleProgress f3Progress;
    private YCCircleProgress fqProgress;
    private YCLineProgress fanguiProgress;
    private YCLineProgress lanbanProgress;
    private YCLineProgress shiwuProgress;
    private YCLineProgress qiangduanProgress;
    private YCLineProgress gaimaoProgress;

    /**
     * Copies only the match id, status, both teams' logos and names, and the two score arrays into
     * a fresh object, so the argument bundle holds just what this fragment reads. When info is
     * null the bundle gets no "info" entry and the later null checks on info apply.
     */
    public static FragmentBasketballOuts newInstance(JSONObject info) {
        FragmentBasketballOuts fragment = new FragmentBasketballOuts();

        Bundle args = new Bundle();
        if (info != null) {
            JSONObject obj = new JSONObject();
            obj.put("matchId", info.getLongValue("matchId"));
            obj.put("status", info.getIntValue("status"));
            obj.put("homeLogo", info.getString("homeLogo"));
            obj.put("homeName", info.getString("homeName"));
            obj.put("homeNameShort", info.getString("homeNameShort"));
            obj.put("awayLogo", info.getString("awayLogo"));
            obj.put("awayName", info.getString("awayName"));
            obj.put("awayNameShort", info.getString("awayNameShort"));

            // score and extraScore are stored as arrays of "away:home" strings; notifyInfoChanged
            // splits them on the first colon.
            obj.put("score", info.getJSONArray("score"));
            obj.put("extraScore", info.getJSONArray("extraScore"));
            args.putString("info", obj.toJSONString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered in onViewCreated and unregistered only in onDestroy, so it can fire while the
     * fragment is hidden; tryRefresh does its own visibility checks before any network call.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_ON_NEW_BK_MATCH_INFO": {
                    // The payload is a full match JSON string; only an object with the same
                    // matchId as the current info replaces it, so a broadcast for another match
                    // leaves the screen untouched.
                    JSONObject obj = JSON.parseObject(intent.getStringExtra("matchInfo"));
                    if (info != null && obj != null && info.getLongValue("matchId") == obj.getLongValue("matchId")) {
                        info = obj;
                        try {
                            // Wrapped so a malformed score array cannot stop the refresh that
                            // follows.
                            notifyInfoChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tryRefresh();
                    } else {
                        ToastUtils.show("matchId不一致，跳过！！！");
                    }
                    break;
                }
                // Sent when a match is pinned or unpinned; both the match id and SPORT_TYPE must
                // match, since the same id could belong to a match of another sport.
                case "ACTION_ON_MATCH_FLOAT_STATUS_CHANGED": {
                    long matchId = intent.getLongExtra("matchId", -1);
                    int sportType = intent.getIntExtra("sportType", -1);
                    int integer = intent.getIntExtra("floatStatus", -1);
                    if (info != null && matchId == info.getLongValue("matchId") && sportType == SPORT_TYPE) {
                        // A floatStatus of 1 shows the filled icon; any other value, including the
                        // -1 default for a missing extra, shows the outline icon. Both branches
                        // pulse the card with the same scale animation.
                        if (integer == 1) {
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
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_bk_sai_kuang, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        // The colour is read from the auth library's resources rather than this app's R.
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // A pull-to-refresh calls both loaders directly, bypassing the counters that initNet
        // checks, so both requests are always re-sent.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initStandingNet(true);
                initChartNet(true);
            }
        });

        f2Progress = (YCCircleProgress) findViewById(R.id.f2Progress);
        f3Progress = (YCCircleProgress) findViewById(R.id.f3Progress);
        fqProgress = (YCCircleProgress) findViewById(R.id.fqProgress);

        // One stroke width, 3.5dp converted to pixels for this device, shared by the three ring
        // progress views.
        float dpToPx = AppUtils.dpToPx(activity, 3.5f);
        f2Progress.setStrokeWidth(dpToPx);
        f3Progress.setStrokeWidth(dpToPx);
        fqProgress.setStrokeWidth(dpToPx);

        fanguiProgress = (YCLineProgress) findViewById(R.id.fanguiProgress);
        lanbanProgress = (YCLineProgress) findViewById(R.id.lanbanProgress);
        shiwuProgress = (YCLineProgress) findViewById(R.id.shiwuProgress);
        qiangduanProgress = (YCLineProgress) findViewById(R.id.qiangduanProgress);
        gaimaoProgress = (YCLineProgress) findViewById(R.id.gaimaoProgress);

        floatCard = findViewById(R.id.floatCard);
        // With overlay permission, a tap toggles the pin: an already pinned match is removed
        // through a broadcast, otherwise it is saved and shown unless 20 or more matches are
        // stored. Without permission it opens the system overlay-permission screen for this
        // package on Android M and above; older versions do nothing here.
        floatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.canDrawOverlays(activity)) {
                    FloatMatch match = FloatService.getMatch(info.getLongValue("matchId"), SPORT_TYPE);
                    if (match == null) {
                        // The limit counts every row of the float-match table, not only basketball
                        // matches.
                        if (MyApp.app.daoSession.getFloatMatchDao().count() >= 20) {
                            FragmentBasketballOuts.this.showToast(FragmentBasketballOuts.this.getStringSafe(R.string.pin_max_toast));
                        } else {
                            FloatService.saveAndShowMatch(activity, info.getLongValue("matchId"), SPORT_TYPE);
                        }
                    } else {
                        FloatService.broadcastMatchRemoval(activity, match);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        // startActivity throws if no activity handles the settings action, so the
                        // failure is only logged.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        floatIv = (ImageView) findViewById(R.id.floatIv);
        // Hidden by default and shown only when the local match status is 0 or 1; with no info it
        // stays hidden.
        floatCard.setVisibility(View.GONE);
        if (info != null) {
            int matchStatus = FragmentMainBasketballPage.getLocalMatchStatus(info.getIntValue("status"));
            if (matchStatus == 1 || matchStatus == 0) {
                floatCard.setVisibility(View.VISIBLE);
            }
            // The icon reflects whether FloatService already holds this match, so a re-created
            // view shows the right state without waiting for a broadcast.
            FloatMatch match = FloatService.getMatch(info.getLongValue("matchId"), SPORT_TYPE);
            if (match == null) {
                floatIv.setImageResource(R.mipmap.ic_float);
            } else {
                floatIv.setImageResource(R.mipmap.ic_float_full);
            }

            ImageView homeLogo = (ImageView) findViewById(R.id.homeLogo);
            // The default team image is used both while loading and when the logo URL is missing
            // or fails.
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)
                    .placeholder(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo);
            // Each team name is written into two views, one in the scoreboard header and one in
            // the statistics section.
            AppUtils.setFragmentText(this, R.id.homeName, App.getHomeNameLocale(info));
            AppUtils.setFragmentText(this, R.id.homeName2, App.getHomeNameLocale(info));

            ImageView awayLogo = (ImageView) findViewById(R.id.awayLogo);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)
                    .placeholder(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo);
            AppUtils.setFragmentText(this, R.id.awayName, App.getAwayNameLocale(info));
            AppUtils.setFragmentText(this, R.id.awayName2, App.getAwayNameLocale(info));
        }

        matchChartView = (MatchChartView) findViewById(R.id.matchChartView);
        // Event area height is 10dp in pixels, and the chart also draws its maximum value.
        matchChartView.setEventAreaHeight(AppUtils.dpToPx(activity, 10f));
        matchChartView.setShowMaxValue(true);

        chartCard = findViewById(R.id.chartCard);
        // Stays transparent and gone until initChartNet receives a non-empty series, then fades in
        // once.
        chartCard.setAlpha(0f);
        chartCard.setVisibility(View.GONE);

        contentLayout = findViewById(R.id.contentLayout);
        // Transparent until showFirst sees that both requests have started.
        contentLayout.setAlpha(0f);

        try {
            // Fills the scoreboard from the arguments right away and starts or stops the chart
            // time-line animation to match the status.
            notifyInfoChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter intentFilter = new IntentFilter("ACTION_ON_NEW_BK_MATCH_INFO");
        intentFilter.addAction("ACTION_ON_MATCH_FLOAT_STATUS_CHANGED");
        // Unregistering first keeps the receiver registered once if the view is created again for
        // the same fragment instance.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so the views are built from this parsed copy of the
        // arguments.
        info = JSON.parseObject(getArgs().getString("info"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    /**
     * Redraws the scoreboard from info. Every cell is first reset to "-" in grey and then
     * overwritten in black only where the status allows that period and the string parses, so a
     * failed parse leaves a grey dash. The chart animation runs only while the local status is 0.
     */
    private void notifyInfoChanged() {
        // Null before the view exists; the animation part is then skipped while the text calls
        // still run.
        if (matchChartView != null) {
            boolean b = info != null && FragmentMainBasketballPage.getLocalMatchStatus(info.getIntValue("status")) == 0;
            if (b && !matchChartView.timeLineAnimRunning()) {
                matchChartView.startTimeLineAnim();
            } else if (!b && matchChartView.timeLineAnimRunning()) {
                matchChartView.stopTimeLineAnim();
            }
        }

        if (info == null) {
            AppUtils.setFragmentText(this, R.id.homeQ1, "-");
            AppUtils.setFragmentText(this, R.id.homeQ2, "-");
            AppUtils.setFragmentText(this, R.id.homeQ3, "-");
            AppUtils.setFragmentText(this, R.id.homeQ4, "-");
            AppUtils.setFragmentText(this, R.id.homeOT, "-");
            AppUtils.setFragmentText(this, R.id.homeSum, "-");

            AppUtils.setFragmentText(this, R.id.awayQ1, "-");
            AppUtils.setFragmentText(this, R.id.awayQ2, "-");
            AppUtils.setFragmentText(this, R.id.awayQ3, "-");
            AppUtils.setFragmentText(this, R.id.awayQ4, "-");
            AppUtils.setFragmentText(this, R.id.awayOT, "-");
            AppUtils.setFragmentText(this, R.id.awaySum, "-");
            return;
        }

        // Entries 0 to 3 hold the four quarters and entry 5 the total, each as "away:home"; for
        // example "25:31" gives away 25 and home 31.
        JSONArray score = info.getJSONArray("score");
        int status = info.getIntValue("status");
        // Reset before filling so values from a previous info never stay on screen when the new
        // one omits them.
        AppUtils.setFragmentText(this, R.id.homeQ1, "-");
        AppUtils.setFragmentText(this, R.id.homeQ2, "-");
        AppUtils.setFragmentText(this, R.id.homeQ3, "-");
        AppUtils.setFragmentText(this, R.id.homeQ4, "-");
        AppUtils.setFragmentText(this, R.id.homeOT, "-");
        AppUtils.setFragmentText(this, R.id.homeSum, "-");

        AppUtils.setFragmentText(this, R.id.awayQ1, "-");
        AppUtils.setFragmentText(this, R.id.awayQ2, "-");
        AppUtils.setFragmentText(this, R.id.awayQ3, "-");
        AppUtils.setFragmentText(this, R.id.awayQ4, "-");
        AppUtils.setFragmentText(this, R.id.awayOT, "-");
        AppUtils.setFragmentText(this, R.id.awaySum, "-");

        AppUtils.setFragmentTextColor(this, R.id.homeQ1, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.homeQ2, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.homeQ3, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.homeQ4, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.homeOT, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.homeSum, 0xff666666);

        AppUtils.setFragmentTextColor(this, R.id.awayQ1, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.awayQ2, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.awayQ3, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.awayQ4, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.awayOT, 0xff666666);
        AppUtils.setFragmentTextColor(this, R.id.awaySum, 0xff666666);

        if (score != null) {
            // Each later quarter accepts a narrower set of statuses: quarter 1 shows for 1 to 12,
            // 50 to 53 or -1, quarter 4 only for 4 to 12 or -1. A status of 2 therefore fills
            // quarters 1 and 2 and leaves 3 and 4 as dashes.
            if ((status >= 1 && status <= 12) || (status >= 50 && status <= 53) || status == -1) {
                try {
                    // A missing entry or one without a colon throws here, and the catch keeps the
                    // dash and grey colour set above.
                    AppUtils.setFragmentText(this, R.id.homeQ1, score.getString(0).split(":", 2)[1]);
                    AppUtils.setFragmentTextColor(this, R.id.homeQ1, 0xff000000);
                } catch (Exception e) {
                }
                try {
                    AppUtils.setFragmentText(this, R.id.awayQ1, score.getString(0).split(":", 2)[0]);
                    AppUtils.setFragmentTextColor(this, R.id.awayQ1, 0xff000000);
                } catch (Exception e) {
                }
            }

            if ((status >= 2 && status <= 12) || status == 50 || status == 52 || status == 53 || status == -1) {
                try {
                    AppUtils.setFragmentText(this, R.id.homeQ2, score.getString(1).split(":", 2)[1]);
                    AppUtils.setFragmentTextColor(this, R.id.homeQ2, 0xff000000);
                } catch (Exception e) {
                }
                try {
                    AppUtils.setFragmentText(this, R.id.awayQ2, score.getString(1).split(":", 2)[0]);
                    AppUtils.setFragmentTextColor(this, R.id.awayQ2, 0xff000000);
                } catch (Exception e) {
                }
            }

            if ((status >= 3 && status <= 12) || status == 53 || status == -1) {
                try {
                    AppUtils.setFragmentText(this, R.id.homeQ3, score.getString(2).split(":", 2)[1]);
                    AppUtils.setFragmentTextColor(this, R.id.homeQ3, 0xff000000);
                } catch (Exception e) {
                }
                try {
                    AppUtils.setFragmentText(this, R.id.awayQ3, score.getString(2).split(":", 2)[0]);
                    AppUtils.setFragmentTextColor(this, R.id.awayQ3, 0xff000000);
                } catch (Exception e) {
                }
            }

            if ((status >= 4 && status <= 12) || status == -1) {
                try {
                    AppUtils.setFragmentText(this, R.id.homeQ4, score.getString(3).split(":", 2)[1]);
                    AppUtils.setFragmentTextColor(this, R.id.homeQ4, 0xff000000);
                } catch (Exception e) {
                }
                try {
                    AppUtils.setFragmentText(this, R.id.awayQ4, score.getString(3).split(":", 2)[0]);
                    AppUtils.setFragmentTextColor(this, R.id.awayQ4, 0xff000000);
                } catch (Exception e) {
                }
            }

            // Overtime uses entry 3 of extraScore and does not depend on status; any failure puts
            // the dash back explicitly.
            JSONArray extraScore = info.getJSONArray("extraScore");
            if (extraScore != null) {
                try {
                    AppUtils.setFragmentText(this, R.id.homeOT, extraScore.getString(3).split(":", 2)[1]);
                    AppUtils.setFragmentTextColor(this, R.id.homeOT, 0xff000000);
                } catch (Exception e) {
                    AppUtils.setFragmentText(this, R.id.homeOT, "-");
                }
                try {
                    AppUtils.setFragmentText(this, R.id.awayOT, extraScore.getString(3).split(":", 2)[0]);
                    AppUtils.setFragmentTextColor(this, R.id.awayOT, 0xff000000);
                } catch (Exception e) {
                    AppUtils.setFragmentText(this, R.id.awayOT, "-");
                }
            } else {
                AppUtils.setFragmentText(this, R.id.homeOT, "-");
                AppUtils.setFragmentText(this, R.id.awayOT, "-");
            }

            try {
                // The total is read from score entry 5 for any status, so it can show before
                // quarters do.
                AppUtils.setFragmentText(this, R.id.homeSum, score.getString(5).split(":", 2)[1]);
                AppUtils.setFragmentTextColor(this, R.id.homeSum, 0xff000000);
            } catch (Exception e) {
                AppUtils.setFragmentText(this, R.id.homeSum, "-");
            }
            try {
                AppUtils.setFragmentText(this, R.id.awaySum, score.getString(5).split(":", 2)[0]);
                AppUtils.setFragmentTextColor(this, R.id.awaySum, 0xff000000);
            } catch (Exception e) {
                AppUtils.setFragmentText(this, R.id.awaySum, "-");
            }
        }
    }

    /**
     * Counts broadcasts since the last standings request; 1 lets the first initNet send it. Each
     * loader resets its counter to 0 and tryRefresh adds 1 per accepted broadcast.
     */
    private int standingCount = 1;
    /**
     * The chart is refetched only when this reaches 5. After initChartNet sets it to 0, five
     * broadcasts bring it to 5, so the trend is reloaded on every fifth broadcast while standings
     * reload on each.
     */
    private long chartCount = 5L;
    /**
     * Set once a request has started; showFirst needs both before revealing the content.
     */
    private boolean standingNet = false;
    private boolean chartNet = false;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Not a refresh, but both counters start at their thresholds so both requests are sent.
        initNet(false);
    }

    private void initNet(boolean refresh) {
        if (info == null) {
            return;
        }
        if (standingCount >= 1) {
            initStandingNet(refresh);
        }

        if (chartCount >= 5) {
            initChartNet(refresh);
        }
    }

    /**
     * Fades the content in over 200 ms the first time both flags are true; later calls see full
     * alpha and do nothing.
     */
    private void showFirst() {
        if (standingNet && chartNet) {
            if (contentLayout.getAlpha() < 1f) {
                AppUtils.animateAlpha(contentLayout, 1f, 200L, null);
            }
        }
    }

    /**
     * Counters are raised before the checks, so broadcasts received while the fragment is hidden
     * or paused still count. Example: chartCount goes from 0 to 6 over six hidden broadcasts; the
     * first visible one then reloads both datasets.
     */
    private void tryRefresh() {
        standingCount += 1;
        chartCount += 1;
        if (info == null) {
            return;
        }
        // Every fragment-state check must pass: added, resumed, visible, not hidden, removing or
        // detached, and visible to the user. Otherwise nothing is requested.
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
        initNet(true);
    }

    /**
     * Resets the standing counter. Does nothing without info.
     */
    private void initStandingNet(boolean refresh) {
        // Zeroes the standings counter and posts a getBkMatchStanding request for this match id. A
        // missing data object or either team block is passed on as null, and
        // notifyStandingDataChanged then draws neutral bars.
        if (info == null) {
            return;
        }
        standingCount = 0;
        JSONObject nObj = MainActivity.createCommonForNet(activity, "getBkMatchStanding");
        nObj.put("matchId", info.getLongValue("matchId"));
        HttpClient.getInstance().url(ApiUrls.bkDataUrl)
                .body(nObj.toJSONString()).build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // onBefore runs before the request is sent, so the refresh spinner stops
                        // and the content may fade in before any data arrives.
                        AppUtils.stopRefresh(refreshLayout);
                        standingNet = true;
                        showFirst();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Both stay null on a null response or a missing data object, which
                        // selects the neutral fallback.
                        JSONObject homeTeamStVo = null;
                        JSONObject awayTeamStVo = null;
                        if (response != null) {
                            JSONObject data = response.getJSONObject("data");
                            if (data != null) {
                                homeTeamStVo = data.getJSONObject("homeTeamStVo");
                                awayTeamStVo = data.getJSONObject("awayTeamStVo");
                            }
                        }
                        try {
                            notifyStandingDataChanged(homeTeamStVo, awayTeamStVo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Zeroes the chart counter and posts a getBkMatchTeamTrend request; the response is flattened
     * off the main thread into a single numeric series plus the column settings for the chart.
     */
    private void initChartNet(boolean refresh) {
        if (info == null) {
            return;
        }
        chartCount = 0L;
        JSONObject nObj = MainActivity.createCommonForNet(activity, "getBkMatchTeamTrend");
        nObj.put("matchId", info.getLongValue("matchId"));
        HttpClient.getInstance().url(ApiUrls.bkDataUrl)
                .body(nObj.toJSONString()).build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        AppUtils.stopRefresh(refreshLayout);

                        chartNet = true;
                        showFirst();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // The result always holds a "data" array, empty when parsing fails, so
                        // onResponse can read it without a null check.
                        JSONObject o = JSON.parseObject(response.body().string());
                        JSONObject obj = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {
                            JSONObject data = o.getJSONObject("data");
                            if (data != null) {

                                // perLong is the number of points in one segment and minColumns is
                                // eachCount segments of that size; for eachCount 4 and perLong 12
                                // the chart reserves 48 columns.
                                int perLong = data.getIntValue("perLong");
                                obj.put("minColumns", data.getIntValue("eachCount") * perLong);
                                obj.put("perLong", perLong);

                                JSONArray teamTrend = data.getJSONArray("teamTrend");

                                // Each teamTrend entry is a JSON array string for one segment. An
                                // empty segment that is not the last is padded with perLong zeros
                                // to keep later segments aligned; a segment shorter than perLong
                                // ends the series. For perLong 12 and segments of 12, 0, 5 and 12
                                // values the result has 12 values, 12 zeros, then 5 values, 29 in
                                // all.
                                for (int i = 0; i < teamTrend.size(); i++) {
                                    JSONArray homeTrendArray = JSON.parseArray(teamTrend.getString(i));
                                    int length = homeTrendArray == null ? 0 : homeTrendArray.size();
                                    // An empty last segment falls to the else branch, adds
                                    // nothing, and the length check ends the loop.
                                    if (length == 0 && i < teamTrend.size() - 1) {
                                        for (int j = 0; j < perLong; j++) {
                                            array.add(0);
                                        }
                                    } else {
                                        for (int j = 0; j < length; j++) {
                                            array.add(homeTrendArray.getDoubleValue(j));
                                        }
                                        if (length < perLong) {
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.put("data", array);
                        return obj;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        JSONArray array = response.getJSONArray("data");
                        // An empty series leaves the chart and its card as they were, so a card
                        // shown earlier keeps its old data.
                        if (AppUtils.isNotEmptyArray(array)) {
                            matchChartView.setDataList(array.toJavaList(Double.class));
                            matchChartView.setMinColumns(response.getIntValue("minColumns"));
                            matchChartView.setLabelStep(response.getIntValue("perLong"));

                            // Fades in only on the first non-empty result; later results just
                            // replace the data.
                            if (chartCard.getVisibility() != View.VISIBLE) {
                                chartCard.setVisibility(View.VISIBLE);
                                try {
                                    AppUtils.animateAlpha(chartCard, 1f, 200L, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills the eight comparison bars from the two team blocks. Each bar's maximum is the home
     * plus away total and its progress is the away value, drawn over the home colour; for status 1
     * both colours stay grey.
     */
    private void notifyStandingDataChanged(JSONObject homeTeamStVo, JSONObject awayTeamStVo) {

        // Grey first so every call starts from the same colours before the status decides on team
        // colours.
        f2Progress.setBgColor(0xffcccccc);
        f3Progress.setBgColor(0xffcccccc);
        fqProgress.setBgColor(0xffcccccc);

        fanguiProgress.setBgColor(0xffcccccc);
        lanbanProgress.setBgColor(0xffcccccc);
        shiwuProgress.setBgColor(0xffcccccc);
        qiangduanProgress.setBgColor(0xffcccccc);
        gaimaoProgress.setBgColor(0xffcccccc);

        f2Progress.setProgressColor(0xffcccccc);
        f3Progress.setProgressColor(0xffcccccc);
        fqProgress.setProgressColor(0xffcccccc);

        fanguiProgress.setProgressColor(0xffcccccc);
        lanbanProgress.setProgressColor(0xffcccccc);
        shiwuProgress.setProgressColor(0xffcccccc);
        qiangduanProgress.setProgressColor(0xffcccccc);
        gaimaoProgress.setProgressColor(0xffcccccc);

        if (FragmentMainBasketballPage.getLocalMatchStatus(info.getIntValue("status")) != 1) {
            int colorAway = getResources().getColor(R.color.colorAway);
            int colorHome = getResources().getColor(R.color.colorHome);

            f2Progress.setBgColor(colorHome);
            f3Progress.setBgColor(colorHome);
            fqProgress.setBgColor(colorHome);

            fanguiProgress.setBgColor(colorHome);
            lanbanProgress.setBgColor(colorHome);
            shiwuProgress.setBgColor(colorHome);
            qiangduanProgress.setBgColor(colorHome);
            gaimaoProgress.setBgColor(colorHome);

            f2Progress.setProgressColor(colorAway);
            f3Progress.setProgressColor(colorAway);
            fqProgress.setProgressColor(colorAway);

            fanguiProgress.setProgressColor(colorAway);
            lanbanProgress.setProgressColor(colorAway);
            shiwuProgress.setProgressColor(colorAway);
            qiangduanProgress.setProgressColor(colorAway);
            gaimaoProgress.setProgressColor(colorAway);
        }

        // With either block missing no numbers are written and each bar gets initProgress(1, 2).
        if (homeTeamStVo == null || awayTeamStVo == null) {
            f2Progress.initProgress(1, 2);
            f3Progress.initProgress(1, 2);
            fqProgress.initProgress(1, 2);

            fanguiProgress.initProgress(1, 2);
            lanbanProgress.initProgress(1, 2);
            shiwuProgress.initProgress(1, 2);
            qiangduanProgress.initProgress(1, 2);
            gaimaoProgress.initProgress(1, 2);
            return;
        }

        int i;
        // The counts are multiplied by points per shot, so two-point and three-point values are
        // points, not shots. Example: 20 home and 15 away two-pointers give 40 and 30, maximum 70,
        // progress 30.
        int f2 = homeTeamStVo.getIntValue("twoPointersScored");
        f2 *= 2;
        int oF2 = awayTeamStVo.getIntValue("twoPointersScored");
        oF2 *= 2;
        AppUtils.setFragmentText(this, R.id.f2Home, f2 + "");
        AppUtils.setFragmentText(this, R.id.f2Away, oF2 + "");
        i = f2 + oF2;
        // A zero total falls back to initProgress(1, 2) instead of a maximum of zero; the same
        // check guards each bar below.
        if (i == 0) {
            f2Progress.initProgress(1, 2);
        } else {
            f2Progress.setMax(i);
            f2Progress.setTargetProgress(oF2);
        }

        int f3 = homeTeamStVo.getIntValue("threeHit");
        f3 *= 3;
        int oF3 = awayTeamStVo.getIntValue("threeHit");
        oF3 *= 3;
        AppUtils.setFragmentText(this, R.id.f3Home, f3 + "");
        AppUtils.setFragmentText(this, R.id.f3Away, oF3 + "");
        i = f3 + oF3;
        if (i == 0) {
            f3Progress.initProgress(1, 2);
        } else {
            f3Progress.setMax(i);
            f3Progress.setTargetProgress(oF3);
        }

        // Free throws are shown as hits without any multiplier.
        int fq = homeTeamStVo.getIntValue("punishBallHit");
        int oFq = awayTeamStVo.getIntValue("punishBallHit");
        AppUtils.setFragmentText(this, R.id.fqHome, fq + "");
        AppUtils.setFragmentText(this, R.id.fqAway, oFq + "");
        i = fq + oFq;
        if (i == 0) {
            fqProgress.initProgress(1, 2);
        } else {
            fqProgress.setMax(i);
            fqProgress.setTargetProgress(oFq);
        }

        int fangui = homeTeamStVo.getIntValue("foul");
        int oFangui = awayTeamStVo.getIntValue("foul");
        AppUtils.setFragmentText(this, R.id.homefangui, fangui + "");
        AppUtils.setFragmentText(this, R.id.awayfangui, oFangui + "");
        i = fangui + oFangui;
        if (i == 0) {
            fanguiProgress.initProgress(1, 2);
        } else {
            fanguiProgress.setMax(i);
            fanguiProgress.setTargetProgress(oFangui);
        }

        // The value for this bar adds the "attack" and "defend" counts of each team; for example
        // 10 plus 30 for home and 12 plus 28 for away gives 40 each, maximum 80, progress 40.
        int lanban = homeTeamStVo.getIntValue("attack") + homeTeamStVo.getIntValue("defend");
        int oLanban = awayTeamStVo.getIntValue("attack") + awayTeamStVo.getIntValue("defend");
        AppUtils.setFragmentText(this, R.id.homelanban, lanban + "");
        AppUtils.setFragmentText(this, R.id.awaylanban, oLanban + "");
        i = lanban + oLanban;
        if (i == 0) {
            lanbanProgress.initProgress(1, 2);
        } else {
            lanbanProgress.setMax(i);
            lanbanProgress.setTargetProgress(oLanban);
        }

        // The remaining three bars take their counts directly from "misplay", "rob" and "cover",
        // with the same total-and-away-value layout as above.
        int shiwu = homeTeamStVo.getIntValue("misplay");
        int oShiwu = awayTeamStVo.getIntValue("misplay");
        AppUtils.setFragmentText(this, R.id.homeshiwu, shiwu + "");
        AppUtils.setFragmentText(this, R.id.awayshiwu, oShiwu + "");
        i = shiwu + oShiwu;
        if (i == 0) {
            shiwuProgress.initProgress(1, 2);
        } else {
            shiwuProgress.setMax(i);
            shiwuProgress.setTargetProgress(oShiwu);
        }

        int qiangduan = homeTeamStVo.getIntValue("rob");
        int oQiangduan = awayTeamStVo.getIntValue("rob");
        AppUtils.setFragmentText(this, R.id.homeqiangduan, qiangduan + "");
        AppUtils.setFragmentText(this, R.id.awayqiangduan, oQiangduan + "");
        i = qiangduan + oQiangduan;
        if (i == 0) {
            qiangduanProgress.initProgress(1, 2);
        } else {
            qiangduanProgress.setMax(i);
            qiangduanProgress.setTargetProgress(oQiangduan);
        }

        int gaimao = homeTeamStVo.getIntValue("cover");
        int oGaimao = awayTeamStVo.getIntValue("cover");
        AppUtils.setFragmentText(this, R.id.homegaimao, gaimao + "");
        AppUtils.setFragmentText(this, R.id.awaygaimao, oGaimao + "");
        i = gaimao + oGaimao;
        if (i == 0) {
            gaimaoProgress.initProgress(1, 2);
        } else {
            gaimaoProgress.setMax(i);
            gaimaoProgress.setTargetProgress(oGaimao);
        }
    }
}
