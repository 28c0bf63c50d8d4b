package jad.music.video.maker.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import jad.music.video.maker.fragment.Fragment_Filter;
import jad.music.video.maker.fragment.Fragment_Frame;
import jad.music.video.maker.fragment.Fragment_Theme_2D;
import jad.music.video.maker.fragment.Fragment_Theme_3D;

/**
 * Tab order is 0 for 3D themes, 1 for 2D themes, 2 for frames, and any other position for filters.
 */
public class SavedViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when the adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the adapter is created

    public SavedViewPagerAdapter(@NonNull FragmentManager fm, CharSequence[] titles, int numbOfTabs) {
        super(fm);
        Titles=  titles;
        NumbOfTabs=  numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on each call, and FragmentStatePagerAdapter saves and restores
        // its state.
        if (position == 0)
            return new Fragment_Theme_3D();
        else if (position == 1)
            return new Fragment_Theme_2D();
        else if (position == 2)
            return new Fragment_Frame();
        else
            return new Fragment_Filter();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles is indexed directly, so it needs at least getCount() entries or this throws.
        return Titles[position];
    }

    @Override
    public int getCount() {
        // The count comes from the constructor, not from Titles.length. Positions 3 and above all
        // show a filter fragment.
        return NumbOfTabs;
    }
}
