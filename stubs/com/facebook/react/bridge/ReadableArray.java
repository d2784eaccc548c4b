// Stand-in for React Native's bridge (the host): a JavaScript array as a module reads it.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableArray extends ArrayList<Object> {
    public ArrayList<Object> toArrayList() {
        return this;
    }
}
