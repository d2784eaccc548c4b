/*
 * Registers the Google Pay setup module and the button view manager with React Native, each built
 * with the application context passed in by the host.
 */
package com.zendadex.estrimapublic

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class StripeServicePayNativePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(StripeServicePayNative(reactContext))
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<GooglePayButtonManager> {
    return listOf(GooglePayButtonManager(reactContext))
  }
}
