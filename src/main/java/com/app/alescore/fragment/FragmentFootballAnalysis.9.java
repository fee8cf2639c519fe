package com.app.alescore.fragment;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.app.MyApp;
import com.app.alescore.widget.MatchResultView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import unnamed.AppUtils;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class FragmentFootballAnalysis extends LazyFragment {

    /**
     * 排名
     */
    public class PHAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public PHAdapter() {
            super(null);

            // Rows are typed by their itemType field. A missing field reads as 0, which falls on
            // the empty layout, and convert binds nothing for it.
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            // Each number registered here is also a case in convert, and the two lists must stay
            // in step. Types 2 and 3 share one layout and differ only in how convert colors them.
            getMultiTypeDelegate()
                    .f(0, R.layout.layout_empty)
                    .f(1, R.layout.item_league_pai_ming_team)
                    .f(2, R.layout.item_league_pai_ming_item)
                    .f(3, R.layout.item_league_pai_ming_item)
                    .f(4, R.layout.item_league_pai_ming_5_result);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    // Glide is tied to this fragment's lifecycle, so the load stops with it. The
                    // default team image is shown when the load fails.
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    // The rank text is cleared when empty, so a recycled holder does not keep
                    // another team's rank.
                    if (AppUtils.isNotEmptyString(item.getString("rank"))) {
                        helper.setText(R.id.teamRank, "[" + item.getString("rank") + "]");
                    } else {
                        helper.setText(R.id.teamRank, "");
                    }
                    String league = item.getString("league");
                    // setGone(true) shows the league name and setGone(false) removes it from the
                    // layout, so a team without a league takes no space.
                    if (AppUtils.isNotEmptyString(league)) {
                        helper.setText(R.id.leagueName, league);
                        helper.setGone(R.id.leagueName, true);
                    } else {
                        helper.setGone(R.id.leagueName, false);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));
                    helper.setText(R.id.tv09, item.getString("text09"));

                    // Type 2 is the header row, with fixed gray text, a red last column and a
                    // tinted background. Type 3 rows take their colors from the item.
                    helper.setTextColor(R.id.tv01, 0xFF999999);
                    helper.setTextColor(R.id.tv02, 0xFF999999);
                    helper.setTextColor(R.id.tv03, 0xFF999999);
                    helper.setTextColor(R.id.tv04, 0xFF999999);
                    helper.setTextColor(R.id.tv05, 0xFF999999);
                    helper.setTextColor(R.id.tv06, 0xFF999999);
                    helper.setTextColor(R.id.tv07, 0xFF999999);
                    helper.setTextColor(R.id.tv08, 0xFF999999);
                    helper.setTextColor(R.id.tv09, 0xFFFE3844);
                    helper.setBackgroundColor(R.id.linearLayout, 0xFFF1F6F9);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));
                    helper.setText(R.id.tv09, item.getString("text09"));
                    // getIntValue returns 0 for a missing key, and 0 as a color int is fully
                    // transparent, so type 3 items need both textColor and textColorRank. tv09
                    // uses its own color so the last column can stand out.
                    int textColor = item.getIntValue("textColor");
                    int textColorRank = item.getIntValue("textColorRank");

                    helper.setTextColor(R.id.tv01, textColor);
                    helper.setTextColor(R.id.tv02, textColor);
                    helper.setTextColor(R.id.tv03, textColor);
                    helper.setTextColor(R.id.tv04, textColor);
                    helper.setTextColor(R.id.tv05, textColor);
                    helper.setTextColor(R.id.tv06, textColor);
                    helper.setTextColor(R.id.tv07, textColor);
                    helper.setTextColor(R.id.tv08, textColor);
                    helper.setTextColor(R.id.tv09, textColorRank);
                    break;
                case 4:
                    // An absent or empty result hides its slot with INVISIBLE, which keeps the
                    // slot's space so the five slots stay in their columns. Every branch sets
                    // visibility both ways because recycled holders carry over the previous row's
                    // state.
                    if (AppUtils.isNotEmptyString(item.getString("result01"))) {
                        helper.setVisible(R.id.result01, true);
                        MatchResultView result01 = helper.getView(R.id.result01);
                        // Maps the raw value to MatchResultView's own codes: 3 becomes 1, 1
                        // becomes 2, and any other non-empty value, such as "0", becomes 3. The
                        // same mapping is repeated for result02 to result05 and must be kept
                        // identical in all five.
                        if (3 == item.getIntValue("result01")) {
                            result01.setResult(1);
                        } else if (1 == item.getIntValue("result01")) {
                            result01.setResult(2);
                        } else {
                            result01.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result01, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result02"))) {
                        helper.setVisible(R.id.result02, true);
                        MatchResultView result02 = helper.getView(R.id.result02);
                        if (3 == item.getIntValue("result02")) {
                            result02.setResult(1);
                        } else if (1 == item.getIntValue("result02")) {
                            result02.setResult(2);
                        } else {
                            result02.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result02, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result03"))) {
                        helper.setVisible(R.id.result03, true);
                        MatchResultView result03 = helper.getView(R.id.result03);
                        if (3 == item.getIntValue("result03")) {
                            result03.setResult(1);
                        } else if (1 == item.getIntValue("result03")) {
                            result03.setResult(2);
                        } else {
                            result03.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result03, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result04"))) {
                        helper.setVisible(R.id.result04, true);
                        MatchResultView result04 = helper.getView(R.id.result04);
                        if (3 == item.getIntValue("result04")) {
                            result04.setResult(1);
                        } else if (1 == item.getIntValue("result04")) {
                            result04.setResult(2);
                        } else {
                            result04.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result04, false);
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result05"))) {
                        helper.setVisible(R.id.result05, true);
                        MatchResultView result05 = helper.getView(R.id.result05);
                        if (3 == item.getIntValue("result05")) {
                            result05.setResult(1);
                        } else if (1 == item.getIntValue("result05")) {
                            result05.setResult(2);
                        } else {
                            result05.setResult(3);
                        }
                    } else {
                        helper.setVisible(R.id.result05, false);
                    }
                    break;
            }
        }
    }

    /**
     * 进球统计
     */
    public class JQTJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Goal statistics list. It uses the same itemType scheme as PHAdapter, with a four-column
         * table and a summary row as type 4.
         */
        public JQTJAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            getMultiTypeDelegate()
                    .f(0, R.layout.layout_empty)
                    .f(1, R.layout.item_league_pai_ming_team)
                    .f(2, R.layout.item_jqtj_item)
                    .f(3, R.layout.item_jqtj_item)
                    .f(4, R.layout.item_jqtj_desc_item);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    if (AppUtils.isNotEmptyString(item.getString("rank"))) {
                        helper.setText(R.id.teamRank, "[" + item.getString("rank") + "]");
                    } else {
                        helper.setText(R.id.teamRank, "");
                    }
                    TextView tvName = helper.getView(R.id.teamName);
                    // This layout is shared with the ranking list, which leaves the size as the
                    // layout sets it. Goal statistics show the team name at 14sp.
                    tvName.setTextSize(14);
                    break;
                case 2:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));

                    helper.setTextColor(R.id.tv01, 0xFF999999);
                    helper.setTextColor(R.id.tv02, 0xFF999999);
                    helper.setTextColor(R.id.tv03, 0xFF999999);
                    helper.setTextColor(R.id.tv04, 0xFF999999);
                    helper.setBackgroundColor(R.id.linearLayout, 0xFFF1F6F9);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));

                    helper.setTextColor(R.id.tv01, Color.BLACK);
                    helper.setTextColor(R.id.tv02, Color.BLACK);
                    helper.setTextColor(R.id.tv03, Color.BLACK);
                    helper.setTextColor(R.id.tv04, Color.BLACK);
                    break;
                case 4:
                    // String.replace throws on a null replacement, so matchCount and teamName must
                    // both be present in a type 4 item.
                    String content = getStringSafe(R.string.team_stat_recent)
                            .replace("[matchCount]", item.getString("matchCount"))
                            .replace("[teamName]", item.getString("teamName"));
                    helper.setText(R.id.descLabel, Html.fromHtml(content));

                    // Each average is formatted by AppUtils.formatNumber and wrapped in bold green
                    // markup before fromHtml renders it. The placeholder names must match those in
                    // the string resources.
                    content = getStringSafe(R.string.team_corner_all)
                            .replace("[avgWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgWin")) + "</font></b>")
                            .replace("[avgLose]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgLose")) + "</font></b>");
                    helper.setText(R.id.desc1, Html.fromHtml(content));

                    content = getStringSafe(R.string.team_corner_ha)
                            .replace("[avgHomeWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgHomeWin")) + "</font></b>")
                            .replace("[avgAwayWin]", "<b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("avgAwayWin")) + "</font></b>");
                    helper.setText(R.id.desc2, Html.fromHtml(content));
                    break;
            }
        }
    }

    /**
     * 进球时间
     */
    public class JQSJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Goal time list. Type 3 is the per-period table, and type 5 is the summary row with
         * half-time averages and shares.
         */
        public JQSJAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return entity.getIntValue("itemType");
                }
            });

            getMultiTypeDelegate()
                    .f(0, R.layout.layout_empty)
                    .f(1, R.layout.item_league_pai_ming_team)
                    .f(2, R.layout.item_league_jin_qiu_shi_jian_title)
                    .f(3, R.layout.item_league_jin_qiu_shi_jian_item)
                    .f(4, R.layout.item_league_jin_qiu_shi_jian_one)
                    .f(5, R.layout.item_jqsj_desc_item);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    ImageView logo = helper.getView(R.id.logo);
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(item.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);
                    helper.setText(R.id.teamName, item.getString("name"));
                    TextView tvName = helper.getView(R.id.teamName);
                    tvName.setTextSize(14);
                    break;
                case 3:
                    helper.setText(R.id.tv01, item.getString("text01"));
                    helper.setText(R.id.tv02, item.getString("text02"));
                    helper.setText(R.id.tv03, item.getString("text03"));
                    helper.setText(R.id.tv04, item.getString("text04"));
                    helper.setText(R.id.tv05, item.getString("text05"));
                    helper.setText(R.id.tv06, item.getString("text06"));
                    helper.setText(R.id.tv07, item.getString("text07"));
                    helper.setText(R.id.tv08, item.getString("text08"));

                    // A cell is highlighted only when max is positive and the cell's number equals
                    // it. This keeps an all-zero row from highlighting every cell. With max 5 and
                    // text05 "5", tv05 turns accent, and every tied cell is highlighted too. Only
                    // tv03 to tv08 are compared. tv01 and tv02 keep the layout's color.
                    if (item.getIntValue("max") > 0 && item.getIntValue("text03") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv03, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv03, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text04") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv04, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv04, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text05") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv05, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv05, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text06") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv06, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv06, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text07") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv07, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv07, Color.BLACK);
                    }

                    if (item.getIntValue("max") > 0 && item.getIntValue("text08") == item.getIntValue("max")) {
                        helper.setTextColor(R.id.tv08, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        helper.setTextColor(R.id.tv08, Color.BLACK);
                    }
                    break;
                // Types 2 and 4 are static layouts with nothing to bind.
                case 2:
                case 4:
                    break;
                case 5:
                    // Here matchCount is read as an int, so a missing value shows as "0". teamName
                    // must still be present, because replace throws on null.
                    String content = getStringSafe(R.string.team_stat_recent)
                            .replace("[matchCount]", item.getIntValue("matchCount") + "")
                            .replace("[teamName]", item.getString("teamName"));
                    helper.setText(R.id.descLabel, Html.fromHtml(content));

                    // 上半场进球
                    String half = getStringSafe(R.string.half_1);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("goalAvgUp")) + "</font></b>";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    // Converted once from 12sp to pixels, because AbsoluteSizeSpan(int) takes
                    // pixels. The value is reused for every label in this row.
                    int mSize = AppUtils.spToPx(activity, 12);
                    AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    // The span covers only the label prefix and assumes fromHtml leaves that label
                    // at the start with the same length, so half_1, half_2, match_stat_4_3 and
                    // match_stat_4_0 must hold no HTML tags or entities, or the 12sp size lands on
                    // the wrong characters. The space and the bold value after it keep the view's
                    // own size.
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.avgUp, spannableString);

                    // 下半场进球
                    half = getStringSafe(R.string.half_2);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("goalAvgDown")) + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.avgDown, spannableString);

                    // The first and second half rows show resultUp and resultDown against
                    // matchCount, as "value/matchCount".
                    half = getStringSafe(R.string.half_1);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("resultUp")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.firstUp, spannableString);

                    half = getStringSafe(R.string.half_2);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("resultDown")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.firstDown, spannableString);

                    // Shows the matches that are not counted in noGoalResult, as a share of
                    // matchCount. For example, matchCount 10 and noGoalResult 3 give "7/10". The
                    // noGoalDown row below shows the other part, "3/10".
                    int noGoal = item.getIntValue("matchCount") - item.getIntValue("noGoalResult");
                    // Clamps at zero, so a noGoalResult larger than matchCount shows "0/10" and
                    // not a negative count.
                    if (noGoal < 0) noGoal = 0;
                    half = getStringSafe(R.string.match_stat_4_3);
                    content = half
                            + " <b><font color='#009223'>" + noGoal + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.noGoalUp, spannableString);

                    half = getStringSafe(R.string.match_stat_4_0);
                    content = half
                            + " <b><font color='#009223'>" + AppUtils.formatNumber(item.getDoubleValue("noGoalResult")) + "/" + item.getIntValue("matchCount") + "</font></b>";
                    spannableString = new SpannableStringBuilder();
                    spannableString.append(Html.fromHtml(content));
                    fontSizeSpan = new AbsoluteSizeSpan(mSize);
                    spannableString.setSpan(fontSizeSpan, 0, half.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.noGoalDown, spannableString);
                    break;
            }
        }
    }
}
