/*
 * Helpers for view code: dip-to-pixel conversion, screen size, switch and span styling, a short
 * Snackbar, and picture sharing. Sharing runs one way. A view is drawn to a white-backed bitmap,
 * which is taller than the view when the view wraps a single child. The bitmap is written as a
 * JPEG under ImageUtils.shootPath with a millisecond-count name. That name is then either wrapped
 * in a FileProvider content URI for the system chooser or handed to SharePreviewActivity. Saving
 * and sharing build the file path the same way, so a name returned by save is what shareByPhone
 * expects.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen sizes, small view styling, and sharing: pictures are saved by name under
 * ImageUtils.shootPath and shared from there.
 */
public class ScreenUtils {

    /**
     * Adding 0.5 before the int cast rounds to nearest: 16 dp at density 2.75 is 44.0, plus 0.5 is
     * 44.5, cast to 44; 15 dp at density 1.5 is 22.5, plus 0.5 is 23.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setTitleTypeface(TextView textView) {
        TypeFaceUtils.setTitleTypeface(textView);
    }

    public static void setSwitchColor(SwitchCompat switchCompat) {
        // A ColorStateList takes the first row whose states match, and the empty row matches every
        // state, so the checked row must come first or the accent would never show.
        int[][] states = {{android.R.attr.state_checked}, {}};
        int accent = ContextCompat.getColor(switchCompat.getContext(), R.color.colorAccent);
        switchCompat.setThumbTintList(new ColorStateList(states, new int[]{accent, Color.LTGRAY}));
        switchCompat.setTrackTintList(new ColorStateList(states, new int[]{accent, Color.GRAY}));
    }

    /** sub (the first occurrence in text) at size dp. */
    public static Spannable getSpannable(String text, String sub, int dp) {
        SpannableString spannable = new SpannableString(text);
        // sub must occur in text, since indexOf returns -1 when it does not and the span start is
        // taken from it; the true flag below makes dp a dip size, and for "72 bpm" with "bpm" the
        // span covers 3 to 6.
        int start = text.indexOf(sub);
        spannable.setSpan(new AbsoluteSizeSpan(dp, true), start, start + sub.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static void showSetSuccessFul(View view) {
        showSetSuccessFul(view, view.getContext().getString(R.string.Successful));
    }

    public static void showSetSuccessFul(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void saveShotPic(Context context, Bitmap bitmap, String name) {
        File file = new File(ImageUtils.shootPath + name);
        // Creates the shoot folder on first use, since opening a FileOutputStream in a missing
        // folder fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG keeps no alpha, which is why draw fills white first; an IOException leaves as
            // an unchecked RuntimeException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands a saved picture to the system share sheet. */
    public static void shareByPhone(Context context, String name) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must sit under a path that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(ImageUtils.shootPath + name)));
        // Lets the app picked in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets a context that is not an Activity start the chooser.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Bitmap draw(View view, int height) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills white first so transparent parts of the view come out white in the JPEG rather
        // than black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The whole view, scrolled content included when it is a scroll container. */
    private static Bitmap shot(View view) {
        // A ViewGroup with exactly one child, such as a scroll container, is measured by that
        // child: a 1200 px tall view holding 3000 px of content gives a 3000 px bitmap, still at
        // the view's own width.
        int height = view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() == 1
                ? ((android.view.ViewGroup) view).getChildAt(0).getHeight() : view.getHeight();
        // Bitmap.createBitmap rejects a zero height, so a view not yet laid out still yields a 1
        // px tall bitmap.
        return draw(view, Math.max(1, height));
    }

    private static String save(Context context, Bitmap bitmap) {
        // The name is the current millisecond count plus .jpg, and it is what callers pass on to
        // shareByPhone or the preview.
        String name = System.currentTimeMillis() + ".jpg";
        saveShotPic(context, bitmap, name);
        return name;
    }

    public static void shareFile(Activity activity, Bitmap bitmap) {
        shareByPhone(activity, save(activity, bitmap));
    }

    public static void shareFile(Activity activity, View view) {
        shareFile(activity, shot(view));
    }

    public static void shareFile(Activity activity, View view, String date) {
        shareFile(activity, view);
    }

    /**
     * Stacks the header, the map snapshot and the detail view into one picture and opens the share
     * preview with it; the route points come through WeakDataHolder.
     */
    public static void shareMapFile(Activity activity, Bitmap map, Bitmap header, View view, String date,
                                    String fastPace, String lowPace) {
        Bitmap detail = shot(view);
        // The width is the widest of the three, and narrower parts drawn from x = 0 leave a white
        // strip on the right. Heights stack: a 200 px header, a 900 px map and a 1500 px detail
        // make a 2600 px picture, with the detail starting at y = 1100.
        int width = Math.max(detail.getWidth(), Math.max(map.getWidth(), header.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, header.getHeight() + map.getHeight() + detail.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(header, 0, 0, null);
        canvas.drawBitmap(map, 0, header.getHeight(), null);
        canvas.drawBitmap(detail, 0, header.getHeight() + map.getHeight(), null);
        // Targets the preview by class name; sharePicture_Path carries the saved file's name, not
        // its full path.
        Intent intent = new Intent().setClassName(activity, "com.zallelin.jclife.activity.SharePreviewActivity");
        intent.putExtra("sharePicture_Path", save(activity, bitmap));
        intent.putExtra("DATE", date);
        intent.putExtra("share_FastPace", fastPace);
        intent.putExtra("share_lowstPace", lowPace);
        activity.startActivity(intent);
    }
}
