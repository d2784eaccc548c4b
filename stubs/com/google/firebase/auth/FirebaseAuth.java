// Stand-in for Firebase Auth (sign-in service): signs a user in with a phone credential whose code is the
// six digits the service takes.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseAuthSettings settings = new FirebaseAuthSettings();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseAuthSettings getFirebaseAuthSettings() {
        return settings;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (credential.smsCode == null || !credential.smsCode.matches("\\d{6}")) {
            return Tasks.forException(new FirebaseException("The sms verification code is invalid."));
        }
        currentUser = new FirebaseUser(credential.phoneNumber);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
