package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.MainActivity;
import com.app.alescore.util.Net;
import com.dxvs.android.R;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AnalysisConfig;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;

public class FragmentFootballAnalysis extends LazyFragment {
    private SwipeRefreshLayout refreshLayout;
    private CornerMatchAdapter lsdzAdapter;
    private TextView lsdz_tzk, lsdz_tss, lsdz_6;
    private CornerMatchAdapter jqzjHomeAdapter, jqzjAwayAdapter;
    private TextView jqzj_tzk, jqzj_tss, jqzj_6;
    /**
     * These are set once the matching request has finished, whether it succeeded or failed.
     */
    private boolean lsdzNet = false, jqzjNet = false;
    private JSONObject info;


    private void initJQZJNet() {
        boolean isHomeAway = isChecked(jqzj_tzk);
        // With same-league unchecked, leagueIds is sent as null, and the sameLeague header is
        // derived from that null. The body and the header therefore always agree.
        Long leagueId = isChecked(jqzj_tss)?info.getLongValue("leagueId"):null;
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getTeamNearStatus");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        // The tag must hold an Integer, or this cast throws before any request is made.
        jsonObject.put("number", (int) jqzj_6.getTag());
        jsonObject.put("leagueIds", leagueId);
        jsonObject.put("isHomeAway",isHomeAway?1:0);
        // The filters are sent twice. They go in the body for the server and in headers so that
        // parseNetworkResponse can recover exactly what this request asked for.
        HttpClient.postString()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway",""+isHomeAway)
                .addHeader("sameLeague",""+(leagueId!=null))
                .addHeader("number",ApiUrls.stringOf(jqzj_6.getTag()))
                .content(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    // This resets state whether or not data arrived. It enables the empty views,
                    // stops the refresh indicator and marks this section as finished so firstShow
                    // can act once its flags are set.
                    @Override
                    public void onAfter(int retCode) {
                        super.onAfter(retCode);
                        jqzjHomeAdapter.isUseEmpty(true);
                        jqzjAwayAdapter.isUseEmpty(true);
                        AppUtils.stopRefresh(refreshLayout);
                        jqzjNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int retCode) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject json, int retCode) {
                        // A null reply clears both lists and recomputes their summaries, which
                        // hides both summary layouts.
                        if (json != null) {
                            boolean reqHomeAway = json.getBooleanValue("sameHomeAway");
                            boolean reqLeague = json.getBooleanValue("sameLeague");
                            String reqNumber = json.getString("number");
                            // Drop the response if the filters changed while it was loading
                            if (reqHomeAway!=isChecked(jqzj_tzk)||reqLeague!=isChecked(jqzj_tss)||!ApiUrls.stringOf(jqzj_6.getTag()).equals(reqNumber)){
                                // The reply is discarded without touching the adapters. The
                                // request fired for the newer filters is the one expected to fill
                                // them.
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                                return;
                            }
                            JSONObject jsonObject = json.getJSONObject("data");
                            if (jsonObject != null) {
                                JSONArray homeArray = jsonObject.getJSONArray("listHome");
                                if (homeArray != null) {
                                    initLSDZAdapter(
                                            info.getLongValue("homeId"),
                                            getInfoHomeName(),
                                            homeArray,
                                            R.id.jqzjHomeDescLayout,
                                            R.id.jqzjHomeDescLabel,
                                            R.id.jqzjHomeWinLabel,
                                            R.id.jqzjHomeBigLabel,
                                            R.id.jqzjHomeWinOddsLabel,
                                            R.id.jqzjHomeWinDesc,
                                            R.id.jqzjHomeBigDesc,
                                            R.id.jqzjHomeWinOddsDesc,
                                            R.id.jqzjHomeRedCard,
                                            R.id.jqzjHomeYellowCard,
                                            jqzjHomeAdapter);
                                }
                                JSONArray awayArray = jsonObject.getJSONArray("listAway");
                                if (awayArray != null) {
                                    initLSDZAdapter(
                                            info.getLongValue("awayId"),
                                            getInfoAwayName(),
                                            awayArray,
                                            R.id.jqzjAwayDescLayout,
                                            R.id.jqzjAwayDescLabel,
                                            R.id.jqzjAwayWinLabel,
                                            R.id.jqzjAwayBigLabel,
                                            R.id.jqzjAwayWinOddsLabel,
                                            R.id.jqzjAwayWinDesc,
                                            R.id.jqzjAwayBigDesc,
                                            R.id.jqzjAwayWinOddsDesc,
                                            R.id.jqzjAwayRedCard,
                                            R.id.jqzjAwayYellowCard,
                                            jqzjAwayAdapter);
                                }
                            }
                        } else {
                            // The adapter is emptied first so that initLSDZDesc sees zero rows and
                            // hides the layout.
                            jqzjHomeAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("homeId"),
                                    getInfoHomeName(),
                                    R.id.jqzjHomeDescLayout,
                                    R.id.jqzjHomeDescLabel,
                                    R.id.jqzjHomeWinLabel,
                                    R.id.jqzjHomeBigLabel,
                                    R.id.jqzjHomeWinOddsLabel,
                                    R.id.jqzjHomeWinDesc,
                                    R.id.jqzjHomeBigDesc,
                                    R.id.jqzjHomeWinOddsDesc,
                                    R.id.jqzjHomeRedCard,
                                    R.id.jqzjHomeYellowCard,
                                    jqzjHomeAdapter);
                            jqzjAwayAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("awayId"),
                                    getInfoAwayName(),
                                    R.id.jqzjAwayDescLayout,
                                    R.id.jqzjAwayDescLabel,
                                    R.id.jqzjAwayWinLabel,
                                    R.id.jqzjAwayBigLabel,
                                    R.id.jqzjAwayWinOddsLabel,
                                    R.id.jqzjAwayWinDesc,
                                    R.id.jqzjAwayBigDesc,
                                    R.id.jqzjAwayWinOddsDesc,
                                    R.id.jqzjAwayRedCard,
                                    R.id.jqzjAwayYellowCard,
                                    jqzjAwayAdapter);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response r, int retCode) throws Exception {
                        // This runs before onResponse. It copies homeNearStatus.list and
                        // awayNearStatus.list into data as "listHome" and "listAway", so
                        // onResponse reads both sides from one object. A side whose status object
                        // is absent gets no key and is left untouched.
                        JSONObject json = JSON.parseObject(r.body().string());
                        JSONObject data = json.getJSONObject("data");
                        if (data != null) {
                            JSONObject homeNearStatus = data.getJSONObject("homeNearStatus");
                            if (homeNearStatus != null) {
                                data.put("listHome", homeNearStatus.getJSONArray("list"));
                            }
                            JSONObject awayNearStatus = data.getJSONObject("awayNearStatus");
                            if (awayNearStatus != null) {
                                data.put("listAway", awayNearStatus.getJSONArray("list"));
                            }
                        }
                        // Carry the request's filters along so the response can be matched against the current ones
                        String reqHomeAwayHeader = r.request().header("sameHomeAway");
                        String reqLeagueHeader = r.request().header("sameLeague");
                        String reqNumber = r.request().header("number");
                        // The request headers are read back because the response body does not
                        // carry the filters. Boolean.parseBoolean yields false for a missing
                        // header, so an absent header reads as "unchecked".
                        json.put("sameHomeAway", Boolean.parseBoolean(reqHomeAwayHeader));
                        json.put("sameLeague", Boolean.parseBoolean(reqLeagueHeader));
                        json.put("number", reqNumber);
                        return json;
                    }
                });
    }
    private void initLSDZAdapter(long clubId, String clubName, JSONArray array, int descLayoutId, int descId, int winOrLoseOrDrawId,
                                 int sizeScoreId, int asiaScoreId, int winOrLoseOrDrawDescId, int sizeScoreDescId, int asiaScoreDescId,
                                 int rcardId, int ycardId, LSDZAdapter lsdzAdapter) {
        // This replaces the adapter's rows with the array, then rebuilds the summary from those
        // rows. The summary must run after setNewData because it reads getData().
        lsdzAdapter.setNewData(array.toJavaList(JSONObject.class));
        initLSDZDesc(clubId, clubName, descLayoutId, descId, winOrLoseOrDrawId, sizeScoreId, asiaScoreId, winOrLoseOrDrawDescId, sizeScoreDescId, asiaScoreDescId, rcardId, ycardId, lsdzAdapter);
    }

    /**
     * This builds one team's summary over the adapter's current rows: win, draw and loss counts,
     * rates, goals and cards.
     */
    @SuppressLint("DefaultLocale")
    private void initLSDZDesc(long clubId, String clubName, int descLayoutId, int descId, int winOrLoseOrDrawId, int sizeScoreId
            , int asiaScoreId, int winOrLoseOrDrawDescId, int sizeScoreDescId, int asiaScoreDescId, int rcardId, int ycardId, LSDZAdapter lsdzAdapter) {
        View descLayout=findViewById(descLayoutId);
        if(descLayout!=null) {
            // The summary is shown only for two or more matches. This also guarantees total is
            // never 0 in the divisions below. With 0 or 1 rows, including after setNewData(null),
            // the layout is hidden.
            if (lsdzAdapter.getData().size() > 1) {
                descLayout.setVisibility(View.VISIBLE);
                int total = lsdzAdapter.getData().size();
                int win = 0, draw = 0, lose = 0;
                int asia = 0, big = 0;
                int rgoal = 0, goal = 0;
                int rcard = 0, ycard = 0;
                for (int i = 0; i < lsdzAdapter.getData().size(); i++) {
                    JSONObject match = lsdzAdapter.getData().get(i);
                    // Scores are read from the club's side. When clubId is the home team, the
                    // first number of "fullResult" is the club's goals; otherwise the halves are
                    // swapped. For example, "2:1" with the club away gives host 1 and clust 2, so
                    // goal grows by 3 and rgoal by 1.
                    if (clubId == match.getLongValue("homeTeamId")) {
                        // Result codes are counted the same way in both branches: 3 is a win, 1 is
                        // a draw, and anything else is a loss. A missing field reads as 0 through
                        // getIntValue, so it counts as a loss.
                        switch (match.getIntValue("amidithion")) {
                            case 1:
                                draw++;
                                break;
                            case 3:
                                win++;
                                break;
                            default:
                                lose++;
                                break;
                        }
                        if (match.getIntValue("asiaResult") == 3) {
                            asia++;
                        }
                        if (match.getIntValue("bigSamllResult") == 3) {
                            big++;
                        }
                        // A missing "fullResult", one with no colon, or a non-numeric half throws
                        // here. That match then adds no goals but still counts in total, so the
                        // goal averages divide by every listed match.
                        try {
                            int host = Integer.parseInt(match.getString("fullResult").split(":", 2)[0]);
                            int clust = Integer.parseInt(match.getString("fullResult").split(":", 2)[1]);
                            int total_ = host + clust;
                            goal += total_;
                            rgoal += host;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Card counts come from the field for the side clubId played on in that
                        // match.
                        ycard += match.getIntValue("ycardHome");
                        rcard += match.getIntValue("rcardHome");
                    } else {
                        switch (match.getIntValue("amidithion")) {
                            case 1:
                                draw++;
                                break;
                            case 3:
                                win++;
                                break;
                            default:
                                lose++;
                                break;
                        }
                        if (match.getIntValue("asiaResult") == 3) {
                            asia++;
                        }
                        if (match.getIntValue("bigSamllResult") == 3) {
                            big++;
                        }
                        try {
                            // This is the mirror of the home branch. Index 1 of "h:a" is the away
                            // club's own goals, so rgoal always sums goals scored by clubId.
                            int host = Integer.parseInt(match.getString("fullResult").split(":", 2)[1]);
                            int clust = Integer.parseInt(match.getString("fullResult").split(":", 2)[0]);
                            int total_ = host + clust;
                            goal += total_;
                            rgoal += host;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ycard += match.getIntValue("ycardAway");
                        rcard += match.getIntValue("rcardAway");
                    }
                }
                // The placeholders "[matchCount]" and "[teamName]" in the string resource are
                // replaced literally.
                AppUtils.setViewText(descLayout, descId, getStringSafe(R.string.team_stat_recent).replace("[matchCount]", "" + total).replace("[teamName]", clubName));
                // Counts of 0 and 1 take the singular label; only counts above 1 take the plural.
                String win_ = win > 1 ? getStringSafe(R.string.wins) : getStringSafe(R.string.win);
                String draw_ = draw > 1 ? getStringSafe(R.string.draws) : getStringSafe(R.string.draw);
                String lose_ = lose > 1 ? getStringSafe(R.string.losses) : getStringSafe(R.string.lose);
                int mSmallTextSize = AppUtils.spToPx(activity, 12);
                String winLabel = getStringSafe(R.string.win_pct);
                // The percentage has one decimal place and uses the default locale, so the
                // separator may be a comma. For example, 7 wins of 10 gives "70.0%".
                String str = winLabel + " <b><font color='#009223'>" + String.format("%.1f", win / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder winRateStyle = new SpannableStringBuilder();
                winRateStyle.append(Html.fromHtml(str));
                // The smaller size is applied to characters 0 to winLabel.length(). This relies on
                // Html.fromHtml leaving the label's text unchanged at the start. A label holding
                // markup or entities would shift the span onto the percentage.
                winRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, winLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, winOrLoseOrDrawId, winRateStyle);
                AppUtils.setViewText(descLayout, winOrLoseOrDrawDescId, Html.fromHtml(win + win_ + draw + draw_ + lose + lose_));
                String bigLabel = getStringSafe(R.string.big_score_pct);
                str = bigLabel + " <b><font color='#009223'>" + String.format("%.1f", big / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder sizeRateStyle = new SpannableStringBuilder();
                sizeRateStyle.append(Html.fromHtml(str));
                sizeRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, bigLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, sizeScoreId, sizeRateStyle);
                // rgoal is goals scored by the club and goal minus rgoal is goals conceded. For
                // example, with 15 scored and 9 conceded, goal is 24.
                AppUtils.setViewText(descLayout, sizeScoreDescId, Html.fromHtml(String.format(getStringSafe(R.string.goal_x_miss_x), rgoal, (goal - rgoal))));
                String asiaLabel = AnalysisConfig.getAsiaPctLabel(activity);
                str = asiaLabel + " <b><font color='#009223'>" + String.format("%.1f", asia / (double) total * 100) + "%</font></b>";
                SpannableStringBuilder asiaRateStyle = new SpannableStringBuilder();
                asiaRateStyle.append(Html.fromHtml(str));
                asiaRateStyle.setSpan(new AbsoluteSizeSpan(mSmallTextSize), 0, asiaLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppUtils.setViewText(descLayout, asiaScoreId, asiaRateStyle);
                // These are per-match averages over total. For example, rgoal 15 over 10 matches
                // gives "1.5".
                AppUtils.setViewText(descLayout, asiaScoreDescId, Html.fromHtml(String.format(getStringSafe(R.string.avg_goal_x_miss_x),
                        String.format("%.1f", rgoal / (double) total),
                        String.format("%.1f", (goal - rgoal) / (double) total))));
                // The card views are looked up from the fragment root, not from descLayout. The
                // head-to-head caller passes -1 for both card ids.
                AppUtils.setViewText(requireView(), rcardId, AppUtils.formatNumber(rcard / (double)total));
                AppUtils.setViewText(requireView(), ycardId, AppUtils.formatNumber(ycard / (double)total));
            }else{
                descLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initLSDZNet() {
        // The near-status request has no such guard. It relies on initNet calling it only when
        // info is set.
        if(info==null){return;}
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getTeamBoutExploits");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        // The tag must hold an Integer, as in the near-status request.
        jsonObject.put("number", (int) lsdz_6.getTag());
        // leagueIds is null when same-league is unchecked, and isHomeAway is sent as 1 or 0.
        jsonObject.put("leagueIds", isChecked(lsdz_tss)?info.getLongValue("leagueId"):null);
        jsonObject.put("isHomeAway", isChecked(lsdz_tzk)?1:0);
        HttpClient.postString()
                .url(ApiUrls.API_URL)
                .addHeader("sameHomeAway",""+isChecked(lsdz_tzk))
                .addHeader("sameLeague",""+isChecked(lsdz_tss))
                .addHeader("number",ApiUrls.stringOf(lsdz_6.getTag()))
                .content(jsonObject.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onAfter(int retCode) {
                        // This is the same completion step as the near-status request, but the
                        // pull-to-refresh indicator is not stopped here.
                        super.onAfter(retCode);
                        lsdzAdapter.isUseEmpty(true);
                        lsdzNet = true;
                        firstShow();
                    }

                    @Override
                    public void onError(Call call, Exception e, int retCode) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject object, int retCode) {
                        if (object != null) {
                            boolean reqHomeAway = object.getBooleanValue("sameHomeAway");
                            boolean reqLeague = object.getBooleanValue("sameLeague");
                            String reqNumber = object.getString("number");
                            // Drop the response if the filters changed while it was loading
                            if (reqHomeAway!=isChecked(lsdz_tzk)||reqLeague!=isChecked(lsdz_tss)||!ApiUrls.stringOf(lsdz_6.getTag()).equals(reqNumber)){
                                ToastUtils.show("数据已过期，丢弃！！！！！！！！！！！！");
                                return;
                            }
                            JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                JSONArray array = data.getJSONArray("list");
                                if (array != null) {
                                    // Head-to-head rows are summarised from the home team's side
                                    // only.
                                    initLSDZAdapter(
                                            info.getLongValue("homeId"),
                                            getInfoHomeName(),
                                            array,
                                            R.id.lsdzDescLayout,
                                            R.id.lsdzDescLabel,
                                            R.id.lsdzWinLabel,
                                            R.id.lsdzBigLabel,
                                            R.id.lsdzWinOddsLabel,
                                            R.id.lsdzWinDesc,
                                            R.id.lsdzBigDesc,
                                            R.id.lsdzWinOddsDesc,
                                            -1,
                                            -1,
                                            lsdzAdapter);
                                }
                            }
                        } else {
                            // As with the near-status lists, clearing the adapter first makes the
                            // summary layout hide.
                            lsdzAdapter.setNewData(null);
                            initLSDZDesc(
                                    info.getLongValue("homeId"),
                                    getInfoHomeName(),
                                    R.id.lsdzDescLayout,
                                    R.id.lsdzDescLabel,
                                    R.id.lsdzWinLabel,
                                    R.id.lsdzBigLabel,
                                    R.id.lsdzWinOddsLabel,
                                    R.id.lsdzWinDesc,
                                    R.id.lsdzBigDesc,
                                    R.id.lsdzWinOddsDesc,
                                    -1,
                                    -1,
                                    lsdzAdapter);
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response r, int retCode) throws Exception {
                        JSONObject object = JSON.parseObject(r.body().string());
                        // Carry the request's filters along so the response can be matched against the current ones
                        String reqHomeAwayHeader = r.request().header("sameHomeAway");
                        String reqLeagueHeader = r.request().header("sameLeague");
                        String reqNumber = r.request().header("number");
                        object.put("sameHomeAway", Boolean.parseBoolean(reqHomeAwayHeader));
                        object.put("sameLeague", Boolean.parseBoolean(reqLeagueHeader));
                        object.put("number", reqNumber);
                        return object;
                    }
                });
    }

    private void initLabel(View rootView) {
        // The handicap and over/under column labels follow the same visibility switches in
        // AnalysisConfig.
        if (AnalysisConfig.INSTANCE.isLetHidden(activity)) {
            rootView.findViewById(R.id.letTv).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.letTv).setVisibility(View.VISIBLE);
        }
        if (AnalysisConfig.INSTANCE.isBigSmallHidden(activity)) {
            rootView.findViewById(R.id.bigSmallTv).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bigSmallTv).setVisibility(View.VISIBLE);
        }
    }

    private void initMatchStatNet() {
        Net.instance.getMatchAttachStats(activity, info.getLongValue("matchId"), json -> onMatchStatLoaded(json));
    }

    private void initNet() {
        // Without match info, no request is sent. The spinner is stopped here so a pull-to-refresh
        // does not hang.
        if (info==null){
            AppUtils.stopRefresh(refreshLayout);
        }else{
            // Each section loads independently, and no request waits for another. Completion is
            // tracked through the per-section flags read by firstShow.
            initVoteNet();
            initBannerNet();
            initPHNet();
            initLSDZNet();
            initJQTJNet();
            initJQZJNet();
            initJQSJNet();
            initDXDSNet();
            initWLSCNet();
            initMatchStatNet();
        }
    }

}
