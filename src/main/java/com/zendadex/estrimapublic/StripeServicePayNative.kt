/*
 * Exposes Google Pay setup-intent flows to JavaScript as a React Native module. initialize builds
 * the Google Pay fragment and adds it to the current activity, and the fragment settles the
 * promise. createSetupIntent then presents Google Pay through that fragment. On completion it
 * fetches the setup intent with the shared Stripe client. It reports every outcome as an
 * "onVerify" event carrying either "payload" or "error".
 */
package com.zendadex.estrimapublic

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.SetupIntent
import com.stripe.android.googlepaylauncher.GooglePayLauncher

class StripeServicePayNative(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  private val stripe: Stripe = StripeNative.getInstance(reactContext).stripe
  private var listenerCount: Int = 0

  private var googlePayFragment: GooglePayFragment? = null

  @ReactMethod
  fun initialize(
    merchantCountryCode: String,
    currencyCode: String,
    merchantName: String,
    promise: Promise,
  ) {
    // Each call replaces the stored fragment. Its bundle is read later by onViewCreated and
    // presentForSetupIntent.
    googlePayFragment = GooglePayFragment.newInstance(promise)
    googlePayFragment?.arguments =
      Bundle().apply {
        putString("currencyCode", currencyCode)
        putString("merchantCountryCode", merchantCountryCode)
        putString("merchantName", merchantName)
      }
    // commit is asynchronous, so the fragment's view is built and the promise settled after this
    // method returns; only a commit failure or a missing activity rejects here.
    getCurrentActivityOrError(promise)?.let { activity ->
      try {
        activity.supportFragmentManager
          .beginTransaction()
          .add(googlePayFragment!!, "google_pay_fragment")
          .commit()
      } catch (err: IllegalStateException) {
        promise.reject("Error", "Error initializing Google Pay", err)
      }
    }
  }

  @ReactMethod
  fun createSetupIntent(clientSecret: String) {
    // If initialize was never called, googlePayFragment is null and no event is sent at all.
    googlePayFragment?.presentForSetupIntent(clientSecret) { result, error ->
      error?.let { sendErrorEvent(it) } ?: run {
        result?.let {
          if (result == GooglePayLauncher.Result.Completed) {
            // After Completed, the setup intent is fetched again to read which payment method was
            // attached.
            stripe.retrieveSetupIntent(clientSecret, null,
              object : ApiResultCallback<SetupIntent> {
                override fun onError(e: Exception) {
                  e.message?.let { sendErrorEvent(it) } ?: run { sendErrorEvent("failed") }
                }

                override fun onSuccess(result: SetupIntent) {
                  // Order of outcomes: a payment method id gives success, otherwise the last setup
                  // error's code and message, otherwise the plain string "failed".
                  result.paymentMethodId?.let { paymentMethodId ->
                    sendSuccessEvent(paymentMethodId)
                  } ?: run {
                    result.lastSetupError?.let {
                      sendErrorEvent("Code: ${it.code}. Message: ${it.message}")
                    } ?: run {
                      sendErrorEvent("failed")
                    }
                  }
                }
              })
          } else if (result == GooglePayLauncher.Result.Canceled) {
            sendErrorEvent("canceled")
          } else if (result is GooglePayLauncher.Result.Failed) {
            sendErrorEvent(result.error?.message ?: "failed")
          }
        }
      }
    }
  }

  @ReactMethod
  fun isServiceAvailable(promise: Promise) {
    // Reuses initialize with blank merchant details. The promise resolves with the launcher's
    // readiness, and the fragment that initialize configured stays the one for setup intents.
    val configuredFragment = googlePayFragment
    initialize("", "", "", promise)
    googlePayFragment = configuredFragment
  }

  /**
   * Only a FragmentActivity can host the fragment; any other activity, or none, rejects the
   * promise and returns null.
   */
  private fun getCurrentActivityOrError(promise: Promise?): FragmentActivity? {
    val activity = currentActivity
    if (activity is FragmentActivity) {
      return activity
    }
    promise?.reject("Error", "Missing activity", java.lang.Error())
    return null
  }

  /**
   * Success and error use the same event name and differ only by key, so JavaScript tells them
   * apart by checking for "payload" or "error".
   */
  fun sendSuccessEvent(payload: String) {
    val params = Arguments.createMap()
    params.putString("payload", payload)
    sendEvent(reactApplicationContext, "onVerify", params)
  }

  fun sendErrorEvent(error: String) {
    val params = Arguments.createMap()
    params.putString("error", error)
    sendEvent(reactApplicationContext, "onVerify", params)
  }

  private fun sendEvent(
    reactContext: ReactContext,
    eventName: String,
    params: WritableMap,
  ) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  /**
   * React Native's event emitter calls addListener and removeListeners as JavaScript subscribes
   * and unsubscribes; here they only adjust the count.
   */
  @ReactMethod
  fun addListener(eventName: String) {
    listenerCount += 1
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    listenerCount -= count
  }

  override fun getName(): String {
    return "StripeServicePayNative"
  }
}
