/*
 * Collects a feedback message with one optional image and posts it to the feedback API. Tapping
 * the image opens the gallery. The picked image is uploaded at once, and the returned URL is kept
 * in imageUrl and shown in place of the placeholder. Tapping submit sends the trimmed text
 * together with that URL. The submit request therefore includes an image only if its upload has
 * already finished. Both requests run inside async on Dispatchers.IO within lifecycleScope, and
 * their toasts and finish() run after await.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFeedbackBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient as HttpUtils
import unnamed.UriPathUtils as PathUtils
import unnamed.ToastUtils

class FeedbackActivity : DataBindingActivity<ActFeedbackBinding>() {

    /**
     * 已上传图片的地址
     */
    private var imageUrl = ""

    override fun getContentLayoutId(): Int {
        return R.layout.act_feedback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { finish() }
        dataBinding.image.setOnClickListener {
            // Drops taps that isRapidClick reports as too quick, so the picker is not opened twice
            // in a row.
            if (AppUtils.isRapidClick()) return@setOnClickListener
            startPick()
        }
        dataBinding.rightTv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // Trimming makes whitespace-only input count as empty, which shows the hint instead of
            // sending a request.
            val s = dataBinding.editText.text.toString().trim()
            if (s.isEmpty()) {
                showToast(getString(R.string.feedback_hint))
                return@setOnClickListener
            }
            doSaveNet(s)
        }
    }

    private fun doSaveNet(s: String) {
        // The job belongs to lifecycleScope, so it is cancelled with the activity, and exceptions
        // outside the try go to the shared error handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val requestJob = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "memberFeedbackSet")
                json["type"] = 6
                // Only the most recent uploaded image URL is sent, as a single-item array, or an
                // empty array when no image was uploaded.
                json["imgUrls"] = if (imageUrl.isEmpty()) JSONArray() else JSONArray(listOf(imageUrl))
                json["content"] = s
                // Any exception from the request or the parse is printed and leaves jsonObject
                // null, which the caller reports as request_fail.
                var jsonObject: JSONObject? = null
                try {
                    val response = HttpUtils.postString().url(ApiUrls.API_URL)
                        .content(json.toJSONString())
                        .build()
                        .execute()
                    val body = response.body
                    val jsonString = body?.string()
                    val jsonObjectTemp = JSON.parseObject(jsonString)
                    jsonObject = jsonObjectTemp
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                jsonObject
            }
            val result = requestJob.await()
            if (result != null) {
                // Success needs the code field to equal the string "1"; putting the literal first
                // means a missing code simply counts as failure.
                if ("1" == result.getString("code")) {
                    showToast(getString(R.string.submit_success))
                    // The screen closes only on success, so after a failure the typed text stays
                    // and can be resubmitted.
                    finish()
                } else {
                    showToast(result.getString("msg"))
                }
            } else {
                showToast(getString(R.string.request_fail))
            }
        }
    }

    private fun startPick() {
        val getAlbum = Intent(Intent.ACTION_PICK)
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            // Request code 1 is what onActivityResult checks; if no app can handle the pick
            // intent, the exception is swallowed and nothing happens.
            startActivityForResult(getAlbum, 1)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick that returns no intent or no URI ends the handling here without a message.
        if (requestCode == 1) {
            data?.let { f ->
                f.data?.let { uri ->
                    ToastUtils.log(uri.toString())
                    tryUploadImage(uri)
                }
            }
        }
    }

    private fun tryUploadImage(uri: Uri?) {
        uri?.let { f ->
            val path = PathUtils.getPath(activity, f)
            ToastUtils.log(path)
            // The content URI is turned into a file path by PathUtils, because the upload call
            // sends a File.
            val file = File(path)
            // Only an existing, readable regular file is uploaded; anything else shows image_fail.
            if (file.isFile && file.canRead()) {
                lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    val requestJob = async(Dispatchers.IO) {
                        var jsonObject: JSONObject? = null
                        try {
                            // Multipart upload with the file under field "file" and module
                            // "expert".
                            val response = HttpUtils.post().url(ApiUrls.UPLOAD_BASE_URL + "file/upload")
                                .addParams("module", "expert")
                                .addFile("file", file.name, file)
                                .build()
                                .execute()
                            // If the body is null, the non-null assertion throws inside the try,
                            // which yields a null result and the request_fail toast.
                            jsonObject = JSON.parseObject(response.body!!.string())
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                        jsonObject
                    }
                    val result = requestJob.await()
                    if (result != null) {
                        if ("1" == result.getString("code")) {
                            // The data field holds the uploaded image URL; it is loaded with a
                            // cross-fade into the same view the user tapped.
                            this@FeedbackActivity.imageUrl = result.getString("data")
                            Glide.with(activity)
                                .load(this@FeedbackActivity.imageUrl)
                                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                .into(this@FeedbackActivity.dataBinding.image)
                        } else {
                            showToast(result.getString("msg"))
                        }
                    } else {
                        showToast(getString(R.string.request_fail))
                    }
                }
            } else {
                showToast(getString(R.string.image_fail))
            }
        }
    }

    companion object {
        /**
         * Starts this screen with an intent that carries no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onInitImmersionBar() {
        // Dark status bar icons over a transparent status bar, and a white navigation bar; content
        // is not inset by the system windows.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

}
