/*
 * Holds the single Retrofit client plus small static request helpers. getInstance builds the
 * client on its first call; callers then use getZallelinApi() for requests and sign form maps with
 * addSHA1 just before sending them.
 */
package com.zallelin.jclife.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.security.DigestException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the server; its base URL is the setting R.string.server_url.
 */
public class NetWorkUtil {
    /**
     * Created on the first getInstance and kept for the process; the synchronized method stops two
     * threads from building two clients.
     */
    private static NetWorkUtil instance;
    private final ZallelinApi zallelinApi;

    private NetWorkUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL comes from the application instance, so MyApplication must exist before the
        // first getInstance, and Retrofit rejects a base URL not ending in "/". With
        // RxJava2CallAdapterFactory.create() each request runs on the thread that subscribes.
        zallelinApi = new Retrofit.Builder()
                .baseUrl(MyApplication.instance().getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZallelinApi.class);
    }

    public static synchronized NetWorkUtil getInstance() {
        if (instance == null) {
            instance = new NetWorkUtil();
        }
        return instance;
    }

    public ZallelinApi getZallelinApi() {
        return zallelinApi;
    }

    /**
     * The logged-in user's id, which keys the local UserInfo row and is sent to the server as uid.
     */
    public static String getUserId() {
        return SharedPreferenceUtils.getSpString("uid");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Signs a request: adds a timestamp, then "sign", the SHA-1 of all fields sorted by key.
     */
    public static void addSHA1(Map<String, String> params) {
        // Added before hashing so the timestamp is part of the signed fields.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        try {
            // A copy is hashed before "sign" exists, so sign is not part of its own input. If
            // hashing fails, params keeps the timestamp but gets no sign.
            params.put("sign", SHA1.SHA1(new HashMap<String, Object>(params)));
        } catch (DigestException e) {
            e.printStackTrace();
        }
    }
}
