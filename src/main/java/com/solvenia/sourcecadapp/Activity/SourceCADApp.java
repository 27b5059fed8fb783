/*
 * Application subclass whose startup blocks the main thread for three seconds after the base
 * initialization.
 */
package com.solvenia.sourcecadapp.Activity;

import android.app.Application;
import android.os.SystemClock;

public class SourceCADApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SystemClock.sleep(3000);
    }
}
