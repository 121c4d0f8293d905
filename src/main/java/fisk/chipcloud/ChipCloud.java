/*
 * Builds toggle chips from text labels inside a given FlexboxLayout and tells one optional
 * listener about every state change. No separate list of chips is kept: a chip's index is its
 * position among the layout's children, and clicks, setChecked and getLabel all find chips by that
 * index. These methods cast each child they fetch to ToggleChip, so the layout should hold only
 * chips added here. User clicks and setChecked both go through toggle, which flips the chip,
 * restyles it from the config, and then tells the listener.
 */
package fisk.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * A cloud of toggle chips laid out in a FlexboxLayout; in multi mode each chip toggles on its own.
 */
public class ChipCloud implements View.OnClickListener {

    public enum SelectMode {
        multi
    }

    private final Context context;
    private final FlexboxLayout layout;
    private final ChipCloudConfig config;
    private ChipListener listener;

    public ChipCloud(Context context, FlexboxLayout layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void addChips(List<String> labels) {
        for (String label : labels) {
            addChip(label);
        }
    }

    private void addChip(String label) {
        ToggleChip chip = new ToggleChip(context);
        // Ten density-independent pixels in device pixels, e.g. 20 px at density 2.0. Padding and
        // margins use half of it (10 px) vertically, and the corner radius uses double (40 px).
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * pad);
        // An opaque fill for the config's colour filter to colour; a shape with no fill draws nothing.
        background.setColor(Color.WHITE);
        chip.setBackground(background);
        chip.setPadding(pad, pad / 2, pad, pad / 2);
        chip.setLabel(label);
        // Runs once, after the label and padding are set. Each later state change goes through
        // ConfigHelper.update in toggle instead.
        ConfigHelper.initialise(chip, config);
        chip.setOnClickListener(this);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        layout.addView(chip, params);
    }

    @Override
    public void onClick(View view) {
        // The index is the view's position in the layout, the same numbering that setChecked and
        // getLabel take. Passing true marks the change as a tap.
        toggle(layout.indexOfChild(view), true);
    }

    /**
     * This method only ever checks a chip. An already checked chip is left as it is and the
     * listener is not called. An index outside the children makes getChildAt return null, so the
     * cast-and-call throws a NullPointerException.
     */
    public void setChecked(int index) {
        if (!((ToggleChip) layout.getChildAt(index)).isChecked()) {
            toggle(index, false);
        }
    }

    /**
     * The chip is flipped and restyled first. The listener then reads the state back from the
     * chip, so it always sees the state after the flip.
     */
    private void toggle(int index, boolean userClick) {
        ToggleChip chip = (ToggleChip) layout.getChildAt(index);
        chip.setChecked(!chip.isChecked());
        ConfigHelper.update(chip, config);
        if (listener != null) {
            listener.chipCheckedChange(index, chip.isChecked(), userClick);
        }
    }

    public String getLabel(int index) {
        return ((ToggleChip) layout.getChildAt(index)).getText().toString();
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }
}
