package com.app.alescore.generated.callback;

/**
 * The data-binding listener a layout's pull-to-refresh expression becomes: it hands the refresh on
 * to its binding with the id of the expression that set it.
 */
public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }

    /** The name some bindings implement the listener under. */
    public interface RefreshCallback extends Listener {
    }
}
