package com.valbezo.xoilac;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on the port of the backend.url setting and launches the app as
 * Android does: the manifest's Application (made by Robolectric), then its launcher activity.
 */
final class AppHarness {
    // Once a JVM: each Robolectric sandbox loads this class again, the system properties are shared.
    static void startBackend() {
        synchronized (System.class) {
            if (System.getProperties().get("backend.server") == null) {
                System.getProperties().put("backend.server", BackendServer.start(URI.create(MaterialMenuView.b_3).getPort(), System.getProperty("data")));
            }
        }
    }

    // Runs the main looper (the clock in small steps) and lets background work go on until done is true.
    static void idleUntil(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end, millis + 1000);
    }

    static Activity startLauncher(Intent extras) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    // The splash with the backend up, until it opens FirstActivity, which is then started.
    static FirstActivity launch(Intent extras) throws Exception {
        startBackend();
        Activity splash = startLauncher(extras);
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        idle(300);
        return first;
    }

    // The toolbar's navigation icon (the menu drawable's button).
    static View toolbarIcon() {
        for (int i = 0; i < FirstActivity.toolbar.getChildCount(); i++) {
            if (FirstActivity.toolbar.getChildAt(i) instanceof ImageButton) {
                return FirstActivity.toolbar.getChildAt(i);
            }
        }
        return null;
    }

    // The texts shown on the screen (not those of pages scrolled out of it).
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
