package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import unnamed.HttpClient

/** Blocking requests of the plan editor, on the app's client; each returns the reply's body text. */
object OkHttpUtils {

    fun getRequest(url: String, headers: Map<String, String>): String? {
        val builder = HttpClient.get().url(url)
        headers.forEach { (k, v) -> builder.header(k, v) }
        return builder.build().execute().body?.string()
    }

    fun postJsonParams(url: String, json: String, headers: Map<String, String>): String? {
        val builder = HttpClient.post().url(url).content(json)
        headers.forEach { (k, v) -> builder.header(k, v) }
        return builder.build().execute().body?.string()
    }

    /** Posts the file and sign of [params] as a form; its callback is told the reply. */
    fun uploadTwoFiles(url: String, params: HttpUtils.UploadParameters?): String? {
        val builder = HttpClient.postForm().url(url)
        if (params != null) {
            builder.addParam(HttpUtils.SIGN, params.sign).addFile("file", params.file.name, params.file)
        }
        val text = builder.build().execute().body?.string()
        if (params != null) {
            val reply = try {
                JSON.parseObject(text)
            } catch (e: Exception) {
                null
            }
            params.callback.onSuccess(reply?.getIntValue("code") ?: 0, reply)
        }
        return text
    }
}
