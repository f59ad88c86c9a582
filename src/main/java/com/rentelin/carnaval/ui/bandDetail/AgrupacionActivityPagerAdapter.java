package com.rentelin.carnaval.ui.bandDetail;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AgrupacionActivityPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    AgrupacionInfoFragment infoFragment;
    VideosFragment videosFragment;

    /**
     * Both fragments are built once here, or taken from fm when it restored them (the pager then
     * shows those), and get the activity as their data source. getItem returns these same
     * instances, not new ones.
     */
    public AgrupacionActivityPagerAdapter(Context context, FragmentManager fm, AgrupacionActivity agrupacionActivity) {
        super(fm);
        mContext = context;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof AgrupacionInfoFragment) infoFragment=(AgrupacionInfoFragment) fragment;
            if (fragment instanceof VideosFragment) videosFragment=(VideosFragment) fragment;
        }
        if (infoFragment==null) infoFragment=new AgrupacionInfoFragment();
        infoFragment.registerGetAgrupacionListener(agrupacionActivity);
        if (videosFragment==null) videosFragment=new VideosFragment();
        videosFragment.registerGetAgrupacionListener(agrupacionActivity);
    }

    @Override
    public Fragment getItem(int position) {
        // This will define an instance of your fragment according to its position
        switch (position) {
            case 0: {
                return infoFragment;
            }

            case 1: {
                return videosFragment;
            }

        }
        // Any position other than 1 falls back to the info page.
        return infoFragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        switch (position) {
            case 0: {
                return "Información2";
            }

            case 1: {
                return "Videos2";
            }
        }
        return null;
    }
}
