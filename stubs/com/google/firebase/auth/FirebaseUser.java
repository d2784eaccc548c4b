// Stand-in for Firebase Auth (sign-in service): the signed-in user, whose ID token is made from the user;
// a refreshed token needs the network.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.Map;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Makes an unsigned ID token from the phone number and the current time, unlike Firebase, whose
 * tokens are signed by the service.
 */
public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        NetworkInfo network = ActivityThread.currentApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (forceRefresh && (network == null || !network.isConnected())) {
            return Tasks.forException(new FirebaseException("A network error has occurred."));
        }
        String claims = new JSONObject(Map.of("phone_number", phoneNumber, "iat", System.currentTimeMillis() / 1000)).toString();
        return Tasks.forResult(new GetTokenResult(encode("{\"alg\":\"none\"}") + "." + encode(claims) + "."));
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
