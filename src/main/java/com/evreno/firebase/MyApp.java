/*
 * Application subclass that pauses the main thread 2.5 seconds during startup.
 */
package com.evreno.firebase;

import android.app.Application;
import android.os.SystemClock;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SystemClock.sleep(2500);
    }
}
