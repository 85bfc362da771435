/*
 * Robolectric tests of the side menu and the controls the main activity shares: the toolbar icon
 * that opens the sliding menu, night mode, each menu row, the login, feedback and settings
 * dialogs, snackbar and push routing by catcode, and what start-up registers. Most tests launch
 * FirstActivity through the harness, click views by id, then check stored preferences, static
 * views or the next started intent. Started intents are read right after their click and in order,
 * because reading one removes it from the queue.
 */
package com.valbezo.xoilac;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valbezo.xoilac.fragment.ArcDetailFragment;
import com.valbezo.xoilac.fragment.VideoPlayerFragment;
import com.valbezo.xoilac.fragment.ViewArcFragment;
import com.valbezo.xoilac.fragment.WebLinkFragment;
import com.valbezo.xoilac.menu.FeedbackDialog;
import com.valbezo.xoilac.menu.LoginDialog;
import com.valbezo.xoilac.menu.MenuFragment;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static void click(FirstActivity first, int id) {
        first.findViewById(id).performClick();
    }

    /**
     * Robolectric removes the intent it returns, so two calls give two different starts. A row
     * that starts nothing would leave the next call to see a later intent or null.
     */
    private static Intent next(FirstActivity first) {
        return shadowOf(first).getNextStartedActivity();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Returns the first MenuFragment the fragment manager holds. If there is none, the test fails
     * with "no menu".
     */
    private static MenuFragment menu(FirstActivity first) {
        for (Fragment fragment : first.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuFragment) {
                return (MenuFragment) fragment;
            }
        }
        throw new AssertionError("no menu");
    }

    private static Fragment routed(FirstActivity first) {
        // Fragment commits can be pending, so they are run first; otherwise the routed fragment
        // may not be found yet. Every routed fragment is looked up under the one tag
        // "viewArcFragment".
        first.getSupportFragmentManager().executePendingTransactions();
        return first.getSupportFragmentManager().findFragmentByTag("viewArcFragment");
    }

    @Test
    public void toolbarIconOpensAndClosesTheMenuWhichSlidesOnlyOnHome() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        View icon = AppHarness.toolbarIcon();
        icon.performClick();
        // An open menu shows the arrow icon and a closed menu shows the burger.
        assertTrue(FirstActivity.slidingMenu.isMenuShowing());
        assertEquals(MaterialMenuDrawable.IconState.ARROW, AppUtils.getMenuDrawable(FirstActivity.toolbar).getIconState());
        icon.performClick();
        assertFalse(FirstActivity.slidingMenu.isMenuShowing());
        assertEquals(MaterialMenuDrawable.IconState.BURGER, AppUtils.getMenuDrawable(FirstActivity.toolbar).getIconState());
        // Away from page 0 the menu must not slide. The icon then returns the pager to page 0,
        // opens the menu and turns sliding back on.
        FirstActivity.horizontalTabBar.setViewPager(FirstActivity.contentPager, 2);
        assertFalse(FirstActivity.slidingMenu.isSlidingEnabled());
        icon.performClick();
        assertEquals(0, FirstActivity.contentPager.getCurrentItem());
        assertTrue(FirstActivity.slidingMenu.isMenuShowing());
        assertTrue(FirstActivity.slidingMenu.isSlidingEnabled());
    }

    @Test
    public void nightModeRecoloursTheMenuTheTabsAndTheList() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        SwitchCompat night = (SwitchCompat) first.findViewById(R.id.cbnight);
        // The first click turns night mode on, stored as color "1"; the second turns it off,
        // stored as "0".
        night.performClick();
        AppHarness.idle(300);
        assertEquals("1", AppUtils.getPreference(first, "color"));
        assertEquals(0xFF000000, background(menu(first).getView()));
        assertEquals(0xFF222222, background(FirstActivity.horizontalTabBar));
        ListView home = (ListView) FirstActivity.listController.getView();
        assertEquals(0xFF000000, background(home));
        assertTrue(FirstActivity.contentPager.getChildCount() > 0);
        night.performClick();
        AppHarness.idle(300);
        assertEquals("0", AppUtils.getPreference(first, "color"));
        assertEquals(0xFF006618, background(FirstActivity.horizontalTabBar));
        assertEquals(0xFFFFFFFF, background((ListView) FirstActivity.listController.getView()));
    }

    @Test
    public void menuRowsDoWhatTheySay() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) first.findViewById(R.id.txtnumversion)).getText().toString());
        // Re2 and Re1 store the list choice "2" and then "1", so the second click shows the value
        // is overwritten.
        click(first, R.id.Re2);
        assertEquals("2", AppUtils.getPreference(first, "list"));
        click(first, R.id.Re1);
        assertEquals("1", AppUtils.getPreference(first, "list"));
        click(first, R.id.Re3);
        // Each of these rows starts one activity in turn: Main, a mailto to the contact address,
        // the Facebook page, and this app's store page.
        assertEquals(Main.class.getName(), next(first).getComponent().getClassName());
        click(first, R.id.Relienhe);
        assertEquals("mailto:" + first.getString(R.string.contact_email), next(first).getDataString());
        click(first, R.id.Ref);
        assertEquals(first.getString(R.string.facebook_page), next(first).getDataString());
        click(first, R.id.Reee);
        assertEquals("market://details?id=com.valbezo.xoilac", next(first).getDataString());
        int points = StartActivity.points;
        click(first, R.id.Rebinhchon);
        // This is evaluated left to right as (points + 10) + "", so with 10 points the expected
        // preference is "20", not "1010".
        assertEquals(points + 10 + "", AppUtils.getPreference(first, "diem"));
        click(first, R.id.Retuychon);
        assertTrue(next(first).getDataString().startsWith("market://details"));
        click(first, R.id.Rebinhchongopy);
        AppHarness.idle(100);
        assertTrue(FeedbackDialog.instance.isAdded());
        click(first, R.id.txtcopyright);
        AppHarness.idle(100);
        assertTrue(AppHarness.texts(first.getSupportFragmentManager().getFragments().get(first.getSupportFragmentManager().getFragments().size() - 1).getView())
                .contains("Phiên bản " + BuildConfig.VERSION_NAME));
    }

    @Test
    public void loginAndFeedbackAskForTheirFieldAndKeepTheName() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        int points = StartActivity.points;
        FirstActivity.openAccountPrompt();
        AppHarness.idle(100);
        View login = LoginDialog.instance.getView();
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals("Vui lòng nhập tên", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edtloginname)).setText("Minh");
        login.findViewById(R.id.btnlogin).performClick();
        // A name, once given, is stored as fname, shown in the menu header and earns 10 points.
        assertEquals("Minh", AppUtils.getPreference(first, "fname"));
        assertEquals("Minh", MenuFragment.fbUserText.getText().toString());
        assertEquals(points + 10 + "", AppUtils.getPreference(first, "diem"));
        // the menu's view made again shows the name and earns nothing more
        MenuFragment menu = menu(first);
        // Detaching and then attaching with commitNow rebuilds the menu's view at once. The next
        // lines check that a fresh view reads the stored name without awarding the 10 points
        // again.
        first.getSupportFragmentManager().beginTransaction().detach(menu).attach(menu).commitNow();
        assertEquals("Minh", MenuFragment.fbUserText.getText().toString());
        assertEquals(points + 10 + "", AppUtils.getPreference(first, "diem"));

        first.findViewById(R.id.txtlogohome).performClick();
        AppHarness.idle(100);
        View feedback = FeedbackDialog.instance.getView();
        // Empty feedback is refused with a toast. With text, a SENDTO intent carries that text as
        // EXTRA_TEXT.
        feedback.findViewById(R.id.btnfeedbacksend).performClick();
        assertEquals("Vui lòng nhập nội dung góp ý", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edtfeedback)).setText("Thêm giải Serie A");
        feedback.findViewById(R.id.btnfeedbacksend).performClick();
        Intent mail = next(first);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Thêm giải Serie A", mail.getStringExtra(Intent.EXTRA_TEXT));

        FirstActivity.openSettingsDialog();
        AppHarness.idle(100);
        // These settings live in the default shared preferences, not the AppUtils store: large
        // text is saved as 30 and the night view switch as true.
        DialogFragment settings = (DialogFragment) first.getSupportFragmentManager().getFragments().get(first.getSupportFragmentManager().getFragments().size() - 1);
        settings.getView().findViewById(R.id.rbtextlarge).performClick();
        settings.getView().findViewById(R.id.swnightview).performClick();
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(first).getInt("setting_textsize", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("setting_is_night_view", false));

        FirstActivity.showProgress("Đang tải");
        assertTrue(FirstActivity.progressDialog.isShowing());
        FirstActivity.hideProgress();
        assertFalse(FirstActivity.progressDialog.isShowing());
    }

    @Test
    public void snackbarOpensWhatItsCatcodeNames() throws Exception {
        FirstActivity first = AppHarness.launch(null);
        // Each pair is a catcode and the fragment class its snackbar action must open.
        Object[][] cases = {{"8888", WebLinkFragment.class}, {"1111", VideoPlayerFragment.class},
                {"9999", ViewArcFragment.class}, {"1003", ArcDetailFragment.class}};
        for (Object[] each : cases) {
            FirstActivity.showArticleDialog("", (String) each[0], "Tin mới", "https://xoilac.example/");
            ViewGroup content = (ViewGroup) first.findViewById(android.R.id.content);
            // The snackbar is taken as the last child added to the content view, and its child 1
            // is clicked as the action.
            View bar = content.getChildAt(content.getChildCount() - 1);
            ((ViewGroup) bar).getChildAt(1).performClick();
            assertEquals(each[1], routed(first).getClass());
            // After the action the bar leaves the window, so the next pass finds the next bar as
            // the last child.
            assertFalse(bar.isAttachedToWindow());
        }
        // Catcode 0000 treats the link as a package name and opens its store page instead of a
        // fragment.
        FirstActivity.showArticleDialog("", "0000", "Ứng dụng", "com.example.app");
        ViewGroup content = (ViewGroup) first.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.app", next(first).getDataString());
    }

    @Test
    public void pushMessagesOpenWhatTheirIdNames() throws Exception {
        Intent push = new Intent().putExtra("id", "8888").putExtra("html", "https://xoilac.example/tin").putExtra("titile", "");
        FirstActivity first = AppHarness.launch(push);
        assertTrue(routed(first) instanceof WebLinkFragment);
        // Routing also follows the static StartActivity.intentId: set to 1003 before a new
        // FirstActivity is built, it opens ArcDetailFragment.
        StartActivity.intentId = "1003";
        FirstActivity other = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(routed(other) instanceof ArcDetailFragment);
        // Cleared so the value does not carry into the launches below.
        StartActivity.intentId = "";

        push.putExtra("id", "0000").putExtra("html", "com.example.app");
        // Id 0000 sent to the launcher opens the store page of the package given in html.
        android.app.Activity splash = AppHarness.startLauncher(push);
        assertEquals("market://details?id=com.example.app", shadowOf(splash).getNextStartedActivity().getDataString());
        StartActivity.intentId = "";
    }

    @Test
    public void appStartUpSubscribesResetsTheBadgeAndInitialisesCrashReports() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppHarness.startBackend();
        AppHarness.startLauncher(null);
        // The first broadcast after start-up must be the badge update, with the count reset to 0.
        Intent badge = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("valbezo"));
        assertEquals(R.string.toa_error, ACRA.getConfig().resToastText());
        ComponentName indexing = new ComponentName(application, AppIndexingUpdateService.class);
        // The service's manifest entry must carry BIND_JOB_SERVICE, the permission Android's job
        // scheduler needs on a service it runs.
        assertEquals("android.permission.BIND_JOB_SERVICE", application.getPackageManager().getServiceInfo(indexing, 0).permission);
        Robolectric.buildService(AppIndexingUpdateService.class).create().get().onHandleWork(new Intent());
        // After start-up the category name table holds 36 entries. The ad theme follows the colour
        // preference: white by default, and black once color is "1" and applyTheme runs.
        assertEquals(36, app.categoryNames.length);
        assertEquals(0xFFFFFFFF, app.themeAdAttributes.getBackgroundColor());
        AppUtils.savePreference(application, "color", "1");
        app.applyTheme();
        assertEquals(0xFF000000, app.themeAdAttributes.getBackgroundColor());
    }
}
