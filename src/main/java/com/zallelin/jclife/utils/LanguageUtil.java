/*
 * Applies the language saved under the "Language" preference to the app's resources. Saved values
 * are a language code, optionally followed by "_" and a country as in the zh_CN, en_US and de_DE
 * constants, and are turned into a Locale. The changeLanguage variants rewrite a configuration in
 * place, while wrap returns a ContextWrapper built on a new configuration context.
 * getSetLanguagePosition finds the saved value in an array of choices.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class LanguageUtil {
    private static final String TAG = "LanguageUtil";
    public static final String  Language_Chinese = "zh_CN";
    public static final String  Language_EN = "en_US";
    public static final String  Language_DE = "de_DE";

    public static void changeLanguage(Context context) {
        String language = SharedPreferenceUtils.getSpString("Language");
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if(TextUtils.isEmpty(language)){ return ;}
        Locale locale;
        // Unlike toLocale, this splits at every underscore and uses only the first two parts, so
        // "zh_CN" gives Locale("zh", "CN").
        if (language.contains("_")){
            String[] split = language.split("_");
            locale = new Locale(split[0],split[1]);
        }else {
            locale = new Locale(language);
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = locale; // 主要是这句
        resources.updateConfiguration(configuration,displayMetrics);
        Log.i(TAG, "changeLanguage: update");
    }
    /**
     * No empty check here.
     */
    public static void changeLanguageApp(Context context) {
        String language = SharedPreferenceUtils.getSpString("Language");
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Log.i(TAG, "changeLanguage: "+configuration.locale+" "+language);
        Locale locale = toLocale(language);
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = locale; // 主要是这句
        resources.updateConfiguration(configuration,displayMetrics);
        Log.i(TAG, "changeLanguage: update");
    }

    public static void changeLanguage(Configuration configuration,Context context) {
        String language = SharedPreferenceUtils.getSpString("Language");
        Resources resources = context.getResources();
        if(TextUtils.isEmpty(language)){ return ;}
        Locale locale = toLocale(language);
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = locale;
        // Also sets the JVM default locale, so Locale-dependent formatting outside these resources
        // follows the saved language.
        Locale.setDefault(configuration.locale);
        resources.updateConfiguration(configuration,displayMetrics);
    }
    /**
     * Returns the index of the first entry equal to the saved value, or -1 when nothing is saved
     * or no entry matches.
     */
    public static int getSetLanguagePosition(String[] langArr){
        String language = SharedPreferenceUtils.getSpString("Language");
        int position = -1;
        if(TextUtils.isEmpty(language)){ return position;}
        for (int i = 0; i < langArr.length; i++) {
            if(language.equals(langArr[i])){
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Returns null when no language is saved, so callers must fall back to the original context.
     * The preference store is initialised from this context before the read. From API 17 a new
     * configuration context is created, and from API 24 the locale list and its default are set as
     * well. Older versions update the shared resources in place and wrap the unchanged context.
     */
    public static ContextWrapper wrap(Context context) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        SharedPreferenceUtils.init(context);
        String language = SharedPreferenceUtils.getSpString("Language");
        if (TextUtils.isEmpty(language)){
            return null;
        }
        Locale locale = toLocale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return new ContextWrapper(context);
    }

    /**
     * Splits at the first underscore only, so "de_DE" gives Locale("de", "DE") and any further
     * underscores stay in the country part.
     */
    private static Locale toLocale(String language) {
        String[] split = language.split("_", 2);
        return split.length > 1 ? new Locale(split[0], split[1]) : new Locale(split[0]);
    }
}
