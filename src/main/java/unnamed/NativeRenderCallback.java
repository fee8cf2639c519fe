package unnamed;

/**
 * Events of a self-rendered native ad for its caller.
 */
public interface NativeRenderCallback {
    void onShow();

    void onClick();
}
