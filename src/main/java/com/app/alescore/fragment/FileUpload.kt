/*
 * Posts the given file as multipart form data, tagged with module "expert", to the file server's
 * upload path and returns the parsed JSON reply, or null if sending, reading or parsing throws.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls as ApiConfig
import unnamed.HttpClient as HttpHelper
import java.io.File

suspend fun uploadFile(file: File): JSONObject? {
    return try {
        val response = HttpHelper.post().url("${ApiConfig.FILE_SERVER_URL}file/upload")
            .addParams("module", "expert")
            .addFile("file", file.name, file)
            .build().execute()
        JSON.parseObject(response.body!!.string())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
