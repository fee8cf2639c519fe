/*
 * Shows a basketball league detail screen that is opened with the league id, name, logo and
 * starting page as intent extras. onCreate wires the header views, a collect toggle and a picker
 * for seasonList entries. The collect icon is kept in step with CollectManager through a local
 * "ACTION_COLLECT_CHANGED" broadcast. onCreate then requests league details from the basketball
 * API. The response fills info, refreshes the header and preselects an entry, and the four-page
 * pager and tab strip are built only when both info and a selected entry exist. Fragments can
 * drive a sub-group bar through showSubGroup, hideSubGroup and setListener, and its previous, next
 * and popup controls report each choice back through SubGroupListener.
 */
package com.app.alescore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.app.alescore.app.MyApp;
import com.app.alescore.fragment.FragmentBKLeagueMatchs;
import com.app.alescore.fragment.FragmentBKLianSaiJiFen;
import com.app.alescore.fragment.FragmentBKLianSaiQiuDui;
import com.app.alescore.fragment.FragmentBKLianSaiQiuYuan;
import com.app.alescore.fragment.FragmentColor;
import com.app.alescore.fragment.FragmentDataFootballPage;
import com.app.alescore.util.CollectManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.JsonCallback;
import unnamed.DialogBuilder;
import unnamed.ApiUrls;
import unnamed.AnalysisConfig;
import unnamed.HttpClient;

/**
 * Extends LoadingActivity; the activity field, showBottomOptionsPopup and closeLoading used below
 * are inherited rather than declared here.
 */
public class BasketballLeagueInfoActivity extends LoadingActivity {

    /**
     * Action of the local broadcast sent when the user picks from the seasonList popup; its extras
     * carry the league id, the chosen entry as JSON text (or null) and sportType 1.
     */
    public static final String ACTION_ON_SAI_JI_SELECTED = "ACTION_ON_SAI_JI_SELECTED_BK";

    /**
     * CODE_JI_QIAN_SAI (4) is the collect type passed to CollectManager and matched against the
     * "type" extra of collect-change broadcasts; the other three codes are not read in this class.
     */
    public static final int CODE_JI_QIAN_SAI = 4;
    public static final int CODE_CHANG_GUI_SAI = 5;
    public static final int CODE_JI_HOU_SAI = 6;
    public static final int CODE_FU_JIA_SAI = 8;

    private ImageView collectIv;
    /**
     * The "bkLeagueInfo" object from the detail response. It is null until the request succeeds,
     * so sharing, the header refresh and the pager setup each check it first.
     */
    private JSONObject info;
    private DslTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays false until the first header refresh from the response completes, so scroll offsets
     * before then leave the alphas as onCreate set them.
     */
    private boolean canAnimWithScroll = false;
    /**
     * The array entry currently shown in saiJiTv; its "id" and "name" are passed to every pager
     * fragment.
     */
    private JSONObject selectSaiJi;
    /**
     * seasonList as a Java list, or null when the response has none, in which case the picker
     * click does nothing.
     */
    private List<JSONObject> array;
    private TextView pageTv;
    private ImageView downIv;
    private View pageDownIv;
    /**
     * tag, listSub, popupTitle and subGroup hold the sub-group bar state given by showSubGroup;
     * the previous, next and popup handlers do nothing until listSub and subGroup are set.
     */
    private String tag;
    private JSONArray listSub;
    private String popupTitle;
    private JSONObject subGroup;
    private View subGroupView;
    /**
     * Receives each selection made through selectGroup; only one listener is held, and a later
     * setListener replaces it.
     */
    private SubGroupListener listener;

