/*
 * A WebView that builds its own wrapper layout: the view sits inside an inflated custom screen
 * along with a share button and a container for fullscreen video, and callers attach the
 * FrameLayout returned by getLayout rather than the WebView itself. The WebViewClient keeps all
 * navigation inside the view and, after each page load, runs scripts that press the page's player
 * fullscreen buttons. FullscreenChromeClient shares the customView and customViewCallback fields
 * with the outer class, so isCustomViewShowing, onKeyDown and hideCustomView read whatever
 * onShowCustomView last stored. The context passed in must be an Activity, and
 * FirstActivity.activity must already be set.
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

public class HTML5WebView extends WebView {

    static final String TAG = "HTML5WebView";

    /**
     * The Activity passed to the constructor, reused by the chrome client for inflation, titles,
     * progress and dialogs.
     */
    private Context context;

    /**
     * Static, so the height is read from app.webViewHeight once, when the class is initialised. Later
     * changes to that value are not seen here.
     */
    static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT, app.webViewHeight);

    /**
     * Holds the fullscreen view from the page while it is shown and is null otherwise; its
     * callback is kept in customViewCallback.
     */
    private View customView;
    private FrameLayout customScreen;

    /**
     * Child of customScreen that receives the fullscreen views handed over by the chrome client.
     */
    private FrameLayout fullscreenContainer;

    /**
     * Outer layout returned by getLayout; it holds either the loading layout or customScreen.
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

        contentWrapper = new FrameLayout(ctx);

        // Inflated with no parent, so customScreen appears only once it is added to
        // contentWrapper, either here or by the delayed swap in onPageFinished.
        customScreen = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.custom_screen, null);
        mainContent = (FrameLayout) customScreen.findViewById(R.id.main_content);
        fullscreenContainer = (FrameLayout) customScreen.findViewById(R.id.fullscreen_custom_content);

        LayoutInflater inflater = LayoutInflater.from(FirstActivity.activity.getApplicationContext());

        AppUtils.log(app.channelUrl);

        // For "vtc" topics a loading layout is shown first, and onPageFinished swaps in the custom
        // screen later. Otherwise the custom screen is shown at once. channelUrl must not be
        // null.
        if (app.channelUrl.contains("vtc")) {

            FrameLayout videoLoading = (FrameLayout) inflater.inflate(R.layout.loading, null, false);
            // The delayed runnable in onPageFinished later clears this loading layout and puts
            // customScreen in its place.
            contentWrapper.addView(videoLoading, FULLSCREEN_PARAMS);
        } else {
            contentWrapper.addView(customScreen, FULLSCREEN_PARAMS);
        }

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

        // Every link is loaded into this same view and true is returned, so navigation never
        // leaves it for another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                AppUtils.log("finis roi ne");
                 // Each script clicks the first element of a class if the page has one. When none
                 // exists, [0] is undefined and the script fails inside the page without reaching
                 // the Java side.
                 view.loadUrl("javascript:(function(){document.getElementsByClassName('fp-fullscreen fp-icon')[0].click();})()");

                 view.loadUrl("javascript:(function(){document.getElementsByClassName('tit-grandchild')[0].innerText='';document.bgColor=\"#000000\";})()");

                // For URLs containing "vtc", the video fullscreen click waits 3000 ms and the
                // wrapper then switches from the loading layout to customScreen. For other URLs
                // the click runs at once and the layout is left as it is.
                if (url.contains("vtc")) {

                    try {
                        // The Handler is created on the thread that calls onPageFinished, the UI
                        // thread, so the runnable runs there too and may change views.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {


                                view.loadUrl("javascript:(function()" +
                                        "{document.getElementsByClassName('vjs-fullscreen-control vjs-control vjs-button')[0].click();})()");

                                // Clearing first matters because customScreen can have only one
                                // parent. If a later page finish adds it again while it is still
                                // inside contentWrapper, addView throws IllegalStateException.
                                contentWrapper.removeAllViews();
                                contentWrapper.addView(customScreen, FULLSCREEN_PARAMS);


                            }
                        }, 3000);

                    } catch (Exception e) {
                    }

                } else {
                    view.loadUrl("javascript:(function()" +
                            "{document.getElementsByClassName('vjs-fullscreen-control vjs-control vjs-button')[0].click();})()");

                }
            }

        });

        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setDomStorageEnabled(true);

        // Add HTML5WebView to the main content of custom screen
        mainContent.addView(HTML5WebView.this);

        final ImageView shareButton = new ImageView(FirstActivity.activity);
        // A fixed 225 by 100 pixel button at the bottom right, with a 90 pixel left margin and a
        // 95 pixel top margin.
        FrameLayout.LayoutParams shareButtonParams = new FrameLayout.LayoutParams(225, 100, Gravity.BOTTOM | Gravity.RIGHT);
        shareButtonParams.setMargins(90, 95, 0, 0);

        shareButton.setLayoutParams(shareButtonParams);
        shareButton.setImageResource(R.drawable.sharenow);

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FirstActivity.shareApp();

            }
        });
        // Added after the WebView, so the FrameLayout draws it above the page.
        mainContent.addView(shareButton);
    }

    public HTML5WebView(Context context) {
        super(context);

        initView(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Callers must add this wrapper to their layout, because the WebView itself is already a child
     * of customScreen.
     */
    public FrameLayout getLayout() {
        return contentWrapper;
    }


    public boolean isCustomViewShowing() {
        return (customView != null);
    }

    /**
     * Has an effect only while a custom view is showing; see onHideCustomView.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through page history only when no fullscreen view is up and there is history
        // to go back to. Otherwise the key goes to the default WebView handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
         * Stores the view and callback in the outer fields so that onHideCustomView can undo this
         * later. A request made while a view is already shown is ended at once through its own
         * callback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Hide the content view...
            HTML5WebView.this.setVisibility(View.GONE);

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

            // There is nothing to undo when no view is stored, for example when hideCustomView is
            // called while nothing is shown.
            if (customView == null) {

                return;

            }

            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            // Tells the engine that the view is gone, using the callback stored by
            // onShowCustomView.
            customViewCallback.onCustomViewHidden();

            HTML5WebView.this.setVisibility(View.VISIBLE);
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
         * Window progress runs from 0 to 10000, so the WebView value of 0 to 100 is scaled by 100;
         * for example, 45 becomes 4500.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // OK grants the origin; Cancel or dismissing the dialog denies it. The final false
            // means the choice is not kept for later requests.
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
}
