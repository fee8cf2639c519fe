/*
 * Sets up process-wide services when the application starts, and gives the single MyApp instance
 * to callers through companion accessors. onCreate stores the instance in app first, so every
 * companion helper that reads app depends on it having run. It then saves the first-launch locale
 * and time, pre-initialises analytics, and runs doInitSDK only when SpHelper.isFirstOpen is false.
 * After that it builds the downloader, the HTTP client and the greenDAO session, in that order.
 * The lifecycle callbacks keep a foreground flag, and memberIds is an in-memory list without
 * duplicates that lasts as long as the process.
 */
package com.app.alescore.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.bean.FloatMatch
import com.app.alescore.greendao.FloatMatchDao
import com.app.alescore.util.AdManagerUtils
import com.app.alescore.util.CollectManager
import com.app.alescore.util.OAIDHelper
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.dxvs.android.R
import com.igexin.sdk.PushManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.query.QueryBuilder
import org.wlf.filedownloader.FileDownloadConfiguration
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DaoMaster
import unnamed.DaoSession
import unnamed.InitSdk
import unnamed.SpHelper
import unnamed.bf
import unnamed.ff
import unnamed.HttpClient
import unnamed.HttpLogInterceptor
import unnamed.JsonCallback
import unnamed.DownloadHelper
import unnamed.PersistentCookieJar

/**
 * onCreate registers the application as its own ActivityLifecycleCallbacks, so the Activity
 * overrides below get events for every activity in the process.
 */
class MyApp : Application(), Application.ActivityLifecycleCallbacks {

    // Named apart from Context.getUser(), the system's UserHandle.
    @get:JvmName("getAppUser")
    var user: JSONObject? = null

    /**
     * Keeps insertion order and stays free of duplicates through addMemberId; hasMemberId scans it
     * linearly, and its contents are lost when the process dies.
     */
    private val memberIds = ArrayList<String>()

    /**
     * Only initDatabase assigns this; reading it earlier throws
     * UninitializedPropertyAccessException, which the float-match queries would hit.
     */
    lateinit var daoSession: DaoSession

    /**
     * Set true on any activity resume and false on any pause. When one activity replaces another,
     * it is false for a moment between the old pause and the new resume.
     */
    private var inForeground = false // 跟踪前后台状态

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Adds the id only if it is absent, so adding "42" twice leaves one entry.
     */
    fun addMemberId(memberId: String) {
        if (!memberIds.contains(memberId)) {
            memberIds.add(memberId)
        }
    }

    fun clearMemberIds() {
        memberIds.clear()
    }

    /**
     * Tries the encrypted database file first and falls back to a separate plain file on any
     * exception. The two files hold separate data, and daoSession may point to either.
     */
    fun initDatabase(){
        // Turns off greenDAO SQL and value logging for all query builders.
        QueryBuilder.LOG_SQL = false
        QueryBuilder.LOG_VALUES = false
        var db: Database
        try {
            var helper: DaoMaster.DevOpenHelper =
                DaoMaster.DevOpenHelper(this, "jhdjks_encrypted.db",null)
            // Any exception while opening the encrypted database sends control to the catch block,
            // which opens the plain file instead.
            db = helper.getEncryptedWritableDb("YOUR_DB_PASSWORD")
            val daoSession = DaoMaster(db).newSession()
            this.daoSession = daoSession
        }catch (e:Exception){
            e.printStackTrace()
            //回退
            var helper: DaoMaster.DevOpenHelper =
                DaoMaster.DevOpenHelper(this, "jhdjks.db",null)
            db = helper.writableDb
            val daoSession = DaoMaster(db).newSession()
            this.daoSession = daoSession
        }
        // Runs after whichever branch succeeded; the true flag creates only the tables that do not
        // exist yet, so calling it on every launch keeps existing data.
        DaoMaster.createAllTables(db, true)
    }


    //初始化下载
    fun initDownloader(){
        // The files directory plus "/download/", with a trailing slash, becomes the downloader's
        // base folder.
        val downloadPath = filesDir.toString() + "/download/"
        val fileDir = File(downloadPath)
        try {
            // mkdirs does nothing when the folder already exists, so calls on later launches
            // change nothing.
            fileDir.mkdirs()
        }catch (e:Exception){
            e.printStackTrace()
        }
        val downloaderConfig: FileDownloadConfiguration.Builder = FileDownloadConfiguration.Builder(this)
        downloaderConfig.configFileDownloadDir(downloadPath)
        // Task size 3 and one retry per download; the connect timeout of 10000 ms is 10 s.
        downloaderConfig.configDownloadTaskSize(3)
        downloaderConfig.configRetryDownloadTimes(1)
        downloaderConfig.configDebugMode(false)
        downloaderConfig.configConnectTimeout(10000)
        DownloadHelper.init(downloaderConfig.build())
    }

