package unnamed;

/**
 * The data-binding listener a layout's click expression becomes: it hands the click on to its
 * binding with the id of the expression that set it.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    /** The name some bindings implement the listener under. */
    public interface ClickCallbackListener extends Listener {
    }
}
