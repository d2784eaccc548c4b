// Stand-in for the Adyen Checkout SDK 1.x (payment service): a payment's status and the payload the merchant verifies.
package com.adyen.core.models;

public class Payment {
    private final PaymentStatus paymentStatus;
    private final String payload;

    public Payment(PaymentStatus paymentStatus, String payload) {
        this.paymentStatus = paymentStatus;
        this.payload = payload;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public String getPayload() {
        return payload;
    }

    public enum PaymentStatus {
        AUTHORISED, RECEIVED, REFUSED, CANCELLED, ERROR;

        public static PaymentStatus of(String resultCode) {
            for (PaymentStatus status : values()) {
                if (status.name().equalsIgnoreCase(resultCode)) {
                    return status;
                }
            }
            return ERROR;
        }
    }
}
