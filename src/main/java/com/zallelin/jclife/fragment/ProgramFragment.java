/*
 * Builds the program tab from the plan handed in as an argument. The user's plan type, read from
 * preferences, picks which day list of the Healydayqi to use. Only the entries dated today are
 * kept, and they are split into three fixed groups that are handed to SportTypeAdapter as a list
 * of three Programs.
 */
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
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Program tab of HealyActivity: today's programs in the plan of the user's plan type (prefs
 * "<uid>type"), as three groups, GENERAL, HEALY WATCH and DIGITAL NUTRITION, whose tiles open the
 * Healy app (SportTypeAdapter, SportAdapter).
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
        // The argument comes from newInstance; a fragment made without it has no plan to show.
        adapter.updata(programs((Healydayqi) getArguments().getSerializable(ARG_PARAM1)));
        return view;
    }

    private List<Program> programs(Healydayqi hh) {
        // The plan type is stored in preferences under the uid followed by "type".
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
            // Any unknown type falls back to the general plan.
            default:
                days = hh.getGeneral();
                break;
        }
        // Today's day of the plan; each group lists its entry of that day, if the plan has one.
        String today = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy.MM.dd");
        // One list per group, in a fixed order: index 0 general, 1 watch, 2 digital nutrition.
        List<List<String>> groups = Arrays.<List<String>>asList(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        for (Healydayqi.Data day : days) {
            // A day counts only when its date string matches today exactly in the "yyyy.MM.dd"
            // form, for example "2020.03.05".
            if (!today.equals(day.getDate())) {
                continue;
            }
            String[] entries = {day.getGeneral(), day.getWatch(), day.getDNS()};
            for (int i = 0; i < 3; i++) {
                // Empty entries are skipped, so a group can end up with no items. If several days
                // carry today's date, each of them adds its entries.
                if (!TextUtils.isEmpty(entries[i])) {
                    groups.get(i).add(entries[i]);
                }
            }
        }
        // Always returns the three groups in this order, even when they are empty.
        return Arrays.asList(new Program("GENERAL", groups.get(0)), new Program("HEALY WATCH", groups.get(1)),
                new Program("DIGITAL NUTRITION", groups.get(2)));
    }
}
