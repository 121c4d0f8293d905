package fisk.chipcloud;

import android.graphics.PorterDuff;

/**
 * Class to assist in configuring the individual Check controls.
 */
class ConfigHelper {

    /**
     * Initialise a Check with a given Config.
     * Should be called just after a Check is inflated.
     *
     * @param check Check instance to apply the configuration to
     * @param config The configuration to be applied to the Check, can be null
     */
    static void initialise(final ToggleChip check, final ChipCloudConfig config) {
        // With a null config the Check keeps whatever look it was inflated with; nothing here
        // throws on null.
        if (config != null) {
            // SRC_IN paints the flat chip colour only where the background drawable has pixels, so
            // its own colours never show through while its shape (alpha) is kept.
            check.getBackground().setColorFilter(config.uncheckedChipColor, PorterDuff.Mode.SRC_IN);
            check.setTextColor(config.uncheckedTextColor);

            // If we have a custom Typeface defined then apply it
            if (config.typeface != null) {
                check.setTypeface(config.typeface);
            }
        }
    }

    /**
     * Update a Check to reflect the given configuration.
     * Changes visual appearance dependent on its checked state
     *
     * @param check Check instance to apply the configuration to
     * @param config The configuration to be applied to the Check, can be null
     */
    static void update(final ToggleChip check, final ChipCloudConfig config) {
        if (config != null) {
            // Both branches must set colour and text together, or a toggled chip keeps the
            // previous state's text colour.
            if (check.isChecked()) {
                check.getBackground().setColorFilter(config.checkedChipColor, PorterDuff.Mode.SRC_IN);
                check.setTextColor(config.checkedTextColor);
            } else {
                check.getBackground().setColorFilter(config.uncheckedChipColor, PorterDuff.Mode.SRC_IN);
                check.setTextColor(config.uncheckedTextColor);
            }
        }
    }

}
