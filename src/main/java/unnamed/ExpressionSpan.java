package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An emoji picture in chat text; its source is the emoji's name (see AppUtils.parseEmojiText). */
public class ExpressionSpan extends ImageSpan {

    public ExpressionSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
