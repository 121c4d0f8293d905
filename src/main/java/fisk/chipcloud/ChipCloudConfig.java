/*
 * Holds the select mode and the checked and unchecked chip and text colours, each with a default.
 * Every setter returns this same config, so calls can be chained. The fields are package-private
 * so other classes in this package can read them directly. typeface has no setter here and stays
 * null unless code in the package sets it.
 */
package fisk.chipcloud;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * How the chips of a cloud look and select.
 */
public class ChipCloudConfig {

    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.multi;
    int checkedChipColor = Color.DKGRAY;
    int checkedTextColor = Color.WHITE;
    int uncheckedChipColor = Color.LTGRAY;
    int uncheckedTextColor = Color.BLACK;
    Typeface typeface;

    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig checkedChipColor(int color) {
        checkedChipColor = color;
        return this;
    }

    public ChipCloudConfig checkedTextColor(int color) {
        checkedTextColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int color) {
        uncheckedChipColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int color) {
        uncheckedTextColor = color;
        return this;
    }
}
