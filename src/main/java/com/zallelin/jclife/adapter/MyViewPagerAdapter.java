/*
 * Pages one EcgShowFragment per HealthData entry, up to size. After update, every page is dropped
 * and rebuilt from the same list.
 */
package com.zallelin.jclife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallelin.jclife.fragment.EcgShowFragment;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.Healydayqi;

import java.util.List;

/**
 * Pages of the selected day's ECG records in EcgHistoryFragment, one EcgShowFragment per record.
 */
public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Separate from healthDatas, but getItem indexes that list, so it must not exceed the list's
     * length.
     */
    private int size;
    private List<HealthData> healthDatas;
    private Healydayqi hh;

    public MyViewPagerAdapter(FragmentManager fm, int size, List<HealthData> healthDatas, Healydayqi hh) {
        super(fm);
        this.size = size;
        this.healthDatas = healthDatas;
        this.hh = hh;
    }

    /** Takes the fragment's new plan and rebuilds the pages. */
    public void update(Healydayqi hh) {
        this.hh = hh;
        // Triggers getItemPosition for each page, and POSITION_NONE makes the pager rebuild them
        // all.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each page the pager asks for. FragmentStatePagerAdapter
        // saves and restores the state of pages it removes.
        return EcgShowFragment.newInstance(healthDatas.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebuilds every page on update.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return size;
    }
}
