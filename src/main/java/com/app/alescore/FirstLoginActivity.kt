/*
 * Shows a login-choice screen over a background image taken from the "bgUrl" extra, or a bundled
 * image if loading fails. Its buttons open one of two login screens or skip straight ahead. A
 * local "ACTION_ON_USER_LOGIN" broadcast, sent after a login elsewhere, takes the same step
 * forward. That step, doNext, opens MainActivity with this activity's extras and then closes this
 * screen. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFirstLoginBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppUtils

class FirstLoginActivity : DataBindingActivity<ActFirstLoginBinding>() {

    companion object {
        /**
         * The bundle's extras are added after "bgUrl", so a "bgUrl" key inside bundle replaces the
         * bgUrl argument.
         */
        fun startActivity(activity: BaseActivity, bgUrl: String?, bundle: Bundle?) {
            val intent = Intent(activity, FirstLoginActivity::class.java)
            intent.putExtra("bgUrl", bgUrl)
            if (null != bundle) {
                intent.putExtras(bundle)
            }
            activity.startActivity(intent)
        }
    }


    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "ACTION_ON_USER_LOGIN" -> {
                    doNext()
                }
            }
        }
    }


    /**
     * Read once, when Glide first loads it in onCreate; a null value falls through to the error
     * image.
     */
    private val bgUrl: String? by lazy {
        intent.getStringExtra("bgUrl")
    }

    override fun getContentLayoutId(): Int = R.layout.act_first_login


    private fun doNext() {
        // All extras, "bgUrl" included, are forwarded unchanged to MainActivity.
        MainActivity.startActivity(activity, intent.extras)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glide.with(activity)
            .load(bgUrl)
            .error(R.mipmap.login_bg_img)
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.bgImage)
        dataBinding.onKeyLogin.setOnClickListener {
            // Taps that AppUtils.isRapidClick flags are ignored here and in the other two buttons.
            if(!AppUtils.isRapidClick()) {
                OnKeyLoginActivity.startActivity(activity)
            }
        }
        dataBinding.msgCodeLogin.setOnClickListener {
            if(!AppUtils.isRapidClick()) {
                LoginActivity.startActivity(activity)
            }
        }
        dataBinding.skipLogin.setOnClickListener {
            if(!AppUtils.isRapidClick()) {
                doNext()
            }
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, IntentFilter("ACTION_ON_USER_LOGIN"))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so the receiver cannot call doNext after this
        // activity is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }


    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

}
