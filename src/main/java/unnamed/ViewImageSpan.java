package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Draws a view (a badge, an icon with a label…) in place of the characters it spans, centred on the
 * line. The view is measured at its own size when the span is made.
 */
public class ViewImageSpan extends ReplacementSpan {

    private final View view;

    public ViewImageSpan(View view) {
        this.view = view;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int center = (font.ascent + font.descent) / 2;
            int half = view.getMeasuredHeight() / 2;
            fm.ascent = Math.min(font.ascent, center - half);
            fm.descent = Math.max(font.descent, center + half);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int center = y + (font.ascent + font.descent) / 2;
        canvas.save();
        canvas.translate(x, center - view.getMeasuredHeight() / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
