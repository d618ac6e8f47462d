package com.zallelin.jclife;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.gms.maps.model.LatLng;
import com.neurosky.AlgoSdk.NskAlgoSdk;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zallelin.jclife.utils.DouglasPeuckerGoogleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library stand-ins the app's jobs rest on: map distance, location fixes, permissions, the ECG SDK licence. */
@RunWith(RobolectricTestRunner.class)
public class LibraryStandInsTest {

    @Test
    public void trackSimplificationMeasuresRealDistances() {
        // A point 0.01 degrees north of the middle of a one-degree stretch of the equator lies 1112 m off it.
        double height = DouglasPeuckerGoogleUtil.H(new LatLng(0.01, 0.5), new LatLng(0, 0), new LatLng(0, 1));
        assertEquals(1112, height, 3);
    }

    @Test
    public void oneShotClientDeliversTheFirstFixOnly() {
        Application app = RuntimeEnvironment.getApplication();
        List<AMapLocation> fixes = new ArrayList<>();
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(fixes::add);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.startLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setAccuracy(5);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        locations.simulateLocation(fix);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(0, fixes.get(0).getErrorCode());
        assertEquals(114.06, fixes.get(0).getLongitude(), 1e-9);
        assertEquals(AMapLocation.GPS_ACCURACY_GOOD, fixes.get(0).getGpsAccuracyStatus());
    }

    @Test
    public void rxPermissionsAnswersFromThePermissionState() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RxPermissions permissions = new RxPermissions(activity);
        List<Permission> answers = new ArrayList<>();
        permissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(answers::add);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(answers.get(0).granted);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(answers::add);
        assertTrue(answers.get(1).granted);
    }

    @Test
    public void ecgSdkRefusesWithoutALicenceKey() {
        assertNotEquals(0, NskAlgoSdk.NskAlgoInit(0x2000000, RuntimeEnvironment.getApplication().getFilesDir().getPath(),
                "license key=\"anything\""));
    }
}
