/*
 * Lists four rows in a RecyclerView through AboutAdapter and routes taps by row position. The
 * activity is the adapter's click listener, so onItemClick receives the index of the tapped row,
 * and rows 1 to 3 start other screens through BaseActivity's startActivity helpers.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.AboutAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;

import java.util.Arrays;

/**
 * About the app (settings tab): the first row shows the app's version; the others open the terms
 * of use and the privacy statement in TipsContentActivity, and the help questions.
 */
public class AboutUsActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView_about);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order of this list fixes the positions onItemClick tests: 0 is the version row, 1
        // terms of use, 2 the privacy statement and 3 help.
        AboutAdapter adapter = new AboutAdapter(Arrays.asList(getString(R.string.About),
                getString(R.string.TermsofuseTitle), getString(R.string.Privacy_Statement), getString(R.string.help_title)));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 matches none of the branches, so tapping the version row does nothing.
        if (position == 1) {
            // The terms and privacy rows open the same screen and differ only in the TipsType
            // extra value.
            startActivity(TipsContentActivity.class, TipsContentActivity.TipsType, TipsContentActivity.TipsType_TermsOfUse);
        } else if (position == 2) {
            startActivity(TipsContentActivity.class, TipsContentActivity.TipsType, TipsContentActivity.TipsType_Privacy);
        } else if (position == 3) {
            startActivity(HelpActivity.class);
        }
    }
}
