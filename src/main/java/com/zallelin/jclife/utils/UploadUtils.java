/*
 * Builds upload payloads tagged with a device address and the current user id and posts them to
 * the app's server. Also copies stored step and heart-rate records into Google Fit history and
 * renews the stored access token with the saved refresh token. The Google Fit paths read every row
 * from the local DAO, turn each row into a fixed-length data point, and insert one DataSet per
 * data type through the History client. Outcomes are only logged, except in refreshToken, which
 * saves the new tokens.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.HealyResultData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 将数据上传
 */
public class UploadUtils {
    private static  final String TAG= "UploadUtils";
    /**
     * Stamps the payload with NetWorkUtil's user id at the time it is built; callers fill in the
     * data itself.
     */
    public static UploadData getUploadData(String mac,String dataType){
        UploadData uploadData = new UploadData();
        uploadData.setMac(mac);
        uploadData.setDataType(dataType);
        String userId = NetWorkUtil.getUserId();
        uploadData.setUid(userId);
        return uploadData;
    }

    /**
     * Same as getUploadData, with the data type fixed to "gps".
     */
    public static UploadGpsData getUploadGpsData(String mac){
        UploadGpsData uploadData = new UploadGpsData();
        uploadData.setMac(mac);
        uploadData.setDataType("gps");
        String userId = NetWorkUtil.getUserId();
        uploadData.setUid(userId);
        return uploadData;
    }



    public static void uploadGpsData(UploadGpsData uploadData) {

    }

    /**
     * The server reply and any error are only logged, and the caller gets no result.
     */
    public static void uploadData(UploadData uploadData) {
        NetWorkUtil.getInstance().getZallelinApi().uploadData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Consumer<NetResultData>() {
                    @Override
                    public void accept(NetResultData netResultData) throws Exception {
                        Log.i(TAG, "uploadData: " + netResultData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.i(TAG, "uploadData onError: " + e.getMessage());
                    }
                });
    }
    /**
     * Returns at once when no Google account is signed in; insetData checks again for each
     * DataSet.
     */
    public static void  createDataForRequest(Context context){
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if(googleSignInAccount == null){
            return;
        }
        // Three raw sources share the same stream name and differ only in data type, with one
        // DataSet each.
        DataSource stepDataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet stepDatas = DataSet.create(stepDataSource);

        DataSource distanceDataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet distanceDatas = DataSet.create(distanceDataSource);


        DataSource caloriesDataSoure = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet caloriesDatas = DataSet.create(caloriesDataSoure);



        // Every stored step record is sent on each call.
        List<StepDetailData> stepDetailDataList = StepDetailDataDaoManager.queryAllDataAddress();

        for (StepDetailData stepDetailData : stepDetailDataList) {
            // Integer.valueOf and Float.valueOf throw NumberFormatException on non-numeric
            // strings, which ends the call before any insert happens.
            int  step = Integer.valueOf(stepDetailData.getStep());
            float distance = Float.valueOf(stepDetailData.getDistance());
            float calories = Float.valueOf(stepDetailData.getCal());
            String date = stepDetailData.getDate();


            // The record date is parsed to epoch milliseconds, and a time in the future is clamped
            // to now.
            long dayStartTime = DateUtil.getDefaultLongMi(date);
            Log.i(TAG, "createDataForRequest: "  + date);
            if(dayStartTime > System.currentTimeMillis()){
                dayStartTime = System.currentTimeMillis();
            }
            //每条记录的区间长度为 9 分钟
              long longMi = dayStartTime+(10*60*1000-60*1000);
            //计算的步数太多，调整到步数为5400
            DataPoint stepDP = stepDatas.createDataPoint()
                    .setTimeInterval(dayStartTime, longMi, TimeUnit.MILLISECONDS);
            // Steps are capped at 5400, so 7000 is sent as 5400.
            stepDP.setIntValues(step > 5400?5400:step);
            stepDatas.add(stepDP);


            DataPoint distanceDP = distanceDatas.createDataPoint()
                    .setTimeInterval(dayStartTime, longMi, TimeUnit.MILLISECONDS);
            // Distance is divided by 1000, so 2500 becomes 2.5, and any value over 5000 is sent as
            // 5.
            distanceDP.setFloatValues(distance>5000?5:distance/1000);
            Log.i(TAG, "createDataForRequest: " + distance);
            distanceDatas.add(distanceDP);

            DataPoint calDP = caloriesDatas.createDataPoint()
                    .setTimeInterval(dayStartTime, longMi, TimeUnit.MILLISECONDS);
            // Calories are capped at 300.
            calDP.setFloatValues(calories > 300?300:calories);
            caloriesDatas.add(calDP);

        }
        // Each insert is a separate task, so one failing does not stop the others.
        insetData(stepDatas,context);
        insetData(distanceDatas,context);
        insetData(caloriesDatas,context);



    }

