// Stand-in for FeatureCoverFlow (not served): a horizontal carousel of the adapter's views, built on the
// platform Gallery; the centred item is reported to the scroll position listener.
package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Gallery lays items out flat, without the perspective tilt the library's cover flow gives items
 * beside the centre.
 */
public class FeatureCoverFlow extends Gallery {
    private OnScrollPositionListener scrollPositionListener;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (scrollPositionListener != null) {
                    scrollPositionListener.onScrolledToPosition(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        scrollPositionListener = listener;
    }

    @Override
    public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float distanceX, float distanceY) {
        if (scrollPositionListener != null) {
            scrollPositionListener.onScrolling();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }
}
