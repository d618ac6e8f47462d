/*
 * Fetches the current weather for a city through the app's network API, turns the first result
 * into a WeatherData, and writes it to the connected device through BleManager. getWeather drives
 * the chain, getNowWeather builds the request, and setLowAndHigh fills in an estimated low and
 * high.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.WeatherData;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.WeatherMode;
import com.zallelin.jclife.model.WeatherNow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public class WeatherUtil {

    private String TIANQI_DAILY_WEATHER_URL = "https://api.seniverse.com/v3/weather/daily.json";
    private String TIANQI_API_USER_ID = "YOUR USER ID";
    private static final String TAG = "WeatherUtil";
    private static String TIANQI_API_SECRET_KEY = "YOUR_API_SECRET_KEY";

    /**
     * The subscription is not kept and onError is empty, so a failed request changes nothing on
     * the device.
     */
    public static void getWeather(Context context, String cityName) {

        getNowWeather(cityName)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<WeatherNow>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WeatherNow weatherNow) {

                        // Only the first result is used. The code and temperature strings must be
                        // whole numbers, or Integer.valueOf throws.
                        WeatherNow.ResultsBean result = weatherNow.getResults().get(0);
                        String location = result.getLocation().getName();
                        String temperature = result.getNow().getTemperature();
                        String code = result.getNow().getCode();

                        WeatherData wd = new WeatherData();
                        Log.i(TAG, "apply: " + location);
                        wd.setCityName(location);
                        wd.setWeatherId(Integer.valueOf(code));
                        wd.setTempNow(Integer.valueOf(temperature));
                        // The range must be set before SingleDealData.setWeather builds the value
                        // written to the device.
                        setLowAndHigh(wd);
                        BleManager.getInstance().writeValue(SingleDealData.setWeather(wd));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Shifts the current temperature by offsets chosen from the hour of day; every hour 0–23 falls
     * in exactly one bucket. Example: at 12:00 with 25 degrees, low is 19 and high is 27; at
     * 02:00, low is 25 and high is 33.
     */
    private static void setLowAndHigh(WeatherData data) {
        int times = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int now=data.getTempNow();
        int low=now;
        int high=now;
        if (times>=0&&times<=6){
            low=now;
            high=now+8;
        }
        if (times>6&&times<=10){
            low=now-3;
            high=now+5;
        }
        if (times>10&&times<=13){
            low=now-6;
            high=now+2;
        }
        if (times>13&&times<=15){
            low=now-8;
            high=now;
        }
        if (times>15&&times<=18){//下午
            low=now-6;
            high=now+2;
        }
        if (times>18&&times<21){//傍晚
            low=now-4;
            high=now+4;
        }
        if (times>=21&&times<=23){//晚上
            low=now-2;
            high=now+6;
        }
        data.setTempHigh(high);
        data.setTempLow(low);
    }

    /**
     * 即时天气
     */
    private static Observable<WeatherNow> getNowWeather(String cityName) {
        // Passes the key, the city name and a fixed "en" argument to queryNowWeather.
        return NetWorkUtil.getInstance().getZallelinApi()
                .queryNowWeather(TIANQI_API_SECRET_KEY, cityName, "en");
    }

    /**
     * 每日天气
     */
    private static Observable<WeatherMode> getDailyWeather(String cityName) {
        return NetWorkUtil.getInstance().getZallelinApi()
                .queryDailyWeather(TIANQI_API_SECRET_KEY, cityName, "en");
    }

}
