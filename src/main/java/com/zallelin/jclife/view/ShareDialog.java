/*
 * A share dialog built on ZallelinDialog. setContentView inflates dialog_share and passes the
 * screen width and height to initWidth and initHeight. onStart shows either the Chinese row or the
 * two other rows, depending on the device language. The LinearLayout fields are filled by
 * ShareDialog_ViewBinding, which also routes every button to onClick, so binding has to happen
 * before onStart reads them. path names the image; it is handed as is to ScreenUtils.shareByPhone
 * and is appended to ImageUtils.shootPath for the upload.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShareDialog extends ZallelinDialog {
    public ShareDialog(Context context) {
        super(context);
    }

    private static final String TAG = "ShareDialog";

    LinearLayout llShareCh;
    LinearLayout llShareEh1;
    LinearLayout llShareEh2;
    String path;

    /**
     * Only this constructor sets path; dialogs made with the other constructors keep it null.
     */
    public ShareDialog(Context context, int themeResId, String path) {
        super(context, themeResId);
        this.path = path;
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_share);
        init();
    }

    private void init() {
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initHeight(ScreenUtils.getScreenHeight(getContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the exact language code "zh" counts as Chinese, and any other language shows the
        // two alternate rows instead.
        String language = getContext().getResources().getConfiguration().locale.getLanguage();
        boolean isChines   = language.equals("zh");
        llShareCh.setVisibility(isChines?View.VISIBLE:View.GONE);
        llShareEh1.setVisibility(isChines?View.GONE:View.VISIBLE);
        llShareEh2.setVisibility(isChines?View.GONE:View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Every click, whether its id has a case or not, ends with the dismiss after the switch, so
     * any bound button closes the dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_share_close:
                dismiss();
                break;
            case R.id.bt_share_more:
                ScreenUtils.shareByPhone(getContext(), path);
                dismiss();
                break;
            case R.id.bt_share_Instagram:
                // The upload runs on its own subscription, so it goes on after the dismiss that
                // follows.
                shareLinkedIn();
                break;
        }
        dismiss();
    }

    private void shareLinkedIn() {
        // The file's location is ImageUtils.shootPath followed directly by path, with no separator
        // added between them.
        File shootFile = new File(ImageUtils.shootPath + this.path);


        Map<String, RequestBody> paramMap = new HashMap<>();
        // The token part is the current time in milliseconds as text, so it changes on every call.
        paramMap.put("token",RequestBody.create(MediaType.parse("multipart/form-data"), System.currentTimeMillis()+""));
        paramMap.put("appName",RequestBody.create(MediaType.parse("multipart/form-data"), "sleep"));

        // The file is read when OkHttp writes the request body, so a missing file shows up in
        // onError rather than here.
        RequestBody image  = RequestBody.create(MediaType.parse("multipart/form-data"), shootFile);
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("img", shootFile.getName(), image);
      NetWorkUtil.getInstance()
              .getZallelinApi()
              .updateImage(body1,paramMap)
              .map(new Function<NetResultData<String>, Object>() {
          @Override
          public Object apply(NetResultData<String> result) throws Exception {
              // Runs on the io thread chosen by subscribeOn, and only a msgCode of 1 reads the
              // returned data.
              int msgCode = result.getMsgCode();
              Log.i(TAG, "apply: "+msgCode);
              if (msgCode==1){
                  String shootPath = result.getData();
              }
              return new Object();
            }
      }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<Object>() {
                  @Override
                  public void onSubscribe(Disposable d) {

                  }

                  @Override
                  public void onNext(Object value) {
                      Log.i(TAG, "onNext: ");
                  }

                  @Override
                  public void onError(Throwable e) {
                      // Network and file errors end here and are only logged.
                      Log.i(TAG, "onError: "+e.getMessage());
                  }

                  @Override
                  public void onComplete() {

                  }
              });
    }

    private void startShare() {
        // Emits one empty string on the io scheduler and delivers it on the main thread; every
        // callback body is empty.
        Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
