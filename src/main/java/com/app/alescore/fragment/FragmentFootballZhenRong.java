/*
 * Shows the lineup tab for one football match: a score header, a pitch drawing of the starting
 * players, paired home and away lists of the other players, a paired injury list, and a share
 * action that renders the header and pitch into a JPEG. onCreate parses the match JSON into info,
 * and onViewCreated builds the views, the three adapters and the broadcast receiver. The first
 * visible moment or a swipe-to-refresh calls initNet. initZRNet fetches the lineup into
 * matchLineupVO, attaches filtered events to each player, and picks either the pitch drawing or
 * the sfAdapter list for the starters; its onAfter then starts initSTNet, which fills dataST and
 * the injury list. A local broadcast carrying the same matchId replaces info and redraws the
 * header.
 */
package com.app.alescore.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.FBMatchPlayerInfoActivity;
import com.app.alescore.FootballPlayerInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.util.UI;
import com.app.alescore.widget.SafeTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.SpHelper;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.AnalysisConfig;
import unnamed.HttpClient;

/**
 * The lineup request starts from onFirstUserVisible and from the swipe listener; onViewCreated
 * only prepares the views, the adapters and the header from the match passed in at creation.
 */
public class FragmentFootballZhenRong extends LazyFragment {

    /**
     * Match JSON parsed from the "data" argument in onCreate and swapped by the broadcast
     * receiver. It stays null when the fragment was created without a match, and every network
     * method returns early in that case.
     */
    private JSONObject info;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Both fields hold TBAdapter instances. tbAdapter lists players whose "type" is not 1.
     * sfAdapter lists the type 1 players, but only when at least one of them has no pitch
     * coordinates.
     */
    private TBAdapter tbAdapter, sfAdapter;
    /**
     * Rows pair home and away entries taken from the injury response held in dataST.
     */
    private STAdapter stAdapter;

    /**
     * showFa wraps the sfAdapter list and starts hidden; initZRNet makes it visible only when the
     * pitch cannot be drawn. shareShouFa is the button that renders and shares the pitch image.
     */
    private View showFa, shareShouFa;
    /**
     * Starts fully transparent in onViewCreated and is faded in by firstShow once the first lineup
     * request has finished.
     */
    private View contentLayout;

    /**
     * The "matchLineupVO" object from the last lineup response. initZRNet adds an "eventArray" to
     * its player objects before initSF and initTB read them from this field.
     */
    private JSONObject matchLineupVO;
    /**
     * The "data" object of the last injury response whose code was "1" after normalising; initST
     * reads it.
     */
    private JSONObject dataST;

    /**
     * Registered in onViewCreated and unregistered in onDestroy. Only the
     * "ACTION_ON_NEW_MATCH_INFO" action is acted on; any other action falls through the switch
     * with no effect.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_ON_NEW_MATCH_INFO":
                    JSONObject matchInfo = JSONObject.parseObject(intent.getStringExtra("matchInfo"));
                    // The new match replaces info only when its matchId equals the current one.
                    // fastjson's getLongValue gives 0 for a missing key, so the ids are compared
                    // as numbers. A null info or an unparseable extra also goes to the toast
                    // branch.
                    if (info != null && matchInfo != null && info.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                        info = matchInfo;
                        notifyInfoChanged();
                        tryRefresh();
                    } else {
                        ToastUtils.show("matchId不一致，跳过！！！");
                    }
                    break;
            }
        }
    };

    /**
     * Returns the full team name unless the stored team-name preference is 1, in which case it
     * returns "homeNameShort". That key may be missing, giving null. Callers must make sure info
     * is non-null first.
     */
    private String getInfoHomeName() {
        String name = info.getString("homeName");
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            name = info.getString("homeNameShort");
        }

