/*
 * The application object hands out one React Native host, kept in a field so every call returns
 * the same instance, and that host loads two packages of native modules.
 */
package com.zendadex.estrimapublic;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.reactnativenavigation.NavigationApplication;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends NavigationApplication {
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // The order sets the registration order, and AppTest expects StripeServicePayNative's
            // module ahead of the four from MainNativePackage.
            return Arrays.asList(new StripeServicePayNativePackage(), new MainNativePackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
