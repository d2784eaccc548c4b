// Stand-in for React Native's bridge (the host): the JavaScript promise a module settles.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable throwable);
}
