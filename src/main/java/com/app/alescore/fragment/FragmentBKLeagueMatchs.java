/*
 * Shows a paged list of matches for one league and season, filtered by a stage tab and an optional
 * sub-stage that come from server data. When the fragment first becomes visible, initNet fetches
 * the stage list, keeps only the allowed stages and picks a default stage and sub-stage.
 * selectGroup then calls initListNet, which loads the matches into MyAdapter. Local broadcasts
 * switch the season, either reloading at once or later through needRefresh, and update collected
 * flags in place. The sub-stage picker lives in the host BasketballLeagueInfoActivity:
 * showSubGroup and hideSubGroup drive it, and the fragment's toString() tag routes picks back to
 * this instance.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.app.alescore.BKMatchInfoActivity;
import com.app.alescore.BaseActivity;
import com.app.alescore.BasketballLeagueInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.util.App;
import com.app.alescore.util.CollectManager;
import com.app.alescore.widget.MatchResultView;
import com.app.alescore.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AnalysisConfig;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class FragmentBKLeagueMatchs extends LazyFragment {

    /**
     * Stage ids that initNet keeps from the server's groupList. Any group whose "id" is not listed
     * here is dropped. Tab order follows the server's list, not this array.
     */
    private static final int[] TYPE_ARRAY = new int[]{8, 6, 5, 4};
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Currently selected stage, or null when no stage survived filtering. Its "id" is sent as
     * stageId in initListNet and compared with the stageId echoed back, so that responses for an
     * earlier stage are discarded.
     */
    private JSONObject group;
    private JSONArray groupList;
    private FragmentBKLianSaiJiFen.TabAdapter subAdapter;
    /**
     * Selected entry of group's "listSub", or null when the stage has none. A non-null value is
     * what lets showSubGroup run, from onUserVisible or when scrolling up.
     */
    private JSONObject subGroup;
    private MyAdapter adapter;

    /**
     * League id from the arguments. When it is 0, initNet and initListNet return without sending
     * any request.
     */
    private long info;
    /**
     * Season id sent with every request. It starts from the "saiJi" argument and is replaced when
     * an ACTION_ON_SAI_JI_SELECTED_BK broadcast for this league arrives.
     */
    private long selectSaiJi;

    /**
     * Stage id the server reports as current. It is set in initNet only for the current season,
     * and the tab click handler uses it to decide whether to jump to currRound.
     */
    private long stageId;
    /**
     * Last page that loaded successfully; load-more asks for currentPage + 1. Because pageSize is
     * sent as Integer.MAX_VALUE, page 1 normally holds every match.
     */
    private int currentPage;



    /**
     * Builds the fragment with its arguments. onCreate later compares saiJiName with
     * currMatchSeason to decide isCurrentSeason.
     */
    public static FragmentBKLeagueMatchs newInstance(long info, long saiJi, String saiJiName, String currMatchSeason) {
        // 此处为Fragment添加参数；
        FragmentBKLeagueMatchs fragment = new FragmentBKLeagueMatchs();
        Bundle args = new Bundle();
        args.putLong("info", info);
        args.putLong("saiJi", saiJi);
        args.putString("saiJiName", saiJiName);
        args.putString("currMatchSeason", currMatchSeason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = getArgs().getLongValue("info");
        selectSaiJi = getArgs().getLongValue("saiJi");

        // A season counts as current only when its name equals currMatchSeason exactly, and a null
        // currMatchSeason leaves it false. Being current makes initNet and the tab click pick the
        // server's current stage and round instead of the last one.
        isCurrentSeason = false;
        String currMatchSeason = getArgs().getString("currMatchSeason");
        if (currMatchSeason != null && currMatchSeason.equals(getArgs().getString("saiJiName"))) {
            isCurrentSeason = true;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_bk_lian_sai_sai_cheng, container, false);
    }

    @Override
    public void onDestroy() {
        // Clears the host's sub-group listener so the host stops calling selectGroup on this
        // destroyed fragment. It also unregisters the receiver that onViewCreated registered.
        if (activity instanceof BasketballLeagueInfoActivity) {
            ((BasketballLeagueInfoActivity) activity).setListener(null);
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    /**
     * Handles two local actions. A season change for this league reloads the stage list, and a
     * collect change updates the star icons on visible rows.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_ON_SAI_JI_SELECTED_BK".equals(action)) {
                // A broadcast for another league id is ignored. The id extra defaults to 0, which
                // matches only when info is also 0.
                long id = intent.getLongExtra("id", 0);
                String selectedSeason = intent.getStringExtra("saiJi");
                // The "saiJi" extra is a JSON object: its "id" becomes the new season, and its
                // "name" is compared with currMatchSeason to recompute isCurrentSeason.
                final JSONObject saiJi = JSON.parseObject(selectedSeason);
                if (info == id) {
                    selectSaiJi = saiJi.getLongValue("id");

                    isCurrentSeason = false;
                    String currMatchSeason = getArgs().getString("currMatchSeason");
                    if (currMatchSeason != null && currMatchSeason.equals(saiJi.getString("name"))) {
                        isCurrentSeason = true;
                    }

                    // A visible fragment reloads at once. A hidden one sets needRefresh so that
                    // onUserVisible reloads it the next time it is shown.
                    if (getUserVisibleHint()) {
                        onFirstUserVisible();
                    } else {
                        needRefresh = true;
                    }
                }
            } else {
                if (intent.getAction().equals("ACTION_COLLECT_CHANGED")) {
                    doCollect(intent);
                }
            }
        }
    };

    /**
     * Only collect type 2 is handled. For each id in the "ids" JSON array, the first adapter item
     * with an equal matchId gets its "collected" value overwritten. Its on-screen row is then
     * found by tag, and the icon is swapped and pulsed. Off-screen rows show the new value when
     * they are rebound, because the shared item object was changed.
     */
    private void doCollect(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        if (type != 2) {
            return;
        }
        // The default is -1. Only 1 shows the full icon; 0, -1 or any other value shows the empty
        // one.
        long collected = intent.getIntExtra("collected", -1);
        JSONArray ids = JSON.parseArray(intent.getStringExtra("ids"));
        if (AppUtils.isNotEmptyArray(ids)) {
            for (int i = 0; i < ids.size(); i++) {
                long id = ids.getLongValue(i);
                JSONObject findItem = null;
                if (adapter.getData().size() > 0) {
                    for (JSONObject temp : adapter.getData()) {
                        if (temp.getLongValue("matchId") == id) {
                            findItem = temp;
                            break;
                        }
                    }
                }
                if (findItem != null) {
                    findItem.put("collected", collected);
                    // convertMatch tags both itemMain and collectIv with the item object.
                    // findViewWithTag therefore finds a view inside the matching row, and
                    // findViewById from there reaches collectIv, or returns it if that view is
                    // collectIv itself.
                    for (int i1 = 0; i1 < recyclerView.getChildCount(); i1++) {
                        View child = recyclerView.getChildAt(i1);
                        View row = child.findViewWithTag(findItem);
                        if (row != null) {
                            ImageView collectIv = (ImageView) row.findViewById(R.id.collectIv);
                            if (collectIv != null) {
                                if (collected == 1) {
                                    collectIv.setImageResource(R.mipmap.ic_collect_full);
                                } else {
                                    collectIv.setImageResource(R.mipmap.ic_collect);
                                }
                                // A failed scale animation is swallowed, and the icon change above
                                // still stands.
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

    /**
     * Records whether this fragment last asked the host to show the picker. hideSubGroup calls the
     * host only when this is true, so repeated hides from scrolling or tab changes cost nothing.
     */
    private boolean isShow = false;

    /**
     * Hands the host the stage's sub list, the checked sub-stage, the stage name and this
     * fragment's toString(). The host hands the tag back in onSubGroupSelected, and the listener
     * compares it there. Callers run this only when subGroup is non-null, which selectGroup sets
     * only together with a non-null group.
     */
    private void showSubGroup() {
        isShow = true;
        if (activity instanceof BasketballLeagueInfoActivity) {
            ((BasketballLeagueInfoActivity) activity).showSubGroup(group.getJSONArray("listSub"), subGroup, group.getString("name"), toString());
        }
    }

    private void hideSubGroup() {
        if (!isShow) return;
        isShow = false;
        if (activity instanceof BasketballLeagueInfoActivity) {
            ((BasketballLeagueInfoActivity) activity).hideSubGroup();
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initNet();
    }

    /**
     * Leaving the screen always hides the host picker, whether or not a sub-stage is selected.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        hideSubGroup();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (subGroup == null) {
            hideSubGroup();
        } else {
            showSubGroup();
        }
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
        // Pull-to-refresh reloads page 1 of the current stage and sub-stage only; it does not
        // refetch the stage list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initListNet(1);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = new MyAdapter(activity, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        // The empty layout stays off until a list request finishes. onResponse and onError turn it
        // on, and selectGroup(null) turns it off, so an empty view does not show while the first
        // load is still in flight.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initListNet(currentPage + 1);
            }
        }, recyclerView);
        initLabel(view);





        RecyclerView subRecyclerView = (RecyclerView) findViewById(R.id.subRecyclerView);
        // Tab click: when the stage has sub-stages, the last one is chosen by default. For the
        // current season, clicking the server's current stage instead picks the sub-stage whose
        // name equals currRound. With three sub-stages and currRound matching the second, index 1
        // is chosen; with no match, index 2.
        subAdapter = new FragmentBKLianSaiJiFen.TabAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = (JSONObject) v.getTag();
                JSONArray listSub = obj.getJSONArray("listSub");
                JSONObject selectSub = null;
                if (AppUtils.isNotEmptyArray(listSub)) {
                    int index = listSub.size() - 1;
                    if (isCurrentSeason && obj.getLongValue("id") == stageId) {
                        for (int i = 0; i < listSub.size(); i++) {
                            if (currRound != null && currRound.equals(listSub.getJSONObject(i).getString("name"))) {
                                index = i;
                                break;
                            }
                        }
                    }
                    selectSub = listSub.getJSONObject(index);
                }
                selectGroup(obj, selectSub, true);
            }
        });
        subAdapter.bindToRecyclerView(subRecyclerView);
        // The tab strip starts fully transparent. initNet fades it to alpha 1 over 300 ms once
        // stages arrive, and selectGroup(null) fades it back to 0.
        subRecyclerView.setAlpha(0);

        // Each tab gets a 10 dp gap on its top, right and bottom. Only position 0 also gets a left
        // gap, so tabs are separated by a single gap rather than two.
        final int space = AppUtils.dpToPx(activity, 10);
        subRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                }
                outRect.top = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        });

        // Unregistering first means that a second onViewCreated on the same fragment does not
        // register the receiver twice and handle each broadcast twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        IntentFilter inf = new IntentFilter("ACTION_ON_SAI_JI_SELECTED_BK");
        inf.addAction("ACTION_COLLECT_CHANGED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, inf);

        if (activity instanceof BasketballLeagueInfoActivity) {
            ((BasketballLeagueInfoActivity) activity).setListener(new BasketballLeagueInfoActivity.SubGroupListener() {
                @Override
                public void onSubGroupSelected(JSONArray subGroups, JSONObject subGroupChecked, String tag) {
                    // Several fragments may share this host, so a picker choice is applied only
                    // when the tag equals this fragment's toString(). The current stage stays
                    // selected, and its list is reloaded.
                    if (tag.equals(FragmentBKLeagueMatchs.this.toString())) {
                        selectGroup(group, subGroupChecked, true);
                    }
                }
            });
        }
        // Scrolling down hides the picker, and scrolling up shows it again only if a sub-stage
        // exists; dy of 0 changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    hideSubGroup();
                } else if (dy < 0) {
                    if (subGroup != null) {
                        showSubGroup();
                    }
                }
            }
        });
    }

    private boolean isCurrentSeason = false;








    /**
     * Rebinds every visible row in place through adapter.convert, without notifying the adapter.
     * Header positions are skipped, and the item index is the adapter position minus the header
     * count. Rows without a holder or item are skipped too. It does nothing before onViewCreated
     * has set recyclerView.
     */
    private void refreshVisibleItemSilent() {
        if (recyclerView == null) {
            return;
        }
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            if (i < adapter.getHeaderLayoutCount()) {
                continue;
            }
            if (i > adapter.getData().size() + adapter.getHeaderLayoutCount()) {
                break;
            }
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            JSONObject object = adapter.getItem(i - adapter.getHeaderLayoutCount());
            if (holder == null || object == null) {
                continue;
            }
            adapter.convert(holder, object);
        }
    }

    private void initLabel(View view) {
        // Hides or shows the header labels for the yaPan and daXiaoQiu columns, using the same
        // AnalysisConfig checks that convertMatch applies to each row.
        AnalysisConfig analysisConfig = AnalysisConfig.INSTANCE;
        if (analysisConfig.isLetHidden(activity)) {
            view.findViewById(R.id.letTv).setVisibility(View.GONE);
            view.findViewById(R.id.letLine).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.letTv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.letLine).setVisibility(View.VISIBLE);
        }

        if (analysisConfig.isBigSmallHidden(activity)) {
            view.findViewById(R.id.bigSmallTv).setVisibility(View.GONE);
            view.findViewById(R.id.bigSmallLine).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bigSmallTv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bigSmallLine).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Round name the server reports as current. initNet sets it only for the current season when
     * the chosen stage has sub-stages, and the tab click handler reads it. It starts as an empty
     * string, which matches a sub-stage only if that sub-stage's name is also empty.
     */
    private String currRound = "";

    /**
     * Requests the stage list for the league and season. parseNetworkResponse copies the request's
     * seasonId header into the parsed result, so onResponse can tell whether the season changed
     * while the call was in flight.
     */
    private void initNet() {
        if (info == 0) {
            return;
        }
        JSONObject obj = MainActivity.createCommonForNet(activity, "getBkLeagueSeasonStageList");
        obj.put("leagueId", info);
        obj.put("seasonId", selectSaiJi);
        obj.put("tabId", 2);
        HttpClient.newRequest().url(ApiUrls.BK_LEAGUE_URL).param("seasonId", ApiUrls.formatValue(obj.getString("seasonId"))).body(obj.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(ApiUrls.NET_ERROR_MSG);
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                JSONObject object = JSON.parseObject(response.body().string());
                object.put("seasonId", response.request().header("seasonId"));
                return object;
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String seasonId = response.getString("seasonId");
                // A response for an earlier season is dropped. For example, a request sent for
                // season 10 that returns after the user picked 11 compares "10" with "11" and is
                // discarded. A missing or empty echoed id skips this check.
                if (AppUtils.isNotEmptyString(seasonId) && !seasonId.equals("" + selectSaiJi)) {
                    ToastUtils.show("赛季已过期，丢弃数据！！！！");
                    return;
                }
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    JSONArray groups = data.getJSONArray("groupList");
                    if (groups != null) {
                        // groupList is rebuilt, not appended, and keeps the server's order but
                        // only the ids listed in TYPE_ARRAY.
                        groupList = new JSONArray();
                        for (int i = 0; i < groups.size(); i++) {
                            JSONObject obj = groups.getJSONObject(i);
                            for (int type : TYPE_ARRAY) {
                                if (type == obj.getIntValue("id")) {
                                    groupList.add(obj);
                                    break;
                                }
                            }
                        }
                        if (groupList.size() > 0) {
                            subAdapter.getData().clear();
                            subAdapter.getData().addAll(groupList.toJavaList(JSONObject.class));
                            try {
                                AppUtils.animateAlpha(findViewById(R.id.subRecyclerView), 1, 300, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The default stage is the last allowed one. For the current season,
                            // the stage whose id equals the server's stageId wins instead: with
                            // four stages and the second matching, index 1 is used.
                            int index = groupList.size() - 1;
                            if (isCurrentSeason) {
                                stageId = data.getLongValue("stageId");
                                for (int i = 0; i < groupList.size(); i++) {
                                    if (stageId == groupList.getJSONObject(i).getLongValue("id")) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            JSONObject selectGroup = groupList.getJSONObject(index);
                            JSONArray listSub = selectGroup.getJSONArray("listSub");
                            JSONObject selectSub = null;
                            if (AppUtils.isNotEmptyArray(listSub)) {
                                // The sub-stage uses the same rule: last by default, or the one
                                // whose name equals the server's currRound for the current season.
                                int subIndex = listSub.size() - 1;
                                if (isCurrentSeason) {
                                    for (int i = 0; i < listSub.size(); i++) {
                                        currRound = data.getString("currRound");
                                        if (currRound != null && currRound.equals(listSub.getJSONObject(i).getString("name"))) {
                                            subIndex = i;
                                            break;
                                        }
                                    }
                                }
                                selectSub = listSub.getJSONObject(subIndex);
                            }
                            selectGroup(selectGroup, selectSub, true);
                            return;
                        }
                    }
                }
                // Reached when data or groupList is missing, or when no group passed the filter.
                // selectGroup(null, ...) clears the tabs, the list and the picker.
                selectGroup(null, null, false);
            }
        });
    }

    /**
     * Requests the matches for the selected stage. The stageId is null when no stage is selected.
     * A sub-stage with an id is sent as subStageId, and one with an empty id is sent by its name
     * as "round".
     */
    private void initListNet(final int page) {
        if (info == 0) {
            return;
        }
        JSONObject object = MainActivity.createCommonForNet(activity, "getBkLeagueMatchList");
        object.put("leagueId", info);
        object.put("seasonId", selectSaiJi);
        object.put("stageId", group == null ? null : group.getLongValue("id"));
        String subStageId = null;
        if (subGroup != null) {
            subStageId = subGroup.getString("id");
            if (TextUtils.isEmpty(subStageId)) {
                object.put("round", subGroup.getString("name"));
            }
        }
        object.put("subStageId", subStageId);
        object.put("pageNo", page);
        object.put("pageSize", Integer.MAX_VALUE);
        // Like initNet, the stage id goes out through param, and parseNetworkResponse reads it
        // back from the request header so onResponse can reject stale answers.
        HttpClient.newRequest().url(ApiUrls.BK_LEAGUE_URL).param("stageId", ApiUrls.formatValue(object.getString("stageId"))).body(object.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                adapter.isUseEmpty(true);
                // A failed later page marks load-more as failed so the user can retry. A failed
                // first page empties the list, and the empty view then shows.
                if (page > 1) {
                    adapter.loadMoreFail();
                } else {
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onBefore(int id) {
                // The swipe spinner is stopped as soon as the request starts, not when it
                // finishes.
                super.onBefore(id);
                AppUtils.stopRefresh(refreshLayout);
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                JSONObject obj = JSON.parseObject(response.body().string());
                JSONObject dataObj = obj.getJSONObject("data");
                JSONArray dataList = dataObj.getJSONArray("matchList");
                int index = -1;
                if (dataList != null) {
                    JSONObject itemObj;
                    for (int i = 0; i < dataList.size(); i++) {
                        itemObj = dataList.getJSONObject(i);
                        long matchId = itemObj.getLongValue("matchId");
                        boolean contains = CollectManager.INSTANCE.containsCollectId(2, matchId);
                        itemObj.put("collected", contains ? 1 : 0);
                        if (index == -1) {
                            int localMatchStatus = FragmentMainBasketballPage.getLocalMatchStatus(itemObj.getIntValue("status"));
                            if (localMatchStatus == 0 || localMatchStatus == 1) {
                                index = i;
                            }
                        }
                    }
                }
                dataObj.put("index", index);
                obj.put("stageId", response.request().header("stageId"));
                return obj;
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                adapter.isUseEmpty(true);
                List<JSONObject> list = null;
                if (response != null) {
                    String stageId = response.getString("stageId");
                    // The echoed stage id must equal the current group's id string. A reply for
                    // stage 6 that arrives after switching to stage 8 is discarded, and the same
                    // happens if the group became null in the meantime.
                    if (AppUtils.isNotEmptyString(stageId) && !stageId.equals(group == null ? null : group.getString("id"))) {
                        ToastUtils.show("赛季已过期，丢弃数据！！！！");
                        return;
                    }
                    JSONObject dataObj = response.getJSONObject("data");
                    if (dataObj != null) {
                        JSONArray dataList = dataObj.getJSONArray("matchList");
                        if (dataList != null) {
                            list = dataList.toJavaList(JSONObject.class);
                        }
                    }
                    // Page 1 replaces the data and scrolls so that the match found in
                    // parseNetworkResponse sits at the top; an index of -1 leaves the scroll
                    // position unchanged.
                    if (page == 1) {
                        adapter.setNewData(list);
                        if (dataObj != null) {
                            int index = dataObj.getIntValue("index");
                            if (index >= 0) {
                                layoutManager.scrollToPositionWithOffset(index, 0);
                            }
                        }
                        currentPage = page;
                    } else {
                        // Later pages are appended only when non-empty. An empty page ends
                        // load-more and leaves currentPage unchanged.
                        if (AppUtils.isNotEmptyCollection(list)) {
                            adapter.addData(list);
                            currentPage = page;
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A null response is handled like a network error for the same page.
                    if (page > 1) {
                        adapter.loadMoreFail();
                    } else {
                        adapter.setNewData(null);
                    }
                }
            }
        });
    }

    /**
     * With a null group, the tabs are reset and faded out, and the list is emptied with the empty
     * view off. The sub-stage is cleared and the picker hidden. Otherwise the group becomes the
     * selected tab, the sub-stage is stored, and the picker is shown or hidden to match. Page 1 is
     * loaded only when net is true.
     */
    private void selectGroup(JSONObject group, JSONObject checkedSub, boolean net) {
        if (group == null) {
            this.group = null;
            subAdapter.setSelected(null);
            subAdapter.setNewData(null);
            try {
                AppUtils.animateAlpha(findViewById(R.id.subRecyclerView), 0, 300, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.isUseEmpty(false);
            adapter.setNewData(null);
            subGroup = null;

            hideSubGroup();
        } else {
            this.group = group;
            subAdapter.setSelected(group);
            subAdapter.notifyDataSetChanged();
            subGroup = checkedSub;
            if (subGroup == null) {
                hideSubGroup();
            } else {
                showSubGroup();
            }
            if (net) {
                initListNet(1);
            }
        }
    }

    /**
     * Binds one match row per JSON item. The fragment creates it with a null mainTeamId, so the
     * team-highlight branch in convertMatch is skipped here. Layout, type and click behaviour go
     * through public methods that can be overridden.
     */
    public static class MyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public static final int TYPE_MATCH = 0;
        protected BaseActivity activity;
        protected Long mainTeamId;

        public MyAdapter(BaseActivity activity, Long mainTeamId) {
            super(null);
            // The row type is read from the item's "itemType". A missing value gives 0, which is
            // TYPE_MATCH, and convert binds only that type.
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return getItemTypeValue(entity);
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_MATCH, getMatchItemLayoutRes());

            this.activity = activity;
            this.mainTeamId = mainTeamId;
        }

        public int getItemTypeValue(JSONObject entity) {
            return entity.getIntValue("itemType");
        }

        public int getMatchItemLayoutRes() {
            return R.layout.item_bk_league_matchs;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject entity) {
            if (helper.getItemViewType() == TYPE_MATCH) {
                convertMatch(helper, entity);
            }
        }

        public void convertMatch(final BaseViewHolder helper, JSONObject entity) {
            convertMatchDate(helper, entity);

            helper.setText(R.id.homeName, App.getHomeNameLocale(entity));
            helper.setText(R.id.awayName, App.getAwayNameLocale(entity));
            helper.setTextColor(R.id.homeName, Color.BLACK);
            helper.setTextColor(R.id.awayName, Color.BLACK);

            // When mainTeamId is set, the side that is not that team is greyed. The home name
            // turns grey if homeId differs; otherwise the away name turns grey.
            if (mainTeamId != null) {
                long homeId = entity.getLongValue("homeId");
                if (mainTeamId != homeId) {
                    helper.setTextColor(R.id.homeName, 0xff666666);
                } else {
                    helper.setTextColor(R.id.awayName, 0xff666666);
                }
            }

            convertScore(helper, entity);
            convertOdds(helper, entity);

            // Column visibility follows the same AnalysisConfig checks as the header labels in
            // initLabel.
            AnalysisConfig analysisConfig = AnalysisConfig.INSTANCE;
            if (analysisConfig.isLetHidden(activity)) {
                helper.setGone(R.id.letView, false);
                helper.setGone(R.id.letLine, false);
            } else {
                helper.setGone(R.id.letView, true);
                helper.setGone(R.id.letLine, true);
            }
            if (analysisConfig.isBigSmallHidden(activity)) {
                helper.setGone(R.id.bigSmallView, false);
                helper.setGone(R.id.bigSmallLine, false);
            } else {
                helper.setGone(R.id.bigSmallView, true);
                helper.setGone(R.id.bigSmallLine, true);
            }

            // The icon reflects "collected". doCollect later finds this row through the same
            // entity tag, and onCollectClick reads the tag to toggle.
            ImageView collectIv = helper.getView(R.id.collectIv);
            int collected = entity.getIntValue("collected");
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full);
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect);
            }
            collectIv.setTag(entity);
            collectIv.setOnClickListener(collectClick);

            // This runs after convertScore and convertOdds, so it overrides them. Status 1
            // replaces both scores with "-", status 3 greys names, scores and odds, and statuses 0
            // and 1 hide ouPeiResult.
            convertMatchStatus(helper, entity);

            helper.getView(R.id.itemMain).setTag(entity);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

        public void convertMatchDate(BaseViewHolder helper, JSONObject entity) {
            // "matchDate" is parsed as epoch milliseconds and shown with the localized date
            // pattern plus a newline and HH:mm. A missing or unparsable value throws, and the view
            // keeps whatever text it already had.
            try {
                long matchDate = Long.parseLong(entity.getString("matchDate"));
                String format1 = activity.getString(R.string.date_format_1);
                helper.setText(R.id.date, AppUtils.formatDateTime(new Date(matchDate), format1+"\nHH:mm"));
            } catch (Exception e) {

            }
        }

        public void convertMatchStatus(BaseViewHolder helper, JSONObject entity) {
            // Because rows are recycled, this method first resets the views it changes: collect
            // and live icons hidden, date shown and odds text black. Only statuses 0, 1 and 3
            // change these views after that; any other status keeps the defaults.
            helper.setVisible(R.id.collectIv, false);
            helper.setVisible(R.id.liveIv, false);
            helper.setVisible(R.id.date, true);
            helper.setTextColor(R.id.yaPan, Color.BLACK);
            helper.setTextColor(R.id.daXiaoQiu, Color.BLACK);
            int status = FragmentMainBasketballPage.getLocalMatchStatus(entity.getIntValue("status"));
            switch (status) {
                case 0:
                    helper.setVisible(R.id.collectIv, true);
                    helper.setVisible(R.id.ouPeiResult, false);
                    helper.setVisible(R.id.liveIv, true);
                    helper.setVisible(R.id.date, false);
                    helper.setTextColor(R.id.homeScore, 0xffE00600);
                    helper.setTextColor(R.id.awayScore, 0xffE00600);
                    break;
                case 1:
                    helper.setVisible(R.id.collectIv, true);
                    helper.setVisible(R.id.ouPeiResult, false);
                    helper.setText(R.id.homeScore, "-");
                    helper.setText(R.id.awayScore, "-");
                    helper.setText(R.id.homeHalfScore, "-");
                    helper.setText(R.id.awayHalfScore, "-");
                    break;
                case 3:
                    helper.setTextColor(R.id.homeName, 0xff999999);
                    helper.setTextColor(R.id.awayName, 0xff999999);
                    helper.setTextColor(R.id.homeScore, 0xff999999);
                    helper.setTextColor(R.id.awayScore, 0xff999999);
                    helper.setTextColor(R.id.yaPan, 0xff999999);
                    helper.setTextColor(R.id.daXiaoQiu, 0xff999999);
                    break;
            }
        }

        public void convertScore(BaseViewHolder helper, JSONObject entity) {
            // Entry 5 of "score" fills homeScore and awayScore, and entry 4 fills the half-score
            // views. Each string is split at its first colon, with the part after the colon going
            // to home. For "98:105", home shows 105 in black and away 98 in grey. A missing entry,
            // a null array or bad number shows "-" in grey.
            JSONArray score = entity.getJSONArray("score");
            try {
                String finalScore = score.getString(5);
                int finalHomeScore = Integer.parseInt(finalScore.split(":", 2)[1]);
                int finalAwayScore = Integer.parseInt(finalScore.split(":", 2)[0]);
                helper.setText(R.id.homeScore, ApiUrls.formatValue(finalHomeScore));
                helper.setText(R.id.awayScore, ApiUrls.formatValue(finalAwayScore));
                if (finalHomeScore > finalAwayScore) {
                    helper.setTextColor(R.id.homeScore, Color.BLACK);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                } else if (finalHomeScore < finalAwayScore) {
                    helper.setTextColor(R.id.homeScore, 0xff666666);
                    helper.setTextColor(R.id.awayScore, Color.BLACK);
                } else {
                    helper.setTextColor(R.id.homeScore, 0xff666666);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                }
            } catch (Exception e) {
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setTextColor(R.id.homeScore, 0xff999999);
                helper.setTextColor(R.id.awayScore, 0xff999999);
            }
            try {
                String halfScore = score.getString(4);
                int halfHomeScore = Integer.parseInt(halfScore.split(":", 2)[1]);
                int halfAwayScore = Integer.parseInt(halfScore.split(":", 2)[0]);
                helper.setText(R.id.homeHalfScore, ApiUrls.formatValue(halfHomeScore));
                helper.setText(R.id.awayHalfScore, ApiUrls.formatValue(halfAwayScore));
            } catch (Exception e) {
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
            }
        }

        public void convertOdds(BaseViewHolder helper, JSONObject entity) {
            // Each result badge is shown only when its string is non-empty. The yaPan and
            // daXiaoQiu lines are parsed as doubles and formatted by getShowOddsString with 0 and
            // 2 respectively. A missing or unparsable value leaves "-".
            String letBallResult = entity.getString("asiaResult");
            helper.setGone(R.id.yaPanResult, true);
            if (AppUtils.isNotEmptyString(letBallResult)) {
                MatchResultView resultView = helper.getView(R.id.yaPanResult);
                resultView.setHDPResult(letBallResult);
            } else {
                helper.setGone(R.id.yaPanResult, false);
            }

            helper.setText(R.id.yaPan, "-");
            String hanciapStr = entity.getString("asiaHanciap");
            if (AppUtils.isNotEmptyString(hanciapStr)) {
                try {
                    double asiaHanciap = Double.parseDouble(hanciapStr);
                    helper.setText(R.id.yaPan, MainActivity.getShowOddsString(activity, asiaHanciap, 0, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            String ou = entity.getString("amidithion");
            helper.setGone(R.id.ouPeiResult, true);
            if (AppUtils.isNotEmptyString(ou)) {
                MatchResultView resultView = helper.getView(R.id.ouPeiResult);
                resultView.set1x2Result(ou);
            } else {
                helper.setGone(R.id.ouPeiResult, false);
            }

            //大小球
            String bigSamllResult = entity.getString("bigSamllResult");
            helper.setGone(R.id.daXiaoQiuResult, true);
            if (AppUtils.isNotEmptyString(bigSamllResult)) {
                MatchResultView resultView = helper.getView(R.id.daXiaoQiuResult);
                resultView.setOUResult(bigSamllResult);
            } else {
                helper.setGone(R.id.daXiaoQiuResult, false);
            }
            helper.setText(R.id.daXiaoQiu, "-");
            String bigSmallHanciap = entity.getString("bigSmallHanciap");
            if (AppUtils.isNotEmptyString(bigSmallHanciap)) {
                try {
                    double bigSmallHanciapDouble = Double.parseDouble(bigSmallHanciap);
                    helper.setText(R.id.daXiaoQiu, MainActivity.getShowOddsString(activity, bigSmallHanciapDouble, 2, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Both listeners are created once per adapter and shared by every row; the row's tag tells
         * them which match was clicked.
         */
        private final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        };

        private final View.OnClickListener collectClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick(v);
            }
        };

        /**
         * Toggles the collect state through CollectManager with type 2 and a one-element id array.
         * The icon is not changed here. Within this class, it changes only on rebinding or when
         * doCollect handles ACTION_COLLECT_CHANGED.
         */
        public void onCollectClick(View v) {
            JSONObject obj = (JSONObject) v.getTag();
            int collected = obj.getIntValue("collected");
            long matchId = obj.getLongValue("matchId");
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(matchId);
            if (collected == 1) {
                CollectManager.INSTANCE.cancelCollect(activity, 2, jsonArray);
            } else {
                CollectManager.INSTANCE.collect(activity, 2, jsonArray, true);

            }

        }

        /**
         * Opens the match detail screen for the row's matchId, passing false and -1 as the
         * remaining arguments.
         */
        public void onItemClick(View v) {
            JSONObject entity = (JSONObject) v.getTag();
            BKMatchInfoActivity.startActivity(activity, entity.getLongValue("matchId"), false, -1);
        }

    }

    /**
     * Set when a season change arrives while the fragment is hidden. onUserVisible clears it and
     * reruns the full stage-list load.
     */
    private boolean needRefresh = false;
}
