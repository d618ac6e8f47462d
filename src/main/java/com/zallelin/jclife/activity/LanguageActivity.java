/*
 * Lists the languages with the current one marked. On a tap it stores the new code and rebuilds
 * the app in that language. The arrays language_codes, language_names and language_subs are read
 * by the same position, so they must keep the same length and order.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.LanguageAdapter;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.utils.LanguageUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Language choice (settings tab): the chosen code is kept in the "Language" preference that
 * LanguageUtil applies to every screen as it opens; the translations of the new language are
 * fetched and loaded, then the main screen and this one are rebuilt in it.
 */
public class LanguageActivity extends BaseActivity implements LanguageAdapter.onItemClickListener {
    /**
     * Language codes in list order; a tapped position indexes this array.
     */
    private String[] codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        codes = getResources().getStringArray(R.array.language_codes);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_language);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageAdapter adapter = new LanguageAdapter(Arrays.asList(getResources().getStringArray(R.array.language_names)),
                Arrays.asList(getResources().getStringArray(R.array.language_subs)));
        // LanguageUtil finds the stored language's position in codes, so the current row starts
        // checked.
        adapter.setSelectedPosition(LanguageUtil.getSetLanguagePosition(codes));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLanguageSwitch(int position) {
        // The code is saved before the translation update starts.
        SharedPreferenceUtils.setSpString("Language", codes[position]);
        // The rebuild is handed to the update as its callback, so it runs when the update calls
        // it, not right away.
        TranslationUtils.getInstance().updateTranslation(new Runnable() {
            @Override
            public void run() {
                LanguageUtil.changeLanguage(getApplicationContext());
                // The event tells other screens to rebuild in the new language; recreate does the
                // same for this one.
                EventBus.getDefault().post(new MessageEvent("language"));
                recreate();
            }
        });
    }
}
