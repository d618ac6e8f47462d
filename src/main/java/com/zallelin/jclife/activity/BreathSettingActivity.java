package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallelin.jclife.utils.SharedPreferenceUtils;

/**
 * Sets the breathing session's length in minutes ("KEY_DURATION", read by BreathStartActivity).
 */
public class BreathSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Integer[] minutes = {1, 2, 3, 4, 5};
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, minutes));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(SharedPreferenceUtils.getInteger("KEY_DURATION", 1) - 1, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferenceUtils.setSpInteger("KEY_DURATION", minutes[position]);
                finish();
            }
        });
        setContentView(listView);
    }
}
