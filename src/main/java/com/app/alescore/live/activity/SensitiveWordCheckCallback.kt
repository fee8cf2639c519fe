/*
 * Returns a chat text's sensitive-word check result through a (pass, text) callback, built around
 * the text being checked. The raw body string goes to onResponse, which parses it as JSON and
 * chooses by its code field. Network errors and parse failures let the original text through.
 */
package com.app.alescore.live.activity

import com.alibaba.fastjson.JSON

import okhttp3.Call
import okhttp3.Response

import unnamed.DebugLog2
import unnamed.JsonCallback

class SensitiveWordCheckCallback(

    private val callback: (Boolean, String) -> Unit,

    private val originalText: String

) : JsonCallback<String>() {



    override fun parseNetworkResponse(response: Response, id: Int): String {

        // Throws if the body is null; the body can be read only once.
        return response.body!!.string()

    }



    override fun onError(call: Call, e: Exception, id: Int) {

        DebugLog2.log("LiveIM", "checkSensitiveWords error: ${e.message}")

        callback(true, originalText)

    }



    override fun onResponse(response: String?, id: Int) {

        DebugLog2.log("LiveIM", "checkSensitiveWords response: $response")

        try {

            val jsonObject = JSON.parseObject(response)

            // A null body makes jsonObject null, so code is null and falls to the else branch.
            val code = jsonObject?.getIntValue("code")



            when (code) {

                1 -> {

                    // Code 1 passes and uses data as the text to send; a missing data field keeps
                    // the original.
                    val newText = jsonObject.getString("data") ?: originalText

                    callback(true, newText)

                }

                // Codes 16 and 15 both block the message and return the original text.
                16 -> {

                    callback(false, originalText)

                }

                15 -> {

                    callback(false, originalText)

                }

                else -> {

                    // Any other code, or none, passes the original text unchanged.
                    callback(true, originalText)

                }

            }

        } catch (e: Exception) {

            DebugLog2.log("LiveIM", "checkSensitiveWords parse error: ${e.message}")

            callback(true, originalText)

        }

    }

}
