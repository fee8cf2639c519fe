/*
 * Settings wait in fields until build, which inflates the layout once, makes a new PopupWindow and
 * ties its dismiss to removing the dim. Every show method reaches the window through
 * getPopupWindow, which builds it on first use, and calls applyDim first, so the overlay goes on
 * before the window appears and comes off when it closes. Setters change only the fields, so after
 * build they take effect on the next build.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: set its look with the chain, then {@link #build()} and show it at a
 * place or under an anchor. While it shows, the view given to setDimView (or attachTo, setParent ...)
 * is dimmed with the dim colour at the dim amount. The callers reach the same settings under several
 * names; each short form hands on to the long one. It is an EasyPopup, as the option lists' rows
 * hand it on (tag_001) to callers that dismiss it as one.
 */
public class DialogBuilder extends com.zyyoona7.popup.EasyPopup {

    /**
     * Used only to inflate the layout in build.
     */
    private Context context;
    /**
     * Cleared by setContentView so the next build inflates the new layout, and reused by later
     * builds.
     */
    private View contentView;
    private int layoutId;
    private int animationStyle;
    /**
     * Both sizes default to wrapping the content; they take pixels or the MATCH_PARENT and
     * WRAP_CONTENT constants.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Focusable popups take key events, so Back closes them; with a background set,
     * outsideTouchable lets a touch outside close the popup.
     */
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean dimEnabled = true;
    /**
     * The dim amount, from 0 (no dim) to 1 (the full dim colour).
     */
    private float dimValue = 0.5f;
    /**
     * Opaque black by default; the dim amount scales this colour's own alpha.
     */
    private int dimColor = 0xFF000000;
    /**
     * The view whose overlay carries the dim layer; while it is null, nothing is dimmed.
     */
    private ViewGroup dimView;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public static DialogBuilder newBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    // ---- content ----

    public DialogBuilder setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    /**
     * Like the other short forms, these only call the long setter and return the same builder.
     */
    public DialogBuilder layout(Context context, int layoutId) { return setContentView(context, layoutId); }
    public DialogBuilder setLayout(Context context, int layoutId) { return setContentView(context, layoutId); }

    public DialogBuilder setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public DialogBuilder animStyle(int style) { return setAnimationStyle(style); }
    public DialogBuilder setAnimStyle(int style) { return setAnimationStyle(style); }

    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogBuilder width(int width) { return setWidth(width); }

    public DialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogBuilder height(int height) { return setHeight(height); }

    // ---- touches ----

    /** Focusable, and a touch outside closes it. */
    public DialogBuilder setFocusAndOutsideEnable(boolean enable) {
        this.focusable = enable;
        this.outsideTouchable = enable;
        return this;
    }

