/*
 * Supplies the 3D Theme tab: a RecyclerView listing every THEMES value in declaration order, so
 * position 0 is Shine, 1 Star and 2 Snow. The values are copied into an ArrayList, which gives the
 * adapter a resizable list rather than the fixed-size Arrays.asList view.
 */
package jad.music.video.maker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.R;
import jad.music.video.maker.adapter.MovieTheme3DAdapter;
import jad.music.video.maker.themes.THEMES;

import java.util.ArrayList;
import java.util.Arrays;

public class Fragment_Theme_3D extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        view.setAdapter(new MovieTheme3DAdapter(getActivity(), new ArrayList<>(Arrays.asList(THEMES.values()))));
        return view;
    }
}
