/*
 * Shows the odds history of one match for one market type: a left list of odds providers and a
 * right list of the chosen provider's odds changes. On creation it reads the match id, market code
 * and preferred provider from the intent, sets the title and column headers by market, and
 * requests the provider list. When that list arrives, the preferred provider is chosen if present,
 * otherwise the first one. Choosing a provider, also by tapping a left row, stores its id, moves
 * the left highlight and requests page 1 of its odds. The selected provider id is shared by both
 * requests and the left adapter, and detail replies for a provider no longer selected are dropped.
 */
package com.app.alescore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;

public class ZhiShuInfoActivity extends BaseActivity {

    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Market code: "1" handicap, "2" over/under, anything else 1x2; it picks the labels, the
     * request oddsType and the detail endpoint name.
     */
    private String itemType;
    /**
     * Provider whose odds fill the right list; -1 when the caller passed none, in which case the
     * first provider returned is chosen.
     */
    private long selectedProviderId;
    private long matchId;

    /**
     * Page number of the last detail reply applied to the right list; written only after a page is
     * accepted.
     */
    private int currentPage = 1;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemType = getIntent().getStringExtra("itemType");
        // A missing extra is treated as 1x2 everywhere below.
        if (itemType == null) {
            itemType = "3";
        }
        // Both extras default to -1 when absent, and a matchId of -1 is still sent to the server
        // as is.
        selectedProviderId = getIntent().getLongExtra("selectedProviderId", -1);
        matchId = getIntent().getLongExtra("matchId", -1);

        setContentView(R.layout.act_zhi_shu_info);

        AppUtils.setActivityBackgroundColor(this, R.id.titleView, getResources().getColor(R.color.color_football_header));

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // Pull-to-refresh reloads the provider list, which re-selects the current provider if it
        // is still listed and reloads its first page.
        refreshLayout.setOnRefreshListener(this::getCompanyNet);

        ImageView backIv = findViewById(R.id.backIv);
        backIv.setColorFilter(Color.WHITE);
        backIv.setOnClickListener(v -> onBackPressed());

        TextView titleTv = findViewById(R.id.titleTv);

        String title;
        String title0 = getResources().getString(R.string.odds_detail) + " - ";
        // Header labels follow the RightAdapter columns: handicap shows home, line and away;
        // over/under shows over, total and under; otherwise win, draw and loss.
        if (itemType.equals("1")) {
            title = title0 + getResources().getString(R.string.mid_hdp);
            AppUtils.setActivityText(this, R.id.label01, getResources().getString(R.string.home_team));
            AppUtils.setActivityText(this, R.id.label02, getResources().getString(R.string.asian_handicap_odds));
            AppUtils.setActivityText(this, R.id.label03, getResources().getString(R.string.away_team));
        } else if(itemType.equals("2")) {
            title = title0 + getResources().getString(R.string.mid_ou);
            AppUtils.setActivityText(this, R.id.label01, getResources().getString(R.string.o_odds));
            AppUtils.setActivityText(this, R.id.label02, getResources().getString(R.string.total_goals));
            AppUtils.setActivityText(this, R.id.label03, getResources().getString(R.string.u_odds));
        } else {
            title = title0 + getResources().getString(R.string.mid_1x2);
            AppUtils.setActivityText(this, R.id.label01, getResources().getString(R.string.w_odds));
            AppUtils.setActivityText(this, R.id.label02, getResources().getString(R.string.draw_odds));
            AppUtils.setActivityText(this, R.id.label03, getResources().getString(R.string.l_odds));
        }
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setText(title);
        titleTv.setTextColor(Color.WHITE);

        RecyclerView leftRecycler = findViewById(R.id.leftRecycler);
        // A tap reads the provider JSON that convert stored as the row's tag, selects it, and
        // redraws every row so the old highlight is cleared.
        leftAdapter = new LeftAdapter(activity, v -> {
            selectCompany(((JSONObject)v.getTag()).getLongValue("providerId"));
            leftAdapter.notifyDataSetChanged();
        });
        leftAdapter.bindToRecyclerView(leftRecycler);

        RecyclerView rightRecycler = findViewById(R.id.rightRecycler);
        rightAdapter = new RightAdapter(itemType);
        rightAdapter.bindToRecyclerView(rightRecycler);
        // The empty view is registered but kept hidden until a detail request finishes (onAfter in
        // initNet), so no empty message shows while the first load is running.
        rightAdapter.setEmptyView(R.layout.layout_empty);
        rightAdapter.isUseEmpty(false);
        rightAdapter.setLoadMoreView(new MyLoadMoreView());
        // Each detail request asks for up to 5000 rows on page 1, so a load-more trigger just
        // marks the list as finished instead of fetching page 2.
        rightAdapter.setOnLoadMoreListener(() -> {
            rightAdapter.loadMoreEnd();
        }, rightRecycler);

