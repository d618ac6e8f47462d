// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (RxJava 2): answers from Android's real
// permission state. Permissions not yet granted are asked for through a headless support Fragment; its
// onRequestPermissionsResult ends the request, and the state is then read again.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission for all: granted if each is, rationale if any denied one wants it; then completes. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) if (!isGranted(p)) missing.add(p);
                Runnable answer = new Runnable() {
                    @Override
                    public void run() {
                        emitter.onNext(combined(permissions));
                        emitter.onComplete();
                    }
                };
                if (missing.isEmpty()) answer.run();
                else holder().request(missing.toArray(new String[0]), answer);
            }
        });
    }

    private Permission combined(String[] permissions) {
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            boolean ok = isGranted(p);
            granted &= ok;
            rationale |= !ok && ActivityCompat.shouldShowRequestPermissionRationale(activity(), p);
        }
        return new Permission(TextUtils.join(", ", permissions), granted, rationale);
    }

    private RxPermissionsFragment holder() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment holder = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new RxPermissionsFragment();
            manager.beginTransaction().add(holder, TAG).commitNow();
        }
        return holder;
    }

    /** The headless fragment that asks for permissions and hears the answer. */
    public static class RxPermissionsFragment extends Fragment {
        private static final int REQUEST = 42;
        private Runnable pending;

        void request(String[] permissions, Runnable answer) {
            // Only one request can wait at a time, so a second request made before the answer
            // replaces the first, and the first Observable never emits; the library keeps one
            // subject per permission, so overlapping requests each get their answer.
            pending = answer;
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || pending == null) return;
            Runnable answer = pending;
            pending = null;
            answer.run();
        }
    }
}
