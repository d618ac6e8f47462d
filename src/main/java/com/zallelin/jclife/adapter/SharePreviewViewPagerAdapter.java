/*
 * Supplies up to three share-preview pages to a ViewPager. The first is a ShareFirstFragment built
 * from the path, date and pace values, followed by two ShareLongPictureFragment pages for the same
 * path. The page count comes from size, and getItem offsets positions so that a smaller size drops
 * pages from the front. Because getItemPosition always answers POSITION_NONE, every page is
 * rebuilt on notifyDataSetChanged, which is how new size or pace values reach the fragments.
 */
package com.zallelin.jclife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zallelin.jclife.fragment.ShareFirstFragment;
import com.zallelin.jclife.fragment.ShareLongPictureFragment;
import com.zallelin.jclife.model.HealthData;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MyViewPagerAdapter";

    int size = 3;

    List<HealthData> pathList = new ArrayList<>();
    String fastPace;
    String lowPace;
    String path;
    String date;

    public SharePreviewViewPagerAdapter(FragmentManager fm, String path, String date) {
        super(fm);
        this.path = path;
        this.date = date;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Offsets by the number of dropped pages. With size 2, position 0 maps to 1 (the second
        // page) and position 1 maps to 2 (the last page); with size 3, positions map one to one.
        switch (3 - size + position) {
            case 0:
                fragment = getFirstPage(position);
                break;
            case 1:
                fragment = getSecondPage(position);
                break;
            case 2:
            default:
                fragment = getLastPage(position);
                break;
        }
        return fragment;
    }

    private Fragment getLastPage(int position) {
        ShareLongPictureFragment fragment = ShareLongPictureFragment.newInstance(path,"");
        return fragment;
    }

    private Fragment getSecondPage(int position) {
        ShareLongPictureFragment fragment = ShareLongPictureFragment.newInstance(path,"");
        return fragment;
    }

    private Fragment getFirstPage(int position) {
        ShareFirstFragment fragment = ShareFirstFragment.newInstance(path,date,fastPace,lowPace);
        return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Only pages created after this call see the new values, so it has to come before the pager
     * builds the first page or be followed by notifyDataSetChanged.
     */
    public void setPace(String fastPace,String lowPace) {
        this.fastPace = fastPace;
        this.lowPace = lowPace;
    }
    Fragment currentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Keeps the page the pager currently shows, which getCurrentFragment returns; it stays
        // null until the pager first calls this method.
        currentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
