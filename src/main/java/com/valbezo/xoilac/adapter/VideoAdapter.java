/*
 * Binds each VideoGroup to a row_video row that shows only its first video's thumbnail, title and
 * subtitle, coloured by the "color" preference. Tapping a row loads that video's YouTube embed
 * into the static VideoListFragment.youtubeView.
 */
package com.valbezo.xoilac.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.fragment.VideoListFragment;
import com.valbezo.xoilac.model.VideoGroup;
import com.valbezo.xoilac.model.VideoItem;

import java.util.ArrayList;

/**
 * The video tab's rows: each group's first video; a tap plays it in VideoListFragment.youtubeView.
 */
public class VideoAdapter extends ArrayAdapter<VideoGroup> {

    public VideoAdapter(Context context, FragmentManager fm, int resource, ArrayList<VideoGroup> groups) {
        super(context, resource, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.row_video, parent, false);
        // Each group must hold at least one video, or get(0) throws.
        final VideoItem video = getItem(position).videos.get(0);
        TextView title = (TextView) row.findViewById(R.id.videoRowTitle);
        TextView subtitle = (TextView) row.findViewById(R.id.videoRowSubtitle);
        FirstActivity.getImageLoader().displayImage(video.thumbnailUrl, (ImageView) row.findViewById(R.id.videoRowThumb));
        title.setText(video.title);
        subtitle.setText(video.subtitle);
        // This is the same night test as HomeFragment.isNight: "1", compared without regard to
        // case.
        boolean night = AppUtils.getPreference(getContext(), "color").equalsIgnoreCase("1");
        row.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        title.setTextColor(night ? Color.WHITE : Color.BLACK);
        subtitle.setTextColor(night ? Color.LTGRAY : Color.GRAY);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the player view is not there yet, the tap does nothing.
                if (VideoListFragment.youtubeView != null) {
                    // The embed player runs on JavaScript, so it is switched on before each load.
                    VideoListFragment.youtubeView.getSettings().setJavaScriptEnabled(true);
                    VideoListFragment.youtubeView.loadUrl("https://www.youtube.com/embed/" + video.videoId);
                }
            }
        });
        return row;
    }
}
