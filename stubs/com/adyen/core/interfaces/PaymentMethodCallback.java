// Stand-in for the Adyen Checkout SDK 1.x (payment service): takes the payment method the shopper chose.
package com.adyen.core.interfaces;

import com.adyen.core.models.PaymentMethod;

public interface PaymentMethodCallback {
    void completionWithPaymentMethod(PaymentMethod paymentMethod);
}
