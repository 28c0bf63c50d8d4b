/*
 * Lists the 3D themes with their overlay drawables; declaration order sets the tab positions, and
 * each constant's name is the theme name given to ImageCreatorService.
 */
package jad.music.video.maker.themes;

import jad.music.video.maker.R;

/**
 * The 3D themes; each one's drawable is laid over the frames by ImageCreatorService.
 */
public enum THEMES {
    Shine(R.drawable.theme_shine), Star(R.drawable.theme_star), Snow(R.drawable.theme_snow);

    private final int themeDrawable;

    THEMES(int themeDrawable) {
        this.themeDrawable = themeDrawable;
    }

    public int getThemeDrawable() {
        return themeDrawable;
    }
}
