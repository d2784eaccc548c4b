// Stand-in for Firebase Auth (sign-in service): test settings, with the SMS codes that are taken as
// retrieved for their phone numbers.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuthSettings {
    final Map<String, String> autoRetrievedSmsCodes = new HashMap<>();
    private boolean appVerificationDisabledForTesting;

    public void setAppVerificationDisabledForTesting(boolean disabled) {
        appVerificationDisabledForTesting = disabled;
    }

    public void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
        autoRetrievedSmsCodes.put(phoneNumber, smsCode);
    }
}
