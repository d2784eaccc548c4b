// Stand-in for React Native's bridge (the host): a JavaScript function handed to a module.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
