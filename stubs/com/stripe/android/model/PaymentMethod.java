// Stand-in for the Stripe Android SDK (payment service): a payment method's billing details.
package com.stripe.android.model;

public class PaymentMethod {
    public static class BillingDetails {
        public static class Builder {
            public BillingDetails build() {
                return new BillingDetails();
            }
        }
    }
}
