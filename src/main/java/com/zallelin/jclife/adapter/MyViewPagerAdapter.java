package com.zallelin.jclife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallelin.jclife.fragment.EcgShowFragment;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.Healydayqi;

import java.util.List;

/**
 * Pager of the day's ECG records on the Device1929 health tab, one EcgShowFragment a record;
 * update takes a new Healy plan.
 */
public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private final int size;
    private final List<HealthData> healthDataList;
    private Healydayqi healydayqi;

    public MyViewPagerAdapter(FragmentManager fm, int size, List<HealthData> healthDataList, Healydayqi healydayqi) {
        super(fm);
        this.size = size;
        this.healthDataList = healthDataList;
        this.healydayqi = healydayqi;
    }

    public void update(Healydayqi healydayqi) {
        this.healydayqi = healydayqi;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return EcgShowFragment.newInstance(healthDataList.get(position));
    }

    @Override
    public int getCount() {
        return size;
    }
}
