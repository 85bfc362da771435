/*
 * Shows a web player page with a list of related items and two native ad slots. onCreateView
 * inflates the layout and stores its containers in static fields. It themes labels and ads from
 * the "color" preference and wires twelve frames: each tap tears down the current web view and
 * calls loadInWebView. loadInWebView builds a new HTML5WebView in webContainer, then
 * loadRelatedArcs fetches related items over HTTP and rebuilds relatedContainer on the UI thread.
 * Because the static methods read those fields and currentArc, onCreateView must run first, and
 * every instance shares one set of them.
 */
package com.valbezo.xoilac.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.HTML5WebView;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.StartActivity;
import com.valbezo.xoilac.VtvFullActivity;
import com.valbezo.xoilac.app;
import com.valbezo.xoilac.base.BaseFragment;
import com.valbezo.xoilac.base.callback.Callback;
import com.valbezo.xoilac.model.VideoItem;
import com.valbezo.xoilac.network.HttpTask;
import com.valbezo.xoilac.menu.MenuFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Full-screen item page fragment built only through the no-argument constructor, with its item and
 * URLs supplied by setters instead of arguments; most of its view and content state lives in
 * static fields so loadInWebView and loadRelatedArcs can be called without an instance.
 */
@SuppressLint("ValidFragment")
public class ViewArcFragment extends BaseFragment {
    /**
     * Set in onCreateView; the related-items callback checks it for null and uses it to post back
     * to the UI thread and to get an inflater.
     */
    public static Activity activity;
    /**
     * Parent of the current player layout; it must be emptied before loadInWebView adds a new one,
     * or layouts stack up.
     */
    public static LinearLayout webContainer;
    /**
     * Chosen by theme in onCreateView and shared by both native ad renders, so it must be set
     * before either ad finishes loading.
     */
    public static NativeAdViewAttributes adAttributes;
    /**
     * Holds one inflated row per related item; each successful fetch empties and refills it.
     */
    static LinearLayout relatedContainer;
    static AdView bannerAdView;
    /**
     * Written only through setCurrentUrl in this class.
     */
    public static String currentUrl = "";
    /**
     * Replaced by every loadInWebView call; the previous instance is destroyed by the frame taps
     * and by onDestroyView, not by loadInWebView itself.
     */
    public static HTML5WebView webView;
    View rootView;
    private String mainUrl;
    public ImageView bannerImage;
    AdView headerAdView;
    AdView headerAdView1;

    public TextView itemLabel1;

    public TextView itemLabel2;

    public TextView itemLabel3;

    public TextView itemLabel4;

    public TextView itemLabel5;

    public TextView itemLabel6;

    public TextView itemLabel7;

    public TextView itemLabel8;

    public TextView tabLabel2;

    public TextView tabLabel3;

    public TextView tabLabel4;

    public TextView tabLabel5;

    public FrameLayout imageFrame1;

    public FrameLayout imageFrame2;

    public FrameLayout imageFrame3;

    public FrameLayout imageFrame4;

    public FrameLayout imageFrame5;

    public FrameLayout imageFrame6;

    public FrameLayout imageFrame7;

    public FrameLayout imageFrame8;
    public FrameLayout tabFrame2;
    public FrameLayout tabFrame3;
    public FrameLayout tabFrame4;
    public FrameLayout tabFrame5;

    public TextView scheduleText;

    public TextView fullscreenText;
    private boolean isActive = true;
    private boolean nightMode = false;
    private ArrayList<String> stringList;
    /**
     * Static, so setCurrentArc on any instance changes the item every instance and loadRelatedArcs
     * see.
     */
    private static VideoItem currentArc;
    private String extraText = "";
    public TextView extraLabel;
    /**
     * Top and bottom native ads are created in onCreateView and destroyed in onDestroyView, so
     * both are non-null only between those calls.
     */
    private static NativeAd nativeAd;
    private NativeAd nativeAdTop;
    private NativeAd nativeAdBottom;

