/*
 * Robolectric tests of the splash activity's start-up. The first launch fills StartActivity's
 * static lists and opens the main screen. The video search runs off the main thread, the "diem"
 * counter grows on each later start, and with no network nothing is loaded. Launcher-only tests
 * that expect data start the backend through the harness first.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.valbezo.xoilac.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import devlight.io.library.ntb.NavigationTabBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsTheListsThenOpensTheMainScreen() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        // A first start stores 10 points; eachLaterStartCountsOneMore shows that a later start
        // adds 1.
        assertEquals("10", AppUtils.getPreference(first, "diem"));
        assertEquals(21, StartActivity.latestItems.length);
        assertEquals(5, StartActivity.featuredItems.length);
        assertEquals("Đề xuất - vừa cập nhật", StartActivity.newsItems[0].subtitle);
        assertTrue(StartActivity.newsItems[1].subtitle.startsWith("Đề xuất - "));
        VideoItem selected = StartActivity.filterItems[0];
        assertTrue(selected.subtitle.startsWith("Chọn lọc - "));
        assertTrue(selected.imageUrl.endsWith("/img/" + selected.id + ".jpg"));
        assertTrue(StartActivity.videoList.size() > 10);
        for (VideoItem video : StartActivity.videoList) {
            // "Ã" appears when UTF-8 text is decoded as a single-byte charset, so any title
            // holding it fails, with that title as the message.
            assertFalse(video.title, video.title.contains("Ã"));
        }
        assertEquals("Xoilac TV", FirstActivity.logoText.getText().toString());
        // Tabs 0 and 3 have no title but, as the loop checks, still have an icon.
        String[] titles = {"", "Livescore", "Trực tuyến", "", "Videos"};
        for (int i = 0; i < titles.length; i++) {
            NavigationTabBar.Model tab = FirstActivity.horizontalTabBar.getModels().get(i);
            assertEquals(titles[i], tab.getTitle());
            assertTrue(tab.getIcon() != null);
        }
        AppHarness.idle(2100);
        assertEquals("Cùng chia sẻ & góp ý để Goalcast ngày càng tốt hơn", StartActivity.copyrightText.getText().toString());
    }

    @Test
    public void theSplashSearchesItsVideosOffTheMainThread() throws Exception {
        AppHarness.startBackend();
        // AsyncTask.execute uses the serial executor, so this task, held on the latch, keeps every
        // later task on that executor waiting.
        CountDownLatch gate = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        int before = StartActivity.videoList.size();
        Activity splash;
        try {
            splash = AppHarness.startLauncher(null);
            // An unchanged size right after the launcher starts shows that the search did not run
            // on the main thread while the executor was blocked.
            assertEquals(before, StartActivity.videoList.size());
        } finally {
            // Released in finally so that a failed assertion does not leave the background thread
            // blocked.
            gate.countDown();
        }
        // Waits up to 30000 for the splash to start its next activity; by then the list must have
        // grown.
        AppHarness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
        assertTrue(StartActivity.videoList.size() > before);
    }

    @Test
    public void eachLaterStartCountsOneMore() throws Exception {
        AppHarness.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        // Seeding 10 marks this as a later start, which must give 11.
        AppUtils.savePreference(context, "diem", "10");
        AppHarness.startLauncher(null);
        assertEquals("11", AppUtils.getPreference(context, "diem"));
    }

    @Test
    public void withoutNetworkItSaysSoAndLoadsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Cleared first so that a list left by an earlier test cannot satisfy assertNull.
        StartActivity.latestItems = null;
        Activity splash = AppHarness.startLauncher(null);
        AppHarness.idle(1000);
        assertEquals("Vui lòng kiễm tra lại kết nối internet !", ShadowToast.getTextOfLatestToast());
        assertNull(StartActivity.latestItems);
        // No activity is started, so the splash stays on screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
