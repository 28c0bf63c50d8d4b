/*
 * Supplies the Filter tab of PreviewActivity: the layout's root must be a RecyclerView, since it
 * is cast straight to one, and it lists the filters through a FilterAdapter bound to the hosting
 * activity.
 */
package jad.music.video.maker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.R;
import jad.music.video.maker.adapter.FilterAdapter;

public class Fragment_Filter extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        view.setAdapter(new FilterAdapter(getActivity()));
        return view;
    }
}
