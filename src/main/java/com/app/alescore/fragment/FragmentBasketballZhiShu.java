/*
 * Shows one basketball match's odds from several providers in a refreshable list, with three tabs
 * (ouPei, yaPan, daXiaoQiu) that each pick a different odds request. The selected tab lives as an
 * Integer tag on ouPei; initNet reads it to choose the request name, and the response handler
 * drops any reply whose tab no longer matches. On each load, every new row copies the matching old
 * row's current odds into lastJi1/lastJi3, so the adapter can colour a rise or fall. Live match
 * broadcasts reload the list through tryRefresh, which waits until at least four events have
 * arrived since the last request.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BKZhiShuInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.widget.MyLoadMoreView;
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

public class FragmentBasketballZhiShu extends LazyFragment {
    private SwipeRefreshLayout refreshLayout;
    private MyAdapter adapter;
    private JSONObject info;
    /**
     * Set to the requested page after a successful load; with a single page it stays at 1.
     */
    private int currentPage = 1;
    /**
     * ouPei's tag (0, 1 or 2) is the selected tab, and both initNet and onSuccess cast it back to
     * int, so it must be set before the first request.
     */
    private TextView ouPei, yaPan, daXiaoQiu;

    /**
     * Registered in onViewCreated and unregistered in onDestroy; it only forwards broadcasts whose
     * matchId equals this fragment's match, and shows a toast for any other.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JSONObject matchInfo = JSON.parseObject(intent.getStringExtra("matchInfo"));
            if (info != null && matchInfo != null && info.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                tryRefresh(matchInfo);
            } else {
                ToastUtils.show("matchId不一致，跳过！！！");
            }
        }
    };

    /**
     * Only matchId and status are copied into the arguments as a JSON string; a null info leaves
     * the bundle without "info", and initNet then just stops the spinner because info is null.
     */
    public static FragmentBasketballZhiShu newInstance(JSONObject info) {
        FragmentBasketballZhiShu fragment = new FragmentBasketballZhiShu();
        Bundle bundle = new Bundle();
        if (info != null) {
            JSONObject data = new JSONObject();
            data.put("matchId", info.getLongValue("matchId"));
            data.put("status", info.getIntValue("status"));
            bundle.putString("info", data.toJSONString());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Counts broadcasts since the last request; initNet resets it to 0, so updates are throttled
     * to one reload per four events.
     */
    private long eventCount = 0;

    /**
     * The counter goes up before any check, so events that are ignored still count toward the next
     * reload. An empty list, a hidden or inactive fragment, or a match whose local status is not 1
     * skips the reload.
     */
    private void tryRefresh(JSONObject matchInfo) {
        eventCount++;
        if (adapter.getData().size() == 0) return;
        if (matchInfo == null) return;
        if (isRemoving()) return;
        if (isDetached()) return;
        if (isHidden()) return;
        if (!isVisible()) return;
        if (!isAdded()) return;
        if (!isResumed()) return;
        if (!getUserVisibleHint()) return;
        if (FragmentMainBasketballPage.getLocalMatchStatus(matchInfo.getIntValue("status")) != 1) return;
        // Example: after a load the count is 0; the fourth broadcast that passes all checks makes
        // it 4, which calls initNet(1), and that resets it to 0.
        if (eventCount >= 4) initNet(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArgs supplies the bundle built by newInstance; info stays null when no info string
        // was stored.
        info = JSON.parseObject(getArgs().getString("info"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_football_zhi_shu, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onViewCreated so the receiver does not outlive
        // the fragment.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        AppUtils.startRefresh(refreshLayout);
        initNet(1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNet(1);
            }
        });

        // The daXiaoQiu label is set through the fragment helper before the field is looked up
        // below.
        AppUtils.setFragmentText(this, R.id.daXiaoQiu, getStringSafe(R.string.ou));
        ouPei = (TextView) findViewById(R.id.ouPei);
        // Each tab handler highlights its own view, resets the other two, stores its index in
        // ouPei's tag and then reloads; the tag must be set before onFirstUserVisible so initNet
        // picks the new request.
        ouPei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ouPei.setBackgroundColor(activity.getResources().getColor(R.color.colorMainBlue));
                ouPei.setTextColor(Color.WHITE);
                yaPan.setBackgroundColor(Color.TRANSPARENT);
                yaPan.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                daXiaoQiu.setBackgroundColor(Color.TRANSPARENT);
                daXiaoQiu.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                // Tag 0 also matches initNet's default branch, which requests
                // getBkMatchEuropeOdds.
                ouPei.setTag(0);
                ouPei.getPaint().setFakeBoldText(true);
                yaPan.getPaint().setFakeBoldText(false);
                daXiaoQiu.getPaint().setFakeBoldText(false);
                onFirstUserVisible();
            }
        });
        yaPan = (TextView) findViewById(R.id.yaPan);
        yaPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yaPan.setBackgroundColor(activity.getResources().getColor(R.color.colorMainBlue));
                yaPan.setTextColor(Color.WHITE);
                ouPei.setBackgroundColor(Color.TRANSPARENT);
                ouPei.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                daXiaoQiu.setBackgroundColor(Color.TRANSPARENT);
                daXiaoQiu.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                ouPei.setTag(1);
                ouPei.getPaint().setFakeBoldText(false);
                yaPan.getPaint().setFakeBoldText(true);
                daXiaoQiu.getPaint().setFakeBoldText(false);
                onFirstUserVisible();
            }
        });
        daXiaoQiu = (TextView) findViewById(R.id.daXiaoQiu);
        daXiaoQiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daXiaoQiu.setBackgroundColor(activity.getResources().getColor(R.color.colorMainBlue));
                daXiaoQiu.setTextColor(Color.WHITE);
                ouPei.setBackgroundColor(Color.TRANSPARENT);
                ouPei.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                yaPan.setBackgroundColor(Color.TRANSPARENT);
                yaPan.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
                ouPei.setTag(2);
                ouPei.getPaint().setFakeBoldText(false);
                yaPan.getPaint().setFakeBoldText(false);
                daXiaoQiu.getPaint().setFakeBoldText(true);
                onFirstUserVisible();
            }
        });
        // Starting state is the same as a click on ouPei, without the reload; the first load comes
        // from onFirstUserVisible.
        ouPei.setBackgroundColor(activity.getResources().getColor(R.color.colorMainBlue));
        ouPei.setTextColor(Color.WHITE);
        yaPan.setBackgroundColor(Color.TRANSPARENT);
        yaPan.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
        daXiaoQiu.setBackgroundColor(Color.TRANSPARENT);
        daXiaoQiu.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
        ouPei.getPaint().setFakeBoldText(true);
        yaPan.getPaint().setFakeBoldText(false);
        daXiaoQiu.getPaint().setFakeBoldText(false);
        ouPei.setTag(0);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // initNet asks for Integer.MAX_VALUE rows on page 1, so the list never pages and any
        // load-more request ends at once.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, recyclerView);

        // Live match updates reach this fragment only through this local action; matching events
        // go on to tryRefresh.
        IntentFilter localFilter = new IntentFilter("ACTION_ON_NEW_BK_MATCH_INFO");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter);
    }

    /**
     * Builds one request for the selected tab and either replaces the list (pageNo 1) or appends
     * to it; shared state used is info, ouPei's tag, eventCount and the adapter's current rows.
     */
    private void initNet(final int pageNo) {
        if (info == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        // Resetting here restarts the four-event wait in tryRefresh from the moment a request is
        // sent.
        eventCount = 0;
        // type is captured now so onSuccess can tell whether the user switched tabs while the call
        // was running.
        final int type = (int) ouPei.getTag();
        String url;
        // Tag 1 picks getBkLetMatchOddds, 2 picks getBkMatchBigSmallOdds, and any other value
        // picks getBkMatchEuropeOdds.
        switch (type) {
            case 1:
                url = "getBkLetMatchOddds";
                break;
            case 2:
                url = "getBkMatchBigSmallOdds";
                break;
            default:
                url = "getBkMatchEuropeOdds";
                break;
        }
        JSONObject data = MainActivity.createCommonForNet(activity, url);

        data.put("matchId", info.getLongValue("matchId"));
        data.put("pageNo", pageNo);
        data.put("pageSize", Integer.MAX_VALUE);

        HttpClient.getInstance().url(ApiUrls.API_URL)
                .addParam("type", type + "")
                .jsonBody(data.toJSONString())
                .build()
                .enqueue(new JsonCallback<JSONObject>() {
                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject body = JSON.parseObject(response.body().string());
                        String type = response.request().header("type");
                        body.put("itemType", type);
                        return body;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (pageNo > 1) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject response, int id) {
                        // A reply for a tab that is no longer selected is dropped, so a slow
                        // earlier request cannot overwrite the current tab's rows.
                        if (type != (int) ouPei.getTag()) {
                            return;
                        }
                        // The list may sit at the top level or under "data"; both places are
                        // tried.
                        if (response != null) {
                            JSONArray array = response.getJSONArray("list");
                            if (array == null) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    array = data.getJSONArray("list");
                                }
                            }
                            final List<JSONObject> temp;
                            List<JSONObject> list;
                            // Rows with oddsOrderBy above 0 are left out; an empty or missing
                            // array gives list = null, which still replaces the rows on page 1.
                            if (array != null && AppUtils.isNotEmptyCollection(temp = array.toJavaList(JSONObject.class))) {
                                list = new ArrayList<>();
                                for (JSONObject obj : temp) {
                                    if (obj.getIntValue("oddsOrderBy") > 0) {
                                        continue;
                                    }
                                    list.add(obj);
                                }
                            } else {
                                list = null;
                            }
                            // Each new row gets itemType, then the old row with the same
                            // providerId and itemType gives its current odds as lastJi1/lastJi3.
                            // After a tab switch the old rows have a different itemType, so
                            // nothing is copied and convert draws the ji cells in black.
                            if (AppUtils.isNotEmptyCollection(list)) {
                                String itemType = response.getString("itemType");
                                for (JSONObject newItem : list) {
                                    newItem.put("itemType", itemType);
                                    long providerId = newItem.getLongValue("providerId");
                                    for (JSONObject oldItem : adapter.getData()) {
                                        if (providerId == oldItem.getLongValue("providerId") && itemType.equals(oldItem.getString("itemType"))) {
                                            String oldJi1, oldJi3;
                                            String oildItemType = oldItem.getString("itemType");
                                            // Field names follow the same type mapping as convert,
                                            // so lastJi1/lastJi3 compare like with like: home/away
                                            // for "1", big/small for "2", win/lose otherwise.
                                            switch (oildItemType) {
                                                case "1":
                                                    oldJi1 = oldItem.getString("homeWinOdds");
                                                    oldJi3 = oldItem.getString("awayWinOdds");
                                                    break;
                                                case "2":
                                                    oldJi1 = oldItem.getString("bigOdds");
                                                    oldJi3 = oldItem.getString("smallOdds");
                                                    break;
                                                default:
                                                    oldJi1 = oldItem.getString("winOdds");
                                                    oldJi3 = oldItem.getString("loseOdds");
                                                    break;
                                            }
                                            newItem.put("lastJi1", oldJi1);
                                            newItem.put("lastJi3", oldJi3);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Page 1 replaces all rows, which is also what refreshes and tab
                            // switches use.
                            if (pageNo == 1) {
                                adapter.setNewData(list);
                                currentPage = pageNo;
                            } else {
                                if (AppUtils.isNotEmptyCollection(list)) {
                                    adapter.addData(list);
                                    currentPage = pageNo;
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            showToast(ApiUrls.REQUEST_FAILED_TIP);
                            if (pageNo > 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs after both success and error, so the empty view is allowed and the
                        // spinner stops whatever the outcome.
                        adapter.isUseEmpty(true);
                        AppUtils.stopRefresh(refreshLayout);
                    }
                });
    }

    /**
     * Binds one provider row: an opening set of odds (chu1-3) and a current set (ji1-3), plus
     * click-through to the detail screen.
     */
    public class MyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_football_match_zhi_shu);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            helper.setBackgroundRes(R.id.itemMain, R.drawable.selector_click_bg_fff);
            String providerName = item.getString("providerName");
            // Removes the first "(" through the last ")" of the name, so "Abc(HK)" becomes "Abc";
            // a null or empty name is shown as it is.
            helper.setText(R.id.comoanyName, AppUtils.isNotEmptyString(providerName) ? providerName.replaceFirst("\\(.*\\)", "") : providerName);
            String itemType = item.getString("itemType");
            String chu1, chu2, chu3, ji1, ji2, ji3;
            int oddsType = 0;
            // itemType is the string put on each row in onSuccess; a null here would throw, since
            // a switch on a String dereferences it.
            switch (itemType) {
                case "1":
                    chu1 = item.getString("firstHomeWinOdds");
                    chu2 = item.getString("firstHandicap");
                    chu3 = item.getString("firstAwayWinOdds");
                    ji1 = item.getString("homeWinOdds");
                    ji2 = item.getString("handicap");
                    ji3 = item.getString("awayWinOdds");
                    // With this adapter library, setGone(id, true) makes the view visible, so the
                    // middle handicap cells show for types "1" and "2".
                    helper.setGone(R.id.chu2, true);
                    helper.setGone(R.id.ji2, true);
                    oddsType = 0;
                    break;
                case "2":
                    chu1 = item.getString("firstBigOdds");
                    chu2 = item.getString("firstHandicap");
                    chu3 = item.getString("firstSmallOdds");
                    ji1 = item.getString("bigOdds");
                    ji2 = item.getString("handicap");
                    ji3 = item.getString("smallOdds");
                    helper.setGone(R.id.chu2, true);
                    helper.setGone(R.id.ji2, true);
                    oddsType = 2;
                    break;
                // The European-style rows have no middle value, so the chu2 and ji2 cells are
                // hidden.
                default:
                    chu1 = item.getString("firstWinOdds");
                    chu2 = item.getString("");
                    chu3 = item.getString("firstLoseOdds");
                    ji1 = item.getString("winOdds");
                    ji2 = item.getString("");
                    ji3 = item.getString("loseOdds");
                    helper.setGone(R.id.chu2, false);
                    helper.setGone(R.id.ji2, false);
                    oddsType = 1;
                    break;
            }

            // Each cell is parsed in its own try, so a missing or non-numeric value only skips
            // that one cell.
            try {
                helper.setText(R.id.chu1, MainActivity.getShowOddsString(activity, Double.parseDouble(chu1), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                helper.setText(R.id.chu2, MainActivity.getShowOddsString(activity, Double.parseDouble(chu2), oddsType, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                helper.setText(R.id.chu3, MainActivity.getShowOddsString(activity, Double.parseDouble(chu3), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                helper.setText(R.id.ji2, MainActivity.getShowOddsString(activity, Double.parseDouble(ji2), oddsType, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                helper.setText(R.id.ji1, MainActivity.getShowOddsString(activity, Double.parseDouble(ji1), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Colour shows the move since the last load: for example lastJi1 "1.85" and new ji1
            // "1.90" gives the higher-value colour, a drop gives the other colour, and an equal
            // value gives opaque black.
            try {
                double lastJi1 = Double.parseDouble(item.getString("lastJi1"));
                double newJi1 = Double.parseDouble(ji1);
                if (newJi1 > lastJi1) {
                    helper.setTextColor(R.id.ji1, 0xff27ae60);
                } else if (newJi1 < lastJi1) {
                    helper.setTextColor(R.id.ji1, 0xffe00600);
                } else {
                    helper.setTextColor(R.id.ji1, 0xff000000);
                }
            } catch (Exception e) {
                // No lastJi1 (the first load or a new provider) makes parseDouble fail, so the
                // cell falls back to black.
                helper.setTextColor(R.id.ji1, 0xff000000);
            }
            try {
                helper.setText(R.id.ji3, MainActivity.getShowOddsString(activity, Double.parseDouble(ji3), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                double lastJi3 = Double.parseDouble(item.getString("lastJi3"));
                double newJi3 = Double.parseDouble(ji3);
                if (newJi3 > lastJi3) {
                    helper.setTextColor(R.id.ji3, 0xff27ae60);
                } else if (newJi3 < lastJi3) {
                    helper.setTextColor(R.id.ji3, 0xffe00600);
                } else {
                    helper.setTextColor(R.id.ji3, 0xff000000);
                }
            } catch (Exception e) {
                helper.setTextColor(R.id.ji3, 0xff000000);
            }

            // The row's JSON is stored on the view so the shared click listener can tell which
            // provider was tapped.
            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets every row now in the adapter, plus the tapped row's
                // itemType and providerId, to pick its starting entry.
                JSONObject tag = (JSONObject) v.getTag();

                JSONArray array = new JSONArray();
                array.addAll(adapter.getData());

                BKZhiShuInfoActivity.startActivity(activity,
                        info.getLongValue("matchId"),
                        array,
                        tag.getString("itemType"),
                        tag.getLongValue("providerId"));
            }
        };
    }
}
