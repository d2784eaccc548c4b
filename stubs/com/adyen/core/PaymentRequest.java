// Stand-in for the Adyen Checkout SDK 1.x (payment service): drives the listeners in order: the
// setup data (asked for with a token describing the device), the payment method chosen from it,
// its details, an optional redirect, then the payment result. The merchant's setup data is JSON
// with "publicKey", "paymentData" and "paymentMethods": [{type, redirectUrl?, inputDetails: [{key}]}].
// A payment is authorised once every detail its method asks for is filled; after a redirect, the
// URI it returns to gives the "resultCode" and "payload".
package com.adyen.core;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.adyen.core.interfaces.PaymentRequestDetailsListener;
import com.adyen.core.interfaces.PaymentRequestListener;
import com.adyen.core.models.Payment;
import com.adyen.core.models.PaymentMethod;
import com.adyen.core.models.PaymentRequestResult;
import com.adyen.core.models.paymentdetails.CreditCardPaymentDetails;
import com.adyen.core.models.paymentdetails.InputDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PaymentRequest {
    private final PaymentRequestListener listener;
    private final PaymentRequestDetailsListener detailsListener;
    private JSONObject setup = new JSONObject();

    public PaymentRequest(Context context, PaymentRequestListener listener, PaymentRequestDetailsListener detailsListener) {
        this.listener = listener;
        this.detailsListener = detailsListener;
    }

    public String getPublicKey() {
        return setup.optString("publicKey");
    }

    public void start() {
        listener.onPaymentDataRequested(this, encode(Map.of("platform", "android", "osVersion", Build.VERSION.SDK_INT,
                "deviceModel", Build.MODEL, "locale", Locale.getDefault().toString())), this::onSetup);
    }

    private static String encode(Map<String, ?> values) {
        return Base64.encodeToString(new JSONObject(values).toString().getBytes(UTF_8), Base64.NO_WRAP);
    }

    private void onSetup(byte[] data) {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        try {
            setup = new JSONObject(new String(data, UTF_8));
            JSONArray methods = setup.getJSONArray("paymentMethods");
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.getJSONObject(i);
                JSONArray inputs = method.optJSONArray("inputDetails");
                List<InputDetail> inputDetails = new ArrayList<>();
                for (int j = 0; inputs != null && j < inputs.length(); j++) {
                    inputDetails.add(new InputDetail(inputs.getJSONObject(j).getString("key")));
                }
                paymentMethods.add(new PaymentMethod(method.getString("type"), method.optString("redirectUrl", null), inputDetails));
            }
        } catch (JSONException e) {
            listener.onPaymentResult(this, new PaymentRequestResult(null));
            return;
        }
        detailsListener.onPaymentMethodSelectionRequired(this, new ArrayList<>(), paymentMethods, method ->
                detailsListener.onPaymentDetailsRequired(this, method.getInputDetails(), details -> onDetails(method, details)));
    }

    private void onDetails(PaymentMethod method, CreditCardPaymentDetails details) {
        if (!details.isFilled()) {
            listener.onPaymentResult(this, new PaymentRequestResult(null));
        } else if (method.getRedirectUrl() != null) {
            detailsListener.onRedirectRequired(this, method.getRedirectUrl(),
                    uri -> finish(uri.getQueryParameter("resultCode"), uri.getQueryParameter("payload")));
        } else {
            finish("authorised", encode(Map.of("paymentData", setup.optString("paymentData"), "resultCode", "authorised")));
        }
    }

    private void finish(String resultCode, String payload) {
        listener.onPaymentResult(this, new PaymentRequestResult(new Payment(Payment.PaymentStatus.of(resultCode), payload)));
    }
}
