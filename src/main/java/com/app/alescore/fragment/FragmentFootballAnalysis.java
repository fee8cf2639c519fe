package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.util.Net;
import com.app.alescore.util.UI;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.InterstitialHolder;
import unnamed.JsonCallback;
import unnamed.SpHelper;
import unnamed.ToastUtils;

/**
 * Match analysis tab for one football match. It listens for local broadcasts keyed by matchId,
 * loads several analysis sections independently, and fades the content in only after every section
 * has reported back.
 */
public class FragmentFootballAnalysis extends LazyFragment {
    public static final int PAGE_HISTORY_MATCH = 0;
    public static final int PAGE_MATCH_STAT = 1;
    public static final String ACTION_SHOW_PAGE = "ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE";
    public static final String ACTION_MATCH_VOTE_STATUS_CHANGED = "ACTION_MATCH_VOTE_STATUS_CHANGED";
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch that reads "matchId" ignores broadcasts for other matches. A missing
            // extra reads as -1.
            switch (intent.getAction()) {
                case ACTION_SHOW_PAGE:
                    long matchId = intent.getLongExtra("matchId", -1);
                    if (info != null && matchId == info.getLongValue("matchId")) {
                        int page = intent.getIntExtra("page", PAGE_HISTORY_MATCH);
                        if (page == PAGE_MATCH_STAT) {
                            // The click is posted to the decor view so it runs on a later pass of
                            // the UI thread, after this receiver returns, rather than inside the
                            // broadcast dispatch.
                            activity.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.matchStat).performClick();
                                }
                            });
                        } else {
                            activity.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.historyMatch).performClick();
                                }
                            });
                        }
                    }
                    break;
                case ACTION_MATCH_VOTE_STATUS_CHANGED:
                    matchId = intent.getLongExtra("matchId", -1);
                    if (info != null && matchId == info.getLongValue("matchId")) {
                        // The vote is reloaded only once its first load has finished. This keeps a
                        // second vote request from overlapping the initial one.
                        if (voteNet) {
                            initVoteNet();
                        }
                    }
                    break;
                case "ACTION_ON_NEW_MATCH_INFO":
                    JSONObject matchInfo = JSON.parseObject(intent.getStringExtra("matchInfo"));
                    // The new info is accepted only when it describes the same match. The stored
                    // info is never switched to a different match here.
                    if (info != null && matchInfo != null && info.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                        info = matchInfo;
                        // Rebinding errors are swallowed so that tryRefresh still runs with the
                        // new info.
                        try {
                            notifyInfoChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tryRefresh();
                    } else {
                        ToastUtils.show("matchId不一致，跳过！！！");
                    }
                    break;
                case "ACTION_ON_BOTTOM_TAB_CLICK":
                    JSONObject data = JSON.parseObject(intent.getStringExtra("data"));
                    int hashCode = data.getIntValue("hashCode");
                    // Several instances of this fragment can be alive at once. The hash code in
                    // the payload picks out the one instance that should scroll.
                    if (hashCode == FragmentFootballAnalysis.this.hashCode()) {
                        int scrollY = data.getIntValue("scrollY");
                        contentLayout.scrollTo(0, scrollY);
                    }
                    break;
            }
        }
    };
    private final View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps within the rapid-click window are ignored, so only one share is
            // started.
            if (AppUtils.isRapidClick()) return;
            doShareMatchStat();
        }
    };
    private InterstitialHolder nativeExpressAd;
    private JSONObject info, rank;
    private FrameLayout adContainer;
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView contentLayout;
    private int oddsCount = 1;

    private LinearLayout historyMatchLayout, matchStatLayout;

    private MatchStatAdapter matchStatAdapter, matchStatBottomAdapter;

    /**
     * One flag per section. Each is set in that section's onAfter, and firstShow waits until all
     * ten are true.
     */
    private boolean voteNet = false, bannerNet = false, phNet = false, lsdzNet = false,
            jqzjNet = false, jqsjNet = false, jqtjNet = false, dxdsNet = false,
            wlscNet = false, statNet = false;

    /**
     * 是否全部加载完成
     */
    private void firstShow() {
        // Every flag must be set, so a section that never reports back keeps the content hidden.
        if (voteNet && bannerNet && phNet && lsdzNet && jqsjNet
                && jqtjNet && jqzjNet && dxdsNet && wlscNet && statNet) {
            // The alpha check stops later calls from restarting the fade once the content is fully
            // shown.
            if (contentLayout.getAlpha() < 1) {
                AppUtils.animateAlpha(contentLayout, 1, 200, null);
            }

            refreshBottomVisibility();
            setBottomData();
        }
    }

    private void initAutoNet(boolean add) {

    }


    private CornerMatchAdapter lsdzAdapter;
    private CornerMatchAdapter jqzjHomeAdapter, jqzjAwayAdapter;

    private JQSJAdapter jqsjAdapter;
    private PHAdapter phAdapter;

    private JQTJAdapter jqtjAdapter;

    private TextView dxds_tss, dxds_10, dxds_20;
    private DXDSAdapter dxdsAdapter;

    private TextView jqzj_tss, jqzj_10, jqzj_20, jqzj_6, jqzj_tzk;
    private TextView jqsj_tss, jqsj_10, jqsj_20;
    private TextView jqtj_10, jqtj_20;
    private TextView lsdz_tss, lsdz_10, lsdz_20, lsdz_6, lsdz_tzk;

    private WLSCAdapter wlscHomeAdapter, wlscAwayAdapter;

    private void initBannerNet() {

        Integer[] typeList = new Integer[]{1};
        Net.instance.getConfigAdvertising(
                activity,
                3,
                10, typeList, array -> _lambda$initBannerNet$6(array)
        );
    }

    /**
     * 近期大小数据
     */
    private void initDXDSNet() {
        // A null leagueId means no same-league filter. fastjson's toJSONString leaves null values
        // out by default, so "leagueIds" is then absent from the body.
        Long leagueId;
        if (isChecked(dxds_tss)) {
            leagueId = info.getLongValue("leagueId");
        } else {
            leagueId = null;
        }
        JSONObject query = MainActivity.createCommonForNet(activity, "teamMatchSmallBigLayout");
        query.put("matchId", info.getLongValue("matchId"));
        // The tag on dxds_10 holds the selected match count as an Integer. It must be set before
        // this runs, or the cast fails.
        query.put("number", (int) dxds_10.getTag());//游戏场次
        query.put("leagueIds", leagueId);//是否同级
        query.put("isHomeAway", 0);
        // The filter and count sent here are read back from the request headers in
        // parseNetworkResponse. That lets onResponse compare them against the UI state at the time
        // the reply arrives.
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("sameLeague", (leagueId != null) + "")
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dxdsAdapter.isUseEmpty(true);
                        dxdsNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            boolean sameLeague = response.getBooleanValue("sameLeague");
                            String number = response.getString("number");
                            // If the user changed the same-league toggle or the match count while
                            // the request was in flight, this reply no longer matches the screen
                            // and is dropped.
                            if (sameLeague == isChecked(dxds_tss)
                                    && ApiUrls.toStr(dxds_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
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

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        // Only the literal "true" parses to true. A missing header therefore reads
                        // as false, not same-league.
                        jsonObject.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });

    }

    /**
     * 近期进球数据
     */
    private void initJQSJNet() {
        boolean checked = isChecked(jqsj_tss);
        // The checkbox is read once and used for both the query and the echoed header, so the two
        // cannot disagree.
        Long leagueId = checked
                ? info.getLongValue("leagueId")
                : null;
        JSONObject query = MainActivity.createCommonForNet(activity, "getTeamMatchGoalLayout");
        query.put("matchId", info.getLongValue("matchId"));
        query.put("number", (int) jqsj_10.getTag());//游戏场次
        query.put("leagueIds", leagueId);//是否同级
        query.put("isHomeAway", 0);
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("sameLeague", checked + "")
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        jqsjAdapter.isUseEmpty(true);
                        jqsjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            boolean sameLeague = response.getBooleanValue("sameLeague");
                            String number = response.getString("number");
                            if (sameLeague == isChecked(jqsj_tss)
                                    && ApiUrls.toStr(jqsj_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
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

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("sameLeague", Boolean.parseBoolean(response.request().header("sameLeague")));
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });
    }

    /**
     * 近期角球数据
     */
    private void initJQTJNet() {
        // The corner section has no same-league toggle. Stale replies are detected by the match
        // count alone.
        JSONObject query = MainActivity.createCommonForNet(activity, "getTeamCornerStats");
        query.put("matchId", info.getLongValue("matchId"));
        query.put("number", (int) jqtj_10.getTag());//游戏场数
        query.put("leagueIds", null);//是否同级
        HttpClient.getInstance().post(ApiUrls.ANALYSIS_URL)
                .addParam("number", ApiUrls.toStr(query.getString("number")))
                .json(query.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        jqtjAdapter.isUseEmpty(true);
                        jqtjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            String number = response.getString("number");
                            if (ApiUrls.toStr(jqtj_10.getTag()).equals(number)) {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    try {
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

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("number", response.request().header("number"));
                        return jsonObject;
                    }
                });
    }

    private void checkChange(TextView textView) {
        // A null tag counts as unchecked, so the first call checks the view. The tag then holds
        // the Boolean state.
        boolean check = !(textView.getTag() != null && (boolean) textView.getTag());
        textView.setTag(check);
        if (check) {
            textView.setTextColor(0xFF0082E0);
            textView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        } else {
            textView.setTextColor(0xFF000000);
            textView.setBackgroundResource(R.drawable.shape_c_100_f8f8f8);
        }
    }

    private String getInfoHomeName() {
        String homeName = info.getString("homeName");
        // Setting value 1 selects the short team names. If the short name is missing from info,
        // null is returned instead of falling back to the full name.
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            homeName = info.getString("homeNameShort");
        }
        return homeName;
    }

    private String getInfoAwayName() {
        String awayName = info.getString("awayName");
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            awayName = info.getString("awayNameShort");
        }
        return awayName;
    }

    @SuppressLint("StaticFieldLeak")
    private void doShareVote() {
        ConstraintLayout headContentHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        ConstraintLayout voteContentLayout = (ConstraintLayout) findViewById(R.id.voteContentLayout);
        // Sharing needs both views. If either is absent from the layout, nothing is shared.
        if (headContentHide == null || voteContentLayout == null) return;
        UI.shareVote(activity,
                getInfoHomeName(),
                getInfoAwayName(),
                info.getLongValue("matchTimeInMillis"),
                headContentHide,
                voteContentLayout,
                integer -> _lambda$doShareVote$1(integer)
        );
    }

    @SuppressLint("StaticFieldLeak")
    private void doShareMatchStat() {
        ConstraintLayout headContentHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        TextView matchStat = (TextView) findViewById(R.id.matchStat);
        RecyclerView matchStatRecycler = (RecyclerView) findViewById(R.id.matchStatRecycler);
        // All three views must be present before the match stat snapshot can be built.
        if (headContentHide == null || matchStat == null || matchStatRecycler == null) return;
        UI.shareMatchStat(
                activity,
                getInfoHomeName(),
                getInfoAwayName(),
                info.getLongValue("matchTimeInMillis"),
                headContentHide,
                matchStat,
                matchStatRecycler,
                integer -> _lambda$doShareMatchStat$2(integer)
        );
    }

    private int currentTab = -1;

    public static class CornerMatchAdapter extends LSDZAdapter {
        public CornerMatchAdapter(BaseActivity activity, String teamId) {
            super(activity, teamId);
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_football_match_lsdz_with_corner;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            super.convert(helper, item);
            // A dash is shown only when both corner values are empty. If one side is empty,
            // getIntValue reads it as 0. For example, homeCorner "5" with awayCorner empty gives a
            // sum of 5 and "5-0".
            if (TextUtils.isEmpty(item.getString("homeCorner"))
                    && TextUtils.isEmpty(item.getString("awayCorner"))) {
                helper.setText(R.id.cornerSum, "-");
                helper.setText(R.id.corner, "-");
            } else {

                helper.setText(R.id.cornerSum, ApiUrls.toStr(item.getIntValue("homeCorner") + item.getIntValue("awayCorner")));
                helper.setText(R.id.corner, item.getIntValue("homeCorner") + "-" + item.getIntValue("awayCorner"));
            }
        }
    }

    /**
     * Maps stat codes 1 to 25 to their string resources. Any other code yields an empty string.
     */
    public static String getMatchStatItemString(BaseActivity activity, int matchStat) {
        String text = "";
        switch (matchStat) {
            case 1:
                text = activity.getString(R.string.match_stat_1_3);
                break;
            case 2:
                text = activity.getString(R.string.match_stat_1_1);
                break;
            case 3:
                text = activity.getString(R.string.match_stat_1_0);
                break;
            case 4:
                text = activity.getString(R.string.match_stat_2_3);
                break;
            case 5:
                text = activity.getString(R.string.match_stat_2_1);
                break;
            case 6:
                text = activity.getString(R.string.match_stat_3_3);
                break;
            case 7:
                text = activity.getString(R.string.match_stat_3_0);
                break;
            case 8:
                text = activity.getString(R.string.match_stat_4_3);
                break;
            case 9:
                text = activity.getString(R.string.match_stat_4_0);
                break;
            case 10:
                text = activity.getString(R.string.match_stat_5_3);
                break;
            case 11:
                text = activity.getString(R.string.match_stat_5_1);
                break;
            case 12:
                text = activity.getString(R.string.match_stat_5_0);
                break;
            case 13:
                text = activity.getString(R.string.match_stat_6_3);
                break;
            case 14:
                text = activity.getString(R.string.match_stat_6_0);
                break;
            case 15:
                text = activity.getString(R.string.match_stat_7);
                break;
            case 16:
                text = activity.getString(R.string.match_stat_8_0);
                break;
            case 17:
                text = activity.getString(R.string.match_stat_8_3);
                break;
            case 18:
                text = activity.getString(R.string.match_stat_9_3);
                break;
            case 19:
                text = activity.getString(R.string.match_stat_9_0);
                break;
            case 20:
                text = activity.getString(R.string.match_stat_10_3);
                break;
            case 21:
                text = activity.getString(R.string.match_stat_10_0);
                break;
            case 22:
                text = activity.getString(R.string.match_stat_11_3);
                break;
            case 23:
                text = activity.getString(R.string.match_stat_11_0);
                break;
            case 24:
                text = activity.getString(R.string.match_stat_12_3);
                break;
            case 25:
                text = activity.getString(R.string.match_stat_12_0);
                break;
        }
        return text;
    }

}
