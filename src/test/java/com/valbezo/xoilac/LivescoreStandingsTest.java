/*
 * Robolectric tests of two pager pages of the main activity. Page 1 shows the live-score site in a
 * WebView whose client answers ad-host requests with an empty body. Page 3 lists leagues, and a
 * league's standings open over that list. Each test switches the static tab bar, lets the harness
 * idle, then reads FirstActivity's and RankingFragment's static views, checking the title, menu
 * label and menu icon after each click or back press.
 */
package com.valbezo.xoilac;

import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.ads.AdView;
import com.valbezo.xoilac.ranking.RankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivescoreStandingsTest {

    @Test
    public void livescoreTabShowsTheSiteWithoutAdHostsAndABanner() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        // Index 1 is the tab titled "Livescore".
        FirstActivity.horizontalTabBar.setViewPager(FirstActivity.contentPager, 1);
        AppHarness.idle(300);
        WebView web = first.findViewById(R.id.wvlivescore);
        assertEquals("http://www.livescore.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A blocked host gets a non-null response whose stream is empty, with read() giving -1 at
        // once, so the WebView receives nothing instead of fetching the script.
        WebResourceResponse blocked = client.shouldInterceptRequest(web, "https://ads.doubleclick.net/ad.js");
        assertEquals(-1, blocked.getData().read());
        // Null lets the WebView fetch the request itself, as the site's own scripts need.
        assertNull(client.shouldInterceptRequest(web, "http://www.livescore.com/app.js"));
        ViewGroup ads = first.findViewById(R.id.native_ad_containercat);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0).findViewById(R.id.adViewHeader3) instanceof AdView);
    }

    @Test
    public void aListedHostAndItsSubdomainsAreBlockedNothingElse() throws Exception {
        // This is waited on rather than asserted, for up to 5000, so the checks below run only
        // once the block list answers yes for criteo.com.
        AppHarness.idleUntil(() -> HostBlocker.isBlockedUrl("https://criteo.com/x"), 5000);
        assertTrue(HostBlocker.isBlockedUrl("http://static.ads.criteo.com/a.js"));
        assertFalse(HostBlocker.isBlockedUrl("http://localhost/"));
        // notcriteo.com ends in the same letters but is another domain, so matching must be on
        // whole labels, not on a string suffix.
        assertFalse(HostBlocker.isBlockedUrl("http://notcriteo.com/"));
        assertFalse(HostBlocker.isBlockedUrl("http://www.livescore.com/"));
    }

    @Test
    public void choosingALeagueShowsItsStandings() throws Exception {
        FirstActivity first = openStandings();
        assertLeagueShown(first, 1);
    }

    @Test
    public void backClosesTheOpenLeagueAndASecondLeagueOpensAfterTheFirst() throws Exception {
        FirstActivity first = openStandings();
        assertLeagueShown(first, 1);
        // Pass i = 0 closes league 1 and opens league 0. Pass i = -1 closes league 0 and opens
        // nothing, so back is also checked on a league opened after another was closed.
        for (int i : new int[]{0, -1}) {
            first.onBackPressed();
            assertEquals(0, RankingFragment.contentFrame.getChildCount());
            assertEquals("", FirstActivity.categoryTitle.getText().toString());
            assertEquals("Menu", FirstActivity.menuText.getText().toString());
            assertEquals(MaterialMenuDrawable.IconState.BURGER, AppUtils.getMenuDrawable(FirstActivity.toolbar).getIconState());
            assertEquals(3, FirstActivity.contentPager.getCurrentItem());
            if (i >= 0) {
                assertLeagueShown(first, i);
            }
        }
    }

    private static FirstActivity openStandings() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        FirstActivity.horizontalTabBar.setViewPager(FirstActivity.contentPager, 3);
        AppHarness.idle(300);
        return first;
    }

    // clicks league i in the list: its standings page over the list, its name as title, the header's back state
    private static void assertLeagueShown(FirstActivity first, int i) {
        ListView leagues = first.findViewById(R.id.lvleagues);
        shadowOf(leagues).performItemClick(i);
        assertEquals(1, RankingFragment.contentFrame.getChildCount());
        WebView page = (WebView) RankingFragment.contentFrame.getChildAt(0);
        // The URL and the title come from the same index of league_urls and leagues, so the two
        // arrays must keep the same order.
        assertEquals(first.getResources().getStringArray(R.array.league_urls)[i], shadowOf(page).getLastLoadedUrl());
        assertEquals(first.getResources().getStringArray(R.array.leagues)[i], FirstActivity.categoryTitle.getText().toString());
        assertEquals("", FirstActivity.menuText.getText().toString());
        assertEquals(MaterialMenuDrawable.IconState.ARROW, AppUtils.getMenuDrawable(FirstActivity.toolbar).getIconState());
    }
}
