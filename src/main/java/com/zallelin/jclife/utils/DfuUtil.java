/*
 * Opens the OtaActivity screen once write access to external storage is granted. Both methods ask
 * PermissionsUtil for WRITE_EXTERNAL_STORAGE and, only when it is granted, start OtaActivity with
 * the given file path as an extra; startDfuAndFinish also finishes the caller. The denial and
 * never-ask-again callbacks do nothing, so the screen simply does not open.
 */
package com.zallelin.jclife.utils;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.OtaActivity;

public class DfuUtil {

    public static void startDfu(final BaseActivity baseActivity, final String lastPath){
        PermissionsUtil.requestPermissions(baseActivity, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                Intent intent = new Intent(baseActivity, OtaActivity.class);
                // OtaActivity receives lastPath under this key string.
                intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
                baseActivity.startActivity(intent);
            }

            @Override
            public void NeverAskAgain() {}

            @Override
            public void disallow(String permission) {}

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void startDfuAndFinish(final AppCompatActivity baseActivity, final String lastPath){
        PermissionsUtil.requestPermissions(baseActivity, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                Intent intent = new Intent(baseActivity, OtaActivity.class);
                intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
                baseActivity.startActivity(intent);
                // finish runs after startActivity, so the caller closes and pressing back from the
                // new screen does not return to it.
                baseActivity.finish();
            }

            @Override
            public void NeverAskAgain() {}

            @Override
            public void disallow(String permission) {}

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
