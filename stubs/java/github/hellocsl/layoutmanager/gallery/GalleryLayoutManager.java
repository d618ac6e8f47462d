// Stand-in for GalleryLayoutManager's github.hellocsl.layoutmanager.gallery.GalleryLayoutManager (support
// RecyclerView): a one-row list whose items snap to the centre; the first and last item can reach the centre.
// The centred item is the selected one: it is reported after the first layout and whenever scrolling (by hand or
// by smoothScrollToPosition) comes to rest on another item.
package github.hellocsl.layoutmanager.gallery;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Built on LinearLayoutManager, LinearSnapHelper and an item decoration that pads the end items,
 * whereas the library's GalleryLayoutManager extends RecyclerView.LayoutManager and centres items
 * through its own layout pass.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private RecyclerView recyclerView;
    private OnItemSelectedListener listener;
    private int selected = -1;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0 && position != state.getItemCount() - 1) return;
                boolean horizontal = getOrientation() == HORIZONTAL;
                int room = horizontal ? parent.getWidth() : parent.getHeight();
                int size = horizontal ? view.getLayoutParams().width : view.getLayoutParams().height;
                if (size <= 0) {
                    int spec = View.MeasureSpec.makeMeasureSpec(room, View.MeasureSpec.AT_MOST);
                    view.measure(spec, spec);
                    size = horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
                }
                int offset = Math.max(0, (room - size) / 2);
                if (horizontal) outRect.set(position == 0 ? offset : 0, 0, position == 0 ? 0 : offset, 0);
                else outRect.set(0, position == 0 ? offset : 0, 0, position == 0 ? 0 : offset);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selected == -1 && state.getItemCount() > 0 && recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectCentre();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) selectCentre();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void selectCentre() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        int centre = (horizontal ? getWidth() : getHeight()) / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int mid = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            if (Math.abs(mid - centre) < bestDistance) {
                bestDistance = Math.abs(mid - centre);
                best = child;
            }
        }
        if (best == null || getPosition(best) == selected) return;
        selected = getPosition(best);
        if (listener != null) listener.onItemSelected(recyclerView, best, selected);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
