package com.app.alescore.fragment;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.app.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.AnalysisConfig;

/**
 * Football match analysis page. It shows a history tab and a match-stats tab, and each section has
 * its own count selector and reload request.
 */
public class FragmentFootballAnalysis extends LazyFragment {
    private TextView lsdz_6, lsdz_10, lsdz_20, lsdz_tzk, lsdz_tss;
    private CornerMatchAdapter lsdzAdapter;
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView contentLayout;
    private LinearLayout matchStatLayout, historyMatchLayout;
    private PHAdapter phAdapter;
    private JQTJAdapter jqtjAdapter;
    private TextView jqtj_10, jqtj_20;
    private TextView jqzj_6, jqzj_10, jqzj_20, jqzj_tzk, jqzj_tss;
    private CornerMatchAdapter jqzjHomeAdapter, jqzjAwayAdapter;
    private JQSJAdapter jqsjAdapter;
    private TextView jqsj_10, jqsj_20, jqsj_tss;
    private TextView dxds_10, dxds_20, dxds_tss;
    private DXDSAdapter dxdsAdapter;
    private JSONObject info;
    private WLSCAdapter wlscHomeAdapter, wlscAwayAdapter;
    private MatchStatAdapter matchStatAdapter, matchStatBottomAdapter;
    private FrameLayout adContainer;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppUtils.setFragmentInvisibility(this, R.id.headContentHide, false);
        AppUtils.setFragmentVisibility(this, R.id.voteLayout, false);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads through initNet.
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // The tag on historyMatch records the selected tab: true means the stats tab and
                // null means the history tab. Both click handlers must set it before calling
                // refreshBottomVisibility.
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
        // The page argument 1 opens on the stats tab, and any other value opens on history. The
        // click is posted, so it runs after onViewCreated returns and after every field assigned
        // below has been set.
        if (getArgs().getIntValue("page") == 1) {
            matchStat.post(() -> matchStat.performClick());
        } else {
            matchStat.post(() -> historyMatch.performClick());
        }

        // Without match info, the header logos and names keep their layout defaults.
        if (info != null) {
            final ImageView homeLogo = findViewById(R.id.homeLogo);
            // The same homeLogo URL fills both the header and the recent-match header. Glide shows
            // the default team image if the load fails.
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
        // The card is hidden, but its adapter is still created and bound, so phAdapter is never
        // null.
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
        lsdz_tzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when AppUtils reports a rapid click, so a quick second tap does
                // not trigger another checkChange and request.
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
        // Each count button marks itself selected, stores the count and reloads only this
        // section's data.
        lsdz_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isRapidClick()) {
                    return;
                }

                selectCountUI(lsdz_6, lsdz_10, lsdz_20);
                // The selected count for this group is always stored on lsdz_6, whichever of the
                // three buttons was tapped. The 10 and 20 buttons write 10 or 20 into lsdz_6's
                // tag, not their own.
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
        // Defaults to the 6-match option before any request runs, so lsdz_6 always carries a count
        // tag.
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
                // As with lsdz, the count for this group always lives on jqzj_6's tag, with the
                // value 6, 10 or 20.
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
                // Two-option groups pass null as the third view. The count (10 or 20) is kept on
                // the tag of the 10 button, here jqtj_10.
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
                // The count for this group is always kept on jqsj_10's tag.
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
                // The count for this group is always kept on dxds_10's tag.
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
        selectCountUI(dxds_10, dxds_20, null);
        dxds_10.setTag(10);

