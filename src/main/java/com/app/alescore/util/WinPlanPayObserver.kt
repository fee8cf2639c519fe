package com.app.alescore.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.app.alescore.BaseActivity
import com.app.alescore.WinPlanActivity

class WinPlanPayObserver(private val activity: BaseActivity) : DefaultLifecycleObserver {

    // On the next resume, tells the win plan page that the pay order was created, then stops observing
    override fun onResume(owner: LifecycleOwner) {
        WinPlanActivity.sendPayStatus(activity, WinPlanActivity.Status.PAY_ORDER_CREATED)
        // Removing itself here stops later resumes from sending the status again.
        activity.lifecycle.removeObserver(this)
    }

}
