/*
 * Checks, with Robolectric standing in for Android bitmaps, that center-crop scaling fills a
 * square target with only the middle band of a striped picture, in both orientations.
 */
package jad.music.video.maker.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScalingUtilitiesTest {

    /** Three bands, red, green and blue, across a wide picture or down a tall one. */
    private static Bitmap bands(boolean wide) {
        Bitmap bitmap = Bitmap.createBitmap(wide ? 30 : 10, wide ? 10 : 30, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Dividing the index along the long side by 10 gives band 0, 1 or 2.
                bitmap.setPixel(x, y, colors[(wide ? x : y) / 10]);
            }
        }
        return bitmap;
    }

    @Test
    public void scaleCenterCropCoversTheSizeWithTheMiddle() {
        for (boolean wide : new boolean[]{true, false}) {
            // To cover 40x40, the 30x10 picture scales by 4 to 120x40, whose middle 40 columns are
            // all green.
            Bitmap cropped = ScalingUtilities.scaleCenterCrop(bands(wide), 40, 40);
            assertEquals(40, cropped.getWidth());
            assertEquals(40, cropped.getHeight());
            // Green at opposite corners shows neither the red nor the blue band is left.
            assertEquals(Color.GREEN, cropped.getPixel(0, 0));
            assertEquals(Color.GREEN, cropped.getPixel(39, 39));
        }
    }
}
