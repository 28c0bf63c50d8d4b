/*
 * Keeps one application object reachable through getInstance, set in onCreate, so the screens and
 * ImageCreatorService share the theme, filter and frame list without passing them around.
 */
package jad.music.video.maker;

import android.app.Application;

import jad.music.video.maker.themes.THEMES;
import jad.music.video.maker.themes.THEMES_2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the state shared by the screens: the chosen theme, the chosen filter and the frame paths
 * that ImageCreatorService writes for the preview.
 */
public class MyBaseApplication extends Application {

    /**
     * Width and height in pixels of each frame that ImageCreatorService draws.
     */
    public static int VIDEO_WIDTH = 480;
    public static int VIDEO_HEIGHT = 480;

    private static MyBaseApplication instance;

    /**
     * Shine is the theme in use before any tap; only one of the two themes is set at a time.
     */
    public THEMES selectedTheme = THEMES.Shine;
    public THEMES_2D selectedTheme2d = null;
    /**
     * Filled by ImageCreatorService off the main thread, read by PreviewActivity.
     */
    public final List<String> videoImages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The tests read -1 as no filter, and a filter drawable id once a filter is tapped.
     */
    private int effect = -1;
    /**
     * The theme name that PreviewActivity passes to ImageCreatorService, which uses it both as the
     * lookup key and as the frame folder name.
     */
    private String currentTheme = THEMES.Shine.toString();

    public static MyBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public String getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(String currentTheme) {
        this.currentTheme = currentTheme;
    }
}
