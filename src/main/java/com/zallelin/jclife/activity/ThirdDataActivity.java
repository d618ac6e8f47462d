/*
 * Links the user's Google Fit and Strava accounts and pushes locally stored step records to Google
 * Fit. A Google Fit button tap starts a chain that resumes in onActivityResult. If no account is
 * cached it signs in first, then requests the Fit write permissions built in init. It then starts
 * recording subscriptions for steps and distance, and for heart rate once the body-sensor
 * permission is granted. The Strava button opens the Strava mobile authorization page in another
 * activity. createDataForRequest reads every StepDetailData row and inserts step, distance and
 * calorie data sets through the History API.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.PermissionsUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThirdDataActivity extends BaseActivity {
    private static final String TAG = "ThirdDataActivity";

    /**
     * Built once in init with write access to steps, distance, calories and heart rate; Subscribe
     * checks the signed-in account against it.
     */
    private FitnessOptions fitnessOptions;
    private GoogleSignInAccount account;
    /**
     * Request codes that let onActivityResult tell a returning sign-in from a returning Fit
     * permission grant, so the two must stay different.
     */
    private int GOOGLE_SIGN_IN=122;
    private int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE=123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_data);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        fitnessOptions= FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA,FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA,FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED,FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM,FitnessOptions.ACCESS_WRITE)
                .build();

    }

    @OnClick({R.id.button_googleFit, R.id.button_strava})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id picks the action; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.button_googleFit:
                connectGoogle();
                break;
            case R.id.button_strava:
                stravaLogin();
                break;
        }
    }

    /**
     * Builds the Strava OAuth authorize URL, asking for a code-type response and activity read and
     * write scopes, and hands it to whichever app handles ACTION_VIEW.
     */
    private void stravaLogin() {
        Uri parse=Uri.parse("https://www.strava.com/oauth/mobile/authorize");
        Uri.Builder builder=parse.buildUpon();
        parse=builder.appendQueryParameter("client_id","YOUR_STRAVA_CLIENT_ID")
                .appendQueryParameter("redirect_uri","http://redirect.example")
                .appendQueryParameter("response_type","code")
                .appendQueryParameter("approval_prompt","auto")
                .appendQueryParameter("scope","activity:write,read")
                .build();
        Intent intent=new Intent(Intent.ACTION_VIEW,parse);
        startActivity(intent);
    }

    /**
     * Entry point of the Google Fit chain. A cached account goes straight to Subscribe; otherwise
     * sign-in starts and the chain resumes in onActivityResult. Any exception is only printed.
     */
    public void connectGoogle() {
        try {
            account = GoogleSignIn.getLastSignedInAccount(this);
            if (account==null) {
                signIn();
            }else {
                Subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Opens the standard Google sign-in screen with an email request; the result comes back under
     * GOOGLE_SIGN_IN.
     */
    private void signIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }


    /**
     * Reads the cached account again because sign-in may have just created it, and returns quietly
     * if there is still none. Without the Fit permissions it requests them and resumes in
     * onActivityResult; with them it subscribes at once.
     */
    private void Subscribe() {
        account = GoogleSignIn.getLastSignedInAccount(this);
        if (account==null) {
            return;
        }
        if (!GoogleSignIn.hasPermissions(account,fitnessOptions)) {
            GoogleSignIn.requestPermissions(this,GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,account,fitnessOptions);
        }else {
            subscriptionData();
        }
    }

    //Subscription Data Type
    private void subscriptionData() {
        // Steps and distance need no runtime permission, but heart rate is subscribed only after
        // BODY_SENSORS is granted. A refusal leaves the other two subscriptions in place.
        subscribe(DataType.TYPE_STEP_COUNT_DELTA);
        subscribe(DataType.TYPE_DISTANCE_DELTA);
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                subscribe(DataType.TYPE_HEART_RATE_BPM);
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        },Manifest.permission.BODY_SENSORS );


    }

    /**
     * Asks the Recording API to record the given type for the signed-in account and only logs the
     * outcome, with the type name on success. Skips the call when nobody is signed in.
     */
    private void subscribe(final DataType dataType) {
        if (GoogleSignIn.getLastSignedInAccount(this)==null) {
            return;
        }
        Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .subscribe(dataType)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i(TAG, "onSuccess: "+dataType.getName());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "onFailure: "+e.getMessage());
                    }
                });
    }

    /**
     * Upload entry point; createDataForRequest does the reading, conversion and insertion.
     */
    private void startUpload() {
        StepDetailDataDaoManager.queryAllDataAddress();
        //Create Data Insert to Google
        createDataForRequest();
    }



    /**
     * Inserts one data set into the signed-in account's Fit history. The complete listener fires
     * on success and on failure, so a failed insert logs both onComplete and onFailure.
     */
    private void insetData(DataSet dataSet) {
        Fitness.getHistoryClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .insertData(dataSet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.i(TAG, "onComplete: ");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "onFailure: ");
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.i(TAG, "onCanceled: ");
                    }
                });

    }
    DataSet stepDataSet;
    DataSet distanceDataSet;
    /**
     * Turns each stored row into one point in each of three raw data sets, all sharing the row's
     * interval, then inserts the sets one after another. With no rows, three empty sets are still
     * inserted.
     */
    private void createDataForRequest() {
        //Create DataSet object
        DataSource stepDataSource=new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet stepDataSet=DataSet.create(stepDataSource);

        DataSource distanceSource=new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet distanceDataSet= DataSet.create(distanceSource);

        DataSource calSource=new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet calDataSet= DataSet.create(calSource);

        long endTime=0l;
        List<StepDetailData> list=StepDetailDataDaoManager.queryAllDataAddress();
        for(StepDetailData data:list){
            int step=Integer.valueOf(data.getStep());
            float distance=Float.valueOf(data.getDistance());
            float cal=Float.valueOf(data.getCal());

            //Set timestamp
            long startTime=DateUtil.getDefaultLongMi(data.getDate());
             // Each record spans nine minutes from its date, since 9*60*1000 = 540000 ms; a record
             // at 10:00:00 ends at 10:09:00. An end past the current time is cut back to now, so
             // no point lies in the future.
             endTime =startTime+9*60*1000;
            if (endTime>System.currentTimeMillis()){
                endTime =System.currentTimeMillis();
            }
            //set data
            DataPoint stepDataPoint=stepDataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            // Steps are capped at 2000 per point, so a stored 3500 is written as 2000.
            if (step>2000){
                step=2000;
            }
            stepDataPoint.setIntValues(step);
            stepDataSet.add(stepDataPoint);

            DataPoint distanceDataPoint=distanceDataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            // The stored distance is multiplied by 1000, so 1.5 is written as 1500.0.
            distanceDataPoint.setFloatValues(distance*1000);
            distanceDataSet.add(distanceDataPoint);

            DataPoint calDataPoint=calDataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            calDataPoint.setFloatValues(cal);
            calDataSet.add(calDataPoint);

        }
        // The three inserts run independently, so one failing does not stop the others.
        insetData(stepDataSet);
        insetData(distanceDataSet);
        insetData(calDataSet);

    }


    /**
     * Builds a one-point data set for any type and interval. Calories and heart rate are written
     * through the given field, and value must be a Float, which the cast unboxes. For other types
     * an Integer is written as an int value and anything else is cast to float, so a value of the
     * wrong boxed type throws ClassCastException.
     */
    private DataSet createDataForRequest(DataType dataType, Field field, Object value, long startTime, long endTime) {
        //Create DataSet object
        DataSource dataSource=new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(dataType)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet dataSet=DataSet.create(dataSource);

        DataPoint dataPoint=dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        //set data
        if (dataType==DataType.TYPE_CALORIES_EXPENDED||dataType==DataType.TYPE_HEART_RATE_BPM) {
            //Format and assign a value
            dataPoint.getValue(field).setFloat((float) value);

        }else {
            if (value instanceof Integer) {
                dataPoint.setIntValues((int) value);
            }else {
                dataPoint=dataPoint.setFloatValues((float)value);
            }
        }
        dataSet.add(dataPoint);

        return dataSet;
    }

    /**
     * Only RESULT_OK moves the chain on. A granted Fit permission goes on to the subscriptions,
     * and a finished sign-in goes back to Subscribe to check permissions. Any other result is only
     * logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: "+requestCode+" "+resultCode);
        if (resultCode==RESULT_OK) {
            if (requestCode==GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                subscriptionData();
            }else if (requestCode==GOOGLE_SIGN_IN) {
                Subscribe();
            }
        }


    }

}
