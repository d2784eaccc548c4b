/*
 * Checks the Firebase sign-in module. launchFirebaseAuth opens a sign-in screen for a result, and
 * the outcome reaches JavaScript as an onAuthenticate event carrying either a token or an error.
 * launchE2EAuth signs in directly from a phone number and a code. phoneOfToken reads the phone
 * number back out of the token.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class FirebaseAuthTest extends AppRun {
    private String phoneOfToken() throws Exception {
        String token = ((Map<?, ?>) event("onAuthenticate")).get("token").toString();
        // The token has dot-separated parts, and its middle part decodes as URL-safe Base64 JSON
        // holding phone_number.
        return new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE))).getString("phone_number");
    }

    @Test
    public void signInScreenSendsTheSignedInUsersToken() throws Exception {
        // The third argument lists country codes blocked from phone sign-in, and the test expects
        // them in the phone provider's blockedCountries.
        call("FirebaseAuth", "launchFirebaseAuth", "https://example.com/tos", "https://example.com/privacy", List.of("CU", "KP"));
        IntentForResult signIn = screen.getNextStartedActivityForResult();
        // The sign-in screen is started with request code 123, and its result comes back with that
        // same code.
        assertEquals(123, signIn.requestCode);
        assertEquals(R.style.FirebaseTheme, signIn.intent.getIntExtra("theme", 0));
        assertEquals("https://example.com/tos", signIn.intent.getStringExtra("tosUrl"));
        assertEquals("https://example.com/privacy", signIn.intent.getStringExtra("privacyPolicyUrl"));
        // Providers travel as a serializable list, and the first one is taken as the phone
        // provider.
        AuthUI.IdpConfig phone = ((List<AuthUI.IdpConfig>) signIn.intent.getSerializableExtra("providers")).get(0);
        assertEquals(List.of("CU", "KP"), phone.blockedCountries);
        // Signing in before the result is delivered gives the module a current user whose token
        // carries this number.
        FirebaseAuth.getInstance().signInWithCredential(new PhoneAuthCredential("+34600000001", "123456"));
        screen.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals("+34600000001", phoneOfToken());
    }

    @Test
    public void tokenFetchFailureSendsError() throws Exception {
        call("FirebaseAuth", "launchFirebaseAuth", "https://example.com/tos", "https://example.com/privacy", List.of());
        IntentForResult signIn = screen.getNextStartedActivityForResult();
        FirebaseAuth.getInstance().signInWithCredential(new PhoneAuthCredential("+34600000005", "123456"));
        // With no active network, fetching the token is expected to fail, which sends "Error
        // fetching token".
        Shadows.shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Map.of("error", "Error fetching token"), event("onAuthenticate"));
    }

    @Test
    public void canceledSignInSendsError() throws Exception {
        call("FirebaseAuth", "launchFirebaseAuth", "https://example.com/tos", "https://example.com/privacy", List.of());
        // A canceled result with null data sends the error "cancelled".
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Map.of("error", "cancelled"), event("onAuthenticate"));
    }

    @Test
    public void testPhoneAuthSendsToken() throws Exception {
        // No sign-in screen opens here: the number and code are given directly, and the token is
        // sent straight away.
        call("FirebaseAuth", "launchE2EAuth", "+34600000002", "654321");
        assertEquals("+34600000002", phoneOfToken());
    }

    @Test
    public void testPhoneAuthErrors() throws Exception {
        // A number without the + country form fails at the phone step. The next call uses a valid
        // number but a code containing a letter, so it fails at the code step.
        call("FirebaseAuth", "launchE2EAuth", "600 000", "654321");
        assertEquals(Map.of("error", "Error verifying phoneNumber"), event("onAuthenticate"));
        call("FirebaseAuth", "launchE2EAuth", "+34600000003", "65x");
        assertEquals(Map.of("error", "Error verifying code"), event("onAuthenticate"));
    }
}
