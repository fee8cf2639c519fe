/*
 * Builds a match analysis screen from seven independent requests to ApiUrls.API_URL, one per
 * section (PH ranking, LSDZ list, JQZJ home and away lists, JQTJ, JQSJ and DXDS tables, WLSC home
 * and away lists). Each section turns its JSON reply into typed JsonObject rows for one of the
 * inner BaseQuickAdapter subclasses, keyed by an itemType field. Shared state is the info match
 * object parsed from the arguments, the cached rank reply, seven started flags that gate a
 * one-time fade-in, and the checkbox and 10/20 toggle views whose state is sent both in the
 * request body and as request headers. When a reply arrives, the header values are read back and
 * compared with the current controls, so a reply built for an older filter is dropped. A local
 * broadcast with newer info for the same matchId replaces info and can rebuild the ranking table.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.BaseActivity;
import com.app.alescore.FBMatchInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import okhttp3.Response;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import unnamed.JsonArray;
import unnamed.JsonCallback;
import unnamed.JsonObject;
import unnamed.JsonParser;
import unnamed.NumberUtils;
import unnamed.ToastUtils;

/**
 * Fragment for one match, created through newInstance so that onCreate finds the trimmed match
 * JSON under the data argument. The first full load starts from onFirstUserVisible. Later loads
 * come from pull-to-refresh or from the filter controls, and each filter control reloads only its
 * own section.
 */
public class FragmentFootballFenXi extends LazyFragment {
    /**
     * Pull-to-refresh container. Its spinner is started before the first load. It is stopped only
     * when info is null in initNet, or when the JQZJ request reaches onBefore. The other six
     * requests never touch it.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * One adapter per table section. Each table is rebuilt as a whole with setNewData from its
     * notify...DataChanged method; rows are never patched one at a time.
     */
    private PHAdapter phAdapter;
    private JQTJAdapter jqtjAdapter;
    private JQSJAdapter jqsjAdapter;
    private DXDSAdapter dxdsAdapter;
    /**
     * Paired 10/20 switches for the JQSJ, DXDS and JQTJ sections. The selected count is kept only
     * in the tag of the 10 view of each pair. Both buttons of a pair write that tag, and the
     * request builder and the staleness check of that section read it back as an Integer.
     */
    private TextView jqsj10;
    private TextView jqsj20;
    private TextView dxds10;
    private TextView dxds20;
    private TextView jqtj10;
    private TextView jqtj20;
    /**
     * Filter checkboxes. A tzk box sends isHomeAway as 1 or 0, plus a matching sameHomeAway
     * header. A tss box chooses between sending info's leagueId as leagueIds and sending null,
     * plus a matching sameLeague header. Tapping the row around a box toggles it, and the box's
     * change listener reloads only its own section.
     */
    private CheckBox jqzj_tzk_checkBox;
    private CheckBox jqzj_tss_checkBox;
    private CheckBox jqtj_tss_checkBox;
    private CheckBox jqsj_tzk_checkBox;
    private CheckBox jqsj_tss_checkBox;
    private CheckBox dxds_tzk_checkBox;
    private CheckBox dxds_tss_checkBox;
    private CheckBox lsdz_tzk_checkBox;
    private CheckBox lsdz_tss_checkBox;
    /**
     * Match-list adapters for the LSDZ list and the two JQZJ lists. The team name passed at
     * construction is the one drawn in black in every row that names it.
     */
    private CornerMatchAdapter lsdzAdapter;
    private CornerMatchAdapter jqzjHomeAdapter;
    private CornerMatchAdapter jqzjAwayAdapter;
    /**
     * Adapters for the home and away halves of the getFutureMatchs reply.
     */
    private WLSCAdapter wlscHomeAdapter;
    private WLSCAdapter wlscAwayAdapter;
    /**
     * Match JSON parsed in onCreate, later replaced by a broadcast's full object when the matchId
     * agrees. Six of the seven request builders read it without a null check, so initNet returns
     * early when it is null, and the checkbox listeners either test it or catch the exception.
     */
    private JsonObject info;
    /**
     * Last data object from the ranking reply. It is kept so that notifyInfoChanged can rebuild
     * the table after the view or info changes without a new request; it stays null until that
     * reply arrives.
     */
    private JsonObject rank;

