// Stand-in for the Adyen Checkout SDK 1.x (payment service): takes the filled payment details.
package com.adyen.core.interfaces;

import com.adyen.core.models.paymentdetails.CreditCardPaymentDetails;

public interface PaymentDetailsCallback {
    void completionWithPaymentDetails(CreditCardPaymentDetails paymentDetails);
}
