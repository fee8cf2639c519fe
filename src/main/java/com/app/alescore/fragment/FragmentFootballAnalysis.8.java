package com.app.alescore.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.FBMatchInfoActivity;
import com.app.alescore.MainActivity;
import com.app.alescore.widget.MatchResultView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;
import java.util.Date;

import unnamed.AnalysisConfig;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import unnamed.SpHelper;

public class FragmentFootballAnalysis extends LazyFragment {
     private final View.OnClickListener shareClick = v -> {
        // Rapid repeated taps are dropped so sharing starts only once.
        if (AppUtils.isRapidClick()){
            return;
        }
        doShareMatchStat();
    };

     public class MatchStatAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder>{
        public MatchStatAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    // The itemType field must hold one of the TYPE_ constants registered below, or
                    // the row has no layout.
                    return entity.getIntValue("itemType");
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(TYPE_ITEM, R.layout.item_match_stat)
                    .registerItemType(TYPE_TEAM, R.layout.item_match_stat_team)
                    .registerItemType(TYPE_CROSS, R.layout.item_match_stat_cross)
                    .registerItemType(TYPE_BANNER, R.layout.item_match_stat_banner)
                    .registerItemType(TYPE_SHARE, R.layout.item_match_stat_share)
                    .registerItemType(TYPE_LINE, R.layout.item_line);
        }

        static private final int TYPE_ITEM = 0;
        static private final int TYPE_TEAM = 1;
        static private final int TYPE_LINE = 2;
        static private final int TYPE_CROSS = 3;
        static private final int TYPE_BANNER = 4;
        static private final int TYPE_SHARE = 5;

        private void convertTeam(BaseViewHolder helper, JSONObject data){
            ImageView teamLogoIv = helper.getView(R.id.teamLogo);
            // Loading through the fragment ties the request to its lifecycle; a failed or empty
            // URL shows the default team logo.
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                    .into(teamLogoIv);
            helper.setText(R.id.teamName, data.getString("teamName"));
        }

        private void convertItem(BaseViewHolder helper, JSONObject data){
            ImageView teamLogoIv = helper.getView(R.id.teamLogo);
            // Without a logo URL the image is removed from layout, not just left blank.
            if (AppUtils.isNotEmptyString(data.getString("teamLogo"))){
                teamLogoIv.setVisibility(View.VISIBLE);
                Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                        .into(teamLogoIv);
            }else{
                teamLogoIv.setVisibility(View.GONE);
            }
            helper.setText(R.id.nameTv, data.getString("name"));
            helper.setText(R.id.valueTv, data.getString("value"));

            // matchResult 1 shows the tick icon, 2 the error icon; any other value hides the icon
            // so a recycled row doesn't keep an old one.
            if (data.getIntValue("matchResult") == 1){
                helper.setGone(R.id.rightIv, true);
                helper.setImageResource(R.id.rightIv, R.mipmap.right_ic);
            }else if (data.getIntValue("matchResult") == 2){
                helper.setGone(R.id.rightIv, true);
                helper.setImageResource(R.id.rightIv, R.mipmap.error_ic);
            }else {
                helper.setGone(R.id.rightIv, false);
            }
        }

        private void convertCross(BaseViewHolder helper, JSONObject data){
            ImageView teamLogo1 = helper.getView(R.id.teamLogo);
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo")).error(R.mipmap.fb_team_default)
                    .into(teamLogo1);
            ImageView teamLogo2 = helper.getView(R.id.teamLogo2);
            Glide.with(FragmentFootballAnalysis.this).load(data.getString("teamLogo2")).error(R.mipmap.fb_team_default)
                    .into(teamLogo2);
        }

        /**
         * The tag holds the banner object set in convertBanner, not the whole row.
         */
        private final View.OnClickListener bannerClick = v -> {
            JSONObject data = (JSONObject) v.getTag();
            MainActivity.onAdvertiseClick(FragmentFootballAnalysis.this.activity, data);
        };

        private void convertBanner(BaseViewHolder helper, JSONObject data){
            View bannerCard = helper.getView(R.id.bannerCard);
            ImageView bannerImage = helper.getView(R.id.bannerImage);
            JSONObject bannerX = data.getJSONObject("banner");
            Glide.with(FragmentFootballAnalysis.this).load(bannerX.getString("imgUrl")).centerCrop().into(bannerImage);
            // The tag carries the banner so the one shared listener knows which ad was tapped.
            bannerCard.setTag(bannerX);
            bannerCard.setOnClickListener(bannerClick);
        }

