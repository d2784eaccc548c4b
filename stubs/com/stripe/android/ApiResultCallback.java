// Stand-in for the Stripe Android SDK (payment service): the answer of a call to the service.
package com.stripe.android;

public interface ApiResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
