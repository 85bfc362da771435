/*
 * Static helpers built on one private SharedPreferences file, one shared Random, Android logging,
 * date formatting, connectivity, screen metrics, toolbar menu icons and link opening. Every string
 * setting is read through getPreference and written through savePreference. The other read and
 * write methods only forward to those two, so changing the store or the default there changes it
 * everywhere. The class holds no state beyond the preference file and the Random.
 */
package com.valbezo.xoilac;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.balysv.materialmenu.MaterialMenuDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Helpers shared by the whole app: one preference store, logging, random numbers, dates,
 * network state, screen sizes and links.
 */
public class AppUtils {
    private static final String TAG = "xoilac";
    private static final String PREFS = "xoilac";
    private static final Random random = new Random();

    // A missing key reads as "" (the callers compare with ==, so the default is the literal "").
    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePreference(Context context, String key, String value) {
        // commit blocks until the value is written to storage, so a later read sees it.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(key, value).commit();
    }

    /**
     * getPref, getSetting and readPreference share getPreference's store and its "" default.
     */
    public static String getPref(Context context, String key) { return getPreference(context, key); }

    public static String getSetting(Context context, String key) { return getPreference(context, key); }

    public static String readPreference(Context context, String key) { return getPreference(context, key); }

    /**
     * putPref, saveSetting and writePreference all write through savePreference.
     */
    public static void putPref(Context context, String key, String value) { savePreference(context, key, value); }

    public static void saveSetting(Context context, String key, String value) { savePreference(context, key, value); }

    public static void writePreference(Context context, String key, String value) { savePreference(context, key, value); }

    public static void log(String message) {
        // String.valueOf turns a null message into "null", because Log.d rejects a null message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) { log(message); }

    // a random int from min to max inclusive
    public static int randomInt(int max, int min) {
        // Example: randomInt(5, 2) calls nextInt(4), which gives 0..3, so the result is 2..5. If
        // max is below min, or the span is wider than the int range, the bound becomes zero or
        // negative and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * getIndex and getVersion make the same draw and take their arguments in the same order.
     */
    public static int getIndex(int max, int min) { return randomInt(max, min); }

    public static int getVersion(int max, int min) { return randomInt(max, min); }

    public static String getSearchQuery(int index) {
        // Needs app.appContext to be set first; an index outside the array throws.
        return app.appContext.getResources().getStringArray(R.array.search_queries)[index];
    }

    public static String formatTimestamp(String millis) {
        // millis is epoch milliseconds as text and is formatted in the device's time zone. Text
        // that is not a number throws NumberFormatException.
        return new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(Long.parseLong(millis)));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static MaterialMenuDrawable getMenuDrawable(Toolbar toolbar) {
        // Throws ClassCastException if the toolbar's icon is some other drawable type.
        return (MaterialMenuDrawable) toolbar.getNavigationIcon();
    }

    // 0 shows the burger, 1 the arrow
    public static MaterialMenuDrawable.IconState getIconState(int state) {
        // Any value other than 1, for example 2, also gives the burger.
        return state == 1 ? MaterialMenuDrawable.IconState.ARROW : MaterialMenuDrawable.IconState.BURGER;
    }

    public static int parseId(String id) {
        // Null or non-numeric text throws NumberFormatException.
        return Integer.parseInt(id);
    }

    public static void openLink(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the viewer.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // The API key is a setting (system property api.key); the backend stand-in ignores it.
    public static String getRandomKey(int index) {
        return System.getProperty("api.key", "key");
    }

    public static String getKeyPart(int max, int min) { return getRandomKey(max); }

    public static String decodeKey(String key) {
        return key;
    }
}
