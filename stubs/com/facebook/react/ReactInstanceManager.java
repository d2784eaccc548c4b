// Stand-in for React Native (the host): one context with the packages' modules and view managers
// by name, and the JavaScript side that calls them.
package com.facebook.react;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its context and every package's modules and view managers at once in the constructor, so
 * getCurrentReactContext is never null here, unlike React Native, where the context is made in the
 * background and stays null until then.
 */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    public final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    public final Map<String, SimpleViewManager<?>> viewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            reactPackage.createNativeModules(reactContext).forEach(m -> nativeModules.put(m.getName(), m));
            reactPackage.createViewManagers(reactContext).forEach(v -> viewManagers.put(v.getName(), v));
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    /** JavaScript's NativeModules[module][method](...args): objects and arrays arrive as maps and lists. */
    public Object callMethod(String module, String method, Object... args) throws ReflectiveOperationException {
        NativeModule nativeModule = nativeModules.get(module);
        for (Method m : nativeModule.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof Map) {
                        ReadableMap map = new ReadableMap();
                        map.putAll((Map<String, ?>) args[i]);
                        args[i] = map;
                    } else if (args[i] instanceof List) {
                        ReadableArray array = new ReadableArray();
                        array.addAll((List<?>) args[i]);
                        args[i] = array;
                    }
                }
                m.setAccessible(true);
                return m.invoke(nativeModule, args);
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /** JavaScript's last event of that name, or null. */
    public Object lastEvent(String eventName) {
        Object data = null;
        for (Object[] event : reactContext.events) {
            if (event[0].equals(eventName)) {
                data = event[1];
            }
        }
        return data;
    }

    /** JavaScript renders the native view of that manager. */
    public View createView(String name) {
        return viewManagers.get(name).createView(new ThemedReactContext(reactContext, reactContext.getCurrentActivity()));
    }
}
