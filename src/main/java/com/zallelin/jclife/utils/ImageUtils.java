/*
 * Supports taking, picking, cropping and storing user images, and builds local file names and
 * paths. The camera, gallery and crop methods start system activities with the request codes
 * declared here, so the caller's onActivityResult must check these codes; camera and crop output
 * is written to a Uri the caller passes in. md5Encoder turns fixed keys and URLs into hex file
 * names for the path fields and getIconPath. StringtoDrawable maps a fixed set of category labels
 * to drawables loaded through the application instance.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils {

    //打开照相的弹框
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    //打开相册的弹框
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    //裁剪图片
    public static final int CROP_IMAGE = 5003;
    public static Uri tempUri;


    /**
     * The camera app writes the photo to imageUri instead of returning it in the result, so the
     * caller must pass a writable Uri, such as one from createImagePathUri.
     */
    public static void openCameraImage(final Activity ctx, Uri imageUri) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ctx.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * Opens a picker over external images; the chosen item's Uri comes back in the result data
     * under GET_IMAGE_FROM_PHONE.
     */
    public static void openLocalImage(final Activity ctx) {
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        ctx.startActivityForResult(getImage, GET_IMAGE_FROM_PHONE);
    }

    public static final String CHARSET = "UTF-8";
    public static final String EcgPath = "Ecg";
    private static final String TAG = "ImageUtils";

    /**
     * md5摘要，转为16进制字符串
     */
    public static String md5Encoder(String strObj) {
        // Returns 32 lowercase hex characters from the MD5 digest of the UTF-8 bytes, so equal
        // inputs give the same name. A null input, or a missing MD5 algorithm, returns the input
        // unchanged.
        if (strObj != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                Charset charset = Charset.forName(CHARSET);
                md5.update(strObj.getBytes(charset));
                byte[] byteData = md5.digest();

                return bytesToHexString(byteData, "");

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return strObj;
    }

    /**
     * 转16进制字符串
     */
    public static String bytesToHexString(byte[] src, String separator) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte aSrc : src) {
            // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 becomes "ff"
            // rather than "ffffffff".
            String hex = Integer.toHexString(aSrc & 0xFF);
            // Single-digit values get a leading 0, so 0x0a becomes "0a" and every byte takes
            // exactly two characters.
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
            // The separator follows every byte, including the last, so two bytes with ":" give
            // "0aff:".
            stringBuilder.append(separator);
        }
        return stringBuilder.toString();
    }

    /**
     * Resolved once when the class loads. The fields below that build on headPath and shootPath
     * must stay below them, because static fields initialize in textual order.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/net.healyworld.healywatch";
    public static final String musicPath = baseDir + "/musics/";
    public static final String pdfPath = baseDir + "/pdf/";
    public static final String headPath = baseDir + "/images/";
    public static final String UPDATEPATH = baseDir + "/update/";
    public static final String shootPath = baseDir + "/shot/";
    public static final String ecgPath = baseDir + "/ecg/";
    public static final String mapPath = baseDir + "/map/";

    public static String NODRIC = "";

    /**
     * Fixed MD5-derived names under headPath; of these, only shotFilePath gets a .jpg extension.
     */
    public static String tempFilePath = headPath + md5Encoder("tempFile");

    public static String socliaFilePath = headPath + md5Encoder("socliaFile");

    public static String shotFilePath = shootPath + md5Encoder("shot") + ".jpg";

    private static String loginType = "login_type";
    private static String spName = "zallelin_userinfo";


    /**
     * Needs an activity that handles the com.android.camera.action.CROP action. The result reaches
     * this activity's onActivityResult under CROP_IMAGE, and the image itself is read from
     * saveUri, not from the result data.
     */
    public static void cropImage(Activity ctx, int width, int higth, Uri url, Uri saveUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(url, "image/*");

        intent.putExtra("crop", "true");
        //宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //输出图片宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", higth);
        intent.putExtra("scale", true);

        // 直接将裁剪过的图片，保存到当前Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        //只保存数据，并不显示扫描得到的文件
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        ctx.startActivityForResult(intent, CROP_IMAGE);
    }
    /**
     * Same crop request, started from a Fragment so that CROP_IMAGE is delivered to the fragment's
     * own onActivityResult.
     */
    public static void cropImage(Fragment ctx, int width, int higth, Uri url, Uri saveUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(url, "image/*");

        intent.putExtra("crop", "true");
        //宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //输出图片宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", higth);
        intent.putExtra("scale", true);

        // 直接将裁剪过的图片，保存到当前Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        //只保存数据，并不显示扫描得到的文件
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        ctx.startActivityForResult(intent, CROP_IMAGE);
    }

    /**
     * 判定SD是否存在
     */
    public static boolean existSDCard() {
        // Any state other than MEDIA_MOUNTED, including mounted read-only, counts as absent.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * 给图片生成一个路径
     */
    public static Uri createImagePathUri(Context context) {
        final String imageFilePath = "head";

        ContentValues values = new ContentValues(3);
        //除掉后缀名的文件名称
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFilePath);
        //存储的文件类型
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Above SDK 28 the display name and MIME type set above are dropped, and the row is
        // inserted with an empty ContentValues.
        if (Build.VERSION.SDK_INT > 28) {
            values = new ContentValues();
        }
        Uri uri;
        if (existSDCard()) {
            // 判断是否存在SDCard，优先储存在SDCard中
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            //否则将其存储在内存之中
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }

        Log.i("", "生成的照片输出路径：" + uri.toString());
        return uri;
    }

    /**
     * 这个方法可以把URI指向的图片显示出来
     */
    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        Bitmap bitmap = null;

        try {
            // decodeStream returns null when the data is not a decodable image, and a Uri that
            // cannot be opened also yields null through the catch.
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public static Bitmap findHeadBitmap(Context context, Uri uri) {
        // A null Uri returns null before any resolver call.
        if (uri == null) return null;
        //uri存在，可以将图像转换为bitmap
        Bitmap bitmap = decodeUriAsBitmap(uri, context);
        return bitmap;
    }

    /**
     * 通过文件路径名创建一个URI
     */
    public static Uri getIconUri(Context context, String urlRes) {
        // The Uri points at a file named by the MD5 of urlRes in the app's images folder, which
        // getIconPath creates empty if it is missing.
        return Uri.fromFile(getIconPath(context, urlRes));
    }

    /**
     * 创建保存网络图片的路径
     */
    public static File getIconPath(Context context, String url) {
        // Each URL maps to one file named by its MD5, so two calls with the same URL return the
        // same File. A failed createNewFile is only logged, and the File is still returned.
        String rootDir = getIconRootPath(context);
        File iconPath = new File(rootDir);
        if (!iconPath.exists()) {
            iconPath.mkdirs();
        }

        File iconPathFile = new File(iconPath, md5Encoder(url));

        if (!iconPathFile.exists()) {
            try {
                iconPathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return iconPathFile;
    }

    //获得图像存储的根目录
    public static String getRootPath(Context context) {
        // The empty type argument asks for the root of the app-specific external files directory,
        // not a typed subfolder.
        return context.getExternalFilesDir("").getAbsolutePath();
    }

    public static String getIconRootPath(Context context) {
        // Creates the images subfolder on first use so that callers can write into it directly.
        File appDir = new File(getRootPath(context), "images" + File.separator);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir.getAbsolutePath();
    }

    /**
     * Matches exact display strings, which are case and spacing sensitive. Any other string, or
     * null, has no match and returns null. Both kidney variants share one drawable.
     */
    public static Drawable StringtoDrawable(String string) {
        Drawable drawable = null;
        // A switch on a null String throws NullPointerException, so null is mapped to an empty
        // string first.
        switch (string == null ? "" : string) {
            case "Stress syst.":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.stresssyst);
                break;
            case "überarbeitung syst.":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.uerarbeitungsyst);
                break;
            case "Müdigkeit":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.migkeit);
                break;
            case "Schilddrüse":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.schilddre);
                break;
            case "Hormonhaushalt":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.hormonhaushalt);
                break;

            case "Niere":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.niere);
                break;
            case "Heart":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.hearts);
                break;
            case "Kreislaufsystem":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.kreislaufsystem);
                break;

            case "Balance":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.balance);
                break;
            case "Being":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.being);
                break;
            case "Pure":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.pure);
                break;
            case "Relax":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.relax);
                break;
            case "Aktivierung":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.aktivierung);
                break;
            case "Energy":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.energy);
                break;
            case "Nieren Mann":
            case "Nieren Frau":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.nierenmannfrau);
                break;
            case "Extrem Stress":
                drawable = MyApplication.instance().getResources().getDrawable(R.drawable.extremestress);
                break;
        }

        return drawable;
    }
}
