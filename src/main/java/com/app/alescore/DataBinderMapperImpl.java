/*
 * Maps layout ids and view tags to concrete ViewDataBinding classes for the androidx data binding
 * library. getDataBinder first turns an R.layout value into a private sequence number from 1 to
 * 195 through INTERNAL_LAYOUT_ID_LOOKUP. It then refuses an untagged view and picks one of four
 * helper switches by (number - 1) / 50; that helper constructs the binding only if the view's tag
 * equals one exact string. getLayoutId runs the other way, from a tag string to an R.layout value
 * through InnerLayoutIdLookup, and convertBrIdToString turns a numeric id into a name through
 * InnerBrLookup. All three tables are static, filled once by static initializers and only read
 * afterwards, and collectDependencies supplies the base-adapters mapper as the single dependency.
 */
package com.app.alescore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.databinding.ActBarChatRoomBindingImpl;
import com.app.alescore.databinding.ActBarEditBindingImpl;
import com.app.alescore.databinding.ActBarInfoBindingImpl;
import com.app.alescore.databinding.ActBarPreviewBindingImpl;
import com.app.alescore.databinding.ActBarReportBindingImpl;
import com.app.alescore.databinding.ActBkTeamPlayerBindingImpl;
import com.app.alescore.databinding.ActBkTrendChartBindingImpl;
import com.app.alescore.databinding.ActCalculatorResultBindingImpl;
import com.app.alescore.databinding.ActCollectCenterBindingImpl;
import com.app.alescore.databinding.ActExclusiveGenBindingImpl;
import com.app.alescore.databinding.ActExpertPackageBindingImpl;
import com.app.alescore.databinding.ActExploreModelBindingImpl;
import com.app.alescore.databinding.ActExplorePlanBindingImpl;
import com.app.alescore.databinding.ActFbChangeOfOddsBindingImpl;
import com.app.alescore.databinding.ActFbHistoryLimitBindingImpl;
import com.app.alescore.databinding.ActFbLeagueInfoBindingImpl;
import com.app.alescore.databinding.ActFbLeagueMatchListBindingImpl;
import com.app.alescore.databinding.ActFbMatchInfoBindingImpl;
import com.app.alescore.databinding.ActFbMatchPlayerInfoBindingImpl;
import com.app.alescore.databinding.ActFbNoticeSettingBindingImpl;
import com.app.alescore.databinding.ActFbRankDisparityBindingImpl;
import com.app.alescore.databinding.ActFeedbackBindingImpl;
import com.app.alescore.databinding.ActFifaCountryBindingImpl;
import com.app.alescore.databinding.ActFifaPlayerBindingImpl;
import com.app.alescore.databinding.ActFifaTeamBindingImpl;
import com.app.alescore.databinding.ActFirstCollectBindingImpl;
import com.app.alescore.databinding.ActFirstLoginBindingImpl;
import com.app.alescore.databinding.ActLeagueAndCountryFilterBindingImpl;
import com.app.alescore.databinding.ActLotteryCalculatorBindingImpl;
import com.app.alescore.databinding.ActMainBindingImpl;
import com.app.alescore.databinding.ActMessageCenterBindingImpl;
import com.app.alescore.databinding.ActMuteAppealBindingImpl;
import com.app.alescore.databinding.ActMyBarRecordBindingImpl;
import com.app.alescore.databinding.ActMyExplorerMessageInfoBindingImpl;
import com.app.alescore.databinding.ActMyExplorerPlanListBindingImpl;
import com.app.alescore.databinding.ActMyExplorerTakeCoinBindingImpl;
import com.app.alescore.databinding.ActMyExplorerTakeCoinByHistoryBindingImpl;
import com.app.alescore.databinding.ActMyExplorerTakeHistoryBindingImpl;
import com.app.alescore.databinding.ActMyPackageBindingImpl;
import com.app.alescore.databinding.ActNewPhoneNumberBindingImpl;
import com.app.alescore.databinding.ActNewsSourcePageBindingImpl;
import com.app.alescore.databinding.ActNoticeSettingBindingImpl;
import com.app.alescore.databinding.ActPlanEditBindingImpl;
import com.app.alescore.databinding.ActPredictionInfoBindingImpl;
import com.app.alescore.databinding.ActRealNameAuthBindingImpl;
import com.app.alescore.databinding.ActSearchCenterBindingImpl;
import com.app.alescore.databinding.ActSettingBindingImpl;
import com.app.alescore.databinding.ActStorePhoneInputBindingImpl;
import com.app.alescore.databinding.ActTrendChartBindingImpl;
import com.app.alescore.databinding.ActTrendChartDateWeekBindingImpl;
import com.app.alescore.databinding.ActVipCenterBindingImpl;
import com.app.alescore.databinding.ActivityAboutBindingImpl;
import com.app.alescore.databinding.ActivityAccountSafeBindingImpl;
import com.app.alescore.databinding.ActivityExploreProDetailsBindingImpl;
import com.app.alescore.databinding.ActivityExploreProUserHomeBindingImpl;
import com.app.alescore.databinding.ActivityOldEmailBindingImpl;
import com.app.alescore.databinding.ActivityUserInfoBindingImpl;
import com.app.alescore.databinding.ActivityVerificationBindingImpl;
import com.app.alescore.databinding.FBkMatchJiFenBindingImpl;
import com.app.alescore.databinding.FBkPlayerXinXiBindingImpl;
import com.app.alescore.databinding.FBkTeamGaiKuangBindingImpl;
import com.app.alescore.databinding.FBkTeamGaiKuangHistoryBindingImpl;
import com.app.alescore.databinding.FBkTeamJiFenBindingImpl;
import com.app.alescore.databinding.FBkTeamSaiChengBindingImpl;
import com.app.alescore.databinding.FChatRoomNoTranslateBindingImpl;
import com.app.alescore.databinding.FCollectFbBindingImpl;
import com.app.alescore.databinding.FDataFbTodayBindingImpl;
import com.app.alescore.databinding.FFbCountryFilterBindingImpl;
import com.app.alescore.databinding.FFbLeagueFilterBindingImpl;
import com.app.alescore.databinding.FFbLeagueGaiKuangBindingImpl;
import com.app.alescore.databinding.FFbLianSaiJiFenBindingImpl;
import com.app.alescore.databinding.FFbLianSaiQiuDuiBindingImpl;
import com.app.alescore.databinding.FFbMatchJiFenBindingImpl;
import com.app.alescore.databinding.FFbPlanBindingImpl;
import com.app.alescore.databinding.FFbTeamJiFenBindingImpl;
import com.app.alescore.databinding.FFbTeamPaiMingBindingImpl;
import com.app.alescore.databinding.FFbTeamSaiChengAllBindingImpl;
import com.app.alescore.databinding.FFbTeamSaiChengBindingImpl;
import com.app.alescore.databinding.FFbTongJiBindingImpl;
import com.app.alescore.databinding.FFbchangeofoddsAllBindingImpl;
import com.app.alescore.databinding.FFifaCountryPageBindingImpl;
import com.app.alescore.databinding.FLeagueIntegralBindingImpl;
import com.app.alescore.databinding.FbLeagueMatchsBindingImpl;
import com.app.alescore.databinding.FragmentBarEditBindingImpl;
import com.app.alescore.databinding.FragmentCalculatorMatchResultBindingImpl;
import com.app.alescore.databinding.FragmentCollectSettingFbBindingImpl;
import com.app.alescore.databinding.FragmentExpertNewPlanBindingImpl;
import com.app.alescore.databinding.FragmentExpertPackageBindingImpl;
import com.app.alescore.databinding.FragmentExpertRankingBindingImpl;
import com.app.alescore.databinding.FragmentExploreBindingImpl;
import com.app.alescore.databinding.FragmentExploreForecastBindingImpl;
import com.app.alescore.databinding.FragmentExploreNewsBindingImpl;
import com.app.alescore.databinding.FragmentExplorePlanBindingImpl;
import com.app.alescore.databinding.FragmentExploreProgramBindingImpl;
import com.app.alescore.databinding.FragmentFangAnEditBindingImpl;
import com.app.alescore.databinding.FragmentFootballPlayerXinXiBindingImpl;
import com.app.alescore.databinding.FragmentFootballTeamGaiKuangBindingImpl;
import com.app.alescore.databinding.FragmentLiveMatchBindingImpl;
import com.app.alescore.databinding.FragmentMainCollectBindingImpl;
import com.app.alescore.databinding.FragmentMainDataBindingImpl;
import com.app.alescore.databinding.FragmentMainDataFootballBindingImpl;
import com.app.alescore.databinding.FragmentMainMatchBindingImpl;
import com.app.alescore.databinding.FragmentMainMyBindingImpl;
import com.app.alescore.databinding.FragmentMainNewsBindingImpl;
import com.app.alescore.databinding.FragmentMainUserBindingImpl;
import com.app.alescore.databinding.FragmentMatchFootballBindingImpl;
import com.app.alescore.databinding.FragmentMatchOddsContentBindingImpl;
import com.app.alescore.databinding.FragmentSearchExpertBindingImpl;
import com.app.alescore.databinding.FragmentSearchFootballBindingImpl;
import com.app.alescore.databinding.FragmentSelectGateBindingImpl;
import com.app.alescore.databinding.FragmentTestBindingImpl;
import com.app.alescore.databinding.ItemBallBarBarmanBindingImpl;
import com.app.alescore.databinding.ItemBallBarBindingImpl;
import com.app.alescore.databinding.ItemBallBarHeaderBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomBarmanPointBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomInitBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomLeftMsgBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomMatchBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomRightMsgBindingImpl;
import com.app.alescore.databinding.ItemBarChatRoomWelcomeBindingImpl;
import com.app.alescore.databinding.ItemBarEditMatchBindingImpl;
import com.app.alescore.databinding.ItemBarInfoBindingImpl;
import com.app.alescore.databinding.ItemBarInfoLabelBindingImpl;
import com.app.alescore.databinding.ItemBarInfoMatchBindingImpl;
import com.app.alescore.databinding.ItemBarMatchBindingImpl;
import com.app.alescore.databinding.ItemBarModeMatchBindingImpl;
import com.app.alescore.databinding.ItemBarPriceBindingImpl;
import com.app.alescore.databinding.ItemBarmanHomeBarBindingImpl;
import com.app.alescore.databinding.ItemBkTrendChartBindingImpl;
import com.app.alescore.databinding.ItemCalculatorMatchOptionScoreBindingImpl;
import com.app.alescore.databinding.ItemCalculatorMatchOptionTotalGoalBkBindingImpl;
import com.app.alescore.databinding.ItemCalculatorMatchOptionWdlLetBindingImpl;
import com.app.alescore.databinding.ItemCalculatorMatchOptionWlLetBkBindingImpl;
import com.app.alescore.databinding.ItemCalculatorMatchResultBindingImpl;
import com.app.alescore.databinding.ItemCalculatorResultFooterBindingImpl;
import com.app.alescore.databinding.ItemCalculatorResultHeaderBindingImpl;
import com.app.alescore.databinding.ItemCalculatorSelectedOptionBindingImpl;
import com.app.alescore.databinding.ItemExclusiveGenInfoBindingImpl;
import com.app.alescore.databinding.ItemExclusiveGenMatchBindingImpl;
import com.app.alescore.databinding.ItemExpertPackageBindingImpl;
import com.app.alescore.databinding.ItemExplorePlanActionBindingImpl;
import com.app.alescore.databinding.ItemExplorerModelBindingImpl;
import com.app.alescore.databinding.ItemExplorerModelWithHeaderBindingImpl;
import com.app.alescore.databinding.ItemExplorerRankingBindingImpl;
import com.app.alescore.databinding.ItemFbCalculatorLabelBindingImpl;
import com.app.alescore.databinding.ItemFbCalculatorMatchBindingImpl;
import com.app.alescore.databinding.ItemMatchBottomTabBindingImpl;
import com.app.alescore.databinding.ItemMatchGenBindingImpl;
import com.app.alescore.databinding.ItemMatchTeamGenBindingImpl;
import com.app.alescore.databinding.ItemMessageListBindingImpl;
import com.app.alescore.databinding.ItemModelDateLabelBindingImpl;
import com.app.alescore.databinding.ItemModelFooterBindingImpl;
import com.app.alescore.databinding.ItemModelInfoBindingImpl;
import com.app.alescore.databinding.ItemModelLockedBindingImpl;
import com.app.alescore.databinding.ItemModelMatchBindingImpl;
import com.app.alescore.databinding.ItemMyBarPackageBindingImpl;
import com.app.alescore.databinding.ItemMyBarRecordHeaderBindingImpl;
import com.app.alescore.databinding.ItemMyModelBindingImpl;
import com.app.alescore.databinding.ItemMyPackageBindingImpl;
import com.app.alescore.databinding.ItemNews2BindingImpl;
import com.app.alescore.databinding.ItemNews3BindingImpl;
import com.app.alescore.databinding.ItemNewsBindingImpl;
import com.app.alescore.databinding.ItemNoneBindingImpl;
import com.app.alescore.databinding.ItemPlanHistoryBindingImpl;
import com.app.alescore.databinding.ItemPredictionInfoBindingImpl;
import com.app.alescore.databinding.ItemPredictionMatchBindingImpl;
import com.app.alescore.databinding.ItemPredictionTimeLabelBindingImpl;
import com.app.alescore.databinding.ItemPredictionTimeLabelDateBindingImpl;
import com.app.alescore.databinding.ItemReportRemarkBindingImpl;
import com.app.alescore.databinding.ItemScoreDifferenceOptionBindingImpl;
import com.app.alescore.databinding.ItemScoreOptionBindingImpl;
import com.app.alescore.databinding.ItemSearchExpertBindingImpl;
import com.app.alescore.databinding.ItemSelectGateBindingImpl;
import com.app.alescore.databinding.ItemTeamGenItemBindingImpl;
import com.app.alescore.databinding.ItemTongJiLiuChangBindingImpl;
import com.app.alescore.databinding.ItemTrendChartBindingImpl;
import com.app.alescore.databinding.ItemViewSpaceBindingImpl;
import com.app.alescore.databinding.ItemWdlCalculatorActionBindingImpl;
import com.app.alescore.databinding.ItemWlCalculatorActionBkBindingImpl;
import com.app.alescore.databinding.LayoutCollectFbMatchBindingImpl;
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBindingImpl;
import com.app.alescore.databinding.LayoutCommonTitleRefreshRecyclerBindingImpl;
import com.app.alescore.databinding.LayoutCommonTitleViewBindingImpl;
import com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBindingImpl;
import com.app.alescore.databinding.LayoutFbLeagueMatchsTitleBindingImpl;
import com.app.alescore.databinding.LayoutFbLiveImportantBindingImpl;
import com.app.alescore.databinding.LayoutImageTitleViewBindingImpl;
import com.app.alescore.databinding.LayoutMainFootballDatePageBindingImpl;
import com.app.alescore.databinding.LayoutMainFootballPageBindingImpl;
import com.app.alescore.databinding.LayoutPasswordLoginBindingImpl;
import com.app.alescore.databinding.LayoutRefreshRecyclerBindingImpl;
import com.app.alescore.databinding.LayoutSafeHintViewBindingImpl;
import com.app.alescore.databinding.LayoutSearchFbLeagueBindingImpl;
import com.app.alescore.databinding.LayoutTabVp2BindingImpl;
import com.app.alescore.databinding.LayoutTabVpBindingImpl;
import com.dxvs.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The four helper methods, the LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP and
 * InnerLayoutIdLookup must stay in step. A layout is bindable only when it has a unique constant
 * and a put pairing its R.layout value with that constant. It also needs a case in the helper
 * chosen by (constant - 1) / 50, and a tag key that maps back to the same R.layout value. Without
 * the put, getDataBinder returns null for that layout; a case placed in the wrong helper is never
 * reached, so the result is also null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for sequence numbers 1 through 50, the range getDataBinder routes here
   * because (n - 1) / 50 is 0 for every n from 1 to 50. Each case compares the tag with one exact
   * string and then either constructs the matching binding from the given component and view or
   * throws. Only a number with no case in this switch falls through to the final null.
   * getDataBinder has already rejected a null tag before calling, so tag is non-null whenever the
   * call comes from there.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the value taken from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout value itself.
    // Switching on it compiles because the LAYOUT_ constants are private static final ints
    // initialized with literals, which makes them compile-time constants, the only kind Java
    // accepts as case labels.
    switch(internalId) {
      // Sequence number 1, the lowest in use. The layoutId R.layout.act_bar_chat_room maps to 1,
      // (1 - 1) / 50 = 0 sends it to this helper, and the check below decides between building
      // ActBarChatRoomBindingImpl and throwing.
      case  LAYOUT_ACTBARCHATROOM:  {
        // equals is called on the literal, not on tag, so a tag of another type simply yields
        // false and control drops to the throw. A String differing by even one character also
        // yields false. A view tagged "layout/act_bar_chat_room_0" passes; one tagged
        // "layout/act_bar_edit_0" does not, even though that layout is known to this mapper.
        if ("layout/act_bar_chat_room_0".equals(tag)) {
          return new ActBarChatRoomBindingImpl(component, view);
        }
        // A known layout with the wrong tag is reported as an error rather than returned as null,
        // so a mismatch between the view and the requested layoutId shows up at once. The message
        // concatenates the received tag, which turns it into text with its toString.
        throw new IllegalArgumentException("The tag for act_bar_chat_room is invalid. Received: " + tag);
      }
      // Every case in this switch ends in either a return or a throw, so no case falls through
      // into the next one. Keep that shape when adding cases: a case without its throw would let
      // execution run on into the neighbouring layout's tag check and could build the wrong
      // binding class.
      case  LAYOUT_ACTBAREDIT:  {
        if ("layout/act_bar_edit_0".equals(tag)) {
          return new ActBarEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bar_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBARINFO:  {
        if ("layout/act_bar_info_0".equals(tag)) {
          return new ActBarInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bar_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBARPREVIEW:  {
        if ("layout/act_bar_preview_0".equals(tag)) {
          return new ActBarPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bar_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBARREPORT:  {
        if ("layout/act_bar_report_0".equals(tag)) {
          return new ActBarReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bar_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBKTEAMPLAYER:  {
        if ("layout/act_bk_team_player_0".equals(tag)) {
          return new ActBkTeamPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bk_team_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBKTRENDCHART:  {
        if ("layout/act_bk_trend_chart_0".equals(tag)) {
          return new ActBkTrendChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bk_trend_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCALCULATORRESULT:  {
        if ("layout/act_calculator_result_0".equals(tag)) {
          return new ActCalculatorResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_calculator_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCOLLECTCENTER:  {
        if ("layout/act_collect_center_0".equals(tag)) {
          return new ActCollectCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_collect_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEXCLUSIVEGEN:  {
        if ("layout/act_exclusive_gen_0".equals(tag)) {
          return new ActExclusiveGenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_exclusive_gen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEXPERTPACKAGE:  {
        if ("layout/act_expert_package_0".equals(tag)) {
          return new ActExpertPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_expert_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEXPLOREMODEL:  {
        if ("layout/act_explore_model_0".equals(tag)) {
          return new ActExploreModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_explore_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEXPLOREPLAN:  {
        if ("layout/act_explore_plan_0".equals(tag)) {
          return new ActExplorePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_explore_plan is invalid. Received: " + tag);
      }
      // Number 14. Its tag separates every word with an underscore, act_fb_change_of_odds, and is
      // a different string from f_fbchangeofodds_all, which is number 80 in the second helper.
      // Neither layout's view can therefore pass the other's check.
      case  LAYOUT_ACTFBCHANGEOFODDS:  {
        if ("layout/act_fb_change_of_odds_0".equals(tag)) {
          return new ActFbChangeOfOddsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_change_of_odds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBHISTORYLIMIT:  {
        if ("layout/act_fb_history_limit_0".equals(tag)) {
          return new ActFbHistoryLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_history_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBLEAGUEINFO:  {
        if ("layout/act_fb_league_info_0".equals(tag)) {
          return new ActFbLeagueInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_league_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBLEAGUEMATCHLIST:  {
        if ("layout/act_fb_league_match_list_0".equals(tag)) {
          return new ActFbLeagueMatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_league_match_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBMATCHINFO:  {
        if ("layout/act_fb_match_info_0".equals(tag)) {
          return new ActFbMatchInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_match_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBMATCHPLAYERINFO:  {
        if ("layout/act_fb_match_player_info_0".equals(tag)) {
          return new ActFbMatchPlayerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_match_player_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBNOTICESETTING:  {
        if ("layout/act_fb_notice_setting_0".equals(tag)) {
          return new ActFbNoticeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_notice_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFBRANKDISPARITY:  {
        if ("layout/act_fb_rank_disparity_0".equals(tag)) {
          return new ActFbRankDisparityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fb_rank_disparity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFEEDBACK:  {
        if ("layout/act_feedback_0".equals(tag)) {
          return new ActFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFIFACOUNTRY:  {
        if ("layout/act_fifa_country_0".equals(tag)) {
          return new ActFifaCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fifa_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFIFAPLAYER:  {
        if ("layout/act_fifa_player_0".equals(tag)) {
          return new ActFifaPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fifa_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFIFATEAM:  {
        if ("layout/act_fifa_team_0".equals(tag)) {
          return new ActFifaTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_fifa_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFIRSTCOLLECT:  {
        if ("layout/act_first_collect_0".equals(tag)) {
          return new ActFirstCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_first_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFIRSTLOGIN:  {
        if ("layout/act_first_login_0".equals(tag)) {
          return new ActFirstLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_first_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLEAGUEANDCOUNTRYFILTER:  {
        if ("layout/act_league_and_country_filter_0".equals(tag)) {
          return new ActLeagueAndCountryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_league_and_country_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLOTTERYCALCULATOR:  {
        if ("layout/act_lottery_calculator_0".equals(tag)) {
          return new ActLotteryCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_lottery_calculator is invalid. Received: " + tag);
      }
      // Number 30: with integer division (30 - 1) / 50 = 29 / 50 = 0, so act_main is handled by
      // this first helper, and the static block pairs R.layout.act_main with the same 30.
      case  LAYOUT_ACTMAIN:  {
        if ("layout/act_main_0".equals(tag)) {
          return new ActMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMESSAGECENTER:  {
        if ("layout/act_message_center_0".equals(tag)) {
          return new ActMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMUTEAPPEAL:  {
        if ("layout/act_mute_appeal_0".equals(tag)) {
          return new ActMuteAppealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_mute_appeal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYBARRECORD:  {
        if ("layout/act_my_bar_record_0".equals(tag)) {
          return new ActMyBarRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_bar_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYEXPLORERMESSAGEINFO:  {
        if ("layout/act_my_explorer_message_info_0".equals(tag)) {
          return new ActMyExplorerMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_explorer_message_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYEXPLORERPLANLIST:  {
        if ("layout/act_my_explorer_plan_list_0".equals(tag)) {
          return new ActMyExplorerPlanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_explorer_plan_list is invalid. Received: " + tag);
      }
      // Numbers 36 and 37 have tags in which one name is a prefix of the other. Because equals
      // compares the whole string, "layout/act_my_explorer_take_coin_0" never satisfies the
      // take_coin_by_history case, and the longer tag never satisfies this one.
      case  LAYOUT_ACTMYEXPLORERTAKECOIN:  {
        if ("layout/act_my_explorer_take_coin_0".equals(tag)) {
          return new ActMyExplorerTakeCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_explorer_take_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYEXPLORERTAKECOINBYHISTORY:  {
        if ("layout/act_my_explorer_take_coin_by_history_0".equals(tag)) {
          return new ActMyExplorerTakeCoinByHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_explorer_take_coin_by_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYEXPLORERTAKEHISTORY:  {
        if ("layout/act_my_explorer_take_history_0".equals(tag)) {
          return new ActMyExplorerTakeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_explorer_take_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYPACKAGE:  {
        if ("layout/act_my_package_0".equals(tag)) {
          return new ActMyPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNEWPHONENUMBER:  {
        if ("layout/act_new_phone_number_0".equals(tag)) {
          return new ActNewPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_new_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNEWSSOURCEPAGE:  {
        if ("layout/act_news_source_page_0".equals(tag)) {
          return new ActNewsSourcePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_news_source_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNOTICESETTING:  {
        if ("layout/act_notice_setting_0".equals(tag)) {
          return new ActNoticeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_notice_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPLANEDIT:  {
        if ("layout/act_plan_edit_0".equals(tag)) {
          return new ActPlanEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_plan_edit is invalid. Received: " + tag);
      }
      // Number 44 shares the prediction_info part of its name with item_prediction_info, which is
      // number 165. The act_ and item_ prefixes keep their tags and numbers apart, and 165 is
      // handled by the fourth helper because (165 - 1) / 50 = 164 / 50 = 3.
      case  LAYOUT_ACTPREDICTIONINFO:  {
        if ("layout/act_prediction_info_0".equals(tag)) {
          return new ActPredictionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_prediction_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTREALNAMEAUTH:  {
        if ("layout/act_real_name_auth_0".equals(tag)) {
          return new ActRealNameAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_real_name_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSEARCHCENTER:  {
        if ("layout/act_search_center_0".equals(tag)) {
          return new ActSearchCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_search_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSETTING:  {
        if ("layout/act_setting_0".equals(tag)) {
          return new ActSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSTOREPHONEINPUT:  {
        if ("layout/act_store_phone_input_0".equals(tag)) {
          return new ActStorePhoneInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_store_phone_input is invalid. Received: " + tag);
      }
      // Numbers 49 and 50 both begin their tags with act_trend_chart; only number 50 continues
      // with _date_week, so the full-string comparison keeps the two layouts apart just as it does
      // for the take_coin pair.
      case  LAYOUT_ACTTRENDCHART:  {
        if ("layout/act_trend_chart_0".equals(tag)) {
          return new ActTrendChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_trend_chart is invalid. Received: " + tag);
      }
      // Number 50 is the last in this helper's range: (50 - 1) / 50 = 0. Number 51 gives 1 and
      // belongs to internalGetViewDataBinding1, so a case for 51 placed in this switch would never
      // be reached from getDataBinder.
      case  LAYOUT_ACTTRENDCHARTDATEWEEK:  {
        if ("layout/act_trend_chart_date_week_0".equals(tag)) {
          return new ActTrendChartDateWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_trend_chart_date_week is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch, for example 51. getDataBinder sends
    // this helper only numbers 1 to 50, and each of them has a case above, so calls from
    // getDataBinder end in a return or a throw before this line.
    return null;
  }

  /**
   * Covers sequence numbers 51 through 100, the range in which (n - 1) / 50 equals 1: for n = 51
   * that is 50 / 50 = 1, and for n = 100 it is 99 / 50 = 1. It follows the same
   * match-the-tag-or-throw pattern as the first helper and returns null only for numbers that have
   * no case here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first of this range. act_vip_center is the last layout whose name begins
      // act_; the cases that follow use the activity_ prefix and then the f_ and fragment_
      // prefixes, in the same order as the constants.
      case  LAYOUT_ACTVIPCENTER:  {
        if ("layout/act_vip_center_0".equals(tag)) {
          return new ActVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_vip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUT:  {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE:  {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPLOREPRODETAILS:  {
        if ("layout/activity_explore_pro_details_0".equals(tag)) {
          return new ActivityExploreProDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explore_pro_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPLOREPROUSERHOME:  {
        if ("layout/activity_explore_pro_user_home_0".equals(tag)) {
          return new ActivityExploreProUserHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explore_pro_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLDEMAIL:  {
        if ("layout/activity_old_email_0".equals(tag)) {
          return new ActivityOldEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO:  {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATION:  {
        if ("layout/activity_verification_0".equals(tag)) {
          return new ActivityVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
      }
      // Number 59: (59 - 1) / 50 = 58 / 50 = 1, so this layout and the five other f_bk_ layouts,
      // numbers 60 to 64, are all handled by this second helper.
      case  LAYOUT_FBKMATCHJIFEN:  {
        if ("layout/f_bk_match_ji_fen_0".equals(tag)) {
          return new FBkMatchJiFenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_match_ji_fen is invalid. Received: " + tag);
      }
      case  LAYOUT_FBKPLAYERXINXI:  {
        if ("layout/f_bk_player_xin_xi_0".equals(tag)) {
          return new FBkPlayerXinXiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_player_xin_xi is invalid. Received: " + tag);
      }
      case  LAYOUT_FBKTEAMGAIKUANG:  {
        if ("layout/f_bk_team_gai_kuang_0".equals(tag)) {
          return new FBkTeamGaiKuangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_team_gai_kuang is invalid. Received: " + tag);
      }
      case  LAYOUT_FBKTEAMGAIKUANGHISTORY:  {
        if ("layout/f_bk_team_gai_kuang_history_0".equals(tag)) {
          return new FBkTeamGaiKuangHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_team_gai_kuang_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FBKTEAMJIFEN:  {
        if ("layout/f_bk_team_ji_fen_0".equals(tag)) {
          return new FBkTeamJiFenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_team_ji_fen is invalid. Received: " + tag);
      }
      case  LAYOUT_FBKTEAMSAICHENG:  {
        if ("layout/f_bk_team_sai_cheng_0".equals(tag)) {
          return new FBkTeamSaiChengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_bk_team_sai_cheng is invalid. Received: " + tag);
      }
      case  LAYOUT_FCHATROOMNOTRANSLATE:  {
        if ("layout/f_chat_room_no_translate_0".equals(tag)) {
          return new FChatRoomNoTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_chat_room_no_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_FCOLLECTFB:  {
        if ("layout/f_collect_fb_0".equals(tag)) {
          return new FCollectFbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_collect_fb is invalid. Received: " + tag);
      }
      case  LAYOUT_FDATAFBTODAY:  {
        if ("layout/f_data_fb_today_0".equals(tag)) {
          return new FDataFbTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_data_fb_today is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBCOUNTRYFILTER:  {
        if ("layout/f_fb_country_filter_0".equals(tag)) {
          return new FFbCountryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_country_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBLEAGUEFILTER:  {
        if ("layout/f_fb_league_filter_0".equals(tag)) {
          return new FFbLeagueFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_league_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBLEAGUEGAIKUANG:  {
        if ("layout/f_fb_league_gai_kuang_0".equals(tag)) {
          return new FFbLeagueGaiKuangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_league_gai_kuang is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBLIANSAIJIFEN:  {
        if ("layout/f_fb_lian_sai_ji_fen_0".equals(tag)) {
          return new FFbLianSaiJiFenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_lian_sai_ji_fen is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBLIANSAIQIUDUI:  {
        if ("layout/f_fb_lian_sai_qiu_dui_0".equals(tag)) {
          return new FFbLianSaiQiuDuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_lian_sai_qiu_dui is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBMATCHJIFEN:  {
        if ("layout/f_fb_match_ji_fen_0".equals(tag)) {
          return new FFbMatchJiFenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_match_ji_fen is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBPLAN:  {
        if ("layout/f_fb_plan_0".equals(tag)) {
          return new FFbPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBTEAMJIFEN:  {
        if ("layout/f_fb_team_ji_fen_0".equals(tag)) {
          return new FFbTeamJiFenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_team_ji_fen is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBTEAMPAIMING:  {
        if ("layout/f_fb_team_pai_ming_0".equals(tag)) {
          return new FFbTeamPaiMingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_team_pai_ming is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBTEAMSAICHENG:  {
        if ("layout/f_fb_team_sai_cheng_0".equals(tag)) {
          return new FFbTeamSaiChengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_team_sai_cheng is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBTEAMSAICHENGALL:  {
        if ("layout/f_fb_team_sai_cheng_all_0".equals(tag)) {
          return new FFbTeamSaiChengAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_team_sai_cheng_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FFBTONGJI:  {
        if ("layout/f_fb_tong_ji_0".equals(tag)) {
          return new FFbTongJiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fb_tong_ji is invalid. Received: " + tag);
      }
      // Number 80. Its tag, "layout/f_fbchangeofodds_all_0", keeps the run-together spelling of
      // the layout name, and the class name FFbchangeofoddsAll follows it. The key in
      // InnerLayoutIdLookup must be spelled the same way, or getLayoutId and this check would
      // disagree about the same view.
      case  LAYOUT_FFBCHANGEOFODDSALL:  {
        if ("layout/f_fbchangeofodds_all_0".equals(tag)) {
          return new FFbchangeofoddsAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fbchangeofodds_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FFIFACOUNTRYPAGE:  {
        if ("layout/f_fifa_country_page_0".equals(tag)) {
          return new FFifaCountryPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_fifa_country_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FLEAGUEINTEGRAL:  {
        if ("layout/f_league_integral_0".equals(tag)) {
          return new FLeagueIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for f_league_integral is invalid. Received: " + tag);
      }
      // Number 83. Its tag begins "layout/fb_" rather than "layout/f_", and its constant
      // LAYOUT_FBLEAGUEMATCHS sits between the f_ constants and the fragment_ constants, with 82 /
      // 50 = 1 keeping it in this helper.
      case  LAYOUT_FBLEAGUEMATCHS:  {
        if ("layout/fb_league_matchs_0".equals(tag)) {
          return new FbLeagueMatchsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fb_league_matchs is invalid. Received: " + tag);
      }
      // Number 84, fragment_bar_edit, is a different layout from act_bar_edit, number 2. Here (84
      // - 1) / 50 = 83 / 50 = 1 selects this helper, while number 2 gives 1 / 50 = 0 and is
      // handled in the first one.
      case  LAYOUT_FRAGMENTBAREDIT:  {
        if ("layout/fragment_bar_edit_0".equals(tag)) {
          return new FragmentBarEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bar_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORMATCHRESULT:  {
        if ("layout/fragment_calculator_match_result_0".equals(tag)) {
          return new FragmentCalculatorMatchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_match_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTSETTINGFB:  {
        if ("layout/fragment_collect_setting_fb_0".equals(tag)) {
          return new FragmentCollectSettingFbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_setting_fb is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTNEWPLAN:  {
        if ("layout/fragment_expert_new_plan_0".equals(tag)) {
          return new FragmentExpertNewPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expert_new_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTPACKAGE:  {
        if ("layout/fragment_expert_package_0".equals(tag)) {
          return new FragmentExpertPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expert_package is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTRANKING:  {
        if ("layout/fragment_expert_ranking_0".equals(tag)) {
          return new FragmentExpertRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expert_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORE:  {
        if ("layout/fragment_explore_0".equals(tag)) {
          return new FragmentExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREFORECAST:  {
        if ("layout/fragment_explore_forecast_0".equals(tag)) {
          return new FragmentExploreForecastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_forecast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORENEWS:  {
        if ("layout/fragment_explore_news_0".equals(tag)) {
          return new FragmentExploreNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREPLAN:  {
        if ("layout/fragment_explore_plan_0".equals(tag)) {
          return new FragmentExplorePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREPROGRAM:  {
        if ("layout/fragment_explore_program_0".equals(tag)) {
          return new FragmentExploreProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_program is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFANGANEDIT:  {
        if ("layout/fragment_fang_an_edit_0".equals(tag)) {
          return new FragmentFangAnEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fang_an_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTBALLPLAYERXINXI:  {
        if ("layout/fragment_football_player_xin_xi_0".equals(tag)) {
          return new FragmentFootballPlayerXinXiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_player_xin_xi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTBALLTEAMGAIKUANG:  {
        if ("layout/fragment_football_team_gai_kuang_0".equals(tag)) {
          return new FragmentFootballTeamGaiKuangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_team_gai_kuang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEMATCH:  {
        if ("layout/fragment_live_match_0".equals(tag)) {
          return new FragmentLiveMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_match is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCOLLECT:  {
        if ("layout/fragment_main_collect_0".equals(tag)) {
          return new FragmentMainCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_collect is invalid. Received: " + tag);
      }
      // Number 100, the upper end of this helper: (100 - 1) / 50 = 99 / 50 = 1. Number 101 gives
      // 100 / 50 = 2 and is handled by internalGetViewDataBinding2 instead.
      case  LAYOUT_FRAGMENTMAINDATA:  {
        if ("layout/fragment_main_data_0".equals(tag)) {
          return new FragmentMainDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_data is invalid. Received: " + tag);
      }
    }
    // Only numbers without a case in this switch reach this null. getDataBinder sends this helper
    // only 51 through 100, each of which has a case above.
    return null;
  }

  /**
   * Covers numbers 101 through 150, where (n - 1) / 50 = 2: 100 / 50 = 2 at the low end and 149 /
   * 50 = 2 at the top. It holds the remaining fragment_ layouts and the first run of item_
   * layouts. Each is treated like the rest: compare the tag, construct the binding on a match,
   * otherwise throw.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 101, the first of this range, routed here because (101 - 1) / 50 = 100 / 50 = 2.
      case  LAYOUT_FRAGMENTMAINDATAFOOTBALL:  {
        if ("layout/fragment_main_data_football_0".equals(tag)) {
          return new FragmentMainDataFootballBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_data_football is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMATCH:  {
        if ("layout/fragment_main_match_0".equals(tag)) {
          return new FragmentMainMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_match is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMY:  {
        if ("layout/fragment_main_my_0".equals(tag)) {
          return new FragmentMainMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINNEWS:  {
        if ("layout/fragment_main_news_0".equals(tag)) {
          return new FragmentMainNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINUSER:  {
        if ("layout/fragment_main_user_0".equals(tag)) {
          return new FragmentMainUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHFOOTBALL:  {
        if ("layout/fragment_match_football_0".equals(tag)) {
          return new FragmentMatchFootballBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_football is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHODDSCONTENT:  {
        if ("layout/fragment_match_odds_content_0".equals(tag)) {
          return new FragmentMatchOddsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_odds_content is invalid. Received: " + tag);
      }
      // Number 108: (108 - 1) / 50 = 107 / 50 = 2. The similarly named item_search_expert is
      // number 172, where 171 / 50 = 3, so its case lives in the fourth helper rather than here.
      case  LAYOUT_FRAGMENTSEARCHEXPERT:  {
        if ("layout/fragment_search_expert_0".equals(tag)) {
          return new FragmentSearchExpertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_expert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHFOOTBALL:  {
        if ("layout/fragment_search_football_0".equals(tag)) {
          return new FragmentSearchFootballBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_football is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTGATE:  {
        if ("layout/fragment_select_gate_0".equals(tag)) {
          return new FragmentSelectGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST:  {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      // Numbers 112, 113 and 114 all begin with item_ball_bar. Only the full tag decides whether
      // ItemBallBarBindingImpl, ItemBallBarBarmanBindingImpl or ItemBallBarHeaderBindingImpl is
      // built.
      case  LAYOUT_ITEMBALLBAR:  {
        if ("layout/item_ball_bar_0".equals(tag)) {
          return new ItemBallBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ball_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBALLBARBARMAN:  {
        if ("layout/item_ball_bar_barman_0".equals(tag)) {
          return new ItemBallBarBarmanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ball_bar_barman is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBALLBARHEADER:  {
        if ("layout/item_ball_bar_header_0".equals(tag)) {
          return new ItemBallBarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ball_bar_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMBARMANPOINT:  {
        if ("layout/item_bar_chat_room_barman_point_0".equals(tag)) {
          return new ItemBarChatRoomBarmanPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_barman_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMINIT:  {
        if ("layout/item_bar_chat_room_init_0".equals(tag)) {
          return new ItemBarChatRoomInitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_init is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMLEFTMSG:  {
        if ("layout/item_bar_chat_room_left_msg_0".equals(tag)) {
          return new ItemBarChatRoomLeftMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_left_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMMATCH:  {
        if ("layout/item_bar_chat_room_match_0".equals(tag)) {
          return new ItemBarChatRoomMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMRIGHTMSG:  {
        if ("layout/item_bar_chat_room_right_msg_0".equals(tag)) {
          return new ItemBarChatRoomRightMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_right_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARCHATROOMWELCOME:  {
        if ("layout/item_bar_chat_room_welcome_0".equals(tag)) {
          return new ItemBarChatRoomWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_chat_room_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBAREDITMATCH:  {
        if ("layout/item_bar_edit_match_0".equals(tag)) {
          return new ItemBarEditMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_edit_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARINFO:  {
        if ("layout/item_bar_info_0".equals(tag)) {
          return new ItemBarInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARINFOLABEL:  {
        if ("layout/item_bar_info_label_0".equals(tag)) {
          return new ItemBarInfoLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_info_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARINFOMATCH:  {
        if ("layout/item_bar_info_match_0".equals(tag)) {
          return new ItemBarInfoMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_info_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARMATCH:  {
        if ("layout/item_bar_match_0".equals(tag)) {
          return new ItemBarMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARMODEMATCH:  {
        if ("layout/item_bar_mode_match_0".equals(tag)) {
          return new ItemBarModeMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_mode_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARPRICE:  {
        if ("layout/item_bar_price_0".equals(tag)) {
          return new ItemBarPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bar_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBARMANHOMEBAR:  {
        if ("layout/item_barman_home_bar_0".equals(tag)) {
          return new ItemBarmanHomeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_barman_home_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBKTRENDCHART:  {
        if ("layout/item_bk_trend_chart_0".equals(tag)) {
          return new ItemBkTrendChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bk_trend_chart is invalid. Received: " + tag);
      }
      // Numbers 130 to 133 are four item_calculator_match_option_ layouts whose tags end in score,
      // total_goal_bk, wdl_let and wl_let_bk. A view tagged for one of them but passed with
      // another's layoutId throws rather than receiving the wrong binding class.
      case  LAYOUT_ITEMCALCULATORMATCHOPTIONSCORE:  {
        if ("layout/item_calculator_match_option_score_0".equals(tag)) {
          return new ItemCalculatorMatchOptionScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_match_option_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORMATCHOPTIONTOTALGOALBK:  {
        if ("layout/item_calculator_match_option_total_goal_bk_0".equals(tag)) {
          return new ItemCalculatorMatchOptionTotalGoalBkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_match_option_total_goal_bk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORMATCHOPTIONWDLLET:  {
        if ("layout/item_calculator_match_option_wdl_let_0".equals(tag)) {
          return new ItemCalculatorMatchOptionWdlLetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_match_option_wdl_let is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORMATCHOPTIONWLLETBK:  {
        if ("layout/item_calculator_match_option_wl_let_bk_0".equals(tag)) {
          return new ItemCalculatorMatchOptionWlLetBkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_match_option_wl_let_bk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORMATCHRESULT:  {
        if ("layout/item_calculator_match_result_0".equals(tag)) {
          return new ItemCalculatorMatchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_match_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORRESULTFOOTER:  {
        if ("layout/item_calculator_result_footer_0".equals(tag)) {
          return new ItemCalculatorResultFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_result_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORRESULTHEADER:  {
        if ("layout/item_calculator_result_header_0".equals(tag)) {
          return new ItemCalculatorResultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_result_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORSELECTEDOPTION:  {
        if ("layout/item_calculator_selected_option_0".equals(tag)) {
          return new ItemCalculatorSelectedOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_selected_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCLUSIVEGENINFO:  {
        if ("layout/item_exclusive_gen_info_0".equals(tag)) {
          return new ItemExclusiveGenInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exclusive_gen_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCLUSIVEGENMATCH:  {
        if ("layout/item_exclusive_gen_match_0".equals(tag)) {
          return new ItemExclusiveGenMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exclusive_gen_match is invalid. Received: " + tag);
      }
      // Three layouts end in expert_package. act_expert_package is 11, handled in the first
      // helper; fragment_expert_package is 88, where 87 / 50 = 1; item_expert_package is 140,
      // where 139 / 50 = 2, so it is handled here.
      case  LAYOUT_ITEMEXPERTPACKAGE:  {
        if ("layout/item_expert_package_0".equals(tag)) {
          return new ItemExpertPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expert_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLOREPLANACTION:  {
        if ("layout/item_explore_plan_action_0".equals(tag)) {
          return new ItemExplorePlanActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_plan_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLORERMODEL:  {
        if ("layout/item_explorer_model_0".equals(tag)) {
          return new ItemExplorerModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explorer_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLORERMODELWITHHEADER:  {
        if ("layout/item_explorer_model_with_header_0".equals(tag)) {
          return new ItemExplorerModelWithHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explorer_model_with_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLORERRANKING:  {
        if ("layout/item_explorer_ranking_0".equals(tag)) {
          return new ItemExplorerRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explorer_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFBCALCULATORLABEL:  {
        if ("layout/item_fb_calculator_label_0".equals(tag)) {
          return new ItemFbCalculatorLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fb_calculator_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFBCALCULATORMATCH:  {
        if ("layout/item_fb_calculator_match_0".equals(tag)) {
          return new ItemFbCalculatorMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fb_calculator_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMATCHBOTTOMTAB:  {
        if ("layout/item_match_bottom_tab_0".equals(tag)) {
          return new ItemMatchBottomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_bottom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMATCHGEN:  {
        if ("layout/item_match_gen_0".equals(tag)) {
          return new ItemMatchGenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_gen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMATCHTEAMGEN:  {
        if ("layout/item_match_team_gen_0".equals(tag)) {
          return new ItemMatchTeamGenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_team_gen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELIST:  {
        if ("layout/item_message_list_0".equals(tag)) {
          return new ItemMessageListBindingImpl(component, view);
        }
        // Number 150, the top of this helper: 149 / 50 = 2. Number 151 gives 150 / 50 = 3 and goes
        // to internalGetViewDataBinding3.
        throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
      }
    }
    // Null here only for numbers outside 101 to 150, and getDataBinder routes no such number to
    // this helper.
    return null;
  }

  /**
   * Covers numbers 151 through 195: (151 - 1) / 50 = 3 and (195 - 1) / 50 = 194 / 50 = 3. Numbers
   * 196 to 200 would still give 3 and land here. Number 201 would give 4, for which getDataBinder
   * has no case, so growing past 200 layouts needs a fifth helper and a matching case 4.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 151, the first item_model_ layout. The five item_model_ cases from here to number
      // 155 differ only in their last word, and the whole-string comparison tells their tags
      // apart.
      case  LAYOUT_ITEMMODELDATELABEL:  {
        if ("layout/item_model_date_label_0".equals(tag)) {
          return new ItemModelDateLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_date_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELFOOTER:  {
        if ("layout/item_model_footer_0".equals(tag)) {
          return new ItemModelFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELINFO:  {
        if ("layout/item_model_info_0".equals(tag)) {
          return new ItemModelInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELLOCKED:  {
        if ("layout/item_model_locked_0".equals(tag)) {
          return new ItemModelLockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_locked is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELMATCH:  {
        if ("layout/item_model_match_0".equals(tag)) {
          return new ItemModelMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYBARPACKAGE:  {
        if ("layout/item_my_bar_package_0".equals(tag)) {
          return new ItemMyBarPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_bar_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYBARRECORDHEADER:  {
        if ("layout/item_my_bar_record_header_0".equals(tag)) {
          return new ItemMyBarRecordHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_bar_record_header is invalid. Received: " + tag);
      }
      // Numbers 158 and 159 begin with item_my_. The related act_my_package is number 39 in the
      // first helper, since 38 / 50 = 0, so layouts with shared wording can end up in helpers far
      // apart.
      case  LAYOUT_ITEMMYMODEL:  {
        if ("layout/item_my_model_0".equals(tag)) {
          return new ItemMyModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYPACKAGE:  {
        if ("layout/item_my_package_0".equals(tag)) {
          return new ItemMyPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_package is invalid. Received: " + tag);
      }
      // Numbers 160, 161 and 162 have the tags "layout/item_news_0", "layout/item_news_2_0" and
      // "layout/item_news_3_0". The extra segment before the final _0 keeps them distinct, and the
      // constants LAYOUT_ITEMNEWS2 and LAYOUT_ITEMNEWS3 drop the underscore that the tags keep.
      case  LAYOUT_ITEMNEWS:  {
        if ("layout/item_news_0".equals(tag)) {
          return new ItemNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWS2:  {
        if ("layout/item_news_2_0".equals(tag)) {
          return new ItemNews2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWS3:  {
        if ("layout/item_news_3_0".equals(tag)) {
          return new ItemNews3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_3 is invalid. Received: " + tag);
      }
      // Number 163: (163 - 1) / 50 = 162 / 50 = 3, the same block as every other number from 151
      // up.
      case  LAYOUT_ITEMNONE:  {
        if ("layout/item_none_0".equals(tag)) {
          return new ItemNoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_none is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANHISTORY:  {
        if ("layout/item_plan_history_0".equals(tag)) {
          return new ItemPlanHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREDICTIONINFO:  {
        if ("layout/item_prediction_info_0".equals(tag)) {
          return new ItemPredictionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prediction_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREDICTIONMATCH:  {
        if ("layout/item_prediction_match_0".equals(tag)) {
          return new ItemPredictionMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prediction_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREDICTIONTIMELABEL:  {
        if ("layout/item_prediction_time_label_0".equals(tag)) {
          return new ItemPredictionTimeLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prediction_time_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREDICTIONTIMELABELDATE:  {
        if ("layout/item_prediction_time_label_date_0".equals(tag)) {
          return new ItemPredictionTimeLabelDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prediction_time_label_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTREMARK:  {
        if ("layout/item_report_remark_0".equals(tag)) {
          return new ItemReportRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOREDIFFERENCEOPTION:  {
        if ("layout/item_score_difference_option_0".equals(tag)) {
          return new ItemScoreDifferenceOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_difference_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOREOPTION:  {
        if ("layout/item_score_option_0".equals(tag)) {
          return new ItemScoreOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHEXPERT:  {
        if ("layout/item_search_expert_0".equals(tag)) {
          return new ItemSearchExpertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_expert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTGATE:  {
        if ("layout/item_select_gate_0".equals(tag)) {
          return new ItemSelectGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEAMGENITEM:  {
        if ("layout/item_team_gen_item_0".equals(tag)) {
          return new ItemTeamGenItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_gen_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTONGJILIUCHANG:  {
        if ("layout/item_tong_ji_liu_chang_0".equals(tag)) {
          return new ItemTongJiLiuChangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tong_ji_liu_chang is invalid. Received: " + tag);
      }
      // trend_chart appears in four layouts: act_bk_trend_chart at 7 and act_trend_chart at 49,
      // both in the first helper; item_bk_trend_chart at 129, where 128 / 50 = 2; and
      // item_trend_chart here at 176, where 175 / 50 = 3.
      case  LAYOUT_ITEMTRENDCHART:  {
        if ("layout/item_trend_chart_0".equals(tag)) {
          return new ItemTrendChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trend_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWSPACE:  {
        if ("layout/item_view_space_0".equals(tag)) {
          return new ItemViewSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_space is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWDLCALCULATORACTION:  {
        if ("layout/item_wdl_calculator_action_0".equals(tag)) {
          return new ItemWdlCalculatorActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wdl_calculator_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWLCALCULATORACTIONBK:  {
        if ("layout/item_wl_calculator_action_bk_0".equals(tag)) {
          return new ItemWlCalculatorActionBkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wl_calculator_action_bk is invalid. Received: " + tag);
      }
      // Numbers 180 to 195 are the layout_ layouts, so their tags read "layout/layout_...". The
      // first "layout/" is the start of every tag string in these helpers; the second "layout" is
      // part of the layout's own name.
      case  LAYOUT_LAYOUTCOLLECTFBMATCH:  {
        if ("layout/layout_collect_fb_match_0".equals(tag)) {
          return new LayoutCollectFbMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collect_fb_match is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOLLECTFOOTBALLLEAGUEPAGE:  {
        if ("layout/layout_collect_football_league_page_0".equals(tag)) {
          return new LayoutCollectFootballLeaguePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collect_football_league_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMONTITLEREFRESHRECYCLER:  {
        if ("layout/layout_common_title_refresh_recycler_0".equals(tag)) {
          return new LayoutCommonTitleRefreshRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_title_refresh_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMONTITLEVIEW:  {
        if ("layout/layout_common_title_view_0".equals(tag)) {
          return new LayoutCommonTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_title_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFBLEAGUEJIFENTITLE:  {
        if ("layout/layout_fb_league_ji_fen_title_0".equals(tag)) {
          return new LayoutFbLeagueJiFenTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fb_league_ji_fen_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFBLEAGUEMATCHSTITLE:  {
        if ("layout/layout_fb_league_matchs_title_0".equals(tag)) {
          return new LayoutFbLeagueMatchsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fb_league_matchs_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFBLIVEIMPORTANT:  {
        if ("layout/layout_fb_live_important_0".equals(tag)) {
          return new LayoutFbLiveImportantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fb_live_important is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGETITLEVIEW:  {
        if ("layout/layout_image_title_view_0".equals(tag)) {
          return new LayoutImageTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_title_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINFOOTBALLDATEPAGE:  {
        if ("layout/layout_main_football_date_page_0".equals(tag)) {
          return new LayoutMainFootballDatePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_football_date_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINFOOTBALLPAGE:  {
        if ("layout/layout_main_football_page_0".equals(tag)) {
          return new LayoutMainFootballPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_football_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPASSWORDLOGIN:  {
        if ("layout/layout_password_login_0".equals(tag)) {
          return new LayoutPasswordLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_password_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREFRESHRECYCLER:  {
        if ("layout/layout_refresh_recycler_0".equals(tag)) {
          return new LayoutRefreshRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSAFEHINTVIEW:  {
        if ("layout/layout_safe_hint_view_0".equals(tag)) {
          return new LayoutSafeHintViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_safe_hint_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHFBLEAGUE:  {
        if ("layout/layout_search_fb_league_0".equals(tag)) {
          return new LayoutSearchFbLeagueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_fb_league is invalid. Received: " + tag);
      }
      // Number 194's tag ends "tab_vp_0" and number 195's ends "tab_vp2_0", with no underscore
      // before the 2, unlike item_news_2. A tag written by analogy with the news layouts would
      // reach the throw.
      case  LAYOUT_LAYOUTTABVP:  {
        if ("layout/layout_tab_vp_0".equals(tag)) {
          return new LayoutTabVpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_vp is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABVP2:  {
        if ("layout/layout_tab_vp2_0".equals(tag)) {
          return new LayoutTabVp2BindingImpl(component, view);
        }
        // Number 195 is the largest constant, so this is the last case getDataBinder can reach.
        throw new IllegalArgumentException("The tag for layout_tab_vp2 is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 151 to 195, and getDataBinder never routes such a number
    // here.
    return null;
  }

  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". A constant of 0 could not be told
   * apart from an unknown layoutId. The constants run 1 to 195 with no gaps, which is what lets (n
   * - 1) / 50 split them evenly among four helpers.
   */
  private static final int LAYOUT_ACTBARCHATROOM = 1;

  /**
   * Each constant must be distinct. Two layouts sharing a number would both be routed to one case,
   * and views of the second layout would fail that case's tag check and throw.
   */
  private static final int LAYOUT_ACTBAREDIT = 2;

  private static final int LAYOUT_ACTBARINFO = 3;

  private static final int LAYOUT_ACTBARPREVIEW = 4;

  private static final int LAYOUT_ACTBARREPORT = 5;

  private static final int LAYOUT_ACTBKTEAMPLAYER = 6;

  private static final int LAYOUT_ACTBKTRENDCHART = 7;

  private static final int LAYOUT_ACTCALCULATORRESULT = 8;

  private static final int LAYOUT_ACTCOLLECTCENTER = 9;

  private static final int LAYOUT_ACTEXCLUSIVEGEN = 10;

  private static final int LAYOUT_ACTEXPERTPACKAGE = 11;

  private static final int LAYOUT_ACTEXPLOREMODEL = 12;

  private static final int LAYOUT_ACTEXPLOREPLAN = 13;

  private static final int LAYOUT_ACTFBCHANGEOFODDS = 14;

  private static final int LAYOUT_ACTFBHISTORYLIMIT = 15;

  private static final int LAYOUT_ACTFBLEAGUEINFO = 16;

  private static final int LAYOUT_ACTFBLEAGUEMATCHLIST = 17;

  private static final int LAYOUT_ACTFBMATCHINFO = 18;

  private static final int LAYOUT_ACTFBMATCHPLAYERINFO = 19;

  private static final int LAYOUT_ACTFBNOTICESETTING = 20;

  private static final int LAYOUT_ACTFBRANKDISPARITY = 21;

  private static final int LAYOUT_ACTFEEDBACK = 22;

  private static final int LAYOUT_ACTFIFACOUNTRY = 23;

  private static final int LAYOUT_ACTFIFAPLAYER = 24;

  private static final int LAYOUT_ACTFIFATEAM = 25;

  private static final int LAYOUT_ACTFIRSTCOLLECT = 26;

  private static final int LAYOUT_ACTFIRSTLOGIN = 27;

  private static final int LAYOUT_ACTLEAGUEANDCOUNTRYFILTER = 28;

  private static final int LAYOUT_ACTLOTTERYCALCULATOR = 29;

  /**
   * LAYOUT_ACTMAIN = 30 lies in the first block of fifty, matching its case in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTMAIN = 30;

  private static final int LAYOUT_ACTMESSAGECENTER = 31;

  private static final int LAYOUT_ACTMUTEAPPEAL = 32;

  private static final int LAYOUT_ACTMYBARRECORD = 33;

  private static final int LAYOUT_ACTMYEXPLORERMESSAGEINFO = 34;

  private static final int LAYOUT_ACTMYEXPLORERPLANLIST = 35;

  private static final int LAYOUT_ACTMYEXPLORERTAKECOIN = 36;

  private static final int LAYOUT_ACTMYEXPLORERTAKECOINBYHISTORY = 37;

  private static final int LAYOUT_ACTMYEXPLORERTAKEHISTORY = 38;

  private static final int LAYOUT_ACTMYPACKAGE = 39;

  private static final int LAYOUT_ACTNEWPHONENUMBER = 40;

  private static final int LAYOUT_ACTNEWSSOURCEPAGE = 41;

  private static final int LAYOUT_ACTNOTICESETTING = 42;

  private static final int LAYOUT_ACTPLANEDIT = 43;

  private static final int LAYOUT_ACTPREDICTIONINFO = 44;

  private static final int LAYOUT_ACTREALNAMEAUTH = 45;

  private static final int LAYOUT_ACTSEARCHCENTER = 46;

  private static final int LAYOUT_ACTSETTING = 47;

  private static final int LAYOUT_ACTSTOREPHONEINPUT = 48;

  private static final int LAYOUT_ACTTRENDCHART = 49;

  /**
   * 50 ends the first block. Inserting a constant before it shifts every later number by one.
   * Cases would then have to move between helpers wherever a number crosses a multiple of fifty,
   * as 50 would become 51.
   */
  private static final int LAYOUT_ACTTRENDCHARTDATEWEEK = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTVIPCENTER = 51;

  private static final int LAYOUT_ACTIVITYABOUT = 52;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 53;

  private static final int LAYOUT_ACTIVITYEXPLOREPRODETAILS = 54;

  private static final int LAYOUT_ACTIVITYEXPLOREPROUSERHOME = 55;

  private static final int LAYOUT_ACTIVITYOLDEMAIL = 56;

  private static final int LAYOUT_ACTIVITYUSERINFO = 57;

  private static final int LAYOUT_ACTIVITYVERIFICATION = 58;

  private static final int LAYOUT_FBKMATCHJIFEN = 59;

  private static final int LAYOUT_FBKPLAYERXINXI = 60;

  private static final int LAYOUT_FBKTEAMGAIKUANG = 61;

  private static final int LAYOUT_FBKTEAMGAIKUANGHISTORY = 62;

  private static final int LAYOUT_FBKTEAMJIFEN = 63;

  private static final int LAYOUT_FBKTEAMSAICHENG = 64;

  private static final int LAYOUT_FCHATROOMNOTRANSLATE = 65;

  private static final int LAYOUT_FCOLLECTFB = 66;

  private static final int LAYOUT_FDATAFBTODAY = 67;

  private static final int LAYOUT_FFBCOUNTRYFILTER = 68;

  private static final int LAYOUT_FFBLEAGUEFILTER = 69;

  private static final int LAYOUT_FFBLEAGUEGAIKUANG = 70;

  private static final int LAYOUT_FFBLIANSAIJIFEN = 71;

  private static final int LAYOUT_FFBLIANSAIQIUDUI = 72;

  private static final int LAYOUT_FFBMATCHJIFEN = 73;

  private static final int LAYOUT_FFBPLAN = 74;

  private static final int LAYOUT_FFBTEAMJIFEN = 75;

  private static final int LAYOUT_FFBTEAMPAIMING = 76;

  private static final int LAYOUT_FFBTEAMSAICHENG = 77;

  private static final int LAYOUT_FFBTEAMSAICHENGALL = 78;

  private static final int LAYOUT_FFBTONGJI = 79;

  private static final int LAYOUT_FFBCHANGEOFODDSALL = 80;

  private static final int LAYOUT_FFIFACOUNTRYPAGE = 81;

  private static final int LAYOUT_FLEAGUEINTEGRAL = 82;

  /**
   * 83 lies between the f_ and fragment_ constants, in the same order as the static puts and the
   * tag table, and 82 / 50 = 1 keeps it in the second block.
   */
  private static final int LAYOUT_FBLEAGUEMATCHS = 83;

  private static final int LAYOUT_FRAGMENTBAREDIT = 84;

  private static final int LAYOUT_FRAGMENTCALCULATORMATCHRESULT = 85;

  private static final int LAYOUT_FRAGMENTCOLLECTSETTINGFB = 86;

  private static final int LAYOUT_FRAGMENTEXPERTNEWPLAN = 87;

  private static final int LAYOUT_FRAGMENTEXPERTPACKAGE = 88;

  private static final int LAYOUT_FRAGMENTEXPERTRANKING = 89;

  private static final int LAYOUT_FRAGMENTEXPLORE = 90;

  private static final int LAYOUT_FRAGMENTEXPLOREFORECAST = 91;

  private static final int LAYOUT_FRAGMENTEXPLORENEWS = 92;

  private static final int LAYOUT_FRAGMENTEXPLOREPLAN = 93;

  private static final int LAYOUT_FRAGMENTEXPLOREPROGRAM = 94;

  private static final int LAYOUT_FRAGMENTFANGANEDIT = 95;

  private static final int LAYOUT_FRAGMENTFOOTBALLPLAYERXINXI = 96;

  private static final int LAYOUT_FRAGMENTFOOTBALLTEAMGAIKUANG = 97;

  private static final int LAYOUT_FRAGMENTLIVEMATCH = 98;

  private static final int LAYOUT_FRAGMENTMAINCOLLECT = 99;

  /**
   * 100 ends the second block: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTMAINDATA = 100;

  /**
   * 101 opens the third block: 100 / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTMAINDATAFOOTBALL = 101;

  private static final int LAYOUT_FRAGMENTMAINMATCH = 102;

  private static final int LAYOUT_FRAGMENTMAINMY = 103;

  private static final int LAYOUT_FRAGMENTMAINNEWS = 104;

  private static final int LAYOUT_FRAGMENTMAINUSER = 105;

  private static final int LAYOUT_FRAGMENTMATCHFOOTBALL = 106;

  private static final int LAYOUT_FRAGMENTMATCHODDSCONTENT = 107;

  private static final int LAYOUT_FRAGMENTSEARCHEXPERT = 108;

  private static final int LAYOUT_FRAGMENTSEARCHFOOTBALL = 109;

  private static final int LAYOUT_FRAGMENTSELECTGATE = 110;

  private static final int LAYOUT_FRAGMENTTEST = 111;

  /**
   * LAYOUT_ITEMBALLBAR = 112 is the first item_ constant, and 111 / 50 = 2 keeps it in the third
   * helper.
   */
  private static final int LAYOUT_ITEMBALLBAR = 112;

  private static final int LAYOUT_ITEMBALLBARBARMAN = 113;

  private static final int LAYOUT_ITEMBALLBARHEADER = 114;

  private static final int LAYOUT_ITEMBARCHATROOMBARMANPOINT = 115;

  private static final int LAYOUT_ITEMBARCHATROOMINIT = 116;

  private static final int LAYOUT_ITEMBARCHATROOMLEFTMSG = 117;

  private static final int LAYOUT_ITEMBARCHATROOMMATCH = 118;

  private static final int LAYOUT_ITEMBARCHATROOMRIGHTMSG = 119;

  private static final int LAYOUT_ITEMBARCHATROOMWELCOME = 120;

  private static final int LAYOUT_ITEMBAREDITMATCH = 121;

  private static final int LAYOUT_ITEMBARINFO = 122;

  private static final int LAYOUT_ITEMBARINFOLABEL = 123;

  private static final int LAYOUT_ITEMBARINFOMATCH = 124;

  private static final int LAYOUT_ITEMBARMATCH = 125;

  private static final int LAYOUT_ITEMBARMODEMATCH = 126;

  private static final int LAYOUT_ITEMBARPRICE = 127;

  private static final int LAYOUT_ITEMBARMANHOMEBAR = 128;

  private static final int LAYOUT_ITEMBKTRENDCHART = 129;

  private static final int LAYOUT_ITEMCALCULATORMATCHOPTIONSCORE = 130;

  private static final int LAYOUT_ITEMCALCULATORMATCHOPTIONTOTALGOALBK = 131;

  private static final int LAYOUT_ITEMCALCULATORMATCHOPTIONWDLLET = 132;

  private static final int LAYOUT_ITEMCALCULATORMATCHOPTIONWLLETBK = 133;

  private static final int LAYOUT_ITEMCALCULATORMATCHRESULT = 134;

  private static final int LAYOUT_ITEMCALCULATORRESULTFOOTER = 135;

  private static final int LAYOUT_ITEMCALCULATORRESULTHEADER = 136;

  private static final int LAYOUT_ITEMCALCULATORSELECTEDOPTION = 137;

  private static final int LAYOUT_ITEMEXCLUSIVEGENINFO = 138;

  private static final int LAYOUT_ITEMEXCLUSIVEGENMATCH = 139;

  private static final int LAYOUT_ITEMEXPERTPACKAGE = 140;

  private static final int LAYOUT_ITEMEXPLOREPLANACTION = 141;

  private static final int LAYOUT_ITEMEXPLORERMODEL = 142;

  private static final int LAYOUT_ITEMEXPLORERMODELWITHHEADER = 143;

  private static final int LAYOUT_ITEMEXPLORERRANKING = 144;

  private static final int LAYOUT_ITEMFBCALCULATORLABEL = 145;

  private static final int LAYOUT_ITEMFBCALCULATORMATCH = 146;

  private static final int LAYOUT_ITEMMATCHBOTTOMTAB = 147;

  private static final int LAYOUT_ITEMMATCHGEN = 148;

  private static final int LAYOUT_ITEMMATCHTEAMGEN = 149;

  /**
   * 150 ends the third block: 149 / 50 = 2.
   */
  private static final int LAYOUT_ITEMMESSAGELIST = 150;

  /**
   * 151 opens the fourth block: 150 / 50 = 3.
   */
  private static final int LAYOUT_ITEMMODELDATELABEL = 151;

  private static final int LAYOUT_ITEMMODELFOOTER = 152;

  private static final int LAYOUT_ITEMMODELINFO = 153;

  private static final int LAYOUT_ITEMMODELLOCKED = 154;

  private static final int LAYOUT_ITEMMODELMATCH = 155;

  private static final int LAYOUT_ITEMMYBARPACKAGE = 156;

  private static final int LAYOUT_ITEMMYBARRECORDHEADER = 157;

  private static final int LAYOUT_ITEMMYMODEL = 158;

  private static final int LAYOUT_ITEMMYPACKAGE = 159;

  private static final int LAYOUT_ITEMNEWS = 160;

  private static final int LAYOUT_ITEMNEWS2 = 161;

  private static final int LAYOUT_ITEMNEWS3 = 162;

  private static final int LAYOUT_ITEMNONE = 163;

  private static final int LAYOUT_ITEMPLANHISTORY = 164;

  private static final int LAYOUT_ITEMPREDICTIONINFO = 165;

  private static final int LAYOUT_ITEMPREDICTIONMATCH = 166;

  private static final int LAYOUT_ITEMPREDICTIONTIMELABEL = 167;

  private static final int LAYOUT_ITEMPREDICTIONTIMELABELDATE = 168;

  private static final int LAYOUT_ITEMREPORTREMARK = 169;

  private static final int LAYOUT_ITEMSCOREDIFFERENCEOPTION = 170;

  private static final int LAYOUT_ITEMSCOREOPTION = 171;

  private static final int LAYOUT_ITEMSEARCHEXPERT = 172;

  private static final int LAYOUT_ITEMSELECTGATE = 173;

  private static final int LAYOUT_ITEMTEAMGENITEM = 174;

  private static final int LAYOUT_ITEMTONGJILIUCHANG = 175;

  private static final int LAYOUT_ITEMTRENDCHART = 176;

  private static final int LAYOUT_ITEMVIEWSPACE = 177;

  private static final int LAYOUT_ITEMWDLCALCULATORACTION = 178;

  private static final int LAYOUT_ITEMWLCALCULATORACTIONBK = 179;

  /**
   * 180: 179 / 50 = 3, so all the layout_ constants from here to 195 are handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTCOLLECTFBMATCH = 180;

  private static final int LAYOUT_LAYOUTCOLLECTFOOTBALLLEAGUEPAGE = 181;

  private static final int LAYOUT_LAYOUTCOMMONTITLEREFRESHRECYCLER = 182;

  private static final int LAYOUT_LAYOUTCOMMONTITLEVIEW = 183;

  private static final int LAYOUT_LAYOUTFBLEAGUEJIFENTITLE = 184;

  private static final int LAYOUT_LAYOUTFBLEAGUEMATCHSTITLE = 185;

  private static final int LAYOUT_LAYOUTFBLIVEIMPORTANT = 186;

  private static final int LAYOUT_LAYOUTIMAGETITLEVIEW = 187;

  private static final int LAYOUT_LAYOUTMAINFOOTBALLDATEPAGE = 188;

  private static final int LAYOUT_LAYOUTMAINFOOTBALLPAGE = 189;

  private static final int LAYOUT_LAYOUTPASSWORDLOGIN = 190;

  private static final int LAYOUT_LAYOUTREFRESHRECYCLER = 191;

  private static final int LAYOUT_LAYOUTSAFEHINTVIEW = 192;

  private static final int LAYOUT_LAYOUTSEARCHFBLEAGUE = 193;

  private static final int LAYOUT_LAYOUTTABVP = 194;

  /**
   * 195 is the highest number and equals the count of layouts. The same figure is passed as
   * initial capacity to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Those arguments
   * only pre-size the tables; a layout beyond 195 would still be stored.
   */
  private static final int LAYOUT_LAYOUTTABVP2 = 195;

  /**
   * Keys are R.layout values and values are the sequence numbers above. SparseIntArray keeps int
   * keys and values without boxing. Its get(key) returns 0 when the key is absent, which is the
   * sentinel getDataBinder tests for. The 195 passed here is an initial capacity, not a cap on
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(195);

  static {
    // Filled once when the class is initialized and only read afterwards. Example:
    // R.layout.act_bar_chat_room maps to 1, so getDataBinder with that layoutId reaches the first
    // case of internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_chat_room, LAYOUT_ACTBARCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_edit, LAYOUT_ACTBAREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_info, LAYOUT_ACTBARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_preview, LAYOUT_ACTBARPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_report, LAYOUT_ACTBARREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bk_team_player, LAYOUT_ACTBKTEAMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bk_trend_chart, LAYOUT_ACTBKTRENDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_calculator_result, LAYOUT_ACTCALCULATORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_collect_center, LAYOUT_ACTCOLLECTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_exclusive_gen, LAYOUT_ACTEXCLUSIVEGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_expert_package, LAYOUT_ACTEXPERTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_explore_model, LAYOUT_ACTEXPLOREMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_explore_plan, LAYOUT_ACTEXPLOREPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_change_of_odds, LAYOUT_ACTFBCHANGEOFODDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_history_limit, LAYOUT_ACTFBHISTORYLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_league_info, LAYOUT_ACTFBLEAGUEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_league_match_list, LAYOUT_ACTFBLEAGUEMATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_match_info, LAYOUT_ACTFBMATCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_match_player_info, LAYOUT_ACTFBMATCHPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_notice_setting, LAYOUT_ACTFBNOTICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fb_rank_disparity, LAYOUT_ACTFBRANKDISPARITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_feedback, LAYOUT_ACTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fifa_country, LAYOUT_ACTFIFACOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fifa_player, LAYOUT_ACTFIFAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fifa_team, LAYOUT_ACTFIFATEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_first_collect, LAYOUT_ACTFIRSTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_first_login, LAYOUT_ACTFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_league_and_country_filter, LAYOUT_ACTLEAGUEANDCOUNTRYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_lottery_calculator, LAYOUT_ACTLOTTERYCALCULATOR);
    // act_main maps to 30. Pairing a layout here with the wrong constant would route it to another
    // layout's case, whose tag check would then throw for correctly tagged views.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_message_center, LAYOUT_ACTMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_mute_appeal, LAYOUT_ACTMUTEAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_bar_record, LAYOUT_ACTMYBARRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_explorer_message_info, LAYOUT_ACTMYEXPLORERMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_explorer_plan_list, LAYOUT_ACTMYEXPLORERPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_explorer_take_coin, LAYOUT_ACTMYEXPLORERTAKECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_explorer_take_coin_by_history, LAYOUT_ACTMYEXPLORERTAKECOINBYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_explorer_take_history, LAYOUT_ACTMYEXPLORERTAKEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_package, LAYOUT_ACTMYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_new_phone_number, LAYOUT_ACTNEWPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_news_source_page, LAYOUT_ACTNEWSSOURCEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_notice_setting, LAYOUT_ACTNOTICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_plan_edit, LAYOUT_ACTPLANEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_prediction_info, LAYOUT_ACTPREDICTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_real_name_auth, LAYOUT_ACTREALNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search_center, LAYOUT_ACTSEARCHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_store_phone_input, LAYOUT_ACTSTOREPHONEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_trend_chart, LAYOUT_ACTTRENDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_trend_chart_date_week, LAYOUT_ACTTRENDCHARTDATEWEEK);
    // act_vip_center maps to 51, the first value that getDataBinder sends to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip_center, LAYOUT_ACTVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_pro_details, LAYOUT_ACTIVITYEXPLOREPRODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_pro_user_home, LAYOUT_ACTIVITYEXPLOREPROUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_old_email, LAYOUT_ACTIVITYOLDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_match_ji_fen, LAYOUT_FBKMATCHJIFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_player_xin_xi, LAYOUT_FBKPLAYERXINXI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_team_gai_kuang, LAYOUT_FBKTEAMGAIKUANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_team_gai_kuang_history, LAYOUT_FBKTEAMGAIKUANGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_team_ji_fen, LAYOUT_FBKTEAMJIFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_bk_team_sai_cheng, LAYOUT_FBKTEAMSAICHENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_chat_room_no_translate, LAYOUT_FCHATROOMNOTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_collect_fb, LAYOUT_FCOLLECTFB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_data_fb_today, LAYOUT_FDATAFBTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_country_filter, LAYOUT_FFBCOUNTRYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_league_filter, LAYOUT_FFBLEAGUEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_league_gai_kuang, LAYOUT_FFBLEAGUEGAIKUANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_lian_sai_ji_fen, LAYOUT_FFBLIANSAIJIFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_lian_sai_qiu_dui, LAYOUT_FFBLIANSAIQIUDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_match_ji_fen, LAYOUT_FFBMATCHJIFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_plan, LAYOUT_FFBPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_team_ji_fen, LAYOUT_FFBTEAMJIFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_team_pai_ming, LAYOUT_FFBTEAMPAIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_team_sai_cheng, LAYOUT_FFBTEAMSAICHENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_team_sai_cheng_all, LAYOUT_FFBTEAMSAICHENGALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fb_tong_ji, LAYOUT_FFBTONGJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fbchangeofodds_all, LAYOUT_FFBCHANGEOFODDSALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fifa_country_page, LAYOUT_FFIFACOUNTRYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_league_integral, LAYOUT_FLEAGUEINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_league_matchs, LAYOUT_FBLEAGUEMATCHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bar_edit, LAYOUT_FRAGMENTBAREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_match_result, LAYOUT_FRAGMENTCALCULATORMATCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_setting_fb, LAYOUT_FRAGMENTCOLLECTSETTINGFB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expert_new_plan, LAYOUT_FRAGMENTEXPERTNEWPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expert_package, LAYOUT_FRAGMENTEXPERTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expert_ranking, LAYOUT_FRAGMENTEXPERTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_forecast, LAYOUT_FRAGMENTEXPLOREFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_news, LAYOUT_FRAGMENTEXPLORENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_plan, LAYOUT_FRAGMENTEXPLOREPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_program, LAYOUT_FRAGMENTEXPLOREPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fang_an_edit, LAYOUT_FRAGMENTFANGANEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_football_player_xin_xi, LAYOUT_FRAGMENTFOOTBALLPLAYERXINXI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_football_team_gai_kuang, LAYOUT_FRAGMENTFOOTBALLTEAMGAIKUANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_match, LAYOUT_FRAGMENTLIVEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_collect, LAYOUT_FRAGMENTMAINCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_data, LAYOUT_FRAGMENTMAINDATA);
    // fragment_main_data_football maps to 101, the first value that getDataBinder sends to
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_data_football, LAYOUT_FRAGMENTMAINDATAFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_match, LAYOUT_FRAGMENTMAINMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my, LAYOUT_FRAGMENTMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_news, LAYOUT_FRAGMENTMAINNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_user, LAYOUT_FRAGMENTMAINUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_football, LAYOUT_FRAGMENTMATCHFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_odds_content, LAYOUT_FRAGMENTMATCHODDSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_expert, LAYOUT_FRAGMENTSEARCHEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_football, LAYOUT_FRAGMENTSEARCHFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_gate, LAYOUT_FRAGMENTSELECTGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ball_bar, LAYOUT_ITEMBALLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ball_bar_barman, LAYOUT_ITEMBALLBARBARMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ball_bar_header, LAYOUT_ITEMBALLBARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_barman_point, LAYOUT_ITEMBARCHATROOMBARMANPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_init, LAYOUT_ITEMBARCHATROOMINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_left_msg, LAYOUT_ITEMBARCHATROOMLEFTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_match, LAYOUT_ITEMBARCHATROOMMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_right_msg, LAYOUT_ITEMBARCHATROOMRIGHTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_chat_room_welcome, LAYOUT_ITEMBARCHATROOMWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_edit_match, LAYOUT_ITEMBAREDITMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_info, LAYOUT_ITEMBARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_info_label, LAYOUT_ITEMBARINFOLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_info_match, LAYOUT_ITEMBARINFOMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_match, LAYOUT_ITEMBARMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_mode_match, LAYOUT_ITEMBARMODEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_price, LAYOUT_ITEMBARPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_barman_home_bar, LAYOUT_ITEMBARMANHOMEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bk_trend_chart, LAYOUT_ITEMBKTRENDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_match_option_score, LAYOUT_ITEMCALCULATORMATCHOPTIONSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_match_option_total_goal_bk, LAYOUT_ITEMCALCULATORMATCHOPTIONTOTALGOALBK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_match_option_wdl_let, LAYOUT_ITEMCALCULATORMATCHOPTIONWDLLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_match_option_wl_let_bk, LAYOUT_ITEMCALCULATORMATCHOPTIONWLLETBK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_match_result, LAYOUT_ITEMCALCULATORMATCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_result_footer, LAYOUT_ITEMCALCULATORRESULTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_result_header, LAYOUT_ITEMCALCULATORRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_selected_option, LAYOUT_ITEMCALCULATORSELECTEDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exclusive_gen_info, LAYOUT_ITEMEXCLUSIVEGENINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exclusive_gen_match, LAYOUT_ITEMEXCLUSIVEGENMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expert_package, LAYOUT_ITEMEXPERTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_plan_action, LAYOUT_ITEMEXPLOREPLANACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explorer_model, LAYOUT_ITEMEXPLORERMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explorer_model_with_header, LAYOUT_ITEMEXPLORERMODELWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explorer_ranking, LAYOUT_ITEMEXPLORERRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fb_calculator_label, LAYOUT_ITEMFBCALCULATORLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fb_calculator_match, LAYOUT_ITEMFBCALCULATORMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_bottom_tab, LAYOUT_ITEMMATCHBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_gen, LAYOUT_ITEMMATCHGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_team_gen, LAYOUT_ITEMMATCHTEAMGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    // item_model_date_label maps to 151, the first value that getDataBinder sends to
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_date_label, LAYOUT_ITEMMODELDATELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_footer, LAYOUT_ITEMMODELFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_info, LAYOUT_ITEMMODELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_locked, LAYOUT_ITEMMODELLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_match, LAYOUT_ITEMMODELMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_bar_package, LAYOUT_ITEMMYBARPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_bar_record_header, LAYOUT_ITEMMYBARRECORDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_model, LAYOUT_ITEMMYMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_package, LAYOUT_ITEMMYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_2, LAYOUT_ITEMNEWS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_3, LAYOUT_ITEMNEWS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_none, LAYOUT_ITEMNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_history, LAYOUT_ITEMPLANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prediction_info, LAYOUT_ITEMPREDICTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prediction_match, LAYOUT_ITEMPREDICTIONMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prediction_time_label, LAYOUT_ITEMPREDICTIONTIMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prediction_time_label_date, LAYOUT_ITEMPREDICTIONTIMELABELDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_remark, LAYOUT_ITEMREPORTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_difference_option, LAYOUT_ITEMSCOREDIFFERENCEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_option, LAYOUT_ITEMSCOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_expert, LAYOUT_ITEMSEARCHEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gate, LAYOUT_ITEMSELECTGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_gen_item, LAYOUT_ITEMTEAMGENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tong_ji_liu_chang, LAYOUT_ITEMTONGJILIUCHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trend_chart, LAYOUT_ITEMTRENDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_space, LAYOUT_ITEMVIEWSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wdl_calculator_action, LAYOUT_ITEMWDLCALCULATORACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wl_calculator_action_bk, LAYOUT_ITEMWLCALCULATORACTIONBK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collect_fb_match, LAYOUT_LAYOUTCOLLECTFBMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collect_football_league_page, LAYOUT_LAYOUTCOLLECTFOOTBALLLEAGUEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_title_refresh_recycler, LAYOUT_LAYOUTCOMMONTITLEREFRESHRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_title_view, LAYOUT_LAYOUTCOMMONTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fb_league_ji_fen_title, LAYOUT_LAYOUTFBLEAGUEJIFENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fb_league_matchs_title, LAYOUT_LAYOUTFBLEAGUEMATCHSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fb_live_important, LAYOUT_LAYOUTFBLIVEIMPORTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_title_view, LAYOUT_LAYOUTIMAGETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_football_date_page, LAYOUT_LAYOUTMAINFOOTBALLDATEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_football_page, LAYOUT_LAYOUTMAINFOOTBALLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_password_login, LAYOUT_LAYOUTPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_recycler, LAYOUT_LAYOUTREFRESHRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_safe_hint_view, LAYOUT_LAYOUTSAFEHINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_fb_league, LAYOUT_LAYOUTSEARCHFBLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_vp, LAYOUT_LAYOUTTABVP);
    // Last entry: layout_tab_vp2 maps to 195. Any R.layout value not put here makes get return 0.
    // getDataBinder then returns null for it without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_vp2, LAYOUT_LAYOUTTABVP2);
  }

  /**
   * Turns layoutId into a sequence number, requires a tag on the view, and hands both to the
   * helper that owns the number. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException for an untagged view of a known layout.
   * The helper throws IllegalArgumentException when a tag is present but is not the exact string
   * for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not present in the table yields 0 from SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means layoutId is one of the 195 layouts numbered here. A value of 0 skips
    // straight to the null return without touching view.
    if(localizedLayoutId > 0) {
      // view must be non-null once layoutId is known, since getTag is called on it; for an unknown
      // layoutId the view is not dereferenced at all.
      final Object tag = view.getTag();
      // Checked once here, so a missing tag gets its own message instead of the helpers' "is
      // invalid. Received: null", which equals with a null argument would otherwise lead to.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers into blocks of fifty. act_main is 30, 29 / 50 = 0;
      // act_vip_center is 51, 50 / 50 = 1; fragment_main_data_football is 101, 100 / 50 = 2;
      // layout_tab_vp2 is 195, 194 / 50 = 3. Subtracting 1 first keeps 50, 100 and 150 in the
      // lower block. Without it, 50 / 50 would give 1 and send act_trend_chart_date_week to the
      // wrong helper.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0, numbers 1 to 50, each of which has a case in internalGetViewDataBinding0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1, numbers 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2, numbers 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3, numbers 151 to 195. A number of 201 or more would give 4 or more, match no case
        // in this switch and fall to the null below.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layoutId this mapper does not number, or for a number whose block has no case.
    return null;
  }

  /**
   * Overload taking an array of views. It returns null for a null or empty array. For a known
   * layoutId it reads only views[0]'s tag and throws if that tag is null. It calls none of the
   * helpers, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read; indexing an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layoutId is not numbered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not layoutId is known.
    return null;
  }

  /**
   * Reverse direction: from a tag string to the R.layout value it names, using
   * InnerLayoutIdLookup. It returns 0 for a null or unknown tag, so 0 stands for "no layout".
   * Example: "layout/act_main_0" gives R.layout.act_main, which getDataBinder then maps to 30 and
   * checks against that same string.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guarded before the lookup. HashMap.get(null) would also return null, since no null key is
    // ever stored, so the result would still be 0; the early return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive, like the equals checks in the helpers, so a tag
    // without its final "_0" or with different capitalization is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes first because unboxing a null Integer throws NullPointerException; an
    // unknown tag therefore yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id into a name through InnerBrLookup. Ids 0 to 11 are present, so
   * convertBrIdToString(7) returns "mode". Any other id, negative or above 11, returns null
   * because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The String stored in the table is returned directly; Strings are immutable, so the caller
    // cannot change the table's entries through it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. Here the only dependency is the base-adapters mapper
   * from the data binding library, and a new instance of it is created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1, matching the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it has the same simple name as this class; importing it
    // would clash with the DataBinderMapperImpl declared in this file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from small numeric ids to names, read by convertBrIdToString. As a nested static
   * class, it runs its static block when sKeys is first accessed. Loading DataBinderMapperImpl
   * alone does not fill it.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 12 matches the twelve ids, 0 through 11, put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 maps to "_all", and the names then follow alphabetical order from "activity" at 1 to
      // "viewPagerAdapter" at 11. "_all" comes first because the underscore sorts before lowercase
      // letters.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "collected");
      sKeys.put(3, "contentMode");
      sKeys.put(4, "date");
      sKeys.put(5, "enable");
      sKeys.put(6, "fragment");
      sKeys.put(7, "mode");
      sKeys.put(8, "modelType");
      sKeys.put(9, "sortMode");
      sKeys.put(10, "type");
      // The highest id is 11, so convertBrIdToString(12) returns null.
      sKeys.put(11, "viewPagerAdapter");
    }
  }

  /**
   * Static table from tag strings to R.layout values for getLayoutId. Being a separate nested
   * class, its 195 entries are inserted only when sKeys is first accessed, typically by the first
   * getLayoutId call, not when DataBinderMapperImpl itself loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap with String keys. Lookups use the whole tag's hash and equals, so they succeed only
     * on an exact match. The 195 is an initial capacity sized from the layout count, not a
     * maximum.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(195);

    static {
      // Each key here is the same literal that the matching helper compares against, so a tag
      // recognized by getLayoutId also passes getDataBinder's check. For example,
      // "layout/act_bar_chat_room_0" gives R.layout.act_bar_chat_room, which maps to 1, whose case
      // tests that same string.
      sKeys.put("layout/act_bar_chat_room_0", R.layout.act_bar_chat_room);
      sKeys.put("layout/act_bar_edit_0", R.layout.act_bar_edit);
      sKeys.put("layout/act_bar_info_0", R.layout.act_bar_info);
      sKeys.put("layout/act_bar_preview_0", R.layout.act_bar_preview);
      sKeys.put("layout/act_bar_report_0", R.layout.act_bar_report);
      sKeys.put("layout/act_bk_team_player_0", R.layout.act_bk_team_player);
      sKeys.put("layout/act_bk_trend_chart_0", R.layout.act_bk_trend_chart);
      sKeys.put("layout/act_calculator_result_0", R.layout.act_calculator_result);
      sKeys.put("layout/act_collect_center_0", R.layout.act_collect_center);
      sKeys.put("layout/act_exclusive_gen_0", R.layout.act_exclusive_gen);
      sKeys.put("layout/act_expert_package_0", R.layout.act_expert_package);
      sKeys.put("layout/act_explore_model_0", R.layout.act_explore_model);
      sKeys.put("layout/act_explore_plan_0", R.layout.act_explore_plan);
      sKeys.put("layout/act_fb_change_of_odds_0", R.layout.act_fb_change_of_odds);
      sKeys.put("layout/act_fb_history_limit_0", R.layout.act_fb_history_limit);
      sKeys.put("layout/act_fb_league_info_0", R.layout.act_fb_league_info);
      sKeys.put("layout/act_fb_league_match_list_0", R.layout.act_fb_league_match_list);
      sKeys.put("layout/act_fb_match_info_0", R.layout.act_fb_match_info);
      sKeys.put("layout/act_fb_match_player_info_0", R.layout.act_fb_match_player_info);
      sKeys.put("layout/act_fb_notice_setting_0", R.layout.act_fb_notice_setting);
      sKeys.put("layout/act_fb_rank_disparity_0", R.layout.act_fb_rank_disparity);
      sKeys.put("layout/act_feedback_0", R.layout.act_feedback);
      sKeys.put("layout/act_fifa_country_0", R.layout.act_fifa_country);
      sKeys.put("layout/act_fifa_player_0", R.layout.act_fifa_player);
      sKeys.put("layout/act_fifa_team_0", R.layout.act_fifa_team);
      sKeys.put("layout/act_first_collect_0", R.layout.act_first_collect);
      sKeys.put("layout/act_first_login_0", R.layout.act_first_login);
      sKeys.put("layout/act_league_and_country_filter_0", R.layout.act_league_and_country_filter);
      sKeys.put("layout/act_lottery_calculator_0", R.layout.act_lottery_calculator);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_message_center_0", R.layout.act_message_center);
      sKeys.put("layout/act_mute_appeal_0", R.layout.act_mute_appeal);
      sKeys.put("layout/act_my_bar_record_0", R.layout.act_my_bar_record);
      sKeys.put("layout/act_my_explorer_message_info_0", R.layout.act_my_explorer_message_info);
      sKeys.put("layout/act_my_explorer_plan_list_0", R.layout.act_my_explorer_plan_list);
      sKeys.put("layout/act_my_explorer_take_coin_0", R.layout.act_my_explorer_take_coin);
      sKeys.put("layout/act_my_explorer_take_coin_by_history_0", R.layout.act_my_explorer_take_coin_by_history);
      sKeys.put("layout/act_my_explorer_take_history_0", R.layout.act_my_explorer_take_history);
      sKeys.put("layout/act_my_package_0", R.layout.act_my_package);
      sKeys.put("layout/act_new_phone_number_0", R.layout.act_new_phone_number);
      sKeys.put("layout/act_news_source_page_0", R.layout.act_news_source_page);
      sKeys.put("layout/act_notice_setting_0", R.layout.act_notice_setting);
      sKeys.put("layout/act_plan_edit_0", R.layout.act_plan_edit);
      sKeys.put("layout/act_prediction_info_0", R.layout.act_prediction_info);
      sKeys.put("layout/act_real_name_auth_0", R.layout.act_real_name_auth);
      sKeys.put("layout/act_search_center_0", R.layout.act_search_center);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_store_phone_input_0", R.layout.act_store_phone_input);
      sKeys.put("layout/act_trend_chart_0", R.layout.act_trend_chart);
      sKeys.put("layout/act_trend_chart_date_week_0", R.layout.act_trend_chart_date_week);
      // Keys are listed in the same order as the LAYOUT_ constants, though a HashMap keeps no
      // order. The order helps only a reader matching entries across the tables; here
      // act_vip_center lines up with number 51.
      sKeys.put("layout/act_vip_center_0", R.layout.act_vip_center);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      sKeys.put("layout/activity_explore_pro_details_0", R.layout.activity_explore_pro_details);
      sKeys.put("layout/activity_explore_pro_user_home_0", R.layout.activity_explore_pro_user_home);
      sKeys.put("layout/activity_old_email_0", R.layout.activity_old_email);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/f_bk_match_ji_fen_0", R.layout.f_bk_match_ji_fen);
      sKeys.put("layout/f_bk_player_xin_xi_0", R.layout.f_bk_player_xin_xi);
      sKeys.put("layout/f_bk_team_gai_kuang_0", R.layout.f_bk_team_gai_kuang);
      sKeys.put("layout/f_bk_team_gai_kuang_history_0", R.layout.f_bk_team_gai_kuang_history);
      sKeys.put("layout/f_bk_team_ji_fen_0", R.layout.f_bk_team_ji_fen);
      sKeys.put("layout/f_bk_team_sai_cheng_0", R.layout.f_bk_team_sai_cheng);
      sKeys.put("layout/f_chat_room_no_translate_0", R.layout.f_chat_room_no_translate);
      sKeys.put("layout/f_collect_fb_0", R.layout.f_collect_fb);
      sKeys.put("layout/f_data_fb_today_0", R.layout.f_data_fb_today);
      sKeys.put("layout/f_fb_country_filter_0", R.layout.f_fb_country_filter);
      sKeys.put("layout/f_fb_league_filter_0", R.layout.f_fb_league_filter);
      sKeys.put("layout/f_fb_league_gai_kuang_0", R.layout.f_fb_league_gai_kuang);
      sKeys.put("layout/f_fb_lian_sai_ji_fen_0", R.layout.f_fb_lian_sai_ji_fen);
      sKeys.put("layout/f_fb_lian_sai_qiu_dui_0", R.layout.f_fb_lian_sai_qiu_dui);
      sKeys.put("layout/f_fb_match_ji_fen_0", R.layout.f_fb_match_ji_fen);
      sKeys.put("layout/f_fb_plan_0", R.layout.f_fb_plan);
      sKeys.put("layout/f_fb_team_ji_fen_0", R.layout.f_fb_team_ji_fen);
      sKeys.put("layout/f_fb_team_pai_ming_0", R.layout.f_fb_team_pai_ming);
      sKeys.put("layout/f_fb_team_sai_cheng_0", R.layout.f_fb_team_sai_cheng);
      sKeys.put("layout/f_fb_team_sai_cheng_all_0", R.layout.f_fb_team_sai_cheng_all);
      sKeys.put("layout/f_fb_tong_ji_0", R.layout.f_fb_tong_ji);
      // Spelled as the run-together f_fbchangeofodds_all, matching the case for number 80; the
      // act_fb_change_of_odds key above belongs to a different layout, number 14.
      sKeys.put("layout/f_fbchangeofodds_all_0", R.layout.f_fbchangeofodds_all);
      sKeys.put("layout/f_fifa_country_page_0", R.layout.f_fifa_country_page);
      sKeys.put("layout/f_league_integral_0", R.layout.f_league_integral);
      sKeys.put("layout/fb_league_matchs_0", R.layout.fb_league_matchs);
      sKeys.put("layout/fragment_bar_edit_0", R.layout.fragment_bar_edit);
      sKeys.put("layout/fragment_calculator_match_result_0", R.layout.fragment_calculator_match_result);
      sKeys.put("layout/fragment_collect_setting_fb_0", R.layout.fragment_collect_setting_fb);
      sKeys.put("layout/fragment_expert_new_plan_0", R.layout.fragment_expert_new_plan);
      sKeys.put("layout/fragment_expert_package_0", R.layout.fragment_expert_package);
      sKeys.put("layout/fragment_expert_ranking_0", R.layout.fragment_expert_ranking);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_explore_forecast_0", R.layout.fragment_explore_forecast);
      sKeys.put("layout/fragment_explore_news_0", R.layout.fragment_explore_news);
      sKeys.put("layout/fragment_explore_plan_0", R.layout.fragment_explore_plan);
      sKeys.put("layout/fragment_explore_program_0", R.layout.fragment_explore_program);
      sKeys.put("layout/fragment_fang_an_edit_0", R.layout.fragment_fang_an_edit);
      sKeys.put("layout/fragment_football_player_xin_xi_0", R.layout.fragment_football_player_xin_xi);
      sKeys.put("layout/fragment_football_team_gai_kuang_0", R.layout.fragment_football_team_gai_kuang);
      sKeys.put("layout/fragment_live_match_0", R.layout.fragment_live_match);
      sKeys.put("layout/fragment_main_collect_0", R.layout.fragment_main_collect);
      sKeys.put("layout/fragment_main_data_0", R.layout.fragment_main_data);
      sKeys.put("layout/fragment_main_data_football_0", R.layout.fragment_main_data_football);
      sKeys.put("layout/fragment_main_match_0", R.layout.fragment_main_match);
      sKeys.put("layout/fragment_main_my_0", R.layout.fragment_main_my);
      sKeys.put("layout/fragment_main_news_0", R.layout.fragment_main_news);
      sKeys.put("layout/fragment_main_user_0", R.layout.fragment_main_user);
      sKeys.put("layout/fragment_match_football_0", R.layout.fragment_match_football);
      sKeys.put("layout/fragment_match_odds_content_0", R.layout.fragment_match_odds_content);
      sKeys.put("layout/fragment_search_expert_0", R.layout.fragment_search_expert);
      sKeys.put("layout/fragment_search_football_0", R.layout.fragment_search_football);
      sKeys.put("layout/fragment_select_gate_0", R.layout.fragment_select_gate);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/item_ball_bar_0", R.layout.item_ball_bar);
      sKeys.put("layout/item_ball_bar_barman_0", R.layout.item_ball_bar_barman);
      sKeys.put("layout/item_ball_bar_header_0", R.layout.item_ball_bar_header);
      sKeys.put("layout/item_bar_chat_room_barman_point_0", R.layout.item_bar_chat_room_barman_point);
      sKeys.put("layout/item_bar_chat_room_init_0", R.layout.item_bar_chat_room_init);
      sKeys.put("layout/item_bar_chat_room_left_msg_0", R.layout.item_bar_chat_room_left_msg);
      sKeys.put("layout/item_bar_chat_room_match_0", R.layout.item_bar_chat_room_match);
      sKeys.put("layout/item_bar_chat_room_right_msg_0", R.layout.item_bar_chat_room_right_msg);
      sKeys.put("layout/item_bar_chat_room_welcome_0", R.layout.item_bar_chat_room_welcome);
      sKeys.put("layout/item_bar_edit_match_0", R.layout.item_bar_edit_match);
      sKeys.put("layout/item_bar_info_0", R.layout.item_bar_info);
      sKeys.put("layout/item_bar_info_label_0", R.layout.item_bar_info_label);
      sKeys.put("layout/item_bar_info_match_0", R.layout.item_bar_info_match);
      sKeys.put("layout/item_bar_match_0", R.layout.item_bar_match);
      sKeys.put("layout/item_bar_mode_match_0", R.layout.item_bar_mode_match);
      sKeys.put("layout/item_bar_price_0", R.layout.item_bar_price);
      sKeys.put("layout/item_barman_home_bar_0", R.layout.item_barman_home_bar);
      sKeys.put("layout/item_bk_trend_chart_0", R.layout.item_bk_trend_chart);
      sKeys.put("layout/item_calculator_match_option_score_0", R.layout.item_calculator_match_option_score);
      sKeys.put("layout/item_calculator_match_option_total_goal_bk_0", R.layout.item_calculator_match_option_total_goal_bk);
      sKeys.put("layout/item_calculator_match_option_wdl_let_0", R.layout.item_calculator_match_option_wdl_let);
      sKeys.put("layout/item_calculator_match_option_wl_let_bk_0", R.layout.item_calculator_match_option_wl_let_bk);
      sKeys.put("layout/item_calculator_match_result_0", R.layout.item_calculator_match_result);
      sKeys.put("layout/item_calculator_result_footer_0", R.layout.item_calculator_result_footer);
      sKeys.put("layout/item_calculator_result_header_0", R.layout.item_calculator_result_header);
      sKeys.put("layout/item_calculator_selected_option_0", R.layout.item_calculator_selected_option);
      sKeys.put("layout/item_exclusive_gen_info_0", R.layout.item_exclusive_gen_info);
      sKeys.put("layout/item_exclusive_gen_match_0", R.layout.item_exclusive_gen_match);
      sKeys.put("layout/item_expert_package_0", R.layout.item_expert_package);
      sKeys.put("layout/item_explore_plan_action_0", R.layout.item_explore_plan_action);
      sKeys.put("layout/item_explorer_model_0", R.layout.item_explorer_model);
      sKeys.put("layout/item_explorer_model_with_header_0", R.layout.item_explorer_model_with_header);
      sKeys.put("layout/item_explorer_ranking_0", R.layout.item_explorer_ranking);
      sKeys.put("layout/item_fb_calculator_label_0", R.layout.item_fb_calculator_label);
      sKeys.put("layout/item_fb_calculator_match_0", R.layout.item_fb_calculator_match);
      sKeys.put("layout/item_match_bottom_tab_0", R.layout.item_match_bottom_tab);
      sKeys.put("layout/item_match_gen_0", R.layout.item_match_gen);
      sKeys.put("layout/item_match_team_gen_0", R.layout.item_match_team_gen);
      sKeys.put("layout/item_message_list_0", R.layout.item_message_list);
      sKeys.put("layout/item_model_date_label_0", R.layout.item_model_date_label);
      sKeys.put("layout/item_model_footer_0", R.layout.item_model_footer);
      sKeys.put("layout/item_model_info_0", R.layout.item_model_info);
      sKeys.put("layout/item_model_locked_0", R.layout.item_model_locked);
      sKeys.put("layout/item_model_match_0", R.layout.item_model_match);
      sKeys.put("layout/item_my_bar_package_0", R.layout.item_my_bar_package);
      sKeys.put("layout/item_my_bar_record_header_0", R.layout.item_my_bar_record_header);
      sKeys.put("layout/item_my_model_0", R.layout.item_my_model);
      sKeys.put("layout/item_my_package_0", R.layout.item_my_package);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      // item_news_2 and item_news_3 keep an underscore before the digit in their keys, while
      // layout_tab_vp2 below does not. Each key must match its helper's literal character for
      // character.
      sKeys.put("layout/item_news_2_0", R.layout.item_news_2);
      sKeys.put("layout/item_news_3_0", R.layout.item_news_3);
      sKeys.put("layout/item_none_0", R.layout.item_none);
      sKeys.put("layout/item_plan_history_0", R.layout.item_plan_history);
      sKeys.put("layout/item_prediction_info_0", R.layout.item_prediction_info);
      sKeys.put("layout/item_prediction_match_0", R.layout.item_prediction_match);
      sKeys.put("layout/item_prediction_time_label_0", R.layout.item_prediction_time_label);
      sKeys.put("layout/item_prediction_time_label_date_0", R.layout.item_prediction_time_label_date);
      sKeys.put("layout/item_report_remark_0", R.layout.item_report_remark);
      sKeys.put("layout/item_score_difference_option_0", R.layout.item_score_difference_option);
      sKeys.put("layout/item_score_option_0", R.layout.item_score_option);
      sKeys.put("layout/item_search_expert_0", R.layout.item_search_expert);
      sKeys.put("layout/item_select_gate_0", R.layout.item_select_gate);
      sKeys.put("layout/item_team_gen_item_0", R.layout.item_team_gen_item);
      sKeys.put("layout/item_tong_ji_liu_chang_0", R.layout.item_tong_ji_liu_chang);
      sKeys.put("layout/item_trend_chart_0", R.layout.item_trend_chart);
      sKeys.put("layout/item_view_space_0", R.layout.item_view_space);
      sKeys.put("layout/item_wdl_calculator_action_0", R.layout.item_wdl_calculator_action);
      sKeys.put("layout/item_wl_calculator_action_bk_0", R.layout.item_wl_calculator_action_bk);
      sKeys.put("layout/layout_collect_fb_match_0", R.layout.layout_collect_fb_match);
      sKeys.put("layout/layout_collect_football_league_page_0", R.layout.layout_collect_football_league_page);
      sKeys.put("layout/layout_common_title_refresh_recycler_0", R.layout.layout_common_title_refresh_recycler);
      sKeys.put("layout/layout_common_title_view_0", R.layout.layout_common_title_view);
      sKeys.put("layout/layout_fb_league_ji_fen_title_0", R.layout.layout_fb_league_ji_fen_title);
      sKeys.put("layout/layout_fb_league_matchs_title_0", R.layout.layout_fb_league_matchs_title);
      sKeys.put("layout/layout_fb_live_important_0", R.layout.layout_fb_live_important);
      sKeys.put("layout/layout_image_title_view_0", R.layout.layout_image_title_view);
      sKeys.put("layout/layout_main_football_date_page_0", R.layout.layout_main_football_date_page);
      sKeys.put("layout/layout_main_football_page_0", R.layout.layout_main_football_page);
      sKeys.put("layout/layout_password_login_0", R.layout.layout_password_login);
      sKeys.put("layout/layout_refresh_recycler_0", R.layout.layout_refresh_recycler);
      sKeys.put("layout/layout_safe_hint_view_0", R.layout.layout_safe_hint_view);
      sKeys.put("layout/layout_search_fb_league_0", R.layout.layout_search_fb_league);
      sKeys.put("layout/layout_tab_vp_0", R.layout.layout_tab_vp);
      // Last of the 195 keys, the reverse of number 195 in INTERNAL_LAYOUT_ID_LOOKUP: this tag
      // gives R.layout.layout_tab_vp2, which maps back to 195.
      sKeys.put("layout/layout_tab_vp2_0", R.layout.layout_tab_vp2);
    }
  }
}
