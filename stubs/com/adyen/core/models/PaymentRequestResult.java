// Stand-in for the Adyen Checkout SDK 1.x (payment service): a payment, or none when it failed.
package com.adyen.core.models;

public class PaymentRequestResult {
    private final Payment payment;

    public PaymentRequestResult(Payment payment) {
        this.payment = payment;
    }

    public boolean isProcessed() {
        return payment != null;
    }

    public Payment getPayment() {
        return payment;
    }
}
