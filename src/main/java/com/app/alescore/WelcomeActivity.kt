/*
 * Shows the launch screen, then forwards to the first-login screen or the main screen. onCreate
 * either hands off to FirstOpenActivity (whose OK result later calls init) or calls init directly.
 * init picks one of two ad paths: a third-party splash ad, deferred through SplashLayoutListener
 * until its container has a size, or a server-configured image ad. Both paths end in doStart. The
 * hasStarted flag is shared by the image-load, countdown, fallback and onResume paths, and it
 * stops most of them from navigating a second time. In parallel, init may fetch and preload a
 * background image that doStart hands to the first-login screen.
 */
package com.app.alescore

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.AdManagerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.NativeHolder
import unnamed.SpHelper
import unnamed.SplashAdCallback

class WelcomeActivity : BaseActivity() {
    /**
     * Set to true by showGGImage, by the fallback path and by onResume. The image-failure,
     * fallback and onResume paths check it before they call doStart.
     */
    private var hasStarted = false // 是否已经开始启动主页面的标志
    /**
     * The filtered ad entries from the pageId 1 request. Only initAdvertisingNet fills it. A
     * non-empty value means an internal image ad can be shown.
     */
    private var res: JSONArray? = null
    /**
     * Set by the third-party onShow callback. onPause reads it.
     */
    private var isThirdPartyAdShow = false
    /**
     * Set by the third-party onClick callback. onResume uses it to start the next screen when the
     * user comes back from the ad.
     */
    private var isThirdPartyAdClicked = false
    private var isThirdPartyAdClosed = false
    /**
     * The lazy view lookups resolve on first access, so they only work after setContentView in
     * init. The !! throws if the layout lacks the id.
     */
    private val imageView by lazy { findViewById<ImageView>(R.id.imageView)!! }
    private val appLogoView by lazy { findViewById<View>(R.id.appLogoView)!! }
    private var ggClicked = false
    private val guangGaoView by lazy { findViewById<View>(R.id.guangGaoView)!! }
    private val countDownTv by lazy { findViewById<TextView>(R.id.countDownTv)!! }
    /**
     * Evaluated once on first access and cached. A login that happens afterwards does not change
     * it.
     */
    private val noLogin by lazy { currentUser == null }
    //是否进行首次登录页开关
    private val firstLoginEnable = true   //默认显示
    /**
     * Image URL from the pageId 4 request. It stays null if that request has not finished or
     * matched nothing, and doStart passes it along as it stands.
     */
    private var bgUrl: String? = null

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)  //状态栏字体是深色
            .transparentStatusBar()  //透明状态栏
            .transparentNavigationBar()  //透明导航栏
            .fitsSystemWindows(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 判断是否是根Activity
        if (!this.isTaskRoot()) {
            val intent = getIntent()
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        MainActivity.checkContext(activity)
        // 检查是否是首次打开应用
        if (SpHelper.isFirstOpen(activity)) {
            if (AppUtils.isRapidClickWithin(1000)) {
                // 1秒内重复进入则忽略
                return
            }
            FirstOpenActivity.startActivity(this, REQUEST_CODE_FIRST_OPEN)
        } else {
            init()
        }
    }

    /**
     * Sets the layout, then starts exactly one ad path. Independently, it may start the
     * background-image preload for the first-login screen.
     */
    private fun init() {
        setContentView(R.layout.act_welcome)
        // The logo shows first. The ad panel stays hidden until showGGImage fades it in.
        guangGaoView?.visibility = View.INVISIBLE
        appLogoView?.visibility = View.VISIBLE
        
        // 首先检查是否需要使用第三方广告
        if (AdManagerUtils.getInstance(this).shouldShowAd()) {
            loadThirdPartySplashAd()
        } else {
            // 如果不使用第三方广告，则走内部广告流程
            initAdvertisingNet()
        }

        // 未登录且首次登录页未显示过时，预加载首次登录页的背景图
        if (SpHelper.getBooleanValueOrDefault(activity, KEY_FIRST_SHOW_LOGIN, true) && noLogin) {
            // lifecycleScope cancels this work when the activity is destroyed. The request runs on
            // IO, and the result is used back on the main thread after await.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val array = async(Dispatchers.IO) {
                    val map = MainActivity.createCommonParams(
                        activity,
                        "getConfigAdvertising"
                    )
                    map.put("pageId", 4)
                    map.put("moduleId", 1)
                    try {
                        val response = HttpClient
                            .postString()
                            .url(ApiUrls.apiUrl)
                            .content(map.toJSONString())
                            .build()
                            .execute()

                        // Any failure is caught and turns the result into null. That includes a
                        // missing body, unparsable JSON, or a missing urlJsonDoList.
                        JSON.parseObject(response.body!!.string())?.let {
                            it.getJSONObject("data")?.let { data ->
                                data.getJSONArray("advertisingList")?.let { list ->
                                    val result: MutableList<JSONObject> = mutableListOf()
                                    list.forEach { item ->
                                        val obj = item as JSONObject
                                        // Keeps only list entries whose moduleId equals the
                                        // requested 1. Only the first match is used after that.
                                        if (obj.getIntValue("moduleId") == map.getIntValue("moduleId")) {
                                            result.add(obj)
                                        }
                                    }
                                    if (result.isNotEmpty()) {
                                        val jsonObject =
                                            result[0].getJSONArray("urlJsonDoList")
                                        val jsonArray = JSONArray()
                                        // Keeps entries with advertisingType 1. For a VIP user it
                                        // also drops entries whose vipShow is 0. For example, a
                                        // VIP user with type-1 entries having vipShow 0, 1 and
                                        // missing keeps the last two, because a missing vipShow
                                        // reads as null, not 0.
                                        val vipUser =
                                            activity.isVipUser(activity.currentUser)
                                        jsonArray.addAll(jsonObject
                                            .filter {
                                                val obj = it as JSONObject
                                                val vipShow =
                                                    obj.getInteger("vipShow")
                                                !(vipUser && vipShow == 0) && obj.getIntValue(
                                                    "advertisingType"
                                                ) == 1
                                            })
                                        return@async jsonArray
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached when the response has no matching module.
                    null
                }.await()

                // Only the first filtered entry's imgUrl is used.
                if (AppUtils.isNotEmptyArray(array)) {
                    val guangGao = array!!.getJSONObject(0)
                    bgUrl = guangGao.getString("imgUrl")
                }
                if (AppUtils.isNotEmptyString(bgUrl)) {
                    val width = AppUtils.getScreenWidth(activity)
                    val height = AppUtils.getScreenHeight(activity)
                    // Loads the image into Glide's cache at screen size so the first-login screen
                    // can show it sooner. Nothing is displayed here.
                    Glide.with(activity).load(bgUrl).centerCrop()
                        .preload(width, height)
                }
            }
        }
    }

    /**
     * Same request and filtering as the preload in init, but for pageId 1. The result goes into
     * res and decides whether an ad or the next screen is shown.
     */
    private fun initAdvertisingNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            res = async(Dispatchers.IO) {
                val map = MainActivity.createCommonParams(activity, "getConfigAdvertising")
                map.put("pageId", 1)
                map.put("moduleId", 1)
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.apiUrl).content(map.toJSONString())
                            .build().execute()
                    JSON.parseObject(response.body!!.string())?.let {
                        it.getJSONObject("data")?.let { data ->
                            data.getJSONArray("advertisingList")?.let { list ->
                                val result: MutableList<JSONObject> = mutableListOf()
                                list.forEach { item ->
                                    val obj = item as JSONObject
                                    if (obj.getIntValue("moduleId") == map.getIntValue("moduleId")) {
                                        result.add(obj)
                                    }
                                }
                                if (result.isNotEmpty()) {
                                    val jsonObject = result[0].getJSONArray("urlJsonDoList")
                                    val jsonArray = JSONArray()
                                    val vipUser =
                                        activity.isVipUser(activity.currentUser)
                                    jsonArray.addAll(jsonObject
                                        .filter {
                                            val obj = it as JSONObject
                                            val vipShow =
                                                obj.getInteger("vipShow")
                                            !(vipUser && vipShow == 0) && obj.getIntValue(
                                                "advertisingType"
                                            ) == 1
                                        })
                                    return@async jsonArray
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()

            if (AppUtils.isNotEmptyArray(res)) {
                showGuangGao()
            } else {
                // With no usable ad, the next screen starts at once and no countdown runs.
                doStart()
            }
        }
    }

    /**
     * Loads the first ad image into imageView. A failed load starts the next screen (once, guarded
     * by hasStarted). A successful load starts the visible countdown.
     */
    private fun showGuangGao() {
        if (AppUtils.isNotEmptyArray(res)) {
            val jsonObject = res!!.getJSONObject(0)
            if (jsonObject != null) {
                Glide.with(this)
                    .load(jsonObject.getString("imgUrl"))
                    .centerCrop()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (!hasStarted) {
                                hasStarted = true
                                doStart()
                            }
                            // Returning false lets Glide finish its normal handling of the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 开始显示广告图片
                            showGGImage()
                            return false
                        }
                    }).into(imageView)

                // ggClicked is set before doStart so that the countdown coroutine, if it is still
                // running, does not start the next screen again. finish only schedules
                // destruction, so the activity is still usable as the context for
                // handleAdvertiseLink.
                imageView.setOnClickListener {
                    if (AppUtils.isRapidClick()) return@setOnClickListener
                    // 设置广告点击标志
                    ggClicked = true
                    // 立即启动主页面
                    doStart()
                    MainActivity.handleAdvertiseLink(activity, jsonObject)
                }
            }
        } else {
            doStart()
        }
    }

    /**
     * Runs at most once, because the first call sets hasStarted. It then fades the ad panel in
     * over 300 ms and runs the countdown.
     */
    private fun showGGImage() {
        // 如果已经启动了主页面，则不再显示广告
        if (hasStarted) {
            return
        }

        // 标记为已开始，确保不会重复执行
        hasStarted = true

        // 确保guangGaoView可见并从透明渐变到不透明
        guangGaoView.visibility = View.VISIBLE
        guangGaoView.alpha = 0f
        AppUtils.animateAlpha(guangGaoView, 1.0f, 300, null)

        lifecycleScope.launch(Dispatchers.Main) {
            // The countdown text doubles as a skip button.
            countDownTv.setOnClickListener {
                if (AppUtils.isRapidClick()) return@setOnClickListener
                doStart()
            }

            // 5秒倒计时
            for (i in 5 downTo 1) {
                countDownTv.text = String.format(getString(R.string.countdown_x_s), i)
                delay(1000)
            }
            countDownTv.text = String.format(getString(R.string.countdown_x_s), 0)
            // If a skip or a click has already called finish, isFinishing is true here, so this
            // path does not start the next screen a second time.
            if (isFinishing || isDestroyed) {
                finish()
                return@launch
            }

            if (!ggClicked) {
                doStart()
            }
        }
    }

    /**
     * Public so other code can trigger navigation. Every call starts a screen and finishes this
     * one. The first-login flag is cleared before launching, so that screen is shown only once.
     * The launch intent's extras are forwarded either way.
     */
    fun doStart() {
        if (firstLoginEnable && SpHelper.getBooleanValueOrDefault(activity, KEY_FIRST_SHOW_LOGIN, true) && noLogin) {
            SpHelper.setBooleanPref(activity, KEY_FIRST_SHOW_LOGIN, false)
            FirstLoginActivity.startActivity(activity, bgUrl, intent.extras)
        } else {
            MainActivity.startActivity(activity, intent.extras)
        }

        finish()
    }

    /**
     * Falls back to the internal ad when the container is missing. A container that is not
     * measured yet, with width or height 0 as it usually is right after setContentView, gets a
     * one-shot layout listener that supplies the real size.
     */
    private fun loadThirdPartySplashAd() {
        val container = findViewById<View>(R.id.splash_container) ?: run {
            // 布局查找失败，直接使用内部广告
            initAdvertisingNet()
            return
        }
        if (container.width == 0 || container.height == 0) {
            container.viewTreeObserver.addOnGlobalLayoutListener(
                    SplashLayoutListener(container, this)
            )
        } else {
            loadThirdPartySplashAdInternal(container.width, container.height)
        }
    }

    /**
     * Public because SplashLayoutListener calls it. Load errors, close events and synchronous
     * exceptions all go to showInternalAdOrDirectStart. A successful load shows the ad inside
     * splash_container and records event code 1; a click records event code 2.
     */
    fun loadThirdPartySplashAdInternal(width: Int, height: Int) {
        try {
            val nativeHolder = NativeHolder()
            nativeHolder.loadSplashAd(this, "YOUR_SPLASH_AD_ID", width, height, object : SplashAdCallback {
                override fun onShow() {
                    Log.d("WelcomeActivity", "Third party ad shown")
                    isThirdPartyAdShow = true
                }

                override fun onLoad() {
                    Log.d("WelcomeActivity", "Third party ad loaded")
                    // 广告加载成功，显示广告
                    val container = findViewById<FrameLayout>(R.id.splash_container)
                    nativeHolder.showSplashAd(this@WelcomeActivity, container)
                    
                    // 记录广告展示
                    lifecycleScope.launch {
                        AdManagerUtils.getInstance(this@WelcomeActivity)
                            .trackAdEvent(this@WelcomeActivity, 1, "YOUR_SPLASH_AD_ID")
                    }
                }

                override fun onError(code: String, error: String) {
                    Log.e("WelcomeActivity", "Third party ad load error: $code - $error")
                    // 广告加载失败，显示内部广告
                    showInternalAdOrDirectStart()
                }

                override fun onClick() {
                    Log.d("WelcomeActivity", "Third party ad clicked")
                    isThirdPartyAdClicked = true
                    // 记录广告点击
                    lifecycleScope.launch {
                        AdManagerUtils.getInstance(this@WelcomeActivity)
                            .trackAdEvent(this@WelcomeActivity, 2, "YOUR_SPLASH_AD_ID")
                    }
                }

                override fun onClose() {
                    Log.d("WelcomeActivity", "Third party ad closed")
                    isThirdPartyAdClosed = true
                    // 用户关闭广告后，显示内部广告或直接启动主页面
                    showInternalAdOrDirectStart()
                }
            })
        } catch (e: Exception) {
            Log.e("WelcomeActivity", "Error loading third party ad", e)
            showInternalAdOrDirectStart()
        }
    }
    
    /**
     * hasStarted makes the error, close and exception routes navigate at most once. It also skips
     * them entirely after the countdown or onResume has already started. res is non-empty only if
     * initAdvertisingNet has filled it.
     */
    private fun showInternalAdOrDirectStart() {
        if (!hasStarted) {
            // 如果有内部广告资源，显示内部广告
            if (AppUtils.isNotEmptyArray(res)) {
                showGuangGao()
            } else {
                // 否则直接启动主页面
                hasStarted = true
                doStart()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 点击第三方广告后回到此页面时，如果还未启动主页面，则启动主页面
        if (isThirdPartyAdClicked && !hasStarted) {
            hasStarted = true
            doStart()
        }
    }
    
    override fun onPause() {
        super.onPause()
        // 当应用暂停时，如果正在显示第三方广告，标记为已关闭
        if (isThirdPartyAdShow) {
            isThirdPartyAdClosed = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to an OK result from FirstOpenActivity; other results are ignored. If the
        // first-open flag is still set, the screen finishes. Otherwise the normal init flow runs.
        if (requestCode == REQUEST_CODE_FIRST_OPEN && resultCode == RESULT_OK) {
            if (SpHelper.isFirstOpen(activity)) {
                // 如果仍是首次打开，则直接结束此welcome页
                finish()
            } else {
                init()
            }
        }
    }

    companion object {
        private const val TAG = "WelcomeActivity"
        private const val REQUEST_CODE_FIRST_OPEN = 1
        const val KEY_FIRST_COLLECT_HINT = "firstCollectHint"
        /**
         * The preference defaults to true when absent. doStart sets it to false the first time it
         * opens the first-login screen.
         */
        private const val KEY_FIRST_SHOW_LOGIN = "firstShowLogin"
    }
}
