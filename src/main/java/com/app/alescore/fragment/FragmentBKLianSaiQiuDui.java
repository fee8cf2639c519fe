/*
 * Shows a basketball team ranking for one league and season, filtered by a chosen statistic and a
 * chosen stage. Once the fragment is first visible, initNet fetches the stage list and keeps only
 * the stages whose ids are in TYPE_ARRAY. It then calls selectGroup, which calls initListNet to
 * load the ranking rows for the selected statistic (leftSelected and statsType) and the selected
 * stage (group). Both requests carry their key values and read them back from the request headers,
 * so that stale replies can be dropped. A local broadcast can change selectSaiJi, which reloads
 * the fragment now or on its next visible turn.
 */
package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.BasketballTeamInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.SpHelper;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;

public class FragmentBKLianSaiQiuDui extends LazyFragment {
    private SwipeRefreshLayout refreshLayout;
    private FragmentFootballLianSaiQiuDui.LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private FragmentBKLianSaiJiFen.TabAdapter subAdapter;
    /**
     * Registered in onViewCreated for action ACTION_ON_SAI_JI_SELECTED_BK. It only reacts when the
     * broadcast id equals this fragment's league id (info). A visible fragment reloads the stage
     * list at once. A hidden one sets needRefresh, which onUserVisible consumes later.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra("id", 0);
            JSONObject saiJi = JSON.parseObject(intent.getStringExtra("saiJi"));
            if (info == id) {
                selectSaiJi = saiJi.getLongValue("id");
                if (getUserVisibleHint()) {
                    onFirstUserVisible();
                } else {
                    needRefresh = true;
                }
            }
        }
    };

    /**
     * League id taken from the "info" argument; 0 makes both network methods return without a
     * request.
     */
    private long info;
    /**
     * Season id from the "saiJi" argument, replaced by the broadcast receiver; initNet compares
     * replies against it.
     */
    private long selectSaiJi;
    private boolean needRefresh = false;

    /**
     * Currently highlighted statistic entry. Its int "code" is copied into statsType and its
     * string "code" is sent as selectIndex; both are kept in step in onViewCreated and the left
     * click handler.
     */
    private JSONObject leftSelected;
    private int statsType;
    private int currentPage = 1;

    /**
     * Stages from the last initNet reply that passed the TYPE_ARRAY filter, rebuilt as a new array
     * on every accepted reply.
     */
    private JSONArray groupList;
    /**
     * Selected stage, or null when the season has no kept stage; its id is sent as "round" by
     * initListNet.
     */
    private JSONObject group;
    /**
     * Stage ids this screen shows. It only filters: kept stages stay in the server's order, not in
     * this array's order.
     */
    private static final int[] TYPE_ARRAY = {8, 6, 5, 4};

