/*
 * Shows the pre-match analysis screen for a basketball match. It has team headers, a season
 * summary, stat bars, head-to-head games, each side's recent games and each side's upcoming
 * fixtures. newInstance packs part of the match JSON into the arguments, and onCreate parses it
 * back into info. onViewCreated binds the views, fills zero placeholders and keeps the content
 * transparent. On onFirstUserVisible or pull-to-refresh, initNet starts five separate requests,
 * and each callback fills its own section. Each request's onBefore sets a flag, and showFirst
 * fades the content in once all five are set. The head-to-head and recent sections reload from
 * their toggle and count buttons, and replies that no longer match the current settings are
 * dropped.
 */
package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BKMatchInfoActivity;
import com.app.alescore.BaseActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.util.App;
import com.app.alescore.widget.MatchResultView;
import com.app.alescore.widget.YCLineProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AnalysisConfig;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;

/**
 * Lazy fragment that keeps its state in two places: the JSON in info, and tags on the toggle and
 * count buttons. The load requests read those tags, and so does the check that drops out-of-date
 * replies. findViewById, activity, getArgs, getStringSafe and showToast are used throughout but
 * are not declared here, so they are inherited.
 */
public class FragmentBKMatchAnalysis extends LazyFragment {

    /**
     * ARGB colour for the leading side of each home/away pair. The other side gets black text and,
     * where there is a bar, a light grey fill.
     */
    private int winColor = 0xff0082e0;
    /**
     * Trimmed match JSON parsed from the arguments in onCreate. onViewCreated, initNet,
     * initLSDZNet and initJQZJNet check it for null. The other loaders run only after initNet's
     * check, so they use it directly.
     */
    private JSONObject info;
    /**
     * Kick-off time of this match. FutureMatchAdapter counts the day gap to each upcoming fixture
     * from this time. It stays 0 unless onViewCreated reads a value from info.
     */
    private long currentMatchTimeMillis;

    private View contentLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One flag per loader. Each is set in that request's onBefore and never cleared. After the
     * first full round, showFirst only stops the refresh spinner.
     */
    private boolean initDescNet;
    private boolean initStandingNet;
    private boolean initHistoryMatchNet;
    private boolean initNearMatchNet;
    private boolean initFutrueMatchNet;

    /**
     * Home and away bars for the six per-game stats. Each pair is given the same max by
     * initStandingProgress, so the two bars can be compared.
     */
    private YCLineProgress homeScore;
    private YCLineProgress awayScore;
    private YCLineProgress homeBackboard;
    private YCLineProgress awayBackboard;
    private YCLineProgress homeAssist;
    private YCLineProgress awayAssist;
    private YCLineProgress homeSnatch;
    private YCLineProgress awaySnatch;
    private YCLineProgress homeBlockAShot;
    private YCLineProgress awayBlockAShot;
    private YCLineProgress homeFault;
    private YCLineProgress awayFault;

    /**
     * Same-home/away toggles for the two game lists. Each keeps its on/off state as a Boolean view
     * tag, which isChecked reads.
     */
    private TextView lsdz_tzk;
    private TextView jqzj_tzk;

    /**
     * Count buttons for the head-to-head list. The chosen count (6, 10 or 20) is stored only on
     * lsdz_6's tag, whichever of the three buttons was pressed.
     */
    private TextView lsdz_6;
    private TextView lsdz_10;
    private TextView lsdz_20;

    /**
     * Count buttons for the recent-games lists. Their chosen count lives only on jqzj_6's tag.
     */
    private TextView jqzj_6;
    private TextView jqzj_10;
    private TextView jqzj_20;

    /**
     * The head-to-head adapter and the two recent-games adapters share one type. The future
     * adapters have their own type because their day column needs this fragment's kick-off time.
     */
    private HistoryMatchAdapter historyMatchAdapter;
    private HistoryMatchAdapter nearMatchHomeAdapter;
    private HistoryMatchAdapter nearMatchAwayAdapter;
    private FutureMatchAdapter futureMatchHomeAdapter;
    private FutureMatchAdapter futureMatchAwayAdapter;

    /**
     * Copies only the ids, logos, names and kick-off time into a new JSONObject and stores it as a
     * JSON string in the arguments. The bundle holds a small, self-contained snapshot instead of
     * the caller's object. When info is null, no "info" string is stored.
     */
    public static FragmentBKMatchAnalysis newInstance(JSONObject info) {
        FragmentBKMatchAnalysis fragment = new FragmentBKMatchAnalysis();
        Bundle bundle = new Bundle();
        if(info != null) {
            JSONObject other=new JSONObject();
            other.put("matchId", info.get("matchId"));
            other.put("homeId", info.get("homeId"));
            other.put("homeLogo", info.get("homeLogo"));
            other.put("homeName", info.get("homeName"));
            other.put("homeNameShort", info.get("homeNameShort"));
            other.put("awayId", info.get("awayId"));
            other.put("awayLogo", info.get("awayLogo"));
            other.put("awayName", info.get("awayName"));
            other.put("awayNameShort", info.get("awayNameShort"));
            other.put("matchTimeInMillis", info.get("matchTimeInMillis"));
            bundle.putString("info", other.toJSONString());
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so info is already set when the views are bound.
        info=JSON.parseObject(getArgs().getString("info"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_bk_analysis,container,false);
    }

    @Override
    public void onFirstUserVisible() {
        // Data is first requested only when the user first sees this tab, so a tab that is never
        // opened makes no requests. Later reloads come from the refresh gesture.
        super.onFirstUserVisible();
        initNet();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // Pull-to-refresh repeats the full five-request load. The spinner is stopped by showFirst,
        // or at once by initNet when info is null.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNet();
            }
        });
        
        // All header bindings need info. Without it, names and logos keep their layout defaults,
        // and the adapters below get empty team ids.
        if(info != null) {
            try {
                // getLongValue runs inside a try. A value that cannot be converted is printed and
                // leaves the field at 0, and the rest of the view setup still runs.
                currentMatchTimeMillis = info.getLongValue("matchTimeInMillis");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same two logos and names are bound to several header blocks, one per section.
            // Each Glide load shows the default badge while loading and on failure, and
            // cross-fades in the loaded image.
            ImageView homeLogo=(ImageView) findViewById(R.id.homeLogo);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo);
            AppUtils.setFragmentText(this, R.id.homeName, App.getHomeNameLocale(info));

            ImageView awayLogo=(ImageView) findViewById(R.id.awayLogo);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo);
            AppUtils.setFragmentText(this, R.id.awayName,App.getAwayNameLocale(info));

            AppUtils.setFragmentText(this, R.id.homeName2,App.getHomeNameLocale(info));
            AppUtils.setFragmentText(this, R.id.awayName2,App.getAwayNameLocale(info));

