package com.android.dongsport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the program: the stand-in server on this machine, then the launcher activity (LoadActivity) under
 * Robolectric, following each screen it starts, as a device would, and printing what each screen shows.
 *   mvn -q test -Dtest=RunApp
 *   mvn -q test -Dtest=RunApp -Dactivity=main.home.activity.RecommendDetailsActivity -Dextras=venueId=1,distance=1.2
 * -Dactivity starts that activity (class name relative to com.android.dongsport) instead, with string extras.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 80));
        try {
            String name = System.getProperty("activity", "");
            Intent intent;
            if (name.isEmpty()) {
                intent = ApplicationProvider.getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage("com.android.dongsport");
            } else {
                intent = new Intent().setClassName("com.android.dongsport", "com.android.dongsport." + name);
                for (String pair : System.getProperty("extras", "").split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            // a screen may start the next one (the splash starts login or main): follow up to 3 of them
            for (int i = 0; i < 3 && intent != null; i++) {
                Activity activity = show(intent);
                Intent next = shadowOf(activity).getNextStartedActivity();
                intent = next != null && next.getComponent() != null ? next : null;
            }
        } finally {
            server.stop();
        }
    }

    static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // let delays (the 1.5 s splash) elapse and replies from the server arrive
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Activity activity = controller.get();
        System.out.println("== " + type.getSimpleName() + " (application " + activity.getApplication().getClass().getSimpleName() + ")");
        dump(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  == dialog");
            dump(activity, dialog.getWindow().getDecorView(), "    ");
        }
        return activity;
    }

    static void dump(Activity a, View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : " #" + a.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), indent + "  ");
        }
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves a non-daemon "SDK 35 Main Thread" behind: exec:java would wait for it forever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