    //初始化HTTP
    fun initHttpClient(){
        // The cookie jar is built on the application context, so it is not tied to any activity.
        val cookieJar: PersistentCookieJar = PersistentCookieJar(this.applicationContext)
        // Connect times out after 10 s, and reads and writes after 60 s each;
        // retryOnConnectionFailure lets OkHttp retry a request after a connection-level failure.
        var client = OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .cookieJar(cookieJar)
            .addInterceptor(HttpLogInterceptor(this))
            .retryOnConnectionFailure(true)
        HttpClient.initClient(client.build())
    }

    @SuppressLint("ServiceCast")
    override fun onCreate() {
        super.onCreate()
        // Must come first: the companion accessors, the queries and doInitSDK all read app and
        // fail until it is set.
        app = this
        AdManagerUtils.getInstance(this)
        MainActivity.checkContext(app)
        // Saves the device locale as language-country, such as zh-CN, only when no language is
        // stored yet, so a stored choice is not overwritten.
        var sa_lang = SpHelper.getStringValue(app,ApiUrls.KEY_LANGUAGE);
        if(TextUtils.isEmpty(sa_lang)) {
            val local = Locale.getDefault()
            SpHelper.setStringValue(app,ApiUrls.KEY_LANGUAGE, local.language + "-" + local.country)
        }
        // The first launch time is written only while the stored value is zero or below, so it
        // keeps the earliest launch.
        val oldTime = SpHelper.getLongValue(app,ApiUrls.KEY_FIRST_LAUNCH_TIME)
        if (oldTime <= 0) {
            val currentTime = System.currentTimeMillis()
            SpHelper.setLongValue(app,ApiUrls.KEY_FIRST_LAUNCH_TIME, currentTime)
        }
        registerActivityLifecycleCallbacks(this)
        UMConfigure.setLogEnabled(false)
        // Analytics is only pre-initialised here; the full UMConfigure.init is in doInitSDK, which
        // onCreate calls only when SpHelper.isFirstOpen returns false.
        UMConfigure.preInit(this, getString(R.string.umeng_app_key), "default")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        if(!SpHelper.isFirstOpen(this)){
           doInitSDK(this)
        }
        initDownloader()
        initHttpClient()
        initDatabase()
        // This is scheduled after initDatabase has returned, so daoSession is already assigned
        // when the idle task runs.
        AppUtils.runWhenIdle { CollectManager.syncAll(this) }
        // Compares the stored version code with the fixed 367. On any mismatch, including a launch
        // where nothing is stored yet, onVersionUpgrade gets the old and new name and code, and
        // the new pair is then saved so the hook runs once per change.
        val lastVersion = SpHelper.getStringValue(this,"lastAppVersion");
        val lastVersionCode = SpHelper.getLongValue(this,"lastAppVersionCode");
        if(367L != lastVersionCode){
            onVersionUpgrade("3.6.7",367L,lastVersion,lastVersionCode)
            SpHelper.setStringValue(this,"lastAppVersion","3.6.7")
            SpHelper.setLongValue(this,"lastAppVersionCode",367L)
        }
        // as? gives null instead of throwing if the service is missing or of another type, and the
        // let blocks below then skip channel creation.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Notification channels exist only from API 26, so older versions create none. Creating a
        // channel id again updates its name and description but keeps the importance the user set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建用户通知渠道
            manager?.let {
                // High-importance channel with vibration, for followed matches and for experts'
                // new plans.
                val channel = NotificationChannel(
                    "user_subscription_channel",
                    "关注的比赛和专家通知",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableVibration(true)
                    description = "您关注的比赛动态通知和关注的专家发布新方案时通知"
                }
                it.createNotificationChannel(channel)
            }

            // 创建消息通知渠道
            manager?.let {
                // Low-importance channel for coupon, membership and package notices.
                val channel = NotificationChannel(
                    "message_notice_channel",
                    "消息提醒",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = "包括优惠券、会员与套餐服务通知"
                }
                it.createNotificationChannel(channel)
            }
        }
    }

    companion object {
        /**
         * Set in onCreate. All accessors below return it unchecked, so they throw if used before
         * Application.onCreate.
         */
        lateinit var app: MyApp

        /** The name callers use for the application context. */
        @JvmStatic
        fun getContext(): Context = app
        /** The other names callers reach the application by, from Kotlin and Java. */
        @JvmStatic val instance: MyApp get() = app
        @JvmStatic fun instance(): MyApp = app
        @JvmStatic val appContext: MyApp get() = app
        @JvmStatic fun appContext(): MyApp = app
        /**
         * Shared 300 ms cross-fade; with cross-fading enabled, the old image fades out while the
         * new one fades in.
         */
        @JvmField
        val crossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

        //全局初始化状态
        private var initStage = 0

        public val tokenErrorAction = "ACTION_TOKEN_ERROR"

        // 查询类型为 1 的悬浮比赛
        fun findFloatMatchType1(matchId: Long): FloatMatch? {
            // unique() returns null when no row matches; limit(1) stops it from throwing when
            // several rows share the match id and type.
            val single: FloatMatch? =
                app.daoSession.floatMatchDao.queryBuilder().where(
                    FloatMatchDao.Properties.MatchId.eq(matchId),
                    FloatMatchDao.Properties.Type.eq(1)).limit(1).unique()
            return single
        }

        // 查询类型为 0 的悬浮比赛
        fun findFloatMatchType0(matchId: Long): FloatMatch? {
            val single: FloatMatch? =
                app.daoSession.floatMatchDao.queryBuilder().where(
                    FloatMatchDao.Properties.MatchId.eq(matchId),
                    FloatMatchDao.Properties.Type.eq(0)).limit(1).unique()
            return single
        }

        // 按类型查询悬浮比赛
        fun findFloatMatch(matchId: Long,type:Int): FloatMatch? {
            // Only types 0 and 1 reach the database; any other type returns null, so
            // findFloatMatch(5L, 2) is null without a query.
            return when (type) {
                0 -> {
                    findFloatMatchType0(matchId)
                }
                1 ->{
                    findFloatMatchType1(matchId)
                }
                else ->{
                    null
                }
            }
        }

        @JvmStatic
        fun shareObject(activity: BaseActivity, type: Int, id: Long, obj: JSONObject?) {
            // Taps that AppUtils.isFastClick reports as too quick return before any request is
            // built.
            if(AppUtils.isFastClick()){
                return
            }
            // The request body is the common parameters for getMemberShareContent plus the object
            // type and id; the reply's data object supplies the url.
            val jsonObj = MainActivity.createCommonParams(activity,"getMemberShareContent")
            jsonObj["shareObjType"] = type
            jsonObj["shareObjId"] = id
            HttpClient.postString().url(ApiUrls.API_URL).content(jsonObj.toJSONString()).build()
                .enqueue(object : JsonCallback<JSONObject>() {
                    override fun onBefore(id: Int) {
                        super.onBefore(id)
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        e.printStackTrace()
                    }

                    // Acts only when the body parsed into an object that holds a data object;
                    // otherwise nothing is shared and no error is shown.
                    override fun onResponse(data: JSONObject?, id: Int) {
                        data?.let {
                            it.getJSONObject("data")?.let {
                                val data = it
                                val shareContent: String
                                // Each type fills placeholders such as [appName] in a string
                                // resource. For types 2 and 3, the time comes from obj's
                                // matchTimeInMillis and falls back to 0L, the epoch, when obj is
                                // null.
                                when (type) {
                                    1 -> {
                                        val appName =
                                            activity.getString(com.qq.e.R.string.app_name)
                                        shareContent = activity.getString(R.string.share_app_content)
                                            .replace("[appName]", appName)
                                    }

                                    2, 3 -> {
                                        val appName =
                                            activity.getString(com.qq.e.R.string.app_name)
                                        shareContent = activity.getString(R.string.share_match)
                                            .replace("[appName]", appName)
                                            .replace("[home]", obj?.getString("homeName") ?: "")
                                            .replace("[away]", obj?.getString("awayName") ?: "")
                                            .replace(
                                                "[time]",
                                                AppUtils.formatDateTime(
                                                    Date(
                                                        obj?.getLongValue("matchTimeInMillis") ?: 0L
                                                    ), "yyyy-MM-dd HH:mm"
                                                )
                                            )
                                    }

                                    4 -> {
                                        val appName =
                                            activity.getString(com.qq.e.R.string.app_name)
                                        shareContent = activity.getString(R.string.share_league)
                                            .replace("[appName]", appName)
                                            .replace("[name]", obj?.getString("leageuName") ?: "")
                                    }
                                    5 -> {
                                        val appName =
                                            activity.getString(com.qq.e.R.string.app_name)
                                        shareContent = activity.getString(R.string.share_league)
                                            .replace("[appName]", appName)
                                            .replace("[name]", obj?.getString("name") ?: "")
                                    }
                                    else -> shareContent = ""
                                }
                                // The message is the filled text, a dashed divider line and the
                                // url from the reply. When shareContent is empty, as it is for any
                                // type other than 1 to 5, nothing is shared.
                                val content =
                                    shareContent + "\n--------------------\n" + data.getString("url")
                                if (AppUtils.isNotEmptyString(shareContent)) {
                                    AppUtils.shareFile(
                                        activity,
                                        null,
                                        "text/plain",
                                        activity.getString(com.qq.e.R.string.app_name),
                                        content
                                    )
                                }
                            }
                        }
                    }


                    @Throws(Exception::class)
                    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
                        // body.string() reads the whole body once; a missing body gives null, and
                        // onResponse then does nothing.
                        val body = response.body
                        if (body != null) {
                            return JSON.parseObject(body.string())
                        }
                        return null
                    }
                })
        }

        fun getInitStage(): Int {
            return initStage
        }

        fun setInitStage(stage: Int) {
            initStage = stage
        }


        //初始化第三方SDK
        @JvmStatic
        fun doInitSDK(contextUnsafe: Context) {
            // Uses the application context, so the SDKs keep no reference to a passed-in activity.
            val context = contextUnsafe.applicationContext
            UMConfigure.init(context, context.getString(R.string.umeng_app_key), "default",
                UMConfigure.DEVICE_TYPE_PHONE, "")
            PushManager.getInstance().initialize(context)
            InitSdk.init(app)
            // 延迟 3 秒后在后台请求启动配置
            GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                delay(3000)
                launch(Dispatchers.IO) {
                    val jsonObject = MainActivity.createCommonParams(context, "getConfigAppStart")
                    try {
                        HttpClient.postString().url(ApiUrls.API_URL).content(jsonObject.toJSONString()).build().execute().close()
                    }catch (ex :Exception){
                        ex.printStackTrace()
                    }
                }
            }
            // Runs straight away rather than after the 3 s delay, so this setup does not wait for
            // the config request.
            initThirdParty(context)
        }

        fun initThirdParty(context:Context){
            // A Throwable from any call in this block is caught and printed, so one failing call
            // skips the rest of the block but not the WebView step below.
            try {
                // cj
                ff.t(app, true)
                ff.s(false)
                try {
                    // A user object without memberId makes getLongValue return 0, so "0" is passed
                    // on; only a null user skips the call, and exceptions here are dropped
                    // silently.
                    var jsonObject = BaseActivity.getUser(context)
                    var memberId = if (jsonObject != null) jsonObject!!.getLongValue("memberId").toString() else null
                    if (memberId != null && memberId.isNotEmpty()) {
                        ff.u(memberId)
                    }
                } catch (e: Exception) {
                }

                // Only the success callback passes the ids on, to ff.v with the context; an error
                // is ignored.
                OAIDHelper(object : OAIDHelper.OAIDCallback {
                    override fun onOaidSuccess(ids: String) {
                        // OAID获取成功处理
                        ff.v(context, ids)
                    }

                    override fun onOaidError(error: String) {
                        // OAID获取失败处理
                    }
                })
                // The outcome of this call is only logged through the callback.
                ff.r(app,"YOUR_APP_ID",object : bf {
                    override fun initSuccess() {
                        Log.e("TAG","cj initSuccess")
                    }

                    override fun initFailed(error: String?) {
                        Log.e("TAG","cj initFailed: $error")
                    }
                });

                Log.e("cjdeviceId", ff.o(context))
            }catch (e:Throwable){
                e.printStackTrace()
            }
            // From API 28, WebView needs a separate data directory suffix in each process; the
            // current process name is used as that suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 获取当前进程名
                var processName = "com.dxvs.android"
                try {
                    // ActivityThread.currentProcessName is a hidden method reached by reflection.
                    // If the call fails or returns a non-String, the literal default is kept.
                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                    val currentProcessNameMethod = activityThreadClass.getDeclaredMethod("currentProcessName")
                    currentProcessNameMethod.setAccessible(true)
                    val result = currentProcessNameMethod.invoke(null)
                    if (result is String) {
                        processName = result
                    }
                }catch (e:Exception){
                }
                // 用进程名设置 WebView 数据目录后缀
                try {
                    // Throws IllegalStateException if a WebView was already used in this process;
                    // the catch prints it and leaves the default directory in place.
                    WebView.setDataDirectorySuffix(processName)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        inForeground = true
    }

    override fun onActivityPaused(activity: Activity) {
        inForeground = false
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Reflects only the last resume or pause event, not a count of visible activities.
     */
    fun isInForeground(): Boolean {
        return inForeground
    }

    fun hasMemberId(memberId: String): Boolean {
        return memberIds.contains(memberId)
    }

    //版本升级回调
    fun onVersionUpgrade(versionName:String?, versionCode:Long,oldVersionName:String?, oldVersionCode:Long){
    }
}
