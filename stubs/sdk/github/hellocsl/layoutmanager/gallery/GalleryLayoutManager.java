// Stand-in for GalleryLayoutManager (github.hellocsl.layoutmanager.gallery.GalleryLayoutManager), which no
// registry serves: a one-row list whose items snap to the middle, the first and last too; each item is
// handed to the ItemTransformer with its distance from the middle (-1..1) as the list moves, and the
// item that settles in the middle is reported as selected.
package github.hellocsl.layoutmanager.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub extends LinearLayoutManager and centres the first and last items with an added item
 * decoration, unlike the library's GalleryLayoutManager, which extends RecyclerView.LayoutManager
 * and lays out and centres its items itself.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Lays recyclerView out as the gallery, starting at selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        // Room before the first item and after the last lets them reach the middle.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = state.getItemCount();
                int size = getOrientation() == HORIZONTAL ? parent.getWidth() : parent.getHeight();
                if (view.getLayoutParams().width > 0 && getOrientation() == HORIZONTAL) {
                    size -= view.getLayoutParams().width;
                } else if (view.getLayoutParams().height > 0 && getOrientation() != HORIZONTAL) {
                    size -= view.getLayoutParams().height;
                }
                int edge = Math.max(0, size / 2);
                if (getOrientation() == HORIZONTAL) {
                    outRect.left = position == 0 ? edge : 0;
                    outRect.right = position == count - 1 ? edge : 0;
                } else {
                    outRect.top = position == 0 ? edge : 0;
                    outRect.bottom = position == count - 1 ? edge : 0;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSelected();
                }
            }
        });
        scrollToPosition(selectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void reportSelected() {
        View snap = snapHelper.findSnapView(this);
        if (snap == null || recyclerView == null) {
            return;
        }
        int position = getPosition(snap);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, snap, position);
            }
        }
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float fraction = size == 0 ? 0 : (childCenter - center) / size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
        if (selectedPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            reportSelected();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }
}
