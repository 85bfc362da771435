/*
 * Robolectric tests of the videos page. Five topic buttons each highlight themselves, store a tab
 * code and fill the list with videos for one query. Scrolling to the end asks for the next page, a
 * search appends its results, and the stored tab decides which topic a new fragment loads. All
 * checks go through VideoListFragment's static list, player view and adapter, with rows built by
 * the adapter itself.
 */
package com.valbezo.xoilac;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valbezo.xoilac.fragment.VideoListFragment;
import com.valbezo.xoilac.model.VideoGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * BUTTONS, TABS and QUERIES are parallel: button b stores TABS[b] as "tab" and its rows must
     * match QUERIES[b]. For example, fm24h at index 3 stores "4" and lists "ngoại hạng anh".
     */
    private static final int[] BUTTONS = {R.id.fmbongda, R.id.fmtonghop, R.id.fmphapluat, R.id.fm24h, R.id.fmchonloc};
    private static final String[] TABS = {"1", "2", "3", "4", "0"};
    private static final String[] QUERIES = {"the thao bong da", "xoilac.tv", "la liga tay ban nha", "ngoại hạng anh", "tin asiads 2018"};

    @Test
    public void eachTopicButtonHighlightsItselfStoresItsTabAndListsItsVideos() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        FirstActivity.horizontalTabBar.setViewPager(FirstActivity.contentPager, 4);
        AppHarness.idle(300);
        for (int b = 0; b < BUTTONS.length; b++) {
            // Each button is clicked in night colours ("1") and then in day colours (""), so the
            // highlight must be recomputed from the preference on every click.
            for (String color : new String[]{"1", ""}) {
                AppUtils.savePreference(first, "color", color);
                first.findViewById(BUTTONS[b]).performClick();
                for (int other : BUTTONS) {
                    // In day colours the selected button is white and the others 0xFFDADEDD; in
                    // night colours the selected one is 0xFF222222 and the others black.
                    int expected = other == BUTTONS[b] ? (color.isEmpty() ? Color.WHITE : 0xFF222222)
                            : (color.isEmpty() ? 0xFFDADEDD : Color.BLACK);
                    assertEquals(expected, ((ColorDrawable) first.findViewById(other).getBackground()).getColor());
                }
            }
            assertEquals(TABS[b], AppUtils.getPreference(first, "tab"));
            assertRowsMatch(QUERIES[b]);
        }
        AppHarness.idle(300);
        // Child 1 is the second visible row, which is why the item is read at the first visible
        // position plus 1. The player must load the embed URL of that group's first video.
        VideoListFragment.listArticles.getChildAt(1).performClick();
        VideoGroup shown = (VideoGroup) VideoListFragment.listArticles.getItemAtPosition(VideoListFragment.listArticles.getFirstVisiblePosition() + 1);
        assertEquals("https://www.youtube.com/embed/" + shown.videos.get(0).videoId, shadowOf(VideoListFragment.youtubeView).getLastLoadedUrl());
    }

    @Test
    public void aSearchOfTenOrFewerIsListedAndAFailedOneChangesNothing() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        VideoListFragment fragment = videoFragment(first);
        ListAdapter adapter = VideoListFragment.listArticles.getAdapter();
        int count = adapter.getCount();
        Object top = adapter.getItem(0);
        // The failing request must leave both the row count and the first item untouched.
        fragment.parseVideos("http://127.0.0.1:9/x?q=a");
        assertEquals(count, adapter.getCount());
        assertSame(top, adapter.getItem(0));
        // Date order with query u23 adds 9 rows after the existing ones, each with a title holding
        // u23.
        fragment.loadVideos("order=date&q=u23");
        assertEquals(count + 9, adapter.getCount());
        for (int i = count; i < adapter.getCount(); i++) {
            String title = ((VideoGroup) adapter.getItem(i)).videos.get(0).title;
            assertTrue(title, title.toLowerCase().contains("u23"));
        }
    }

    // Scrolls as the list reports it; a page that comes in adds 50 rows.
    @Test
    public void scrollingLoadsTheNextPageAgainAfterATabSwitchToAShorterList() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        CountingPages fragment = new CountingPages();
        first.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commitNow();
        AbsListView.OnScrollListener scroll = shadowOf(VideoListFragment.listArticles).getOnScrollListener();
        // Each step is first visible, 10 visible, total. The end is reached at 40+10 of 50 and
        // 90+10 of 100, then again at 50 and 100 after the tab switch drops the list to 50 rows,
        // giving 4 loads. 90+10 of 150 and 0+10 of 50 are not at the end.
        int[][] steps = {{0, 50}, {40, 50}, {40, 100}, {90, 100}, {90, 150}, {0, 50}, {40, 50}, {40, 100}, {90, 100}};
        for (int[] step : steps) {
            scroll.onScroll(VideoListFragment.listArticles, step[0], 10, step[1]);
        }
        assertEquals(4, fragment.loads);
    }

    /**
     * Counts page requests instead of fetching, so the list length changes only by the totals the
     * test passes. It is public and static so the fragment manager can create it again.
     */
    public static class CountingPages extends VideoListFragment {
        int loads;

        @Override
        public void loadNextPage(String nextToken) {
            loads++;
        }
    }

    @Test
    public void theTabStoredAtTheLastStartIsTheOneLoadedAtTheNext() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        AppUtils.savePreference(first, "tab", "4");
        first.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new VideoListFragment()).commitNow();
        assertRowsMatch("ngoại hạng anh");
        // The button for tab "4" is looked up inside content_frame, in the fragment just added,
        // and must show the white highlight.
        assertEquals(Color.WHITE, ((ColorDrawable) first.findViewById(R.id.content_frame).findViewById(R.id.fm24h).getBackground()).getColor());
    }

    // every row: a title holding each word of the query (or the channel holds it), "channel - date", a thumbnail
    private static void assertRowsMatch(String query) {
        ListAdapter adapter = VideoListFragment.listArticles.getAdapter();
        // More than 10 rows are required, so a single page of 10 or fewer fails.
        assertTrue(adapter.getCount() > 10);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build each row fresh.
            View row = adapter.getView(i, null, VideoListFragment.listArticles);
            String title = ((TextView) row.findViewById(R.id.videoRowTitle)).getText().toString();
            String subtitle = ((TextView) row.findViewById(R.id.videoRowSubtitle)).getText().toString();
            assertFalse(title, title.contains("Ã"));
            assertTrue(subtitle, subtitle.matches(".+ - \\d{4}-\\d{2}-\\d{2}"));
            for (String word : query.split(" ")) {
                // The channel sits in the subtitle, so a query word may match there instead of in
                // the title.
                assertTrue(title + " / " + word, (title + " " + subtitle).toLowerCase().contains(word));
            }
            String thumb = ((VideoGroup) adapter.getItem(i)).videos.get(0).thumbnailUrl;
            // Only a prefix is required, so the loader may add to the thumbnail URL.
            assertTrue(thumb, FirstActivity.getImageLoader().getLoadingUriForView((ImageView) row.findViewById(R.id.videoRowThumb)).startsWith(thumb));
        }
    }

    /**
     * Returns the first VideoListFragment the manager holds; if there is none, the test fails.
     */
    private static VideoListFragment videoFragment(FirstActivity first) {
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                return (VideoListFragment) f;
            }
        }
        throw new AssertionError("no video tab");
    }
}
