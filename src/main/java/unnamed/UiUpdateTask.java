/*
 * Runnable that captures every argument for UI.Companion.launchVoteImageShare when built and makes
 * that single call when run. This lets the share be deferred to whichever thread or queue runs the
 * task, still with the exact values given at construction. All fields are final, so each task
 * replays one fixed set of inputs, and running it twice repeats the call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.alescore.BaseActivity;
import com.app.alescore.util.UI;

import kotlin.jvm.functions.Function1;

public final class UiUpdateTask implements Runnable {
    public final BaseActivity activity;
    public final ConstraintLayout layout;
    public final Canvas canvas;
    public final Function1 callback;
    public final boolean enabled;
    public final View view;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final Paint paint;
    public final Bitmap bitmap;
    public final String title;
    public final String subtitle;
    public final long timestamp;

    /**
     * Only stores its arguments; no drawing or view work happens until run is called.
     */
    public UiUpdateTask(BaseActivity activity, ConstraintLayout layout, Canvas canvas, Function1 callback,
                        boolean enabled, View view, TextView titleView, TextView subtitleView,
                        TextView footerView, Paint paint, Bitmap bitmap, String title, String subtitle, long timestamp) {
        this.activity = activity;
        this.layout = layout;
        this.canvas = canvas;
        this.callback = callback;
        this.enabled = enabled;
        this.view = view;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.paint = paint;
        this.bitmap = bitmap;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Passes the fields in constructor order; the task keeps the activity, views, canvas and
        // bitmap referenced until it runs.
        UI.Companion.launchVoteImageShare(activity, layout, canvas, callback,
                enabled, view, titleView, subtitleView, footerView, paint, bitmap, title, subtitle, timestamp);
    }
}