    public ViewArcFragment() {
    }


    /**
     * Should be called before loadInWebView; with no item set, loadRelatedArcs hits a null
     * dereference inside its try and falls back to the latestItems id.
     */
    public void setCurrentArc(final VideoItem arc) {
        currentArc = arc;
    }

    public VideoItem getCurrentArc() {
        return currentArc;
    }

    public void setMainUrl(final String url) {
        mainUrl = url;
    }

    public void setExtraText(final String text) {
        extraText = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_view_arcvideostructuyen, container, false);
        activity = getActivity();

        nightMode = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean(
                "setting_is_night_view", false);

        relatedContainer = (LinearLayout) rootView.findViewById(R.id.viewrelay);
        bannerImage = (ImageView) rootView.findViewById(R.id.imbner);
        webContainer = (LinearLayout) rootView.findViewById(R.id.viewArcParentTT);
        // Sets the shared channel URL before any frame is tapped; each tap overwrites it again.
        app.channelUrl = MaterialMenuView.a("");

        itemLabel1 = (TextView) rootView.findViewById(R.id.tvv1);
        itemLabel2 = (TextView) rootView.findViewById(R.id.tvv2);
        itemLabel3 = (TextView) rootView.findViewById(R.id.tvv3);
        itemLabel4 = (TextView) rootView.findViewById(R.id.tvv4);
        itemLabel5 = (TextView) rootView.findViewById(R.id.tvv5);
        itemLabel6 = (TextView) rootView.findViewById(R.id.tvv6);
        itemLabel7 = (TextView) rootView.findViewById(R.id.tvv7);
        itemLabel8 = (TextView) rootView.findViewById(R.id.tvv8);
        tabLabel2 = (TextView) rootView.findViewById(R.id.tvtc2);
        tabLabel3 = (TextView) rootView.findViewById(R.id.tvtc3);
        tabLabel4 = (TextView) rootView.findViewById(R.id.tvtc4);
        tabLabel5 = (TextView) rootView.findViewById(R.id.tvtc5);

        // Inline player height is the screen height less 300 pixels, e.g. a 1920-pixel screen
        // gives 1620; the full-screen button raises it to the whole height.
        app.webViewHeight = AppUtils.getScreenHeight(getContext()) - 300;
        scheduleText = (TextView) rootView.findViewById(R.id.txtlichthidau);
        fullscreenText = (TextView) rootView.findViewById(R.id.txtfullscreen);

        scheduleText.setTypeface(MenuFragment.agencyFont);
        fullscreenText.setTypeface(MenuFragment.agencyFont);

