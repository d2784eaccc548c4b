/*
 * Bridges the Adyen card-payment flow to JavaScript. The script calls setupPaymentRequest,
 * insertPaymentMethod and launch, and the native request reports back through the device events
 * onToken, on3DS, onVerify and onClose. When the payment SDK pauses the flow, it hands over a
 * callback that is kept in a field. The matching bridge method (onSetupComplete or
 * handle3dsCompletion) later resumes that callback with the script's answer. The card stored by
 * insertPaymentMethod is encrypted with the request's public key only when payment details are
 * requested. closingState records how the flow is ending and is sent along with most onClose
 * events.
 */
package com.zendadex.estrimapublic;

import adyen.com.adyencse.encrypter.exception.EncrypterException;
import adyen.com.adyencse.pojo.Card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adyen.core.PaymentRequest;
import com.adyen.core.interfaces.PaymentDataCallback;
import com.adyen.core.interfaces.PaymentDetailsCallback;
import com.adyen.core.interfaces.PaymentMethodCallback;
import com.adyen.core.interfaces.PaymentRequestDetailsListener;
import com.adyen.core.interfaces.PaymentRequestListener;
import com.adyen.core.interfaces.UriCallback;
import com.adyen.core.models.Payment;
import com.adyen.core.models.PaymentMethod;
import com.adyen.core.models.PaymentRequestResult;
import com.adyen.core.models.paymentdetails.CreditCardPaymentDetails;
import com.adyen.core.models.paymentdetails.InputDetail;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself for activity and host lifecycle events in the constructor; of those callbacks,
 * only onHostResume does any work.
 */
