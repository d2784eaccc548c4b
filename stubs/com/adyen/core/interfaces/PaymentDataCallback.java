// Stand-in for the Adyen Checkout SDK 1.x (payment service): takes the merchant's setup data.
package com.adyen.core.interfaces;

public interface PaymentDataCallback {
    void completionWithPaymentData(byte[] paymentRequestResponse);
}