        return name;
    }

    /**
     * Mirror of getInfoHomeName for the away team, using "awayName" or "awayNameShort" by the same
     * preference.
     */
    private String getInfoAwayName() {
        String name = info.getString("awayName");
        if (SpHelper.getFBTeamNameType(activity) == 1) {
            name = info.getString("awayNameShort");
        }

        return name;
    }

    /**
     * Fills the header views whose ids end in "Hide". The share button draws headContentHide into
     * the top of the shared bitmap, so this header is what appears above the pitch in the image.
     * The method can run more than once (onViewCreated, then each matching broadcast), so every
     * branch sets each view's colour, text and strike-through afresh instead of trusting earlier
     * state.
     */
    private void notifyInfoChanged() {
        AppUtils.setFragmentInvisibility(this, R.id.headContentHide, false);

        if (info != null) {
            // The header gets a fixed dark grey background so the white and yellow text set below
            // stays readable in the rendered share image.
            AppUtils.setFragmentBackgroundColor(this, R.id.headContentHide, 0xFF444444);
            AppUtils.setFragmentText(this, R.id.leagueNameHide, info.getString("leagueName"));

            ImageView homeLogoIv = (ImageView) findViewById(R.id.homeLogoHide);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .into(homeLogoIv);
            ImageView awayLogoIv = (ImageView) findViewById(R.id.awayLogoHide);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .into(awayLogoIv);

            AppUtils.setFragmentText(this, R.id.homeNameHide, getInfoHomeName());
            AppUtils.setFragmentText(this, R.id.awayNameHide, getInfoAwayName());

            TextView hengHide = (TextView) findViewById(R.id.hengHide);

            // Default shown when the score array is missing, shorter than two entries or
            // malformed.
            String homeScore = "0", awayScore = "0";

            // Entry 1 of "score" is the main "home:away" score. Entries 0, 2 and 3 feed the
            // bracketed extra text below. For example, ["1:0","2:1"] gives homeScore "2" and
            // awayScore "1".
            JSONArray scores = info.getJSONArray("score");
            if (scores != null && scores.size() > 1) {
                try {
                    String score = scores.getString(1);
                    // A value without a colon, such as "3", sets homeScore to "3" before the
                    // second split throws ArrayIndexOutOfBoundsException. The catch leaves
                    // awayScore at "0".
                    homeScore = score.split(":")[0];
                    awayScore = score.split(":")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String ht = "";
            // Each extra part is parsed in its own try block. A missing index, for example
            // getString(2) on a two-entry array, throws and drops only that part, and the
            // remaining parts are still built.
            if (AppUtils.isNotEmptyArray(scores)) {
                StringBuilder sb = new StringBuilder();
                try {
                    // Entry 0 is labelled with R.string.ht_score, entry 2 with ot_score and entry
                    // 3 with pen_score. Each part is written as label, colon, "h-a" and the comma
                    // string.
                    String score = scores.getString(0);
                    if (AppUtils.isNotEmptyString(score)) {
                        String homeScore2 = score.split(":")[0];
                        String awayScore2 = score.split(":")[1];
                        sb.append(getStringSafe(R.string.ht_score));
                        sb.append(getStringSafe(R.string.colon));
                        sb.append(homeScore2);
                        sb.append("-");
                        sb.append(awayScore2);
                        sb.append(getStringSafe(R.string.comma));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String score = scores.getString(2);
                    if (AppUtils.isNotEmptyString(score)) {
                        String homeScore2 = score.split(":")[0];
                        String awayScore2 = score.split(":")[1];
                        sb.append(getStringSafe(R.string.ot_score));
                        sb.append(getStringSafe(R.string.colon));
                        sb.append(homeScore2);
                        sb.append("-");
                        sb.append(awayScore2);
                        sb.append(getStringSafe(R.string.comma));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String score = scores.getString(3);
                    if (AppUtils.isNotEmptyString(score)) {
                        String homeScore2 = score.split(":")[0];
                        String awayScore2 = score.split(":")[1];
                        sb.append(getStringSafe(R.string.pen_score));
                        sb.append(getStringSafe(R.string.colon));
                        sb.append(homeScore2);
                        sb.append("-");
                        sb.append(awayScore2);
                        sb.append(getStringSafe(R.string.comma));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removes the final character, which is the end of the last appended comma string,
                // then wraps the rest in parentheses. For ["1:0","2:1"] the result is "(" +
                // ht_score + colon + "1-0" + ")". An empty builder leaves ht as "".
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.insert(0, "(");
                    sb.append(")");
                }
                ht = sb.toString();
            }

            // The raw "status" is mapped by FragmentMainFootballPage.getLocalMatchStatus to 0, 1,
            // 2 or 3. Any other result matches no case and leaves the score views as they were.
            int matchStatus = FragmentMainFootballPage.getLocalMatchStatus(info.getIntValue("status"));
            switch (matchStatus) {
                // Uses the R.string.live label, shows the timeAnimHide view and draws the score in
                // yellow 0xFFFFF500. The top line shows the penalty string when the raw status is
                // 9, otherwise the "elapsedTime" value, each with a leading space.
                case 0:
                    AppUtils.setFragmentText(this, R.id.scoreTextBottomHide, getStringSafe(R.string.live));
                    AppUtils.setFragmentVisibility(this, R.id.timeAnimHide, true);
                    AppUtils.setFragmentTextColor(this, R.id.scoreTextTopHide, 0xFFFFF500);

                    if (info.getIntValue("status") == 9) {
                        AppUtils.setFragmentText(this, R.id.scoreTextTopHide, " " + getStringSafe(R.string.penalty));
                    } else {
                        AppUtils.setFragmentText(this, R.id.scoreTextTopHide, " " + info.getString("elapsedTime"));
                    }

                    AppUtils.setFragmentTextColor(this, R.id.homeScoreHide, 0xFFFFF500);
                    AppUtils.setFragmentText(this, R.id.homeScoreHide, homeScore);
                    AppUtils.setFragmentTextColor(this, R.id.awayScoreHide, 0xFFFFF500);
                    AppUtils.setFragmentText(this, R.id.awayScoreHide, awayScore);
                    AppUtils.setFragmentTextColor(this, R.id.hengHide, 0xFFFFF500);
                    // The strike-through flag is set on the paint itself, so it persists on this
                    // TextView. Case 3 turns it on, so every other case must turn it off again
                    // when the status changes.
                    hengHide.getPaint().setStrikeThruText(false);
                    AppUtils.setFragmentText(this, R.id.hengHide, "-");
                    AppUtils.setFragmentText(this, R.id.bfHide, ht);
                    break;
                // Uses the R.string.will label. Both score views are emptied, the centre shows the
                // kick-off time as "HH:mm", and the top line shows the date in the date_format_2
                // pattern.
                case 1:
                    AppUtils.setFragmentText(this, R.id.scoreTextBottomHide, getStringSafe(R.string.will));
                    AppUtils.setFragmentVisibility(this, R.id.timeAnimHide, false);
                    AppUtils.setFragmentTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF);
                    AppUtils.setFragmentText(this, R.id.scoreTextTopHide, AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), getStringSafe(R.string.date_format_2)));
                    AppUtils.setFragmentText(this, R.id.homeScoreHide, "");
                    AppUtils.setFragmentText(this, R.id.awayScoreHide, "");
                    AppUtils.setFragmentTextColor(this, R.id.hengHide, 0xFFFFFFFF);
                    hengHide.getPaint().setStrikeThruText(false);
                    AppUtils.setFragmentText(this, R.id.hengHide, AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), "HH:mm"));
                    AppUtils.setFragmentText(this, R.id.bfHide, "");
                    break;
                // Uses the R.string.finish_status label and shows the final score and extra-part
                // text in white. The top line shows date and time together.
                case 2:
                    AppUtils.setFragmentText(this, R.id.scoreTextBottomHide, getStringSafe(R.string.finish_status));
                    AppUtils.setFragmentVisibility(this, R.id.timeAnimHide, false);
                    AppUtils.setFragmentTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF);
                    AppUtils.setFragmentText(this, R.id.scoreTextTopHide, AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), getStringSafe(R.string.date_format_2) + " HH:mm"));
                    AppUtils.setFragmentTextColor(this, R.id.homeScoreHide, 0xFFFFFFFF);
                    AppUtils.setFragmentText(this, R.id.homeScoreHide, homeScore);
                    AppUtils.setFragmentTextColor(this, R.id.awayScoreHide, 0xFFFFFFFF);
                    AppUtils.setFragmentText(this, R.id.awayScoreHide, awayScore);
                    AppUtils.setFragmentTextColor(this, R.id.hengHide, 0xFFFFFFFF);
                    hengHide.getPaint().setStrikeThruText(false);
                    AppUtils.setFragmentText(this, R.id.hengHide, "-");
                    AppUtils.setFragmentText(this, R.id.bfHide, ht);
                    break;
                // The label comes from getItemStatusText for the raw status. No scores are shown,
                // and the kick-off time in the centre is struck through.
                case 3:
                    AppUtils.setFragmentText(this, R.id.scoreTextBottomHide, FragmentMainFootballPage.getItemStatusText(activity, info.getIntValue("status")));
                    AppUtils.setFragmentVisibility(this, R.id.timeAnimHide, false);
                    AppUtils.setFragmentTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF);
                    AppUtils.setFragmentText(this, R.id.scoreTextTopHide, AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), getStringSafe(R.string.date_format_2)));
                    AppUtils.setFragmentText(this, R.id.homeScoreHide, "");
                    AppUtils.setFragmentText(this, R.id.awayScoreHide, "");
                    AppUtils.setFragmentTextColor(this, R.id.hengHide, 0xFFFFFFFF);
                    hengHide.getPaint().setStrikeThruText(true);
                    AppUtils.setFragmentText(this, R.id.hengHide, AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), "HH:mm"));
                    AppUtils.setFragmentText(this, R.id.bfHide, "");
                    break;
            }
        }
    }

    /**
     * Fades in only while alpha is below 1, so calls after the first completed request do nothing.
     */
    private void firstShow() {
        if (contentLayout.getAlpha() < 1) {
            AppUtils.animateAlpha(contentLayout, 1.0f, 200, null);
        }
    }

    /**
     * With no match there is nothing to request, so the refresh spinner is stopped here; otherwise
     * a pull-to-refresh would keep spinning, because onAfter of the request is never reached.
     */
    private void initNet() {
        if (info == null) {
            AppUtils.stopRefresh(refreshLayout);
            return;
        }

        initZRNet();
    }

    /**
     * Posts a "getMatchLineup" request built by MainActivity.createCommonForNet with the matchId
     * added. The callback fills the team summary rows, filters each player's events, picks how
     * starters are displayed, then fills tbAdapter.
     */
    private void initZRNet() {
        if (info == null) return;
        JSONObject json = MainActivity.createCommonForNet(activity, "getMatchLineup");
        json.put("matchId", info.getLongValue("matchId"));

        // The same HttpClient, ApiUrls.API_URL and JsonCallback pattern is used for the injury and
        // share-content requests further down.
        HttpClient.postString().url(ApiUrls.API_URL).content(json.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse, int id) {
                if (jsonResponse != null) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    if (data != null) {
                        // Saved in the field before anything else, because initSF and initTB read
                        // the lineup from matchLineupVO rather than taking parameters.
                        matchLineupVO = data.getJSONObject("matchLineupVO");
                        if (matchLineupVO != null) {
                            AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeName, getInfoHomeName());
                            AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeFormation, matchLineupVO.getString("homeFormation"));
                            AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayName, getInfoAwayName());
                            AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayFormation, matchLineupVO.getString("awayFormation"));

                            // The average age is inserted into the R.string.x_ages format when
                            // present; an empty or missing value clears the text.
                            if (AppUtils.isNotEmptyString(matchLineupVO.getString("homePlayerAge"))) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeAgeAvg, String.format(getStringSafe(R.string.x_ages), matchLineupVO.getString("homePlayerAge")));
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeAgeAvg, "");
                            }
                            if (AppUtils.isNotEmptyString(matchLineupVO.getString("awayPlayerAge"))) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayAgeAvg, String.format(getStringSafe(R.string.x_ages), matchLineupVO.getString("awayPlayerAge")));
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayAgeAvg, "");
                            }
                            // The age row is hidden only when both sides lack a value; with one
                            // side present the row stays, showing one empty side.
                            if (TextUtils.isEmpty(matchLineupVO.getString("homePlayerAge")) && TextUtils.isEmpty(matchLineupVO.getString("awayPlayerAge"))) {
                                AppUtils.setFragmentVisibility(FragmentFootballZhenRong.this, R.id.nianLingView, false);
                            }

                            // A positive market value is formatted by MainActivity.getShenJiaText
                            // with the shared "marketValueCurrency"; zero, negative or missing
                            // values show the literal "0M".
                            if (matchLineupVO.getDoubleValue("homeMarketValue") > 0) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeQiuDuiShenJia, MainActivity.getShenJiaText(activity, matchLineupVO.getDoubleValue("homeMarketValue"), matchLineupVO.getString("marketValueCurrency")));
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homeQiuDuiShenJia, "0M");
                            }
                            if (matchLineupVO.getDoubleValue("awayMarketValue") > 0) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayQiuDuiShenJia, MainActivity.getShenJiaText(activity, matchLineupVO.getDoubleValue("awayMarketValue"), matchLineupVO.getString("marketValueCurrency")));
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayQiuDuiShenJia, "0M");
                            }
                            // The value row is hidden only when both values are exactly 0; a
                            // negative value still shows "0M" and keeps the row.
                            if (matchLineupVO.getDoubleValue("homeMarketValue") == 0 && matchLineupVO.getDoubleValue("awayMarketValue") == 0) {
                                AppUtils.setFragmentVisibility(FragmentFootballZhenRong.this, R.id.shenJiaView, false);
                            }

                            // The height is tested as a double but printed through getIntValue,
                            // which drops the fraction: 181.6 is shown as "181cm".
                            if (matchLineupVO.getDoubleValue("homePlayerHeight") > 0) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homePingJunShenGao, matchLineupVO.getIntValue("homePlayerHeight") + "cm");
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.homePingJunShenGao, "");
                            }
                            if (matchLineupVO.getDoubleValue("awayPlayerHeight") > 0) {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayPingJunShenGao, matchLineupVO.getIntValue("awayPlayerHeight") + "cm");
                            } else {
                                AppUtils.setFragmentText(FragmentFootballZhenRong.this, R.id.awayPingJunShenGao, "");
                            }
                            if (matchLineupVO.getDoubleValue("homePlayerHeight") == 0 && matchLineupVO.getDoubleValue("awayPlayerHeight") == 0) {
                                AppUtils.setFragmentVisibility(FragmentFootballZhenRong.this, R.id.shenGaoView, false);
                            }

                            final JSONArray homeLineupList = matchLineupVO.getJSONArray("homeLineupList");
                            final JSONArray awayLineupList = matchLineupVO.getJSONArray("awayLineupList");

                            // Maps each player's id, as a string key, to that player's array of
                            // events; the loops below look players up by item.getString("id").
                            JSONObject playeEventList = matchLineupVO.getJSONObject("listPlayeEvent");

                            // Only these eventType values survive filtering; entries with any
                            // other type are removed from the arrays inside the response.
                            List<Integer> types = new ArrayList<>();
                            types.add(1);
                            types.add(2);
                            types.add(3);
                            types.add(4);
                            types.add(7);
                            types.add(8);
                            types.add(9);
                            types.add(11);
                            types.add(21);
                            types.add(31);
                            if (playeEventList != null) {
                                if (AppUtils.isNotEmptyArray(homeLineupList)) {
                                    for (int i = 0; i < homeLineupList.size(); i++) {
                                        JSONObject item = homeLineupList.getJSONObject(i);
                                        JSONArray homeEventArray = playeEventList.getJSONArray(item.getString("id"));
                                        if (homeEventArray != null) {
                                            // Iterator removal edits the array held inside
                                            // matchLineupVO directly. Null entries are skipped
                                            // here and dropped by the copy loop below.
                                            for (Iterator<Object> iterator = homeEventArray.iterator(); iterator.hasNext(); ) {
                                                JSONObject temp = (JSONObject) iterator.next();
                                                if (temp != null) {
                                                    if (!types.contains(temp.getIntValue("eventType"))) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }

                                            JSONArray tempArray = new JSONArray();
                                            // Copies at most the first eight remaining events,
                                            // skipping null entries and entries with an empty
                                            // "eventType", so a player can end up with fewer than
                                            // eight. With ten kept events, indices 0 to 7 are
                                            // copied. The result is stored as "eventArray", which
                                            // doAddItem and TBAdapter read.
                                            for (int j = 0, n = Math.min(8, homeEventArray.size()); j < n; j++) {
                                                JSONObject tempItem = homeEventArray.getJSONObject(j);
                                                if (tempItem != null && AppUtils.isNotEmptyString(tempItem.getString("eventType"))) {
                                                    tempArray.add(tempItem);
                                                }
                                            }
                                            item.put("eventArray", tempArray);
                                        }
                                    }
                                }
                                if (AppUtils.isNotEmptyArray(awayLineupList)) {
                                    for (int i = 0; i < awayLineupList.size(); i++) {
                                        JSONObject item = awayLineupList.getJSONObject(i);
                                        // Same filter-and-trim as the home side, applied to each
                                        // away player's events.
                                        JSONArray awayEventArray = playeEventList.getJSONArray(item.getString("id"));
                                        if (awayEventArray != null) {
                                            for (Iterator<Object> iterator = awayEventArray.iterator(); iterator.hasNext(); ) {
                                                JSONObject temp = (JSONObject) iterator.next();
                                                if (temp != null) {
                                                    if (!types.contains(temp.getIntValue("eventType"))) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }

                                            JSONArray tempArray = new JSONArray();
                                            for (int j = 0, n = Math.min(8, awayEventArray.size()); j < n; j++) {
                                                JSONObject tempItem = awayEventArray.getJSONObject(j);
                                                if (tempItem != null && AppUtils.isNotEmptyString(tempItem.getString("eventType"))) {
                                                    tempArray.add(tempItem);
                                                }
                                            }
                                            item.put("eventArray", tempArray);
                                        }
                                    }
                                }
                            }

                            // hasLineup becomes true when either side has a type 1 player.
                            // hasPosition turns false as soon as such a player has x or y equal to
                            // 0; getFloatValue also gives 0 for a missing key. A break ends only
                            // the current side's loop, so the away loop still runs and can set
                            // hasLineup.
                            boolean hasLineup = false;
                            boolean hasPosition = true;
                            if (AppUtils.isNotEmptyArray(homeLineupList)) {
                                for (int i = 0; i < homeLineupList.size(); i++) {
                                    JSONObject item = homeLineupList.getJSONObject(i);
                                    if (item.getIntValue("type") == 1) {
                                        hasLineup = true;
                                        if (item.getFloatValue("x") == 0 || item.getFloatValue("y") == 0) {
                                            hasPosition = false;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Runs even after the home loop found a missing position, so hasLineup
                            // still reflects away players when the home list has no type 1
                            // entries.
                            if (AppUtils.isNotEmptyArray(awayLineupList)) {
                                for (int i = 0; i < awayLineupList.size(); i++) {
                                    JSONObject item = awayLineupList.getJSONObject(i);
                                    if (item.getIntValue("type") == 1) {
                                        hasLineup = true;
                                        if (item.getFloatValue("x") == 0 || item.getFloatValue("y") == 0) {
                                            hasPosition = false;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Three outcomes: no type 1 players shows neither pitch nor list; all
                            // positions present draws the pitch; any missing position shows the
                            // showFa list through initSF.
                            if (hasLineup) {
                                if (hasPosition) {
                                    //有位置信息，就绘制图表
                                    final View qiuChangLayout = findViewById(R.id.qiuChangLayout);
                                    // The pitch layout is revealed with a 200 ms fade from its
                                    // current alpha. The player views are only added in
                                    // onAnimationEnd, after the layout has been visible long
                                    // enough to be measured; doAddItem converts percentages into
                                    // margins using the area's width and height.
                                    if (qiuChangLayout != null) {
                                        qiuChangLayout.setVisibility(View.VISIBLE);
                                        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(qiuChangLayout, "alpha", qiuChangLayout.getAlpha(), 1);
                                        animatorAlpha.setDuration(200);
                                        animatorAlpha.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Each side is wrapped separately, so an exception
                                                // while drawing one team still lets the other team
                                                // be drawn.
                                                try {
                                                    initHomeArea(homeLineupList, true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    initAwayArea(awayLineupList, true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        animatorAlpha.start();
                                    }
                                } else {
                                    //没有位置信息
                                    showFa.setVisibility(View.VISIBLE);
                                    // Fills sfAdapter with the type 1 players, paired and sorted
                                    // by rating, in place of the pitch drawing.
                                    initSF();
                                }
                            }

                            // Runs for every non-null lineup, whichever way the starters were
                            // shown, so the list of non-type-1 players is always refreshed.
                            initTB();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only logs; the spinner, the injury request and the fade-in all happen in
                // onAfter.
                e.printStackTrace();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                AppUtils.stopRefresh(refreshLayout);
                initSTNet();
                firstShow();
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                // The whole body is parsed with fastjson and passed on without checking any "code"
                // field, unlike the injury request.
                String json = response.body().string();
                return JSON.parseObject(json);
            }
        });
    }

    /**
     * Maps a one-letter position code to a localised string, ignoring case: "g" and "G" both give
     * the goalkeeper text. null gives "". Any other value, such as "gk", is returned unchanged.
     */
    public static String getPositionString(Context context, String value) {
        if (value == null) return "";
        switch (value.toUpperCase()) {
            case "G":
                return context.getResources().getString(R.string.goalkeeper);
            case "F":
                return context.getResources().getString(R.string.strikers);
            case "D":
                return context.getResources().getString(R.string.defender);
            case "M":
                return context.getResources().getString(R.string.midfielders);
        }
        return value;
    }

    /**
     * Builds the formation header as bold HTML, "<b>home</b> vs <b>away</b>", only when both
     * formations are non-empty; otherwise the text is set to an empty string. It then lists the
     * type 1 players of each side, sorted by rating and paired into rows.
     */
    private void initSF() {
        if (matchLineupVO == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        if (AppUtils.isNotEmptyString(matchLineupVO.getString("homeFormation")) && AppUtils.isNotEmptyString(matchLineupVO.getString("awayFormation"))) {
            stringBuilder.append("<b>");
            stringBuilder.append(matchLineupVO.getString("homeFormation"));
            stringBuilder.append("</b>");
            stringBuilder.append(" vs ");
            stringBuilder.append("<b>");
            stringBuilder.append(matchLineupVO.getString("awayFormation"));
            stringBuilder.append("</b>");
        }
        AppUtils.setFragmentText(this, R.id.sfzx, Html.fromHtml(stringBuilder.toString()));

        JSONArray homeLineupList = matchLineupVO.getJSONArray("homeLineupList");
        JSONArray awayLineupList = matchLineupVO.getJSONArray("awayLineupList");
        if (homeLineupList == null) homeLineupList = new JSONArray();
        if (awayLineupList == null) awayLineupList = new JSONArray();
        if (AppUtils.isNotEmptyArray(homeLineupList) || AppUtils.isNotEmptyArray(awayLineupList)) {
            List<JSONObject> homes = new ArrayList<>();
            List<JSONObject> aways = new ArrayList<>();

            for (int i = 0; i < homeLineupList.size(); i++) {
                JSONObject json = homeLineupList.getJSONObject(i);
                // Keeps only type 1 players; the complementary set goes to tbAdapter in initTB.
                if (json.getIntValue("type") == 1) {
                    homes.add(json);
                }
            }
            for (int i = 0; i < awayLineupList.size(); i++) {
                JSONObject json = awayLineupList.getJSONObject(i);
                if (json.getIntValue("type") == 1) {
                    aways.add(json);
                }
            }

            // Double.compare with the operands swapped sorts by "playerPoint" from high to low,
            // and a missing rating counts as 0. Points 7.2, 0 and 6.8 become 7.2, 6.8, 0.
            // Collections.sort is stable, so equal ratings keep the response order.
            Collections.sort(homes, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return Double.compare(o2.getDoubleValue("playerPoint"), o1.getDoubleValue("playerPoint"));
                }
            });
            Collections.sort(aways, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return Double.compare(o2.getDoubleValue("playerPoint"), o1.getDoubleValue("playerPoint"));
                }
            });

            // One row per index up to the longer side. With 11 home and 9 away players there are
            // 11 rows, and the last two have only a "home" key; the adapters treat the missing
            // side as null.
            int count = Math.max(homes.size(), aways.size());
            List<JSONObject> data = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject item = new JSONObject();
                if (i < homes.size()) {
                    item.put("home", homes.get(i));
                }
                if (i < aways.size()) {
                    item.put("away", aways.get(i));
                }
                data.add(item);
            }

            sfAdapter.setNewData(data);
        } else {
            // A null list empties the adapter so the layout_empty view set in onViewCreated shows.
            sfAdapter.setNewData(null);
        }
    }

    /**
     * Same pairing and rating sort as initSF, but keeps players whose "type" is not 1, which
     * includes players with no "type" at all, since getIntValue reads those as 0.
     */
    private void initTB() {
        if (matchLineupVO == null) return;
        JSONArray homeLineupList = matchLineupVO.getJSONArray("homeLineupList");
        JSONArray awayLineupList = matchLineupVO.getJSONArray("awayLineupList");
        if (homeLineupList == null) homeLineupList = new JSONArray();
        if (awayLineupList == null) awayLineupList = new JSONArray();

        if (AppUtils.isNotEmptyArray(homeLineupList) || AppUtils.isNotEmptyArray(awayLineupList)) {
            List<JSONObject> homes = new ArrayList<>();
            List<JSONObject> aways = new ArrayList<>();

            for (int i = 0; i < homeLineupList.size(); i++) {
                JSONObject json = homeLineupList.getJSONObject(i);
                if (json.getIntValue("type") != 1) {
                    homes.add(json);
                }
            }
            for (int i = 0; i < awayLineupList.size(); i++) {
                JSONObject json = awayLineupList.getJSONObject(i);
                if (json.getIntValue("type") != 1) {
                    aways.add(json);
                }
            }

            Collections.sort(homes, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return Double.compare(o2.getDoubleValue("playerPoint"), o1.getDoubleValue("playerPoint"));
                }
            });
            Collections.sort(aways, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return Double.compare(o2.getDoubleValue("playerPoint"), o1.getDoubleValue("playerPoint"));
                }
            });

            int count = Math.max(homes.size(), aways.size());
            List<JSONObject> data = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject item = new JSONObject();
                if (i < homes.size()) {
                    item.put("home", homes.get(i));
                }
                if (i < aways.size()) {
                    item.put("away", aways.get(i));
                }
                data.add(item);
            }

            tbAdapter.setNewData(data);
        } else {
            tbAdapter.setNewData(null);
        }
    }

    /**
     * Pairs home and away injury entries by index in response order, with no sorting or filtering.
     * A missing list counts as empty.
     */
    private void initST() {
        if (dataST == null) return;
        JSONArray homeInjuryList = dataST.getJSONArray("homeInjuryList");
        JSONArray awayInjuryList = dataST.getJSONArray("awayInjuryList");
        if (homeInjuryList == null) homeInjuryList = new JSONArray();
        if (awayInjuryList == null) awayInjuryList = new JSONArray();

        if (AppUtils.isNotEmptyArray(homeInjuryList) || AppUtils.isNotEmptyArray(awayInjuryList)) {
            List<JSONObject> homes = new ArrayList<>();
            List<JSONObject> aways = new ArrayList<>();

            for (int i = 0; i < homeInjuryList.size(); i++) {
                homes.add(homeInjuryList.getJSONObject(i));
            }
            for (int i = 0; i < awayInjuryList.size(); i++) {
                aways.add(awayInjuryList.getJSONObject(i));
            }

            int count = Math.max(homes.size(), aways.size());
            List<JSONObject> data = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject item = new JSONObject();
                if (i < homes.size()) {
                    item.put("home", homes.get(i));
                }
                if (i < aways.size()) {
                    item.put("away", aways.get(i));
                }
                data.add(item);
            }

            stAdapter.setNewData(data);
        } else {
            stAdapter.setNewData(null);
        }
    }

    /**
     * Posts "getMatchInjury" for the current match. Only a response whose code is "1" after
     * normalising stores dataST and fills the list; other codes are ignored without a message,
     * while a null response or a network error shows ApiUrls.NETWORK_ERROR.
     */
    private void initSTNet() {
        if (info == null) return;
        JSONObject json = MainActivity.createCommonForNet(activity, "getMatchInjury");
        json.put("matchId", info.getLongValue("matchId"));

        HttpClient.postString().url(ApiUrls.API_URL).content(json.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    if ("1".equals(response.getString("code"))) {
                        dataST = response.getJSONObject("data");
                        if (dataST != null) {
                            initST();
                        }
                    }
                } else {
                    FragmentFootballZhenRong.this.showToast(ApiUrls.NETWORK_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                FragmentFootballZhenRong.this.showToast(ApiUrls.NETWORK_ERROR);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                // A response code of "2" is rewritten to "1" before onResponse runs, so both codes
                // are treated as success there.
                JSONObject jsonObject = JSON.parseObject(response.body().string());

                if ("2".equals(jsonObject.getString("code"))) {
                    jsonObject.put("code", "1");
                }

                return jsonObject;
            }
        });
    }

    /**
     * Adds one player to a pitch area: a round photo, a name label, an optional rating badge and
     * optional event and status rows. The x and y values are percentages (0 to 100) of the area's
     * width and height. The other views are constrained to the photo's id, so ids must differ
     * within one area; i is the player's index in its list, which keeps them distinct per side.
     */
    private void doAddItem(ConstraintLayout rootView, JSONObject item, int i, float x, float y) {
        ImageView iv = new ImageView(activity);
        iv.setId(2131299082 + i);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        // The photo is 10% of the parent width and square through the 1:1 ratio. wh below repeats
        // the same width in pixels, so half of it can centre the icon on the point.
        params.matchConstraintPercentWidth = 0.1f;
        params.dimensionRatio = "1:1";
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iv.setBackgroundResource(R.drawable.shape_dian_ffffff);
        final int wh = (int) (rootView.getWidth() * 0.1f);
        // half of the icon size, rounded down as an int
        float half = wh / 2;
        // The margins shift the icon's top-left corner back by half its size so its centre lands
        // on the point. For a 1000×600 area at x=50, y=20: wh=100, half=50, leftMargin=450,
        // topMargin=70.
        params.leftMargin = (int) ((rootView.getWidth() * x / 100) - half);
        params.topMargin = (int) ((rootView.getHeight() * y / 100) - half);
        rootView.addView(iv, params);
        // A player with a positive rating opens the per-match player page; an unrated player opens
        // the general player page with the logo and name.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getDoubleValue("playerPoint") > 0) {
                    FBMatchPlayerInfoActivity.startActivity(activity, info.getLongValue("matchId"), item.getLongValue("id"));
                } else {
                    FootballPlayerInfoActivity.startActivity(activity, item.getLongValue("id"), item.getString("playerLogo"), item.getString("name"), null, null, 0);
                }
            }
        });
        Glide.with(this)
                .load(item.getString("playerLogo"))
                .override(wh, wh)
                .error(R.mipmap.no_login_user_logo)
                .placeholder(R.mipmap.no_login_user_logo)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(iv);

        // Every view for one player gets the same delay, i × 50 ms, so each player appears as a
        // group, one after another.
        doAnim(iv, i);

        // The name label is 20% of the area wide, centred under the photo, limited to two lines.
        // The shirt number, when present, is prefixed in white HTML with a trailing space.
        SafeTextView nameTv = new SafeTextView(activity);
        ConstraintLayout.LayoutParams paramsNameTv = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsNameTv.matchConstraintPercentWidth = 0.2f;
        paramsNameTv.startToStart = iv.getId();
        paramsNameTv.endToEnd = iv.getId();
        paramsNameTv.topToBottom = iv.getId();
        paramsNameTv.topMargin = 6;
        nameTv.setTextColor(0x99FFFFFF);
        nameTv.setMaxLines(2);
        String numStr = item.getString("num");
        if (numStr == null) numStr = "";
        if (numStr.length() > 0) {
            numStr = "<font color='#ffffff'>" + numStr + "</font> ";
        }
        nameTv.setText(Html.fromHtml(numStr + item.getString("name")));
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setTextAppearance(activity, R.style.fontTextView);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        rootView.addView(nameTv, paramsNameTv);
        doAnim(nameTv, i);

        // The rating badge is drawn only for a positive rating. It is anchored to the photo's top
        // and start with a start margin of 0.8 × wh, which places it near the photo's upper right.
        // UI.setRatingBackground picks its background from the value.
        if (item.getDoubleValue("playerPoint") > 0) {
            SafeTextView scoreTv = new SafeTextView(activity);
            ConstraintLayout.LayoutParams paramsScoreTv = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsScoreTv.startToStart = iv.getId();
            paramsScoreTv.topToTop = iv.getId();
            paramsScoreTv.setMarginStart((int) (wh * 0.8));
            scoreTv.setTextColor(0xFFFFFFFF);
            scoreTv.setMaxLines(1);
            scoreTv.setText(item.getString("playerPoint"));
            scoreTv.setGravity(Gravity.CENTER);
            scoreTv.setTextAppearance(activity, R.style.fontTextView);
            scoreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            UI.setRatingBackground(scoreTv, item.getDoubleValue("playerPoint"));
            scoreTv.setPadding(10, 2, 10, 2);
            rootView.addView(scoreTv, paramsScoreTv);
            doAnim(scoreTv, i);
        }

        // Event icons are 35% of the photo size, so wh=100 gives 35-pixel icons. The event row is
        // centred horizontally on the photo and constrained to the photo's bottom from both sides,
        // which puts the row across the photo's lower edge. The status row is anchored to the
        // photo's end and top, with an end margin of 0.8 × wh that pushes it to the photo's upper
        // left.
        JSONArray eventArray = item.getJSONArray("eventArray");
        if (AppUtils.isNotEmptyArray(eventArray)) {
            final int rect = (int) (wh * 0.35);

            LinearLayout eventLayout = new LinearLayout(activity);
            eventLayout.setOrientation(LinearLayout.HORIZONTAL);
            ConstraintLayout.LayoutParams paramsEventLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsEventLayout.startToStart = iv.getId();
            paramsEventLayout.endToEnd = iv.getId();
            paramsEventLayout.topToBottom = iv.getId();
            paramsEventLayout.bottomToBottom = iv.getId();

            LinearLayout statusLayout = new LinearLayout(activity);
            eventLayout.setOrientation(LinearLayout.HORIZONTAL);
            eventLayout.setGravity(Gravity.CENTER);
            ConstraintLayout.LayoutParams paramsStatusLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsStatusLayout.endToEnd = iv.getId();
            paramsStatusLayout.topToTop = iv.getId();
            paramsStatusLayout.setMarginEnd((int) (wh * 0.8));

            // Types 1, 2, 3, 4, 7, 8 and 9 each add one icon to the event row, with a 10-pixel
            // start margin on every icon after the first. Types 21 and 31 passed the filter but
            // add nothing here.
            for (int j = 0; j < eventArray.size(); j++) {
                JSONObject jsonObject = eventArray.getJSONObject(j);
                switch (jsonObject.getIntValue("eventType")) {
                    case 1:
                        ImageView imageView1 = new ImageView(activity);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params1.setMarginStart(10);
                        }
                        imageView1.setImageResource(R.mipmap.ic_event_1);
                        eventLayout.addView(imageView1, params1);
                        break;
                    case 2:
                        ImageView imageView2 = new ImageView(activity);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params2.setMarginStart(10);
                        }
                        imageView2.setImageResource(R.mipmap.fb_icon_redcare);
                        eventLayout.addView(imageView2, params2);
                        break;
                    case 3:
                        ImageView imageView3 = new ImageView(activity);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params3.setMarginStart(10);
                        }
                        imageView3.setImageResource(R.mipmap.fb_icon_yellowcare);
                        eventLayout.addView(imageView3, params3);
                        break;
                    case 4:
                        ImageView imageView4 = new ImageView(activity);
                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params4.setMarginStart(10);
                        }
                        imageView4.setImageResource(R.mipmap.fb_icon_kick);
                        eventLayout.addView(imageView4, params4);
                        break;
                    case 7:
                        ImageView imageView5 = new ImageView(activity);
                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params5.setMarginStart(10);
                        }
                        imageView5.setImageResource(R.mipmap.ic_event_dianqiu);
                        eventLayout.addView(imageView5, params5);
                        break;
                    case 9:
                        //二黄变红
                        ImageView imageView6 = new ImageView(activity);
                        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params6.setMarginStart(10);
                        }
                        imageView6.setImageResource(R.mipmap.twoyellowtored_icon);
                        eventLayout.addView(imageView6, params6);
                        break;
                    case 8:
                        ImageView imageView7 = new ImageView(activity);
                        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(rect, rect);
                        if (eventLayout.getChildCount() > 0) {
                            params7.setMarginStart(10);
                        }
                        imageView7.setImageResource(R.mipmap.ic_event_wulong);
                        eventLayout.addView(imageView7, params7);
                        break;
                    // Type 11 clears the status row first, so only the last type 11 event in the
                    // array is shown: its minute followed by an arrow image chosen by "status" (1
                    // or anything else).
                    case 11:
                        statusLayout.removeAllViews();

                        SafeTextView scoreTv = new SafeTextView(activity);
                        LinearLayout.LayoutParams paramsScoreTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        scoreTv.setTextColor(0xFFFFFFFF);
                        scoreTv.setMaxLines(1);
                        scoreTv.setText(jsonObject.getString("eventMinute") + "'");
                        scoreTv.setGravity(Gravity.CENTER);
                        scoreTv.setTextAppearance(activity, R.style.fontTextView);
                        scoreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        statusLayout.addView(scoreTv, paramsScoreTv);

                        ImageView statusImageView = new ImageView(activity);
                        LinearLayout.LayoutParams paramsStatusImageView = new LinearLayout.LayoutParams(rect, rect);
                        paramsStatusImageView.setMarginStart(5);
                        statusLayout.addView(statusImageView, paramsStatusImageView);

                        if (jsonObject.getIntValue("status") == 1) {
                            statusImageView.setImageResource(R.mipmap.zr_down);
                        } else {
                            statusImageView.setImageResource(R.mipmap.zr_up);
                        }

                        break;
                }
            }

            // Both rows are added whenever the array is non-empty, even if no case added a child,
            // for example when every event is type 21 or 31.
            rootView.addView(eventLayout, paramsEventLayout);
            doAnim(eventLayout, i);

            rootView.addView(statusLayout, paramsStatusLayout);
            doAnim(statusLayout, i);
        }
    }

    /**
     * Hides the view, then, in the first post after it is attached, sets the pivot to the bottom
     * edge (its height is known by then) and collapses it vertically. After i × 50 ms it is shown
     * and scaled back to full height over 200 ms, so with i=4 it starts growing 200 ms later. If
     * the animation call throws, the scale jumps straight to 1.
     */
    private void doAnim(final View view, int i) {
        final long time = i * 50L;
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setPivotY(view.getHeight());
                view.setScaleY(0);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                        try {
                            AppUtils.animateScaleY(view, 1, 200, null);
                        } catch (Exception ignored) {
                            view.setScaleY(1);
                        }
                    }
                }, time);
            }
        });
    }

    /**
     * Draws the away starters in the away half of the pitch. With single true, each position is
     * mirrored through the centre, 100 − x and 100 − y, so (30, 80) becomes (70, 20). With single
     * false, players are laid out in a three-column grid. This fragment only calls it with single
     * true and a transparent background; single false gives a translucent black 0x4D000000.
     */
    private void initAwayArea(JSONArray list, boolean single) {
        final ConstraintLayout rootView = (ConstraintLayout) findViewById(R.id.awayAreaLayout);
        // Turning off clipping on the area and its parent lets badges, labels and event rows that
        // stick out past the area's edges stay visible.
        rootView.setClipChildren(false);
        if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).setClipChildren(false);
        }
        // Clearing first keeps repeated refreshes from stacking a second set of players on top of
        // the first.
        rootView.removeAllViews();
        if (single) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootView.setBackgroundColor(0x4D000000);
        }
        if (AppUtils.isNotEmptyArray(list)) {
            List<JSONObject> homes = list.toJavaList(JSONObject.class);
            for (int i = 0; i < homes.size(); i++) {
                final JSONObject item = homes.get(i);
                if (item.getIntValue("type") == 1) {
                    float x, y;
                    if (single) {
                        x = item.getFloatValue("x");
                        y = item.getFloatValue("y");

                        x = 100.0f - x;
                        y = 100.0f - y;
                    } else {
                        // Grid slot from the list index: columns centred at about 16.7, 50 and
                        // 83.3 percent, rows at 12.5 + 25 × row. Index 4 is row 1, column 1,
                        // giving (50, 37.5). Non-type-1 entries still take up indices, so they
                        // leave gaps.
                        int r = i / 3;
                        int c = i % 3;
                        x = 16.666666f + c * 33.333332f;
                        y = 12.5f + r * 25.0f;
                    }

                    doAddItem(rootView, item, i, x, y);
                }
            }
        }
    }

    /**
     * Same as initAwayArea for the home area, except that the coordinates are used as given,
     * without mirroring.
     */
    private void initHomeArea(JSONArray list, boolean single) {
        final ConstraintLayout rootView = (ConstraintLayout) findViewById(R.id.homeAreaLayout);
        rootView.setClipChildren(false);
        if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).setClipChildren(false);
        }
        rootView.removeAllViews();
        if (single) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootView.setBackgroundColor(0x4D000000);
        }
        if (AppUtils.isNotEmptyArray(list)) {
            List<JSONObject> homes = list.toJavaList(JSONObject.class);
            for (int i = 0; i < homes.size(); i++) {
                final JSONObject item = homes.get(i);
                if (item.getIntValue("type") == 1) {
                    float x, y;
                    if (single) {
                        x = item.getFloatValue("x");
                        y = item.getFloatValue("y");
                    } else {
                        int r = i / 3;
                        int c = i % 3;
                        x = 16.666666f + c * 33.333332f;
                        y = 12.5f + r * 25.0f;
                    }

                    doAddItem(rootView, item, i, x, y);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_football_zhen_rong, container, false);
    }

    /**
     * One row per event in a player's small event list. The icon is picked from "eventType" and
     * the time is shown as the minute followed by an apostrophe. The -100 and -200 markers come
     * from STAdapter and show an icon with no time. Unknown types and null items hide the whole
     * row.
     */
    public static class EventAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public EventAdapter() {
            super(R.layout.item_player_event);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            if (item == null) {
                helper.setGone(R.id.itemMain, false);
                return;
            }
            helper.setGone(R.id.itemMain, true);
            // The time view is made visible before the switch because rows are recycled, and a row
            // last used for a marker would still have it hidden.
            helper.setGone(cn.jy.ad.sdk.R.id.time, true);

            switch (item.getIntValue("eventType")) {
                case 1:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.ic_event_1);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 2:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.fb_icon_redcare);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 9:
                    //二黄变红
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.twoyellowtored_icon);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 3:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.fb_icon_yellowcare);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                // Both types share the same icon and minute text.
                case 21:
                case 31:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.fb_icon_nopenalty);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 4:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.fb_icon_kick);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 11:
                    helper.setGone(R.id.itemMain, true);
                    // The arrow image depends on "status": 1 gives zr_down, any other value gives
                    // zr_up, matching the status row drawn on the pitch.
                    if (item.getIntValue("status") == 1) {
                        helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.zr_down);
                    } else {
                        helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.zr_up);
                    }
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 7:
                    //点球
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.ic_event_dianqiu);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;
                case 8:
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.ic_event_wulong);
                    helper.setText(cn.jy.ad.sdk.R.id.time, item.getString("eventMinute") + "'");

                    break;

                case -100:
                    // marker item set by STAdapter
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.ic_event_shangting);
                    helper.setGone(cn.jy.ad.sdk.R.id.time, false);

                    break;
                case -200:
                    // marker item set by STAdapter
                    helper.setGone(R.id.itemMain, true);
                    helper.setImageResource(cn.jy.ad.sdk.R.id.icon, R.mipmap.event_no);
                    helper.setGone(cn.jy.ad.sdk.R.id.time, false);

                    break;
                default:
                    helper.setGone(R.id.itemMain, false);
                    break;
            }
        }
    }

    /**
     * Injury rows. It shares the item_football_match_tbzr layout with TBAdapter but reads
     * different keys: "photo", "playName", "shurtNum", "pos_desc", "type" and "playerId". It is an
     * inner class so it can use the fragment's activity and the fragment as Glide's lifecycle
     * owner.
     */
    public class STAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        /**
         * Every row shares one listener; the player to open is read from the tag set in convert,
         * and a cleared tag makes the click do nothing.
         */
        private final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                if (item == null) return;
                FootballPlayerInfoActivity.startActivity(activity, item.getLongValue("playerId"), item.getString("photo"), item.getString("playName"), null, null, 0);
            }
        };
        /**
         * Two shared marker events reused by every row. EventAdapter only reads their eventType,
         * -100 or -200, so one instance of each is enough.
         */
        private final JSONObject st = new JSONObject();
        private final JSONObject js = new JSONObject();

        {
            st.put("eventType", -100);
            js.put("eventType", -200);
        }

        public STAdapter() {
            super(R.layout.item_football_match_tbzr);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            final JSONObject home = item.getJSONObject("home");
            final JSONObject away = item.getJSONObject("away");

            // Visibility is reset at the start for recycled rows. setVisible keeps a missing
            // side's space so columns stay aligned, while setGone collapses the rating and event
            // views.
            helper.setVisible(R.id.homeLogo, home != null);
            helper.setVisible(R.id.homeName, home != null);
            helper.setVisible(R.id.homeNumber, home != null);
            helper.setGone(R.id.homePoint, home != null);

            helper.setGone(R.id.homeRecycler, home != null);

            helper.setVisible(R.id.awayLogo, away != null);
            helper.setVisible(R.id.awayName, away != null);
            helper.setVisible(R.id.awayNumber, away != null);
            helper.setGone(R.id.awayPoint, away != null);

            helper.setGone(R.id.awayRecycler, away != null);

            // Tags are cleared so that a recycled row whose side is now empty does not open the
            // player it showed before.
            helper.getView(R.id.homeArea).setTag(null);
            helper.getView(R.id.awayArea).setTag(null);

            if (home != null) {
                ImageView view = (ImageView) helper.getView(R.id.homeLogo);
                Glide.with(FragmentFootballZhenRong.this)
                        .load(home.getString("photo"))
                        .transform(new CircleCrop())
                        .error(R.mipmap.no_login_user_logo)
                        .into(view);

                helper.setText(R.id.homeName, home.getString("playName"));

                // Shirt number and position joined by a space, such as "10 " plus the defender
                // string for "10" and "d"; without a number only the position is shown.
                if (AppUtils.isNotEmptyString(home.getString("shurtNum"))) {
                    helper.setText(R.id.homeNumber, String.format("%s %s", home.getString("shurtNum"), getPositionString(activity, home.getString("pos_desc"))));
                } else {
                    helper.setText(R.id.homeNumber, getPositionString(activity, home.getString("pos_desc")));
                }

                // Injury rows never show a rating badge.
                helper.setGone(R.id.homePoint, false);

                RecyclerView recyclerView = helper.getView(R.id.homeRecycler);
                EventAdapter eventAdapter = (EventAdapter) recyclerView.getAdapter();
                if (eventAdapter == null) {
                    eventAdapter = new EventAdapter();
                    eventAdapter.bindToRecyclerView(recyclerView);
                }
                List<JSONObject> data = new ArrayList<>();
                // A "type" of "1" shows the -100 marker and any other value the -200 marker. The
                // list always has one entry, so the event recycler is always shown for an existing
                // side.
                if ("1".equals(home.getString("type"))) {
                    data.add(st);
                } else {
                    data.add(js);
                }
                eventAdapter.setNewData(data);

                helper.setGone(R.id.homeRecycler, AppUtils.isNotEmptyCollection(data));

                helper.getView(R.id.homeArea).setTag(home);
                helper.getView(R.id.homeArea).setOnClickListener(itemClick);
            }

            if (away != null) {
                ImageView view = (ImageView) helper.getView(R.id.awayLogo);
                Glide.with(FragmentFootballZhenRong.this)
                        .load(away.getString("photo"))
                        .transform(new CircleCrop())
                        .error(R.mipmap.no_login_user_logo)
                        .into(view);

                helper.setText(R.id.awayName, away.getString("playName"));
                if (AppUtils.isNotEmptyString(away.getString("shurtNum"))) {
                    helper.setText(R.id.awayNumber, String.format("%s %s", away.getString("shurtNum"), getPositionString(activity, away.getString("pos_desc"))));
                } else {
                    helper.setText(R.id.awayNumber, getPositionString(activity, away.getString("pos_desc")));
                }

                helper.setGone(R.id.awayPoint, false);

                RecyclerView recyclerView = helper.getView(R.id.awayRecycler);
                EventAdapter eventAdapter = (EventAdapter) recyclerView.getAdapter();
                if (eventAdapter == null) {
                    eventAdapter = new EventAdapter();
                    eventAdapter.bindToRecyclerView(recyclerView);
                }
                List<JSONObject> data = new ArrayList<>();
                if ("1".equals(away.getString("type"))) {
                    data.add(st);
                } else {
                    data.add(js);
                }
                eventAdapter.setNewData(data);

                helper.setGone(R.id.awayRecycler, AppUtils.isNotEmptyCollection(data));

                helper.getView(R.id.awayArea).setTag(away);
                helper.getView(R.id.awayArea).setOnClickListener(itemClick);
            }
        }
    }

    /**
     * Lineup rows with a home and away player side by side, used by both tbAdapter and sfAdapter.
     * It reads "name", "num", "pos_desc", "playerLogo", "playerPoint" and the "eventArray" added
     * in initZRNet.
     */
    public class TBAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        /**
         * Same rule as the pitch icons: a positive rating opens the per-match player page,
         * otherwise the general player page.
         */
        private final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                if (item == null) return;

                if (item.getDoubleValue("playerPoint") > 0) {
                    FBMatchPlayerInfoActivity.startActivity(activity, info.getLongValue("matchId"), item.getLongValue("id"));
                } else {
                    FootballPlayerInfoActivity.startActivity(activity, item.getLongValue("id"), item.getString("playerLogo"), item.getString("name"), null, null, 0);
                }
            }
        };

        public TBAdapter() {
            super(R.layout.item_football_match_tbzr);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            final JSONObject home = item.getJSONObject("home");
            final JSONObject away = item.getJSONObject("away");

            helper.setVisible(R.id.homeLogo, home != null);
            helper.setVisible(R.id.homeName, home != null);
            helper.setVisible(R.id.homeNumber, home != null);
            helper.setGone(R.id.homePoint, home != null);

            helper.setGone(R.id.homeRecycler, home != null);

            helper.setVisible(R.id.awayLogo, away != null);
            helper.setVisible(R.id.awayName, away != null);
            helper.setVisible(R.id.awayNumber, away != null);
            helper.setGone(R.id.awayPoint, away != null);

            helper.setGone(R.id.awayRecycler, away != null);

            helper.getView(R.id.homeArea).setTag(null);
            helper.getView(R.id.awayArea).setTag(null);

            if (home != null) {
                ImageView view = (ImageView) helper.getView(R.id.homeLogo);
                Glide.with(FragmentFootballZhenRong.this)
                        .load(home.getString("playerLogo"))
                        .transform(new CircleCrop())
                        .error(R.mipmap.no_login_user_logo)
                        .into(view);

                helper.setText(R.id.homeName, home.getString("name"));
                helper.setText(R.id.homeNumber, String.format("%s %s", home.getString("num"), getPositionString(activity, home.getString("pos_desc"))));
                // The rating text and its coloured background are always set, then the badge is
                // collapsed unless the rating is above 0.
                helper.setText(R.id.homePoint, home.getString("playerPoint"));
                UI.setRatingBackground(helper.getView(R.id.homePoint), home.getDoubleValue("playerPoint"));
                helper.setGone(R.id.homePoint, home.getDoubleValue("playerPoint") > 0);

                RecyclerView recyclerView = helper.getView(R.id.homeRecycler);
                EventAdapter eventAdapter = (EventAdapter) recyclerView.getAdapter();
                JSONArray eventArray = home.getJSONArray("eventArray");
                if (eventAdapter == null) {
                    eventAdapter = new EventAdapter();
                    eventAdapter.bindToRecyclerView(recyclerView);
                }
                // A missing "eventArray", meaning the player had no entry in listPlayeEvent, gives
                // null data and collapses the event recycler.
                List<JSONObject> events = eventArray == null ? null : eventArray.toJavaList(JSONObject.class);
                eventAdapter.setNewData(events);

                helper.setGone(R.id.homeRecycler, AppUtils.isNotEmptyCollection(events));

                helper.getView(R.id.homeArea).setTag(home);
                helper.getView(R.id.homeArea).setOnClickListener(itemClick);
            }

            if (away != null) {
                ImageView view = (ImageView) helper.getView(R.id.awayLogo);
                Glide.with(FragmentFootballZhenRong.this)
                        .load(away.getString("playerLogo"))
                        .transform(new CircleCrop())
                        .error(R.mipmap.no_login_user_logo)
                        .into(view);

                helper.setText(R.id.awayName, away.getString("name"));
                helper.setText(R.id.awayNumber, String.format("%s %s", away.getString("num"), getPositionString(activity, away.getString("pos_desc"))));
                // The away column follows the same rating rule as the home column.
                helper.setText(R.id.awayPoint, away.getString("playerPoint"));
                UI.setRatingBackground(helper.getView(R.id.awayPoint), away.getDoubleValue("playerPoint"));
                helper.setGone(R.id.awayPoint, away.getDoubleValue("playerPoint") > 0);

                RecyclerView recyclerView = helper.getView(R.id.awayRecycler);
                EventAdapter eventAdapter = (EventAdapter) recyclerView.getAdapter();
                JSONArray eventArray = away.getJSONArray("eventArray");
                if (eventAdapter == null) {
                    eventAdapter = new EventAdapter();
                    eventAdapter.bindToRecyclerView(recyclerView);
                }
                List<JSONObject> events = eventArray == null ? null : eventArray.toJavaList(JSONObject.class);
                eventAdapter.setNewData(events);

                helper.setGone(R.id.awayRecycler, AppUtils.isNotEmptyCollection(events));

                helper.getView(R.id.awayArea).setTag(away);
                helper.getView(R.id.awayArea).setOnClickListener(itemClick);
            }
        }
    }

    private void tryRefresh() {

    }

    /**
     * Stores the match as a JSON string under "data"; with a null match no key is stored, and the
     * fragment ends up with info null.
     */
    public static FragmentFootballZhenRong newInstance(JSONObject info) {
        FragmentFootballZhenRong fragment = new FragmentFootballZhenRong();
        Bundle args = new Bundle();
        // onCreate reads the match back from "data".
        if (info != null) {
            args.putString("data", info.toJSONString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fastjson's parseObject returns null for a null string, so a fragment built without a
        // match gets info null rather than an exception here.
        info = JSONObject.parseObject(getArgs().getString("data"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        // Each pull repeats the whole chain: lineup request, then injury request from its onAfter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNet();
            }
        });

        // Team logos and names go into two pairs of views (one pair suffixed TB) before any lineup
        // arrives, using the same short-name preference as the header.
        if (info != null) {
            ImageView homeLogo = (ImageView) findViewById(R.id.homeLogo);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo);

            ImageView awayLogo = (ImageView) findViewById(R.id.awayLogo);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo);

            ImageView homeLogoTB = (ImageView) findViewById(R.id.homeLogoTB);
            Glide.with(this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogoTB);

            ImageView awayLogoTB = (ImageView) findViewById(R.id.awayLogoTB);
            Glide.with(this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogoTB);

            AppUtils.setFragmentText(this, R.id.homeName2, getInfoHomeName());
            AppUtils.setFragmentText(this, R.id.awayName2, getInfoAwayName());
            AppUtils.setFragmentText(this, R.id.homeNameTB, getInfoHomeName());
            AppUtils.setFragmentText(this, R.id.awayNameTB, getInfoAwayName());
        }

        // Kept hidden until initZRNet finds starters without coordinates.
        showFa = findViewById(R.id.shouFa);
        showFa.setVisibility(View.GONE);
        shareShouFa = findViewById(R.id.shareShouFa);
        shareShouFa.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // The share bitmap is as wide as the pitch view and as tall as the header plus the
                // pitch. The header is drawn first at the top, then the canvas is moved down by
                // the header's height so the background and the pitch are drawn beneath it.
                // Bitmap.createBitmap needs a positive width and height, so these views must have
                // been laid out. RGB_565 stores no alpha.
                final View head = findViewById(R.id.headContentHide);
                final View contentLd = findViewById(R.id.qiuChangView);
                View bgIv = findViewById(R.id.bgIv);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                final Bitmap bitmap = Bitmap.createBitmap(contentLd.getWidth(), contentLd.getHeight() + head.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                head.draw(canvas);
                canvas.translate(0, head.getHeight());
                bgIv.draw(canvas);
                contentLd.draw(canvas);

                // The JPEG (quality 90) is written off the main thread into the app's external
                // pictures directory, named by the current time in milliseconds.
                new AsyncTask<Void, Void, File>() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public File doInBackground(Void... voids) {
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(file);
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) file.delete();
                            // The bitmap is recycled on the background thread after compressing,
                            // so it must not be drawn again. A failed write deletes the file;
                            // onPostExecute relies on file.exists() to decide whether to
                            // share.
                            bitmap.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                            file.delete();
                        } finally {
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The file is returned even after a failure; onPostExecute decides by
                        // whether it still exists.
                        return file;
                    }

                    @Override
                    public void onPostExecute(File file) {
                        if (file != null && file.exists()) {
                            // Asks for share content with "getMemberShareContent", object type 2
                            // and the matchId. The share_lineup_text template has its [appName],
                            // [home], [away] and [time] placeholders replaced, then a dashed
                            // separator line and the returned "url" are appended.
                            JSONObject json = MainActivity.createCommonForNet(activity, "getMemberShareContent");
                            json.put("shareObjType", 2);
                            json.put("shareObjId", info.getLongValue("matchId"));

                            HttpClient.postString().url(ApiUrls.API_URL).content(json.toJSONString()).build().execute(new JsonCallback<JSONObject>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(JSONObject jsonResponse, int id) {
                                    if (jsonResponse != null) {
                                        JSONObject data = jsonResponse.getJSONObject("data");
                                        if (data != null) {
                                            String title = getStringSafe(R.string.share_lineup_text)
                                                    .replace("[appName]", getStringSafe(com.qq.e.R.string.app_name))
                                                    .replace("[home]", getInfoHomeName())
                                                    .replace("[away]", getInfoAwayName());
                                            String timeFormat = getStringSafe(R.string.date_format_2) + " HH:mm";
                                            title = title.replace("[time]", AppUtils.formatDate(info.getLongValue("matchTimeInMillis"), timeFormat));

                                            String text = title;
                                            text += "\n--------------------\n";
                                            text += data.getString("url");

                                            // The file is shared as image/jpeg with the app name
                                            // as subject only when the built title is non-empty
                                            // and the response had a "data" object.
                                            if (AppUtils.isNotEmptyString(title)) {
                                                AppUtils.shareFile(activity, file, "image/jpeg", activity.getString(com.qq.e.R.string.app_name), text);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                                    return JSON.parseObject(response.body().string());
                                }
                            });
                        }
                    }
                }.execute();
            }
        });
        // When AnalysisConfig reports sharing as hidden, the button is removed, though its
        // listener stays attached.
        if (AnalysisConfig.isShareHidden(activity)) {
            shareShouFa.setVisibility(View.GONE);
        }

        // Each list gets the layout_empty view, which shows while its adapter holds no rows,
        // including after setNewData(null).
        RecyclerView tb = (RecyclerView) findViewById(R.id.tb_recyclerView);
        tbAdapter = new TBAdapter();
        tbAdapter.bindToRecyclerView(tb);
        tbAdapter.setEmptyView(R.layout.layout_empty);

        RecyclerView sf = (RecyclerView) findViewById(R.id.sf_recyclerView);
        // The starters fallback list reuses TBAdapter, since its rows carry the same player keys
        // as the other lineup players.
        sfAdapter = new TBAdapter();
        sfAdapter.bindToRecyclerView(sf);
        sfAdapter.setEmptyView(R.layout.layout_empty);

        RecyclerView st = (RecyclerView) findViewById(R.id.st_recyclerView);
        stAdapter = new STAdapter();
        stAdapter.bindToRecyclerView(st);
        stAdapter.setEmptyView(R.layout.layout_empty);

        // Starts invisible so the fields filled by the first lineup response appear together
        // through firstShow.
        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setAlpha(0.0f);

        // Hidden and transparent until initZRNet decides the pitch can be drawn and fades it in.
        View qiuChangLayout = findViewById(R.id.qiuChangLayout);
        qiuChangLayout.setAlpha(0.0f);
        qiuChangLayout.setVisibility(View.GONE);

        // Fills the header from the match passed at creation, before any request; with info null
        // it only calls setFragmentInvisibility.
        notifyInfoChanged();

        // Registered only after the views exist, because the receiver's handler writes to header
        // views through notifyInfoChanged.
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("ACTION_ON_NEW_MATCH_INFO");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first lineup load happens here; later loads come from pull-to-refresh.
        initNet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onViewCreated, so no broadcast reaches this fragment
        // after it is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }
}
