/*
 * Checks the Stripe card module. createPaymentIntent confirms a setup intent from card fields, a
 * return URL and a client secret. confirmPaymentIntent confirms a payment intent for a payment
 * method and a connected account. Each opens a confirm screen for a result, and answer replies to
 * it and reads the onVerify event, whose body depends on the reply's outcome code.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.stripe.android.Stripe;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class StripeCardTest extends AppRun {
    private IntentForResult confirmSetup() throws Exception {
        call("StripeReactNative", "createPaymentIntent",
                Map.of("number", "4242424242424242", "expMonth", 12.0, "expYear", 2030.0, "cvc", "123"), "app://stripe-return", "seti_3_secret_c");
        return screen.getNextStartedActivityForResult();
    }

    private IntentForResult confirmPayment() throws Exception {
        call("StripeReactNative", "confirmPaymentIntent", "pi_1", "pi_1_secret_d", "pm_1", "acct_1");
        return screen.getNextStartedActivityForResult();
    }

    private Object answer(IntentForResult confirm, Intent answer) {
        screen.receiveResult(confirm.intent, Activity.RESULT_OK, answer);
        return event("onVerify");
    }

    @Test
    public void cardSetupIntentSendsThePaymentMethodMadeFromTheCard() throws Exception {
        IntentForResult confirm = confirmSetup();
        assertEquals(Stripe.SETUP_REQUEST_CODE, confirm.requestCode);
        assertEquals("seti_3_secret_c", confirm.intent.getStringExtra("clientSecret"));
        assertEquals("app://stripe-return", confirm.intent.getStringExtra("returnUrl"));
        // Outcome 1 is success, and the payload must be the payment method id that the confirm
        // intent carried.
        Object verified = answer(confirm, new Intent().putExtra("outcome", 1));
        assertEquals(Map.of("payload", confirm.intent.getStringExtra("paymentMethodId")), verified);
    }

    @Test
    public void cardSetupIntentOutcomes() throws Exception {
        // Outcome 2 is failure: it sends failureMessage when present and "failed" otherwise.
        assertEquals(Map.of("error", "Your card was declined."),
                answer(confirmSetup(), new Intent().putExtra("outcome", 2).putExtra("failureMessage", "Your card was declined.")));
        assertEquals(Map.of("error", "failed"), answer(confirmSetup(), new Intent().putExtra("outcome", 2)));
        // Outcome 3 is cancellation.
        assertEquals(Map.of("error", "canceled"), answer(confirmSetup(), new Intent().putExtra("outcome", 3)));
        // Outcome 4, and a null reply, both send "notsupported".
        assertEquals(Map.of("error", "notsupported"), answer(confirmSetup(), new Intent().putExtra("outcome", 4)));
        assertEquals(Map.of("error", "notsupported"), answer(confirmSetup(), null));
    }

    @Test
    public void paymentConfirmSendsSuccess() throws Exception {
        IntentForResult confirm = confirmPayment();
        // Payment confirms use their own request code, separate from the setup one.
        assertEquals(Stripe.PAYMENT_REQUEST_CODE, confirm.requestCode);
        assertEquals("pm_1", confirm.intent.getStringExtra("paymentMethodId"));
        assertEquals("acct_1", confirm.intent.getStringExtra("stripeAccountId"));
        // A successful payment sends the fixed payload "success", not an id.
        assertEquals(Map.of("payload", "success"), answer(confirm, new Intent().putExtra("outcome", 1)));
    }

    @Test
    public void paymentConfirmOutcomes() throws Exception {
        assertEquals(Map.of("error", "failed"), answer(confirmPayment(), new Intent().putExtra("outcome", 2)));
        assertEquals(Map.of("error", "canceled"), answer(confirmPayment(), new Intent().putExtra("outcome", 3)));
        assertEquals(Map.of("error", "notsupported"), answer(confirmPayment(), new Intent().putExtra("outcome", 0)));
    }

    @Test
    public void resultWithoutPendingConfirmSendsNothing() throws Exception {
        IntentForResult confirm = confirmPayment();
        answer(confirm, new Intent().putExtra("outcome", 1));
        // Clearing the events means the null check sees only what the second result sends.
        host.getCurrentReactContext().events.clear();
        // The first result has already used up the pending confirm, so this one finds none and
        // sends nothing.
        screen.callOnActivityResult(Stripe.PAYMENT_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("outcome", 1));
        assertNull(event("onVerify"));
    }
}
