/*
 * Checks the Google Pay module and its button view. setUp registers the Google Pay package with
 * the shadow package manager and initializes with country, currency and merchant name. It then
 * creates a setup intent from a client secret, answers the Google Pay sheet that opens with the
 * given result, and returns the onVerify event.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.facebook.react.bridge.PromiseImpl;
import com.stripe.android.Stripe;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;

public class GooglePayTest extends AppRun {
    private final List<Object> settled = new ArrayList<>();
    /**
     * Resolved values go into settled as they are, and rejections go in as their argument list.
     * For example, code Error with message Missing activity lands as [Error, Missing activity].
     */
    private final PromiseImpl promise = new PromiseImpl(args -> settled.add(args[0]), args -> settled.add(Arrays.asList(args)));

    private void installGooglePay() {
        PackageInfo app = new PackageInfo();
        // Availability depends on this package being installed, so tests that skip this call see
        // Google Pay as missing.
        app.packageName = GooglePayLauncher.GOOGLE_PAY_PACKAGE;
        Shadows.shadowOf(activity.getPackageManager()).installPackage(app);
    }

    private Object setUp(int resultCode, Intent answer) throws Exception {
        installGooglePay();
        // initialize must run before createSetupIntent, as
        // setupIntentBeforeGooglePayIsReadySendsErrors shows.
        call("StripeServicePayNative", "initialize", "US", "USD", "Merchant", promise);
        call("StripeServicePayNative", "createSetupIntent", "seti_1_secret_a");
        Intent sheet = screen.getNextStartedActivityForResult().intent;
        // The sheet is an intent aimed at the Google Pay package itself.
        assertEquals(GooglePayLauncher.GOOGLE_PAY_PACKAGE, sheet.getPackage());
        screen.receiveResult(sheet, resultCode, answer);
        return event("onVerify");
    }

    @Test
    public void initializeResolvesWithReadiness() throws Exception {
        installGooglePay();
        call("StripeServicePayNative", "initialize", "US", "USD", "Merchant", promise);
        assertEquals(Arrays.asList(true), settled);
    }

    @Test
    public void isServiceAvailableResolvesFalseWithoutGooglePay() throws Exception {
        call("StripeServicePayNative", "isServiceAvailable", promise);
        assertEquals(Arrays.asList(false), settled);
    }

    @Test
    public void initializeRejectsWithoutActivity() throws Exception {
        // Once the activity is destroyed the module has no activity left, so initialize rejects.
        controller.pause().stop().destroy();
        call("StripeServicePayNative", "initialize", "US", "USD", "Merchant", promise);
        assertEquals(Arrays.asList(Arrays.asList("Error", "Missing activity")), settled);
    }

    @Test
    public void completedSetupIntentSendsItsPaymentMethod() throws Exception {
        Object verified = setUp(Activity.RESULT_OK, new Intent());
        // The setup intent is looked up by client secret, and its payment method id must match
        // what onVerify carries.
        String paymentMethodId = Stripe.SETUP_INTENTS.get("seti_1_secret_a").getPaymentMethodId();
        assertTrue(paymentMethodId.startsWith("pm_"));
        assertEquals(Map.of("payload", paymentMethodId), verified);
    }

    @Test
    public void canceledAndFailedSetupIntentsSendErrors() throws Exception {
        // Each setUp reinitializes on the same activity. A cancel gives "canceled".
        // RESULT_FIRST_USER marks a failure, which sends errorMessage from the data when present
        // and "failed" otherwise.
        assertEquals(Map.of("error", "canceled"), setUp(Activity.RESULT_CANCELED, null));
        assertEquals(Map.of("error", "Card declined"), setUp(Activity.RESULT_FIRST_USER, new Intent().putExtra("errorMessage", "Card declined")));
        assertEquals(Map.of("error", "failed"), setUp(Activity.RESULT_FIRST_USER, null));
    }

    @Test
    public void setupIntentBeforeGooglePayIsReadySendsErrors() throws Exception {
        // Before any initialize, nothing is sent at all.
        call("StripeServicePayNative", "createSetupIntent", "seti_2_secret_b");
        assertNull(event("onVerify"));
        // Called on the host without idling, so initialization has not finished when the next
        // createSetupIntent runs, and the module answers that it is not initialized.
        host.callMethod("StripeServicePayNative", "initialize", "US", "USD", "Merchant", promise);
        call("StripeServicePayNative", "createSetupIntent", "seti_2_secret_b");
        assertEquals(Map.of("error", "Google Pay is not initialized"), event("onVerify"));
        // After idling, initialization is done but no Google Pay package is installed, so the
        // launcher's own availability error is passed through.
        call("StripeServicePayNative", "createSetupIntent", "seti_2_secret_b");
        assertEquals(Map.of("error", "presentForSetupIntent() may only be called when Google Pay is available on this device."), event("onVerify"));
    }

    @Test
    public void availabilityCheckKeepsTheMerchantDetails() throws Exception {
        installGooglePay();
        call("StripeServicePayNative", "initialize", "US", "USD", "Merchant", promise);
        call("StripeServicePayNative", "isServiceAvailable", promise);
        // Both calls resolve true, and the sheet afterwards still carries initialize's details, so
        // the availability check leaves them in place.
        assertEquals(Arrays.asList(true, true), settled);
        call("StripeServicePayNative", "createSetupIntent", "seti_4_secret_e");
        Intent sheet = screen.getNextStartedActivityForResult().intent;
        assertEquals("US", sheet.getStringExtra("merchantCountryCode"));
        assertEquals("USD", sheet.getStringExtra("currencyCode"));
        assertEquals("Merchant", sheet.getStringExtra("merchantName"));
    }

    @Test
    public void buttonViewHoldsOneGooglePayButton() {
        // The view comes from the ServicePayButton manager, then onAfterUpdateTransaction is run
        // by hand, as React Native does after applying props. One run should leave exactly one
        // button.
        GooglePayButtonView view = (GooglePayButtonView) host.createView("ServicePayButton");
        ((GooglePayButtonManager) host.viewManagers.get("ServicePayButton")).onAfterUpdateTransaction(view);
        assertEquals(1, view.getChildCount());
        assertEquals("Google Pay", ((Button) view.getChildAt(0)).getText().toString());
    }
}
