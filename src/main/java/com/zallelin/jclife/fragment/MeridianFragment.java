/*
 * Shows a clock-style panel: the current time as HH:mm, text from DateUtil.dayTogo, a background
 * from DateUtil.GetDrawableBJ, and an image rotated to the position given by
 * DateUtil.Dayposition(). onCreateView binds the views and fills them through init(). It then
 * registers a receiver for the system time-tick and time-changed broadcasts and subscribes to
 * EventBus; an "updata_time" MessageEvent re-runs init() on the main thread so the panel
 * refreshes. One clickable view opens another app when DateUtil.checkApkExist returns true, and
 * the other opens HeartTipsActivity. onDestroyView unbinds the views and undoes both
 * registrations.
 */
package com.zallelin.jclife.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.utils.DataChangeReceiver;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.view.MyImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeridianFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeridianFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the Healydayqi and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays null when the fragment was created without arguments.
     */
    private Healydayqi mParam1;
    /**
     * These bound fields are null until ButterKnife.bind in onCreateView and null again after
     * unbind in onDestroyView, so init() may only run between the two.
     */
    @BindView(R.id.meridian_timevalue)
    TextView meridian_timevalue;
    @BindView(R.id.id_start_btn)
    MyImageView id_start_btn;
    @BindView(R.id.kidney)
    TextView kidney;
    @BindView(R.id.hour_rt)
    RelativeLayout hour_rt;
    @BindView(R.id.meridian_clock)
    TextView meridianClock;
    @BindView(R.id.id_lucky_turntable)
    MyImageView idLuckyTurntable;
    @BindView(R.id.NestedScrollView)
    RelativeLayout NestedScrollView;
    private Animation mEndAnimation;
    DataChangeReceiver dataChangeReceiver;
    int position = 0;
    /**
     * Angle in degrees where the last rotation ended; the next rotation starts here, so the image
     * turns on from its current spot instead of snapping back to zero.
     */
    float getpositon = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String msg = event.getMessage();
        switch (msg) {
            // Only this message triggers a refresh; any other message falls through and is
            // ignored.
            case "updata_time":
                init();

                break;


        }
    }
    Unbinder unbinder;
    public MeridianFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MeridianFragment.
     */
    public static MeridianFragment newInstance(Healydayqi param1) {
        MeridianFragment fragment = new MeridianFragment();
        Bundle args = new Bundle();
        // The Healydayqi must be Serializable to go into the Bundle, and fragment arguments
        // survive re-creation of the fragment, unlike a constructor argument.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (Healydayqi) getArguments().getSerializable(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mcontentview = inflater.inflate(R.layout.fragment_meridian, container, false);
        // Binding must come before init(), which writes to the bound views.
        unbinder = ButterKnife.bind(this, mcontentview);

        init();
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code, which
        // is why it is registered here; ACTION_TIME_CHANGED adds manual clock changes.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        dataChangeReceiver = new DataChangeReceiver();
        getActivity().registerReceiver(dataChangeReceiver, intentFilter);
        // Registered once per created view and unregistered in onDestroyView, so the subscription
        // lasts exactly as long as the view.
        EventBus.getDefault().register(this);
        return mcontentview;
    }
    @OnClick({ R.id.kidney, R.id.meridian_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kidney:
                // If this check returns false, the click does nothing.
                if(DateUtil.checkApkExist(getActivity())){
                    DateUtil.goOtherApp(getActivity(),DateUtil.dayfindkey(getContext()));
                 }

                break;
            case R.id.meridian_clock:
                Intent intent=new Intent(getActivity(), HeartTipsActivity.class);
                // Passes TipsType 9 to the tips screen.
                intent.putExtra("TipsType",9);
                startActivity(intent);
                break;

        }
    }
    private void init() {
        setTranslation(meridianClock,"gui_hw_health_connect_meridian");

        meridian_timevalue.setText(DateUtil.Hour("HH:mm"));
        kidney.setText(DateUtil.dayTogo(getContext()));
        hour_rt.setBackground(DateUtil.GetDrawableBJ());
        setmStartAnimation(DateUtil.Dayposition());



    }

    private void setmStartAnimation(final int pos) {
        // Each position step is 30 degrees, so position 3 gives 90 and 12 steps make a full turn;
        // the rotation pivots on the view's centre (0.5, 0.5 relative to itself).
        float toDegreeMin = pos * 30;
        mEndAnimation = new RotateAnimation(getpositon, toDegreeMin, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mEndAnimation.setDuration(1000);
        mEndAnimation.setRepeatCount(0);//不重复，只旋转一次
        mEndAnimation.setFillAfter(true);//控件保持动画结束时的状态
        mEndAnimation.setInterpolator(new DecelerateInterpolator());

        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Recording the end angle lets the next call start where this one stopped: after
                // position 3 ends at 90, a refresh to position 4 animates from 90 to 120 instead
                // of from 0 to 120.
                getpositon = toDegreeMin;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        id_start_btn.startAnimation(mEndAnimation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and unregistering from EventBus right after keeps a
        // later "updata_time" event from calling init() on them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver that onCreateView registered on the same activity.
        getActivity().unregisterReceiver(dataChangeReceiver);
    }
}