    /**
     * Receives ACTION_ON_NEW_MATCH_INFO local broadcasts, registered in onViewCreated. The
     * matchInfo extra is parsed as JSON. It replaces info only when both objects exist and share
     * the same matchId. In every other case a toast is shown and the fragment is left as it was.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JsonObject aNew = JsonParser.parse(intent.getStringExtra("matchInfo"));
            if (info != null && aNew != null && info.getLong("matchId") == aNew.getLong("matchId")) {
                // From here on, info holds every key of the broadcast object, not just the eleven
                // kept by newInstance.
                info = aNew;
                try {
                    // Guarded so that an exception while rebuilding rows still lets tryRefresh run
                    // afterwards.
                    notifyInfoChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tryRefresh();
            } else {
                ToastUtils.show("matchId不一致，跳过！！！");
            }
        }
    };

    /**
     * Rebuilds the ranking table from the cached rank, but only while the PH adapter has no rows,
     * so a table that is already filled is left alone. With rank still null, notifyPHDataChanged
     * returns at once and nothing changes.
     */
    private void notifyInfoChanged() {
        if (phAdapter.getData().isEmpty()) {
            try {
                notifyPHDataChanged(rank);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View contentLayout;

    private void initAutoNet(boolean needLoading) {
    }

    private int oddsCount = 4;

    /**
     * Calls initAutoNet(true) only when every lifecycle check passes: info is set, and the
     * fragment is not being removed, not detached, not hidden, visible, added, resumed and visible
     * to the user. The first failing check ends the call.
     */
    private void tryRefresh() {
        oddsCount++;
        if (this.info == null) return;
        if (isRemoving()) return;
        if (isDetached()) return;
        if (isHidden()) return;
        if (!isVisible()) return;
        if (!isAdded()) return;
        if (!isResumed()) return;
        if (!getUserVisibleHint()) return;
        initAutoNet(true);
    }

    /**
     * Copies eleven match keys (ids, names, logos, status, leagueId and both ranks) from info into
     * a new JSON object, which is stored as the string argument data. With a null info the Bundle
     * gets no data entry at all.
     */
    public static FragmentFootballFenXi newInstance(JsonObject info) {
        FragmentFootballFenXi fragment = new FragmentFootballFenXi();
        Bundle args = new Bundle();
        if (info != null) {
            JsonObject object = new JsonObject();
            object.put("matchId", info.get("matchId"));
            object.put("homeId", info.get("homeId"));
            object.put("homeLogo", info.get("homeLogo"));
            object.put("homeName", info.get("homeName"));
            object.put("awayId", info.get("awayId"));
            object.put("awayLogo", info.get("awayLogo"));
            object.put("awayName", info.get("awayName"));
            object.put("status", info.get("status"));
            object.put("leagueId", info.get("leagueId"));
            object.put("homeRank", info.get("homeRank"));
            object.put("awayRank", info.get("awayRank"));
            // A JSON string fits in the argument Bundle; onCreate parses it back into info.
            args.putString("data", object.toJsonString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so info is already set when the headers and adapters are
        // built there.
        info = JsonParser.parse(getArgs().getString("data"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.f_fb_fen_xi, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the receiver no longer holds on to this
        // fragment once it is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    // fades the content in once every section has started loading
    private void firstShow() {
        // All seven flags must be true; until then contentLayout stays at the alpha 0 set in
        // onViewCreated.
        if (phNet && lsdzNet && jqsjNet && jqtjNet && jqzjNet && dxdsNet && wlscNet) {
            // The flags are never reset, so every later onBefore calls this method again. The
            // alpha test keeps the 200 ms animation from restarting once the content is fully
            // shown.
            if (contentLayout.getAlpha() < 1f) {
                AppUtils.animateAlpha(contentLayout, 1f, 200, null);
            }
        }
    }

    /**
     * Set true by the matching request's onBefore and never set back to false, so they only record
     * that each section has started at least once.
     */
    private boolean phNet = false;
    private boolean lsdzNet = false;
    private boolean jqzjNet = false;
    private boolean jqsjNet = false;
    private boolean jqtjNet = false;
    private boolean dxdsNet = false;
    private boolean wlscNet = false;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The load is posted on the fragment's own view with a 200 ms delay. It then starts the
        // refresh spinner and fires every section through initNet.
        requireView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.startRefresh(refreshLayout);
                initNet();
            }
        }, 200);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh color comes from the colorAccent resource of the com.mobile.auth package.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // A pull reloads every section with the filters and 10/20 choices currently set, because
        // initNet reads them fresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNet();
            }
        });
        // With a null info, the logo and name views keep whatever the layout shows by default.
        if (this.info != null) {
            ImageView homeLogo = (ImageView) findViewById(R.id.homeLogo);
            // Glide.with(this) ties the load to the fragment's lifecycle. A failed load shows the
            // default team image, and a successful one fades in with the shared cross-fade
            // factory. The same logo is loaded into two separate header views.
            Glide.with(this).load(info.getString("homeLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(homeLogo);
            ImageView nearMatchHomeLogo = (ImageView) findViewById(R.id.nearMatchHomeLogo);
            Glide.with(this).load(info.getString("homeLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(nearMatchHomeLogo);
            AppUtils.setTextById(this, R.id.homeName, info.getString("homeName"));
            AppUtils.setTextById(this, R.id.nearMatchHomeName, info.getString("homeName"));
            ImageView awayLogo = (ImageView) findViewById(R.id.awayLogo);
            Glide.with(this).load(info.getString("awayLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(awayLogo);
            ImageView nearMatchAwayLogo = (ImageView) findViewById(R.id.nearMatchAwayLogo);
            Glide.with(this).load(info.getString("awayLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(nearMatchAwayLogo);
            AppUtils.setTextById(this, R.id.awayName, info.getString("awayName"));
            AppUtils.setTextById(this, R.id.nearMatchAwayName, info.getString("awayName"));
        }
        RecyclerView ph_recyclerView = (RecyclerView) findViewById(R.id.ph_recyclerView);
        phAdapter = new PHAdapter();
        // bindToRecyclerView comes first, because setEmptyView with a layout id inflates into the
        // adapter's bound RecyclerView.
        phAdapter.bindToRecyclerView(ph_recyclerView);
        phAdapter.setEmptyView(R.layout.layout_empty);
        // The ranking card stays hidden until notifyPHDataChanged receives both team rankings.
        findViewById(R.id.ph_cardView).setVisibility(View.GONE);
        RecyclerView jqtj_recyclerView = (RecyclerView) findViewById(R.id.jqtj_recyclerView);
        jqtjAdapter = new JQTJAdapter();
        jqtjAdapter.bindToRecyclerView(jqtj_recyclerView);
        jqtjAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView jqsj_recyclerView = (RecyclerView) findViewById(R.id.jqsj_recyclerView);
        jqsjAdapter = new JQSJAdapter();
        jqsjAdapter.bindToRecyclerView(jqsj_recyclerView);
        jqsjAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView dxds_recyclerView = (RecyclerView) findViewById(R.id.dxds_recyclerView);
        dxdsAdapter = new DXDSAdapter();
        dxdsAdapter.bindToRecyclerView(dxds_recyclerView);
        dxdsAdapter.setEmptyView(R.layout.layout_empty);
        jqsj10 = (TextView) findViewById(R.id.jqsj10);
        // Selecting 10 swaps the highlight drawable, text color and fake-bold state between the
        // two buttons. It then reloads JQSJ with the current tss and tzk boxes, so the new count
        // reaches both the request body and the number header.
        jqsj10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqsj10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                jqsj10.setTextColor(Color.WHITE);
                jqsj10.getPaint().setFakeBoldText(true);
                jqsj20.getPaint().setFakeBoldText(false);
                jqsj20.setBackgroundResource(0);
                jqsj20.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // The tag is written before initJQSJNet runs, because that method reads the count
                // from this tag.
                jqsj10.setTag(10);
                initJQSJNet(jqsj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        jqsj_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        jqsj20 = (TextView) findViewById(R.id.jqsj20);
        // Mirror of the 10 button. The count 20 is still stored on jqsj10, since that is the only
        // tag the JQSJ request and staleness check read.
        jqsj20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqsj10.setBackgroundResource(0);
                jqsj10.setTextColor(getResources().getColor(R.color.colorMainBlue));
                jqsj10.getPaint().setFakeBoldText(false);
                jqsj20.getPaint().setFakeBoldText(true);
                jqsj20.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                jqsj20.setTextColor(Color.WHITE);
                jqsj10.setTag(20);
                initJQSJNet(jqsj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        jqsj_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        // Initial state is 10 selected. The tag must hold an Integer before the first initNet,
        // which casts it straight into the request body.
        jqsj10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
        jqsj10.setTextColor(Color.WHITE);
        jqsj10.getPaint().setFakeBoldText(true);
        jqsj20.getPaint().setFakeBoldText(false);
        jqsj20.setBackgroundResource(0);
        jqsj20.setTextColor(getResources().getColor(R.color.colorMainBlue));
        jqsj10.setTag(10);
        jqtj10 = (TextView) findViewById(R.id.jqtj10);
        // Same pattern for JQTJ. Its request takes only the league filter, because that section
        // has no tzk box.
        jqtj10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqtj10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                jqtj10.setTextColor(Color.WHITE);
                jqtj10.getPaint().setFakeBoldText(true);
                jqtj20.getPaint().setFakeBoldText(false);
                jqtj20.setBackgroundResource(0);
                jqtj20.setTextColor(getResources().getColor(R.color.colorMainBlue));
                jqtj10.setTag(10);
                initJQTJNet(jqtj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null);
            }
        });
        jqtj20 = (TextView) findViewById(R.id.jqtj20);
        jqtj20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqtj10.setBackgroundResource(0);
                jqtj10.setTextColor(getResources().getColor(R.color.colorMainBlue));
                jqtj10.getPaint().setFakeBoldText(false);
                jqtj20.getPaint().setFakeBoldText(true);
                jqtj20.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                jqtj20.setTextColor(Color.WHITE);
                jqtj10.setTag(20);
                initJQTJNet(jqtj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null);
            }
        });
        // Initial JQTJ selection is 10, with the tag set before the first request reads it.
        jqtj10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
        jqtj10.setTextColor(Color.WHITE);
        jqtj10.getPaint().setFakeBoldText(true);
        jqtj20.getPaint().setFakeBoldText(false);
        jqtj20.setBackgroundResource(0);
        jqtj20.setTextColor(getResources().getColor(R.color.colorMainBlue));
        jqtj10.setTag(10);
        dxds10 = (TextView) findViewById(R.id.dxds10);
        // Same pattern for DXDS, passing both the league filter and the isHomeAway flag on each
        // toggle.
        dxds10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dxds10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                dxds10.setTextColor(Color.WHITE);
                dxds10.getPaint().setFakeBoldText(true);
                dxds20.getPaint().setFakeBoldText(false);
                dxds20.setBackgroundResource(0);
                dxds20.setTextColor(getResources().getColor(R.color.colorMainBlue));
                dxds10.setTag(10);
                initDXDSNet(dxds_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        dxds_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        dxds20 = (TextView) findViewById(R.id.dxds20);
        // The count 20 is stored on dxds10, the tag that initDXDSNet and its staleness check read.
        dxds20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dxds10.setBackgroundResource(0);
                dxds10.setTextColor(getResources().getColor(R.color.colorMainBlue));
                dxds10.getPaint().setFakeBoldText(false);
                dxds20.getPaint().setFakeBoldText(true);
                dxds20.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                dxds20.setTextColor(Color.WHITE);
                dxds10.setTag(20);
                initDXDSNet(dxds_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        dxds_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        // Initial DXDS selection is 10, set before any request casts the tag.
        dxds10.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
        dxds10.setTextColor(Color.WHITE);
        dxds10.getPaint().setFakeBoldText(true);
        dxds20.getPaint().setFakeBoldText(false);
        dxds20.setBackgroundResource(0);
        dxds20.setTextColor(getResources().getColor(R.color.colorMainBlue));
        dxds10.setTag(10);
        lsdz_tzk_checkBox = (CheckBox) findViewById(R.id.lsdz_tzk_checkBox);
        // Tapping the whole row flips the box, which in turn fires the change listener below, so
        // row taps and direct box taps reload the same way.
        findViewById(R.id.lsdz_tzk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsdz_tzk_checkBox.setChecked(!lsdz_tzk_checkBox.isChecked());
            }
        });
        // Unchecked while no listener is attached, so setting the start state does not fire a
        // request.
        lsdz_tzk_checkBox.setChecked(false);
        // Every change reloads the LSDZ list. initLSDZNet reads both LSDZ boxes itself and returns
        // if info is null.
        lsdz_tzk_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                initLSDZNet();
            }
        });
        lsdz_tss_checkBox = (CheckBox) findViewById(R.id.lsdz_tss_checkBox);
        findViewById(R.id.lsdz_tss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsdz_tss_checkBox.setChecked(!lsdz_tss_checkBox.isChecked());
            }
        });
        lsdz_tss_checkBox.setChecked(false);
        lsdz_tss_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                initLSDZNet();
            }
        });
        // JQZJ filters come as a tzk and a tss box; each box's listener passes both current
        // values, so the request always reflects the pair.
        jqzj_tzk_checkBox = (CheckBox) findViewById(R.id.jqzj_tzk_checkBox);
        findViewById(R.id.jqzj_tzk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqzj_tzk_checkBox.setChecked(!jqzj_tzk_checkBox.isChecked());
            }
        });
        jqzj_tzk_checkBox.setChecked(false);
        // The jqzj_tss_checkBox read here is assigned a few statements later. That is fine,
        // because the listener only runs after onViewCreated has finished.
        jqzj_tzk_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // initJQZJNet reads info without a check, so the catch absorbs the exception
                // thrown when info is null, as well as any other failure while building the
                // request.
                try {
                    initJQZJNet(true, true,
                            jqzj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                            jqzj_tzk_checkBox.isChecked() ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        jqzj_tss_checkBox = (CheckBox) findViewById(R.id.jqzj_tss_checkBox);
        findViewById(R.id.jqzj_tss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqzj_tss_checkBox.setChecked(!jqzj_tss_checkBox.isChecked());
            }
        });
        jqzj_tss_checkBox.setChecked(false);
        jqzj_tss_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    initJQZJNet(true, true,
                            jqzj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                            jqzj_tzk_checkBox.isChecked() ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // JQTJ has only a league filter; its 10/20 choice comes from the tag on jqtj10.
        jqtj_tss_checkBox = (CheckBox) findViewById(R.id.jqtj_tss_checkBox);
        findViewById(R.id.jqtj_tss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqtj_tss_checkBox.setChecked(!jqtj_tss_checkBox.isChecked());
            }
        });
        jqtj_tss_checkBox.setChecked(false);
        jqtj_tss_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    // A null info makes info.getLong throw, and the surrounding catch absorbs it.
                    initJQTJNet(jqtj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // JQSJ tzk box. Its listener returns when info is null instead of relying on a catch.
        jqsj_tzk_checkBox = (CheckBox) findViewById(R.id.jqsj_tzk_checkBox);
        findViewById(R.id.jqsj_tzk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqsj_tzk_checkBox.setChecked(!jqsj_tzk_checkBox.isChecked());
            }
        });
        jqsj_tzk_checkBox.setChecked(false);
        // Reloads JQSJ with both boxes and, through the tag, the current 10/20 choice.
        jqsj_tzk_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (info == null) return;
                initJQSJNet(jqsj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        jqsj_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        // JQSJ tss box. Checked sends info's leagueId as leagueIds; unchecked sends null.
        jqsj_tss_checkBox = (CheckBox) findViewById(R.id.jqsj_tss_checkBox);
        findViewById(R.id.jqsj_tss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jqsj_tss_checkBox.setChecked(!jqsj_tss_checkBox.isChecked());
            }
        });
        jqsj_tss_checkBox.setChecked(false);
        jqsj_tss_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (info == null) return;
                initJQSJNet(jqsj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        jqsj_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        // DXDS tzk box, wired the same way as the JQSJ pair.
        dxds_tzk_checkBox = (CheckBox) findViewById(R.id.dxds_tzk_checkBox);
        findViewById(R.id.dxds_tzk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dxds_tzk_checkBox.setChecked(!dxds_tzk_checkBox.isChecked());
            }
        });
        dxds_tzk_checkBox.setChecked(false);
        dxds_tzk_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (info == null) return;
                initDXDSNet(dxds_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        dxds_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        // DXDS tss box. The info null check in the listener keeps the league lookup from running
        // without a match.
        dxds_tss_checkBox = (CheckBox) findViewById(R.id.dxds_tss_checkBox);
        findViewById(R.id.dxds_tss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dxds_tss_checkBox.setChecked(!dxds_tss_checkBox.isChecked());
            }
        });
        dxds_tss_checkBox.setChecked(false);
        dxds_tss_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (info == null) return;
                initDXDSNet(dxds_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                        dxds_tzk_checkBox.isChecked() ? 1 : 0);
            }
        });
        RecyclerView lsdz_recyclerView = (RecyclerView) findViewById(R.id.lsdz_recyclerView);
        // The home team name given here is the one drawn in black in LSDZ rows.
        lsdzAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeName"));
        lsdzAdapter.bindToRecyclerView(lsdz_recyclerView);
        lsdzAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView jqzjHomeRecycler = (RecyclerView) findViewById(R.id.jqzjHomeRecycler);
        // Each JQZJ list is bound to its own team's name, so the home list darkens the home team
        // and the away list the away team.
        jqzjHomeAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("homeName"));
        jqzjHomeAdapter.bindToRecyclerView(jqzjHomeRecycler);
        jqzjHomeAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView jqzjAwayRecycler = (RecyclerView) findViewById(R.id.jqzjAwayRecycler);
        jqzjAwayAdapter = new CornerMatchAdapter(activity, info == null ? "" : info.getString("awayName"));
        jqzjAwayAdapter.bindToRecyclerView(jqzjAwayRecycler);
        jqzjAwayAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView wlsc_recyclerView_home = (RecyclerView) findViewById(R.id.wlsc_recyclerView_home);
        // WLSC adapters also take a team name, used by WLSCAdapter to darken that team in each
        // row.
        wlscHomeAdapter = new WLSCAdapter(activity, info == null ? "" : info.getString("homeName"));
        wlscHomeAdapter.bindToRecyclerView(wlsc_recyclerView_home);
        wlscHomeAdapter.setEmptyView(R.layout.layout_empty);
        RecyclerView wlsc_recyclerView_away = (RecyclerView) findViewById(R.id.wlsc_recyclerView_away);
        wlscAwayAdapter = new WLSCAdapter(activity, info == null ? "" : info.getString("awayName"));
        wlscAwayAdapter.bindToRecyclerView(wlsc_recyclerView_away);
        wlscAwayAdapter.setEmptyView(R.layout.layout_empty);
        // The summary blocks stay hidden until initLSDZDesc finds more than one row to summarise.
        AppUtils.setVisibility(this, R.id.lsdzDescLayout, false);
        AppUtils.setVisibility(this, R.id.jqzjHomeDescLayout, false);
        AppUtils.setVisibility(this, R.id.jqzjAwayDescLayout, false);
        // If a ranking reply was cached before this view was created, the table is rebuilt here;
        // on a first creation rank is null and nothing happens.
        try {
            notifyInfoChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentLayout = findViewById(R.id.contentLayout);
        // Starts fully transparent; firstShow fades it in after all seven requests have reached
        // onBefore.
        contentLayout.setAlpha(0f);
        // Registered on each view creation, replacing any earlier registration, and unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        IntentFilter localIntentFilter = new IntentFilter("ACTION_ON_NEW_MATCH_INFO");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localIntentFilter);
        FrameLayout adLayout2 = (FrameLayout) findViewById(R.id.adLayout2);
        if (adLayout2 != null) {
            if (adLayout2.getChildCount() == 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = AppUtils.dp2px(activity, 10);
            }
        }
    }

    /**
     * Fires all seven section requests in a row, each reading the current filter boxes and 10/20
     * tags. Without info it only stops the spinner, because every builder below needs matchId.
     */
    private void initNet() {
        if (info == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        initPHNet();
        initLSDZNet();
        // Passing info's leagueId only when the tss box is checked is how every section encodes
        // the league filter; null means no league filter.
        initJQTJNet(jqtj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null);
        initJQZJNet(true, true,
                jqzj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                jqzj_tzk_checkBox.isChecked() ? 1 : 0);
        initJQSJNet(jqsj_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                jqsj_tzk_checkBox.isChecked() ? 1 : 0);
        initDXDSNet(dxds_tss_checkBox.isChecked() ? info.getLong("leagueId") : null,
                dxds_tzk_checkBox.isChecked() ? 1 : 0);
        initWLSCNet();
    }

    /**
     * Requests getTeamBoutExploits for this match, with up to 18 rows and the two LSDZ boxes as
     * filters. The reply is checked against the boxes before the list and summary are redrawn.
     */
    private void initLSDZNet() {
        if (info == null) return;
        // Starts from the shared request body MainActivity builds for the given method name, then
        // adds the section's own parameters.
        JsonObject object = MainActivity.createCommonForNet(activity, "getTeamBoutExploits");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", 18);
        object.put("leagueIds", lsdz_tss_checkBox.isChecked() ? info.getLong("leagueId") : null);
        object.put("isHomeAway", lsdz_tzk_checkBox.isChecked() ? 1 : 0);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway", lsdz_tzk_checkBox.isChecked() + "")
                .addHeader("sameLeague", lsdz_tss_checkBox.isChecked() + "")
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // Lets the empty layout show if the reply leaves the list with no rows.
                        lsdzAdapter.isUseEmpty(true);
                        lsdzNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        // echo the request filters so stale responses can be recognised
                        result.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        result.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            boolean sameHomeAway = response.getBoolean("sameHomeAway");
                            boolean sameLeague = response.getBoolean("sameLeague");
                            // A reply is used only if both boxes still hold the values it was
                            // requested with. For example, a reply requested unchecked that
                            // arrives after the user ticks tss has sameLeague false against a
                            // checked box, so it is dropped and the list keeps its rows.
                            if (sameHomeAway == lsdz_tzk_checkBox.isChecked() && sameLeague == lsdz_tss_checkBox.isChecked()) {
                                JsonObject data = response.getJsonObject("data");
                                if (data != null) {
                                    JsonArray list = data.getJsonArray("list");
                                    if (list != null) {
                                        // The team used for the summary is always the home team,
                                        // and -1 is passed as the id of a fourth summary line.
                                        initLSDZAdapter(info.getLong("homeId"), info.getString("homeName"), list, R.id.lsdzDescLayout, R.id.lsdzDescLabel, R.id.lsdzDesc1, R.id.lsdzDesc2, R.id.lsdzDesc3, -1, lsdzAdapter);
                                    }
                                }
                            } else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        } else {
                            // A null reply empties the list. initLSDZDesc then sees fewer than two
                            // rows and hides the summary block.
                            lsdzAdapter.setNewData(null);
                            initLSDZDesc(info.getLong("homeId"), info.getString("homeName"), R.id.lsdzDescLayout, R.id.lsdzDescLabel, R.id.lsdzDesc1, R.id.lsdzDesc2, R.id.lsdzDesc3, -1, lsdzAdapter);
                        }
                    }
                });
    }

    /**
     * Requests getTeamNearStatus, which returns a list for each team. The header values are
     * derived from isHomeAway and leagueIds, and it is those headers that the staleness check
     * compares with the JQZJ boxes.
     */
    private void initJQZJNet(final boolean sameHomeAway, final boolean sameLeague, Long leagueIds, int isHomeAway) {
        JsonObject object = MainActivity.createCommonForNet(activity, "getTeamNearStatus");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", 18);
        object.put("leagueIds", leagueIds);
        object.put("isHomeAway", isHomeAway);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway", (isHomeAway == 1) + "")
                .addHeader("sameLeague", (leagueIds != null) + "")
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        jqzjHomeAdapter.isUseEmpty(true);
                        jqzjAwayAdapter.isUseEmpty(true);
                        // This is the only request whose start stops the pull-to-refresh spinner.
                        AppUtils.stopRefresh(refreshLayout);
                        jqzjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Moves each team's nested list up into data as listHome and listAway, so
                        // onResponse can read both lists at one level. A team whose nearStatus
                        // object is missing gets no key.
                        JsonObject result = JsonParser.parse(response.body().string());
                        JsonObject data = result.getJsonObject("data");
                        if (data != null) {
                            JsonObject homeNearStatus = data.getJsonObject("homeNearStatus");
                            if (homeNearStatus != null) {
                                JsonArray list = homeNearStatus.getJsonArray("list");
                                data.put("listHome", list);
                            }
                            JsonObject awayNearStatus = data.getJsonObject("awayNearStatus");
                            if (awayNearStatus != null) {
                                JsonArray list = awayNearStatus.getJsonArray("list");
                                data.put("listAway", list);
                            }
                        }
                        result.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        result.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            boolean sameHomeAway = response.getBoolean("sameHomeAway");
                            boolean sameLeague = response.getBoolean("sameLeague");
                            // Dropped unless both JQZJ boxes still match the headers the request
                            // was sent with.
                            if (sameHomeAway == jqzj_tzk_checkBox.isChecked() && sameLeague == jqzj_tss_checkBox.isChecked()) {
                                JsonObject data = response.getJsonObject("data");
                                if (data != null) {
                                    JsonArray listHome = data.getJsonArray("listHome");
                                    if (listHome != null) {
                                        // Home and away lists are each paged and summarised for
                                        // their own team id, name and summary views. A list that
                                        // is missing leaves that side unchanged.
                                        initLSDZAdapter(info.getLong("homeId"), info.getString("homeName"), listHome, R.id.jqzjHomeDescLayout, R.id.jqzjHomeDescLabel, R.id.jqzjHomeDesc1, R.id.jqzjHomeDesc2, R.id.jqzjHomeDesc3, R.id.jqzjHomeDesc4, jqzjHomeAdapter);
                                    }
                                    JsonArray listAway = data.getJsonArray("listAway");
                                    if (listAway != null) {
                                        initLSDZAdapter(info.getLong("awayId"), info.getString("awayName"), listAway, R.id.jqzjAwayDescLayout, R.id.jqzjAwayDescLabel, R.id.jqzjAwayDesc1, R.id.jqzjAwayDesc2, R.id.jqzjAwayDesc3, R.id.jqzjAwayDesc4, jqzjAwayAdapter);
                                    }
                                }
                            } else {
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                            }
                        } else {
                            // A null reply empties both lists; the summaries then see no rows and
                            // hide.
                            jqzjHomeAdapter.setNewData(null);
                            initLSDZDesc(info.getLong("homeId"), info.getString("homeName"), R.id.jqzjHomeDescLayout, R.id.jqzjHomeDescLabel, R.id.jqzjHomeDesc1, R.id.jqzjHomeDesc2, R.id.jqzjHomeDesc3, R.id.jqzjHomeDesc4, jqzjHomeAdapter);
                            jqzjAwayAdapter.setNewData(null);
                            initLSDZDesc(info.getLong("awayId"), info.getString("awayName"), R.id.jqzjAwayDescLayout, R.id.jqzjAwayDescLabel, R.id.jqzjAwayDesc1, R.id.jqzjAwayDesc2, R.id.jqzjAwayDesc3, R.id.jqzjAwayDesc4, jqzjAwayAdapter);
                        }
                    }
                });
    }

    /**
     * Requests getTeamCornerStats with the count from jqtj10's tag and the optional league id. A
     * reply is applied only if the league filter and the count still match.
     */
    private void initJQTJNet(Long leagueIds) {
        JsonObject object = MainActivity.createCommonForNet(activity, "getTeamCornerStats");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", (Integer) jqtj10.getTag());
        object.put("leagueIds", leagueIds);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .addHeader("sameLeague", (leagueIds != null) + "")
                .addHeader("number", NumberUtils.format(object.getString("number")))
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        jqtjAdapter.isUseEmpty(true);
                        jqtjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        result.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        result.put("number", response.request().header("number"));
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            boolean sameLeague = response.getBoolean("sameLeague");
                            String number = response.getString("number");
                            // Both conditions must hold. A reply for 20 that lands after the user
                            // switched back to 10 fails the number test and is dropped.
                            if (sameLeague == jqtj_tss_checkBox.isChecked() && number.equals(jqtj10.getTag() + "")) {
                                JsonObject data = response.getJsonObject("data");
                                if (data != null) {
                                    try {
                                        // Guarded because row building reads many fields of the
                                        // reply, so a failure there leaves the previous table in
                                        // place.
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
                });
    }

    /**
     * Requests getTeamMatchGoalLayout with the 10/20 count from jqsj10's tag, the league filter
     * and isHomeAway. All three are echoed as headers and must match the current controls before
     * notifyJQSJDataChanged redraws the table.
     */
    private void initJQSJNet(Long leagueIds, int isHomeAway) {
        JsonObject object = MainActivity.createCommonForNet(activity, "getTeamMatchGoalLayout");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", (Integer) jqsj10.getTag());
        object.put("leagueIds", leagueIds);
        object.put("isHomeAway", isHomeAway);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway", (isHomeAway == 1) + "")
                .addHeader("sameLeague", (leagueIds != null) + "")
                .addHeader("number", NumberUtils.format(object.getString("number")))
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        jqsjAdapter.isUseEmpty(true);
                        jqsjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        result.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        result.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        result.put("number", response.request().header("number"));
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            boolean sameHomeAway = response.getBoolean("sameHomeAway");
                            boolean sameLeague = response.getBoolean("sameLeague");
                            String number = response.getString("number");
                            // All three filters are compared. Changing any one of them while a
                            // request is in flight makes its reply stale.
                            if (sameHomeAway == jqsj_tzk_checkBox.isChecked() && sameLeague == jqsj_tss_checkBox.isChecked() && number.equals(jqsj10.getTag() + "")) {
                                JsonObject data = response.getJsonObject("data");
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
                });
    }

    /**
     * Requests teamMatchSmallBigLayout with the count from dxds10's tag, the league filter and
     * isHomeAway, using the same three-header staleness check as JQSJ.
     */
    private void initDXDSNet(Long leagueIds, int isHomeAway) {
        JsonObject object = MainActivity.createCommonForNet(activity, "teamMatchSmallBigLayout");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", (Integer) dxds10.getTag());
        object.put("leagueIds", leagueIds);
        object.put("isHomeAway", isHomeAway);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway", (isHomeAway == 1) + "")
                .addHeader("sameLeague", (leagueIds != null) + "")
                .addHeader("number", NumberUtils.format(object.getString("number")))
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        dxdsAdapter.isUseEmpty(true);
                        dxdsNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        result.put("sameHomeAway", Boolean.parseBoolean(response.request().header("sameHomeAway")));
                        result.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        result.put("number", response.request().header("number"));
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            boolean sameHomeAway = response.getBoolean("sameHomeAway");
                            boolean sameLeague = response.getBoolean("sameLeague");
                            String number = response.getString("number");
                            if (sameHomeAway == dxds_tzk_checkBox.isChecked() && sameLeague == dxds_tss_checkBox.isChecked() && number.equals(dxds10.getTag() + "")) {
                                JsonObject data = response.getJsonObject("data");
                                if (data != null) {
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
                });
    }

    /**
     * Requests getFutureMatchs with a number of 3. There are no filters and no staleness check, so
     * the last reply to arrive wins.
     */
    private void initWLSCNet() {
        JsonObject object = MainActivity.createCommonForNet(activity, "getFutureMatchs");
        object.put("matchId", info.getLong("matchId"));
        object.put("number", 3);
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        wlscHomeAdapter.isUseEmpty(true);
                        wlscAwayAdapter.isUseEmpty(true);
                        wlscNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        // Each side is set from its own array; a missing array clears only that
                        // side.
                        if (response != null) {
                            JsonObject data = response.getJsonObject("data");
                            if (data != null) {
                                JsonArray homeVoList = data.getJsonArray("homeVoList");
                                if (homeVoList != null) {
                                    List<JsonObject> wlscDatas = homeVoList.toList(JsonObject.class);
                                    wlscHomeAdapter.setNewData(wlscDatas);
                                } else {
                                    wlscHomeAdapter.setNewData(null);
                                }
                                JsonArray awayVoList = data.getJsonArray("awayVoList");
                                if (awayVoList != null) {
                                    List<JsonObject> wlscDatas = awayVoList.toList(JsonObject.class);
                                    wlscAwayAdapter.setNewData(wlscDatas);
                                } else {
                                    wlscAwayAdapter.setNewData(null);
                                }
                                return;
                            }
                        }
                        // Reached when the reply or its data object is null; both lists are
                        // cleared and show the empty layout.
                        wlscHomeAdapter.setNewData(null);
                        wlscAwayAdapter.setNewData(null);
                    }
                });
    }

    /**
     * Shows the first six matches of list in the adapter. If more remain, it adds a footer that
     * pages the rest in, then redraws the summary for the rows now shown. id1 is the summary
     * container and id2 to id6 its text lines. Example with 15 matches: 6 shown, then 12 after one
     * tap, then 15 after a second tap (min(6, 3) = 3), and the footer is removed.
     */
    private void initLSDZAdapter(final long teamId, final String teamShowName, JsonArray list, final int id1, final int id2, final int id3, final int id4, final int id5, int id6, LSDZAdapter adapter) {
        final List<JsonObject> items = list.toList(JsonObject.class);
        // Clears any footer left by an earlier reply, so a fresh list never inherits a stale
        // "more" control.
        adapter.removeAllFooterView();
        if (AppUtils.hasItems(items)) {
            int num = Math.min(6, items.size());
            final LSDZAdapter finalAdapter = adapter;
            // A copy of the first rows is passed, so later addData calls grow the adapter's own
            // list, not a view of items.
            finalAdapter.setNewData(new ArrayList<>(items.subList(0, num)));
            if (num < items.size()) {
                // footer loads up to six more matches per click
                View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_lsdz_footer, null);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer click handler keeps the items of this reply. A newer reply
                        // replaces the footer, and with it the handler.
                        if (finalAdapter.getData().size() < items.size()) {
                            int num = Math.min(6, items.size() - finalAdapter.getData().size());
                            finalAdapter.addData(items.subList(finalAdapter.getData().size(), finalAdapter.getData().size() + num));
                            // The summary is recomputed after each page, because it counts only
                            // the rows currently in the adapter.
                            initLSDZDesc(teamId, teamShowName, id1, id2, id3, id4, id5, id6, finalAdapter);
                            if (finalAdapter.getData().size() >= items.size()) {
                                finalAdapter.removeAllFooterView();
                            }
                        }
                    }
                });
                finalAdapter.setFooterView(footerView);
            }
        } else {
            // An empty list still goes through setNewData, so the empty layout shows and the
            // summary below hides.
            adapter.setNewData(items);
        }
        initLSDZDesc(teamId, teamShowName, id1, id2, id3, id4, id5, id6, adapter);
    }

    /**
     * Summarises the adapter's current rows for one team and fills the text views in container
     * id1. Nothing is shown unless there are at least two rows. For each row the team's side is
     * found by comparing teamId with homeTeamId, and scores and cards are read from that side.
     */
    @SuppressLint("DefaultLocale")
    private void initLSDZDesc(long teamId, String teamShowName, int id1, int id2, int id3, int id4, int id5, int id6, LSDZAdapter adapter) {
        View view = findViewById(id1);
        // A container missing from the layout means there is nothing to fill.
        if (view == null) return;
        if (adapter.getData().size() > 1) {
            view.setVisibility(View.VISIBLE);
            int size = adapter.getData().size();
            int win_count = 0;
            int draw_count = 0;
            int lose_count = 0;
            int win_odds_3_count = 0;
            int big_odds_3_count = 0;
            int goals_count = 0;
            int goals_miss_count = 0;
            int yellowCard_count = 0;
            int redCard_count = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                JsonObject data = adapter.getData().get(i);
                // Any row whose homeTeamId is not teamId is read as the team playing away.
                if (teamId == data.getLong("homeTeamId")) {
                    int amidithion = data.getInt("amidithion");
                    // amidithion counts 3 as a win and 1 as a draw; any other value counts as a
                    // loss. The code is read the same way on either side.
                    switch (amidithion) {
                        case 1:
                            draw_count += 1;
                            break;
                        case 3:
                            win_count += 1;
                            break;
                        default:
                            lose_count += 1;
                            break;
                    }
                    int asiaResult = data.getInt("asiaResult");
                    // asiaResult 3 feeds the rate shown as winOddsRate.
                    if (asiaResult == 3) {
                        win_odds_3_count += 1;
                    }
                    // The reply's key is spelled bigSamllResult; a value of 3 feeds the rate shown
                    // as bigOddsRate.
                    int bigSmallResult = data.getInt("bigSamllResult");
                    if (bigSmallResult == 3) {
                        big_odds_3_count += 1;
                    }
                    String fullResult = data.getString("fullResult");
                    try {
                        // As the home side, the first number of fullResult counts as scored and
                        // the second as conceded; "2:1" adds 2 and 1. A fullResult that fails to
                        // parse skips only the goals, and the other counts are still added.
                        int homeGoal = Integer.parseInt(fullResult.split(":", 2)[0]);
                        int awayGoal = Integer.parseInt(fullResult.split(":", 2)[1]);
                        goals_count += homeGoal;
                        goals_miss_count += awayGoal;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int ycard = data.getInt("ycardHome");
                    yellowCard_count += ycard;
                    int rcard = data.getInt("rcardHome");
                    redCard_count += rcard;
                } else {
                    int amidithion = data.getInt("amidithion");
                    switch (amidithion) {
                        case 1:
                            draw_count += 1;
                            break;
                        case 3:
                            win_count += 1;
                            break;
                        default:
                            lose_count += 1;
                            break;
                    }
                    int asiaResult = data.getInt("asiaResult");
                    if (asiaResult == 3) {
                        win_odds_3_count += 1;
                    }
                    int bigSmallResult = data.getInt("bigSamllResult");
                    if (bigSmallResult == 3) {
                        big_odds_3_count += 1;
                    }
                    String fullResult = data.getString("fullResult");
                    try {
                        // Sides are swapped for the away case: "2:1" with the team away adds 1
                        // scored and 2 conceded.
                        int homeGoal = Integer.parseInt(fullResult.split(":", 2)[1]);
                        int awayGoal = Integer.parseInt(fullResult.split(":", 2)[0]);
                        goals_count += homeGoal;
                        goals_miss_count += awayGoal;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cards also come from the team's own side, ycardAway and rcardAway here.
                    int ycard = data.getInt("ycardAway");
                    yellowCard_count += ycard;
                    int rcard = data.getInt("rcardAway");
                    redCard_count += rcard;
                }
            }
            // Fills the [matchCount] and [teamName] placeholders of the string resource; size is
            // the number of rows shown, not the number returned by the reply.
            AppUtils.setText(view, id2, getStringSafe(R.string.team_stat_recent)
                    .replace("[matchCount]", size + "")
                    .replace("[teamName]", teamShowName)
            );
            // The plural resource is chosen only for counts above one, so zero uses the singular
            // form.
            String win_label = win_count > 1 ? getStringSafe(R.string.wins) : getStringSafe(R.string.win);
            String draw_label = draw_count > 1 ? getStringSafe(R.string.draws) : getStringSafe(R.string.draw);
            String lose_label = lose_count > 1 ? getStringSafe(R.string.losses) : getStringSafe(R.string.lose);
            // Win rate is wins over shown rows, with one decimal. For example, 4 wins in 6 rows
            // gives 66.7. String.format uses the default locale, so the decimal mark follows the
            // device.
            AppUtils.setText(view, id3, Html.fromHtml(
                    getStringSafe(R.string.team_win_pct)
                            .replace("[result]", "<b>" + win_count + "</b> " + win_label + " <b>" + draw_count + "</b> " + draw_label + " <b>" + lose_count + "</b> " + lose_label)
                            .replace("[winRate]", "<b><font color='#009223'>" + String.format("%.1f", win_count / (double) size * 100d) + "%</font></b>")));
            // Totals of goals scored and conceded, plus the share of rows whose big/small result
            // was 3; 2 of 6 gives 33.3.
            AppUtils.setText(view, id4, Html.fromHtml(
                    getStringSafe(R.string.team_goal)
                            .replace("[goal]", "<b>" + goals_count + "</b>")
                            .replace("[miss]", "<b>" + goals_miss_count + "</b>")
                            .replace("[bigOddsRate]", "<b><font color='#009223'>" + String.format("%.1f", big_odds_3_count / (double) size * 100d) + "%</font></b>"))
            );
            // Per-row averages with one decimal: 9 goals over 6 rows shows 1.5. The winOddsRate
            // uses the asiaResult 3 count.
            AppUtils.setText(view, id5, Html.fromHtml(
                    getStringSafe(R.string.team_goal_avg)
                            .replace("[goalAvg]", String.format("<b>%.1f</b>", goals_count / (double) size))
                            .replace("[missAvg]", String.format("<b>%.1f</b>", goals_miss_count / (double) size))
                            .replace("[winOddsRate]", "<b><font color='#009223'>" + String.format("%.1f", win_odds_3_count / (double) size * 100d) + "%</font></b>")));
            // Yellow and red card averages per shown row, formatted by AppUtils.formatDouble.
            AppUtils.setText(view, id6,
                    Html.fromHtml(
                            getStringSafe(R.string.team_card)
                                    .replace("[yellowAvg]", "<b><font color='#009223'>" + AppUtils.formatDouble(yellowCard_count / (double) size) + "</font></b>")
                                    .replace("[redAvg]", "<b><font color='#009223'>" + AppUtils.formatDouble(redCard_count / (double) size) + "</font></b>"))
            );
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Requests teamLeagueSeasonRanking for this match. There are no filters or staleness check,
     * and the reply's data object is cached in rank before the table is built.
     */
    private void initPHNet() {
        JsonObject object = MainActivity.createCommonForNet(activity, "teamLeagueSeasonRanking");
        object.put("matchId", info.getLong("matchId"));
        HttpClient.getInstance()
                .url(ApiUrls.API_URL)
                .setJsonBody(object.toJsonString())
                .build()
                .enqueue(new JsonCallback<JsonObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        phNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public JsonObject parseNetworkResponse(Response response, int id) throws Exception {
                        JsonObject result = JsonParser.parse(response.body().string());
                        return result;
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        if (response != null) {
                            // Cached even when null, so a later notifyInfoChanged sees the latest
                            // reply.
                            rank = response.getJsonObject("data");
                            try {
                                notifyPHDataChanged(rank);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Turns the ranking data into twelve rows for PHAdapter, six per team: a team header (type 1),
     * a column title (type 2), all, home and away stat rows (type 3), and a row of recent result
     * icons (type 4). It does nothing unless both homeRanking and awayRanking are present.
     */
    private void notifyPHDataChanged(JsonObject rank) {
        if (info == null) return;
        if (rank == null) return;
        JsonObject homeRanking = rank.getJsonObject("homeRanking");
        JsonObject awayRanking = rank.getJsonObject("awayRanking");
        if (homeRanking == null || awayRanking == null) return;
        try {
            // The card is shown only after the null checks pass, so a partial reply leaves it
            // hidden.
            findViewById(R.id.ph_cardView).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<JsonObject> items = new ArrayList<>();
        //===============主队===============
        JsonObject homeTeam = new JsonObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        homeTeam.put("name", info.getString("homeName"));
        // The rank comes from info, not from the ranking reply; PHAdapter shows it in brackets
        // only when it is not empty.
        homeTeam.put("rank", info.getString("homeRank"));
        items.add(homeTeam);
        JsonObject homeTitle = new JsonObject();
        homeTitle.put("itemType", 2);
        homeTitle.put("text01", getStringSafe(R.string.match));
        homeTitle.put("text02", getStringSafe(R.string.p));
        homeTitle.put("text03", getStringSafe(R.string.w_odds));
        homeTitle.put("text04", getStringSafe(R.string.draw_odds));
        homeTitle.put("text05", getStringSafe(R.string.l_odds));
        homeTitle.put("text06", getStringSafe(R.string.goals));
        homeTitle.put("text07", getStringSafe(R.string.gc));
        homeTitle.put("text08", getStringSafe(R.string.pts_std));
        homeTitle.put("text09", getStringSafe(R.string.pos));
        items.add(homeTitle);
        JsonObject homeAll = new JsonObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        // Each type 3 row maps text02 to text09 onto the nine columns in title order, with text01
        // naming the row.
        homeAll.put("text02", homeRanking.getString("played"));
        homeAll.put("text03", homeRanking.getString("win"));
        homeAll.put("text04", homeRanking.getString("draw"));
        homeAll.put("text05", homeRanking.getString("lose"));
        homeAll.put("text06", homeRanking.getString("goalsFor"));
        homeAll.put("text07", homeRanking.getString("goalsAgainst"));
        homeAll.put("text08", homeRanking.getString("point"));
        homeAll.put("text09", homeRanking.getString("rank"));
        items.add(homeAll);
        JsonObject homeHome = new JsonObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        homeHome.put("text02", homeRanking.getString("homePlayed"));
        homeHome.put("text03", homeRanking.getString("homeWin"));
        homeHome.put("text04", homeRanking.getString("homeDraw"));
        homeHome.put("text05", homeRanking.getString("homeLose"));
        homeHome.put("text06", homeRanking.getString("homeGoalsFor"));
        homeHome.put("text07", homeRanking.getString("homeGoalsAgainst"));
        homeHome.put("text08", homeRanking.getString("homePoint"));
        homeHome.put("text09", homeRanking.getString("homeRank"));
        items.add(homeHome);
        JsonObject homeAway = new JsonObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        homeAway.put("text02", homeRanking.getString("awayPlayed"));
        homeAway.put("text03", homeRanking.getString("awayWin"));
        homeAway.put("text04", homeRanking.getString("awayDraw"));
        homeAway.put("text05", homeRanking.getString("awayLose"));
        // The reply's key is spelled awayGoalsFo and must stay that way to read that field.
        homeAway.put("text06", homeRanking.getString("awayGoalsFo"));
        homeAway.put("text07", homeRanking.getString("awayGoalsAgainst"));
        homeAway.put("text08", homeRanking.getString("awayPoint"));
        homeAway.put("text09", homeRanking.getString("awayRank"));
        items.add(homeAway);
        JsonObject homeEurope = new JsonObject();
        homeEurope.put("itemType", 4);
        // A semicolon list of result codes, for example "3;1;0" fills result01 to result03 and
        // leaves result04 and result05 unset. Parts after the fifth are ignored.
        String europeResultString = rank.getString("homeEurope");
        try {
            // A null string throws here and the catch leaves the row with no results, so every
            // icon slot is hidden.
            String[] split = europeResultString.split(";");
            homeEurope.put("result01", split[0]);
            if (split.length > 1) homeEurope.put("result02", split[1]);
            if (split.length > 2) homeEurope.put("result03", split[2]);
            if (split.length > 3) homeEurope.put("result04", split[3]);
            if (split.length > 4) homeEurope.put("result05", split[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.add(homeEurope);
        //===============客队===============
        JsonObject awayTeam = new JsonObject();
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", info.getString("awayName"));
        awayTeam.put("rank", info.getString("awayRank"));
        items.add(awayTeam);
        JsonObject awayTitle = new JsonObject();
        awayTitle.put("itemType", 2);
        awayTitle.put("text01", getStringSafe(R.string.match));
        awayTitle.put("text02", getStringSafe(R.string.p));
        awayTitle.put("text03", getStringSafe(R.string.w_odds));
        awayTitle.put("text04", getStringSafe(R.string.draw_odds));
        awayTitle.put("text05", getStringSafe(R.string.l_odds));
        awayTitle.put("text06", getStringSafe(R.string.goals));
        awayTitle.put("text07", getStringSafe(R.string.gc));
        awayTitle.put("text08", getStringSafe(R.string.pts_std));
        awayTitle.put("text09", getStringSafe(R.string.pos));
        items.add(awayTitle);
        JsonObject awayAll = new JsonObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        awayAll.put("text02", awayRanking.getString("played"));
        awayAll.put("text03", awayRanking.getString("win"));
        awayAll.put("text04", awayRanking.getString("draw"));
        awayAll.put("text05", awayRanking.getString("lose"));
        awayAll.put("text06", awayRanking.getString("goalsFor"));
        awayAll.put("text07", awayRanking.getString("goalsAgainst"));
        awayAll.put("text08", awayRanking.getString("point"));
        awayAll.put("text09", awayRanking.getString("rank"));
        items.add(awayAll);
        JsonObject awayHome = new JsonObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        awayHome.put("text02", awayRanking.getString("homePlayed"));
        awayHome.put("text03", awayRanking.getString("homeWin"));
        awayHome.put("text04", awayRanking.getString("homeDraw"));
        awayHome.put("text05", awayRanking.getString("homeLose"));
        awayHome.put("text06", awayRanking.getString("homeGoalsFor"));
        awayHome.put("text07", awayRanking.getString("homeGoalsAgainst"));
        awayHome.put("text08", awayRanking.getString("homePoint"));
        awayHome.put("text09", awayRanking.getString("homeRank"));
        items.add(awayHome);
        JsonObject awayAway = new JsonObject();
        awayAway.put("itemType", 3);
        awayAway.put("text01", getStringSafe(R.string.away));
        awayAway.put("text02", awayRanking.getString("awayPlayed"));
        awayAway.put("text03", awayRanking.getString("awayWin"));
        awayAway.put("text04", awayRanking.getString("awayDraw"));
        awayAway.put("text05", awayRanking.getString("awayLose"));
        awayAway.put("text06", awayRanking.getString("awayGoalsFo"));
        awayAway.put("text07", awayRanking.getString("awayGoalsAgainst"));
        awayAway.put("text08", awayRanking.getString("awayPoint"));
        awayAway.put("text09", awayRanking.getString("awayRank"));
        items.add(awayAway);
        JsonObject awayEurope = new JsonObject();
        awayEurope.put("itemType", 4);
        String europeResultString2 = rank.getString("awayEurope");
        try {
            String[] split = europeResultString2.split(";");
            awayEurope.put("result01", split[0]);
            if (split.length > 1) awayEurope.put("result02", split[1]);
            if (split.length > 2) awayEurope.put("result03", split[2]);
            if (split.length > 3) awayEurope.put("result04", split[3]);
            if (split.length > 4) awayEurope.put("result05", split[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.add(awayEurope);
        // Replaces the whole table in one call.
        phAdapter.setNewData(items);
    }

    /**
     * Builds ten DXDS rows, five per team: a team header, a column title, and all, home and away
     * count rows. Each count row stores the largest of its five counts as max, which DXDSAdapter
     * uses to pick the cells to highlight.
     */
    private void notifyDXDSDataChanged(JsonObject data) {
        if (info == null) return;
        if (data == null) return;
        JsonObject homeSmallBig = data.getJsonObject("homeSmallBig");
        JsonObject awaySmallBig = data.getJsonObject("awaySmallBig");
        if (homeSmallBig == null || awaySmallBig == null) return;
        // Checked before getStringSafe is used, so a reply that arrives after the fragment has
        // lost its context builds nothing.
        if (isDetached() || getContext() == null) return;
        List<JsonObject> items = new ArrayList<>();
        //===============主队===============
        //===============主队===============
        //===============主队===============
        JsonObject homeTeam = new JsonObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        homeTeam.put("name", info.getString("homeName"));
        items.add(homeTeam);
        JsonObject homeTitle = new JsonObject();
        homeTitle.put("itemType", 2);
        homeTitle.put("text01", getStringSafe(R.string.match));
        homeTitle.put("text02", getStringSafe(R.string.o_odds));
        homeTitle.put("text03", getStringSafe(R.string.u_odds));
        homeTitle.put("text04", getStringSafe(R.string.d_odds));
        homeTitle.put("text05", getStringSafe(R.string.odd));
        homeTitle.put("text06", getStringSafe(R.string.even));
        items.add(homeTitle);
        // max is reset before every row. Example: big 5, small 3, draw 0, one 4, two 4 gives max
        // 5, so only the big cell is highlighted.
        int max = 0;
        JsonObject homeAll = new JsonObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        homeAll.put("text02", homeSmallBig.getString("big"));
        max = Math.max(max, homeAll.getInt("text02"));
        homeAll.put("text03", homeSmallBig.getString("small"));
        max = Math.max(max, homeAll.getInt("text03"));
        homeAll.put("text04", homeSmallBig.getString("draw"));
        max = Math.max(max, homeAll.getInt("text04"));
        homeAll.put("text05", homeSmallBig.getString("one"));
        max = Math.max(max, homeAll.getInt("text05"));
        homeAll.put("text06", homeSmallBig.getString("two"));
        max = Math.max(max, homeAll.getInt("text06"));
        // Stored alongside the texts so that the adapter does not recompute it during binding.
        homeAll.put("max", max);
        items.add(homeAll);
        max = 0;
        JsonObject homeHome = new JsonObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        homeHome.put("text02", homeSmallBig.getString("homeBig"));
        max = Math.max(max, homeHome.getInt("text02"));
        homeHome.put("text03", homeSmallBig.getString("homeSmall"));
        max = Math.max(max, homeHome.getInt("text03"));
        homeHome.put("text04", homeSmallBig.getString("homeDraw"));
        max = Math.max(max, homeHome.getInt("text04"));
        homeHome.put("text05", homeSmallBig.getString("homeOne"));
        max = Math.max(max, homeHome.getInt("text05"));
        homeHome.put("text06", homeSmallBig.getString("homeTwo"));
        max = Math.max(max, homeHome.getInt("text06"));
        homeHome.put("max", max);
        items.add(homeHome);
        max = 0;
        JsonObject homeAway = new JsonObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        homeAway.put("text02", homeSmallBig.getString("awayBig"));
        max = Math.max(max, homeAway.getInt("text02"));
        homeAway.put("text03", homeSmallBig.getString("awaySmall"));
        max = Math.max(max, homeAway.getInt("text03"));
        homeAway.put("text04", homeSmallBig.getString("awayDraw"));
        max = Math.max(max, homeAway.getInt("text04"));
        homeAway.put("text05", homeSmallBig.getString("awayOne"));
        max = Math.max(max, homeAway.getInt("text05"));
        homeAway.put("text06", homeSmallBig.getString("awayTwo"));
        max = Math.max(max, homeAway.getInt("text06"));
        homeAway.put("max", max);
        items.add(homeAway);
        //===============客队===============
        //===============客队===============
        //===============客队===============
        JsonObject awayTeam = new JsonObject();
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", info.getString("awayName"));
        items.add(awayTeam);
        JsonObject awayTitle = new JsonObject();
        awayTitle.put("itemType", 2);
        awayTitle.put("text01", getStringSafe(R.string.match));
        awayTitle.put("text02", getStringSafe(R.string.o_odds));
        awayTitle.put("text03", getStringSafe(R.string.u_odds));
        awayTitle.put("text04", getStringSafe(R.string.d_odds));
        awayTitle.put("text05", getStringSafe(R.string.odd));
        awayTitle.put("text06", getStringSafe(R.string.even));
        items.add(awayTitle);
        max = 0;
        JsonObject awayAll = new JsonObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        awayAll.put("text02", awaySmallBig.getString("big"));
        max = Math.max(max, awayAll.getInt("text02"));
        awayAll.put("text03", awaySmallBig.getString("small"));
        max = Math.max(max, awayAll.getInt("text03"));
        awayAll.put("text04", awaySmallBig.getString("draw"));
        max = Math.max(max, awayAll.getInt("text04"));
        awayAll.put("text05", awaySmallBig.getString("one"));
        max = Math.max(max, awayAll.getInt("text05"));
        awayAll.put("text06", awaySmallBig.getString("two"));
        max = Math.max(max, awayAll.getInt("text06"));
        awayAll.put("max", max);
        items.add(awayAll);
        max = 0;
        JsonObject awayHome = new JsonObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        awayHome.put("text02", awaySmallBig.getString("homeBig"));
        max = Math.max(max, awayHome.getInt("text02"));
        awayHome.put("text03", awaySmallBig.getString("homeSmall"));
        max = Math.max(max, awayHome.getInt("text03"));
        awayHome.put("text04", awaySmallBig.getString("homeDraw"));
        max = Math.max(max, awayHome.getInt("text04"));
        awayHome.put("text05", awaySmallBig.getString("homeOne"));
        max = Math.max(max, awayHome.getInt("text05"));
        awayHome.put("text06", awaySmallBig.getString("homeTwo"));
        max = Math.max(max, awayHome.getInt("text06"));
        awayHome.put("max", max);
        items.add(awayHome);
        max = 0;
        JsonObject awayAway = new JsonObject();
        awayAway.put("itemType", 3);
        awayAway.put("text01", getStringSafe(R.string.away));
        awayAway.put("text02", awaySmallBig.getString("awayBig"));
        max = Math.max(max, awayAway.getInt("text02"));
        awayAway.put("text03", awaySmallBig.getString("awaySmall"));
        max = Math.max(max, awayAway.getInt("text03"));
        awayAway.put("text04", awaySmallBig.getString("awayDraw"));
        max = Math.max(max, awayAway.getInt("text04"));
        awayAway.put("text05", awaySmallBig.getString("awayOne"));
        max = Math.max(max, awayAway.getInt("text05"));
        awayAway.put("text06", awaySmallBig.getString("awayTwo"));
        max = Math.max(max, awayAway.getInt("text06"));
        awayAway.put("max", max);
        items.add(awayAway);
        // Replaces the whole DXDS table at once.
        dxdsAdapter.setNewData(items);
    }

    /**
     * Builds twenty JQSJ rows, ten per team: a team header, a summary (type 5), a title line (type
     * 2), all, home and away rows, a second title line (type 4), then all, home and away rows for
     * the oneGoal fields. Each count row holds six bucket values, their sum and their max.
     */
    private void notifyJQSJDataChanged(JsonObject data) {
        if (info == null) return;
        if (data == null) return;
        JsonObject homeList = data.getJsonObject("homeGoalLayoutList");
        JsonObject awayList = data.getJsonObject("awayGoalLayoutList");
        if (homeList == null || awayList == null) return;
        List<JsonObject> items = new ArrayList<>();
        // Buckets layout15 to layout90 map to columns text03 to text08. A missing bucket counts as
        // 0 in every row below.
        JsonObject homeGoalLayoutList15 = homeList.getJsonObject("layout15");
        JsonObject homeGoalLayoutList30 = homeList.getJsonObject("layout30");
        JsonObject homeGoalLayoutList45 = homeList.getJsonObject("layout45");
        JsonObject homeGoalLayoutList60 = homeList.getJsonObject("layout60");
        JsonObject homeGoalLayoutList75 = homeList.getJsonObject("layout75");
        JsonObject homeGoalLayoutList90 = homeList.getJsonObject("layout90");
        //===============主队===============
        //===============主队===============
        //===============主队===============
        JsonObject homeTeam = new JsonObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        homeTeam.put("name", info.getString("homeName"));
        items.add(homeTeam);
        // Summary values for JQSJAdapter's type 5 binding, including matchNum, the goal averages
        // and the notGoalNum count.
        JsonObject homeOne = new JsonObject();
        homeOne.put("itemType", 5);
        homeOne.put("matchCount", homeList.getDouble("matchNum"));
        homeOne.put("teamName", info.getString("homeName"));
        homeOne.put("goalAvgUp", homeList.getDouble("goalAvgUp"));
        homeOne.put("goalAvgDown", homeList.getDouble("goalAvgDown"));
        homeOne.put("resultUp", homeList.getDouble("oneGoalUp"));
        homeOne.put("resultDown", homeList.getDouble("oneGoalDown"));
        homeOne.put("noGoalResult", homeList.getDouble("notGoalNum"));
        items.add(homeOne);
        JsonObject homeTeamLine = new JsonObject();
        homeTeamLine.put("itemType", 2);
        items.add(homeTeamLine);
        JsonObject homeAll = new JsonObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        // Sum and max are rebuilt per row. For example, buckets 1, 2, 0, 3, 1, 2 give text02 = 9
        // and max = 3, so only the fourth bucket is highlighted.
        int allSum = 0;
        int allMax = 0;
        homeAll.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("totalGoal"));
        allSum += homeAll.getInt("text03");
        allMax = Math.max(allMax, homeAll.getInt("text03"));
        homeAll.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("totalGoal"));
        allSum += homeAll.getInt("text04");
        allMax = Math.max(allMax, homeAll.getInt("text04"));
        homeAll.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("totalGoal"));
        allSum += homeAll.getInt("text05");
        allMax = Math.max(allMax, homeAll.getInt("text05"));
        homeAll.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("totalGoal"));
        allSum += homeAll.getInt("text06");
        allMax = Math.max(allMax, homeAll.getInt("text06"));
        homeAll.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("totalGoal"));
        allSum += homeAll.getInt("text07");
        allMax = Math.max(allMax, homeAll.getInt("text07"));
        homeAll.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("totalGoal"));
        allSum += homeAll.getInt("text08");
        allMax = Math.max(allMax, homeAll.getInt("text08"));
        // text02 is written after the loop of buckets because it is their total.
        homeAll.put("text02", allSum);
        homeAll.put("max", allMax);
        items.add(homeAll);
        JsonObject homeHome = new JsonObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        allSum = 0;
        allMax = 0;
        homeHome.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("homeGoal"));
        allSum += homeHome.getInt("text03");
        allMax = Math.max(allMax, homeHome.getInt("text03"));
        homeHome.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("homeGoal"));
        allSum += homeHome.getInt("text04");
        allMax = Math.max(allMax, homeHome.getInt("text04"));
        homeHome.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("homeGoal"));
        allSum += homeHome.getInt("text05");
        allMax = Math.max(allMax, homeHome.getInt("text05"));
        homeHome.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("homeGoal"));
        allSum += homeHome.getInt("text06");
        allMax = Math.max(allMax, homeHome.getInt("text06"));
        homeHome.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("homeGoal"));
        allSum += homeHome.getInt("text07");
        allMax = Math.max(allMax, homeHome.getInt("text07"));
        homeHome.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("homeGoal"));
        allSum += homeHome.getInt("text08");
        allMax = Math.max(allMax, homeHome.getInt("text08"));
        homeHome.put("text02", allSum);
        homeHome.put("max", allMax);
        items.add(homeHome);
        JsonObject homeAway = new JsonObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        allSum = 0;
        allMax = 0;
        homeAway.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("awayGoal"));
        allSum += homeAway.getInt("text03");
        allMax = Math.max(allMax, homeAway.getInt("text03"));
        homeAway.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("awayGoal"));
        allSum += homeAway.getInt("text04");
        allMax = Math.max(allMax, homeAway.getInt("text04"));
        homeAway.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("awayGoal"));
        allSum += homeAway.getInt("text05");
        allMax = Math.max(allMax, homeAway.getInt("text05"));
        homeAway.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("awayGoal"));
        allSum += homeAway.getInt("text06");
        allMax = Math.max(allMax, homeAway.getInt("text06"));
        homeAway.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("awayGoal"));
        allSum += homeAway.getInt("text07");
        allMax = Math.max(allMax, homeAway.getInt("text07"));
        homeAway.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("awayGoal"));
        allSum += homeAway.getInt("text08");
        allMax = Math.max(allMax, homeAway.getInt("text08"));
        homeAway.put("text02", allSum);
        homeAway.put("max", allMax);
        items.add(homeAway);
        // Type 4 carries no data; JQSJAdapter binds nothing for it.
        JsonObject homeOneTeamLine = new JsonObject();
        homeOneTeamLine.put("itemType", 4);
        items.add(homeOneTeamLine);
        JsonObject homeOneAll = new JsonObject();
        homeOneAll.put("itemType", 3);
        homeOneAll.put("text01", getStringSafe(R.string.all));
        allSum = 0;
        allMax = 0;
        homeOneAll.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text03");
        allMax = Math.max(allMax, homeOneAll.getInt("text03"));
        homeOneAll.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text04");
        allMax = Math.max(allMax, homeOneAll.getInt("text04"));
        homeOneAll.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text05");
        allMax = Math.max(allMax, homeOneAll.getInt("text05"));
        homeOneAll.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text06");
        allMax = Math.max(allMax, homeOneAll.getInt("text06"));
        homeOneAll.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text07");
        allMax = Math.max(allMax, homeOneAll.getInt("text07"));
        homeOneAll.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("oneGoal"));
        allSum += homeOneAll.getInt("text08");
        allMax = Math.max(allMax, homeOneAll.getInt("text08"));
        homeOneAll.put("text02", allSum);
        homeOneAll.put("max", allMax);
        items.add(homeOneAll);
        JsonObject homeOneHome = new JsonObject();
        homeOneHome.put("itemType", 3);
        homeOneHome.put("text01", getStringSafe(R.string.home));
        allSum = 0;
        allMax = 0;
        homeOneHome.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text03");
        allMax = Math.max(allMax, homeOneHome.getInt("text03"));
        homeOneHome.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text04");
        allMax = Math.max(allMax, homeOneHome.getInt("text04"));
        homeOneHome.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text05");
        allMax = Math.max(allMax, homeOneHome.getInt("text05"));
        homeOneHome.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text06");
        allMax = Math.max(allMax, homeOneHome.getInt("text06"));
        homeOneHome.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text07");
        allMax = Math.max(allMax, homeOneHome.getInt("text07"));
        homeOneHome.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("homeOneGoal"));
        allSum += homeOneHome.getInt("text08");
        allMax = Math.max(allMax, homeOneHome.getInt("text08"));
        homeOneHome.put("text02", allSum);
        homeOneHome.put("max", allMax);
        items.add(homeOneHome);
        JsonObject homeOneAway = new JsonObject();
        homeOneAway.put("itemType", 3);
        homeOneAway.put("text01", getStringSafe(R.string.away));
        allSum = 0;
        allMax = 0;
        homeOneAway.put("text03", homeGoalLayoutList15 == null ? 0 : homeGoalLayoutList15.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text03");
        allMax = Math.max(allMax, homeOneAway.getInt("text03"));
        homeOneAway.put("text04", homeGoalLayoutList30 == null ? 0 : homeGoalLayoutList30.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text04");
        allMax = Math.max(allMax, homeOneAway.getInt("text04"));
        homeOneAway.put("text05", homeGoalLayoutList45 == null ? 0 : homeGoalLayoutList45.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text05");
        allMax = Math.max(allMax, homeOneAway.getInt("text05"));
        homeOneAway.put("text06", homeGoalLayoutList60 == null ? 0 : homeGoalLayoutList60.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text06");
        allMax = Math.max(allMax, homeOneAway.getInt("text06"));
        homeOneAway.put("text07", homeGoalLayoutList75 == null ? 0 : homeGoalLayoutList75.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text07");
        allMax = Math.max(allMax, homeOneAway.getInt("text07"));
        homeOneAway.put("text08", homeGoalLayoutList90 == null ? 0 : homeGoalLayoutList90.getInt("awayOneGoal"));
        allSum += homeOneAway.getInt("text08");
        allMax = Math.max(allMax, homeOneAway.getInt("text08"));
        homeOneAway.put("text02", allSum);
        homeOneAway.put("max", allMax);
        items.add(homeOneAway);
        //===============客队===============
        //===============客队===============
        //===============客队===============
        JsonObject awayAwayGoalLayoutList15 = awayList.getJsonObject("layout15");
        JsonObject awayAwayGoalLayoutList30 = awayList.getJsonObject("layout30");
        JsonObject awayAwayGoalLayoutList45 = awayList.getJsonObject("layout45");
        JsonObject awayAwayGoalLayoutList60 = awayList.getJsonObject("layout60");
        JsonObject awayAwayGoalLayoutList75 = awayList.getJsonObject("layout75");
        JsonObject awayAwayGoalLayoutList90 = awayList.getJsonObject("layout90");
        JsonObject awayTeam = new JsonObject();
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", info.getString("awayName"));
        items.add(awayTeam);
        JsonObject awayOne = new JsonObject();
        awayOne.put("itemType", 5);
        awayOne.put("matchCount", awayList.getDouble("matchNum"));
        awayOne.put("teamName", info.getString("awayName"));
        awayOne.put("goalAvgUp", awayList.getDouble("goalAvgUp"));
        awayOne.put("goalAvgDown", awayList.getDouble("goalAvgDown"));
        awayOne.put("resultUp", awayList.getDouble("oneGoalUp"));
        awayOne.put("resultDown", awayList.getDouble("oneGoalDown"));
        awayOne.put("noGoalResult", awayList.getDouble("notGoalNum"));
        items.add(awayOne);
        JsonObject awayTeamLine = new JsonObject();
        awayTeamLine.put("itemType", 2);
        items.add(awayTeamLine);
        JsonObject awayAll = new JsonObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        allSum = 0;
        allMax = 0;
        awayAll.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("totalGoal"));
        allSum += awayAll.getInt("text03");
        allMax = Math.max(allMax, awayAll.getInt("text03"));
        awayAll.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("totalGoal"));
        allSum += awayAll.getInt("text04");
        allMax = Math.max(allMax, awayAll.getInt("text04"));
        awayAll.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("totalGoal"));
        allSum += awayAll.getInt("text05");
        allMax = Math.max(allMax, awayAll.getInt("text05"));
        awayAll.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("totalGoal"));
        allSum += awayAll.getInt("text06");
        allMax = Math.max(allMax, awayAll.getInt("text06"));
        awayAll.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("totalGoal"));
        allSum += awayAll.getInt("text07");
        allMax = Math.max(allMax, awayAll.getInt("text07"));
        awayAll.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("totalGoal"));
        allSum += awayAll.getInt("text08");
        allMax = Math.max(allMax, awayAll.getInt("text08"));
        awayAll.put("text02", allSum);
        awayAll.put("max", allMax);
        items.add(awayAll);
        JsonObject awayHome = new JsonObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        allSum = 0;
        allMax = 0;
        awayHome.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("homeGoal"));
        allSum += awayHome.getInt("text03");
        allMax = Math.max(allMax, awayHome.getInt("text03"));
        awayHome.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("homeGoal"));
        allSum += awayHome.getInt("text04");
        allMax = Math.max(allMax, awayHome.getInt("text04"));
        awayHome.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("homeGoal"));
        allSum += awayHome.getInt("text05");
        allMax = Math.max(allMax, awayHome.getInt("text05"));
        awayHome.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("homeGoal"));
        allSum += awayHome.getInt("text06");
        allMax = Math.max(allMax, awayHome.getInt("text06"));
        awayHome.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("homeGoal"));
        allSum += awayHome.getInt("text07");
        allMax = Math.max(allMax, awayHome.getInt("text07"));
        awayHome.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("homeGoal"));
        allSum += awayHome.getInt("text08");
        allMax = Math.max(allMax, awayHome.getInt("text08"));
        awayHome.put("text02", allSum);
        awayHome.put("max", allMax);
        items.add(awayHome);
        JsonObject awayAway = new JsonObject();
        awayAway.put("itemType", 3);
        awayAway.put("text01", getStringSafe(R.string.away));
        allSum = 0;
        allMax = 0;
        awayAway.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("awayGoal"));
        allSum += awayAway.getInt("text03");
        allMax = Math.max(allMax, awayAway.getInt("text03"));
        awayAway.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("awayGoal"));
        allSum += awayAway.getInt("text04");
        allMax = Math.max(allMax, awayAway.getInt("text04"));
        awayAway.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("awayGoal"));
        allSum += awayAway.getInt("text05");
        allMax = Math.max(allMax, awayAway.getInt("text05"));
        awayAway.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("awayGoal"));
        allSum += awayAway.getInt("text06");
        allMax = Math.max(allMax, awayAway.getInt("text06"));
        awayAway.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("awayGoal"));
        allSum += awayAway.getInt("text07");
        allMax = Math.max(allMax, awayAway.getInt("text07"));
        awayAway.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("awayGoal"));
        allSum += awayAway.getInt("text08");
        allMax = Math.max(allMax, awayAway.getInt("text08"));
        awayAway.put("text02", allSum);
        awayAway.put("max", allMax);
        items.add(awayAway);
        JsonObject awayOneTeamLine = new JsonObject();
        awayOneTeamLine.put("itemType", 4);
        items.add(awayOneTeamLine);
        JsonObject awayOneAll = new JsonObject();
        awayOneAll.put("itemType", 3);
        awayOneAll.put("text01", getStringSafe(R.string.all));
        allSum = 0;
        allMax = 0;
        awayOneAll.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text03");
        allMax = Math.max(allMax, awayOneAll.getInt("text03"));
        awayOneAll.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text04");
        allMax = Math.max(allMax, awayOneAll.getInt("text04"));
        awayOneAll.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text05");
        allMax = Math.max(allMax, awayOneAll.getInt("text05"));
        awayOneAll.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text06");
        allMax = Math.max(allMax, awayOneAll.getInt("text06"));
        awayOneAll.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text07");
        allMax = Math.max(allMax, awayOneAll.getInt("text07"));
        awayOneAll.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("oneGoal"));
        allSum += awayOneAll.getInt("text08");
        allMax = Math.max(allMax, awayOneAll.getInt("text08"));
        awayOneAll.put("text02", allSum);
        awayOneAll.put("max", allMax);
        items.add(awayOneAll);
        JsonObject awayOneHome = new JsonObject();
        awayOneHome.put("itemType", 3);
        awayOneHome.put("text01", getStringSafe(R.string.home));
        allSum = 0;
        allMax = 0;
        awayOneHome.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text03");
        allMax = Math.max(allMax, awayOneHome.getInt("text03"));
        awayOneHome.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text04");
        allMax = Math.max(allMax, awayOneHome.getInt("text04"));
        awayOneHome.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text05");
        allMax = Math.max(allMax, awayOneHome.getInt("text05"));
        awayOneHome.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text06");
        allMax = Math.max(allMax, awayOneHome.getInt("text06"));
        awayOneHome.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text07");
        allMax = Math.max(allMax, awayOneHome.getInt("text07"));
        awayOneHome.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("homeOneGoal"));
        allSum += awayOneHome.getInt("text08");
        allMax = Math.max(allMax, awayOneHome.getInt("text08"));
        awayOneHome.put("text02", allSum);
        awayOneHome.put("max", allMax);
        items.add(awayOneHome);
        JsonObject awayOneAway = new JsonObject();
        awayOneAway.put("itemType", 3);
        awayOneAway.put("text01", getStringSafe(R.string.away));
        allSum = 0;
        allMax = 0;
        awayOneAway.put("text03", awayAwayGoalLayoutList15 == null ? 0 : awayAwayGoalLayoutList15.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text03");
        allMax = Math.max(allMax, awayOneAway.getInt("text03"));
        awayOneAway.put("text04", awayAwayGoalLayoutList30 == null ? 0 : awayAwayGoalLayoutList30.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text04");
        allMax = Math.max(allMax, awayOneAway.getInt("text04"));
        awayOneAway.put("text05", awayAwayGoalLayoutList45 == null ? 0 : awayAwayGoalLayoutList45.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text05");
        allMax = Math.max(allMax, awayOneAway.getInt("text05"));
        awayOneAway.put("text06", awayAwayGoalLayoutList60 == null ? 0 : awayAwayGoalLayoutList60.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text06");
        allMax = Math.max(allMax, awayOneAway.getInt("text06"));
        awayOneAway.put("text07", awayAwayGoalLayoutList75 == null ? 0 : awayAwayGoalLayoutList75.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text07");
        allMax = Math.max(allMax, awayOneAway.getInt("text07"));
        awayOneAway.put("text08", awayAwayGoalLayoutList90 == null ? 0 : awayAwayGoalLayoutList90.getInt("awayOneGoal"));
        allSum += awayOneAway.getInt("text08");
        allMax = Math.max(allMax, awayOneAway.getInt("text08"));
        awayOneAway.put("text02", allSum);
        awayOneAway.put("max", allMax);
        items.add(awayOneAway);
        // Replaces the whole JQSJ table at once.
        jqsjAdapter.setNewData(items);
    }

    /**
     * Builds twelve JQTJ rows, six per team: a team header, a summary (type 4), a column title,
     * and all, home and away rows. Each cell reads as "count (average)". The total column adds the
     * two counts and the two averages, for example 40 won with an average of 5.0 and 32 lost with
     * 4.0 gives 72 with 9.0.
     */
    private void notifyJQTJDataChanged(JsonObject data) {
        if (info == null) return;
        if (data == null) return;
        JsonObject homeCorner = data.getJsonObject("homeCorner");
        JsonObject awayCorner = data.getJsonObject("awayCorner");
        if (homeCorner == null || awayCorner == null) return;
        List<JsonObject> items = new ArrayList<>();
        JsonObject homeTeam = new JsonObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        homeTeam.put("name", info.getString("homeName"));
        homeTeam.put("rank", info.getString("homeRank"));
        items.add(homeTeam);
        JsonObject homeOne = new JsonObject();
        homeOne.put("itemType", 4);
        // The match count shown in the summary is homeNum plus awayNum.
        homeOne.put("matchCount", homeCorner.getInt("homeNum") + homeCorner.getInt("awayNum"));
        homeOne.put("teamName", info.getString("homeName"));
        homeOne.put("avgWin", homeCorner.getDouble("avgWin"));
        homeOne.put("avgLose", homeCorner.getDouble("avgLose"));
        homeOne.put("avgHomeWin", homeCorner.getDouble("avgHomeWin"));
        homeOne.put("avgAwayWin", homeCorner.getDouble("avgAwayWin"));
        items.add(homeOne);
        JsonObject homeTitle = new JsonObject();
        homeTitle.put("itemType", 2);
        homeTitle.put("text01", getStringSafe(R.string.match));
        homeTitle.put("text02", getStringSafe(R.string.team_win_avg));
        homeTitle.put("text03", getStringSafe(R.string.team_lose_avg));
        homeTitle.put("text04", getStringSafe(R.string.team_total_avg));
        items.add(homeTitle);
        JsonObject homeAll = new JsonObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        homeAll.put("text02", homeCorner.getString("winCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgWin")) + ")");
        homeAll.put("text03", homeCorner.getString("loseCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgLose")) + ")");
        // The totals are computed here rather than read from the reply.
        homeAll.put("text04", (homeCorner.getInt("winCorner") + homeCorner.getInt("loseCorner")) + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgWin") + homeCorner.getDouble("avgLose")) + ")");
        items.add(homeAll);
        JsonObject homeHome = new JsonObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        homeHome.put("text02", homeCorner.getString("homeWinCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgHomeWin")) + ")");
        homeHome.put("text03", homeCorner.getString("homeLoseCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgHomeLose")) + ")");
        homeHome.put("text04", (homeCorner.getInt("homeWinCorner") + homeCorner.getInt("homeLoseCorner")) + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgHomeWin") + homeCorner.getDouble("avgHomeLose")) + ")");
        items.add(homeHome);
        JsonObject homeAway = new JsonObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        homeAway.put("text02", homeCorner.getString("awayWinCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgAwayWin")) + ")");
        homeAway.put("text03", homeCorner.getString("awayLoseCorner") + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgAwayLose")) + ")");
        homeAway.put("text04", (homeCorner.getInt("awayWinCorner") + homeCorner.getInt("awayLoseCorner")) + " (" + AppUtils.formatDouble(homeCorner.getDouble("avgAwayWin") + homeCorner.getDouble("avgAwayLose")) + ")");
        items.add(homeAway);
        JsonObject awayTeam = new JsonObject();
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", info.getString("awayName"));
        awayTeam.put("rank", info.getString("awayRank"));
        items.add(awayTeam);
        JsonObject awayOne = new JsonObject();
        awayOne.put("itemType", 4);
        awayOne.put("matchCount", awayCorner.getInt("homeNum") + awayCorner.getInt("awayNum"));
        awayOne.put("teamName", info.getString("awayName"));
        awayOne.put("avgWin", awayCorner.getDouble("avgWin"));
        awayOne.put("avgLose", awayCorner.getDouble("avgLose"));
        awayOne.put("avgHomeWin", awayCorner.getDouble("avgHomeWin"));
        awayOne.put("avgAwayWin", awayCorner.getDouble("avgAwayWin"));
        items.add(awayOne);
        JsonObject awayTitle = new JsonObject();
        awayTitle.put("itemType", 2);
        awayTitle.put("text01", getStringSafe(R.string.match));
        awayTitle.put("text02", getStringSafe(R.string.team_win_avg));
        awayTitle.put("text03", getStringSafe(R.string.team_lose_avg));
        awayTitle.put("text04", getStringSafe(R.string.team_total_avg));
        items.add(awayTitle);
        JsonObject awayAll = new JsonObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        awayAll.put("text02", awayCorner.getString("winCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgWin")) + ")");
        awayAll.put("text03", awayCorner.getString("loseCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgLose")) + ")");
        awayAll.put("text04", (awayCorner.getInt("winCorner") + awayCorner.getInt("loseCorner")) + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgWin") + awayCorner.getDouble("avgLose")) + ")");
        items.add(awayAll);
        JsonObject awayHome = new JsonObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        awayHome.put("text02", awayCorner.getString("homeWinCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgHomeWin")) + ")");
        awayHome.put("text03", awayCorner.getString("homeLoseCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgHomeLose")) + ")");
        awayHome.put("text04", (awayCorner.getInt("homeWinCorner") + awayCorner.getInt("homeLoseCorner")) + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgHomeWin") + awayCorner.getDouble("avgHomeLose")) + ")");
        items.add(awayHome);
        JsonObject awayAway = new JsonObject();
        awayAway.put("itemType", 3);
        awayAway.put("text01", getStringSafe(R.string.away));
        awayAway.put("text02", awayCorner.getString("awayWinCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgAwayWin")) + ")");
        awayAway.put("text03", awayCorner.getString("awayLoseCorner") + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgAwayLose")) + ")");
        awayAway.put("text04", (awayCorner.getInt("awayWinCorner") + awayCorner.getInt("awayLoseCorner")) + " (" + AppUtils.formatDouble(awayCorner.getDouble("avgAwayWin") + awayCorner.getDouble("avgAwayLose")) + ")");
        items.add(awayAway);
        // Replaces the whole JQTJ table at once.
        jqtjAdapter.setNewData(items);
    }

    /**
     * Binds DXDS rows by itemType: 1 is a team logo and name, 2 a grey title row, 3 a count row in
     * which the cells equal to the row's max are drawn in the accent color.
     */
    public class DXDSAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public DXDSAdapter() {
            super(null);
            // The view type comes straight from each row's itemType, so every row built for this
            // adapter must set it.
            setMultiTypeDelegate(new MultiTypeDelegate<JsonObject>() {
                @Override
                public int getItemType(JsonObject item) {
                    return item.getInt("itemType");
                }
            });
            // Title and count rows share one layout and differ only in how convert colors them.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_league_da_xiao_dan_shuang_item)
                    .registerItemType(3, R.layout.item_league_da_xiao_dan_shuang_item);
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            switch (holder.getItemViewType()) {
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    Glide.with(FragmentFootballFenXi.this).load(item.getString("logo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo);
                    holder.setText(R.id.teamName, item.getString("name"));
                }
                break;
                case 2: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setText(R.id.tv05, item.getString("text05"));
                    // Title cells are grey; count rows set black or accent explicitly, so a
                    // recycled view never keeps the grey.
                    holder.setTextColor(R.id.tv06, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv01, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv02, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv03, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv04, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv05, Color.parseColor("#999999"));
                    holder.setText(R.id.tv06, item.getString("text06"));
                }
                break;
                case 3: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setText(R.id.tv05, item.getString("text05"));
                    // Each cell gets a color in both branches because views are recycled, and a
                    // highlight left from an earlier row would otherwise stay.
                    holder.setText(R.id.tv06, item.getString("text06"));
                    // highlight the largest value in the row
                    if (item.getInt("max") > 0 && item.getInt("text02") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv02, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv02, Color.BLACK);
                    }
                    // Ties are all highlighted: counts 4, 4, 1, 0, 2 with max 4 color the first
                    // two cells. A row of all zeros has max 0 and highlights nothing.
                    if (item.getInt("max") > 0 && item.getInt("text03") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv03, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv03, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text04") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv04, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv04, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text05") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv05, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv05, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text06") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv06, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv06, Color.BLACK);
                    }
                }
                break;
            }
        }
    }

    /**
     * Binds JQSJ rows by itemType: 1 team header, 3 bucket counts with the largest bucket
     * highlighted, 5 a text summary. convert sets nothing for types 2 and 4.
     */
    public class JQSJAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public JQSJAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JsonObject>() {
                @Override
                public int getItemType(JsonObject item) {
                    return item.getInt("itemType");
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
        public void convert(BaseViewHolder holder, JsonObject item) {
            switch (holder.getItemViewType()) {
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    Glide.with(FragmentFootballFenXi.this).load(item.getString("logo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo);
                    holder.setText(R.id.teamName, item.getString("name"));
                }
                break;
                // Only the six bucket cells tv03 to tv08 are compared with max; the total in tv02
                // is never highlighted.
                case 3: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setText(R.id.tv05, item.getString("text05"));
                    holder.setText(R.id.tv06, item.getString("text06"));
                    holder.setText(R.id.tv07, item.getString("text07"));
                    holder.setText(R.id.tv08, item.getString("text08"));
                    if (item.getInt("max") > 0 && item.getInt("text03") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv03, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv03, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text04") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv04, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv04, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text05") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv05, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv05, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text06") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv06, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv06, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text07") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv07, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv07, Color.BLACK);
                    }
                    if (item.getInt("max") > 0 && item.getInt("text08") == item.getInt("max")) {
                        holder.setTextColor(R.id.tv08, FragmentFootballFenXi.this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv08, Color.BLACK);
                    }
                }
                break;
                // The summary fills string templates with values from notifyJQSJDataChanged;
                // Html.fromHtml renders the bold green markup put into the placeholders.
                case 5: {
                    holder.setText(R.id.descLabel, Html.fromHtml(
                                    getStringSafe(R.string.team_stat_recent)
                                            .replace("[matchCount]", item.getInt("matchCount") + "")
                                            .replace("[teamName]", item.getString("teamName")))
                    );
                    holder.setText(R.id.desc1, Html.fromHtml(
                                    getStringSafe(R.string.team_corner_hf)
                                            .replace("[goalAvgUp]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("goalAvgUp")) + "</font></b>")
                                            .replace("[goalAvgDown]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("goalAvgDown")) + "</font></b>")
                            )
                    );
                    // The one-goal counts appear as a value over the match count, for example 3/10
                    // when matchCount is 10.
                    holder.setText(R.id.desc2, Html.fromHtml(
                                    getStringSafe(R.string.team_corner_first)
                                            .replace("[resultUp]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("resultUp")) + "/" + item.getInt("matchCount") + "</font></b>")
                                            .replace("[resultDown]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("resultDown")) + "/" + item.getInt("matchCount") + "</font></b>")
                            )
                    );
                    holder.setText(R.id.desc3, Html.fromHtml(
                                    getStringSafe(R.string.no_goal)
                                            .replace("[noGoalResult]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("noGoalResult")) + "/" + item.getInt("matchCount") + "</font></b>")
                            )
                    );
                }
                break;
            }
        }
    }

    /**
     * Binds JQTJ rows by itemType: 1 team header with bracketed rank, 2 a grey title, 3 a black
     * data row, 4 a text summary of the corner averages.
     */
    public class JQTJAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public JQTJAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JsonObject>() {
                @Override
                public int getItemType(JsonObject item) {
                    return item.getInt("itemType");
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
        public void convert(BaseViewHolder holder, JsonObject item) {
            switch (holder.getItemViewType()) {
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    Glide.with(FragmentFootballFenXi.this).load(item.getString("logo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo);
                    holder.setText(R.id.teamName, item.getString("name"));
                    // An empty rank leaves the rank view blank instead of showing empty brackets.
                    holder.setText(R.id.teamRank, AppUtils.isNotEmpty(item.getString("rank")) ? "[" + item.getString("rank") + "]" : "");
                }
                break;
                case 2: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setTextColor(R.id.tv01, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv02, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv03, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv04, Color.parseColor("#999999"));
                }
                break;
                case 3: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setTextColor(R.id.tv01, Color.BLACK);
                    holder.setTextColor(R.id.tv02, Color.BLACK);
                    holder.setTextColor(R.id.tv03, Color.BLACK);
                    holder.setTextColor(R.id.tv04, Color.BLACK);
                }
                break;
                case 4: {
                    holder.setText(R.id.descLabel, Html.fromHtml(
                                    getStringSafe(R.string.team_stat_recent)
                                            .replace("[matchCount]", item.getString("matchCount"))
                                            .replace("[teamName]", item.getString("teamName")))
                    );
                    // Both summary lines fill their placeholders with averages formatted by
                    // AppUtils.formatDouble and wrapped in bold green markup.
                    holder.setText(R.id.desc1,
                            Html.fromHtml(
                                    getStringSafe(R.string.team_corner_all)
                                            .replace("[avgWin]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("avgWin")) + "</font></b>")
                                            .replace("[avgLose]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("avgLose")) + "</font></b>")
                            )
                    );
                    holder.setText(R.id.desc2,
                            Html.fromHtml(
                                    getStringSafe(R.string.team_corner_ha)
                                            .replace("[avgHomeWin]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("avgHomeWin")) + "</font></b>")
                                            .replace("[avgAwayWin]", "<b><font color='#009223'>" + AppUtils.formatDouble(item.getDouble("avgAwayWin")) + "</font></b>")
                            )
                    );
                }
                break;
            }
        }
    }

    /**
     * Binds PH rows by itemType: 1 team header with optional rank, 2 grey column titles, 3 black
     * stat rows, 4 up to five result icons.
     */
    public class PHAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public PHAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JsonObject>() {
                @Override
                public int getItemType(JsonObject item) {
                    return item.getInt("itemType");
                }
            });
            // Title and stat rows share one layout; only their text colors differ.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.layout_empty)
                    .registerItemType(1, R.layout.item_league_pai_ming_team)
                    .registerItemType(2, R.layout.item_league_pai_ming_item)
                    .registerItemType(3, R.layout.item_league_pai_ming_item)
                    .registerItemType(4, R.layout.item_league_pai_ming_5_result);
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            switch (holder.getItemViewType()) {
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    Glide.with(FragmentFootballFenXi.this).load(item.getString("logo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo);
                    holder.setText(R.id.teamName, item.getString("name"));
                    if (AppUtils.isNotEmpty(item.getString("rank"))) {
                        holder.setText(R.id.teamRank, "[" + item.getString("rank") + "]");
                    } else {
                        holder.setText(R.id.teamRank, "");
                    }
                }
                break;
                case 2: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setText(R.id.tv05, item.getString("text05"));
                    holder.setText(R.id.tv06, item.getString("text06"));
                    holder.setText(R.id.tv07, item.getString("text07"));
                    holder.setText(R.id.tv08, item.getString("text08"));
                    holder.setText(R.id.tv09, item.getString("text09"));
                    holder.setTextColor(R.id.tv01, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv02, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv03, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv04, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv05, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv06, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv07, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv08, Color.parseColor("#999999"));
                    holder.setTextColor(R.id.tv09, Color.parseColor("#999999"));
                }
                break;
                // Stat rows reset every column to black, since a recycled title view would
                // otherwise stay grey.
                case 3: {
                    holder.setText(R.id.tv01, item.getString("text01"));
                    holder.setText(R.id.tv02, item.getString("text02"));
                    holder.setText(R.id.tv03, item.getString("text03"));
                    holder.setText(R.id.tv04, item.getString("text04"));
                    holder.setText(R.id.tv05, item.getString("text05"));
                    holder.setText(R.id.tv06, item.getString("text06"));
                    holder.setText(R.id.tv07, item.getString("text07"));
                    holder.setText(R.id.tv08, item.getString("text08"));
                    holder.setText(R.id.tv09, item.getString("text09"));
                    holder.setTextColor(R.id.tv01, Color.BLACK);
                    holder.setTextColor(R.id.tv02, Color.BLACK);
                    holder.setTextColor(R.id.tv03, Color.BLACK);
                    holder.setTextColor(R.id.tv04, Color.BLACK);
                    holder.setTextColor(R.id.tv05, Color.BLACK);
                    holder.setTextColor(R.id.tv06, Color.BLACK);
                    holder.setTextColor(R.id.tv07, Color.BLACK);
                    holder.setTextColor(R.id.tv08, Color.BLACK);
                    holder.setTextColor(R.id.tv09, Color.BLACK);
                }
                break;
                // Each of the five slots follows the same rule: a code of 3 or 1 picks its own
                // icon and any other value the lose icon. A slot whose string AppUtils.isNotEmpty
                // rejects is set INVISIBLE, so it keeps its space in the row.
                case 4: {
                    if (AppUtils.isNotEmpty(item.getString("result01"))) {
                        holder.setVisible(R.id.result01, true);
                        if (3 == item.getInt("result01")) {//赢
                            holder.setImageResource(R.id.result01, R.mipmap.win_icon);
                        } else if (1 == item.getInt("result01")) {//走
                            holder.setImageResource(R.id.result01, R.mipmap.over_icon);
                        } else {//输
                            holder.setImageResource(R.id.result01, R.mipmap.lose_icon);
                        }
                    } else {
                        holder.setVisible(R.id.result01, false);
                    }
                    if (AppUtils.isNotEmpty(item.getString("result02"))) {
                        holder.setVisible(R.id.result02, true);
                        if (3 == item.getInt("result02")) {//赢
                            holder.setImageResource(R.id.result02, R.mipmap.win_icon);
                        } else if (1 == item.getInt("result02")) {//走
                            holder.setImageResource(R.id.result02, R.mipmap.over_icon);
                        } else {//输
                            holder.setImageResource(R.id.result02, R.mipmap.lose_icon);
                        }
                    } else {
                        holder.setVisible(R.id.result02, false);
                    }
                    if (AppUtils.isNotEmpty(item.getString("result03"))) {
                        holder.setVisible(R.id.result03, true);
                        if (3 == item.getInt("result03")) {//赢
                            holder.setImageResource(R.id.result03, R.mipmap.win_icon);
                        } else if (1 == item.getInt("result03")) {//走
                            holder.setImageResource(R.id.result03, R.mipmap.over_icon);
                        } else {//输
                            holder.setImageResource(R.id.result03, R.mipmap.lose_icon);
                        }
                    } else {
                        holder.setVisible(R.id.result03, false);
                    }
                    if (AppUtils.isNotEmpty(item.getString("result04"))) {
                        holder.setVisible(R.id.result04, true);
                        if (3 == item.getInt("result04")) {//赢
                            holder.setImageResource(R.id.result04, R.mipmap.win_icon);
                        } else if (1 == item.getInt("result04")) {//走
                            holder.setImageResource(R.id.result04, R.mipmap.over_icon);
                        } else {//输
                            holder.setImageResource(R.id.result04, R.mipmap.lose_icon);
                        }
                    } else {
                        holder.setVisible(R.id.result04, false);
                    }
                    if (AppUtils.isNotEmpty(item.getString("result05"))) {
                        holder.setVisible(R.id.result05, true);
                        if (3 == item.getInt("result05")) {//赢
                            holder.setImageResource(R.id.result05, R.mipmap.win_icon);
                        } else if (1 == item.getInt("result05")) {//走
                            holder.setImageResource(R.id.result05, R.mipmap.over_icon);
                        } else {//输
                            holder.setImageResource(R.id.result05, R.mipmap.lose_icon);
                        }
                    } else {
                        holder.setVisible(R.id.result05, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Binds match-list rows (league header, date, teams, score, odds icons) and opens the match
     * screen on tap. It is static so that it can be built with only an activity and a team name;
     * subclasses change the row layout through getItemLayoutRes.
     */
    public static class LSDZAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public BaseActivity activity;
        public String mainTeamName;

        public LSDZAdapter(BaseActivity activity, String mainTeamName) {
            super(null);
            // A single view type, 0, for every row.
            setMultiTypeDelegate(new MultiTypeDelegate<JsonObject>() {
                @Override
                public int getItemType(JsonObject item) {
                    return 0;
                }
            });
            // getItemLayoutRes is called from the constructor, and Java dispatches it to a
            // subclass override, so CornerMatchAdapter rows use its corner layout.
            getMultiTypeDelegate()
                    .registerItemType(0, getItemLayoutRes());
            this.mainTeamName = mainTeamName;
            this.activity = activity;
        }

        /**
         * Overridden by subclasses that need a different row layout; it must return a layout with
         * every id the binders below use.
         */
        public int getItemLayoutRes() {
            return R.layout.item_football_match_lsdz;
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            convertLeagueTitle(holder, item);
            //time
            convertMatchDate(holder, item);
            //主队名称
            holder.setText(R.id.homeName, item.getString("homeName"));
            //设置主队名称颜色
            if (AppUtils.isNotEmpty(mainTeamName) && mainTeamName.equals(item.getString("homeName"))) {
                holder.setTextColor(R.id.homeName, 0xff000000);
            } else {
                holder.setTextColor(R.id.homeName, 0xff666666);
            }
            //客队名称
            holder.setText(R.id.awayName, item.getString("awayName"));
            //设置客队名称颜色
            if (AppUtils.isNotEmpty(mainTeamName) && mainTeamName.equals(item.getString("awayName"))) {
                holder.setTextColor(R.id.awayName, 0xff000000);
            } else {
                holder.setTextColor(R.id.awayName, 0xff666666);
            }
            convertScore(holder, item);
            convertOdds(holder, item);
            // The row's JSON is kept on the view so that the shared click listener can find which
            // match was tapped.
            holder.getView(R.id.matchView).setTag(item);
            holder.getView(R.id.matchView).setOnClickListener(matchClick);
        }

        /**
         * Shows the league line and name on a row unless the previous row has the same leagueId,
         * so a run of one league shows its header once. setGone(id, true) makes a view visible and
         * false hides it.
         */
        public void convertLeagueTitle(BaseViewHolder holder, JsonObject item) {
            int position = holder.getAdapterPosition();
            JsonObject previousFootballMatch = null;
            // Uses the adapter position as an index into getData, which holds because these
            // adapters have no header views.
            if (position > 0) previousFootballMatch = getData().get(position - 1);
            //联赛名称
            holder.setText(R.id.leagueName, item.getString("leagueName"));
            //赛事名称前面（分割线+联赛名称）
            holder.setGone(R.id.leagueLine, true);
            holder.setGone(R.id.leagueName, true);
            //判断上一条赛事
            if (previousFootballMatch != null && previousFootballMatch.getLong("leagueId") == item.getLong("leagueId")) {
                holder.setGone(R.id.leagueLine, false);
                holder.setGone(R.id.leagueName, false);
            }
        }

        /**
         * Formats matchTimeInMillis with the date_format_1 pattern; if the field cannot be read,
         * or formatting fails, the row shows "--:--".
         */
        public void convertMatchDate(BaseViewHolder holder, JsonObject item) {
            try {
                long matchTime = item.getLong("matchTimeInMillis");
                holder.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime), activity.getString(R.string.date_format_1)));
            } catch (Exception e) {
                holder.setText(R.id.date, "--:--");
            }
        }

        /**
         * Draws the first Asian handicap, the amidithion result and the first big/small result.
         * Each result icon is shown for codes "3", "1" or "0" and hidden for anything else,
         * including a missing value.
         */
        public void convertOdds(BaseViewHolder holder, JsonObject item) {
            String firstAsiaResult = item.getString("firstAsiaResult");
            holder.setGone(R.id.yaPanIv, true);
            if ("3".equals(firstAsiaResult)) {//赢
                holder.setImageResource(R.id.yaPanIv, R.mipmap.win_icon);
            } else if ("1".equals(firstAsiaResult)) {//走
                holder.setImageResource(R.id.yaPanIv, R.mipmap.over_icon);
            } else if ("0".equals(firstAsiaResult)) {//输
                holder.setImageResource(R.id.yaPanIv, R.mipmap.lose_icon);
            } else {
                holder.setGone(R.id.yaPanIv, false);
            }
            //亚盘
            holder.setText(R.id.yaPan, "-");
            // The handicap text stays "-" unless oddsAsia has a non-empty firstHandicap that
            // parses as a double.
            JsonObject oddsAsia = item.getJsonObject("oddsAsia");
            if (oddsAsia != null) {
                String asiaCurrent = oddsAsia.getString("firstHandicap");
                if (AppUtils.isNotEmpty(asiaCurrent)) {
                    try {
                        holder.setText(R.id.yaPan, MainActivity.getShowOddsString(
                                activity,
                                Double.parseDouble(asiaCurrent),
                                0,
                                true
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // amidithion is compared as text here, while initLSDZDesc reads the same field as an
            // int.
            String amidithion = item.getString("amidithion");
            holder.setGone(R.id.ouPeiIv, true);
            if ("3".equals(amidithion)) {//赢
                holder.setImageResource(R.id.ouPeiIv, R.mipmap.win_icon);
            } else if ("1".equals(amidithion)) {//走
                holder.setImageResource(R.id.ouPeiIv, R.mipmap.over_icon);
            } else if ("0".equals(amidithion)) {//输
                holder.setImageResource(R.id.ouPeiIv, R.mipmap.lose_icon);
            } else {
                holder.setGone(R.id.ouPeiIv, false);
            }
            // Big/small uses its own icons for 3 and 0, and the over icon for 1.
            String firstBigSamllResult = item.getString("firstBigSamllResult");
            holder.setGone(R.id.daXiaoQiuIv, true);
            if ("3".equals(firstBigSamllResult)) {
                holder.setImageResource(R.id.daXiaoQiuIv, R.mipmap.da_icon);
            } else if ("1".equals(firstBigSamllResult)) {
                holder.setImageResource(R.id.daXiaoQiuIv, R.mipmap.over_icon);
            } else if ("0".equals(firstBigSamllResult)) {
                holder.setImageResource(R.id.daXiaoQiuIv, R.mipmap.xiao_icon);
            } else {
                holder.setGone(R.id.daXiaoQiuIv, false);
            }
            // Formatted like the handicap above but with 2 as the second argument of
            // getShowOddsString. A missing or unparsable line leaves "-".
            holder.setText(R.id.daXiaoQiu, "-");
            JsonObject oddsBigsmall = item.getJsonObject("oddsBigsmall");
            if (oddsBigsmall != null) {
                String asiaCurrent = oddsBigsmall.getString("firstHandicap");
                if (AppUtils.isNotEmpty(asiaCurrent)) {
                    try {
                        holder.setText(R.id.daXiaoQiu, MainActivity.getShowOddsString(
                                activity,
                                Double.parseDouble(asiaCurrent),
                                2,
                                true
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Splits fullResult on the first colon. The higher score is drawn green and the other
         * grey, while a draw darkens only the home score. Anything that fails to parse, such as a
         * null or "2:1:0", shows dashes in light grey.
         */
        public void convertScore(BaseViewHolder holder, JsonObject item) {
            try {
                String fullResult = item.getString("fullResult");
                int homeScore = Integer.parseInt(fullResult.split(":", 2)[0]);
                int awayScore = Integer.parseInt(fullResult.split(":", 2)[1]);
                holder.setText(R.id.homeScore, NumberUtils.format(homeScore));
                holder.setText(R.id.awayScore, NumberUtils.format(awayScore));
                // Example: "3:1" colors the home score green and the away score grey.
                if (homeScore > awayScore) {
                    holder.setTextColor(R.id.homeScore, 0xff56aa4b);
                    holder.setTextColor(R.id.awayScore, 0xff666666);
                } else if (homeScore < awayScore) {
                    holder.setTextColor(R.id.awayScore, 0xff56aa4b);
                    holder.setTextColor(R.id.homeScore, 0xff666666);
                } else {
                    holder.setTextColor(R.id.homeScore, 0xff333333);
                    holder.setTextColor(R.id.awayScore, 0xff666666);
                }
            } catch (Exception e) {
                holder.setText(R.id.homeScore, "-");
                holder.setText(R.id.awayScore, "-");
                holder.setTextColor(R.id.homeScore, 0xff999999);
                holder.setTextColor(R.id.awayScore, 0xff999999);
            }
            // The half-time score follows the same parse; a null halfResult throws inside the try
            // and shows dashes.
            String halfResult = item.getString("halfResult");
            try {
                int homeScore = Integer.parseInt(halfResult.split(":", 2)[0]);
                int awayScore = Integer.parseInt(halfResult.split(":", 2)[1]);
                holder.setText(R.id.homeHalfScore, NumberUtils.format(homeScore));
                holder.setText(R.id.awayHalfScore, NumberUtils.format(awayScore));
            } catch (Exception e) {
                holder.setText(R.id.homeHalfScore, "-");
                holder.setText(R.id.awayHalfScore, "-");
            }
        }

        /**
         * One listener instance is shared by every row; the tapped row's JSON is read from the
         * view tag set in convert.
         */
        private View.OnClickListener matchClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMatchClick(v);
            }
        };

        /**
         * Opens the match screen for the tapped row's matchId with false and -1 as the remaining
         * arguments.
         */
        public void onMatchClick(View view) {
            JsonObject item = (JsonObject) view.getTag();
            FBMatchInfoActivity.startActivity(activity, item.getLongObject("matchId").longValue(), false, -1);
        }

        public void setMainTeamName(String mainTeamName) {
            this.mainTeamName = mainTeamName;
        }
    }

    /**
     * Match list whose rows also show corner counts, using a layout with cornerSum and corner
     * views. All other binding comes from LSDZAdapter.
     */
    public class CornerMatchAdapter extends LSDZAdapter {
        public CornerMatchAdapter(BaseActivity activity, String mainTeamName) {
            super(activity, mainTeamName);
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_football_match_lsdz_with_corner;
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            // Runs the full base binding first, then fills the two corner views of the corner
            // layout.
            super.convert(holder, item);
            // Dashes appear only when both corner fields are empty; otherwise the total and the
            // home-away pair are shown, for example 5 and 3 give 8 and "5-3".
            if (TextUtils.isEmpty(item.getString("homeCorner")) && TextUtils.isEmpty(item.getString("awayCorner"))) {
                holder.setText(R.id.cornerSum, "-");
                holder.setText(R.id.corner, "-");
            } else {
                holder.setText(R.id.cornerSum, NumberUtils.format(item.getInt("homeCorner") + item.getInt("awayCorner")));
                holder.setText(R.id.corner, item.getInt("homeCorner") + "-" + item.getInt("awayCorner"));
            }
        }
    }

    /**
     * Binds upcoming-fixture rows: league header, date, team names with the named team darker, and
     * the day interval. A tap opens the match screen.
     */
    public static class WLSCAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public BaseActivity activity;
        public String mainTeamName;

        public WLSCAdapter(BaseActivity activity, String mainTeamName) {
            // Uses a single layout passed to the base constructor, with no multi-type delegate.
            super(R.layout.item_football_match_wlsc);
            this.activity = activity;
            this.mainTeamName = mainTeamName;
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            // The adapter position is used as an index into getData, which holds because no header
            // views are added.
            int position = holder.getAdapterPosition();
            JsonObject previousFootballMatch = null;
            if (position > 0) previousFootballMatch = getData().get(position - 1);
            //联赛名称
            holder.setText(R.id.leagueName, item.getString("leagueName"));
            //赛事名称前面（分割线+联赛名称）
            holder.setGone(R.id.leagueLine, true);
            holder.setGone(R.id.leagueName, true);
            //判断上一条赛事
            if (previousFootballMatch != null && previousFootballMatch.getString("leagueName").equals(item.getString("leagueName"))) {
                // Unlike LSDZAdapter, the header is hidden by comparing league names, not
                // leagueIds.
                holder.setGone(R.id.leagueLine, false);
                holder.setGone(R.id.leagueName, false);
            }
            // A date that cannot be read or formatted falls back to "--:--".
            try {
                long matchTime = item.getLong("matchTimeInMillis");
                holder.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime), activity.getString(R.string.date_format_1)));
            } catch (Exception e) {
                holder.setText(R.id.date, "--:--");
            }
            //主队名称
            holder.setText(R.id.homeName, item.getString("homeName"));
            // homeName is null-checked before equals, so a row without a name is drawn grey.
            if (item.getString("homeName") != null && item.getString("homeName").equals(mainTeamName)) {
                holder.setTextColor(R.id.homeName, 0xff333333);
            } else {
                holder.setTextColor(R.id.homeName, 0xff999999);
            }
            //客队名称
            holder.setText(R.id.awayName, item.getString("awayName"));
            if (item.getString("awayName") != null && item.getString("awayName").equals(mainTeamName)) {
                holder.setTextColor(R.id.awayName, 0xff333333);
            } else {
                holder.setTextColor(R.id.awayName, 0xff999999);
            }
            //间隔天数
            convertDay(holder, item);
            holder.getView(R.id.itemMain).setTag(item);
            holder.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

        /**
         * Appends the localized day string to intervalDays as returned.
         */
        public void convertDay(BaseViewHolder holder, JsonObject item) {
            holder.setText(R.id.days, item.getString("intervalDays") + activity.getResources().getString(R.string.day));
        }

        /**
         * Shared by every row; the row's JSON is read from the tag set on itemMain in convert.
         */
        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject item = (JsonObject) v.getTag();
                onItemClick(v, item);
            }
        };

        /**
         * Opens the match screen for the tapped fixture's matchId.
         */
        public void onItemClick(View view, JsonObject item) {
            FBMatchInfoActivity.startActivity(activity, item.getLong("matchId"), false, -1);
        }
    }

}
