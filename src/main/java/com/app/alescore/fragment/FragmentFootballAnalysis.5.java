package com.app.alescore.fragment;

import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalysisConfig;
import unnamed.AppUtils;

/**
 * The analysis tab for a football match. It turns server JSON into flat lists of JSONObject rows
 * whose "itemType" picks the row layout in each adapter. Row order in each list is the on-screen
 * order. Team logo, name and rank come from info, so nothing is built while info is null.
 */
public class FragmentFootballAnalysis extends LazyFragment {
    private JSONObject info;

    private PHAdapter phAdapter;
    private JQTJAdapter jqtjAdapter;
    private MatchStatAdapter matchStatAdapter;
    /**
     * This holds the rows shown under matchStatAdapter: a rate banner and a promo row. It is
     * filled only when the main stat list has rows.
     */
    private MatchStatAdapter matchStatBottomAdapter;

    /**
     * Builds the corner stats list for jqtjAdapter as two blocks, home team then away team. Each
     * block holds a team row (type 1), a title row (type 2) and "all"/home/away rows (type 3). If
     * info, the payload or either corner object is missing, the method returns without calling
     * setNewData, so the previous rows stay on screen.
     */
    private void notifyJQTJDataChanged(JSONObject jsonObject) {
        if (info == null)
            return;
        if (jsonObject == null)
            return;

        JSONObject homeCorner = jsonObject.getJSONObject("homeCorner");
        JSONObject awayCorner = jsonObject.getJSONObject("awayCorner");
        if (homeCorner == null || awayCorner == null)
            return;

        List<JSONObject> dataList = new ArrayList<>();

        JSONObject team01 = new JSONObject();
        team01.put("itemType", 1);
        team01.put("logo", info.getString("homeLogo"));
        team01.put("name", getInfoHomeName());
        team01.put("rank", info.getString("homeRank"));
        dataList.add(team01);

        JSONObject title01 = new JSONObject();
        title01.put("itemType", 2);
        title01.put("text01", getStringSafe(R.string.match_2));
        title01.put("text02", getStringSafe(R.string.team_win_avg));
        title01.put("text03", getStringSafe(R.string.team_lose_avg));
        title01.put("text04", getStringSafe(R.string.team_total_avg));
        dataList.add(title01);

        JSONObject data01 = new JSONObject();
        data01.put("itemType", 3);
        data01.put("text01", getStringSafe(R.string.all));
        // Each cell is a count followed by its average in parentheses.
        data01.put("text02", homeCorner.getString("winCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgWin")) + ")");
        data01.put("text03", homeCorner.getString("loseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgLose")) + ")");
        // The inner parentheses make the two counts add as integers before they are joined to
        // text. Without them, 12 and 8 would show as "128" instead of "20". Missing counts or
        // averages read as 0. For example, winCorner 12, loseCorner 8, avgWin 1.5 and avgLose 1.0
        // give 20 followed by 2.5 passed through formatNumber.
        data01.put("text04", (homeCorner.getIntValue("winCorner") + homeCorner.getIntValue("loseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgWin") + homeCorner.getDoubleValue("avgLose"))) + ")");
        dataList.add(data01);

        JSONObject data02 = new JSONObject();
        data02.put("itemType", 3);
        data02.put("text01", getStringSafe(R.string.home));
        data02.put("text02", homeCorner.getString("homeWinCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgHomeWin")) + ")");
        data02.put("text03", homeCorner.getString("homeLoseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgHomeLose")) + ")");
        data02.put("text04", (homeCorner.getIntValue("homeWinCorner") + homeCorner.getIntValue("homeLoseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgHomeWin") + homeCorner.getDoubleValue("avgHomeLose"))) + ")");
        dataList.add(data02);

        JSONObject data03 = new JSONObject();
        data03.put("itemType", 3);
        data03.put("text01", getStringSafe(R.string.away));
        data03.put("text02", homeCorner.getString("awayWinCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgAwayWin")) + ")");
        data03.put("text03", homeCorner.getString("awayLoseCorner") + " (" + AppUtils.formatNumber(homeCorner.getDoubleValue("avgAwayLose")) + ")");
        data03.put("text04", (homeCorner.getIntValue("awayWinCorner") + homeCorner.getIntValue("awayLoseCorner")) + " (" + AppUtils.formatNumber((homeCorner.getDoubleValue("avgAwayWin") + homeCorner.getDoubleValue("avgAwayLose"))) + ")");
        dataList.add(data03);


        // The away block repeats the home layout, but reads from awayCorner and uses the away
        // logo, name and rank from info.
        JSONObject team02 = new JSONObject();
        team02.put("itemType", 1);
        team02.put("logo", info.getString("awayLogo"));
        team02.put("name", getInfoAwayName());
        team02.put("rank", info.getString("awayRank"));
        dataList.add(team02);

        JSONObject title02 = new JSONObject();
        title02.put("itemType", 2);
        title02.put("text01", getStringSafe(R.string.match_2));
        title02.put("text02", getStringSafe(R.string.team_win_avg));
        title02.put("text03", getStringSafe(R.string.team_lose_avg));
        title02.put("text04", getStringSafe(R.string.team_total_avg));
        dataList.add(title02);

        JSONObject data04 = new JSONObject();
        data04.put("itemType", 3);
        data04.put("text01", getStringSafe(R.string.all));
        data04.put("text02", awayCorner.getString("winCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgWin")) + ")");
        data04.put("text03", awayCorner.getString("loseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgLose")) + ")");
        data04.put("text04", (awayCorner.getIntValue("winCorner") + awayCorner.getIntValue("loseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgWin") + awayCorner.getDoubleValue("avgLose"))) + ")");
        dataList.add(data04);

        JSONObject data05 = new JSONObject();
        data05.put("itemType", 3);
        data05.put("text01", getStringSafe(R.string.home));
        data05.put("text02", awayCorner.getString("homeWinCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgHomeWin")) + ")");
        data05.put("text03", awayCorner.getString("homeLoseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgHomeLose")) + ")");
        data05.put("text04", (awayCorner.getIntValue("homeWinCorner") + awayCorner.getIntValue("homeLoseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgHomeWin") + awayCorner.getDoubleValue("avgHomeLose"))) + ")");
        dataList.add(data05);

        JSONObject data06 = new JSONObject();
        data06.put("itemType", 3);
        data06.put("text01", getStringSafe(R.string.away));
        data06.put("text02", awayCorner.getString("awayWinCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgAwayWin")) + ")");
        data06.put("text03", awayCorner.getString("awayLoseCorner") + " (" + AppUtils.formatNumber(awayCorner.getDoubleValue("avgAwayLose")) + ")");
        data06.put("text04", (awayCorner.getIntValue("awayWinCorner") + awayCorner.getIntValue("awayLoseCorner")) + " (" + AppUtils.formatNumber((awayCorner.getDoubleValue("avgAwayWin") + awayCorner.getDoubleValue("avgAwayLose"))) + ")");
        dataList.add(data06);

        jqtjAdapter.setNewData(dataList);
    }

    /**
     * Builds the ranking list as two blocks, home then away. Each block holds a team row (type 1),
     * a column title row (type 2), "all"/home/away stat rows (type 3) and a results row (type 4).
     * The title keys text01 to text09 must match the stat row keys one for one. If info, the
     * payload or either ranking is missing, the method returns before touching the card or the
     * adapter, so earlier rows stay.
     */
    private void notifyPHDataChanged(JSONObject jsonObject) {
        if (info == null)
            return;
        if (jsonObject == null)
            return;

        JSONObject homeRanking = jsonObject.getJSONObject("homeRanking");
        JSONObject awayRanking = jsonObject.getJSONObject("awayRanking");
        if (homeRanking == null || awayRanking == null)
            return;

        // The card is shown only once both rankings are present. A failure here is logged and does
        // not stop the list from being built.
        try {
            findViewById(R.id.ph_cardView).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<JSONObject> dataList = new ArrayList<>();

        JSONObject team01 = new JSONObject();
        team01.put("itemType", 1);
        team01.put("logo", info.getString("homeLogo"));
        team01.put("name", getInfoHomeName());
        team01.put("league", jsonObject.getString("homeLeagueName"));
        team01.put("rank", info.getString("homeRank"));
        dataList.add(team01);

        JSONObject title01 = new JSONObject();
        title01.put("itemType", 2);
        title01.put("text01", getStringSafe(R.string.match));
        title01.put("text02", getStringSafe(R.string.p));
        title01.put("text03", getStringSafe(R.string.w_odds));
        title01.put("text04", getStringSafe(R.string.draw_odds));
        title01.put("text05", getStringSafe(R.string.l_odds));
        title01.put("text06", getStringSafe(R.string.goals));
        title01.put("text07", getStringSafe(R.string.gc));
        title01.put("text08", getStringSafe(R.string.pts_std));
        title01.put("text09", getStringSafe(R.string.pos));
        dataList.add(title01);

        JSONObject data01 = new JSONObject();
        data01.put("itemType", 3);
        data01.put("text01", getStringSafe(R.string.all));
        data01.put("text02", homeRanking.getString("played"));
        data01.put("text03", homeRanking.getString("win"));
        data01.put("text04", homeRanking.getString("draw"));
        data01.put("text05", homeRanking.getString("lose"));
        data01.put("text06", homeRanking.getString("goalsFor"));
        data01.put("text07", homeRanking.getString("goalsAgainst"));
        data01.put("text08", homeRanking.getString("point"));
        data01.put("text09", homeRanking.getString("rank"));
        // The "all" row is black with its rank in the red 0xfffe3844. The home and away split rows
        // below are all grey 0xff999999, rank included.
        data01.put("textColor", Color.BLACK);
        data01.put("textColorRank", 0xfffe3844);
        dataList.add(data01);

        JSONObject data02 = new JSONObject();
        data02.put("itemType", 3);
        data02.put("text01", getStringSafe(R.string.home));
        data02.put("text02", homeRanking.getString("homePlayed"));
        data02.put("text03", homeRanking.getString("homeWin"));
        data02.put("text04", homeRanking.getString("homeDraw"));
        data02.put("text05", homeRanking.getString("homeLose"));
        data02.put("text06", homeRanking.getString("homeGoalsFor"));
        data02.put("text07", homeRanking.getString("homeGoalsAgainst"));
        data02.put("text08", homeRanking.getString("homePoint"));
        data02.put("text09", homeRanking.getString("homeRank"));
        data02.put("textColor", 0xff999999);
        data02.put("textColorRank", 0xff999999);
        dataList.add(data02);

        JSONObject data03 = new JSONObject();
        data03.put("itemType", 3);
        data03.put("text01", getStringSafe(R.string.away));
        data03.put("text02", homeRanking.getString("awayPlayed"));
        data03.put("text03", homeRanking.getString("awayWin"));
        data03.put("text04", homeRanking.getString("awayDraw"));
        data03.put("text05", homeRanking.getString("awayLose"));
        data03.put("text06", homeRanking.getString("awayGoalsFo"));
        data03.put("text07", homeRanking.getString("awayGoalsAgainst"));
        data03.put("text08", homeRanking.getString("awayPoint"));
        data03.put("text09", homeRanking.getString("awayRank"));
        data03.put("textColor", 0xff999999);
        data03.put("textColorRank", 0xff999999);
        dataList.add(data03);

        JSONObject data04 = new JSONObject();
        data04.put("itemType", 4);
        String homeEuropeStr = jsonObject.getString("homeEurope");
        try {
            // The string is split on ';' into at most five result slots. Any pieces past the fifth
            // are dropped. A string like "a;b" fills result01 and result02, and an empty string
            // gives one empty result01. If homeEurope is absent the split throws, the error is
            // only logged, and the row is still added with just its itemType.
            String [] homeEuropeArray = homeEuropeStr.split(";");
            data04.put("result01", homeEuropeArray[0]);
            if (homeEuropeArray.length > 1)
                data04.put("result02", homeEuropeArray[1]);
            if (homeEuropeArray.length > 2)
                data04.put("result03", homeEuropeArray[2]);
            if (homeEuropeArray.length > 3)
                data04.put("result04", homeEuropeArray[3]);
            if (homeEuropeArray.length > 4)
                data04.put("result05", homeEuropeArray[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.add(data04);

        JSONObject team02 = new JSONObject();
        team02.put("itemType", 1);
        team02.put("logo", info.getString("awayLogo"));
        team02.put("name", getInfoAwayName());
        team02.put("league", jsonObject.getString("awayLeagueName"));
        team02.put("rank", info.getString("awayRank"));
        dataList.add(team02);

        JSONObject title02 = new JSONObject();
        title02.put("itemType", 2);
        title02.put("text01", getStringSafe(R.string.match));
        title02.put("text02", getStringSafe(R.string.p));
        title02.put("text03", getStringSafe(R.string.w_odds));
        title02.put("text04", getStringSafe(R.string.draw_odds));
        title02.put("text05", getStringSafe(R.string.l_odds));
        title02.put("text06", getStringSafe(R.string.goals));
        title02.put("text07", getStringSafe(R.string.gc));
        title02.put("text08", getStringSafe(R.string.pts_std));
        title02.put("text09", getStringSafe(R.string.pos));
        dataList.add(title02);

        JSONObject data05 = new JSONObject();
        data05.put("itemType", 3);
        data05.put("text01", getStringSafe(R.string.all));
        data05.put("text02", awayRanking.getString("played"));
        data05.put("text03", awayRanking.getString("win"));
        data05.put("text04", awayRanking.getString("draw"));
        data05.put("text05", awayRanking.getString("lose"));
        data05.put("text06", awayRanking.getString("goalsFor"));
        data05.put("text07", awayRanking.getString("goalsAgainst"));
        data05.put("text08", awayRanking.getString("point"));
        data05.put("text09", awayRanking.getString("rank"));
        data05.put("textColor", Color.BLACK);
        data05.put("textColorRank", 0xfffe3844);
        dataList.add(data05);

        JSONObject data06 = new JSONObject();
        data06.put("itemType", 3);
        data06.put("text01", getStringSafe(R.string.home));
        data06.put("text02", awayRanking.getString("homePlayed"));
        data06.put("text03", awayRanking.getString("homeWin"));
        data06.put("text04", awayRanking.getString("homeDraw"));
        data06.put("text05", awayRanking.getString("homeLose"));
        data06.put("text06", awayRanking.getString("homeGoalsFor"));
        data06.put("text07", awayRanking.getString("homeGoalsAgainst"));
        data06.put("text08", awayRanking.getString("homePoint"));
        data06.put("text09", awayRanking.getString("homeRank"));
        data06.put("textColor", 0xff999999);
        data06.put("textColorRank", 0xff999999);
        dataList.add(data06);

        JSONObject data07 = new JSONObject();
        data07.put("itemType", 3);
        data07.put("text01", getStringSafe(R.string.away));
        data07.put("text02", awayRanking.getString("awayPlayed"));
        data07.put("text03", awayRanking.getString("awayWin"));
        data07.put("text04", awayRanking.getString("awayDraw"));
        data07.put("text05", awayRanking.getString("awayLose"));
        data07.put("text06", awayRanking.getString("awayGoalsFo"));
        data07.put("text07", awayRanking.getString("awayGoalsAgainst"));
        data07.put("text08", awayRanking.getString("awayPoint"));
        data07.put("text09", awayRanking.getString("awayRank"));
        data07.put("textColor", 0xff999999);
        data07.put("textColorRank", 0xff999999);
        dataList.add(data07);

        JSONObject data08 = new JSONObject();
        data08.put("itemType", 4);
        String awayEuropeStr = jsonObject.getString("awayEurope");
        try {
            // This follows the same rule as homeEurope: up to five ';' pieces, and on failure the
            // type 4 row is added with no results.
            String [] awayEuropeArray = awayEuropeStr.split(";");
            data08.put("result01", awayEuropeArray[0]);
            if (awayEuropeArray.length > 1)
                data08.put("result02", awayEuropeArray[1]);
            if (awayEuropeArray.length > 2)
                data08.put("result03", awayEuropeArray[2]);
            if (awayEuropeArray.length > 3)
                data08.put("result04", awayEuropeArray[3]);
            if (awayEuropeArray.length > 4)
                data08.put("result05", awayEuropeArray[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.add(data08);

        phAdapter.setNewData(dataList);
    }

    /**
     * Unlike the other two builders, this one always pushes a list to both adapters, so a missing
     * info or matchData clears the stat list and the bottom list instead of leaving old rows on
     * screen.
     */
    private void notifyStatDataChanged(JSONObject matchData, JSONObject rateBottom) {
        ArrayList<JSONObject> itemList = new ArrayList<>();
        if (info != null) {
            if (matchData != null) {
                JSONArray home = matchData.getJSONArray("homeAttachStats");
                // Each section, with its header and its type 2 row, is added only when its array
                // is non-empty, so a side with no stats leaves no empty header behind.
                if (AppUtils.isNotEmptyArray(home)) {
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 1);
                    item0.put("teamLogo", info.getString("homeLogo"));
                    item0.put("teamName", getInfoHomeName());
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    // This type 2 row has no fields of its own. It sits between each section
                    // header and its stat rows.
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < home.size(); i++) {
                        JSONObject jsonObject = home.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        // The value is the last_x string with statNumber placed into its %s slot.
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }

                JSONArray away = matchData.getJSONArray("awayAttachStats");
                if (AppUtils.isNotEmptyArray(away)) {
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 1);
                    item0.put("teamLogo", info.getString("awayLogo"));
                    item0.put("teamName", getInfoAwayName());
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < away.size(); i++) {
                        JSONObject jsonObject = away.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }

                JSONArray history = matchData.getJSONArray("historyAttachStats");
                if (AppUtils.isNotEmptyArray(history)) {
                    // The history header is type 3 and carries both logos, since these rows can
                    // belong to either side.
                    JSONObject item0 = new JSONObject();
                    item0.put("itemType", 3);
                    item0.put("teamLogo", info.getString("homeLogo"));
                    item0.put("teamLogo2", info.getString("awayLogo"));
                    itemList.add(item0);

                    JSONObject item1 = new JSONObject();
                    item1.put("itemType", 2);
                    itemList.add(item1);

                    for (int i = 0; i < history.size(); i++) {
                        JSONObject jsonObject = history.getJSONObject(i);
                        JSONObject statItem = new JSONObject();
                        statItem.put("itemType", 0);
                        statItem.put("name", getMatchStatItemString(activity, jsonObject.getIntValue("statResult")));
                        statItem.put("value", String.format(activity.getString(R.string.last_x), jsonObject.getString("statNumber")));
                        // Each history row shows the logo of the side whose id equals its teamId.
                        // If it matches neither homeId nor awayId, the row has no teamLogo key. A
                        // teamId missing from the row reads as 0, as does a missing homeId or
                        // awayId in info.
                        if (jsonObject.getLongValue("teamId") == info.getLongValue("homeId")) {
                            statItem.put("teamLogo", info.getString("homeLogo"));
                        } else if (jsonObject.getLongValue("teamId") == info.getLongValue("awayId")) {
                            statItem.put("teamLogo", info.getString("awayLogo"));
                        }
                        statItem.put("matchResult", jsonObject.getIntValue("matchResult"));
                        itemList.add(statItem);
                    }
                }
            }
        }
        matchStatAdapter.setNewData(itemList);

        ArrayList<JSONObject> bottomList = new ArrayList<>();
        // Banner and promo rows are shown only under a non-empty stat list, so an empty list also
        // empties the bottom adapter. When both are added, the banner row (type 4) comes before
        // the promo row (type 5).
        if (AppUtils.isNotEmptyCollection(itemList)) {
            if (rateBottom != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemType", 4);
                jsonObject.put("banner", rateBottom);
                bottomList.add(jsonObject);
            }

            // The promo row is added only when AnalysisConfig.shouldShowBanner is false.
            if (!AnalysisConfig.shouldShowBanner(activity)) {
                JSONObject promoItem = new JSONObject();
                promoItem.put("itemType", 5);
                bottomList.add(promoItem);
            }
        }
        matchStatBottomAdapter.setNewData(bottomList);
    }
}
