package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

/**
 * Picks the workout type of one check-in bar (extra "WorkOutTypeBar"): the chosen mode is kept in
 * "WorkOutTypeBar_<bar>", which CheckInAdapter reads, and the screen returns RESULT_OK.
 */
public class CheckInWorkOutTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int bar = getIntent().getIntExtra("WorkOutTypeBar", 0);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.mode_name)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferenceUtils.setSpInteger("WorkOutTypeBar_" + bar, position);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(listView);
    }
}