    /**
     * The extras are read back by getLeagueId, getLeagueLogo and getLeagueName; "page" is the
     * pager index selected once the pager is built.
     */
    public static void startActivity(Context context, long id, String logo, String leagueName, int page) {
        Intent intent = new Intent(context, BasketballLeagueInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", leagueName);
        intent.putExtra("logo", logo);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    public long getLeagueId() {
        // Returns 0 when the "id" extra is missing.
        return getIntent().getLongExtra("id", 0);
    }

    public String getLeagueLogo() {
        return getIntent().getStringExtra("logo");
    }

    public String getLeagueName() {
        return getIntent().getStringExtra("name");
    }

    /**
     * Gives the key used to match sub-groups in the previous/next search: "id" when non-empty,
     * otherwise "name". For example, {"name":"East"} with no id is compared as "East".
     */
    private String getSubGroupId(JSONObject jsonObject) {
        String id = jsonObject.getString("id");
        if (AppUtils.isNotEmptyString(id)) {
            return id;
        } else {
            return jsonObject.getString("name");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fb_league_info);
        subGroupView = findViewById(R.id.subGroupView);
        pageTv = findViewById(R.id.page);
        // The label stays empty until showSubGroup or selectGroup sets a name.
        pageTv.setText("");
        pageDownIv = findViewById(R.id.pageDownIv);

        ImageView last = findViewById(R.id.last);
        last.setColorFilter(Color.BLACK);
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps to the previous sub-group and wraps from the first to the last; with fewer
                // than two groups nothing happens. With 3 groups and the current one at index 0,
                // index becomes -1 and wraps to 2. If the current group is not found in listSub,
                // the first one is selected.
                if (subGroup != null && listSub != null) {
                    if (listSub.size() >= 2) {
                        int index = -1;
                        for (int i = 0; i < listSub.size(); i++) {
                            if (getSubGroupId(subGroup).equals(getSubGroupId(listSub.getJSONObject(i)))) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            index--;
                            if (index < 0) {
                                index = listSub.size() - 1;
                            }
                            selectGroup(listSub.getJSONObject(index));
                        } else {
                            selectGroup(listSub.getJSONObject(0));
                        }
                    }
                }
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps to the next sub-group and wraps around; with 3 groups and the current one
                // at index 2, index becomes 3 and wraps to 0. A current group missing from listSub
                // again falls back to index 0.
                if (subGroup != null && listSub != null) {
                    if (listSub.size() >= 2) {
                        int index = -1;
                        for (int i = 0; i < listSub.size(); i++) {
                            if (getSubGroupId(subGroup).equals(getSubGroupId(listSub.getJSONObject(i)))) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            index++;
                            if (index >= listSub.size()) {
                                index = 0;
                            }
                            selectGroup(listSub.getJSONObject(index));
                        } else {
                            selectGroup(listSub.getJSONObject(0));
                        }
                    }
                }
            }
        });

