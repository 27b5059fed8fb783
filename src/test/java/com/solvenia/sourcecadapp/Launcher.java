/*
 * Starts the app as a device would. It makes sure the HTTP server runs on port 8089, resets the
 * shared lists in Global, and starts the activity the launcher intent names; if that one starts
 * another, it starts and returns that one instead. waitFor lets tests wait on asynchronous work by
 * running the main looper until a condition holds.
 */
package com.solvenia.sourcecadapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solvenia.sourcecadapp.Utility.Global;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part: starts the stand-in API, launches the app's launcher activity as a
 * fresh process would and follows the activity that it starts.
 */
public class Launcher {
    static final String BASE = "http://localhost:8089";
    /**
     * Started only when null and kept across tests, so a test that stops it must restart it or set
     * it to null.
     */
    static HttpServer server;

    public static Activity launch() throws Exception {
        if (server == null) {
            server = ApiServer.start(8089);
        }
        Global.BLOG_POST = new ArrayList<>();
        Global.All_QUIZ = new ArrayList<>();
        Global.VIDEO_TUTORIAL = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // Robolectric records started activities instead of running them, so the next one is
        // started by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? activity : start(next);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until done holds, as the device's main thread would. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A condition still false after fifteen seconds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives the network threads time to finish their requests.
            Thread.sleep(20);
        }
    }
}
