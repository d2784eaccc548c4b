// Stand-in for react-native-navigation: the application that holds the React Native host.
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class NavigationApplication extends Application {
    public abstract ReactNativeHost getReactNativeHost();
}
