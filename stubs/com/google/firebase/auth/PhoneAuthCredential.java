// Stand-in for Firebase Auth (sign-in service): a phone number with its SMS code.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String phoneNumber;
    final String smsCode;

    public PhoneAuthCredential(String phoneNumber, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
    }
}
