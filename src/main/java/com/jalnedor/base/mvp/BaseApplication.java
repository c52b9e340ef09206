/*
 * Sets up process-wide state when the app starts. It stores the application context for static
 * callers and registers lifecycle callbacks. Those callbacks add each activity to
 * ActivityCollector when it is created and remove it when it is destroyed, ignoring other
 * lifecycle events.
 */
package com.jalnedor.base.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** The base module's Application: keeps the app context and the stack of open activities. */
public class BaseApplication extends Application {
    /**
     * Stays null until onCreate runs, so getAppContext returns null to any caller before then.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.INSTANCE.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing here keeps destroyed activities from being returned by getLastActivity.
                ActivityCollector.INSTANCE.removeActivity(activity);
            }
        });
    }
}