            ImageView homeLogo3=(ImageView) findViewById(R.id.homeLogo3);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo3);
            AppUtils.setFragmentText(this, R.id.homeName3, App.getHomeNameLocale(info));

            ImageView awayLogo3=(ImageView) findViewById(R.id.awayLogo3);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo3);
            AppUtils.setFragmentText(this, R.id.awayName3, App.getAwayNameLocale(info));

            ImageView homeLogo4=(ImageView) findViewById(R.id.homeLogo4);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo4);
            AppUtils.setFragmentText(this, R.id.homeName4, App.getHomeNameLocale(info));

            ImageView awayLogo4=(ImageView) findViewById(R.id.awayLogo4);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo4);
            AppUtils.setFragmentText(this, R.id.awayName4, App.getAwayNameLocale(info));

            ImageView nearMatchHomeLogo=(ImageView) findViewById(R.id.nearMatchHomeLogo);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(nearMatchHomeLogo);

            ImageView nearMatchAwayLogo=(ImageView) findViewById(R.id.nearMatchAwayLogo);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)//失败后
                    .placeholder(R.mipmap.bk_team_default)//占位
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(nearMatchAwayLogo);

            AppUtils.setFragmentText(this, R.id.nearMatchHomeName,App.getHomeNameLocale(info));
            AppUtils.setFragmentText(this, R.id.nearMatchAwayName,App.getAwayNameLocale(info));
        }

        
        // Light grey track for every stat bar. The fill colour is set later by
        // initStandingProgress, depending on which side leads.
        homeScore=(YCLineProgress) findViewById(R.id.homeScoreProgress);
        homeScore.setBgColor(0xffeeeeee);
        awayScore=(YCLineProgress) findViewById(R.id.awayScoreProgress);
        awayScore.setBgColor(0xffeeeeee);

        homeBackboard=(YCLineProgress) findViewById(R.id.homelbP);
        homeBackboard.setBgColor(0xffeeeeee);
        awayBackboard=(YCLineProgress) findViewById(R.id.awaylbP);
        awayBackboard.setBgColor(0xffeeeeee);

        homeAssist=(YCLineProgress) findViewById(R.id.homezgP);
        homeAssist.setBgColor(0xffeeeeee);
        awayAssist=(YCLineProgress) findViewById(R.id.awayzgP);
        awayAssist.setBgColor(0xffeeeeee);

        homeSnatch=(YCLineProgress) findViewById(R.id.homeqdP);
        homeSnatch.setBgColor(0xffeeeeee);
        awaySnatch=(YCLineProgress) findViewById(R.id.awayqdP);
        awaySnatch.setBgColor(0xffeeeeee);

        homeBlockAShot=(YCLineProgress) findViewById(R.id.homegmP);
        homeBlockAShot.setBgColor(0xffeeeeee);
        awayBlockAShot=(YCLineProgress) findViewById(R.id.awaygmP);
        awayBlockAShot.setBgColor(0xffeeeeee);

        homeFault=(YCLineProgress) findViewById(R.id.homeswP);
        homeFault.setBgColor(0xffeeeeee);
        awayFault=(YCLineProgress) findViewById(R.id.awayswP);
        awayFault.setBgColor(0xffeeeeee);

        // A tap flips this toggle's Boolean tag and then requests the head-to-head list with the
        // new filter. The order matters: initLSDZNet and its stale-reply check read the tag after
        // the flip. A tap that AppUtils reports as a rapid click is ignored.
        lsdz_tzk = (TextView) findViewById(R.id.lsdz_tzk);
        lsdz_tzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                checkChange(lsdz_tzk);
                initLSDZNet();
            }
        });
        // Same toggle behaviour for the recent-games lists. The new state is read by initJQZJNet.
        jqzj_tzk = (TextView) findViewById(R.id.jqzj_tzk);
        jqzj_tzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                checkChange(jqzj_tzk);
                initJQZJNet();
            }
        });

        lsdz_6 = (TextView) findViewById(R.id.lsdz_6);
        lsdz_10 = (TextView) findViewById(R.id.lsdz_10);
        lsdz_20 = (TextView) findViewById(R.id.lsdz_20);
        // Each count button highlights itself, writes its count into lsdz_6's tag and reloads. For
        // example, tapping the 10 button stores 10 on lsdz_6, and initLSDZNet then sends pageSize
        // 10.
        lsdz_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(lsdz_6,lsdz_10,lsdz_20);
                lsdz_6.setTag(6);
                initLSDZNet();
            }
        });
        lsdz_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(lsdz_10,lsdz_6,lsdz_20);
                lsdz_6.setTag(10);
                initLSDZNet();
            }
        });
        lsdz_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(lsdz_20,lsdz_6,lsdz_10);
                lsdz_6.setTag(20);
                initLSDZNet();
            }
        });
        // Default selection is 6 games. This gives the (int) cast in initLSDZNet a tag to read
        // before any button is tapped.
        selectCountUI(lsdz_6,lsdz_10,lsdz_20);
        lsdz_6.setTag(6);

        jqzj_6 = (TextView) findViewById(R.id.jqzj_6);
        jqzj_10 = (TextView) findViewById(R.id.jqzj_10);
        jqzj_20 = (TextView) findViewById(R.id.jqzj_20);
        // Same pattern for the recent-games counts. The value is always stored on jqzj_6's tag.
        jqzj_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(jqzj_6,jqzj_10,jqzj_20);
                jqzj_6.setTag(6);
                initJQZJNet();
            }
        });
        jqzj_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(jqzj_10,jqzj_6,jqzj_20);
                jqzj_6.setTag(10);
                initJQZJNet();
            }
        });
        jqzj_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isRapidClick())return;
                selectCountUI(jqzj_20,jqzj_6,jqzj_10);
                jqzj_6.setTag(20);
                initJQZJNet();
            }
        });
        // Default of 6 games for the recent lists. initJQZJNet unboxes this tag.
        selectCountUI(jqzj_6,jqzj_10,jqzj_20);
        jqzj_6.setTag(6);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lsdz_recyclerView);
        // The adapters receive the team ids as strings, an empty one without info.
        historyMatchAdapter = new HistoryMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        historyMatchAdapter.bindToRecyclerView(recyclerView);
        historyMatchAdapter.setEmptyView(R.layout.layout_empty);

        // Recent-games lists, one per side. Each gets that side's team id.
        RecyclerView jqzj_recyclerView = (RecyclerView) findViewById(R.id.jqzjHomeRecycler);
        nearMatchHomeAdapter = new HistoryMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        nearMatchHomeAdapter.bindToRecyclerView(jqzj_recyclerView);
        nearMatchHomeAdapter.setEmptyView(R.layout.layout_empty);

        RecyclerView jqzj_recyclerView2 = (RecyclerView) findViewById(R.id.jqzjAwayRecycler);
        nearMatchAwayAdapter = new HistoryMatchAdapter(activity, info == null ? "" : info.getString("awayId"));
        nearMatchAwayAdapter.bindToRecyclerView(jqzj_recyclerView2);
        nearMatchAwayAdapter.setEmptyView(R.layout.layout_empty);

        // Upcoming-fixture lists, one per side. Each gets that side's team id.
        RecyclerView wlsc_recyclerView = (RecyclerView) findViewById(R.id.wlsc_recyclerView_home);
        futureMatchHomeAdapter = new FutureMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        futureMatchHomeAdapter.bindToRecyclerView(wlsc_recyclerView);
        futureMatchHomeAdapter.setEmptyView(R.layout.layout_empty);

        RecyclerView wlsc_recyclerView2 = (RecyclerView) findViewById(R.id.wlsc_recyclerView_away);
        futureMatchAwayAdapter = new FutureMatchAdapter(activity, info == null ? "" : info.getString("awayId"));
        futureMatchAwayAdapter.bindToRecyclerView(wlsc_recyclerView2);
        futureMatchAwayAdapter.setEmptyView(R.layout.layout_empty);

        // The three list headers show or hide their handicap and over/under columns according to
        // AnalysisConfig.
        initLabel(findViewById(R.id.lsdzLabel));
        initLabel(findViewById(R.id.jqzjAwayLabel));
        initLabel(findViewById(R.id.jqzjHomeLabel));

        // The summary labels above each list follow one config flag. Both branches set visibility
        // explicitly, so the result does not depend on the layout's default.
        if (AnalysisConfig.INSTANCE.isWinLabelHidden(activity)) {
            findViewById(R.id.lsdzWinLabel).setVisibility(View.GONE);
            findViewById(R.id.lsdzBigLabel).setVisibility(View.GONE);
            findViewById(R.id.lsdzWinOddsLabel).setVisibility(View.GONE);

            findViewById(R.id.jqzjAwayWinLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjAwayBigLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjAwayWinOddsLabel).setVisibility(View.GONE);

            findViewById(R.id.jqzjHomeWinLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjHomeBigLabel).setVisibility(View.GONE);
            findViewById(R.id.jqzjHomeWinOddsLabel).setVisibility(View.GONE);
        }else {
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

        // Summary blocks start hidden. initLSDZDesc shows a block only when its list holds more
        // than one game.
        AppUtils.setFragmentVisibility(this, R.id.lsdzDescLayout,false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjHomeDescLayout,false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjAwayDescLayout,false);

        // The content stays transparent until showFirst fades it in. Meanwhile the two calls below
        // write zero placeholders into the summary and stat rows. Each call is wrapped in a try,
        // so a missing view cannot stop onViewCreated.
        contentLayout= findViewById(R.id.contentLayout);
        contentLayout.setAlpha(0);
        try {
            notifyDescDataChanged(null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            notifyStandingDataChanged(null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a toggle's Boolean tag. A toggle that was never tapped has no tag and counts as
     * unchecked.
     */
    private boolean isChecked(TextView textView){
        if(textView.getTag() != null){
            return (boolean) textView.getTag();
        }
        return false;
    }

    /**
     * Fills nine stat rows from the two teams' standing objects, or with zeros when either object
     * is missing. The points bars use a fixed max of 150. The other bars use the sum of both
     * teams, so the two bars split one whole. Example: rebounds 44 and 40 give both bars a max of
     * 84, filled to 44 and 40. The three shooting-rate rows pass null bars and only set text with
     * a "%" unit.
     */
    private void notifyStandingDataChanged(JSONObject home, JSONObject away) throws Exception {
        if(home != null && away != null){
            float temp,temp1;
            temp = home.getFloatValue("score");
            temp1 = away.getFloatValue("score");
            initStandingProgress(homeScore,awayScore,temp,temp1,150f,R.id.homedefen,R.id.awaydefen,"");
            temp = home.getFloatValue("rebound");
            temp1 = away.getFloatValue("rebound");
            initStandingProgress(homeBackboard,awayBackboard,temp,temp1,temp+temp1,R.id.homelb,R.id.awaylb,"");
            temp = home.getFloatValue("helpAttack");
            temp1 = away.getFloatValue("helpAttack");
            initStandingProgress(homeAssist,awayAssist,temp,temp1,temp+temp1,R.id.homezg,R.id.awayzg,"");
            temp = home.getFloatValue("rob");
            temp1 = away.getFloatValue("rob");
            initStandingProgress(homeSnatch,awaySnatch,temp,temp1,temp+temp1,R.id.homeqd,R.id.awayqd,"");
            temp = home.getFloatValue("cover");
            temp1 = away.getFloatValue("cover");
            initStandingProgress(homeBlockAShot,awayBlockAShot,temp,temp1,temp+temp1,R.id.homegm,R.id.awaygm,"");
            temp = home.getFloatValue("misplay");
            temp1 = away.getFloatValue("misplay");
            initStandingProgress(homeFault,awayFault,temp,temp1,temp+temp1,R.id.homesw,R.id.awaysw,"");

            temp = home.getFloatValue("shootRate");
            temp1 = away.getFloatValue("shootRate");
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.hometlmzl,R.id.awaytlmzl,"%");

            temp = home.getFloatValue("threeHitRate");
            temp1 = away.getFloatValue("threeHitRate");
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.home3fmzl,R.id.away3fmzl,"%");

            temp = home.getFloatValue("punishBallHitRate");
            temp1 = away.getFloatValue("punishBallHitRate");
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.homefqmzl,R.id.awayfqmzl,"%");
        }else {
            // Zero branch. It uses the same maxima as above, so every row reads "0" with grey bars
            // and black text on both sides.
            float temp,temp1;
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeScore,awayScore,temp,temp1,150f,R.id.homedefen,R.id.awaydefen,"");
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeBackboard,awayBackboard,temp,temp1,temp+temp1,R.id.homelb,R.id.awaylb,"");
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeAssist,awayAssist,temp,temp1,temp+temp1,R.id.homezg,R.id.awayzg,"");
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeSnatch,awaySnatch,temp,temp1,temp+temp1,R.id.homeqd,R.id.awayqd,"");
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeBlockAShot,awayBlockAShot,temp,temp1,temp+temp1,R.id.homegm,R.id.awaygm,"");
            temp = 0;
            temp1 = 0;
            initStandingProgress(homeFault,awayFault,temp,temp1,temp+temp1,R.id.homesw,R.id.awaysw,"");

            temp = 0;
            temp1 = 0;
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.hometlmzl,R.id.awaytlmzl,"%");

            temp = 0;
            temp1 = 0;
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.home3fmzl,R.id.away3fmzl,"%");

            temp = 0;
            temp1 = 0;
            initStandingProgress(null,null,temp,temp1,temp+temp1,R.id.homefqmzl,R.id.awayfqmzl,"%");
        }
    }

    /**
     * Fills a pair of stat bars and their labels, highlighting the larger value.
     */
    private void initStandingProgress(YCLineProgress progressBar, YCLineProgress progressBar2, float home, float away,
                                      float totleValue, @IdRes int homeTextViewId, @IdRes int awayTextViewId, String unit) throws Exception{
        // A null bar marks a text-only row. Each bar gets its max before its target value.
        if(progressBar != null) {
            progressBar.setMax(totleValue);
            progressBar.setTargetProgress(home);
        }

        if(progressBar2 != null) {
            progressBar2.setMax(totleValue);
            progressBar2.setTargetProgress(away);
        }

        // Zero is written as "0", not as the float text "0.0". Other values keep Java's float
        // text: 98f becomes "98.0", and 45.5f with unit "%" becomes "45.5%".
        if(home == 0){
            AppUtils.setFragmentText(this, homeTextViewId,"0"+unit);
        }else {
            AppUtils.setFragmentText(this, homeTextViewId,home+unit);
        }

        if(away == 0){
            AppUtils.setFragmentText(this, awayTextViewId,"0"+unit);
        }else {
            AppUtils.setFragmentText(this, awayTextViewId,away+unit);
        }

        // The higher side gets winColor on its bar and text, and the lower side gets a light grey
        // bar and black text. Equal values leave both sides plain. Example: 98 vs 102 colours the
        // away side.
        if(home > away){
            if(progressBar != null) {
                progressBar.setProgressColor(winColor);
            }
            AppUtils.setFragmentTextColor(this, homeTextViewId,winColor);

            if(progressBar2 != null) {
                progressBar2.setProgressColor(0xffd7d7d7);
            }
            AppUtils.setFragmentTextColor(this, awayTextViewId,0xff000000);
        }else if(home < away){
            if(progressBar != null) {
                progressBar.setProgressColor(0xffd7d7d7);
            }
            AppUtils.setFragmentTextColor(this, homeTextViewId,0xff000000);

            if(progressBar2 != null) {
                progressBar2.setProgressColor(winColor);
            }
            AppUtils.setFragmentTextColor(this, awayTextViewId,winColor);
        }else {
            if(progressBar != null) {
                progressBar.setProgressColor(0xffd7d7d7);
            }
            AppUtils.setFragmentTextColor(this, homeTextViewId,0xff000000);

            if(progressBar2 != null) {
                progressBar2.setProgressColor(0xffd7d7d7);
            }
            AppUtils.setFragmentTextColor(this, awayTextViewId,0xff000000);
        }
    }

    /**
     * Fills the season summary: four win-loss records, win rate, streak and a rank line for each
     * team, colouring the better side of each row. Records are compared by win fraction, not by
     * raw wins. Example: 30-20 (0.6) beats 33-27 (0.55), even though 33 is more wins. When either
     * object is null, it writes zero placeholders and leaves any earlier colours unchanged.
     */
    @SuppressLint("StringFormatInvalid")
    private void notifyDescDataChanged(JSONObject home,JSONObject away) {
        if(home != null && away != null){
            // The win2lose resource is a format with two string slots, filled with the win and
            // loss counts.
            String temp = getStringSafe(R.string.win2lose);
            int homeWin = home.getIntValue("win");
            int homeLose = home.getIntValue("lose");
            AppUtils.setFragmentText(this, R.id.homeResult,String.format(temp,homeWin+"",homeLose+""));
            int awayWin = away.getIntValue("win");
            int awayLose = away.getIntValue("lose");
            AppUtils.setFragmentText(this, R.id.awayResult,String.format(temp,awayWin+"",awayLose+""));
            // For a team with no games, 0 is divided by 0 in float and the result is NaN. Every
            // comparison with NaN is false, so that row falls to the plain black branch.
            float homePercentage = (float)homeWin/(homeWin+homeLose);
            float awayPercentage = (float)awayWin/(awayWin+awayLose);
            if(homePercentage > awayPercentage) {
                AppUtils.setViewTextColor(requireView(),R.id.homeResult, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.awayResult,0xff000000);
            }else if(homePercentage < awayPercentage) {
                AppUtils.setViewTextColor(requireView(),R.id.homeResult, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayResult,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.homeResult, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayResult,0xff000000);
            }

            AppUtils.setFragmentTextColor(this, R.id.homeDesc,0xff999999);
            // teamPartDesc goes through ApiUrls.asString, and rank is appended straight after it
            // with no separator.
            AppUtils.setFragmentText(this, R.id.homeDesc, ApiUrls.asString(home.getString("teamPartDesc")) + home.getString("rank"));

            AppUtils.setFragmentTextColor(this, R.id.awayDesc,0xff999999);
            AppUtils.setFragmentText(this, R.id.awayDesc, ApiUrls.asString(away.getString("teamPartDesc")) + away.getString("rank"));

            // winRate is read as a whole number and shown with "%". The higher value is coloured,
            // and a tie leaves both black.
            int homeWinRate = home.getIntValue("winRate");
            AppUtils.setFragmentText(this, R.id.homeWinRate, homeWinRate + "%");
            int awayWinRate = away.getIntValue("winRate");
            AppUtils.setFragmentText(this, R.id.awayWinRate, awayWinRate + "%");
            if(homeWinRate > awayWinRate) {
                AppUtils.setViewTextColor(requireView(),R.id.homeWinRate, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.awayWinRate,0xff000000);
            }else if(homeWinRate < awayWinRate) {
                AppUtils.setViewTextColor(requireView(),R.id.homeWinRate, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayWinRate,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.homeWinRate, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayWinRate,0xff000000);
            }


            // state is a signed streak. A positive value counts wins and a negative value counts
            // losses, and the text shows the size of the streak. Example: -3 prints 3 followed by
            // the lose-streak text. Zero prints the none string.
            int homeStatus = home.getIntValue("state");
            if(homeStatus > 0) {
                AppUtils.setFragmentText(this, R.id.homeConsecutiveRecord,homeStatus+getStringSafe(R.string.win_streak));
            }else if(homeStatus < 0) {
                AppUtils.setFragmentText(this, R.id.homeConsecutiveRecord, -homeStatus+getStringSafe(R.string.lose_streak));
            }else {
                AppUtils.setFragmentText(this, R.id.homeConsecutiveRecord, getStringSafe(R.string.none));
            }
            int awayStatus = away.getIntValue("state");
            if(awayStatus > 0) {
                AppUtils.setFragmentText(this, R.id.awayConsecutiveRecord,awayStatus+getStringSafe(R.string.win_streak));
            }else if(awayStatus < 0) {
                AppUtils.setFragmentText(this, R.id.awayConsecutiveRecord,-awayStatus+getStringSafe(R.string.lose_streak));
            }else {
                AppUtils.setFragmentText(this, R.id.awayConsecutiveRecord, getStringSafe(R.string.none));
            }
            // Streaks are compared as signed numbers. Any win streak therefore beats any losing
            // streak, and a 1-game losing streak (-1) beats a 4-game losing streak (-4).
            if(homeStatus > awayStatus) {
                AppUtils.setViewTextColor(requireView(),R.id.homeConsecutiveRecord, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.awayConsecutiveRecord,0xff000000);
            }else if(homeStatus < awayStatus) {
                AppUtils.setViewTextColor(requireView(),R.id.homeConsecutiveRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayConsecutiveRecord,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.homeConsecutiveRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayConsecutiveRecord,0xff000000);
            }


            // The nearWin/nearLose record uses the same format and win-fraction comparison as the
            // overall record.
            int homeWin_10 = home.getIntValue("nearWin");
            int homeLose_10 = home.getIntValue("nearLose");
            AppUtils.setFragmentText(this, R.id.home10Record,String.format(temp,homeWin_10+"",homeLose_10+""));
            int awayWin_10 = away.getIntValue("nearWin");
            int awayLose_10 = away.getIntValue("nearLose");
            AppUtils.setFragmentText(this, R.id.away10Record,String.format(temp,awayWin_10+"",awayLose_10+""));
            float homePercentage_10 = (float)homeWin_10/(homeWin_10+homeLose_10);
            float awayPercentage_10 = (float)awayWin_10/(awayWin_10+awayLose_10);
            if(homePercentage_10 > awayPercentage_10) {
                AppUtils.setViewTextColor(requireView(),R.id.home10Record, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.away10Record,0xff000000);
            }else if(homePercentage_10 < awayPercentage_10) {
                AppUtils.setViewTextColor(requireView(),R.id.home10Record, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.away10Record,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.home10Record, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.away10Record,0xff000000);
            }


            // The homeWin/homeLose and awayWin/awayLose records below are read for both teams and
            // compared the same way.
            int homeWinHome = home.getIntValue("homeWin");
            int homeLoseHome = home.getIntValue("homeLose");
            AppUtils.setFragmentText(this, R.id.homeAtHomeRecord,String.format(temp,homeWinHome+"",homeLoseHome+""));
            int awayWinHome = away.getIntValue("homeWin");
            int awayLoseHome = away.getIntValue("homeLose");
            AppUtils.setFragmentText(this, R.id.awayAtHomeRecord,String.format(temp,awayWinHome+"",awayLoseHome+""));
            float homePercentageHome = (float)homeWinHome/(homeWinHome+homeLoseHome);
            float awayPercentageHome = (float)awayWinHome/(awayWinHome+awayLoseHome);
            if(homePercentageHome > awayPercentageHome) {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtHomeRecord, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtHomeRecord,0xff000000);
            }else if(homePercentageHome < awayPercentageHome) {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtHomeRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtHomeRecord,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtHomeRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtHomeRecord,0xff000000);
            }


            int homeWinAway = home.getIntValue("awayWin");
            int homeLoseAway = home.getIntValue("awayLose");
            AppUtils.setFragmentText(this, R.id.homeAtAwayRecord,String.format(temp,homeWinAway+"",homeLoseAway+""));
            int awayWinAway = away.getIntValue("awayWin");
            int awayLoseAway = away.getIntValue("awayLose");
            AppUtils.setFragmentText(this, R.id.awayAtAwayRecord,String.format(temp,awayWinAway+"",awayLoseAway+""));
            float homePercentageAway = (float)homeWinAway/(homeWinAway+homeLoseAway);
            float awayPercentageAway = (float)awayWinAway/(awayWinAway+awayLoseAway);
            if(homePercentageAway > awayPercentageAway) {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtAwayRecord, winColor);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtAwayRecord,0xff000000);
            }else if(homePercentageAway < awayPercentageAway) {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtAwayRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtAwayRecord,winColor);
            }else {
                AppUtils.setViewTextColor(requireView(),R.id.homeAtAwayRecord, 0xff000000);
                AppUtils.setViewTextColor(requireView(),R.id.awayAtAwayRecord,0xff000000);
            }
        }else {
            // Placeholder branch. It sets text only, so colours from an earlier successful load
            // remain.
            AppUtils.setFragmentText(this, R.id.homeDesc,"0");
            AppUtils.setFragmentText(this, R.id.awayDesc,"0");

            String temp = getStringSafe(R.string.win2lose);
            AppUtils.setFragmentText(this, R.id.homeResult,String.format(temp,"0","0"));
            AppUtils.setFragmentText(this, R.id.awayResult,String.format(temp,"0","0"));

            AppUtils.setFragmentText(this, R.id.homeWinRate, "0%");
            AppUtils.setFragmentText(this, R.id.awayWinRate, "0%");

            AppUtils.setFragmentText(this, R.id.homeConsecutiveRecord,"0");
            AppUtils.setFragmentText(this, R.id.awayConsecutiveRecord,"0");

            AppUtils.setFragmentText(this, R.id.home10Record,"0-0");
            AppUtils.setFragmentText(this, R.id.away10Record,"0-0");

            AppUtils.setFragmentText(this, R.id.homeAtHomeRecord,"0-0");
            AppUtils.setFragmentText(this, R.id.awayAtHomeRecord,"0-0");
            AppUtils.setFragmentText(this, R.id.homeAtAwayRecord,"0-0");
            AppUtils.setFragmentText(this, R.id.awayAtAwayRecord,"0-0");
        }
    }



    /**
     * Called from each request's onBefore, which runs when the request starts, not when data
     * arrives. Only when all five flags are set does it stop the spinner and fade the content to
     * fully opaque, with duration 200. The alpha check stops later refreshes from starting the
     * fade again.
     */
    private void showFirst(){
        if(initDescNet && initStandingNet && initHistoryMatchNet && initNearMatchNet && initFutrueMatchNet){
            AppUtils.stopRefresh(refreshLayout);
            if(contentLayout.getAlpha() < 1){
                AppUtils.animateAlpha(contentLayout,1.0f,200,null);
            }
        }
    }
    
    /**
     * Without match info there is nothing to request, so only the spinner is stopped. Otherwise
     * all five loaders start one after another. initDescNet, initStandingNet and
     * initFutureMatchNet rely on this check, because they use info without testing it.
     */
    private void initNet(){
        if(info == null){
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        
        initDescNet();
        initStandingNet();
        initLSDZNet();
        initJQZJNet();
        initFutureMatchNet();
    }

    /**
     * Requests the season summary for this match id and passes homeRankVo and awayRankVo to
     * notifyDescDataChanged. Only code "1" is rendered. Code "2" and other codes leave the current
     * text in place. A null parsed reply or a transport error shows the network-error toast.
     */
    private void initDescNet(){
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkMatchTeamDescCount");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        HttpClient.getInstance().url(ApiUrls.BK_URL)
                .body(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // Marked as started before any data arrives. This lets showFirst reveal
                        // the page even if this request later fails.
                        initDescNet = true;
                        showFirst();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.NET_ERROR);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if(json != null) {
                            if("1".equals(json.getString("code"))) {
                                JSONObject data = json.getJSONObject("data");
                                JSONObject homeRankVo=data.getJSONObject("homeRankVo");
                                JSONObject awayRankVo=data.getJSONObject("awayRankVo");
                                // Rendering errors are printed and swallowed. The summary can be
                                // left partly filled, but the callback does not crash.
                                try {
                                    notifyDescDataChanged(homeRankVo,awayRankVo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else if("2".equals(json.getString("code"))) {

                            }
                        }else {
                            showToast(ApiUrls.NET_ERROR);
                        }
                    }
                });
    }

    /**
     * Requests the per-game averages, with matchCount set to null, and passes homeStanding and
     * awayStanding to notifyStandingDataChanged. If either object is absent, that method resets
     * every row to zero.
     */
    private void initStandingNet(){
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkTeamMatchDataStanding");
        jsonObject.put("matchCount", null);
        jsonObject.put("matchId", info.getLongValue("matchId"));
        HttpClient.getInstance().url(ApiUrls.BK_URL)
                .body(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // As with the other loaders, the flag is set when the request starts, so
                        // showFirst does not wait for this reply.
                        initStandingNet = true;
                        showFirst();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.NET_ERROR);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if(json != null) {
                            // No code check here. The standing objects are read straight from
                            // data, and a reply without data leaves the bars as they are.
                            JSONObject data = json.getJSONObject("data");
                            if(data == null)return;
                            JSONObject homeVO=data.getJSONObject("homeStanding");
                            JSONObject awayVO=data.getJSONObject("awayStanding");
                            try {
                                notifyStandingDataChanged(homeVO,awayVO);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests head-to-head games using the current toggle state and count. partFlag 0 and
     * sameLeague false are fixed. The toggle and count are also attached as request params named
     * sameHomeAway and number, so the reply can be matched back to the settings it was made for.
     */
    private void initLSDZNet(){
        if(info == null)return;
        boolean sameHomeAway = isChecked(lsdz_tzk);
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkTeamBoutMatch");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        jsonObject.put("partFlag", 0);
        // Unboxes the Integer tag written by onViewCreated or a count button. This requires lsdz_6
        // to already carry that tag.
        jsonObject.put("pageSize", (int) lsdz_6.getTag());
        jsonObject.put("sameLeague", false);
        jsonObject.put("sameHomeAway", sameHomeAway);
        HttpClient.getInstance().url(ApiUrls.BK_URL)
                .param("sameHomeAway", ApiUrls.asString(jsonObject.get("sameHomeAway")))
                .param("number", ApiUrls.asString(jsonObject.get("pageSize")))
                .body(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // Lets the adapter's empty layout show from now on, so a list with no
                        // games shows the empty view.
                        historyMatchAdapter.isUseEmpty(true);
                        initHistoryMatchNet = true;
                        showFirst();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.NET_ERROR);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Copies the request's sameHomeAway and number headers into the reply
                        // object. onResponse can then compare the settings this reply was for with
                        // the current ones.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if(json != null) {
                            boolean sameHomeAway = json.getBooleanValue("sameHomeAway");
                            String number = json.getString("number");
                            // Stale-reply check. If the toggle or count changed after this request
                            // was sent, the tags no longer match and the reply is ignored, so a
                            // slow earlier reply cannot overwrite a newer list. Example: a 6-game
                            // request answered after tapping 10 carries number "6" while the tag
                            // reads "10". Both sides are compared as strings.
                            if(sameHomeAway == isChecked(lsdz_tzk)
                                && ApiUrls.asString(lsdz_6.getTag()).equals(number)){
                                JSONObject data = json.getJSONObject("data");
                                if(data != null) {
                                    // A reply without a matchVos array keeps the current rows and
                                    // summary.
                                    JSONArray jsonArray=data.getJSONArray("matchVos");
                                    if(jsonArray != null){
                                        initLSDZAdapter(info.getLongValue("homeId"),App.getHomeNameLocale(info),jsonArray,
                                                R.id.lsdzDescLayout,R.id.lsdzDescLabel,
                                                R.id.lsdzWinLabel,R.id.lsdzBigLabel,R.id.lsdzWinOddsLabel,
                                                R.id.lsdzWinDesc,R.id.lsdzBigDesc,R.id.lsdzWinOddsDesc,
                                                historyMatchAdapter);
                                    }
                                }else {
                                    ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                                }
                            }
                        }else {
                            // A null reply empties the list. initLSDZDesc then finds no rows and
                            // hides the summary block.
                            historyMatchAdapter.setNewData(null);
                            initLSDZDesc(info.getLongValue("homeId"),App.getHomeNameLocale(info),
                                    R.id.lsdzDescLayout,R.id.lsdzDescLabel,
                                    R.id.lsdzWinLabel,R.id.lsdzBigLabel,R.id.lsdzWinOddsLabel,
                                    R.id.lsdzWinDesc,R.id.lsdzBigDesc,R.id.lsdzWinOddsDesc,
                                    historyMatchAdapter);
                        }
                    }
                });
    }

    /**
     * Same pattern for each team's recent games. One request returns both sides, and the settings
     * come from jqzj_tzk and jqzj_6's tag. Errors here are only printed, with no toast.
     */
    private void initJQZJNet(){
        if(info == null)return;
        boolean sameHomeAway = isChecked(jqzj_tzk);
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkTeamRecentMatch");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        jsonObject.put("pageSize", (int) jqzj_6.getTag());
        jsonObject.put("partFlag", 0);
        jsonObject.put("sameLeague", false);
        jsonObject.put("sameHomeAway", sameHomeAway);
        HttpClient.getInstance().url(ApiUrls.BK_URL)
                .param("sameHomeAway", ApiUrls.asString(jsonObject.get("sameHomeAway")))
                .param("number", ApiUrls.asString(jsonObject.get("pageSize")))
                .body(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // Both recent-games lists may show their empty view from this load on.
                        nearMatchHomeAdapter.isUseEmpty(true);
                        nearMatchAwayAdapter.isUseEmpty(true);
                        initNearMatchNet = true;
                        showFirst();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Moves data.homeRecent.matchVos and data.awayRecent.matchVos into
                        // data.listHome and data.listAway while parsing, so onResponse only has to
                        // read two arrays. A side whose recent object is missing gets no list key.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        JSONObject data = jsonObject.getJSONObject("data");
                        if(data != null) {
                            JSONObject homeRecentVo=data.getJSONObject("homeRecent");
                            if(homeRecentVo != null){
                                data.put("listHome",homeRecentVo.getJSONArray("matchVos"));
                            }
                            JSONObject awayRecentVo=data.getJSONObject("awayRecent");
                            if(awayRecentVo != null){
                                data.put("listAway",awayRecentVo.getJSONArray("matchVos"));
                            }
                        }
                        jsonObject.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if(json != null) {
                            boolean sameHomeAway = json.getBooleanValue("sameHomeAway");
                            String number = json.getString("number");
                            // Same stale-reply rule as the head-to-head loader. Either side whose
                            // array is missing keeps its previous rows and summary.
                            if(sameHomeAway == isChecked(jqzj_tzk)
                                    && ApiUrls.asString(jqzj_6.getTag()).equals(number)){
                                JSONObject data = json.getJSONObject("data");
                                if(data != null) {
                                    JSONArray homeJsonArray=data.getJSONArray("listHome");
                                    if(homeJsonArray != null){
                                        initLSDZAdapter(info.getLongValue("homeId"),App.getHomeNameLocale(info),homeJsonArray,
                                                R.id.jqzjHomeDescLayout,R.id.jqzjHomeDescLabel,
                                                R.id.jqzjHomeWinLabel,R.id.jqzjHomeBigLabel,R.id.jqzjHomeWinOddsLabel,
                                                R.id.jqzjHomeWinDesc,R.id.jqzjHomeBigDesc,R.id.jqzjHomeWinOddsDesc,
                                                nearMatchHomeAdapter);
                                    }

                                    JSONArray awayJsonArray=data.getJSONArray("listAway");
                                    if(awayJsonArray != null){
                                        initLSDZAdapter(info.getLongValue("awayId"),App.getAwayNameLocale(info),awayJsonArray,
                                                R.id.jqzjAwayDescLayout,R.id.jqzjAwayDescLabel,
                                                R.id.jqzjAwayWinLabel,R.id.jqzjAwayBigLabel,R.id.jqzjAwayWinOddsLabel,
                                                R.id.jqzjAwayWinDesc,R.id.jqzjAwayBigDesc,R.id.jqzjAwayWinOddsDesc,
                                                nearMatchAwayAdapter);
                                    }
                                }
                            }else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        }else {
                            // A null reply empties both lists, and the recomputed summaries hide
                            // both blocks.
                            nearMatchHomeAdapter.setNewData(null);
                            initLSDZDesc(info.getLongValue("homeId"),App.getHomeNameLocale(info),
                                    R.id.jqzjHomeDescLayout,R.id.jqzjHomeDescLabel,
                                    R.id.jqzjHomeWinLabel,R.id.jqzjHomeBigLabel,R.id.jqzjHomeWinOddsLabel,
                                    R.id.jqzjHomeWinDesc,R.id.jqzjHomeBigDesc,R.id.jqzjHomeWinOddsDesc,
                                    nearMatchHomeAdapter);
                            
                            nearMatchAwayAdapter.setNewData(null);
                            initLSDZDesc(info.getLongValue("awayId"),App.getAwayNameLocale(info),
                                    R.id.jqzjAwayDescLayout,R.id.jqzjAwayDescLabel,
                                    R.id.jqzjAwayWinLabel,R.id.jqzjAwayBigLabel,R.id.jqzjAwayWinOddsLabel,
                                    R.id.jqzjAwayWinDesc,R.id.jqzjAwayBigDesc,R.id.jqzjAwayWinOddsDesc,
                                    nearMatchAwayAdapter);
                        }
                    }
                });
    }

    /**
     * Replaces the adapter's rows with the reply array, then recomputes the summary. initLSDZDesc
     * reads adapter.getData(), so the rows must be set first.
     */
    private void initLSDZAdapter(long teamId, String teamName, JSONArray jsonArray, int descLayout, int descLabel, int winLabel, int bigLabel, int winOddLabel, int winTextViewId, int bigTextViewId,int winOddsTextViewId,FragmentFootballAnalysis.LSDZAdapter adapter){
        adapter.setNewData(jsonArray.toJavaList(JSONObject.class));
        initLSDZDesc(teamId,teamName,descLayout,descLabel,winLabel,bigLabel,winOddLabel,winTextViewId,bigTextViewId,winOddsTextViewId,adapter);
    }

    /**
     * Summarises the rows in adapter into the block descLayout, and hides the block when there is
     * one row or none. For each row it reads the last field of oddsEurope, oddsLet and bigsmall.
     * An oddsEurope code of "1" is counted neither as a win nor a loss, "3" counts as a win, and
     * anything else counts as a loss, including a missing value. oddsLet and bigsmall count only
     * "3". Every percentage divides by the total number of rows.
     */
    @SuppressLint("DefaultLocale")
    private void initLSDZDesc(long teamId, String teamName, int descLayout, int descLabel, int winLabel, int bigLabel, int winOddLabel, int winTextViewId, int bigTextViewId,int winOddsTextViewId, FragmentFootballAnalysis.LSDZAdapter adapter)  {
        View view = findViewById(descLayout);
        if(view != null) {
            // Example of the denominator: 6 rows with 3 wins, 1 uncounted "1" and 2 losses show a
            // win percentage of 50.0%, not 60.0%.
            if (adapter.getData().size() > 1) {
                view.setVisibility(View.VISIBLE);
                int size = adapter.getData().size();
                int winSum = 0;
                int loseSum = 0;
                int winOddsSum = 0;
                int bigSum = 0;
                int goalSum = 0;
                int goalLoseSum = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    JSONObject matchVO = adapter.getData().get(i);

                    String yapan=null;
                    try {
                        // The split limit keeps any extra ";" inside the last field. If there are
                        // fewer parts than needed, the out-of-bounds index is caught and the value
                        // stays null.
                        String[] data = matchVO.getString("oddsLet").split(";",4);
                        yapan=data[3];
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    String ouPei=null;
                    try {
                        String[] data = matchVO.getString("oddsEurope").split(";",3);
                        ouPei=data[2];
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    String daxiao=null;
                    try {
                        String[] data = matchVO.getString("bigsmall").split(";",4);
                        daxiao=data[3];
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // A missing code becomes "". For oddsEurope, that empty value lands in
                    // loseSum.
                    if(ouPei == null){
                        ouPei="";
                    }
                    if (!ouPei.equals("1")) {
                        if (ouPei.equals("3")) {
                            winSum++;
                        } else {
                            loseSum++;
                        }
                    }

                    if(yapan == null){
                        yapan="";
                    }
                    if (yapan.equals("3")) {
                        winOddsSum++;
                    }

                    if(daxiao == null){
                        daxiao="";
                    }
                    if (daxiao.equals("3")) {
                        bigSum++;
                    }

                    // Points are read from score[5] as "first:second". When teamId equals the
                    // row's homeId, the second number goes to goalSum and the first to
                    // goalLoseSum; otherwise it is the other way round. Example: row "98:102" with
                    // the team as homeId adds 102 to goalSum and 98 to goalLoseSum. A row that
                    // fails to parse adds nothing but still counts in size.
                    if(teamId == (matchVO.getLongValue("homeId"))){
                        JSONArray jsonArray = matchVO.getJSONArray("score");
                        try {
                            String normalScore = jsonArray.getString(5);
                            int normalLoseScore = Integer.parseInt(normalScore.split(":",2)[1]);
                            int normalScore_ = Integer.parseInt(normalScore.split(":",2)[0]);
                            goalSum += normalLoseScore;
                            goalLoseSum += normalScore_;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        JSONArray jsonArray = matchVO.getJSONArray("score");
                        try {
                            String normalScore = jsonArray.getString(5);
                            int normalLoseScore = Integer.parseInt(normalScore.split(":",2)[1]);
                            int normalScore_ = Integer.parseInt(normalScore.split(":",2)[0]);
                            goalSum += normalScore_;
                            goalLoseSum += normalLoseScore;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                // Fills the [matchCount] and [teamName] placeholders of the resource text with the
                // row count and the team name passed in.
                AppUtils.setViewText(view, descLabel, getStringSafe(R.string.team_stat_recent)
                        .replace("[matchCount]", ""+size)
                        .replace("[teamName]", teamName));
                // The plural word is used only for a count above 1, so 0 and 1 both take the
                // singular word.
                String winStr = winSum > 1 ? getStringSafe(R.string.wins) : getStringSafe(R.string.win);
                String loseStr = loseSum > 1 ? getStringSafe(R.string.losses) : getStringSafe(R.string.lose);

                // Each label is the resource text, a space, then a bold green percentage with one
                // decimal; for example 4 of 6 rows gives 66.7%. The 12sp size span covers only the
                // first text.length() characters, which is the plain label. String.format uses the
                // default locale, so the decimal separator follows the device.
                int sp12 = AppUtils.spToPx(activity,12);
                String text = getStringSafe(R.string.win_pct);
                String value = "<b><font color='#009223'>" + String.format("%.1f", (winSum / (double) size) * 100) + "%</font></b>";
                String content = text + " " + value;
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(Html.fromHtml(content));
                sb.setSpan(new AbsoluteSizeSpan(sp12), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(view, winLabel, sb);
                // Raw counts as one string: the win count and its word, then the loss count and
                // its word.
                AppUtils.setViewText(view, winTextViewId, Html.fromHtml(winSum + winStr + loseSum + loseStr));

                text = getStringSafe(R.string.big_score_pct_x_bk);
                value = "<b><font color='#009223'>" + String.format("%.1f", (bigSum / (double) size) * 100) + "%</font></b>";
                content = text + " " + value;
                sb = new SpannableStringBuilder();
                sb.append(Html.fromHtml(content));
                sb.setSpan(new AbsoluteSizeSpan(sp12), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(view, bigLabel, sb);
                // Average of goalSum per row with one decimal, put into the goal_avg_x format.
                // Example: 612 over 6 rows gives 102.0.
                AppUtils.setViewText(view, bigTextViewId, Html.fromHtml(String.format(getStringSafe(R.string.goal_avg_x), String.format("%.1f", (goalSum / (double) size)))));

                text = getStringSafe(R.string.win_odds_pct);
                value = "<b><font color='#009223'>" + String.format("%.1f", (winOddsSum / (double) size) * 100) + "%</font></b>";
                content = text + " " + value;
                sb = new SpannableStringBuilder();
                sb.append(Html.fromHtml(content));
                sb.setSpan(new AbsoluteSizeSpan(sp12), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(view, winOddLabel, sb);
                // Average of goalLoseSum per row, put into the miss_avg_x format.
                AppUtils.setViewText(view, winOddsTextViewId, Html.fromHtml(String.format(getStringSafe(R.string.miss_avg_x), String.format("%.1f", (goalLoseSum / (double) size)))));
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Requests upcoming fixtures for both teams, sending number 3. It fills the two future lists
     * from homeVoList and awayVoList. A missing array clears that side's list.
     */
    private void initFutureMatchNet(){
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkFutureMatchs");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        jsonObject.put("number", 3);
        HttpClient.getInstance().url(ApiUrls.BK_URL)
                .body(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        futureMatchHomeAdapter.isUseEmpty(true);
                        futureMatchAwayAdapter.isUseEmpty(true);
                        initFutrueMatchNet = true;
                        showFirst();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.NET_ERROR);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        // A reply coded "2" is rewritten to "1" here, so onResponse renders it the
                        // same way as a normal success.
                        if("2".equals(jsonObject.getString("code"))) {
                            jsonObject.put("code", "1");
                        }
                        return jsonObject;
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // A null reply shows the network-error toast and leaves both lists as they
                        // are.
                        if(json != null) {
                            if ("1".equals(json.getString("code"))) {
                                JSONObject data = json.getJSONObject("data");
                                if(data != null) {
                                    JSONArray jsonArray = data.getJSONArray("homeVoList");
                                    if(jsonArray != null) {
                                        List<JSONObject> jsonObjList = jsonArray.toJavaList(JSONObject.class);
                                        futureMatchHomeAdapter.setNewData(jsonObjList);
                                    }else {
                                        futureMatchHomeAdapter.setNewData(null);
                                    }

                                    JSONArray jsonArray2 = data.getJSONArray("awayVoList");
                                    if(jsonArray2 != null) {
                                        List<JSONObject> jsonObjList = jsonArray2.toJavaList(JSONObject.class);
                                        futureMatchAwayAdapter.setNewData(jsonObjList);
                                    }else {
                                        futureMatchAwayAdapter.setNewData(null);
                                    }
                                }
                            }
                        }else {
                            showToast(ApiUrls.NET_ERROR);
                        }
                    }
                });
    }

    /**
     * Inner class, not static, because convertDay reads the fragment's currentMatchTimeMillis and
     * getStringSafe. The bottom slot shows the home team and the top slot the away team.
     */
    public class FutureMatchAdapter extends FragmentFootballAnalysis.WLSCAdapter {

        /**
         * 24 hours in milliseconds, held as a double so the day gap is divided in floating point
         * before being cut to int.
         */
        private double dayMillis = 1000 * 60 * 60 * 24;
        
        public FutureMatchAdapter(BaseActivity activity, String teamId) {
            super(activity, teamId);
        }

        @Override
        public void convertDay(BaseViewHolder holder, JSONObject matchVO) {
            try {
                // Both timestamps are reset to local midnight before subtracting, so the gap
                // counts calendar days, not 24-hour spans. The result is an absolute value and at
                // least 1. Example: a fixture on the 5th at 20:00 against this match on the 2nd at
                // 19:00 gives 3 days. A fixture on the same day still shows 1.
                long matchTime = matchVO.getLongValue("matchTimeInMillis");
                holder.setText(R.id.date, AppUtils.formatDate(matchTime, FragmentBKMatchAnalysis.this.getStringSafe(R.string.date_format_1)));
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(matchTime);
                date.set(Calendar.HOUR_OF_DAY, 0);
                date.set(Calendar.MINUTE, 0);
                date.set(Calendar.SECOND, 0);
                date.set(Calendar.MILLISECOND, 0);

                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(currentMatchTimeMillis);
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                holder.setText(R.id.days, ApiUrls.asString(Math.max(1, (int) (Math.abs(today.getTimeInMillis() - date.getTimeInMillis()) / dayMillis))) + FragmentBKMatchAnalysis.this.getStringSafe(R.string.day));
            }catch (Exception e){
                // Any failure shows a placeholder date and leaves the days text as it was.
                holder.setText(R.id.date, "--:--");
            }
        }

        @Override
        public String getBottomTeamName(JSONObject matchVO) {
            return App.getHomeNameLocale(matchVO);
        }

        @Override
        public String getBottomTeamId(JSONObject matchVO) {
            return matchVO.getString("homeId");
        }

        @Override
        public String getTopTeamName(JSONObject matchVO) {
            return App.getAwayNameLocale(matchVO);
        }

        @Override
        public String getTopTeamId(JSONObject matchVO) {
            return matchVO.getString("awayId");
        }

        @Override
        public void onItemClick(View view, JSONObject matchVO) {
            // Opens the tapped fixture by its own matchId, not this fragment's match.
            BKMatchInfoActivity.startActivity(activity, matchVO.getLongValue("matchId"), false, -1);
        }
    }

    /**
     * Static, since it uses no fragment state. It shows past games with scores and three odds
     * results. The bottom slot is the home team and the top slot the away team, as in
     * FutureMatchAdapter.
     */
    public static class HistoryMatchAdapter extends FragmentFootballAnalysis.LSDZAdapter {
        
        public HistoryMatchAdapter(BaseActivity activity, String teamId) {
            super(activity, teamId);
        }

        /**
         * score[5] is split as "first:second", with the first number shown as homeScore. The
         * higher number is green and the lower grey; a tie shows both dark grey. A missing entry
         * or a non-number goes to the catch, which shows dashes in light grey.
         */
        @Override
        public void convertScore(BaseViewHolder holder, JSONObject matchVO) {
            try {
                JSONArray jsonArray = matchVO.getJSONArray("score");
                String normalScore = jsonArray.getString(5);
                int normalLoseScore = Integer.parseInt(normalScore.split(":", 2)[1]);
                int normalScore_ = Integer.parseInt(normalScore.split(":", 2)[0]);

                holder.setText(R.id.homeScore, ApiUrls.asString(normalScore_));
                holder.setText(R.id.awayScore, ApiUrls.asString(normalLoseScore));
                if (normalLoseScore > normalScore_) {
                    holder.setTextColor(R.id.homeScore, 0xff666666);
                    holder.setTextColor(R.id.awayScore, 0xff56AA4B);
                }else if(normalScore_ > normalLoseScore){
                    holder.setTextColor(R.id.awayScore, 0xff666666);
                    holder.setTextColor(R.id.homeScore, 0xff56AA4B);
                }else{
                    holder.setTextColor(R.id.homeScore, 0xff333333);
                    holder.setTextColor(R.id.awayScore, 0xff333333);
                }
            }catch (Exception e){
                holder.setText(R.id.homeScore, "-");
                holder.setText(R.id.awayScore, "-");
                holder.setTextColor(R.id.homeScore, 0xff999999);
                holder.setTextColor(R.id.awayScore, 0xff999999);
            }

            // score[4] fills the half-score views. setGone gets true after a successful parse and
            // false in the catch, so these views are shown only when that entry parses.
            try {
                JSONArray jsonArray = matchVO.getJSONArray("score");
                String firstHalfScore = jsonArray.getString(4);
                int firstHalfLoseScore = Integer.parseInt(firstHalfScore.split(":", 2)[1]);
                int firstHalfScore_ = Integer.parseInt(firstHalfScore.split(":", 2)[0]);
                holder.setText(R.id.homeHalfScore, ApiUrls.asString(firstHalfScore_));
                holder.setText(R.id.awayHalfScore, ApiUrls.asString(firstHalfLoseScore));
                holder.setGone(R.id.homeHalfScore, true);
                holder.setGone(R.id.awayHalfScore, true);
            }catch (Exception e){
                holder.setGone(R.id.homeHalfScore, false);
                holder.setGone(R.id.awayHalfScore, false);
            }
        }

        @Override
        public void convertOdds(BaseViewHolder holder, JSONObject matchVO) {
            // The "-" placeholder is written first. It is replaced only when field [1] is
            // non-empty and not "-".
            holder.setText(R.id.yaPan, "-");

            // oddsLet and bigsmall keep the line in field [1] and the outcome code in field [3].
            // oddsEurope keeps its code in field [2].
            String yapan=null;
            try {
                String[] data = matchVO.getString("oddsLet").split(";",4);
                yapan=data[3];
                if(AppUtils.isNotEmptyString(data[1]) && !"-".equals(data[1])){
                    holder.setText(R.id.yaPan, MainActivity.getShowOddsString(activity, Double.parseDouble(data[1]), 0, true));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Each badge is shown first and hidden again only in the fallback branch. A recycled
            // row therefore always gets its visibility reset, whatever the previous row showed.
            holder.setGone(R.id.yaPanResult, true);
            MatchResultView matchResultView = holder.getView(R.id.yaPanResult);
            if ("3".equals(yapan)) {
                matchResultView.setResult(4);
            } else if ("1".equals(yapan)) {
                matchResultView.setResult(5);
            } else if ("0".equals(yapan)) {
                matchResultView.setResult(6);
            } else {
                holder.setGone(R.id.yaPanResult, false);
            }


            String ouPei=null;
            try {
                String[] data = matchVO.getString("oddsEurope").split(";",3);
                ouPei=data[2];
            }catch (Exception e){
                e.printStackTrace();
            }
            // The oddsEurope codes map to their own set of MatchResultView results. A missing or
            // unknown code hides the badge.
            holder.setGone(R.id.ouPeiResult, true);
            matchResultView = holder.getView(R.id.ouPeiResult);
            if ("3".equals(ouPei)) {
                matchResultView.setResult(1);
            } else if ("1".equals(ouPei)) {
                matchResultView.setResult(2);
            } else if ("0".equals(ouPei)) {
                matchResultView.setResult(3);
            } else {
                holder.setGone(R.id.ouPeiResult, false);
            }

            // Over/under line and badge, following the same placeholder and reset pattern as the
            // handicap above. The line is formatted with mode 2 instead of 0.
            holder.setText(R.id.daXiaoQiu, "-");
            String daxiao=null;
            try {
                String[] data = matchVO.getString("bigsmall").split(";",4);
                daxiao=data[3];
                if(AppUtils.isNotEmptyString(data[1]) && !"-".equals(data[1])){
                    holder.setText(R.id.daXiaoQiu, MainActivity.getShowOddsString(activity, Double.parseDouble(data[1]), 2, true));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.setGone(R.id.daXiaoQiuResult, true);
            matchResultView = holder.getView(R.id.daXiaoQiuResult);
            if ("3".equals(daxiao)) {
                matchResultView.setResult(7);
            } else if ("1".equals(daxiao)) {
                matchResultView.setResult(5);
            } else if ("0".equals(daxiao)) {
                matchResultView.setResult(8);
            } else {
                holder.setGone(R.id.daXiaoQiuResult, false);
            }
        }

        @Override
        public String getBottomTeamName(JSONObject matchVO) {
            return App.getHomeNameLocale(matchVO);
        }

        @Override
        public String getBottomTeamId(JSONObject matchVO) {
            return matchVO.getString("homeId");
        }

        @Override
        public String getTopTeamName(JSONObject matchVO) {
            return App.getAwayNameLocale(matchVO);
        }

        @Override
        public String getTopTeamId(JSONObject matchVO) {
            return matchVO.getString("awayId");
        }

        @Override
        public void onMatchClick(View view) {
            // The row's JSONObject must be in the clicked view's tag. getLong returns a boxed
            // value, which is passed on together with a null last argument.
            JSONObject matchVO= (JSONObject) view.getTag();
            BKMatchInfoActivity.startActivity(activity, matchVO.getLong("matchId"), false, null);
        }
    }

    /**
     * Flips the Boolean tag that isChecked reads, then restyles the toggle. On gives blue text on
     * a light-blue pill, and off gives black text on a grey pill. Callers reload only after this,
     * so the request sees the new state.
     */
    private void checkChange(TextView textView){
        boolean isChecked = !((textView.getTag() != null ? (boolean) textView.getTag() : false));
        textView.setTag(isChecked);
        if(isChecked){
            textView.setTextColor(0xff0082e0);
            textView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        }else {
            textView.setTextColor(0xff000000);
            textView.setBackgroundResource(R.drawable.shape_c_100_f8f8f8);
        }
    }

    /**
     * Marks the first view as selected and clears the other two. Background resource 0 removes the
     * pill, and null views are skipped.
     */
    private void selectCountUI(TextView textView,TextView textView2,TextView textView3){
        if(textView != null) {
            textView.setTextColor(0xff0082e0);
            textView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        }
        
        if(textView2 != null) {
            textView2.setTextColor(0xff999999);
            textView2.setBackgroundResource(0);
        }
        
        if(textView3 != null) {
            textView3.setTextColor(0xff999999);
            textView3.setBackgroundResource(0);
        }
    }

    /**
     * Applies AnalysisConfig to one list header: letTv and bigSmallTv are shown or hidden
     * separately. The header view must contain both ids.
     */
    private void initLabel(View view){
        
        if (AnalysisConfig.INSTANCE.isLetHidden(activity)) {
            view.findViewById(R.id.letTv).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.letTv).setVisibility(View.VISIBLE);
        }

        if (AnalysisConfig.INSTANCE.isBigSmallHidden(activity)) {
            view.findViewById(R.id.bigSmallTv).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.bigSmallTv).setVisibility(View.VISIBLE);
        }
    }
    
}
