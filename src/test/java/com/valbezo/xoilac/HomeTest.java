/*
 * Checks the home list of FirstActivity, after a full launch through AppHarness, against the items
 * StartActivity loaded. It covers row order, opening an article or a video and backing out, and
 * the bottom tabs that save an article and set its text size. It also covers the history and saved
 * lists and the list-style setting. Each test gets a fresh launch in @Before. The helpers click a
 * row built by the adapter, then run the looper until the ArcDetailFragment tagged viewArcFragment
 * has content.
 */
package com.valbezo.xoilac;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.display.ScreenSize;
import com.valbezo.xoilac.fragment.ArcDetailFragment;
import com.valbezo.xoilac.fragment.HistoryListFragment;
import com.valbezo.xoilac.fragment.SavedListFragment;
import com.valbezo.xoilac.fragment.VideoPlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private FirstActivity first;

    @Before
    public void launch() throws Exception {
        first = AppHarness.launch(null);
    }

    /**
     * Assumes the fragment's root view is the ListView itself.
     */
    private static ListView list(Fragment fragment) {
        return (ListView) fragment.getView();
    }

    /**
     * Builds a fresh row from the adapter rather than taking the on-screen child. This way
     * positions that are scrolled out of view can still be read and clicked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * performClick fires whatever click listener the adapter put on the row. Pending transactions
     * are run so detail() can find the fragment. The looper then runs until its content has
     * loaded, or fails after ten seconds.
     */
    private ArcDetailFragment openArticle(ListView list, int position) throws Exception {
        row(list, position).performClick();
        first.getSupportFragmentManager().executePendingTransactions();
        AppHarness.idleUntil(() -> detail() != null && detail().getContent() != null, 10000);
        return detail();
    }

    /**
     * Null when no fragment has the tag, or when the tag holds another type such as
     * VideoPlayerFragment.
     */
    private ArcDetailFragment detail() {
        Fragment f = first.getSupportFragmentManager().findFragmentByTag("viewArcFragment");
        return f instanceof ArcDetailFragment ? (ArcDetailFragment) f : null;
    }

    // After back, the toolbar icon still opens the menu and closes it again.
    private static void assertIconTogglesTheMenu() {
        AppHarness.toolbarIcon().performClick();
        assertTrue(FirstActivity.slidingMenu.isMenuShowing());
        AppHarness.toolbarIcon().performClick();
        assertFalse(FirstActivity.slidingMenu.isMenuShowing());
    }

    @Test
    public void homeRowsOpenTheirArticleOrVideoAndBackClosesIt() throws Exception {
        ListView home = list(FirstActivity.listController);
        // Home rows are the featured, news and filter articles in that order, then the videos. So
        // position articles is the first video row.
        int articles = StartActivity.featuredItems.length + StartActivity.newsItems.length + StartActivity.filterItems.length;
        assertEquals(articles + StartActivity.videoList.size(), home.getCount());
        assertEquals(StartActivity.featuredItems[0].title, text(row(home, 0), R.id.title));
        // Position featuredItems.length is the first news row; its source line shows that item's
        // subtitle.
        assertEquals(StartActivity.newsItems[0].subtitle, text(row(home, StartActivity.featuredItems.length), R.id.source));

        ArcDetailFragment detail = openArticle(home, 0);
        View page = detail.getView();
        assertEquals(StartActivity.featuredItems[0].title, text(page, R.id.arcTitle));
        assertTrue(text(page, R.id.arcBody).length() > 20);
        // An open article swaps the bottom bar to bottomTabParams, and back restores
        // hiddenTabParams.
        assertSame(FirstActivity.bottomTabParams, FirstActivity.bottomTabBar.getLayoutParams());
        // Opening an article records its id in the history preference.
        assertTrue(AppUtils.getPreference(first, "history").contains(StartActivity.featuredItems[0].id));

        first.onBackPressed();
        assertSame(FirstActivity.hiddenTabParams, FirstActivity.bottomTabBar.getLayoutParams());
        // Back also empties contentFrame, so no detail view is left over the list.
        assertEquals(0, FirstActivity.contentFrame.getChildCount());
        assertIconTogglesTheMenu();

        row(home, articles).performClick();
        AppHarness.idle(200);
        // Video rows use the same viewArcFragment tag, but the fragment under it is a
        // VideoPlayerFragment.
        assertTrue(first.getSupportFragmentManager().findFragmentByTag("viewArcFragment") instanceof VideoPlayerFragment);
        first.onBackPressed();
        assertEquals(0, FirstActivity.contentFrame.getChildCount());
        assertIconTogglesTheMenu();
    }

    @Test
    public void bottomTabsSaveTheArticleAndSetItsTextSize() throws Exception {
        ArcDetailFragment detail = openArticle(list(FirstActivity.listController), 0);
        TextView body = (TextView) detail.getView().findViewById(R.id.arcBody);
        // Pixels per sp, because getTextSize reports pixels. A 30 sp setting should read as 30 *
        // sp.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, first.getResources().getDisplayMetrics());
        // Tab 2 sets the body to 30 sp and stores 30 in setting_textsize; tab 3 then gives 20 sp.
        FirstActivity.bottomTabBar.getChildAt(2).performClick();
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(first).getInt("setting_textsize", 0));
        assertEquals(30 * sp, body.getTextSize(), 0.1);
        FirstActivity.bottomTabBar.getChildAt(3).performClick();
        assertEquals(20 * sp, body.getTextSize(), 0.1);
        assertEquals(0, SavedListFragment.getSavedCount());
        // Tab 0 saves the article. A second press leaves the count at 1, so the same article is
        // not saved twice.
        FirstActivity.bottomTabBar.getChildAt(0).performClick();
        assertEquals(1, SavedListFragment.getSavedCount());
        FirstActivity.bottomTabBar.getChildAt(0).performClick();
        assertEquals(1, SavedListFragment.getSavedCount());
    }

    @Test
    public void anUnknownArticleShowsNoBody() throws Exception {
        // An arcid the backend has no article for. The detail stays without content, shows an
        // empty body, and writes nothing to history.
        ArcDetailFragment detail = new ArcDetailFragment();
        // Built on MaterialMenuView.b_3, the base address whose port AppHarness starts the backend
        // on.
        detail.setUrl(MaterialMenuView.b_3 + "/get_noi_dung_tin_new?arcid=999999");
        first.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, detail, "viewArcFragment").commit();
        AppHarness.idle(1500);
        assertNull(detail.getContent());
        assertEquals("", text(detail.getView(), R.id.arcBody));
        assertEquals("", AppUtils.getPreference(first, "history"));
    }

    @Test
    public void historyAndSavedListTheNewestFirst() throws Exception {
        ListView home = list(FirstActivity.listController);
        FirstActivity.openSavedArticles();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // Opens row 0, then row 1, then row 0 again, saving each time. Both lists end with two
        // entries, with row 0 first: the repeat moves it to the top instead of adding a third
        // entry.
        for (int position : new int[]{0, 1, 0}) {
            openArticle(home, position);
            FirstActivity.bottomTabBar.getChildAt(0).performClick();
            first.onBackPressed();
        }
        FirstActivity.openHistory();
        AppHarness.idle(200);
        ListView history = list(first.getSupportFragmentManager().findFragmentByTag("listHistoryArcFragment"));
        assertEquals(2, history.getCount());
        assertEquals(StartActivity.featuredItems[0].title, text(row(history, 0), R.id.title));
        assertEquals(StartActivity.featuredItems[1].title, text(row(history, 1), R.id.title));

        FirstActivity.openSavedArticles();
        AppHarness.idle(200);
        ListView saved = list(first.getSupportFragmentManager().findFragmentByTag("listSavedArcFragment"));
        assertEquals(2, saved.getCount());
        assertEquals(StartActivity.featuredItems[0].title, text(row(saved, 0), R.id.title));
        // A saved row opens its own article: saved position 1 is featuredItems[1].
        openArticle(saved, 1);
        assertEquals(StartActivity.featuredItems[1].title, text(detail().getView(), R.id.arcTitle));
    }

    @Test
    public void listStyleSettingPicksTheImageSize() throws Exception {
        ListView home = list(FirstActivity.listController);
        // Style "2" gives the small tile width and "1" the large one. Each is checked on a freshly
        // built row 0 after reloadList.
        AppUtils.savePreference(first, "list", "2");
        FirstActivity.reloadList();
        assertEquals(ScreenSize.smallTileWidth, row(home, 0).findViewById(R.id.imageviewThumb).getLayoutParams().width);
        AppUtils.savePreference(first, "list", "1");
        FirstActivity.reloadList();
        assertEquals(ScreenSize.largeTileWidth, row(home, 0).findViewById(R.id.imageviewThumb).getLayoutParams().width);
    }
}
