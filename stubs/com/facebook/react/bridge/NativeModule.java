// Stand-in for React Native's bridge (the host): a module that JavaScript reaches by getName().
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
