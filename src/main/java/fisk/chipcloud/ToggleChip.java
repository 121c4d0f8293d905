/*
 * A checkable text chip whose checked state, inherited from CheckedTextView, decides which colours
 * ConfigHelper.update applies; setLabel only sets the displayed text through setText.
 */
package fisk.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Individual chip control that forms part of the group
 */
public class ToggleChip extends CheckedTextView {

    public ToggleChip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToggleChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleChip(Context context) {
        super(context);
    }

    public void setLabel(String label) {
        setText(label);
    }
}
