package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallelin.jclife.adapter.LanguageAdapter;
import com.zallelin.jclife.utils.LanguageUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.Arrays;

/**
 * Language choice: the chosen code goes to the "Language" preference that LanguageUtil applies,
 * and the screen is rebuilt in it.
 */
public class LanguageActivity extends BaseActivity implements LanguageAdapter.onItemClickListener {
    private final String[] codes = {LanguageUtil.Language_EN, LanguageUtil.Language_DE, LanguageUtil.Language_Chinese};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageAdapter adapter = new LanguageAdapter(Arrays.asList("English", "Deutsch", "中文"), Arrays.asList(codes));
        adapter.setSelectedPosition(LanguageUtil.getSetLanguagePosition(codes));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    @Override
    public void onLanguageSwitch(int position) {
        SharedPreferenceUtils.setSpString("Language", codes[position]);
        LanguageUtil.changeLanguage(getApplicationContext());
        recreate();
    }
}
