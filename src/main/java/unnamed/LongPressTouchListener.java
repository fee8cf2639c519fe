/*
 * Detects a long press: ACTION_DOWN posts a runnable on the given Handler after the duration, and
 * moving beyond the slop, lifting or cancelling removes it. It returns true for every event, so
 * the view gets no other touch handling. The start point is recorded only on ACTION_DOWN, so
 * moving back does not reschedule a cancelled press.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {
    public final Handler handler;
    public final long duration;
    public final View.OnLongClickListener listener;
    public final View view;
    public Runnable longPressRunnable;
    public int lastX, lastY, touchSlop;

    public LongPressTouchListener(Handler handler, long duration,
                                  View.OnLongClickListener l,
                                  View view) {
        this.handler = handler;
        this.duration = duration;
        this.listener = l;
        this.view = view;
        // The slop is a fixed 50 raw pixels, not scaled by screen density.
        touchSlop = 50;
        longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removing any earlier post first ensures only one pending long press per
                // listener.
                handler.removeCallbacks(longPressRunnable);
                lastX = x;
                lastY = y;
                handler.postDelayed(longPressRunnable, duration);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point. For example, from (100,100) a
                // move to (160,100) is 60 > 50 and cancels.
                if (Math.abs(lastX - x) > touchSlop
                        || Math.abs(lastY - y) > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        // Consumes every event, including ones no case handles.
        return true;
    }
}
