// Stands in for Aliyun player's AliDisplayView: the view a player draws into. The stand-in player
// draws nothing, so this is a plain container that remembers the preferred surface kind.
package com.aliyun.player.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {
    public enum DisplayViewType {
        Either,
        SurfaceView,
        TextureView
    }

    private DisplayViewType preferDisplayView = DisplayViewType.Either;

    public AliDisplayView(Context context) {
        super(context);
    }

    public AliDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreferDisplayView(DisplayViewType type) {
        preferDisplayView = type;
    }
}
