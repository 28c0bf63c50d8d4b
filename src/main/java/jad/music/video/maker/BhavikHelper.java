package jad.music.video.maker;

/**
 * Flags shared between screens.
 */
public class BhavikHelper {
    /**
     * Set when a video is opened from the My Work list.
     */
    public static boolean is_come_from_mywork;
}
