// Stand-in for BubbleView (pw.xiaohaozi.bubbleview.BubbleView), which no registry serves: a layout drawn
// as a rounded speech bubble with a small arrow under it, in a colour the app sets (j), the arrow at
// an offset from the left (setArrowOffset, in dp) or else in the middle.
package pw.xiaohaozi.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float density;
    private final float arrowHeight;
    private int arrowOffsetDp = -1;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arrowHeight = 5 * density;
        paint.setColor(0xE6333333);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    /** The bubble's fill colour. */
    public void j(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Where the arrow sits, in dp from the left edge. */
    public void setArrowOffset(int offsetDp) {
        arrowOffsetDp = offsetDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - arrowHeight;
        float radius = Math.min(6 * density, h / 2);
        body.set(0, 0, w, h);
        float arrowX = arrowOffsetDp >= 0 ? arrowOffsetDp * density + arrowHeight : w / 2;
        arrowX = Math.max(radius + arrowHeight, Math.min(w - radius - arrowHeight, arrowX));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        path.moveTo(arrowX - arrowHeight, h);
        path.lineTo(arrowX, h + arrowHeight);
        path.lineTo(arrowX + arrowHeight, h);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
