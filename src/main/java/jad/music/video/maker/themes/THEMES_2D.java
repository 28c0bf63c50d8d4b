/*
 * Lists the 2D themes with their overlay drawables; the names double as frame folder names and are
 * found through THEMES_2D.valueOf in ImageCreatorService.
 */
package jad.music.video.maker.themes;

import jad.music.video.maker.R;

/**
 * The 2D themes; each one's drawable is laid over the frames by ImageCreatorService.
 */
public enum THEMES_2D {
    Love(R.drawable.theme_love), Birthday(R.drawable.theme_birthday), Wedding(R.drawable.theme_wedding);

    private final int themeDrawable;

    THEMES_2D(int themeDrawable) {
        this.themeDrawable = themeDrawable;
    }

    public int getThemeDrawable() {
        return themeDrawable;
    }
}
