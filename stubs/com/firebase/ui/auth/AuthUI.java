// Stand-in for FirebaseUI Auth (sign-in service): builds the intent of its sign-in screen; the
// screen and its user sign in with FirebaseAuth and answer through onActivityResult.
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in intent carries only an action and extras, and build hands back the same Intent
 * object on every call, unlike FirebaseUI, whose intent names its own sign-in activity.
 */
public class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig implements Serializable {
        public final String providerId;
        public final List<String> blockedCountries;

        private IdpConfig(String providerId, List<String> blockedCountries) {
            this.providerId = providerId;
            this.blockedCountries = blockedCountries;
        }

        public static class PhoneBuilder {
            private final ArrayList<String> blockedCountries = new ArrayList<>();

            public PhoneBuilder setBlockedCountries(List<String> countries) {
                blockedCountries.addAll(countries);
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("phone", blockedCountries);
            }
        }
    }

    public static class SignInIntentBuilder {
        private final Intent intent = new Intent(ACTION_SIGN_IN);

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            intent.putExtra("providers", new ArrayList<>(providers));
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            intent.putExtra("tosUrl", tosUrl).putExtra("privacyPolicyUrl", privacyPolicyUrl);
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            intent.putExtra("theme", theme);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
