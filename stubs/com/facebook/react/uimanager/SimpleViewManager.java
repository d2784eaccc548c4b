// Stand-in for React Native's UI manager (the host): makes the native view JavaScript asks for by
// getName(), then applies the props update.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext context);

    public void onAfterUpdateTransaction(T view) {
    }

    public T createView(ThemedReactContext context) {
        T view = createViewInstance(context);
        onAfterUpdateTransaction(view);
        return view;
    }
}
