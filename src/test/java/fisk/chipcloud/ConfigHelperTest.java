/*
 * Checks that ConfigHelper recolours a ToggleChip's background but keeps the background's shape,
 * both before and after the chip is checked. The test builds an 8x8 bitmap background whose
 * top-left 4x4 quarter is transparent. It applies a config with a green checked colour and a grey
 * unchecked colour, then calls update once the chip is checked. assertColours draws the background
 * and samples one pixel in the transparent quarter and one in the white part.
 */
package fisk.chipcloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigHelperTest {

    /** Draws the chip's background and checks its colour inside the shape and none outside. */
    private static void assertColours(ToggleChip chip, int colour) {
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Drawable background = chip.getBackground();
        background.setBounds(0, 0, 8, 8);
        background.draw(new Canvas(drawn));
        // Pixel (0,0) lies in the transparent 4x4 corner, so any colour here means the tint filled
        // the whole bounds instead of following the bitmap's shape.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        // Pixel (6,6) lies in the white part of the shape, which must now show exactly the colour
        // expected for the chip's state.
        assertEquals(colour, drawn.getPixel(6, 6));
    }

    @Test
    public void chipColoursKeepTheBackgroundsShapeCheckedAndUnchecked() {
        Bitmap shape = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shape.eraseColor(Color.WHITE);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                shape.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        ToggleChip chip = new ToggleChip(RuntimeEnvironment.getApplication());
        chip.setBackground(new BitmapDrawable(chip.getResources(), shape));
        ChipCloudConfig config = new ChipCloudConfig().checkedChipColor(Color.GREEN).uncheckedChipColor(Color.GRAY);
        ConfigHelper.initialise(chip, config);
        assertColours(chip, Color.GRAY);
        chip.setChecked(true);
        // update runs after setChecked so that the config's checked colour, green, is applied to
        // the chip's new state.
        ConfigHelper.update(chip, config);
        assertColours(chip, Color.GREEN);
    }
}
