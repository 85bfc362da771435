/*
 * A variant of the HTML5WebView wrapper that shows an ad in the wrapper layout before the page. At
 * construction it requests a native ad: on success the ad is rendered into contentWrapper, and on
 * failure a Google banner is loaded there instead. After every finished page load, a task delayed
 * by 2000 ms presses the player's fullscreen button and calls resetLayout, which replaces whatever
 * contentWrapper holds with customScreen, the layout that hosts the WebView and its share button.
 * As in HTML5WebView, the chrome client shares customView and customViewCallback with the outer
 * class for fullscreen video. The context must be an Activity, and FirstActivity.activity must be
 * set before construction.
 */
package com.valbezo.xoilac;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HTML5WebView2 extends WebView {

    static final String TAG = "HTML5WebView2";

    /**
     * The Activity passed to the constructor, used by the chrome client for inflation, titles,
     * progress and dialogs.
     */
    private Context context;

    /**
     * Read once at class initialisation. resetLayout reads app.webViewHeight again at call time.
     */
    static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT, app.webViewHeight);

    /**
     * Holds the fullscreen view from the page while it is shown and is null otherwise.
     */
    private View customView;
    private FrameLayout customScreen;

    private FrameLayout fullscreenContainer;

    /**
     * Starts empty; it is filled by the ad callbacks and later by resetLayout.
     */
    private FrameLayout contentWrapper;

    private WebChromeClient.CustomViewCallback customViewCallback;

    private FullscreenChromeClient chromeClient;
    private FrameLayout mainContent;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView(Context ctx) {
        context = ctx;

        // Throws ClassCastException unless the context is an Activity.
        final Activity activity = (Activity) context;

        AppUtils.log(app.webViewHeight+"-----");

        contentWrapper = new FrameLayout(ctx);

        // Inflated with no parent; it becomes visible only once resetLayout adds it to
        // contentWrapper.
        customScreen = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.custom_screen, null);
        mainContent = (FrameLayout) customScreen.findViewById(R.id.main_content);
        fullscreenContainer = (FrameLayout) customScreen.findViewById(R.id.fullscreen_custom_content);


        // A one-element array lets the anonymous listener assign the AdView, because captured
        // locals must be effectively final.
        AdView[] adViewHolder = new AdView[1];
        LayoutInflater inflater = LayoutInflater.from(FirstActivity.activity.getApplicationContext());

        // The ad callbacks below decide what contentWrapper shows until the first page finish
        // resets it.
        final NativeAd nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                LinearLayout adTemplate3;

                // On failure the nativeads3 layout is added with no layout params, and then a
                // Google banner starts loading in its adViewHeader3 view.
                adTemplate3 =
                        (LinearLayout) inflater.inflate(R.layout.nativeads3, null, false);

                adViewHolder[0] = ((com.google.android.gms.ads.AdView) adTemplate3.findViewById(R.id.adViewHeader3));

                contentWrapper.addView(adTemplate3);


                adViewHolder[0].loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppUtils.log("ad webview loaded !");
                // Renders the native ad at the SDK's 400-height template, using the theme
                // attributes shared in app.
                View adView = NativeAdView.render(FirstActivity.activity, nativeAd, NativeAdView.Type.HEIGHT_400, app.themeAdAttributes);

                LinearLayout adTemplate2;

                adTemplate2 =
                        (LinearLayout) inflater.inflate(R.layout.ads3, null, false);

                adTemplate2.addView(adView);
                // The ads3 layout wraps the rendered ad and is sized with FULLSCREEN_PARAMS.
                contentWrapper.addView(adTemplate2, FULLSCREEN_PARAMS);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });



        // The request is asynchronous. If a callback arrives after resetLayout has already run,
        // its ad view is added next to customScreen rather than replacing it.
        nativeAd.loadAd();

        WebSettings webSettings = getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        // Set the chrome client
        chromeClient = new FullscreenChromeClient();
        setWebChromeClient(chromeClient);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same view, and true keeps navigation from leaving
                // it.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                AppUtils.log("finis roi ne");
                // Each script clicks the first matching element if one exists; when there is none,
                // the script fails inside the page only.
                view.loadUrl("javascript:(function(){document.getElementsByClassName('fp-fullscreen fp-icon')[0].click();})()");

                view.loadUrl("javascript:(function(){document.getElementsByClassName('tit-grandchild')[0].innerText='';document.bgColor=\"#000000\";})()");

                // This runs on every page finish, not only the first, so resetLayout may run many
                // times. The Handler is bound to the UI thread that calls onPageFinished.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {


                        view.loadUrl("javascript:(function()" +
                                "{document.getElementsByClassName('vjs-fullscreen-control vjs-control vjs-button')[0].click();})()");

                        // Swaps out any ad view for customScreen, bringing the WebView into sight.
                        resetLayout();

                    }
                }, 2000);
            }

        });

        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setDomStorageEnabled(true);

        // Add HTML5WebView to the main content of custom screen
        mainContent.addView(HTML5WebView2.this);

        final ImageView shareButton = new ImageView(FirstActivity.activity);
        // A fixed 300 by 120 pixel button at the bottom right, with no margins.
        shareButton.setLayoutParams(new FrameLayout.LayoutParams(300, 120, Gravity.BOTTOM | Gravity.RIGHT));

        shareButton.setImageResource(R.drawable.sharenow);


        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FirstActivity.shareApp();

            }
        });
        // Added after the WebView, so it is drawn above the page.
        mainContent.addView(shareButton);

    }

    public HTML5WebView2(Context context) {
        super(context);
        initView(context);
    }

    public HTML5WebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HTML5WebView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Callers must attach this wrapper, not the WebView, which lives inside customScreen.
     */
    public FrameLayout getLayout() {
        return contentWrapper;
    }


    public boolean isCustomViewShowing() {
        return (customView != null);
    }

    /**
     * Has an effect only while a custom view is showing.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through page history only when no fullscreen view is up and history
            // exists; otherwise the default handling applies.
            if (customView == null && canGoBack()) {

                goBack();

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private class FullscreenChromeClient extends WebChromeClient {

        private View loadingView;

        private Bitmap defaultVideoPoster;


        /**
         * Keeps the view and callback so onHideCustomView can undo this. A second request is ended
         * at once through its own callback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Hide the content view...
            HTML5WebView2.this.setVisibility(View.GONE);

            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // ... and show the custom view
            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;

            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            System.out.println("customview hideeeeeeeeeeeeeeeeeeeeeeeeeee");

            // There is nothing to undo when no view is stored.
            if (customView == null) {

                return;

            }

            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            // Tells the engine the view is gone, using the callback stored by onShowCustomView.
            customViewCallback.onCustomViewHidden();

            HTML5WebView2.this.setVisibility(View.VISIBLE);
            // Leaving fullscreen also steps back one page in history.
            goBack();
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first request and reused afterwards.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(context).inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            ((Activity) context).setTitle(title);
        }

        /**
         * Scales the 0 to 100 WebView progress to the 0 to 10000 window range; for example, 70
         * becomes 7000.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // OK grants the origin; Cancel or dismissing the dialog denies it. The final false
            // means the choice is not kept.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " wants to use your location")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

    /**
     * Height comes from app.webViewHeight at call time. Everything in contentWrapper is replaced by
     * customScreen.
     */
    public void resetLayout(){
        FrameLayout.LayoutParams customScreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, app.webViewHeight);

        // render back the custom screen
        try {
            // Clearing first lets the same customScreen be added again on every call, since
            // addView throws for a view that already has a parent. It also drops any ad view still
            // shown.
            contentWrapper.removeAllViews();
        }catch (Exception e){}

        // Unlike the static FULLSCREEN_PARAMS, these params use MATCH_PARENT width and are built
        // fresh each time.
        contentWrapper.addView(customScreen, customScreenParams);
    }
}