        private void convertShare(BaseViewHolder helper, JSONObject data){
            // Shares the fragment-level listener, so the row's share button goes through the same
            // tap filter.
            helper.getView(R.id.shareLayout).setOnClickListener(shareClick);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            switch (helper.getItemViewType()){
                case TYPE_ITEM:
                    convertItem(helper, item);
                    break;
                case TYPE_TEAM:
                    convertTeam(helper, item);
                    break;
                // Divider rows carry no data, so nothing is bound.
                case TYPE_LINE:
                    break;
                case TYPE_CROSS:
                    convertCross(helper, item);
                    break;
                case TYPE_BANNER:
                    convertBanner(helper, item);
                    break;
                case TYPE_SHARE:
                    convertShare(helper, item);
            }
        }
    }

    static public class WLSCAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public WLSCAdapter(BaseActivity activity, String mainTeamId) {
            super(R.layout.item_football_match_wlsc);
            this.activity = activity;
            this.mainTeamId = mainTeamId;
        }

        protected BaseActivity activity;
        protected String mainTeamId;

        /**
         * intervalDays is shown with the localized day suffix; a missing value gives the text
         * "null" before it.
         */
        public void convertDay(BaseViewHolder helper, JSONObject data){
            helper.setText(R.id.days, data.getString("intervalDays")+
                    activity.getResources().getString(R.string.day));
        }

        public String getTopTeamName(JSONObject data){
            // Type 1 picks the short team names. It is read on every bind, so a changed setting
            // applies to rows bound later.
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("homeNameShort");
            } else {
                return data.getString("homeName");
            }
        }

        public String getTopTeamId(JSONObject data){
            return data.getString("homeId");
        }

        public String getBottomTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("awayNameShort");
            } else {
                return data.getString("awayName");
            }
        }

        public String getBottomTeamId(JSONObject data){
            return data.getString("awayId");
        }

        /**
         * A missing matchId opens match 0, because getLongValue returns 0 rather than null.
         */
        public void onItemClick(View v, JSONObject data){
            FBMatchInfoActivity.startActivity(activity, data.getLongValue("matchId"),
                    false, -1);
        }

        /**
         * One listener for all rows; the row object comes from the tag set in convert().
         */
        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                onItemClick(v, data);
            }
        };

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            int pos = helper.getAdapterPosition();
            // getAdapterPosition() is -1 for a row that is not attached, so pos > 0 also treats
            // that case as the first row and shows its header.
            JSONObject upItem = pos > 0 ? getData().get(pos - 1) : null;
            helper.setText(R.id.leagueName, item.getString("leagueName"));
            // Rows are recycled, so the header is shown again first and then hidden only when
            // needed; skipping the reset would leave a reused row without a title.
            helper.setGone(R.id.leagueLine, true);
            helper.setGone(R.id.leagueName, true);
            // Same grouping as the head-to-head list, but matched on league name, so it relies on
            // the data arriving grouped by league.
            if (upItem != null && upItem.getString("leagueName").equals(item.getString("leagueName"))){
                helper.setGone(R.id.leagueLine, false);
                helper.setGone(R.id.leagueName, false);
            }

            try{
                // A missing time reads as 0 and is formatted, not sent to the fallback; "--:--"
                // appears only when conversion or formatting throws.
                long matchTime = item.getLongValue("matchTimeInMillis");
                helper.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime),
                        activity.getString(R.string.date_format_1)));
            }catch (Exception e){
                helper.setText(R.id.date, "--:--");
            }
            helper.setText(R.id.homeName, getTopTeamName(item));
            String homeTeamId = getTopTeamId(item);
            // Highlights whichever side matches the team this list is about; a null id or
            // non-match stays grey.
            if (homeTeamId != null && homeTeamId.equals(mainTeamId)){
                helper.setTextColor(R.id.homeName, 0xff333333);
            }else{
                helper.setTextColor(R.id.homeName, 0xff999999);
            }
            helper.setText(R.id.awayName, getBottomTeamName(item));
            String teamId = getBottomTeamId(item);
            if (teamId != null && teamId.equals(mainTeamId)){
                helper.setTextColor(R.id.awayName, 0xff333333);
            }else{
                helper.setTextColor(R.id.awayName, 0xff999999);
            }

            convertDay(helper, item);

            // The tag must be set on each bind, since a recycled view still holds the previous
            // row's data.
            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }
    }

    static public class LSDZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public LSDZAdapter(BaseActivity activity, String mainTeamId) {
            super(null);
            // Every row is type 0; the delegate exists only so getItemLayoutRes() picks the layout
            // and subclasses can swap it.
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject entity) {
                    return 0;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(0, getItemLayoutRes());
            this.mainTeamId = mainTeamId;
            this.activity = activity;
        }

        protected String mainTeamId;
        protected BaseActivity activity;

        public void setMainTeamId(String mainTeamId) {
            this.mainTeamId = mainTeamId;
        }

        public int getItemLayoutRes(){
            return R.layout.item_football_match_lsdz;
        }

        public void convertLeagueTitle(BaseViewHolder helper, JSONObject data){
            int pos = helper.getAdapterPosition();
            JSONObject upItem = pos > 0 ? getData().get(pos - 1) : null;
            helper.setText(R.id.leagueName, data.getString("leagueName"));
            helper.setGone(R.id.leagueLine, true);
            helper.setGone(R.id.leagueName, true);
            // Rows from the same league in a row share one header: it shows only when the league
            // differs from the row above. If both rows lack leagueId, both read as 0 and count as
            // the same league.
            if (upItem != null && upItem.getLongValue("leagueId") == data.getLongValue("leagueId")){
                helper.setGone(R.id.leagueLine, false);
                helper.setGone(R.id.leagueName, false);
            }
        }

        public void convertMatchDate(BaseViewHolder helper, JSONObject data){
            try{
                long matchTime = data.getLongValue("matchTimeInMillis");
                helper.setText(R.id.date, AppUtils.formatDateTime(new Date(matchTime),
                        activity.getString(R.string.date_format_1)));
            }catch (Exception e){
                helper.setText(R.id.date, "--:--");
            }
        }

        public String getTopTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("homeNameShort");
            } else {
                return data.getString("homeName");
            }
        }

        public String getTopTeamId(JSONObject data){
            // This list reads homeTeamId and awayTeamId, while WLSCAdapter reads homeId and awayId
            // for the same role.
            return data.getString("homeTeamId");
        }

        public String getBottomTeamName(JSONObject data){
            if (SpHelper.getFBTeamNameType(activity) == 1){
                return data.getString("awayNameShort");
            } else {
                return data.getString("awayName");
            }
        }

        public String getBottomTeamId(JSONObject data){
            return data.getString("awayTeamId");
        }

        public void convertScore(BaseViewHolder helper, JSONObject data){
            try{
                String score = data.getString("fullResult");
                // fullResult is "home:away", for example "2:1" gives 2 and 1 and marks home as the
                // winner in green. A null, missing colon or non-number lands in the catch and
                // shows grey dashes.
                int homeScore = Integer.parseInt(score.split(":", 2)[0]);
                int awayScore = Integer.parseInt(score.split(":", 2)[1]);
                helper.setText(R.id.homeScore, ApiUrls.toScoreText(homeScore));
                helper.setText(R.id.awayScore, ApiUrls.toScoreText(awayScore));
                if (homeScore > awayScore){
                    helper.setTextColor(R.id.homeScore, 0xff56AA4B);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                }else if (homeScore < awayScore){
                    helper.setTextColor(R.id.awayScore, 0xff56AA4B);
                    helper.setTextColor(R.id.homeScore, 0xff666666);
                }else{
                    helper.setTextColor(R.id.homeScore, 0xff333333);
                    helper.setTextColor(R.id.awayScore, 0xff666666);
                }
            }catch (Exception e){
                helper.setText(R.id.homeScore, "-");
                helper.setText(R.id.awayScore, "-");
                helper.setTextColor(R.id.homeScore, 0xff999999);
                helper.setTextColor(R.id.awayScore, 0xff999999);
            }

            String score2 = data.getString("halfResult");
            // Parsed apart from the full-time score, so a bad half score shows dashes without
            // hiding a valid full-time score.
            try{
                int homeScore2 = Integer.parseInt(score2.split(":", 2)[0]);
                int awayScore2 = Integer.parseInt(score2.split(":", 2)[1]);
                helper.setText(R.id.homeHalfScore, ApiUrls.toScoreText(homeScore2));
                helper.setText(R.id.awayHalfScore, ApiUrls.toScoreText(awayScore2));
            }catch (Exception e){
                helper.setText(R.id.homeHalfScore, "-");
                helper.setText(R.id.awayHalfScore, "-");
            }
        }

        public void convertOdds(BaseViewHolder helper, JSONObject data){
            String asiaResult = data.getString("firstAsiaResult");
            // Reset to visible on every bind because a recycled row may have been hidden earlier.
            // Only the codes "3", "1" and "0" show a badge; any other value or null hides it.
            helper.setGone(R.id.yaPanResult, true);
            MatchResultView yaPanResult = helper.getView(R.id.yaPanResult);
            if ("3".equals(asiaResult)){
                yaPanResult.setResult(4);
            }else if ("1".equals(asiaResult)){
                yaPanResult.setResult(5);
            }else if ("0".equals(asiaResult)){
                yaPanResult.setResult(6);
            }else{
                helper.setGone(R.id.yaPanResult, false);
            }

            helper.setText(R.id.yaPan, "-");
            JSONObject asia = data.getJSONObject("oddsAsia");
            if (asia != null){
                String first = asia.getString("firstHandicap");
                if (AppUtils.isNotEmptyString(first)){
                    try {
                        double h = Double.parseDouble(first);
                        helper.setText(R.id.yaPan, MainActivity.getShowOddsString(activity, h, 0, true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            String amidithionResult = data.getString("amidithion");
            helper.setGone(R.id.ouPeiResult, true);
            MatchResultView ouPeiResultView = helper.getView(R.id.ouPeiResult);
            if ("3".equals(amidithionResult)){
                ouPeiResultView.setResult(1);
            }else if ("1".equals(amidithionResult)){
                ouPeiResultView.setResult(2);
            }else if ("0".equals(amidithionResult)){
                ouPeiResultView.setResult(3);
            }else{
                helper.setGone(R.id.ouPeiResult, false);
            }

            String big = data.getString("firstBigSamllResult");
            helper.setGone(R.id.daXiaoQiuResult, true);
            MatchResultView d = helper.getView(R.id.daXiaoQiuResult);
            // Code "1" maps to result 5 here and for the Asian result above, so both columns share
            // that badge.
            if ("3".equals(big)){
                d.setResult(7);
            }else if ("1".equals(big)){
                d.setResult(5);
            }else if ("0".equals(big)){
                d.setResult(8);
            }else{
                helper.setGone(R.id.daXiaoQiuResult, false);
            }

            helper.setText(R.id.daXiaoQiu, "-");
            // Reuses the asia variable for the over/under odds object; the text stays "-" when it
            // is absent, empty or not a number.
            asia = data.getJSONObject("oddsBigsmall");
            if (asia != null){
                String first = asia.getString("firstHandicap");
                if (AppUtils.isNotEmptyString(first)){
                    try {
                        double h = Double.parseDouble(first);
                        helper.setText(R.id.daXiaoQiu, MainActivity.getShowOddsString(activity, h, 2, true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        private View.OnClickListener matchClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMatchClick(v);
            }
        };

        public void onMatchClick(View v){
            JSONObject data = (JSONObject) v.getTag();
            FBMatchInfoActivity.startActivity(activity, data.getLong("matchId"), false, -1);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            convertLeagueTitle(helper, item);
            convertMatchDate(helper, item);
            helper.setText(R.id.homeName, getTopTeamName(item));
            // The main team is drawn black only when mainTeamId is non-empty, so an empty id
            // leaves both names grey.
            if (AppUtils.isNotEmptyString(mainTeamId) && mainTeamId.equals(getTopTeamId(item))){
                helper.setTextColor(R.id.homeName, 0xff000000);
            }else{
                helper.setTextColor(R.id.homeName, 0xff666666);
            }
            helper.setText(R.id.awayName, getBottomTeamName(item));
            if (AppUtils.isNotEmptyString(mainTeamId) && mainTeamId.equals(getBottomTeamId(item))){
                helper.setTextColor(R.id.awayName, 0xff000000);
            }else{
                helper.setTextColor(R.id.awayName, 0xff666666);
            }

            convertScore(helper, item);
            convertOdds(helper, item);

            // Read on every bind, so a change to these settings shows once rows are rebound.
            final AnalysisConfig analysisConfig = AnalysisConfig.INSTANCE;
            if(analysisConfig.isLetEnabled(this.activity)) {
                helper.setGone(R.id.letView, false);
                helper.setGone(R.id.letLine, false);
            } else {
                helper.setGone(R.id.letView, true);
                helper.setGone(R.id.letLine, true);
            }
            if(analysisConfig.isBigSmallEnabled(this.activity)) {
                helper.setGone(R.id.bigSmallView, false);
                helper.setGone(R.id.bigSmallLine, false);
            } else {
                helper.setGone(R.id.bigSmallView, true);
                helper.setGone(R.id.bigSmallLine, true);
            }

            helper.getView(R.id.matchView).setTag(item);
            helper.getView(R.id.matchView).setOnClickListener(matchClick);
        }
    }

    static public class CornerMatchAdapter extends LSDZAdapter{

        /**
         * getItemLayoutRes() is called from the parent constructor, before this subclass's own
         * fields are set, so this override must return a constant and not read instance state.
         */
        public CornerMatchAdapter(BaseActivity activity, String mainTeamId) {
            super(activity, mainTeamId);
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_football_match_lsdz_with_corner;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            super.convert(helper, item);
            // Dashes only when both corner counts are empty. If only one is present, the other
            // reads as 0, so "5" and missing give a sum of 5 and "5-0".
            if (TextUtils.isEmpty(item.getString("homeCorner")) &&
                    TextUtils.isEmpty(item.getString("awayCorner"))){
                helper.setText(R.id.cornerSum, "-");
                helper.setText(R.id.corner, "-");
            }else{
                helper.setText(R.id.cornerSum, ApiUrls.toScoreText(item.getIntValue("homeCorner")+
                        item.getIntValue("awayCorner")));
                helper.setText(R.id.corner, item.getIntValue("homeCorner")+"-"+
                        item.getIntValue("awayCorner"));
            }
        }
    }
}
