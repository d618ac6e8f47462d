/*
 * Central access to the "jclife" SharedPreferences file. The typed getters and setters use the
 * static sp set by init, so calling them before init throws NullPointerException. The object
 * methods open the same file through the passed Context instead and work without init. Writes use
 * apply: they return at once, later reads see the new value, and the disk write happens in the
 * background.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings, kept in one SharedPreferences file. {@link #init} is called once at start
 * (and again by LanguageUtil, harmlessly) before any other member is used.
 */
public class SharedPreferenceUtils {
    private static final String NAME = "jclife";
    private static SharedPreferences sp;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // The application context is preferred so the static field does not hold an Activity; the
        // fallback covers a null application context.
        sp = (app != null ? app : context).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** An unset key reads as "", so callers can test it with TextUtils.isEmpty. */
    public static String getSpString(String key) {
        return sp.getString(key, "");
    }

    public static void setSpString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void setSpBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored earlier with a different type makes these typed getters throw
     * ClassCastException.
     */
    public static int getInteger(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void setSpInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public static void setSpFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void setSpLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** Stores a Serializable object under key, as Base64 text of its serialized form. */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffer into bytes, so toByteArray holds the
            // whole serialized form.
            out.close();
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Any failure, such as a non-Serializable object, is only logged, and nothing is
            // written under key.
            e.printStackTrace();
        }
    }

    /** The object saveObject stored under key, or null when there is none or it cannot be read. */
    public static Object getsaveObject(Context context, String key) {
        String text = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // Reading needs the stored classes to still match their serialized form; any mismatch
            // or decode error goes to the catch and returns null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
