/*
 * Builds tab 0's list from the arrays StartActivity filled, in the order featured, news, filter
 * (null ones are skipped), followed by StartActivity.videoList. reload rebuilds it when called
 * through FirstActivity.listController. The static showList, row and open are shared with the
 * history and saved lists, so a change to the row layout, colours or tap handling applies to all
 * three. The scroll position lives in FirstActivity.currentItem, so the list reopens where it was
 * left.
 */
package com.valbezo.xoilac.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.StartActivity;
import com.valbezo.xoilac.base.BaseFragment;
import com.valbezo.xoilac.display.ScreenSize;
import com.valbezo.xoilac.model.VideoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab 0: the articles and videos loaded at the splash screen, one row each.
 */
public class HomeFragment extends BaseFragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_article_list, container, false);
        // Registers this instance so other code can call reload or showItem on the list being
        // shown.
        FirstActivity.listController = this;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // no rows yet (before the first layout): keep the saved position
                if (visibleItemCount > 0) {
                    FirstActivity.currentItem = firstVisibleItem;
                }
            }
        });
        reload();
        // Restores the row last reported by onScroll; reload must run first so that the rows
        // exist.
        listView.setSelection(FirstActivity.currentItem);
        return listView;
    }

    // Rebuilds the rows for the current colour and list settings.
    public void reload() {
        // When called before onCreateView there is no list to fill.
        if (listView == null) {
            return;
        }
        ArrayList<VideoItem> items = new ArrayList<VideoItem>();
        for (VideoItem[] array : new VideoItem[][]{StartActivity.featuredItems, StartActivity.newsItems, StartActivity.filterItems}) {
            if (array != null) {
                items.addAll(Arrays.asList(array));
            }
        }
        // Videos come after the articles, so every video row sits below all article rows.
        items.addAll(StartActivity.videoList);
        showList(listView, items);
    }

    public void showItem(int position, int top) {
        if (listView != null) {
            // top is the pixel offset of that row from the list's top edge.
            listView.setSelectionFromTop(position, top);
        }
    }

    // The "color" setting: 1 is night mode.
    public static boolean isNight(Context context) {
        // The match ignores case, and a missing setting reads as "", which means day mode.
        return AppUtils.getPreference(context, "color").equalsIgnoreCase("1");
    }

    // Shows items in list as rows (also used by the history and saved lists).
    static void showList(ListView list, List<VideoItem> items) {
        // The list background follows the same setting as each row.
        list.setBackgroundColor(isNight(list.getContext()) ? Color.BLACK : Color.WHITE);
        // Resource 0 is never inflated, because getView builds every row itself.
        list.setAdapter(new ArrayAdapter<VideoItem>(list.getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is made on every call, so the colour and size settings are read again
                // each time.
                return row(parent, getItem(position));
            }
        });
    }

    // One row: image, title and subtitle; a tap opens the article or plays the video.
    static View row(ViewGroup parent, final VideoItem item) {
        Context context = parent.getContext();
        boolean night = isNight(context);
        View row = LayoutInflater.from(context).inflate(night ? R.layout.my_grid_night : R.layout.my_grid, parent, false);
        ImageView image = (ImageView) row.findViewById(R.id.imageviewThumb);
        // List setting "2" picks the small tile and any other value the large one. Tiles keep a
        // 4:3 shape, so a width of 320 gives a height of 240.
        int width = AppUtils.getPreference(context, "list").equals("2") ? ScreenSize.smallTileWidth : ScreenSize.largeTileWidth;
        // A width still at 0, because ScreenSize was not set, keeps the layout's own size.
        if (width > 0) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = width;
            params.height = width * 3 / 4;
            image.setLayoutParams(params);
        }
        FirstActivity.getImageLoader().displayImage(item.imageUrl, image,
                night ? FirstActivity.getNightOptions() : FirstActivity.getPlaceholderOptions(), FirstActivity.imageListener);
        ((TextView) row.findViewById(R.id.title)).setText(item.title == null ? "" : Html.fromHtml(item.title));
        // A null subtitle falls back to the source.
        String subtitle = item.subtitle != null ? item.subtitle : item.source;
        ((TextView) row.findViewById(R.id.source)).setText(subtitle == null ? "" : subtitle);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        return row;
    }

    static void open(VideoItem item) {
        Fragment fragment;
        // Items without a videoId are treated as articles.
        if (item.videoId == null) {
            ArcDetailFragment f = new ArcDetailFragment();
            // The body is fetched from MaterialMenuView.b_3 with the item id as arcid, and the
            // item itself supplies the title until the fetch returns.
            f.setUrl(MaterialMenuView.b_3 + "/get_noi_dung_tin_new?arcid=" + item.id);
            f.setCurrentArc(item);
            fragment = f;
        } else {
            VideoPlayerFragment f = new VideoPlayerFragment();
            f.setVideoUrl("https://www.youtube.com/embed/" + item.videoId);
            // The title is static and must be set before the fragment's onCreateView reads it.
            VideoPlayerFragment.setTitleText(item.title);
            fragment = f;
        }
        // Using add rather than replace keeps the list underneath, and the back stack entry lets
        // Back remove the new fragment.
        FirstActivity.supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, fragment, "viewArcFragment")
                .addToBackStack(null)
                .commit();
    }
}
