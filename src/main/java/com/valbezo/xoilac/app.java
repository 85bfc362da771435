/*
 * Application class that starts ACRA crash reporting as soon as the base context is attached. In
 * onCreate it subscribes to a Firebase topic, preloads HostBlocker, sets the ad colours from the
 * theme preference and loads the category names. Its static fields hold app-wide state shared with
 * the screens, such as the application context, the current fragment and the native ad attributes.
 * It can also broadcast an unread badge count for the app's launcher activity.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.facebook.ads.NativeAdViewAttributes;
import com.google.firebase.messaging.FirebaseMessaging;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports show the toa_error string as a toast and carry only the listed fields.
 */
@ReportsCrashes(
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.toa_error,
        customReportContent = {
                ReportField.REPORT_ID, ReportField.USER_CRASH_DATE, ReportField.USER_EMAIL, ReportField.PHONE_MODEL, ReportField.DEVICE_FEATURES, ReportField.INSTALLATION_ID, ReportField.ANDROID_VERSION, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.STACK_TRACE, ReportField.LOGCAT}, formKey = "")
public class app extends Application {
    public static int counter;
    public static int selectedTab = 1;
    public static Fragment currentFragment;
    public static String pendingLink = "";
    public static NativeAdViewAttributes themeAdAttributes;
    public static NativeAdViewAttributes defaultAdAttributes;
    public static int webViewHeight;
    public static String channelUrl = "";


    public static String[] categoryNames;


    public static Context appContext;
    // Fixed at 50 slots, all null until assigned.
    public static String[] recentSearches = new String[50];
    static Activity currentActivity;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Initialised here, before onCreate, so crashes during the rest of start-up are reported
        // too.
        ACRA.init(this);
    }


    @Override
    public void onCreate() {
        // Assigned first because applyTheme reads appContext through AppUtils.getPreference.
        appContext = this;
        super.onCreate();


        FirebaseMessaging.getInstance().subscribeToTopic("valbezo");
        HostBlocker.preload(this);
        applyTheme();
        categoryNames = appContext.getResources().getStringArray(R.array.catdiaphuong);

        // A fixed dark-grey scheme, used by CategoryListFragment's native ad; unlike
        // themeAdAttributes, it does not follow the preference.
        defaultAdAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.DKGRAY).setTitleTextColor(Color.WHITE).setButtonTextColor(Color.WHITE).setButtonBorderColor(Color.WHITE).setButtonColor(Color.DKGRAY);

    }

    // themeAdAttributes is only rebuilt here, so this must run again after the "color" preference
    // changes.
    public static void applyTheme() {

        // "1" selects the dark theme
        if (AppUtils.getPreference(appContext, "color").equalsIgnoreCase("1")) {
            themeAdAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.BLACK).setTitleTextColor(Color.WHITE).setButtonTextColor(Color.WHITE).setButtonBorderColor(Color.WHITE).setButtonColor(Color.BLACK);

        } else {
            themeAdAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.WHITE).setTitleTextColor(Color.DKGRAY).setButtonTextColor(Color.DKGRAY).setButtonBorderColor(Color.GRAY).setButtonColor(Color.WHITE);
        }
    }


    // Sends the unread count to launchers that listen for badge broadcasts.
    public static void updateBadgeCount(Context context, int count) {
        Intent intent;
        try {
            String launcherClassName = getLauncherActivityName(context);
            // With no launcher activity found, nothing is sent. Any exception while building or
            // sending the broadcast is ignored.
            if (launcherClassName == null) {
                return;
            }
            intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    // Asks for every MAIN/LAUNCHER activity and returns the first one whose package matches this
    // app's, compared without regard to case. Returns null when none matches or the query throws.
    public static String getLauncherActivityName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");

            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    return resolveInfo.activityInfo.name;
                }
            }
        } catch (Exception e) {
        }
        return null;

    }

}