        final RecyclerView lsdz_recyclerView = findViewById(R.id.lsdz_recyclerView);
        // With no match info, an empty string is passed as the selected team id, so no row matches
        // either team.
        lsdzAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        lsdzAdapter.bindToRecyclerView(lsdz_recyclerView);
        lsdzAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView jqzjHomeRecycler = findViewById(R.id.jqzjHomeRecycler);
        // The home list is keyed on homeId and the away list on awayId. Swapping them would mark
        // the wrong team in each list.
        jqzjHomeAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeId"));
        jqzjHomeAdapter.bindToRecyclerView(jqzjHomeRecycler);
        jqzjHomeAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView jqzjAwayRecycler = findViewById(R.id.jqzjAwayRecycler);
        jqzjAwayAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("awayId"));
        jqzjAwayAdapter.bindToRecyclerView(jqzjAwayRecycler);
        jqzjAwayAdapter.setEmptyView(R.layout.layout_empty);

        final RecyclerView wlsc_recyclerView_home = findViewById(R.id.wlsc_recyclerView_home);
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
        matchStatBottomAdapter = new MatchStatAdapter();
        // This adapter gets no empty view, so the bottom stats list shows nothing when it has no
        // rows.
        matchStatBottomAdapter.bindToRecyclerView(matchStatBottomRecycler);

        initLabel(findViewById(R.id.lsdzLabel));
        initLabel(findViewById(R.id.jqzjAwayLabel));
        initLabel(findViewById(R.id.jqzjHomeLabel));

        final AnalysisConfig c = AnalysisConfig.INSTANCE;
        // Both branches set every label explicitly, so the layout's default visibility never
        // decides what is shown.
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
        if (c.isDxdsHidden(activity)) {
            findViewById(R.id.dxdsLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dxdsLayout).setVisibility(View.VISIBLE);
        }

        // The three description rows start hidden.
        AppUtils.setFragmentVisibility(this, R.id.lsdzDescLayout, false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjHomeDescLayout, false);
        AppUtils.setFragmentVisibility(this, R.id.jqzjAwayDescLayout, false);
        // A failure while filling the view from info is printed and skipped, so the rest of the
        // setup still runs.
        try {
            notifyInfoChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentLayout = findViewById(R.id.contentLayout);
        // The content starts fully transparent.
        contentLayout.setAlpha(0f);
        contentLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll callbacks are wrapped in a try block, so an exception in onScrollChange
                // is printed instead of escaping from the scroll event.
                try {
                    // Reads the position from the view itself. It is the same value as the scrollY
                    // parameter.
                    FragmentFootballAnalysis.this.onScrollChange(v.getScrollY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One receiver handles all four local actions, and it is registered only after every view
        // and adapter above exists.
        IntentFilter filter = new IntentFilter("ACTION_ON_NEW_MATCH_INFO");
        filter.addAction("ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE");
        filter.addAction("ACTION_MATCH_VOTE_STATUS_CHANGED");
        filter.addAction("ACTION_ON_BOTTOM_TAB_CLICK");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter);

        // The native ad load starts last, once the container has been found.
        adContainer = findViewById(R.id.native_ad_container);
        loadNativeExpressAd();
    }

    /**
     * LSDZAdapter row that adds corner columns: the total corners and the home-away split.
     */
    public static class CornerMatchAdapter extends LSDZAdapter {

        public CornerMatchAdapter(BaseActivity activity, String selectTeamId) {
            super(activity, selectTeamId);
        }

        @Override
        public int getItemLayoutRes() {
            // The row layout must contain cornerSum and corner views, because convert writes to
            // both.
            return R.layout.item_football_match_lsdz_with_corner;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // The base row is filled first, and then the corner columns are set on top.
            super.convert(helper, item);
            // A dash is shown only when both corner strings are empty. If just one side is
            // present, the other counts as 0, because fastjson's getIntValue returns 0 for a
            // missing key. For example, homeCorner "5" with awayCorner absent shows sum 5 and
            // "5-0".
            if (TextUtils.isEmpty(item.getString("homeCorner"))
                    && TextUtils.isEmpty(item.getString("awayCorner"))) {
                helper.setText(R.id.cornerSum, "-");
                helper.setText(R.id.corner, "-");
            } else {
                helper.setText(R.id.cornerSum, ApiUrls.format(Integer.valueOf(item.getIntValue("homeCorner") + item.getIntValue("awayCorner"))));
                helper.setText(R.id.corner, item.getIntValue("homeCorner") + "-" + item.getIntValue("awayCorner"));
            }
        }
    }
}
