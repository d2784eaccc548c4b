/*
 * Hosts a layout-inflated button inside a frame and, after every layout request, posts a pass that
 * measures the frame at its current size and lays the button out again. initialize adds the button
 * once; later calls return early.
 */
package com.zendadex.estrimapublic

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.facebook.react.uimanager.ThemedReactContext

class GooglePayButtonView(context: ThemedReactContext) : FrameLayout(context) {
  private var button: View? = null

  fun initialize() {
    if (button != null) return
    button =
      LayoutInflater.from(context).inflate(R.layout.plain_googlepay_button, null)
    addView(button)
  }

  override fun requestLayout() {
    super.requestLayout()
    post(mLayoutRunnable)
  }

  // Measures this view at its current size and lays out the inflated button after a layout request.
  private val mLayoutRunnable =
    Runnable {
      // Inside the initializer, width and height still mean this view's size, because the local
      // names are not yet in scope.
      val width =
        MeasureSpec.makeMeasureSpec(
          width,
          MeasureSpec.EXACTLY,
        )
      val height =
        MeasureSpec.makeMeasureSpec(
          height,
          MeasureSpec.EXACTLY,
        )
      measure(width, height)
      button?.layout(left, top, right, bottom)
    }
}
