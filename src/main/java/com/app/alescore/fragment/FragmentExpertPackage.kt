/*
 * Shows a list of purchasable expert packages for one of two modes, above a short ranking strip of
 * experts, and fades the content in once both lists have loaded. newInstance stores the mode in
 * the arguments. The lazy mode field reads it back, and it then picks the package type sent to the
 * server and the description and hint strings. Loading starts when the fragment first becomes
 * visible to the user and runs again after a purchase popup finishes. Buying requires a logged-in
 * user who holds no current package of the same type.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.FragmentExpertPackageBinding
import com.app.alescore.databinding.ItemExpertPackageBinding
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient

class FragmentExpertPackage :DataBindingFragment<FragmentExpertPackageBinding>() {

    companion object {
        /**
         * Mode 0 selects the FB/BK strings; any other value selects the R14 strings.
         */
        const val MODE_FB_BK = 0
        const val MODE_R14 = 1

        /**
         * Writes the mode under the "mode" key, which the lazy mode property reads back.
         */
        fun newInstance(mode: Int):FragmentExpertPackage {
            val fep = FragmentExpertPackage()
            val bundle = Bundle()
            bundle.putInt("mode",mode)
            fep.arguments = bundle
            return fep
        }
    }

    /**
     * Lazy, so the arguments are read on first use, after newInstance has attached them.
     */
    val mode:Int by lazy { args.getIntValue("mode") }

    private lateinit var adapter: MyAdapter
    private lateinit var adapterPHB:FragmentExploreProgram.PHBAdapter
    override fun getLayoutResId(): Int = R.layout.fragment_expert_package
    /**
     * Both lists are fetched only on first visibility, not when the view is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays invisible until showFirst fades it in after the first load.
        dataBinding.contentLayout.alpha = 0f
        dataBinding.mode = mode
        adapterPHB = FragmentExploreProgram.PHBAdapter(activity,0,1)
        adapterPHB.bindToRecyclerView(dataBinding.phbRecycler)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // One API instance is created per view and handed to the customer-service popup on every
        // tap.
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        dataBinding.customerService.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            if (activity.currentUser == null){
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                // The global config is fetched on each tap. A null body, a parse failure or a
                // missing data object all fall through to false.
                val weixinKfClose:Boolean = async(Dispatchers.IO) {
                    val json =
                        MainActivity.createCommonParams(activity, "getConfigGlobal")
                    try {
                        val resp = HttpClient.post().url(ApiUrls.API_URL)
                            .content(json.toJSONString())
                            .build()
                            .execute()
                        val obj = JSON.parseObject(resp.body!!.string())
                        if (obj != null) {
                            val data = obj.getJSONObject("data")
                            if (data != null) {
                                return@async data.getBooleanValue("weixinKfClose")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@async false
                }.await()
                // Inverted, so the popup receives true, meaning WeChat service is enabled,
                // whenever the flag is false or could not be read.
                UI.showOnlineServicePopup(activity, api, !weixinKfClose)
            }

        }

        // Mode 0 uses the FB/BK remark text; any other mode uses the R14 variant.
        if (mode == MODE_FB_BK){
            dataBinding.remarkDesc.text = activity.getString(R.string.package_order_desc)
        }else{
            dataBinding.remarkDesc.text = activity.getString(R.string.package_order_desc_14)
        }
    }

    /**
     * Called on first visibility and from the purchase popup callback, so it refreshes both
     * adapters each time.
     */
    fun initNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Both deferreds start before either is awaited, so the two requests run concurrently.
            // Each returns null instead of throwing when the network or parsing fails.
            val topDef = async(Dispatchers.IO){
                // 推荐数据
                val obj = MainActivity.createCommonParams(activity, "getExpertRanking")
                obj.put("sportType", 1)
                obj.put("size", 4)
                obj.put("ranking", 5)
                try {
                    val resp = HttpClient.post().url(ApiUrls.API_URL).content(obj.toJSONString()).build().execute()
                    val `object` = JSON.parseObject(resp.body?.string())
                    if (`object` != null) {
                        val data = `object`.getJSONObject("data")
                        if (data != null) {
                            return@async data.getJSONArray("expertInfoList")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val netDef = async(Dispatchers.IO) {
                // 专家包数据
                val obj = MainActivity.createCommonParams(activity, "getExpertPackageList")
                // MODE_R14 (1) maps to package type 2 and anything else to 1. The click handler
                // uses the same mapping when it checks existing purchases.
                obj.put("packageType",if (mode == 1) 2 else 1)

                try {
                    val resp = HttpClient.post().url(ApiUrls.API_URL).content(obj.toJSONString()).build().execute()
                    val `object` = JSON.parseObject(resp.body?.string())
                    if (`object` != null) {
                        val data = `object`.getJSONObject("data")
                        if (data != null) {
                            return@async data.getJSONArray("contentList")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            // The adapters are updated back on the launching context only after both requests
            // finish. The content then fades in even if one or both lists are null.
            val topList = topDef.await()
            val list = netDef.await()
            adapterPHB.setNewData(topList?.toJavaList(com.alibaba.fastjson.JSONObject::class.java))
            adapter.setNewData(list?.toJavaList(com.alibaba.fastjson.JSONObject::class.java))
            showFirst()
        }
    }

    private fun showFirst(){
        // Only the first load animates; later reloads find alpha already at 1 and skip it.
        if (dataBinding.contentLayout.alpha < 1f){
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 300, null)
        }
    }

    inner class MyAdapter : BindingAdapter(R.layout.item_expert_package){

        /**
         * One listener is shared by every row's buy button. The row's data comes from the view tag
         * set in convertItem.
         */
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            if (activity.currentUser == null){
                LoginActivity.openOnKeyLogin(activity)
                return@OnClickListener
            }

            val packageType = if (mode == 1) 2 else 1
            // Inside this callback, it is still the clicked view, because the lambda names its own
            // parameter list. Purchase continues only when no record of this package type exists;
            // otherwise a toast reports the current package.
            Net.instance.getMemberPackageRecord(activity,packageType,1){ list ->
                if (list == null || list.isEmpty()){
                    val item = it.tag as JSONObject
                    doBuy(item)
                }else{
                    showToast(activity.getString(R.string.current_has_package))
                }
            }
        }

        fun doBuy(item:JSONObject){
            // The popup opens only when package info comes back non-null. Its completion callback
            // calls initNet to reload both lists.
            Net.instance.getExpertPackageInfo(activity){
                if (it != null){
                    UI.showBuyExpertPackagePopup(activity,it,item){
                        initNet()
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemExpertPackageBinding
            if (binding != null){
                binding.label.text = item.getString("packageName")
                // Reset to GONE before the code check because holders are recycled. Without the
                // reset, a row whose code is neither 101 nor 102 could show a tag left over from
                // an earlier row.
                binding.tag.visibility = View.GONE
                when(item.getIntValue("packageCode")){
                    101 ->{
                        // 专家推荐 标签
                        binding.tag.visibility = View.VISIBLE
                        binding.tag.text = activity.getString(R.string.expert_package_tag)
                    }
                    102 ->{
                        binding.tag.visibility = View.VISIBLE
                        binding.tag.text = activity.getString(R.string.hot_sale)
                    }
                }

                val unitStr = item.getString("usePlan")
                var desc1 = if (mode == MODE_FB_BK){
                    activity.getString(R.string.fb_bk_package_desc)
                }else{
                    activity.getString(R.string.r14_package_desc)
                }
                val str = activity.getString(R.string.x_days)
                val daysText = String.format(str, item.getIntValue("useDay"))
                // The format string takes the days text first and usePlan second. highlightText
                // then colours the days text red inside the result.
                desc1 = String.format(desc1,daysText,unitStr)
                binding.desc.text = AppUtils.highlightText(desc1,daysText,"#fe3844")

                binding.count.text = unitStr

                // The original price is shown next to the pay price as the struck reference value.
                val sourcePrice = UI.formatCoins(item.getDoubleValue("price")) + activity.getString(R.string.coin_price)
                binding.sourcePrice.text = String.format(activity.getString(R.string.source_price_x), sourcePrice)


                binding.finalPrice.text = "${UI.formatCoins(item.getDoubleValue("payPrice"))}${activity.getString(R.string.coin_price)}"
                if (item.getDoubleValue("payPrice")>0){
                    // Builds the discount label from the pay/price ratio. For example, 80 over 100
                    // gives "0.80"; the fourth character is '0', so the label is "8". For 85 over
                    // 100, "0.85" gives "85".
                    var price = String.format(
                        "%.2f",
                        item.getDoubleValue("payPrice") / item.getDoubleValue("price")
                    )
                    price = if (price[3] == '0'){
                        price.substring(2, 3)
                    }else{
                        price.substring(2, 4)
                    }
                    binding.finalPriceTag.text = String.format(activity.getString(R.string.x_discount), price)
                    binding.finalPriceTag.visibility = View.VISIBLE
                }else{
                    // A zero or negative pay price hides the discount tag.
                    binding.finalPriceTag.visibility = View.GONE
                }

                // 线上已购
                val linePay = item.getIntValue("initBuyCount") + item.getIntValue("buyCount")
                // The displayed order count is initBuyCount plus buyCount; for example, 10 and 3
                // show 13.
                binding.buyCount.text = String.format(activity.getString(R.string.x_orders), linePay)

                // 预约价格下方提示
                binding.packageHint.text = if (mode == MODE_FB_BK) activity.getString(R.string.fb_bk_package_hint) else activity.getString(R.string.r14_hint)

                // Stores the row item so itemClick can recover it from the clicked view.
                binding.buyNow.tag = item
                binding.buyNow.setOnClickListener(itemClick)
            }
        }
    }
}
