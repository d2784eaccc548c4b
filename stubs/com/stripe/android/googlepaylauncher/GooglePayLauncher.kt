// Stand-in for the Stripe Android SDK (payment service): Google Pay readiness is the phone's answer
// (whether a Google Pay app is installed); the Google Pay sheet is an activity for result whose
// answer gives the Result, and a completed setup leaves a payment method on its setup intent.
package com.stripe.android.googlepaylauncher

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.stripe.android.Stripe
import com.stripe.android.model.SetupIntent

class GooglePayLauncher(
  private val fragment: Fragment,
  private val config: Config,
  readyCallback: ReadyCallback,
  private val resultCallback: ResultCallback,
) {
  private val isReady =
    runCatching { fragment.requireActivity().packageManager.getPackageInfo(GOOGLE_PAY_PACKAGE, 0) }.isSuccess

  init {
    readyCallback.onReady(isReady)
  }

  fun presentForSetupIntent(clientSecret: String, currencyCode: String) {
    check(isReady) { "presentForSetupIntent() may only be called when Google Pay is available on this device." }
    val sheet = Intent().setPackage(GOOGLE_PAY_PACKAGE)
      .putExtra("environment", config.environment.name)
      .putExtra("merchantCountryCode", config.merchantCountryCode)
      .putExtra("merchantName", config.merchantName)
      .putExtra("currencyCode", currencyCode)
    fragment.requireActivity().startActivityForResult(sheet, REQUEST_CODE) { resultCode, data ->
      resultCallback.onResult(
        when (resultCode) {
          Activity.RESULT_OK -> {
            Stripe.SETUP_INTENTS[clientSecret] = SetupIntent(Stripe.createPaymentMethodId(), null)
            Result.Completed
          }
          Activity.RESULT_CANCELED -> Result.Canceled
          else -> Result.Failed(RuntimeException(data?.getStringExtra("errorMessage")))
        },
      )
    }
  }

  class Config(
    val environment: GooglePayEnvironment,
    val merchantCountryCode: String,
    val merchantName: String,
    val existingPaymentMethodRequired: Boolean = false,
  )

  fun interface ReadyCallback {
    fun onReady(isReady: Boolean)
  }

  fun interface ResultCallback {
    fun onResult(result: Result)
  }

  sealed class Result {
    object Completed : Result()

    object Canceled : Result()

    class Failed(val error: Throwable) : Result()
  }

  companion object {
    const val GOOGLE_PAY_PACKAGE = "com.google.android.apps.walletnfcrel"
    const val REQUEST_CODE = 4444
  }
}