    public DialogBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public DialogBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /**
     * cancelable sets focusable alone, and the touch-outside forms set outsideTouchable alone;
     * setFocusAndOutsideEnable sets both.
     */
    public DialogBuilder cancelable(boolean cancelable) { return setFocusable(cancelable); }
    public DialogBuilder setCancelable(boolean cancelable) { return setFocusable(cancelable); }
    public DialogBuilder cancelOnTouchOutside(boolean cancel) { return setOutsideTouchable(cancel); }
    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) { return setOutsideTouchable(cancel); }
    public DialogBuilder setTouchOutside(boolean cancel) { return setOutsideTouchable(cancel); }

    // ---- dimming ----

    public DialogBuilder setBackgroundDimEnable(boolean enable) {
        this.dimEnabled = enable;
        return this;
    }

    public DialogBuilder dimEnabled(boolean enable) { return setBackgroundDimEnable(enable); }
    public DialogBuilder setDimEnabled(boolean enable) { return setBackgroundDimEnable(enable); }

    public DialogBuilder setDimValue(float value) {
        this.dimValue = value;
        return this;
    }

    public DialogBuilder dimAmount(float value) { return setDimValue(value); }
    public DialogBuilder setDimAmount(float value) { return setDimValue(value); }

    public DialogBuilder setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    public DialogBuilder backgroundColor(int color) { return setDimColor(color); }
    public DialogBuilder setBackgroundColor(int color) { return setDimColor(color); }
    public DialogBuilder setMaskColor(int color) { return setDimColor(color); }

    public DialogBuilder setDimView(ViewGroup view) {
        this.dimView = view;
        return this;
    }

    public DialogBuilder attachTo(ViewGroup view) { return setDimView(view); }
    public DialogBuilder setParent(ViewGroup view) { return setDimView(view); }
    public DialogBuilder setParentView(ViewGroup view) { return setDimView(view); }
    /**
     * Only sets the view to dim; it shows nothing.
     */
    public DialogBuilder show(ViewGroup view) { return setDimView(view); }

    // ---- other settings ----

    public DialogBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogBuilder listener(PopupWindow.OnDismissListener listener) { return setOnDismissListener(listener); }

    /** The content is measured again each time it shows (it always is here). */
    public DialogBuilder setNeedReMeasureWH(boolean need) {
        return this;
    }

    /** A popup window already shows above its activity's views; kept for the callers. */
    public DialogBuilder setShowOnTop(boolean onTop) {
        return this;
    }

    // ---- building and showing ----

    public DialogBuilder build() {
        // Inflated once per layout, so a later build reuses the view and keeps the views and
        // listeners already set on it. With no parent, the layout root's own size attributes are
        // not applied, so width and height are set on the window.
        if (contentView == null && context != null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // The dim is removed before the caller's listener runs. The listener field is read at
        // dismiss time, so a listener set after build still fires.
        popupWindow.setOnDismissListener(() -> {
            clearDim();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public DialogBuilder apply() { return build(); }
    public DialogBuilder init(Context context, int layoutId) { return setContentView(context, layoutId); }
    /**
     * Builds only; showing the popup takes one of the show methods with a place or an anchor.
     */
    public DialogBuilder show() { return build(); }

    /**
     * Builds on first use, so callers can find views or show the popup without calling build
     * themselves.
     */
    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            build();
        }
        return popupWindow;
    }

    public View getContentView() {
        return getPopupWindow().getContentView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View content = getContentView();
        // Null when there is no content view; the cast is unchecked, so a wrong target type fails
        // with ClassCastException where the result is assigned.
        return content == null ? null : (T) content.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims first, so the overlay is already in place when the window appears.
        applyDim();
        getPopupWindow().showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        applyDim();
        getPopupWindow().showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Shows next to the anchor. yGravity: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom
     * edges aligned; xGravity: 0 centre, 1 left of it, 2 right of it, 3 left edges aligned, 4 right
     * edges aligned.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        PopupWindow window = getPopupWindow();
        View content = window.getContentView();
        // Measured with no limits to learn the content's natural size before the window has laid
        // it out; the offsets below need that size.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int offX;
        // x offsets count from the anchor's left edge. With an anchor 200 wide and a popup 80
        // wide: centre gives (200-80)/2 = 60, left of it gives -80, right of it gives 200, and
        // right edges aligned gives 120.
        switch (xGravity) {
            case 1: offX = -w; break;
            case 2: offX = anchor.getWidth(); break;
            case 3: offX = 0; break;
            case 4: offX = anchor.getWidth() - w; break;
            default: offX = (anchor.getWidth() - w) / 2; break;
        }
        int offY;
        // A drop-down starts below the anchor's bottom edge, so y offsets count from there. With
        // an anchor 50 high and a popup 100 high: above gives -150, top edges gives -50, bottom
        // edges gives -100, and centre gives -150/2 = -75.
        switch (yGravity) {
            case 1: offY = -(anchor.getHeight() + h); break;
            case 2: offY = 0; break;
            case 3: offY = -anchor.getHeight(); break;
            case 4: offY = -h; break;
            default: offY = -(anchor.getHeight() + h) / 2; break;
        }
        applyDim();
        // The caller's x and y are extra shifts added to the computed offsets.
        window.showAsDropDown(anchor, offX + x, offY + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        // Does nothing before build or while the popup is hidden; a real dismiss runs the hook
        // that removes the dim.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The layer added to dimView's overlay; it is non-null only while a dim is on.
     */
    private ColorDrawable dimDrawable;

    private void applyDim() {
        // An existing layer means the popup is shown again without a dismiss between; adding a
        // second layer would darken the view twice.
        if (!dimEnabled || dimView == null || dimDrawable != null) {
            return;
        }
        dimDrawable = new ColorDrawable(dimColor);
        // Sized from the dim view's current size, so a view not yet laid out (0 by 0) shows no
        // dim.
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        // With the default amount of 0.5 the alpha is (int) 127.5 = 127.
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = dimView.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimView != null && dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
        }
        // Reset even when nothing was removed, so the next show can dim again.
        dimDrawable = null;
    }
}
