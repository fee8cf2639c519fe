/*
 * Shows a bottom-sheet style editor for one match's remark, launched from a fragment for a result,
 * and hands the trimmed text back to that fragment. The launcher passes the match data as extras,
 * which the lazy fields read back. onCreate fades in a dimmed background and slides the popup up.
 * Every way out goes through close(), which reverses both animations and then either cancels or
 * runs the save callback. Default window transitions are switched off on entry and exit so that
 * only these animations are seen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppUtils

class EditMatchRemarkActivity : BaseActivity() {
    companion object Launcher {
        @Suppress("DEPRECATION")
        fun startActivityForResult(
            fragment: Fragment,
            matchId: Long,
            sportType: Int,
            homeName: String?,
            awayName: String?,
            remark: String?,
            requestCode: Int
        ) {
            // requireContext() throws if the fragment is not attached, so this must be called
            // while the fragment is live.
            val context = fragment.requireContext()
            val aty = fragment.activity
            val intent = Intent(context, EditMatchRemarkActivity::class.java)
            intent.putExtra("matchId", matchId)
            intent.putExtra("sportType", sportType)
            intent.putExtra("homeName", homeName)
            intent.putExtra("awayName", awayName)
            intent.putExtra("remark", remark)
            // The result comes back to this fragment's onActivityResult with requestCode, as
            // RESULT_OK plus extras from doSave or as RESULT_CANCELED from close().
            fragment.startActivityForResult(intent, requestCode)
            // A zero animation id removes the system slide, so the popup's own in_from_bottom
            // animation is the only motion shown.
            aty?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Defaults apply when an extra is missing: matchId becomes -1 and sportType becomes 0, and
     * doSave echoes these values back unchanged.
     */
    private val matchId by lazy { intent.getLongExtra("matchId", -1) }
    private val sportType by lazy { intent.getIntExtra("sportType", 0) }
    private val homeNameText by lazy { intent.getStringExtra("homeName") }
    private val awayNameText by lazy { intent.getStringExtra("awayName") }
    private val remark by lazy { intent.getStringExtra("remark") }

    private val contentView by lazy { findViewById<View>(R.id.contentView) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val homeName by lazy { findViewById<TextView>(R.id.homeName) }
    private val awayName by lazy { findViewById<TextView>(R.id.awayName) }
    private val saveTv by lazy { findViewById<TextView>(R.id.saveTv) }
    private val editText by lazy { findViewById<EditText>(R.id.editText) }
    private val textCount by lazy { findViewById<TextView>(R.id.textCount) }
    private val clearTv by lazy { findViewById<TextView>(R.id.clearTv) }
    private val popupView by lazy { findViewById<View>(R.id.popupView) }


    // Plays the exit animation, then runs [function] or cancels and finishes when none is given
    private fun close(function: (() -> Unit)? = null) {
        // A second call within 500 ms returns at once, so a double tap cannot start the exit
        // animation or finish twice.
        if (AppUtils.isRapidClickWithin(500)) {
            return
        }
        val et = editText
        if (et != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(et.windowToken, 0)
        }

        val animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)

        animation.duration = 300
        // fillAfter keeps the popup at the end of the slide-out until finish, so it does not jump
        // back into place.
        animation.fillAfter = true
        popupView.startAnimation(animation)
        try {
            // Fades the dim layer from semi-transparent black to transparent over the same 300 ms
            // as the slide.
            AppUtils.animateBackgroundColor(
                contentView,
                0x88000000.toInt(),
                Color.TRANSPARENT, 300, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The 300 ms delay matches the animation duration, so the result is set and the activity
        // ends only after the popup has left the screen.
        editText?.postDelayed({
            if (function == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                function.invoke()
            }
        }, 300)
    }

    /**
     * Saving reuses close() with a callback, so the exit animation runs first and RESULT_OK is set
     * in place of the default cancel.
     */
    private fun doSave() {
        if (editText != null) {
            close {
                val data = Intent()
                data.putExtra("matchId", matchId)
                data.putExtra("sportType", sportType)
                // The remark is trimmed; for example "  nice game " comes back as "nice game", and
                // an empty field returns an empty string.
                data.putExtra("remark", editText.text?.toString()?.trim())
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        close()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window lets the screen underneath show through the dim colour that
        // contentView animates.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_edit_match_remark)
        // contentView is the dimmed area outside the popup, so a tap there dismisses as a cancel.
        contentView.setOnClickListener {
            close()
        }
        backIv.setOnClickListener {
            close()
        }
        homeName.text = homeNameText
        awayName.text = awayNameText
        saveTv.isEnabled = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter uses the trimmed length; for example "  ab " shows "2/100". The
                // limit of 100 is only displayed here and is not enforced.
                textCount?.text = "${s?.toString()?.trim()?.length ?: 0}/100"
                saveTv.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        saveTv.setOnClickListener {
            doSave()
        }
        // The watcher is already attached, so this setText fires afterTextChanged, which fills the
        // counter and enables save.
        editText.setText(remark)
        clearTv.setOnClickListener {
            // Clearing also goes through the watcher, so the counter resets to "0/100" and save
            // stays enabled.
            editText.setText("")
        }
        try {
            // The reverse of the fade in close(), from transparent to semi-transparent black over
            // 300 ms.
            AppUtils.animateBackgroundColor(contentView, Color.TRANSPARENT, 0x88000000.toInt(), 300, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val animation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)

        animation.duration = 300
        animation.fillAfter = true
        popupView.startAnimation(animation)
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
    }
}
