// Stand-in for React Native's bridge (the host): a map a module sends to JavaScript.
package com.facebook.react.bridge;

public class WritableMap extends ReadableMap {
    public void putString(String name, String value) {
        put(name, value);
    }
}
