package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.AboutAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;

import java.util.Arrays;

/**
 * About the app: its version, then the terms of use and the privacy statement, which open in
 * TipsContentActivity.
 */
public class AboutUsActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AboutAdapter adapter = new AboutAdapter(Arrays.asList(getString(R.string.About),
                getString(R.string.TermsofuseTitle), getString(R.string.Privacy_Statement)));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    @Override
    public void onItemClick(int position) {
        if (position > 0) {
            startActivity(TipsContentActivity.class, TipsContentActivity.TipsType,
                    position == 1 ? TipsContentActivity.TipsType_TermsOfUse : TipsContentActivity.TipsType_Privacy);
        }
    }
}
