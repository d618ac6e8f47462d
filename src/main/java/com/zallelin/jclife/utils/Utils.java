/*
 * Collects unrelated static helpers used across the app: click debouncing, network and location
 * checks, locale tests, number formatting, great-circle distance, point-in-polygon tests over
 * fixed coordinate lists, one shared progress dialog, Gson wrappers, bound-device selection,
 * zipping a single file, store links and text-input rules. Most methods keep no state of their
 * own. The two click checks share lastClickTime. showProgressDialog and disMissProgressDialog
 * share the static progressDialog, so a dismiss reaches whatever dialog the last show call built.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.PathRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils {
	/**
	 * Time in milliseconds of the last call to isFastClick or isFastClicktwo. Both read and
	 * overwrite it, so a call to one moves the window seen by the other. It starts at 0, so the
	 * first call returns false.
	 */
	private static long lastClickTime;

	private final static int MIN_CLICK_DELAY_TIME = 600;// 600ms
	private final static int MIN_CLICK_DELAY_TIMEer = 1000;// 1000ms

	/**
	 * Returns true when less than 600 ms have passed since the previous check. The time is
	 * recorded even on a true result, so steady taps every 500 ms keep returning true.
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}
	
	/**
	 * Same test with a 1000 ms window: a call 800 ms after the last one returns true here, where
	 * isFastClick would return false.
	 */
	public static boolean isFastClicktwo() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIMEer) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * */
	public static boolean checkNetWork(Context ctx) {
		boolean mf = false;
		ConnectivityManager cwjManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, which gives false; otherwise the
		// result is that network's isAvailable flag.
		if (cwjManager.getActiveNetworkInfo() != null)
			mf = cwjManager.getActiveNetworkInfo().isAvailable();
		return mf;
	}
	
	
	/**
	 * 判断 location 是否可用
	 */
	public final static boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// gps定位
		boolean isGpsProvider = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 网络定位
		boolean isNetWorkProvider = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// True if either the GPS or the network location provider is enabled; false only when both
		// are off.
		if (isGpsProvider || isNetWorkProvider) {
			return true;
		}
		return false;
	}

	/**
	 * 强制帮用户打开GPS
	 */
	public final static void openGPS(Context context) {
		// Sends an immediate broadcast to the named settings component, with the alternative
		// category and the fixed data URI set below. What happens then depends on that component;
		// a cancelled PendingIntent is only logged.
		Intent GPSIntent = new Intent();
		GPSIntent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
		GPSIntent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断语言是否是中文
	 * 
	 * */
	public static boolean isZh(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// Only the language part of the locale is compared, so "zh" with any region gives true.
		if (language.endsWith("zh")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * double转string，小数点后不足两位补0
	 */
	public static String doubleTransform(double value) {
		// Pads a single fractional digit of the default double text to two: 3.0 gives "3.00" and
		// 2.5 gives "2.50". Longer fractions are returned unrounded, so 1.234 stays "1.234". An
		// exponent form such as 1.0E10 has several characters after the dot and is returned
		// unchanged.
		String doubleValue = "" + value;
		int temp = doubleValue.indexOf(".");
		if (temp > 0) {
			doubleValue = doubleValue.substring(temp + 1);
			if ("0".equals(doubleValue)) {
				return value + "0";
			} else if (doubleValue.length() == 1) {
				return value + "0";
			} else {
				return value + "";
			}
		} else {
			// Reached when the text has no dot, as with NaN or Infinity, which get ".00" appended.
			return value + ".00";
		}
	}

	/**
	 * Great-circle distance in metres by the spherical law of cosines on a 6371 km sphere: degrees
	 * become radians, acos gives the central angle, R turns it into km and the result is
	 * multiplied by 1000. Example: (0,0) to (0,1) gives 0.017453 rad × 6371 ≈ 111.19 km, returned
	 * as about 111195 m; equal points give 0.
	 */
	public static float getGoogleDistance(LatLng start, LatLng end) {
		double lon1 = (Math.PI / 180) * start.longitude;
		double lon2 = (Math.PI / 180) * end.longitude;
		double lat1 = (Math.PI / 180) * start.latitude;
		double lat2 = (Math.PI / 180) * end.latitude;

		// Earth radius
		double R = 6371;
		double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
				* Math.cos(lat2) * Math.cos(lon2 - lon1))
				* R;
		return (float) d * 1000;
	}

	/**
	 * One shared dialog. It is rebuilt whenever a different Activity is passed in and reused for
	 * later calls from the same Activity.
	 */
	public static ProgressDialog progressDialog;

	/**
	 * Shows the shared dialog with the given message. Does nothing for a null or destroyed
	 * activity, and skips show() while the activity is finishing. Errors from show() are only
	 * logged.
	 */
	public static void showProgressDialog(Activity activity, String title) {

		if (activity == null) {
			return;
		}
		if (activity.isDestroyed()) {
			return;
		}
		// A call from a different activity first dismisses the old dialog, then builds a new one
		// in the app style. setOwnerActivity records the owner so the next call can tell whether
		// to reuse this dialog.
		if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
			try {
				disMissProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = new ProgressDialog(activity, R.style.appalertdialog);
			progressDialog.setOwnerActivity(activity);
		}
		// If the dialog is already up, it is dismissed and shown again with the new message.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog.setMessage(title);

		if (!activity.isFinishing()) {
			try {
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dismisses only a showing dialog and keeps the instance, so a later show from the same
	 * activity reuses it. Does nothing if no dialog was ever built.
	 */
	public static void disMissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Ray-casting point-in-polygon test over the fixed latitude/longitude vertices below, with
	 * latitude as the vertical axis and longitude as the horizontal one. A null point gives false;
	 * a point equal to a vertex, or lying exactly on an edge's crossing, gives true.
	 */
	public static boolean isTAiwan(com.amap.api.maps.model.LatLng p) {
		// 构建目标多边形

		List<com.amap.api.maps.model.LatLng> polygon = new ArrayList<>();

        // Vertices in order; the last joins back to the first through the modulo in the edge loop.
        // Repeated consecutive vertices form zero-length edges, which the equal-latitude check
        // skips.
        polygon.add(new com.amap.api.maps.model.LatLng(22.210757, 113.546513));
        polygon.add(new com.amap.api.maps.model.LatLng(22.220009, 113.556376));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219557, 113.560131));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219724, 113.562808));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219724, 113.562808));
        polygon.add(new com.amap.api.maps.model.LatLng(22.216864, 113.567120));
        polygon.add(new com.amap.api.maps.model.LatLng(22.167888, 113.607436));
        polygon.add(new com.amap.api.maps.model.LatLng(22.137694, 113.613472));
        polygon.add(new com.amap.api.maps.model.LatLng(22.137694, 113.613472));
        polygon.add(new com.amap.api.maps.model.LatLng(22.114860, 113.587457));
        polygon.add(new com.amap.api.maps.model.LatLng(22.111780, 113.567695));
        polygon.add(new com.amap.api.maps.model.LatLng(22.114726, 113.560077));
        polygon.add(new com.amap.api.maps.model.LatLng(22.141243, 113.561371));
        polygon.add(new com.amap.api.maps.model.LatLng(22.141243, 113.561371));
        polygon.add(new com.amap.api.maps.model.LatLng(22.153026, 113.558999));
        polygon.add(new com.amap.api.maps.model.LatLng(22.162064, 113.550160));
        polygon.add(new com.amap.api.maps.model.LatLng(22.162064, 113.550160));
        polygon.add(new com.amap.api.maps.model.LatLng(22.185693, 113.537943));
        polygon.add(new com.amap.api.maps.model.LatLng(22.209252, 113.548076));


        if (polygon.size() == 0 ||p==null)
            return false;
        // 依次判读相邻边是否穿过射线
        boolean isIn = false;


        // An exact match with any vertex counts as inside, before any edge arithmetic.
        for (int i=0;i<polygon.size();i++){
            if (p.longitude==polygon.get(i).longitude&&p.latitude==polygon.get(i).latitude){
                return true;
            }
        }
        int intersectCount = 0;// 穿过射线的边界数
        int polygonCount = polygon.size();
        // Counts edges crossed by a ray from p towards smaller longitude. Edges with equal end
        // latitudes are skipped, since they would divide by zero in the x formula. Edges whose
        // latitude span does not contain p are skipped as well.
        for (int i = 0; i < polygon.size(); i++) {
            com.amap.api.maps.model.LatLng p1 = polygon.get(i);
            com.amap.api.maps.model.LatLng p2 = polygon.get((i + 1) % polygonCount);
            if (p1.latitude == p2.latitude){
                continue;
            }
            if (p.latitude < Math.min(p1.latitude, p2.latitude))
                continue;
            if (p.latitude > Math.max(p1.latitude, p2.latitude))
                continue;
            // 求交点横坐标
            double x = (p.latitude - p1.latitude) * (p2.longitude - p1.longitude) / (p2.latitude - p1.latitude) + p1.longitude;
            // x is the edge's longitude at p's latitude, found by linear interpolation. Example:
            // edge (22.1, 113.5)-(22.3, 113.7) and p = (22.2, 113.65) give x = 0.1 × 0.2 / 0.2 +
            // 113.5 = 113.6. That is below 113.65, so the edge is counted.
            if (x == p.longitude)
                return true; // 交点在射线上
            if (x < p.longitude)
                intersectCount++;
        }
        // An odd number of crossings means inside: one crossing is inside, zero or two are
        // outside.
        if (intersectCount % 2 == 1) {
            isIn = true;
        }
        return isIn;
    }





    /**
     * Same ray-casting test and rules as isTAiwan, over a different fixed polygon.
     */
    public static boolean isXianggan(com.amap.api.maps.model.LatLng p){
        // 构建目标多边形

        List<com.amap.api.maps.model.LatLng> polygon = new ArrayList<>();

        polygon.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));
        polygon.add(new com.amap.api.maps.model.LatLng(22.470079, 113.964213));
        polygon.add(new com.amap.api.maps.model.LatLng(22.485787, 113.981478));
        polygon.add(new com.amap.api.maps.model.LatLng(22.502390, 114.018740));
        polygon.add(new com.amap.api.maps.model.LatLng(22.504206, 114.033034));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501687, 114.049640));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501153, 114.055955));
        polygon.add(new com.amap.api.maps.model.LatLng(22.504341, 114.059980));
        polygon.add(new com.amap.api.maps.model.LatLng(22.512334, 114.062863));
        polygon.add(new com.amap.api.maps.model.LatLng(22.514971, 114.066319));
        polygon.add(new com.amap.api.maps.model.LatLng(22.514369, 114.071502));
        polygon.add(new com.amap.api.maps.model.LatLng(22.505164, 114.078990));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501926, 114.080718));
        polygon.add(new com.amap.api.maps.model.LatLng(22.502735, 114.095725));
        polygon.add(new com.amap.api.maps.model.LatLng(22.502586, 114.114177));
        polygon.add(new com.amap.api.maps.model.LatLng(22.496206, 114.122229));
        polygon.add(new com.amap.api.maps.model.LatLng(22.492133, 114.137170));
        polygon.add(new com.amap.api.maps.model.LatLng(22.488512, 114.143485));
        polygon.add(new com.amap.api.maps.model.LatLng(22.484873, 114.148651));
        polygon.add(new com.amap.api.maps.model.LatLng(22.482833, 114.153820));
        polygon.add(new com.amap.api.maps.model.LatLng(22.474272, 114.153244));
        polygon.add(new com.amap.api.maps.model.LatLng(22.464612, 114.150949));
        polygon.add(new com.amap.api.maps.model.LatLng(22.450247, 114.154407));
        polygon.add(new com.amap.api.maps.model.LatLng(22.441265, 114.160740));
        polygon.add(new com.amap.api.maps.model.LatLng(22.442974, 114.171675));
        polygon.add(new com.amap.api.maps.model.LatLng(22.445657, 114.178590));
        polygon.add(new com.amap.api.maps.model.LatLng(22.436448, 114.194191));
        polygon.add(new com.amap.api.maps.model.LatLng(22.426537, 114.212700));
        polygon.add(new com.amap.api.maps.model.LatLng(22.531650, 114.224823));
        polygon.add(new com.amap.api.maps.model.LatLng(22.548767, 114.247829));
        polygon.add(new com.amap.api.maps.model.LatLng(22.555107, 114.278195));
        polygon.add(new com.amap.api.maps.model.LatLng(22.568399, 114.312063));
        polygon.add(new com.amap.api.maps.model.LatLng(22.589030, 114.322414));
        polygon.add(new com.amap.api.maps.model.LatLng(22.581747, 114.422362));
        polygon.add(new com.amap.api.maps.model.LatLng(22.541161, 114.468636));
        polygon.add(new com.amap.api.maps.model.LatLng(22.512846, 114.472671));
        polygon.add(new com.amap.api.maps.model.LatLng(22.462092, 114.476686));
        polygon.add(new com.amap.api.maps.model.LatLng(22.419542, 114.494002));
        polygon.add(new com.amap.api.maps.model.LatLng(22.363740, 114.464569));
        polygon.add(new com.amap.api.maps.model.LatLng(22.254018, 114.425275));
        polygon.add(new com.amap.api.maps.model.LatLng(22.173216, 114.374778));
        polygon.add(new com.amap.api.maps.model.LatLng(22.132902, 114.350657));
        polygon.add(new com.amap.api.maps.model.LatLng(22.117578, 114.248971));
        polygon.add(new com.amap.api.maps.model.LatLng(22.115810, 114.128565));
        polygon.add(new com.amap.api.maps.model.LatLng(22.155008, 113.999891));
        polygon.add(new com.amap.api.maps.model.LatLng(22.198143, 113.940663));
        polygon.add(new com.amap.api.maps.model.LatLng(22.197552, 113.884447));
        polygon.add(new com.amap.api.maps.model.LatLng(22.192136, 113.829611));
        polygon.add(new com.amap.api.maps.model.LatLng(22.220545, 113.807664));
        polygon.add(new com.amap.api.maps.model.LatLng(22.249156, 113.787547));
        polygon.add(new com.amap.api.maps.model.LatLng(22.319915, 113.841737));
        polygon.add(new com.amap.api.maps.model.LatLng(22.361818, 113.873481));
        // The first vertex is repeated twice at the end, so the closing edges have zero length and
        // are skipped by the equal-latitude check.
        polygon.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));
        polygon.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));


        if (polygon.size() == 0 ||p==null)
            return false;
        // 依次判读相邻边是否穿过射线


        boolean isIn = false;


        for (int i=0;i<polygon.size();i++){
            if (p.longitude==polygon.get(i).longitude&&p.latitude==polygon.get(i).latitude){
                return true;
            }
        }


        int intersectCount = 0;// 穿过射线的边界数


        int polygonCount = polygon.size();
        for (int i = 0; i < polygon.size(); i++) {
            com.amap.api.maps.model.LatLng p1 = polygon.get(i);
            com.amap.api.maps.model.LatLng p2 = polygon.get((i + 1) % polygonCount);
            if (p1.latitude == p2.latitude){
                continue;
            }
            if (p.latitude < Math.min(p1.latitude, p2.latitude))
                continue;
            if (p.latitude > Math.max(p1.latitude, p2.latitude))
                continue;
            // 求交点横坐标
            double x = (p.latitude - p1.latitude) * (p2.longitude - p1.longitude) / (p2.latitude - p1.latitude) + p1.longitude;
            if (x == p.longitude)
                return true; // 交点在射线上
            if (x < p.longitude)
                intersectCount++;
        }
        if (intersectCount % 2 == 1) {
            isIn = true;
        }
        return isIn;


    }

	private static NotificationManager notificationManager;
	private static Boolean isCreateChannel = false;

	/**
	 * 将list中x位置的元素依次交换移动到y位置
	 */
	public static <T> List swap2(List<T> list, int x, int y) {
		// Moves the element at x to y by adjacent swaps, shifting the elements in between by one;
		// the list passed in is changed and returned. Example: [a,b,c,d] with x=1, y=3 becomes
		// [a,c,d,b]; x=3, y=1 gives [a,d,b,c]; x==y leaves it unchanged. An out-of-range index
		// reached by a swap throws IndexOutOfBoundsException.
		if (list == null) {
			throw new IllegalStateException("The list can not be empty...");
		}
		if (x < y) {
			for (int i = x; i < y; i++) {
				Collections.swap(list, i, i + 1);
			}
		}
		if (x > y) {
			for (int i = x; i > y; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		return list;
	}

	/**
	 * @param src
	 *            源数据
	 * @return json字符串
	 */
	public static String toJson(Object src) {
		// Each call builds a Gson with default settings, so null fields are left out and no custom
		// adapters apply.
		Gson gson = new Gson();
		return gson.toJson(src);
	}

	/**
	 * @param json
	 *            json字符串
	 * @param typeOfT
	 *            类型
	 * @return 转化成的实体类
	 */
	public static <T> T fromJson(String json, Type typeOfT) {
		// Use this overload for generic targets such as a list of a model, whose element type a
		// plain Class cannot carry.
		Gson gson = new Gson();
		return gson.fromJson(json, typeOfT);
	}

	/**
	 * @param json
	 *            json字符串
	 * @param classOfT
	 *            class类型
	 * @return 转化成的实体类
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		Gson gson = new Gson();
		return gson.fromJson(json, classOfT);
	}

	public static boolean IsRussian(Context context) {
		// "ru" is matched anywhere in the lower-cased locale string, country part included, so
		// both ru_RU and en_RU give true.
		String languageCode = context.getResources().getConfiguration().locale.toString();
		if (languageCode.toLowerCase().contains("ru")) {

			return true;
		}

		return false;
	}

	public static String GetISO_3166_1(Context context) {
		Locale sysLocale;

		sysLocale = context.getResources().getConfiguration().locale;

		String coutry = sysLocale.getCountry();
		if (coutry == null)
			coutry = "CN";

		// The country code is upper-cased and trimmed, e.g. "us" becomes "US"; "CN" is used only
		// when getCountry returns null.
		coutry = coutry.toUpperCase().trim();

		return coutry;
	}

	/**
	 * 获取本地保存的设备列表，上次连接的设备排在首位；返回列表中的第一个设备，没有设备时返回null。
	 *
	 * @return 设备信息
	 */
	public static BindDeviceInfo showBindDeviceList() {
		BindDeviceInfo showDevice = null;

		// 此处是从数据库中获得设备信息.
		List<BindDeviceInfo> infoList = BindDeviceInfoDaoManager.queryAllData();

		// 连接成功之后保存的mac地址.
		String mac = SharedPreferenceUtils.getSpString("ADDRESS");
		// Without a saved address, the database order is kept and the first row is returned.
		boolean result = TextUtils.isEmpty(mac);
		if (!result) {
			// 找到已经连接成功手环的mac地址的设备.
			for (BindDeviceInfo deviceInfo : infoList) {
				// If several rows share the address, the last match wins.
				if (mac.equals(deviceInfo.getMacAddress())) {
					showDevice = deviceInfo;
				}
			}
			// Moving the match to index 0 makes the get(0) below return it. When no row matches,
			// the first row is returned instead.
			if (showDevice != null) {
				infoList.remove(showDevice);
				// 最好连接的设备放在第一位，之后展示的就是showDevice的内容.
				infoList.add(0, showDevice);
			}
		}

		// An empty list leaves showDevice null, so the method returns null.
		if (infoList.size() != 0) {
			// 默认取第一条展示.
			showDevice = infoList.get(0);
		}
		return showDevice;
	}

	/**
	 * 检测记录时长是否达到20分钟
	 *
	 */
	public static boolean is20minte(PathRecord pathRecord) {
		if (pathRecord == null) {
			return false;
		}
		// The duration string is read as seconds and divided by 60 with integer division: "1199"
		// gives 19 and false, "1200" gives 20 and true. "0" returns false early. Text that is not
		// a whole number, null included, makes Long.valueOf throw NumberFormatException.
		if ("0".equals(pathRecord.getMDuration())) {
			return false;
		}
		Long a = Long.valueOf(pathRecord.getMDuration()) / 60;
		if (a >= 20) {
			return true;
		} else {
			return false;
		}
	}

	/******************************************** 压缩指定文件成zip **************************************************/
	// 将指定的文件压缩成zip包
	public static void ZipFolder(String sourcePath, String zipPath) throws Exception {
		// Writes a zip at zipPath holding one entry, named after the source's file name with no
		// directory path. The source is split into parent plus separator and name, so ZipFiles can
		// rebuild the full path. A directory source gives an empty archive. finish() completes the
		// archive before close().
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
		File file = new File(sourcePath);
		ZipFiles(file.getParent() + File.separator, file.getName(), zos);
		zos.finish();
		zos.close();
	}

	/**
	 * @Description: 将传过来的文件归档为 .zip，文件夹不做处理
	 */
	private static void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam) throws Exception {
		if (zipOutputSteam == null)
			return;

		// Copies the file into one entry in 4096-byte chunks, then closes the input and the entry.
		// Anything that is not a regular file is skipped.
		File file = new File(folderPath + filePath);
		if (file.isFile()) {
			ZipEntry zipEntry = new ZipEntry(filePath);
			FileInputStream inputStream = new FileInputStream(file);
			zipOutputSteam.putNextEntry(zipEntry);
			int len;
			byte[] buffer = new byte[4096];
			while ((len = inputStream.read(buffer)) != -1) {
				zipOutputSteam.write(buffer, 0, len);
			}
			inputStream.close();
			zipOutputSteam.closeEntry();
		}
	}

	/**
	 * 获取当前的Activity名称
	 */
	public   static   String getRunningActivityName(Context context){
		// Relies on the default Object.toString form, package.ClassName@hash, and returns the text
		// between the last dot and the '@': "a.b.MainActivity@1a2b" gives "MainActivity". A
		// context string without '@' makes substring throw.
		String contextString=context.toString();
		return contextString.substring(contextString.lastIndexOf(".")+1,contextString.indexOf("@"));
	}


	/**
	 * 进入App在Google Play中的页面
	 * @param sharePathName  需要打开的app包名
	 * @param context  上下文
	 */
	public static void GoAppShop(String sharePathName, Context context) {
		if (TextUtils.isEmpty(sharePathName) || context == null) {
			return;
		}
		// The three listed packages open the store's web details URL; any other package uses the
		// market: scheme. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the view. If no
		// app handles the URI, the exception is only logged.
		if ("com.facebook.katana".equals(sharePathName) ||
				"com.twitter.android".equals(sharePathName)
				|| "com.google.android.apps.plus".equals(sharePathName)) {
			try {
				Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="
						+ sharePathName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Uri uri;
				uri = Uri.parse("market://details?id=" + sharePathName);
				Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
				localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断是否符合 字母 数字 _ 组合的正则表达式
	 * @return 符合返回true，否则返回false
	 */
	public  static boolean  isRightPsdFormat(String str){
		// The * quantifier accepts the empty string, so "" returns true; a null argument throws
		// NullPointerException.
		return   str.matches("[0-9A-Za-z_]*");
	}


	public static void setEditTextInhibitInputSpace(EditText editText){
	    // Input whose source equals a single space is replaced by empty text, which rejects it;
	    // returning null keeps the input as typed. Pasted text with spaces among other characters
	    // is not equal to " " and passes.
	    InputFilter filter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                if (source.equals(" ")){
                    return "";
                }else {
                    return null;
                }
            }};
        // setFilters replaces the field's existing filters, such as a length limit, with this one.
        editText.setFilters(new InputFilter[]{filter});
    }

}
