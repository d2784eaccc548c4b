// Stand-in for Firebase (sign-in service): an error of the service.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
