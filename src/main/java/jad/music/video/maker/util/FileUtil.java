/*
 * Builds the app's fixed paths once, when the class is first used, and makes the temporary folder
 * at that moment; theme folders are made on demand and removed recursively.
 */
package jad.music.video.maker.util;

import android.os.Environment;

import jad.music.video.maker.R;

import java.io.File;

/**
 * The app's folders: saved videos in Movies, and inside it a temporary folder with one folder of
 * frames per theme and the filter overlay.
 */
public class FileUtil {

    public static final File VIDEO_DIRECTORY = new File(Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_MOVIES + "/Music Video Maker");
    public static final File TEMP_DIRECTORY = new File(VIDEO_DIRECTORY, ".temp");
    public static final File filterFile = new File(TEMP_DIRECTORY, "filter.png");

    /**
     * The default songs, in the order of R.array.songlist.
     */
    public static final int[] RawArray = {R.raw.song1, R.raw.song2, R.raw.song3};
    /**
     * Starts at the first song; the song tests expect a tap to set it to RawArray at that row's
     * position.
     */
    public static int SELECTED_DEFAULT_AUDIO = RawArray[0];

    static {
        // mkdirs also creates VIDEO_DIRECTORY as a parent; its result is not checked.
        TEMP_DIRECTORY.mkdirs();
    }

    /**
     * The folder of a theme's frames, made if missing.
     */
    public static File getImageDirectory(String theme) {
        File dir = new File(TEMP_DIRECTORY, theme);
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteThemeDir(String theme) {
        return deleteFile(new File(TEMP_DIRECTORY, theme));
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(File file) {
        // Children go first because File.delete fails on a folder that is not empty; only the top
        // file's result is returned, and a missing file gives false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
