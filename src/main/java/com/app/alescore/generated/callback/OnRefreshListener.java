package com.app.alescore.generated.callback;

/**
 * The data-binding callback a layout's refresh binding gets: a pull-to-refresh calls back into the
 * binding with the source id it was made with.
 */
public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final RefreshCallback mListener;
    final int mSourceId;

    public OnRefreshListener(RefreshCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface RefreshCallback {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
