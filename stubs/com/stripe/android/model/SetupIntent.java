// Stand-in for the Stripe Android SDK (payment service): a setup intent as the service holds it.
package com.stripe.android.model;

/**
 * The real setup intent also carries an ID, a status, a client secret and more.
 */
public class SetupIntent {
    private final String paymentMethodId;
    private final Error lastSetupError;

    public SetupIntent(String paymentMethodId, Error lastSetupError) {
        this.paymentMethodId = paymentMethodId;
        this.lastSetupError = lastSetupError;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public Error getLastSetupError() {
        return lastSetupError;
    }

    public static class Error {
        private final String code;
        private final String message;

        public Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
