/*
 * Runs on the IntentService worker thread, one intent at a time, and turns each path in
 * ImageSelectActivity.imagesSelected into a video-sized JPEG frame. The theme name from the intent
 * picks the overlay through getThemeDrawable and names the output folder, so each theme keeps its
 * own frames. Paths go into videoImages one at a time as files finish, which lets PreviewActivity
 * show frames before the loop ends.
 */
package jad.music.video.maker.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jad.music.video.maker.ImageSelectActivity;
import jad.music.video.maker.MyBaseApplication;
import jad.music.video.maker.themes.THEMES;
import jad.music.video.maker.themes.THEMES_2D;
import jad.music.video.maker.util.FileUtil;
import jad.music.video.maker.util.ScalingUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes one preview frame per selected image into the folder of the theme named by the
 * "selected_theme" extra: the image centre-cropped to the video size with the theme's drawable
 * over it at half opacity. Each frame's path is added to MyBaseApplication.videoImages.
 */
public class ImageCreatorService extends IntentService {

    public ImageCreatorService() {
        super("ImageCreatorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String theme = intent.getStringExtra("selected_theme");
        MyBaseApplication application = MyBaseApplication.getInstance();
        int width = MyBaseApplication.VIDEO_WIDTH;
        int height = MyBaseApplication.VIDEO_HEIGHT;
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), getThemeDrawable(theme));
        Paint paint = new Paint();
        // 128 of 255 draws the overlay at about half opacity.
        paint.setAlpha(128);
        // Works on a copy, so a change to the static selection during the loop cannot shift the
        // indexes.
        ArrayList<String> images = new ArrayList<>(ImageSelectActivity.imagesSelected);
        for (int i = 0; i < images.size(); i++) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawBitmap(ScalingUtilities.scaleCenterCrop(BitmapFactory.decodeFile(images.get(i)), width, height), 0, 0, null);
            canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), paint);
            // Names are zero-padded by index, e.g. index 7 gives IMG_007.jpg, and a new run for
            // the same theme overwrites the old files.
            File file = new File(FileUtil.getImageDirectory(theme), String.format("IMG_%03d.jpg", i));
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A frame that fails to write is left out of videoImages, so the list can end up
                // shorter than the selection.
                continue;
            }
            frame.recycle();
            application.videoImages.add(file.getAbsolutePath());
        }
    }

    private static int getThemeDrawable(String theme) {
        for (THEMES theme3d : THEMES.values()) {
            if (theme3d.toString().equals(theme)) {
                return theme3d.getThemeDrawable();
            }
        }
        // Names not found among the 3D themes are looked up as 2D names; valueOf throws
        // IllegalArgumentException for an unknown name and NullPointerException for a missing one.
        return THEMES_2D.valueOf(theme).getThemeDrawable();
    }
}