    /**
     * Loads one page of ranking rows for the current statistic and stage into rightAdapter. Page 1
     * replaces the list and later pages append to it. currentPage only changes after a successful
     * reply.
     */
    private void initListNet(int page) {
        if (info == 0) {
            return;
        }
        JSONObject params = MainActivity.createCommonForNet(activity, "getBKTeamStangding");
        params.put("leagueId", info);
        params.put("seasonId", selectSaiJi);
        params.put("statsType", statsType);
        // Without a selected stage, "round" is put as null, so the reply's echoed round is
        // expected to be empty and the round part of the staleness check is skipped.
        params.put("round", group == null ? null : group.getLongValue("id"));
        HttpClient.getInstance()
                .url(ApiUrls.BK_LEAGUE_URL)
                .addParam("selectIndex", ApiUrls.encodeValue(leftSelected.getString("code")))
                .addParam("round", ApiUrls.encodeValue(params.getString("round")))
                .jsonBody(params.toJSONString())
                .build()
                .enqueue(new JsonCallback<JSONObject>() {
                    @Override
                    public void onBefore(int id) {
                        super.onBefore(id);
                        // Passes refreshLayout to AppUtils.stopRefresh as the request starts, so a
                        // pull-to-refresh gesture does not wait for the reply.
                        AppUtils.stopRefresh(refreshLayout);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.ERROR_TOAST);
                        // Enables the empty view, which stays off from onViewCreated until the
                        // first reply, so it appears here only after a real failure.
                        rightAdapter.isUseEmpty(true);
                        if (page > 1) {
                            rightAdapter.loadMoreFail();
                        } else {
                            rightAdapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String selectIndex = response.getString("selectIndex");
                        String round = response.getString("round");
                        // Drop responses whose request no longer matches the current selection
                        if ((AppUtils.isNotEmptyString(selectIndex) && !selectIndex.equals(leftSelected.getString("code")))
                                || (AppUtils.isNotEmptyString(round) && (group == null || !round.equals(group.getString("id"))))) {
                            ToastUtils.show("技术类型或赛事阶段已过期，丢弃数据！！！！");
                            return;
                        }
                        rightAdapter.isUseEmpty(true);
                        // Code "2" from the server was already rewritten to "1" in
                        // parseNetworkResponse, so both count as success here.
                        if ("1".equals(response.getString("code"))) {
                            JSONObject data = response.getJSONObject("data");
                            List<JSONObject> dataList = null;
                            if (data != null) {
                                JSONArray list = data.getJSONArray("list");
                                if (list != null) {
                                    dataList = list.toJavaList(JSONObject.class);
                                }
                            }

                            // A null or empty list on page 1 clears the rows and lets the empty
                            // view show.
                            if (page == 1) {
                                rightAdapter.setNewData(dataList);
                                currentPage = page;
                            } else {
                                // An empty later page means no more data, so loading ends instead
                                // of failing.
                                if (AppUtils.isNotEmptyCollection(dataList)) {
                                    rightAdapter.addData(dataList);
                                    currentPage = page;
                                    rightAdapter.loadMoreComplete();
                                } else {
                                    rightAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-success code is handled like a network error, without the
                            // toast.
                            if (page > 1) {
                                rightAdapter.loadMoreFail();
                            } else {
                                rightAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Builds the object onResponse gets. It normalises code "2" to "1" and
                        // copies the selectIndex and round values back from the request headers,
                        // so onResponse can compare them with the current selection.
                        String body = response.body().string();
                        JSONObject result = JSON.parseObject(body);
                        if ("2".equals(result.getString("code"))) {
                            result.put("code", "1");
                        }
                        result.put("selectIndex", response.request().header("selectIndex"));
                        result.put("round", response.request().header("round"));
                        return result;
                    }
                });
    }

    /**
     * Fetches the stage list for the current league and season with tabId 3, then picks a stage
     * and starts the ranking load through selectGroup. A failed request only shows a toast and
     * leaves the current stages and rows in place.
     */
    private void initNet() {
        if (info == 0) {
            return;
        }
        JSONObject params = MainActivity.createCommonForNet(activity, "getBkLeagueSeasonStageList");
        params.put("leagueId", info);
        params.put("seasonId", selectSaiJi);
        params.put("tabId", 3);
        HttpClient.getInstance().url(ApiUrls.BK_LEAGUE_URL)
                .addParam("seasonId", ApiUrls.encodeValue(params.getString("seasonId")))
                .jsonBody(params.toJSONString())
                .build()
                .enqueue(new JsonCallback<JSONObject>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(ApiUrls.ERROR_TOAST);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String seasonId = response.getString("seasonId");
                        // The season id is echoed from the request header. A reply for a season
                        // other than selectSaiJi is dropped, for example a reply for season "12"
                        // after the receiver switched selectSaiJi to 13.
                        if (AppUtils.isNotEmptyString(seasonId) && !seasonId.equals("" + selectSaiJi)) {
                            ToastUtils.show("赛季已过期，丢弃数据！！！！");
                            return;
                        }
                        JSONObject data = response.getJSONObject("data");
                        if (data != null) {
                            // This local list shadows the field of the same name, which is why the
                            // field is written through FragmentBKLianSaiQiuDui.this.
                            JSONArray groupList = data.getJSONArray("groupList");
                            if (groupList != null) {
                                FragmentBKLianSaiQiuDui.this.groupList = new JSONArray();
                                for (int i = 0; i < groupList.size(); i++) {
                                    JSONObject child = groupList.getJSONObject(i);
                                    // Example: server ids [1, 8, 6, 2] give a filtered list [8,
                                    // 6]. If all ids are filtered out, the field is left as an
                                    // empty array and the code falls through to selectGroup(null,
                                    // false).
                                    for (int type : TYPE_ARRAY) {
                                        if (type == child.getIntValue("id")) {
                                            FragmentBKLianSaiQiuDui.this.groupList.add(child);
                                            break;
                                        }
                                    }
                                }

                                if (FragmentBKLianSaiQiuDui.this.groupList.size() > 0) {
                                    // The tab data is replaced in place without a notify call; the
                                    // notifyDataSetChanged in selectGroup refreshes the tabs
                                    // afterwards.
                                    subAdapter.getData().clear();
                                    subAdapter.getData().addAll(FragmentBKLianSaiQiuDui.this.groupList.toJavaList(JSONObject.class));
                                    try {
                                        // Fades the stage tabs in from the alpha 0 set in
                                        // onViewCreated. A failure there is logged so the stage
                                        // selection below still runs.
                                        AppUtils.animateAlpha(findViewById(R.id.subRecyclerView), 1, 300, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Selects the tab whose id equals the reply's stageId, or the
                                    // first tab when none matches. With [8, 6] and stageId 6,
                                    // index 1 is chosen. With stageId 4, index 0 is chosen.
                                    long stage = data.getLongValue("stageId");
                                    int selected = 0;
                                    for (int i = 0; i < FragmentBKLianSaiQiuDui.this.groupList.size(); i++) {
                                        if (stage == FragmentBKLianSaiQiuDui.this.groupList.getJSONObject(i).getLongValue("id")) {
                                            selected = i;
                                            break;
                                        }
                                    }
                                    selectGroup(FragmentBKLianSaiQiuDui.this.groupList.getJSONObject(selected), true);
                                    return;
                                }
                            }
                        }

                        // Reached when data, groupList or every kept stage is missing, so the tabs
                        // and the ranking are cleared.
                        selectGroup(null, false);
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        JSONObject result = JSON.parseObject(body);
                        if ("2".equals(result.getString("code"))) {
                            result.put("code", "1");
                        }
                        result.put("seasonId", response.request().header("seasonId"));
                        return result;
                    }
                });
    }

    /**
     * Stores the league and season ids as arguments; onCreate reads them back under the same
     * "info" and "saiJi" keys.
     */
    public static FragmentBKLianSaiQiuDui newInstance(long info, long saiJi) {
        FragmentBKLianSaiQiuDui item2 = new FragmentBKLianSaiQiuDui();
        Bundle bundle = new Bundle();
        bundle.putLong("info", info);
        bundle.putLong("saiJi", saiJi);
        item2.setArguments(bundle);
        return item2;
    }

    /**
     * With null, it clears the stage, empties and fades out the tabs, and shows the empty ranking
     * view without a request. With a stage, it records and highlights it and, when net is true,
     * reloads page 1 of the ranking.
     */
    private void selectGroup(JSONObject group, boolean net) {
        if (group == null) {
            FragmentBKLianSaiQiuDui.this.group = null;
            subAdapter.setSelected(null);
            subAdapter.setNewData(null);
            try {
                AppUtils.animateAlpha(findViewById(R.id.subRecyclerView), 0, 300, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rightAdapter.isUseEmpty(true);
            rightAdapter.setNewData(null);
        } else {
            FragmentBKLianSaiQiuDui.this.group = group;
            subAdapter.setSelected(FragmentBKLianSaiQiuDui.this.group);
            subAdapter.notifyDataSetChanged();
            if (net) {
                initListNet(1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = getArgs().getLongValue("info");
        selectSaiJi = getArgs().getLongValue("saiJi");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_fb_lian_sai_qiu_dui, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the receiver stops getting broadcasts
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initNet();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Clears the flag before reloading, so one broadcast received while hidden causes exactly
        // one reload.
        if (needRefresh) {
            needRefresh = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the ranking for the current stage and statistic; it
                // does not refetch the stage list.
                initListNet(1);
            }
        });

        final RecyclerView leftRecycler = (RecyclerView) findViewById(R.id.leftRecycler);
        leftAdapter = new FragmentFootballLianSaiQiuDui.LeftAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's tag holds its statistic entry. statsType is updated before the
                // request, so RightAdapter.convert formats the new rows for the new statistic.
                JSONObject selected = (JSONObject) v.getTag();
                leftSelected = selected;
                statsType = leftSelected.getIntValue("code");
                leftAdapter.setSelected(leftSelected);
                leftAdapter.notifyDataSetChanged();
                initListNet(1);
            }
        });
        leftAdapter.bindToRecyclerView(leftRecycler);
        // Fifteen statistic entries with codes 1 to 15. Each code is sent both as statsType and as
        // selectIndex, and codes 11, 13 and 15 are the ones shown with a percent sign.
        List<JSONObject> list = new ArrayList<>();
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.pts));
            object.put("code", 1);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.lpts));
            object.put("code", 2);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.reb));
            object.put("code", 3);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.oreb));
            object.put("code", 4);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.dreb));
            object.put("code", 5);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.ast));
            object.put("code", 6);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.stl));
            object.put("code", 7);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.bs));
            object.put("code", 8);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.tov));
            object.put("code", 9);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.pf));
            object.put("code", 10);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.fg_pct));
            object.put("code", 11);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.pm3));
            object.put("code", 12);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.p3));
            object.put("code", 13);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.ftm));
            object.put("code", 14);
            list.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("name", getStringSafe(R.string.ft_pct));
            object.put("code", 15);
            list.add(object);
        }
        // The first entry (code 1) is the default, so initListNet always has a non-null
        // leftSelected.
        leftSelected = list.get(0);
        leftAdapter.setSelected(leftSelected);
        leftAdapter.setNewData(list);

        statsType = leftSelected.getIntValue("code");

        final RecyclerView rightRecycler = (RecyclerView) findViewById(R.id.rightRecycler);
        rightAdapter = new RightAdapter(activity);
        rightAdapter.bindToRecyclerView(rightRecycler);
        rightAdapter.setEmptyView(R.layout.layout_empty);
        // The empty view is off until the first reply or failure, so no empty placeholder shows
        // while nothing has loaded yet.
        rightAdapter.isUseEmpty(false);
        rightAdapter.setLoadMoreView(new MyLoadMoreView());
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request ends loading at once without a request, so only page 1 is
                // ever fetched from here.
                rightAdapter.loadMoreEnd();
            }
        }, rightRecycler);

        final RecyclerView subRecycler = (RecyclerView) findViewById(R.id.subRecyclerView);
        subRecycler.setVisibility(View.VISIBLE);
        // The tabs are laid out but invisible until initNet finds at least one kept stage and
        // fades them in.
        subRecycler.setAlpha(0);
        subAdapter = new FragmentBKLianSaiJiFen.TabAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject group1 = (JSONObject) v.getTag();
                selectGroup(group1, true);
            }
        });
        subAdapter.bindToRecyclerView(subRecycler);
        final int space = AppUtils.dpToPx(activity, 10);
        subRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first tab gets a left gap. Each tab adds a 10dp right gap, so the space
                // between tabs is 10dp, not 20dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                }
                outRect.top = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        });

        // Unregistering first keeps a single registration when the view is created again for the
        // same fragment instance.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        IntentFilter intentFilter = new IntentFilter("ACTION_ON_SAI_JI_SELECTED_BK");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Reuses the football ranking row layout and adds basketball team naming, the team detail
     * screen on tap, and number formatting for the selected statistic.
     */
    public class RightAdapter extends FragmentFootballLianSaiQiuDui.RightAdapter {
        public RightAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public String getTeamName(JSONObject object) {
            // A saved team-name setting of 1 picks the short name; any other value picks the full
            // name, and onItemClick passes that same name on.
            if (SpHelper.getBKTeamNameType(MyApp.app) == 1) {
                return object.getString("teamNameShort");
            } else {
                return object.getString("teamName");
            }
        }

        @Override
        public void onItemClick(JSONObject object) {
            BasketballTeamInfoActivity.startActivity(FragmentBKLianSaiQiuDui.this.activity, object.getLongValue("teamId"), object.getString("teamLogo"), getTeamName(object), null, null, 0);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void convert(BaseViewHolder helper, JSONObject item) {
            super.convert(helper, item);
            // US symbols fix the decimal separator as '.', and "#.##" keeps at most two decimals.
            // For example, 45.678 shows as "45.68" and 12.0 shows as "12".
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            NumberFormat numberFormat = new DecimalFormat("#.##", symbols);
            // Reads the fragment's current statistic at bind time. Codes 11, 13 and 15 add "%", so
            // 45.678 with code 11 shows as "45.68%".
            int type = FragmentBKLianSaiQiuDui.this.statsType;
            if (type == 11 || type == 13 || type == 15) {
                helper.setText(R.id.tv03, numberFormat.format(item.getFloatValue("count")) + "%");
            } else {
                helper.setText(R.id.tv03, numberFormat.format(item.getFloatValue("count")));
            }
        }
    }
}
