// Stand-in for the Adyen Checkout SDK 1.x (payment service): a payment method of the merchant's setup data.
package com.adyen.core.models;

import com.adyen.core.models.paymentdetails.InputDetail;

import java.util.List;

public class PaymentMethod {
    private final String type;
    private final String redirectUrl;
    private final List<InputDetail> inputDetails;

    public PaymentMethod(String type, String redirectUrl, List<InputDetail> inputDetails) {
        this.type = type;
        this.redirectUrl = redirectUrl;
        this.inputDetails = inputDetails;
    }

    public String getType() {
        return type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public List<InputDetail> getInputDetails() {
        return inputDetails;
    }
}
