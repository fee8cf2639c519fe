/*
 * A translucent overlay screen shows the gains from a sign action and animates itself in and out.
 * The start method packs a JSON object into the "signData" extra. onCreate reads that extra and
 * writes two "+" prefixed values. It then scales the dialog in while fading the background colour.
 * A background tap, the close icon or back each run onBackPressed, which plays the reverse
 * animations and closes the activity only once the shrink ends.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import unnamed.AppUtils
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient as HttpRequests
import unnamed.JsonParser as Json
import unnamed.JsonObject

class SignResultActivity : BaseActivity() {
    companion object {
        /**
         * A null object leaves the extra null, because the safe call skips toJsonString. Zero
         * transition resources mean only the view animations are seen.
         */
        fun start(activity: BaseActivity, wz: JsonObject?) {
            val intent = Intent(activity, SignResultActivity::class.java)
            intent.putExtra("signData", wz?.toJsonString())
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Any exception inside async is printed and becomes a null result, so await yields null rather
     * than throwing. That includes a null body hitting the !! operator.
     */
    private fun getFBLeagueInfoNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                val nz = MainActivity.buildRequestParams(activity, "getLeagueInfo")
                try {
                    val response = HttpRequests.post().url(ApiUrls.API_URL).content(nz.toJsonString())
                        .build()
                        .execute()
                        .body
                    val body = response!!.string()
                    val wz = Json.parseObject(body)
                    return@async wz.getJsonObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }
            val wz = deferred.await()

        }
    }

    private fun initNet() {

    }


    /**
     * Zero transitions keep the close instant, matching start, since the fade and shrink have
     * already played.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }


    override fun onBackPressed() {
        // Fade the dimmed background out while the dialog shrinks away
        AppUtils.animateBackgroundColor(
            findViewById<ConstraintLayout>(R.id.mainBackground),
            -0x78000000,
            0x00000000,
            200,
            null
        )

        // If loading or starting the shrink animation fails, the catch falls back to plain back
        // handling so the screen can still close.
        try {
            val outAnim = AnimationUtils.loadAnimation(activity, R.anim.out_to_small)
            // fillAfter holds the shrunken state, so the dialog does not snap back to full size
            // before the activity closes.
            outAnim.fillAfter = true
            outAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The real back handling waits for the shrink to end; calling it at once would
                // close the window before the animation is seen.
                override fun onAnimationEnd(animation: Animation?) {
                    super@SignResultActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            findViewById<ConstraintLayout>(R.id.mainView).startAnimation(outAnim)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window lets the animated mainBackground colour alone dim the screen
        // underneath.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        setContentView(R.layout.activity_sign_result)

        findViewById<ConstraintLayout>(R.id.mainBackground).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            onBackPressed()
        }

        // The let block runs only when parsing yields an object. changeCzz goes to expTv and
        // changeYd to coinTv.
        val wz = Json.parseObject(intent.getStringExtra("signData"))
        wz?.let {
            findViewById<SafeTextView>(R.id.expTv).text = "+" + AppUtils.formatNumber(it.getDoubleValue("changeCzz"))
            findViewById<SafeTextView>(R.id.coinTv).text = "+" + AppUtils.formatNumber(it.getDoubleValue("changeYd"))
        }

        val inAnim = AnimationUtils.loadAnimation(activity, R.anim.in_from_small)
        inAnim.fillAfter = true
        findViewById<ConstraintLayout>(R.id.mainView).startAnimation(inAnim)

        // This runs the reverse of onBackPressed, fading over 200 ms from transparent to the
        // colour the back handler starts from.
        AppUtils.animateBackgroundColor(
            findViewById<ConstraintLayout>(R.id.mainBackground),
            0x00000000,
            -0x78000000,
            200,
            null
        )

        initNet()
    }
}
