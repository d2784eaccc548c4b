package com.zendadex.estrimapublic

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

class GooglePayButtonManager(private val callerContext: ReactApplicationContext) :
  SimpleViewManager<GooglePayButtonView>() {

  /**
   * React Native looks up this view by the name in REACT_CLASS.
   */
  override fun getName() = REACT_CLASS

  override fun createViewInstance(context: ThemedReactContext): GooglePayButtonView {
    return GooglePayButtonView(context)
  }

  override fun onAfterUpdateTransaction(view: GooglePayButtonView) {
    super.onAfterUpdateTransaction(view)
    // Runs after each batch of prop updates; the first one inflates the button into this view.
    view.initialize()
  }

  companion object {
    /**
     * JavaScript must request the native component by this exact name.
     */
    const val REACT_CLASS = "ServicePayButton"
  }
}
