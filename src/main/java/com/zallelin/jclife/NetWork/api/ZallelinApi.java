/*
 * Declares the HTTP endpoints as a Retrofit interface that NetWorkUtil implements, with Gson for
 * bodies and responses and RxJava2 Observables for results. Form calls send url-encoded fields,
 * multipart calls send a file part plus text parts, and @Body calls send a JSON object. Each
 * Observable makes its request only when subscribed, and every new subscription repeats the
 * request.
 */
package com.zallelin.jclife.NetWork.api;

import com.zallelin.jclife.model.AppUpdateData;
import com.zallelin.jclife.model.AppVersion;
import com.zallelin.jclife.model.HealyActivation;
import com.zallelin.jclife.model.HealyActivationQueryData;
import com.zallelin.jclife.model.HealyResultData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.QnnectTimestamp;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.TranslationResponse;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.WeatherMode;
import com.zallelin.jclife.model.WeatherNow;
import com.zallelin.jclife.model.transcountry.TranslationCountryResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

/**
 * The server's calls, relative to the base URL NetWorkUtil takes from R.string.server_url.
 * Business results come back as msgCode (see NetWorkConast); form calls take the keys the callers fill.
 */
public interface ZallelinApi {

    /** phone ("0086-" + number) or userEmail, password; data holds uid, tokens and the profile. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<NetResultData<Map<String, String>>> login(@FieldMap Map<String, String> params);

    /** phone or userEmail, smsCode, password; data is the new uid. */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<NetResultData<String>> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/getSmsCode")
    Observable<NetResultData> getSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/getEmailCode")
    Observable<NetResultData> getEmailCode(@FieldMap Map<String, String> params);

    /** phone or userEmail, smsCode, password: sets the new password when the code matches. */
    @FormUrlEncoded
    @POST("api/user/findPassword")
    Observable<NetResultData> findPassword(@FieldMap Map<String, String> params);

    /**
     * The keys come from the caller's map, and data comes back as a String.
     */
    @FormUrlEncoded
    @POST("api/user/saveUserInfo")
    Observable<NetResultData<String>> saveUserInfo(@FieldMap Map<String, String> params);

    /** Part "img" with the icon, "uid" in the map; data is the icon's URL. */
    @Multipart
    @POST("api/user/uploadIcon")
    Observable<NetResultData<String>> updateIcon(@Part MultipartBody.Part img, @PartMap Map<String, RequestBody> params);

    /**
     * Same shape as updateIcon, with a named file part from the caller and text parts in the map;
     * data is a String.
     */
    @Multipart
    @POST("api/share/uploadImage")
    Observable<NetResultData<String>> updateImage(@Part MultipartBody.Part img, @PartMap Map<String, RequestBody> params);

    /**
     * A GET with uid as a query parameter, answered as SosContact rather than NetResultData.
     */
    @GET("api/sos/contacts")
    Observable<SosContact> getAllContact(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("api/sos/addContact")
    Observable<NetResultData> addContact(@Field("uid") String uid, @Field("name") String name,
                                         @Field("phone") String phone, @Field("remake") String remake);

    /**
     * The same fields as addContact, plus the contact's id.
     */
    @FormUrlEncoded
    @POST("api/sos/editContact")
    Observable<NetResultData> editContact(@Field("id") String id, @Field("uid") String uid, @Field("name") String name,
                                          @Field("phone") String phone, @Field("remake") String remake);

    /**
     * Only the id is sent, with no uid beside it.
     */
    @FormUrlEncoded
    @POST("api/sos/deleteContact")
    Observable<SosContact> deleteContact(@Field("id") String id);

    /** Alerts the user's contacts with the watch wearer's position. */
    @FormUrlEncoded
    @POST("api/sos/send")
    Observable<SosContact> sendSos(@Field("appName") String appName, @Field("uid") String uid,
                                   @Field("lat") String lat, @Field("lon") String lon);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<NetResultData> feedBack(@FieldMap Map<String, String> params);

    /**
     * Sent as JSON by the Gson converter, not as a form.
     */
    @POST("api/app/uploadVersion")
    Observable<NetResultData> uploadAppVersion(@Body AppVersion appVersion);

    @FormUrlEncoded
    @POST("api/app/queryVersion")
    Observable<AppUpdateData> queryAppVersion(@FieldMap Map<String, String> params);

    /** version (without dots, "000" for the current package), type (the watch's update number), account. */
    @FormUrlEncoded
    @POST("api/device/queryVersion")
    Observable<UpdateData> queryDeviceVersion(@FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> downloadPath(@Url String url);

    /**
     * Also relative, so it resolves against the same server base URL as the rest; key, location
     * and language go as query parameters.
     */
    @GET("v3/weather/now.json")
    Observable<WeatherNow> queryNowWeather(@Query("key") String key, @Query("location") String location,
                                           @Query("language") String language);

    /**
     * The daily forecast, taking the same parameters as queryNowWeather.
     */
    @GET("v3/weather/daily.json")
    Observable<WeatherMode> queryDailyWeather(@Query("key") String key, @Query("location") String location,
                                              @Query("language") String language);

    /**
     * Retrofit turns each Object value into a string before url-encoding it.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<HealyResultData> refreshToken(@FieldMap Map<String, Object> params);

    /**
     * The query object is sent as a JSON body and the answer parsed as HealyActivation.
     */
    @POST("api/healy/query")
    Observable<HealyActivation> queryHealyActivation(@Body HealyActivationQueryData data);

    /**
     * Gson serializes the whole UploadData object into the JSON body.
     */
    @POST("api/data/upload")
    Observable<NetResultData> uploadData(@Body UploadData uploadData);

    /** The texts (gui_hw_*) of lang; elements is null unless the set was modified after the body's time. */
    @POST("api/translations/texts")
    Observable<TranslationResponse> getTranslation(@Query("lang") String lang, @Body QnnectTimestamp since);

    /** The country names (country_group_*) of lang, as getTranslation. */
    @POST("api/translations/countries")
    Observable<TranslationCountryResponse> getCountryTranslation(@Query("lang") String lang, @Body QnnectTimestamp since);
}
