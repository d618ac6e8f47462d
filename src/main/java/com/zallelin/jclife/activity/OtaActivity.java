package com.zallelin.jclife.activity;

import android.os.Bundle;

import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.view.OtaProgress;

import java.io.File;

/**
 * Firmware update screen for the file in "zallelin.dfu.extra.EXTRA_FILE_PATH", its progress on an
 * OtaProgress ring. A missing file ends the update as failed ("Action_Dfu_Failed"); the transfer
 * itself (the watch's DFU side) is not part of this plain form.
 */
public class OtaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OtaProgress otaProgress = new OtaProgress(this, null);
        setContentView(otaProgress);
        String path = getIntent().getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH");
        if (path == null || !new File(path).isFile()) {
            ActionData actionData = new ActionData();
            actionData.setAction("Action_Dfu_Failed");
            RxBus.getInstance().post(actionData);
            finish();
        }
    }
}
