// Stand-in for the Adyen Checkout SDK 1.x (payment service): asks for the setup data and gives the payment result.
package com.adyen.core.interfaces;

import com.adyen.core.PaymentRequest;
import com.adyen.core.models.PaymentRequestResult;

public interface PaymentRequestListener {
    void onPaymentDataRequested(PaymentRequest paymentRequest, String token, PaymentDataCallback callback);

    void onPaymentResult(PaymentRequest paymentRequest, PaymentRequestResult paymentRequestResult);
}
