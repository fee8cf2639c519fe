/*
 * Base for data-bound fragments that switch pages when a local broadcast tells them to. onCreate
 * copies nextPage and thirdPage from the fragment's args. onViewCreated registers a receiver for
 * "ACTION_SHOW_PAGE", and each such broadcast calls doStartPage with its page, nextPage and
 * thirdPage extras. The default doStartPage does nothing, so subclasses override it. The receiver
 * stays registered until onDestroy removes it.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class StartPageFragment<T: ViewDataBinding>: DataBindingFragment<T>() {

    /**
     * Both start at -1 until onCreate overwrites them from args.
     */
    var nextPage = -1
    var thirdPage = -1

    open fun doStartPage(position: Int, nextPage: Int, thirdPage: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.apply {
            nextPage = getIntValue("nextPage")
            thirdPage = getIntValue("thirdPage")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(myReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter("ACTION_SHOW_PAGE")
        // Stays registered until onDestroy, so broadcasts still reach doStartPage after the view is
        // gone until the fragment itself is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(myReceiver)
        // The unregister just above keeps a second onViewCreated, after the view is recreated,
        // from adding the same receiver again.
        LocalBroadcastManager.getInstance(activity).registerReceiver(myReceiver, filter)
    }

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_SHOW_PAGE" -> {
                    // An extra that is absent reads as -1, so a bare broadcast passes -1 for all
                    // three values.
                    val position = intent.getIntExtra("page", -1)
                    val nextPage = intent.getIntExtra("nextPage", -1)
                    val thirdPage = intent.getIntExtra("thirdPage", -1)
                    doStartPage(position, nextPage, thirdPage)
                }
            }
        }
    }
}
