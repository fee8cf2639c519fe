/*
 * Shows football team streak records in a list with a finished section and a live section, loaded
 * by initNet through a request that `mode` selects. initNet builds a flat list of section labels
 * (itemType 10), league headers (1), match rows (0), an empty placeholder (2) and a VIP prompt
 * (11), and MyAdapter picks a layout per itemType. mainMap indexes match rows by matchId and is
 * shared, under its own lock, by the IO coroutines, the collect broadcast receiver and the
 * 3-second live-score poll, which patch row objects in place and redraw visible rows through
 * refreshVisibleItemSilent. onViewCreated must run before initNet, because the adapter, layout
 * manager and both labels are lateinit and are set there.
 */
package com.app.alescore.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.databinding.LayoutMainFootballPageBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.MultiTypeDelegate
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import java.util.Calendar
import java.util.Date

/**
 * Built through newInstance, which puts "oddsType" and "mode" into the arguments read by the two
 * lazy fields below.
 */
class FragmentHistoryLimit : DataBindingFragment<LayoutMainFootballPageBinding>() {
	/**
	 * Nullable: newInstance stores it only when non-null. initNet sends it as "limitCate".
	 */
	private val oddsType: Int? by lazy { args.getInteger("oddsType") }
	/**
	 * 0 selects the getFootballTeamLimit request and the max_* templates with both [over] and
	 * [max]. Any other value selects getFootballTeamContinuous and the x_* templates with [over]
	 * only.
	 */
	private val mode: Int by lazy { args.getIntValue("mode") }

