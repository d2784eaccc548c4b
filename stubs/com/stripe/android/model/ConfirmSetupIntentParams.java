// Stand-in for the Stripe Android SDK (payment service): what confirms a setup intent.
package com.stripe.android.model;

public class ConfirmSetupIntentParams {
    public final String clientSecret;
    public final String returnUrl;

    private ConfirmSetupIntentParams(String clientSecret, String returnUrl) {
        this.clientSecret = clientSecret;
        this.returnUrl = returnUrl;
    }

    public static ConfirmSetupIntentParams create(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret,
                                                  String returnUrl) {
        return new ConfirmSetupIntentParams(clientSecret, returnUrl);
    }
}
