/*
 * Generic callback receiving the clicked view and the item bound to it.
 */
package jad.music.video.maker.adapter;

import android.view.View;

public interface OnItemClickListner<T>
{
    public void onItemClick(View v, T object);
}
