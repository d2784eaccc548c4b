// Stand-in for the Stripe Android SDK (payment service): the outcome of a confirmed payment intent
// (1 succeeded, 2 failed, 3 canceled).
package com.stripe.android;

public class PaymentIntentResult {
    private final int outcome;

    PaymentIntentResult(int outcome) {
        this.outcome = outcome;
    }

    public int getOutcome() {
        return outcome;
    }
}
