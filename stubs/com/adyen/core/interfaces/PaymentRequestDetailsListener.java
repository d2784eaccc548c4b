// Stand-in for the Adyen Checkout SDK 1.x (payment service): asks for a payment method, its details and a redirect.
package com.adyen.core.interfaces;

import com.adyen.core.PaymentRequest;
import com.adyen.core.models.PaymentMethod;
import com.adyen.core.models.paymentdetails.InputDetail;

import java.util.Collection;
import java.util.List;

public interface PaymentRequestDetailsListener {
    void onPaymentMethodSelectionRequired(PaymentRequest paymentRequest, List<PaymentMethod> storedPaymentMethods,
                                          List<PaymentMethod> paymentMethods, PaymentMethodCallback callback);

    void onRedirectRequired(PaymentRequest paymentRequest, String redirectUrl, UriCallback uriCallback);

    void onPaymentDetailsRequired(PaymentRequest paymentRequest, Collection<InputDetail> inputDetails,
                                  PaymentDetailsCallback callback);
}
