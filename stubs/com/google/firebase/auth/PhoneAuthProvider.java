// Stand-in for Firebase Auth (sign-in service): verifies a phone number: a malformed one fails, one with an
// auto-retrieved code completes at once; for others the service sends its SMS.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[1-9]\\d{6,14}")) {
            options.callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));
            return;
        }
        String smsCode = options.auth.getFirebaseAuthSettings().autoRetrievedSmsCodes.get(options.phoneNumber);
        if (smsCode != null) {
            options.callbacks.onVerificationCompleted(new PhoneAuthCredential(options.phoneNumber, smsCode));
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