    /**
     * Inserts one DataSet into Fit history for the signed-in account; success and failure are only
     * logged, so callers cannot tell which happened.
     */
    private static void insetData(final DataSet dataSet, Context context) {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if(googleSignInAccount == null){
            return;
        }
        Task<Void> voidTask = Fitness.getHistoryClient(context, googleSignInAccount)
                .insertData(dataSet);
        voidTask 
                .addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                DataType dataType = dataSet.getDataType();
                Log.i(TAG, "onComplete: " +dataType);
                // The complete listener fires on both success and failure; the failure listener
                // logs the same error again.
                if(!task.isSuccessful()){
                    Log.i(TAG, "onComplete: " + dataSet.getDataType() + task.getException());
                }
            }})
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "onFailure: " + dataSet.getDataType()+" "+e.getMessage());

                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.i(TAG, "onCanceled: ");
                    }
                });
    }

    /**
     * This path has no sign-in check of its own; insetData returns without inserting when no
     * account is signed in.
     */
    public static void createHeartDataForRequest(Context context) {
        DataSource hrDataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_DERIVED)
                .build();
        DataSet hrDatas = DataSet.create(hrDataSource);

        List<HeartData> heartDataList = HeartDataDaoManager.queryAllDataByAddress();

        for (HeartData heartData : heartDataList) {
            int heart = heartData.getHeart();
            String time = heartData.getTime();

            // Each reading becomes a one-minute interval starting at its time, and the value is
            // written to the BPM field as a float.
            long t = DateUtil.getDefaultLongMi(time);
            DataPoint hrDP = hrDatas.createDataPoint()
                    .setTimeInterval(t, t+(1000*60), TimeUnit.MILLISECONDS);
            hrDP.getValue(Field.FIELD_BPM).setFloat(heart);
            hrDatas.add(hrDP);
        }
        insetData(hrDatas,context);
    }

    //刷新token

    public static void refreshToken(){

        // No request is made without a stored refresh token.
        String refreshToken = SharedPreferenceUtils.getSpString("refresh_token");
        if(TextUtils.isEmpty(refreshToken)){
            return;
        }
        //刷新token
        Map<String,Object> map = new HashMap<>();
        map.put("grant_type","refresh_token");
        map.put("app_version","device_id");
        map.put("refresh_token",refreshToken);
        NetWorkUtil.getInstance().getZallelinApi().refreshToken(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<HealyResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HealyResultData healyResultData) {
                        long expires_in = healyResultData.getExpires_in();
                        // Expiry is stored as an absolute time, now plus expires_in seconds: an
                        // expires_in of 3600 stores now + 3,600,000 ms.
                        SharedPreferenceUtils.setSpLong("LastTokenTime",System.currentTimeMillis()+expires_in*1000);
                        SharedPreferenceUtils.setSpString("refresh_token",healyResultData.getRefresh_token());
                        SharedPreferenceUtils.setSpString("access_token",healyResultData.getAccess_token());
                    }

                    // Errors are ignored, so the old tokens stay in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
