/*
 * Shows and edits the signed-in user's profile: nickname, account ID, sex, age group and avatar.
 * onResume fills the views from currentUser. The sex and age pickers each send one field to the
 * member-update endpoint and, on success, refresh the view and save the changed user object
 * through SpHelper. The avatar runs from camera or gallery to crop, then a multipart upload, then
 * a second member-update call with the returned logo value; imageFile and imageFileCrop carry the
 * temp files between callbacks. A local logout broadcast closes the screen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActivityUserInfoBinding
import com.app.alescore.util.App
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper
import unnamed.ToastUtils

class UserInfoActivity :DataBindingActivity<ActivityUserInfoBinding>(){
    companion object UserInfoLabels {

        /**
         * Each code serves twice: as a permission request code in the
         * checkCameraP/checkReadP/checkWriteP chain and as an activity-result code for camera,
         * crop and pick. The two uses arrive through different callbacks, so they do not collide.
         */
        const val REQUEST_CODE_CAMERA = 1
        const val REQUEST_CODE_CROP = 2
        const val REQUEST_CODE_PICK = 3

        /**
         * Maps a stored age-group key to its display label. A null or unknown key gives an empty
         * string. The keys must match the `ages` list built in the age picker, since that list
         * supplies the values sent to the server.
         */
        private fun ageGroupToLabel(context: Context,ageGroup: String?):String{
            ageGroup ?: return ""

            return when(ageGroup){
                "18" -> context.getString(R.string.age_18)
                "18-24" -> context.getString(R.string.age_18_24)
                "25-34" -> context.getString(R.string.age_25_34)
                "35-44" -> context.getString(R.string.age_35_44)
                "45-54" -> context.getString(R.string.age_45_54)
                "55-64" -> context.getString(R.string.age_55_64)
                "65" -> context.getString(R.string.age_65)
                else -> ""
            }
        }

        /**
         * Codes 1–3 are the values doSaveSexNet sends, taken from the picker position plus one.
         * Any other code, including 0 for a missing field, gives "" and callers replace it with
         * the input prompt.
         */
        private fun sexToLabel(context: Context,sex:Int):String{
            return when(sex){
                1 -> context.getString(R.string.sex_male)
                2 -> context.getString(R.string.sex_female)
                3 -> context.getString(R.string.sex_secret)
                else -> ""
            }
        }

        /**
         * Keeps the first character, adds four asterisks, then "@" and everything after the first
         * "@". Splitting with a limit of 2 leaves any later "@" inside the domain part. An input
         * with no "@" makes split[1] throw, as does an empty input at substring(0, 1). The catch
         * then returns the text unchanged.
         */
        fun maskEmail(context: Context,email:String?):String{
            email ?: return ""

            var email: String = email

            try {
                val split = email.split(Regex("@"), 2)
                val prefix = split[0].substring(0,1)
                email = StringBuffer(prefix)
                    .append("****")
                    .append("@")
                    .append(split[1])
                    .toString()

            }catch (e:Exception){

            }

            return email
        }

        /**
         * Levels 0–9 each have their own colour, 10–99 share one colour per block of ten, and 100
         * and above share one. Example: level 37 falls in 30..39. A negative level matches no
         * branch and returns 0.
         */
        fun levelColor(activity: BaseActivity, level:Int):Int{
            return when {
                level == 0 -> 0xFFC1CCF4.toInt()
                level == 1 -> 0xFFE6CCAB.toInt()
                level == 2 -> 0xFFA3C9FA.toInt()
                level == 3 -> 0xFF99D3A7.toInt()
                level == 4 -> 0xFFFFCA99.toInt()
                level == 5 -> 0xFFA199FF.toInt()
                level == 6 -> 0xFFFF99C4.toInt()
                level == 7 -> 0xFFFF999F.toInt()
                level == 8 -> 0xFFEE99BA.toInt()
                level == 9 -> 0xFFD999EB.toInt()
                level in 10..19 -> 0xFF6D7DB3.toInt()
                level in 20..29 -> 0xFFC0802C.toInt()
                level in 30..39 -> 0xFF1977F3.toInt()
                level in 40..49 -> 0xFF009223.toInt()
                level in 50..59 -> 0xFFFF7A00.toInt()
                level in 60..69 -> 0xFF1400FF.toInt()
                level in 70..79 -> 0xFFFF006B.toInt()
                level in 80..89 -> 0xFFFF000F.toInt()
                level in 90..99 -> 0xFFD40052.toInt()
                level in 100..Int.MAX_VALUE -> 0xFFA000CD.toInt()
                else -> 0
            }
        }

        fun startActivity(context: Context){
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    /**
     * Camera output file. It is set in startCamera before the camera launches and read back in
     * onActivityResult, because the result intent does not carry the path.
     */
    private var imageFile: File? = null
    /**
     * Target file for the cropper. It is set before each crop starts, and the REQUEST_CODE_CROP
     * result uploads whatever this points to.
     */
    private var imageFileCrop: File? = null



    /**
     * Closes this screen when another part of the app broadcasts a logout locally. It is
     * registered in onCreate and unregistered on ON_DESTROY.
     */
    private val localReceiver = object :BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action){
                "ACTION_ON_USER_LOGOUT" -> {
                    finish()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_info
    }



    /**
     * Runs after the last permission step, write storage, passes. While null, the chain ends with
     * no action.
     */
    private var nextTask: Runnable? = null

    /**
     * First link of the permission chain, camera then read images then write storage. The lambda
     * moves to the next check. If a system dialog is shown instead, onRequestPermissionsResult
     * resumes the chain using the request code.
     */
    private fun checkCameraP(tip: String? = null) {
        App.checkCameraPermission(this, REQUEST_CODE_CAMERA, tip) {
            checkReadP()
        }
    }

    private fun checkReadP(tip: String? = null) {
        App.checkReadImagePermission(this, REQUEST_CODE_CROP, tip) {
            checkWriteP()
        }
    }

    private fun checkWriteP() {
        App.checkWriteStoragePermission(this, REQUEST_CODE_PICK, null) {
            nextTask?.run()
        }
    }

    /**
     * Picks up the chain at the step after the one just granted. Only the first result is checked,
     * where 0 is PackageManager.PERMISSION_GRANTED. An empty or denied result shows a hint and
     * stops the chain, so nextTask does not run.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty() && grantResults[0] == 0) {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                   checkReadP()
                }
                REQUEST_CODE_CROP -> {
                    checkWriteP()
                }
                REQUEST_CODE_PICK -> {
                    nextTask?.run()
                }
            }
        }else{
            showToast(getString(R.string.permission_req_hint))
        }

    }

    /**
     * Each call reuses the fixed name cameraTemp.jpg in private storage, so a new photo overwrites
     * the last one.
     */
    @SuppressLint("MissingPermission")
    private fun startCamera() {

        var tempFilePath = filesDir

        if (!tempFilePath.exists()) {
            tempFilePath.mkdirs()
        }

        val imageFile = File(tempFilePath, "cameraTemp.jpg")
        this.imageFile = imageFile
        ToastUtils.log(imageFile.absolutePath)

        AppUtils.openCamera(this, imageFile, REQUEST_CODE_CAMERA)
    }

    /**
     * Opens the gallery for an image. If no app can handle the intent, the exception is caught and
     * nothing happens. The chosen URI comes back under REQUEST_CODE_PICK.
     */
    private fun startPick() {

        val i = Intent(Intent.ACTION_PICK)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            startActivityForResult(i, REQUEST_CODE_PICK)
        } catch (ex: Exception) {

        }
    }

    // Content URIs are copied into a private file first, then handed to the cropper.
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun copyToNewFileAndCrop(uri: Uri) {

        // The copy runs on IO so the main thread does not block on file access. Only the cropper
        // launch goes back to Main.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            launch(Dispatchers.IO) {
                var tempFilePath = filesDir

                // The extension comes from the content's MIME type, so a picked PNG is saved as
                // pickTemp.png.
                var tempName = "pickTemp.${
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        contentResolver.getType(uri)
                    )
                }"

                var imageFile = File(tempFilePath, tempName)

                ToastUtils.log(imageFile.absolutePath)

                // If the provider cannot open the stream, the coroutine returns and no crop
                // starts.
                var inputStream = contentResolver.openInputStream(uri) ?: return@launch
                inputStream.use {
                    var outputStream = FileOutputStream(imageFile)

                    outputStream.use {
                        FileUtils.copy(inputStream, outputStream)
                    }
                }


                // The private copy is wrapped in this app's FileProvider URI so the cropper can
                // read it. imageFileCrop was already set by the PICK branch of onActivityResult.
                val imgUri = FileProvider.getUriForFile(
                    activity,
                    getString(R.string.provider_authorities),
                    imageFile
                )

                launch(Dispatchers.Main) {
                    AppUtils.cropImage(activity, imgUri, imageFileCrop, false, REQUEST_CODE_CROP)
                }

            }

        }

    }

    /**
     * Ignores rapid repeat taps so logout runs only once per tap burst, then closes the screen.
     */
    private fun doLogout() {
        if (AppUtils.isRapidClick()) {
            return
        }
        LoginActivity.logout(activity)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancel or failure from the camera, cropper or gallery ends here, and the temp fields
        // keep their old values.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // Wraps the camera photo in a FileProvider URI, then crops into cropTemp.jpg. This
            // path passes true as the fourth cropImage argument, while both pick paths pass false.
            REQUEST_CODE_CAMERA -> {
                val imageFile = this.imageFile
                if (imageFile != null) {
                    val imgUri = FileProvider.getUriForFile(
                        this,
                        getString(R.string.provider_authorities),
                        imageFile
                    )

                    var tempFilePath = filesDir

                    if (!tempFilePath.exists()) {
                        tempFilePath.mkdirs()
                    }

                    val imageFileCrop = File(tempFilePath, "cropTemp.jpg")
                    this.imageFileCrop = imageFileCrop
                    ToastUtils.log(imageFileCrop.absolutePath)
                    AppUtils.cropImage(activity, imgUri, imageFileCrop, true, REQUEST_CODE_CROP)
                }
            }
            // The cropper has written to imageFileCrop, set before it started, so that file is
            // uploaded.
            REQUEST_CODE_CROP -> {
                val imageFileCrop = this.imageFileCrop
                if (imageFileCrop != null){
                    doUploadNet(imageFileCrop)
                }
            }
            // Sets the crop target first, because both the direct crop and copyToNewFileAndCrop
            // write to imageFileCrop.
            REQUEST_CODE_PICK -> {

                if (data == null) {
                    return
                }

                var tempFilePath = filesDir

                if (!tempFilePath.exists()) {
                    tempFilePath.mkdirs()
                }

                val imageFileCrop = File(tempFilePath, "cropTemp.jpg")
                this.imageFileCrop = imageFileCrop
                ToastUtils.log(imageFileCrop.absolutePath)

                var uri = data.data

                if (uri != null) {


                    // On Android 10 and later, a content URI is copied into a private file first.
                    // The copy uses android.os.FileUtils, which requires that API level. Other
                    // URIs go straight to the cropper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "content" == uri.scheme) {
                        copyToNewFileAndCrop(uri)
                    } else {
                        AppUtils.cropImage(activity, uri, imageFileCrop, false, REQUEST_CODE_CROP)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // Sets up the title bar, then the row handlers. The nickname row opens
        // EditUserNickActivity, and onResume reloads the nickname when the user returns.
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.setGravity(Gravity.CENTER)
        dataBinding.titleLayout.titleTv.setText(getString(R.string.profile_user))


        dataBinding.userNickView.setOnClickListener {
            EditUserNickActivity.startActivity(activity)
        }

        // Copies the account ID shown in the view, trimmed, to the clipboard. An empty ID or a
        // missing clipboard service copies nothing and shows no toast.
        dataBinding.idView.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            val id = dataBinding.id.text.toString().trim()
            if (id.isNotEmpty()){
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

                clipboardManager?.let {
                    it.setPrimaryClip(ClipData.newPlainText("ID",id))

                    showToast(getString(R.string.copy_success))
                }
            }
        }


        dataBinding.sexView.setOnClickListener {

            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }


            // The option order must stay male, female, secret. The tapped index plus one becomes
            // the sex code: tapping the second entry gives index 1 and sends 2.
            val sexArray = ArrayList<JSONObject>()

            JSONObject().apply {
                put("name", getString(R.string.sex_male))
            }.apply {
                sexArray.add(this)
            }

            JSONObject().apply {
                put("name", getString(R.string.sex_female))
            }.apply {
                sexArray.add(this)
            }

            JSONObject().apply {
                put("name", getString(R.string.sex_secret))
            }.apply {
                sexArray.add(this)
            }

            // The current label lets the popup mark the present choice. When it shows the input
            // prompt, no option matches.
            val checked = JSONObject().apply {
                put("name", dataBinding.sex.text.toString())
            }


            activity.showBottomOptionsPopup(getString(R.string.selections),
                sexArray,
                checked,
                { v ->
                    val item = v.tag as JSONObject
                    // A tag not found in the list gives -1, so nothing is sent, but the popup is
                    // still dismissed.
                    val position = sexArray.indexOf(item)
                    if (position >= 0) {
                        val position = position + 1

                        doSaveSexNet(position)

                    }

                    (v.getTag(R.id.tag_001) as EasyPopup).dismiss()
                },
                null
            )
        }


        dataBinding.ageView.setOnClickListener {

            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            // Labels shown to the user. They must stay in the same order as `ages`, because both
            // lists are read by the same index.
            val ageArray = ArrayList<JSONObject>()

            JSONObject().apply {
                put("name", getString(R.string.age_18))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_18_24))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_25_34))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_35_44))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_45_54))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_55_64))
            }.apply {
                ageArray.add(this)
            }
            JSONObject().apply {
                put("name", getString(R.string.age_65))
            }.apply {
                ageArray.add(this)
            }


            // Values sent to the server, in the same order as ageArray. Tapping the third option
            // gives index 2 and sends "25-34", which ageGroupToLabel maps back to its label.
            val ages = arrayListOf<String>().apply {
                add("18")
                add("18-24")
                add("25-34")
                add("35-44")
                add("45-54")
                add("55-64")
                add("65")
            }


            val checked = JSONObject().apply {
                put("name", dataBinding.age.text.toString())
            }


            activity.showBottomOptionsPopup(getString(R.string.age_select),
                ageArray,
                checked,
                { v ->
                    val item = v.tag as JSONObject
                    val position = ageArray.indexOf(item)
                    if (position >= 0) {
                        val report = ages[position]

                        doSaveAgeNet(report)
                    }

                    (v.getTag(R.id.tag_001) as EasyPopup).dismiss()
                },
                null
            )
        }

        // Registered here and removed by the ON_DESTROY observer below, so the receiver lives
        // exactly as long as this activity.
        val localFilter = IntentFilter()
        localFilter.addAction("ACTION_ON_USER_LOGOUT")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter)

        lifecycle.addObserver(LifecycleEventObserver { source, event ->

            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }




    /**
     * Reloads from currentUser on every resume, so edits made elsewhere, such as the nickname,
     * show up on return. With no user, the views keep their previous text.
     */
    override fun onResume() {
        super.onResume()

        currentUser?.let { user ->
            dataBinding.userNick.text = user.getString("nickName")
            dataBinding.id.text = user.getString("accountId")

            // A missing sex field reads as 0. That gives an empty label, so the input prompt and
            // hint icon are shown.
            val sex = user.getIntValue("sex")
            dataBinding.sex.text = sexToLabel(activity,sex)
            if (dataBinding.sex.text.isEmpty()){
                dataBinding.sex.text = getString(R.string.input)
            }

            dataBinding.sexHintIv.visibility= if (sex !in 1..3) View.VISIBLE else View.GONE


            // A null or empty age group shows the input prompt and hint icon. Any other value
            // shows its label, which is blank for an unknown key.
            val ageGroup = user.getString("ageGroup")
            if (AppUtils.isNotEmptyString(ageGroup)){
                dataBinding.age.text = ageGroupToLabel(activity,ageGroup)
                dataBinding.ageHintIv.visibility = View.GONE
            }else{
                dataBinding.age.text = getString(R.string.input)
                dataBinding.ageHintIv.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Sends only the sex field with the common parameters. On code "1" it updates the label and
     * hint and saves the user so later reads see the change. Any other code shows the server's
     * msg. A null parsed response does nothing.
     */
    private fun doSaveSexNet(sex: Int) {


        val req = MainActivity.createCommonParams(activity, "updateMemberInfo")

        req.put("sex", sex)

        HttpClient.post()
            .url(ApiUrls.updateMemberInfo)
            .jsonBody(req.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject>() {


                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    showToast(getString(R.string.request_fail))
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        if ("1" == response.getString("code")) {
                            currentUser?.let { user ->

                                dataBinding.sex.text = sexToLabel(activity, sex)
                                if (dataBinding.sex.text.isEmpty()) {
                                    dataBinding.sex.text = getString(R.string.input)
                                }
                                dataBinding.sexHintIv.visibility =
                                    if (sex !in 1..3) View.VISIBLE else View.GONE

                                user.put("sex", sex)
                                SpHelper.setUserData(activity, user.toJSONString())

                                // Reports the task identified by 3 and 31 through MainActivity. A
                                // null result sends no finish notice.
                                MainActivity.doTask(activity, 3, 31) {
                                    it?.let {
                                        MainActivity.sendTaskFinish(3, it)
                                    }
                                }
                            }

                        } else {
                            showToast(response.getString("msg"))
                        }
                    }
                }

                // Runs after both success and error paths, so the loading state always closes
                // here.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    closeLoading()
                }

                // Parses the whole body as one JSON object. A missing body throws here, and the
                // callback's error path handles it.
                override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                    val string = response.body!!.string()
                    return JSON.parseObject(string)
                }
            })
    }

    /**
     * Same flow as doSaveSexNet, for ageGroup. An empty age string would show the input prompt
     * again, but the picker always passes a non-empty key.
     */
    private fun doSaveAgeNet(age: String) {


        val req = MainActivity.createCommonParams(activity, "updateMemberInfo")

        req.put("ageGroup", age)

        HttpClient.post()
            .url(ApiUrls.updateMemberInfo)
            .jsonBody(req.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject>() {


                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    showToast(getString(R.string.request_fail))
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        if ("1" == response.getString("code")) {
                            currentUser?.let { user ->
                             if (AppUtils.isNotEmptyString(age)){
                                 dataBinding.age.text = ageGroupToLabel(activity,age)
                                 dataBinding.ageHintIv.visibility=View.GONE
                             }else{
                                 dataBinding.age.text = getString(R.string.input)
                                 dataBinding.ageHintIv.visibility = View.VISIBLE
                             }
                                user.put("ageGroup", age)
                                SpHelper.setUserData(activity, user.toJSONString())

                                // Reports the task identified by 3 and 32. As with sex, only a
                                // non-null result is passed to sendTaskFinish.
                                MainActivity.doTask(activity, 3, 32) {
                                    it?.let {
                                        MainActivity.sendTaskFinish(3, it)
                                    }
                                }
                            }

                        } else {
                            showToast(response.getString("msg"))
                        }
                    }
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    closeLoading()
                }

                override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                    val string = response.body!!.string()
                    return JSON.parseObject(string)
                }
            })
    }

    /**
     * Loading starts here and stays on through doSaveLogoNet on success. Each failure branch below
     * closes it directly, since doSaveLogoNet is not reached.
     */
    private fun doUploadNet(file: File) {

        showLoading()

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {


            // The blocking multipart upload runs on IO. Any network, body or parse exception is
            // caught and turned into null, which the main branch reports as a failed request.
            val req = async(Dispatchers.IO) {
                try {
                    val body = HttpClient.multipart()
                        .url(ApiUrls.baseUrl + "file/upload")
                        .addFormField("module", "logo")
                        .addFormFile("file", file.name, file)
                        .build().execute()
                        .body!!
                    val string = body.string()
                    JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val response = req.await()


            if (response != null) {
                if ("1" == response.getString("code")) {

                    // The data field holds the uploaded image's logo value. It is passed on to be
                    // saved in the member record.
                    val logo = response.getString("data")

                    doSaveLogoNet(logo)

                } else {
                    showToast(response.getString("msg"))
                    closeLoading()
                }
            } else {
                showToast(getString(R.string.request_fail))
                closeLoading()
            }
        }
    }

    /**
     * Saves the uploaded logo on the member record and in the stored user object. On success it
     * reports task 2. No view on this screen is changed here. Loading, started in doUploadNet,
     * closes in onAfter.
     */
    private fun doSaveLogoNet(logo: String) {

        val req = MainActivity.createCommonParams(activity, "updateMemberInfo")

        req.put("logo", logo)

        HttpClient.post()
            .url(ApiUrls.updateMemberInfo)
            .jsonBody(req.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject>() {


                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    showToast(getString(R.string.request_fail))
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        if ("1" == response.getString("code")) {
                            currentUser?.let { user ->

                                user.put("logo", logo)
                                SpHelper.setUserData(activity, user.toJSONString())

                                MainActivity.doTask(activity, 2) {
                                    it?.let {
                                        MainActivity.sendTaskFinish(2, it)
                                    }
                                }
                            }

                        } else {
                            showToast(response.getString("msg"))
                        }
                    }
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    closeLoading()
                }

                // Same parsing as the other member-update calls. A missing body throws and goes to
                // the error path.
                override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                    val string = response.body!!.string()
                    return JSON.parseObject(string)
                }
            })
    }
}
