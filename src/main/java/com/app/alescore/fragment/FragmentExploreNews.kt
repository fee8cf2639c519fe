/*
 * Shows one news card from a JSON item passed as a string argument: create serializes it into the
 * Bundle, onCreate parses it back, and onViewCreated fills the title, text and background image,
 * then opens the news by id on tap.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.NewsInfoActivity
import com.app.alescore.databinding.FragmentExploreNewsBinding
import com.bumptech.glide.Glide
import com.dxvs.android.R

class FragmentExploreNews : DataBindingFragment<FragmentExploreNewsBinding>() {

    companion object {
        fun create(item: JSONObject?): FragmentExploreNews {
            val fragmentExploreNews = FragmentExploreNews()

            val args = Bundle()
            // A null item stores a null string, which later leaves item null.
            args.putString("itemJson", item?.toJSONString())

            fragmentExploreNews.arguments = args
            return fragmentExploreNews
        }
    }

    private var item: JSONObject? = null

    override fun getLayoutResId(): Int = R.layout.fragment_explore_news

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // item is only read in onViewCreated, so it must be parsed here first; a null string gives
        // a null item, and every field then comes out null.
        item = JSON.parseObject(args.getString("itemJson"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or empty tjTopic falls back to the today_read title.
        if (item?.getString("tjTopic").isNullOrEmpty()) {
            dataBinding.title.text = activity.getString(R.string.today_read)
        } else {
            dataBinding.title.text = item?.getString("tjTopic")
        }

        dataBinding.content.text = item?.getString("tjTitle")

        Glide.with(this@FragmentExploreNews).load(item?.getString("pic")).centerCrop().into(dataBinding.bgIv)

        dataBinding.cardView.setOnClickListener {
            val newsId = item?.getString("id")
            // Without an id the tap does nothing.
            if (!newsId.isNullOrEmpty()) {
                NewsInfoActivity.startActivity(activity, newsId)
            }
        }
    }
}
