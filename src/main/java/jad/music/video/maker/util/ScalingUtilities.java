/*
 * Fits any bitmap to an exact size without distortion, as done for each frame.
 */
package jad.music.video.maker.util;

import android.graphics.Bitmap;

public class ScalingUtilities {

    /**
     * Scales the bitmap to cover width x height and crops the overflow evenly from both sides.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int width, int height) {
        // For a 300x200 source and a 480x480 target, scale is max(1.6, 2.4) = 2.4, so the crop is
        // 200x200 taken from x 50, y 0, then scaled up to 480x480.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
