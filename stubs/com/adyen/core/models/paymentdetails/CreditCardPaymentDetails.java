// Stand-in for the Adyen Checkout SDK 1.x (payment service): card details, filled with the encrypted card.
package com.adyen.core.models.paymentdetails;

import java.util.Collection;

public class CreditCardPaymentDetails {
    public static final String CARD_TOKEN = "additionalData.card.encrypted.json";
    private final Collection<InputDetail> inputDetails;

    public CreditCardPaymentDetails(Collection<InputDetail> inputDetails) {
        this.inputDetails = inputDetails;
    }

    /** False when the payment method asks for no card token. */
    public boolean fillCardToken(String cardToken) {
        for (InputDetail detail : inputDetails) {
            if (detail.key.equals(CARD_TOKEN)) {
                detail.value = cardToken;
                return true;
            }
        }
        return false;
    }

    public boolean isFilled() {
        return !inputDetails.isEmpty() && inputDetails.stream().allMatch(detail -> detail.value != null);
    }
}
