// Stand-in for React Native's bridge (the host): makes the maps that modules send.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
