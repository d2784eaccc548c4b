/*
 * Drives the Adyen module through the JavaScript bridge and checks the events it sends back:
 * onToken, onVerify, on3DS and onClose. Each test calls pay, which sets up a request, launches it,
 * optionally inserts card data, then feeds in merchant setup JSON built by setup and card. The
 * callbacks field records what the bridge callbacks receive, in order. Each key comes from a fresh
 * 2048-bit RSA pair.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class AdyenTest extends AppRun {
    private static final String CARD =
            "{\"cardNumber\":\"4111111111111111\",\"cardCvc\":\"737\",\"cardExpiryMonth\":\"03\",\"cardExpiryYear\":\"2030\"}";
    /**
     * launch adds its second argument, and the other callbacks add a fixed label.
     */
    private final List<Object> callbacks = new ArrayList<>();

    private static String publicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
        // The result is the exponent and the modulus in hex, joined by a bar. Java's default
        // exponent 65537 gives "10001|…".
        return key.getPublicExponent().toString(16) + "|" + key.getModulus().toString(16);
    }

    private static String setup(String publicKey, String method) {
        // The method text is spliced into the array unescaped, so it must already be a JSON
        // object.
        return "{\"publicKey\":\"" + publicKey + "\",\"paymentData\":\"pd1\",\"paymentMethods\":[" + method + "]}";
    }

    private static String card(String redirect) {
        // redirect is either empty or a whole "redirectUrl":"…", pair with its trailing comma.
        return "{\"type\":\"card\"," + redirect + "\"inputDetails\":[{\"key\":\"additionalData.card.encrypted.json\"}]}";
    }

    /**
     * The calls run in this order: setupPaymentRequest, launch, the optional insertPaymentMethod,
     * then onSetupComplete. Each call idles the main looper before the next one starts.
     */
    private void pay(String card, String setup) throws Exception {
        call("AdyenReactNative", "setupPaymentRequest", (Callback) args -> callbacks.add("setup"));
        call("AdyenReactNative", "launch", (Callback) args -> callbacks.add(args[1]));
        if (card != null) {
            call("AdyenReactNative", "insertPaymentMethod", card, (Callback) args -> callbacks.add("card"));
        }
        call("AdyenReactNative", "onSetupComplete", setup);
    }

    /**
     * Map.of rejects nulls, so a real error string is always needed here.
     */
    private Object closed(String closingState, String error) {
        return Map.of("closingState", closingState, "error", error);
    }

    @Test
    public void cardPaymentIsAuthorised() throws Exception {
        pay(CARD, setup(publicKey(), card("")));
        // launch's second argument is expected to be true, between the setup and card labels.
        assertEquals(List.of("setup", true, "card"), callbacks);
        String token = ((Map<?, ?>) event("onToken")).get("token").toString();
        // The token is Base64 JSON describing the device, and only its platform field is checked.
        assertEquals("android", new JSONObject(new String(Base64.decode(token, Base64.DEFAULT))).getString("platform"));
        String payload = ((Map<?, ?>) event("onVerify")).get("payload").toString();
        assertEquals("authorised", new JSONObject(new String(Base64.decode(payload, Base64.DEFAULT))).getString("resultCode"));
    }

    @Test
    public void redirectFinishesFromItsReturnUri() throws Exception {
        pay(CARD, setup(publicKey(), card("\"redirectUrl\":\"https://test.adyen.example/3ds\",")));
        // A redirectUrl on the method turns the flow into an on3DS event carrying that URL.
        assertEquals(Map.of("url", "https://test.adyen.example/3ds"), event("on3DS"));
        // Resuming while the redirect is open closes it as cancelled with "host resumed".
        controller.pause().resume();
        assertEquals(closed("cancelled", "host resumed"), event("onClose"));
        // Clearing the events means the second pause and resume, and the completion after it, must
        // produce no onClose at all.
        host.getCurrentReactContext().events.clear();
        controller.pause().resume();
        // The return URI's query supplies resultCode and payload. "received" sends p3 unchanged as
        // onVerify.
        call("AdyenReactNative", "handle3dsCompletion", "app://adyen?resultCode=received&payload=p3");
        assertEquals(Map.of("payload", "p3"), event("onVerify"));
        assertNull(event("onClose"));
    }

    @Test
    public void refusedRedirectClosesWithError() throws Exception {
        pay(CARD, setup(publicKey(), card("\"redirectUrl\":\"https://test.adyen.example/3ds\",")));
        call("AdyenReactNative", "handle3dsCompletion", "app://adyen?resultCode=refused&payload=p4");
        assertEquals(closed("error", "Adyen call failed"), event("onClose"));
    }

    @Test
    public void paymentErrorsClose() throws Exception {
        // With a null card, nothing is inserted and the request closes as "credit card not
        // inserted".
        pay(null, setup(publicKey(), card("")));
        assertEquals(closed("cancelled", "credit card not inserted"), event("onClose"));
        // A setup that offers only ideal has no card method to pick.
        pay(CARD, setup(publicKey(), "{\"type\":\"ideal\"}"));
        assertEquals(closed("cancelled", "no add payment method option found"), event("onClose"));
        // A card method with no inputDetails is expected to fail as an Adyen call error.
        pay(CARD, setup(publicKey(), "{\"type\":\"card\"}"));
        assertEquals(closed("error", "Adyen call failed"), event("onClose"));
        // A zero modulus is expected to close with closingState error. The message is not checked.
        pay(CARD, setup("10001|0", card("")));
        assertEquals("error", ((Map<?, ?>) event("onClose")).get("closingState"));
        // Truncated card JSON closes with the JSONException text as its error.
        pay("{\"cardNumber\":", setup(publicKey(), card("")));
        assertTrue(((Map<?, ?>) event("onClose")).get("error").toString().startsWith("org.json.JSONException"));
        pay(CARD, "not json");
        assertEquals(closed("error", "Adyen call failed"), event("onClose"));
    }
}