        fullscreenText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Reads the static player, so a web view must already have been loaded; pausing it
                // first keeps the inline player from running behind the new activity.
                webView.onPause();
                // Full screen height is stored in app.webViewHeight before VtvFullActivity starts,
                // replacing the inline value that is 300 pixels shorter.
                app.webViewHeight = AppUtils.getScreenHeight(getContext());
                Intent i = new Intent(getActivity(), VtvFullActivity.class);
                getActivity().startActivity(i);
            }
        });

        scheduleText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The schedule label's tap calls FirstActivity.shareApp.
                FirstActivity.shareApp();
            }
        });


        // Dark theme only when the "color" preference equals "1", compared ignoring case; any
        // other value gets the light theme. applyBackground and the related rows use the same
        // test.
        if (AppUtils.getPreference(FirstActivity.activity, "color").equalsIgnoreCase("1")) {

            adAttributes = new NativeAdViewAttributes()
                    .setBackgroundColor(Color.BLACK)
                    .setTitleTextColor(Color.WHITE)
                    .setButtonTextColor(Color.WHITE)
                    .setButtonBorderColor(Color.WHITE)
                    .setButtonColor(Color.BLACK);

        } else {

            adAttributes = new NativeAdViewAttributes()
                    .setBackgroundColor(Color.WHITE)
                    .setTitleTextColor(Color.DKGRAY)
                    .setButtonTextColor(Color.DKGRAY)
                    .setButtonBorderColor(Color.GRAY)
                    .setButtonColor(Color.WHITE);


            // Only the light theme recolours the twelve labels; the dark branch keeps the colours
            // from the layout.
            itemLabel1.setTextColor(Color.parseColor("#446261"));
            itemLabel2.setTextColor(Color.parseColor("#446261"));
            itemLabel3.setTextColor(Color.parseColor("#446261"));
            itemLabel4.setTextColor(Color.parseColor("#446261"));
            itemLabel5.setTextColor(Color.parseColor("#446261"));
            itemLabel6.setTextColor(Color.parseColor("#446261"));
            itemLabel7.setTextColor(Color.parseColor("#446261"));
            itemLabel8.setTextColor(Color.parseColor("#446261"));
            tabLabel2.setTextColor(Color.parseColor("#446261"));
            tabLabel3.setTextColor(Color.parseColor("#446261"));
            tabLabel4.setTextColor(Color.parseColor("#446261"));
            tabLabel5.setTextColor(Color.parseColor("#446261"));

        }

        imageFrame1 = (FrameLayout) rootView.findViewById(R.id.imgv1);
        imageFrame2 = (FrameLayout) rootView.findViewById(R.id.imgv2);
        imageFrame3 = (FrameLayout) rootView.findViewById(R.id.imgv3);
        imageFrame4 = (FrameLayout) rootView.findViewById(R.id.imgv4);
        imageFrame5 = (FrameLayout) rootView.findViewById(R.id.imgv5);
        imageFrame6 = (FrameLayout) rootView.findViewById(R.id.imgv6);
        imageFrame7 = (FrameLayout) rootView.findViewById(R.id.imgv7);
        imageFrame8 = (FrameLayout) rootView.findViewById(R.id.imgv8);
        tabFrame2 = (FrameLayout) rootView.findViewById(R.id.vtc2);
        tabFrame3 = (FrameLayout) rootView.findViewById(R.id.vtc3);
        tabFrame4 = (FrameLayout) rootView.findViewById(R.id.vtc4);
        tabFrame5 = (FrameLayout) rootView.findViewById(R.id.vtc5);

        // All twelve frames share this pattern: clear the container, destroy the old player, then
        // store and load the new URL. The try swallows the null dereference on a first tap, when
        // no player exists yet, so loading still goes ahead.
        imageFrame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }

                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        imageFrame2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        imageFrame3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        imageFrame4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }

                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        imageFrame5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        imageFrame6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });

        imageFrame7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                // Here the load runs before channelUrl is stored; loadInWebView does not read
                // channelUrl, so the order does not change what is shown.
                loadInWebView(MaterialMenuView.a(""));
                app.channelUrl = MaterialMenuView.a("");
            }
        });
        imageFrame8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        tabFrame2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        tabFrame3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });

        tabFrame4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });
        tabFrame5.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg1) {
                try {

                    webContainer.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {

                }


                app.channelUrl = MaterialMenuView.a("");
                loadInWebView(MaterialMenuView.a(""));
            }
        });

        headerAdView = (AdView) rootView.findViewById(R.id.adViewHeader);
        headerAdView1 = (AdView) rootView.findViewById(R.id.adViewHeader1);

        // The bottom slot tries a native ad first and falls back to the second header banner only
        // if that ad fails.
        nativeAdBottom = new NativeAd(getContext(), "");

        nativeAdBottom.setAdListener(new NativeAdListener() {

            // On failure the banner is given wrap-content size and asked for an ad, so the slot
            // shows a banner instead of staying empty.
            @Override
            public void onError(Ad ad, AdError adError) {

                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                headerAdView1.setLayoutParams(params);
                headerAdView1.loadAd(new AdRequest.Builder().build());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad can finish after the fragment has left its activity; rendering then would
                // need a null context, so it stops here.
                if (getActivity() == null) {
                    return;
                }
                // Renders a 400-height template styled with adAttributes into the second native
                // container.
                View adView = NativeAdView.render(getActivity(), nativeAdBottom, NativeAdView.Type.HEIGHT_400, adAttributes);
                LinearLayout nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.native_ad_container2);
                nativeAdContainer.addView(adView);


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


        // Zeroing the height before the view is attached means the first layout pass already hides
        // bannerImage.
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.height = 0;

        // The listener is set before loading so no callback is missed.
        nativeAdBottom.loadAd();


        // Runs after inflation because it looks up views under rootView.
        applyBackground();

        // Same native-first, banner-fallback scheme as the bottom slot, using the first header
        // banner and the first native container.
        nativeAdTop = new NativeAd(getContext(), "");


        nativeAdTop.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                headerAdView.setLayoutParams(params);
                headerAdView.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLoaded(Ad ad) {


                // Unlike the bottom slot there is no activity check; any render or lookup failure
                // is swallowed here and the slot stays empty.
                try {
                    View adView = NativeAdView.render(getActivity(), nativeAdTop, NativeAdView.Type.HEIGHT_400, adAttributes);
                    LinearLayout nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.native_ad_container);
                    nativeAdContainer.addView(adView);

                } catch (Exception ex) {

                }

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

        nativeAdTop.loadAd();
        return rootView;
    }

    /**
     * Removes and destroys the player, with the try covering a player that never loaded, then
     * releases both native ads.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            webContainer.removeAllViews();
            webView.destroy();
        } catch (Exception e) {

        }
        nativeAdTop.destroy();
        nativeAdBottom.destroy();
    }


    public static void setCurrentUrl(String newUrl) {
        currentUrl = newUrl;
    }

    /**
     * Called both from the frame taps and statically; it uses FirstActivity.activity as context
     * and adds the player's wrapper layout, not the web view itself, then refreshes the related
     * list for currentArc.
     */
    public static void loadInWebView(String url) {
        webView = new HTML5WebView(FirstActivity.activity);
        webView.loadUrl(url);
        webContainer.addView(webView.getLayout());
        loadRelatedArcs(webContainer);


    }


    // Builds the related-items URL for the current item and fills relatedContainer with the results.
    private static void loadRelatedArcs(ViewGroup webContainer) {
        // The index picks the fallback entry in StartActivity.latestItems used by every branch
        // except the last.
        int index = AppUtils.getIndex(15, 1);
        // The item's source is tested against two patterns in turn; a match on either uses the
        // fallback id, as does an item carrying extraData.
        Pattern r = Pattern.compile("");
        String relatedArcsUrl = "";
        try {
            if (r.matcher(currentArc.source).find()) {
                relatedArcsUrl = MaterialMenuView.b_3 + "/get_related_arc?arcid=" + StartActivity.latestItems[index].id;
            } else {
                r = Pattern.compile("");
                if (r.matcher(currentArc.source).find()) {
                    relatedArcsUrl = MaterialMenuView.b_3 + "/get_related_arc?arcid=" + StartActivity.latestItems[index].id;
                } else {

                    // Its return value is unused; if it throws, the catch below picks the fallback
                    // URL.
                    AppUtils.parseId(currentArc.id);
                    if (currentArc.extraData != null) {
                        relatedArcsUrl = MaterialMenuView.b_3 + "/get_related_arc?arcid=" + StartActivity.latestItems[index].id;
                    } else {
                        // Only an item whose source matches neither pattern and has no extraData
                        // queries by its own id.
                        relatedArcsUrl = MaterialMenuView.b_3 + "/get_related_arc?arcid=" + currentArc.id;


                    }
                }
            }
        } catch (Exception ex) {
            // Any failure above, such as a null currentArc or source, also ends in the fallback
            // id.
            relatedArcsUrl = MaterialMenuView.b_3 + "/get_related_arc?arcid=" + StartActivity.latestItems[index].id;
        }

        try {
            // The task is tagged "viewArcFragment"; its callback may arrive off the UI thread, so
            // views are touched only inside runOnUiThread.
            new HttpTask("viewArcFragment", relatedArcsUrl, new Callback() {

                @Override
                public void onSuccess(Object result) {
                    // activity may be null if no view was ever created, and then the result is
                    // dropped.
                    if (activity == null) {
                        return;
                    }
                    // The callback contract hands back an array of items for this request.
                    final VideoItem[] items = (VideoItem[]) result;


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
                            // Clearing first means a repeated fetch replaces the rows instead of
                            // appending duplicates.
                            relatedContainer.removeAllViews();
                            for (final VideoItem item : items) {
                                LinearLayout row = null;
                                if (AppUtils.getPreference(FirstActivity.appContext, "color").equalsIgnoreCase("1")) {
                                    // Each row uses the night or day grid layout by the same
                                    // "color" test.
                                    row = (LinearLayout) inflater.inflate(R.layout.my_grid_night, null, false);
                                } else {
                                    row = (LinearLayout) inflater.inflate(R.layout.my_grid, null, false);

                                }

                                TextView source = (TextView) row.findViewById(R.id.source);

                                ImageView imv = (ImageView) row.findViewById(R.id.imageviewThumb);
                                TextView textView = (TextView) row.findViewById(R.id.title);
                                textView.setText(Html.fromHtml(item.title));

                                // The item is changed in place: a null source becomes empty, and
                                // otherwise only the text before the first '-' is kept, e.g.
                                // "ABC-123" shows "ABC" and "ABC" stays unchanged.
                                if (item.source == null) {
                                    item.source = "";
                                } else {
                                    item.source = item.source.split("-")[0];
                                }

                                source.setText(item.source);

                                // With no image URL nothing is requested and the thumbnail keeps
                                // its layout default.
                                if (item.imageUrl != null) {

                                    if (AppUtils.getPreference(FirstActivity.activity, "color").equalsIgnoreCase("1")) {
                                        FirstActivity.getImageLoader().displayImage(item.imageUrl, imv, FirstActivity.getNightOptions(), FirstActivity.imageListener);
                                    } else {
                                        FirstActivity.getImageLoader().displayImage(item.imageUrl, imv, FirstActivity.getPlaceholderOptions(), FirstActivity.imageListener);
                                    }
                                }

                                // Tapping a row adds a detail fragment over content_frame on the
                                // back stack, so Back returns to this page, and increments
                                // ClickCounter.count.
                                row.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {


                                        ArcDetailFragment f = new ArcDetailFragment();
                                        // The detail URL is built from the same base value as the
                                        // related query, with the tapped item's id.
                                        f.setMainUrl(MaterialMenuView.b_3 + "/get_noi_dung_tin_new?arcid=" + item.id);
                                        f.setCurrentArc(item);
                                        FirstActivity.supportFragmentManager.beginTransaction()
                                                .add(R.id.content_frame, f, "viewArcFragment")
                                                .addToBackStack(null)
                                                .commit();
                                        ClickCounter.count++;

                                    }
                                });

                                relatedContainer.addView(row);


                            }


                        }

                    });


                }

                // On failure nothing changes, so rows from an earlier fetch stay visible.
                @Override
                public void onFailure() {
                }

            }).start();
        } catch (Exception e) {

        }
    }


    /**
     * Sets the page background by the same "color" test; the try swallows a missing container or a
     * call made without attached resources.
     */
    private void applyBackground() {
        try {
            LinearLayout viewArcParent = (LinearLayout) rootView.findViewById(R.id.viewArcParent);
            if (AppUtils.getPreference(FirstActivity.activity, "color").equalsIgnoreCase("1")) {
                viewArcParent.setBackgroundColor(Color.BLACK);
                rootView.setBackgroundColor(Color.BLACK);

            } else {
                viewArcParent.setBackgroundColor(getResources().getColor(R.color.white));
                rootView.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Adds nothing to the base behaviour; the view and ad teardown happens in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
