// Stand-in for React Native's bridge (the host): a JavaScript object as a module reads it.
package com.facebook.react.bridge;

import java.util.HashMap;

public class ReadableMap extends HashMap<String, Object> {
    public String getString(String name) {
        return (String) get(name);
    }

    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }
}
