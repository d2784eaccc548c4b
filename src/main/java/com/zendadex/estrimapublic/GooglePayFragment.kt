/*
 * Hosts a Google Pay launcher in a hidden fragment and connects its callbacks to the caller. The
 * creator supplies the promise through newInstance and the merchant and currency strings as the
 * arguments bundle. Once the fragment is added, onViewCreated builds the launcher, and its
 * readiness callback settles the promise. presentForSetupIntent stores the caller's callback and
 * then starts the launcher. The launcher's result goes back through that stored callback.
 */
package com.zendadex.estrimapublic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.facebook.react.bridge.Promise
import com.stripe.android.googlepaylauncher.GooglePayLauncher

class GooglePayFragment : Fragment() {
  private var launcher: GooglePayLauncher? = null
  /**
   * This is assigned in presentForSetupIntent just before launching, so onGooglePayResult assumes
   * a presentation has already started.
   */
  private lateinit var setupCallback: (GooglePayLauncher.Result?, String?) -> Unit
  private var initPromise: Promise? = null

  companion object {
    /**
     * The promise is kept in a field rather than the arguments, so the caller still has to set the
     * arguments bundle.
     */
    fun newInstance(promise: Promise): GooglePayFragment {
      val instance = GooglePayFragment()
      instance.initPromise = promise
      return instance
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val layout =
      FrameLayout(
        requireActivity(),
      )
    // The view stays GONE because the fragment exists only to own the launcher and its
    // activity-result wiring.
    layout.visibility = View.GONE
    return layout
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Both strings must be present. If either is missing, the promise is rejected and launcher
    // stays null, so later presentations report "Google Pay is not initialized".
    arguments?.getString("merchantCountryCode")?.let { merchantCountryCode ->
      arguments?.getString("merchantName")?.let { merchantName ->
        launcher =
          GooglePayLauncher(
            this,
            GooglePayLauncher.Config(
              environment = StripeNative.GOOGLE_PAY_ENVIRONMENT,
              merchantCountryCode = merchantCountryCode,
              merchantName = merchantName,
              existingPaymentMethodRequired = false,
            ),
            readyCallback = GooglePayLauncher.ReadyCallback { isReady -> onGooglePayReady(isReady) },
            resultCallback = GooglePayLauncher.ResultCallback { result -> onGooglePayResult(result) },
          )
      } ?: run {
        initPromise?.reject("Error", "Missing merchant country code or merchant name", java.lang.Error())
      }
    } ?: run {
      initPromise?.reject("Error", "Missing merchant country code or merchant name", java.lang.Error())
    }
  }

  private fun onGooglePayReady(isReady: Boolean) {
    initPromise?.resolve(isReady)
  }

  private fun onGooglePayResult(result: GooglePayLauncher.Result) {
    setupCallback(result, null)
  }

  fun presentForSetupIntent(
    clientSecret: String,
    onResult: (GooglePayLauncher.Result?, String?) -> Unit,
  ) {
    launcher ?: run {
      onResult(null, "Google Pay is not initialized")
      return
    }
    arguments?.getString("currencyCode")?.let { currencyCode ->
      try {
        // The callback is stored before launching so that the result callback reaches this caller;
        // a later call replaces it.
        setupCallback = onResult
        launcher!!.presentForSetupIntent(clientSecret, currencyCode)
      } catch (err: Throwable) {
        onResult(null, err.message)
      }
    } ?: run {
      onResult(null, "Missing currency code")
    }
  }
}
