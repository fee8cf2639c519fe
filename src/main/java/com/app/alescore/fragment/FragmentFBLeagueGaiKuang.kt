/*
 * Builds a football league summary screen from two POST requests: one returns season details
 * (dates, a featured match, title holders, linked leagues and teams, and totals), and the other
 * returns a best lineup for a round. initNet runs both requests in parallel on the IO dispatcher.
 * Back on the main thread, it passes the results to two notify methods, which first hide their
 * sections and then show only those the data fills. The lineup is drawn by placing views at
 * percentage coordinates inside a ConstraintLayout, and each view grows in after a delay that
 * rises with its index. Picking a round from a bottom popup refetches only the lineup. roundId
 * carries the shown round into pull-to-refresh. The adapters are created in onViewCreated, and
 * loading starts only when the fragment first becomes visible.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbLeagueGaiKuangBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.app.alescore.widget.SafeTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.MultiTypeDelegate
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper

class FragmentFBLeagueGaiKuang : DataBindingFragment<FFbLeagueGaiKuangBinding>() {

    companion object {
        /**
         * The champion constants and the team/league constants share the values 0 and 1, but they
         * are read by different adapters. ChampionAdapter compares against TYPE_LAST_CHAMPION,
         * while MyAdapter registers TYPE_TEAM and TYPE_LEAGUE, so the overlap does not collide.
         */
        private const val TYPE_MOST_CHAMPION = 0
        private const val TYPE_LAST_CHAMPION = 1
        private const val TYPE_TEAM = 0
        private const val TYPE_LEAGUE = 1

        /**
         * A null id is left out of the bundle entirely instead of being stored as a placeholder.
         * Reading a missing id later depends on how args treats absent keys.
         */
        fun newInstance(leagueId: Long?, seasonId: Long?): FragmentFBLeagueGaiKuang {
            val bundle = Bundle()
            if (leagueId != null) bundle.putLong("leagueId", leagueId)
            if (seasonId != null) bundle.putLong("seasonId", seasonId)
            val fragment = FragmentFBLeagueGaiKuang()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The clicked view must carry the team's JSONObject as its tag. Both adapters set that tag in
     * their bind step right before attaching this listener, so the cast holds for any view they
     * bind.
     */
    private val teamClick = View.OnClickListener { v ->
        val obj = v.tag as JSONObject
        FootballTeamInfoActivity.startActivity(
            activity,
            obj.getLongValue("id"),
            obj.getString("logo"),
            obj.getString("name"),
            null,
            null,
            0
        )
    }
    /**
     * This listener is used only by MyAdapter's league rows, which set the league JSONObject as
     * the tag. The id, logo and name keys are read the same way as for teams.
     */
    private val leagueClick = View.OnClickListener { v ->
        val obj = v.tag as JSONObject
        FootballLeagueInfoActivity.startActivity(
            activity,
            obj.getLongValue("id"),
            obj.getString("logo"),
            obj.getString("name"),
            -1
        )
    }

    /**
     * Shows title holders and most-title teams in one list. Rows are told apart by the itemType
     * key that notifySeasonAttachDataChanged writes only on the title holder.
     */
    inner class ChampionAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_champion_team) {
        private fun getTeamName(obj: JSONObject): String {
            // When the saved name preference is 1, the short name is shown; any other value falls
            // back to the full name.
            return if (SpHelper.getFBTeamNameType(MyApp.appContext()) == 1)
                obj.getString("nameShort") else obj.getString("name")
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.teamLogo)
            Glide.with(this@FragmentFBLeagueGaiKuang).load(item.getString("logo"))
                .placeholder(R.mipmap.fb_team_default).error(R.mipmap.fb_team_default)
                .into(logoIv)
            helper.setText(R.id.teamName, getTeamName(item))
            // Only the title holder is tagged with itemType. mostTitles entries have no such key,
            // so getIntValue reads 0 and they take the most-title branch below.
            val type = item.getIntValue("itemType")
            if (type == TYPE_LAST_CHAMPION) {
                helper.setText(cn.jy.ad.sdk.R.id.desc, getStringSafe(R.string.title_holder))
            } else {
                val number = item.getString("number")
                // With a number such as "5", the label becomes the most-title text followed by
                // "(5)". A null or empty number shows the bare label.
                if (number.isNullOrEmpty()) {
                    helper.setText(cn.jy.ad.sdk.R.id.desc, getStringSafe(R.string.most_title))
                } else {
                    helper.setText(
                        cn.jy.ad.sdk.R.id.desc,
                        getStringSafe(R.string.most_title) + "(" + number + ")"
                    )
                }
            }
            // The row keeps the whole item as its tag so that teamClick can read the id, logo and
            // name when the row is tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(teamClick)
        }
    }

    /**
     * Holds the round of the lineup now on screen. It is set from each lineup response, preselects
     * the matching option in the round popup, and is sent again by initNet so that a refresh keeps
     * the same round.
     */
    var roundId: String? = null

    /**
     * Performs a blocking request, so it must run off the main thread; both callers wrap it in
     * async on Dispatchers.IO. It returns the response's data object, or null if the call throws,
     * the body does not parse, or data is missing.
     */
    private fun getBestLineupNet(id: String?): JSONObject? {
        val params = MainActivity.createCommonParams(
            activity,
            "getLeagueBestLineup"
        )
        params.put("leagueId", args.getLongValue("leagueId"))
        params.put("seasonId", args.getLongValue("seasonId"))
        // If the id is not numeric, toInt throws and the exception is swallowed, so no roundId is
        // set. A null id is put as null.
        try {
            params.put("roundId", id?.toInt())
        } catch (e: Exception) {
        }
        try {
            val response = HttpClient.postString()
                .url(ApiUrls.API_URL)
                .content(params.toJSONString())
                .build().execute()
            val object1 = JSON.parseObject(response.body?.string())
            if (object1 != null) {
                val data = object1.getJSONObject("data")
                if (data != null) return data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Adds the avatar, name, optional rating, team badge and event icons for one player. The
     * avatar's position is centred on the given percentages of areaLayout's current size, and the
     * other views are anchored to the avatar.
     */
    @SuppressLint("SetTextI18n")
    private fun doAddItem(
        areaLayout: ConstraintLayout,
        item: JSONObject,
        position: Int,
        xPercent: Float,
        yPercent: Float
    ) {
        val iv = ImageView(activity)
        // Each player gets its own id, offset by position, so the name, rating, badge and event
        // views below can constrain to this avatar and not to another player's.
        iv.id = R.id.userIv + position
        val lp1 = ConstraintLayout.LayoutParams(0, 0)
        lp1.matchConstraintPercentWidth = 0.1f
        lp1.dimensionRatio = "1:1"
        // A value of 0 is the parent id in ConstraintLayout, so the avatar is anchored to the
        // area's top-left corner and placed by its margins alone.
        lp1.startToStart = 0
        lp1.topToTop = 0
        iv.setBackgroundResource(R.drawable.shape_dian_ffffff)

        // The margins use the measured width and height, so the area must already be laid out. If
        // its size is 0, every avatar gets zero margins and stacks in the top-left corner.
        val itemWidth = (areaLayout.width * 0.1f).toInt()
        // Subtracting half the item width centres the avatar on the point. For example, with a
        // width of 1000 and xPercent 30, itemWidth is 100 and the left margin is 300 - 50 = 250.
        val marginLeft = (areaLayout.width * xPercent / 100).toFloat() - itemWidth / 2
        lp1.leftMargin = marginLeft.toInt()
        val marginTop = (areaLayout.height * yPercent / 100).toFloat() - itemWidth / 2
        lp1.topMargin = marginTop.toInt()
        areaLayout.addView(iv, lp1)
        iv.setOnClickListener {
            FootballPlayerInfoActivity.startActivity(
                activity,
                item.getLongValue("playerId"),
                item.getString("playerLogo"),
                item.getString("playerName"),
                item.getString("teamLogo"),
                item.getString("teamName"),
                0
            )
        }
        Glide.with(this).load(item.getString("playerLogo"))
            .error(R.mipmap.no_login_user_logo)
            .placeholder(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(iv)
        // All views of one player receive the same position, so they grow in together.
        doAnim(iv, position)

        val nameTv = SafeTextView(activity)
        val lp2 = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp2.matchConstraintPercentWidth = 0.2f
        lp2.startToStart = iv.id
        lp2.endToEnd = iv.id
        // The name sits under the avatar and is centred on it by matching start and end. It is
        // twice the avatar's width, so long names wrap to two lines.
        lp2.topToBottom = iv.id
        lp2.topMargin = 6
        nameTv.setTextColor(0x99FFFFFF.toInt())
        nameTv.maxLines = 2
        nameTv.text = item.getString("playerName")
        nameTv.gravity = Gravity.CENTER
        nameTv.setTextAppearance(activity, R.style.fontTextView)
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        areaLayout.addView(nameTv, lp2)
        doAnim(nameTv, position)

        // A rating of 0 or a missing rating adds no badge. Otherwise the badge hangs off the
        // avatar's top edge, starting at 80% of the avatar's width.
        if (item.getDoubleValue("rating") > 0.0) {
            val ratingTv = SafeTextView(activity)
            val lp3 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp3.startToStart = iv.id
            lp3.topToTop = iv.id
            lp3.marginStart = (itemWidth * 0.8).toInt()
            ratingTv.setTextColor(0xFFFFFFFF.toInt())
            ratingTv.maxLines = 1
            ratingTv.text = item.getString("rating")
            ratingTv.gravity = Gravity.CENTER
            ratingTv.setTextAppearance(activity, R.style.fontTextView)
            ratingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            // The badge background is chosen from the numeric rating, while its text is the raw
            // string from the response.
            UI.setRatingBackground(ratingTv, item.getDoubleValue("rating"))
            ratingTv.setPadding(10, 2, 10, 2)
            areaLayout.addView(ratingTv, lp3)
            doAnim(ratingTv, position)
        }

        val teamIv = ImageView(activity)
        teamIv.setBackgroundResource(R.drawable.shape_circle_bg_ffffff)
        val teamSize = (itemWidth * 0.4).toInt()
        val lp4 = ConstraintLayout.LayoutParams(teamSize, teamSize)
        lp4.startToStart = iv.id
        // Tying start to the avatar's start and end to the avatar's start centres the badge on the
        // avatar's left edge, half outside it.
        lp4.endToStart = iv.id
        lp4.topToTop = iv.id
        lp4.topMargin = 2
        areaLayout.addView(teamIv, lp4)
        Glide.with(this).load(item.getString("teamLogo"))
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .circleCrop()
            .into(teamIv)
        doAnim(teamIv, position)

        val eventArray = item.getJSONArray("eventArray")
        if (AppUtils.isNotEmptyArray(eventArray)) {
            val eventSize = (itemWidth * 0.35).toInt()
            val eventLayout = LinearLayout(activity)
            eventLayout.orientation = LinearLayout.HORIZONTAL
            val lp5 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp5.startToStart = iv.id
            // Constraining the row's top to the avatar's bottom and its bottom to the avatar's
            // bottom centres the event row on the avatar's lower edge.
            lp5.endToEnd = iv.id
            lp5.topToBottom = iv.id
            lp5.bottomToBottom = iv.id
            eventLayout.orientation = LinearLayout.HORIZONTAL
            eventLayout.gravity = Gravity.CENTER
            eventArray.forEach {
                it as JSONObject
                // Event type codes without a mapped icon are skipped. An array made only of
                // unmapped codes still adds an empty row.
                val resId = when (it.getIntValue("eventType")) {
                    1 -> R.mipmap.ic_event_1
                    2 -> R.mipmap.fb_icon_redcare
                    3 -> R.mipmap.fb_icon_yellowcare
                    4 -> R.mipmap.fb_icon_kick
                    7 -> R.mipmap.ic_event_dianqiu
                    8 -> R.mipmap.ic_event_wulong
                    9 -> R.mipmap.twoyellowtored_icon
                    else -> null
                }
                if (resId != null) {
                    val imageView = ImageView(activity)
                    val params = LinearLayout.LayoutParams(eventSize, eventSize)
                    // Spacing goes only between icons, so the first icon starts flush and each
                    // later one is 10px after the previous icon.
                    if (eventLayout.childCount > 0) {
                        params.marginStart = 10
                    }
                    imageView.setImageResource(resId)
                    eventLayout.addView(imageView, params)
                }
            }
            areaLayout.addView(eventLayout, lp5)
            doAnim(eventLayout, position)
        }
    }

    /**
     * Hides the view and, after a layout pass, sets its pivot to the bottom edge so it grows
     * upward from scale 0. The growth is delayed by 50ms per position, so position 4 starts after
     * 200ms.
     */
    private fun doAnim(view: View, position: Int) {
        val duration = 200L
        val delay = position * 50L
        view.visibility = View.INVISIBLE
        view.post {
            view.pivotY = view.height.toFloat()
            view.scaleY = 0f
            view.postDelayed({
                view.visibility = View.VISIBLE
                try {
                    AppUtils.animateScaleY(view, 1f, duration, null)
                } catch (e: Exception) {
                    // If the animation helper throws, the view is snapped to full height so it
                    // does not stay collapsed.
                    view.scaleY = 1f
                }
            }, delay)
        }
    }

    /**
     * onViewCreated sets contentLayout's alpha to 0, so the first successful load fades it in over
     * 200ms. Later refreshes find alpha already at 1 and skip this step.
     */
    private fun firstShow() {
        if (dataBinding.contentLayout.alpha < 1f) {
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 200L, null)
        }
    }

    /**
     * Clears earlier players before drawing, so switching rounds replaces the lineup instead of
     * adding to it.
     */
    private fun initArea(bestLineup: JSONArray, isShowBackground: Boolean) {
        val areaLayout = findViewById(R.id.areaLayout) as ConstraintLayout
        // The area and its parent stop clipping so that badges and ratings placed partly outside
        // an avatar, or near the area's edges, stay visible.
        areaLayout.clipChildren = false
        (areaLayout.parent as? ViewGroup)?.clipChildren = false
        areaLayout.removeAllViews()
        // With coordinates, the area is transparent over the layout's own background. Without
        // them, a translucent dark fill is drawn behind the grid.
        if (isShowBackground) {
            areaLayout.setBackgroundColor(0x00000000)
        } else {
            areaLayout.setBackgroundColor(0x4D000000)
        }
        if (AppUtils.isNotEmptyArray(bestLineup)) {
            bestLineup.toJavaList(JSONObject::class.java)
                .forEachIndexed { index, item ->
                    var x: Float
                    var y: Float
                    if (isShowBackground) {
                        x = item.getFloatValue("x")
                        y = item.getFloatValue("y")
                    } else {
                        // without coordinates, lay the players out in a 3-column grid
                        val row = index / 3
                        // Players are centred in thirds across and quarters down. For example,
                        // index 4 is row 1, column 1, giving x = 50 and y = 37.5.
                        val left = ((index % 3) * 33.333332f) + 16.666666f
                        val top = (row * 25f) + 12.5f
                        x = left
                        y = top
                    }
                    doAddItem(
                        areaLayout,
                        item,
                        index,
                        x,
                        y
                    )
                }
        }
    }

    /**
     * Refetches only the lineup for the chosen round. The new roundId then comes from the
     * response, not from the id that was sent.
     */
    private fun initLineupNet(id: String?) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val defer1 = async(Dispatchers.IO) {
                getBestLineupNet(id)
            }
            val bestLineup = defer1.await()
            notifyBestLineupDataChanged(bestLineup)
        }
    }

    /**
     * Used for both the first load and pull-to-refresh. The two requests run in parallel, and the
     * code waits for both before touching views, so the refresh spinner stops once for both.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val defer1 = async(Dispatchers.IO) {
                var ret: JSONObject? = null
                val params = MainActivity.createCommonParams(
                    activity,
                    "getLeagueSeasonAttach"
                )
                // Only the league id is sent here; the season id is used only by the lineup
                // request.
                params.put("leagueId", args.getLongValue("leagueId"))
                try {
                    val response = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(params.toJSONString())
                        .build().execute()
                    val object1 = JSON.parseObject(response.body?.string())
                    if (object1 != null) {
                        ret = object1.getJSONObject("data")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ret
            }
            val defer2 = async(Dispatchers.IO) {
                // On the first load roundId is still null, so the first lineup request sends no
                // round.
                getBestLineupNet(roundId)
            }

            val seasonAttach = defer1.await()
            val bestLineup = defer2.await()

            // The spinner is stopped even when both results are null, so a failed refresh does not
            // leave it spinning.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            notifySeasonAttachDataChanged(seasonAttach)
            notifyBestLineupDataChanged(bestLineup)
            firstShow()
        }
    }

    /**
     * Starts by hiding the section and disabling the round picker. A null response or one that
     * fails the check below leaves them that way.
     */
    private fun notifyBestLineupDataChanged(ret: JSONObject?) {
        dataBinding.bestLineupView.visibility = View.GONE
        dataBinding.roundView.isClickable = false
        if (ret != null) {
            // bestLineup
            val bestLineup = ret.getJSONArray("bestLineup")
            var isAllVerify = true
            if (AppUtils.isNotEmptyArray(bestLineup)) {
                for (i in 0 until bestLineup.size) {
                    val jsonObject = bestLineup.getJSONObject(i)
                    // A single player whose x or y is exactly 0 hides the whole lineup, since
                    // positions cannot be drawn without both coordinates. An empty array passes
                    // this check and shows the section with no players.
                    if (jsonObject.getFloatValue("x") == 0f || jsonObject.getFloatValue("y") == 0f) {
                        isAllVerify = false
                        break
                    }
                }
            }

            if (isAllVerify && bestLineup != null) {
                dataBinding.bestLineupView.visibility = View.VISIBLE
                roundId = ret.getString("roundId")
                dataBinding.roundTv.text = ret.getString("roundName")
                try {
                    // initArea is always called with coordinates here, because the check above has
                    // already required them.
                    initArea(bestLineup, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val listRound = ret.getJSONArray("listRound")
                if (AppUtils.isNotEmptyArray(listRound)) {
                    dataBinding.roundView.isClickable = true
                    // The listener is replaced on every lineup response, so it always uses the
                    // latest listRound. It reads roundId only when tapped, so the option
                    // preselected is the round currently shown.
                    dataBinding.roundView.setOnClickListener {
                        val sourceList =
                            listRound
                                .toJavaList(JSONObject::class.java)
                        val selectItem =
                            sourceList.firstOrNull { item ->
                                item.getString("id") == roundId
                            }
                        activity.showBottomOptionsPopup(
                            getStringSafe(R.string.selections),
                            sourceList,
                            selectItem,
                            {
                                // Each option view must carry its JSONObject as the tag and the
                                // popup under tag_001. The chosen round is loaded and the popup is
                                // then dismissed.
                                val tag = (it.tag as JSONObject)
                                initLineupNet(tag.getString("id"))
                                val popup = it.getTag(R.id.tag_001) as EasyPopup
                                popup.dismiss()
                            }
                        ) {
                            // The trailing callback turns the arrow back to 0 degrees. If the
                            // animation throws, the rotation is set directly.
                            try {
                                AppUtils.animateRotation(
                                    dataBinding.roundIv,
                                    0f,
                                    200L,
                                    null
                                )
                            } catch (e: Exception) {
                                dataBinding.roundIv.rotation = 0f
                            }
                        }
                        try {
                            // Opening the popup turns the arrow to 180 degrees. This pairs with
                            // the reset to 0 above.
                            AppUtils.animateRotation(
                                dataBinding.roundIv,
                                180f,
                                200L,
                                null
                            )
                        } catch (e: Exception) {
                            dataBinding.roundIv.rotation = 180f
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun notifySeasonAttachDataChanged(ret: JSONObject?) {
        // Every section starts hidden, so a section filled by an earlier response does not stay
        // visible once a refresh no longer returns it. The statistic texts further down are not
        // reset, so a null response leaves their previous values in place.
        dataBinding.seasonDateView.visibility = View.GONE
        dataBinding.recommendMatchView.visibility = View.GONE
        dataBinding.championView.visibility = View.GONE
        dataBinding.highLeagueView.visibility = View.GONE
        dataBinding.lowLeagueView.visibility = View.GONE
        dataBinding.upTeamView.visibility = View.GONE
        dataBinding.downTeamView.visibility = View.GONE

        if (ret != null) {
            // firstTime, lastTime
            val firstTime = ret.getLongValue("firstTime")
            val lastTime = ret.getLongValue("lastTime")
            var todayTime = ret.getLongValue("todayTime")
            if (todayTime == 0L) {
                // A missing server time falls back to the device clock for the progress bar.
                todayTime = System.currentTimeMillis()
            }
            // The date row appears only when both dates are present and the start comes before the
            // end, which also keeps the divisor below from being 0.
            if (firstTime != 0L && lastTime != 0L && firstTime < lastTime) {
                dataBinding.seasonDateView.visibility = View.VISIBLE
                val dataFormat = getStringSafe(R.string.date_format_2)
                dataBinding.startDateTv.text = AppUtils.formatDate(firstTime, dataFormat)
                dataBinding.endDateTv.text = AppUtils.formatDate(lastTime, dataFormat)
                dataBinding.lineProgress.let {
                    it.setBgColor(0xFFEEEEEE.toInt())
                    it.setProgressColor(0xFF009223.toInt())
                    it.setMax(1f)
                    it.setTargetProgress(
                        ((todayTime - firstTime).toDouble() / (lastTime - firstTime)).toFloat())
                }
            } else {
                dataBinding.seasonDateView.visibility = View.GONE
            }
            // matchList
            val matchList = ret.getJSONArray("matchList")
            if (AppUtils.isNotEmptyArray(matchList)) {
                dataBinding.recommendMatchView.visibility = View.VISIBLE
                // Only the first match in the list is shown.
                val matchItem = matchList.getJSONObject(0)
                val dataFormat = "${getStringSafe(R.string.date_format_2)} HH:mm"
                dataBinding.matchTimeTv.text =
                    AppUtils.formatDate(matchItem.getLongValue("matchTime"), dataFormat)
                Glide.with(this).load(matchItem.getString("homeLogo"))
                    .placeholder(R.mipmap.fb_team_default)
                    .error(R.mipmap.fb_team_default)
                    .into(dataBinding.homeLogo)
                Glide.with(this).load(matchItem.getString("awayLogo"))
                    .placeholder(R.mipmap.fb_team_default)
                    .error(R.mipmap.fb_team_default)
                    .into(dataBinding.awayLogo)
                dataBinding.homeName.text = App.getHomeName(matchItem)
                dataBinding.awayName.text = App.getAwayName(matchItem)
                dataBinding.matchView.setOnClickListener {
                    // The row is tappable at all times, but a tap opens match details only when
                    // matchId is positive.
                    if (matchItem.getLongValue("matchId") > 0L) {
                        FBMatchInfoActivity.startActivity(
                            activity,
                            matchItem.getLongValue("matchId")
                        )
                    }
                }
            } else {
                dataBinding.recommendMatchView.visibility = View.GONE
            }
            // titleHolder, mostTitles
            val titleHolder = ret.getJSONObject("titleHolder")
            val mostTitles = ret.getJSONArray("mostTitles")
            if (titleHolder != null || AppUtils.isNotEmptyArray(mostTitles)) {
                dataBinding.championView.visibility = View.VISIBLE
                val sourceList = ArrayList<JSONObject>()
                if (titleHolder != null) {
                    // Tags the response object itself so that ChampionAdapter labels it as the
                    // holder. The holder is always listed before the most-title entries.
                    titleHolder.put("itemType", TYPE_LAST_CHAMPION)
                    sourceList.add(titleHolder)
                }
                if (AppUtils.isNotEmptyArray(mostTitles)) {
                    sourceList.addAll(mostTitles.toJavaList(JSONObject::class.java))
                }
                championAdapter.setNewData(sourceList)
            }
            // highLeague
            val divisionsUp = ret.getJSONArray("divisionsUp")
            if (AppUtils.isNotEmptyArray(divisionsUp)) {
                dataBinding.highLeagueView.visibility = View.VISIBLE
                val sourceList = ArrayList<JSONObject>()
                sourceList.addAll(divisionsUp.toJavaList(JSONObject::class.java))
                // The type tag makes MyAdapter's delegate choose the league binder, with league
                // logos and leagueClick.
                sourceList.forEach {
                    it.put("itemType", TYPE_LEAGUE)
                }
                highLeagueAdapter.setNewData(sourceList)
            }
            // lowLeague
            val divisionsDown = ret.getJSONArray("divisionsDown")
            if (AppUtils.isNotEmptyArray(divisionsDown)) {
                dataBinding.lowLeagueView.visibility = View.VISIBLE
                val sourceList = ArrayList<JSONObject>()
                sourceList.addAll(divisionsDown.toJavaList(JSONObject::class.java))
                sourceList.forEach {
                    it.put("itemType", TYPE_LEAGUE)
                }
                lowLeagueAdapter.setNewData(sourceList)
            }
            // upTeams
            val newcomersUp = ret.getJSONArray("newcomersUp")
            if (AppUtils.isNotEmptyArray(newcomersUp)) {
                dataBinding.upTeamView.visibility = View.VISIBLE
                val sourceList = ArrayList<JSONObject>()
                sourceList.addAll(newcomersUp.toJavaList(JSONObject::class.java))
                // Teams are tagged TYPE_TEAM, so their rows use team names and open team details.
                sourceList.forEach {
                    it.put("itemType", TYPE_TEAM)
                }
                upTeamAdapter.setNewData(sourceList)
            }
            // downTeams
            val newcomersDown = ret.getJSONArray("newcomersDown")
            if (AppUtils.isNotEmptyArray(newcomersDown)) {
                dataBinding.downTeamView.visibility = View.VISIBLE
                val sourceList = ArrayList<JSONObject>()
                sourceList.addAll(newcomersDown.toJavaList(JSONObject::class.java))
                sourceList.forEach {
                    it.put("itemType", TYPE_TEAM)
                }
                downTeamAdapter.setNewData(sourceList)
            }
            // teamSize
            if (AppUtils.isNotEmptyString(ret.getString("teamSize"))) {
                dataBinding.teamCountTv.text =
                    ret.getString("teamSize")
            } else {
                dataBinding.teamCountTv.text = "-"
            }
            // sumRound
            if (AppUtils.isNotEmptyString(ret.getString("sumRound"))) {
                dataBinding.roundCountTv.text =
                    ret.getString("sumRound")
            } else {
                dataBinding.roundCountTv.text = "-"
            }
            // winRate%
            if (AppUtils.isNotEmptyString(ret.getString("winRate"))) {
                dataBinding.homeWinTv.text =
                    ret.getString("winRate") + "%"
            } else {
                dataBinding.homeWinTv.text = "-"
            }
            // drawRate%
            if (AppUtils.isNotEmptyString(ret.getString("drawRate"))) {
                dataBinding.overTv.text =
                    ret.getString("drawRate") + "%"
            } else {
                dataBinding.overTv.text = "-"
            }
            // loseRate%
            if (AppUtils.isNotEmptyString(ret.getString("loseRate"))) {
                dataBinding.awayWinTv.text = ret.getString("loseRate") + "%"
            } else {
                dataBinding.awayWinTv.text = "-"
            }
            // cornerNum
            if (AppUtils.isNotEmptyString(ret.getString("cornerNum"))) {
                dataBinding.cornerTv.text =
                    ret.getString("cornerNum")
            } else {
                dataBinding.cornerTv.text = "-"
            }
            // ycardNum
            if (AppUtils.isNotEmptyString(ret.getString("ycardNum"))) {
                dataBinding.yellowCardTv.text =
                    ret.getString("ycardNum")
            } else {
                dataBinding.yellowCardTv.text = "-"
            }
            // rcardNum
            if (AppUtils.isNotEmptyString(ret.getString("rcardNum"))) {
                dataBinding.redCardTv.text = ret.getString("rcardNum")
            } else {
                dataBinding.redCardTv.text = "-"
            }
        }
    }

    override fun getLayoutResId() = R.layout.f_fb_league_gai_kuang

    /**
     * Loading waits until the fragment is first shown to the user instead of running at creation.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    private lateinit var championAdapter: ChampionAdapter
    private lateinit var highLeagueAdapter: MyAdapter
    private lateinit var lowLeagueAdapter: MyAdapter
    private lateinit var upTeamAdapter: MyAdapter
    private lateinit var downTeamAdapter: MyAdapter

    /**
     * The adapters are created and bound here, before any load can start, because the notify
     * methods use these lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.contentLayout.alpha = 0f
        dataBinding.roundIv.setColorFilter(0xFF999999.toInt())
        championAdapter = ChampionAdapter()
        championAdapter.bindToRecyclerView(dataBinding.championRecycler)
        highLeagueAdapter = MyAdapter()
        highLeagueAdapter.bindToRecyclerView(dataBinding.highLeagueRecycler)
        lowLeagueAdapter = MyAdapter()
        lowLeagueAdapter.bindToRecyclerView(dataBinding.lowLeagueRecycler)
        upTeamAdapter = MyAdapter()
        upTeamAdapter.bindToRecyclerView(dataBinding.upTeamRecycler)
        downTeamAdapter = MyAdapter()
        downTeamAdapter.bindToRecyclerView(dataBinding.downTeamRecycler)
    }

    /**
     * Binds both team and league rows to the same item layout. The itemType key written by
     * notifySeasonAttachDataChanged decides which binder runs.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder> {
        constructor() : super(null) {
            // Each registered type must match a value that the delegate can return, or the row
            // would have no layout.
            multiTypeDelegate = MyAdapterTypeDelegate()
            multiTypeDelegate
                .registerItemType(TYPE_TEAM, R.layout.item_fb_league_gai_kuang)
                .registerItemType(TYPE_LEAGUE, R.layout.item_fb_league_gai_kuang)
        }

        private inner class MyAdapterTypeDelegate : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(item: JSONObject): Int {
                return item.getIntValue("itemType")
            }
        }

        /**
         * When the saved name preference is 1, team rows show the short name. League rows always
         * use the full name.
         */
        private fun getTeamName(obj: JSONObject): String {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext()) == 1)
                obj.getString("nameShort") else obj.getString("name")
        }

        private fun convertTeam(helper: BaseViewHolder, obj: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.logoIv)
            Glide.with(this@FragmentFBLeagueGaiKuang).load(obj.getString("logo"))
                .placeholder(R.mipmap.fb_team_default).error(R.mipmap.fb_team_default)
                .into(logoIv)
            helper.setText(R.id.nameTv, getTeamName(obj))
            helper.getView<View>(R.id.itemMain).tag = obj
            helper.getView<View>(R.id.itemMain).setOnClickListener(teamClick)
        }

        private fun convertLeague(helper: BaseViewHolder, obj: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.logoIv)
            Glide.with(this@FragmentFBLeagueGaiKuang).load(obj.getString("logo"))
                .placeholder(R.mipmap.fb_league_default).error(R.mipmap.fb_league_default)
                .into(logoIv)
            helper.setText(R.id.nameTv, obj.getString("name"))
            helper.getView<View>(R.id.itemMain).tag = obj
            helper.getView<View>(R.id.itemMain).setOnClickListener(leagueClick)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val viewType = helper.itemViewType
            // Any view type other than the two registered ones is left unbound.
            when (viewType) {
                TYPE_TEAM -> {
                    convertTeam(helper, item)
                }

                TYPE_LEAGUE -> {
                    convertLeague(helper, item)
                }
            }
        }
    }
}
