package com.app.alescore.fragment;
import com.alibaba.fastjson.JSONObject;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Analysis fragment. The goal-timing section is built from the home and away layout lists in the
 * payload plus the logos in info. Each call rebuilds every row from scratch.
 */
public class FragmentFootballAnalysis extends LazyFragment {

    /**
     * Source of the team logos, read by key. While it is null, notifyJQSJDataChanged returns at
     * once and builds no rows.
     */
    private com.alibaba.fastjson.JSONObject info;
    //进球时间
    private JQSJAdapter jqsjAdapter;


    /**
     * Builds the goal-timing rows (logo, summary, per-period counts) for the home and the away
     * team and hands them to the adapter. Does nothing unless both layout lists are present.
     */
    private void notifyJQSJDataChanged(com.alibaba.fastjson.JSONObject data) {

        // info supplies homeLogo and awayLogo. Without this check, info.getString would throw a
        // NullPointerException on the first logo row.
        if (info == null) {
            return;
        }

        // A null payload leaves the adapter exactly as it was.
        if (data == null) {
            return;
        }

        JSONObject homeGoalLayoutList = data.getJSONObject("homeGoalLayoutList");
        JSONObject awayGoalLayoutList = data.getJSONObject("awayGoalLayoutList");
        // Both lists are required. If either one is missing, setNewData is never called, so the
        // adapter keeps the rows it showed before. It never shows one team on its own.
        if (homeGoalLayoutList == null || awayGoalLayoutList == null) {
            return;
        }


        // Rows are appended in display order, ten per team, with the home team first: logo
        // (itemType 1), summary (5), separator (2), three goal rows, separator (4), then three
        // oneGoal rows. That makes twenty rows in all, and moving a block here moves it in the
        // list.
        List<JSONObject> list = new ArrayList<>();
        {
            // Alias for the home list. Every read in this block comes from it, and the away block
            // below repeats the same steps on awayGoalLayoutList.
            JSONObject heTime = homeGoalLayoutList;

            // Any of these six layout objects may be absent. Every read below checks for null
            // first and falls back to 0.
            JSONObject layout15 = heTime.getJSONObject("layout15");
            JSONObject layout30 = heTime.getJSONObject("layout30");
            JSONObject layout45 = heTime.getJSONObject("layout45");
            JSONObject layout60 = heTime.getJSONObject("layout60");
            JSONObject layout75 = heTime.getJSONObject("layout75");
            JSONObject layout90 = heTime.getJSONObject("layout90");

            // 头像
            {
                JSONObject s1 = new JSONObject();
                s1.put("itemType", 1);
                // getString gives null when homeLogo is absent, and that null is stored in the row
                // as it is.
                s1.put("logo", info.getString("homeLogo"));
                s1.put("name", getInfoHomeName());
                list.add(s1);
            }

            //数据
            {
                JSONObject s2 = new JSONObject();
                s2.put("itemType", 5);

                //场次
                s2.put("matchCount", heTime.getDoubleValue("matchNum"));
                // The summary row carries its own copy of the team name, separate from the one in
                // the logo row above.
                s2.put("teamName", getInfoHomeName());
                //场均进球
                s2.put("goalAvgUp", heTime.getDoubleValue("goalAvgUp"));
                s2.put("goalAvgDown", heTime.getDoubleValue("goalAvgDown"));

                //E胜
                s2.put("resultUp", heTime.getDoubleValue("oneGoalUp"));
                s2.put("resultDown", heTime.getDoubleValue("oneGoalDown"));

                //零封
                s2.put("zeroBlockedResult", heTime.getDoubleValue("zeroBlockedNum"));

                //零进
                s2.put("noGoalResult", heTime.getDoubleValue("notGoalNum"));
                list.add(s2);
            }

            //间隔
            {
                JSONObject s3 = new JSONObject();
                // This separator and the one after the goal rows use different itemType values (2
                // and 4). They are separate row kinds even though both are labelled as spacing.
                s3.put("itemType", 2);
                list.add(s3);
            }

            {
                //全场
                {
                    // The all row reads totalGoal from the data for each bucket. It is not the sum
                    // of the home and away rows below it, so the three rows only agree if the data
                    // does.
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    // Each period row sums its six buckets into text02 and keeps its largest
                    // single bucket in max. For buckets 1, 3, 0, 2, 4, 1 this gives text02 = 11
                    // and max = 4. Both start at 0, so a team whose layouts are all missing gets a
                    // row of zeros with max 0. Max can never drop below 0 even if a bucket is
                    // negative.
                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    // Columns text03 to text08 take layout15, layout30, layout45, layout60,
                    // layout75 and layout90 in that order. A missing layout object gives 0 for its
                    // column, and getIntValue also gives 0 for a missing key, so no bucket ever
                    // fails the row.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("totalGoal"));
                    // The running total and max are read back from s, so they always match the
                    // value just stored for that column.
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    // text02 is written only after all six columns, since it holds their sum. It
                    // is not a value taken from the data.
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    // The home and away rows repeat the all row's six buckets, sum and max. Only
                    // the key read from each layout differs, so any change to the bucket order
                    // must be made in every copy.
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    // A row whose six buckets are all missing still gets added, with text02 and
                    // max both 0. The row count per team stays at ten regardless of the data.
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }

            //间隔
            {
                // itemType 4 marks the boundary between the goal rows and the oneGoal rows.
                // Keeping it at 2 would merge the two separator kinds.
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 4);
                list.add(s3);
            }


            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    // This second group of rows reads the oneGoal family of keys instead of the
                    // goal counts above. The all row takes oneGoal directly rather than
                    // homeOneGoal plus awayOneGoal.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    // The home row of this group uses homeOneGoal, and the away row uses
                    // awayOneGoal. Each key must match its row label, or a team's home and away
                    // figures swap.
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }
        }


