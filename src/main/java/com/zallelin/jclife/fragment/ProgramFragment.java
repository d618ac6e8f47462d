package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallelin.jclife.adapter.HealyFragmentAdapter;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.utils.DateUtil;

/**
 * HealyActivity's program page: today's programs of the Healydayqi it is created with, in the
 * grid the health tab uses (HealyFragmentAdapter, dates as yyyy.MM.dd).
 */
public class ProgramFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public static ProgramFragment newInstance(Healydayqi param1) {
        ProgramFragment fragment = new ProgramFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HealyFragmentAdapter adapter = new HealyFragmentAdapter(getActivity(),
                DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy.MM.dd"));
        recyclerView.setAdapter(adapter);
        adapter.uptadta((Healydayqi) getArguments().getSerializable(ARG_PARAM1));
        return recyclerView;
    }
}
