/*
 * Lets ImageSelectActivity hear which grid cell was tapped.
 */
package jad.music.video.maker;

import android.view.View;

/**
 * Receives a tap on a MediaAdapter cell with the cell's position.
 */
public interface ItemClickListener_Media {
    void onClick_child(View view, int position);
}