        {
            // The away team's ten rows mirror the home team's, built from awayGoalLayoutList with
            // the away logo and name. The home and away row labels are reused here, filled from
            // this team's own homeGoal and awayGoal keys.
            JSONObject aw = awayGoalLayoutList;

            // These six lookups are independent of the home team's. One team may have a bucket
            // that the other lacks, and that bucket shows as 0 only for that team.
            JSONObject layout15 = aw.getJSONObject("layout15");
            JSONObject layout30 = aw.getJSONObject("layout30");
            JSONObject layout45 = aw.getJSONObject("layout45");
            JSONObject layout60 = aw.getJSONObject("layout60");
            JSONObject layout75 = aw.getJSONObject("layout75");
            JSONObject layout90 = aw.getJSONObject("layout90");


            // 头像
            {
                JSONObject s1 = new JSONObject();
                s1.put("itemType", 1);
                // The away header takes awayLogo from the same info object. A missing key stores
                // null here as well.
                s1.put("logo", info.getString("awayLogo"));
                s1.put("name", getInfoAwayName());
                list.add(s1);
            }

            //数据
            {
                JSONObject s2 = new JSONObject();
                s2.put("itemType", 5);

                //场次
                s2.put("matchCount", aw.getDoubleValue("matchNum"));
                s2.put("teamName", getInfoAwayName());
                //场均进球
                s2.put("goalAvgUp", aw.getDoubleValue("goalAvgUp"));
                s2.put("goalAvgDown", aw.getDoubleValue("goalAvgDown"));

                //E胜
                s2.put("resultUp", aw.getDoubleValue("oneGoalUp"));
                s2.put("resultDown", aw.getDoubleValue("oneGoalDown"));

                //零封
                s2.put("zeroBlockedResult", aw.getDoubleValue("zeroBlockedNum"));

                //零进
                s2.put("noGoalResult", aw.getDoubleValue("notGoalNum"));
                list.add(s2);
            }

            //间隔
            {
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 2);
                list.add(s3);
            }

            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("totalGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }

            //间隔
            {
                JSONObject s3 = new JSONObject();
                s3.put("itemType", 4);
                list.add(s3);
            }


            {
                //全场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.all));//全场

                    int totalGoalTotalNum = 0;
                    int totalGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text03");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text04");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text05");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text06");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text07");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("oneGoal"));
                    totalGoalTotalNum += s.getIntValue("text08");
                    totalGoalMax = Math.max(totalGoalMax, s.getIntValue("text08"));
                    s.put("text02", totalGoalTotalNum);//总计
                    s.put("max", totalGoalMax);//最大值
                    list.add(s);
                }
                //主场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.home));//主场

                    int homeGoalTotalNum = 0;
                    int homeGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text03");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text04");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text05");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text06");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text07");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("homeOneGoal"));
                    homeGoalTotalNum += s.getIntValue("text08");
                    homeGoalMax = Math.max(homeGoalMax, s.getIntValue("text08"));
                    s.put("text02", homeGoalTotalNum);//总计
                    s.put("max", homeGoalMax);//最大值
                    list.add(s);
                }
                //客场
                {
                    JSONObject s = new JSONObject();
                    s.put("itemType", 3);


                    s.put("text01", getStringSafe(R.string.away));//客场

                    int awayGoalTotalNum = 0;
                    int awayGoalMax = 0;
                    s.put("text03", layout15 == null ? 0 : layout15.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text03");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text03"));
                    s.put("text04", layout30 == null ? 0 : layout30.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text04");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text04"));
                    s.put("text05", layout45 == null ? 0 : layout45.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text05");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text05"));
                    s.put("text06", layout60 == null ? 0 : layout60.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text06");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text06"));
                    s.put("text07", layout75 == null ? 0 : layout75.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text07");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text07"));
                    s.put("text08", layout90 == null ? 0 : layout90.getIntValue("awayOneGoal"));
                    awayGoalTotalNum += s.getIntValue("text08");
                    awayGoalMax = Math.max(awayGoalMax, s.getIntValue("text08"));
                    s.put("text02", awayGoalTotalNum);//总计
                    s.put("max", awayGoalMax);//最大值
                    list.add(s);
                }
            }
        }

        // The new list replaces the adapter's data in one step. This is the only update, and it is
        // reached only when info, data and both layout lists are present. jqsjAdapter is not
        // null-checked, so it must exist before this method gets this far.
        jqsjAdapter.setNewData(list);
    }
}
