/*
 * Shows a preview as a list of JSON rows: a header with the current user and the data in
 * BarPreviewActivity.previewInfo, a label row, one row per entry of its matchList, and a closing
 * agreement row. initNet builds the rows on the IO dispatcher. Back on the main thread it stops
 * the refresh indicator, turns on the empty view and hands the rows to the adapter. onViewCreated
 * must run before initNet, since it creates the lateinit adapter that initNet uses. Loading starts
 * on first visibility and on each pull-to-refresh, and the adapter picks a layout per row from its
 * itemType field.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarPreviewActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemBarInfoBinding
import com.app.alescore.databinding.ItemBarInfoMatchBinding
import com.app.alescore.databinding.ItemModelFooterBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.JsonTypeDelegate

/**
 * 爆料预览
 */
class FragmentBarPreview : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    companion object {
        fun newInstance(): FragmentBarPreview {
            return FragmentBarPreview()
        }
        /**
         * Row kinds, stored in each row's itemType field and tied to layouts in MyAdapter's init
         * block.
         */
        private const val TYPE_INFO=0
        private const val TYPE_MATCH_LABEL=1
        private const val TYPE_MATCH=2
        private const val TYPE_AGREEMENT=3
    }

    /**
     * Created in onViewCreated; initNet reads it once the rows are ready, so initNet cannot run
     * before the view exists.
     */
    private lateinit var adapter: MyAdapter

    override fun getLayoutResId() = R.layout.layout_refresh_recycler

    /**
     * Rebuilds every row from scratch on each call, so a refresh picks up whatever previewInfo
     * holds at that moment. If building the rows throws, the trace is printed and the result is
     * null.
     */
    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val list = async(Dispatchers.IO) {
                try {
                    ArrayList<JSONObject>().apply {
                        add(JSONObject().apply {
                            put("itemType", TYPE_INFO)
                        })
                        add(JSONObject().apply {
                            put("itemType", TYPE_MATCH_LABEL)
                        })

                        // If previewInfo or its matchList is absent, no match rows are added and
                        // the list has only the info, label and agreement rows. With three
                        // matches, index 0 gets firstMatchFlag true and index 2 gets lastMatchFlag
                        // true; with one match, both flags are true on that row.
                        val matchList = BarPreviewActivity.previewInfo?.getJSONArray("matchList")
                        if (matchList != null) {
                            for (index in 0 until matchList.size) {
                                val match = matchList.getJSONObject(index)
                                match.put("itemType", TYPE_MATCH)
                                match.put("firstMatchFlag", index == 0)
                                match.put("lastMatchFlag", index == matchList.lastIndex)
                                add(match)
                            }
                        }

                        add(JSONObject().apply {
                            put("itemType", TYPE_AGREEMENT)
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()

            // Runs whether the rows were built or came back null. The empty view, kept off since
            // onViewCreated, is enabled only now, so it does not flash before the first load ends.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(list)
        }
    }

    /**
     * Loading waits until the fragment first becomes visible, not when its view is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<DataBindingFragment>.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh reruns the same rebuild.
        BindingUtils.bindRefresh(dataBinding.refreshLayout) {
            initNet()
        }

        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty layout hidden until initNet has delivered its first result.
        adapter.isUseEmpty(false)
    }

    inner class MyAdapter : BindingAdapter() {
        init {
            // The delegate reads itemType from each row to choose the layout. TYPE_MATCH_LABEL has
            // no branch in convertItem, so its layout is shown just as inflated.
            multiTypeDelegate= JsonTypeDelegate().apply {
                registerItemType(TYPE_INFO, R.layout.item_bar_info)
                registerItemType(TYPE_MATCH_LABEL, R.layout.item_bar_info_label)
                registerItemType(TYPE_MATCH, R.layout.item_bar_info_match)
                registerItemType(TYPE_AGREEMENT, R.layout.item_model_footer)
            }
        }

        /**
         * Tapping opens the privacy policy through the fragment's activity; the text is drawn
         * underlined in the given color.
         */
        private inner class PrivacyPolicySpan constructor(val color: Int, val preview: FragmentBarPreview) : ClickableSpan() {
            override fun onClick(widget: View) {
                MainActivity.openPrivacyPolicy(preview.activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = true
            }
        }

        /**
         * Same as PrivacyPolicySpan, but opens the service agreement.
         */
        private inner class ServiceAgreementSpan constructor(val color: Int, val preview: FragmentBarPreview) : ClickableSpan() {
            override fun onClick(widget: View) {
                MainActivity.openServiceAgreement(preview.activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = true
            }
        }

        @SuppressLint("SetTextI18n")
        private fun convertInfo(binding: ItemBarInfoBinding?, info: JSONObject) {
            binding?.apply {
                val user=activity.currentUser
                val isVip=activity.isVipUser(user)

                vipUserLogo.refresh(true,user?.getString("logo"),isVip)
                nameTv.text=user?.getString("nickName")
                nameTv.setTextColor(if(isVip)0xFFFE3844.toInt() else 0xFF000000.toInt())
                levelTv.text="Lv"+user?.getIntValue("vipLevel")

                collect.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
                collect.setTextColor(0xFF009223.toInt())
                collect.text=activity.getString(R.string.add_collect)
                userRemark.text=user?.getString("introduce")
                publishTime.text= MainActivity.formatRelativeTime(activity,System.currentTimeMillis())

                barTitle.text= BarPreviewActivity.previewInfo?.getString("title")
                // A missing startTime or endTime falls back to 0 before being formatted into the
                // "start - end" range.
                val startTime = BarPreviewActivity.previewInfo?.getLongValue("startTime")?:0L
                val endTime =  BarPreviewActivity.previewInfo?.getLongValue("endTime")?:0L
                val format=activity.getString(R.string.date_format_4)
                val time = AppUtils.formatDate(startTime, format) + " - " + AppUtils.formatDate(endTime, format)
                liveTime.text= String.format(activity.getString(R.string.time_x), time)
                barContent.text= BarPreviewActivity.previewInfo?.getString("desc")
                val label=activity.getString(R.string.barman_say)+activity.getString(R.string.colon)
                // Newlines become <br/> because Html.fromHtml treats plain newlines as spaces. The
                // label is wrapped in <b> so only it is bold.
                val value= BarPreviewActivity.previewInfo?.getString("barmanSay")?.replace("\n","<br/>")?:""
                barmanSay.text=Html.fromHtml("<b>${label}</b>$value")

                // The weekly purchase note is always hidden here, and the auto-collect icon is
                // always shown as selected.
                buyWeekDesc.visibility=View.GONE
                autoCollectIv.setImageResource(R.mipmap.selected)
            }
        }

        /**
         * Date and time use date_format_3 followed by " HH:mm". The status is fixed to
         * will_status, the score is hidden and "vs" is shown.
         */
        private fun convertMatch(binding: ItemBarInfoMatchBinding?, match: JSONObject) {
            binding?.apply {
                time.text=AppUtils.formatDate(
                    match.getLongValue("matchTimeInMillis"),
                    activity.getString(R.string.date_format_3)+" HH:mm")
                leagueName.text=match.getString("leagueName")

                statusTv.text=activity.getString(R.string.will_status)
                // When isHomeTeamLeft is false, the home team's name and logo go into the away
                // views and the away team's into the home views, so the sides are swapped on
                // screen.
                if (App.instance.isHomeTeamLeft(match)) {
                    homeName.text = match.getString("homeName")
                    Glide.with(this@FragmentBarPreview).load(match.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(homeLogo)

                    awayName.text = match.getString("awayName")
                    Glide.with(this@FragmentBarPreview).load(match.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(awayLogo)
                } else {
                    awayName.text = match.getString("homeName")
                    Glide.with(this@FragmentBarPreview).load(match.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(awayLogo)

                    homeName.text = match.getString("awayName")
                    Glide.with(this@FragmentBarPreview).load(match.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(homeLogo)
                }

                scoreTv.visibility = View.GONE
                vs.visibility = View.VISIBLE

                // Both lines are reset to visible first because view holders are recycled. A
                // holder that last showed a first or last row would otherwise keep its line
                // hidden.
                bottomLine.visibility=View.VISIBLE
                topLine.visibility=View.VISIBLE
                if(match.getBooleanValue("firstMatchFlag")){
                    topLine.visibility=View.INVISIBLE
                }
                if(match.getBooleanValue("lastMatchFlag")){
                    bottomLine.visibility=View.INVISIBLE
                }
            }
        }

        /**
         * Dispatches on the holder's view type. The safe casts skip filling if the binding is not
         * of the expected class.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_INFO -> {
                    convertInfo(helper.dataBinding as? ItemBarInfoBinding,item)
                }
                TYPE_MATCH -> {
                    convertMatch(helper.dataBinding as? ItemBarInfoMatchBinding,item)
                }
                TYPE_AGREEMENT -> {
                    val binding = helper.dataBinding
                    if (binding is ItemModelFooterBinding) {
                        val privacyPolicyQuote = activity.getString(
                            R.string.privacy_policy_quote
                        )
                        val serviceAgreementQuote = activity.getString(
                            R.string.service_agreement_quote
                        )
                        // tip_state is filled with the service agreement quote and then the
                        // privacy policy quote. indexOf then finds the first occurrence of each
                        // quote in the result, so each clickable span covers exactly that quote.
                        val exchangeServiceAgreement = String.format(
                            activity.getString(R.string.tip_state),
                            serviceAgreementQuote,
                            privacyPolicyQuote
                        )
                        val index = exchangeServiceAgreement.indexOf(privacyPolicyQuote)
                        val indexServiceAgreement = exchangeServiceAgreement.indexOf(serviceAgreementQuote)
                        val spannableString =
                            SpannableString(exchangeServiceAgreement)
                        spannableString.setSpan(
                            PrivacyPolicySpan(0xFFCCCCCC.toInt(), this@FragmentBarPreview),
                            index, index + privacyPolicyQuote.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            ServiceAgreementSpan(0xFFCCCCCC.toInt(), this@FragmentBarPreview),
                            indexServiceAgreement, indexServiceAgreement + serviceAgreementQuote.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.textView.text = spannableString
                        // LinkMovementMethod is what delivers taps to the ClickableSpans; without
                        // it the underlined text would not respond.
                        binding.textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }
}
