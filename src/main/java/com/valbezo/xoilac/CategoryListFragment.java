/*
 * Shows a live-score web page inside a WebView and a native ad beneath it, with the background
 * colour taken from the saved theme preference. onCreateView inflates the layout and fills the
 * static rootView, hostActivity and context fields. The static applyTheme and loadNativeAd methods
 * read those fields, so they only work after onCreateView has set them. Every web request passes
 * through HostBlocker, with the answer cached per URL. After each page loads, a script hides parts
 * of the page. If the Facebook native ad fails to load, an AdMob banner is shown in the same
 * container instead.
 */
package com.valbezo.xoilac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("ValidFragment")
public class CategoryListFragment extends Fragment {
    public static FrameLayout contentFrame;
    /**
     * Static so the static applyTheme and loadNativeAd can reach the view; each onCreateView
     * replaces it with the newly inflated layout.
     */
    static View rootView;
    static Activity hostActivity;
    static Context context;
    public static ImageView imageView;
    static TextView titleView;
    public static AdView bannerAd;
    public static String liveUrl = "";
    public static NativeAd nativeAd;


    @SuppressLint("ValidFragment")
    public CategoryListFragment() {

    }


    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.catlist_activity, container, false);


        context = getContext();
        hostActivity = this.getActivity();
        // applyTheme reads context and rootView, so both must be assigned above before this call.
        applyTheme();
        contentFrame = (FrameLayout) rootView.findViewById(R.id.content_framecate);

        WebView webView = (WebView) rootView.findViewById(R.id.wvlivescore);


        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // From Lollipop on, third-party cookies are allowed per WebView; older versions only have
        // the global cookie switch, so that is turned on instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        webView.setWebViewClient(new WebViewClient() {

            // Remembers the block decision for each requested URL
            private Map<String, Boolean> mBlockCache = new ConcurrentHashMap<>();

            // Runs on a WebView background thread, hence the concurrent map. The first request for
            // a URL asks HostBlocker and stores the answer, and later requests for the same URL
            // string reuse it. Blocked URLs get HostBlocker's replacement response. Others fall
            // through to the default, which lets the WebView load them normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                boolean block;
                if (!this.mBlockCache.containsKey(url)) {
                    block = HostBlocker.isBlockedUrl(url);
                    this.mBlockCache.put(url, block);
                } else {
                    block = this.mBlockCache.get(url);
                }
                if (block) {
                    return HostBlocker.blockedResponse();
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }


            // Loading the URL into the same view and returning true keeps every link inside this
            // WebView rather than passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // The script runs after every finished page and takes element [0] of each lookup; if
            // an element is absent, the script stops there and the elements after it stay visible.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hide the page's banners, navigation and footer
                view.loadUrl("javascript:(function(){" +
                        "document.getElementById('browser-msg').style.visibility='hidden';" +
                        "document.getElementsByClassName('hidden-sm tcenter mt1')[0].style.visibility='hidden';" +
                        "document.getElementsByClassName('nav-footer clear hidden-sm')[0].style.visibility='hidden';" +
                        "document.getElementsByClassName('nav hidden-xs')[0].style.visibility='hidden';" +
                        "document.getElementsByClassName('row well')[0].style.visibility='hidden';" +
                        "document.getElementsByTagName('footer')[0].style.visibility='hidden';" +
                        "})()");

            }
        });
        // Only the starting page; later navigation stays in this view through
        // shouldOverrideUrlLoading.
        webView.loadUrl("http://www.livescore.com/");
        loadNativeAd();

        return rootView;
    }

    /**
     * Needs rootView and hostActivity from onCreateView. Each call creates a new NativeAd,
     * replaces the static one and adds whichever ad view results to the container. Success renders
     * the native ad at 400 height with app.defaultAdAttributes. On failure, a banner layout is
     * added to the same container instead.
     */
    public static void loadNativeAd() {

        final LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.native_ad_containercat);
        nativeAd = new NativeAd(hostActivity, "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // Falls back to an AdMob banner when the native ad fails
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onError(Ad ad, AdError adError) {

                // Inflated with no parent and then added by hand. The banner inside then starts
                // its own load with a default request.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(hostActivity.getApplicationContext()).inflate(R.layout.nativeads4, null, false);
                bannerAd = (AdView) adView.findViewById(R.id.adViewHeader3);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders from the static nativeAd field, not from the ad passed to this callback.
                adContainer.addView(NativeAdView.render(hostActivity, nativeAd, NativeAdView.Type.HEIGHT_400, app.defaultAdAttributes));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();

    }

    /**
     * A "color" preference of "1", compared without regard to case, gives a black background; any
     * other value gives white.
     */
    public static void applyTheme() {

        if (AppUtils.getPreference(context, "color").equalsIgnoreCase("1")) {
            rootView.setBackgroundColor(Color.BLACK);

        } else {
            rootView.setBackgroundColor(Color.WHITE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Relaunches this package's launch activity. If that throws, for example because the fragment
     * has no activity, it shows a long toast and then kills the process and exits with status 1.
     */
    public void restartApp() {
        try {
            startActivity(getActivity().getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName()));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Tốc độ mạng chậm hoặc đang bảo trì server, xin lổi vì bất tiện này !", Toast.LENGTH_LONG).show();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }


    }
}
