package com.app.alescore.fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.MainActivity;
import com.app.alescore.util.AdManagerUtils;
import com.app.alescore.util.Net;
import com.app.alescore.util.UI;
import com.bumptech.glide.Glide;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import kotlin.Unit;
import unnamed.InterstitialHolder;
import unnamed.NativeExpressCallback;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;

/**
 * Analysis tab for one football match. It issues several independent requests (votes, banner,
 * ranking, upcoming matches, statistics) and fills a separate section for each.
 */
public class FragmentFootballAnalysis extends LazyFragment {

    private JSONObject rank;
    private JSONObject info;
    private WLSCAdapter  wlscHomeAdapter;
    private WLSCAdapter  wlscAwayAdapter;
    private PHAdapter phAdapter;
    private DXDSAdapter dxdsAdapter;

    /**
     * One flag per request. Each is set when its request finishes, whether or not it succeeded,
     * and is followed by a firstShow() call.
     */
    private boolean voteNet = false;
    private boolean bannerNet = false;
    private boolean phNet = false;
    private boolean wlscNet = false;
    private boolean statNet = false;

    private InterstitialHolder nativeExpressAd;
    private FrameLayout adContainer;

    public static FragmentFootballAnalysis newInstance(JSONObject info, int page) {
        FragmentFootballAnalysis fragment = new FragmentFootballAnalysis();
        Bundle args = new Bundle();
        // Only the listed fields are copied into the "data" string. With a null info the bundle
        // has neither "data" nor "page".
        if (info != null) {
            JSONObject input = new JSONObject();
            input.put("matchId",  info.get("matchId"));
            input.put("homeId",  info.get("homeId"));
            input.put("homeLogo",  info.get("homeLogo"));
            input.put("homeName",  info.get("homeName"));
            input.put("homeNameShort",  info.get("homeNameShort"));
            input.put("awayId",  info.get("awayId"));
            input.put("awayLogo",  info.get("awayLogo"));
            input.put("awayName",  info.get("awayName"));
            input.put("awayNameShort",  info.get("awayNameShort"));
            input.put("status",  info.get("status"));
            input.put("leagueId",  info.get("leagueId"));
            input.put("homeRank",  info.get("homeRank"));
            input.put("awayRank",  info.get("awayRank"));
            input.put("leagueName",  info.get("leagueName"));
            input.put("matchTimeInMillis",  info.get("matchTimeInMillis"));
            args.putString("data", input.toJSONString());
            // page is stored only alongside data.
            args.putInt("page", page);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyInfoChanged() {
        ConstraintLayout headHide = (ConstraintLayout) findViewById(R.id.headContentHide);
        // The hidden head layout may be absent. The header is then not refilled, but the ranking
        // replay still runs.
        if (headHide != null) {
            UI.fillHeadContentHide(headHide, info);
        }
        // Ranking data may have arrived before the adapter was filled
        if (phAdapter.getData().isEmpty()) {
            try {
                notifyPHDataChanged(rank);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * matchId is read from info, so info must be set before this call.
     */
    private void initVoteNet() {
        //队伍比赛投票
        Net.INSTANCE.queryMemberMatchVote(
                activity,
                info.getLongValue("matchId"),
                1,
                json -> onVoteDataLoaded(json)
        );
    }

    private Unit onVoteDataLoaded(JSONObject json) {
        // Hidden first, so the layout stays hidden unless the user has voted or someone has voted.
        AppUtils.setVisible(this, R.id.voteLayout, false);
        if (json != null) {
            try {
                if (json.getBooleanValue("voteStatus") || json.getIntValue("voteCount") > 0) {
                    AppUtils.setVisible(this, R.id.voteLayout, true);
                    ConstraintLayout constr = (ConstraintLayout) findViewById(R.id.voteContentLayout);
                    UI.fillVoteLayout(
                            activity,
                            constr,
                            json,
                            info.getLongValue("matchId"),
                            0,
                            null,
                            true,
                            null,
                            layout -> onVoteShareStep(layout),
                            (i, v) -> onVoteResult(i, v)
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set after the try/catch, so a null response or a failure while filling the layout still
        // marks the vote request done and reaches firstShow().
        voteNet = true;
        firstShow();
        return null;
    }

    private Unit onVoteResult(Integer i, JSONObject v) {
        if (i.intValue() == 1 && v != null) {
            if (!"1".equals(v.getString("returnCode"))) {
                showToast(activity.getString(R.string.vote_fail));
            }
            // When i is 1 and v is present, the votes are queried again, even if returnCode is not
            // "1". This refreshes the counts after the toast.
            initVoteNet();
        } else {
            // Any other result, including a null v, only shows the generic request failure.
            showToast(activity.getString(R.string.request_fail));
        }
        return null;
    }

    private Unit onVoteShareStep(ConstraintLayout constrVote) {
        doShareVote();
        return null;
    }


    /**
     * The answer fills the ranking list through notifyPHDataChanged and is kept in rank.
     */
    private void initPHNet() {
        JSONObject input = MainActivity.createCommonForNet(activity, "teamLeagueSeasonRanking");
        input.put("matchId", info.getLongValue("matchId"));
        HttpClient
                .post()
                .url(ApiUrls.API_URL)
                .content(input.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Set in onAfter rather than onResponse, so the flag does not depend on a
                        // non-null json or on notifyPHDataChanged succeeding.
                        phNet = true;
                        firstShow();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if (json != null) {
                            // Stored even when null, so notifyInfoChanged can replay it later.
                            // Exceptions from rebuilding the list are only logged.
                            rank = json.getJSONObject("data");
                            try {
                                notifyPHDataChanged(rank);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }
    private void initWLSCNet() {
        JSONObject input = MainActivity.createCommonForNet(activity, "getFutureMatchs");
        input.put("matchId", info.getLongValue("matchId"));
        // Three upcoming matches are asked for per team.
        input.put("number", 3);
        HttpClient
                .post()
                .url(ApiUrls.API_URL)
                .content(input.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        wlscHomeAdapter.isUseEmpty(true);
                        wlscAwayAdapter.isUseEmpty(true);
                        // The empty state is switched on only once the request has finished. Both
                        // lists are then shown as empty, not blank, when no data came back.
                        wlscNet = true;
                        firstShow();
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return JSON.parseObject(response.body().string());
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        if (json != null) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                JSONArray homeVoList = data.getJSONArray("homeVoList");
                                if (homeVoList != null) {
                                    List<JSONObject> homeList = homeVoList.toJavaList(JSONObject.class);
                                    wlscHomeAdapter.setNewData(homeList);
                                } else {
                                    wlscHomeAdapter.setNewData(null);
                                }
                                JSONArray awayVoList = data.getJSONArray("awayVoList");
                                if (awayVoList != null) {
                                    List<JSONObject> awayList = awayVoList.toJavaList(JSONObject.class);
                                    wlscAwayAdapter.setNewData(awayList);
                                } else {
                                    wlscAwayAdapter.setNewData(null);
                                }
                                // Leaves early so the clearing below runs only when json or its
                                // "data" object is missing. Either of those case empties both
                                // lists.
                                return;
                            }
                        }
                        wlscHomeAdapter.setNewData(null);
                        wlscAwayAdapter.setNewData(null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Returns without change when info or data is null, so both team names and logos are available
     * below.
     */
    private void notifyDXDSDataChanged(JSONObject data) {
        if (info == null) return;
        if (data == null) return;
        JSONObject dxdsHome = data.getJSONObject("homeSmallBig");
        JSONObject dxdsAway = data.getJSONObject("awaySmallBig");

        // Both halves are required. If either is missing the method returns and the adapter keeps
        // whatever list it already had.
        if (dxdsHome == null || dxdsAway == null) {
            return;
        }
        // Labels come from string resources, so the list is not built once the fragment has lost
        // its context.
        if (isDetached() || getContext() == null) {
            return;
        }
        // The list is built in a fixed order for each team: a header (itemType 1), a column-label
        // row (2), then All, Home and Away stat rows (3). The home team comes first, then the away
        // team. Columns text01..text06 line up with the labels row.
        List<JSONObject> itemList = new ArrayList<>();

        //主队
        JSONObject homeTeam = new JSONObject();
        homeTeam.put("itemType", 1);
        homeTeam.put("logo", info.getString("homeLogo"));
        // The header carries the team logo and display name.
        homeTeam.put("name", getInfoHomeName());
        itemList.add(homeTeam);

        JSONObject homeSubtitle = new JSONObject();
        homeSubtitle.put("itemType", 2);
        homeSubtitle.put("text01", getStringSafe(R.string.match));
        homeSubtitle.put("text02", getStringSafe(R.string.o_odds));
        homeSubtitle.put("text03", getStringSafe(R.string.u_odds));
        homeSubtitle.put("text04", getStringSafe(R.string.d_odds));
        homeSubtitle.put("text05", getStringSafe(R.string.odd));
        homeSubtitle.put("text06", getStringSafe(R.string.even));
        itemList.add(homeSubtitle);

        JSONObject homeAll = new JSONObject();
        homeAll.put("itemType", 3);
        homeAll.put("text01", getStringSafe(R.string.all));
        homeAll.put("text02", dxdsHome.getString("big"));
        // Each row keeps its own largest count, floored at 0, in "max". A null value counts as 0.
        // Example: big "5", small "3", draw "1", one "4", two "2" gives max 5.
        int max = Math.max(0, homeAll.getIntValue("text02"));
        homeAll.put("text03", dxdsHome.getString("small"));
        max = Math.max(max, homeAll.getIntValue("text03"));
        homeAll.put("text04", dxdsHome.getString("draw"));
        max = Math.max(max, homeAll.getIntValue("text04"));
        homeAll.put("text05", dxdsHome.getString("one"));
        max = Math.max(max, homeAll.getIntValue("text05"));
        homeAll.put("text06", dxdsHome.getString("two"));
        max = Math.max(max, homeAll.getIntValue("text06"));
        homeAll.put("max", max);
        itemList.add(homeAll);

        JSONObject homeHome = new JSONObject();
        homeHome.put("itemType", 3);
        homeHome.put("text01", getStringSafe(R.string.home));
        homeHome.put("text02", dxdsHome.getString("homeBig"));
        // Math.max(0, …) restarts the running maximum, so no row inherits the previous row's
        // value.
        max = Math.max(0, homeHome.getIntValue("text02"));
        homeHome.put("text03", dxdsHome.getString("homeSmall"));
        max = Math.max(max, homeHome.getIntValue("text03"));
        homeHome.put("text04", dxdsHome.getString("homeDraw"));
        max = Math.max(max, homeHome.getIntValue("text04"));
        homeHome.put("text05", dxdsHome.getString("homeOne"));
        max = Math.max(max, homeHome.getIntValue("text05"));
        homeHome.put("text06", dxdsHome.getString("homeTwo"));
        max = Math.max(max, homeHome.getIntValue("text06"));
        homeHome.put("max", max);
        itemList.add(homeHome);

        JSONObject homeAway = new JSONObject();
        homeAway.put("itemType", 3);
        homeAway.put("text01", getStringSafe(R.string.away));
        homeAway.put("text02", dxdsHome.getString("awayBig"));
        max = Math.max(0, homeAway.getIntValue("text02"));
        homeAway.put("text03", dxdsHome.getString("awaySmall"));
        max = Math.max(max, homeAway.getIntValue("text03"));
        homeAway.put("text04", dxdsHome.getString("awayDraw"));
        max = Math.max(max, homeAway.getIntValue("text04"));
        homeAway.put("text05", dxdsHome.getString("awayOne"));
        max = Math.max(max, homeAway.getIntValue("text05"));
        homeAway.put("text06", dxdsHome.getString("awayTwo"));
        max = Math.max(max, homeAway.getIntValue("text06"));
        homeAway.put("max", max);
        itemList.add(homeAway);

        //客队
        JSONObject awayTeam = new JSONObject();
        awayTeam.put("itemType", 1);
        awayTeam.put("logo", info.getString("awayLogo"));
        awayTeam.put("name", getInfoAwayName());
        itemList.add(awayTeam);

        JSONObject awaySubtitle = new JSONObject();
        awaySubtitle.put("itemType", 2);
        awaySubtitle.put("text01", getStringSafe(R.string.match));
        awaySubtitle.put("text02", getStringSafe(R.string.o_odds));
        awaySubtitle.put("text03", getStringSafe(R.string.u_odds));
        awaySubtitle.put("text04", getStringSafe(R.string.d_odds));
        awaySubtitle.put("text05", getStringSafe(R.string.odd));
        awaySubtitle.put("text06", getStringSafe(R.string.even));
        itemList.add(awaySubtitle);

        JSONObject awayAll = new JSONObject();
        awayAll.put("itemType", 3);
        awayAll.put("text01", getStringSafe(R.string.all));
        awayAll.put("text02", dxdsAway.getString("big"));
        max = Math.max(0, awayAll.getIntValue("text02"));
        awayAll.put("text03", dxdsAway.getString("small"));
        max = Math.max(max, awayAll.getIntValue("text03"));
        awayAll.put("text04", dxdsAway.getString("draw"));
        max = Math.max(max, awayAll.getIntValue("text04"));
        awayAll.put("text05", dxdsAway.getString("one"));
        max = Math.max(max, awayAll.getIntValue("text05"));
        awayAll.put("text06", dxdsAway.getString("two"));
        max = Math.max(max, awayAll.getIntValue("text06"));
        awayAll.put("max", max);
        itemList.add(awayAll);

        JSONObject awayHome = new JSONObject();
        awayHome.put("itemType", 3);
        awayHome.put("text01", getStringSafe(R.string.home));
        awayHome.put("text02", dxdsAway.getString("homeBig"));
        max = Math.max(0, awayHome.getIntValue("text02"));
        awayHome.put("text03", dxdsAway.getString("homeSmall"));
        max = Math.max(max, awayHome.getIntValue("text03"));
        awayHome.put("text04", dxdsAway.getString("homeDraw"));
        max = Math.max(max, awayHome.getIntValue("text04"));
        awayHome.put("text05", dxdsAway.getString("homeOne"));
        max = Math.max(max, awayHome.getIntValue("text05"));
        awayHome.put("text06", dxdsAway.getString("homeTwo"));
        max = Math.max(max, awayHome.getIntValue("text06"));
        awayHome.put("max", max);
        itemList.add(awayHome);

        JSONObject awayaAway = new JSONObject();
        awayaAway.put("itemType", 3);
        awayaAway.put("text01", getStringSafe(R.string.away));
        awayaAway.put("text02", dxdsAway.getString("awayBig"));
        max = Math.max(0, awayaAway.getIntValue("text02"));
        awayaAway.put("text03", dxdsAway.getString("awaySmall"));
        max = Math.max(max, awayaAway.getIntValue("text03"));
        awayaAway.put("text04", dxdsAway.getString("awayDraw"));
        max = Math.max(max, awayaAway.getIntValue("text04"));
        awayaAway.put("text05", dxdsAway.getString("awayOne"));
        max = Math.max(max, awayaAway.getIntValue("text05"));
        awayaAway.put("text06", dxdsAway.getString("awayTwo"));
        max = Math.max(max, awayaAway.getIntValue("text06"));
        awayaAway.put("max", max);
        itemList.add(awayaAway);

        // Replaces the whole list in one call.
        dxdsAdapter.setNewData(itemList);
    }

    private boolean isChecked(TextView t) {
        if (t.getTag() != null) {
            // The tag must be a Boolean when present. Any other type throws ClassCastException,
            // and no tag counts as unchecked.
            return (boolean)(t.getTag());
        } else {
            return  false;
        }
    }

    private static Unit logShareVoteStep(Integer v) {
        ToastUtils.log("share vote step:" + v);
        return null;
    }

    private static Unit logShareMatchStep(Integer v) {
        ToastUtils.log("share vote step:" + v);
        return null;
    }

    private void onBannerClick(JSONObject item, View v) {
        MainActivity.onAdvertiseClick(activity, item);
    }

    private Unit onBannerResult(JSONArray data) {
        try {
            View layoutBanner = findViewById(R.id.bannerLayout);
            View bCard = findViewById(R.id.bannerCard);
            ImageView bImg = (ImageView) findViewById(R.id.bannerImage);
            // Hidden first, so an empty or missing list leaves the banner hidden.
            layoutBanner.setVisibility(View.GONE);
            if (AppUtils.isNotEmpty(data)) {
                layoutBanner.setVisibility(View.VISIBLE);
                // Only the first banner item is shown and used for clicks.
                JSONObject item = data.getJSONObject(0);
                String imgUrl = item.getString("imgUrl");
                Glide.with(FragmentFootballAnalysis.this).load(imgUrl).centerCrop().into(bImg);
                bCard.setOnClickListener(v -> onBannerClick(item, v));
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
        // Set after the try/catch, so a missing view or a load failure still counts the banner
        // request as done.
        bannerNet = true;
        firstShow();
        return null;
    }

    private Unit onStatAdResult(JSONObject matchStatData, JSONArray advData) {
        try {
            // Only the first advertising item is passed on, or null when there is none.
            JSONObject advItem = AppUtils.isNotEmpty(advData) ? advData.getJSONObject(0) : null;
            notifyStatDataChanged(matchStatData, advItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try/catch, so a failure in notifyStatDataChanged still reaches
        // firstShow().
        statNet = true;
        firstShow();
        return null;
    }

    /**
     * The match statistics are shown only after the advertising query answers, together with its
     * first item.
     */
    private Unit onMatchStatReady(JSONObject matchStatData) {
        Integer[] spaceIds = {1};
        Net.INSTANCE.getConfigAdvertising(
                activity,
                3,
                10,
                spaceIds,
                advData -> onStatAdResult(matchStatData, advData)
        );
        return null;
    }

    //加载原生广告
    private void loadNativeExpressAd() {
        // Nothing is loaded or resized when shouldShowAd() is false, so the container keeps its
        // state.
        AdManagerUtils adManagerUtils = AdManagerUtils.Companion.getInstance(activity);

        // 检查是否应该显示广告
        if (!adManagerUtils.shouldShowAd()) {
            return;
        }
        try {
            // Each call creates a new holder and replaces the previous reference.
            nativeExpressAd = new InterstitialHolder();
            int screenWidth = AppUtils.getScreenWidth(getActivity());
            int adMarginHorizontal = AppUtils.dpToPx(getContext(), 30.0F);

            int adWidth = screenWidth - adMarginHorizontal;
            // 使用固定的高度，不依赖返回的AdView宽高
            int adHeight = adWidth / 3;

            // 直接设置容器大小，确保固定尺寸
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            // With no layout params yet, the container keeps its current size, but the ad is still
            // requested at adWidth x adHeight.
            if (params != null) {
                params.width = adWidth;
                params.height = adHeight;
                adContainer.setLayoutParams(params);
            }



            nativeExpressAd.loadExpressAd(getActivity(), adWidth, adHeight, "YOUR_AD_UNIT_ID",
                    new NativeExpressCallback() {
                        @Override
                        public void loadSuccess(View adView) {
                            Log.d("AdLog", "广告加载成功");
                            if (getActivity() != null) {
                                // View changes are posted to the UI thread. They are dropped if
                                // the fragment no longer has an activity.
                                getActivity().runOnUiThread(() -> showAdView(adView));
                            }
                        }

                        @Override
                        public void onShow(View adView) {
                            Log.d("AdLog", "广告展示");
                            // 上报广告展示
                            AdManagerUtils.Companion.getInstance(activity).trackAdEventAsync(activity,1,"YOUR_AD_UNIT_ID");
                        }

                        @Override
                        public void onClick(View adView) {
                            Log.d("AdLog", "广告点击");
                            // 上报广告点击
                            AdManagerUtils.Companion.getInstance(activity).trackAdEventAsync(activity,2,"YOUR_AD_UNIT_ID");
                        }

                        @Override
                        public void onClose(View adView) {
                            Log.d("AdLog", "广告关闭");
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> hideAdOnClose());
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e("AdLog", "广告加载失败: code=" + errorCode + ", error=" + errorMsg);
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> hideAdOnError());
                            }
                        }

                        private void showAdView(View adView) {
                            if (adContainer != null) {
                                // 确保不添加重复的广告视图
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        private void hideAdOnClose() {
                            if (adContainer != null) {
                                // 隐藏广告
                                adContainer.setVisibility(View.GONE);
                            }
                        }

                        private void hideAdOnError() {
                            if (adContainer != null) {
                                // 错误时也隐藏广告
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("AdLog", "加载广告时发生异常", e);
            if (getActivity() != null) {
                // Any exception while sizing or requesting the ad hides the container instead of
                // leaving an empty slot.
                getActivity().runOnUiThread(() -> hideAdContainer());
            }
        }
    }

    private void hideAdContainer() {
        View container = this.adContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
