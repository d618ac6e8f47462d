/*
 * Asks a server whether an app update exists and, if so, offers it in a dialog that can open a
 * store listing. queryAppVersion sends the installed version name from getAppVersion and handles
 * the asynchronous reply; on message code 1 it calls showUpdateDialog, whose confirm action calls
 * toMarket with a fixed package id. Errors and other codes are only logged.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.AppUpdateData;
import com.zallelin.jclife.view.FileUpdateDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";

    public static  void queryAppVersion(final Context context){
        Map<String,String> map=new HashMap<>();
        // getAppVersion yields an empty string when the package lookup fails, and the request is
        // still sent in that case.
        map.put("version", AppUpdateUtils.getAppVersion(context));
        map.put("appName","JC Life");
        // onNext shows a dialog with the given context, so the transformer applied here must
        // deliver results on the UI thread.
        NetWorkUtil.getInstance().getZallelinApi().queryAppVersion(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<AppUpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppUpdateData appUpdateData) {
                        int msgCode=appUpdateData.getMsgCode();
                        Log.i(TAG, "onNext: "+msgCode);
                        // Only message code 1 opens the dialog; if data is null the dialog still
                        // opens, with an empty version string.
                        if(msgCode==1){
                            String version="";
                            if(appUpdateData.getData()!=null){
                                Log.i(TAG, "onNext: "+appUpdateData.getData().getVersion());
                                version=appUpdateData.getData().getVersion();
                            }

                            showUpdateDialog(context,version);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void showUpdateDialog(final Context context, String version) {
        FileUpdateDialog fileUpdateDialog = new FileUpdateDialog(context, R.style.zallelinDialog_style,
                version);
        fileUpdateDialog.setFileUpdateListener(new FileUpdateDialog.FileUpdateListener() {
            @Override
            public void startUpdateFile() {
                toMarket(context,"net.healyworld.healywatch","");
            }

            @Override
            public void laterUpdateFile() {
            }
        });
        // Non-cancelable, so back press and outside taps do not close it; the user must pick one
        // of the listener's actions, and laterUpdateFile does nothing extra.
        fileUpdateDialog.setCancelable(false);
        fileUpdateDialog.show();
    }

    private static boolean toMarket(Context context, String marketPkg, String url) {
        Uri uri = Uri.parse("market://details?id="+marketPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // An empty url leaves the intent open to any app that handles market links; otherwise the
        // intent is limited to the package named by url.
        if (!TextUtils.isEmpty(url)) {
            intent.setPackage(url);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String version = "";
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
