/*
 * Captures the vote panel as a watermarked JPEG and shares it with a localized match message. The
 * layout is drawn onto fc, and onResult receives 2. Some views are then made visible again, and a
 * denser watermark grid is tiled. On the IO dispatcher, bm is written to a timestamped file in the
 * external pictures directory. Net.getMemberShareContent supplies the url appended to the message
 * before AppUtils.shareFile runs, and onResult receives 3 at the end of that callback.
 */
package com.app.alescore.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.alescore.BaseActivity
import com.app.alescore.util.Net
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import java.io.File
import java.io.FileOutputStream

suspend fun BaseActivity.drawVoteImage(voteContentLayout: ConstraintLayout, fc: Canvas, onResult: ((Int) -> Unit)?,
                                       needHide: Boolean, actionLayout: View, voteHomeWinNameRemark: TextView,
                                       voteDrawNameRemark: TextView, voteAwayWinNameRemark: TextView,
                                       activity: BaseActivity, paint: Paint, bm: Bitmap, homeName: String,
                                       awayName: String, matchTimeInMillis: Long) {

    voteContentLayout.draw(fc)

    onResult?.invoke(2)

    // These changes run after the draw, so they do not appear in the captured image. Each remark
    // view is shown only when its tag is exactly true.
    if (needHide) {
        actionLayout.visibility = View.VISIBLE
    }
    voteHomeWinNameRemark.run {
        if (tag == true) {
            visibility = View.VISIBLE
        }
    }
    voteDrawNameRemark.run {
        if (tag == true) {
            visibility = View.VISIBLE
        }
    }
    voteAwayWinNameRemark.run {
        if (tag == true) {
            visibility = View.VISIBLE
        }
    }

    val w = fc.width * 0.25f
    val h = w * 102 / 235f
    var l = w * 0.1f
    var t = h * 0.2f
    val watermarkBM = BitmapFactory.decodeResource(activity.resources, R.mipmap.app_watermark)
    while (t < voteContentLayout.height) {
        val rect = RectF(l, t, l + w, t + h)
        fc.drawBitmap(watermarkBM, null, rect, paint)
        // Horizontal steps are 1.1 tiles and vertical steps only 0.6 tile height, so rows overlap
        // vertically. For a 1000 px canvas, l runs 25, 300, 575, 850, then 1125 wraps to -125,
        // while t grows by about 65.1 each time.
        l += w * 1.1f
        if (l >= fc.width) {
            l -= fc.width + w
        }
        t += h * 0.6f
    }
    watermarkBM.recycle()

    val file = withContext(Dispatchers.IO) {
        val file =
            File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
            // bm is unusable after this. No file is returned if writing fails.
            bm.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            // Leaves file null, so the share callback below skips sharing.
            return@withContext null
        } finally {
            try {
                out?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        file
    }

    Net.getMemberShareContent(activity, 1, 0L) { json ->
        if (json != null) {
            val replacedText1 = activity.getString(R.string.share_vote_text).replace("[home]", homeName).replace("[away]", awayName)
            val dateFormat = activity.getString(R.string.date_format_2) + " HH:mm"
            val formatDate = AppUtils.formatDate(matchTimeInMillis, dateFormat)
            val replacedText2 = replacedText1.replace("[time]", formatDate)
            val replacedText3 = replacedText2 + "\n--------------------\n" + json.getString("url")
            // The emptiness check uses the message before the url is appended. Even when sharing
            // is skipped or json is null, onResult still receives 3.
            if (AppUtils.isNotEmptyString(replacedText2) && file != null) {
                AppUtils.shareFile(activity, file, "image/jpeg", activity.getString(com.qq.e.R.string.app_name), replacedText3)
            }
        }
        onResult?.invoke(3)
    }
}
