/*
 * Base for the app's Robolectric tests. Before each test it builds MainActivity and takes it
 * through setup, then keeps the activity, its shadow and the React instance manager of
 * MainApplication's host. call and event idle the main looper first, so posted work has run before
 * results are read.
 */
package com.zendadex.estrimapublic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactInstanceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** MainActivity launched through MainApplication, and the JavaScript side of its React Native host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ShadowActivity screen;
    protected ReactInstanceManager host;

    @Before
    public void launch() {
        // setup() creates, starts and resumes the activity, so every test begins with it resumed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen = shadowOf(activity);
        host = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    protected Object call(String module, String method, Object... args) throws Exception {
        Object result = host.callMethod(module, method, args);
        idle();
        return result;
    }

    /**
     * Idling first lets any event posted by earlier calls arrive before the lookup.
     */
    protected Object event(String name) {
        idle();
        return host.lastEvent(name);
    }

    protected static void idle() {
        // Runs the tasks now queued on the main looper, including callbacks the modules posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
