/*
 * Supplies the pages of the user-info setup pager, choosing a fragment by position: 0 is the icon
 * page, 1 to 5 are name, gender, height, weight and birthday, and any other position also falls
 * back to the icon page. Each page receives the title and tip found at its own index in the two
 * resource arrays. The caller decides the page count, and returning POSITION_NONE makes every
 * notifyDataSetChanged rebuild all pages.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.BirthdayFragment;
import com.zallelin.jclife.fragment.GenderFragment;
import com.zallelin.jclife.fragment.HeightFragment;
import com.zallelin.jclife.fragment.IconFragment;
import com.zallelin.jclife.fragment.NameFragment;
import com.zallelin.jclife.fragment.WeightFragment;

public class UserInfoViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG ="MyViewPagerAdapter";

    String [] titleArray;
    String[] tipsArray;

    int size=1;
    /**
     * size must not exceed the length of either string array, because getItem indexes both arrays
     * directly by position.
     */
    public UserInfoViewPagerAdapter(Context context,FragmentManager fm,int size) {
        super(fm);
        this.size=size;

        titleArray=context.getResources().getStringArray(R.array.set_userinfo_title);
        tipsArray=context.getResources().getStringArray(R.array.set_userinfo_tips);
    }




    @Override
    public Fragment getItem(int position) {
        // Read before the switch, so a position past either array's end throws even though the
        // default case would otherwise handle it.
        String mTitle=titleArray[position];
        String tip=tipsArray[position];
        Fragment fragment;
        switch (position){
            case 1:
                fragment= NameFragment.newInstance(mTitle, tip);
                break;
            case 2:
                fragment= GenderFragment.newInstance(mTitle, tip);
                break;
            case 3:
                fragment= HeightFragment.newInstance(mTitle, tip);
                break;
            case 4:
                fragment= WeightFragment.newInstance(mTitle, tip);
                break;
            case 5:
                fragment= BirthdayFragment.newInstance(mTitle, tip);
                break;
            case 0:
            default:
                fragment= IconFragment.newInstance(mTitle, tip);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
