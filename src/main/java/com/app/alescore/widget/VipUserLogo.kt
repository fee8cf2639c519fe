/*
 * Shows a round user avatar that switches between a logged-out, logged-in and VIP look. The init
 * block inflates the layout into this view, finds three child views and calls refresh with
 * logged-out values, so the view starts with the badge and spacer hidden. Callers then call
 * refresh whenever login state, avatar URL or VIP status changes. For logged-in users the avatar
 * is loaded by Glide with a circle crop and cross-fade. For logged-out users a local resource is
 * set directly.
 */
package com.app.alescore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.alescore.app.MyApp
import com.app.alescore.util.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R

class VipUserLogo @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val logo: ImageView
    private val vipIv: ImageView
    private val logoSpace: View

    val vipBackgroundResourceId: Int = R.mipmap.vip_avatar_img
    val defaultBackgroundResourceId: Int = R.drawable.shape_circle_bg_c8ffffff

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_user_logo, this, true)
        logo = findViewById(R.id.logo)
        vipIv = findViewById(R.id.vipIv)
        logoSpace = findViewById(R.id.logoSpace)

        refresh(false, null, false)
    }

    fun refresh(isLogin: Boolean, url: String?, isVip: Boolean) {
        if (isLogin) {
            try {
                // The resource from App.instance.getLoginAvatarRes() is both placeholder and error
                // image, so a failed load still shows an avatar. Any exception thrown while
                // building the request is only printed, which leaves the previous image in place.
                Glide.with(context).load(url).error(App.instance.getLoginAvatarRes())
                    .placeholder(App.instance.getLoginAvatarRes()).circleCrop()
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The VIP state swaps the ring background and shows badge and spacer together.
            // Otherwise both are set to GONE so they take no space in the layout.
            if (isVip) {
                logo.setBackgroundResource(vipBackgroundResourceId)
                vipIv.visibility = VISIBLE
                logoSpace.visibility = VISIBLE
            } else {
                logo.setBackgroundResource(defaultBackgroundResourceId)
                vipIv.visibility = GONE
                logoSpace.visibility = GONE
            }
        } else {
            // The logged-out branch sets the image synchronously, without Glide.
            logo.setImageResource(App.instance.getAvatarRes())
            logo.setBackgroundResource(defaultBackgroundResourceId)
            vipIv.visibility = GONE
            logoSpace.visibility = GONE
        }
    }
}
