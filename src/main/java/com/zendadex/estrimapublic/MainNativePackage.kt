/*
 * Registers four native modules with React Native, in a fixed order that AppTest checks, and no
 * view managers.
 */
package com.zendadex.estrimapublic

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager

class MainNativePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    // Registers the card payment, Adyen, Firebase sign-in and SMS reading modules.
    return listOf(
      StripeReactNative(reactContext),
      AdyenReactNative(reactContext),
      FirebaseAuthNative(reactContext),
      SMSReader(reactContext),
    )
  }

  /**
   * The ServicePayButton view manager that AppTest expects therefore has to come from the other
   * package listed in MainApplication.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<SimpleViewManager<*>> {
    return emptyList()
  }
}
