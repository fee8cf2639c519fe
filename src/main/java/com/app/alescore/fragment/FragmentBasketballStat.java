/*
 * Shows a basketball match's statistics: team totals as paired bars, a short list of top players
 * per category, and a box score for one chosen team, split into a fixed left column of player
 * names and a right area of stat columns. The first request waits until the fragment is first
 * shown to the user; pull-to-refresh and match-info broadcasts fetch again through initNet, which
 * sends one request and stores the response's data object in the data field. From that object
 * notifyStandingDataChanged fills the bars, the top-player adapter gets the filtered categories,
 * and notifyPlayDataChanged builds the box score for whichever team the homeTeam view's tag
 * selects. Switching teams reuses the stored data and only fetches when nothing has been loaded
 * yet.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.BasketballPlayerInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.app.MyApp;
import com.app.alescore.util.App;
import com.app.alescore.widget.YCLineProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

/**
 * The match argument is read in onCreate, and views and adapters are bound in onViewCreated;
 * notifyPlayDataChanged and the network callback use the adapters without null checks, so they
 * expect onViewCreated to have run.
 */
public class FragmentBasketballStat extends LazyFragment {
    private SwipeRefreshLayout refreshLayout;
    private View contentLayout;
    private QiuYuanAdapter qiuYuanAdapter;
    private RecyclerView qiuYuanRecycler;
    private YCLineProgress homedefen;
    private YCLineProgress awaydefen;
    private YCLineProgress homelanban;
    private YCLineProgress awaylanban;
    private YCLineProgress homezhugong;
    private YCLineProgress awayzhugong;
    private YCLineProgress homeqiangduan;
    private YCLineProgress awayqiangduan;
    private YCLineProgress homegaimao;
    private YCLineProgress awaygaimao;
    private YCLineProgress homeshiwu;
    private YCLineProgress awayshiwu;
    private RecyclerView rightRecycler;
    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;
    /**
     * Trimmed match info from the arguments, later replaced by the full object from a matching
     * broadcast; while it is null, initNet never sends a request and the receiver never replaces
     * it.
     */
    private JSONObject info;
    private TextView homeTeam;
    private TextView awayTeam;
    /**
     * The data object from the latest response, shared by the network callback and the team
     * toggles; it is null until a response arrives, and a response without a data object sets it
     * back to null.
     */
    private JSONObject data;

    /**
     * Gate for every fetch: a manual or first fetch passes isRefresh false and runs whenever info
     * exists, while a broadcast-driven fetch passes true and is dropped until playerCount reaches
     * 2.
     */
    private void initNet(boolean isRefresh) {
        if (info == null) {
            // Without match info there is nothing to request, but a pull-to-refresh spinner may be
            // running, so it is stopped before leaving.
            AppUtils.stopRefresh(refreshLayout);
            return;
        }
        // playerCount is set to 0 by each request and raised by each broadcast in tryRefresh, so
        // after a fetch the first broadcast (count 1) is skipped and the second (count 2) fetches;
        // before any request the count starts at 2, so a broadcast then is not throttled.
        if (playerCount < 2 && isRefresh) {
            return;
        }

        initPlayerNet(isRefresh);
    }

    /**
     * Team toggle path: with stored data only the box score is rebuilt for the newly chosen team;
     * before any response it falls back to a full fetch.
     */
    private void initPlayer() {
        if (data == null) {
            initNet(false);
            return;
        }

        notifyPlayDataChanged();
    }

