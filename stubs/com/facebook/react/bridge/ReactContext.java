// Stand-in for React Native's bridge (the host): the context that modules share, with the current
// activity, the listeners the host drives and the events that reach JavaScript.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Emitted events are only recorded in events, and getJSModule casts its recorder to the asked
 * type, so any type but RCTDeviceEventEmitter throws, unlike React Native, which returns a proxy
 * for any JavaScript module.
 */
public class ReactContext extends ContextWrapper {
    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();
    /** What RCTDeviceEventEmitter emitted, in order: {event name, data}. */
    public final List<Object[]> events = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public <T> T getJSModule(Class<T> type) {
        RCTDeviceEventEmitter emitter = (eventName, data) -> events.add(new Object[] {eventName, data});
        return type.cast(emitter);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleEventListeners.forEach(LifecycleEventListener::onHostResume);
    }

    public void onHostPause() {
        lifecycleEventListeners.forEach(LifecycleEventListener::onHostPause);
    }

    public void onHostDestroy() {
        lifecycleEventListeners.forEach(LifecycleEventListener::onHostDestroy);
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityEventListeners.forEach(l -> l.onActivityResult(activity, requestCode, resultCode, data));
    }

    public void onNewIntent(Intent intent) {
        activityEventListeners.forEach(l -> l.onNewIntent(intent));
    }
}
