/*
 * Shows a title above an HTML5WebView that loads videoUrl. The title is static and is read when
 * the view is built, so the last setTitleText call before that applies to whichever player is
 * built next.
 */
package com.valbezo.xoilac.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbezo.xoilac.HTML5WebView;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.base.BaseFragment;

/**
 * Plays a video page (a YouTube embed) under a title.
 */
public class VideoPlayerFragment extends BaseFragment {
    private static String titleText = "";
    private String videoUrl;
    private HTML5WebView webView;

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public static void setTitleText(String text) {
        titleText = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        ((TextView) view.findViewById(R.id.videoTitle)).setText(titleText == null ? "" : titleText);
        // The web view is built in code, and it is its getLayout() that joins the container.
        webView = new HTML5WebView(getActivity());
        ((LinearLayout) view.findViewById(R.id.videoContainer)).addView(webView.getLayout());
        webView.loadUrl(videoUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed along with the fragment's view, so a new one is made if the
        // view is created again.
        webView.destroy();
    }
}