    /**
     * Sends one standings request for the match and hands the response to the bars, the top-player
     * list and the box score, in that order.
     */
    private void initPlayerNet(boolean isRefresh) {
        // Resetting here starts the broadcast throttle over, so the next single broadcast does not
        // trigger another request.
        playerCount = 0;

        // createCommonForNet supplies the shared request body for the named method; only the
        // matchId is added to it.
        JSONObject jsonObject = MainActivity.createCommonForNet(activity, "getBkMatchStanding");
        jsonObject.put("matchId", info.getLongValue("matchId"));
        String content = jsonObject.toJSONString();

        HttpClient.post().url(ApiUrls.COMMON_URL).content(content).build().execute(new JsonCallback<JSONObject>() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);

                // Stopping the spinner and fading in the content are kept here, outside
                // onResponse's null checks, so they do not depend on the response carrying data.
                AppUtils.stopRefresh(refreshLayout);
                showFirst();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; data keeps its previous value and the views keep what
                // they last showed.
                e.printStackTrace();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    // Overwrites any earlier stored data; when the response lacks a data object
                    // the field becomes null and none of the views below are updated.
                    data = response.getJSONObject("data");
                    if (data != null) {
                        // The standings call sits in its own try so a malformed team object does
                        // not stop the top-player list and box score from being rebuilt.
                        try {
                            JSONObject homeTeamStVo = data.getJSONObject("homeTeamStVo");
                            JSONObject awayTeamStVo = data.getJSONObject("awayTeamStVo");
                            notifyStandingDataChanged(homeTeamStVo, awayTeamStVo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        List<JSONObject> list = new ArrayList<>();
                        JSONArray topList = data.getJSONArray("topList");
                        if (topList != null) {
                            for (int i = 0; i < topList.size(); i++) {
                                JSONObject object = topList.getJSONObject(i);
                                // An entry whose valueName is missing or not a number leaves l at
                                // 0 and is dropped by the switch, as is any category other than 1,
                                // 2 and 5.
                                int l = 0;
                                try {
                                    l = Integer.parseInt(object.getString("valueName"));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                switch (l) {
                                    case 1:
                                    case 2:
                                    case 5: {
                                        list.add(object);
                                    }
                                    break;
                                }
                            }

                            // Orders the kept entries by numeric category, so a response listing
                            // 5, 1, 2 is shown as 1, 2, 5; every entry reaching here already
                            // parsed as one of those three.
                            Collections.sort(list, new Comparator<JSONObject>() {
                                @Override
                                public int compare(JSONObject o1, JSONObject o2) {
                                    int i1 = 0;
                                    try {
                                        i1 = Integer.parseInt(o1.getString("valueName"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    int i2 = 0;
                                    try {
                                        i2 = Integer.parseInt(o2.getString("valueName"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return i1 > i2 ? 1 : i1 < i2 ? -1 : 0;
                                }
                            });
                        }

                        // Default categories: score (1), rebound (2), block (5)
                        if (list.size() > 0) {
                            qiuYuanAdapter.setNewData(list);
                        } else {
                            // With no usable entry, three rows holding only valueName are shown,
                            // so the adapter renders the category labels with "-" names and "0"
                            // values instead of an empty list.
                            list.clear();

                            JSONObject e1 = new JSONObject();
                            e1.put("valueName", "1");
                            list.add(e1);

                            JSONObject e2 = new JSONObject();
                            e2.put("valueName", "2");
                            list.add(e2);

                            JSONObject e5 = new JSONObject();
                            e5.put("valueName", "5");
                            list.add(e5);

                            qiuYuanAdapter.setNewData(list);
                        }

                        // The box score is rebuilt last, for the team currently selected, from the
                        // data just stored.
                        notifyPlayDataChanged();
                    }
                }
            }

            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole body as one JSON object, which is what onResponse receives.
                return JSON.parseObject(response.body().string());
            }
        });
    }

    /**
     * Highlight color shared by the higher bar and label in the team comparison and by the values
     * in the top-player rows.
     */
    private int winColor = 0xff0082e0;

    /**
     * Rebuilds both halves of the box score from data, which callers have checked is non-null. The
     * left list gets a header, one row per player and a footer; the right list gets 14 column
     * arrays, each holding a label, one entry per player and a total, so every column has exactly
     * as many entries as the left list has rows and the two views line up. Example: 10 players
     * give 12 left rows and 14 columns of 12 strings.
     */
    private void notifyPlayDataChanged() {
        List<JSONObject> left = new ArrayList<>();
        List<JSONArray> right = new ArrayList<>();

        JSONArray playerStats;
        // The toggles and onViewCreated only ever store 0 or 1 here; 0 picks the home players and
        // anything else the away players.
        int tag = (int) homeTeam.getTag();
        if (tag == 0) {
            playerStats = data.getJSONArray("homeFirstPlayerStVos");
        } else {
            playerStats = data.getJSONArray("awayFirstPlayerStVos");
        }

        // The empty view is toggled by the player list; with no players both adapters still
        // receive empty lists, which clears the previous team's rows.
        if (AppUtils.isNotEmptyArray(playerStats)) {
            AppUtils.setFragmentVisibility(this, R.id.emptyView, false);

            // The header row exists so left row 0 sits opposite the label entry at index 0 of each
            // column.
            JSONObject header = new JSONObject();
            header.put("type", LeftAdapter.TYPE_HEADER);
            left.add(header);

            //1
            JSONArray startArr = new JSONArray();
            startArr.add(activity.getString(R.string.start_ps));

            //2
            JSONArray minArr = new JSONArray();
            minArr.add(activity.getString(R.string.min_ps));

            //3
            JSONArray ptsArr = new JSONArray();
            ptsArr.add(activity.getString(R.string.pts_ps));

            //4
            JSONArray fgmaArr = new JSONArray();
            fgmaArr.add(activity.getString(R.string.fgma_ps));

            //5
            JSONArray pm3aArr = new JSONArray();
            pm3aArr.add(activity.getString(R.string.pm3a_ps));

            //6
            JSONArray ftmaArr = new JSONArray();
            ftmaArr.add(activity.getString(R.string.ftma_ps));

            //7
            JSONArray offArr = new JSONArray();
            offArr.add(activity.getString(R.string.off_ps));

            //8
            JSONArray defArr = new JSONArray();
            defArr.add(activity.getString(R.string.def_ps));

            //9
            JSONArray totArr = new JSONArray();
            totArr.add(activity.getString(R.string.tot_ps));

            //10
            JSONArray astArr = new JSONArray();
            astArr.add(activity.getString(R.string.ast_ps));

            //11
            JSONArray stArr = new JSONArray();
            stArr.add(activity.getString(R.string.st_ps));

            //12
            JSONArray bsArr = new JSONArray();
            bsArr.add(activity.getString(R.string.bs_ps));

            //13
            JSONArray toArr = new JSONArray();
            toArr.add(activity.getString(R.string.to_ps));

            //14
            JSONArray pfArr = new JSONArray();
            pfArr.add(activity.getString(R.string.pf_ps));

            int len = playerStats.size();
            // The running totals do not follow one naming pattern: for field goals fgmaHT sums
            // made shots and fgmaAT attempts, while for threes and free throws the HT variable
            // sums attempts and the AT variable sums makes; the totals row below puts each pair
            // back in made-attempted order.
            int fgmaHT = 0;
            int fgmaAT = 0;
            int pm3aHT = 0;
            int pm3aAT = 0;
            int ptsAT = 0;
            int ftHT = 0;
            int ftAT = 0;
            int offHT = 0;
            int defHT = 0;
            int totAT = 0;
            int astAT = 0;
            int stAT = 0;
            int bsAT = 0;
            int toAT = 0;
            int pfAT = 0;

            for (int i = 0; i < len; i++) {
                JSONObject item = playerStats.getJSONObject(i);
                // The player object from data is tagged in place with the row type, giving the
                // left adapter the field it switches on; the same object stays inside data.
                item.put("type", LeftAdapter.TYPE_ITEM);
                left.add(item);

                //1
                startArr.add(item.getIntValue("firstJoin") == 0 ? getStringSafe(R.string.yes) : getStringSafe(R.string.no));

                //2
                minArr.add(item.getString("playTime"));

                //3
                int pts = item.getIntValue("score");
                ptsArr.add(pts + "");

                //4
                int shoot = item.getIntValue("shoot");
                int shootHit = item.getIntValue("shootHit");
                ptsAT += pts;
                // Shooting cells read made-attempted, for example shootHit 6 and shoot 13 give
                // "6-13".
                fgmaArr.add(shootHit + "-" + shoot);
                fgmaHT += shootHit;
                fgmaAT += shoot;

                //5
                int three = item.getIntValue("three");
                int threeHit = item.getIntValue("threeHit");
                pm3aArr.add(threeHit + "-" + three);
                pm3aHT += three;
                pm3aAT += threeHit;

                //6
                int punishBall = item.getIntValue("punishBall");
                int punishBallHit = item.getIntValue("punishBallHit");
                ftmaArr.add(punishBallHit + "-" + punishBall);
                ftHT += punishBall;
                ftAT += punishBallHit;

                //7
                int attack = item.getIntValue("attack");
                offArr.add(attack + "");
                offHT += attack;

                //8
                int defend = item.getIntValue("defend");
                defArr.add(defend + "");
                defHT += defend;

                //9
                int tot = attack + defend;
                // Total rebounds are not read from the response but computed as offensive plus
                // defensive, so 2 and 5 give 7.
                totArr.add(tot + "");
                totAT += tot;

                //10
                int helpAttack = item.getIntValue("helpAttack");
                astArr.add(helpAttack + "");
                astAT += helpAttack;

                //11
                int rob = item.getIntValue("rob");
                stArr.add(rob + "");
                stAT += rob;

                //12
                int cover = item.getIntValue("cover");
                bsArr.add(cover + "");
                bsAT += cover;

                //13
                int misplay = item.getIntValue("misplay");
                toArr.add(misplay + "");
                toAT += misplay;

                //14
                int foul = item.getIntValue("foul");
                pfArr.add(foul + "");
                pfAT += foul;
            }

            {
                // Totals row: start and minutes get empty strings only to keep every column the
                // same length, and each shooting pair is written made-attempted from the sums
                // above, so three-point makes 4 and attempts 11 give "4-11".
                startArr.add("");
                minArr.add("");
                ptsArr.add(ptsAT + "");
                fgmaArr.add(fgmaHT + "-" + fgmaAT);

                pm3aArr.add(pm3aAT + "-" + pm3aHT);
                ftmaArr.add(ftAT + "-" + ftHT);
                offArr.add(offHT + "");
                defArr.add(defHT + "");
                totArr.add(totAT + "");
                astArr.add(astAT + "");
                stArr.add(stAT + "");
                bsArr.add(bsAT + "");
                toArr.add(toAT + "");
                pfArr.add(pfAT + "");
            }

            // This order is the left-to-right order of the stat columns and matches the label
            // order set up above.
            right.add(startArr);
            right.add(minArr);
            right.add(ptsArr);
            right.add(fgmaArr);
            right.add(pm3aArr);
            right.add(ftmaArr);
            right.add(offArr);
            right.add(defArr);
            right.add(totArr);
            right.add(astArr);
            right.add(stArr);
            right.add(bsArr);
            right.add(toArr);
            right.add(pfArr);

            // The footer closes the left list opposite each column's total entry.
            JSONObject footer = new JSONObject();
            footer.put("type", LeftAdapter.TYPE_FOOTER);
            left.add(footer);
        } else {
            AppUtils.setFragmentVisibility(this, R.id.emptyView, true);
        }

        // Both adapters are replaced together, so the names and the stat columns always show the
        // same team and the same number of rows.
        leftAdapter.setNewData(left);
        rightAdapter.setNewData(right);
    }

    /**
     * Fills the six team-comparison bar pairs. All twelve labels are first reset to grey because
     * initStandingProgress only recolors them when a pair's total is above zero.
     */
    private void notifyStandingDataChanged(JSONObject homeTeamStVo, JSONObject awayTeamStVo) {
        // The network callback can arrive after the view is gone; without this check requireView
        // below would throw.
        if (getView() == null) {
            return;
        }

        AppUtils.setViewTextColor(requireView(), R.id.homedefen, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awaydefen, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.homelanban, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awaylanban, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.homezhugong, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awayzhugong, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.homeqiangduan, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awayqiangduan, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.homegaimao, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awaygaimao, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.homeshiwu, 0xff999999);
        AppUtils.setViewTextColor(requireView(), R.id.awayshiwu, 0xff999999);

        // With either team missing, every pair is drawn empty with total 0, so the grey reset
        // stays and all labels read "0"; onViewCreated uses this as the initial state.
        if (homeTeamStVo == null || awayTeamStVo == null) {
            initStandingProgress(homedefen, awaydefen, 0, 0, 0, R.id.homedefen, R.id.awaydefen, "");
            initStandingProgress(homelanban, awaylanban, 0, 0, 0, R.id.homelanban, R.id.awaylanban, "");
            initStandingProgress(homezhugong, awayzhugong, 0, 0, 0, R.id.homezhugong, R.id.awayzhugong, "");
            initStandingProgress(homeqiangduan, awayqiangduan, 0, 0, 0, R.id.homeqiangduan, R.id.awayqiangduan, "");
            initStandingProgress(homegaimao, awaygaimao, 0, 0, 0, R.id.homegaimao, R.id.awaygaimao, "");
            initStandingProgress(homeshiwu, awayshiwu, 0, 0, 0, R.id.homeshiwu, R.id.awayshiwu, "");

            return;
        }

        {
            // Points use a fixed max of 150 rather than the pair's sum, so a score of 98 is drawn
            // against 150; since that total is above zero, the point labels are recolored even at
            // 0 to 0, both black on a tie.
            float homeScore = homeTeamStVo.getFloatValue("score");
            float awayScore = awayTeamStVo.getFloatValue("score");
            initStandingProgress(homedefen, awaydefen, homeScore, awayScore,
                    (float) 150, R.id.homedefen, R.id.awaydefen, "");
        }

        {
            // Rebounds are offensive plus defensive; like the stats below, the max is both teams
            // combined, so 40 against 35 gives both bars a max of 75 and highlights home.
            float homeLanban = homeTeamStVo.getFloatValue("attack") + homeTeamStVo.getFloatValue("defend");
            float awayLanban = awayTeamStVo.getFloatValue("attack") + awayTeamStVo.getFloatValue("defend");
            initStandingProgress(homelanban, awaylanban, homeLanban, awayLanban,
                    homeLanban + awayLanban, R.id.homelanban, R.id.awaylanban, "");
        }

        {
            float homeZhugong = homeTeamStVo.getFloatValue("helpAttack");
            float awayZhugong = awayTeamStVo.getFloatValue("helpAttack");
            initStandingProgress(homezhugong, awayzhugong, homeZhugong, awayZhugong,
                    homeZhugong + awayZhugong, R.id.homezhugong, R.id.awayzhugong, "");
        }

        {
            float homeQiangduan = homeTeamStVo.getFloatValue("rob");
            float awayQiangduan = awayTeamStVo.getFloatValue("rob");
            initStandingProgress(homeqiangduan, awayqiangduan, homeQiangduan, awayQiangduan,
                    homeQiangduan + awayQiangduan, R.id.homeqiangduan, R.id.awayqiangduan, "");
        }

        {
            float homeGaimao = homeTeamStVo.getFloatValue("cover");
            float awayGaimao = awayTeamStVo.getFloatValue("cover");
            initStandingProgress(homegaimao, awaygaimao, homeGaimao, awayGaimao,
                    homeGaimao + awayGaimao, R.id.homegaimao, R.id.awaygaimao, "");
        }

        {
            float homeShiwu = homeTeamStVo.getFloatValue("misplay");
            float awayShiwu = awayTeamStVo.getFloatValue("misplay");
            initStandingProgress(homeshiwu, awayshiwu, homeShiwu, awayShiwu,
                    homeShiwu + awayShiwu, R.id.homeshiwu, R.id.awayshiwu, "");
        }
    }

    /**
     * Draws one home and away pair: both bars share the max total, and each bar is grey unless its
     * value is strictly higher, when it takes winColor, so a tie leaves both grey. suffix is
     * appended to both labels and is empty at every call in this class.
     */
    private void initStandingProgress(YCLineProgress pHome, YCLineProgress pAway, float home, float away, float total,
                                      @IdRes int homeId, @IdRes int awayId, String suffix) {
        if (pHome != null) {
            pHome.setMax(total);
            pHome.setTargetProgress(home);
            pHome.setProgressColor(0xffd8d8d8);
            if (home > away) {
                pHome.setProgressColor(winColor);
            }
        }
        if (pAway != null) {
            pAway.setMax(total);
            pAway.setTargetProgress(away);
            pAway.setProgressColor(0xffd8d8d8);
            if (away > home) {
                pAway.setProgressColor(winColor);
            }
        }
        // Zero is written as a plain "0"; other values go through the pattern "0.#", which keeps
        // at most one decimal, so 45.0 becomes "45" and 45.67 becomes "45.7".
        if (home == 0) {
            AppUtils.setFragmentText(this, homeId, "0" + suffix);
        } else {
            DecimalFormat format = new DecimalFormat("0.#");
            AppUtils.setFragmentText(this, homeId, format.format(home) + suffix);
        }
        if (away == 0) {
            AppUtils.setFragmentText(this, awayId, "0" + suffix);
        } else {
            DecimalFormat format = new DecimalFormat("0.#");
            AppUtils.setFragmentText(this, awayId, format.format(away) + suffix);
        }

        // Label colors change only with a positive total; with total 0 they keep whatever the
        // caller set, which in notifyStandingDataChanged is grey.
        if (total > 0) {
            if (home > away) {
                AppUtils.setViewTextColor(requireView(), homeId, winColor);
                AppUtils.setViewTextColor(requireView(), awayId, 0xff000000);
            } else if (away > home) {
                AppUtils.setViewTextColor(requireView(), homeId, 0xff000000);
                AppUtils.setViewTextColor(requireView(), awayId, winColor);
            } else {
                AppUtils.setViewTextColor(requireView(), homeId, 0xff000000);
                AppUtils.setViewTextColor(requireView(), awayId, 0xff000000);
            }
        }
    }

    /**
     * contentLayout starts fully transparent in onViewCreated; the fade runs when a request ends
     * and is skipped once the layout is opaque, so later refreshes do not animate again.
     */
    private void showFirst() {
        if (contentLayout.getAlpha() < 1f) {
            AppUtils.animateAlpha(contentLayout, 1f, 200L, null);
        }
    }

    /**
     * Copies a fixed set of match fields into a fresh object and stores it as a JSON string under
     * "info"; with a null info the arguments hold no such key.
     */
    public static FragmentBasketballStat newInstance(JSONObject info) {
        FragmentBasketballStat fragment = new FragmentBasketballStat();
        Bundle args = new Bundle();
        if (info != null) {
            JSONObject info1 = new JSONObject();
            info1.put("matchId", info.getLongValue("matchId"));
            info1.put("status", info.getIntValue("status"));
            info1.put("homeName", info.getString("homeName"));
            info1.put("homeNameShort", info.getString("homeNameShort"));
            info1.put("homeLogo", info.getString("homeLogo"));
            info1.put("awayName", info.getString("awayName"));
            info1.put("awayNameShort", info.getString("awayNameShort"));
            info1.put("awayLogo", info.getString("awayLogo"));
            args.putString("info", info1.toJSONString());
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the fields written by newInstance; because this runs on each creation, info is
        // also rebuilt when the fragment is recreated from its arguments.
        info = JSON.parseObject(getArgs().getString("info"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_bk_stat, container, false);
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
        // The first request waits until the fragment is first shown to the user rather than
        // running at view creation.
        initNet(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.mobile.auth.R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull passes isRefresh false, so the broadcast throttle in initNet never
                // blocks it.
                initNet(false);
            }
        });
        contentLayout = findViewById(R.id.contentLayout);
        // Hidden until a request ends; see showFirst.
        contentLayout.setAlpha(0f);

        qiuYuanRecycler = findViewById(R.id.qiuYuanRecycler);
        qiuYuanAdapter = new QiuYuanAdapter();
        qiuYuanAdapter.bindToRecyclerView(qiuYuanRecycler);

        // The six bar pairs match, in order, score, attack plus defend, helpAttack, rob, cover and
        // misplay in notifyStandingDataChanged.
        homedefen = findViewById(R.id.homeScoreProgress);
        homedefen.setBgColor(0xffeeeeee);
        awaydefen = findViewById(R.id.awayScoreProgress);
        awaydefen.setBgColor(0xffeeeeee);
        homelanban = findViewById(R.id.homeBackBoardProgress);
        homelanban.setBgColor(0xffeeeeee);
        awaylanban = findViewById(R.id.awayBackBoardProgress);
        awaylanban.setBgColor(0xffeeeeee);
        homezhugong = findViewById(R.id.homeAssistProgress);
        homezhugong.setBgColor(0xffeeeeee);
        awayzhugong = findViewById(R.id.awayAssistProgress);
        awayzhugong.setBgColor(0xffeeeeee);
        homeqiangduan = findViewById(R.id.homeSnatchProgress);
        homeqiangduan.setBgColor(0xffeeeeee);
        awayqiangduan = findViewById(R.id.awaySnatchProgress);
        awayqiangduan.setBgColor(0xffeeeeee);
        homegaimao = findViewById(R.id.homeBlockAShotProgress);
        homegaimao.setBgColor(0xffeeeeee);
        awaygaimao = findViewById(R.id.awayBlockAShotProgress);
        awaygaimao.setBgColor(0xffeeeeee);
        homeshiwu = findViewById(R.id.homeFaultProgress);
        homeshiwu.setBgColor(0xffeeeeee);
        awayshiwu = findViewById(R.id.awayFaultProgress);
        awayshiwu.setBgColor(0xffeeeeee);

        homeTeam = findViewById(R.id.homeTeam);
        // The two team buttons act as a toggle: each click restyles both buttons, stores 0 for
        // home or 1 for away in homeTeam's tag for notifyPlayDataChanged, and redraws the box
        // score through initPlayer.
        homeTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeTeam.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                homeTeam.setTextColor(0xffffffff);
                homeTeam.getPaint().setFakeBoldText(true);
                awayTeam.getPaint().setFakeBoldText(false);

                awayTeam.setBackgroundResource(0);
                awayTeam.setTextColor(getResources().getColor(R.color.colorMainBlue));

                homeTeam.setTag(0);

                initPlayer();
            }
        });
        awayTeam = findViewById(R.id.awayTeam);
        awayTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeTeam.setBackgroundResource(0);
                homeTeam.setTextColor(getResources().getColor(R.color.colorMainBlue));
                homeTeam.getPaint().setFakeBoldText(false);
                awayTeam.getPaint().setFakeBoldText(true);

                awayTeam.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
                awayTeam.setTextColor(0xffffffff);

                homeTeam.setTag(1);

                initPlayer();
            }
        });
        // The initial state selects the away team: away is styled as active and the tag is 1, so
        // the first box score lists the away players.
        homeTeam.setBackgroundResource(0);
        homeTeam.setTextColor(getResources().getColor(R.color.colorMainBlue));
        homeTeam.getPaint().setFakeBoldText(false);
        awayTeam.getPaint().setFakeBoldText(true);

        awayTeam.setBackgroundResource(R.drawable.selector_c_2_color_main_blue);
        awayTeam.setTextColor(0xffffffff);

        homeTeam.setTag(1);

        // Logos fall back to a default image when loading fails; each team name is written both to
        // its header label and to its toggle button.
        if (info != null) {
            ImageView homeLogo = findViewById(R.id.homeLogo);
            Glide.with(FragmentBasketballStat.this)
                    .load(info.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo);
            AppUtils.setFragmentText(this, R.id.homeName, App.getHomeNameLocale(info));
            AppUtils.setFragmentText(this, R.id.homeTeam, App.getHomeNameLocale(info));

            ImageView awayLogo = findViewById(R.id.awayLogo);
            Glide.with(FragmentBasketballStat.this)
                    .load(info.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo);
            AppUtils.setFragmentText(this, R.id.awayName, App.getAwayNameLocale(info));
            AppUtils.setFragmentText(this, R.id.awayTeam, App.getAwayNameLocale(info));
        }

        RecyclerView leftRecycler = findViewById(R.id.leftRecycler);
        leftAdapter = new LeftAdapter(activity);
        leftAdapter.bindToRecyclerView(leftRecycler);

        rightRecycler = findViewById(R.id.rightRecycler);
        rightAdapter = new RightAdapter(activity);
        rightAdapter.bindToRecyclerView(rightRecycler);

        // The bars are drawn in their empty state so the layout shows zeros until the first
        // response arrives.
        notifyInfoChanged();
        notifyStandingDataChanged(null, null);

        // Match-info updates arrive on this local action and are handled by localReceiver.
        IntentFilter localFilter = new IntentFilter("ACTION_ON_NEW_BK_MATCH_INFO");
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter);
    }

    /**
     * Broadcast throttle shared by initPlayerNet, which zeroes it, and tryRefresh, which raises
     * it; starting at 2 lets a broadcast before any request fetch at once.
     */
    private long playerCount = 2;
    /**
     * Accepts updated match info only for the same matchId; a null payload, missing current info
     * or another match's id shows a toast and is ignored, while an accepted update replaces info
     * and may start a fetch.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JSONObject info = JSON.parseObject(intent.getStringExtra("matchInfo"));
            if (FragmentBasketballStat.this.info == null
                    || info == null
                    || (FragmentBasketballStat.this.info.getLongValue("matchId") != info.getLongValue("matchId"))) {
                ToastUtils.show("matchId不一致，跳过！！！");
                return;
            }
            // The whole broadcast object replaces the trimmed info, so later reads such as the
            // team logo and name in the player clicks use it.
            FragmentBasketballStat.this.info = info;
            notifyInfoChanged();

            tryRefresh();
        }
    };

    /**
     * The counter is raised before any check, so broadcasts arriving while the fragment is hidden
     * or paused still count toward the next allowed fetch; the request itself runs only when the
     * fragment is added, resumed, shown and marked user-visible. Example: after a fetch, two
     * off-screen broadcasts leave the count at 2, so the next on-screen broadcast makes it 3 and
     * fetches.
     */
    private void tryRefresh() {
        playerCount++;
        if (info == null) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }

        initNet(true);
    }

    private void notifyInfoChanged() {
    }


    /**
     * Left column of the box score: header, players, footer. All rows share one layout and convert
     * picks the content from each object's type field; because rows are recycled, each branch sets
     * color, style and gravity again.
     */
    public static class LeftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_FOOTER = 2;

        private final BaseActivity activity;

        public LeftAdapter(BaseActivity activity) {
            super(null);

            // All rows share one layout
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    // Always returning TYPE_HEADER makes every row use the one registered layout;
                    // the real row kind is read from the type field in convert.
                    return TYPE_HEADER;
                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_HEADER, R.layout.item_bk_tong_ji_player_left);

            this.activity = activity;
        }

        /**
         * Header row: "#" over the shirt numbers and the players label centered, both grey.
         */
        public void convertHeader(BaseViewHolder helper, JSONObject item) {
            TextView number = helper.getView(R.id.number);
            TextView name = helper.getView(R.id.name);

            number.setTextColor(0xff999999);
            number.setText("#");

            name.setTextColor(0xff999999);
            name.setText(activity.getResources().getString(R.string.players));
            name.setTextAppearance(activity, R.style.normalText);
            name.setGravity(Gravity.CENTER);
        }

        /**
         * A firstJoin of 0, the same value the start column shows as yes, gives a bold blue name;
         * any other value gives a normal black name.
         */
        public void convertItem(BaseViewHolder helper, JSONObject item) {
            TextView number = helper.getView(R.id.number);
            TextView name = helper.getView(R.id.name);

            number.setTextColor(0xff000000);
            number.setText(item.getString("shirtNum"));

            name.setTextColor(item.getIntValue("firstJoin") == 0 ? 0xff0082e0 : 0xff000000);
            if (item.getIntValue("firstJoin") == 0) {
                name.setTextAppearance(activity, R.style.boldText);
                name.setTextColor(0xff0082e0);
            } else {
                name.setTextAppearance(activity, R.style.normalText);
                name.setTextColor(0xff000000);
            }
            name.setText(item.getString("playerName"));
            name.setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            TextView number = helper.getView(R.id.number);
            TextView name = helper.getView(R.id.name);

            int type = item.getIntValue("type");
            switch (type) {
                case TYPE_HEADER: {
                    convertHeader(helper, item);
                }
                break;
                case TYPE_ITEM: {
                    convertItem(helper, item);
                }
                break;
                // Only the three type values set by notifyPlayDataChanged reach this switch; the
                // footer clears the number and shows the bold totals label.
                case TYPE_FOOTER: {
                    number.setText("");
                    name.setTextColor(0xff000000);
                    name.setText(activity.getResources().getString(R.string.totals));
                    name.setTextAppearance(activity, R.style.boldText);
                    name.setGravity(Gravity.CENTER_VERTICAL);
                }
                break;
            }
        }
    }

    /**
     * Right area of the box score: each entry is one stat column from notifyPlayDataChanged, drawn
     * as a nested list inside its row view.
     */
    public static class RightAdapter extends BaseQuickAdapter<JSONArray, BaseViewHolder> {
        private final BaseActivity activity;

        public RightAdapter(BaseActivity activity) {
            super(R.layout.item_bk_tong_ji_player_right);

            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONArray item) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // A recycled row keeps its nested adapter, so one is created and bound only the first
            // time the view is used; later binds just swap the data.
            RightItemAdapter adapter = (RightItemAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new RightItemAdapter(activity);
                adapter.bindToRecyclerView(recyclerView);
            }

            // Every column entry was added as a string, so toJavaList can read the column as
            // String.
            adapter.setNewData(item.toJavaList(String.class));
        }
    }

    /**
     * Cells of one stat column: position 0 is the label in grey, the last position is the total in
     * bold black, and the cells between are player values, black unless the text equals the yes
     * string, which marks starters in blue.
     */
    public static class RightItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final BaseActivity activity;

        public RightItemAdapter(BaseActivity activity) {
            super(R.layout.item_bk_tong_ji_player_right_item);

            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.textView);

            textView.setText(item);
            // Styling by position relies on each column's shape from notifyPlayDataChanged, label
            // first and total last.
            int position = helper.getAdapterPosition();
            if (position == 0) {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(0xff999999);
            } else if (position == getData().size() - 1) {
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(0xff000000);
            } else {
                textView.getPaint().setFakeBoldText(false);
                if (item.equals(activity.getString(R.string.yes))) {
                    textView.setTextColor(0xff0082e0);
                } else {
                    textView.setTextColor(0xff000000);
                }
            }
        }
    }

    /**
     * Top players for each category, home on one side and away on the other; as an inner class it
     * reads the fragment's info, activity, winColor and getStringSafe directly.
     */
    public class QiuYuanAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public QiuYuanAdapter() {
            super(R.layout.item_bk_tong_ji_top_player);
        }

        /**
         * Opens the home player's page; the row object comes from the clicked view's tag, which
         * convert sets together with this listener, and the team logo and name come from the
         * current match info.
         */
        private View.OnClickListener homePlayerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag(R.id.tag_001);
                BasketballPlayerInfoActivity.startActivity(activity,
                        data.getLongValue("homePlayerId"),
                        data.getString("homePlayerLogo"),
                        data.getString("homePlayerName"),
                        info.getString("homeLogo"),
                        info.getString("homeName"),
                        0);
            }
        };
        /**
         * Same as the home listener, using the away player fields and the away team from info.
         */
        private View.OnClickListener awayPlayerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag(R.id.tag_001);
                BasketballPlayerInfoActivity.startActivity(activity,
                        data.getLongValue("awayPlayerId"),
                        data.getString("awayPlayerLogo"),
                        data.getString("awayPlayerName"),
                        info.getString("awayLogo"),
                        info.getString("awayName"),
                        0);
            }
        };

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // Only the first row's topLine visibility differs from the rest.
            int position = helper.getAbsoluteAdapterPosition();
            if (position == 0) {
                helper.setGone(R.id.topLine, false);
            } else {
                helper.setGone(R.id.topLine, true);
            }

            // The tag and click listener are set or cleared together on every bind, so a recycled
            // view never keeps a previous row's player or click target, and a view without a logo
            // has no click.
            if (AppUtils.isNotEmptyString(item.getString("homePlayerLogo"))) {
                ImageView homeLogo = helper.getView(R.id.homeLogo);
                Glide.with(FragmentBasketballStat.this)
                        .load(item.getString("homePlayerLogo"))
                        .error(R.mipmap.no_login_user_logo)
                        .placeholder(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .centerCrop()
                        .into(homeLogo);
                homeLogo.setTag(R.id.tag_001, item);
                homeLogo.setOnClickListener(homePlayerClick);
            } else {
                helper.setImageResource(R.id.homeLogo, R.mipmap.no_login_user_logo);
                helper.getView(R.id.homeLogo).setTag(R.id.tag_001, null);
                helper.getView(R.id.homeLogo).setOnClickListener(null);
            }
            if (AppUtils.isNotEmptyString(item.getString("homePlayerName"))) {
                helper.setText(R.id.homeName, item.getString("homePlayerName"));
                helper.setTextColor(R.id.homeName, 0xff000000);
            } else {
                helper.setText(R.id.homeName, "-");
                helper.setTextColor(R.id.homeName, 0xff999999);
            }

            if (AppUtils.isNotEmptyString(item.getString("awayPlayerLogo"))) {
                ImageView awayLogo = helper.getView(R.id.awayLogo);
                Glide.with(FragmentBasketballStat.this)
                        .load(item.getString("awayPlayerLogo"))
                        .error(R.mipmap.no_login_user_logo)
                        .placeholder(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .centerCrop()
                        .into(awayLogo);
                awayLogo.setTag(R.id.tag_001, item);
                awayLogo.setOnClickListener(awayPlayerClick);
            } else {
                helper.setImageResource(R.id.awayLogo, R.mipmap.no_login_user_logo);
                helper.getView(R.id.awayLogo).setTag(R.id.tag_001, null);
                helper.getView(R.id.awayLogo).setOnClickListener(null);
            }
            if (AppUtils.isNotEmptyString(item.getString("awayPlayerName"))) {
                helper.setText(R.id.awayName, item.getString("awayPlayerName"));
                helper.setTextColor(R.id.awayName, 0xff000000);
            } else {
                helper.setText(R.id.awayName, "-");
                helper.setTextColor(R.id.awayName, 0xff999999);
            }

            int l = 0;
            try {
                l = Integer.parseInt(item.getString("valueName"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Labels mirror the filter in initPlayerNet: 1 scored, 2 rebound, 5 block; anything
            // else shows "-".
            switch (l) {
                case 1: {
                    helper.setText(R.id.type, getStringSafe(R.string.scored));
                }
                break;
                case 2: {
                    helper.setText(R.id.type, getStringSafe(R.string.rebound));
                }
                break;
                case 5: {
                    helper.setText(R.id.type, getStringSafe(R.string.block_basketball));
                }
                break;
                default:
                    helper.setText(R.id.type, "-");
            }

            // A present value is shown in winColor on both sides regardless of which is higher; a
            // missing one shows a grey "0", as for the placeholder rows.
            if (AppUtils.isNotEmptyString(item.getString("homeValue"))) {
                helper.setText(R.id.homeScore, item.getString("homeValue"));
                helper.setTextColor(R.id.homeScore, winColor);
            } else {
                helper.setText(R.id.homeScore, "0");
                helper.setTextColor(R.id.homeScore, 0xff999999);
            }

            if (AppUtils.isNotEmptyString(item.getString("awayValue"))) {
                helper.setText(R.id.awayScore, item.getString("awayValue"));
                helper.setTextColor(R.id.awayScore, winColor);
            } else {
                helper.setText(R.id.awayScore, "0");
                helper.setTextColor(R.id.awayScore, 0xff999999);
            }
        }
    }
}