        getCompanyNet();
    }

    /**
     * Entry point for callers; itemType uses the same codes as the field, and a selectedProviderId
     * not offered for this match falls back to the first provider.
     */
    public static void startActivity(Context context, long matchId, String itemType, long selectedProviderId) {
        Intent intent = new Intent(context, ZhiShuInfoActivity.class);
        intent.putExtra("itemType", itemType);
        intent.putExtra("selectedProviderId", selectedProviderId);
        intent.putExtra("matchId", matchId);
        context.startActivity(intent);
    }

    private void getCompanyNet() {
        JSONObject json = MainActivity.createCommonForNet(activity, "getOddsProviderByMatch");
        json.put("matchId", matchId);
        // Request oddsType codes differ from itemType: "1" sends 2, "2" sends 3, and any other
        // value sends 1.
        switch (itemType) {
            case "1" : {
                json.put("oddsType", 2);
                break;
            }
            case "2" : {
                json.put("oddsType", 3);
                break;
            }
            default:
                json.put("oddsType", 1);
        }
        HttpClient.getInstance().url(ApiUrls.MATCH_ODDS_URL).body(json.toJSONString())
                .build().enqueue(new JsonCallback<JSONObject>() {
                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        // Clears the pull-to-refresh indicator that the swipe listener started.
                        AppUtils.stopRefresh(refreshLayout);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            JSONObject data = response.getJSONObject("data");
                            List<JSONObject> oddsList = null;
                            if (data != null) {
                                // The reply is read as data.list; a missing data object or list
                                // leaves oddsList null.
                                JSONArray array = data.getJSONArray("list");
                                if (array != null) {
                                    oddsList = array.toJavaList(JSONObject.class);
                                }
                            }
                            // With an empty or missing list no provider is selected and no detail
                            // request is made, but the left list is still set to that value below.
                            if (AppUtils.isNotEmptyCollection(oddsList)) {
                                boolean contain = false;
                                for (int i=0; i<oddsList.size(); i++) {
                                    // Example: with providers 8, 12, 31 and selectedProviderId 12,
                                    // provider 12 stays selected; with -1 none match, so provider
                                    // 8, the first, is chosen.
                                    if (selectedProviderId == oddsList.get(i).getLongValue("providerId")) {
                                        selectCompany(selectedProviderId);
                                        contain = true;
                                        break;
                                    }
                                }
                                if (!contain) {
                                    selectCompany(oddsList.get(0).getLongValue("providerId"));
                                }
                            }
                            // selectCompany has already run, so the adapter holds the selected id
                            // when these rows bind and the highlight is right on first draw.
                            leftAdapter.setNewData(oddsList);
                        }
                    }
                });
    }

    /**
     * Loads one page of the selected provider's odds changes for this match; the endpoint name
     * follows the same three-way split on itemType as the labels in onCreate.
     */
    private void initNet(final int pageNo) {

        String url;
        if ("1".equals(itemType)) {
            url = "getOneAsiaDetailOdds";
        } else if ("2".equals(itemType)) {
            url = "getOneBigSmallDetailOdds";
        } else {
            url = "getOneEuropeOddsDetail";
        }

        JSONObject json = MainActivity.createCommonForNet(activity, url);
        json.put("matchId", matchId);
        json.put("oddsProviderId", selectedProviderId);
        // Captured so the reply can be compared with the selection when it arrives; if another
        // provider was tapped in the meantime, onResponse ignores this older reply.
        final long requestProviderId = selectedProviderId;
        json.put("pageNo", pageNo);
        json.put("pageSize", 5000);
        HttpClient.getInstance().url(ApiUrls.MATCH_ODDS_URL).body(json.toJSONString())
                .build().enqueue(new JsonCallback<JSONObject>() {
            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(response.body().string());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Every failure shows a toast; only pages after the first also switch the
                // load-more footer to its failure state.
                showToast(ApiUrls.LOAD_ERROR_TIP);
                if (pageNo > 1) {
                    rightAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

                rightAdapter.isUseEmpty(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (requestProviderId != selectedProviderId) {
                    return;
                }
                if (response != null) {
                    JSONObject data = response.getJSONObject("data");
                    List<JSONObject> list = null;
                    if (data != null) {
                        JSONArray array = data.getJSONArray("list");
                        if (array != null) {
                            list = array.toJavaList(JSONObject.class);
                        }
                    }
                    // Page 1 replaces the whole list, and a null list clears it; later pages
                    // append, and an empty later page ends loading.
                    if (pageNo == 1) {
                        rightAdapter.setNewData(list);
                        currentPage = pageNo;
                    } else {
                        if (AppUtils.isNotEmptyCollection(list)) {
                            rightAdapter.addData(list);
                            currentPage = pageNo;
                            rightAdapter.loadMoreComplete();
                        } else {
                            rightAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    if (pageNo > 1) {
                        rightAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * The field must hold the new id before initNet reads it and captures it for the stale-reply
     * check, and the adapter must get it before the left list is redrawn.
     */
    private void selectCompany(long selectedProviderId) {
        this.selectedProviderId = selectedProviderId;
        leftAdapter.setSelectedProviderId(selectedProviderId);
        initNet(1);
    }

    /*
     * Adapter Begin
     */

    public static class LeftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        private final BaseActivity activity;
        private final View.OnClickListener itemClick;
        /**
         * Id of the highlighted provider; set by the activity and compared in isSelected with each
         * row's providerId.
         */
        private long selectedProviderId;

        public LeftAdapter(BaseActivity activity, View.OnClickListener itemClick) {
            super(R.layout.item_zhi_shu_company);
            this.activity = activity;
            this.itemClick = itemClick;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            convertName(helper, item);

            // Both branches set the same properties (background, bold, text color, both divider
            // lines), so a recycled row never keeps the other state's look.
            if (isSelected(item)) {
                convertSelected(helper, item);
            } else {
                convertNormal(helper, item);
            }

            // The item is stored as the tag on every bind so the shared click listener gets the
            // data of the row now shown, not of the one the view first held.
            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }

        public boolean isSelected(JSONObject item) {
            return item.getLongValue("providerId") == selectedProviderId;
        }

        public void setSelectedProviderId(long selectedProviderId) {
            this.selectedProviderId = selectedProviderId;
        }

        public void convertSelected(BaseViewHolder helper, JSONObject item) {
            helper.setBackgroundColor(R.id.itemMain, Color.WHITE);
            TextView textView = helper.getView(R.id.textView);
            textView.getPaint().setFakeBoldText(true);
            helper.setTextColor(R.id.textView, Color.BLACK);
            helper.setVisible(R.id.topLine, true);
            helper.setVisible(R.id.bottomLine, true);
        }

        public void convertNormal(BaseViewHolder helper, JSONObject item) {
            helper.setBackgroundColor(R.id.itemMain, Color.TRANSPARENT);
            TextView textView = helper.getView(R.id.textView);
            textView.getPaint().setFakeBoldText(false);
            helper.setTextColor(R.id.textView, 0xFF0082E0);
            helper.setVisible(R.id.topLine, false);
            helper.setVisible(R.id.bottomLine, false);
        }

        public void convertName(BaseViewHolder helper, JSONObject item) {
            String providerName = item.getString("providerName");
            // Null or empty names skip the replacement. The match is greedy, so "Alpha (Asia) Odds
            // (EU)" becomes "Alpha ", and a name with no closing parenthesis is left as is.
            if (AppUtils.isNotEmptyString(providerName)) {
                // - 去掉第一个左括号到最后一个右括号之间的内容
                providerName = providerName.replaceFirst("\\(.*\\)", "");
            }
            helper.setText(R.id.textView, providerName);
        }

    }

    public static class RightAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * 1:HDP 2:OU 3:1x2
         */
        protected final String itemType;

        public RightAdapter(String itemType) {
            super(R.layout.item_zhi_shu);
            this.itemType = itemType;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {

            String one;
            String two;
            String three;
            int oneUp;
            int twoUp;
            int threeUp;
            int oddsType;

            // Each market reads three value fields and their change flags from the row; oddsType
            // here is a display code for getShowOddsString (1x2 gives 1, over/under 2, handicap 0,
            // any other value 3), not the request code used in getCompanyNet.
            switch (itemType) {
                case "2": {
                    one = item.getString("bigOdds");
                    two = item.getString("handicap");
                    three = item.getString("smallOdds");
                    oneUp = item.getIntValue("bigUpdown");
                    twoUp = item.getIntValue("updown");
                    threeUp = item.getIntValue("smallUpdown");
                    oddsType = 2;
                    break;
                }
                case "3": {
                    one = item.getString("winOdds");
                    two = item.getString("drawOdds");
                    three = item.getString("loseOdds");
                    oneUp = item.getIntValue("winUpdown");
                    twoUp = item.getIntValue("drawUpdown");
                    threeUp = item.getIntValue("loseUpdown");
                    oddsType = 1;
                    break;
                }
                case "1": {
                    one = item.getString("homeWinOdds");
                    two = item.getString("handicap");
                    three = item.getString("awayWinOdds");
                    oneUp = item.getIntValue("homeWinUpdown");
                    twoUp = item.getIntValue("updown");
                    threeUp = item.getIntValue("awayWinUpdown");
                    oddsType = 0;
                    break;
                }
                default: {
                    one = item.getString("bigOdds");
                    two = item.getString("handicap");
                    three = item.getString("smallOdds");
                    oneUp = item.getIntValue("bigUpdown");
                    twoUp = item.getIntValue("updown");
                    threeUp = item.getIntValue("smallUpdown");
                    oddsType = 3;
                    break;
                }
            }

            // A missing or non-numeric value makes parseDouble throw; the exception is logged and
            // the label text is not set for that row.
            try {
                one = MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(one), oddsType, false);
                helper.setText(R.id.label01, one);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Change flag colors: above 0 green, below 0 red, and 0, also what getIntValue returns
            // for an absent field, black.
            if (oneUp > 0) {
                helper.setTextColor(R.id.label01, 0xFF27AE60);
            } else if (oneUp < 0) {
                helper.setTextColor(R.id.label01, 0xFFE00600);
            } else {
                helper.setTextColor(R.id.label01, Color.BLACK);
            }
            try {
                // Only the middle column passes true to getShowOddsString; in the handicap and
                // over/under layouts that column holds the handicap line.
                two = MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(two), oddsType, true);
                helper.setText(R.id.label02, two);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (twoUp > 0) {
                helper.setTextColor(R.id.label02, 0xFF27AE60);
            } else if (twoUp < 0) {
                helper.setTextColor(R.id.label02, 0xFFE00600);
            } else {
                helper.setTextColor(R.id.label02, Color.BLACK);
            }
            try {
                three = MainActivity.getShowOddsString(MyApp.app, Double.parseDouble(three), oddsType, false);
                helper.setText(R.id.label03, three);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (threeUp > 0) {
                helper.setTextColor(R.id.label03, 0xFF27AE60);
            } else if (threeUp < 0) {
                helper.setTextColor(R.id.label03, 0xFFE00600);
            } else {
                helper.setTextColor(R.id.label03, Color.BLACK);
            }

            // With no timeStr, or "-", changeTime is shown as it is; otherwise changeTime is shown
            // as a minute mark, so "35" becomes "35'", and an empty value becomes "1'".
            String time = item.getString("timeStr");
            if (!AppUtils.isNotEmptyString(time) || "-".equals(time)) {
                helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("changeTime"));
            } else {
                time = item.getString("changeTime");
                if (TextUtils.isEmpty(time)) {
                    time = "1";
                }
                helper.setText(cn.jy.ad.sdk.R.id.time, time + '\'');
            }
            helper.setTextColor(cn.jy.ad.sdk.R.id.time, 0xFF999999);

            // The tag is hidden first on every bind because rows are recycled and only some
            // branches below show it.
            helper.setVisible(R.id.tag, false);
            String scoreStr = item.getString("score");
            if (AppUtils.isNotEmptyString(scoreStr) && !"-".equals(scoreStr)) {
                helper.setText(R.id.score, scoreStr);
            } else {
                helper.setText(R.id.score, "");
                // For rows without a score, the last row is marked as the opening odds, and any
                // other row is marked pre-match only if the row just above it has a score. Example
                // with scores "1-0", "-", "-": row 0 gets no tag, row 1 gets the pre-match tag,
                // and row 2, the last, gets the opening tag.
                if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.tag, true);
                    helper.setBackgroundRes(R.id.tag, R.drawable.shape_bl_br_4_0082e0);
                    helper.setText(R.id.tag, MyApp.app.getString(R.string.odds_start));
                } else {
                    int i = helper.getAbsoluteAdapterPosition() - 1;
                    if (i >= 0) {
                        JSONObject j = getData().get(i);
                        String s = j.getString("score");
                        if (AppUtils.isNotEmptyString(s) && !"-".equals(s)) {
                            helper.setVisible(R.id.tag, true);
                            helper.setBackgroundRes(R.id.tag, R.drawable.shape_bl_br_4_fe3844);
                            helper.setText(R.id.tag, MyApp.app.getString(R.string.pre_match));
                        }
                    }
                }
            }
            // The score color is reset to black on every bind, whichever branch set the score
            // text.
            helper.setTextColor(R.id.score, Color.BLACK);

        }

    }

    /*
     * Adapter End
     */

}
