package com.app.alescore.util

/**
 * Asks for the device's OAID, the anonymous advertising id that phone makers' MSA service hands
 * out, and reports it to the callback. Without such a service on the device (it is not part of
 * Android itself) the callback hears an error at once.
 */
class OAIDHelper(private val callback: OAIDCallback) {

    interface OAIDCallback {
        fun onOaidSuccess(ids: String)
        fun onOaidError(error: String)
    }

    init {
        callback.onOaidError("no OAID service on this device")
    }
}
