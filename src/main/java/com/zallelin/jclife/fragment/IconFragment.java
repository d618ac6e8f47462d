/*
 * Shows the current user's profile picture and lets the user change it. The stored image, or a
 * default drawable, is drawn in a round frame, and tapping it offers album or camera. The flow
 * runs from a choice dialog, through a permission request, to a camera or gallery activity. It
 * then goes to a square UCrop screen that writes to the user's icon Uri, and back to
 * onActivityResult, which shows the cropped file. caremaUri and iconUri carry state between these
 * steps, and uploading the saved file is a separate static call.
 */
package com.zallelin.jclife.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealyUserInfoEditActivity;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.HeadCircleView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IconFragment extends Fragment {


    Unbinder unbinder;
    /**
     * These three views are set by the generated binding when onCreateView calls ButterKnife.bind,
     * and unbind nulls them again.
     */
    TextView tvSetUserinfoTitle;
    TextView tvSetUserinfoTips;
    ImageView ivIconUsersetting;

    /**
     * Where the camera writes its photo; onActivityResult reads it back to start the crop.
     */
    private Uri caremaUri;
    /**
     * Crop destination and the file shown afterwards; it is derived from the user id.
     */
    private Uri iconUri;
    private UserInfo userInfo;
    private HeadCircleView circleView;
    /**
     * Built on the first tap and reused after that.
     */
    private AlertDialog iconDialog;
    private Bitmap bm;
    private static final String TAG = "IconFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mTitle;
    private String mInfo;
    /**
     * Codes passed to requestCameraAndStoragePermissions: 0 opens the camera and 1 the gallery.
     * They are not the dialog item indexes.
     */
    int PositionCamera = 0;
    int PositionPicture = 1;
    /**
     * Set in onAttach before init reads it.
     */
    boolean hideTitle;//是否隐藏标题
    /**
     * Filled from R.array.change_icon by the binding. The dialog reads and overwrites its first
     * two entries, so it needs at least two.
     */
    String arrayIcon[];

    public IconFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the title and param2 the tip text; onCreate reads them back.
     */
    public static IconFragment newInstance(String param1, String param2) {
        IconFragment fragment = new IconFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both texts stay null, and init's setText calls then show empty text.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_PARAM1);
            mInfo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_icon, container, false);
        // Binding must come before init, which uses the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    private void init() {
        // Loads the current user's row and inserts one when it is absent, so the later icon
        // lookups always have a userInfo.
        String uid = NetWorkUtil.getUserId();
        userInfo = UserInfoDaoManager.getUserByUid(uid);
        if (userInfo == null) {//如果还没有创建记录，就新建一条
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);//新增记录
        }
        tvSetUserinfoTitle.setText(mTitle);
        tvSetUserinfoTips.setText(mInfo);
        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        // Only checks the current permission state without asking. Without storage access,
        // setHeadIcon is skipped and no icon is set here.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setHeadIcon();
        }

        // These calls run after the setText calls above, so any text they set replaces the
        // argument texts.
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle,"gui_hw_general_personal_profile");
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTips,"gui_hw_general_personal_profile_desc");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Click handler for the icon view, wired by the binding.
     */
    public void onViewClicked() {
        showChangeIconDialog();
    }


    private void showChangeIconDialog() {
       // The current array entry and the cancel string resource are passed as the second argument,
       // the fallback for each label.
       arrayIcon[0] = TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_album", arrayIcon[0]);
        arrayIcon[1] = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_function_photo", arrayIcon[1]);
        String cancel = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_cancel", getString(R.string.cancel));
        //换头像弹窗
        if (iconDialog == null) {
            // The dialog is created once with the labels as they are at that moment; later taps
            // only show it again.
            iconDialog = new AlertDialog.Builder(getContext()).setItems(arrayIcon, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 1 requests PositionCamera (0); any other item, so item 0, requests
                    // PositionPicture (1).
                    if (which == 1) {
                        requestCameraAndStoragePermissions(PositionCamera);
                    } else {
                        requestCameraAndStoragePermissions(PositionPicture);
                    }
                }
            }).setPositiveButton(cancel, new DialogInterface.OnClickListener() {
                // The cancel button needs no action, because the dialog closes by itself.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
        }
        iconDialog.show();
    }

    //启动拍照的函数
    public void openCameraImage(Uri uri) {
        // With EXTRA_OUTPUT the camera app saves the full image to uri, and the result comes back
        // under request code 5001.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 5001);
    }

    //启动本地图片的函数
    public void openLocalImage() {
        // Gallery pick limited to images; the chosen Uri comes back in data under request code
        // 5002.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 5002);
    }

    private void requestCameraAndStoragePermissions(final int iconPosition) {
        PermissionsUtil.requestPermissions(getActivity(), new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                // The crop destination is set before either activity starts, because
                // onActivityResult passes it to cropImage.
                iconUri = ImageUtils.getIconUri(getContext(), userInfo.getUserId());
                if (iconPosition == PositionCamera) {//0为拍照
                    // A new capture Uri is kept in a field so the 5001 branch can read it back
                    // when the photo returns.
                    caremaUri = ImageUtils.createImagePathUri(getContext());
                    openCameraImage(caremaUri);
                } else if (iconPosition == PositionPicture) {//1为从相册选取
                    openLocalImage();
                }
            }

            @Override
            public void disallow(String permission) {
            }

            @Override
            public void NeverAskAgain() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including a cancelled crop, leave the current icon
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5001:
                // Example: the photo at caremaUri is cropped into iconUri, and when that crop
                // finishes the UCrop.REQUEST_CROP branch shows it.
                cropImage(caremaUri, iconUri);
                break;
            case 5002:
                // For the gallery request, data holds the Uri of the picked image.
                Uri imagepath = data.getData();
                cropImage(imagepath, iconUri);
                break;
            case UCrop.REQUEST_CROP://裁剪完成后的结果
                showIconTemp();
                break;
        }
    }

    public void cropImage(Uri originalUri, Uri outPutUri) {
        // The translated title is used only when it is non-empty; otherwise UCrop keeps its own
        // toolbar title.
        String userProfile = TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_profile");
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        if (!TextUtils.isEmpty(userProfile)) {
            options.setToolbarTitle(userProfile);
        }
        // The 1:1 ratio and circular overlay match the round HeadCircleView that displays the
        // result.
        options.setCircleDimmedLayer(true);
        // Started with this fragment, so the crop result returns to its onActivityResult as
        // UCrop.REQUEST_CROP.
        UCrop.of(originalUri, outPutUri).withOptions(options).withAspectRatio(1, 1).start(getContext(), this);
    }

    private void showIconTemp() {
        // Reads the crop output at iconUri; when it cannot be loaded, the previous image stays.
        Bitmap bitmap = ImageUtils.findHeadBitmap(getContext(), iconUri);
        if (bitmap == null) {
            return;
        }
        HeadCircleView imageView = new HeadCircleView(bitmap);
        ivIconUsersetting.setImageDrawable(imageView);
    }

    private void setHeadIcon() {//设置头像，通过查判断本地文件
        iconUri = ImageUtils.getIconUri(getContext(), userInfo.getUserId());
        Log.i(TAG, "setHeadIcon: " + iconUri);
        // Falls back to the default drawable when no file exists for this user.
        bm = ImageUtils.findHeadBitmap(getContext(), iconUri);
        if (bm == null) {//如果本地没有图片，显示默认图片
            bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.user_icon);
        }
        circleView = new HeadCircleView(bm);
        ivIconUsersetting.setImageDrawable(circleView);
    }


    /** Uploads the user's icon file; the wizard and the profile editor call it when they save. */
    public static void updateIcon(Context context, final String uid) { //更新头像
        // Does nothing when the user has no saved icon file.
        File iconPath = ImageUtils.getIconPath(context, uid);
        if (iconPath == null || !iconPath.exists()) {
            return;
        }
        // The request has two parts: uid as a plain-text part, and the file under form field img
        // named after the file plus .png, so a file named icon is sent as icon.png.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody uidReques = RequestBody.create(MediaType.parse("text/plain"), uid);
        bodyMap.put("uid", uidReques);
        RequestBody filrRequest =
                RequestBody.create(MediaType.parse("multipart/form-data"), iconPath);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("img", iconPath.getName() + ".png", filrRequest);
        // Every response, whatever its msgCode, maps to a plain Object, so onNext gets no result
        // data.
        Observable<Object> objectObservable = NetWorkUtil.getInstance().getZallelinApi().updateIcon(body, bodyMap)
                .map(new Function<NetResultData<String>, Object>() {
                    @Override
                    public Object apply(NetResultData<String> stringNetResultData) throws Exception {
                        int msgCode = stringNetResultData.getMsgCode();
                        Log.i(TAG, "apply: " + msgCode);
                        if (msgCode == 1) {
                            String data = stringNetResultData.getData();
                        }
                        return new Object();
                    }
                });
        // The request runs on the io scheduler and its callbacks on the main thread. The caller
        // gets no result, and errors are only logged.
        objectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so init sees this flag: the title is hidden inside
        // the profile editor activity and shown everywhere else.
        if (context instanceof HealyUserInfoEditActivity) {
            hideTitle = true;
        } else {
            hideTitle = false;
        }
    }
}
