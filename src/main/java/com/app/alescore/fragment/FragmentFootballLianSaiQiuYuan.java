/*
 * Shows a ranked player list for one statistic category of a season, with a left list of fourteen
 * categories and a right list filled from a POST to ApiUrls.API_URL. newInstance packs the season
 * JSON and just the league id into the arguments, and onCreate parses them back into info and
 * selectSaiJi. onViewCreated builds the categories, preselects the first one, sets up both lists
 * and registers the receiver. The first visible callback from LazyFragment, a category click, a
 * swipe refresh and a matching broadcast all call initNet, which reads the shared fields selected,
 * info and selectSaiJi.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.alescore.BaseActivity;
import com.app.alescore.FootballPlayerInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.widget.MyLoadMoreView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;

public class FragmentFootballLianSaiQiuYuan extends LazyFragment {


    private JSONObject selected;
    private JSONObject info;
    private JSONObject selectSaiJi;
    /**
     * Reacts to a season-selected broadcast only when its "id" equals this fragment's league id.
     * When the fragment is visible it reloads at once; otherwise it sets needRefresh so that
     * onUserVisible reloads later.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra("id", 0);
            JSONObject val = JSON.parseObject(intent.getStringExtra("saiJi"));
            if (info != null && info.getLongValue("id") == id) {
                selectSaiJi = val;
                if (getUserVisibleHint()) {
                    onFirstUserVisible();
                } else {
                    needRefresh = true;
                }
            }
        }
    };
    private boolean needRefresh = false;

    private FragmentFootballLianSaiQiuDui.LeftAdapter leftAdapter;
    private int currentPage = 1;
    private RightAdapter rightAdapter;
    private SwipeRefreshLayout refreshLayout;


    /**
     * Only the "id" of info is stored in the arguments, so the info parsed in onCreate has no
     * other keys.
     */
    public static FragmentFootballLianSaiQiuYuan newInstance(JSONObject info, JSONObject saiJi) {
        FragmentFootballLianSaiQiuYuan fragment = new FragmentFootballLianSaiQiuYuan();
        Bundle args = new Bundle();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", info.getLongValue("id"));
        args.putString("info", jsonObject.toJSONString());
        args.putString("saiJi", saiJi.toJSONString());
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
        // Reuses the team list layout; the header label is retitled in onViewCreated.
        return inflater.inflate(R.layout.f_fb_lian_sai_qiu_dui, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Every reload through this path starts from page 1 without forcing the refresh indicator
        // on.
        initNet(1, false);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The flag is cleared before reloading, so a season change that arrives while the fragment
        // is hidden causes a single reload.
        if (needRefresh) {
            needRefresh = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findViewById(R.id.label03)).setText(getStringSafe(R.string.players));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the indicator, so showDialog is false here.
                initNet(1, false);
            }
        });
        RecyclerView leftRecycler = (RecyclerView) findViewById(R.id.leftRecycler);
        leftAdapter = new FragmentFootballLianSaiQiuDui.LeftAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag of the clicked row is cast to a category object and becomes the
                // selection that initNet sends as statsType. Page 1 is then fetched with the
                // indicator shown.
                selected = (JSONObject) v.getTag();
                leftAdapter.setSelected(selected);
                leftAdapter.notifyDataSetChanged();
                initNet(1, true);
            }
        });
        leftAdapter.bindToRecyclerView(leftRecycler);
        // Category codes run from 1 to 14 in display order, and initNet sends the selected code as
        // statsType.
        List<JSONObject> list = new ArrayList<>();
        JSONObject obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.goal));
        obj.put("code", 1);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.assist));
        obj.put("code", 2);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.shot));
        obj.put("code", 3);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.shot_on_target_ov));
        obj.put("code", 4);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.pass));
        obj.put("code", 5);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.accurate_pass));
        obj.put("code", 6);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.key_pass));
        obj.put("code", 7);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.tackle));
        obj.put("code", 8);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.block_stat));
        obj.put("code", 9);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.interception));
        obj.put("code", 10);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.clearance));
        obj.put("code", 11);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.yellow_card));
        obj.put("code", 12);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.red_card));
        obj.put("code", 13);
        list.add(obj);
        obj = new JSONObject();
        obj.put("name", getStringSafe(R.string.play_time));
        obj.put("code", 14);
        list.add(obj);
        // selected must be set here before any fetch, because the guard in initNet does not check
        // it.
        selected = list.get(0);
        leftAdapter.setSelected(selected);
        leftAdapter.setNewData(list);

        RecyclerView rightRecycler = (RecyclerView) findViewById(R.id.rightRecycler);
        rightAdapter = new RightAdapter(activity);
        rightAdapter.bindToRecyclerView(rightRecycler);
        rightAdapter.setEmptyView(R.layout.layout_empty);
        // Keeps the empty layout hidden until a response or an error arrives, so it does not flash
        // during the first load.
        rightAdapter.isUseEmpty(false);
        rightAdapter.setLoadMoreView(new MyLoadMoreView());
        // Any load-more request is ended at once, so the list holds only what page 1 returns.
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rightAdapter.loadMoreEnd();
            }
        }, rightRecycler);
        IntentFilter localFilter = new IntentFilter("ACTION_ON_SAI_JI_SELECTED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter);
    }

    private void initNet(int page, boolean showDialog) {
        // Stops the indicator so that a swipe refresh does not keep spinning when there is no
        // league or season to query.
        if (info == null || selectSaiJi == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        if (page == 1 && showDialog) {
            AppUtils.startRefresh(refreshLayout);
        }
        // The league id is sent as a string and the season id as a long.
        JSONObject commonData = MainActivity.createCommonForNet(activity, "getPlayerSeasonStangding");
        commonData.put("leagueId", info.getString("id"));
        commonData.put("seasonId", selectSaiJi.getLongValue("id"));
        commonData.put("statsType", selected.getIntValue("code"));
        // statsType is also sent as an encoded header. parseNetworkResponse copies that header
        // into the parsed result, so onResponse knows which category a reply was requested for.
        HttpClient.postString().url(ApiUrls.API_URL)
                .addHeader("statsType", ApiUrls.encode(commonData.getString("statsType")))
                .content(commonData.toJSONString())
                .build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after both success and error, so the indicator always stops.
                AppUtils.stopRefresh(refreshLayout);
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                JSONObject ret = JSON.parseObject(response.body().string());
                ret.put("statsType", response.request().header("statsType"));
                return ret;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Turns on the empty view so that a failed first load shows the empty layout
                // instead of a blank list.
                rightAdapter.isUseEmpty(true);
                if (page > 1) {
                    rightAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(JSONObject ret, int id) {
                // For example, a request made with code 2 that returns after the user picked code
                // 3 is dropped with a toast. An empty header skips the check and the data is
                // accepted.
                String request = ret.getString("statsType");
                // 请求时的类别与当前选中的类别不一致时丢弃数据
                if (AppUtils.isNotEmptyString(request) && !request.equals(selected.getString("code"))) {
                    ToastUtils.show("类别已过期，丢弃数据！！！！");
                    return;
                }
                rightAdapter.isUseEmpty(true);
                // Only a "code" of "1" counts as success. A missing "data" or "listPlayer" leaves
                // list null, and setNewData(null) then clears the list.
                if ("1".equals(ret.getString("code"))) {
                    JSONObject data = ret.getJSONObject("data");
                    List<JSONObject> list = null;
                    if (data != null) {
                        JSONArray array = data.getJSONArray("listPlayer");
                        if (array != null) {
                            list = array.toJavaList(JSONObject.class);
                        }
                    }
                    // Page 1 replaces the rows, while later pages append them or end loading when
                    // nothing came back.
                    if (page == 1) {
                        rightAdapter.setNewData(list);
                        currentPage = page;
                    } else {
                        if (AppUtils.isNotEmptyCollection(list)) {
                            rightAdapter.addData(list);
                            currentPage = page;
                            rightAdapter.loadMoreComplete();
                        } else {
                            rightAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A failed page 1 clears the list so that the empty view appears.
                    if (page > 1) {
                        rightAdapter.loadMoreFail();
                    } else {
                        rightAdapter.setNewData(null);
                    }
                }
            }
        });
    }

    /**
     * Reuses the team ranking adapter of FragmentFootballLianSaiQiuDui and overrides only the
     * logos, the row click and the name text.
     */
    public class RightAdapter extends FragmentFootballLianSaiQiuDui.RightAdapter {

        public RightAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void convertLogo(@NonNull BaseViewHolder helper, @NonNull JSONObject item) {
            // Loads the player photo with a default user image as fallback, then shows the second
            // logo slot with the team logo.
            ImageView imgv = helper.getView(R.id.logo);
            Glide.with(FragmentFootballLianSaiQiuYuan.this).load(item.getString("playerLogo")).error(R.mipmap.no_login_user_logo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(imgv);
            ImageView imgv2 = helper.getView(R.id.logo2);
            imgv2.setVisibility(View.VISIBLE);
            Glide.with(FragmentFootballLianSaiQiuYuan.this).load(item.getString("teamLogo")).error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(imgv2);
        }

        @Override
        public void onItemClick(JSONObject item) {
            // Opens the player page with the row's player and team details and a trailing 0.
            FootballPlayerInfoActivity.startActivity(FragmentFootballLianSaiQiuYuan.this.activity, item.getLongValue("playerId"), item.getString("playerLogo"), item.getString("playerName"), item.getString("teamLogo"), item.getString("teamName"), 0);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // The parent binds first, then tv02 is overwritten with the player name.
            super.convert(helper, item);
            helper.setText(R.id.tv02, item.getString("playerName"));
        }
    }
}
