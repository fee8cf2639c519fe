/*
 * Shows a transparent, dialog-like screen where the user enters a whole-number multiple from 1 to
 * 50, and hands the value back to the caller as an activity result. The caller starts it through
 * the companion with the current value in the "multiple" extra. onCreate fills in and focuses the
 * field, opens the keyboard and fades the backdrop to translucent black. OK checks the input, sets
 * RESULT_OK with the new value and leaves through onBackPressed, which fades the backdrop out
 * before the normal back handling closes the screen with no transition.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Selection
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppUtils
import unnamed.KeyboardUtils

class MultipleInputActivity : BaseActivity() {
    private val editText by lazy { findViewById<EditText>(R.id.editText) }
    private val mainBackground by lazy { findViewById<View>(R.id.mainBackground) }
    override fun finish() {
        super.finish()
        // Plays no exit animation, to match the zero transition the companion sets when the screen
        // opens.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Returns early when AppUtils reports a click within 500 ms, so repeated presses do not
        // start a second fade.
        if (AppUtils.isRapidClickWithin(500L)) return
        try {
            AppUtils.animateAlpha(mainBackground, 0f, 300L, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super@MultipleInputActivity.onBackPressed()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // If the fade cannot start, back handling runs at once without it.
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_multiple_input)

        val ok = findViewById<TextView>(R.id.ok)
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ok.performClick()
            }
            // Returning true consumes every editor action, not only Done.
            true
        }
        editText.setText(intent.getIntExtra("multiple", 1).toString())
        // Puts the cursor after the filled-in digits.
        Selection.setSelection(editText.text, editText.length())
        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText)

        ok.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            val inputText = editText.text.toString().trim()
            var input = 0
            try {
                input = inputText.toInt()
            } catch (e: Exception) {
                // Invalid input stays 0 and is rejected by the range check below
            }
            // For example, "7" is accepted, while "0", "51" or "abc" (which stays 0) show the
            // range toast and leave the screen open.
            if (input in 1..50) {
                val data = Intent()
                data.putExtra("multiple", input)
                setResult(RESULT_OK, data)
                // Resets the AppUtils click timing before leaving, so the rapid-click check at the
                // start of onBackPressed does not swallow this exit.
                AppUtils.resetClickTime()
                onBackPressed()
            } else {
                activity.showToast(activity.getString(R.string.please_input_1_50))
            }
        }

        mainBackground.setOnClickListener {
            KeyboardUtils.hideKeyboard(editText)
            onBackPressed()
        }

        // Starts transparent and animates to 0x88000000 over 300 ms, the reverse of the alpha fade
        // used on the way out.
        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        AppUtils.animateBackgroundColor(
            mainBackground,
            Color.TRANSPARENT,
            0x88000000.toInt(),
            300L,
            null
        )
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
            .navigationBarColorInt(Color.WHITE).fitsSystemWindows(false)
            .keyboardEnable(
                true,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            ).init()
    }

    companion object {
        @JvmStatic
        fun startActivityForResult(activity: Activity, multiple: Int, requestCode: Int) {
            val intent = Intent(activity, MultipleInputActivity::class.java)
            intent.putExtra("multiple", multiple)
            activity.startActivityForResult(intent, requestCode)
            // Turns off the opening transition so the only thing seen is the backdrop fading in.
            activity.overridePendingTransition(0, 0)
        }
    }
}
