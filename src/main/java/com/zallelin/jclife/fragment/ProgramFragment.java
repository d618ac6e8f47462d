package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SportTypeAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.model.Program;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Program tab of HealyActivity: the seven-day plan of the user's plan type (prefs "<uid>type")
 * as three groups, GENERAL, HEALY WATCH and DIGITAL NUTRITION, each listing its distinct entries
 * in plan order.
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
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_program, container, false);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        SportTypeAdapter adapter = new SportTypeAdapter(getActivity());
        view.setAdapter(adapter);
        adapter.updata(programs((Healydayqi) getArguments().getSerializable(ARG_PARAM1)));
        return view;
    }

    private List<Program> programs(Healydayqi hh) {
        String type = SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
        List<Healydayqi.Data> days;
        switch (type) {
            case "Holistic Health":
                days = hh.getHolisticHealth();
                break;
            case "Holistic Health Plus":
                days = hh.getHolisticHealthPlus();
                break;
            case "Resonance":
                days = hh.getResonance();
                break;
            default:
                days = hh.getGeneral();
                break;
        }
        List<Set<String>> groups = Arrays.<Set<String>>asList(new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>());
        for (Healydayqi.Data day : days) {
            String[] entries = {day.getGeneral(), day.getWatch(), day.getDNS()};
            for (int i = 0; i < 3; i++) {
                if (!TextUtils.isEmpty(entries[i])) {
                    groups.get(i).add(entries[i]);
                }
            }
        }
        return Arrays.asList(new Program("GENERAL", new ArrayList<>(groups.get(0))),
                new Program("HEALY WATCH", new ArrayList<>(groups.get(1))),
                new Program("DIGITAL NUTRITION", new ArrayList<>(groups.get(2))));
    }
}
