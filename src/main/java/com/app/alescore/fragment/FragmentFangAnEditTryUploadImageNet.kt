/*
 * Posts a file as a multipart form to the file/upload endpoint with module expert, and returns the
 * parsed JSON reply or null on any failure.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient
import java.io.File

fun tryUploadImageNet(file: File): JSONObject? {
    try {
        val response = HttpClient.postForm().url(ApiUrls.BASE_URL + "file/upload")
            .addParam("module", "expert")
            .addFile("file", file.name, file)
            .build().execute()
        // A missing body throws here, so the caller gets null.
        return JSON.parseObject(response.body!!.string())
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/** The name FragmentFangAnEdit calls it by. */
fun uploadNet(file: File): JSONObject? = tryUploadImageNet(file)
