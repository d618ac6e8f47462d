/*
 * Shows the plan's schedule in a vertical list. The Healydayqi passed to newInstance is read back
 * from the arguments in onCreateView and handed as a whole to HealyScheduleAdapter, which lays out
 * the rows. The bound views are released in onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HealyScheduleAdapter;
import com.zallelin.jclife.model.Healydayqi;

/**
 * Schedule tab of HealyActivity: the plan's seven days, today's row highlighted, each with its
 * entries (HealyScheduleAdapter).
 */
public class ScheduleFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the plan in the arguments.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.shedule_mianRC)
    RecyclerView shedule_mianRC;
    Unbinder unbinder;

    public static ScheduleFragment newInstance(Healydayqi param1) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        shedule_mianRC.setLayoutManager(new LinearLayoutManager(getActivity()));
        HealyScheduleAdapter adapter = new HealyScheduleAdapter(getActivity());
        shedule_mianRC.setAdapter(adapter);
        // The plan must have been set through newInstance; the adapter receives the whole object,
        // not a single day.
        adapter.uptadta((Healydayqi) getArguments().getSerializable(ARG_PARAM1));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
