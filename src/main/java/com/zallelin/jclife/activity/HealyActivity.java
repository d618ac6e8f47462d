/*
 * Shows one of three fragments (program, meridian and schedule) for a Healydayqi object passed in
 * the intent, switching between them with a radio group. onCreate binds the views and hides share,
 * then finishes when the extra is missing. Otherwise init reuses fragments restored under their
 * numeric tags and shows the program fragment. Each switch hides all existing fragments, then adds
 * or shows the chosen one and commits allowing state loss. Tab labels are replaced from
 * translation settings when the first of them is set.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.MeridianFragment;
import com.zallelin.jclife.fragment.ProgramFragment;
import com.zallelin.jclife.fragment.ScheduleFragment;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.utils.TranslationUtils;

public class HealyActivity extends BaseActivity {

    /**
     * Intent extra key for the Serializable Healydayqi that is handed to each fragment at
     * creation.
     */
    public static final String Key_HealyConnector = "Healydayqi";
    Button bt_goal_back;
    ImageView iv_share;
    RadioGroup rgHistory;

    private FragmentManager fragmentManager;
    ProgramFragment programFragment;
    MeridianFragment meridianFragment;
    ScheduleFragment scheduleFragment;
    /**
     * Positions, also used as fragment tags through String.valueOf. For example, the meridian
     * fragment is tagged "1".
     */
    private static final int ProgramFragment_tag = 0;
    private static final int MeridianFragment_tag = 1;
    private static final int ScheduleFragment_tag = 2;
    /**
     * Object read from the intent. init runs only when it is non-null.
     */
    Healydayqi hh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healy);
        // Binding must come before setTranslation and the visibility change, both of which use
        // bound views.
        ButterKnife.bind(this);
        setTranslation(bt_goal_back,"gui_hw_health_connect_title", getString(R.string.HealyConnect));
        iv_share.setVisibility(View.GONE);
        hh = (Healydayqi) getIntent().getSerializableExtra(Key_HealyConnector);
        // Without the extra, the activity finishes and never builds fragments or the radio
        // listener. The translation code below still runs.
        if (hh != null) {
            init();
        } else {
            finish();
        }
        String translation = TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_program");
        String translation1 = TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_meridian");
        String translation2 = TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_schedule");
        // Only the first key is checked. When it is set, all three labels are replaced together
        // with the values as returned.
        if (!TextUtils.isEmpty(translation)) {
            TranslationUtils.getInstance().setRadioGroupTextWithArray(rgHistory, new String[]{translation,translation1,translation2});
        }

    }

    /**
     * Tag lookup recovers fragments kept across recreation, so startTransaction shows them instead
     * of adding new ones.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        programFragment = (ProgramFragment) fragmentManager.findFragmentByTag(String.valueOf(ProgramFragment_tag));
        meridianFragment = (MeridianFragment) fragmentManager.findFragmentByTag(String.valueOf(MeridianFragment_tag));
        scheduleFragment = (ScheduleFragment) fragmentManager.findFragmentByTag(String.valueOf(ScheduleFragment_tag));
        startTransaction(ProgramFragment_tag);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than meridian or schedule falls back to the program
                // fragment.
                int position = ProgramFragment_tag;
                switch (checkedId) {
                    case R.id.rb_Meridian:
                        position = MeridianFragment_tag;
                        break;
                    case R.id.rb_Schedule:
                        position = ScheduleFragment_tag;
                        break;

                }
                startTransaction(position);


            }
        });

    }

    /**
     * Fragments are created on first selection with hh and added to frameLayout_content under
     * their tag. Later selections only show them.
     */
    protected void startTransaction(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);


        switch (position) {
            case ProgramFragment_tag:
                if (programFragment == null) {
                    programFragment = ProgramFragment.newInstance(hh);
                    transaction.add(R.id.frameLayout_content, programFragment, String.valueOf(ProgramFragment_tag));
                } else {
                    transaction.show(programFragment);
                }
                break;

            case MeridianFragment_tag:
                if (meridianFragment == null) {
                    meridianFragment = MeridianFragment.newInstance(hh);
                    transaction.add(R.id.frameLayout_content, meridianFragment, String.valueOf(MeridianFragment_tag));
                } else {
                    transaction.show(meridianFragment);
                }
                break;

            case ScheduleFragment_tag:
                if (scheduleFragment == null) {
                    scheduleFragment = ScheduleFragment.newInstance(hh);
                    transaction.add(R.id.frameLayout_content, scheduleFragment, String.valueOf(ScheduleFragment_tag));
                } else {
                    transaction.show(scheduleFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch proceed even after the activity state is saved,
        // but then the change may be missing after a restore.
        transaction.commitAllowingStateLoss();


    }


    /**
     * Hides whichever of the three fragments exist.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(programFragment, transaction);
        hideFragment(meridianFragment, transaction);
        hideFragment(scheduleFragment, transaction);

    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    /**
     * Only the back view is handled here; it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