public class AdyenReactNative extends ReactContextBaseJavaModule implements
        ActivityEventListener, LifecycleEventListener {
    /**
     * Created by setupPaymentRequest and started by launch, so setupPaymentRequest has to run
     * before launch or this field is still null.
     */
    private PaymentRequest paymentRequest;
    /**
     * Set when the SDK asks for payment data; onSetupComplete resumes it, so that call has to come
     * after the onToken event.
     */
    private PaymentDataCallback handleSetupCompletion;
    /**
     * Non-null while a 3DS redirect is pending; launch clears it, and onHostResume skips its
     * onClose event while it is set.
     */
    private UriCallback handleUrlCompletion;
    /**
     * Starts at cancelled, is reset to it by launch, becomes payment on success or error on
     * failure, and is reported in onClose events.
     */
    private String closingState = "cancelled";
    /**
     * Filled by insertPaymentMethod; while it is null, a payment-details request ends in onClose
     * instead of continuing the payment.
     */
    private Card creditCard = null;
    private PaymentMethodCallback paymentMethodCallback;

    private final PaymentRequestDetailsListener paymentRequestDetailsListener = new PaymentRequestDetailsListener() {

        @Override
        public void onPaymentMethodSelectionRequired(final PaymentRequest paymentRequest, final List<PaymentMethod> storedPaymentMethods,
                                                     final List<PaymentMethod> paymentMethods, final PaymentMethodCallback paymentMethodCallback) {
            AdyenReactNative.this.paymentMethodCallback = paymentMethodCallback;
            PaymentMethod paymentMethod = null;
            // Keeps the last method whose type is card, so with several card entries the later one
            // wins; stored methods are not searched.
            for (PaymentMethod it: paymentMethods) {
                if (it.getType().equals("card")) {
                    paymentMethod = it;
                }
            }
            // With no card option the flow is left paused, and the script gets onClose with the
            // current closingState plus an error message.
            if (paymentMethod != null) {
                paymentMethodCallback.completionWithPaymentMethod(paymentMethod);
            } else {
                WritableMap args = Arguments.createMap();
                args.putString("closingState", AdyenReactNative.this.closingState);
                args.putString("error", "no add payment method option found");
                sendEvent(getReactApplicationContext(), "onClose", args);
            }
        }

        @Override
        public void onRedirectRequired(PaymentRequest paymentRequest, String redirectUrl,
                                       UriCallback uriCallback) {
            // Kept so handle3dsCompletion can resume the flow with the URI the script receives
            // after the redirect.
            AdyenReactNative.this.handleUrlCompletion = uriCallback;
            WritableMap args = Arguments.createMap();
            args.putString("url", redirectUrl);
            sendEvent(getReactApplicationContext(), "on3DS", args);
        }

        @Override
        public void onPaymentDetailsRequired(final PaymentRequest paymentRequest,
                                             final Collection<InputDetail> details,
                                             final PaymentDetailsCallback callback) {

            if (AdyenReactNative.this.creditCard != null) {
                try {
                    // Encrypts the card fields with the public key that comes with this payment
                    // request, giving the token placed into the SDK's details object.
                    String cardToken = AdyenReactNative.this.creditCard.serialize(paymentRequest.getPublicKey());
                    CreditCardPaymentDetails creditCardDetails = new CreditCardPaymentDetails(details);
                    creditCardDetails.fillCardToken(cardToken);
                    callback.completionWithPaymentDetails(creditCardDetails);
                } catch(EncrypterException e) {
                    // An encryption failure switches closingState to error before the onClose
                    // event reports it, and the flow is not resumed.
                    AdyenReactNative.this.closingState = "error";
                    WritableMap args = Arguments.createMap();
                    args.putString("closingState", AdyenReactNative.this.closingState);
                    args.putString("error", e.toString());
                    sendEvent(getReactApplicationContext(), "onClose", args);
                }
            } else {
                WritableMap args = Arguments.createMap();
                args.putString("closingState", AdyenReactNative.this.closingState);
                args.putString("error", "credit card not inserted");
                sendEvent(getReactApplicationContext(), "onClose", args);
            }
        }
    };

    private final PaymentRequestListener paymentRequestListener = new PaymentRequestListener() {
        @Override
        public void onPaymentDataRequested(PaymentRequest paymentRequest, String data,
                                           PaymentDataCallback paymentDataCallback) {
            // The script must answer the onToken event through onSetupComplete, which passes its
            // response to this callback.
            AdyenReactNative.this.handleSetupCompletion = paymentDataCallback;
            WritableMap args = Arguments.createMap();
            args.putString("token", data);
            sendEvent(getReactApplicationContext(), "onToken", args);
        }

        @Override
        public void onPaymentResult(PaymentRequest paymentRequest, PaymentRequestResult paymentRequestResult) {
            // Success needs a processed result whose status is AUTHORISED or RECEIVED; an
            // unprocessed result or any other status ends in onClose with closingState error.
            if (
                    paymentRequestResult.isProcessed() &&
                    (paymentRequestResult.getPayment().getPaymentStatus() == Payment.PaymentStatus.AUTHORISED ||
                            paymentRequestResult.getPayment().getPaymentStatus() == Payment.PaymentStatus.RECEIVED)
                ) {
                AdyenReactNative.this.closingState = "payment";
                WritableMap args = Arguments.createMap();
                // The payment payload goes to the script under onVerify, and this path emits no
                // onClose.
                args.putString("payload", paymentRequestResult.getPayment().getPayload());
                sendEvent(getReactApplicationContext(), "onVerify", args);
            } else {
                AdyenReactNative.this.closingState = "error";
                WritableMap args = Arguments.createMap();
                args.putString("closingState", AdyenReactNative.this.closingState);
                args.putString("error", "Adyen call failed");
                sendEvent(getReactApplicationContext(), "onClose", args);
            }
        }
    };

    public AdyenReactNative(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration lets this module receive host resume events, which drive the onClose logic
        // in onHostResume.
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
    }

    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Left empty; React Native's JavaScript event emitter calls addListener and removeListeners on
     * native modules, and events are emitted regardless of these calls.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }

    @Override
    public String getName() {
        // JavaScript reaches the module under this name.
        return "AdyenReactNative";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {}

    @Override
    public void onNewIntent(Intent intent) {}

    @ReactMethod
    public void launch(final Callback callback) {
        // Resets the per-attempt state, then answers the callback with a null error and true
        // before start runs, so the script hears of the launch before any flow event.
        this.closingState = "cancelled";
        this.handleUrlCompletion = null;
        callback.invoke(null, true);
        paymentRequest.start();
    }

    @ReactMethod
    public void setupPaymentRequest(final Callback callback) {
        // Binds the request to whichever activity is current; calling this again replaces any
        // earlier request.
        paymentRequest = new PaymentRequest(getCurrentActivity(), paymentRequestListener, paymentRequestDetailsListener);
        callback.invoke();
    }

    @ReactMethod
    public void onSetupComplete(final String data) {
        // Encodes the script's setup response as UTF-8 bytes; handleSetupCompletion is null until
        // onToken has fired, so this must follow that event.
        byte[] bytes = data.getBytes(Charset.forName("UTF-8"));
        handleSetupCompletion.completionWithPaymentData(bytes);
    }

    @ReactMethod
    public void insertPaymentMethod(String method, final Callback callback) {
        try {
            // Expects JSON with string fields cardNumber, cardCvc, cardExpiryMonth and
            // cardExpiryYear; a missing key or malformed text emits onClose with closingState
            // error and the callback is not invoked.
            JSONObject data = new JSONObject(method);
            Card card = new Card();
            card.setNumber(data.getString("cardNumber"));
            card.setCardHolderName("Service Rider");
            card.setCvc(data.getString("cardCvc"));
            card.setExpiryMonth(data.getString("cardExpiryMonth"));
            card.setExpiryYear(data.getString("cardExpiryYear"));
            // The generation time is stamped when the card is inserted, not when serialize later
            // encrypts it.
            card.setGenerationTime(new Date());
            AdyenReactNative.this.creditCard = card;
            callback.invoke();
        } catch(JSONException e) {
            closingState = "error";
            WritableMap args = Arguments.createMap();
            args.putString("closingState", closingState);
            args.putString("error", e.toString());
            sendEvent(getReactApplicationContext(), "onClose", args);
        }
    }

    @ReactMethod
    public void handle3dsCompletion(String responseString) {
        // Does nothing unless a redirect is pending; the URI string is parsed and handed back to
        // the SDK.
        if (this.handleUrlCompletion != null) {
            Uri uri = Uri.parse(responseString);
            this.handleUrlCompletion.completionWithUri(uri);
        }
    }

    @Override
    public void onHostResume() {
        // A resume while a redirect is pending counts as returning from 3DS and emits nothing; any
        // other resume emits onClose, for example reporting cancelled right after launch if no
        // outcome has arrived.
        if (this.handleUrlCompletion == null) {
            WritableMap args = Arguments.createMap();
            args.putString("closingState", closingState);
            args.putString("error", "host resumed");
            sendEvent(getReactApplicationContext(), "onClose", args);
        }
    }

    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    @Override
    public void onHostDestroy() {
        // Activity `onDestroy`
    }

}