	/**
	 * Runs only for broadcasts with "type" 1, the same collect category used by collectClick and
	 * initNet. For each id it writes "collected" into every mainMap row with that matchId. It then
	 * looks for attached rows tagged with that row object and swaps the collect icon on them.
	 */
	private fun doCollect(intent: Intent) {
		if (intent.getIntExtra("type", -1) == 1) {
			// A missing extra gives -1, which is stored as it is and shows the empty icon.
			val collected = intent.getIntExtra("collected", -1)
			val ids = JSON.parseArray(intent.getStringExtra("ids"))
			if (AppUtils.isNotEmptyArray(ids)) {
				for (ii in ids.indices) {
					val matchId = ids.getString(ii)
					// The lookup is locked because initNet clears and refills the map on an IO
					// thread. The array itself is iterated after the lock is released.
					synchronized(mainMap) { mainMap[matchId] }?.let { array ->
						for (index in 0 until array.size) {
							val item = array.getJSONObject(index) ?: continue
							item.put("collected", collected)
							// Only attached children are touched. Rows off screen pick up the
							// stored "collected" value the next time convertMatch binds them.
							for (i in 0..< layoutManager.childCount) {
								// convertMatch tags both itemMain and collectIv with the row
								// object, so this search finds the bound match view.
								layoutManager.getChildAt(i)?.findViewWithTag<View>(item)?.apply {
									findViewById<ImageView>(R.id.collectIv)?.apply {
										if (collected == 1) {
											setImageResource(R.mipmap.ic_collect_full)
										} else {
											setImageResource(R.mipmap.ic_collect)
										}
										// Animation errors are swallowed so one view cannot stop
										// the loop over the remaining ids.
										try {
											AppUtils.startScaleLoop(this).start()
										} catch (ignored: Exception) {
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Registered in onViewCreated and unregistered when the view lifecycle reaches DESTROYED. Only
	 * ACTION_COLLECT_CHANGED is handled.
	 */
	private val localReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				"ACTION_COLLECT_CHANGED" -> {
					doCollect(intent)
				}
			}
		}
	}

	/**
	 * Makes sure the self-rescheduling poll loop is started once, after the first initNet result
	 * arrives.
	 */
	private var needStartAutoRefresh = true

	/**
	 * Maps a matchId string to every row object carrying it, for example the rows of both teams of
	 * one match. Rows without matchVo share the key "-1". Every access is synchronized on the map.
	 */
	internal val mainMap = LinkedHashMap<String, JSONArray>()

	/**
	 * Makes the jump to the last row happen on the first load only.
	 */
	private var isFirst = true

	/**
	 * Each tick adds 1, and a poll fires once the value is at least 1 and then resets it to 0.
	 * Trace: 1 → 2 → poll → 0, then 0 → 1 → poll. So every tick that passes the visibility checks
	 * polls.
	 */
	private var scoreCheckTimes: Int = 1

	/**
	 * False while the fragment is hidden (see onHiddenChanged). It stops polling but not the tick
	 * loop.
	 */
	private var active = true

	/**
	 * Posts getMatchListLiveScore with a null matchIdList, logging off and 6000 ms connect and
	 * read timeouts. For each key of data.matchIdLiveMap that exists in mainMap, it copies
	 * elapsedTime, status, score, corner and card into the matchVo of every row with that key.
	 * Visible rows are redrawn only when at least one row changed.
	 */
	private fun getMatchListLiveScoreNet() {
		lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
			// Kept outside the async block so the completion handler can cancel the HTTP call when
			// the coroutine is cancelled.
			var call: HttpCall? = null
			val wq1 = async(Dispatchers.IO) {
				val p = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
				p.put("matchIdList", null)
				try {
					call = HttpClient.instance().url(ApiUrls.BASE_URL).param("logRequest", false.toString())
						.param("logHeader", false.toString()).param("logResponse", false.toString()).body(p.toJSONString()).build()
						.connectTimeout(6000)
						.readTimeout(6000)
					val data = JSON.parseObject(call!!.response().body!!.string())
					// A response without "data" ends with false, so nothing is redrawn.
					val d = data.getJSONObject("data") ?: return@async false
					val o = d.getJSONObject("matchIdLiveMap")
					var show = false
					if (o?.keys == null) {
						return@async false
					}
					// The lock is held for the whole update so initNet cannot clear the map in the
					// middle of it.
					synchronized(mainMap) {
					for (matchId in o.keys) {
						mainMap[matchId]?.let { array ->
							for (index in 0 until array.size) {
								val item = array.getJSONObject(index)
								// A null entry for a key, or a row without matchVo, throws here
								// and reaches the catch, which drops the whole update.
								val m = o.getJSONObject(matchId)
								item.getJSONObject("matchVo").put("elapsedTime", m.getString("elapsedTime"))
								item.getJSONObject("matchVo").put("status", m.getIntValue("status"))
								item.getJSONObject("matchVo").put("score", m.getString("score"))
								item.getJSONObject("matchVo").put("corner", m.getString("corner"))
								item.getJSONObject("matchVo").put("card", m.getJSONArray("card"))
								show = true
							}
						}
					}
					}
					return@async show
				} catch (e: Exception) {
					e.printStackTrace()
					ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
					return@async false
				}
			}
			// Fires on normal completion as well, but cancels the call only when the job was
			// cancelled.
			wq1.invokeOnCompletion {
				if (wq1.isCancelled) {
					call?.cancel()
				}
			}
			// The await resumes on lifecycleScope's main dispatcher, so redrawing the views here
			// is on the UI thread.
			if (wq1.await()) {
				refreshVisibleItemSilent()
			}
		}
	}

	/**
	 * Created once in onViewCreated and reused on every reload, so their "open" flag survives
	 * refreshes. After initNet each holds its section's rows under "data" so labelClick can insert
	 * them again.
	 */
	private lateinit var labelEnd: JSONObject
	private lateinit var labelLive: JSONObject

	/**
	 * The close-all button is visible only while the finished section is open. The check is posted
	 * to the view's queue, so it runs after the current call returns.
	 */
	private fun initCloseAll() {
		dataBinding.closeAll.post {
			dataBinding.closeAll.visibility = View.GONE
			if (labelEnd.getBooleanValue("open")) {
				dataBinding.closeAll.visibility = View.VISIBLE
			}
		}
	}

	/**
	 * Runs the request chosen by mode on IO and builds the list in display order: labelEnd, then
	 * finished rows if that label is open, then labelLive, then live rows if it is open. Example:
	 * a VIP user with labelEnd closed and two live rows gets [labelEnd, labelLive, leagueHeader,
	 * match, leagueHeader, match]. The new list replaces the adapter data wholesale.
	 */
	@SuppressLint("NotifyDataSetChanged")
	private fun initNet() {
		lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
			val wq1 = async(Dispatchers.IO) {
				val p = MainActivity.createCommonParams(
					activity,
					if (mode == 0) {
						"getFootballTeamLimit"
					} else {
						"getFootballTeamContinuous"
					}
				)
				// Null when newInstance was given no oddsType.
				p.put("limitCate", oddsType)
				// Cleared before the request. Until setNewData runs, live and collect updates find
				// no entry for the rows still on screen.
				synchronized(mainMap) { mainMap.clear() }
				val futureDataFinish = JSONArray()
				val onGoingDataLive = JSONArray()
				// Adds each source row as a pair: a league header built from its matchVo (itemType
				// 1), then the row itself (itemType 0). Both carry the section's labelType so
				// closeLabel can drop them together. Headers are not merged, so two rows from one
				// league give two headers.
				val addItemToArray = { array: JSONArray, itemType: Int, source: JSONArray ->
					for (index in 0 until source.size) {
						val item = source.getJSONObject(index)
						// A stub matchVo with matchId "-1" keeps the later
						// getJSONObject("matchVo") calls from returning null.
						if (item.getJSONObject("matchVo") == null) {
							val o = JSONObject()
							o.put("matchId", "-1")
							item.put("matchVo", o)
						}
						synchronized(mainMap) {
							var arr = mainMap[item.getJSONObject("matchVo").getString("matchId")]
							if (arr == null) {
								arr = JSONArray()
								mainMap[item.getJSONObject("matchVo").getString("matchId")] = arr
							}
							arr.add(item)
						}
						// Sets the starting collected state from CollectManager for category 1.
						// Stub rows look up -1.
						item.put("collected", if (CollectManager.containsCollectId(1, item.getJSONObject("matchVo").getLongValue("matchId"))) 1 else 0)
						item.put("itemType", 0)
						val l = JSONObject()
						l.put("itemType", 1)
						l.put("leagueId", item.getJSONObject("matchVo").getLongValue("leagueId"))
						l.put("leagueName", item.getJSONObject("matchVo").getString("leagueName"))
						l.put("countryName", item.getJSONObject("matchVo").getString("countryName"))
						l.put("countryLogo", item.getJSONObject("matchVo").getString("countryLogo"))
						l.put("areaCode", item.getJSONObject("matchVo").getIntValue("areaCode"))
						l.put("status", item.getJSONObject("matchVo").getIntValue("status"))
						l.put("matchTimeInMillis", item.getJSONObject("matchVo").getLongValue("matchTimeInMillis"))
						l.put("labelType", itemType)
						array.add(l)
						item.put("labelType", itemType)
						array.add(item)
					}
				}
				// Any failure is only logged, leaving both sections empty. The finished section
				// then shows only its placeholder.
				try {
					val response = HttpClient.instance().url(ApiUrls.BASE_URL).body(p.toJSONString()).build().response()
					val body = response.body!!
					val data = JSON.parseObject(body.string())
					val finishedList = data.getJSONObject("data")?.getJSONArray("finishedList")
					if (finishedList != null) {
						addItemToArray(futureDataFinish, 1, finishedList)
					}
					val startList = data.getJSONObject("data")?.getJSONArray("startList")
					if (startList != null) {
						addItemToArray(onGoingDataLive, 2, startList)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				val futureData = JSONArray()
				futureData.add(labelEnd)
				// An empty finished section gets a single placeholder row (itemType 2,
				// layout_empty). It has labelType 1, so it collapses with its label.
				if (futureDataFinish.isEmpty()) {
					val o = JSONObject()
					o.put("itemType", 2)
					o.put("labelType", 1)
					o.put("timeMillis", System.currentTimeMillis())
					futureDataFinish.add(o)
				}
				labelEnd.put("data", futureDataFinish)
				// Non-VIP users always get the finished section open. Because labelEnd is reused,
				// "open" stays true on later reloads.
				if (!activity.isVipUser(activity.currentUser)) {
					labelEnd.put("open", true)
				}
				// A closed section adds only its label; its rows wait in the label's "data".
				if (labelEnd.getBooleanValue("open")) {
					futureData.addAll(futureDataFinish)
				}
				futureData.add(labelLive)
				// Non-VIP users get the live rows replaced by one VIP prompt row (itemType 11) in
				// the same section. mainMap still holds the removed rows.
				if (!activity.isVipUser(activity.currentUser)) {
					onGoingDataLive.clear()
					val item = JSONObject()
					item.put("itemType", 11)
					item.put("labelType", 2)
					onGoingDataLive.add(item)
				}
				labelLive.put("data", onGoingDataLive)
				// labelLive is created open, so its rows (or the VIP prompt) are normally listed.
				if (labelLive.getBooleanValue("open")) {
					futureData.addAll(onGoingDataLive)
				}
				futureData
			}
			val array = wq1.await()
			AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
			// Turns off the pull-to-refresh spinner first, whether the load succeeded or failed.
			adapter.setNewData(array.toJavaList(JSONObject::class.java))

			// On the first load for a non-VIP user, scrolls to the last row, which is the VIP
			// prompt.
			if (isFirst) {
				isFirst = false
				if (!activity.isVipUser(activity.currentUser)) {
					layoutManager.scrollToPositionWithOffset(adapter.data.lastIndex, 0)
				}
			}

			// The poll loop starts 3000 ms after the first load and restarts itself from then on.
			if (needStartAutoRefresh) {
				needStartAutoRefresh = false
				dataBinding.refreshRecycler.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
			}
			initCloseAll()
		}
	}
	/**
	 * Set in onViewCreated. The receiver, the poll and the label clicks all rely on it being
	 * initialised.
	 */
	private lateinit var adapter: MyAdapter

	private lateinit var layoutManager: LinearLayoutManager

	/**
	 * Calls convert again on holders already bound at visible positions, without notifying the
	 * adapter, so rows update in place with no item animation. Positions outside the
	 * header-to-data range are skipped. With 0 headers and rows 3..7 visible, items 3..7 are
	 * rebound.
	 */
	private fun refreshVisibleItemSilent() {
		val start: Int = layoutManager.findFirstVisibleItemPosition()
		val end: Int = layoutManager.findLastVisibleItemPosition()
		// On an empty list both ends are -1, and the range check rejects that position.
		for (position in start..end) {
			if (adapter.headerLayoutCount <= position && position < adapter.headerLayoutCount + adapter.data.size) {
				val vh = dataBinding.refreshRecycler.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
				val item = adapter.getItem(position - adapter.headerLayoutCount)
				// A position without a laid-out holder is skipped.
				if (vh != null && item != null) {
					adapter.convert(vh, item)
				}
			}
		}
	}

	/**
	 * Reschedules itself every 3000 ms through refreshLayout.postDelayed whether or not it polled.
	 * It polls only when the list has data and the fragment is visible, resumed, user-visible, not
	 * hidden, added and active.
	 */
	private fun startAutoRefresh() {
		scoreCheckTimes++
		if (adapter.data.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
			if (scoreCheckTimes >= 1) {
				getMatchListLiveScoreNet()
				scoreCheckTimes = 0
			}
		}
		dataBinding.refreshRecycler.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
	}

	override fun getLayoutResId(): Int {
		return R.layout.layout_main_football_page
	}

	/**
	 * Keeps active in step with show and hide, so a hidden fragment stops polling.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		active = !hidden
	}

	/**
	 * Public entry point that reloads the whole list.
	 */
	fun onUserRefresh() {
		initNet()
	}

	/**
	 * Each call reloads the list.
	 */
	override fun onUserVisible() {
		super.onUserVisible()
		// fails fast when the view has not been created yet
		adapter
		onUserRefresh()
	}

	/**
	 * Order matters: the layout manager, adapter and both labels must exist before any initNet
	 * call reads them.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Pull-to-refresh reloads. initNet stops the spinner when it finishes.
		dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
		dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener {
			initNet()
		}

		layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager

		adapter = MyAdapter()
		adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
		// The finished section starts closed. initNet opens it for non-VIP users.
		labelEnd = JSONObject().also {
			it.put("itemType", 10)
			it.put("labelType", 1)
			it.put("open", false)
		}
		labelLive = JSONObject().also {
			it.put("itemType", 10)
			it.put("labelType", 2)
			it.put("open", true)
		}

		// Stays hidden until initCloseAll finds the finished section open.
		dataBinding.closeAll.visibility = View.GONE
		dataBinding.closeAll.setOnClickListener {
			adapter.closeAll()
		}

		// 注册广播
		val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
		LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
		// The receiver is removed when the view's lifecycle reaches DESTROYED.
		viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
			override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
				if (event.targetState == Lifecycle.State.DESTROYED) {
					LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
				}
			}
		})
	}

	/**
	 * Inner class, so it reads labelEnd, labelLive, mode and layoutManager directly from the
	 * fragment.
	 */
	inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
		init {
			multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
				override fun getItemType(item: JSONObject): Int {
					return item.getIntValue("itemType")
				}
			}
			// Layouts by itemType: 0 match row, 1 league header, 2 empty placeholder, 10 section
			// label, 11 VIP prompt. convert has no branch for 2, so the placeholder is shown as
			// inflated.
			multiTypeDelegate.registerItemType(0, R.layout.item_football_match_historical_ranking).registerItemType(1, R.layout.item_football_league_rank_disparity)
				.registerItemType(2, R.layout.layout_empty).registerItemType(10, R.layout.item_live_league_vip_label).registerItemType(11, R.layout.item_vip_ale_score)
		}

		/**
		 * Collapses only the finished section. The posted block then redraws visible rows,
		 * refreshes the button and scrolls to the top.
		 */
		fun closeAll() {
			if (labelEnd.getBooleanValue("open")) {
				closeLabel(labelEnd)
			}
			recyclerView?.post {
				refreshVisibleItemSilent()
				initCloseAll()
				layoutManager.scrollToPositionWithOffset(0, 0)
			}
		}

		/**
		 * Removes every row that shares the label's labelType except the label itself, including
		 * placeholder and VIP rows. The rows stay in the label's "data" for reopening. The removal
		 * notice assumes they sit directly after the label. Example: label at 0 with 4 rows gives
		 * a removal at positions 1..4.
		 */
		private fun closeLabel(item: JSONObject) {
			item.put("open", false)
			val collection = data.filter {
				it != item && it.getIntValue("labelType") == item.getIntValue("labelType")
			}
			if (AppUtils.isNotEmptyCollection(collection)) {
				val labelIndex = data.indexOf(item)
				data.removeAll(collection)
				notifyItemRangeRemoved(labelIndex + 1, collection.size)
			}
		}

		/**
		 * Expands or collapses a finished-section label. Expanding inserts the label's "data"
		 * right after it and keeps the first fully visible row at the same screen offset.
		 */
		private val labelClick = View.OnClickListener {
			val item = it.tag as JSONObject
			if (item.getBooleanValue("open")) {
				closeLabel(item)
			} else {
				item.put("open", true)
				val jsonArray = item.getJSONArray("data")
				if (AppUtils.isNotEmptyArray(jsonArray)) {
					// 用于记录当前RecyclerView的滚动位置
					var firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
					// When the topmost visible row is position 0, the anchor moves to the row
					// below it. Example: data [labelEnd, labelLive, prompt] with 4 rows inserted
					// at 1 puts labelLive at index 5. Scrolling it back to its old offset leaves
					// the new rows above the viewport.
					if (firstVisibleItemPosition == 0 && data.size > 1) {
						firstVisibleItemPosition++
					}
					// 获取当前RecyclerView中第一个完全可见的position
					val firstItem: JSONObject = data[firstVisibleItemPosition]
					// 获取第一个可见的position
					val firstView = layoutManager.findViewByPosition(firstVisibleItemPosition)
					// position的偏移量，也就是itemView向上偏移的大小
					val offset = firstView?.top ?: 0
					// 获取动画添加positionStart位置
					val labelIndex = this.data.indexOf(item)
					// 将新数据添加到指定的position
					val positionStart = labelIndex + 1
					data.addAll(positionStart, jsonArray.toJavaList(JSONObject::class.java))

					notifyItemRangeInserted(positionStart, jsonArray.size)

					// The anchor's index after the insertion.
					val firstVisiblePosition: Int = data.indexOf(firstItem)
					// 重新定位到当前RecyclerView位置处,和之前的偏移量，相当于没有刷新
					layoutManager.scrollToPositionWithOffset(firstVisiblePosition, offset)
				}
			}
			// Redraws the label so its text and arrow follow the new open state.
			refreshVisibleItemSilent()
			initCloseAll()
		}

		/**
		 * Hides the label view inside the league header layout.
		 */
		fun convertLeagueLabelView(holder: BaseViewHolder, item: JSONObject) {
			holder.setGone(R.id.labelView, false)
		}

		/**
		 * Loads the country logo with Glide when a URL is present. Otherwise
		 * FragmentDataFootballPage.setAreaLogo resolves it from areaCode. openView is tagged with
		 * the header row so leagueClick can read it.
		 */
		fun convertLeague(holder: BaseViewHolder, item: JSONObject) {
			convertLeagueLabelView(holder, item)
			val countryLogo = holder.getView<ImageView>(R.id.countryLogo)
			val countryLogoUrl = item.getString("countryLogo")
			if (AppUtils.isNotEmptyString(countryLogoUrl)) {
				Glide.with(activity).load(countryLogoUrl).error(R.mipmap.fb_icon_country).into(countryLogo)
			} else {
				FragmentDataFootballPage.setAreaLogo(activity, countryLogo, item.getIntValue("areaCode"), item.getString("countryLogo"))
			}
			holder.setText(R.id.countryName, item.getString("countryName") + ":")
			holder.setText(R.id.leagueName, item.getString("leagueName"))
			holder.getView<View>(R.id.openView).tag = item
			holder.getView<View>(R.id.openView).setOnClickListener(leagueClick)
		}

		/**
		 * Shows only HH:mm for a match on today's calendar day, otherwise prefixes the
		 * date_format_3 pattern. A missing or non-numeric matchTimeInMillis throws, and the catch
		 * leaves the text blank.
		 */
		fun convertMatchTime(holder: BaseViewHolder, item: JSONObject) {
			try {
				val timeMillisStr = item.getJSONObject("matchVo").getString("matchTimeInMillis")
				val time = timeMillisStr.toLong()
				val date = Date(time)
				val calendar = Calendar.getInstance()
				calendar.timeInMillis = time
				if (AppUtils.compareCalendarDays(calendar, Calendar.getInstance()) == 0) {
					holder.setText(R.id.matchTime, AppUtils.formatDateTime(date, "HH:mm"))
				} else {
					holder.setText(R.id.matchTime, AppUtils.formatDateTime(date, "${getStringSafe(R.string.date_format_3)} HH:mm"))
				}
			} catch (e: Exception) {
				holder.setText(R.id.matchTime, "")
			}
		}


		/**
		 * Opens match details using matchVo.matchId from the row object tagged on itemMain.
		 */
		val matchClick = View.OnClickListener {
			val item = it.tag as JSONObject
			FBMatchInfoActivity.startActivity(activity, item.getJSONObject("matchVo").getLongValue("matchId"))
		}

		/**
		 * Repeated rapid taps are ignored, so only one VIP screen opens.
		 */
		private val vipClick = View.OnClickListener {
			if (AppUtils.isRapidClick()) {
				return@OnClickListener
			}
			VipCenterActivity.startActivity(activity)
		}

		/**
		 * Neither the row's "collected" field nor its icon is changed here. doCollect updates both
		 * when an ACTION_COLLECT_CHANGED broadcast with type 1 arrives.
		 */
		val collectClick = View.OnClickListener {
			val item = it.tag as JSONObject
			val collected = item.getIntValue("collected")
			val matchId = item.getJSONObject("matchVo").getLongValue("matchId")
			if (collected == 1) {
				CollectManager.cancelCollect(activity, 1, JSONArray(listOf<Any>(matchId)))
			} else {
				CollectManager.collect(activity, 1, JSONArray(listOf<Any>(matchId)))
			}
		}

		/**
		 * Binds a match row in four steps: click tags and collect icon, kickoff time, the streak
		 * texts chosen by limitCate, limitType and mode, then the status-based score and time
		 * area.
		 */
		fun convertMatch(holder: BaseViewHolder, item: JSONObject) {
			val itemMain = holder.getView<CardView>(R.id.itemMain)
			itemMain.tag = item
			itemMain.setOnClickListener(matchClick)

			val collectIv = holder.getView<ImageView>(R.id.collectIv)
			if (item.getIntValue("collected") == 1) {
				collectIv.setImageResource(R.mipmap.ic_collect_full)
			} else {
				collectIv.setImageResource(R.mipmap.ic_collect)
			}
			collectIv.tag = item
			collectIv.setOnClickListener(collectClick)

			convertMatchTime(holder, item)

			// Hidden on every bind and shown again only for statusType 0, so recycled holders do
			// not keep the live flag.
			val activeFlag = holder.getView<TextView>(R.id.activeFlag)
			activeFlag.visibility = View.GONE
			holder.getView<TextView>(R.id.homeName).text = item.getString("teamName")

			val limitCate = item.getIntValue("limitCate") // 1: 让球  2:大小
			val limitType = item.getIntValue("limitType")
			val historyLimit = item.getIntValue("historyLimit") // 历史纪录
			val currLimit = item.getIntValue("currLimit")

			// "1" shows the draw icon, "3" the win icon and any other number the lose icon. The
			// icon is made visible only for status types 2 and 3.
			val result = item.getJSONObject("matchVo").getString("amidithion") // 胜 平负
			if (result != null) {
				when (result.toInt()) {
					1 -> holder.setImageResource(R.id.win_or_lose, R.mipmap.draw_icon)
					3 -> holder.setImageResource(R.id.win_or_lose, R.mipmap.win_icon)
					else -> holder.setImageResource(R.id.win_or_lose, R.mipmap.lose_icon)
				}
			}

			// In mode 0 the template gets [over] replaced by currLimit and [max] by historyLimit.
			// Example: currLimit 4 and historyLimit 6 turn "[over]" into 4 and "[max]" into 6.
			// lian_xu_math shows currLimit in a per-type colour. For limitCate and limitType
			// values not listed, none of these views is set in this pass.
			when (limitCate) { 
				1 -> {
					when (limitType) {
						3 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_win_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_win_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.win_streak_last))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, resources.getColor(R.color.colorMainGreen))
						} 
						1 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_draw_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_draw_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.draw_streak_last))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, this@FragmentHistoryLimit.resources.getColor(R.color.colorMainBlue))

						} 
						0 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_lose_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_lose_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.lose_streak_last))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, this@FragmentHistoryLimit.resources.getColor(R.color.colorAccent))
						}
					}

				} 
				// limitCate 2 uses the over and under templates, and its limitType 1 branch uses
				// the same draw templates as limitCate 1.
				2 -> {
					when (limitType) {
						3 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_over_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_over_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.over_streak))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, activity.resources.getColor(R.color.colorMainGreen))
						} 
						1 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_draw_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_draw_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.draw_streak_last))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, this@FragmentHistoryLimit.resources.getColor(R.color.colorMainBlue))
						} 
						0 -> {
							if (mode == 0) {
								val template = getStringSafe(R.string.max_under_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								val str = str1.replace("[max]", historyLimit.toString())
								holder.setText(R.id.historyLimit, str)
							} else {
								val template = getStringSafe(R.string.x_under_streak)
								val str1 = template.replace("[over]", currLimit.toString())
								holder.setText(R.id.historyLimit, str1)
							}
							holder.setText(R.id.lian_xu, getStringSafe(R.string.under_streak))
							holder.setText(R.id.lian_xu_math, "${currLimit}").setTextColor(R.id.lian_xu_math, activity.resources.getColor(R.color.colorAccent))

						} 
					}
				} 
			}

			// These defaults apply before the status branch: collect icon shown, result icon
			// hidden, time shown.
			val statusType = FragmentMainFootballPage.getStatusType(item.getJSONObject("matchVo").getIntValue("status"))
			holder.setVisible(R.id.collectIv, true)
			holder.setVisible(R.id.win_or_lose, false)
			holder.setGone(R.id.activeTime, true)
			when (statusType) {
				// Live match: accent-coloured time, the penalty string for status 9 and the
				// elapsed time otherwise, "home vs away", and a blinking flag.
				0 -> {
					holder.setTextColor(R.id.activeTime, activity.resources.getColor(R.color.colorAccent))
					if (item.getJSONObject("matchVo").getIntValue("status") == 9) {
						holder.setText(R.id.activeTime, getStringSafe(R.string.penalty))
					} else {
						holder.setText(R.id.activeTime, item.getJSONObject("matchVo").getString("elapsedTime"))
					}
					holder.setText(R.id.match, item.getJSONObject("matchVo").getString("homeName") + " vs " + item.getJSONObject("matchVo").getString("awayName"))
					activeFlag.visibility = View.VISIBLE
					// The animator is kept in the view's tag so a recycled holder starts it only
					// once. ValueAnimator.INFINITE makes it loop without end.
					if (activeFlag.tag == null) {
						val objectAnimator = ObjectAnimator.ofFloat(activeFlag, "alpha", 1f, 0f)
						objectAnimator.duration = 500
						objectAnimator.repeatMode = ValueAnimator.REVERSE
						objectAnimator.repeatCount = ValueAnimator.INFINITE
						objectAnimator.start()
						activeFlag.tag = objectAnimator
					}
				}

				// Grey, empty time and a plain "home vs away".
				1 -> {
					holder.setTextColor(R.id.activeTime, 0xFF999999.toInt())
					holder.setText(R.id.activeTime, "")
					holder.setText(R.id.match, item.getJSONObject("matchVo").getString("homeName") + " vs " + item.getJSONObject("matchVo").getString("awayName"))
				}

				// Finished match: hides the collect icon and time and shows the result icon. The
				// second element of matchVo.score, for example "2:1", becomes "Home [2-1] Away".
				// If parsing fails, the match text keeps its previous value.
				2, 3 -> {
					holder.setTextColor(R.id.activeTime, 0xFF999999.toInt())
					holder.setVisible(R.id.collectIv, false)
					holder.setGone(R.id.activeTime, false)
					holder.setVisible(R.id.win_or_lose, true)
					try {
						val scoreStr = item.getJSONObject("matchVo").getJSONArray("score").getString(1)
						val homeScoreStr = scoreStr.split(":", limit = 2)[0]
						val guestScoreStr = scoreStr.split(":", limit = 2)[1]
						holder.setText(
							R.id.match,
							item.getJSONObject("matchVo").getString("homeName") + " [" + homeScoreStr + "-" + guestScoreStr + "] " + item.getJSONObject("matchVo").getString("awayName")
						)
					} catch (ignored: Exception) {
					}
				}
			}
		}

		/**
		 * Opens league info from the header row tagged on openView.
		 */
		fun onLeagueClick(view: View) {
			val item = view.tag as JSONObject
			FootballLeagueInfoActivity.startActivity(activity, item.getLongValue("leagueId"), item.getString("leagueLogo"), item.getString("leagueName"), 1)
		}

		val leagueClick = View.OnClickListener {
			onLeagueClick(it)
		}

		/**
		 * Public so refreshVisibleItemSilent can call it directly. It dispatches on the holder's
		 * view type, which MyAdapter's init maps from "itemType".
		 */
		public override fun convert(holder: BaseViewHolder, item: JSONObject) {
			when (holder.itemViewType) { 
				10 -> {
					val labelType = item.getIntValue("labelType")
					when (labelType) {
						// Finished label: the text toggles between hide_finished and
						// show_finished. While "open" and "loading" are both true, the spinner
						// replaces the arrow.
						1 -> {
							holder.setGone(R.id.labelIv, true)
							if (item.getBooleanValue("open")) {
								holder.setText(R.id.textView, getStringSafe(R.string.hide_finished))
								holder.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
								if (item.getBooleanValue("loading")) {
									holder.setGone(R.id.labelIv, false)
									holder.setGone(R.id.loadingIv, true)
								} else {
									holder.setGone(R.id.loadingIv, false)
								}
							} else {
								holder.setGone(R.id.loadingIv, false)
								holder.setText(R.id.textView, getStringSafe(R.string.show_finished))
								holder.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
							}
							holder.getView<View>(R.id.labelView).tag = item
							holder.getView<View>(R.id.labelView).setOnClickListener(labelClick)
							holder.setTextColor(R.id.textView, 0xFF0082E0.toInt())
						}

						// Live label: no arrow, a black filter_results title and no click listener
						// set in this branch.
						2 -> {
							holder.setVisible(R.id.labelIv, false)
							holder.setText(R.id.textView, getStringSafe(R.string.filter_results))
							holder.setTextColor(R.id.textView, 0xFF000000.toInt())
						}
					}
				} 

				1 -> {
					convertLeague(holder, item)
				} 

				// The prompt image and hint depend on mode. Its button opens the VIP centre
				// through vipClick.
				11 -> {
					if (mode == 0) {
						holder.setImageResource(R.id.imageView, R.mipmap.lsjx_illustrations_img)
						holder.setText(R.id.textView, activity.getString(R.string.all_time_high_hint))
					} else {
						holder.setImageResource(R.id.imageView, R.mipmap.lyls_illustrations_img)
						holder.setText(R.id.textView, activity.getString(R.string.results_streak_hint))
					}
					holder.getView<View>(R.id.vip_subscribe_tv).setOnClickListener(vipClick)
				} 

				0 -> {
					convertMatch(holder, item)
				}
			}
		}
	}

	/**
	 * Stores "oddsType" only when it is non-null, and always stores "mode".
	 */
	companion object {
		@JvmStatic
		fun newInstance(oddsType: Int?, mode: Int): FragmentHistoryLimit {
			val fragment = FragmentHistoryLimit()
			val bundle = Bundle()
			if (oddsType != null) {
				bundle.putInt("oddsType", oddsType)
			}
			bundle.putInt("mode", mode)
			fragment.arguments = bundle
			return fragment
		}
	}
}
