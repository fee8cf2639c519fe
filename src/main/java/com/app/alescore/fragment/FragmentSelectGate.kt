/*
 * Shows a tappable list of gate options built from the fragment arguments and reports which gate
 * codes are selected. newInstance stores a JSON array of preselected codes, a match count and a
 * single flag in the arguments, and onViewCreated turns them into one JSONObject per option.
 * Tapping a row or the clear icon changes the "selected" flags in those objects, redraws the list
 * and passes the selected codes to onGateChanged. The two callbacks live in the companion object,
 * so every instance shares them and they must be set before the user interacts.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.FragmentSelectGateBinding
import com.app.alescore.databinding.ItemSelectGateBinding
import com.dxvs.android.R
import unnamed.AppUtils

class FragmentSelectGate : DataBindingFragment<FragmentSelectGateBinding>() {

    companion object {
        fun newInstance(matchCount: Int, single: Boolean, gateArray: JSONArray): FragmentSelectGate {
            val fragment = FragmentSelectGate()
            val bundle = Bundle()
            bundle.putString("gate", gateArray.toJSONString())
            bundle.putInt("matchCount", matchCount)
            bundle.putBoolean("single", single)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These are stored statically, so setting a new listener replaces it for every instance of
         * this fragment.
         */
        private var onGateChanged: ((gateCodeArray: JSONArray) -> Unit)? = null
        private var onClose: (() -> Unit)? = null

        fun setOnClose(function: (() -> Unit)?) {
            onClose = function
        }

        fun setOnGateChanged(function: ((gateCodeArray: JSONArray) -> Unit)?) {
            onGateChanged = function
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_select_gate
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any touch on closeView, even the initial down event, calls onClose and consumes the
        // event.
        dataBinding.closeView.setOnTouchListener { _, _ ->
            onClose?.invoke()
            return@setOnTouchListener true
        }
        dataBinding.clearIv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener

            // Clearing marks every option unselected and then reports an empty code array.
            adapter.data.forEach {
                it.put("selected", false)
            }
            adapter.notifyDataSetChanged()
            notifyDataChanged()
        }
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        val gateCodeArray = JSON.parseArray(args.getString("gate"))
        val count = args.getIntValue("matchCount")
        val gateData = ArrayList<JSONObject>()
        if (args.getBooleanValue("single")) {
            gateData.add(JSONObject().apply {
                put("code", 1)
                put("name", activity.getString(R.string.single_gate))
                // If the gate argument parses to null, selected is stored as null, which
                // getBooleanValue later reads as false.
                put("selected", (gateCodeArray)?.contains(1))
            })
        }
        // With matchCount 4, i runs 0 to 2, giving codes 2, 3 and 4. With a matchCount below 2 the
        // range is empty, so only the single option appears, and only if it is enabled.
        for (i in 0..(count - 2)) {
            gateData.add(JSONObject().apply {
                put("code", (i + 2))
                put("name", "${i + 2}${activity.getString(R.string.gate)}")
                put("selected", (gateCodeArray)?.contains(i + 2))
            })
        }
        adapter.setNewData(gateData)

    }

    private lateinit var adapter: MyAdapter

    /**
     * Collects the codes of the selected rows in list order. Nothing is built when no listener is
     * set.
     */
    private fun notifyDataChanged() {
        onGateChanged?.apply {
            val gateArray = JSONArray()
            adapter.data.forEach {
                if ((it).getBooleanValue("selected")) {
                    gateArray.add((it).getIntValue("code"))
                }
            }
            this.invoke(gateArray)
        }
    }

    inner class MyAdapter : BindingAdapter(R.layout.item_select_gate) {

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {
            // The tag holds the row's own JSONObject from adapter data, so toggling it changes the
            // list state directly.
            val data = it.tag as JSONObject
            data.put("selected", !data.getBooleanValue("selected"))
            notifyDataSetChanged()
            notifyDataChanged()
        }

        /**
         * Selected rows show white text on one background and others show black text on another.
         * The tag and the shared listener are set again on each bind because holders are reused.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemSelectGateBinding
            binding?.apply {
                textView.text = item.getString("name")
                if ((item).getBooleanValue("selected")) {
                    textView.setTextColor(Color.WHITE)
                    textView.setBackgroundResource(R.drawable.selector_c_4_fe3844_click)
                } else {
                    textView.setTextColor(Color.BLACK)
                    textView.setBackgroundResource(R.drawable.selector_c_4_eeeeee_click)
                }
                textView.tag = item
                textView.setOnClickListener(itemClick)
            }
        }
    }
}
