/*
 * Runs Firebase phone-number sign-in on behalf of JavaScript and reports the outcome as
 * onAuthenticate events carrying either a fresh ID token or an error string. launchFirebaseAuth
 * opens the FirebaseUI phone sign-in screen, whose result comes back through onActivityResult
 * under RC_SIGN_IN. launchE2EAuth skips that screen: it disables app verification and preloads the
 * given code for the number, so verification completes on its own, then signs in with the
 * resulting credential. Both paths end in the same getIdToken(true) step, which forces a token
 * refresh before the token is emitted.
 */
package com.zendadex.estrimapublic;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthSettings;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirebaseAuthNative extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {
    private static ReactApplicationContext reactContext;
    /**
     * Request code that ties the sign-in activity result to this module; onActivityResult ignores
     * every other code.
     */
    private static final int RC_SIGN_IN = 123;

    public FirebaseAuthNative(ReactApplicationContext reactContext) {
        super(reactContext);
        // Activity event registration is what routes the sign-in screen's result into
        // onActivityResult.
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void launchFirebaseAuth(String tosUrl, String privacyUrl, ReadableArray blockedCountriesArray) {
        // Sign-in is started from whichever activity is current when the script calls this method.
        final Activity activity = getCurrentActivity();
        AuthUI.IdpConfig.PhoneBuilder phoneBuilder = new AuthUI.IdpConfig.PhoneBuilder();
        // The blocked-country list is applied only when the array is nonempty; an empty array
        // leaves the builder's own setting.
        if(blockedCountriesArray.size() > 0){
            List<String> javaList = new ArrayList<String>(blockedCountriesArray.size());
            for(Object elem: blockedCountriesArray.toArrayList())
            {
                // Each element is converted with toString, and null entries are kept as null in
                // the list.
                if (elem != null)
                    javaList.add(elem.toString());
                else
                    javaList.add(null);
            }
            phoneBuilder.setBlockedCountries(javaList);
        }

        // Build the auth UI.
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                phoneBuilder.build()
        );
        // Phone is the only provider; the terms and privacy URLs come from the script, and the
        // screen uses the FirebaseTheme style.
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTosAndPrivacyPolicyUrls(tosUrl, privacyUrl)
                .setTheme(R.style.FirebaseTheme)
                .build();
        // Returns at once; the outcome arrives later in onActivityResult.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    private void sendEvent(ReactContext reactContext,
            String eventName,
            WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @ReactMethod
    public void launchE2EAuth(String phoneNumber, String otp) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseAuthSettings firebaseAuthSettings = auth.getFirebaseAuthSettings();

        // Turns off app verification on the shared FirebaseAuth settings so the number can be
        // verified without it.
        firebaseAuthSettings.setAppVerificationDisabledForTesting(true);

        // Preloading the code for this number lets verification finish without a real SMS, which
        // leads to onVerificationCompleted.
        firebaseAuthSettings.setAutoRetrievedSmsCodeForPhoneNumber(phoneNumber, otp);

        // Verification gives up after 60 seconds.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(auth)
                        .setPhoneNumber(phoneNumber)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(getCurrentActivity())                 // Activity (for callback binding)
                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                            // One map is shared by this verification's callbacks; whichever branch
                            // fires writes its key into it before emitting it.
                            final WritableMap finalResponse = Arguments.createMap();

                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                // Signs in with the credential and, on success, fetches a fresh ID
                                // token; a failure at either stage emits an error string instead.
                                auth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(Task<AuthResult> task) {
                                                if (task.isSuccessful()) {
                                                    FirebaseUser user = task.getResult().getUser();

                                                    // Passing true forces a new token to be fetched
                                                    // instead of reusing a cached one.
                                                    user.getIdToken(true)
                                                            .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                                                public void onComplete(Task<GetTokenResult> task) {
                                                                    if (task.isSuccessful()) {
                                                                        String token = task.getResult().getToken() ;
                                                                        finalResponse.putString("token", token);
                                                                        sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                                                                    } else {
                                                                        finalResponse.putString("error", "Error fetching token");
                                                                        sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                                                                    }
                                                                }
                                                            });

                                                } else {
                                                    finalResponse.putString("error", "Error verifying code");
                                                    sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {
                                // Only a fixed message is sent; the exception's details are not
                                // passed to the script.
                                finalResponse.putString("error", "Error verifying phoneNumber");
                                sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                            }
                        })          // OnVerificationStateChangedCallbacks
                        .build();
       // Starts verification asynchronously; all results come through the callbacks above.
       PhoneAuthProvider.verifyPhoneNumber(options);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        final WritableMap finalResponse = Arguments.createMap();
        IdpResponse.fromResultIntent(intent);
        // Only RC_SIGN_IN is handled; RESULT_OK reads the now signed-in user, RESULT_CANCELED
        // emits cancelled, and any other result code emits nothing.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {

            // Successfully signed in
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            currentUser.getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String token = task.getResult().getToken() ;
                                finalResponse.putString("token", token);
                                sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                            } else {
                                finalResponse.putString("error", "Error fetching token");
                                sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
                            }
                        }
                    });
        } else if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_CANCELED) {
            finalResponse.putString("error", "cancelled");
            sendEvent(getReactApplicationContext(), "onAuthenticate", finalResponse);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        // JavaScript reaches this module as FirebaseAuth rather than by its class name.
        return "FirebaseAuth";
    }

    @Override
    public void onHostResume() {
        // no-op
    }

    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    @Override
    public void onHostDestroy() {
        // Activity `onDestroy`
    }
}
