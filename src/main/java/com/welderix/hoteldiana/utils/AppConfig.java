/*
 * Reads and writes app data in the private SharedPreferences file "Preferences". The two public
 * get/set pairs store the promotion and availability payloads as Strings and write them
 * synchronously with commit. Every call takes a Context and reopens the preferences, so the object
 * holds no state beyond the key names.
 */
package com.welderix.hoteldiana.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig
{
    private static final AppConfig ourInstance = new AppConfig();
    private final String PROMO_DATA = "promodata";
    private final String DISPONIBILIDAD_DATA = "dispodata";

    /**
     * Returns the shared instance. The constructor is public too, but any instance reaches the
     * same file, because the file comes from the Context passed in.
     */
    public static AppConfig getInstance() {
        return ourInstance;
    }

    public AppConfig() {
    }

    private SharedPreferences getSettings(Context mContext) {
        final String SHARED_PREFS_FILE = "Preferences";
        return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and writes to disk in the background, unlike
     * setStringDataCommit below.
     */
    private void setStringData(String KEY, String value, Context context) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putString(KEY, value);
        editor.apply();
    }

    private void setIntData(String KEY, int value, Context context) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putInt(KEY, value);
        editor.apply();
    }

    private void setBoleanData(String KEY, boolean value, Context context) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(KEY, value);
        editor.apply();
    }

    public String getPROMODATA(Context context)
    {
        // A missing key yields the text "null", not a Java null, so callers have to test for that
        // string.
        return getSettings(context).getString(PROMO_DATA, "null");
    }

    public void setPROMODATA(String wsdata, Context context) {
        setStringDataCommit(PROMO_DATA, wsdata, context);
    }

    //Se usa commit para guardar la data de forma síncrona
    private void setStringDataCommit(String KEY, String value, Context context) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putString(KEY, value);
        editor.commit();
    }

    public String getDISPONIBILIDAD_DATA(Context context) {
        return getSettings(context).getString(DISPONIBILIDAD_DATA, "null");
    }

    public void setDISPONIBILIDAD_DATA(String wsdata, Context context) {
        setStringDataCommit(DISPONIBILIDAD_DATA, wsdata, context);
    }

}
