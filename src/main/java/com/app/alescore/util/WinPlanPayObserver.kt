package com.app.alescore.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.app.alescore.BaseActivity
import com.app.alescore.WinPlanActivity

class WinPlanPayObserver(private val activity: BaseActivity) : DefaultLifecycleObserver {

    // On the next resume, opens the win plan page in the pay-order-created state, then stops observing
    override fun onResume(owner: LifecycleOwner) {
        WinPlanActivity.start(activity, WinPlanActivity.Status.PAY_ORDER_CREATED)
        // Removing itself here stops later resumes from reopening the win plan page.
        activity.lifecycle.removeObserver(this)
    }

}
