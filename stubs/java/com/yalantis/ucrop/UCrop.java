// Stand-in for uCrop's com.yalantis.ucrop.UCrop (image cropping). The cropping screen is not rebuilt: start()
// copies the source image to the destination unchanged and then hands the fragment its onActivityResult for
// REQUEST_CROP on the main thread: RESULT_OK with the destination as data, or RESULT_CANCELED if the copy failed.
// Options and aspect ratio only shape the crop screen, so they are kept and not applied.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 609;
    private final Uri source, destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public void start(Context context, final Fragment fragment) {
        int result = Activity.RESULT_OK;
        // The copy runs on the calling thread before start returns, whereas the library opens its
        // own crop Activity and returns at once.
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            result = Activity.RESULT_CANCELED;
        }
        final int resultCode = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The destination is set as the Intent's data, whereas the library's result Intent
                // carries the output Uri as an extra that UCrop.getOutput reads.
                fragment.onActivityResult(REQUEST_CROP, resultCode, new Intent().setData(destination));
            }
        });
    }

    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }

        public void setToolbarTitle(String title) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }
    }
}
