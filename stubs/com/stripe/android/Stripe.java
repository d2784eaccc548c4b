// Stand-in for the Stripe Android SDK (payment service): confirm calls start Stripe's confirm screen
// for result, where the service and its user answer with an outcome (extra "outcome", and an
// optional "failureMessage"); the service keeps its setup intents by client secret.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.SetupIntent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Stripe {
    public static final String ACTION_CONFIRM = "com.stripe.android.CONFIRM";
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;
    /** The setup intents the service knows, by client secret. */
    public static final Map<String, SetupIntent> SETUP_INTENTS = new ConcurrentHashMap<>();

    private final String publishableKey;
    private String pendingClientSecret;
    private String pendingPaymentMethodId;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** The service makes a payment method from a card or a Google Pay token. */
    public static String createPaymentMethodId() {
        // The real SDK has no such local generator and gets payment method IDs from Stripe's API;
        // this stub makes a random "pm_" ID locally.
        return "pm_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    public void confirmSetupIntent(ComponentActivity activity, ConfirmSetupIntentParams params) {
        pendingClientSecret = params.clientSecret;
        pendingPaymentMethodId = createPaymentMethodId();
        startConfirm(activity, SETUP_REQUEST_CODE, params.clientSecret, pendingPaymentMethodId, null, params.returnUrl);
    }

    public void confirmPayment(ComponentActivity activity, ConfirmPaymentIntentParams params, String stripeAccountId) {
        startConfirm(activity, PAYMENT_REQUEST_CODE, params.clientSecret, params.paymentMethodId, stripeAccountId, null);
    }

    private void startConfirm(Activity activity, int requestCode, String clientSecret, String paymentMethodId,
                              String stripeAccountId, String returnUrl) {
        // The real SDK confirms through Stripe's API; this stub only starts an activity for result
        // and leaves the outcome to its answer.
        activity.startActivityForResult(new Intent(ACTION_CONFIRM)
                .putExtra("publishableKey", publishableKey)
                .putExtra("clientSecret", clientSecret)
                .putExtra("paymentMethodId", paymentMethodId)
                .putExtra("stripeAccountId", stripeAccountId)
                .putExtra("returnUrl", returnUrl), requestCode);
    }

    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE) {
            return false;
        }
        if (data == null || !data.hasExtra("outcome")) {
            callback.onError(new IllegalArgumentException("Unreadable confirm result"));
            return true;
        }
        int outcome = data.getIntExtra("outcome", 0);
        SetupIntent intent = new SetupIntent(outcome == 1 ? pendingPaymentMethodId : null, null);
        SETUP_INTENTS.put(pendingClientSecret, intent);
        callback.onSuccess(new SetupIntentResult(intent, outcome, data.getStringExtra("failureMessage")));
        return true;
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return false;
        }
        if (data == null || !data.hasExtra("outcome")) {
            callback.onError(new IllegalArgumentException("Unreadable confirm result"));
        } else {
            callback.onSuccess(new PaymentIntentResult(data.getIntExtra("outcome", 0)));
        }
        return true;
    }

    public void retrieveSetupIntent(String clientSecret, String stripeAccountId, ApiResultCallback<SetupIntent> callback) {
        // Unlike the real SDK, which fetches from Stripe's API, this reads only the local map.
        SetupIntent intent = SETUP_INTENTS.get(clientSecret);
        if (intent == null) {
            callback.onError(new IllegalArgumentException("No such setup intent: " + clientSecret));
        } else {
            callback.onSuccess(intent);
        }
    }
}
