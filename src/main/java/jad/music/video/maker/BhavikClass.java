/*
 * Shows a short toast with the given text from any context.
 */
package jad.music.video.maker;

import android.content.Context;
import android.widget.Toast;

public class BhavikClass {

    public static void ShowSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
