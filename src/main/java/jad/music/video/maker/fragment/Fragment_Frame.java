/*
 * Supplies the Frame tab of PreviewActivity by inflating the frame layout and nothing else;
 * PreviewActivityTest expects that view to have no children.
 */
package jad.music.video.maker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jad.music.video.maker.R;

/**
 * The frame tab, which has no content yet.
 */
public class Fragment_Frame extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame, container, false);
    }
}
