/*
 * Shows one article. The title and source line first come from the item passed to setCurrentArc,
 * then the first item that HttpTask loads from url replaces them and its body is rendered as HTML.
 * The loaded item is pushed onto ArticleStore's "history" list and the shown history list is
 * refreshed; saveFavorite pushes it onto "saved" the same way. setUrl and setCurrentArc must be
 * called before the view is created. Colours follow the default preference setting_is_night_view.
 */
package com.valbezo.xoilac.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.base.BaseFragment;
import com.valbezo.xoilac.base.callback.Callback;
import com.valbezo.xoilac.model.VideoItem;
import com.valbezo.xoilac.task.HttpTask;

/**
 * One article: title, source and date, body. Loaded from url; added to the read history once loaded.
 */
public class ArcDetailFragment extends BaseFragment {
    private String url;
    private VideoItem currentArc;
    private VideoItem content;
    private TextView titleText;
    private TextView sourceText;
    private TextView bodyText;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMainUrl(String url) {
        setUrl(url);
    }

    public void setCurrentArc(VideoItem arc) {
        currentArc = arc;
    }

    public VideoItem getContent() {
        return content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arc_detail, container, false);
        titleText = (TextView) view.findViewById(R.id.arcTitle);
        sourceText = (TextView) view.findViewById(R.id.arcSource);
        bodyText = (TextView) view.findViewById(R.id.arcBody);
        boolean night = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("setting_is_night_view", false);
        view.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        titleText.setTextColor(night ? Color.WHITE : Color.parseColor("#222222"));
        sourceText.setTextColor(night ? Color.LTGRAY : Color.GRAY);
        bodyText.setTextColor(night ? Color.WHITE : Color.parseColor("#222222"));
        // Shows the list row's title at once, before the load returns; with no current item the
        // fields stay empty until then.
        if (currentArc != null) {
            showTitle(currentArc);
        }

        // Resets the bottom tab bar to the shared FirstActivity.bottomTabParams while the article
        // is open.
        FirstActivity.bottomTabBar.setLayoutParams(FirstActivity.bottomTabParams);

        // The view is returned before this load completes; the callback fills the fields later.
        new HttpTask("ArcDetailFragment", url, new Callback() {
            @Override
            public void onSuccess(Object result) {
                VideoItem[] items = (VideoItem[]) result;
                // An empty result keeps the preview title and leaves the history untouched.
                if (items.length == 0) {
                    return;
                }
                content = items[0];
                showTitle(content);
                showContent(content.text);
                // ArticleStore.add puts the item first and drops an older copy with the same id,
                // so reading an article again moves it to the top.
                ArticleStore.add(titleText.getContext(), "history", content);
                HistoryListFragment.refresh();
            }

            @Override
            public void onFailure() {
            }
        }).execute();
        return view;
    }

    private void showTitle(VideoItem item) {
        titleText.setText(item.title == null ? "" : Html.fromHtml(item.title));
        String source = item.source == null ? "" : item.source;
        // A timestamp of 0 or less means there is none. Seconds get "000" appended to become
        // milliseconds, so 90 becomes "90000" for formatTimestamp.
        if (item.timestamp > 0) {
            source += (source.length() > 0 ? " | " : "") + AppUtils.formatTimestamp(item.timestamp + "000");
        }
        sourceText.setText(source);
    }

    // Shows the body at the text size chosen with the bottom tabs.
    public void showContent(String body) {
        // If this is called before onCreateView, the field is null and the body is dropped.
        if (bodyText == null) {
            return;
        }
        // 20 is used when no size was chosen; SettingsDialog stores either 20 or 30.
        bodyText.setTextSize(PreferenceManager.getDefaultSharedPreferences(bodyText.getContext()).getInt("setting_textsize", 20));
        bodyText.setText(body == null ? "" : Html.fromHtml(body));
    }

    // Keeps the loaded article in the saved list.
    public void saveFavorite() {
        // Until the load finishes there is nothing to save.
        if (content == null) {
            return;
        }
        ArticleStore.add(titleText.getContext(), "saved", content);
        SavedListFragment.refresh();
        Toast.makeText(titleText.getContext(), "Đã lưu tin", Toast.LENGTH_SHORT).show();
    }
}
