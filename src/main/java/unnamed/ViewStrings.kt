package unnamed

import android.view.View
import androidx.annotation.StringRes

/** A string resource read through the view's context (UI fills score texts with it). */
fun View.getString(@StringRes id: Int): String = context.getString(id)
