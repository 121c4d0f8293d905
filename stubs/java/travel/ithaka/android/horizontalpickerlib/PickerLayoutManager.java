// Stand-in for horizontalpickerlib's PickerLayoutManager (not served): a linear layout manager that
// shrinks and fades items away from the centre and, when a scroll stops, reports the centred item.
package travel.ithaka.android.horizontalpickerlib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {
    private float scaleDownBy = 0.66f;
    private float scaleDownDistance = 0.9f;
    private boolean changeAlpha = true;
    private onScrollStopListener onScrollStopListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleDownView();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleDownView();
        return scrolled;
    }

    private void scaleDownView() {
        float mid = getWidth() / 2f;
        float unitScaleDownDist = scaleDownDistance * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The library divides by unitScaleDownDist directly, but this stub divides by at least
            // 1. With a width of 0, mid and unitScaleDownDist are 0, Math.min gives 0 and 0 / 1
            // gives a scale of 1 rather than 0 / 0.
            float scale = 1f - scaleDownBy * Math.min(unitScaleDownDist, Math.abs(mid - childMid)) / Math.max(unitScaleDownDist, 1f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (changeAlpha) {
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onScrollStopListener != null && getChildCount() > 0) {
            float mid = getWidth() / 2f;
            View selected = getChildAt(0);
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (Math.abs(mid - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f)
                        < Math.abs(mid - (getDecoratedLeft(selected) + getDecoratedRight(selected)) / 2f)) {
                    selected = child;
                }
            }
            onScrollStopListener.selectedView(selected);
        }
    }

    public void setScaleDownBy(float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
    }

    public void setScaleDownDistance(float scaleDownDistance) {
        this.scaleDownDistance = scaleDownDistance;
    }

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    public void setOnScrollStopListener(onScrollStopListener listener) {
        onScrollStopListener = listener;
    }

    public interface onScrollStopListener {
        void selectedView(View view);
    }
}
