/*
 * Renders a match statistics list into a shareable JPEG and passes it to the share flow. The
 * recycler is drawn onto fc, a watermark is tiled over it, and bm is compressed to a timestamped
 * file on the IO dispatcher. A url from Net.getMemberShareContent is then appended to a localized
 * message. onResult receives 2 after drawing and 3 once the network callback finishes.
 */
package com.app.alescore.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BaseActivity
import com.app.alescore.util.Net
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import java.io.File
import java.io.FileOutputStream

suspend fun BaseActivity.drawMatchStatImage(matchStatRecycler: RecyclerView, fc: Canvas, onResult: ((Int) -> Unit)?,
                                            activity: BaseActivity, paint: Paint, bm: Bitmap, homeName: String, awayName: String,
                                            matchTimeInMillis: Long) {


    matchStatRecycler.draw(fc)

    onResult?.invoke(2)

    val w = fc.width * 0.25f
    // Each tile is a quarter of the canvas width, with height in 235:102 proportion; a 1000 px
    // canvas gives tiles about 250 by 108.5.
    val h = w * 102 / 235f
    var l = w * 0.1f
    var t = h * 0.2f
    val watermarkBM = BitmapFactory.decodeResource(activity.resources, R.mipmap.app_watermark)
    // Tiles step diagonally until they pass the recycler's height, not the canvas height. When l
    // reaches the canvas width it is pulled back by width plus one tile: 925 + 300 = 1225 becomes
    // -25, so that tile is clipped at the left edge.
    while (t < matchStatRecycler.height) {
        val rect = RectF(l, t, l + w, t + h)
        fc.drawBitmap(watermarkBM, null, rect, paint)
        l += w * 1.2f
        if (l >= fc.width) {
            l -= fc.width + w
        }
        t += h * 1.2f
    }
    watermarkBM.recycle()

    // The result is null when opening or compressing fails.
    val file = withContext(Dispatchers.IO) {
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
            // bm is unusable after this. No file is returned if writing fails.
            bm.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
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
            val replacedText1 = activity.getString(R.string.share_match_stat_text).replace("[home]", homeName).replace("[away]", awayName)
            val dateFormat = activity.getString(R.string.date_format_2) + " HH:mm"
            val formatDate = AppUtils.formatDate(matchTimeInMillis, dateFormat)
            val replacedText2 = replacedText1.replace("[time]", formatDate)
            val replacedText3 = replacedText2 + "\n--------------------\n" + json.getString("url")
            // Sharing needs a non-empty message and a saved file; otherwise nothing is shared, but
            // onResult still receives 3.
            if (AppUtils.isNotEmptyString(replacedText2) && file != null) {
                AppUtils.shareFile(activity, file, "image/jpeg", activity.getString(com.qq.e.R.string.app_name), replacedText3)
            }
        }
        onResult?.invoke(3)
    }
}
