// Stand-in for the Adyen Checkout SDK 1.x (payment service): a payment, or the error that stopped it.
package com.adyen.core.models;

public class PaymentRequestResult {
    private final Payment payment;
    private final Throwable error;

    public PaymentRequestResult(Payment payment, Throwable error) {
        this.payment = payment;
        this.error = error;
    }

    public boolean isProcessed() {
        return payment != null;
    }

    public Payment getPayment() {
        return payment;
    }

    public Throwable getError() {
        return error;
    }
}