        // Opens a bottom popup of listSub with subGroup as the current choice. Picking an item
        // calls selectGroup and dismisses the dialog stored on the item view under tag_001.
        findViewById(R.id.pageView).setOnClickListener(new View.OnClickListener() {

            void onItemClick(View view) {
                JSONObject item = (JSONObject) view.getTag();
                selectGroup(item);
                DialogBuilder builder1 = ((DialogBuilder) view.getTag(R.id.tag_001));
                builder1.dismiss();
            }

            void onDismiss() {
                try {
                    // The arrow turns to 180 degrees when the popup closes and back to 0 when it
                    // opens; animation failures are only logged.
                    AppUtils.animateRotation(pageDownIv, 180f, 200, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
                if (AppUtils.isNotEmptyArray(listSub)) {
                    // The popup takes a List, so the JSONArray is converted each time it opens.
                    List<JSONObject> array = listSub.toJavaList(JSONObject.class);
                    activity.showBottomOptionsPopup(popupTitle, array, subGroup, view1 -> this.onItemClick(view1), () -> this.onDismiss());
                    try {
                        AppUtils.animateRotation(pageDownIv, 0, 200, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downIv = findViewById(R.id.downIv);
        ImageView backIv = findViewById(R.id.backIv);
        backIv.setColorFilter(Color.WHITE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ConstraintLayout logoFullLayout = findViewById(R.id.logoFull);
        ImageView leagueLogoIv = findViewById(R.id.leagueLogo);
        ImageView leagueLogo2Iv = findViewById(R.id.leagueLogo2);

        // The header shows the logo from the intent right away; notifyDataChanged later reloads
        // both views from info's "icon", and bk_league_default is shown if a load fails.
        Glide.with(this)
                .load(getLeagueLogo())
                .error(R.mipmap.bk_league_default)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogoIv);

        Glide.with(this)
                .load(getLeagueLogo())
                .error(R.mipmap.bk_league_default)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogo2Iv);

        ImageView countryLogoIv = findViewById(R.id.countryLogo);
        TextView leagueNameTv = findViewById(R.id.leagueNameTv);
        TextView leagueName2Tv = findViewById(R.id.leagueName2);
        leagueNameTv.setText(getLeagueName());
        leagueName2Tv.setText(getLeagueName());
        TextView countryNameTv = findViewById(R.id.countryName);
        View leagueNameView2 = findViewById(R.id.leagueNameView2);
        // The collapsed title starts invisible; the offset listener below raises its alpha as the
        // header collapses.
        leagueNameView2.setAlpha(0);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.color_basketball_header));
        // Fade the expanded header out and the collapsed title in while scrolling
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (canAnimWithScroll) {
                    // v is the collapsed fraction, 0 when fully expanded and 1 at the full scroll
                    // range. An offset of -150 with a range of 300 gives v = 0.5, so the expanded
                    // header and the collapsed title both sit at half alpha.
                    float v = ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                    logoFullLayout.setAlpha(1 - v);
                    countryLogoIv.setAlpha(1 - v);
                    countryNameTv.setAlpha(1 - v);
                    leagueNameTv.setAlpha(1 - v);
                    leagueNameView2.setAlpha(v);
                }
            }
        });

        // Sets the collect icon from CollectManager using the league id from the intent, before
        // any network data arrives.
        initCollect(getLeagueId());
        ImageView shareIv = findViewById(R.id.shareIv);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before the detail response has filled info are ignored.
                if (info != null) {
                    MyApp.shareObject(activity, 5, getLeagueId(), info);
                }
            }
        });
        if (AnalysisConfig.shouldHideShare(activity)) {
            shareIv.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.xTabLayout);
        viewPager = findViewById(R.id.viewPager);
        // With exactly four pages, a limit of 4 keeps every tab's fragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(4);

        // Picker for seasonList entries, showing selectSaiJi as the current choice.
        findViewById(R.id.saiJi).setOnClickListener(new View.OnClickListener() {

            void onItemClick(View view) {
                JSONObject item = (JSONObject) view.getTag();
                select(item);
                // The broadcast is delivered synchronously, so every registered receiver has
                // handled the new entry before the dialog is dismissed.
                Intent intent = new Intent(ACTION_ON_SAI_JI_SELECTED);
                intent.putExtra("id", getLeagueId());
                intent.putExtra("saiJi", selectSaiJi == null ? null : selectSaiJi.toJSONString());
                intent.putExtra("sportType", 1);
                LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
                DialogBuilder builder1 = ((DialogBuilder) view.getTag(R.id.tag_001));
                builder1.dismiss();
            }

            void onDismiss() {
                try {
                    AppUtils.animateRotation(downIv, 180f, 200, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
                // Does nothing when the response had no seasonList or has not arrived yet.
                if (AppUtils.isNotEmptyCollection(array)) {
                    String selectSaiJiText = getString(R.string.selection);
                    showBottomOptionsPopup(selectSaiJiText, array, selectSaiJi, view1 -> this.onItemClick(view1), () -> this.onDismiss());
                    try {
                        AppUtils.animateRotation(downIv, 0, 200, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Paired with the lifecycle observer below, so the receiver stays registered until the
        // lifecycle reaches DESTROYED.
        IntentFilter intentFilter = new IntentFilter("ACTION_COLLECT_CHANGED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
        // Unregister the receiver once the activity is destroyed
        getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
            if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
            }
        });
        // The request starts last, after every view and listener exists, because its callback uses
        // viewPager, tabLayout and the header views.
        initNet();
    }

    /**
     * Updates the collect icon when an "ACTION_COLLECT_CHANGED" broadcast of type CODE_JI_QIAN_SAI
     * arrives; broadcasts of other types are ignored.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_COLLECT_CHANGED".equals(intent.getAction())) {
                int type = intent.getIntExtra("type", -1);
                if (type == CODE_JI_QIAN_SAI) {
                    // A value of 1 shows the filled icon; any other value, including the -1 used
                    // when the extra is missing, shows the white outline icon.
                    long collected = intent.getIntExtra("collected", -1);
                    // When "ids" is empty or absent, the icon is rebuilt from CollectManager
                    // through initCollect instead of from the extras.
                    JSONArray ids = JSON.parseArray(intent.getStringExtra("ids"));
                    if (AppUtils.isNotEmptyArray(ids)) {
                        if (collectIv != null) {
                            for (int i = 0; i < ids.size(); i++) {
                                // Reacts only when this league's id is among the changed ids, and
                                // stops at the first match, so the scale animation plays once per
                                // broadcast.
                                if (ids.getLongValue(i) == getLeagueId()) {
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full);
                                        collectIv.clearColorFilter();
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect);
                                        collectIv.setColorFilter(Color.WHITE);
                                    }
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start();
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        initCollect(getLeagueId());
                    }
                }
            }
        }
    };

    /**
     * Called from onCreate and from the receiver; each call sets the icon and replaces the click
     * listener, so listeners do not pile up. The click checks CollectManager at tap time, not the
     * icon, and then cancels or collects with a one-element id array. The handler itself does not
     * change the icon; the receiver above does that on a matching broadcast.
     */
    private void initCollect(long id) {
        collectIv = findViewById(R.id.collectIv);
        CollectManager manager = CollectManager.instance;
        if (manager.containsCollectId(CODE_JI_QIAN_SAI, id)) {
            collectIv.setImageResource(R.mipmap.ic_collect_full);
            collectIv.clearColorFilter();
        } else {
            collectIv.setImageResource(R.mipmap.ic_collect);
            collectIv.setColorFilter(Color.WHITE);
        }
        collectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONArray ids = new JSONArray();
                ids.add(id);
                if (manager.containsCollectId(CODE_JI_QIAN_SAI, id)) {
                    manager.cancelCollect(activity, CODE_JI_QIAN_SAI, ids);
                } else {
                    manager.collect(activity, CODE_JI_QIAN_SAI, ids, true);
                }
            }
        });
    }

    private void initNet() {
        // The request body is the common fields for "getBkLeagueDetailMessage" plus leagueId,
        // posted as JSON. Errors are only logged, which leaves the header from the intent extras
        // and no pager.
        JSONObject common = MainActivity.createCommonForNet(activity, "getBkLeagueDetailMessage");
        common.put("leagueId", getLeagueId());
        HttpClient.getInstance().url(ApiUrls.BASKETBALL_API).json(common.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(JSONObject rspJson, int id) {
                if (rspJson != null) {
                    JSONObject data = rspJson.getJSONObject("data");
                    if (data != null) {
                        info = data.getJSONObject("bkLeagueInfo");
                        try {
                            // canAnimWithScroll is set only if notifyDataChanged returns without
                            // throwing.
                            notifyDataChanged();
                            canAnimWithScroll = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // notifyDataChanged sets selectSaiJi from seasonList, so when seasonList is
                    // empty or "bkLeagueInfo" is missing, the pager and tabs are never built.
                    if (selectSaiJi != null && info != null) {
                        // getItem reads info and selectSaiJi when each page is created, so every
                        // page gets the league "id" and the entry "id" current at that moment; the
                        // matches page also gets the entry name and "currMatchSeason".
                        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public int getCount() {
                                return 4;
                            }

                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                if (position == 0) {
                                    return FragmentBKLianSaiJiFen.newInstance(info.getLongValue("id"), selectSaiJi.getLongValue("id"));
                                } else if (position == 1) {
                                    return FragmentBKLeagueMatchs.newInstance(info.getLongValue("id"), selectSaiJi.getLongValue("id")
                                            , selectSaiJi.getString("name"), info.getString("currMatchSeason"));
                                } else if (position == 2) {
                                    return FragmentBKLianSaiQiuDui.newInstance(info.getLongValue("id"), selectSaiJi.getLongValue("id"));
                                } else if (position == 3) {
                                    return FragmentBKLianSaiQiuYuan.newInstance(info.getLongValue("id"), selectSaiJi.getLongValue("id"));
                                } else {
                                    // getCount is 4, so the adapter never asks for this position.
                                    return FragmentColor.newInstance();
                                }
                            }
                        });

                        // Tabs are added in the same order as pager positions 0 to 3, so the tab
                        // index set up by the delegate below maps straight to the page index.
                        initTabLayout();

                        tabLayout.setupViewPager(new ViewPager1Delegate(viewPager, tabLayout, null) {
                            @Override
                            public void onSetCurrentItem(int oldIndex, int newIndex, boolean anim, boolean fromViewPager) {
                                // Switches pages without a smooth scroll when a tab is chosen.
                                viewPager.setCurrentItem(newIndex, false);
                            }
                        });

                        // The "page" extra from startActivity picks the opening tab; it is 0, the
                        // standings page, when the extra is missing.
                        viewPager.setCurrentItem(getIntent().getIntExtra("page", 0), false);
                    }
                }
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                if (response.body() != null) {
                    return JSON.parseObject(response.body().string());
                }
                return null;
            }
        });
    }

    /**
     * Removes any existing tabs before adding the four labels, so a repeated call does not
     * duplicate them.
     */
    private void initTabLayout() {
        tabLayout.removeAllViews();
        View standTextView = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        AppUtils.setViewText(standTextView, R.id.textView, getString(R.string.standing));
        tabLayout.addView(standTextView);
        View matchTextView = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        AppUtils.setViewText(matchTextView, R.id.textView, getString(R.string.fixture));
        tabLayout.addView(matchTextView);
        View teamTextView = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        AppUtils.setViewText(teamTextView, R.id.textView, getString(R.string.team_stat));
        tabLayout.addView(teamTextView);
        View playerTextView = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        AppUtils.setViewText(playerTextView, R.id.textView, getString(R.string.player_stat));
        tabLayout.addView(playerTextView);
    }

    /**
     * Refreshes the header from info in this order: icons, name, area logo and label, then the
     * seasonList picker with a preselected entry.
     */
    private void notifyDataChanged() {
        if (info == null) {
            return;
        }
        ImageView leagueLogoIv = findViewById(R.id.leagueLogo);
        ImageView leagueLogo2Iv = findViewById(R.id.leagueLogo2);

        Glide.with(this)
                .load(info.getString("icon"))
                .error(R.mipmap.bk_league_default)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogoIv);

        Glide.with(this)
                .load(info.getString("icon"))
                .error(R.mipmap.bk_league_default)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogo2Iv);

        AppUtils.setActivityText(this, R.id.leagueNameTv, info.getString("name"));
        AppUtils.setActivityText(this, R.id.leagueName2, info.getString("name"));

        info.getIntValue("leagueType");

        ImageView countryLogoIv = findViewById(R.id.countryLogo);

        String areaLogo = info.getString("countryLogo");
        // Without countryLogo, the area image comes from FragmentDataFootballPage.applyAreaLogo
        // using continentId, and the label shows "continent" instead of "countryName".
        if (AppUtils.isNotEmptyString(areaLogo)) {
            Glide.with(this)
                    .load(areaLogo)
                    .error(R.mipmap.bk_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(countryLogoIv);

            AppUtils.setActivityText(this, R.id.countryName, info.getString("countryName"));
        } else {
            int continentId = info.getIntValue("continentId");
            FragmentDataFootballPage.applyAreaLogo(activity, countryLogoIv, continentId, areaLogo);
            AppUtils.setActivityText(this, R.id.countryName, info.getString("continent"));
        }

        JSONArray jsonArray = info.getJSONArray("seasonList");
        // Stays 0 when no entry name equals currMatchSeason. With names A, B and C, a
        // currMatchSeason of "B" selects index 1, and "D" selects index 0.
        int selectSaiJi0 = 0;
        if (AppUtils.isNotEmptyArray(jsonArray)) {
            array = jsonArray.toJavaList(JSONObject.class);

            AppUtils.setViewVisible(this, R.id.saiJi, true);
            // Preselect the current season, falling back to the first one
            for (int i = 0; i < array.size(); i++) {
                String currSaiJi = array.get(i).getString("name");
                if (currSaiJi != null && currSaiJi.equals(info.getString("currMatchSeason"))) {
                    selectSaiJi0 = i;
                    break;
                }
            }
            // Calls select directly, so unlike a choice from the picker, no
            // ACTION_ON_SAI_JI_SELECTED broadcast is sent.
            select(array.get(selectSaiJi0));
        } else {
            array = null;
            AppUtils.setViewVisible(this, R.id.saiJi, false);
            select(null);
        }
    }

    /**
     * A null argument clears selectSaiJi but leaves the text in saiJiTv unchanged;
     * notifyDataChanged hides the picker in that case.
     */
    private void select(JSONObject saiJi) {
        selectSaiJi = saiJi;
        if (selectSaiJi != null) {
            AppUtils.setActivityText(this, R.id.saiJiTv, selectSaiJi.getString("name"));
        }
    }

    @Override
    public void onInitImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .navigationBarColorInt(Color.WHITE)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading indicator whenever the screen leaves the foreground.
        closeLoading();
    }

    /**
     * Shared by the previous, next and popup handlers. It updates the label and passes the
     * listener the full list and the tag from the last showSubGroup call.
     */
    private void selectGroup(JSONObject subGroup) {
        this.subGroup = subGroup;
        pageTv.setText(subGroup.getString("name"));
        if (listener != null) {
            listener.onSubGroupSelected(listSub, this.subGroup, tag);
        }
    }

    /**
     * Fragments call this to store the list, the current group, the popup title and the tag, then
     * slide the bar to translationY 0 over 300 ms. If the animation throws, the position is set
     * directly. subGroup's "name" is read right away.
     */
    public void showSubGroup(JSONArray listSub, JSONObject subGroup, String popupTitle, String tag) {
        this.listSub = listSub;
        this.subGroup = subGroup;
        this.popupTitle = popupTitle;
        this.tag = tag;

        pageTv.setText(subGroup.getString("name"));
        try {
            AppUtils.animateTranslationY(subGroupView, 0, 300, null);
        } catch (Exception e) {
            subGroupView.setTranslationY(0);
        }
    }

    public void hideSubGroup() {
        // Slides the bar 60dp down over 300 ms, or sets that offset directly if the animation
        // throws; the stored sub-group state is kept.
        float v = AppUtils.dpToPx(activity, 60);
        try {
            AppUtils.animateTranslationY(subGroupView, v, 300, null);
        } catch (Exception e) {
            subGroupView.setTranslationY(v);
        }
    }

    public void setListener(SubGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for sub-group changes made in this activity; the tag lets the receiver tell which
     * showSubGroup call the list came from.
     */
    public interface SubGroupListener {
        void onSubGroupSelected(JSONArray listSub, JSONObject subGroup, String tag);
    }
}
