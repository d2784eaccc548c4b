/*
 * Lazily builds a single shared holder that creates a Stripe client and initializes
 * PaymentConfiguration with the same publishable key the first time getInstance runs. Later calls
 * return that same instance and ignore the context passed to them.
 */
package com.zendadex.estrimapublic;

import com.facebook.react.bridge.ReactApplicationContext;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;

public class StripeNative {
    /**
     * Google Pay environment for callers to use; it is fixed to production.
     */
    public static final GooglePayEnvironment GOOGLE_PAY_ENVIRONMENT = GooglePayEnvironment.Production;

    private static StripeNative instance;
    private String publishableKey = "YOUR_STRIPE_PUBLISHABLE_KEY";
    private Stripe stripe;

    private StripeNative(final ReactApplicationContext context) {
        this.stripe = new Stripe(context, publishableKey);
        PaymentConfiguration.init(context, publishableKey);
    }

    public static StripeNative getInstance(ReactApplicationContext context) {
        if (instance == null) {
            instance = new StripeNative(context);
        }
        return instance;
    }


    public Stripe getStripe() {
        return stripe;
    }
}
