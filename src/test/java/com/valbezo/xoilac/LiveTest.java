/*
 * Covers the live section after a full launch. This includes the live TV tab on pager page 2, with
 * its WebView player and related-article rows, and the stream screen Main with its VideoView. It
 * also includes the share buttons, two full-screen activities, and the image dialog with the
 * ImageViewActivity pager. Tests read the static views of ViewArcFragment and FirstActivity
 * directly, and run the main looper through AppHarness while background loads finish. Started
 * activities are only recorded, so each test builds the next one from the captured intent.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.balysv.materialmenu.MaterialMenuView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbezo.xoilac.base.HackyViewPager;
import com.valbezo.xoilac.fragment.ArcDetailFragment;
import com.valbezo.xoilac.fragment.ClickCounter;
import com.valbezo.xoilac.fragment.ViewArcFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The stream URL every player here is expected to load, computed once by MaterialMenuView.a.
     */
    private static final String STREAM = MaterialMenuView.a("");

    @Test
    public void liveTvTilePlaysAndShowsRelatedArticles() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        View tab = liveTab(first);
        assertEquals(Color.parseColor("#446261"), ((TextView) tab.findViewById(R.id.tvv1)).getCurrentTextColor());
        // Cleared first, so the last assertion of this block shows that the tile click itself
        // stored STREAM.
        app.channelUrl = "";
        tab.findViewById(R.id.imgv1).performClick();
        ViewGroup player = tab.findViewById(R.id.viewArcParentTT);
        // The slot holds exactly one child: the layout of the WebView now held statically by
        // ViewArcFragment.
        assertEquals(1, player.getChildCount());
        assertSame(ViewArcFragment.webView.getLayout(), player.getChildAt(0));
        assertEquals(STREAM, shadowOf(ViewArcFragment.webView).getLastLoadedUrl());
        assertEquals(STREAM, app.channelUrl);

        ViewGroup related = relatedRows(tab);
        View row = related.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        // the backend's "Site.vn - 5 giờ trước" shows as its part before "-"
        for (int i = 0; i < related.getChildCount(); i++) {
            String source = ((TextView) related.getChildAt(i).findViewById(R.id.source)).getText().toString();
            // For example, "Site.vn " matches. A source that still held the dash or the time would
            // fail.
            assertTrue(source, source.matches("[\\w.]+ "));
        }
        ImageView image = row.findViewById(R.id.imageviewThumb);
        // The thumbnail is requested through the shared ImageLoader from a URI containing /img/.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).contains("/img/"));

        // A baseline taken before the click, so the row click must add exactly one.
        int clicks = ClickCounter.count;
        row.performClick();
        AppHarness.idle(100);
        ArcDetailFragment detail = (ArcDetailFragment) first.getSupportFragmentManager().findFragmentByTag("viewArcFragment");
        // The detail loads in the background. Its title must then equal the tapped row's title,
        // both in the model and on screen.
        AppHarness.idleUntil(() -> detail.getContent() != null, 5000);
        assertEquals(title, detail.getContent().title);
        assertEquals(title, ((TextView) detail.getView().findViewById(R.id.arcTitle)).getText().toString());
        assertEquals(clicks + 1, ClickCounter.count);

        tab.findViewById(R.id.txtfullscreen).performClick();
        Intent full = shadowOf(first).getNextStartedActivity();
        assertEquals(VtvFullActivity.class.getName(), full.getComponent().getClassName());
        // Built from the captured intent, because Robolectric only records the start.
        VtvFullActivity vtv = Robolectric.buildActivity(VtvFullActivity.class, full).setup().get();
        assertSame(vtv.webView.getLayout(), vtv.<ViewGroup>findViewById(R.id.webviewvtvfulll).getChildAt(0));
        assertEquals(STREAM, shadowOf(vtv.webView).getLastLoadedUrl());
        // A volume key leaves the full-screen activity open; only back finishes it.
        vtv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(vtv.isFinishing());
        vtv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(vtv.isFinishing());

        // This button also starts the share chooser, checked the same way.
        tab.findViewById(R.id.txtlichthidau).performClick();
        assertShares(first);
    }

    @Test
    public void liveStreamPlaysSharesAndGoesFullScreen() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        // Opens Main. Its intent is taken from the recorded starts and built here.
        first.findViewById(R.id.Re3).performClick();
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals(Main.class.getName(), open.getComponent().getClassName());
        Main main = Robolectric.buildActivity(Main.class, open).setup().get();
        VideoView video = main.findViewById(R.id.surface_view);
        assertEquals(STREAM, shadowOf(video).getVideoURIString());
        // Waits up to three seconds for playback, then idles 100 ms more before the ad views are
        // checked.
        AppHarness.idleUntil(video::isPlaying, 3000);
        AppHarness.idle(100);
        // Both ad slots must be WRAP_CONTENT in width and height.
        for (int id : new int[]{R.id.adViewHeader, R.id.adViewHeader1}) {
            ViewGroup.LayoutParams params = main.findViewById(id).getLayoutParams();
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        }
        main.findViewById(R.id.imgsharenow).performClick();
        assertShares(main);
        main.findViewById(R.id.txtlichthidau).performClick();
        assertShares(main);

        // Going full screen finishes Main and starts mainfull with the same stream; only create()
        // is run on mainfull.
        main.findViewById(R.id.txtfullscreen).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        mainfull big = Robolectric.buildActivity(mainfull.class, full).create().get();
        assertEquals(STREAM, shadowOf(big.videoView).getVideoURIString());
    }

    @Test
    public void imageDialogOpensTheTappedImageAndCloses() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        first.findViewById(R.id.rehat).performClick();
        AppHarness.idle(100);
        // Read back through the dialog's static instance field.
        ImageDialogFragment dialog = ImageDialogFragment.instance;
        assertTrue(dialog.isAdded());
        // The second image opens ImageViewActivity with all three links, and startlink set to
        // links.get(1), so the pager starts on index 1.
        dialog.getView().findViewById(R.id.img2).performClick();
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<String> links = open.getStringArrayListExtra("imagelist");
        assertEquals(3, links.size());
        assertEquals(links.get(1), open.getStringExtra("startlink"));
        ViewPager pager = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The close button removes the dialog from its activity.
        dialog.getView().findViewById(R.id.imgclosef).performClick();
        AppHarness.idle(100);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void secondTileReplacesThePlayerAndTheRelatedRows() throws Exception {
        View tab = liveTab(AppHarness.launch(null));
        tab.findViewById(R.id.imgv1).performClick();
        WebView firstPlayer = ViewArcFragment.webView;
        ViewGroup related = relatedRows(tab);
        int rows = related.getChildCount();
        View firstRow = related.getChildAt(0);

        // Tapping another tile destroys the previous WebView and leaves one new player in the
        // slot.
        tab.findViewById(R.id.vtc5).performClick();
        ViewGroup player = tab.findViewById(R.id.viewArcParentTT);
        assertEquals(1, player.getChildCount());
        assertSame(ViewArcFragment.webView.getLayout(), player.getChildAt(0));
        assertTrue(shadowOf(firstPlayer).wasDestroyCalled());
        // Waits for the related rows to change, shown by a different first row or a different
        // count.
        AppHarness.idleUntil(() -> related.getChildAt(0) != firstRow || related.getChildCount() != rows, 5000);
        // each category of the sample has more than ten articles: every load gives the backend's ten
        assertEquals(rows, related.getChildCount());

        // the tab's view made again (as the menu's night switch does) lets its player go
        WebView secondPlayer = ViewArcFragment.webView;
        FirstActivity.resetPagerAdapter();
        assertTrue(shadowOf(secondPlayer).wasDestroyCalled());
    }

    @Test
    public void imageViewerStaysOnPageZeroForAnUnknownLinkAndKeepsItsLockAcrossARecreate() throws Exception {
        // startlink matches none of the three links, so the pager stays on page 0.
        Intent open = new Intent().putStringArrayListExtra("imagelist", new ArrayList<>(Arrays.asList("a", "b", "c")))
                .putExtra("startlink", "https://example.com/other.png");
        ActivityController<ImageViewActivity> controller = Robolectric.buildActivity(ImageViewActivity.class, open).setup();
        HackyViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(pager.isLocked());
        // The lock set before recreate must still be on in the recreated activity's pager.
        pager.setLocked(true);
        controller.recreate();
        assertTrue(controller.get().<HackyViewPager>findViewById(R.id.view_pager).isLocked());
    }

    /**
     * Moves the pager to page 2 through the tab strip, then returns the view of the first
     * ViewArcFragment the fragment manager holds. Fails if there is none.
     */
    private static View liveTab(FirstActivity first) throws Exception {
        FirstActivity.horizontalTabBar.setViewPager(FirstActivity.contentPager, 2);
        AppHarness.idle(100);
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewArcFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no live tab");
    }

    /**
     * Related rows load in the background. Waits until at least one exists, or fails after five
     * seconds.
     */
    private static ViewGroup relatedRows(View tab) throws Exception {
        ViewGroup related = tab.findViewById(R.id.viewrelay);
        AppHarness.idleUntil(() -> related.getChildCount() > 0, 5000);
        return related;
    }

    /**
     * Consumes the next recorded start, so two shares in a row are checked one after the other.
     * Each must be a chooser whose shared text ends in the package id query.
     */
    private static void assertShares(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.valbezo.xoilac"));
    }
}
