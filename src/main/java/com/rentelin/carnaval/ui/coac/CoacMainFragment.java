package com.rentelin.carnaval.ui.coac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.ui.coac.calendar.Calendar20Fragment;
import com.rentelin.carnaval.ui.coac.fav.FavFragment;

/**
 * The COAC tab: a season picked from AppUtilities.getCoacList (position 0 = COAC 2020, 1 = COAC
 * 2019, the same numbers as the database year) and that season's pages: one band list per
 * modalidad, the calendar (2020 only) and the favourites.
 */
public class CoacMainFragment extends Fragment {

    private static final String[] MODALIDADES = {"0", "1", "2", "3"};

    private ViewPager viewPager;
    private int year;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coac_main, container, false);

        viewPager = v.findViewById(R.id.viewPager);
        // MainActivity shows this same instance again after another tab; the pages it saved then
        // are gone with the old child FragmentManager, so the pager keeps no state of its own.
        viewPager.setSaveEnabled(false);
        TabLayout tabLayout = v.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        Spinner spinner = v.findViewById(R.id.spinnerCoac);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, AppUtilities.getCoacList(getActivity()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(year);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setYear(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        setYear(year);
        return v;
    }

    /**
     * A new adapter for each season, so every page is built again with the new year.
     */
    public void setYear(int year) {
        if (this.year == year && viewPager.getAdapter() != null) return;
        this.year = year;
        viewPager.setAdapter(new CoacPagerAdapter(getChildFragmentManager(), year));
    }

    public static class CoacPagerAdapter extends FragmentStatePagerAdapter {

        private int year;

        public CoacPagerAdapter(FragmentManager fm, int year) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.year = year;
        }

        @Override
        public Fragment getItem(int position) {
            if (position < MODALIDADES.length) {
                return new BandListFragment().setYearAndModalidad(year, MODALIDADES[position]);
            }
            // Only 2020 has a calendar page, just before the favourites.
            if (year == 0 && position == MODALIDADES.length) {
                return new Calendar20Fragment();
            }
            return new FavFragment().setYear(year);
        }

        @Override
        public int getCount() {
            return year == 0 ? MODALIDADES.length + 2 : MODALIDADES.length + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < MODALIDADES.length) {
                return UtilsUI.getModalidadString(MODALIDADES[position]);
            }
            if (year == 0 && position == MODALIDADES.length) {
                return "Calendario";
            }
            return "Favoritos";
        }
    }
}
