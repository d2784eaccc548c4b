/*
 * Exposes Stripe card confirmation to React Native JavaScript and reports each outcome back as an
 * "onVerify" event. JavaScript calls either the setup-intent path (createPaymentIntent) or the
 * payment-intent path (confirmPaymentIntent). Each call records in verifyEvent which kind of
 * confirmation is pending and then starts it on the current activity. The result later arrives
 * through onActivityResult, which uses verifyEvent to pick Stripe's matching result parser. It
 * then emits a map holding either "payload" or "error", and clears verifyEvent once Stripe reports
 * the result as handled. A confirm call therefore has to come before the activity result it
 * expects.
 */
package com.zendadex.estrimapublic;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class StripeReactNative extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {
  /**
   * Taken once in the constructor from the StripeNative instance for this context, and used for
   * both launching confirmations and parsing their results.
   */
  private Stripe stripe;
  /**
   * Null when no confirmation is pending, in which case onActivityResult ignores every result.
   */
  private VerifyEvent verifyEvent;

  public StripeReactNative(ReactApplicationContext reactContext) {
    super(reactContext);
    // Without this registration, onActivityResult would never be called and no "onVerify" event
    // would be sent.
    reactContext.addActivityEventListener(this);
    reactContext.addLifecycleEventListener(this);

    this.stripe = StripeNative.getInstance(reactContext).getStripe();
  }

  @Override
  public String getName() {
    // JavaScript finds this module by this exact string, so renaming it breaks every caller.
    return "StripeReactNative";
  }

  @ReactMethod
  public void addListener(String eventName) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  @ReactMethod
  public void removeListeners(Integer count) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  /**
   * Confirms a SetupIntent, not a PaymentIntent, using a card built from params. The keys
   * "number", "expMonth", "expYear" and "cvc" must be present, and clientSecret is the setup
   * intent's. The result arrives through onActivityResult as SETUP_INTENT.
   */
  @ReactMethod
  public void createPaymentIntent(
    ReadableMap params,
    String returnURL,
    String clientSecret
  ) {
    PaymentMethodCreateParams.Card.Builder cardParams =  new PaymentMethodCreateParams.Card.Builder()
      .setNumber(params.getString("number"))
      .setExpiryMonth(params.getInt("expMonth"))
      .setExpiryYear(params.getInt("expYear"))
      .setCvc(params.getString("cvc"));

    PaymentMethodCreateParams.Card confirmCardParams = cardParams.build();
    if (confirmCardParams != null) {
      // The billing details are built empty, so no billing fields go with the card.
      PaymentMethod.BillingDetails billingDetails = new PaymentMethod.BillingDetails.Builder().build();
      PaymentMethodCreateParams paymentMethodParams = PaymentMethodCreateParams.create(confirmCardParams, billingDetails);

      ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(paymentMethodParams, clientSecret, returnURL);

      // Must be set before the launch, because onActivityResult reads it to choose onSetupResult
      // over onPaymentResult.
      this.verifyEvent = VerifyEvent.SETUP_INTENT;
      // The current activity must be a ComponentActivity, or the cast throws ClassCastException
      // before anything is launched.
      this.stripe.confirmSetupIntent((ComponentActivity) getReactApplicationContext().getCurrentActivity(), confirmParams);
    }
  }

  // The first argument is not used.
  @ReactMethod
  public void confirmPaymentIntent(
    String paymentIntentId,
    String paymentIntentClientSecret,
    String paymentMethodId,
    String stripeAccountId
  ) {
    // Confirms with an already created payment method identified by paymentMethodId rather than
    // with raw card fields.
    ConfirmPaymentIntentParams confirmParams =
        ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, paymentIntentClientSecret);

    this.verifyEvent = VerifyEvent.PAYMENT_INTENT;
    // stripeAccountId is passed through as the account to confirm under.
    this.stripe.confirmPayment(
        (ComponentActivity) getReactApplicationContext().getCurrentActivity(),
        confirmParams,
        stripeAccountId
    );
  }

  /**
   * Sends the event through the device event emitter, where JavaScript listeners subscribed to
   * eventName receive params.
   */
  private void sendEvent(ReactContext reactContext,
                         String eventName,
                         WritableMap params) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(eventName, params);
  }

  /**
   * Shared fallback for outcomes without a case and for any parsing error, so JavaScript always
   * gets exactly one "onVerify" for a handled result.
   */
  private void sendNotSupportedErrorOnVerify() {
    WritableMap params = Arguments.createMap();
    params.putString("error", "notsupported");
    sendEvent(getReactApplicationContext(), "onVerify", params);
  }

  /**
   * The lifecycle hooks are empty and exist only because LifecycleEventListener requires them.
   */
  @Override
  public void onHostResume() {
    // Actvity `onResume`
  }

  @Override
  public void onHostPause() {
    // Activity `onPause`
  }

  @Override
  public void onHostDestroy() {
    // Activity `onDestroy`
  }

  @Override
  public void onNewIntent(Intent intent) {
  }


  /**
   * Every activity result in the app reaches this method, including results unrelated to Stripe.
   */
  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    if(this.verifyEvent == VerifyEvent.SETUP_INTENT) {
      // If Stripe does not recognise requestCode it returns false, and verifyEvent stays set so a
      // later result can still be matched.
      boolean handled = this.stripe
        .onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult setupIntentResult) {
              int outcome = setupIntentResult.getOutcome();
              // The payment method id is sent to JavaScript as the payload on success.
              String paymentMethod = setupIntentResult.getIntent().getPaymentMethodId();

              switch (outcome) {
                case 1: {
                  WritableMap params = Arguments.createMap();
                  params.putString("payload", paymentMethod);
                  sendEvent(getReactApplicationContext(), "onVerify", params);
                  break;
                }
                case 2: {
                  WritableMap params = Arguments.createMap();
                  // Falls back to the generic "failed" when Stripe supplies no message, so the
                  // error value is never null.
                  if(setupIntentResult.getFailureMessage() == null) {
                    params.putString("error", "failed");
                  } else{
                    params.putString("error",  setupIntentResult.getFailureMessage());
                  }
                  sendEvent(getReactApplicationContext(), "onVerify", params);
                  break;
                }
                case 3: {
                  WritableMap params = Arguments.createMap();
                  params.putString("error", "canceled");
                  sendEvent(getReactApplicationContext(), "onVerify", params);
                  break;
                }
                // Any outcome other than 1, 2 or 3, for example 4, becomes "notsupported".
                default:{
                  sendNotSupportedErrorOnVerify();
                }
              }
            }

            @Override
            public void onError(Exception e) {
              // The exception itself is dropped, and JavaScript only sees "notsupported".
              sendNotSupportedErrorOnVerify();
            }
          }
      );
      // Cleared once Stripe has handled the result. Because of this, the payment branch below
      // cannot also run for the same result, and later unrelated results are ignored.
      if (handled) {
        this.verifyEvent = null;
      }
    }


    if (this.verifyEvent == VerifyEvent.PAYMENT_INTENT) {
      boolean handled = this.stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
        @Override
        public void onSuccess(PaymentIntentResult paymentIntentResult) {
          int outcome = paymentIntentResult.getOutcome();

            switch (outcome) {
              case 1: {
                WritableMap params = Arguments.createMap();
                params.putString("payload", "success"); //No need for payload here.
                sendEvent(getReactApplicationContext(), "onVerify", params);
                break;
              }
              case 2: {
                WritableMap params = Arguments.createMap();
                // Unlike the setup branch, a payment failure never forwards Stripe's failure
                // message and is always reported as "failed".
                params.putString("error", "failed");
                sendEvent(getReactApplicationContext(), "onVerify", params);
                break;
              }
              case 3: {
                WritableMap params = Arguments.createMap();
                params.putString("error", "canceled");
                sendEvent(getReactApplicationContext(), "onVerify", params);
                break;
              }
              default:{
                sendNotSupportedErrorOnVerify();
              }
            }
          }

        @Override
        public void onError(Exception e) {
          sendNotSupportedErrorOnVerify();
        }
      });

      // Cleared once Stripe has handled the result, so that a second activity result is not routed
      // to onPaymentResult again.
      if (handled) {
        this.verifyEvent = null;
      }
    }
  }

}
