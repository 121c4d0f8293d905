// Stand-in for HashtagView (not served): one "#tag" text per item, wrapped over as many rows as needed.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class HashtagView extends FlexboxLayout {
    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setData(List<String> list) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String tag : list) {
            TextView view = new TextView(getContext());
            view.setText("#" + tag);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            addView(view);
        }
    }
}
