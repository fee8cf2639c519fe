/*
 * Runs a background-color fade on a view: run() starts a 0-to-1 animator whose
 * ColorFadeUpdateListener blends the stored colors each frame, and equal colors start nothing, so
 * the listener is never called.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class ColorFadeRunnable implements Runnable {
    /**
     * All values are fixed at construction and read by ColorFadeUpdateListener on every frame.
     */
    public final int startColor;
    public final int endColor;
    public final long duration;
    public final View view;
    public final AnimatorListenerAdapter listener;

    public ColorFadeRunnable(int startColor, int endColor, long duration, View view, AnimatorListenerAdapter listener) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.duration = duration;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only the two colors are compared, so the view's current background is ignored and the
        // first frame jumps to startColor.
        if (startColor != endColor) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ColorFadeUpdateListener(this));
            if (listener != null) {
                valueAnimator.addListener(listener);
            }
            valueAnimator.start();
        }
    }
}
