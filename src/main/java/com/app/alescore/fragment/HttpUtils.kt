package com.app.alescore.fragment

import com.app.alescore.BaseActivity
import com.app.alescore.app.MyApp
import java.io.File
import unnamed.AppUtils

/** Headers and upload fields of the plan editor's requests (see HttpUrl, OkHttpUtils). */
object HttpUtils {
    const val SIGN = "sign"

    /**
     * The headers of a request to [url]: the signed-in member's token (none when signed out), the
     * time, and the sign over the address and the time, made as createCommonForNet makes verifyStr.
     */
    fun getHeadParameters(url: String): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val map = LinkedHashMap<String, String>()
        BaseActivity.getTokenFor(MyApp.instance)?.let { map["token"] = it }
        map["timestamp"] = timestamp
        map[SIGN] = AppUtils.md5(url.substringBefore('?') + "52" + timestamp)
        return map
    }

    /** The fields of an upload of [file] under [sign]; [callback] is told the server's reply. */
    fun addParameters(file: File, sign: String, callback: IOSS): UploadParameters =
        UploadParameters(file, sign, callback)

    class UploadParameters(val file: File, val sign: String, val callback: IOSS)
}
