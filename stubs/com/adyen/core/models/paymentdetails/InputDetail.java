// Stand-in for the Adyen Checkout SDK 1.x (payment service): one detail a payment method asks for.
package com.adyen.core.models.paymentdetails;

public class InputDetail {
    final String key;
    String value;

    public InputDetail(String key) {
        this.key = key;
    }
}
