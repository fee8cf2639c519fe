/*
 * Shows how one basketball match's odds moved over time for one bookmaker, with a bookmaker list
 * on the left and the change rows on the right. startActivity packs the match id, the bookmaker
 * array as JSON text, the odds kind and the first provider id into the intent, and onCreate reads
 * them back, labels the three columns for that kind, fills the left list and calls selectCompany.
 * A tap on a bookmaker and a pull-to-refresh both go through selectCompany, which stores
 * selectedProviderId and calls initNet for page 1. A reply is dropped if the selection changed
 * while it was in flight, and RightAdapter then draws each change row and marks where pre-match
 * odds begin.
 */
package com.app.alescore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.app.MyApp;
import com.app.alescore.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;

public class BKZhiShuInfoActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private JSONArray companyArray;
    /**
     * Odds kind: "1" is handicap and "2" is over/under. Any other value, including the "0" that
     * onCreate sets when the extra is missing, takes the 1x2 branches, since only "1" and "2" are
     * ever tested.
     */
    private String type;
    /**
     * The bookmaker being shown. initNet reads it to build the request, and the callback compares
     * it to drop stale replies.
     */
    private long selectedProviderId;
    private long matchId;
    private int currentPage = 1;
    private ZhiShuInfoActivity.LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * companyJsonArray must be non-null, because toJSONString is called on it directly. The array
     * travels as a string extra and is parsed back in onCreate.
     */
    public static void startActivity(Context context, long matchId, JSONArray companyJsonArray, String type, long providerId) {
        Intent mIntent = new Intent(context, BKZhiShuInfoActivity.class);
        mIntent.putExtra("companyArrayJson", companyJsonArray.toJSONString());
        mIntent.putExtra("itemType", type);
        mIntent.putExtra("selectedProviderId", providerId);
        mIntent.putExtra("matchId", matchId);
        context.startActivity(mIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyArray = JSON.parseArray(getIntent().getStringExtra("companyArrayJson"));
        type = getIntent().getStringExtra("itemType");
        if (type == null) {
            type = "0";
        }
        // Without the extra the id is -1, and that value is still sent as oddsProviderId by the
        // first request.
        selectedProviderId = getIntent().getLongExtra("selectedProviderId", -1);
        matchId = getIntent().getLongExtra("matchId", -1);
        setContentView(R.layout.act_zhi_shu_info);
        AppUtils.setActivityBackgroundColor(this, R.id.titleView, this.getResources().getColor(R.color.color_basketball_header));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(this.getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reselects the current bookmaker, so page 1 is fetched again and
                // replaces the rows. onAfter stops the spinner.
                selectCompany(selectedProviderId);
            }
        });

        ImageView iv = findViewById(R.id.backIv);
        iv.setColorFilter(0xFFFFFFFF);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BKZhiShuInfoActivity.this.onBackPressed();
            }
        });
        String titleString = this.getResources().getString(R.string.odds_detail) + " - ";
        // Each kind sets the title suffix and the three header labels. The middle header (label02)
        // is hidden only for 1x2, which has no handicap line.
        if (this.type.equals("1")) {
            titleString = titleString + this.getResources().getString(R.string.mid_hdp);
            AppUtils.setActivityText(this, R.id.label01, this.getResources().getString(R.string.away_team));
            AppUtils.setActivityText(this, R.id.label02, this.getResources().getString(R.string.asian_handicap_odds));
            AppUtils.setActivityText(this, R.id.label03, this.getResources().getString(R.string.home_team));
            AppUtils.setActivityVisibility(this, R.id.label02, true);
        } else if (this.type.equals("2")) {
            titleString = titleString + this.getResources().getString(R.string.ou);
            AppUtils.setActivityText(this, R.id.label01, this.getResources().getString(R.string.o_odds));
            AppUtils.setActivityText(this, R.id.label02, this.getResources().getString(R.string.total_goals));
            AppUtils.setActivityText(this, R.id.label03, this.getResources().getString(R.string.u_odds));
            AppUtils.setActivityVisibility(this, R.id.label02, true);
        } else {
            titleString = titleString + this.getResources().getString(R.string.mid_1x2);
            AppUtils.setActivityText(this, R.id.label01, this.getResources().getString(R.string.w_odds));
            AppUtils.setActivityText(this, R.id.label02, "");
            AppUtils.setActivityText(this, R.id.label03, this.getResources().getString(R.string.l_odds));
            AppUtils.setActivityVisibility(this, R.id.label02, false);
        }

        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setText(titleString);
        titleTv.setTextColor(0xFFFFFFFF);

        RecyclerView leftView = (RecyclerView) this.findViewById(R.id.leftRecycler);
        // The left list reuses ZhiShuInfoActivity's adapter. The clicked view's tag is read as the
        // bookmaker JSONObject. notifyDataSetChanged runs after selectCompany has set the new
        // selected id on the adapter, so the highlight moves to the tapped row.
        leftAdapter = new ZhiShuInfoActivity.LeftAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = (JSONObject) v.getTag();
                long providerId = obj.getLongValue("providerId");
                selectCompany(providerId);
                leftAdapter.notifyDataSetChanged();
            }
        });
        leftAdapter.bindToRecyclerView(leftView);
        if (companyArray != null) {
            List<JSONObject> mList = companyArray.toJavaList(JSONObject.class);
            leftAdapter.setNewData(mList);
        }
        RecyclerView rightView = (RecyclerView) this.findViewById(R.id.rightRecycler);
        // Uses this class's own RightAdapter, which reads the basketball field names, not the one
        // in ZhiShuInfoActivity.
        rightAdapter = new BKZhiShuInfoActivity.RightAdapter(this.type);
        rightAdapter.bindToRecyclerView(rightView);
        rightAdapter.setEmptyView(R.layout.layout_empty);
        // The empty view stays off until the first request ends (onAfter turns it on), so "no
        // data" does not flash before any data has arrived.
        rightAdapter.isUseEmpty(false);
        rightAdapter.setLoadMoreView(new MyLoadMoreView());
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // All changes are fetched in one page, so there is never more to load
                rightAdapter.loadMoreEnd();
            }
        }, rightView);
        // The first load, for the provider passed in through the intent.
        selectCompany(selectedProviderId);
    }

    /**
     * The field must be set before initNet, because initNet both sends it and captures it for the
     * stale-reply check. The left adapter gets the same id so it can draw the selection.
     */
    private void selectCompany(long providerId) {
        selectedProviderId = providerId;
        leftAdapter.setSelectedProviderId(selectedProviderId);
        initNet(1);
    }

    /**
     * The endpoint name is chosen from type. For example, "2" gives
     * getBkMatchBigsmallOddsChangeDetail, and anything besides "1" or "2" gives the Europe (1x2)
     * method. pageSize 5000 asks for every change in one page.
     */
    private void initNet(int page) {
        String method = "getBkMatchEuropeOddsChangeDetail";
        if ("1".equals(type)) {
            method = "getBkLetMatchOddsChangeDetail";
        } else if ("2".equals(type)) {
            method = "getBkMatchBigsmallOddsChangeDetail";
        }
        JSONObject param = MainActivity.createCommonForNet(activity, method);
        param.put("matchId", matchId);
        param.put("oddsProviderId", selectedProviderId);
        // Captured for this request only. If the user taps bookmaker A and then B, A's reply
        // arrives with requestProviderId A while selectedProviderId is B. That reply is ignored,
        // so B's rows are not overwritten.
        final long requestProviderId = selectedProviderId;
        param.put("pageNo", page);
        param.put("pageSize", 5000);
        HttpClient.getInstance().post(ApiUrls.ODDS_CHANGE_DETAIL).json(param.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A page-1 failure leaves the current rows as they are. Only a load-more page
                // reports failure to the adapter.
                if (page > 1) {
                    rightAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (requestProviderId != selectedProviderId) {
                    return;
                }
                if (response != null) {
                    List<JSONObject> list = null;
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        JSONArray array = data.getJSONArray("list");
                        if (array != null) {
                            list = array.toJavaList(JSONObject.class);
                        }
                    }

                    // Page 1 replaces all rows. If data or list is absent, list stays null and the
                    // adapter gets null.
                    if (page == 1) {
                        rightAdapter.setNewData(list);
                        currentPage = page;
                    } else {
                        // On a later page, an empty result ends paging, and rows are added only
                        // when the page has items.
                        if (!AppUtils.isNotEmptyCollection(list)) {
                            rightAdapter.loadMoreEnd();
                        } else {
                            rightAdapter.addData(list);
                            currentPage = page;
                            rightAdapter.loadMoreComplete();
                        }
                    }
                } else if (page > 1) {
                    rightAdapter.loadMoreFail();
                }

            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the whole body as text and parses it as a JSON object. That object is what
                // onResponse receives.
                return JSON.parseObject(response.body().string());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs when the request finishes: it stops the refresh spinner and, from now on,
                // lets an empty list show the empty layout.
                AppUtils.stopRefresh(refreshLayout);
                rightAdapter.isUseEmpty(true);
            }
        });
    }

    @Override
    public void onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().navigationBarColorInt(Color.WHITE).fitsSystemWindows(false).init();
    }

    /**
     * Draws one odds-change row. It reads different fields for each itemType (set by the parent
     * constructor) and colours each value by the sign of its updown field.
     */
    public static class RightAdapter extends ZhiShuInfoActivity.RightAdapter {
        public RightAdapter(String type) {
            super(type);
        }

        @Override
        public void convert(final BaseViewHolder holder, JSONObject item) {
            // A value that is null or not numeric makes Double.parseDouble throw inside the try
            // below, so setText is skipped for that label.
            String oddsA = "";
            String oddsB = "";
            String oddsC = "";
            int updownA = 0;
            int updownB = 0;
            int updownC = 0;
            int oddsType = 1;
            // The handicap kind uses the away/home win odds around the handicap line, with display
            // type 0. Over/under uses big/small odds with type 2. The remaining branch keeps type
            // 1.
            if (itemType.equals("1")) {
                oddsA = item.getString("awayWinOdds");
                oddsB = item.getString("handicap");
                oddsC = item.getString("homeWinOdds");
                updownA = item.getIntValue("awayWinUpdown");
                updownB = item.getIntValue("updown");
                updownC = item.getIntValue("homeWinUpdown");
                // In this adapter library, setGone(id, true) makes the view visible, so the middle
                // column is shown for handicap and over/under and gone for 1x2.
                holder.setGone(R.id.label02, true);
                oddsType = 0;
            } else if (itemType.equals("2")) {
                oddsA = item.getString("bigOdds");
                oddsB = item.getString("handicap");
                oddsC = item.getString("smallOdds");
                updownA = item.getIntValue("bigUpdown");
                updownB = item.getIntValue("updown");
                updownC = item.getIntValue("smallUpdown");
                holder.setGone(R.id.label02, true);
                oddsType = 2;
            } else {
                oddsA = item.getString("awayWinOdds");
                oddsB = item.getString("");
                oddsC = item.getString("homeWinOdds");
                updownA = item.getIntValue("awayWinUpdown");
                updownB = item.getIntValue("");
                updownC = item.getIntValue("homeWinUpdown");
                holder.setGone(R.id.label02, false);
            }
            try {
                // The last argument is false for the outer odds and true only for the middle
                // handicap value, which getShowOddsString formats as a line.
                holder.setText(R.id.label01, MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(oddsA), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A positive updown gets one colour and a negative one another. Zero means unchanged
            // and is drawn black, and the same rule is repeated for label02 and label03.
            if (updownA > 0) {
                holder.setTextColor(R.id.label01, 0xFF27AE60);
            } else if (updownA < 0) {
                holder.setTextColor(R.id.label01, 0xFFE00600);
            } else {
                holder.setTextColor(R.id.label01, 0xFF000000);
            }
            try {
                holder.setText(R.id.label02, MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(oddsB), oddsType, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (updownB > 0) {
                holder.setTextColor(R.id.label02, 0xFF27AE60);
            } else if (updownB < 0) {
                holder.setTextColor(R.id.label02, 0xFFE00600);
            } else {
                holder.setTextColor(R.id.label02, 0xFF000000);
            }
            try {
                holder.setText(R.id.label03, MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(oddsC), oddsType, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (updownC > 0) {
                holder.setTextColor(R.id.label03, 0xFF27AE60);
            } else if (updownC < 0) {
                holder.setTextColor(R.id.label03, 0xFFE00600);
            } else {
                holder.setTextColor(R.id.label03, 0xFF000000);
            }

            holder.setText(cn.jy.ad.sdk.R.id.time, item.getString("changeTime"));
            holder.setTextColor(cn.jy.ad.sdk.R.id.time, 0xFF999999);

            // The tag is hidden first on every bind so a reused holder never keeps a tag from
            // another row.
            holder.setVisible(R.id.tag, false);
            String liveScore = item.getString("score");
            // An empty or "-" score marks a change made before tip-off. The last row gets the
            // odds-start tag. Any other pre-match row gets the pre-match tag only if the row above
            // has a real score. For example, with rows ["50-48", "-", "-"], row 1 shows pre-match
            // and row 2 shows odds start.
            if (!AppUtils.isNotEmptyString(liveScore) || "-".equals(liveScore)) {
                holder.setText(R.id.score, "");
                if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
                    holder.setVisible(R.id.tag, true);
                    holder.setBackgroundRes(R.id.tag, R.drawable.shape_bl_br_4_0082e0);
                    holder.setText(R.id.tag, MyApp.app.getString(R.string.odds_start));
                } else {
                    if (holder.getAbsoluteAdapterPosition() - 1 >= 0) {
                        JSONObject lastObj = getData().get(holder.getAbsoluteAdapterPosition() - 1);
                        String lastScore = lastObj.getString("score");
                        if (AppUtils.isNotEmptyString(lastScore) && !"-".equals(lastScore)) {
                            holder.setVisible(R.id.tag, true);
                            holder.setBackgroundRes(R.id.tag, R.drawable.shape_bl_br_4_fe3844);
                            holder.setText(R.id.tag, MyApp.app.getString(R.string.pre_match));
                        }
                    }
                }
            } else {
                holder.setText(R.id.score, liveScore);
            }
            holder.setTextColor(R.id.score, 0xFF000000);
        }
    }
}
