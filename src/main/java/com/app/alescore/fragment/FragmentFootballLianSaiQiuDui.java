/*
 * Shows a league's team statistic ranking: a left list of ten statistic categories and a right
 * list of teams ranked by the chosen category for one season. The fragment gets the league id and
 * season from its arguments. Each load posts one request with league, season and category code,
 * then fills the right list. Picking a category, pulling to refresh, first becoming visible, or a
 * broadcast naming a new season for the same league all restart loading at page 1. The broadcast
 * receiver is registered once the views exist, and removed in onDestroy.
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
import com.app.alescore.FootballTeamInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.widget.MyLoadMoreView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.SpHelper;
import unnamed.ToastUtils;

public class FragmentFootballLianSaiQiuDui extends LazyFragment {

    private SwipeRefreshLayout refreshLayout;
    private JSONObject info;
    /**
     * Set to the first category in onViewCreated, so initNet must not run before the views are
     * created.
     */
    private JSONObject selected;//选中的类别
    private JSONObject selectSaiJi;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * Reacts only to season broadcasts for this fragment's league id; if the fragment is hidden,
     * the reload waits for onUserVisible through needRefresh.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id reads as 0, which matches only if the league id is also 0.
            long leagueId = intent.getLongExtra("id", 0L);
            JSONObject saiJi = JSON.parseObject(intent.getStringExtra("saiJi"));
            if (info != null && info.getLongValue("id") == leagueId) {
                selectSaiJi = saiJi;
                if (getUserVisibleHint()) {
                    onFirstUserVisible();
                } else {
                    needRefresh = true;
                }
            }
        }
    };

    private boolean needRefresh = false;
    private int currentPage = 1;

    /**
     * Loads one page of the ranking for the current league, season and category; page 1 replaces
     * the list and a later page appends to it. With no league or season it only stops the refresh
     * indicator, and the indicator is shown only for page 1 when showRefresh is true.
     */
    private void initNet(int p, final boolean showRefresh) {
        if (info == null || selectSaiJi == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        final int page = p;
        if (page == 1 && showRefresh) {
            AppUtils.startRefresh(refreshLayout);
        }
        // The category code also goes into a request header so the response can say which category
        // it belongs to.
        JSONObject send = MainActivity.createCommonForNet(activity, "getTeamStangding");
        send.put("leagueId", info.getString("id"));
        send.put("seasonId", selectSaiJi.getLongValue("id"));
        send.put("statsType", selected.getIntValue("code"));
        HttpClient.postString().url(ApiUrls.API_URL)
                .addHeader("statsType", ApiUrls.encodeHeader(send.getString("statsType")))
                .content(send.toJSONString()).build()
                .execute(new JsonCallback<JSONObject>() {
            @Override
            public JSONObject parseNetworkResponse(Response response, int wc) throws Exception {
                final JSONObject result = JSON.parseObject(response.body().string());
                // Copies the request's category header into the parsed body, so onResponse can
                // tell which category was asked for even if the user switched since.
                result.put("statsType", response.request().header("statsType")); //解决切换后数据交错
                return result;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The empty view stays hidden until the first reply or error, so an empty list is
                // not shown as empty while loading.
                rightAdapter.isUseEmpty(true);
                if (page > 1) {
                    rightAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(JSONObject resp, int wc) {
                String respStatsType = resp.getString("statsType");
                // Drops replies for a category that is no longer selected: if code 1 is in flight
                // and the user taps code 7, the reply tagged "1" is compared with "7" and
                // discarded with a toast. A reply with no tag is always accepted.
                if (AppUtils.isNotEmptyString(respStatsType) && !respStatsType.equals(selected.getString("code"))) {
                    ToastUtils.show("类别已过期，丢弃数据！！！！");
                    return;
                }
                rightAdapter.isUseEmpty(true);
                // Only code "1" counts as success; any other code fails a later page or clears the
                // list on page 1.
                if ("1".equals(resp.getString("code"))) {
                    JSONObject data = resp.getJSONObject("data");
                    List<JSONObject> res = null;
                    if (data != null) {
                        JSONArray list = data.getJSONArray("list");
                        if (list != null) {
                            res = list.toJavaList(JSONObject.class);
                        }
                    }
                    if (page == 1) {
                        // On page 1 a missing data object or list gives null, which empties the
                        // list; currentPage still moves to 1.
                        rightAdapter.setNewData(res);
                        currentPage = page;
                    } else {
                        // For later pages an empty result ends load-more and keeps currentPage, so
                        // the same page can be asked for again.
                        if (AppUtils.isNotEmptyCollection(res)) {
                            rightAdapter.addData(res);
                            currentPage = page;
                            rightAdapter.loadMoreComplete();
                        } else {
                            rightAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    if (page > 1) {
                        rightAdapter.loadMoreFail();
                    } else {
                        rightAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onAfter(int wc) {
                super.onAfter(wc);
                AppUtils.stopRefresh(refreshLayout);
            }
        });
    }

    /**
     * Only the league id is copied out of info, so the fragment's info holds nothing but id; the
     * season is stored whole as JSON.
     */
    public static FragmentFootballLianSaiQiuDui newInstance(JSONObject info, JSONObject saiJi) {
        FragmentFootballLianSaiQiuDui fragment = new FragmentFootballLianSaiQiuDui();
        Bundle args = new Bundle();
        JSONObject info2 = new JSONObject();
        info2.put("id", info.getLongValue("id"));
        args.putString("info", info2.toJSONString());
        args.putString("saiJi", saiJi.toJSONString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are parsed back from the JSON strings that newInstance stored.
        info = JSON.parseObject(getArgs().getString("info"));
        selectSaiJi = JSON.parseObject(getArgs().getString("saiJi"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Always reloads from page 1 without showing the indicator; category clicks,
        // pull-to-refresh, season broadcasts and deferred refreshes all go through here.
        initNet(1, false);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (needRefresh) {
            // The flag is cleared before reloading, so a deferred refresh runs only once.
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
                initNet(1, false);
            }
        });

        RecyclerView leftRecycler = (RecyclerView) findViewById(R.id.leftRecycler);
        // The click handler reads the tapped category from the view tag set in
        // LeftAdapter.convert, marks it selected, redraws the whole list and reloads page 1.
        leftAdapter = new LeftAdapter(activity, v -> {
            selected = (JSONObject) v.getTag();
            leftAdapter.setSelected(selected);
            leftAdapter.notifyDataSetChanged();
            onFirstUserVisible();
        });
        leftAdapter.bindToRecyclerView(leftRecycler);
        // Codes 1 to 10 are what gets sent as statsType and compared against reply tags, so they
        // must stay unique and match the server's categories.
        List<JSONObject> newData = new ArrayList<>();
        JSONObject item1 = new JSONObject();
        item1.put("name", getStringSafe(R.string.goals));
        item1.put("code", 1);
        newData.add(item1);
        JSONObject item2 = new JSONObject();
        item2.put("name", getStringSafe(R.string.gc));
        item2.put("code", 2);
        newData.add(item2);
        JSONObject item3 = new JSONObject();
        item3.put("name", getStringSafe(R.string.penalty));
        item3.put("code", 3);
        newData.add(item3);
        JSONObject item4 = new JSONObject();
        item4.put("name", getStringSafe(R.string.shot));
        item4.put("code", 4);
        newData.add(item4);
        JSONObject item5 = new JSONObject();
        item5.put("name", getStringSafe(R.string.shot_on_target_ov));
        item5.put("code", 5);
        newData.add(item5);
        JSONObject item6 = new JSONObject();
        item6.put("name", getStringSafe(R.string.key_pass));
        item6.put("code", 6);
        newData.add(item6);
        JSONObject item7 = new JSONObject();
        item7.put("name", getStringSafe(R.string.tackle));
        item7.put("code", 7);
        newData.add(item7);
        JSONObject item8 = new JSONObject();
        item8.put("name", getStringSafe(R.string.interception));
        item8.put("code", 8);
        newData.add(item8);
        JSONObject item9 = new JSONObject();
        item9.put("name", getStringSafe(R.string.yellow_card));
        item9.put("code", 9);
        newData.add(item9);
        JSONObject item10 = new JSONObject();
        item10.put("name", getStringSafe(R.string.red_card));
        item10.put("code", 10);
        newData.add(item10);
        // The first category, goals with code 1, starts selected, so the first load asks for code
        // 1.
        selected = newData.get(0);
        leftAdapter.setSelected(selected);
        leftAdapter.setNewData(newData);

        RecyclerView rightRecycler = (RecyclerView) findViewById(R.id.rightRecycler);
        rightAdapter = new RightAdapter(activity, info);
        rightAdapter.bindToRecyclerView(rightRecycler);
        // The empty view is set but turned off until a reply or error turns it on in initNet.
        rightAdapter.setEmptyView(R.layout.layout_empty);
        rightAdapter.isUseEmpty(false);
        rightAdapter.setLoadMoreView(new MyLoadMoreView());
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reaching the list's end only marks loading as finished, without a request, so
                // only page 1 is ever fetched.
                rightAdapter.loadMoreEnd();
            }
        }, rightRecycler);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ON_SAI_JI_SELECTED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Draws the category names and highlights the selected one; each row's view holds its item as
     * a tag for the shared click listener.
     */
    public static class LeftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        private final BaseActivity activity;
        private final View.OnClickListener itemClick;

        private JSONObject selected;

        public LeftAdapter(BaseActivity activity, View.OnClickListener itemClick) {
            super(R.layout.item_qiu_yuan_left);
            this.activity = activity;
            this.itemClick = itemClick;
        }

        public void convertName(BaseViewHolder holder, JSONObject item) {
            holder.setText(R.id.textView, item.getString("name"));
        }

        public void convertNormal(BaseViewHolder holder, JSONObject item) {
            holder.setBackgroundColor(R.id.itemMain, 0);
            TextView textView = holder.getView(R.id.textView);
            // Colors are ARGB: unselected rows get a transparent background with blue, non-bold
            // text.
            textView.setTextColor(0xff0082e0);
            textView.getPaint().setFakeBoldText(false);
        }

        public void convertSelected(BaseViewHolder holder, JSONObject item) {
            holder.setBackgroundColor(R.id.itemMain, 0xffffffff);
            TextView textView = holder.getView(R.id.textView);
            textView.setTextColor(0xff000000);
            textView.getPaint().setFakeBoldText(true);
        }

        /**
         * Matches by code rather than by object, so any JSONObject with the same code counts as
         * selected; nothing is selected while selected is null.
         */
        public boolean isSelected(JSONObject item) {
            if (selected == null) {
                return false;
            }
            return item.getIntValue("code") == selected.getIntValue("code");
        }

        public void setSelected(JSONObject selected) {
            this.selected = selected;
        }

        @Override
        public void convert(BaseViewHolder holder, JSONObject item) {
            convertName(holder, item);
            if (isSelected(item)) {
                convertSelected(holder, item);
            } else {
                convertNormal(holder, item);
            }
            // The tag must be set before the click can fire, because the listener reads the item
            // back from the view.
            holder.getView(R.id.itemMain).setTag(item);
            holder.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

    }

    /**
     * Draws the ranked team rows, each with its rank, name, formatted count and logo, and opens
     * the team screen on tap.
     */
    public static class RightAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        private final BaseActivity activity;
        private final JSONObject info;

        /**
         * Leaves info null; the fragment uses the other constructor.
         */
        public RightAdapter(BaseActivity activity) {
            super(R.layout.item_fb_lian_sai_qiu_dui);
            this.activity = activity;
            info = null;
        }

        public RightAdapter(BaseActivity activity, JSONObject info) {
            super(R.layout.item_fb_lian_sai_qiu_dui);
            this.activity = activity;
            this.info = info;
        }

        public void convertLogo(@NonNull BaseViewHolder holder, @NonNull JSONObject item) {
            ImageView logo = holder.getView(R.id.logo);
            // Failed logo loads fall back to the default team image; the second logo view is
            // always hidden.
            Glide.with(activity).load(item.getString("teamLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logo);
            ImageView logo2 = holder.getView(R.id.logo2);
            logo2.setVisibility(View.GONE);
        }

        public String getTeamName(JSONObject item) {
            // type 1 selects the short team name
            if (SpHelper.getFBTeamNameType(MyApp.getInstance()) == 1) {
                return item.getString("teamNameShort");
            } else {
                return item.getString("teamName");
            }
        }

        public void onItemClick(JSONObject item) {
            // Passes the team id, logo and the same name shown in the row; the remaining arguments
            // are fixed as null, null and 0.
            FootballTeamInfoActivity.startActivity(activity,
                    item.getLongValue("teamId"),
                    item.getString("teamLogo"),
                    getTeamName(item), null, null, 0);
        }

        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                onItemClick(item);
            }
        };

        @Override
        public void convert(BaseViewHolder holder, JSONObject item) {
            // Rank is the row position plus one, so the first row shows "1"; the order comes
            // straight from the server list.
            holder.setText(R.id.tv01, "" + (holder.getAdapterPosition() + 1));
            holder.setText(R.id.tv02, getTeamName(item));
            // At most two decimals with a dot separator in any locale: 3.456 shows as "3.46" and
            // 2.0 as "2".
            DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            String p = decimalFormat.format(item.getFloatValue("count"));
            holder.setText(R.id.tv03, p);
            convertLogo(holder, item);
            holder.getView(R.id.itemMain).setTag(item);
            holder.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

    }

}
